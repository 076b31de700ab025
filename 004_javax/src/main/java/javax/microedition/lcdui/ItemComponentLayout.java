/*
 * Places an ItemComponent's label and content inside its frame, with the label either on a row
 * above the content or to its left. willBreakAfterLabel decides which, and that same decision
 * drives layout and all four size queries. Minimum and preferred sizes are cached in fields that
 * hold -1 until computed. clearCachedSizes resets them whenever ItemComponent changes its label or
 * layout. getNextComponent orders focus from label to content.
 */
package javax.microedition.lcdui;

class ItemComponentLayout extends Layout {
    ItemComponent fItemComponent;

    /**
     * Each cached size is -1 until first computed and again after clearCachedSizes.
     */
    int fPreferredHeight = -1;
    int fPreferredWidth = -1;
    int fMinimumHeight = -1;
    int fMinimumWidth = -1;

    /**
     * Gap in pixels between the label and the content when they sit side by side.
     */
    static final int LABEL_RIGHT_MARGIN = 3;

    ItemComponentLayout(ItemComponent ic) {
        fItemComponent = ic;

    }

    /**
     * True when the content wants a break before it, or when a StringItem reports an MM list. With
     * a label it is also true when layout data is non-zero or the row would overflow. E.g. label
     * 60 + content 150 + margin 3 + frame margins 32 = 245, which is over a 240-wide window with
     * no margin, so the label breaks.
     */
    boolean willBreakAfterLabel() {
        return fItemComponent.willBreakAfterLabel()
                || fItemComponent.fLabelComponent != null
                && (fItemComponent.fLabelComponent.fWidth + fItemComponent.fContentComponent.getPreferredWidth() + LABEL_RIGHT_MARGIN
                        + getHMargin() > fItemComponent.getWindow().fContentComponent.getWidth()
                                    - fItemComponent.getWindow().fContentComponent.fLayout.getHMargin()
                        || fItemComponent.fLayoutData != 0)
                        || (fItemComponent.fItem instanceof StringItem && ((StringItem) fItemComponent.fItem).hasMMList());
    }

    void layout() {
        //layout content
        int contentX = fItemComponent.fFrameLeftWidth;
        int contentY = fItemComponent.fFrameTopWidth;
        int contentWidth = fItemComponent.fWidth - fItemComponent.fFrameLeftWidth * 2;
        int contentHeight = fItemComponent.fHeight - fItemComponent.fFrameTopWidth * 2;

        LabelComponent labelComponent = fItemComponent.fLabelComponent;
        Component contentComponent = fItemComponent.fContentComponent;

        if (labelComponent != null) {
            // The label is sized first, because its height or width decides where the content
            // starts.
            labelComponent.sizeChanged(contentWidth, contentHeight);
            labelComponent.fX = fItemComponent.fFrameLeftWidth;
            labelComponent.fY = fItemComponent.fFrameTopWidth;
            if (willBreakAfterLabel()) {
                // label will occupy its own line
                contentY += labelComponent.fHeight;
                contentHeight -= labelComponent.fHeight;
            } else {
                //label will appear to the left
                int diff = labelComponent.fWidth + LABEL_RIGHT_MARGIN;
                contentX += diff;
                contentWidth -= diff;
            }

        }

        contentComponent.fX = contentX;
        contentComponent.fY = contentY;
        contentComponent.fWidth = contentWidth;
        contentComponent.fHeight = contentHeight;

        // The content is told its final box before its own layout runs, so it lays out at the new
        // size.
        contentComponent.sizeChanged(contentComponent.fWidth, contentComponent.fHeight);

        contentComponent.layout();
    }

    /**
     * Entering from outside, down or right starts at the label if there is one, while up or left
     * starts at the content. From inside, focus moves only between label and content, and null
     * means the traversal leaves this item.
     */
    Component getNextComponent(Component from, int dir) {
        if (from == null) {
            // return corresponding component from outside
            switch (dir) {
            case Canvas.RIGHT:
            case Canvas.DOWN:
                if (fItemComponent.fLabelComponent != null) {
                    return fItemComponent.fLabelComponent;
                } else {
                    return fItemComponent.fContentComponent;
                }

            case Canvas.UP:
            case Canvas.LEFT:
                return fItemComponent.fContentComponent;

            default:
                return null;
            }
        } else {
            // called from inside
            switch (dir) {
            case Canvas.UP:
            case Canvas.LEFT:
                if (from == fItemComponent.fContentComponent) {
                    return fItemComponent.fLabelComponent;
                }
                return null;

            case Canvas.RIGHT:
            case Canvas.DOWN:
                if (from == fItemComponent.fLabelComponent) {
                    return fItemComponent.fContentComponent;
                }
                return null;

            default:
                return null;
            }
        }
    }

