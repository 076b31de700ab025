package com.ibm.microedition.mmapi.control;

import com.ibm.ive.logging.Logger;
import com.ibm.ive.midp.Device;
import com.ibm.ive.midp.IMediaCanvasAccessor;
import com.ibm.ive.midp.MediaAccessManager;
import com.ibm.ive.midp.MidletEntity;
import com.ibm.ive.midp.ams.midlet.execution.MidletManager;
import com.ibm.microedition.mmapi.CameraPlayer;
import com.ibm.microedition.mmapi.GIFPlayer;
import com.ibm.microedition.mmapi.MediaEventManager;
import com.ibm.microedition.mmapi.MsgJSR135Common;
import com.ibm.microedition.mmapi.VideoItem;
import com.ibm.microedition.mmapi.VideoPlayer;
import com.ibm.oti.lang.Entity;
import com.ibm.oti.security.midp.PermissionManager;

import javax.microedition.lcdui.Canvas;
import javax.microedition.media.MediaException;
import javax.microedition.media.control.VideoControl;

/*-
 * VideoControl class
 */
public class VideoCtrl implements javax.microedition.media.control.VideoControl {
	/**
	 * Delay in ms that refreshVideo waits before re-applying the display size.
	 */
	private static final int TMP_REFRESH_WAIT_TIME = 100; //ms
	
	/**
     * If the <code>initDisplayMode</code> method has already been called.
     */
	private boolean isInitCalled = false;
	
	public Canvas gCanvas;
	public VideoItem gVItem;
	public int displayMode;
	private VideoPlayer player;
	
	private int normalSizeWidth;
	private int normalSizeHeight;
	
	private boolean isFullScreenMode = false;
	private int lastDisplayX;
	private int lastDisplayY;
	private int fullScreenWidth;
	private int fullScreenHeight;
	
	
	/**
	 * These flags are only ever set to true; nothing here clears them.
	 */
	private boolean isSizeSetted = false;		// if setDisplaySize() is called
	private boolean isLocationSetted = false;   // if setDisplayLocation() is called
		
	public boolean isSizeSetted() {
		return isSizeSetted;
	}
	
	public boolean isLocationSetted() {
		return isLocationSetted;
	}
	
	public VideoCtrl(VideoPlayer player) {
		this.player = player;

	}

	/**
	 * Get the height of the video display, in pixels.
	 */
	public int getDisplayHeight() {
		// Display size requires initDisplayMode. Position and source size do not, because
		// initDisplayMode reads the source size before marking itself initialized.
		validateOperation();
		if (player != null)
			return player.getDisplayHeight();
		else
			return 0;
	}

	/**
	 * Get the width of the video display, in pixels.
	 * <p>
	 * An implementation is allowed to throw a SecurityException if, during the
	 * creation of this Player, access to a System property had been denied.
	 */
	public int getDisplayWidth() {
		validateOperation();
		if (player != null)
			return player.getDisplayWidth();
		else
			return 0;
	}

	/**
	 * Get the X coordinate of the upper left hand corner of the video display,
	 * in pixels.
	 * <p>
	 * An implementation is allowed to throw a SecurityException if, during the
	 * creation of this Player, access to a System property had been denied.
	 */
	public int getDisplayX() {
		if (player != null)
			return player.getDisplayX();
		else
			return 0;
	}

	/**
	 * Get the Y coordinate of the upper left hand corner of the video display,
	 * in pixels.
	 * <p>
	 * An implementation is allowed to throw a SecurityException if, during the
	 * creation of this Player, access to a System property had been denied.
	 */
	public int getDisplayY() {
		if (player != null)
			return player.getDisplayY();
		else
			return 0;
	}

	/**
	 * Returns a byte buffer of image data representing a snapshot (still
	 * picture) taken of the video display. The content of the snapshot depends
	 * on the encoding type specified by the imageType argument. The encoded
	 * image is created and returned. If no data can be produced to be encoded,
	 * null is returned.
	 * <p>
	 * The caller must hold the
	 * "javax.microedition.media.control.VideoControl.getSnapshot" permission.
	 * 
	 * @throws IllegalStateException
	 *             - if the method is called before
	 *             <code>initDisplayMode</code>.
	 * @throws MediaException
	 *             - if the player fails to take the snapshot.
	 * @param imageType
	 *            the requested image encoding type.
	 */
	public byte[] getSnapshot(String imageType) throws MediaException {
		Logger.log(486539407, 67108864, "<<< imageType : "
				+ imageType);
		byte[] retVal = null;

		// The permission is checked before the init state, so a denied caller gets
		// SecurityException even before initDisplayMode.
		checkPermission();
		validateOperation();

		// logical code
		synchronized (this) {
			if (player != null)
				retVal = player.getSnapshot(imageType);
			Logger
					.log(486539407, 67108864,
							">>> return retVal:" + retVal);
			return retVal;
		}
	}

