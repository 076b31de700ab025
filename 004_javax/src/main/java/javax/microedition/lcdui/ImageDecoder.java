package javax.microedition.lcdui;

/**
 * Decodes encoded image data into a native image.
 */
abstract class ImageDecoder {

	/**
	 * Answers the handle of the native image decoded from length bytes of data starting at
	 * offset, or 0 if the data cannot be decoded.
	 */
	abstract int decodeImage(byte[] data, int offset, int length, boolean flag);
}
