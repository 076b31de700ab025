/*
 * A bordered button that displays date or time text. The constructor fixes the height at one
 * default-font line plus vertical padding and border. setText resizes the width to fit the text,
 * and paint fills the box, draws the border and draws the text, using highlighted colors when
 * fHighlighted is set.
 */
package javax.microedition.lcdui;

class DateButton extends ButtonWidget {
	static final int BORDER_WIDTH = gBorder.getWidth(Item.TYPE_DATEFIELD);
	static final int BORDER_HEIGHT = gBorder.getHeight(Item.TYPE_DATEFIELD);
	static final int TOTAL_BORDER_WIDTH = 2*BORDER_WIDTH;
	static final int TOTAL_BORDER_HEIGHT = 2*BORDER_HEIGHT;
	
	static final int TEXT_H_MARGIN = 3;
	static final int TEXT_TOP_MARGIN = 0;
	static final int TEXT_BOTTOM_MARGIN = 1;
	static final int TEXT_H_OFFSET = TEXT_H_MARGIN;
	static final int TEXT_V_OFFSET = TEXT_TOP_MARGIN;
										   
	static final int TOTAL_H_MARGIN = 2*TEXT_H_MARGIN;
	static final int H_PADDING = 5;
	static final int H_PADDING_TIMES_TWO = 2*H_PADDING;
	
	static final int H_BOX_PADDING = 0;
	static final int V_PADDING = 2;
	static final int V_BOX_PADDING = 3;

	static final int DATE_WIDTH = 0+
		DateFieldEditor.DATE_WIDTH+TOTAL_BORDER_WIDTH; 
	static final int TIME_WIDTH = 0+
		DateFieldEditor.TIME_WIDTH+TOTAL_BORDER_WIDTH;

	static final int BETWEEN_TIME_DATE = 6;
	
	/**
	 * For example, a 16-pixel font gives 16 + 4 + twice BORDER_HEIGHT.
	 */
	static final int MIN_HEIGHT = Font.getDefaultFont().getHeight()+2*V_PADDING+TOTAL_BORDER_HEIGHT;

	DateButton(Composite parent) {
		super(parent);
		fHeight = MIN_HEIGHT;
	}

	void paint(Graphics g) {
		g.setFont(gFont);

		if (fHighlighted)
			g.setColor(DisplayPeer.COLOR_HIGHLIGHTED_BACKGROUND_RGB);
		else 
			g.setColor(DisplayPeer.COLOR_BACKGROUND_RGB);
		// The inner rectangle is filled first so the border drawn on the same rectangle stays
		// visible.
		g.fillRect(BORDER_WIDTH, BORDER_HEIGHT, fWidth-TOTAL_BORDER_WIDTH, fHeight-TOTAL_BORDER_HEIGHT);
		paintBorder(g, true, BORDER_WIDTH, BORDER_HEIGHT, fWidth-TOTAL_BORDER_WIDTH, fHeight-TOTAL_BORDER_HEIGHT);

		if (fHighlighted)
			g.setColor(DisplayPeer.COLOR_HIGHLIGHTED_FOREGROUND_RGB);
		else
			g.setColor(DisplayPeer.COLOR_FOREGROUND_RGB);

		// Text is inset by the border plus padding.
		g.drawStringWithTabExpansion(fText, BORDER_WIDTH+H_PADDING, BORDER_HEIGHT+V_PADDING, 0);
	}
	
	int getType() {
		return Item.TYPE_DATEFIELD;
	}
	
	void setText(String text) {
		super.setText(text);
	
		// Measured with gFont, the same font paint uses; for example, text 60 wide with border 1
		// gives 60 + 2 + 10 = 72.
		fWidth = gFont.getStringWidth(fText)+TOTAL_BORDER_WIDTH+H_PADDING_TIMES_TWO; 		
	}
}
