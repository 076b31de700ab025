/*
 * One horizontal line of components in a CompositeLayout. add accepts a component while its
 * alignment matches and its starting width fits. The row records its running width with spacing,
 * its tallest height, the pixels saved by starting shrinkable components at minimum width, and its
 * expandable count. layoutHorizontally then returns free space to shrunken components in
 * proportion, gives the rest equally to expanders, and sets each component's x, height and y.
 * layoutVerically moves the row to a new y without touching x. createNextRow starts a row directly
 * below this one.
 */
package javax.microedition.lcdui;

class Row {
    CompositeLayout fLayout;

    Component fComponents[];

    int fComponentsLength;

    int fPreferredWidth;

    /**
     * Includes fHSpacing after every added component, the last one too.
     */
    int fCurrentWidth;

    int fCurrentHeight;

    int fX;

    int fY;

    int fMaxWidth;

    /**
     * Sum of preferred minus minimum width over the shrinkable components added.
     */
    int fPixelsLostByShrunkenItems;

    int fExpandableItemsCount;

    int fAlignment;

    public Row(CompositeLayout layout, int x, int y, int maxWidth, int alignment) {
        // Starts with capacity 5; addComponent doubles it when full.
        fComponents = new Component[5];
        fComponentsLength = 0;
        fLayout = layout;
        fX = x;
        fY = y;
        fMaxWidth = maxWidth;
        fCurrentWidth = 0;
        fCurrentHeight = 0;
        fPixelsLostByShrunkenItems = 0;
        fAlignment = alignment;
    }

    void addComponent(Component c) {
        if (fComponentsLength == fComponents.length) {
            Component newPeers[] = new Component[fComponents.length * 2];
            System.arraycopy(fComponents, 0, newPeers, 0, fComponents.length);
            fComponents = newPeers;
        }
        fComponents[fComponentsLength++] = c;
    }

    boolean matchesAlignment(Component c) {
        int newAlignment = c.getHAlignment();
        // A component with default alignment fits any row.
        if (newAlignment == Item.LAYOUT_DEFAULT) {
            return true;
        }
        if (newAlignment == fAlignment) {
            return true;
        }
        return false;
    }

    public Row createNextRow(int alignment) {
        // A default alignment inherits this row's alignment. The new row starts at this row's y
        // plus its height.
        if (alignment == Item.LAYOUT_DEFAULT) {
            alignment = fAlignment;
        }
        return new Row(fLayout, fX, fY + fCurrentHeight, fMaxWidth, alignment);
    }

    public boolean add(Component component) {
        if (!matchesAlignment(component)) {
            return false;
        }
        int prefWidth = component.getPreferredWidth();
        int width;
        int shrinkCandidate;
        if (component.canShrink()) {
            width = component.getMinimumWidth();
            shrinkCandidate = prefWidth - width;
        } else {
            width = prefWidth;
            shrinkCandidate = 0;
        }
        // Capping at fMaxWidth lets a too-wide component still fill an empty row. With a max of
        // 100 and spacing 2, a first component of 50 makes fCurrentWidth 52; a second of 50 gives
        // 102 and is rejected.
        width = Math.min(width, fMaxWidth);
        int tmpWidth = width + fCurrentWidth;
        if (tmpWidth > fMaxWidth) {
            return false;
        }
        fCurrentWidth = tmpWidth + fLayout.fHSpacing;
        fPreferredWidth += prefWidth;
        component.fWidth = width;
        if (component.canExpand()) {
            fExpandableItemsCount++;
        }
        fPixelsLostByShrunkenItems += shrinkCandidate;
        // Vertically shrinkable components add only their minimum height to the row height.
        int prefHeight = (component.canVShrink() ? component.getMinimumHeight() : component.getPreferredHeight());
        if (prefHeight > fCurrentHeight) {
            fCurrentHeight = prefHeight;
        }
        addComponent(component);
        return true;
    }

