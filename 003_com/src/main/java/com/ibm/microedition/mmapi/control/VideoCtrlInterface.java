package com.ibm.microedition.mmapi.control;

import javax.microedition.media.MediaException;

/**
 * Display operations for video output. Unlike VideoControl, setDisplayLocation and setDisplaySize
 * return an int status (1 success, 0 fail for location). setDisplaySize can still throw
 * MediaException, and both setters may throw IllegalStateException in UNREALIZED or CLOSED state.
 * showMedia and hideMedia follow the video item appearing and disappearing, with positions
 * relative to the screen and to the item.
 */
public interface VideoCtrlInterface
{
	/****************************************
	 * Overridable methods
	 */
	public int getDisplayHeight();

	/**
	 * Size of the video display area in pixels, as distinct from getSourceWidth and
	 * getSourceHeight, which give the size of the source data.
	 */
	public int getDisplayWidth(); 

	/**
	 * Get the X coordinate of the upper left hand corner of the video display, in pixels.
	 * <p>An implementation is allowed to throw a SecurityException if, during the creation
	 * of this Player, access to a System property had been denied.
	 */
	public int getDisplayX();

	/**
	 * Get the Y coordinate of the upper left hand corner of the video display, in pixels.
	 * <p>An implementation is allowed to throw a SecurityException if, during the creation
	 * of this Player, access to a System property had been denied.
	 */
	public int getDisplayY();

	/**
	 * imageType names the requested encoding. A failure to produce the snapshot is reported as
	 * MediaException.
	 */
	public byte[] getSnapshot(String imageType) throws MediaException;

	/**
	 * Get the original height of the source video data, in pixels.
	 * <p>An implementation is allowed to throw a SecurityException if, during the creation
	 * of this Player, access to a System property had been denied.
	 */
	public int getSourceHeight();

	/**
	 * Get the original width of the source video data, in pixels.
	 * <p>An implementation is allowed to throw a SecurityException if, during the creation
	 * of this Player, access to a System property had been denied.
	 */
	public int getSourceWidth();

	/**
	 * Enters or leaves full-screen mode. Per setDisplaySize's contract, an explicit size while
	 * full screen is set may fail or be ignored.
	 */
	public void setDisplayFullScreen(boolean fullScreenMode) throws MediaException;

	/**
	 * Reports the state last set through setDisplayFullScreen.
	 */
	public boolean isFullScreenMode();

	/**
	 * <code>setDisplayLocation</code> sets the location of the video display, where
	 * x and y specify the upper-left corner of the video display in pixels.
	 * <p>
	 * The origin of the coordinate system, (0,0), is the top left corner.
	 * <p>
	 * x-increases to the right and y increases downwards.
	 * <p>
	 *
	 * @param	x	the horizontal distance between the upper-left corner of the video display area displayable area and the display's container.
	 * @param	y	the vertical distance between the upper-left corner of the video display area and the container's display area.
	 *
	 * @throws	IllegalArgumentException	Thrown if the x or y is negative.
	 * @throws	MediaException				Thrown if the operation failed.
	 * @throws	SecurityException			Thrown if the security mechanism does not allow this operation.
	 * @throws	IllegalStateException		Thrown if player is in UNREALIZED or CLOSED state.
	 *
	 * @see #setDisplaySize(int, int)
	 * @see #setDisplayFullScreen(boolean)
	 * @return 1 - success, 0 - fail
	 */
	public int setDisplayLocation(int x, int y);

	/**
	 * Set the size of the video display, in pixels. If full screen mode is set, this operation
	 * should fail or be ignored. If full screen mode is not set, or full screen mode is
	 * cleared, this operation will be effective, so that the video display is set to the
	 * newly specified size. An implementation is allowed to throw a SecurityException if,
	 * during the creation of this Player, access to a System property had been denied.
	 * 
	 * @param	width	Painting width, in pixels.
	 * @param	height	Painting height, in pixels.
	 *
	 * @throws IllegalArgumentException	Thrown if width or height is not positive.
	 * @throws MediaException			Thrown if the operation failed.
	 * @throws SecurityException 		Thrown if the security mechanism does not allow this operation.
	 * @throws IllegalStateException	Thrown if player is in UNREALIZED or CLOSED state.
	 *
	 * @see #setDisplayFullScreen(boolean)
	 */
	public int setDisplaySize(int width, int height) throws MediaException;

	/**
	 * <code>isVisible</code> returns true if video is to be displayed, false otherwise.
	 *
	 * @return	Is the video visible.	
	 *
	 * @see #setVisible(boolean)
	 */
	public boolean isVisible();

	/**
	 * <code>setVisible</code> shows the video; <code>setVisible</code> with a value of
	 * false hides it. When the video is hidden, the player may  release resources
	 * related to the video.
	 * <p>
	 * The initial state of the video is visible.
	 * <p>
	 *
	 * @param	visible	true if the video is to be displayed, false otherwise.
	 * @throws	SecurityException			Thrown if the security mechanism does not allow this operation.
	 * @throws	IllegalStateException		Thrown if player is in UNREALIZED or CLOSED state.
	 *
	 * @see #isVisible()
	 */
	public void setVisible(boolean visible); 

	/**
	 * showMedia is called if the media item of this player is appeared and shown
	 * <p>
	 * 
	 * @param	videoItemX	the horizontal distance between the upper-left corner of the
	 * video item and the screen.
	 * @param	videoItemY	the vertical distance between the upper-left corner of the
	 * video item and the screen.
	 * @param	mediaCanvasX the horizontal distance between the upper-left corner of the
	 * media canvas item and the video item.
	 * @param	mediaCanvasY the vertical distance between the upper-left corner of the
	 * media canvas item and the video item.
	 * 
	 * @see #hideMedia()
	 */
	void showMedia(int videoItemX, int videoItemY, int mediaCanvasX, int mediaCanvasY);

	/**
	 * hideMedia is called if the video item of this player is not appeared any more
	 */
	void hideMedia();
}
