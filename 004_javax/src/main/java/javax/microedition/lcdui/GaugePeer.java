/*
 * Draws a Gauge item and turns key, pointer and traversal input into value changes. Static layout
 * constants come from the default font height, the gauge border sizes and the display width. paint
 * takes one of three paths: an hourglass frame for continuous indefinite gauges, a sliding image
 * for incremental indefinite gauges, or a rounded bar, which interactive gauges flank with minus
 * and plus arrows. A GaugeThread ticks every 300 ms under Device.gDisplayableLock. Each tick
 * either advances the hourglass frame or steps the value for a held arrow. Pointer drags suspend
 * and resume the thread, and release, dispose or update stop it. The images are static, shared by
 * every peer, and loaded lazily once through a MemoryController.
 */
package javax.microedition.lcdui;

import com.ibm.ive.midp.Device;
import com.ibm.ive.midp.ams.server.AmsApplication;
import com.ibm.oti.lang.MemoryController;
import com.ibm.oti.lang.Returnable;

class GaugePeer extends Component {

    /**
     * Constants for drawing the gauge and the item
     */
    static final int GAUGE_ITEM_HEIGHT = Math.max(17, (Font.getDefaultFont()._getHeight() + 1) / 2 * 2 - 1);
    /**
     * Border sizes come from gBorder for the gauge item type, and the constants below build on
     * them. GAUGE_ITEM_HEIGHT is the largest odd number not above the default font height, but
     * never less than 17: a font height of 20 gives (21/2)*2-1 = 19, and a height of 16 gives 15,
     * which is raised to 17.
     */
    static final int BORDER_WIDTH = gBorder.getWidth(Item.TYPE_GAUGE);
    static final int BORDER_HEIGHT = gBorder.getHeight(Item.TYPE_GAUGE);
    static final int TOTAL_BORDER_WIDTH = 2 * BORDER_WIDTH;
    static final int TOTAL_BORDER_HEIGHT = 2 * BORDER_HEIGHT;
    /**
     * Continuous gauges are twice as tall so the hourglass frames fit, see getMinimumHeight.
     */
    static final int CONTINUOUS_GAUGE_ITEM_HEIGHT = 2 * GAUGE_ITEM_HEIGHT;
    static final int GAUGE_ITEM_WIDTH = Device.getDisplayWidth() / 2;
    /**
     * Arrows are square: paint uses ARROW_WIDTH for both their width and their height, which is
     * the item height minus both borders.
     */
    static final int ARROW_WIDTH = GAUGE_ITEM_HEIGHT - TOTAL_BORDER_WIDTH;
    static final int GAUGE_HEIGHT = GAUGE_ITEM_HEIGHT - TOTAL_BORDER_HEIGHT;
    static final int GAUGE_WTDTH = GAUGE_ITEM_WIDTH - TOTAL_BORDER_WIDTH;
    static final int GAUGE_VALUE_HEIGHT = GAUGE_HEIGHT - 2;
    /**
     * The bar starts after both borders and the left arrow, so it sits between the two arrows.
     */
    static final int GAUGE_X = TOTAL_BORDER_WIDTH + ARROW_WIDTH;
    static final int NON_INTERACTIVE_GAUGE_X = BORDER_WIDTH;
    static final int GAUGE_VALUE_X = GAUGE_X + 1;
    static final int GAUGE_Y = BORDER_HEIGHT;
    static final int GAUGE_VALUE_Y = GAUGE_Y + 1;
    static final int ARROW_X = GAUGE_X - BORDER_WIDTH; 
    static final int V_MIDPOINT= GAUGE_Y + GAUGE_HEIGHT / 2;
    static final int ARROW_BOTTOM  = GAUGE_Y + GAUGE_HEIGHT - 1;
    static final int GAUGE_BACKGROUND_RGB = 0x00e5e5e5;
    static final int GAUGE_FOREGROUND_RGB = 0x00b0b0ff;

    /**
     * Number of animation steps used when an incremental indefinite gauge
     * is being updated by the MIDlet.
     */
    static final int MAX_INCREMENTAL_ANIMATION_STATE = 10;

    /**
     * Hourglass animation images.
     */
    static Image[] gHourglassImages; 
    /**
     * Shared by all peers and loaded at most once by loadIncrementalGaugeImage; it stays null if
     * loading fails.
     */
    static Image gGaugeImage = null; 
    /**
     * These flags make each loader run only once per class, whether or not the load succeeds;
     * paint checks gHourglassLoaded before drawing.
     */
    static boolean gHourglassLoadAttempted = false;
    static boolean gHourglassLoaded = false;
    static boolean gGaugeImageLoadAttempted = false;
    /**
     * Static, taken from the first hourglass frame; getGaugeX and getGaugeY use these sizes to
     * place the frame.
     */
    static int fHourGlassImageHeight;
    static int fHourGlassImageWidth;
    static final String INCREMENTAL_GAUGE_FILE = "images/gauge.png";
    static final String CONTINUOUS_GAUGE_FILE  = "images/hourglass";
    
