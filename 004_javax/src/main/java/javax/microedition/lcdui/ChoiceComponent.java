package javax.microedition.lcdui;

import com.ibm.ive.midp.Device;

import java.util.Enumeration;

/**
 * Composite holding one ChoiceElement per choice string. Elements are looked up by choice index,
 * so element i must stay at position i in fComponents.
 */
class ChoiceComponent extends Composite implements IButtonListener, IChoicePeer {
    
    
    static final int H_MARGIN = 2;
    static final int V_MARGIN = 2;
    static final int TOTAL_H_MARGIN = H_MARGIN * 2;
    static final int TOTAL_V_MARGIN = V_MARGIN * 2;
	static final int BORDER_WIDTH = gBorder.getWidth(Item.TYPE_CHOICEGROUP);
	static final int BORDER_HEIGHT = gBorder.getHeight(Item.TYPE_CHOICEGROUP);
    static final int TOTAL_BORDER_WIDTH = BORDER_WIDTH * 2;
    static final int TOTAL_BORDER_HEIGHT = BORDER_HEIGHT * 2;

    static final int TOTAL_BORDER_MARGIN_WIDTH = TOTAL_H_MARGIN + TOTAL_BORDER_WIDTH ;
    static final int IMAGE_MARGIN_WIDTH =  H_MARGIN + ChoiceElement.IMAGE_WIDTH;

    /**
     * Borders and margins, plus room for "W..." in the default font, plus 10. For example, with a
     * border width of 1: 4 + 2 + string width + 10.
     */
    static final int MIN_CONTENT_WIDTH = TOTAL_BORDER_MARGIN_WIDTH
                                            + Font.getDefaultFont().getStringWidth("W...")
                                            + 10;

    
    ChoiceImpl fChoice;

    IChoiceListener fListener;

    /**
     * A value of -1 means not yet computed or cached.
     */
    int fPrefContentHeight = -1;
    int fPrefContentWidth = -1;
    int fParentDisplayableType = -1;
    int fCachedWidth = -1;
    int fCachedHeight = -1;
    boolean fHasImage;
    boolean fFirePressed;
    boolean fContentInvalidated = true;
    
    Item fItem;


    ChoiceComponent(Composite parent, Item item, IChoiceListener listener) {
        // The item must be a ChoiceGroup, or the cast throws ClassCastException.
        this(parent, ((ChoiceGroup) item).fChoice);
        fItem = item;
        setListener(listener);
    }

    ChoiceComponent(Composite parent, ChoiceImpl choice, IChoiceListener listener) {
        this(parent, choice);
        setListener(listener);
    }

    ChoiceComponent(Composite parent, ChoiceImpl choice) {
        this(parent, choice, Device.getDisplayWidth());
    }

    ChoiceComponent(Composite parent, ChoiceImpl choice, int width) {
        super(parent);
        fChoice = choice;
        // The parent must have a non-null fParent. For type 8 the choice is not given this peer,
        // and dispose leaves fPeer alone for the same type.
        fParentDisplayableType = parent.fParent.getType();
        if (fParentDisplayableType != Displayable.TYPE_POPUP_CHOICE) {
            fChoice.fPeer = this;
        }
        
        fWidth = width; 
        // create runs last because createElements sizes elements from fWidth.
        create();
    }

    void setListener(IChoiceListener listener) {
        fListener = listener;
    }

    void notifyListener(int index) {
        if (fListener != null) {
            fListener.itemSelected(index);
        }
    }


    public void buttonFired(ButtonWidget button) {
        // Buttons that are not among this component's elements are ignored.
        int index = fComponents.indexOf(button);
        if (index < 0) return;

        int selection = fChoice.fSelectedIndex;
        int type = fChoice.fType;

       if (index == selection) {
            // Pressing an already selected item.
            if (type == Choice.POPUP) {
                // A popup item is already selected, so we notify
                // the listener.
                notifyListener(index);
            }
            // Re-pressing the selected item does nothing more, except for IMPLICIT lists, which go
            // on and notify again. POPUP notifies once before returning.
            if (type != Choice.IMPLICIT) {
                // Nothing more happens except for implicit lists.
                return;
            }
       }

       if (type == Choice.MULTIPLE) {

            // MULTIPLE toggles the pressed element. Other types move the single selection.
            fChoice.updateSelectionList(index,
                    !fChoice.isSelectedImpl(index));
       } else {
            fChoice.updateSelectionIndex(index);
            if (selection != index) {
                // Repaint the old selection so that the radio button state
                // is reflected correctly.
                ((Component)fComponents.elementAt(selection)).repaint();
            }
       }
       // Selection/deselection (of multiple choice items) has been done.
       // Now force a repaint of the component fired.
       ((Component)fComponents.elementAt(index)).repaint();
       notifyListener(index);
    }

