/*
 * Abstract Composite base for window content that fills its parent: preferred size copies the
 * parent's current size, minimum size is 20 by 20, and scrolling, resizing and value updates do
 * nothing.
 */
package javax.microedition.lcdui;

/**
 * Window content class
 */
abstract class WindowContent extends Composite {
	
	WindowContent(Composite parent) {
		super(parent);

		// set the window content layout data flags
		fLayoutData |= 0x7f00;
	}
	
	
	void createScrollBar() {}
	
	
	int getMinimumHeight() {
		return 20;
	}
	
	
	int getMinimumWidth() {
		return 20;
	}
	
	
	int getPreferredHeight() {
		return fParent.fHeight;
	}
	
	
	int getPreferredWidth() {
		return fParent.fWidth;
	}
	
	
	void resizeWithDeltas(int deltaW, int deltaH) {}
	
	
	void scrollTo(int x, int y) {}
	
	
	void updateItemValues() {}
}