    /**
     * Member variables
     */
    int fGaugeWidth = 0;
    /**
     * Width of the highlight border; sizeChanged sets it to the full item width.
     */
    int fHighlightBoxWidth = 0;
    /**
     * Pixel width of the filled part of the bar, computed by setGaugeValueWidth from the value,
     * the maximum and the current width.
     */
    int fGaugeValueWidth = 0; 
    /**
     * X of the right arrow, derived in sizeChanged and read by paint.
     */
    int fArrow2X = 0;
    /**
     * Value at the moment of a pointer press; drag and release compare against it to decide
     * whether to call notifyStateChanged.
     */
    int fOldGaugeValue;
    /**
     * Cycles 0..9 through incrementAnimationState and sets how far paint slides the incremental
     * gauge image.
     */
    int fIncrementalAnimationState = 0;
    /**
     * Index of the hourglass frame, 0..3, advanced by GaugeThread.
     */
    int fContinuousAnimationState = 0;
    Gauge fGauge;
    GaugeThread fGaugeThread;
    boolean fHighlighted = false;
    /**
     * Remember which arrow started the repeating thread, so dragging back onto that arrow resumes
     * it.
     */
    boolean fLeftPressed = false;
    boolean fRightPressed = false;
    

    /**
     * Values used to calculate the position of various hourglass components.
     */
    int fHourglassX;
    static final int HOURGLASS_Y = 2 + BORDER_HEIGHT;
    int fHourglassW;
    int fHourglassH;
    int fHourglassX1;
    int fHourglassX2;
    int fHourglassX3;
    int fHourglassX4;
    int fHourglass5;
    int fHourglassX6;
    int fHourglassY1;
    int fHourglassY15;
    int fHourglassY2;
    int fHourglassY3;
    int fHourglassY4;
    int fHourglassY45;
    int fHourglassY5;
    int fHourglassY6;
        
    /**
     * Constructs the peer for the <code>Gauge</code> and creates the 
     * resources associated with it.
     */
    GaugePeer(Composite parent, Gauge gauge) {
        super(parent);
        fGauge = gauge;
        // Link back from the Gauge to its peer; dispose clears it.
        fGauge.fPeer = this;

        // A gauge that is already running continuously starts animating at once; the direction
        // argument only matters for arrow repeating.
        if (isContinuousRunning()) {
            startGaugeThread(false);
        }            
    }

    /**
     * 
     * Disposes this peer.
     *
     */
    void dispose() {
        super.dispose();
        // Stopping the thread ends its repaint ticks on a disposed peer.
        stopGaugeThread();
        fGauge.fPeer = null;        
    }

    /**
     * 
     * Starts the gauge thread that animates the gauge. This either
     * animates the hourglass or increments/decrements the gauge's value.
     *
     * @param direction The direction of the gauge (true=up)
     */
    void startGaugeThread(boolean direction) {
        fGaugeThread = new GaugeThread(this, direction);
        fGaugeThread.start();
    }

    /**
     * 
     * Stops the gauge thread that animates the gauge.
     *
     */
    void stopGaugeThread() {
        if (fGaugeThread != null) {
            // The flag is set and notify is called under the thread's monitor, so a thread parked
            // in its suspend wait wakes, sees fRunning false and exits. Clearing the field lets
            // update or a later press start a fresh thread.
            synchronized (fGaugeThread) {
                fGaugeThread.fRunning = false;
                fGaugeThread.notify();
                fGaugeThread = null;
            }
        }
    }

    /**
     * 
     * Pauses the gauge thread that animates the gauge.
     *
     */
    void suspendGaugeThread() {
        if (fGaugeThread != null) {
            // Only sets a flag. The thread sees it after its current sleep and parks in wait until
            // resumeGaugeThread notifies it.
            fGaugeThread.fSuspended = true;
        }        
    }

    /**
     * Resumes the gauge thread that animates the gauge.
     * 
     */
    void resumeGaugeThread() {
        if ((fGaugeThread != null) && (fGaugeThread.fSuspended)) {
            fGaugeThread.fSuspended = false;
            // notify must hold the same monitor that GaugeThread.run waits on.
            synchronized (fGaugeThread) {            
                fGaugeThread.notify();
            }
        }
    }

