/*
 * The content component that connects a CanvasPeer to the application's Canvas. Painting calls
 * Canvas.paint with the default font and black colour, and afterwards resets the stroke style to
 * SOLID. Key and pointer events are forwarded by posting runnables to the display's entity, so
 * Canvas callbacks run there and not on the input thread. Throwables from application code are
 * printed, and NoClassDefFoundError also asks the launcher to shut the MIDlet down.
 * RepaintRunnable paints the accumulated dirty region into the shared Graphics object and marks
 * that a flush is needed.
 */
package javax.microedition.lcdui;

import com.ibm.ive.logging.ILogger;
import com.ibm.ive.midp.ams.server.MidletSuiteLauncher;

class CanvasComponent extends WindowContent {
    Canvas     fCanvas;
    CanvasPeer fCanvasPeer;
    /**
     * One thread-safe Graphics object reused for every repaint; dispose releases it.
     */
    Graphics fGraphics;

    public CanvasComponent(CanvasPeer fPeer) {
        super(fPeer);
        fCanvas = (Canvas) fPeer.fDisplayable;
        fCanvasPeer = fPeer;
        fGraphics = new GraphicsThreadsafe(this);
    }

    /**
     * The application draws everything itself, so no focus highlight is shown.
     */
    boolean getShowsFocus() {
        return false;
    }
    
    void paint(Graphics g) {
        // Because the same Graphics object is reused, font and colour are reset before each paint
        // so the application starts from defaults instead of the previous frame's settings.
        g.setFont(Font.getDefaultFont());
        g.setColor(0);  // black
        try {
            ((Canvas) getDisplayable()).paint(g);

        } catch (Throwable t) {
            t.printStackTrace();
            // A missing class in application code is treated as fatal and the MIDlet is shut down;
            // other throwables are only printed.
            if (t instanceof NoClassDefFoundError) {
                MidletSuiteLauncher.getDefault()
                        .notifyMidletShutdown(fCanvasPeer.fDisplay.fEntity, t);
            }
        }
        // The stroke style is reset so the next paint starts with SOLID.
        if (g.fData.fStrokeStyle != Graphics.SOLID) {
            g.setStrokeStyle(Graphics.SOLID);
        }
    }
    
    boolean pointerDragged(final int x, final int y) {
            final int finalX = x , finalY = y;
            // Without a display or entity the event is logged and dropped, yet true is still
            // returned, so the event counts as consumed either way.
            if (fCanvasPeer.fDisplay != null && fCanvasPeer.fDisplay.fEntity != null) {
                fCanvasPeer.fDisplay.fEntity.postRunnable(new Runnable() {
                    public void run() {
                        try {
                            fCanvas.pointerDragged(finalX, finalY);
                        } catch (Throwable t) {
                            t.printStackTrace();
                            if (t instanceof NoClassDefFoundError) {
                                MidletSuiteLauncher.getDefault()
                                        .notifyMidletShutdown(fCanvasPeer.fDisplay.fEntity, t);
                            }
                        }
                    }
                });
            }
            else {
                ILogger.defaultLogger.warn("fCanvas.pointerDragged skip !");
            }
        return true;
    }
    
    boolean pointerPressed(final int x, final int y) {
        final int finalX = x, finalY = y;
        if (fCanvasPeer.fDisplay != null && fCanvasPeer.fDisplay.fEntity != null) {
            fCanvasPeer.fDisplay.fEntity.postRunnable(new Runnable() {
                public void run() {
                    try {
                        fCanvas.pointerPressed(finalX, finalY);
                    } catch (Throwable t) {
                        t.printStackTrace();
                        if (t instanceof NoClassDefFoundError) {
                            MidletSuiteLauncher.getDefault()
                                    .notifyMidletShutdown(fCanvasPeer.fDisplay.fEntity, t);
                        }
                    }
                }
            });
        }
        else {
            ILogger.defaultLogger.warn("fCanvas.pointerPressed skip !");
        }
        return true;
    }
    
    boolean pointerReleased(final int x, final int y) {
        final int finalX = x, finalY = y;
        if (fCanvasPeer.fDisplay != null && fCanvasPeer.fDisplay.fEntity != null) {
            fCanvasPeer.fDisplay.fEntity.postRunnable(new Runnable() {
                public void run() {
                    try {
                        fCanvas.pointerReleased(finalX, finalY);
                    } catch (Throwable t) {
                        t.printStackTrace();
                        if (t instanceof NoClassDefFoundError) {
                            MidletSuiteLauncher.getDefault()
                                    .notifyMidletShutdown(fCanvasPeer.fDisplay.fEntity, t);
                        }
                    }
                }
            });
        }
        else {
            ILogger.defaultLogger.warn("fCanvas.pointerReleased skip !");
        }
        return true;
    }
    
    /**
     * Traversal is always accepted and traverseOut does nothing, so focus stays on the canvas.
     */
    boolean traverse(int direction, int fireKeyCode, int gameAction, int[] nextBounds, 
            int lastXRelative, int lastYRelative) {
        return true;
    }

