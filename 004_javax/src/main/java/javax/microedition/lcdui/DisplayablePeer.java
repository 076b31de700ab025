/*
 * Native window behind a Displayable, holding its title, ticker, content and command components.
 * The constructor links the peer and the displayable to each other and takes its bounds from the
 * display peer for the current full-screen state; create() then builds the components. Setters
 * called by Displayable only set bits with scheduleUpdate, and update() applies those bits later
 * under Device.gDisplayableLock. layout() defers sizeChanged to the display's serial queue and
 * then sets fInitialNotify, which Displayable._isShown needs before it can report the screen as
 * shown.
 */
package javax.microedition.lcdui;

import com.ibm.ive.midp.Device;
import com.ibm.ive.midp.Event;
import com.ibm.ive.midp.MidletEntity;
import com.ibm.ive.midp.ams.midlet.execution.MidletManager;
import com.ibm.oti.lang.Entity;

/**
 * Peer of a Displayable: the window holding its title, ticker, content and commands.
 *  
 */
class DisplayablePeer extends Window {
    Displayable fDisplayable;
    Widget fTitleComponent;
    Widget fTickerComponent;
    ICommandManager fCommandManager;
    boolean fFullScreen = false;

    /**
     * Posted by notifyCurrentChanged to tell the native side this peer's displayable type and
     * display handle; nothing is sent once the display peer is gone.
     */
    private Runnable fSceenChangeRunnable = new Runnable() {
        public void run() {
            if (getDisplayPeer() != null)
                callSetCurrent(getType(), getDisplayPeer().fHandle);
        }
    };

    /**
     * This just creates a displayable peer. Call create to create all of the widgets and display it.
     */
    public DisplayablePeer(Display display, Displayable displayable) {
        super(null, display);
        fInvalidated = true;
        fDisplay = display;
        fDisplayable = displayable;
        

        // The full-screen flag must be read before getRect, because the returned bounds depend on
        // it.
        checkFullScreen(fDisplayable);
        int[] rect = fDisplay.fPeer.getRect(fFullScreen);
        fX = rect[0];
        fY = rect[1];
        fWidth = rect[2];
        fHeight = rect[3];
        // Linked last, so the displayable only sees this peer once its bounds are set.
        fDisplayable.fPeer = this;
    }

    void checkFullScreen(Displayable displayable) {
        // Only a Canvas can be full screen; other displayables keep the default false.
        if (displayable instanceof Canvas)
            fFullScreen = ((Canvas) displayable).isFullScreen();
    }

    /**
     * Create will set up all of the widgets that are necessary. If this method is overridden then the appropriate create method should be called to
     * create the base set of widgets.
     *  
     */
    void create() {
        // Built in this order: title, ticker, content, optional scroll bar, command manager, then
        // graphics.
        fTitleComponent = generateTitleType();
        fTickerComponent = new TickerPeer(this);
        createContents();

        if (ScrollBarComponent.isAlwaysVisible()) {
            fContentComponent.createScrollBar();
        }

        fCommandManager = new CommandManager(fDisplayable, this);
        createGraphics();
    }

    void createContents() {
        // Alert and Form content casts this peer to AlertPeer or FormPeer, so those types must be
        // created through those subclasses. Canvas, TextBox and every other type not listed here
        // get a FillContentComponent.
        switch (fDisplayable.getDisplayableType()) {
            case Displayable.TYPE_ALERT:
              
                    fContentComponent = new AlertContent((AlertPeer) this);
                
                break;
            case Displayable.TYPE_LIST:
               
                    fContentComponent = new ListContentComponent(this);
                
                break;
                
            case Displayable.TYPE_FORM:
                
                    fContentComponent = new FormContentComponent((FormPeer) this);
                
                break;
            case Displayable.TYPE_TIMEEDITOR:
               
                    fContentComponent = new TimeEditorContent(this);
                
                break;
            default:
               
                    fContentComponent = new FillContentComponent(this);
                             
                break;
        }
    }


    Widget generateTitleType() {
        // Menus have no title, so fTitleComponent stays null for TYPE_MENU.
        if (fDisplayable.getDisplayableType() == Displayable.TYPE_MENU) return null;

        else {
            return new TitleComponent(this);
        }
    }

    void dispose() {
        super.dispose();
        if (fCommandManager != null) {
            fCommandManager.dispose();
            fCommandManager = null;
        }
        // Once unlinked, Displayable falls back to device sizes and skips every peer call.
        fDisplayable.fPeer = null;
    }

    /**
     * Set fullscreen state.
     * 
     * @param fullScreenMode
     */
    void setFullScreenMode(boolean fullScreenMode) {
        if (fullScreenMode == fFullScreen) return;
        fFullScreen = fullScreenMode;
      
            // When hidden, only the flag is stored; showNotify applies it later through
            // grabFullScreen.
            if (isShown()) {
                // Native full-screen mode is switched first so that getRect returns the bounds for
                // the new mode.
                grabFullScreen(fDisplay.fPeer.fHandle, fFullScreen);
                int[] rect = fDisplay.fPeer.getRect(fFullScreen);
                fX = rect[0];
                fY = rect[1];
                fWidth = rect[2];
                fHeight = rect[3];
                fTitleComponent.update();
                fTickerComponent.update();
                if (fCommandManager.getCommandComponent() != null) {
                    fCommandManager.getCommandComponent().update();
                }
                layout();
                repaint();
            }
        
    }