    /**
     * 
     * Handles a change of the gauge's maximum value. If the gauge is not
     * indefinite the gauge thread is stopped and the value width recomputed.
     *
     * @param newMax the new maximum value
     */
    void newMaxValue(int newMax) {
        // For a definite gauge, any arrow repeating is stopped and the filled width is rescaled to
        // the new maximum.
        if (!indefiniteGaugeStylesApply()) {
            stopGaugeThread();
            setGaugeValueWidth();                        
        }
        repaint();
    }
    
    /**
     * Increments the animation state.
     */
    void incrementAnimationState() {
        fIncrementalAnimationState += 1;
        // Wraps at 10, so the state runs 0..9 and the slide offset in paint never reaches the full
        // width.
        if (fIncrementalAnimationState >= MAX_INCREMENTAL_ANIMATION_STATE) {
            fIncrementalAnimationState = 0;
        }
    }

    void sizeChanged(int w, int h) {
        // The bar width leaves out both borders and GAUGE_X on each side for the arrows. For
        // example, with BORDER_WIDTH 2 and GAUGE_ITEM_HEIGHT 17, GAUGE_X is 4+13 = 17, so an item
        // 120 wide gives 120-4-34 = 82.
        fGaugeWidth = fWidth - TOTAL_BORDER_WIDTH - (2 * GAUGE_X);
        fHighlightBoxWidth = fWidth;

        // pre-compute values used inside paint method but also referenced elsewhere.
        fArrow2X = GAUGE_X + fGaugeWidth + BORDER_WIDTH - 1;
        // Must follow the fGaugeWidth update, because the value width is derived from it.
        setGaugeValueWidth();
        recalculateHourglassValues();
    }

    /**
     * Sets the width of the portion of the gauge that show the value.
     */
    void setGaugeValueWidth() {
        // An indefinite gauge fills the whole bar, keeping one pixel clear on each side.
        if (fGauge.fMax == Gauge.INDEFINITE) {
            fGaugeValueWidth = fGaugeWidth - 2;
        } else {
            if (fGauge.fInteractive) {
                // Multiplying in long keeps value times width from overflowing int. For example,
                // value 3, max 10 and fGaugeWidth 82 give 3*80/10 = 24.
                fGaugeValueWidth = (int)(((long) fGauge.fValue * (fGaugeWidth - 2)) / fGauge.fMax);
            } else {
                // A non-interactive bar has no arrows, so it scales to the full inner width, less
                // the inset on both sides and one pixel.
                fGaugeValueWidth = (int)(((long)fGauge.fValue * (fWidth - TOTAL_BORDER_WIDTH - (NON_INTERACTIVE_GAUGE_X * 2) - 1)) / fGauge.fMax);
            }
        }
    }
    
    /**
     * 
     * @param useHourglass whether the size of the hourglass image is used
     * @return the position of the gauge in the Y axis.
     */
    int getGaugeY(boolean useHourglass) {
        // With the default layout or VCENTER the gauge is centred vertically: fHeight 40, size 13
        // and borders of 2 give (40-13-4)/2+2 = 13. Any BOTTOM bit puts it against the bottom
        // border; otherwise it sits at the top border.
        int size = useHourglass ? fHourGlassImageHeight : GAUGE_HEIGHT;
        if (fGauge.fLayout == Item.LAYOUT_DEFAULT || (fGauge.fLayout & Item.LAYOUT_VCENTER) == Item.LAYOUT_VCENTER) {
            return ((fHeight - size - TOTAL_BORDER_HEIGHT) / 2) + GAUGE_Y;
        } else if ((fGauge.fLayout & Item.LAYOUT_BOTTOM) > 0) {
            return fHeight -  size - BORDER_HEIGHT;
        }
        return BORDER_HEIGHT;
    }
    
    /**
     * 
     * @param useHourglass whether the size of the hourglass image is used
     * @return the position of the gauge in the X axis.
     */
    int getGaugeX(boolean useHourglass) {
        // Same rule horizontally, using CENTER and RIGHT. The centred case subtracts ARROW_WIDTH
        // from GAUGE_X, because the width being centred already leaves out the arrow.
        int size = useHourglass ? fHourGlassImageWidth : GAUGE_WTDTH;
        if (fGauge.fLayout == Item.LAYOUT_DEFAULT || (fGauge.fLayout & Item.LAYOUT_CENTER) == Item.LAYOUT_CENTER) {
            return ((fWidth - size - TOTAL_BORDER_WIDTH) / 2) + GAUGE_X - ARROW_WIDTH;
        } else if ((fGauge.fLayout & Item.LAYOUT_RIGHT) > 0) {
            return fWidth - size - BORDER_WIDTH;                
        }
        return BORDER_WIDTH;
    }
    

