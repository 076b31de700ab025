package javax.microedition.lcdui;

import com.ibm.ive.midp.Device;

/** 
 * An element (item) of a ChoiceComponent
 * @see ChoiceComponent
 */
class ChoiceElement extends ButtonWidget {

	/**
	 * Owning model. Strings, snapshots, fonts, type and fit policy are all read from it by fIndex,
	 * so fIndex must match this element's position in the model's vectors.
	 */
	ChoiceImpl fChoice;
	
	/**
	 * The choice element image
	 */
	Image fImage;

	/**
	 * The font to use when drawing the choice element
	 */
	Font fFont;

	/**
	 * The index in the choice
	 */
	int fIndex;

	/**
	 * The line height
	 */
	int fLineHeight;

	/**
	 * The text component 
	 */
	TextComponent fTextComponent;

	/*
	 * The following are visual constants
	 */
     
	/**
	 * The horizontal offset for the text and state menus
	 */
	static final int INDENT = 15;
	
	/**
	 * The width and height of the radio state indicator (checkbox and radio button)
	 */
	static final int SELECTION_INDICATOR_WIDTH = 10;
	static final int SELECTION_INDICATOR_HEIGHT = 10;

	/**
	 * The offset between the right side of the selection 
	 * indicator and the rest of the string
	 */
	static final int MARGIN_WITH_INDICATOR = 14;

	/**
	 * The Width and Height of the image
	 * Note: the width and height are limited to what can be shown
	 *       The icon image is always centered in the area. 
	 */
	static final int IMAGE_WIDTH = Device.getIconWidth();
	static final int IMAGE_HEIGHT = Device.getIconHeight();
	static final int IMAGE_HALF_WIDTH = IMAGE_WIDTH / 2;
	static final int IMAGE_HALF_HEIGHT = IMAGE_HEIGHT / 2;

	/**
	 * The spacing between lines
	 */
	static final int V_SPACING = 1;
    
	/**
	 * The total vertical spacing around text (above and below)
	 */
	static final int TOTAL_V_SPACING = 2*V_SPACING;

	/**
	 * Constructor
	 * @param parent The parent composite
	 * @param choice the choice holding the element
	 * @param index the index of the element in the Choice
	 * @param width the suggested width of this button
	 */
	 
	ChoiceElement(Composite parent, ChoiceImpl choice, int index, int width) {
		super(parent);
		
		fChoice = choice;
		
		fIndex = index;
		
		// The parent must implement IButtonListener, or this cast throws ClassCastException.
		fButtonListener = (IButtonListener)parent;

		// Draws the snapshot kept by ChoiceImpl, not the image passed by the caller.
		fImage = (Image)fChoice.fImageSnapshots .elementAt(index);
	
		fFont = fChoice.getFont(index);

		// remember the line height
		fTextComponent = new TextComponent(Item.TYPE_CHOICEGROUP, fFont);
		// setText reads fLineHeight, so it must be set before setText is called below.
		fLineHeight = fFont._getHeight();
		// fWidth keeps the full suggested width. Only the reduced local width below is used for
		// fitting text.
		fWidth = width;
		
		// if the type is POPUP, the width is smaller because
		// of the menu's scroll bar 
		if (fChoice.fType == Choice.POPUP) {
			// Takes 4 + SCROLL_BAR_WIDTH + 1 pixels off the text width. With a width of 100 and a
			// bar of 8, the text gets 87.
			width -= 4 + Device.SCROLL_BAR_WIDTH + 1;
		}

		// remember the string
		setText((String)fChoice.fStrings.elementAt(index), width, choice.fFitPolicy);
	}

	/**
	 * Determine the preferred width of this button.
	 * @return the preferred width
	 */
	int _getPreferredWidth() {
		// Example: a MULTIPLE element with no image and text 50 pixels wide gives 4 + 12 + 2 + 50
		// = 68. The 12 is the indicator width plus the 2-pixel gap that drawSelection returns.
		int width = 4;
		if (fChoice.fType != Choice.IMPLICIT && fChoice.fType != Choice.POPUP) {
			width += 12;
		}
		if (fImage != null ) {
			width += ChoiceComponent.IMAGE_MARGIN_WIDTH + IMAGE_WIDTH;
		}
		if (fText != null) {
			width += 2 +
						fFont.getStringWidth(fText); 
		}
		return width;
	}