    void showNotify() {
		com.ibm.ive.logging.ILogger.defaultLogger.debug("[showNotify]" + ",fullscreen=" + fFullScreen);
        super.showNotify();
        // The full-screen state is applied each time the window is shown, because
        // setFullScreenMode skips native calls while the window is hidden.
        grabFullScreen(fDisplay.fPeer.fHandle, fFullScreen);
    }

    boolean isMidp10CanvasPeer() {
        
        boolean isMidp10CanvasPeer = false;
        // The MIDP version comes from the midlet manager of the entity that calls this method.
        MidletManager midletManager = ((MidletEntity) Entity.getCurrentEntity()).getMidletManager();
        if (getType() == Displayable.TYPE_CANVAS && midletManager.isMidp10())
            isMidp10CanvasPeer = true;
        else
            isMidp10CanvasPeer = false;
        
        return isMidp10CanvasPeer;
    }

    boolean isFullScreenCanvasPeer() {
        
        boolean isFullScreenCanvasPeer = false;
        // The cast to CanvasPeer is reached only after the type check passes.
        if ( getType() == Displayable.TYPE_CANVAS && (((CanvasPeer)this)).fFullScreen) 
        	isFullScreenCanvasPeer = true;
        
        return isFullScreenCanvasPeer;
        
    }

    int getType() {
        return fDisplayable.getDisplayableType();
    }

    void setTitle(String title) {
        // 256 is 0x100, the bit update() turns into _setTitle; the new title is read from the
        // displayable then, so the argument is not used here.
        scheduleUpdate(256);
    }

    void setTicker(Ticker ticker) {
        // 128 is 0x80, the bit update() turns into _setTicker.
        scheduleUpdate(128);
    }

    void _setTicker(Ticker ticker) {
        fTickerComponent.update();
    }

    void _setTitle(String title) {
        fTitleComponent.update();
    }

    public void addCommand(Command cmd, int position) {
        // 64 is 0x40, the bit update() turns into a full CommandManager.update, so the command and
        // position are not used here.
        scheduleUpdate(64);
    }

    public void removeCommand(Command cmd, int position) {
        scheduleUpdate(64);
    }

    /**
     * Passes the command on to the displayable.
     * 
     * @param command
     */
    void dispatchCommand(Command command) {
            fDisplayable.sendCommand(command);
    }

    /**
     * Handle event.
     * 
     * @param event
     * @return
     */
    boolean dispatchEvent(Event event) {
        // Every case returns false.
        switch (event.fType) {
            case Event.WINDOW_PAINT:
                // Paint and activate reset the graphics, stop if the window is not shown, and
                // repaint synchronously; a Canvas also gets its own repaint request.
                if (fGraphics != null) fGraphics.reset();
                if (!isShown()) return false;
                Device.syncExec(fRepaintRunnable);
                if (fDisplayable.getDisplayableType() == Displayable.TYPE_CANVAS) {
                        ((Canvas) fDisplayable).repaint();

                
                }
                return false;
            case Event.WINDOW_FOCUSIN:
                return false;
            case Event.WINDOW_DEACTIVATE:
                if (fGraphics != null) fGraphics.reset();
                // When the window loses activation, the focused component is traversed out.
                if (fFocusComponent != null) {
                    fFocusComponent.traverseOut();
                }
                return false;
            case Event.WINDOW_ACTIVATE:
                if (fGraphics != null) fGraphics.reset();
                setInitialFocus();
                if (!isShown()) return false;
                Device.syncExec(fRepaintRunnable);
                if (fDisplayable.getDisplayableType() == Displayable.TYPE_CANVAS) {
                        ((Canvas) fDisplayable).repaint();
               }
                return false;
            case Event.MENU_SELECTED:
            case Event.MENU_CLOSING:
            case Event.MENU_OPENING:
                if (fCommandManager != null) {
                    fCommandManager.dispatchEvent(event);
                }
                return false;
            default:
                return false;
        }
    }

    /**
     * The width available to a component: that of the content component, or the display width while there is none.
     */
    int getMaxWidth(Component component) {
        if (fContentComponent == null) return Device.getDisplayWidth();
        return fContentComponent.fWidth;
    }

    /**
     * getGraphics always returns the current Graphics object.
     * 
     * @return
     */
    public Graphics getGraphics() {
        return fGraphics;
    }

    Displayable getDisplayable() {
        return fDisplayable;
    }

