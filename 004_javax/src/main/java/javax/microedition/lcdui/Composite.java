/*
 * Holds child components and lays them out, paints them, passes input to them and moves focus
 * among them. Children sit in fComponents in order, and a Layout from createLayout sizes and
 * places them before layout() recurses into the shown ones. Key and pointer events go to
 * fFocusComponent in that child's own coordinates. setFocus records the child here and then marks
 * this composite as focused in every ancestor. Directional traversal asks the layout for
 * candidates and tries each in turn until one accepts, updating the caller's visible-rectangle
 * array in place.
 */
package javax.microedition.lcdui;

import com.ibm.ive.midp.FastVector;
import com.ibm.ive.midp.Rectangle;

import java.util.Enumeration;

abstract class Composite extends Component {

	Layout fLayout;
	/**
	 * Child order drives painting, hit testing, notification order and the row order the layout
	 * builds.
	 */
	FastVector fComponents = new FastVector(10);
	boolean fExpandVertically = false;
	/**
	 * Child that receives key and pointer events, or null when none has focus; replaced by
	 * setFocus and cleared by traverseOut.
	 */
	Component fFocusComponent;
	static boolean fKeyPressedExcution = false;
	
	Composite(Composite parent) {
		super(parent);
		// createLayout runs inside the constructor, so an override sees subclass fields before
		// their initializers have run.
		fLayout = createLayout();
	}

	Composite(Composite parent, int type) {
		super(parent, type);
		fLayout = createLayout();
	}
		
