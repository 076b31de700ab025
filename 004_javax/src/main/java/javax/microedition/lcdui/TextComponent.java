package javax.microedition.lcdui;

/**
 * Holds text split into display lines. Only the first fFormattedTextLength entries of
 * fFormattedText are valid; entries past that are left over from earlier parses.
 */
class TextComponent {

    /**
     * The number of default text storage elements for the <code>Choice</code>
     * component.
     */
    static final int DEFAULT_TEXT_STORE_SIZE = 4;

    /**
     * The indent width of the text component.
     */
    static final int INDENT = 15;

    /**
     * <code>String</code> array containing the text.
     */
    String[] fFormattedText;

    /**
     * String containing the unprocessed text.
     */
    String fStrippedText;

    /**
     * The number of formatted elements in <code>fFormattedText</code>.
     * Note that this is different to the length of <code>fFormattedText</code>
     * which is the storage capacity of <code>fFormattedText</code>
     */
    int fFormattedTextLength;

    /**
     * Stores the item type of the component. 
     */
    int fItemType;

    /**
     * Stores the font of the component.
     */
    Font fFont;

    TextComponent(int itemType, Font font) {
        fFormattedText = new String[DEFAULT_TEXT_STORE_SIZE];
        fItemType = itemType;
        fFont = font;
    }

    /**
     * Adds the given <code>String</code> to <code>fFormattedText</code>.
     * If the store is not large enough, its capacity is doubled.
     * 
     * @param s the string
     */
    void addString(String s) {
        // Full store: capacity doubles (4 -> 8 -> 16) and the existing entries are copied to the
        // same indexes.
        if (fFormattedTextLength == fFormattedText.length) {
            String[] tmp;
            tmp = new String[fFormattedText.length * 2];
            System.arraycopy(fFormattedText, 0, tmp, 0, fFormattedText.length);
            fFormattedText = tmp;
        }
        fFormattedText[fFormattedTextLength] = s;
        fFormattedTextLength++;
    }
 


    /**
     * Parses the string, breaks it into lines and stores the lines into fFormattedText.
     * @param hAlign the horizontal alignment used to format the last line
     * @param totalWidth the total width of the drawing area
     * @param leftMargin the maximum number of lines for items other than string items
     * @param sameLine whether following lines of a string item keep the full width
     */
    void parse(int hAlign, int totalWidth, int leftMargin, boolean sameLine) {
        int lineWidth = totalWidth;
        int startIndex = 0;
        int lineCount = 0;
        int lineWrappingWidth = totalWidth;
        // Each parse rebuilds the lines from scratch. Old entries beyond the new count stay in the
        // array but are not counted.
        fFormattedTextLength = 0;
        if (fStrippedText != null && fStrippedText.length() != 0) {
            char[] newLineCharArray = fStrippedText.toCharArray();
            while (true) {
                // Type 4 narrows every line by 2. lineWrappingWidth equals totalWidth here, so
                // both branches give totalWidth - 2, e.g. 100 gives 98.
                if (fItemType == Item.TYPE_CHOICEGROUP) {
                    lineWidth = !sameLine && fFormattedTextLength != 0 ? lineWrappingWidth : totalWidth;
                    lineWidth -= 2;
                }
                // The loop ends only through the -1 result (or, for other types, the line limit).
                // startIndex must advance on every pass.
                int lineLength = fFont.getCharsInLine(newLineCharArray, startIndex, lineWidth);
                // string items stop when nothing fits, other items also when the line limit is reached
                if (fItemType == Item.TYPE_CHOICEGROUP ? lineLength == -1 : lineLength == -1 || lineCount >= leftMargin) {
                    return;
                }
                lineCount++;
                // A trailing '\n' counted in lineLength is left out of the stored line but still
                // skipped. For "ab\ncd", lineLength 3 stores "ab" and moves startIndex to 3.
                String result = String.valueOf(newLineCharArray, startIndex,
                        (newLineCharArray[(startIndex + lineLength - 1)]
                                == '\n') ? lineLength - 1 : lineLength);
                // the last visible line of a non-string item gets formatted
                if (fItemType != Item.TYPE_CHOICEGROUP && lineCount == leftMargin) {
                    result = Widget.format(result, hAlign, fFont);
                }
                startIndex += lineLength;
                addString(result);
            }
        }
    }

    /**
     * Null text stays null; parse and getNumberOfLines treat null like an empty string.
     */
    void setText(String text, boolean stripNewline) {
        fStrippedText = (stripNewline)?Widget.stripNewlines(text):text;
    }

    /**
     * Computes the number of lines.
     * 
     * @param width the available width
     * @param hAlign the horizontal alignment
     * @return the number of lines of text in the component
     */
    int getNumberOfLines(int width, int hAlign, boolean sameLine) {
        int numberOfLines;
        
        if (fStrippedText == null || fStrippedText.length() == 0) {
            return 0;
        }
        // With hAlign 2, or hAlign 0 with sameLine, the text counts as one line without being
        // measured.
        if (hAlign == 2 || (hAlign == 0 && sameLine)) {
            numberOfLines = 1;
        } else {
            numberOfLines = fFont.getNumberOfLines(fStrippedText, width);
        }
        
        return numberOfLines;
    }
}
