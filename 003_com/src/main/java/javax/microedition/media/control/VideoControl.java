package javax.microedition.media.control;

import javax.microedition.media.MediaException;

/**
 * Controls the display of video (JSR 135).
 */
public interface VideoControl extends GUIControl {
	/**
	 * Value 1 sits beside GUIControl's USE_GUI_PRIMITIVE, which is 0, as a second mode for
	 * initDisplayMode.
	 */
	int USE_DIRECT_VIDEO = 1;

	Object initDisplayMode(int mode, Object arg);

	void setDisplayLocation(int x, int y);

	int getDisplayX();

	int getDisplayY();

	void setVisible(boolean visible);

	void setDisplaySize(int width, int height) throws MediaException;

	void setDisplayFullScreen(boolean fullScreenMode) throws MediaException;

	int getSourceWidth();

	int getSourceHeight();

	int getDisplayWidth();

	int getDisplayHeight();

	byte[] getSnapshot(String imageType) throws MediaException;
}