	Layout createLayout() {
		return new CompositeLayout(this);
	}
	void layout() {
		fLayout.layout();
		for (int i = 0; i < fComponents.size(); i++) {
			Component comp = (Component)fComponents.elementAt(i);
			if (comp.fShown)
				comp.layout();
		}
	}
	void layoutChanged(Component comp) {
		if (fParent == null)
			return;
		fParent.layoutChanged(comp);
	}
	/**
	 * Adds up the offsets of comp and of each enclosing composite, plus the root's own fX.
	 * Example: this composite at 10 in a root at 0, with comp at 5 here, gives 15.
	 */
	int getOriginX(Component comp) {
		if (fParent == null)
			return fX + comp.fX;
		return fParent.getOriginX(this) + comp.fX;
	}
	int getOriginY(Component comp) {
		if (fParent == null)
			return fY + comp.fY;
		return fParent.getOriginY(this) + comp.fY;
	}
	/**
	 * Converts a root-level x into comp's coordinates by subtracting the same chain of offsets,
	 * except the root's own fX.
	 */
	int translateX(Component comp, int x) {
		if (fParent == null)
			return x - comp.fX;
		return fParent.translateX(this, x) - comp.fX;
	}
	int translateY(Component comp, int y) {
		if (fParent == null)
			return y - comp.fY;
		return fParent.translateY(this, y) - comp.fY;
	}
	int toChildX(Component comp, int x) {
		return x - comp.fX;
	}
	int toChildY(Component comp, int y) {
		return y - comp.fY;
	}
	/**
	 * Returns the first child in list order that contains the point in its own coordinates, so
	 * earlier children win where bounds overlap.
	 */
	Component getComponentAt(int x, int y) {		
		for (Enumeration e = fComponents.elements(); e.hasMoreElements();) {
			Component comp = (Component) e.nextElement();
			if (comp.contains(toChildX(comp, x), toChildY(comp, y)))
				return comp;
		}
		return null;
	}
	Component getComponentAt(int type) {
		for (Enumeration e = fComponents.elements(); e.hasMoreElements();) {
			Component comp = (Component) e.nextElement();
			if (comp.fType == type)
				return comp;
		}
		return null;
	}	
	void paint(Graphics g) {
		paintComponents(g);
	}
	void paintComponents(Graphics g) {
		for (Enumeration e = fComponents.elements(); e.hasMoreElements();) {
			Component comp = (Component) e.nextElement();
			if (comp.isShown())
				comp.paint();
		}	
	}
	/**
	 * Focus goes back to the parent before this composite takes itself out of the parent's list.
	 */
	void dispose() {
		hide();
		disposeComponents();
		if (fParent != null) {
			if (hasFocus())
				fParent.setFocus(null);
			fParent.fComponents.removeElement(this);
		}
	}
	void disposeComponents() {
		// Counts down because a child's dispose may remove it from fComponents, as
		// Composite.dispose does, and this keeps the remaining indexes valid.
		for (int i = fComponents.size()-1; i >= 0; i--) {
			Component comp = (Component) fComponents.elementAt(i);
			comp.dispose();
		}
	}
	void showNotify() {
		for (int i = 0; i < fComponents.size(); i++)
			((Component)fComponents.elementAt(i)).showNotify();
	}
	void hideNotify() {
		for (int i = 0; i < fComponents.size(); i++)
			((Component)fComponents.elementAt(i)).hideNotify();
	}
	boolean pointerDragged(int x, int y) {
		if (fFocusComponent != null)
			return fFocusComponent.pointerDragged(toChildX(fFocusComponent, x), toChildY(fFocusComponent, y));
		else	
			return false;
	}
	boolean pointerPressed(int x, int y) {
		Component comp = getComponentAt(x, y);
		if (comp != null) {
			// traverse code 0: traverse to the component under the pointer
			if (! hasFocus() || fFocusComponent != comp) {
				// Focus moves only when the pressed child isn't already focused. A child whose
				// traverse refuses code 0 gets no focus, so the test below drops the press.
				if (comp.traverse(0, comp.fWidth, comp.fHeight, getVisibleRect(comp),
												toChildX(comp, x), toChildY(comp, y)))
					setFocus(comp);
			} 
		}
		// A press outside every child, or on a child that didn't take focus, returns false.
		if (fFocusComponent != null && fFocusComponent == comp)
			return fFocusComponent.pointerPressed(toChildX(fFocusComponent, x), toChildY(fFocusComponent, y));
		else
			return false;
	}
	boolean pointerReleased(int x, int y) {
		if (fFocusComponent != null)
			return fFocusComponent.pointerReleased(toChildX(fFocusComponent, x), toChildY(fFocusComponent, y));
		else
			return false;
	}
	boolean keyPressed(int key) {
		if (fFocusComponent != null)
			return fFocusComponent.keyPressed(key);
		else
			return false;
	}
	boolean keyReleased(int key) {
		if (fFocusComponent != null)
			return fFocusComponent.keyReleased(key);
		else
			return false;
	}
	boolean keyRepeated(int key) {
		if (fFocusComponent != null)
			return fFocusComponent.keyRepeated(key);
		else
			return false;
	}
	int[] getVisibleRect(Component child) {
		Rectangle result = child.getVisibleBounds();
		int[] visibleRect = new int[4];
		visibleRect[0] = result.x - child.getOriginX();
		visibleRect[1] = result.y - child.getOriginY();
		visibleRect[2] = result.width;
		visibleRect[3] = result.height;
		return visibleRect;
	}
	void ensureVisible(Component comp, int[] visibleRect) {
		return;
	}
	/**
	 * Starts a traversal on this composite, using its full size as the viewport and the pointer
	 * position 0,0.
	 */
	boolean traverse(int traverseCode) {		
	   	int[] visRect = getVisibleRect(this);  
        return traverse(traverseCode, fWidth, fHeight, visRect, 0, 0);  	
	}
	/**
	 * The focused child is told first, then this component, and only then is the focus reference
	 * dropped.
	 */
	void traverseOut() {
		if (fFocusComponent != null)
			fFocusComponent.traverseOut();		
		super.traverseOut();
		fFocusComponent = null;
	}
	Widget getFocus() {
		return fFocusComponent;
	}
	void setFocus(Component comp) {
		if (hasFocus() && comp == fFocusComponent)
			return;
		if (comp != fFocusComponent) {
			if (fFocusComponent != null)
				fFocusComponent.traverseOut();
			fFocusComponent = comp;
		}
		// Each ancestor records this composite as its focused child, so a focus path runs down
		// from the root.
		if (fParent != null)
			fParent.setFocus(this);
	}
	int getContentWidth() {
		return fWidth;
	}
	int getMinimumHeight() {
		return fLayout.getMinimumHeight();
	}
	int getMinimumWidth() {
		return fLayout.getMinimumWidth();
	}
	int getPreferredHeight() {
		return fLayout.getPreferredHeight();
	}
	int getPreferredWidth() {
		return fLayout.getPreferredWidth();
	}
	/**
	 * Clips visibleRect, given in this composite's coordinates, to the child's bounds and
	 * expresses it in the child's coordinates. Example: rect {0,10,100,50} and a 40x60 child at
	 * 20,30 give right edge min(60,100)=60 and bottom min(90,60)=60, so the result is {0,0,40,30}.
	 * When they don't overlap, the size becomes 0.
	 */
	int[] translateComponentRectToChildRect(Component child, int[] visibleRect) {
		int[] newVisibleRect = new int[4];
		
		int visRight = visibleRect[0] + visibleRect[2];
		int visBottom = visibleRect[1] + visibleRect[3];
		int childRight = child.fX + child.fWidth;
		int childBottom = child.fY + child.fHeight;
		
		int minRight = (childRight < visRight) ? childRight : visRight;
		int minBottom = (childBottom < visBottom) ? childBottom : visBottom;
		
		newVisibleRect[0] = visibleRect[0] > child.fX ? visibleRect[0] - child.fX : 0;
		newVisibleRect[1] = visibleRect[1] > child.fY ? visibleRect[1] - child.fY : 0;
		
		int visWidth = minRight - child.fX - newVisibleRect[0];
		int visHeight = minBottom - child.fY -newVisibleRect[1];
		
		newVisibleRect[2] = visWidth < 0 ? 0 : visWidth; // width.
		newVisibleRect[3] = visHeight < 0 ? 0 : visHeight; // height.		
		return newVisibleRect;
	}
	