    protected void paint(Graphics g) {
        // The whole item area is cleared first, because each path below draws only part of it.
        g.setColor(DisplayPeer.COLOR_DISPLAYABLE_BACKGROUND_RGB);
        g.fillRect(0, 0, fWidth, fHeight);

        if (fHighlighted) {
            // fHighlighted is set by traverse when the gauge takes focus in a Form and cleared by
            // traverseOut.
            paintBorder(g, true, 0, 0, fHighlightBoxWidth - 1, fHeight - 1);
        }
        g.setColor(DisplayPeer.COLOR_FOREGROUND_RGB);

        if (indefiniteGaugeStylesApply()) {
            if (isContinuous()) {
                loadHourglassImages();
                if (gHourglassLoaded) {
                    // Only four frames exist, so any other state draws nothing; if the frames
                    // failed to load, nothing is drawn either.
                    if (fContinuousAnimationState < 4) {
                        g.drawImage(gHourglassImages[fContinuousAnimationState], getGaugeX(true), getGaugeY(true), 0);
                    }
                }
            } else {
                loadIncrementalGaugeImage();
                if (gGaugeImage != null) {
                    // animation factor
                    int animationFactor = (fGauge.fValue == Gauge.INCREMENTAL_UPDATING) ? ((fWidth - TOTAL_BORDER_WIDTH) * fIncrementalAnimationState)/ MAX_INCREMENTAL_ANIMATION_STATE : 0;
                    
                    // gauge image width
                    int gaugeImageWidth = gGaugeImage._getWidth();
                    // While the value is INCREMENTAL_UPDATING the image slides right by a tenth of
                    // the inner width per state: an inner width of 116 at state 3 gives 116*3/10 =
                    // 34. Any other value keeps it at the left edge.
                    int gaugeImageHeight = gGaugeImage.getHeight();
                    int y = getGaugeY(false);
                    
                    // update the clip
                    g.setClip(BORDER_WIDTH + BORDER_WIDTH, y, fWidth - TOTAL_BORDER_WIDTH - TOTAL_BORDER_WIDTH, gaugeImageHeight);
                    
                    // draw the gauge image
                    int imageX = BORDER_WIDTH + BORDER_WIDTH + animationFactor;
                    // The clip set just above keeps the slid image inside the inner box, so its
                    // part past the right edge is cut off.
                    g.drawImage(gGaugeImage, imageX, y, 0);
                    
                    // draw the left square (of the value)
                    g.setColor(GAUGE_FOREGROUND_RGB);
                    // Fills the gap to the left of the image, which is exactly animationFactor
                    // wide.
                    g.fillRect(imageX - animationFactor, y, animationFactor, gaugeImageHeight);
                    
                    // draw the right square (of the remaining value)
                    g.setColor(GAUGE_BACKGROUND_RGB);
                    int x = imageX + gaugeImageWidth;
                    // Fills the rest of the inner width to the right of the image.
                    int w = fWidth - (TOTAL_BORDER_WIDTH + TOTAL_BORDER_WIDTH + animationFactor + gaugeImageWidth);
                    g.fillRect(x, y, w, gaugeImageHeight);
                    
                    // draw the border
                    g.setColor(DisplayPeer.COLOR_DISPLAYABLE_BORDER_RGB);
                    // The outline is drawn last so the fills do not cover it.
                    g.drawRect( BORDER_WIDTH + BORDER_WIDTH, y, fWidth - TOTAL_BORDER_WIDTH - TOTAL_BORDER_WIDTH - 1, gaugeImageHeight - 1);
                }
            }
        } else {
            // Definite, or interactive indefinite, gauges are drawn as a rounded bar.
            g.setColor(GAUGE_BACKGROUND_RGB);

            // a value narrower than 4 pixels is not drawn
            int y = getGaugeY(false);
            if (fGauge.fInteractive) {
                // The exact ratio is computed in double. Value 1 of 50 on an 82-pixel bar is 1.64
                // pixels, so the stored fGaugeValueWidth is zeroed until setGaugeValueWidth runs
                // again.
                if (((double) fGauge.fValue / fGauge.fMax) * fGaugeWidth < 4) {
                    fGaugeValueWidth = 0;
                }

                int gaugeX = BORDER_WIDTH + GAUGE_X;
                // Drawn in three layers: background track, filled value, then the outline on top.
                g._fillRoundRect(gaugeX + 1, y, fGaugeWidth - 2, GAUGE_HEIGHT, GAUGE_HEIGHT, GAUGE_HEIGHT);
                g.setColor(GAUGE_FOREGROUND_RGB);
                g._fillRoundRect(gaugeX + 1, y, fGaugeValueWidth, GAUGE_HEIGHT, GAUGE_HEIGHT, GAUGE_HEIGHT);
                g.setColor(DisplayPeer.COLOR_DISPLAYABLE_BORDER_RGB);
                g._drawRoundRect(gaugeX, y, fGaugeWidth - 1, GAUGE_HEIGHT - 1, GAUGE_HEIGHT, GAUGE_HEIGHT);

                // left arrow
                int arrowX = BORDER_WIDTH + ARROW_X - ARROW_WIDTH;
                // Left arrow: a rounded square with a horizontal minus stroke through its middle.
                g._drawRoundRect(arrowX, y, ARROW_WIDTH - 1, ARROW_WIDTH - 1 , ARROW_WIDTH - 1, ARROW_WIDTH - 1);
                g.drawLine(arrowX + 2, y + (ARROW_WIDTH / 2), arrowX + ARROW_WIDTH - 3, y + (ARROW_WIDTH / 2));
    
                // right arrow
                arrowX = fArrow2X + BORDER_WIDTH;
                g._drawRoundRect(arrowX + 1, y, ARROW_WIDTH - 1, ARROW_WIDTH - 1, ARROW_WIDTH - 1, ARROW_WIDTH - 1);
                g.drawLine(arrowX + 3, y + (ARROW_WIDTH / 2), arrowX + ARROW_WIDTH - 2, y + (ARROW_WIDTH / 2));
                g.drawLine(arrowX + (ARROW_WIDTH / 2) + 1, y + 2, arrowX + (ARROW_WIDTH / 2) + 1, y + (ARROW_WIDTH - 3));
            } else {
                // Without arrows the track spans the whole width inside the borders on both sides.
                int x = BORDER_WIDTH + BORDER_WIDTH;
                int w = fWidth - TOTAL_BORDER_WIDTH - TOTAL_BORDER_WIDTH;
                int h = GAUGE_HEIGHT - 1;
                
                g._fillRoundRect(x, y, w, h, GAUGE_HEIGHT, GAUGE_HEIGHT);
                g.setColor(GAUGE_FOREGROUND_RGB);
                
                x = BORDER_WIDTH + NON_INTERACTIVE_GAUGE_X;
                h = GAUGE_VALUE_HEIGHT;
                // The value fill sits one pixel lower and is two pixels shorter than the track, so
                // the outline stays visible around it.
                g._fillRoundRect(x, y + 1, fGaugeValueWidth, h, h, GAUGE_HEIGHT);
                
                g.setColor(DisplayPeer.COLOR_DISPLAYABLE_BORDER_RGB);
                g._drawRoundRect(x - 1, y, w + 1, h + 1, GAUGE_HEIGHT, GAUGE_HEIGHT);
            }
        }
    }

    
    
