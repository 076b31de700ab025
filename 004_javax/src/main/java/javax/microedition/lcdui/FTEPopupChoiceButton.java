/*
 * Popup choice button that raises its minimum height to at least the shared native item height and
 * always starts on a new line; getOffsetY then centres the content inside the extra height.
 */
package javax.microedition.lcdui;

import com.ibm.ive.logging.ILogger;

public class FTEPopupChoiceButton extends PopupChoiceButton{

    public FTEPopupChoiceButton(Composite parent, ChoiceGroup owner) {
        super(parent, owner);
    }

    public FTEPopupChoiceButton(Composite parent, ChoiceGroup owner,int owningItem) {
        super(parent, owner, owningItem);
    }
    int getMinimumHeight() {
        int height = super.getMinimumHeight();
          
        if( height < FTECompositeConstant.getInstance().getItemHeight()){
            height = FTECompositeConstant.getInstance().getItemHeight();
        }
        return height;
    }
    protected int getOffsetY() {
        // The unpadded height from the base class; half the gap to fHeight is added to the offset,
        // e.g. fHeight 30 and unpadded 20 shift content down by 5.
        int super_fh = super.getMinimumHeight();
        ILogger.defaultLogger.debug(new StringBuffer("[FTEPopupChoiceButton]getOffsetY,fHeight=").append(fHeight)
                .append(",_height=").append(super_fh).toString());
        // centre the content vertically in the extra height
        return super.getOffsetY() + (fHeight-super_fh)/2;
    }

    boolean newlineBefore()
    {
        return true;
    }
}
