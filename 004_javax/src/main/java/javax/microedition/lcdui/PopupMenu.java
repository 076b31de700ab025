package javax.microedition.lcdui;

import com.ibm.ive.midp.Device;
import com.ibm.ive.midp.MidletEntity;
import com.ibm.oti.lang.Entity;

/**
 * Menu that drops from a menu bar button. On a canvas it snapshots the screen so the area under
 * the menu can be restored when it closes.
 */
class PopupMenu extends Popup {

    Composite fMenuBar;

    ButtonWidget fMenuButton;

    /**
     * Copy of the display's offscreen buffer, used to restore the screen when the menu closes.
     */
    Image fMenuBuffer;

    /**
     * The Diplay's offscreen buffer.
     */
    Image fDisplayOffScreenBuffer;

    PopupMenu(ChoiceImpl menu, Display display, Composite menuBar, ButtonWidget menuButton) {
        super(menu, display);
        fMenuBar = menuBar;
        fMenuButton = menuButton;
    }

    void show() {

        // Only canvas screens are snapshotted, and the snapshot must be taken before super.show()
        // draws the menu over the buffer.
        if (((MenuBar) fMenuBar).fCommandManager.fDisplayablePeer instanceof CanvasPeer) {
            // getting display offscreen buffer
            fDisplayOffScreenBuffer = fDisplay.fPeer.fOffscreenBuffer;
            // making image from this display offscreen buffer
            fMenuBuffer = Image.createImage(fDisplayOffScreenBuffer);
        }

        super.show();
    }

    void cancel() {
        super.cancel();
        // remove the popup menu from canvas
        if (fMenuBuffer != null) {
            // Copying the snapshot back erases the menu from the canvas. The display is flushed so
            // the change shows, and then the snapshot is disposed.
            Graphics offscreenBufferGraphics = fDisplayOffScreenBuffer.getGraphics();
            offscreenBufferGraphics.drawImage(fMenuBuffer, 0, 0, 0);
            ((MidletEntity) Entity.getCurrentEntity()).flushDisplay(System.currentTimeMillis());
            fMenuBuffer.dispose();
            fMenuBuffer = null;
        }
    }

    /*
     * @see javax.microedition.lcdui.Popup#getType()
     */
    int getType() {
        return Displayable.TYPE_POPUP_MENU;
    }

    /*
     * @see javax.microedition.lcdui.Popup#setInitialFocus()
     */
    void setInitialFocus() {
        // do nothing
    }

    /*
     * @see javax.microedition.lcdui.Popup#initializeBounds()
     */
    void initializeBounds() {
        ChoiceComponent choice = (ChoiceComponent) ((FillContentComponent) fContentComponent).fComponent;
        // Adds 4 pixels to the content size on each axis.
        fWidth = 4 + choice.fPrefContentWidth;
        fHeight = 4 + choice.getPreferredHeight();
        if (((Scrollable) fContentComponent).isScrollable()) {
            fWidth += ScrollBarComponent.TOTAL_WIDTH;
        }
        // The menu is at least as wide as its button and at most one pixel narrower than the
        // display.
        fWidth = Math.max(fWidth, fMenuButton.fWidth);
        int displayWidth = Device.getDisplayWidth();
        int displayHeight = Device.getDisplayHeight();
        /*
         * make sure popup width does not exceed display width
         */
        fWidth = Math.min(fWidth, displayWidth - 1);
        /*
         * if anything, that needs to be scrolled make sure that it is scrollable and limited to top of the menu button
         */
        if (fHeight > displayHeight - 1 - fMenuButton.fHeight) {
            ((Scrollable) fContentComponent).createScrollBar();
            // Caps the height so the menu plus its button fit the display with one pixel to spare.
            // A scroll bar is created first so the cut-off items stay reachable.
            fHeight = displayHeight - 1 - fMenuButton.fHeight;
        }
        /*
         * keep the popup on screen
         */
        if (fX + fWidth > displayWidth) {
            // Shifts the menu left or up so its right or bottom edge stays one pixel inside the
            // display.
            fX = displayWidth - fWidth - 1;
        }
        if (fY + fHeight > displayHeight) {
            fY = displayHeight - fHeight - 1;
        }
    }

    boolean traverse(int direction) {
        // Left or right closes this menu and passes the move to the menu bar, which can open the
        // neighbouring menu.
        if (direction == Canvas.LEFT || direction == Canvas.RIGHT) {
            cancel();
            return fMenuBar.traverse(direction);
        }
        return super.traverse(direction);
    }

    /*
     * @see javax.microedition.lcdui.Popup#pointerPressed(int, int)
     */
    boolean pointerPressed(int x, int y) {
        Component c = fMenuBar.getComponentAt(x, y);
        // A press on this menu's own button is left unconsumed so the button handles it itself.
        if (c == fMenuButton) {
            return false;
        }
        return super.pointerPressed(x, y);
    }
}
