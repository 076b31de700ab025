/*
 * Plain holder for one Graphics context's font, native handles, translation, stroke and color.
 */
package javax.microedition.lcdui;

class GraphicsData {
	Font fFont;
	int fHandle;
	int fTranslateX;
	int fTranslateY;
	int fStrokeStyle;
	int fColor;
	int fDisplayHandle;
}
