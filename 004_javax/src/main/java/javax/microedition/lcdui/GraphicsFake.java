package javax.microedition.lcdui;

/**
 * A Graphics with no native context. Every constructor ignores its argument and calls only the
 * no-arg base constructor, so fImage, fClipRect and the font stay null and the handles stay 0.
 * That constructor still needs a MidletEntity as the current entity.
 */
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
	 * The drawing and state methods below do nothing, and the getters return 0 or null, so the
	 * base code that would dereference those null fields never runs.
	 */
	public void clipRect(int arg0, int arg1, int arg2, int arg3) {
	}

	public void copyArea(int arg0, int arg1, int arg2, int arg3, int arg4, int arg5, int arg6) {
	}

	public void drawArc(int arg0, int arg1, int arg2, int arg3, int arg4, int arg5) {
	}

	public void drawChar(char arg0, int arg1, int arg2, int arg3) {
	}

	public void drawChars(char[] arg0, int arg1, int arg2, int arg3, int arg4, int arg5) {
	}

	public void drawImage(Image arg0, int arg1, int arg2, int arg3) {
	}

	public void drawLine(int arg0, int arg1, int arg2, int arg3) {
	}

	public void drawRect(int arg0, int arg1, int arg2, int arg3) {
	}

	public void drawRegion(Image arg0, int arg1, int arg2, int arg3, int arg4, int arg5, int arg6, int arg7, int arg8) {
	}

	public void drawRGB(int[] arg0, int arg1, int arg2, int arg3, int arg4, int arg5, int arg6, boolean arg7) {
	}

	public void drawRoundRect(int arg0, int arg1, int arg2, int arg3, int arg4, int arg5) {
	}

	public void drawString(String arg0, int arg1, int arg2, int arg3) {
	}

	public void drawSubstring(String arg0, int arg1, int arg2, int arg3, int arg4, int arg5) {
	}

	public void fillArc(int arg0, int arg1, int arg2, int arg3, int arg4, int arg5) {
	}

	public void fillRect(int arg0, int arg1, int arg2, int arg3) {
	}

	public void fillRoundRect(int arg0, int arg1, int arg2, int arg3, int arg4, int arg5) {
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

	public int getDisplayColor(int color) {
		return 0;
	}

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

	public void setClip(int arg0, int arg1, int arg2, int arg3) {
	}

	public void setColor(int arg0) {
	}

	public void setColor(int arg0, int arg1, int arg2) {
	}

	public void setFont(Font arg0) {
	}

	public void setGrayScale(int arg0) {
	}

	public void setStrokeStyle(int arg0) {
	}

	public void translate(int arg0, int arg1) {
	}
}
