/*
 * A soft-key button that holds one or more commands. fCommands and fIsItemCommand are parallel
 * lists, and the entries of fChoice mirror them index for index, because add appends to all three
 * together. With exactly one command, firing the button sends it straight to the displayable or to
 * fItem. Otherwise the button opens a PopupPhoneMenu, and the chosen index comes back through
 * itemSelected.
 */
package javax.microedition.lcdui;

import com.ibm.ive.logging.ILogger;
import com.ibm.ive.midp.FastVector;

class PhoneStyleCommandButton 
	extends ButtonWidget 
	implements IButtonListener, IChoiceListener {
	/**
	 * Shared by all buttons and created on first use by getItemCommandFont.
	 */
	static Font gItemFont;
	FastVector fCommands = new FastVector(4);
	/**
	 * Holds one Boolean per command at the same index, and it is true when the command goes to
	 * fItem.fireCommand.
	 */
	FastVector fIsItemCommand = new FastVector(4);
	PopupPhoneMenu fMenu;
	ChoiceImpl fChoice;
	Item fItem;
	int fHorizontalMargin = 0;
		
	public PhoneStyleCommandButton(Composite parent, String label, int style) {
		super(parent, style);
		// Each button takes half the bar width, less the bar's horizontal margins, and the bar
		// height less its vertical margins.
		fWidth = parent.getWidth() / 2 - PhoneStyleCommandBar.TOTAL_H_MARGIN;
		fHeight = parent.getHeight() - PhoneStyleCommandBar.TOTAL_V_MARGIN;
		setText(label);
		// Centres the label; for example, width 60 and text width 30 give (60 - 30 - 2) / 2 = 14,
		// and a label that is too long clamps the margin to 0.
		fHorizontalMargin = (fWidth - Font.getDefaultFont().getStringWidth(fText) - PhoneStyleCommandBar.H_MARGIN) / 2;
		if (fHorizontalMargin < 0) 
			fHorizontalMargin = 0;
		fChoice = new ChoiceImpl(Choice.POPUP);
		// The menu reports selections back to this button through itemSelected.
		fMenu = new PopupPhoneMenu(fChoice, getDisplay(), fParent, this);
		fMenu.setListener(this);
		setListener(this);
	}
	
	void setText(String fText) {
		this.fText = fText;
	}
	
	void paint(Graphics g) {
	}

	native void callPaint(boolean pressed, int fDisplayablePeerHandle);
	
	public void buttonFired(ButtonWidget button) {
		ILogger.defaultLogger.debug("[PhoneStyleCommandButton]buttonFired,button="+button);
		// A single command fires at once, while zero or several commands open the menu at the
		// button's origin.
		if (fCommands.size() == 1) {
			Command cmd = (Command)fCommands.elementAt(0);
			ILogger.defaultLogger.debug("[Command]"+cmd.getLabel());
			boolean isItemCommand = ((Boolean)fIsItemCommand.elementAt(0)).booleanValue();
			if (isItemCommand)  {
				fItem.fireCommand(cmd);
			} else {
				getDisplayable().sendCommand(cmd);
			}
		} else {
			fMenu.popup(getOriginX() , getOriginY());
		}
	}
	
    boolean pointerDragged(int x, int y) {
    	boolean isContain = contains(x, y);
        // Repaints only when the pointer crosses the button edge and the pressed state flips.
        if (fPressed != isContain) {
        	repaint();
        }
        fPressed = isContain;
        fHighlighted = isContain;
        return true;
    }

	public void itemSelected(int index) {
		boolean isItemCommand = ((Boolean)fIsItemCommand.elementAt(index)).booleanValue();
		Command cmd = (Command)fCommands.elementAt(index);
		if (isItemCommand)  {
			fItem.fireCommand(cmd);
		} else {
			getDisplayable().sendCommand(cmd);
		}

	}

	void add(Command cmd, boolean isItemCommand) {
		fCommands.addElement(cmd);
		fIsItemCommand.addElement(new Boolean(isItemCommand));
		// The menu prefers the long label, while the bar prefers the short one.
		String label = cmd.fLongLabel == null ? cmd.fLabel : cmd.fLongLabel; 
		int index = fChoice.append(label, null);
		if (isItemCommand) {
			// Item commands are shown in bold italic.
			fChoice.setFont(index, getItemCommandFont());
		}
	}
	
    Font getItemCommandFont() {
    	if (gItemFont != null) 
    		return gItemFont;
    	Font defaultFont = Font.getDefaultFont();
    	gItemFont = Font.getFont(defaultFont.getFace(), Font.STYLE_BOLD | Font.STYLE_ITALIC, defaultFont.getSize());
    	return gItemFont;
    }
    
	void setItem(Item item) {
		fItem = item;
	}
	
	void dispose() {
		if (fMenu.isShown()) {
			fMenu.dispose();
		}
		super.dispose();
	}
	
    boolean traverse(int type, int unicode, int keyCode, int[] dir, int horDir, int verDir) {
    	return false;
    }
}
