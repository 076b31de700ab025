/*
 * Draws a Java-side menu bar at the top of a window and groups a displayable's commands into up to
 * four MenuButton popups, in the slots ACTIONS, NAVIGATION, ITEM and HELP. setCommands rebuilds
 * the buttons from scratch, and updateItemMenu swaps in a button for the focused item's own
 * commands. Both hide the bar when no commands remain, unless the screen is a form or a MIDP 1.0
 * canvas. traverse remembers the focused component so that notifyItemSelected can return focus
 * after a menu choice.
 */
package javax.microedition.lcdui;

import com.ibm.ive.midp.Device;
import com.ibm.ive.midp.Event;
import com.ibm.ive.midp.FastVector;

class MenuBar extends Composite
{
	CommandManager fCommandManager;

	FastVector fCommands;
	MenuButton[] fMenus = new MenuButton[4];

	Component fPreviousFocus;

	static final int H_MARGIN = 3;
	static final int V_MARGIN = 3;

	static final int TOTAL_H_MARGIN = 2 * H_MARGIN;
	static final int TOTAL_V_MARGIN = 2 * V_MARGIN;

	/**
	 * One line of the default font plus 3 pixels above and below.
	 */
	static final int MENUBAR_DEFAULT_MINIMUM_HEIGHT = Font.getDefaultFont().getHeight() + TOTAL_V_MARGIN;
	static final int MENUBAR_MINIMUM_WIDTH = Device.getDisplayWidth();

	static final int ACTIONS = 0;
	static final int NAVIGATION = 1;
	static final int ITEM = 2;
	static final int HELP = 3;

	MenuBar(Window window, CommandManager commandManager)
	{
		super(window);
		fCommandManager = commandManager;
		// Moves the bar to index 0 of the parent's components so it comes first.
		fParent.fComponents.removeElement(this);
		fParent.fComponents.insertElementAt(this, 0);
		fLayoutData |= 0x4a00;
	}
	
	int getMinimumWidth()
	{
		return MENUBAR_MINIMUM_WIDTH;
	}

	int getPreferredHeight()
	{
		return MENUBAR_DEFAULT_MINIMUM_HEIGHT;
	}

	int getMinimumHeight()
	{
		return MENUBAR_DEFAULT_MINIMUM_HEIGHT;
	}

	String getMenuName(int type)
	{
		switch(type)
		{			
			case ACTIONS:
				return "Menu";
			case NAVIGATION:
				return "Navigate";
			case ITEM:
				return "Item";
			case HELP:
				return "Help";
			default:
				return "Item";
		}
	}

	void setCommands(FastVector commands)
	{
		fCommands = commands;
			
		disposeComponents();

		// A null list is treated like an empty one.
		int size = (commands == null ? 0 : commands.size());
		if (size == 0)
		{
			DisplayablePeer shell = getDisplayablePeer();

			// Some displayable types keep the menu bar even without commands.
			if (shell.getType() != Displayable.TYPE_FORM && !shell.isMidp10CanvasPeer())
			{
				hide();
				return;
			}
		}
		
		if (!fShown)
			show();

		// A fresh array is used so no button from the previous call is reused; disposeComponents
		// has already released the old ones.
		fMenus = new MenuButton[4];
			
		for (int i = 0; i < size; i++)
		{
			Command command = (Command)commands.elementAt(i);

			// SCREEN, OK, EXIT and ITEM commands share the "Menu" button; ITEM-type commands do
			// not go in the ITEM slot, which holds item-level commands only. Types not listed get
			// no button.
			switch (command.getCommandType())
			{
				case Command.SCREEN:
				case Command.OK:
				case Command.EXIT:
				case Command.ITEM:
					if (fMenus[ACTIONS] == null)
						fMenus[ACTIONS] = new MenuButton(this, getMenuName(ACTIONS));
					fMenus[ACTIONS].add(command);
					break;
				case Command.BACK:
				case Command.CANCEL:
				case Command.STOP:
					if (fMenus[NAVIGATION] == null)
						fMenus[NAVIGATION] = new MenuButton(this, getMenuName(NAVIGATION));
					fMenus[NAVIGATION].add(command);
					break;
				case Command.HELP:
					if (fMenus[HELP] == null)
						fMenus[HELP] = new MenuButton(this, getMenuName(HELP));
					fMenus[HELP].add(command);
					break;
			}		
		}
		
		// The fresh array dropped the item menu, so it is rebuilt for the item the command manager
		// currently tracks.
		if (fCommandManager.fItemMenuItem != null)
			updateItemMenu(fCommandManager.fItemMenuItem.fItem);

		// Children are re-added in slot order, so buttons appear as Menu, Navigate, Item, Help,
		// with empty slots skipped.
		fComponents.removeAllElements();
		
		for (int i = 0; i < fMenus.length; i++)
		{
			if (fMenus[i] != null)
				fComponents.addElement(fMenus[i]);
		}
	}

	void dispatchMenuSelection(Event event)
	{
		Displayable shell = getDisplayable();		
		// fScrollOrSelectionIndex is used as an index into the displayable's fCommands.
		shell.sendCommand((Command)shell.fCommands.elementAt(event.fScrollOrSelectionIndex));
	}

	void updateItemMenu(Item item)
	{
		if (fMenus[ITEM] != null)
			fMenus[ITEM].dispose();

		if (item == null || item.fCommands == null)
		{
			fMenus[ITEM] = null;
			if (fCommands == null || fCommands.size() == 0)
			{			
				DisplayablePeer displayablePeer = getDisplayablePeer();

				// Some displayable types keep the menu bar even without commands.
	            if (displayablePeer.getType() != Displayable.TYPE_FORM && !displayablePeer.isMidp10CanvasPeer())
	                hide();
		    }
		}
		else
		{
			// Commands have been defined at the Item level instead. Switch to them.

			FastVector itemCommands = item.fCommands;
			int commandCount = itemCommands.size();

			fMenus[ITEM] = new MenuButton(this, getMenuName(ITEM));
			for (int i = 0; i < commandCount; i++)
				fMenus[ITEM].add((Command)itemCommands.elementAt(i));

			fMenus[ITEM].fItem = item;
			if (!fShown)
				show();
		}
		
		invalidate();
	}

	void invalidate()
	{
		layout();
		repaint();
	}

    void paint(Graphics g)
	{
        g.setColor(DisplayPeer.COLOR_MENU_BACKGROUND_RGB);
        g.fillRect(0, 0, fWidth, fHeight);
        
        g.setColor(DisplayPeer.COLOR_MENU_SHADOW_RGB);
		g.drawLine(0, fHeight - 1, fWidth, fHeight - 1);

		super.paint(g);
	}		
	
	boolean traverse(int traverseMethod, int keyCode, int raw, int[] previousIndex, int startIndex, int incrementDecrement)
	{
		// Records focus before the superclass moves it into the bar, so notifyItemSelected can
		// restore it.
		fPreviousFocus = fParent.fFocusComponent;
		return super.traverse(traverseMethod, keyCode, raw, previousIndex, startIndex, incrementDecrement);
	}

	void notifyItemSelected()
	{
		fParent.setFocus(fPreviousFocus);
	}
}
