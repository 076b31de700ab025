/*
 * Scrollable that fills a window with a single content component chosen by the parent's
 * displayable type: a choice list for popups and menus, or a text field for a text box. When the
 * parent is a displayable peer, its height is the display height minus the command bar and, when
 * present, the title and ticker. Its scroll checks compare fScrollY and fHeight with the content's
 * preferred height. Automatic scrolling to a focused component is turned off for text boxes.
 */
package javax.microedition.lcdui;

import com.ibm.ive.midp.Device;

class FillContentComponent extends Scrollable
{
    Component fComponent;
    FillContentComponent(Window theWindow)
    {
        super(theWindow);
        
        if (fParent instanceof DisplayablePeer)
        {
            Displayable disp = getDisplayable();
            if(disp != null){
                //the height left after the command bar, title and ticker
                String title = disp.getTitle();
                Ticker ticker = disp.getTicker();
                int cmdBarHeight = PhoneStyleCommandBar.callGetMinimumHeight();
                int titleHeight = TitleComponent.callGetTitleHeight();
                int tickerHeight = TickerPeer.TICKER_MIN_HEIGHT;
                
                // For example, a 320 display with a 40 command bar, a 30 title and no ticker
                // leaves 250.
                fHeight = (Device.getDisplayHeight() - cmdBarHeight);
                if (title != null) {
                    fHeight -= titleHeight;
                }
                if (ticker != null) {
                    fHeight -= tickerHeight;
                }
            }
        }
        fFocusComponent = fComponent = createContents();
        
        fFocusComponent.fLayoutData |= 0x6000;
        
        
        fExpandVertically = true;
    }
    
    Component createContents() {
        
        // Only these four types produce content; any other returns null, which the constructor
        // then dereferences, so callers must use one of them.
        switch (fParent.getType()){
            case Displayable.TYPE_POPUP_CHOICE: // popup choice
                return new ChoiceComponent (this,((PopupChoice) getWindow()).getChoice());

            case Displayable.TYPE_POPUP_MENU: // popup menu
                return new ChoiceComponent (this,((PopupMenu) getWindow()).getChoice());

            case Displayable.TYPE_TEXTBOX: // text box
                TextImpl textItem = ((TextBox) fParent.getDisplayable()).fText;
                TextField contents = new TextField(null, textItem.getString(), textItem.getMaxSize(), textItem.getConstraints());
                // Replacing fText makes the field use the text box's own TextImpl object rather
                // than one built from its string.
                contents.fText = textItem;
                contents.fScreen = (Screen) fParent.getDisplayable();    //must be a screen to do this
                return new ItemComponent(this, contents);
                
            case Displayable.TYPE_POPUP_PHONE_MENU: // popup phone menu
                return new ChoiceComponent (this,((PopupPhoneMenu) getWindow()).getChoice());
                
        }
        return null;
    }
    
    Component getContents() {
        return fComponent;
    }
    
    boolean canScrollUp() {
        if (fScrollY > 0)
            return true;
        else
            return false;
    }
    
    boolean canScrollDown() {
        // True while the bottom of the view, fScrollY plus fHeight, is above the content's
        // preferred height.
        if (fScrollY + fHeight < getContents().getPreferredHeight())
            return true;
        else
            return false;
    }
    
    
    
    
    boolean isScrollable() {
        if (getContents().getPreferredHeight() > fHeight) {
            return true;
        } else {
            return false;
        }
    }
    
    void ensureVisible(Component c, int[] absoluteCoords) {
        //we don't want autoscrolling for textboxes, since they're a special case.
        if(this.fParent.getType() != Displayable.TYPE_TEXTBOX)
            super.ensureVisible(c, absoluteCoords);
    }    
    
    
}
