package javax.microedition.lcdui;

import com.ibm.ive.midp.IMediaCanvasAccessor;
import com.ibm.ive.midp.IMediaContainerListener;
import com.ibm.microedition.media.MMItemListener;

/**
 * Joins a player to the canvas's multimedia listeners: the player is shown at the canvas's
 * position, over its size, on the display's handle, and hidden with the canvas.
 */
public class MediaCanvasAccessor implements IMediaCanvasAccessor {
	private Canvas canvas;

	public MediaCanvasAccessor(Canvas canvas) {
		this.canvas = canvas;
	}

	public void addListener(final IMediaContainerListener listener) {
		canvas.addMMListener(new MMItemListener() {
			public void onAction() {
			}

			public void onPositionChanged(int x, int y) {
				if (canvas.fPeer != null && canvas.fPeer.getDisplayPeer() != null) {
					listener.setLCDUIContentHandle(canvas.fPeer.getDisplayPeer().fHandle);
				}
				listener.showMedia(x, y, canvas.getWidth(), canvas.getHeight());
			}

			public void onVisibilityChanged(boolean visible) {
				if (!visible) {
					listener.hideMedia();
				}
			}
		});
	}
}