	/**
		 * Set the text.
	 * Break the text into lines
	 * @param text The new text. May be null
	 * @param width the available width
	 * @param fitPolicy the fit policy of the choice
	 */
	void setText(String text, int width, int fitPolicy) {
		// fText is set before the null check, so null clears the text. On null, fHeight and the
		// formatted lines keep their previous values.
		fText = text;
		// special case the empty string
		if (text == null) {
			return;
		}
		// An empty string still takes one line, so the row keeps a visible height.
		if (text.length() == 0) {
			fTextComponent.fFormattedTextLength = 1;
			fTextComponent.fFormattedText[0] = text;
			fHeight = fLineHeight + TOTAL_V_SPACING;
			return;
		}

		if (fImage != null) {
			width -= ChoiceComponent.IMAGE_MARGIN_WIDTH;
		}

		// Only types other than IMPLICIT and POPUP wrap and draw a selection indicator.
		boolean wrap = (fChoice.fType != Choice.IMPLICIT && fChoice.fType != Choice.POPUP);
		
		if (wrap) {
			// leave room for the selection indicator
			width -= MARGIN_WITH_INDICATOR;
		}
		// POPUP is always one line, whatever the fit policy.
		if (fitPolicy == Choice.TEXT_WRAP_OFF || fChoice.fType == Choice.POPUP) {
			// if the fit policy is text wrap off or the element is POPUP, 
			// substitute all newlines with spaces and format
			// the result to fit on a single line
			fTextComponent.fFormattedTextLength = 1;
			fTextComponent.fFormattedText[0] = format(stripNewlines(text), width, fFont);
			fHeight = fLineHeight + TOTAL_V_SPACING;
		} else {
			// parse the string to fit within the bounds
			fTextComponent.setText(text, false);
			// The line count set by parse fixes the height. Example: 3 lines of height 12 give
			// 3*12 + 2 = 38.
			fTextComponent.parse(fWidth, width, -1, wrap);
			fHeight = fTextComponent.fFormattedTextLength * fLineHeight + TOTAL_V_SPACING;
		}
		// The icon height is capped at IMAGE_HEIGHT because drawImage clips to that box. Example:
		// a 14-pixel row with a 20-pixel icon and a 16-pixel cap becomes 18.
		if (fImage != null) {
			// make sure the menu item is tall enough to fit the icon
			fHeight = Math.max(fHeight, Math.min(IMAGE_HEIGHT, fImage._getHeight()) + TOTAL_V_SPACING);
		}
	}

	/**
		 * Draw the state image (check or radio button)
	 * @param g The graphics object to use
	 * @return The left x coordinate of the label
	 */
	int drawSelection(Graphics g, int x, int y, boolean isCurrent, int choiceType) {
		// IMPLICIT and POPUP draw no indicator, so the label starts at x.
		if (choiceType == Choice.IMPLICIT) {
			return x;
		}
		if (choiceType == Choice.POPUP) {
			return x;
		}
		// Centres the 10-pixel indicator on the first line. A line height of 15 gives an offset of
		// 2, because integer division rounds down.
		int indicatorStartY = y + (fLineHeight - SELECTION_INDICATOR_HEIGHT) / 2;
		switch (choiceType) {
			case Choice.EXCLUSIVE:
				// draw the circle
				g.setColor(DisplayPeer.COLOR_BACKGROUND_RGB);
				// The fill is inset 1 pixel so the outline drawn next covers its edge. Arc sizes
				// equal to the full box make the shape a circle.
				g._fillRoundRect(x+1, indicatorStartY+1, SELECTION_INDICATOR_WIDTH - 2, SELECTION_INDICATOR_HEIGHT - 2,
								  SELECTION_INDICATOR_WIDTH, SELECTION_INDICATOR_HEIGHT);
				g.setColor(DisplayPeer.COLOR_FOREGROUND_RGB);
				g._drawRoundRect(x, indicatorStartY, SELECTION_INDICATOR_WIDTH-1, SELECTION_INDICATOR_HEIGHT-1,
								  SELECTION_INDICATOR_WIDTH, SELECTION_INDICATOR_HEIGHT);
				if (isCurrent) {
					// A diameter of 5 gives a 4x4 dot at offset 3, roughly centred in the 10-pixel
					// circle.
					int diameter = SELECTION_INDICATOR_WIDTH / 2;
					g._fillRoundRect(x + 3, indicatorStartY + 3, diameter-1, diameter-1, diameter, diameter);
				}
				// Label x is the indicator width plus a 2-pixel gap, matching the 12 added in
				// _getPreferredWidth.
				return x + SELECTION_INDICATOR_WIDTH + 2;
		
			case Choice.MULTIPLE:
			default:
				g.setColor(DisplayPeer.COLOR_BACKGROUND_RGB);
				g.fillRect(x, indicatorStartY, SELECTION_INDICATOR_WIDTH, SELECTION_INDICATOR_HEIGHT);
				g.setColor(DisplayPeer.COLOR_FOREGROUND_RGB);
				g.drawRect(x, indicatorStartY, SELECTION_INDICATOR_WIDTH-1, SELECTION_INDICATOR_HEIGHT-1);
				if (isCurrent) {
			    	// Three one-pixel strokes per arm, each shifted down by 1, draw a
			    	// 3-pixel-thick check mark.
			    	g.drawLine(x+2, indicatorStartY+4, x+4, indicatorStartY+6);
			    	g.drawLine(x+2, indicatorStartY+5, x+4, indicatorStartY+7);
			    	g.drawLine(x+2, indicatorStartY+6, x+4, indicatorStartY+8);
			    	g.drawLine(x+4, indicatorStartY+6, x+8, indicatorStartY+2);
			        g.drawLine(x+4, indicatorStartY+7, x+8, indicatorStartY+3);
			    	g.drawLine(x+4, indicatorStartY+8, x+8, indicatorStartY+4);
		    	}		
				return x + SELECTION_INDICATOR_WIDTH + 2;
				
		}
	}   

