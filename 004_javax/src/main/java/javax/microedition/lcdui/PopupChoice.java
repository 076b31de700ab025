/*
 * Popup list for a choice that runs in one of two modes, chosen by
 * UIStyleController.isUsedMTKPopupChoice. In the normal mode it sizes itself, fits itself on
 * screen and adds a scrollbar when needed, opening and closing a native popup around the window.
 * In the other mode its bounds are all zero: paint hands the entries to a native menu, and the
 * selection or cancel comes back as events through dispatchEvent. Pointer coordinates are
 * converted to popup-relative ones, and a press outside the popup cancels it.
 */
package javax.microedition.lcdui;

import com.ibm.ive.logging.ILogger;
import com.ibm.ive.midp.Device;
import com.ibm.ive.midp.Event;

class PopupChoice extends Popup {

    Composite fParent;
    /**
     * Set once any drag is handled, and reset at each press.
     */
    boolean fDragged = false;

    PopupChoice(Composite parent, ChoiceImpl choice, Display display) {
        super(choice, display);
        fParent = parent;
    }

    Layout createLayout() {
        return new CompositeLayout(this, MARGIN, MARGIN, MARGIN, 0, 0);
    }

    int getType() {
        return Displayable.TYPE_POPUP_CHOICE;
    }

    void create() {
        // Removes components left from an earlier create so that each call starts afresh.
        if (fComponents != null) {
            disposeComponents();
        }
        super.create();
        if (fChoice.fStrings == null) {
            return;
        }
    }

    void initializeBounds() {
        if (!UIStyleController.isUsedMTKPopupChoice()) {
            fWidth = 0;
            // The width grows to the widest entry, while the height starts with the borders and
            // margins and adds each entry's line height.
            fHeight = ChoiceComponent.BORDER_HEIGHT + TOTAL_MARGIN;
            if (fChoice.fStrings == null) {
                return;
            }
            int count = fChoice.fStrings.size();
            for (int i = 0; i < count; i++) {
                String label = fChoice.getString(i);
                Image image = fChoice.getImage(i);
                Font f = fChoice.getFont(i);
                int width = PopupChoiceButton.MIN_POPUP_WIDTH + f.getStringWidth(label);
                if (image != null)
                    width += ChoiceComponent.IMAGE_MARGIN_WIDTH;
                fWidth = Math.max(fWidth, width);
                int height = getLineHeight(f);
                if (height < getMinLineHeight(f))
                    height = getMinLineHeight(f);
                if (image != null) {
                    // An image row is at least the image height, capped at the icon height, plus
                    // 2.
                    height = Math.max(height, Math.min(Device.getIconHeight(), image._getHeight()) + 2);
                }
                fHeight += height;
            }
            fWidth += ScrollBarComponent.TOTAL_WIDTH;
            fHeight += ChoiceComponent.BORDER_HEIGHT;
            int deviceWidth = getMaxWidth();
            int deviceHeight = getMaxHeight();
            fWidth = Math.min(fWidth, deviceWidth - 1);
            ILogger.defaultLogger.debug("1fX=" + fX + ",fY=" + fY + ",fWidth=" + fWidth + ",fHeight=" + fHeight + ",deviceHeight=" + deviceHeight);
            // Shifts the popup left when its right edge would pass the device width.
            if (fX + fWidth > deviceWidth) {
                fX = deviceWidth - fWidth - 1;
            }
            boolean needScrollbar = false;
            if (fHeight > deviceHeight - 1) {
                fHeight = deviceHeight - 1;
                needScrollbar = true;
            }
            if (fY + fHeight > deviceHeight) {
                // Example: deviceHeight 300, fY 250 and fHeight 100 give fY = 250 - 51 = 199, so
                // the bottom lands at 299; if that rises above getMinY, the popup is pinned below
                // it and shrunk.
                fY -= fY + fHeight - deviceHeight + 1;
                if (fY < getMinY()) {
                    fY = getMinY() + 1;
                    if (fY + fHeight > deviceHeight) {
                        fHeight = deviceHeight - fY - 1;
                    }
                    needScrollbar = true;
                }
            }
            ILogger.defaultLogger.debug("2fX=" + fX + ",fY=" + fY + ",fWidth=" + fWidth + ",fHeight=" + fHeight + ",needScrollbar=" + needScrollbar);
            if (needScrollbar) {
                Scrollable choice = (Scrollable) fContentComponent;
                choice.createScrollBar();
            }
            return;
        } else {
            // In this mode the native menu draws itself, so the window takes no space.
            fX = 0;
            fY = 0;
            fWidth = 0;
            fHeight = 0;
        }
    }