	private void checkPermission() {
		PermissionManager pManager = PermissionManager.getCurrent();
		// With no PermissionManager, no permission check takes place.
		if (pManager != null)
			pManager
					.checkPermission("javax.microedition.media.control.VideoControl.getSnapshot");
	}

	/**
	 * Get the original height of the source video data, in pixels.
	 * 
	 * <p>
	 * An implementation is allowed to throw a SecurityException if, during the
	 * creation of this Player, access to a System property had been denied.
	 */
	public int getSourceHeight() {
		// Must not call validateOperation: initDisplayMode uses this before isInitCalled is set.
		if (player != null)
			return player.getSourceHeight();
		else
			return 0;
	}

	/**
	 * Get the original width of the source video data, in pixels.
	 * <p>
	 * An implementation is allowed to throw a SecurityException if, during the
	 * creation of this Player, access to a System property had been denied.
	 */
	public int getSourceWidth() {
		if (player != null)
			return player.getSourceWidth();
		else
			return 0;
	}

	/**
	 * Place the VideoControl display in a mode where the video will be
	 * displayed by the specified MIDlet GUI component.
	 * <p>
	 * The mode argument determines the video display mode in which the
	 * VideoControl will be initialized.
	 * <p>
	 * The necessary initialization is performed such that this Player is ready
	 * for rendering the video content into the GUI component.
	 * <p>
	 * If mode is USE_DIRECT_VIDEO, then the arg must be an instance of Canvas
	 * or a subclass of Canvas. Otherwise throw an IllegalArgumentException If
	 * mode is USE_GUI_PRIMITIVE, then the arg may be an instance of any MIDP
	 * GUI component. (ignored)
	 * 
	 * @throws IllegalStateException
	 *             if this method has already been called for this player (i.e.
	 *             this player is already initialized)
	 * @param mode
	 *            The video display mode, the only accepted modes are
	 *            USE_DIRECT_VIDEO mode or USE_GUI_PRIMITIVE mode defined by
	 *            this API.
	 * @param arg
	 *            - the parent GUI component into which the video is rendered;
	 *            in USE_DIRECT_VIDEO mode it must be a Canvas.
	 * @return the created VideoItem in USE_GUI_PRIMITIVE mode, null otherwise
	 */
	public Object initDisplayMode(int mode, Object arg) {
		// All argument checks come before any field changes, so a rejected call leaves the control
		// uninitialized and the call can be retried.
		Logger.log(486539407, 67108864, "<<< mode: "
				+ mode + ", arg:" + arg);

		Object retVal = null;

		// isInitCalled check
		if (isInitCalled == true)
			throw new IllegalStateException(MsgJSR135Common
					.getString("VideoControlImpl.InitDisplayAlreadyCalled"));

		// mode validation check
		if (mode != VideoControl.USE_DIRECT_VIDEO
				&& mode != VideoControl.USE_GUI_PRIMITIVE)
			throw new IllegalArgumentException(mode
					+ MsgJSR135Common.getString("VideoControlImpl.InvalidMode"));
		if (mode == VideoControl.USE_DIRECT_VIDEO
				&& (!(arg instanceof Canvas)))
			throw new IllegalArgumentException(arg
					+ MsgJSR135Common.getString("VideoControlImpl.InvalidArg2"));

		this.displayMode = mode;
		if (mode == VideoControl.USE_DIRECT_VIDEO) {
			// The player is registered as a canvas listener only when the canvas has an accessor.
			IMediaCanvasAccessor tmpAccessor = (IMediaCanvasAccessor) MediaAccessManager
					.getAccessor(arg);
			gCanvas = (Canvas) arg;
			if (tmpAccessor != null)
				tmpAccessor.addListener(player);
		} else { // means USE_GUI_PRIMITIVE
			Logger.log(486539407, 67108864,
					"USE_GUI_PRIMITEVE MODE crate VideoItem");
			gVItem = new VideoItem(player);
			
			if (isSizeSetted == false) {
				// For CameraPlayer, VideoItem takes height and width in swapped order. The same
				// rule applies wherever preferred size is set.
				if (player instanceof CameraPlayer) {
					// if app doesn't call setDisplaySize, we call VideoItem
					// w/ srcHeight,srcWidth
					gVItem.setPreferredSize(getSourceHeight(), getSourceWidth());
				} else {
					gVItem.setPreferredSize(getSourceWidth(), getSourceHeight());
				}
			}
			gVItem.setVisible(true);
			player.setVisible(true);
			if (player instanceof GIFPlayer)
			{
				gVItem.setMediaItemType(0);
			}
			retVal = gVItem;
		}
		// The player is told the mode in both branches. isInitCalled is set only after this
		// succeeds.
		player.setDisplayMode(mode);

		// here we've done what we intended to do so we can return this
		// VideoItem
		isInitCalled = true;
		Logger.log(486539407, 67108864, ">>> return : "
				+ retVal);
		return retVal;
	}