	/**
		 * Draw the image
	 * @param g The graphics object to use
	 * @param x the x coordinate
	 * @param y the y coordinate
	 */
	int drawImage(Graphics g, int x, int y) {
		if (fImage == null) {
			return x;
		}
		// The clip is saved here and restored after drawing, so the icon box clip does not leak
		// into later painting.
		int clipX = g.getClipX();
		int clipY = g.getClipY();
		int clipWidth = g.getClipWidth();
		int clipHeight = g.getClipHeight();

		int imageWidth = fImage._getWidth();
		int imageHeight = fImage._getHeight();

		// compute the width and height of the image 
		// constrained by the icon size
		int width = Math.min(imageWidth, IMAGE_WIDTH);
		int height = Math.min(imageHeight, IMAGE_HEIGHT);
		// center the image along the y axis
		int imageY = y + (fLineHeight - height) / 2;

		g.setClip(x, imageY, IMAGE_WIDTH, IMAGE_HEIGHT);

		if (imageWidth <= IMAGE_WIDTH && imageHeight <= IMAGE_HEIGHT) {
			// the image fits within (IMAGE_WIDTH, IMAGE_HEIGHT)
			g.drawImage(fImage, x, imageY, 0);
		} else {
			// the image doesn't fit within the boundary
			// get the left and top to centre the image in the box
			// if a dimension is smaller that the boundary, then 0
			// will make sure some of the image is displayed and not just the blank canvas
			int leftOffset = imageWidth/2 - IMAGE_HALF_WIDTH;
			if (leftOffset < 0) {
				leftOffset = 0;
			}
			int topOffset = imageHeight/2 - IMAGE_HALF_HEIGHT;
			if (topOffset < 0) {
				topOffset = 0;
			}
			g.drawRegion(fImage, leftOffset, topOffset, width, height, 0, x, imageY, 0);
		}

		g.setClip(clipX, clipY, clipWidth, clipHeight);
				
		// Advances by the drawn width, not IMAGE_WIDTH, so a narrow image moves the text left.
		return x + width;
	}