    /**
     * Recalculate values used to draw the hourglass.
     */
    void recalculateHourglassValues() {
        // The hourglass is a square four pixels smaller than the continuous item height, centred
        // horizontally. Its points lie at sixths, quarters, thirds and halves: with
        // GAUGE_ITEM_HEIGHT 17 and fWidth 120 it is 30 wide at X 45, giving X1..X6 of 50, 55, 60,
        // 65, 70 and 75.
        fHourglassW = CONTINUOUS_GAUGE_ITEM_HEIGHT - 4;
        fHourglassH = fHourglassW;
        fHourglassX = (fWidth - fHourglassW) / 2;
        fHourglassX1 = fHourglassX + (fHourglassW / 6);
        fHourglassX2 = fHourglassX + (fHourglassW / 3);
        fHourglassX3 = fHourglassX + (fHourglassW / 2);
        fHourglassX4 = fHourglassX + ((fHourglassW * 2) / 3);
        fHourglass5 = fHourglassX + ((fHourglassW * 5) / 6);
        fHourglassX6 = fHourglassX + fHourglassW;
        fHourglassY1 = HOURGLASS_Y + (fHourglassH / 6);
        fHourglassY15 = HOURGLASS_Y + (fHourglassH / 4);
        fHourglassY2 = HOURGLASS_Y + (fHourglassH / 3);
        fHourglassY3 = HOURGLASS_Y + (fHourglassH / 2);
        fHourglassY4 = HOURGLASS_Y + ((fHourglassH * 2) / 3);
        fHourglassY45 = HOURGLASS_Y + ((fHourglassH * 3) / 4);
        fHourglassY5 = HOURGLASS_Y + ((fHourglassH * 5) / 6);
        fHourglassY6 = HOURGLASS_Y + fHourglassH;
    }

    /**
     * 
     * @return whether the gauge styles are indefinite
     */
    boolean indefiniteGaugeStylesApply() {
        // Indefinite styles apply only to non-interactive gauges whose maximum is INDEFINITE.
        if (fGauge.fMax == Gauge.INDEFINITE && !fGauge.fInteractive) {
            return true;
        }
        return false;
    }

    /**
     * 
     * @return whether the indefinite gauge is Continuous
     */
    boolean isContinuous() {
    	// Checks only the value, so callers pair it with indefiniteGaugeStylesApply.
    	if (fGauge.fValue == Gauge.CONTINUOUS_IDLE || fGauge.fValue == Gauge.CONTINUOUS_RUNNING) {
    		return true;
    	}
    	return false;
    }

