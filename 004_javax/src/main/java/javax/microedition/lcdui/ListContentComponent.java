package javax.microedition.lcdui;

/**
 * The content component of a list.
 * We listen to the itemSelected event from the ChoiceComponent
 * so that we can fire a select command if this is an IMPLICIT list.
 */
class ListContentComponent extends FillContentComponent
    implements IChoiceListener
{
    /** The List's ChoiceImpl object; holds type info, etc. */
    ChoiceImpl fChoice;
    
    /**
     * 1 if the List contents are scrollable, 0 if not, -1 if not yet known.
     * Used to decide if there's space left for a scrollbar.
     */
    int fScrollable = -1;
    
    /**
     * Construct with the List Displayable whose contents we display.
     * Init the Choice attribute to the List's ChoiceImpl.
     */
    ListContentComponent(Window window) {
        super(window);

        // The displayable must be a List, or this cast throws. The initial scroll position is
        // taken from the choice.
        fChoice = ((List)getDisplayable()).fChoice;
        fScrollY = fChoice.fScrollY;
    }
    
    /**
     * Create the ChoiceComponent for displaying the contents
     * contained in the List's ChoiceImpl object.
     * Pass ourself as the listener for selection events, etc.
     */
    Component createContents() {
        return new ChoiceComponent(this,
            ((List)getDisplayable()).fChoice, this);
    }
    
    /**
     * IChoiceListener implementation
     *
     * We listen just to fire the select command in IMPLICIT lists.
     */
    public void itemSelected(int itemNum) {
        // Only IMPLICIT lists fire on selection; EXCLUSIVE and MULTIPLE do not.
        if (fChoice.fType == Choice.IMPLICIT) {
            ((List)getDisplayable()).fireSelectCommand();
        }
    }
    
    /**
     * Resize the ChoiceComponent if the scroll bar appears or disappears.
     * Recalc if the scrollable status has changed
     * (scroll bar starts or stops fitting).
     * If the component is not the full width (due to the scroll bar),
     * change width and alert it to the new size.
     */
    void layout() {
        boolean scrollable = isScrollable();
        boolean relayout = false;
        
        // calc if the scrollable property has change
        // and note current setting
        int scrollable_i = scrollable ? 1 : 0;
        // On the first layout (-1), a relayout happens only if content scrolls. A non-scrollable
        // start takes the normal path.
        if (fScrollable == -1) {
            if (scrollable) relayout = true;
        }
        else if (fScrollable != scrollable_i) {
            relayout = true;
        }
        fScrollable = scrollable_i;

        // A relayout bypasses super.layout(). The content width is reset to -1 to force the next
        // real layout, and the child gets fWidth minus ScrollBarComponent.TOTAL_WIDTH while
        // scrolling, or full fWidth otherwise.
        if (relayout) {
            // reduce width for scroll bar
            int cWidth = scrollable ? fWidth - ScrollBarComponent.TOTAL_WIDTH
                                    : fWidth;
                                
            // notify the contents they've changed size
            // force a re-layout next time we do a real layout
            fContentWidth = -1;
            fComponent.fWidth = cWidth;
            fComponent.sizeChanged(cWidth, fHeight);
        }
        else {
            // Scrollable status unchanged, so the ordinary fill layout applies.
            super.layout();
        }
    }
}
