/*
 * A UI component that draws a Ticker's text scrolling from right to left. An Animator calls run
 * repeatedly, and each call moves the shared fTicker.fScrollOffset 5 pixels left. Once the whole
 * text has passed the left edge, run restarts it at the right edge. update links the component to
 * the displayable's Ticker in both directions and starts the animation, or it hides the component
 * and unlinks it when there is no ticker or the parent is a full-screen canvas.
 */
package javax.microedition.lcdui;

class TickerPeer extends Component implements Runnable {

    final static int V_PADDING = 2;
    final static int SCROLL_INCREMENT = 5;

    final static int TOTAL_V_PADDING = 2 * V_PADDING;

    /**
     *  The minimum height of the Ticker component.
     */
    static final int TICKER_MIN_HEIGHT = gFont.getHeight() + TOTAL_V_PADDING;

    int fThreshold;
    Ticker fTicker;
    Animator fAnimator;
    String fText;

    static {
       // Runs once when the class loads and passes the fixed minimum ticker height to the native
       // side.
       TickerPeer.callSetTickerHeight(TickerPeer.TICKER_MIN_HEIGHT);
    };

    public TickerPeer(DisplayablePeer parent) {
        super(parent);
        update();
        fLayoutData |= 0x4a00;
    }

    /**
     * Called periodically by the animator to scroll the text.
     */
    public void run() {
        // For example, with fWidth 200 and a text 300 pixels wide, the threshold is -300. The
        // offset then steps 200, 195, and so on down to -305, and at that point it resets to 200.
        fTicker.fScrollOffset -= SCROLL_INCREMENT;
        /* restart if we've scrolled past the end */
        if (fTicker.fScrollOffset < fThreshold) {
            fTicker.fScrollOffset = fWidth;
        }
        repaint();
    }

    private void computeThreshold() {
        fThreshold = - (getTextWidth());
        // An offset of 0 counts as not yet placed, so the text starts at the right edge rather
        // than already half visible.
        if (fTicker.fScrollOffset == 0) {
            fTicker.fScrollOffset = fWidth;
        }
    }

    int getTextWidth() {
        return gFont.getStringWidth(fText);
    }

    void layout() {
        computeThreshold();
    }

    int getMinimumHeight() {
        return TICKER_MIN_HEIGHT;
    }

    int getMinimumWidth() {
        return 0;
    }

    void paint(Graphics g) {
        g.setColor(DisplayPeer.COLOR_TICKER_BACKGROUND_RGB);
        g.fillRect(0, 0, fWidth, fHeight);
        g.setColor(DisplayPeer.COLOR_TICKER_FOREGROUND_RGB );
        g.setFont(Component.gFont);
        g.drawStringWithTabExpansion(fText, fTicker.fScrollOffset, V_PADDING, 0);
    }

    void update() {
        DisplayablePeer parent = (DisplayablePeer) fParent;        
        // The visibility is captured before any changes, so invalidate at the end runs only when
        // show or hide actually changed fShown.
        boolean formPeerOrHasTicker = fShown;
        boolean hideMe = 
                parent.isFullScreenCanvasPeer() 
                || parent.fDisplayable.fTicker == null;
        if (hideMe) {
            hide();
            deregister();
        } else {
            fTicker = getDisplayable().fTicker;
            // This back-link lets Ticker.setString call update when the ticker text changes.
            fTicker.fPeer = this;
            fText = fTicker.getFormattedString();
            computeThreshold();
            // The animator is registered only once, so repeated updates do not add this runnable
            // again.
            if (fAnimator == null) {
                fAnimator = Animator.getAnimator(getDisplay()); 
                fAnimator.add(this);
            }
            show();
        }
        if (formPeerOrHasTicker != fShown) {
            invalidate();
        }
    }

    void deregister() {
        if (fTicker != null) {
            fTicker.fPeer = null;
        }
        if (fAnimator != null) {
            fAnimator.remove(this);
        }
        fTicker = null;
        fAnimator = null;
    }

    void dispose() {
        // Unlinking first takes this component out of the animator and clears Ticker.fPeer, so
        // later setString calls and animation ticks no longer reach a disposed component.
        deregister();
        super.dispose();
    }


    /**
     * Shows the component and the native ticker.
     */
    void show() {
        super.show();
        callNativeShow(this.getDisplayPeer().fHandle);
    }

    /**
     * Hides the component and the native ticker.
     */
    void hide() {
       super.hide();
       callNativeHide(this.getDisplayPeer().fHandle);
    }

    //call to be able to show the ticker
    native void callNativeShow(int handle);

    //call to be able to hide the ticker
    native void callNativeHide(int handle);

    static native void callSetTickerHeight(int tickerHeight);
}
