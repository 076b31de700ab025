package com.ibm.microedition.mmapi.control;

import com.ibm.microedition.mmapi.MsgJSR135Common;
import com.ibm.microedition.mmapi.VideoPlayer;

import javax.microedition.media.control.GUIControl;
import javax.microedition.media.control.VideoControl;

/**
*
* This class is generic GUI control to initialize of GUI components
* This is an implementation of javax.microedition.media.control.GUIControl
*
*/
public class GUIControlImpl implements GUIControl {

    private VideoPlayer player = null;
    private boolean isInitCalled = false;

    /**
    * Constructor
    *
    * @param  player             VideoPlayer instance
    *
    */
    public GUIControlImpl(VideoPlayer player)
    {
        this.player = player;
    }

    /**
    * Delegates all /GUIControl/ methods to the associated VideoControl's implementation.
    *
    * @param  mode            the display mode to be initialized; only
    *                         USE_GUI_PRIMITIVE is supported
    * @param  arg            mode-specific argument; either null or the class
    *                        name javax.microedition.lcdui.Item
    * @return       Returns one of the results of .VideoControl.initDisplayMode.
    *
    */
    public Object initDisplayMode(int mode, Object arg)
    {
        // Only one successful initialization is allowed. The flag is set only after the mode and
        // argument pass, so a rejected call can be retried.
        if(isInitCalled)
            throw new IllegalStateException("Method initDisplayMode is already called!");
        if(mode != GUIControl.USE_GUI_PRIMITIVE){
            throw new IllegalArgumentException(mode + MsgJSR135Common.getString("GUIControlImpl.ModeNotSupported")); //$NON-NLS-1$
        }
        // Besides the Item class name, a null argument is also accepted; any other object is
        // compared with equals and rejected.
        if(arg != null && !arg.equals("javax.microedition.lcdui.Item")){
            throw new IllegalArgumentException(arg + MsgJSR135Common.getString("GUIControlImpl.ArgNotSupported")); //$NON-NLS-1$
        }
        // The work is delegated to the player's VideoControl. The flag is set before delegating,
        // so a failure there still blocks later calls.
        VideoControl videoControl = (VideoControl)this.player.getControl("VideoControl");
        isInitCalled = true;
        return videoControl.initDisplayMode(mode, arg);
    }
}