    /**
     * 
     * @return whether the gauge is a running continuous indefinite gauge
     */
    boolean isContinuousRunning() {
    	if (indefiniteGaugeStylesApply() && fGauge.fValue == Gauge.CONTINUOUS_RUNNING) {
    		return true;
    	}
    	return false;
    }

    int getMinimumHeight() {
        // Continuous indefinite gauges need the doubled height for the hourglass.
        if (indefiniteGaugeStylesApply() && isContinuous()) { 
            return CONTINUOUS_GAUGE_ITEM_HEIGHT;
        }
        return GAUGE_ITEM_HEIGHT;
    }

    int getMinimumWidth() {
        // Half the display width plus both borders.
        return GAUGE_ITEM_WIDTH + TOTAL_BORDER_WIDTH;
    }

    boolean keyPressed(int key) {
        // Returning false leaves keys on a non-interactive gauge unhandled here.
        if (!fGauge.fInteractive) {
            return false;
        }
        int oldValue = fGauge.fValue;
        // Game actions LEFT and RIGHT step the value by one; any other key is consumed without
        // changing it.
        switch (CustomItemPeer.getGameAction(key)) {
            case Canvas.LEFT: {
                fGauge._setValue(fGauge.fValue - 1);
                break;
            }

            case Canvas.RIGHT: {
                fGauge._setValue(fGauge.fValue + 1);
                break;
            }

            default: {
                return true;
            }
        }
        // Listeners are notified only when the value actually changed.
        if (fGauge.fValue != oldValue) {
            fGauge.notifyStateChanged();
        }
        
        return true;
    }

    boolean keyRepeated(int key) {
        // Each repeat steps the value once more, as a press does.
        return keyPressed(key);
    }

    boolean pointerPressed(int x, int y) {
        if (fGauge.fInteractive) {        
            // Snapshot of the value for later comparison in pointerDragged and pointerReleased.
            fOldGaugeValue = fGauge.fValue;
            // An arrow press steps the value once at once, and the thread then repeats the step
            // every 300 ms until the pointer is released.
            if (isInLeftArrowField(x, y)) {
                decrementGaugeValue();
                fLeftPressed = true;
                startGaugeThread(false);
            } else if (isInRightArrowField(x, y)) {
                incrementGaugeValue();
                fRightPressed = true;
                startGaugeThread(true);
            } else if (handleOnGaugePress(x, y)) {
                if (fGauge.fValue != fOldGaugeValue) {
                    fGauge.notifyStateChanged();
                }
            }
        }
        return true;
    }

    boolean pointerDragged(int x, int y) {
        if (fGauge.fInteractive) {
            // Dragging back onto the arrow that started repeating resumes it, and dragging onto
            // the bar sets the value. Dragging anywhere else only pauses the thread, so coming
            // back resumes it. fOldGaugeValue is not refreshed, so each drag is compared against
            // the value at press time.
            if (((fLeftPressed) && isInLeftArrowField(x, y)) || ((fRightPressed) && isInRightArrowField(x, y))) {
                resumeGaugeThread();
            } else if (handleOnGaugePress(x, y)) {
                if (fGauge.fValue != fOldGaugeValue) {
                    fGauge.notifyStateChanged();
                }
            } else {
                if (fGaugeThread != null) {
                    suspendGaugeThread();
                }
            }
        }
        return true;
    }

    boolean pointerReleased(int x, int y) {
        if (fGauge.fInteractive) {
	        // Only arrow presses create a thread, so this runs only after an arrow press. It sends
	        // one notification for the net change since the press.
	        if (fGaugeThread != null) {
	            stopGaugeThread();
	            fRightPressed = false;
	            fLeftPressed = false;
                if (fGauge.fValue != fOldGaugeValue) {
                    fGauge.notifyStateChanged();
                }
	        }
        }
        return true;
    }

