/*
 * Acts as the display-side peer of a Canvas, with extra handling when the canvas is a GameCanvas.
 * Show and hide events are passed to the canvas's hidden hooks before the superclass handles them.
 * Static tables convert between device key codes and game actions. The displayable size is the
 * display size minus the title or ticker band and the command bar. Resizing lays the peer out
 * again, resets the clip on both the peer graphics and the game canvas back buffer, and repaints.
 */
package javax.microedition.lcdui;

import com.ibm.ive.logging.ILogger;
import com.ibm.ive.midp.Device;
import com.ibm.ive.midp.FastVector;

import javax.microedition.lcdui.game.GameCanvas;

class CanvasPeer extends DisplayablePeer {

    boolean fIsGameCanvas = false;
    boolean fSuppressGameKeys;
    GameCanvas fGameCanvas;

    public CanvasPeer(Display display, Canvas canvas) {
        super(display, canvas);
        fFullScreen = canvas.isFullScreen();
        fIsGameCanvas = false;
        
        fSuppressGameKeys = false;
        if( canvas instanceof GameCanvas) {
            fIsGameCanvas = true;
            fGameCanvas = (GameCanvas) canvas;
            // The key-suppression setting is read once, here at construction, from the canvas.
            fSuppressGameKeys = canvas.isKeySuppressed( fGameCanvas);
            // The native call can return null, so the clip reset on the back buffer is guarded.
            Graphics backBufferGraphics = getDisplayGraphics((GameCanvas)fDisplayable);
            if( backBufferGraphics != null) {
                backBufferGraphics.resetClipRestriction();
            }
        }
    }

    void createScrollBar() {}

    /**
     * Unmapped codes give action 0 and return false. Key code 0 makes getGameAction throw, and the
     * catch also turns that into false.
     */
    boolean isGameKey(int keyCode) {
        try {
            if(getGameAction(keyCode) == 0) {
            	return false;
            } else {
                return true;
            }
        }
        catch( IllegalArgumentException exc) {
            return false;
        }        
    }
    
    void showNotify() {
    	
        ILogger.defaultLogger.debug("[CanvasPeer]showNotify: fIsGameCanvas=" + fIsGameCanvas);
        // The GameCanvas hook runs before the superclass's showNotify.
        if (fIsGameCanvas) {
            ((Canvas)fDisplayable).callHiddenShowNotify((GameCanvas)fDisplayable);
        }

        super.showNotify();   
    }


    void hideNotify() {
    	
    	ILogger.defaultLogger.debug("CanvasPeer hideNotify-> ");
    	((Canvas)fDisplayable).mmSetVisible(false, -1, -1);
    	
    	ILogger.defaultLogger.debug("[CanvasPeer]hideNotify: fIsGameCanvas=" + fIsGameCanvas);
        if (fIsGameCanvas) {
            ((Canvas)fDisplayable).callHiddenHideNotify((GameCanvas)fDisplayable);
        }
        
        
    	super.hideNotify();
    }

    /**
     * Maps each game action back to the first key code that getGameAction accepts for it; for
     * example, FIRE gives KEYCODE_FIRE. Any other action throws IllegalArgumentException.
     */
    static int getKeyCode(int gameAction) {
        switch( gameAction) {
            // Letter keys 'A' to 'D'.
            case Canvas.GAME_A:
                return Canvas.KEYCODE_A;
            case Canvas.GAME_B:
                return Canvas.KEYCODE_B;
            case Canvas.GAME_C:
                return Canvas.KEYCODE_C;
            case Canvas.GAME_D:
                return Canvas.KEYCODE_D;

            // Device key codes of the navigation keys.
            case Canvas.DOWN:
                return Canvas.KEYCODE_DOWN;
            case Canvas.UP:
                return Canvas.KEYCODE_UP;
            case Canvas.LEFT:
                return Canvas.KEYCODE_LEFT;
            case Canvas.RIGHT:
                return Canvas.KEYCODE_RIGHT;
                
            case Canvas.FIRE:
                return Canvas.KEYCODE_FIRE;                
        }
        throw new IllegalArgumentException();
    }

