/*
 * Shows one menu-bar button whose label opens a PopupMenu of commands. add appends each command to
 * fCommands and its label to the implicit ChoiceImpl, so positions in both lists match. When the
 * popup reports a choice, itemSelected fires the command on fItem if the button belongs to an
 * item, otherwise sends it to the displayable, then asks the menu bar to restore focus.
 */
package javax.microedition.lcdui;

import com.ibm.ive.midp.FastVector;

class MenuButton extends ButtonWidget implements IButtonListener, IChoiceListener
{
	PopupMenu fMenu;
	ChoiceImpl fChoice;
	FastVector fCommands = new FastVector(4);
	Item fItem;

	static final int BORDER_WIDTH = gBorder.getWidth(Item.TYPE_BUTTON);
	static final int TOTAL_BORDER_WIDTH = 2 * BORDER_WIDTH;

	MenuButton(MenuBar menuBar, String title)
	{
		super(menuBar);

		setText(title);
		fChoice = new ChoiceImpl(Choice.IMPLICIT);
		fMenu = new PopupMenu(fChoice, getDisplay(), (MenuBar)fParent, this);
		fMenu.setListener(this);

		if (fText != null)
		{
	        // Width is the label's width plus both borders and both margins. For example, with a
	        // 30-pixel label it is 30 + 2*BORDER_WIDTH + 6.
	        fWidth = Font.getDefaultFont().getStringWidth(fText) + TOTAL_BORDER_WIDTH + 2 * MenuBar.H_MARGIN;
			fHeight = MenuBar.MENUBAR_DEFAULT_MINIMUM_HEIGHT;
		}
		
        setListener(this);
	}

	int getBackgroundColor()
	{
		return DisplayPeer.COLOR_MENU_BACKGROUND_RGB;
	}

	void paint(Graphics g)
	{	
        g.setFont(Font.getDefaultFont());
        
        g.setColor(DisplayPeer.COLOR_MENU_BACKGROUND_RGB);
        g.fillRect(0, 0, fWidth, fHeight);
		
        g.setColor(DisplayPeer.COLOR_MENU_SHADOW_RGB);
        g.fillRect(0, fHeight - 1, fWidth, fHeight - 1);

        g.setColor(DisplayPeer.COLOR_MENU_FOREGROUND_RGB);

        if (fHighlighted)
		{
	        g.setColor(DisplayPeer.COLOR_MENU_HIGHLIGHTED_BACKGROUND_RGB);
	        g.fillRect(0, 0, fWidth, fHeight);
	        
	        g.setColor(DisplayPeer.COLOR_MENU_HIGHLIGHTED_FOREGROUND_RGB);
		}

        g.drawStringWithTabExpansion(fText, MenuBar.H_MARGIN, MenuBar.V_MARGIN, 0);
	}
	
	boolean pointerDragged(int clientX, int clientY)
	{
		boolean contains = contains(clientX, clientY);
		
		// Repaints only when the pressed state is about to change as the pointer moves in or out.
		if (fPressed != contains)
		    repaint();

		fPressed = fHighlighted = contains;
		return true;
	}

	public void buttonFired(ButtonWidget source)
	{
		// Opens the popup just below the button.
		fMenu.popup(fX, fY + fHeight);
	}

	void add(Command command)
	{
		// The long label is preferred when a command has one.
		String label = command.fLongLabel == null ? command.fLabel : command.fLongLabel;
		fCommands.addElement(command);
		fChoice.append(label, null);
	}

	public void itemSelected(int index)
	{
		// Command has been selected in the menu.
	
		if (fItem != null)
			fItem.fireCommand((Command)fItem.fCommands.elementAt(index));
		else
			getDisplayable().sendCommand((Command)fCommands.elementAt(index));

		((MenuBar)fParent).notifyItemSelected();
	}

	
	void dispose()
	{
		// Closes an open popup before disposing the button.
		if (fMenu.isShown())
			fMenu.dispose();
		super.dispose();
	}
}
