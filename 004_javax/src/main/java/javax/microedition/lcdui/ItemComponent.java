/*
 * Wraps one Item in a composite holding an optional label component and a content component chosen
 * by the item's type, both inset by a frame. The constructor fixes the frame widths and whether
 * the parent displayable is a form. That form flag then controls frame painting, moving label
 * focus onto the content, and the extra traversal rules. Line-break decisions come from layout
 * flags, item type and any leading or trailing newlines in string text, and they feed the
 * ItemComponentLayout from createLayout. When the label or layout changes, the cached sizes in the
 * layout and both children are cleared together.
 */
package javax.microedition.lcdui;

class ItemComponent extends Composite implements IChoiceListener {
    Item fItem;
    LabelComponent fLabelComponent;
    Component fContentComponent;
    Object fInternalFocus; // the focus inside the contents of the item
    /**
     * Inset in pixels of the rounded focus frame from each edge. It is half the 16-pixel frame
     * width, so the outline is drawn inside the reserved border.
     */
    static final int FRAME_MARGIN = 8;
    /**
     * Space reserved on each side of the content: 16 for most items and 0 for spacers. Size
     * calculations always double it, once per side.
     */
    int fFrameLeftWidth;
    int fFrameTopWidth;

    /**
     * Set once in the constructor and never recomputed; it gates needFrame, the setFocus
     * redirection and the form-only traversal rules.
     */
    boolean fIsInForm;

    ItemComponent(Composite parent, Item item) {
        this(parent, item, null);
        // Only this constructor copies the item's layout bits into the layout data; the
        // three-argument constructor does not set it.
        fLayoutData = item.fLayout;
    }

    Layout createLayout() {
        return new ItemComponentLayout(this);
    }

    ItemComponent(Composite parent, Item item, Component content) {
        super(parent);
        fItem = item;
        // displayable type 2 is a form
        fIsInForm = (fParent.getDisplayable().getDisplayableType() == Displayable.TYPE_FORM);
        // spacers (type 2) get no frame
        if (fItem.getType() != Item.TYPE_SPACER) {
            fFrameLeftWidth = 16;
            fFrameTopWidth = 16;
        } else {
            fFrameLeftWidth = 0;
            fFrameTopWidth = 0;
        }

        // A label component is created only for a non-null, non-empty label, so an empty label
        // string here behaves like no label.
        if (fItem.fLabel != null && fItem.fLabel.length() > 0) {
            fLabelComponent = createLabelComponent(item.fLabel);
        }
        // Caller-supplied content takes precedence; otherwise the content comes from
        // createContents, which can return null for an unhandled item type.
        fContentComponent = (content == null) ? createContents(item) : content;
    }

    LabelComponent createLabelComponent(String label) {
        return new LabelComponent(this, label);
    }

    /**
     * Picks the content peer from the item type, with style switches for popups, gauges and text
     * boxes; any type without a case returns null.
     */
    Component createContents(Item item) {
        switch (item.getType()) {
        case Item.TYPE_STRING:
            return new StringItemPeer(this, (StringItem) item);
        case Item.TYPE_IMAGE:
            return new ImageItemPeer(this, (ImageItem) item);
        case Item.TYPE_SPACER:
            return new SpacerPeer(this, (Spacer) item);
        case Item.TYPE_CUSTOM:
            return new CustomItemPeer(this, (CustomItem) item);
        case Item.TYPE_CHOICEGROUP: {
            ChoiceGroup choiceGroup = (ChoiceGroup) item;
            boolean isComboBox = (choiceGroup.fChoice.fType == Choice.POPUP);
            // Only a popup choice group whose window is a form becomes a button; every other
            // choice group falls through to the list-style ChoiceComponent.
            if (isComboBox && getWindow().getType() == Displayable.TYPE_FORM) {
                //Check if using FTE Style UI
                if (UIStyleController.isUsedFTEStyleComponent()) {
                  return new FTEPopupChoiceButton(this, choiceGroup);
                }
                else
                return new PopupChoiceButton(this, choiceGroup);
            }

            // This component is passed as the choice listener, so selections arrive at
            // itemSelected.
            return new ChoiceComponent(this, item, this);
        }
        case Item.TYPE_DATEFIELD:
            return new DateFieldPeer(this, (DateField) item);
        case Item.TYPE_TEXTFIELD:
            // displayable type 4 is a text box
            if (item.fScreen.getDisplayableType() == Displayable.TYPE_TEXTBOX) {
                if (UIStyleController.isUsedMTKTextBox())
                    return new MTKTextPeer(this, ((TextField) item).fText, 1);
                else
                    return new TextPeer(this, (TextField) item, ((TextField) item).fText, TextPeer.TEXTBOX_TYPE);
            } // else
            return new TextPeer(this, (TextField) item, ((TextField) item).fText, TextPeer.TEXTFIELD_TYPE);
        case Item.TYPE_GAUGE:
        	//Check if using FTE Style UI
        	if(UIStyleController.isUsedFTEStyleComponent())
        		return new FTEGaugePeer(this,(Gauge) item);
        	else
        		return new GaugePeer(this, (Gauge) item);
        default:
            return null;
        }
    }

