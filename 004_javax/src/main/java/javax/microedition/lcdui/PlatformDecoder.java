/*
 * Image decoding is handed entirely to a native method.
 */
package javax.microedition.lcdui;

class PlatformDecoder extends ImageDecoder {

    native int decodeImage(byte[] srcData, int imageoff, int imagelen, boolean trystopSource);
}
