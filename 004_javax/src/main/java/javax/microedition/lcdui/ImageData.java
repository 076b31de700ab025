package javax.microedition.lcdui;

/**
 * Native image data. A handle of 0 means none.
 */
class ImageData {
	int fHandle;
	int fWidth;
	int fHeight;
	int fDepth;
	boolean fMutable;
}
