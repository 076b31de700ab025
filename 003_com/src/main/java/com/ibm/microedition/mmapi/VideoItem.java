/*
 * A MediaItem that binds itself to one VideoPlayer at construction. It derives its preferred sizes
 * from the player's source dimensions and passes show, appear, hide and visibility calls on to the
 * player. dispose branches on the media item type. The player must be non-null, because the
 * constructor and several methods call it without checking.
 */
package com.ibm.microedition.mmapi;

import com.ibm.ive.logging.Logger;

import javax.microedition.lcdui.MediaItem;

public class VideoItem extends MediaItem {
	VideoPlayer player;
	
	public static final int FULL_SCREEN_WIDTH = 480;
	public static final int FULL_SCREEN_HEIGHT = 640;

    public VideoItem(VideoPlayer inPlayer) {
		super("");
		
		player = inPlayer;
		// Both calls run in the constructor, so the player is set up and linked to this item
		// before the item is used.
		player.setVideoMode(17);
		player.setMediaItem(this);
	}
	
	protected int getMinContentHeight() {		
		Logger.log(486539407, 67108864, "VideoItem >> getMinContentHeight");
		return 0;
	}
	protected int getMinContentWidth() {
		Logger.log(486539407, 67108864, "VideoItem >> getMinContentHeight");
		return 0;
	}
		
	public int getPrefContentHeight() {
		Logger.log(486539407, 67108864, "VideoItem >> getMinContentHeight");
		int displayHeight = 0;
		if(player != null) {
			displayHeight = player.getSourceHeight();
		}
		// A negative source height is reported as 0.
		if(displayHeight < 0) {
			displayHeight = 0;
		} 
		Logger.log(486539407, 67108864, "displayHeight:" + displayHeight);
		return displayHeight;
	}
	
	public int getPrefContentWidth() {
		Logger.log(486539407, 67108864, "VideoItem >> getMinContentHeight");
		int displayWidth = 0;
		if(player != null) {
			displayWidth = player.getSourceWidth();
		} 	
		// A negative source width is reported as 0.
		if(displayWidth < 0) {
			displayWidth = 0;
		} 
		Logger.log(486539407, 67108864, "displayWidth:" + displayWidth);
		return displayWidth;
	}
	
	public int getPrefContentHeight(int width) {
		Logger.log(486539407, 67108864, "VideoItem >> getMinContentHeight");
		int prefereddisplayHeight = 0;
		// Keeps the source aspect ratio with integer division. A width of 240 on a 320x240 source
		// gives 240*240/320 = 180. If any dimension is not positive, the result is 0.
		if(player != null && player.sourceHeight > 0 && player.sourceWidth > 0  && width > 0) {
			prefereddisplayHeight = width * player.sourceHeight / player.sourceWidth;
		} 	
		// This is reached only when the product overflows into a negative value, and then the raw
		// source height is returned instead.
		if(prefereddisplayHeight < 0) {
			prefereddisplayHeight = player.sourceHeight;
		} 
		Logger.log(486539407, 67108864, "prefereddisplayHeight:" + prefereddisplayHeight);
		return prefereddisplayHeight;
	}
	
	public int getPrefContentWidth(int height) {
		Logger.log(486539407, 67108864, "VideoItem >> getMinContentHeight");
		int prefereddisplayWidth = 0;
		// For example, a height of 180 on a 320x240 source gives 180*320/240 = 240. A product that
		// overflows falls back to the source width below.
		if(player != null && player.sourceHeight > 0 && player.sourceWidth > 0 && height > 0) {
			prefereddisplayWidth = height * player.sourceWidth / player.sourceHeight;
		} 
		if(prefereddisplayWidth < 0) {
			prefereddisplayWidth = player.sourceWidth;
		} 
		Logger.log(486539407, 67108864, "prefereddisplayWidth:" + prefereddisplayWidth);
		return prefereddisplayWidth;
	}
	
	protected void sizeChanged(int width, int height) {
		Logger.log(486539407, 67108864,"sizeChanged <<< "+ width + ", " + height);
		Logger.log(486539407, 67108864,">>>");
	}
	@Override
	public void showMedia(int x, int y, int width, int height) {
		Logger.log(486539407, 67108864,"VideoItem : x:"+x+", y:"+y+", width:"+width+", height:"+height);
		Logger.log(486539407, 67108864,"VideoItem player:"+player);
		// A zero or negative area is ignored, and the player is not told.
		if(width > 0 && height >0) {
			player.showMedia(x,y,width,height);
		}
	}
	
	public void appearMedia() {
		player.appear();
	}
	
	public void hideMedia() {
		player.hideMedia();
	}
		
	/**
	 * Unlike the other delegating methods, this one copes with a null player by reporting the item
	 * as not visible.
	 */
	public boolean isVisible() {
        if( player != null ) {
            return player.isVisible();
        } else {
            return false;
        }
    }
	

	public void setPreferredSize(int width,int height){
		try 
		{
			 // Sizes that are not positive are ignored, and any exception from the size call is
			 // swallowed, so the caller gets no signal.
			 if(width >0 && height >0) {
				setPreferredMediaItemSize(width,height);
			} 
			
		} catch (Exception e) { }
	}
	
	protected int getDefaultPreferredWidth() {		
		int defaultPrefferredWidth =1;
		// The initial 1 is always overwritten, so the player's display width is returned as is.
		defaultPrefferredWidth = player.getDisplayWidth();
		return defaultPrefferredWidth;
	}
	
	protected int getDefaultPreferredHeight() {		
		int defaultPrefferredHeight =1;
		// The player's display height is returned unchanged, including zero or negative values.
		defaultPrefferredHeight = player.getDisplayHeight();
		return defaultPrefferredHeight;
	}
		
	public int getMediaItemHandle() {
        return super.getMediaItemHandle();
    }
	
	public void dispose()  {
		// overlay media items only reset the player's overlay state
		if(getMediaItemType() == 1) {
			resetOverlayWidgetInVideoPlayer();
		} else {
			super.dispose();
		}
	}
	
	public void resetOverlayWidgetInVideoPlayer() {
		player.resetOverlayInfo();
	}
}
