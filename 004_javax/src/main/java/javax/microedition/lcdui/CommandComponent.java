/*
 * Lays out a row of command buttons left to right, one per command, until the next would not fit
 * in the bar, and forwards button presses to subclasses. setCommands stores the list, rebuilds the
 * buttons and shows or hides the bar; layout rebuilds them again before the composite's own layout
 * runs. Subclasses decide how buttons are made, what a press does and how downward traversal
 * works.
 */
package javax.microedition.lcdui;

import com.ibm.ive.midp.Device;
import com.ibm.ive.midp.FastVector;

abstract class CommandComponent extends Composite implements IButtonListener {

	static final int H_MARGIN = 2;
	static final int H_SPACING = 2;
	static final int V_MARGIN = 2;
	static final int TOTAL_V_MARGIN = 2 * V_MARGIN;
	
	static final int MIN_WIDTH = CommandButton.DEFAULT_MIN_WIDTH;
	static final int MIN_HEIGHT = CommandButton.HEIGHT + TOTAL_V_MARGIN;
	
	int fSelectedButtonIndex;
	FastVector fCommands;
	int fVisibleCommandCount = 0;
	
	CommandComponent(Composite parent) {
		super(parent);
		fSelectedButtonIndex = -1;
	}
	
	Layout createLayout() {
		return new CompositeLayout(this, H_MARGIN, H_SPACING, V_MARGIN, H_MARGIN, 0);
	}
	
	void layout() {
		layoutCommands();
		super.layout();
	}
	
	/**
	 * Returns the index of the last command that got a button, or -1 when none did; the child list
	 * is cleared first, so each call starts from no buttons.
	 */
	int layoutCommands() {
		int firstVisible = -1;
		fVisibleCommandCount = 0;

		fComponents.removeAllElements();
		if (fCommands == null || fCommands.size() == 0) {
			return firstVisible;
		}
		
		int x = H_MARGIN;
		for (int i = 0; i < fCommands.size(); i++) {
			Command command = (Command) fCommands.elementAt(i);
			// Only the first command's label goes through format with the bar width; the others
			// are used as given.
			String text = (i == 0) ? format(command.fLabel, fWidth, gFont) : command.fLabel;
			CommandButton button = createButton(this, text, command);
			button.fCommand = command;
			button.setListener(this);
			
			int newWidth = x + button.fWidth;
			// A bar narrower than the display also reserves the scroll bar width, e.g. x 2, button
			// 40 and scroll bar width S give newWidth 42 + S.
			if (fWidth != Device.getDisplayWidth()) {
				newWidth += ScrollBarComponent.TOTAL_WIDTH;
			}
			// A button that does not fit is disposed and the loop stops, so no later command is
			// tried even if it is narrower.
			if (newWidth > fWidth) {
				button.dispose();
				break;
			}
			x += button.fWidth + H_SPACING;
			fVisibleCommandCount++;
			firstVisible = i;
		}
		if (fVisibleCommandCount > 0) {
			fFocusComponent = (Component) fComponents.elementAt(0);
		}
		// Keeps the selection inside the visible buttons; with none visible it becomes -1.
		if (fSelectedButtonIndex >= fVisibleCommandCount) {
			fSelectedButtonIndex = fVisibleCommandCount - 1;
		}
		return firstVisible;
	}
	
	public void buttonFired(ButtonWidget button) {
		dispatchCommand((CommandButton) button);
	}

	int setCommands(FastVector commands) {
		fCommands = commands;
		int firstVisible = layoutCommands();
		// A bar with no visible command is hidden, except on a MIDP 1.0 canvas peer, where it
		// stays shown.
		if (firstVisible == -1 && !getDisplayablePeer().isMidp10CanvasPeer()) {
			hide();
		} else {
			show();
		}
		return firstVisible;
	}

	int getMinimumWidth() {
		return MIN_WIDTH;
	}
	
	int getMinimumHeight() {
		return MIN_HEIGHT;
	}
	
	int getPreferredWidth() {
		return Device.getDisplayWidth();
	}
	
	int getPreferredHeight() {
		return getMinimumHeight();
	}
	
	abstract boolean traverseDown();
	
	abstract void dispatchCommand(CommandButton button);

	abstract CommandButton createButton(Composite parent, String text, Command command);
	
}
