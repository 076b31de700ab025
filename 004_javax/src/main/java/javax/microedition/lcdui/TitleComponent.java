/*
 * Shows a displayable's title through native calls, after fitting the text in Java to the
 * component's width minus padding. update() hides the title for a full-screen canvas peer or a
 * null title, otherwise sets and shows it, then invalidates if visibility flipped or repaints if
 * still shown. layout() reapplies the title at the current width.
 */
package javax.microedition.lcdui;

import com.ibm.ive.logging.ILogger;

class TitleComponent extends Component {

	static final Font TITLE_FONT = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
	static final int TITLE_TOTAL_V_PADDING = 4;
	static final int TITLE_TOTAL_H_PADDING = 6;
	static final int TITLE_MIN_HEIGHT = TITLE_FONT.getHeight() + TITLE_TOTAL_V_PADDING;
	static final int ARC_DIAMETER = 8;
	/**
	 * Room for the shortest string format can return when truncating: one character plus "...",
	 * measured with a wide letter.
	 */
	static final int MIN_WIDTH = TITLE_TOTAL_H_PADDING + TITLE_FONT.getStringWidth("W...");

	static final int TITLE_X = 3;
	static final int TITLE_Y = 2;

	String fFormattedTitle;
	int fTitleTextWidth;
	/**
	 * -1 marks the cached width as stale; setTitle resets it so the next getPreferredWidth
	 * remeasures.
	 */
	int fPreferredWidth = -1;
	int fTitleWidth;
	DisplayablePeer fPeer = null;

	TitleComponent(DisplayablePeer parent) {
		super(parent);
		fLayoutData |= 0x4a00;

		update();
		fPeer = parent;
	}

	int getMinimumWidth() {
		return MIN_WIDTH;
	}

	int getPreferredWidth() {
		if (fPreferredWidth == -1) {
			fPreferredWidth = fTitleTextWidth + TITLE_TOTAL_H_PADDING;
		}
		return fPreferredWidth;
	}

	int getMinimumHeight() {
		return callGetTitleHeight();
	}

	void setTitle(String title) {
		ILogger.defaultLogger.debug("[TitleComponent]setTitle,title=" + title);

		fPreferredWidth = -1;

		// A null result hides the component. Otherwise text 80 wide gives a preferred width of 86
		// and fTitleWidth of min(86, fWidth), while the native side receives the untruncated
		// title.
		fFormattedTitle = format(title, fWidth - TITLE_TOTAL_H_PADDING, TITLE_FONT);
		if (fFormattedTitle == null) {

			hide();
			return;
		}

		fTitleTextWidth = TITLE_FONT.getStringWidth(fFormattedTitle);
		show();
		fTitleWidth = Math.min(getPreferredWidth(), fWidth);
		callSetTitle(title, getDisplayPeer().fHandle);

	}

	void paint(Graphics g) {
		ILogger.defaultLogger.debug("[TitleComponenet]callPaint");
		callPaint(getDisplayPeer().fHandle);
	}

	void layout() {
		setTitle(this.getDisplayable().fTitle);
	}

	boolean traverse(int dir, int viewportWidth, int viewportHeight, int[] visibleRect_inout, int x, int y) {
		return false;
	}

	public void update() {
		DisplayablePeer parent = (DisplayablePeer)fParent;
		boolean isShown = fShown;
		boolean needToHide = parent.isFullScreenCanvasPeer() || parent.fDisplayable.fTitle == null;

		ILogger.defaultLogger.debug("[TitleComponenet]update,isShown=" + isShown + ",needToHide=" + needToHide);
		if (needToHide) {
			hide();
		} else {
			setTitle(getDisplayable().getDisplayReadyTitle());
			show();
		}
		if (isShown != fShown) {
			invalidate();
		 } else if (fShown) {
			repaint();
		}
	}

	void hide() {
		callHideTitle(getDisplayPeer().fHandle);
		super.hide();
	}

	public native static int callGetTitleHeight();

	native void callPaint(int nativeHandle);

	native void callSetTitle(String title, int nativeHandle);
	
	native void callHideTitle(int nativeHandle);
}
