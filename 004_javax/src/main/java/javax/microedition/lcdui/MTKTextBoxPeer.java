/*
 * Drives a native text box screen through native calls keyed by the display peer's handle. Each
 * call that changes native state runs inside synchronized(MMILOCK). Calls that repaint are
 * followed by enterMMILock, which polls callCheckMMILock every 100 ms until the native side clears
 * it. show re-initialises the native box and, if the screen is shown, pushes ticker, title and
 * commands without separate paints before a single callShow. Menu-selection events that the
 * superclass does not handle are passed to the command manager.
 */
package javax.microedition.lcdui;

import com.ibm.ive.logging.ILogger;
import com.ibm.ive.midp.Event;

public class MTKTextBoxPeer extends DisplayablePeer
{
    /**
     * Shared monitor for this class, MTKTextBoxCommandManager and MTKTextPeer, so their native
     * calls never interleave.
     */
    public static final Object MMILOCK = new Object();
    /**
     * Constructor for MTKTextBoxPeer.
     */
    public MTKTextBoxPeer(Display display, Displayable displayable)
    {
        super(display, displayable);
        fShown = false;
        synchronized (MMILOCK)
        {
		    callInit(getDisplayPeer().fHandle);
        }
    }
    /**
     * @see javax.microedition.lcdui.DisplayablePeer#create()
     */
    void create()
    {
        // The manager's constructor calls update immediately, which pushes commands only if fShown
        // is already set.
        createContents();
        fCommandManager = new MTKTextBoxCommandManager(fDisplayable, this);
    }
    /**
     * @see javax.microedition.lcdui.DisplayablePeer#_setTicker(Ticker)
     */
    void _setTicker(Ticker ticker)
    {
        // Nothing is sent while hidden; show reads the current ticker itself, so a ticker set
        // while hidden still appears later.
        if (fShown)
        {
            synchronized (MMILOCK)
            {
	        // Only callSetTicker belongs to the if/else; callPaintTicker and enterMMILock run for
	        // both null and non-null tickers.
	        if (ticker == null)
	            callSetTicker(null, getDisplayPeer().fHandle);
	        else
	            callSetTicker(ticker.getFormattedString(), getDisplayPeer().fHandle);
	            callPaintTicker(getDisplayPeer().fHandle);
	            enterMMILock();
            }
        }
    }
    /**
     * @see javax.microedition.lcdui.DisplayablePeer#_setTitle(String)
     */
    void _setTitle(String title)
    {
        if (fShown)
        {
            // Only the first line of the title is sent, for example "Inbox\nnew" becomes "Inbox";
            // a null title is passed unchanged.
            String temp = title;
            if (title != null)
            {
                int index = title.indexOf("\n");
                if (index >= 0)
                    temp = title.substring(0, index);
            }
            synchronized (MMILOCK)
            {
                callSetTitle(temp, getDisplayPeer().fHandle);
                callPaintTitle(getDisplayPeer().fHandle);
                enterMMILock();
            }
        }
    }
    /**
     * @see javax.microedition.lcdui.DisplayablePeer#show()
     */
    void show()
    {
        // The native box is initialised again on every show. fShown is tested after super.show, so
        // the update block runs only if the superclass marked the peer shown.
        callInit(getDisplayPeer().fHandle);
        super.show();
        ILogger.defaultLogger.debug("[MTKTextBoxPeer]show,isShown="+isShown()+",current= "+getDisplayPeer().fCurrentWindow);
        
        if (fShown)
        {
		    synchronized (MMILOCK)
		    {
		        // update ticker
		        
		        Ticker ticker = getDisplayable().getTicker();
		        if (ticker == null)
		            callSetTicker(null, getDisplayPeer().fHandle);
		        else
		            callSetTicker(ticker.getFormattedString(), getDisplayPeer().fHandle);
		            
		        // update title
		        
		        String title = getDisplayable().getTitle();
		        String temp = title;
		        if (title != null)
		        {
		            int index = title.indexOf("\n");
		            if (index >= 0)
		                temp = title.substring(0, index);
		        }
		        callSetTitle(temp, getDisplayPeer().fHandle);
		        
		        
		        // update command
		        ((MTKTextBoxCommandManager)fCommandManager).updateNoPaint();
		        
                callShow(getDisplayPeer().fHandle);
                enterMMILock();
		    }
        }
    }
    /**
     * @see javax.microedition.lcdui.DisplayablePeer#paint(Graphics)
     */
    void paint(Graphics g)
    {
        ILogger.defaultLogger.debug("[MTKTextBoxPeer]paint,isShown="+isShown()+",isNativeShown="+isNativeShown());
        // Draws nothing with g; painting only makes sure the native box is shown, or brought to
        // the front when it is not visible.
        fInitialPaint = true;
        if (!isShown())
            show();
        else
        {
            if (!isNativeShown())
                bringToTop();
        }
    }
    /**
     * @see javax.microedition.lcdui.DisplayablePeer#bringToTop()
     */
    boolean bringToTop()
    {
        synchronized (MMILOCK)
        {
	        callBringToTop(getDisplayPeer().fHandle);
	        enterMMILock();
        }
        // Returns true regardless of what callBringToTop reports.
        return true;
    }
    /**
     * @see javax.microedition.lcdui.DisplayablePeer#isNativeShown()
     */
    boolean isNativeShown()
    {
        return callIsVisible(getDisplayPeer().fHandle);
    }
     
