/*
 * A Graphics whose overridden drawing, clip and state methods do nothing and whose getters return
 * 0 or null. Every constructor calls only Graphics() and ignores its argument, so no native
 * context is created, nothing is registered in the reference cache, and fImage, fClipRect and
 * fFont stay null. Graphics() still reads the current entity's ID, so a MidletEntity must be
 * current at construction. Package methods such as flush, activate, dispose, restrictClip and
 * drawStringWithTabExpansion are not overridden and run the base code against these null fields.
 */
package javax.microedition.lcdui;

class GraphicsFake extends Graphics {

	GraphicsFake(){
		super();
	}
	
	GraphicsFake(Image image){
		super();
	}
	
	GraphicsFake(Window window){
		super();
	}
	
	GraphicsFake(WindowContent content){
		super();
	}	

	/**
	 * Because the clip is never stored, the clip getters keep returning 0 after any clip call.
	 */
	public void clipRect(int x, int y, int width, int height) {
	}

	public void copyArea(int xSrc, int ySrc, int width, int height, int xDest, int yDest, int anchor) {
	}

	public void drawArc(int x, int y, int width, int height, int startAngle, int arcAngle) {
	}

	public void drawChar(char character, int x, int y, int anchor) {
	}

	public void drawChars(char[] data, int offset, int length, int x, int y, int anchor) {
	}

	public void drawImage(Image image, int x, int y, int anchor) {
	}

	public void drawLine(int x1, int y1, int x2, int y2) {
	}

	public void drawRect(int x, int y, int width, int height) {
	}

	public void drawRegion(Image source, int xSrc, int ySrc, int width, int height, int transform, int xDest, int yDest, int anchor) {
	}

	public void drawRGB(int[] rgbData, int offset, int scanlength, int x, int y, int width, int height, boolean processAlpha) {
	}

	public void drawRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
	}

	public void drawString(String str, int x, int y, int anchor) {
	}

	public void drawSubstring(String str, int offset, int len, int x, int y, int anchor) {
	}

	public void fillArc(int x, int y, int width, int height, int startAngle, int arcAngle) {
	}

	public void fillRect(int x, int y, int width, int height) {
	}

	public void fillRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
	}

	public void fillTriangle(int x1, int y1, int x2, int y2, int x3, int y3) {
	}

	public int getBlueComponent() {
		return 0;
	}

	public int getClipHeight() {
		return 0;
	}

	public int getClipWidth() {
		return 0;
	}

	public int getClipX() {
		return 0;
	}

	public int getClipY() {
		return 0;
	}

	public int getColor() {
		return 0;
	}

	/**
	 * Returns 0 for every input instead of a native mapping.
	 */
	public int getDisplayColor(int color) {
		return 0;
	}

	/**
	 * Returns null, unlike an image-backed Graphics, which always holds a font.
	 */
	public Font getFont() {
		return null;
	}

	public int getGrayScale() {
		return 0;
	}

	public int getGreenComponent() {
		return 0;
	}

	public int getRedComponent() {
		return 0;
	}

	public int getStrokeStyle() {
		return 0;
	}

	public int getTranslateX() {
		return 0;
	}

	public int getTranslateY() {
		return 0;
	}

	public void setClip(int x, int y, int width, int height) {
	}

	public void setColor(int argb) {
	}

	public void setColor(int red, int green, int blue) {
	}

	public void setFont(Font font) {
	}

	public void setGrayScale(int value) {
	}

	public void setStrokeStyle(int style) {
	}

	public void translate(int x, int y) {
	}
}
