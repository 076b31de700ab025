/*
 * Provides a native PNG decodeImage for the ImageDecoder base.
 */
package javax.microedition.lcdui;

class CustomPNGDecoder extends ImageDecoder {
	native int decodeImage(byte[] png, int index, int size, boolean checkImages);
}