    void create() {
        // We can not rely on fComponents.isEmpty() to check whether
        // it is necessary to re-create elements, as one ChoiceItem
        // may contain no elements.

        fContentInvalidated = true;
        disposeComponents();
        // With no strings, the old elements are disposed and none are created.
        if (fChoice.fStrings == null) return;

        int count = fChoice.fStrings.size();
        // Clamps the highlight to the last element. The highlight is -1 when there is no highlight
        // or the list is empty.
        if (fChoice.fHighlightedIndex >= 0 && count > 0) {
            fChoice.fHighlightedIndex = Math.min(fChoice.fHighlightedIndex, count - 1);

        } else {
            fChoice.fHighlightedIndex = -1;
        }

        createElements();


        // Focus prefers the highlighted element, then the selected one.
        if (fChoice.fHighlightedIndex >= 0) {
            fFocusComponent = (Component)fComponents.elementAt(fChoice.fHighlightedIndex);
        } else if (fChoice.fSelectedIndex != -1) {
            fFocusComponent = (Component)fComponents.elementAt(fChoice.fSelectedIndex);
        }
    }

    void createElements() {
        fHasImage = false;
        int count = fChoice.fStrings.size();
        // Each element gets the full width less the horizontal margins.
        int width = fWidth - TOTAL_H_MARGIN;
        // Get the preferred width. Start with 0.
        fPrefContentWidth = 0;

        for (int i = 0; i < count; i++) {
            Image image = ((Image)(fChoice.fImageSnapshots.elementAt(i)));
            fHasImage = fHasImage || (image != null);
            ChoiceElement choiceElement = null;
            if(UIStyleController.isUsedFTEStyleComponent()){
            	choiceElement = new FTEChoiceElement(this, fChoice, i, width);
            }else{
            	choiceElement = new ChoiceElement(this, fChoice, i, width);
            }
            fPrefContentWidth = Math.max(fPrefContentWidth,
                                         choiceElement._getPreferredWidth());
        }

        // Highlight the focused element.
        if (hasFocus()) {
        	int focusIndex = -1;
        	if (fChoice.fHighlightedIndex >= 0) {
                focusIndex = fChoice.fHighlightedIndex;
        	} else if (fChoice.fSelectedIndex >= 0) {
                focusIndex = fChoice.fSelectedIndex;
        	}
		   if (focusIndex >=0) {
                ((ButtonWidget)fComponents.elementAt(focusIndex)).fHighlighted = true;
		   }
        }
    }


    Layout createLayout() {
        return new CompositeLayout(this,
                                    H_MARGIN, V_MARGIN,
                                    2,
                                    0,0);
    }

    void layout() {
        fLayout.layout();
        if(fItem!=null){
	        int dy=0; //vertical offset of items
	        // Items are laid out vertically, so we sum their heights and
	        // shift them down to center the content (LAYOUT_VCENTER, 48)
	        // or to align it to the bottom (LAYOUT_BOTTOM, 32).
	      
	        int totalHeight = 0;
	        for (int i=0;i<this.fComponents.size();i++){
	        	ChoiceElement pe = (ChoiceElement)this.fComponents.elementAt(i);
	        	totalHeight+=pe.getHeight();
	        }
	        
	      // 48 is tested first because it includes bit 32. For example, with fHeight 100 and
	      // totalHeight 60, centring gives dy 20 and bottom gives dy 40. Content taller than
	      // fHeight gets a negative dy and moves up.
	      if ((fItem.fLayout&Item.LAYOUT_VCENTER)==Item.LAYOUT_VCENTER){
	        	 dy = (fHeight-totalHeight)/2;
	         }
	         else if ((fItem.fLayout & Item.LAYOUT_BOTTOM)>0){
	        	 dy = (fHeight-totalHeight);
	         }
	         
	         for (int i=0;i<this.fComponents.size();i++){
	         	ChoiceElement pe = (ChoiceElement)this.fComponents.elementAt(i);
	         	pe.fY+=dy;
	           }
	      
        }
        fContentInvalidated = false;
    }

