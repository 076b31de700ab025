/*
 * A choice row whose height is raised to the FTE item height, with its text drawn centred
 * vertically in the extra space.
 */
package javax.microedition.lcdui;

import com.ibm.ive.logging.ILogger;

public class FTEChoiceElement extends ChoiceElement {
    private int _height;

    public FTEChoiceElement(Composite parent, ChoiceImpl choiceImpl, int elementIndex, int layoutData) {
        super(parent, choiceImpl, elementIndex, layoutData);
    }

    void setText(String string, int availableWidth, int minumumWidth) {
        super.setText(string, availableWidth, minumumWidth);

        // _height keeps the text's own height; for example, text 24 high in a 40 high item gives
        // getOffsetY an extra (40 - 24) / 2 = 8.
        _height = fHeight;
        if (fHeight < FTECompositeConstant.getInstance().getItemHeight()) {
            fHeight = FTECompositeConstant.getInstance().getItemHeight();
        }
        ILogger.defaultLogger.debug("[setText]_height=" + _height + ",height=" + fHeight);
    }

    protected int getOffsetY() {
        return super.getOffsetY() + (fHeight - _height) / 2;
    }

}