    static int getGameAction(int keyCode) {
        switch( keyCode) {
        	// Key code 0 throws rather than returning 0, and isGameKey catches this.
        	case 0:
               throw new IllegalArgumentException();
            // Number keys and the letters 'A' to 'D' in either case.
            case Canvas.KEY_NUM1:
            case Canvas.KEYCODE_A:
            case 97:
                return Canvas.GAME_A;
            case Canvas.KEY_NUM3:
            case Canvas.KEYCODE_B:
            case 98:
                return Canvas.GAME_B;
            case Canvas.KEY_NUM7:
            case Canvas.KEYCODE_C:
            case 99:
                return Canvas.GAME_C;
            case Canvas.KEY_NUM9:
            case Canvas.KEYCODE_D:
            case 100:
                return Canvas.GAME_D;

            // Device key codes of the navigation keys.
            case Canvas.KEYCODE_DOWN:
                return Canvas.DOWN;
            case Canvas.KEYCODE_UP:
                return Canvas.UP;
            case Canvas.KEYCODE_LEFT:
                return Canvas.LEFT;
            case Canvas.KEYCODE_RIGHT:
                return Canvas.RIGHT;
            // Select, enter and space.
            case Canvas.KEYCODE_FIRE:
            case 10:
            case 32:
                return Canvas.FIRE;
        }
        // Codes not listed above give 0, which means no game action.
        return 0;
    }

    void setInitialFocus() {
        // Focus starts on the canvas content, because a canvas has no other focusable child.
        fFocusComponent = fContentComponent;
    }

    int getHeight() {
        // The reported height is the content component's height, not the peer's own.
        return fContentComponent.fHeight;
    }

    void createDisplayablePeerOnly() {
        super.create();
    }

    void disposeDisplayablePeerOnly() {
        super.dispose();
    }

    void dispose() {
        super.dispose();
    }

    void createContents() {
        fContentComponent = new CanvasComponent(this);
        // Create the flush runnable
        fEntity.fCanvasFlushRunnable = new Runnable() {
        
            public void run() {
                synchronized (Device.gDisplayableLock) {
                    // The peer's full width and height are flushed under the displayable lock, and
                    // nothing is flushed while the peer is hidden.
                    if (!isShown()) return;
                    fGraphics.flush( 0, 0, fWidth, fHeight);
                }
            }
        
        } ;
    }

    public void resize(int width, int height) {
        // Sizes of zero or less, and unchanged sizes, are ignored.
        if ((width <= 0) || (height <= 0) ||
            ((width == fWidth) && (height == fHeight))) return;

        synchronized (fEntityRepaintLock) {
            fWidth = width;
            fHeight = height;

            // The new size is kept even while hidden, but layout and repaint wait until the peer
            // is shown.
            if( !isShown()) return;
            layout();
            if (fGraphics != null) {
                fGraphics.resetClipRestriction();
            }
            if( fIsGameCanvas) {
                Graphics backBufferGraphics = getDisplayGraphics((GameCanvas)fDisplayable);
                if( backBufferGraphics != null) {
                    backBufferGraphics.resetClipRestriction();
                }
            }
            // Both the peer and the Canvas are repainted, so the application's paint also runs at
            // the new size.
            repaint();
            ((Canvas)fDisplayable).repaint();

        }
    }

    native Graphics getDisplayGraphics(GameCanvas gameCanvas);

    /**
     * Title and ticker share one band, so their larger height is subtracted together with the
     * command bar. For example, a 320 display, a title of 20, a ticker of 15 and a bar of 40 give
     * 320 - 20 - 40 = 260 outside full-screen mode.
     */
    static int getDisplayableHeight(String title, Ticker ticker, FastVector commands, boolean isFullScreenMode) {
        int height = Device.getDisplayHeight(isFullScreenMode);
        int titleHeight = (title != null) ? TitleComponent.callGetTitleHeight() : 0;
        int tickerHeight = (ticker != null) ? TickerPeer.TICKER_MIN_HEIGHT : 0;
        if (!isFullScreenMode) {
            height -= Math.max(titleHeight, tickerHeight) + CommandManager.getFixedDisplayHeight();
        }
        
        ILogger.defaultLogger.debug("[CanvasPeer] getDisplayableHeight: displayHeight=" + Device.getDisplayHeight(isFullScreenMode)+",isFull="+isFullScreenMode+",titleHeight="+titleHeight+",tickerHeight="+tickerHeight+",softkeybar="+CommandManager.getFixedDisplayHeight()+",totalHeight="+height);
        return height;
    }

    static int getDisplayableWidth(String title, Ticker ticker, FastVector commands, boolean isFullScreenMode) {
        // The width is the display width in every mode.
        return Device.getDisplayWidth();
    }

    
    void dispatchCommand(Command command) {
        super.dispatchCommand(command);
        
        if (isShown()) {
            // After a command runs, focus goes back to the canvas content if the peer is still
            // shown.
            setFocus(fContentComponent);
        }
    }
    
    
    void repaintMMItem() {
        // The media item is placed at the content component's origin, or at 0,0 before any content
        // exists.
        if(fContentComponent != null) {
        ((Canvas)fDisplayable).mmSetVisible(true, fContentComponent.fX, fContentComponent.fY);
        } else {
        	((Canvas)fDisplayable).mmSetVisible(true, 0, 0);
        }
    }
    




};
