/*
 * Shows a Popup menu through native calls instead of drawing it in Java. paint sends the entry
 * strings and their indices to callPaint. The chosen id or a cancel then arrives as an event in
 * dispatchEvent. The static fIsOptionMenuShown flag makes repeated paint calls send the menu only
 * once until hideMenu clears it. cancel and dispose both run hideMenu, which closes the native
 * menu and processes VM events until callCheckMMILock reports true or the runtime stops. Bounds
 * are zero because nothing is drawn in Java.
 */
package javax.microedition.lcdui;

import com.ibm.ive.logging.ILogger;
import com.ibm.ive.midp.Device;
import com.ibm.ive.midp.Event;
import com.ibm.ive.midp.MidletEntity;
import com.ibm.oti.lang.Entity;

class PopupPhoneMenu extends Popup {

    Composite fParent;

    ButtonWidget fButton;

    /**
     * Static, so shared by every instance: paint sets it, and hideMenu clears it.
     */
    static boolean fIsOptionMenuShown = false;

    PopupPhoneMenu(ChoiceImpl menu, Display display, Composite parent, ButtonWidget button) {
        super(menu, display);
        fParent = parent;
        fButton = button;
    }

    /*
     * @see javax.microedition.lcdui.Popup#getType()
     */
    int getType() {
        return Displayable.TYPE_POPUP_PHONE_MENU;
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
        // The menu is drawn natively, so the Java popup takes no screen area.
        fWidth = 0;
        fHeight = 0;
        fX = 0;
        fY = 0;
    }

    boolean pointerPressed(int x, int y) {
        // Converts the point to coordinates relative to fParent. A press on the owning button
        // returns false so the button handles it rather than the popup.
        Component c = fParent.getComponentAt(x - fParent.fX, y - fParent.fY);
        if (c == fButton) {
            return false;
        }
        return super.pointerPressed(x, y);
    }

    void cancel() {
        super.cancel();
        hideMenu();
    }

    void dispose() {
        super.dispose();
        hideMenu();
    }

    void hideMenu() {
        synchronized (PopupPhoneMenu.this) {
            callCancel(getDisplayPeer().fHandle);
            MidletEntity currentEntity = (MidletEntity) com.ibm.oti.lang.Entity.getCurrentEntity();
            // Processes VM events until the native lock check succeeds, the device stops running,
            // the entity terminates, or its serial thread stops.
            while (Device.gRunning && !currentEntity.isTerminated() && currentEntity.fSerialThreadRunning
                    && !callCheckMMILock(getDisplayPeer().fHandle)) {
                Device.processVMEvent();
            }
            fIsOptionMenuShown = false;
        }
    }

    boolean dispatchEvent(Event event) {
        if (super.dispatchEvent(event)) {
            return true;
        }
        ILogger.defaultLogger.debug(new StringBuffer("[MTKPopupPhoneMenu]dispatchEvent,e=").append(event.fType).append(",")
                .append(event.fArg1).toString());
        switch (event.fType) {
            case Event.EVENT_MTK_MENU_SELECTION:
                // fArg1 carries the id given to callPaint, which is the entry's index, so it maps
                // directly to a choice index.
                itemSelected(event.fArg1);
                return true;
            case Event.EVENT_MTK_MENU_CANCEL:
                cancel();
                // After the native menu closes, the current displayable is repainted to restore
                // the area it covered.
                if (fDisplay.fCurrent != null) {
                    fDisplay.fCurrent.fPeer.repaint();
                }
                return true;
        }
        return false;
    }

    void paint(Graphics notUsed) {
        synchronized (PopupPhoneMenu.this) {
            // A second paint while the menu is already shown does nothing, so the native menu is
            // not sent twice.
            if (fIsOptionMenuShown) {
                return;
            } else {
                fIsOptionMenuShown = true;
            }
            String[] items;
            int[] ids;
            if (fChoice.fStrings != null) {
                int size = fChoice.fStrings.size();
                items = new String[size];
                ids = new int[size];
                for (int i = 0; i < size; i++) {
                    String item = fChoice.getString(i);
                    items[i] = item;
                    // Each entry's id is its index in fChoice, which the selection event returns.
                    ids[i] = i;
                }
            } else {
                items = new String[0];
                ids = new int[0];
            }
            callPaint("Menu", items, ids, getDisplayPeer().fHandle);
        }
    }

    native void callPaint(String label, String[] items, int[] ids, int handle);

    native void callCancel(int handle);

    native boolean callCheckMMILock(int handle);

}
