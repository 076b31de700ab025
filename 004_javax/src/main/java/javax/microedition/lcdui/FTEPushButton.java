/*
 * Push button that starts on a new line and is at least the shared native item height tall.
 */
package javax.microedition.lcdui;

public class FTEPushButton extends PushButton{

    public FTEPushButton(Composite parent, String label) {
        super(parent, label);
        // Runs after the base constructor so that the height it set is the one raised; a taller
        // base height is kept.
        if(fHeight < FTECompositeConstant.getInstance().getItemHeight()){
            fHeight = FTECompositeConstant.getInstance().getItemHeight();
        }
    }

    public FTEPushButton(Composite parent, String label, Command command) {
        super(parent, label, command);
        if(fHeight < FTECompositeConstant.getInstance().getItemHeight()){
            fHeight = FTECompositeConstant.getInstance().getItemHeight();
        }
    }
    
    boolean newlineBefore()
    {
        return true;
    }
}
