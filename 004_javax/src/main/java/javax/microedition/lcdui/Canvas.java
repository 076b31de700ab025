/*
 * The MIDP Canvas base class that applications subclass to draw with paint() and to receive key
 * and pointer callbacks, which are empty by default. Size and repaint requests go to the peer
 * under Device.gDisplayableLock when a peer with a content component exists. When there is none,
 * size is computed from the title, ticker, commands and full-screen flag, and repaint requests are
 * dropped. serviceRepaints runs the content component's pending repaint runnable on the caller's
 * thread and then flushes the display. The class also keeps a list of multimedia listeners and
 * tells them when this canvas becomes or stops being the current one.
 */
package javax.microedition.lcdui;

import com.ibm.ive.logging.ILogger;
import com.ibm.ive.midp.Device;
import com.ibm.ive.midp.MidletEntity;
import com.ibm.microedition.media.MMItemListener;
import com.ibm.oti.lang.Entity;

import java.util.Vector;

import javax.microedition.lcdui.game.GameCanvas;

public abstract class Canvas extends Displayable {
    /**
     * Game-action values of the public Canvas API; applications compare against them, so they must
     * keep these values.
     */
    public static final int DOWN = 6;
    public static final int FIRE = 8;
    public static final int GAME_A = 9;
    public static final int GAME_B = 10;
    public static final int GAME_C = 11;
    public static final int GAME_D = 12;
    public static final int LEFT = 2;
    public static final int RIGHT = 5;
    public static final int UP = 1;

    /**
     * Numeric, star and pound key codes equal the ASCII codes of '0'–'9', '*' and '#'; uppercase
     * A–D use ASCII too, while non-character keys use negative codes.
     */
    public static final int KEY_NUM0 = 48;
    public static final int KEY_NUM1 = 49;
    public static final int KEY_NUM2 = 50;
    public static final int KEY_NUM3 = 51;
    public static final int KEY_NUM4 = 52;
    public static final int KEY_NUM5 = 53;
    public static final int KEY_NUM6 = 54;
    public static final int KEY_NUM7 = 55;
    public static final int KEY_NUM8 = 56;
    public static final int KEY_NUM9 = 57;
    public static final int KEY_POUND = 35;
    public static final int KEY_STAR = 42;
    static final int KEYCODE_A = 65;
    static final int KEYCODE_B = 66;
    static final int KEYCODE_C = 67;
    static final int KEYCODE_D = 68;
    static final int KEYCODE_UP = -1;
    static final int KEYCODE_DOWN = -2;
    static final int KEYCODE_LEFT = -3;
    static final int KEYCODE_RIGHT = -4;
    static final int KEYCODE_FIRE = -5;
    static final int KEYCODE_INVALID = 0;
    static final int KEYCODE_TAB = 9;
    static final int KEYCODE_BACKSPACE = 8;
    static final int KEYCODE_DELETE = 127;
    static final int KEYCODE_NULL = 0;
    static final int KEYCODE_TALK = -10;
    static final int KEYCODE_UNKNOWN = -11;
    static final int KEYCODE_SOFTKEY1 = -6;
    static final int KEYCODE_SOFTKEY2 = -7;
    
    /**
     * Kept even while there is no peer, so the size calculations below can account for it.
     */
    private boolean fFullScreen = false;
    /**
     * Captured at construction with a cast, so a Canvas must be created while the current entity
     * is a MidletEntity or the constructor throws ClassCastException.
     */
    MidletEntity fEntity;
    
    /**
     * Multimedia listeners told about visibility changes, and whether this canvas was last
     * reported as the current displayable.
     */
    Vector mmList = new Vector(1);
    boolean isCurrentActive = false;
    
    protected Canvas() {
        super(null);
        fEntity = (MidletEntity) Entity.getCurrentEntity();
    }

    public int getGameAction(int keyCode) {
        return CanvasPeer.getGameAction(keyCode);
    }

    public int getKeyCode(int gameAction) {
        return CanvasPeer.getKeyCode(gameAction);
    }

    public String getKeyName(int keyCode) {
        // Known codes map to fixed names; for example KEYCODE_FIRE (-5) gives "SELECT", and 97–100
        // give lowercase "a"–"d". Other codes are asked of Device, and an IllegalArgumentException
        // is thrown if it has no name either.
        switch (keyCode) {
            case KEYCODE_SOFTKEY1:
                return "SOFT1";
            case KEYCODE_SOFTKEY2:
                return "SOFT2";
            case KEY_NUM1:
                return "1";
            case KEY_NUM2:
                return "2";
            case KEY_NUM3:
                return "3";
            case KEY_NUM4:
                return "4";
            case KEY_NUM5:
                return "5";
            case KEY_NUM6:
                return "6";
            case KEY_NUM7:
                return "7";
            case KEY_NUM8:
                return "8";
            case KEY_NUM9:
                return "9";
            case KEY_NUM0:
                return "0";
            case 97:
                return "a";
            case 99:
                return "c";
            case 98:
                return "b";
            case 100:
                return "d";
            case KEY_STAR:
                return "*";
            case KEY_POUND:
                return "#";
            case KEYCODE_A:
                return "A";
            case KEYCODE_C:
                return "C";
            case KEYCODE_B:
                return "B";
            case KEYCODE_D:
                return "D";
            case KEYCODE_LEFT:
                return "LEFT";
            case KEYCODE_RIGHT:
                return "RIGHT";
            case KEYCODE_UP:
                return "UP";
            case KEYCODE_DOWN:
                return "DOWN";
            case KEYCODE_FIRE:
                return "SELECT";
            default:
                String s = Device.getKeyName(keyCode);
                if (s != null)
                    return s;
                throw new IllegalArgumentException();
        }
    }

