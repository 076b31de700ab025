/*
 * Draws an item label in a bold, medium system font, wrapped into lines by a TextComponent.
 * setText and sizeChanged both recompute height and then width, then call addText.
 * fInvalidParsedStrings gates addText so lines are reparsed only after such a change. Width is
 * capped by the display width and by the owning ItemComponent's maximum content width, and a label
 * containing a newline takes the full cap. Traversal treats the whole label as one unit.
 */
package javax.microedition.lcdui;

import com.ibm.ive.midp.Device;

class LabelComponent extends Component {
    /**
     * Border sizes are read from gBorder once, when the class loads.
     */
    static final int BORDER_HEIGHT = gBorder.getHeight(0);
    static final int TOTAL_BORDER_HEIGHT = 2 * BORDER_HEIGHT;
    static final int BORDER_WIDTH = gBorder.getWidth(0);
    static final int TOTAL_BORDER_WIDTH = 2 * BORDER_WIDTH;
    static final int MARGIN_HEIGHT = 2;

    /**
     * Stays -1 until getDrawnRowHeight sets it to MARGIN_HEIGHT; setText and clearCachedSizes
     * reset it.
     */
    int fTotalMarginHeight;
    int fMinContentWidth;
    int fCachedWidth;
    int fCachedHeight;
    int fLineHeight;
    boolean fInvalidParsedStrings = false; //whether parsed strings are invalid

    TextComponent fTextComponent;
    static final Font BOLD_FONT = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);

    LabelComponent(Composite parent, String label) {
        super(parent);
        fTextComponent = new TextComponent(Item.TYPE_LABEL, BOLD_FONT);
        fLineHeight = BOLD_FONT._getHeight();
        setText(label);
    }

    /**
     * Lines wrapped at the preferred width minus borders, times the row height, plus borders. E.g.
     * 3 lines with rows of 16 + 2 and borders of 2 give 3*18 + 4 = 58.
     */
    int getMinimumHeight() {
        final int widthMinusBorder = getPreferredWidth() - TOTAL_BORDER_WIDTH;
        return fTextComponent.getNumberOfLines(widthMinusBorder, 11, false) * getDrawnRowHeight() + TOTAL_BORDER_HEIGHT;

    }

    int getMinimumWidth() {
        if (fMinContentWidth == -1 || fInvalidParsedStrings) {
            // The cap starts at the display width minus 32 and the borders, and is narrowed by the
            // parent's limit only when that limit is positive. The parent must be an
            // ItemComponent, because it is cast.
            int maxWidth = Device.getDisplayWidth() - 32 - TOTAL_BORDER_WIDTH;

            if (fParent != null) {
                int w = ((ItemComponent) fParent).getMaxContentWidth();

                if (w > 0) {// -1 means no limit - maxWidth>0
                    maxWidth = Math.min(maxWidth, w);
                }
            }
            if (fTextComponent.fStrippedText == null) {
                fMinContentWidth = 0;
            } else if (fTextComponent.fStrippedText.indexOf("\n") != -1) {
                // we have newline that we can't handle so occupy max
                // width
                fMinContentWidth = maxWidth;
            } else {
                // A single-line label is as wide as its text plus borders, clipped to the cap so
                // longer text wraps.
                fMinContentWidth = BOLD_FONT.getStringWidth(fTextComponent.fStrippedText)
                        + TOTAL_BORDER_WIDTH;
                if (fMinContentWidth > maxWidth) {
                    fMinContentWidth = maxWidth; //so can be broken into multiple lines
                }
            }
        }
        return fMinContentWidth;

    }

    public void setText(String label) {
        fTextComponent.setText(label, true);
        fMinContentWidth = -1; //so it will be automatically recomputed in getMin..
        fTotalMarginHeight = -1;
        fInvalidParsedStrings = true;
        // Height is computed before width, and both are computed before addText, which parses
        // lines at these sizes.
        fHeight = getMinimumHeight();
        fWidth = getMinimumWidth(); //need to recompute so will implicitly parse

        addText();

    }

    void sizeChanged(int width, int height) {
        if (width != fCachedWidth || height != fCachedHeight) {
            fInvalidParsedStrings = true;
            fCachedWidth = width;
            fCachedHeight = height;
        }
        // The offered width only clamps the current width, which is then replaced by the minimum
        // width. Parsing is always invalidated here, so every call reparses.
        fWidth = Math.min(fWidth, width);
        fInvalidParsedStrings = true;
        fHeight = getMinimumHeight();
        fWidth = getMinimumWidth(); //need to recompute so will implicitly parse

        addText();
        //so can correctly wrap the text lines
    }

    void addText() {
        if (fInvalidParsedStrings) {
            fInvalidParsedStrings = false;

            final int width = fWidth - TOTAL_BORDER_WIDTH;
            // Number of lines that fit, e.g. (58 - 2 - 4) / 16 = 3. Before getDrawnRowHeight runs,
            // fTotalMarginHeight is still -1.
            final int maxLines = (fHeight - fTotalMarginHeight - TOTAL_BORDER_HEIGHT) / fLineHeight;
            fTextComponent.parse(fWidth, width, maxLines, false);

        }
    }

    protected void paint(Graphics g) {
        int offsetX = BORDER_WIDTH;
        int offsetY = BORDER_HEIGHT;
        int xAdjust = 0;

        g.setFont(BOLD_FONT);
        //Erase the component
        g.setColor(DisplayPeer.COLOR_DISPLAYABLE_BACKGROUND_RGB);
        g.fillRect(0, 0, fWidth, fHeight);
        g.setColor(DisplayPeer.COLOR_FOREGROUND_RGB);

        //center a single line label
        if (fTextComponent.fFormattedTextLength==1){
            // A single line is centred vertically, e.g. (30 - 16 - 4) / 2 = 5 pixels extra offset.
            offsetY += (fHeight - fLineHeight - TOTAL_BORDER_HEIGHT) / 2;
        }



        for (int i = 0; i < fTextComponent.fFormattedTextLength; i++) {
             g.drawStringWithTabExpansion(fTextComponent.fFormattedText[i],offsetX,offsetY,xAdjust);
             // Each row advances by the font height plus MARGIN_HEIGHT, matching
             // getDrawnRowHeight.
             offsetY += fLineHeight+MARGIN_HEIGHT;
           }
     }

    boolean traverse(int dir, int viewportWidth, int viewportHeight, int visRect[], int inDirection, int outDirection) {
        //consider the whole component as a traversal unit
        //consume all traversals
        if (visRect[2] < viewportWidth || visRect[3] < viewportHeight) {
            visRect[0] = 0;
            visRect[1] = 0;
            visRect[2] = viewportWidth;
            visRect[3] = viewportHeight;
            return true;
        }
        return false;
    }

    int getDrawnRowHeight() {
        if (fTotalMarginHeight == -1) {
            fTotalMarginHeight = MARGIN_HEIGHT;
        }
        return fLineHeight + fTotalMarginHeight;
    }
    void clearCachedSizes() {
        // Setting these fields back to -1 makes the next size query recompute them and the next
        // addText reparse.
        fCachedHeight=fCachedWidth=-1;
        fTotalMarginHeight=fMinContentWidth=-1;
        fInvalidParsedStrings=true;
    }

}
