/*
 * Draws borders for item peers: paint picks a dotted rectangle or a solid button outline from the
 * component's item type, with colors from DisplayPeer. getWidth and getHeight give the border
 * thickness for each type, which is 3 for gauges and for date-field widths and 1 otherwise.
 */
package javax.microedition.lcdui;

class Border {
	static final int DEFAULT_BUTTON_ARC = 8;

	int getWidth(int type) {
		switch (type) {
		case Item.TYPE_DATEFIELD: return 3;
		case Item.TYPE_GAUGE: return 3;
		}
		return 1;
	}
	
	int getHeight(int type) {
		switch (type) {
		case Item.TYPE_GAUGE: return 3;
		}
		return 1;
	}
	void paintChoiceGroupBorder(Component cmp, Graphics g, boolean selected, int x,int y, int w, int h) {
		// An unselected choice group is framed in the background color, so its dotted frame does
		// not stand out.
		paintRectangularBorder(g, Graphics.DOTTED, selected ? DisplayPeer.COLOR_BORDER_RGB : DisplayPeer.COLOR_BACKGROUND_RGB,x,y,w,h);	
		}	

	void paintButtonBorder(Component cmp, Graphics g,int start,int x,int y, int w, int h) {

		int color = DisplayPeer.COLOR_BORDER_RGB;
		ButtonWidget button = (ButtonWidget) cmp;
		// A disabled button takes the disabled color even when focused, and an enabled focused
		// button uses the foreground color.
		if (!button.fEnabled)
			color = DisplayPeer.COLOR_MENU_DISABLED_BORDER;
		else if (button.hasFocus())
			color = DisplayPeer.COLOR_FOREGROUND_RGB;
		g.setColor(color);
		// Unlike paintRectangularBorder, this leaves the new stroke style set on the Graphics
		// after drawing.
		g.setStrokeStyle(start);
		g.drawRect(x,y,w,h);		
	}
	
	void paintRectangularBorder(Graphics g,int start,int color, int x,int y, int w, int h){

				
				g.setColor(color);
				int oldStart = g.getStrokeStyle();
				// The previous stroke style is put back after drawing, so callers keep their own
				// style.
				if(oldStart == start)	
					g.drawRect(x,y,w,h);
				else {
					g.setStrokeStyle(start);
					g.drawRect(x,y,w,h);
					g.setStrokeStyle(oldStart);
				}
			}

	void paint(Component c, Graphics g,boolean selected,int x,int y, int w, int h) {
		switch (c.getType()) {
		case Item.TYPE_CHOICEGROUP:
			paintChoiceGroupBorder(c, g, selected,x,y,w,h);			
			break;
		case Item.TYPE_IMAGE:
			// A hyperlink image gets a dotted border and any other image gets a solid button
			// outline; the cast requires the component to be an ImageItemPeer.
			if (((ImageItemPeer)c).isHyperlink()){
				paintRectangularBorder(g, Graphics.DOTTED, DisplayPeer.COLOR_BORDER_RGB, x,y,w,h);
			}else{
				paintButtonBorder(c,g,Graphics.SOLID,x,y,w,h);
			}
			break;
		case Item.TYPE_STRING:
			StringItemPeer peer = ((StringItemPeer)c);
			if (peer.isHyperlink()){
				paintRectangularBorder(g, Graphics.DOTTED, DisplayPeer.COLOR_FOREGROUND_RGB, x,y,w,h);
			}else{
				// A string item that is neither a hyperlink nor a button falls through to a dotted
				// border in the border color.
				if(peer.usesButton()) {
					paintButtonBorder(c,g,Graphics.SOLID,x,y,w,h);
					break;
				}
				paintRectangularBorder(g, Graphics.DOTTED, DisplayPeer.COLOR_BORDER_RGB, x,y,w,h);	
			}
			break;
		case Item.TYPE_CUSTOM:
		case Item.TYPE_DATEFIELD:
			paintRectangularBorder(g, Graphics.DOTTED, DisplayPeer.COLOR_FOREGROUND_RGB, x,y,w,h);			
			break;
		case Item.TYPE_GAUGE:
			paintRectangularBorder(g, Graphics.DOTTED, DisplayPeer.COLOR_BORDER_RGB, x,y,w,h);
			break;
		// Item types not listed in this switch get no border.
		case Item.TYPE_BUTTON:
			paintButtonBorder(c,g,Graphics.SOLID,x,y,w, h);
		}
	}
}