    boolean isScrollable() {
        return false;
    }
    void traverseOut() {
    }

    boolean keyPressed(final int keyCode) {
        // For a game canvas with suppression on, game keys are consumed here and never reach
        // Canvas.keyPressed; all other keys are posted as usual.
        if (fCanvasPeer.fIsGameCanvas && fCanvasPeer.isGameKey(keyCode)
                && fCanvasPeer.fSuppressGameKeys) {
            return true;
        }

        final int finalCode = keyCode;
        if (fCanvasPeer.fDisplay != null && fCanvasPeer.fDisplay.fEntity != null) {
            fCanvasPeer.fDisplay.fEntity.postRunnable(new Runnable() {
                public void run() {
                    try {
                        fCanvas.keyPressed(finalCode);
                    } catch (Throwable t) {
                        t.printStackTrace();
                        if (t instanceof NoClassDefFoundError) {
                            MidletSuiteLauncher.getDefault()
                                    .notifyMidletShutdown(fCanvasPeer.fDisplay.fEntity, t);
                        }
                    }
                }
            });
        }
        else {
            ILogger.defaultLogger.warn("fCanvas.keyPressed skip !");
        }
        
        return true;
    }

    boolean keyReleased(int keyCode) {
        // The same suppression check as keyPressed, so press and release of a suppressed game key
        // are both swallowed.
        if (fCanvasPeer.fIsGameCanvas && fCanvasPeer.fSuppressGameKeys
        		&& fCanvasPeer.isGameKey(keyCode)) {
            return true;
        }
        final int finalCode = keyCode;
        if (fCanvasPeer.fDisplay != null && fCanvasPeer.fDisplay.fEntity != null) {
            fCanvasPeer.fDisplay.fEntity.postRunnable(new Runnable() {
                public void run() {
                    try {
                        fCanvas.keyReleased(finalCode);
                    } catch (Throwable t) {
                        t.printStackTrace();
                        if (t instanceof NoClassDefFoundError) {
                            MidletSuiteLauncher.getDefault()
                                    .notifyMidletShutdown(fCanvasPeer.fDisplay.fEntity, t);
                        }
                    }
                }
            });
        }
        else {
            ILogger.defaultLogger.warn("fCanvas.keyReleased skip !");
        }
        return true;
    }

    /**
     * Repeats follow the same suppression and posting rules as presses.
     */
    boolean keyRepeated(final int keyCode) {
        if (fCanvasPeer.fIsGameCanvas && fCanvasPeer.isGameKey(keyCode)
                && fCanvasPeer.fSuppressGameKeys) {
            return true;
        }

        final int finalCode = keyCode;
        if (fCanvasPeer.fDisplay != null && fCanvasPeer.fDisplay.fEntity != null) {
            fCanvasPeer.fDisplay.fEntity.postRunnable(new Runnable() {
                public void run() {
                    try {
                        fCanvas.keyRepeated(finalCode);
                    } catch (Throwable t) {
                        t.printStackTrace();
                        if (t instanceof NoClassDefFoundError) {
                            MidletSuiteLauncher.getDefault()
                                    .notifyMidletShutdown(fCanvasPeer.fDisplay.fEntity, t);
                        }
                    }
                }
            });
        }
        else {
            ILogger.defaultLogger.warn("fCanvas.keyRepeated skip !");
        }
        
        return true;
    }

    Runnable getRepaintRunnable()
    {
        // Each call returns a new runnable, and all of them paint this component.
        return new RepaintRunnable(this);
    }
 
    Graphics getGraphics() {
        return fGraphics;
    }

    void dispose() {
        super.dispose();
        // Only the first dispose clears the Graphics object and triggers the cleanup of
        // unreferenced instances; a second call skips both.
        if (fGraphics != null) {
            fGraphics = null;
            Graphics.disposeUnreferencedInstances();
        }
    }

    class RepaintRunnable implements Runnable {
        Component fComponent;
        RepaintRunnable(Component component)
        {
            fComponent = component;
        }
        
        public void run()
        {
            // The outer lock serialises whole paints. The inner lock is held only while the dirty
            // rectangle is copied and cleared, so repaint requests made during painting start a
            // fresh dirty region.
            synchronized (fEntityRepaintLock) {
                int x, y, w, h;

                synchronized (fRepaintLock) {
                    if (!fDirty)
                        return;

                    x = fDirtyX;
                    y = fDirtyY;
                    w = fDirtyW;
                    h = fDirtyH;
                    fDirty = false;
                }

                // If the canvas is not shown or there is no flush runnable, the dirty region has
                // already been cleared and that area is not painted by this run. Setting
                // fCanvasFlushNeeded tells the flush step that there is new content.
                if (isShown() && fEntity.fCanvasFlushRunnable != null) {
                    Graphics g = getGraphics();
                    g.activate();
                    setOriginAndClip(g, x, y, w, h);
                    paint(g);
                    fEntity.fCanvasFlushNeeded = true;
                }
            }
        }
    }
}
