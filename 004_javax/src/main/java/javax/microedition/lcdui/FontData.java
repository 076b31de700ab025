package javax.microedition.lcdui;

/** Native font data holder */
class FontData {
	
	/** handle of the native font */
	int fHandle;

}
