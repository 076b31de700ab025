/*
 * Paints a blank, background-colored area for a Spacer and reports the Spacer's stored minimum
 * size. The constructor links the peer to its Spacer, and each new minimum size is clamped to the
 * parent's maximum content size.
 */
package javax.microedition.lcdui;

class SpacerPeer extends Component {
		Spacer fSpacer;
/**
 * @param parent javax.microedition.lcdui.Composite
 * @param spacer javax.microedition.lcdui.Spacer
 */
SpacerPeer(Composite parent, Spacer spacer) {
	super(parent);
	fSpacer=spacer;
	fSpacer.fPeer=this;
}

void setMinimumSize(int minWidth, int minHeight) {
	ItemComponent parent=(ItemComponent)fParent;
	int formMaxWidth=parent.getMaxContentWidth();
	int formMaxHeight=parent.getMaxContentHeight();
	// This overwrites the Spacer's own fields, so a requested width of 500 in a parent with a
	// 240-pixel content width is later reported as 240.
	if(minWidth>formMaxWidth) fSpacer.fMinWidth=formMaxWidth;
	if(minHeight>formMaxHeight) fSpacer.fMinHeight=formMaxHeight;
	invalidate();
}

void paint(Graphics g) {
	g.setColor(DisplayPeer.COLOR_DISPLAYABLE_BACKGROUND_RGB);
	g.fillRect(0,0,fWidth,fHeight);
}

int getMinimumHeight() {
	return fSpacer.fMinHeight;
}

int getMinimumWidth() {
	return fSpacer.fMinWidth;
}

/**
 * @return boolean
 */
boolean isEditable() {
	return false;
}

/**
 * @return boolean
 */
boolean shouldSkipTraverse() {
	return true;
}
}