    /**
     * Largest width the content may use: the window's visible width minus the frame on both sides,
     * e.g. 240 - 2*16 = 208.
     */
    int getMaxContentWidth() {
        return ((CompositeLayout) getWindow().fContentComponent.fLayout).getMaxVisibleWidth() - 2 * fFrameLeftWidth;
    }

    int getMaxContentHeight() {
        return ((CompositeLayout) getWindow().fContentComponent.fLayout).getMaxVisibleHeight() - 2 * fFrameTopWidth;
    }

    /**
     * Requests a break before this item if the base class does, if there is a label, or if the
     * item is an interactive type without LAYOUT_2. A string item also gets a break when its text
     * has only spaces before a newline, e.g. "  \nHi" gives true and " Hi" gives false; null or
     * empty text gives false.
     */
    boolean newlineBefore() {
        if (super.newlineBefore()) {
            return true;
        }
        if (fLabelComponent != null) {
            return true;
        }
        // Without LAYOUT_2, choice groups, date fields, text fields and gauges are placed on a row
        // of their own.
        if ((fItem.fLayout & Item.LAYOUT_2) == 0) {
            switch (fItem.getType()) {
            case Item.TYPE_CHOICEGROUP:
            case Item.TYPE_DATEFIELD:
            case Item.TYPE_TEXTFIELD:
            case Item.TYPE_GAUGE:
                return true;

            }
        }
        if (fItem.getType() == Item.TYPE_STRING) {
            String s = ((StringItem) fItem).fText;
            if (s == null) {
                return false;
            }
            // skip preceding spaces
            int l = s.length();
            for (int i = 0; i < l; i++) {
                char c = s.charAt(i);
                if (c == '\n') {
                    return true;
                }
                if (c != ' ') {
                    return false;
                }

            }
        }
        return false;
    }

    /**
     * Mirrors newlineBefore but scans string text from the end and ignores the label, e.g. "Hi \n"
     * gives true and "Hi " gives false.
     */
    boolean newlineAfter() {
        if (super.newlineAfter()) {
            return true;
        }
        if ((fItem.fLayout & Item.LAYOUT_2) == 0) {
            switch (fItem.getType()) {
            case Item.TYPE_CHOICEGROUP:
            case Item.TYPE_DATEFIELD:
            case Item.TYPE_TEXTFIELD:
            case Item.TYPE_GAUGE:
                return true;

            }
        }
        if (fItem.getType() == Item.TYPE_STRING) {
            String s = ((StringItem) fItem).fText;
            if (s == null) {
                return false;
            }
            // skip trailing spaces
            for (int i = s.length() - 1; i >= 0; i--) {
                char c = s.charAt(i);
                if (c == '\n') {
                    return true;
                }
                if (c != ' ') {
                    return false;
                }

            }
        }
        return false;
    }

    /**
     * The label gets a row of its own when the content itself wants a break before it; with no
     * content the answer is false.
     */
    boolean willBreakAfterLabel() {
        if (fContentComponent != null) {
            return fContentComponent.newlineBefore();
        }
        return false;
    }

    void clearCachedSizes() {
        if (fLayout != null)
            ((ItemComponentLayout) fLayout).clearCachedSizes();
        if (fContentComponent != null)
            fContentComponent.clearCachedSizes();
        if (fLabelComponent != null) {
            fLabelComponent.clearCachedSizes();
        }
    }

    /**
     * Caches are cleared before the base invalidation, so sizes measured afterwards are recomputed
     * instead of being read from stale fields.
     */
    void invalidate() {
        clearCachedSizes();
        super.invalidate();
    }

    void hideNotify() {
        fContentComponent.hideNotify();
    }

    void showNotify() {
        fContentComponent.showNotify();
    }

    /**
     * A null label disposes the label component. Any non-null label, even an empty one, creates or
     * updates it. Either way the item is invalidated so its size is recomputed.
     */
    void setLabel(String label) {
        if (label == null) {
            if (fLabelComponent != null) {
                fLabelComponent.dispose();
                fLabelComponent = null;
            }
        } else {
            if (fLabelComponent == null) {
                fLabelComponent = createLabelComponent(label);
            } else {
                fLabelComponent.setText(label);
            }
        }
        invalidate();

    }