    /**
     * Content minimum, plus label width and margin when side by side, plus the frame on both
     * sides, e.g. 100 + 40 + 3 + 32 = 175. The frame is added only to a positive width, so an
     * empty item stays 0.
     */
    int getMinimumWidth() {
        if (fMinimumWidth == -1) {
            fMinimumWidth = fItemComponent.fContentComponent.getMinimumWidth();
            if (!willBreakAfterLabel() && fItemComponent.fLabelComponent != null) {
                fMinimumWidth += fItemComponent.fLabelComponent.fWidth + LABEL_RIGHT_MARGIN;
            }
            if (fMinimumWidth > 0) {
                fMinimumWidth += fItemComponent.fFrameLeftWidth * 2;
            }
        }
        return fMinimumWidth;
    }

    /**
     * Heights add when the label is on its own row and take the larger value when side by side;
     * the frame is added only to a positive height.
     */
    int getMinimumHeight() {
        if (fMinimumHeight == -1) {
            fMinimumHeight = fItemComponent.fContentComponent.getMinimumHeight();
            if (willBreakAfterLabel()) {
                if (fItemComponent.fLabelComponent != null) {
                    fMinimumHeight += fItemComponent.fLabelComponent.getMinimumHeight();
                }
            } else {
                if (fItemComponent.fLabelComponent != null) {
                    fMinimumHeight = Math.max(fMinimumHeight, fItemComponent.fLabelComponent.getMinimumHeight());
                }
            }
            if (fMinimumHeight > 0) {
                fMinimumHeight += fItemComponent.fFrameTopWidth * 2;
            }
        }
        return fMinimumHeight;
    }

    int getPreferredWidth() {
        if (fPreferredWidth == -1) {
            // An item preferred width of -1 means unset, so the content's preferred width is used;
            // otherwise the set width is raised to at least the content minimum, e.g. 50 set with
            // 80 minimum gives 80.
            int preferredW = fItemComponent.fItem.fPreferredWidth;
            if (preferredW == -1) {
                fPreferredWidth = fItemComponent.fContentComponent.getPreferredWidth();
            } else {
                int minW = fItemComponent.fContentComponent.getMinimumWidth();
                fPreferredWidth = preferredW > minW ? preferredW : minW;
            }

            if (fItemComponent.fLabelComponent != null) {
                if (willBreakAfterLabel()) {
                    fPreferredWidth = Math.max(fPreferredWidth, fItemComponent.fLabelComponent.getPreferredWidth());
                } else {
                    fPreferredWidth += fItemComponent.fLabelComponent.getPreferredWidth() + LABEL_RIGHT_MARGIN;
                }
            }
            if (fPreferredWidth > 0) {
                fPreferredWidth += fItemComponent.fFrameLeftWidth * 2;
            }
        }
        return fPreferredWidth;
    }

    int getPreferredHeight() {
        if (fPreferredHeight == -1) {
            // Same rule as the width: a set height is never smaller than the content's minimum
            // height.
            int preferredH = fItemComponent.fItem.fPreferredHeight;
            if (preferredH == -1) {
                fPreferredHeight = fItemComponent.fContentComponent.getPreferredHeight();
            } else {
                int minH = fItemComponent.fContentComponent.getMinimumHeight();
                fPreferredHeight = preferredH > minH ? preferredH : minH;
            }
            if (willBreakAfterLabel()) {
                if (fItemComponent.fLabelComponent != null) {
                    fPreferredHeight += fItemComponent.fLabelComponent.getPreferredHeight();
                }
            } else {
                if (fItemComponent.fLabelComponent != null) {
                    fPreferredHeight = Math.max(fPreferredHeight, fItemComponent.fLabelComponent.getPreferredHeight());
                }
            }
            if (fPreferredHeight > 0) {
                fPreferredHeight += fItemComponent.fFrameTopWidth * 2;
            }
        }
        return fPreferredHeight;
    }

    void clearCachedSizes() {
        fPreferredWidth = fPreferredHeight = fMinimumWidth = fMinimumHeight = -1;
    }

    //item component adds a margin on left and right
    int getHMargin() {
        return fItemComponent.fFrameLeftWidth * 2;
    }

}