    protected int getMaxHeight() {
        // Height limit: the fourth element of the display rectangle minus the command bar height,
        // so the popup stays clear of the soft keys.
        return getDisplay().fPeer.getRect(false)[3] - PhoneStyleCommandBar.callGetMinimumHeight();
    }

    protected int getMinY() {
        // The popup may not rise into the title and the minimum ticker area.
        return TitleComponent.callGetTitleHeight() + TickerPeer.TICKER_MIN_HEIGHT;
    }

    protected int getLineHeight(Font f) {
        return f.getHeight() + 2;
    }

    protected int getMinLineHeight(Font f) {
        return getLineHeight(f);
    }
  
    boolean pointerDragged(int x, int y) {
        if (containsAbsolutePoint(x, y)) {
            // Forwarded in popup-relative coordinates; both branches return false.
            boolean dragged = super.pointerDragged(x - fX, y - fY);
            if (!fDragged) {
                fDragged = dragged;
            }
            return false;
        }
        return false;
    }

    boolean pointerPressed(int x, int y) {
        // Each press clears the drag flag, and a press outside the popup closes it.
        fDragged = false;
        if (containsAbsolutePoint(x, y)) {
            return super.pointerPressed(x - fX, y - fY);
        } else {
            cancel();
            return false;
        }
    }

    boolean pointerReleased(int x, int y) {
        if (containsAbsolutePoint(x, y)) {
            return super.pointerReleased(x - fX, y - fY);
        }
        return false;
    }

    void sizeChanged(int width, int height) {
        fContentComponent.fFocusComponent.sizeChanged(width, height);
    }

    void show() {
        // A choice with no entries is never shown.
        if (fChoice.fStrings == null || fChoice.fStrings.size() <= 0) {
            return;
        }
        super.show();
    }
	
    void popup(int x, int y) {
        super.popup(x, y);
        // The native popup opens only in the normal mode, and only when there are entries.
        if (!UIStyleController.isUsedMTKPopupChoice() && fChoice.fStrings != null && fChoice.fStrings.size() > 0)
            openPopup(getDisplayPeer().fHandle);	
    }
	
    void dispose() {
        super.dispose();
        // Closes the native popup in the normal mode, or cancels the native menu in the other
        // mode.
        if (!UIStyleController.isUsedMTKPopupChoice())          
            closePopup(getDisplayPeer().fHandle);
		else 
			callCancel(getDisplayPeer().fHandle);
    }

	void cancel() {
		super.cancel();
		if (UIStyleController.isUsedMTKPopupChoice())          
			callCancel(getDisplayPeer().fHandle);
	}
    
    boolean dispatchEvent(Event e) {
		if (super.dispatchEvent(e)) return true;
		ILogger.defaultLogger.debug("[MTKPopupScreen]dispatchEvent,e=" + e.fType + "," + e.fArg1);
		if (UIStyleController.isUsedMTKPopupChoice()) {
	        switch (e.fType) {
	        case Event.EVENT_MTK_MENU_SELECTION: // native popup item selected
	        	// The selection is stored first, then itemSelected notifies the listener and
	        	// disposes the popup.
	        	fChoice.setSelectedIndex(e.fArg1, true);
				itemSelected(e.fArg1);
	            return true;
	        case Event.EVENT_MTK_MENU_CANCEL: // native popup cancelled
				cancel();
				// Repaints the current displayable so the area the menu covered is redrawn.
				if (fDisplay.fCurrent != null)
					fDisplay.fCurrent.fPeer.repaint();
	            return true;
	        }
		}
        return false;
    }

	void paint(Graphics g) {
		if (!UIStyleController.isUsedMTKPopupChoice())          
			super.paint(g);
		else {
			// Builds an array of the entry strings and a matching array of their indices, or empty
			// arrays when there are no strings, for the native menu.
			int count = 0;
			String[] strs;
			int[] indexs;
			if (fChoice.fStrings != null) {
				count = fChoice.fStrings.size();
				strs = new String[count];
				indexs = new int[count];
				for (int i = 0; i < count; i++) {
		            String iterator = fChoice.getString(i);
					strs[i] = iterator;
					indexs[i] = i;
				}       	
			} else {
				strs = new String[0];
				indexs = new int[0];
			}
			callPaint("Menu", strs, indexs, getDisplayPeer().fHandle);
		}
	}
	
	native void callCancel(int fDisplayPeer);
	native void callPaint(String title, String[] strs, int[] indexs, int fDisplayPeer);
	native void openPopup(int fDisplayPeer);
	native void closePopup(int fDisplayPeer);
}