    /**
     * Sets the gauge's value from a pointer position on the gauge bar.
     * 
     * @return true if the pointer is on the gauge bar
     */
    boolean handleOnGaugePress(int x, int y) {
        // The hit area runs from the inner edge of the left arrow to the inner edge of the right
        // arrow, over the full height inside the borders.
        int xStart = BORDER_WIDTH + BORDER_WIDTH + ARROW_WIDTH;
        int xEnd = fWidth - BORDER_WIDTH - ARROW_WIDTH - BORDER_WIDTH;
        int yStart = BORDER_HEIGHT;
        int yEnd = fHeight - BORDER_HEIGHT;

        if (x <= xEnd && x >= xStart && y >= yStart && y <= yEnd) {
            // Half a value step in pixels, used for rounding: a span of 86 with max 10 gives 8/2 =
            // 4.
            int approximateFactor = ((xEnd - xStart) / fGauge.fMax) / 2; 
            double newValue = 0;
            // A point at or past the end of the bar selects the maximum.
            if (x >= BORDER_WIDTH + GAUGE_X + fGaugeWidth) {
                newValue = fGauge.fMax;
            } else {
                // Example: x 60, BORDER_WIDTH 2, GAUGE_X 17, bar 82 and max 10 give
                // 10*(60+4-19)/82 = 5.49, which is truncated to 5.
                newValue = fGauge.fMax * ((double) (x + approximateFactor - (BORDER_WIDTH + GAUGE_X)) / fGaugeWidth); 
            }
            fGauge._setValue((int) newValue);
            return true;
        }

        return false;
    }


    /**
     * Determines if the pointer is on the right arrow.
     * 
     * @param x coordinate of pointer
     * @param y coordinate of pointer
     * @return true if pointer is in the field
     */
    boolean isInRightArrowField(int x, int y) {
        // Only x is tested: the band one ARROW_WIDTH wide inside the right double border.
        if (x >= fWidth - BORDER_WIDTH - ARROW_WIDTH - BORDER_WIDTH && x < fWidth - BORDER_WIDTH - BORDER_WIDTH) {
            return true;
        }
        return false;
    }

    /**
     * Determines if the pointer is on the left arrow.
     * 
     * @param x coordinate of pointer
     * @param y coordinate of pointer
     * @return true if pointer is in the field
     */
    boolean isInLeftArrowField(int x, int y) {
        // Only x is tested: the band one ARROW_WIDTH wide after the left double border.
        if (x >= BORDER_WIDTH + BORDER_WIDTH && x < BORDER_WIDTH + BORDER_WIDTH + ARROW_WIDTH) {
            return true;
        }
        return false;
    }

    /**
     * Increments the gauge's value
     */
    void incrementGaugeValue() {
        fGauge._setValue(fGauge.fValue + 1);
    }

    /**
     * Decrements the gauge's value
     */
    void decrementGaugeValue() {
        fGauge._setValue(fGauge.fValue - 1);
    }

    boolean traverse(int dir, int w, int h, int[] visRect_inout, int type, int scrollIncrement) {
        // The whole item is always reported as the visible rectangle.
        visRect_inout[0] = 0;
        visRect_inout[1] = 0;
        visRect_inout[2] = w;
        visRect_inout[3] = h;

        // if the Gauge doesn't have focus it takes it
        if (!hasFocus()) {
            // highlight only when shown in a Form
            if (fParent.getDisplayable().getDisplayableType() == Displayable.TYPE_FORM) {
                // The highlight is set only when the parent displayable is a Form; either way the
                // first traversal just takes focus.
                fHighlighted = true;
                repaint();
            }
            return true;
        }

        // Once the gauge is focused, LEFT and RIGHT traversal pass a fixed key code to keyPressed
        // and keep focus. Other directions, or a non-interactive gauge, return false so focus can
        // leave.
        if(fGauge.fInteractive){
            switch (dir) {
                case Canvas.LEFT: {
                    keyPressed(-3);
                    return true;
                }

                case Canvas.RIGHT: {
                    keyPressed(-4);
                    return true;
                }
            }
        }
        return false;
    }


    void traverseOut() {
        // The highlight is cleared before the base traversal-out handling runs.
        fHighlighted = false;
        super.traverseOut();
    }


    int getPreferredWidth() {
        // Starts from the content component's width. If a label is present, its width and a
        // 3-pixel gap are subtracted, but only when the result still exceeds the minimum width.
        int freshWidth = getWindow().fContentComponent.fWidth;
        ItemComponent ic = (ItemComponent) fParent;
        if (ic.fLabelComponent != null) {
            int guessWidth = (freshWidth - ic.fLabelComponent.fWidth - 3);
            if (guessWidth > getMinimumWidth()) {
                freshWidth = guessWidth;  
            }
        }
        return freshWidth;
    }

    int getType() {
    	return Item.TYPE_GAUGE;
    }

    boolean isEditable(){
    	return fGauge.fInteractive;
    }


