/*
 * Turns a displayable's commands, plus those of an attached item, into a two-soft-key bar made of
 * PhoneStyleCommandButton children. setCommands, updateItemCommands and update first store their
 * inputs, then call layoutCommands to rebuild both buttons from scratch, and finally show or hide
 * the bar. With more than two commands, or on a full-screen canvas, the left key becomes an
 * Options menu that holds the rest. Painting and height come from native calls, and handleEvent
 * routes the soft-key events to the matching button.
 */
package javax.microedition.lcdui;

import com.ibm.ive.logging.ILogger;
import com.ibm.ive.midp.Device;
import com.ibm.ive.midp.Event;
import com.ibm.ive.midp.FastVector;

class PhoneStyleCommandBar extends Composite {
	
    static final int H_MARGIN = 2;
    static final int H_SPACING = 2;
    static final int V_MARGIN = 2;
    static final int TOTAL_V_MARGIN = 2 * V_MARGIN;
    static final int TOTAL_H_MARGIN = 2 * H_MARGIN;
    /**
     * One line of the default font plus the top and bottom margins; for example, a 16-pixel font
     * gives 16 + 4 = 20.
     */
    static final int DEFAULT_MINIMUM_HEIGHT = Font.getDefaultFont().getHeight() + TOTAL_V_MARGIN;
    /**
     * Wide enough for the text "W..." in gFont plus both side margins.
     */
    static final int DEFAULT_MINIMUM_WIDTH = TOTAL_H_MARGIN + gFont.getStringWidth("W...");
	
    DisplayablePeer fDisplayablePeer;
    /**
     * Index 0 is the left soft key and index 1 the right one; either entry may be null, and on a
     * full-screen canvas both point to the same button.
     */
    PhoneStyleCommandButton fButton[] = new PhoneStyleCommandButton[2];
    FastVector fCommands;
    /**
     * Commands of this item are appended after the displayable's own commands; setCommandToButton
     * treats every command past the count of displayable commands as an item command.
     */
    Item fItemMenuItem;
    
    PhoneStyleCommandBar(DisplayablePeer parent) {
        super(parent, 0);
        this.fDisplayablePeer = parent;
        fWidth = parent.fWidth;
        fLayoutData = 19712;
    }
	
    int getPreferredWidth() {
        return Device.getDisplayWidth();
    }
	
    int getMinimumWidth() {
        return DEFAULT_MINIMUM_WIDTH;
    }
	
    /**
     * The preferred and minimum heights are the same, and both come from the native side.
     */
    int getPreferredHeight() {
        return callGetMinimumHeight();
    }
	
    int getMinimumHeight() {
        return callGetMinimumHeight();
    }

    native public static int callGetMinimumHeight();

    native void callPaint(boolean showActiveOnly, String leftCommand, String rightCommand, int fDisplayablePeerHandle);

    native void callSetCommandBarVisible(boolean visible, int displayHandle);

    native void callSetCommand(int index, String label, int displayHandle);

    Layout createLayout() {
        return new CompositeLayout(this, H_MARGIN, H_SPACING, V_MARGIN, 2, 0);
    }
	
    void dispose() {
        super.dispose();
        // Clears the parent's focus reference so it does not keep pointing at a disposed bar.
        if (fDisplayablePeer.fFocusComponent == this) {
            fDisplayablePeer.fFocusComponent = null;
        }
    }

    void paint(Graphics g) {
        String leftCommand = fButton[0] == null ? null : fButton[0].fText;
        String rightCommand = fButton[1] == null ? null : fButton[1].fText;
        // The shown state is passed through, and a missing button is sent as a null label.
        callPaint(fShown, leftCommand, rightCommand, getDisplayPeer().fHandle);
    }

    void layout() {
        // The buttons must be rebuilt before the superclass lays out the child components.
        layoutCommands();
        super.layout();
    }

    boolean traverse(int traverseKey) {
        // Returns false so the bar never consumes traversal; the soft keys arrive through
        // handleEvent instead.
        return false;
    }
	
    int setCommands(FastVector commands) {
        this.fCommands = commands;
        int index = layoutCommands();
        // Because displayCommandBarByCommands returns true here, an empty command list alone does
        // not hide the bar; a full-screen canvas parent always hides it.
        if (index == -1 && !displayCommandBarByCommands()) {
            hide();
        } else {
            DisplayablePeer parent = (DisplayablePeer) fParent;
            if (parent != null && parent.isFullScreenCanvasPeer()) {
                hide();
            } else 
                show();
        }

        return index;
    }
	