	/**
	 * Set the video display into full screen mode.
	 * <p>
	 * In full screen mode, the size of the video display is set to the size of
	 * the screen.
	 * <p>
	 * When the full screen mode is false, the video display is set back to the
	 * size it had before full screen mode was entered.
	 * 
	 * @param fullScreenMode
	 *            true for full screen mode; false otherwise
	 * @throws IllegalStateException
	 *             if <code>initDisplayMode</code> has not been called
	 * @throws MediaException
	 *             if the operation failed.
	 */

	public void setDisplayFullScreen(boolean fullScreenMode)
			throws MediaException {
		Logger.log(486539407, 67108864, "<<< fullScreenMode:" + fullScreenMode);
		validateOperation();
			
		// A repeated call with the current mode is ignored. Re-entering full screen would
		// otherwise overwrite the saved normal size with the full-screen size.
		if (fullScreenMode == isFullScreenMode) 
		{ 
			Logger.log(486539407, 67108864, "Current FullScreenMode is already [" + isFullScreenMode 
					+ "] do nothing");
			return;
		}
		
		int targetWidth = 0;
		int targetHeight = 0;
		
		if(displayMode ==  VideoControl.USE_DIRECT_VIDEO)
		{
			Logger.log(486539407, 67108864, "Display Mode is USE_DIRECT_VIDEO");
			if (fullScreenMode) 
			{
				// In direct mode, full screen is the canvas size. The current size is saved first
				// so that leaving full screen restores it.
				fullScreenWidth = gCanvas.getWidth();
				fullScreenHeight = gCanvas.getHeight();
				targetWidth = fullScreenWidth;
				targetHeight = fullScreenHeight;		
				normalSizeWidth = player.getDisplayWidth();
				normalSizeHeight = player.getDisplayHeight();
				Logger.log(486539407, 67108864, "normalSizeWidth:" + normalSizeWidth + ", normalSizeHeight:" + normalSizeHeight);
			}
			else
			{
				// getDisplayWidth() / getDisplayHeight() are affected by fullScreenMode,
				// so restore the size saved when full screen mode was entered

				targetWidth = normalSizeWidth;
				targetHeight = normalSizeHeight;
			}
		}
		else if (displayMode == VideoControl.USE_GUI_PRIMITIVE) // videoitem
		{
			Logger.log(486539407, 67108864, "Display Mode is USE_GUI_PRIMITIVE");
			if (fullScreenMode) 
			{	
				// In GUI mode, full screen is the device width by the height left after screen
				// decorations.
				fullScreenWidth = Device.getDisplayWidth();
				fullScreenHeight = getDisplayableHeight();
				targetWidth = fullScreenWidth;
				targetHeight = fullScreenHeight;	
				normalSizeWidth = player.getDisplayWidth();
				normalSizeHeight = player.getDisplayHeight();
			}
			else
			{
				targetWidth = normalSizeWidth;
				targetHeight = normalSizeHeight;
			}
			if(gVItem!=null)
			{
				// The width/height swap for a camera applies only when restoring the normal size.
				if (player instanceof CameraPlayer && fullScreenMode == false) 
				{
					// camera item takes width and height swapped
					gVItem.setPreferredSize(targetHeight, targetWidth);
				}
				else
				{
					gVItem.setPreferredSize(targetWidth, targetHeight);
				}
			}
		}
		Logger.log(486539407, 67108864, "targetWidth:" + targetWidth + " targetHeight:" + targetHeight);
		
		// isFullScreenMode changes only after the player accepts the change. A MediaException
		// leaves the old mode recorded.
		player.setDisplayFullScreen(fullScreenMode,	targetWidth, targetHeight);
		isFullScreenMode = fullScreenMode;
		Logger.log(486539407, 67108864, ">>>");
	}
	