	void translateChildRectToComponentRect(Component child, int[] visibleRect, int[] newVisibleRect) {
		newVisibleRect[0] = visibleRect[0] + child.fX;
		newVisibleRect[1] = visibleRect[1] + child.fY;
		newVisibleRect[2] = visibleRect[2]; // child width doesn't change.
		newVisibleRect[3] = visibleRect[3]; // child height doesn't change.		
	}
	
	/**
	 * The viewport is clamped to next's size. On success the child's rectangle, which may have
	 * changed, is written back into the caller's visibleRect.
	 */
	boolean traverseComponent(Component next, int traverseCode, int travWidth, int travHeight, int[] visibleRect, int x, int y) {
		int[] newVisibleRect = translateComponentRectToChildRect(next, visibleRect);
		if (next.traverse(traverseCode, (travWidth > next.fWidth) ? next.fWidth : travWidth, 
										(travHeight > next.fHeight) ? next.fHeight : travHeight, 
										newVisibleRect,
										toChildX(next, x), toChildY(next, y))) {
			setFocus(next);
			translateChildRectToComponentRect(next, newVisibleRect, visibleRect);
			ensureVisible(this, visibleRect);			
			return true;
		} else
			return false;
	}
	
	/**
	 * Code 0 starts with the child under x,y. Other codes resume from the focused child, or from
	 * the layout's first candidate when none is focused. Returns false once no candidate accepts.
	 */
	boolean traverse(int traverseCode, int travWidth, int travHeight, int[] visibleRect, int x, int y) {
		Component next = null;
		if (traverseCode == 0)
			next = getComponentAt(x, y);
		else {
			if (fFocusComponent == null)
				next = fLayout.getNextComponent(null, traverseCode);
			else
				next = fFocusComponent;
		} 
		if (next == null)
			return false;
		int tempCode = traverseCode;
		// The first attempt uses the original code, and only later steps use tempCode.
		while (! traverseComponent(next, traverseCode, travWidth, travHeight, visibleRect, x, y)) {
			next = fLayout.getNextComponent2(next, tempCode);
			if (next == null)
				return false;
			// after the first step, continue 1 as 2 and 6 as 5
			if (traverseCode == Canvas.UP)
				tempCode = Canvas.LEFT;
			else if (traverseCode == Canvas.DOWN) 
				tempCode = Canvas.RIGHT;
		}
		return true;
	}
	
	boolean expandContentsVertically() {
		return fExpandVertically;
	}
	
	void clearCachedSizes() {
		for (int i = 0; i < fComponents.size(); i++)
			((Component)fComponents.elementAt(i)).clearCachedSizes();
	}
	void update() {
		for (int i = 0; i < fComponents.size(); i++)
			((Component)fComponents.elementAt(i)).update();
	}
}