	// Returns the number of displayable commands, or -1 if there are no commands at all
    int layoutCommands() {
        // Each call starts with no components and no buttons, so the result depends only on
        // fCommands and fItemMenuItem.
        fComponents.removeAllElements();
        fButton[0] = null;
        fButton[1] = null;
        
        ILogger.defaultLogger.debug("[layoutCommands]num=" + (fCommands == null ? 0 : fCommands.size()) + "," + this);
        int commandSz = 0;
        // commandSz is set inside the condition only when fCommands is non-null, and it stays 0
        // otherwise; it counts the displayable commands that are not yet placed.
        if (((fCommands == null || (commandSz = fCommands.size()) == 0) && fItemMenuItem == null))
        	return -1;
        
        // Displayable commands come first and item commands after them, so the first commandSz
        // entries are exactly the displayable ones.
        FastVector commands = new FastVector();
        if (fCommands != null) commands.addAll(fCommands);
        if (fItemMenuItem != null && fItemMenuItem.fCommands != null) commands.addAll(fItemMenuItem.fCommands);
        int sz = commands.size();
        DisplayablePeer parent = (DisplayablePeer) fParent;
		
        // For example, three commands, or any commands at all on a full-screen canvas, put the
        // Options menu on the left key.
        if (sz > 2 || parent.isFullScreenCanvasPeer()) {
            // put Options menu in left button
            fButton[0] = createButton(this, "Options.Menu", 1);
            if (parent.isFullScreenCanvasPeer())  {
                // full screen canvas: both soft keys share the Options button
                fButton[1] = fButton[0];
            }
            
            int secondListLineSelectCommandIndex = -1;
            if (!parent.isFullScreenCanvasPeer()) {
                // put Back/Cancel/Stop/Exit command in right button
                for (int i = 0; i < commandSz; i++) {
                    Command c = (Command) commands.elementAt(i);
                    switch (c.getCommandType()) {
                    case Command.BACK:
                    case Command.CANCEL:
                    case Command.STOP:
                    case Command.EXIT:
                        fButton[1] = createButton(this, c.fLabel != null ? c.fLabel : c.fLongLabel, 2);
                        // remember this command so it is not added to the Options menu
                        commandSz = setCommandToButton(c, 1, commandSz);
                        secondListLineSelectCommandIndex = i;
                        break;
                    }
                    if (secondListLineSelectCommandIndex >= 0) {
                        break;
                    }
                }
            }
            // Every command except the one on the right key goes into the Options menu, in list
            // order.
            for (int i = 0; i < sz; i++) {
                if (i != secondListLineSelectCommandIndex) {
                    Command c = (Command) commands.elementAt(i);
                    // fill in displayable commands & item commands
                    commandSz = setCommandToButton(c, 0, commandSz);
                }
            }
        } else {
            // sz is 0 here only when fCommands is empty and the item has no commands.
            if (sz == 0)
                return -1;
            Command c = (Command) commands.elementAt(0);
            fButton[0] = createButton(this, c.fLabel != null ? c.fLabel : c.fLongLabel, 1);
            commandSz = setCommandToButton(c, 0, commandSz);
            // With exactly one command the right key stays null.
            if (sz == 2) {
                c = (Command) commands.elementAt(1);
                fButton[1] = createButton(this, c.fLabel != null ? c.fLabel : c.fLongLabel, 2);
                commandSz = setCommandToButton(c, 1, commandSz);
            }
        }
        return fCommands == null ? 0 : fCommands.size();
    }

    /**
     * commandSz counts the displayable commands still to be placed. While it is positive, the
     * command is added as a displayable command and the count drops by one. Once it reaches 0, the
     * command is added as an item command and the button is bound to fItemMenuItem. This relies on
     * commands being passed in merged-list order.
     */
    int setCommandToButton(Command command, int buttonIndex, int commandSz) {
        if (commandSz > 0) {
            --commandSz;
            fButton[buttonIndex].add(command, false);
        } else {
            fButton[buttonIndex].add(command, true);
            fButton[buttonIndex].setItem(fItemMenuItem);
        }
        return commandSz;
    }
    
    void updateItemCommands(Item item) {
    	// A null item rebuilds the bar only when an item was attached before; a non-null item
    	// always rebuilds, even if it is the same item.
    	if (item == null) {
    		if (fItemMenuItem != null) {
    			fItemMenuItem = null;
    			setCommands(fCommands);
    		}
    	} else {
    			fItemMenuItem = item;
    			setCommands(fCommands);
    	}
    }

    void handleEvent(Event e) {
    	// On a full-screen canvas both keys reach the same Options button.
    	switch (e.fType) {
    	case Event.SOFT_KEY_RIGHT: // activate
    		if (fButton[1] != null) fButton[1].notifyListener();
    		break;
    	case Event.SOFT_KEY_LEFT: // activate
    		if (fButton[0] != null) fButton[0].notifyListener();
    		break;
    	}
    }

    void update() {
        DisplayablePeer parent = (DisplayablePeer) fParent;
        boolean old = fShown;
            // The bar is hidden on a full-screen canvas, or when displayCommandBarByCommands
            // returns false.
            boolean hide = !parent.isFullScreenCanvasPeer() && displayCommandBarByCommands() ? false : true;
            if (hide) {
                layoutCommands();
                hide();
            } else {
                layoutCommands();
                show();
            }
        // A change in visibility invalidates the bar for relayout; when visibility is unchanged, a
        // visible bar is only repainted.
        if (old != fShown)
            invalidate();
        else if (fShown)
            repaint();
    }
	
    /**
     * layoutCommands passes 1 for the left key and 2 for the right key.
     */
    PhoneStyleCommandButton createButton(Composite parent, String label, int alignment) {
        return new PhoneStyleCommandButton(parent, label, alignment);
    }
	
    /**
     * Always true here, so update shows the bar unless the parent is a full-screen canvas.
     */
    boolean displayCommandBarByCommands() {
        return true;
    }
}
