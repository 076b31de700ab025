/*
 * Callbacks reporting a media item's action, position and visibility changes.
 */
package com.ibm.microedition.media;

public interface MMItemListener {
    public void onAction();
    public void onPositionChanged( int x, int y );
    public void onVisibilityChanged( boolean visible );
}