    /**
     * The content updates its commands first, then the displayable's command manager refreshes.
     */
    void updateCommands() {
        fContentComponent.updateCommands();
        getDisplayablePeer().fCommandManager.update();
    }

    void layoutChanged(Component source) {
        clearCachedSizes();
        super.layoutChanged(source);
    }

    /**
     * The index is ignored; any selection reports a state change on the item.
     */
    public void itemSelected(int index) {
        fItem.notifyStateChanged();
    }

    /**
     * In a form the label never keeps focus, because focus given to it passes to the content.
     */
    void setFocus(Component component) {
        if (fIsInForm && component == fLabelComponent) {
            //if label gets focus, the focus should really set to content
            component = fContentComponent;
        }
        super.setFocus(component);
    }

    //Only draw frame when in form, this item has the focus and
    //this item isn't the only one in a form
    boolean needFrame() {
        // fIsInForm is tested first, so the casts of fParent to FormContentComponent run only for
        // items in a form.
        if (fIsInForm && ((FormContentComponent) fParent).fFocusComponent == this &&
            ((FormContentComponent) fParent).fComponents.size() > 1) {
            return true;
        } else {
            return false;
        }

    }

    void paint(Graphics g) {

        if (needFrame()) {
            g.setColor(DisplayPeer.COLOR_MENU_DISABLED_BORDER);
            // The frame is inset 8 pixels on every side with 25-pixel corner arcs; e.g. a 200x60
            // item gets a 184x44 outline at (8,8). The colour is then reset to the background
            // before the children paint.
            g.drawRoundRect(FRAME_MARGIN, FRAME_MARGIN, fWidth - 2 * FRAME_MARGIN, fHeight - 2 * FRAME_MARGIN, 25, 25);
            g.setColor(getBackgroundColor());
        }
        super.paint(g);
    }

    /**
     * In a form, if the base class cannot move focus for direction 0, focus goes to from, is
     * scrolled into view, and the traversal counts as done.
     */
    boolean traverseComponent(Component from, int dir, int visRectX, int visRectY, int[] rect, int leftBound, int rightBound) {

        boolean traversed = super.traverseComponent(from, dir, visRectX, visRectY, rect, leftBound, rightBound);

        if (fIsInForm && (!traversed) && (dir == 0)) {
            //set focus here
            setFocus(from);
            ensureVisible(this, rect);
            return true;
        }

        return traversed;
    }

    boolean traverse(int dir, int viewportWidth, int viewportHeight, int visRect[], int inDirection, int outDirection) {
        if (fContentComponent.shouldSkipTraverse()) {
            return false;
        } else {
            // Records whether the item already had focus before traversal, which decides the
            // fallback result below.
            boolean traverseOut = hasFocus();

            if (fIsInForm) {
                int tmpLeftBound = inDirection;
                int tmpRightBound = outDirection;
                // For direction 0 the in and out arguments are replaced by the x and y of the
                // focused point: the content origin plus the frame, plus the inner focus offset.
                // E.g. content at (0,0), frame 16 and inner focus at (10,4) give (26,20).
                if (dir == 0) {
                    if (fContentComponent != null) {
                        tmpLeftBound = fContentComponent.fX + fFrameLeftWidth;
                        tmpRightBound = fContentComponent.fY + fFrameTopWidth;

                        if (fContentComponent instanceof Composite && ((Composite) fContentComponent).fFocusComponent != null) {
                            tmpLeftBound += ((Composite) fContentComponent).fFocusComponent.fX;
                            tmpRightBound += ((Composite) fContentComponent).fFocusComponent.fY;
                        }
                    }
                } else {
                    // When entering an item that lacks its parent's focus, the inner focus is
                    // cleared so the traversal starts fresh.
                    if (fParent.fFocusComponent != this && fContentComponent != null && fContentComponent instanceof Composite && ((Composite) fContentComponent).fFocusComponent != null) {
                        ((Composite) fContentComponent).fFocusComponent = null; //set the inner-most focus component to null.
                    }
                }
                inDirection = tmpLeftBound;
                outDirection = tmpRightBound;

            }

            boolean traversed = super.traverse(dir, viewportWidth, viewportHeight, visRect, inDirection, outDirection);
            // In a form, an item that had no focus always reports success, so focus stops on it
            // even when the base traversal moved nothing.
            if (fIsInForm && !traverseOut && !traversed) {
                traversed = true;
            }

            return traversed;
        }

    }

}