	/**
	 * Landscape mode, or no current MIDlet manager, gives the whole device height. In portrait,
	 * for example, 320 minus a 20 px indicator and a 30 px virtual toolbar leaves 270, before
	 * ticker and title are subtracted.
	 */
	private int getDisplayableHeight()
	{
		int displayHeight = Device.getDisplayHeight();
		MidletEntity currentMidletEntity = (MidletEntity) (Object) Entity.getCurrentEntity();
		if (currentMidletEntity != null) 
		{
			MidletManager currentMidletManager = currentMidletEntity.getMidletManager();
			if (currentMidletManager != null
					&& !currentMidletManager.getLandscapeMode()) 
			{
				// in portrait mode the full screen height excludes the
				// indicator, the virtual toolbar, the ticker and the title
				displayHeight -= Device.getIndicatorHeight();
				if (currentMidletManager.getUseVirtualNaviKey()) 
				{
					displayHeight -= Device.getVirtualToolbarHeight();
				}
				if(gVItem != null)
				{
					displayHeight -= gVItem.getCurrentTickerHeight();
					displayHeight -= gVItem.getCurrentTitleHeight();
				}
			}
		}
		return displayHeight;
	}

	/**
	 * Set the location of the video display, where x and y specify the
	 * upper-left corner of the video display in pixels.
	 * <p>
	 * In USE_DIRECT_VIDEO mode the location is passed to the player; in
	 * USE_GUI_PRIMITIVE mode the video item's layout is refreshed.
	 * 
	 * @exception IllegalStateException Thrown if <code>initDisplayMode</code>
	 * has not been called.
	 * 
	 * @param x the horizontal distance between the upper-left corner of the
	 * video display area and the display's container, in pixels.
	 * @param y the vertical distance between the upper-left corner of the video
	 * display area and the container's display area, in pixels.
	 * @see #setDisplayFullScreen(boolean)
	 */


	public void setDisplayLocation(int x, int y) {
		Logger.log(486539407, 67108864, "<<<");
		validateOperation();
		// Only direct mode moves the video. GUI mode just re-applies the item layout.
		// isLocationSetted becomes true in either case.
		if (player != null && displayMode == VideoControl.USE_DIRECT_VIDEO) {
			player.setDisplayLocation(x, y);
		}
		
		else if(gVItem !=null && displayMode == VideoControl.USE_GUI_PRIMITIVE)
		{
			// the location can't be set in gui mode
			gVItem.setLayout(gVItem.getLayout());
		}
		
		isLocationSetted = true;
		Logger.log(486539407, 67108864, ">>>");
	}


	/**
	 * Set the size of the video display, in pixels. Setting a size other than
	 * the full screen size clears the full screen mode.
	 * 
	 * @param	width	Painting width, in pixels.
	 * @param	height	Painting height, in pixels.
	 *
	 * @throws IllegalArgumentException	Thrown if width or height is not positive.
	 * @throws MediaException			Thrown if the operation failed.
	 * @throws IllegalStateException	Thrown if <code>initDisplayMode</code> has not been called.
	 *
	 * @see #setDisplayFullScreen(boolean)
	 */
	public void setDisplaySize(int width, int height) throws MediaException {
		Logger.log(486539407, 67108864, "<<<");
		Logger.log(486539407, 67108864, "width:" + width + " height:" + height);
		validateOperation();
		
		// Non-positive sizes are rejected before any state changes.
		if (width < 1 || height < 1)
			throw new IllegalArgumentException(MsgJSR135Common
				.getString("VideoControlImpl.WHPositive"));
		
		//set the fullscreen Mode = false
		if(!(width == fullScreenWidth && height == fullScreenHeight))
		{
			isFullScreenMode = false;
		}

		if(player!=null)
		{
			player.setDisplaySize(width, height);
			
			if(gVItem != null  && displayMode == VideoControl.USE_GUI_PRIMITIVE)
			{
				Logger.log(486539407, 67108864, "gVItem != null && displayMode== USE_GUI_PRIMITIVE");
				// camera's width & height must be swapped
				if (player instanceof CameraPlayer)
				{
					gVItem.setPreferredSize(height, width);
				}
				else
				{
					gVItem.setPreferredSize(width, height);
				}
				Logger.log(486539407, 67108864, "gVItem.setPreferredSize setted");
			}
		}

		Logger.log(486539407, 67108864, "player:" + player);
		// The sizeChanged event is posted after the player and item have been resized.
		MediaEventManager.postEventObject(player, "sizeChanged", this);

		Logger.log(486539407, 67108864, ">>>");
		isSizeSetted = true;
	}