    /**
     * Holds MMILOCK while sleeping, so no other thread can issue native calls until the native
     * side clears its lock. An interrupt is printed and polling continues.
     */
    public static void enterMMILock()
    {
        ILogger.defaultLogger.debug("[MTKTextBoxPeer]enterMMILock");
        synchronized (MMILOCK)
        {
			// wait until the native side releases the MMI lock
			while (callCheckMMILock())
			{
	            try
	            {
	                Thread.sleep(100);
	            }
	            catch(InterruptedException e)
	            {
	                e.printStackTrace();
	            }
			}
        }

        ILogger.defaultLogger.debug("[MTKTextBoxPeer]exitMMILock");
    }
    
    public void dispatchCommand(Command cmd)
    {
        super.dispatchCommand(cmd);   
    }
    
    /**
     * Reports the finished command id to the native side; unlike the paint paths, it does not wait
     * on enterMMILock.
     */
    public static void commandActionFinished(int commandId)
    {
	    synchronized (MMILOCK)
	    {
	        ILogger.defaultLogger.debug("[MTKTextBoxPeer]CMD is finished. fd="+commandId);
	        callCommandActionFinished(commandId);
	    }
    }
    
    
	/**
	 * The superclass sees each event first; only unhandled menu selections are forwarded, and the
	 * superclass result is returned even then.
	 */
	boolean dispatchEvent(Event event) {
		boolean result = super.dispatchEvent(event);

		ILogger.defaultLogger.debug(
			"[MTKTextPeer] dispatchEvent: result="
				+ result
				+ " type="
				+ event.fType
				+ " fHandle=0x"
				+ Integer.toHexString(event.fHandle)
				+ " fArg1="
				+ event.fArg1
				+ " fArg2="
				+ event.fArg2);

		if (!result) {
			switch (event.fType) {
				case Event.EVENT_MTK_MENU_SELECTION : // native menu selection
					fCommandManager.dispatchEvent(event);
					break;
			}
		}

		return result;
	}
    
    native void callInit(int handle);
    native void callDeinit(int handle);
    native void callShow(int handle);
    native void callHide(int handle);
    native void callSetTicker(String str, int handle);
    native void callPaintTicker(int handle);
    native void callSetTitle(String str, int handle);
    native void callPaintTitle(int handle);
    native boolean callIsVisible(int handle);
    native boolean callBringToTop(int handle);
    static native boolean callCheckMMILock();
    native static void callCommandActionFinished(int handle);
}
