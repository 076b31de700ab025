package javax.microedition.lcdui;

/**
 * An item that shows a player's media (a video item): the device draws the media over the area
 * the item gets, on the display's handle. showMedia is told that area each time the item is
 * painted while visible, hideMedia when the item leaves the screen. Type 1 items are overlays
 * of the player; type 0 (a GIF) is drawn in the item.
 */
public abstract class MediaItem extends CustomItem {
	private int mediaItemType = 1;
	private boolean visible;

	protected MediaItem(String label) {
		super(label);
	}

	public abstract void showMedia(int x, int y, int width, int height);

	public abstract void appearMedia();

	public abstract void hideMedia();

	protected void paint(Graphics g, int w, int h) {
		if (visible) {
			showMedia(g.getTranslateX(), g.getTranslateY(), w, h);
		}
	}

	protected void showNotify() {
		if (visible) {
			appearMedia();
		}
	}

	protected void hideNotify() {
		hideMedia();
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
		if (!visible) {
			hideMedia();
		}
	}

	public void setMediaItemType(int type) {
		mediaItemType = type;
	}

	public int getMediaItemType() {
		return mediaItemType;
	}

	protected void setPreferredMediaItemSize(int width, int height) {
		super.setPreferredSize(width, height);
	}

	public int getMediaItemHandle() {
		if (fScreen != null && fScreen.fPeer != null && fScreen.fPeer.getDisplayPeer() != null) {
			return fScreen.fPeer.getDisplayPeer().fHandle;
		}
		return 0;
	}

	public int getCurrentTitleHeight() {
		return fScreen != null && fScreen.getTitle() != null ? TitleComponent.callGetTitleHeight() : 0;
	}

	public int getCurrentTickerHeight() {
		return fScreen != null && fScreen.getTicker() != null ? TickerPeer.TICKER_MIN_HEIGHT : 0;
	}

	public void dispose() {
		hideMedia();
	}
}