    void dispose() {
        super.dispose();
        if (fParentDisplayableType != Displayable.TYPE_POPUP_CHOICE) {
            fChoice.fPeer = null;
        }
    }

    // Choice interface methods that are called whenever there are changes to
    // the choice (delete, deleteall, insert, set, setElementSelectedIndex,
    // setFitPolicy, setFont).
    public void delete(int index) {
        invalidate();
    }

    public void deleteAll() {
        invalidate();
    }

    /**
     * Every change rebuilds all elements. The cached sizes are cleared before the parent is
     * invalidated.
     */
    void invalidate() {
        fPrefContentWidth = -1;
        fPrefContentHeight = -1;
        create();
        super.invalidate();
    }

    public void insert(int index, String text, Image image) {
        invalidate();
    }

    public void set(int index, String text, Image image) {
        invalidate();
    }

    public void setFont(int elementNumber, Font font) {
        invalidate();
    }

    public void setFitPolicy(int policy) {
        invalidate();
    }

    public void setSelectedIndex(int elementNum, boolean selected) {
        invalidate();
    }

    // The minimum and preferred content heights (preferred content width was
    // set up in createElements()) of the Choice is the sum of all the elements
    // in it.

    int getPreferredWidth() {
        // The preferred width is the display width, not fPrefContentWidth.
        return Device.getDisplayWidth();
    }
    
    /**
     * Also stores the result in fPrefContentHeight. For example, three elements of 20 give 4 + 60
     * = 64, and an empty list gives 4.
     */
    int getMinimumHeight() {
        int contentHeight = TOTAL_V_MARGIN;
        for (Enumeration e = fComponents.elements(); e.hasMoreElements();) {
            ChoiceElement choiceElement = (ChoiceElement)e.nextElement();
            contentHeight += choiceElement.getHeight();
        }
        
        fPrefContentHeight = contentHeight;
        return fPrefContentHeight;
    }

    int getPreferredHeight() {
        return getMinimumHeight();
    }

    int getMinimumWidth() {
        int minWidth = MIN_CONTENT_WIDTH;
        if (fHasImage) {
            minWidth += IMAGE_MARGIN_WIDTH;
        }
        return minWidth;
    }

    int getType() {
        return Item.TYPE_CHOICEGROUP;
    }
    
    void sizeChanged(int w, int h) {
        // The cache starts at -1, so the first call always rebuilds.
        if ((fCachedWidth != w) || (fCachedHeight != h)) {
            fCachedWidth = w;
            fCachedHeight = h;
            invalidate();
        }
    }

    // The traverse and pointerPressed methods are overriden so that the
    // highlighted index of the choice is in sync with the focus component
    // of the composite.
    boolean pointerPressed(int x, int y) {
        boolean result = super.pointerPressed(x,y);
        if (result) {
            // indexOf gives -1 when focus is null or not one of the elements, which clears the
            // highlight.
            fChoice.fHighlightedIndex = fComponents.indexOf(fFocusComponent);
        }
        return result;
    }

    protected boolean traverse(int direction, int viewportWidth,
            int viewportHeight, int[] visRect_inout, int scrollx_in_out, int scrolly_in_out) {
        // With no direction and no focus, the direction is worked out from where the grandparent's
        // focus sits relative to this item. The grandparent's layout must be a CompositeLayout.
        if (direction == 0 && fFocusComponent == null) {
            CompositeLayout cl =
                (CompositeLayout)fParent.fParent.fLayout;
            direction = cl.getFromDirection(
                                        fParent.fParent.fFocusComponent,
                                        fParent);
        }

        boolean result = super.traverse(direction,
                                        viewportWidth, viewportHeight,
                                        visRect_inout, scrollx_in_out, scrolly_in_out);

        if (result) {
            fChoice.fHighlightedIndex = fComponents.indexOf(fFocusComponent);
        }
        return result;
    }

    boolean shouldSkipTraverse() {
        // The parent must be an ItemComponent.
        ItemComponent container = (ItemComponent)fParent;
        LabelComponent labelComponent = container.fLabelComponent;
        if ((labelComponent != null
                && labelComponent.fTextComponent.fStrippedText.length() != 0)
            || fComponents.size() != 0) {
            // The reasoning is as follows:
            // The ChoiceComponent can be non-traversable just if it does not
            // contain any ChoiceElements and also does not have a label.
            return false;
        }
        // We can skip this ChoiceComponent
        // if it has neither a label nor ChoiceElements.
        return true;
    }


};