    /**
     * Loads the hourglass animation images.
     */
    static void loadHourglassImages() {

        // Tried once per class lifetime; a failure leaves gHourglassLoaded false, and paint then
        // draws no hourglass.
        if (!gHourglassLoadAttempted) {
            gHourglassLoadAttempted = true;

            gHourglassImages = new Image[4];
            int i = 0;
            try {
                // load the image.
                Returnable loadMethod = new Returnable() {
                    public Object run() throws Exception {                          
                        for (int j = 0; j < gHourglassImages.length; j++) {
                            // Frames are numbered 1 to 4, appended to the base path with a .png
                            // suffix.
                            gHourglassImages[j] = Image.createImage(CONTINUOUS_GAUGE_FILE + (j + 1) + ".png");
                        }   
                        return null;
                    }
                };                    
             
                MemoryController controller = null;
                if (Device.isRunningInMultiMidletMode()) {
                    controller = AmsApplication.getDefault().getMemoryController();
                } else {
                    controller = MemoryController.getCurrentMemoryController();
                }
                controller.run(loadMethod);                
                // Placement uses the first frame's size for every frame.
                fHourGlassImageHeight = gHourglassImages[0].getHeight();
                fHourGlassImageWidth = gHourglassImages[0].getWidth();
                gHourglassLoaded = true;
            } catch (Exception e) {
                //loading failed;
                for (int j = 0; j < i; j++) {
                    gHourglassImages[j] = null;
                }
            }            
        }
    }

    /**
     * Loads the image of the incremental indefinite gauge.
     */
    static void loadIncrementalGaugeImage() {

        if (!gGaugeImageLoadAttempted) {
            gGaugeImageLoadAttempted = true;
            try {
                // load the image.
                Returnable loadMethod = new Returnable() {
                    public Object run() throws Exception {
                        return Image.createImage(INCREMENTAL_GAUGE_FILE);
                    }
                };                    
             
                MemoryController controller = null;
                if (Device.isRunningInMultiMidletMode()) {
                    controller = AmsApplication.getDefault().getMemoryController();
                } else {
                    controller = MemoryController.getCurrentMemoryController();
                }                    
                // If loading throws, gGaugeImage stays null and paint skips the incremental image.
                gGaugeImage = (Image) controller.run(loadMethod);                
            } catch (Exception e) {
                //loading failed
            }            
        }
    }

    void update() {
        int i = fGauge.fValue;
        if (indefiniteGaugeStylesApply()) {
            // A running continuous gauge gets a thread only if none is running; any other
            // indefinite value stops the animation.
            if (i == Gauge.CONTINUOUS_RUNNING) {
                if (fGaugeThread == null || !fGaugeThread.fRunning) {
                    startGaugeThread(false);
                }
            } else {
                stopGaugeThread();
            }
        } else {
            // For definite gauges, only the filled width needs recomputing.
            setGaugeValueWidth();
        }

        // If the new state needs more height than the item has, for example when it switches to
        // continuous, a relayout is requested; otherwise a repaint is enough.
        if (getMinimumHeight() > fHeight) {
            invalidate();
        } else {
            repaint();
        }
    }

    /**
     * Manages the animation process in threads.
     */
    static class GaugeThread extends Thread {
        /**
         * Flags shared with the UI thread: fRunning ends the loop and fSuspended parks it.
         * fDirection chooses between incrementing and decrementing.
         */
        boolean fRunning;
        boolean fSuspended;
        boolean fDirection;
        final GaugePeer gaugePeer;

        public GaugeThread(GaugePeer gp, boolean direction) {
            gaugePeer = gp;
            fRunning = true;
            fSuspended = false;
            fDirection = direction;
        }

        public void run() {
            while (fRunning) {
                try {
                    while (!fSuspended) {
                        // Each tick waits 300 ms, then works under Device.gDisplayableLock so its
                        // changes do not interleave with other display work.
                        Thread.sleep(300);
                        synchronized (Device.gDisplayableLock) {
                            // Rechecked after the sleep, because stopGaugeThread may have run
                            // meanwhile.
                            if (!fRunning) {
                                return;
                            }

                            // A suspension seen here leaves the tick loop for the wait below.
                            if (this.fSuspended) {
                                // wait until resumed
                                break;
                            }

                            // The mode is chosen on every tick: a running continuous gauge
                            // advances its frame 0..3, otherwise the value is stepped as for a
                            // held arrow.
                            if (gaugePeer.isContinuousRunning()) {
                                // Advance the hourglass frame.
                                gaugePeer.fContinuousAnimationState += 1;
                                if (gaugePeer.fContinuousAnimationState >= 4) {
                                    gaugePeer.fContinuousAnimationState = 0;
                                }                     
                                gaugePeer.repaint();                                    
                            } else {
                                if (fDirection) {
                                    gaugePeer.incrementGaugeValue();
                                } else {
                                    gaugePeer.decrementGaugeValue();
                                }
                            }
                        }
                    }

                    // Parks on the thread's own monitor until resumeGaugeThread or stopGaugeThread
                    // notifies it. An interrupt is ignored and the outer loop rechecks fRunning.
                    synchronized (this) {
                        while (fRunning && fSuspended) {
                            wait();
                        }
                    }
                } catch (InterruptedException e) {
                }
            }
        }
    }
}