	/**
	 * <code>setVisible</code> shows the video; <code>setVisible</code> with a
	 * value of false hides it. When the video is hidden, the player may  release
	 * resources related to the video.
	 * <p>
	 * The initial state of the video is visible.
	 * <p>
	 *
	 * @param	visible	true if the video is to be displayed, false otherwise.
	 * @throws	IllegalStateException		Thrown if <code>initDisplayMode</code> has not been called.
	 */
	public void setVisible(boolean visible) {
		Logger.log(486539407, 67108864, "<<< " + visible);
		validateOperation();

		boolean curVisible = player.isVisible();
		if (player != null) {
			// If curVisible is same with visible param, just return at this
			// point.
			if (curVisible == visible)
				return;
			
			final boolean visible_param = visible;
			// The player's visibility is changed through Device.syncExec rather than directly on
			// the calling thread.
			Device.syncExec(new Runnable(){
				public void run()
				{
					player.setVisible(visible_param);
				}
			});			
		} 

		if (displayMode == VideoControl.USE_GUI_PRIMITIVE & gVItem != null) {
			gVItem.setVisible(visible);
		}

			// Visibility is read again after the change, so the follow-up acts on the state the
			// player actually ended in.
			curVisible = player.isVisible();
			if(!curVisible) 
			{
				if (displayMode == VideoControl.USE_GUI_PRIMITIVE & gVItem!=null) 
				{					
					gVItem.hideMedia();
				}
				else if (displayMode == VideoControl.USE_DIRECT_VIDEO & gCanvas!=null)
					gCanvas.repaint(player.getDisplayX(), player.getDisplayY(), player.getDisplayWidth(), player.getDisplayHeight());
			}
			else 
			{
				if (displayMode == VideoControl.USE_GUI_PRIMITIVE & gVItem!=null)
					gVItem.appearMedia();
			}
			Logger.log(486539407, 67108864, ">>> ");
	}
	
	/**
	 * The repaint is posted through the current MIDlet entity instead of being called inline. It
	 * has an effect only in direct mode with a canvas.
	 */
	public void canvasRepaint(){
		MidletEntity midletEntity = (MidletEntity) (Object) Entity.getCurrentEntity();
		midletEntity.postRunnable(new Runnable(){
			public void run() {
				if (displayMode == VideoControl.USE_DIRECT_VIDEO && gCanvas!=null){
					gCanvas.repaint();
				}
			}
		});
	}
	
	/**
	 * wait releases this object's monitor for the delay. An interrupt only ends the wait early.
	 */
	private void refreshVideo() {
		Logger.log(486539407, 67108864, "<<<");
		synchronized(this)
		{
			try {
				wait(TMP_REFRESH_WAIT_TIME);  
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		try {
			if(isFullScreenMode)
			{
				// The current full-screen or normal size is re-applied to the player. Failures are
				// printed, not thrown.
				player.setDisplayFullScreen(true, fullScreenWidth, fullScreenHeight);
			}
			else
			{	
				player.setDisplaySize(player.getDisplayWidth(), player.getDisplayHeight());
			}
		} catch (MediaException e) {
			e.printStackTrace();
		}
		Logger.log(486539407, 67108864, ">>>");
	}
	
	/**
     * If <code>initDisplayMode</code> has not been called, throw an
     * IllegalStateException.
     */
    private void validateOperation()
    {
        // Guard used by every operation that needs initDisplayMode first.
        if (!isInitCalled)
        {
            throw new IllegalStateException(MsgJSR135Common.getString(
                    "VideoControlImpl.InitDisplayNotCalled"));
        }
    }
    
	/**
	 * Null unless initDisplayMode was called in USE_DIRECT_VIDEO mode.
	 */
	public Canvas getCanvas() {
  	  if(gCanvas==null)
  		  Logger.log(486539407, 67108864, "gCanvas is NULL");  
  	  return gCanvas;  
	}
	
	public VideoItem getVideoItem() {
		return gVItem;
	}
}
