package javax.microedition.lcdui;

/**
 * Scrollable body of a Form or Alert peer, holding one ItemComponent per item, in item order, in
 * fComponents.
 */
class FormContentComponent extends Scrollable {
    FormPeer fFormPeer;
    static final int MARGIN = 2;
    int fScrollable = -1;

FormContentComponent(FormPeer parent) {
    super(parent);
    fFormPeer = parent;
    // The peer is given its content component before the item components below are created.
    parent.fContentComponent = this;
    Item[] items;
    int itemslen;
    // type 3 is an Alert
    if (fFormPeer.fDisplayable.getDisplayableType() == Displayable.TYPE_ALERT) {
    	items = ((Alert) fFormPeer.fDisplayable).fItems;
    	itemslen = ((Alert) fFormPeer.fDisplayable).fItemsLength;
    } else {
    	items = ((Form) fFormPeer.fDisplayable).fItems;
    	itemslen = ((Form) fFormPeer.fDisplayable).fItemsLength;
    }
    // A displayable with no item array gets no child components.
    if (items == null) {
    	return;
    }
    for (int i = 0; i < itemslen; i++) {
    	new ItemComponent(this, items[i]);
    }
}
public Graphics getGraphics() {
	return fFormPeer.fGraphics;
}
public GraphicsThreadsafe getDisplayGraphics() {
	return new GraphicsThreadsafe(fFormPeer);
}
public Image getOffscreenBuffer() {
    return getDisplayPeer().fOffscreenBuffer;
}
Layout createLayout() {
    return new CompositeLayout(this, MARGIN, MARGIN, MARGIN, MARGIN, MARGIN);
}
boolean isScrollable() {
	// Equal heights count as fitting, so no scrolling is needed then.
	if (fLayout.fLayoutHeight > fHeight) return true;
	return false;
}
boolean canScrollUp() {
    if (fScrollY > 0) return true;
    return false;
}
boolean canScrollDown() {
    // With layout height 300, visible height 100 and fScrollY 200, 300 is not below 300, so the
    // view cannot scroll further down.
    if (fScrollY + fHeight < fLayout.fLayoutHeight) return true;
    return false;
}
/**
 * Scroll the contents to the current scroll offset.
 */
void scrollContents() {
    int length = fComponents.size();
    for (int i = 0; i < length; i++) {
        ItemComponent ic = (ItemComponent) fComponents.elementAt(i);
        ic.fContentComponent.updatePosition();
    }
}
/**
 * Brings the form's current item into view.
 */
public void scrollSelectedItemIntoView() {

    //If everything will be on one screen, move to the top.
    if (fLayout.fLayoutHeight < fHeight) {
    	fScrollY = 0;
    	return;
    }
    
    //If there is no currentitem, do nothing
    Item item = ((Form) fFormPeer.fDisplayable).fCurrentItem;
    if (item == null) return;

    //If the focus component related to the current item, do nothing
    if (item.getItemComponent() == fFocusComponent) return;

    Component c = item.getItemComponent();
    
    //If we are scrolled down and the layout height equals the visible height, just refresh the scrolled contents.
    if (fScrollY > 0 && fLayout.fLayoutHeight == fHeight) {
       	scrollContents();
        if (isShown()) {
            repaint();
        }
        if (fScrollBarComponent != null) {
            fScrollBarComponent.setValues(fLayout.fLayoutHeight, fScrollY, fHeight);
        }
       	return;
    }
    
    //Make sure current item is visible.
    ensureVisible(c, new int[] {c.fX, c.fY, c.fWidth, c.fHeight});

}
void layout() {
    super.layout();
    // After a relayout that shrank the content, pull the scroll offset back so no gap shows below
    // it. With layout 250, height 100 and fScrollY 200, 50 < 100 gives fScrollY 150; content
    // shorter than the view gives 0.
    if ( fLayout.fLayoutHeight - fScrollY < fHeight){
    	fScrollY = Math.max(0, fLayout.fLayoutHeight - fHeight);
    }
    boolean scrollable = isScrollable();
    int newscrollable = scrollable ? 1 : 0;
    // -1 means no layout has run yet: the state is only recorded. Later, a flip between scrollable
    // and not changes the content width to make or give back room for the scrollbar.
    if (fScrollable == -1) {
    	fScrollable = newscrollable;
    } else if (fScrollable != newscrollable) {
    	// Record the new state before changing the width: resetContentWidth calls layout() again,
    	// and that call then sees no flip and does not recurse further.
    	fScrollable = newscrollable;
    	if (scrollable) {
    		setContentWidth();
    	} else {
    		resetContentWidth();
    	}
    }
    if (fScrollBarComponent != null && scrollable) {
        fScrollBarComponent.repaint();
    }
}
void updateItemValues() {
    int length = fComponents.size();
    for (int i = 0; i < length; i++) {
        ItemComponent ic = (ItemComponent) fComponents.elementAt(i);
        ic.fContentComponent.update();
    }
}
void clearCachedSizes() {
    int length = fComponents.size();
    for (int i = 0; i < length; i++) {
        ItemComponent ic = (ItemComponent) fComponents.elementAt(i);
        ic.clearCachedSizes();
    }
}
void hideNotify() {
	((CompositeLayout) fLayout).hideNotify();
}
void setFocus(Component c) {
	// Must be compared before super.setFocus, which replaces fFocusComponent.
	boolean same = (c == fFocusComponent);
	super.setFocus(c);
	if (same) return;
	Displayable d = getDisplayable();
	if (fFocusComponent instanceof ItemComponent && d instanceof Form) {
		Item item = ((ItemComponent) fFocusComponent).fItem;
		Form form = (Form) d;
		form.fCurrentItem = item;
		
		// notify the command manager of the new focus item

		form.fPeer.fCommandManager.focusChanged(fFocusComponent);
		
		fFocusComponent.repaint();
	} 
}
/**
 * Reset the content of the form if the contents have changed.
 */
void updateFormContent() {
	// fShown stays false while the component list is rebuilt and is set again only at the end.
	fShown = false;
    Item[] items;
    int itemslen;
    // type 3 is an Alert
    if (fFormPeer.fDisplayable.getDisplayableType() == Displayable.TYPE_ALERT) {
        items = ((Alert) fFormPeer.fDisplayable).fItems;
        itemslen = ((Alert) fFormPeer.fDisplayable).fItemsLength;
    } else {
        items = ((Form) fFormPeer.fDisplayable).fItems;
        itemslen = ((Form) fFormPeer.fDisplayable).fItemsLength;
    }
    //Sync up the components and the items.
    //If any items were added, we will create a wrapper component.
    ItemComponent[] itemComps = new ItemComponent[itemslen];
    ItemComponent ic; 
    Item item; 
    for (int i = 0; i < itemslen; i++) {
        item = items[i];
        ic = item.getItemComponent();
        if (ic == null) {
            ic = new ItemComponent(this, item);
            // A newly created wrapper is taken back out of fComponents; the list is rebuilt in
            // item order below.
            fComponents.removeElement(ic);
        }
        itemComps[i] = ic;
    }
    //Check to see which components have been removed.
    int length = fComponents.size();
    //If any items were removed, we will dispose them.
    boolean resetFocus = false;
    int resetFocusIndex = -1;
    // Any component not found among the current items' components is disposed. resetFocusIndex
    // keeps the old position of a removed focused component.
    for (int i = length - 1; i >= 0; i--) {
        ic = (ItemComponent) fComponents.elementAt(i);
        // try to find the item
        boolean removed = true;
        for (int j = 0; j < itemslen; j++) {
            if (itemComps[j] == ic) {
                removed = false;
                break;
            }
        }
        if (removed) {
        	// if it was 'current' send a changed focus event.
        	if (fFormPeer.fCommandManager.getFocusItemConpoenet() == ic) {
        		fFormPeer.fCommandManager.focusChanged(null);
        	}
            if (ic == fFocusComponent) {
                fFocusComponent = null;
                if (fFormPeer.fFocusComponent == this) {
                    resetFocus = true;
                    resetFocusIndex = i;
                }
            }
            ic.dispose();   
        }
    }
    //Rebuild fComponents in item order.
    fComponents.removeAllElements();
    for (int i = 0; i < itemslen; i++) {
        fComponents.addElement(itemComps[i]);
    }
    //If focus component was removed, now set the focus if we need to
    if (resetFocus && itemComps.length > 0) {
        Form form = (Form) getDisplayable();
        // An old position past the new end is clamped to the last item. With 3 items and index 5
        // this gives 2.
        if (resetFocusIndex >= itemComps.length) {
            if (itemComps.length <= 1) {
                resetFocusIndex = 0;
            } else {
                resetFocusIndex = itemComps.length - 1;
            }
        } 
        form.fCurrentItem = itemComps[resetFocusIndex].fItem;
        fFormPeer.setInitialFocus();
    }
    fShown = true;
}
void resetContentWidth() {
	//If there is still room, add back in the scrollbar width.
	if (fWidth + ScrollBarComponent.TOTAL_WIDTH <= fFormPeer.getWidth()) {
		fWidth += ScrollBarComponent.TOTAL_WIDTH;
	}
	fContentWidth = -1;
	clearCachedSizes();
	layout();
}
public void createContentBuffer() {
}
boolean traverse(int traversal, int vargin, int hargin, int[] clip, int absX, int absY) {
	// initial traversal with nothing focused yet
	if (traversal == 0 && fFocusComponent == null) {
		vargin += 16;
		absY += 16;
	}
	return super.traverse(traversal, vargin, hargin, clip, absX, absY);
}
}
