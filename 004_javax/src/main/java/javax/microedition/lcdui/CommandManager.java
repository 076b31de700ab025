/*
 * Owns the phone-style command bar of one displayable and keeps it in step with the displayable's
 * commands and with the commands of the focused item. update and focusChanged both refresh the
 * bar's commands, then schedule a peer update if the bar's visibility flipped, or lay out and
 * repaint the bar if it stayed shown. Menu events go to the menu bar only when createMenuBar has
 * built one; every other event goes to the command bar.
 */
package javax.microedition.lcdui;

import com.ibm.ive.midp.Event;
import com.ibm.ive.midp.FastVector;

class CommandManager implements ICommandManager {

	static final boolean PHONE_STYLE_COMMANDS = true;

	Displayable fDisplayable;

	DisplayablePeer fDisplayablePeer;

	Composite fCommandComponent;

	MenuBar fMenuBarComponent;

	ItemComponent fItemMenuItem;

	CommandManager(Displayable displayable, DisplayablePeer displayablePeer) {
		fDisplayable = displayable;
		fDisplayablePeer = displayablePeer;
		createComponents();
	}

	public void createComponents() {
		createCommandComponent();
		update();

	}

	void createCommandComponent() {
		fCommandComponent = new PhoneStyleCommandBar(fDisplayablePeer);
	}

	void createMenuBar() {
		fMenuBarComponent = new MenuBar(fDisplayablePeer, this);
		fMenuBarComponent.update();
	}

	public void update() {
		// Visibility is read before setCommands, which may show or hide the bar.
		boolean cmdWasShown = fCommandComponent.isShown();

		FastVector commands;
		if (fDisplayablePeer.fDisplayable.fCommands != null) {
			// getSortedCommands gets a copy, not the displayable's own vector; a null list is
			// treated as empty.
			commands = (FastVector) fDisplayablePeer.fDisplayable.fCommands.copy();
		} else {
			commands = new FastVector();
		}

		FastVector phoneStyleCommands = fDisplayablePeer.fDisplayable.getSortedCommands(commands, null);
		((PhoneStyleCommandBar) fCommandComponent).setCommands(phoneStyleCommands);

		// If the bar appeared or vanished, the peer schedules an update; if it stayed shown it is
		// laid out and painted again; if it stayed hidden nothing more happens.
		if (cmdWasShown != fCommandComponent.isShown()) {
			fDisplayablePeer.scheduleUpdate(32);
		} else if (cmdWasShown) {
			fCommandComponent.layout();
			fCommandComponent.repaint();
		}
	}

	static int getFixedDisplayHeight() {
		return PhoneStyleCommandBar.callGetMinimumHeight();
	}

	public void dispatchEvent(Event event) {
		switch (event.fType) {

		case Event.MENU_SELECTED:
			if (fMenuBarComponent != null) {
				fMenuBarComponent.dispatchMenuSelection(event);
			}
			return;

		case Event.MENU_CLOSING:
			if (fMenuBarComponent != null) {
				fMenuBarComponent.hideNotify();
			}
			return;

		case Event.MENU_OPENING:
			if (fMenuBarComponent != null) {
				fMenuBarComponent.showNotify();
			}
			return;

		default:
			((PhoneStyleCommandBar) fCommandComponent).handleEvent(event);
			return;
		}
	}

	public void dispose() {
	}

	public void focusChanged(Component component) {
		boolean cmdWasShown = fCommandComponent.isShown();
		PhoneStyleCommandBar psCommandBar = (PhoneStyleCommandBar) fCommandComponent;

		// Moving focus away from an item that had item commands clears them from the bar, unless
		// focus moved onto the bar itself.
		if (component != fCommandComponent) {
			if (fItemMenuItem != null) {
				psCommandBar.updateItemCommands(null);
				fItemMenuItem = null;
			}
		}

		// Only an item with at least one command becomes the focus item and pushes its commands to
		// the bar.
		if (component instanceof ItemComponent) {
			ItemComponent item = (ItemComponent) component;

			FastVector item_commands = item.fItem.fCommands;
			if (item_commands != null) {
				if (item_commands.size() != 0) {
					fItemMenuItem = (ItemComponent) component;
					psCommandBar.updateItemCommands(fItemMenuItem.fItem);
				}
			}
		}

		// Same visibility check as update, since the item commands can show or hide the bar.
		if (cmdWasShown != fCommandComponent.isShown()) {
			fDisplayablePeer.scheduleUpdate(32);
		} else if (cmdWasShown) {
			fCommandComponent.layout();
			fCommandComponent.repaint();
		}
	}

	public Component getCommandComponent() {
		return fCommandComponent;
	}

	public ItemComponent getFocusItemConpoenet() {
		return fItemMenuItem;
	}
}
