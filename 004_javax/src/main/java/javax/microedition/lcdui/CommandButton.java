/*
 * Sizes a labelled button for a command from the shared font and button border, and defines the
 * margins and heights that the command bars reuse for their own minimum size.
 */
package javax.microedition.lcdui;

abstract class CommandButton extends ButtonWidget {

	static final int RIGHT_MARGIN = 4;
	
	static final int TEXT_H_MARGIN = 3;
	static final int TEXT_V_MARGIN = 2;
	static final int TOTAL_TEXT_H_MARGIN = 2 * TEXT_H_MARGIN;
	static final int TOTAL_TEXT_V_MARGIN = 2 * TEXT_V_MARGIN;
	
	/**
	 * Text width of "W..." plus both horizontal text margins; CommandComponent takes this as its
	 * minimum width.
	 */
	static final int DEFAULT_MIN_WIDTH = TOTAL_TEXT_H_MARGIN + gFont.getStringWidth("W...");
	
	static final int BORDER_WIDTH = gBorder.getWidth(Item.TYPE_BUTTON);
	static final int BORDER_HEIGHT = gBorder.getHeight(Item.TYPE_BUTTON);
	
	static final int TOTAL_BORDER_WIDTH = 2 * BORDER_WIDTH;
	static final int TOTAL_BORDER_HEIGHT = 2 * BORDER_HEIGHT;

	static final String MENU_STRING = " ... ";
	
	static final int MENU_BUTTON_WIDTH = gFont.getStringWidth(MENU_STRING) + TOTAL_BORDER_WIDTH + TOTAL_TEXT_H_MARGIN;
	
	static final int SELECTION_OFFSET = 1;
	static final int HIGHLIGHT_OFFSET = 1;
	
	/**
	 * Font height plus 2 * TEXT_V_MARGIN plus twice the border height, so every command button has
	 * the same height.
	 */
	static final int HEIGHT = FONT_HEIGHT + TOTAL_TEXT_V_MARGIN + TOTAL_BORDER_HEIGHT;
	
	Command fCommand;

	CommandButton(Composite parent, String label, Command command) {
		super(parent);

		fText = stripNewlines(label);
		fCommand = command;

		// With a null label, fWidth and fHeight are not set here and keep whatever the superclass
		// gave them.
		if (label != null) {
			fWidth = gFont.getStringWidth(fText) + TOTAL_BORDER_WIDTH + TOTAL_TEXT_H_MARGIN;
			fHeight = HEIGHT;
		}
	}
	
	int getType() {
		return Item.TYPE_BUTTON;
	}
	
}
