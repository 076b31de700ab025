/*
 * Lays out, paints and handles input for a StringItem. The text is shown plain, as an underlined
 * hyperlink, or through a push-button sibling when the mode is BUTTON. A TextComponent wraps the
 * text: setText and setFont reset the cached sizes and mark the wrapped lines stale, sizeChanged
 * re-wraps them, and paint draws them row by row. The item is interactive only with both a command
 * listener and a default command, and updateCommands recomputes this. Presses then fire the
 * default command, either directly or through buttonFired.
 */
package javax.microedition.lcdui;

import com.ibm.ive.logging.ILogger;

class StringItemPeer extends Component implements IButtonListener {
	/**
	 * The horizontal total is four border widths and the vertical total is two border heights; for
	 * example, a border width of 2 gives a total of 8.
	 */
	static final int
		BORDER_WIDTH=gBorder.getWidth(Item.TYPE_STRING),
		TOTAL_BORDER_WIDTH=2*2*BORDER_WIDTH,
		BORDER_HEIGHT=gBorder.getHeight(Item.TYPE_STRING),
		TOTAL_BORDER_HEIGHT=2*BORDER_HEIGHT;
	static final int
		BUTTON_MARGIN_WIDTH=8,
		HYPERLINK_MARGIN_WIDTH=4,
		MARGIN_HEIGHT=2;
		boolean fPressed=false;
		StringItem fStringItem;
		boolean fInvalidParsedStrings=false,fHighlighted;
		private boolean fInteractive;
		/**
		 * fPrefContentWidth and fTotalMarginHeight use -1 to mean not yet computed; fCachedWidth
		 * and fCachedHeight hold the last size seen by sizeChanged.
		 */
		int fTotalMarginHeight,fPrefContentWidth,fButtonWidth,fHyperlinkWidth,fCachedWidth,fCachedHeight,fTextHeight,fLineHeight;
		Font fFont=gFont;
		TextComponent fTextComponent;
		PushButton fStringButton;
/**
 * @param parent javax.microedition.lcdui.Composite
 * @param stringItem javax.microedition.lcdui.StringItem
 */
StringItemPeer(Composite parent, StringItem stringItem) {
	super(parent);
	fStringItem=stringItem;
	fStringItem.fPeer=this;
	fFont=fStringItem._getFont();
	fTextComponent=new TextComponent(Item.TYPE_STRING, fFont);
	fLineHeight=fFont._getHeight();
	setText(stringItem.fText);
	fInteractive=fStringItem.fCommandListener != null && fStringItem.fDefaultCommand != null;
	if(usesButton()){
		if (UIStyleController.isUsedFTEStyleComponent())
			fStringButton=new FTEPushButton(parent, stringItem.fText);
		else
			fStringButton=new PushButton(parent, stringItem.fText);
		fStringButton.setListener(this);
		fStringButton.setEnabled(fInteractive);
	}
	// Runs after the text is set above, because it inspects the stripped text and the parent's
	// label.
	checkTraverse();
}
boolean usesButton(){
	if(fStringItem.fAppearanceMode==Item.BUTTON)
        return true;
    else return false;
}
void dispose(){
	super.dispose();
	fStringItem.fPeer=null;
		//deactivate the multimedia listeners
		fStringItem.mmSetVisible(false,-1,-1);
}
void hideNotify(){
	if(fStringItem != null){
		fStringItem.mmSetVisible(false,-1,-1);
	}
}
int getPreferredHeight(){
	if (usesButton()){
		return fStringButton.fHeight;
	}
	int width=getPreferredWidth();
	// Wraps the text at the preferred width minus side margins and multiplies the line count by
	// the row height; for example, 3 lines of 14-pixel rows with a border height of 1 gives 2 + 42
	// = 44.
	return TOTAL_BORDER_HEIGHT+(fTextComponent.getNumberOfLines(width-(isHyperlink() ? HYPERLINK_MARGIN_WIDTH : TOTAL_BORDER_WIDTH),fStringItem.fAppearanceMode,fInteractive)*getDrawnRowHeight());
}
int getPreferredWidth(){
	// Computed once and cached until setText, setFont or clearCachedSizes resets it to -1. Text
	// containing a newline takes the full form width; otherwise the width is the single-line width
	// plus borders and margin, capped at the form width.
	if(fPrefContentWidth==-1){
		int maxFormWidth=((ItemComponent)fParent).getMaxContentWidth();
		if(fTextComponent.fStrippedText==null) fPrefContentWidth=0;
		else if(fTextComponent.fStrippedText.indexOf("\n")!=-1) fPrefContentWidth=maxFormWidth;
		else{
			fPrefContentWidth=fFont.getStringWidth(fTextComponent.fStrippedText)+TOTAL_BORDER_WIDTH;
			if (isHyperlink()) fPrefContentWidth+=HYPERLINK_MARGIN_WIDTH;
			else if(fInteractive || fStringItem.fAppearanceMode==Item.BUTTON) fPrefContentWidth+=BUTTON_MARGIN_WIDTH;
			if(fPrefContentWidth>maxFormWidth) fPrefContentWidth=maxFormWidth;
		}
	}
	return fPrefContentWidth;
}
public int getMinimumWidth() {
	int halfWidth = ((ItemComponent)fParent).getMaxContentWidth()/2;
	if(fTextComponent.fStrippedText==null) return halfWidth;
	int result = fFont.getStringWidth(fTextComponent.fStrippedText)+TOTAL_BORDER_WIDTH;
	if (isHyperlink()) result+=HYPERLINK_MARGIN_WIDTH;
	else if(fInteractive) result+=BUTTON_MARGIN_WIDTH;
	// Never more than half the form width; with a 240-pixel form, a 200-pixel string reports 120,
	// and null text reports the full 120.
	return Math.min(halfWidth, result);
}
public int getMinimumHeight() {
	if (usesButton()){
		return fStringButton.fHeight;
	}
	return TOTAL_BORDER_HEIGHT+getDrawnRowHeight();
}
/**
 * @return int
 */
int getType() {
	return Item.TYPE_STRING;
}
/**
 * @param text java.lang.String
 */
public void setText(String text) {
	fTextComponent.setText(text, true);
	fPrefContentWidth=-1;
	fTotalMarginHeight=-1;
	fInvalidParsedStrings=true;
	if(fStringButton!=null) {
    	//set the string of the button.
		fStringButton.setText(text);
    }
	//We have reset the text need to reconsider wether we should be traverse-able or not.
	checkTraverse();
	invalidate();
}

void setFont(Font font){
	fFont=font;
	fLineHeight=fFont._getHeight();
	fPrefContentWidth=-1;
	fTotalMarginHeight=-1;
	fInvalidParsedStrings=true;
	if(fStringButton!=null) {
		fStringButton.setFont(font);
	}
	invalidate();
}

void sizeChanged(int width, int height){
	// A changed size forces the text to be wrapped again even if the text and font are unchanged.
	if (width != fCachedWidth || height != fCachedHeight) {
		fInvalidParsedStrings = true;
		fCachedWidth = width;
		fCachedHeight = height;
	}
	if(fInvalidParsedStrings){
		fInvalidParsedStrings=false;
		int rowHeight=getDrawnRowHeight(),maxNumRows=(fHeight-TOTAL_BORDER_HEIGHT)/rowHeight;
		// Rows that fit in the current height; buttons and interactive plain items get at least
		// one row even when the height is smaller than a row.
		if(fStringItem.fAppearanceMode==Item.BUTTON || (fStringItem.fAppearanceMode==Item.PLAIN && fInteractive)) maxNumRows=Math.max(1,maxNumRows);
		int maxNumCharsPerRow=fWidth-TOTAL_BORDER_WIDTH;
		if(isHyperlink()) maxNumCharsPerRow-=HYPERLINK_MARGIN_WIDTH;
		else if(fInteractive) maxNumCharsPerRow-=BUTTON_MARGIN_WIDTH;
		fTextComponent.parse(fWidth, maxNumCharsPerRow, maxNumRows, false);
		// Height of the wrapped block, which paint uses for vertical centering and bottom
		// alignment.
		fTextHeight=fTextComponent.fFormattedTextLength*rowHeight;
	}
	fButtonWidth=fHyperlinkWidth=0;
	if (isHyperlink()){
		// The hit area for a hyperlink or button is the text width plus borders and margin, never
		// wider than the component; contains relies on it.
		fHyperlinkWidth=fTextComponent.fStrippedText == null ? width : Math.min(width, fFont.getStringWidth(fTextComponent.fStrippedText)+TOTAL_BORDER_WIDTH+HYPERLINK_MARGIN_WIDTH);
	} else if (usesButton()) {
		fButtonWidth=fTextComponent.fStrippedText==null?width:Math.min(width, fFont.getStringWidth(fTextComponent.fStrippedText)+TOTAL_BORDER_WIDTH+BUTTON_MARGIN_WIDTH);
		// The button was created in the same parent, so it is placed at this peer's own
		// coordinates.
		fStringButton.setBounds(fX, fY, fButtonWidth, fStringButton.fHeight);
	}
}
/**
 * @param g javax.microedition.lcdui.Graphics
 */
protected void paint(Graphics g) {
	// A button draws itself entirely, and none of the text drawing below runs.
	if(usesButton()) {
		fStringButton.paint(g);
		return;
	}
	g.setFont(fFont);
	g.setColor(DisplayPeer.COLOR_DISPLAYABLE_BACKGROUND_RGB);
	g.fillRect(0,0,fWidth,fHeight);
	boolean hasFocus=hasFocus();
	if (isHyperlink()) {
		// An interactive hyperlink gets a border when it has real focus or the highlight set by
		// traverse.
		if ((hasFocus || fHighlighted) && fInteractive) {
			paintBorder(g, (hasFocus || fHighlighted) && fInteractive, 0,0,fWidth-1,fHeight-1);
		}
		g.setColor(DisplayPeer.COLOR_HYPERLINK_RGB);
	} else {
		if(hasFocus && fStringItem.fCommands!=null) {
			paintBorder(g, true, 0,0,fWidth-1,fHeight-1);
		}
		g.setColor(DisplayPeer.COLOR_FOREGROUND_RGB);
	}
	if(fTextComponent.fFormattedText==null) return;
	int y;
	// Centered text splits the spare height in two; for example, height 50, border total 4 and
	// text 28 give y = 9. Bottom alignment leaves one border height below the text.
	if((fStringItem.fLayout & Item.LAYOUT_VCENTER)==Item.LAYOUT_VCENTER) y=(fHeight-TOTAL_BORDER_HEIGHT-fTextHeight)/2;
	else if((fStringItem.fLayout & Item.LAYOUT_BOTTOM)>0) y=fHeight-fTextHeight-BORDER_HEIGHT;
	else y=BORDER_HEIGHT;
	int baseline = fFont._getBaselinePosition() + 1;
	int maxFormWidth=fWidth-TOTAL_BORDER_WIDTH;
	int x,xOffset=isHyperlink() ? 2 : 0,rowHeight=getDrawnRowHeight();
	for(int i=0;i<fTextComponent.fFormattedTextLength;y+=rowHeight,i++) {
		if ((fStringItem.fLayout & Item.LAYOUT_CENTER) == Item.LAYOUT_CENTER) {
			// Centering and right alignment measure each line and include the hyperlink inset on
			// both sides.
			x = (maxFormWidth - (fFont.getStringWidth(fTextComponent.fFormattedText[i]) + 2*xOffset))/2;
		} else if ((fStringItem.fLayout & Item.LAYOUT_RIGHT) == Item.LAYOUT_RIGHT) {
			x = maxFormWidth - (fFont.getStringWidth(fTextComponent.fFormattedText[i]) + 2*xOffset);
		} else {
			x = BORDER_WIDTH + xOffset;
		}
		g.drawStringWithTabExpansion(fTextComponent.fFormattedText[i], x, y,0);
		if (isHyperlink() && fTextComponent.fFormattedText[i].length()>0){
			g.drawLine(x, y+baseline, x + fFont.getStringWidth(fTextComponent.fFormattedText[i]), y+baseline);	
		}
	}
		// Records where the item was drawn for the multimedia listeners and marks it active, which
		// repaintMMItem requires.
		if (fStringItem.hasMMList()) {
			 fStringItem.last_x= g.getTranslateX()-1;
			 fStringItem.last_y= calculateMM(g.getTranslateY());
			 fStringItem.isCurrentActive = true;
		}
}
public int calculateMM(int y){
		int y_temp = y;
		if (fStringItem.fScreen == null){
			ILogger.defaultLogger.error("[StringItemPeer][calculateMM]fStringItem.fScreen== null");
			return y_temp;
		}
		// A title's height is subtracted; for example, 80 with a 20-pixel title gives 60.
		if (fStringItem.fScreen.getTitle() != null){
			//we need to subtract the title height
			y_temp = y_temp - TitleComponent.callGetTitleHeight();
		}
	
		return y_temp;
	}    
boolean traverse(int dir, int viewportWidth, int viewportHeight, int visRect_inout[], int outerX, int outerY){
	// Keeps the incoming width and height so a rectangle changed by the button can be detected.
	int w=visRect_inout[2],h=visRect_inout[3];
	if(usesButton()) {
        fStringButton.traverse(dir, viewportWidth, viewportHeight, visRect_inout, outerX, outerY);
    }
	// When the rectangle covers exactly the item: if the button changed it, focus stays; if the
	// item is already focused, traversal moves on. Otherwise an interactive item highlights itself
	// and keeps focus, and any other item keeps it only if it has commands.
	if(visRect_inout[2]==fWidth && visRect_inout[3]==fHeight){
		if(w!=fWidth || h!=fHeight) return true;
		if(hasFocus()) {
	        return false;
	    }
		if(fInteractive) {
			fHighlighted = true;
			repaint();
			return true;
		}
		return fStringItem.fCommands!=null;
	}
	// An oversized item gaining focus shows its top-left corner when entered going right or down,
	// and its bottom-right corner when entered going up or left. The rectangle is grown to at
	// least the viewport size.
	if(!hasFocus()){
		switch(dir){
			case 0: // no direction
			case Canvas.RIGHT:
			case Canvas.DOWN:
				if(visRect_inout[2]<viewportWidth) visRect_inout[2]=viewportWidth;
				if(visRect_inout[3]<viewportHeight) visRect_inout[3]=viewportHeight;
				visRect_inout[0]=0;
				visRect_inout[1]=0;
				return true;
			case Canvas.UP:
			case Canvas.LEFT:
				if(visRect_inout[2]<viewportWidth) visRect_inout[2]=viewportWidth;
				if(visRect_inout[3]<viewportHeight) visRect_inout[3]=viewportHeight;
				visRect_inout[0]=fWidth-viewportWidth;
				visRect_inout[1]=fHeight-viewportHeight;
				return true;
		}
	}
	// Once focused, a large item scrolls half a viewport per step and releases focus at its top or
	// bottom edge; with a viewport of 100 and an item of 300, going down from y = 0 moves to y =
	// 50.
	switch(dir){
		case 0: // no direction
			return true;
		case Canvas.UP:
		case Canvas.LEFT:
			if(visRect_inout[1]==0) return false;
			visRect_inout[1]=Math.max(visRect_inout[1]-(viewportHeight/2),0);
			visRect_inout[3]=viewportHeight;
			return true;
		case Canvas.RIGHT:
		case Canvas.DOWN:
			if(visRect_inout[1]+visRect_inout[3]==fHeight) return false;
			visRect_inout[1]=Math.min(visRect_inout[1]+(viewportHeight/2),fHeight-viewportHeight);
			visRect_inout[3]=viewportHeight;
			return true;
	}
	return false;
}
void traverseOut(){
	fHighlighted=false;
	if(usesButton()) {
        fStringButton.traverseOut();
    }
	super.traverseOut();
}
int getDrawnRowHeight(){
	// Non-plain, hyperlink and interactive items pad both above and below each line; other plain
	// items pad only once.
	if(fStringItem.fAppearanceMode!=Item.PLAIN || isHyperlink() || fInteractive) return 2*MARGIN_HEIGHT+fLineHeight;
	if(fTotalMarginHeight==-1) fTotalMarginHeight = MARGIN_HEIGHT;
	return fTotalMarginHeight+fLineHeight;
}
boolean keyPressed(int keyCode) {
	switch(CanvasPeer.getGameAction(keyCode)) {
		case Canvas.FIRE:
			// FIRE acts only when interactive: a hyperlink fires the default command on press, and
			// a button has the key forwarded to it.
			if(fInteractive) {
				fPressed = true;
				if(isHyperlink()) {
					fStringItem.fireCommand(fStringItem.fDefaultCommand);
					repaint();
				} else {				
				if (usesButton()){
					fStringButton.keyPressed(keyCode);
					}				
				}
				return true;
			}
			break;
	}
	return false;
}
boolean keyReleased(int keyCode) {
	switch(CanvasPeer.getGameAction(keyCode)) {
		case Canvas.FIRE:
			if(fInteractive) {
				fPressed = false;
				if(isHyperlink()) {
					repaint();				
				} else {		
					if (usesButton())
					{
						fStringButton.keyReleased(keyCode);
					}	
				}
				return true;
			}
			break;
	}
	return false;
}
boolean pointerPressed(int x, int y) {
	if(fInteractive && contains(x, y)) {
		fPressed = true;
		if(isHyperlink()) {
			repaint();
		} else if (usesButton()){
			fStringButton.pointerPressed(x, y);
		}
		return true;
	}
	return false;
}
boolean pointerDragged(int x, int y) {
  if(fInteractive) {		
		// Only crossing the item's edge toggles the pressed state, so the hyperlink or button
		// redraws as the pointer moves in or out.
		if(fPressed != contains(x, y)) {
			fPressed = !fPressed;
			if(isHyperlink()) {
				repaint();
			}else if(usesButton()){
				fStringButton.fHighlighted = !fStringButton.fHighlighted;
				fStringButton.pointerDragged(x, y);
			}			
			return true;
		}
  }
  return false;
}	
boolean pointerReleased(int x, int y) {
	// A hyperlink fires on release only if the pointer is still inside, because dragging out
	// clears fPressed.
	if(fPressed) {
		fPressed = false;
		if(isHyperlink()) {
			repaint();		
            fStringItem.fireCommand(fStringItem.fDefaultCommand);
		} else {
			if (usesButton()){
				fStringButton.pointerReleased(x, y);
			}		
		}
		return true;
	}
	return false;
}
void updateCommands() {
	boolean interactive=fStringItem.fCommandListener!=null && fStringItem.fDefaultCommand!=null;
	// A plain item's row height depends on interactivity, so a change forces the text to be
	// wrapped again.
	if(interactive!=fInteractive && fStringItem.fAppearanceMode==Item.PLAIN) {
		fInvalidParsedStrings=true;
		invalidate();
	}
	fInteractive=interactive;
	if ((usesButton()))
		fStringButton.setEnabled(fInteractive);
}
/**
 * @return boolean
 * @param x int
 * @param y int
 */
boolean contains(int x, int y) {
	// Hyperlinks and interactive items hit-test only the drawn width computed in sizeChanged, not
	// the full component width.
	if(isHyperlink()) return x>=0 && x<fHyperlinkWidth && y>=0 && y<fHeight;
	if(!fInteractive) return super.contains(x, y);
		else return x>=0 && x<fButtonWidth && y>=0 && y<fHeight;
}
/**
 * @return boolean
 */
boolean isEditable() {
	return fInteractive;
}
/**
 * @return boolean
 */
boolean isHyperlink() {
	// A plain item with any command counts as a hyperlink.
	return fStringItem.fAppearanceMode==Item.HYPERLINK || (fStringItem.fAppearanceMode==Item.PLAIN && fStringItem.fCommands!=null && fStringItem.fCommands.size()>0);
}
void clearCachedSizes() {
	// Reset to -1 so the next sizeChanged sees a different size and re-wraps.
	fPrefContentWidth=fCachedWidth=fCachedHeight=-1;
}
public void buttonFired(ButtonWidget widget) {
    // Called back by the push button; it fires the same default command a hyperlink fires.
    fStringItem.fireCommand(fStringItem.fDefaultCommand);
}

/**
 * Determine whether traversal should skip this item: it is skipped when
 * neither the label nor the text has any non-blank content.
 */

private boolean skipTraverse;
private void checkTraverse(){
	LabelComponent label = ((ItemComponent) fParent).fLabelComponent;
	int stringLength = fTextComponent.fStrippedText==null ? 0 : fTextComponent.fStrippedText.length();
	// Text that is blank but not empty, next to any label, even a blank one, leaves traversal on,
	// because the label check applies only to empty text.
	if(stringLength==0 && label == null){
		skipTraverse=true;
	} else if(stringLength==0 && label.fTextComponent.fStrippedText.trim().equals("")){
		skipTraverse=true;
	} else if(label==null && fTextComponent.fStrippedText.trim().equals("")){
		skipTraverse=true;
	} else {
		skipTraverse=false;
	}
}
/**
 * @return boolean
 */
boolean shouldSkipTraverse() {
	// Determine dynamically whether we should support traversal at the moment.
	// This may have changed since the last traverse
	LabelComponent label = ((ItemComponent) fParent).fLabelComponent;
	int stringLength = fTextComponent.fStrippedText==null ? 0 : fTextComponent.fStrippedText.length();
	// An empty label with empty text always skips; otherwise the flag from the last checkTraverse
	// decides.
	if((label == null || label.fTextComponent.fStrippedText.length() == 0) && stringLength == 0){
		return true;
	} else {
		return skipTraverse;
	}
}
}