    public void resize(int w, int h) {
        if (fDisposed) return;
        // Disposed peers, non-positive sizes and unchanged sizes are ignored.
        if (w <= 0 || h <= 0) return;

        // if there is no change, then just return
        if (w == fWidth && h == fHeight) return;

        synchronized (fEntityRepaintLock) {
            int oldWidth = fWidth;
            int oldHeight = fHeight;

            // The new size is stored even when hidden, but layout and repaint happen only while
            // the window is shown.
            fWidth = w; // value to layout with
            fHeight = h;

            if (!isShown()) return;
            clearCachedSizes();
            layout();

            if (fCommandManager != null) fCommandManager.update();
            if (fGraphics != null) fGraphics.resetClipRestriction();
            // The content gets the change, not the new size: going from 240x320 to 240x300 passes
            // (0, -20).
            fContentComponent.resizeWithDeltas(w - oldWidth, h - oldHeight);
            if (fDisplayable.getDisplayableType() == Displayable.TYPE_ALERT) ((AlertPeer) this).alertResize(w, h);
            repaint();
        }
    }

    DisplayablePeer getDisplayablePeer() {
        return this;
    }

    int getMinimumWidth() {
        return Device.getDisplayWidth();
    }

    int getMinimumHeight() {
        return Device.getDisplayHeight();
    }

    static int getDisplayableHeight() {
        return Device.getDisplayHeight();
    }

    static int getDisplayableWidth() {
        return Device.getDisplayWidth();
    }

    native void grabFullScreen(int handle, int isFull);

    void grabFullScreen(int handle, boolean isFull) {
        if (isFull) {
            // The native side takes 1 for full screen and 0 otherwise.
            grabFullScreen(handle, 1);
        } else {
            grabFullScreen(handle, 0);
        }
    }

    static native void grabCurrentFullScreen(int isFull);

    static void grabCurrentFullScreen(boolean isFull) {
		com.ibm.ive.logging.ILogger.defaultLogger.debug("grabCurrentFullScreen=" + isFull);
        if (isFull) {
            grabCurrentFullScreen(1);
        } else {
            grabCurrentFullScreen(0);
        }
    }

    /**
     * Lays out the window, then notifies the displayable of its content size later on the event thread.
     */
    void layout() {
        super.layout();
        // sizeChanged runs later on the display's serial queue and only if the displayable is then
        // shown. fInitialNotify is set either way, which allows _isShown to become true after the
        // first layout.
        fDisplay.callSerially(new Runnable() {
            public void run() {
                if (fDisplay != null && fDisplayable != null) {
                    if (fDisplayable.isShown())
                        fDisplayable.sizeChanged(fContentComponent.fWidth, fContentComponent.fHeight);
                }
                fInitialNotify = true;
            }
        });
    }

    /**
     * Schedules a relayout.
     */
    void invalidate() {
        scheduleUpdate(32);
    }

    void layoutChanged(Component component) {
        // Again, must be deferred so we'll schedule an update request.
        if (!fInvalidated) scheduleUpdate(32);
    }

    /**
     * Applies the scheduled updates and then updates the layout.
     */
 void update() {
        // Runs only when something was scheduled, and the flag is cleared before the lock is
        // taken.
        if (!fUpdateScheduled) return;
        fUpdateScheduled = false;
        synchronized (Device.gDisplayableLock) {
            // On a disposed peer the method returns inside the lock, so updateLayout is also
            // skipped.
            if (fDisposed) return;
            // Any of the low four bits forces a full rebuild: components and commands are
            // disposed, show() runs again, and only those four bits are cleared. The other bits
            // are left set and their branches are not run in this pass.
            if ((fUpdateType & 0xf) != 0) {
                fInvalidated = true; // Force a relayout
                disposeComponents();
                if (fCommandManager != null) fCommandManager.dispose();
                fUpdateType &= ~0xf;
                show();
            } else {
                // Each bit is cleared before it is acted on. The order is item values, then
                // commands, then ticker, then title.
                if ((fUpdateType & 0x10) != 0) {
                    fUpdateType &= ~0x10;
                    fContentComponent.updateItemValues();
                }
                if ((fUpdateType & 0x40) != 0) {
                    fUpdateType &= ~0x40;
                    // Reset all of the commands.
                    if (fCommandManager != null) fCommandManager.update();
                }
                if ((fUpdateType & 0x80) != 0) {
                    fUpdateType &= ~0x80;
                    _setTicker(fDisplayable.fTicker);
                }
                if ((fUpdateType & 0x100) != 0) {
                    fUpdateType &= ~0x100;
                    _setTitle(fDisplayable.fTitle);
                }
            }
        }
        super.updateLayout();
    }

    void focusChanged() {}

    /**
     * notification that another displayable is becoming current
     */
    void notifyCurrentChanged() {
        synchronized (fRepaintLock) {
            if (isDisposed()) return;
            // Only a disposed peer is skipped, and the runnable is posted only while this peer is
            // flagged shown.
            if (fShown) {
                Device.postRunnable(fSceenChangeRunnable);
            }
        }
    }

    public native void callSetCurrent(int type, int handle);

    void repaintMMItem() {

    }

}