    public int getHeight() {
        // The lock keeps the peer and its content component from changing between the check and
        // the read. With a live content component the real size is returned; otherwise it is
        // computed from title, ticker, commands and full-screen mode.
        synchronized (Device.gDisplayableLock) {
            if (fPeer != null && fPeer.fContentComponent != null) {
                return fPeer.getHeight();
            }
            return CanvasPeer.getDisplayableHeight(fTitle, fTicker, fCommands, fFullScreen);
        }
    }

    public int getWidth() {
        synchronized (Device.gDisplayableLock) {
            if (fPeer != null && fPeer.fContentComponent != null) {
                return fPeer.getWidth();
            }
            return CanvasPeer.getDisplayableWidth(fTitle, fTicker, fCommands, fFullScreen);
        }
    }

    public boolean hasPointerEvents() {
        return Device.hasPointerEvents();
    }

    public boolean hasPointerMotionEvents() {
        return Device.hasPointerMotionEvents();
    }

    public boolean hasRepeatEvents() {
        return Device.hasKeyRepeatEvents();
    }

    protected void hideNotify() {
    }
    
    public boolean isDoubleBuffered() {
        return true;
    }

    protected void keyPressed(int keyCode) {
    }

    protected void keyReleased(int keyCode) {
    }

    protected void keyRepeated(int keyCode) {
    }

    protected abstract void paint(Graphics g);

    protected void pointerDragged(int x, int y) {
    }

    protected void pointerPressed(int x, int y) {
    }

    protected void pointerReleased(int x, int y) {
    }

    public final void repaint() {
        // This only marks the content component for repainting, and the request is dropped while
        // there is no peer. The yield lets the painting thread run sooner.
        synchronized (Device.gDisplayableLock) {
            if (fPeer != null && fPeer.fContentComponent != null)
                fPeer.fContentComponent.repaint();
        }
        Thread.yield();
    }

    public final void repaint(int x, int y, int width, int height) {
        synchronized (Device.gDisplayableLock) {
            if (fPeer != null && fPeer.fContentComponent != null)
                fPeer.fContentComponent.repaint(x, y, width, height);
        }
        Thread.yield();
    }

    public final void serviceRepaints() {
        Runnable repaintRunnable;
        // There are five early exits: no peer, no content component, no repaint runnable, nothing
        // dirty, or no flush runnable. In each case nothing is painted or flushed.
        synchronized (Device.gDisplayableLock) {
            CanvasPeer canvasPeer = (CanvasPeer) fPeer;
            if (canvasPeer == null)
                return;
            if (canvasPeer.fContentComponent == null)
                return;

            if (canvasPeer.fContentComponent.fRepaintRunnable == null)
                return;
            if (!canvasPeer.fContentComponent.fDirty)
                return;
            if (fEntity.fCanvasFlushRunnable == null)
                return;

            // The runnable is picked up under the lock but run after it is released, so the
            // application's paint code does not hold gDisplayableLock. The flush-needed flag is
            // cleared first, and RepaintRunnable sets it again when it actually paints.
            repaintRunnable = canvasPeer.fContentComponent.fRepaintRunnable;
            fEntity.fCanvasFlushNeeded = false;
        }

        // An exception from painting is printed, and the display is still flushed afterwards.
        try {
            repaintRunnable.run();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        ILogger.defaultLogger.debug("[Canvas]serviceRepaints, repaintRunnable=" + repaintRunnable);

        fEntity.flushDisplay(System.currentTimeMillis());
        Thread.yield();
    }

    public void setFullScreenMode(boolean fullScreen) {

        ILogger.defaultLogger.debug("[Canvas]setFullScreenMode=" + fullScreen + "[" + this.fFullScreen + "],fPeer=" + fPeer + "," + this);
        synchronized (Device.gDisplayableLock) {
            // The peer is updated on every call, but a repaint is requested only when the mode
            // actually changes. The field is stored even without a peer.
            if (fPeer != null) {
                ((CanvasPeer) fPeer).setFullScreenMode(fullScreen);
                if (fullScreen != fFullScreen) {
                    repaint();
                }
            }
            fFullScreen = fullScreen;
        }
    }

    boolean isFullScreen() {
        return fFullScreen;
    }

    protected void showNotify() {
    }

    protected void sizeChanged(int w, int h) {
    }

    int getDisplayableType() {
        return Displayable.TYPE_CANVAS;
    }
    
    native boolean isKeySuppressed(GameCanvas gamecanvas);
    native void callHiddenShowNotify(GameCanvas gamecanvas);
    native void callHiddenHideNotify(GameCanvas gamecanvas);

    /**
     * A newly added listener is told the current visibility right away, and a removed one is told
     * it is invisible before it is dropped.
     */
    void addMMListener(MMItemListener mmItem) {
        mmList.addElement(mmItem);
        mmItem.onVisibilityChanged(isCurrentActive);
    }

    void removeMMListener(MMItemListener mmItem) {
        mmItem.onVisibilityChanged(false);
        mmList.removeElement(mmItem);
    }

    void mmSetVisible(boolean isCurrentDisplayable, int x, int y) {
        // Listeners get onPositionChanged(x, y) when this canvas becomes current and onAction()
        // otherwise. An exception from one listener is logged and ends the loop, so the listeners
        // after it are not notified.
        isCurrentActive = isCurrentDisplayable;
        try {
            for (int i = 0; i < mmList.size(); i++) {
                
                if (isCurrentDisplayable)
                    ((MMItemListener) mmList.elementAt(i)).onPositionChanged(x, y);
                else
                    ((MMItemListener) mmList.elementAt(i)).onAction();
            }
        } catch (Exception ex) {
            ILogger.defaultLogger.error("[Canvas] mmSetVisible fail: " + ex);
        }
    }
}