	/**
	 * Draw the choice element
		 * @param g the graphics context
	 */
	void paint(Graphics g) {

		int x = getOffsetX();

		int y = getOffsetY();
	
		int choiceType = fChoice.fType;
		
		// the element is soft highlighted when it is the focused element
		// of an implicit list that does not have focus
		boolean isSoftHighlighted = false;
		
		// if IMPLICIT LIST, 
		// focused element is highlighted when the LIST does not have focus
		if (this == fParent.fFocusComponent && !fParent.hasFocus()) {
			// ChoiceGroup sets fWidget to 2, so its elements never take the soft highlight.
			if (fChoice.fWidget == 1) {
				isSoftHighlighted = true;
			}
		}
		
		// The indicator is drawn first and the image at the x it returns, giving the layout:
		// indicator, image, text.
		x = drawImage(g, drawSelection(g, x, y, fChoice.isSelected(fIndex), choiceType), y);
		
		// Set the correct background color
		if (isSoftHighlighted) {
			g.setColor(DisplayPeer.COLOR_LIST_SOFT_HIGHLIGHTED_BACKGROUND_RGB);
		} else if (fHighlighted) {
			g.setColor(9026616);
		} else {
			g.setColor(DisplayPeer.COLOR_BACKGROUND_RGB);
		}
		// The fill starts after the indicator and image so it does not paint over them. Its right
		// edge is at fWidth + 4.
		g.fillRect(x, 0, fWidth - x + 4, fHeight);
	
		// Set the correct foreground color
		if (isSoftHighlighted) {
			g.setColor(DisplayPeer.COLOR_LIST_SOFT_HIGHLIGHTED_FOREGROUND_RGB);
		} else if (fHighlighted) {
			g.setColor(DisplayPeer.COLOR_HIGHLIGHTED_FOREGROUND_RGB);  
		} else {
			g.setColor(DisplayPeer.COLOR_FOREGROUND_RGB);
		}
		
		// draw the text
		x += 2;
		
		// Text starts 2 pixels past the image, matching the 2 added in _getPreferredWidth.
		g.setFont(fFont);
		if (choiceType == Choice.IMPLICIT || choiceType == Choice.POPUP) {
			if (choiceType == Choice.POPUP) {
				// Centres the single POPUP line in a row that an icon may have made taller.
				y += (fHeight - fLineHeight)/2;
			}
			g.drawStringWithTabExpansion( fTextComponent.fFormattedText[0], x, y, 0);
			// With wrapping off, only the first formatted line is drawn.
			if (fChoice.fFitPolicy != Choice.TEXT_WRAP_OFF) {
				for (int i = 1; i < fTextComponent.fFormattedTextLength; i++) {
					y += fLineHeight;
					g.drawStringWithTabExpansion( fTextComponent.fFormattedText[i], x, y, 0);
				}
			}
		} else {
			g.drawStringWithTabExpansion( fTextComponent.fFormattedText[0], x, y, 0);
			if (fChoice.fFitPolicy != Choice.TEXT_WRAP_OFF) {
				for (int i = 1; i < fTextComponent.fFormattedTextLength; i++) {
					y += fLineHeight;
					g.drawStringWithTabExpansion( fTextComponent.fFormattedText[i], x, y, 0);
				}
			}
		}
	} 

	/**
	 * Traverse from left, right, down, up.
	 * @param direction the traverse direction
	 * @param filter the traverse filter
	 * @param viewPortHeight the height of the view port
	 * @param bounds the bounds array
	 * @param fromX the x coordinate traversed from
	 * @param fromY the y coordinate traversed from
	 * @return whether the traverse was handled and the focus was changed
	 */
	boolean traverse(int direction, int filter, int viewPortHeight, int[] bounds, int fromX, int fromY) {
		boolean result = super.traverse(direction, filter, viewPortHeight, bounds, fromX, fromY);
		// For IMPLICIT, moving focus onto an element also selects it, but only when the traverse
		// succeeded.
		if ( result && fChoice.fType == Choice.IMPLICIT) {
			// as soon as the traverse has focus for an IMPLICIT choice, 
			// the element becomes the selected one
			fChoice.updateSelectionIndex(fIndex);
		}
		return result;
	}
	
	/**
	 * Compute and return the x offset of where the text starts.
	 * Default is 0
	 * @return the x-offset.
	 */
	protected int getOffsetX() {
		return 0;
	}

	/**
	 * Compute and return the y offset of where the text starts.
	 * Default is 1
	 * @return the y-offset.
	 */
	protected int getOffsetY() {
		return 1;
	}

	/**
	 * @see Widget
	 */
	boolean isShown() {
		// While the parent's content is invalidated, the element reports itself as not shown. The
		// parent must be a ChoiceComponent.
		if (!((ChoiceComponent)fParent).fContentInvalidated) {
			return super.isShown();
		}
		return false;
	}
}
