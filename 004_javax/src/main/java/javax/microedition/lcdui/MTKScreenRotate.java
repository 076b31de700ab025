/*
 * Rotates one window's screen: rotate pauses Display setCurrent changes, sizes the offscreen
 * buffer to the window dimensions queried from the native peer, calls the native rotate, and
 * delivers a screen-rotate resize event with those dimensions. It then resumes setCurrent and
 * repaints.
 */
package javax.microedition.lcdui;

import com.ibm.ive.logging.ILogger;
import com.ibm.ive.midp.Event;

public class MTKScreenRotate implements IRotable {
    private Window fWindow;

    /**
     * Set while rotate runs; a call that arrives while it is set logs an error and returns false
     * without rotating.
     */
    private boolean fIsRotating;

    public MTKScreenRotate(Window aWindow) {
        fWindow = aWindow;
    }

    public Window getWindow() {
        return fWindow;
    }

    public boolean isRotating() {
        return fIsRotating;
    }

    public boolean rotate(int degrees) {
        if (fIsRotating) {
            ILogger.defaultLogger.error("rotate error,isRotating,degree=" + degrees);
            return false;
        }

        fIsRotating = true;
        int[] hw = new int[2];
        Display fDisplay = fWindow.fDisplay;

        fDisplay.pauseSetCurrent();

        // The dimensions are read before callRotate, so the buffer and the resize event both use
        // the values reported at that point.
        fDisplay.fPeer.getWindowDimensionsImpl(fDisplay.fPeer.fHandle, hw);
        fDisplay.fPeer.fOffscreenBuffer.configure(hw[0], hw[1]);

        callRotate(fDisplay.fPeer.fHandle);

        System.out.println("before handleResize");
        fDisplay.fPeer.handleResize(new Event(Event.EVENT_SCREEN_ROTATE, hw[0], hw[1]));

        fDisplay.unpauseSetCurrent();

        fWindow.repaint();

        fIsRotating = false;
        return true;
    }

    private native void callRotate(int handle);
}