    public void layoutHorizontally() {
        // Adding fHSpacing back cancels the spacing counted after the last component.
        int freeSpace = fMaxWidth - fCurrentWidth + fLayout.fHSpacing;
        if (fPixelsLostByShrunkenItems > 0) {
            int shrinkAmount = Math.min(freeSpace, fPixelsLostByShrunkenItems);
            freeSpace -= shrinkAmount;
            for (int i = 0; i < fComponentsLength; i++) {
                Component c = fComponents[i];
                if (c.canShrink()) {
                    // Each shrunken component gets back a share in proportion to what it lost.
                    // With 20 px to return, 40 lost in total and 30 lost by this component, it
                    // gains 15. Integer division can leave a few pixels unassigned.
                    int shrinkIncrement = shrinkAmount * (c.getPreferredWidth() - c.fWidth) / fPixelsLostByShrunkenItems;
                    c.fWidth += shrinkIncrement;
                }
            }
        }
        if (fExpandableItemsCount > 0) {
            // Free space is split evenly with integer division; any remainder is not given out.
            int delta = freeSpace / fExpandableItemsCount;
            for (int i = 0; i < fComponentsLength; i++) {
                Component c = fComponents[i];
                if (c.canExpand()) {
                    c.fWidth += delta;
                }
            }
        }
        int xOffset;
        if (fAlignment == Item.LAYOUT_LEFT) {
            xOffset = fX;
        } else if (fAlignment == Item.LAYOUT_RIGHT) {
            xOffset = fX + fMaxWidth;
        } else if (fExpandableItemsCount == 0) {
            xOffset = fX + (freeSpace >> 1);
        } else {
            xOffset = fX;
        }
        for (int i = 0; i < fComponentsLength; i++) {
            Component c = fComponents[i];
            if (fAlignment == Item.LAYOUT_RIGHT) {
                xOffset -= c.fWidth + fLayout.fHSpacing;
                c.fX = xOffset;
            } else {
                c.fX = xOffset;
                xOffset += c.fWidth + fLayout.fHSpacing;
            }
            // Shrinkable components take at most the row height. Expandable ones take exactly the
            // row height. Others keep their preferred height.
            if (c.canVShrink()) {
                c.fHeight = Math.min(fCurrentHeight, c.getPreferredHeight());
            } else if (c.canVExpand()) {
                c.fHeight = fCurrentHeight;
            } else {
                c.fHeight = c.getPreferredHeight();
            }
            int valign = c.getVAlignment();
            if (valign == Item.LAYOUT_TOP) {
                c.fY = fY;
            } else if (valign == Item.LAYOUT_VCENTER) {
                c.fY = fY + (fCurrentHeight - c.fHeight) / 2;
            } else {
                c.fY = fY + fCurrentHeight - c.fHeight;
            }
        }
    }

    /**
     * Repeats only the vertical part of layoutHorizontally at a new row y, leaving x positions as
     * they are.
     */
    public void layoutVerically(int ypos) {
        fY = ypos;
        for (int i = 0; i < fComponentsLength; i++) {
            Component c = fComponents[i];
            if (c.canVShrink()) {
                c.fHeight = Math.min(fCurrentHeight, c.getPreferredHeight());
            } else if (c.canVExpand()) {
                c.fHeight = fCurrentHeight;
            } else {
                c.fHeight = c.getPreferredHeight();
            }
            int valign = c.getVAlignment();
            if (valign == Item.LAYOUT_TOP) {
                c.fY = fY;
            } else if (valign == Item.LAYOUT_VCENTER) {
                c.fY = fY + (fCurrentHeight - c.fHeight) / 2;
            } else {
                c.fY = fY + fCurrentHeight - c.fHeight;
            }
        }
    }

    boolean isVisible(int left, int top, int width, int height) {
        // A row that only touches an edge of the area counts as not visible.
        if ((fY + fCurrentHeight - top) <= 0) {
            return false;
        }
        if ((fY - top) >= height) {
            return false;
        }
        if ((fX + fCurrentWidth - left) <= 0) {
            return false;
        }
        if ((fX - left) >= width) {
            return false;
        }
        return true;
    }

    boolean contains(Component c) {
        for (int i = 0; i < fComponentsLength; i++) {
            if (fComponents[i] == c) {
                return true;
            }
        }
        return false;
    }

    Component getNearestPeer(int x) {
        if (fComponentsLength == 0) {
            return null;
        }
        // In right-aligned rows components are stored right to left, so the first one whose left
        // edge is at or left of x is nearest. Otherwise it is the first whose right edge is at or
        // right of x; past every component the last one is returned.
        if (fAlignment == Item.LAYOUT_RIGHT) {
            for (int i = 0; i < fComponentsLength; i++) {
                Component c = fComponents[i];
                if (x >= c.fX) {
                    return c;
                }
            }
            return fComponents[fComponentsLength - 1];
        }
        for (int i = 0; i < fComponentsLength; i++) {
            Component c = fComponents[i];
            if (x <= c.fX + c.fWidth) {
                return c;
            }
        }
        return fComponents[fComponentsLength - 1];
    }

    int getIndex(Component c) {
        for (int i = 0; i < fComponentsLength; i++) {
            if (fComponents[i] == c) {
                return i;
            }
        }
        return -1;
    }

    void hideNotify() {
        for (int i = 0; i < fComponentsLength; i++) {
            fComponents[i].hideNotify();
        }
    }

    void showNotify() {
        for (int i = 0; i < fComponentsLength; i++) {
            fComponents[i].showNotify();
        }
    }

    /**
     * True only if every component can expand vertically; an empty row gives true.
     */
    boolean canVExpand() {
        for (int i = 0; i < fComponentsLength; i++) {
            if (!fComponents[i].canVExpand()) {
                return false;
            }
        }
        return true;
    }
}
