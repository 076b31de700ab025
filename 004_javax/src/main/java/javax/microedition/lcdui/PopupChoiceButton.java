/*
 * Shows the selected element of a ChoiceGroup's ChoiceImpl (its text, image and font) as a button
 * with a small triangle indicator, and opens a popup list when pressed. The constructor makes this
 * object the ChoiceImpl's peer, so every change to the model comes back through the IChoicePeer
 * methods, which all end in invalidate to reload the displayed fields from the current selection.
 * The button is its own listener: buttonFired lazily builds one PopupChoice, reuses it, and opens
 * it just below the button. The popup reports back through itemSelected, which notifies the item
 * and refreshes. dispose drops the peer link, and hideNotify closes any open popup.
 */
package javax.microedition.lcdui;

import com.ibm.ive.logging.ILogger;
import com.ibm.ive.midp.Device;

class PopupChoiceButton extends ButtonWidget implements IButtonListener, IChoiceListener, IChoicePeer {
    static final int POPUP_INDICATOR_WIDTH = 9;

    static final int POPUP_INDICATOR_OFFSET = 4;

    static final int IMAGE_WIDTH = Device.getIconWidth();

    static final int IMAGE_HEIGHT = Device.getIconHeight();

    static final int MIN_POPUP_WIDTH = 15 + ChoiceComponent.TOTAL_BORDER_WIDTH + 4;

    static final int POPUP_WITH_IMAGE_WIDTH = MIN_POPUP_WIDTH + ChoiceComponent.IMAGE_MARGIN_WIDTH;

    static final int MIN_POPUP_HEIGHT = ChoiceComponent.TOTAL_BORDER_HEIGHT + 1;

    /**
     * With an image the minimum height is the icon box plus borders, whatever the font;
     * getMinimumHeight checks this case first.
     */
    static final int POPUP_WITH_IMAGE_HEIGHT = IMAGE_HEIGHT + ChoiceComponent.TOTAL_BORDER_HEIGHT + 4;

    ChoiceImpl fChoice;

    Image fImage;

    Font fFont;

    PopupChoice fPopup;

    Item fItem;

    /**
     * Label after format has fitted it to the space left of the indicator and image; invalidate
     * sets it to null, and each paint computes it again.
     */
    String fFormattedText;

    PopupChoiceButton(Composite parent, ChoiceGroup item) {
        this(parent, item, Device.getDisplayWidth());
    }

    /**
     * fChoice must be assigned and linked before create runs, because create reads the selection
     * from it.
     */
    PopupChoiceButton(Composite parent, ChoiceGroup item, int width) {
        super(parent);
        fItem = item;
        fChoice = item.fChoice;
        fChoice.fPeer = this;
        create();
    }

    void create() {
        // With no string vector, create returns before the listener, width and height are set.
        if (fChoice.fStrings == null) {
            return;
        }
        int index = fChoice.getSelectedIndex();
        // The selected entry is read straight from the fStrings and fImages vectors, which hold
        // one element per choice entry.
        setFields((String) fChoice.fStrings.elementAt(index), (Image) fChoice.fImages.elementAt(index), fChoice.getFont(index));
        setListener(this);
        // Width is always the full display width. Height depends on fImage and fFont, so setFields
        // must run first.
        fWidth = getPreferredWidth();
        fHeight = getMinimumHeight();
    }

    void setFields(String text, Image image, Font font) {
        fImage = image;
        fFont = font;
        setText(text);
    }

    /*
     * @see Component#dispose()
     */
    void dispose() {
        super.dispose();
        // Unlinks the peer so the ChoiceImpl stops calling into a disposed widget.
        fChoice.fPeer = null;
    }

    /*
     * @see IChoicePeer#delete(int)
     */
    public void delete(int index) {
        // The index is not needed, because invalidate always reloads from whatever index is now
        // selected.
        invalidate();
    }

    /*
     * @see IChoicePeer#deleteAll()
     */
    public void deleteAll() {
        invalidate();
    }

    void invalidate() {
        int index = fChoice.getSelectedIndex();
        if (index != -1) {
            // A selection of -1 means nothing is selected; the label then becomes empty with no
            // image, and the previous font is kept.
            setFields(fChoice.getString(index), fChoice.getImage(index), fChoice.getFont(index));
        } else {
            setFields("", null, fFont);
        }
        fFormattedText = null;
        super.invalidate();
    }

    /*
     * @see IChoicePeer#insert(int, String, Image)
     */
    public void insert(int index, String text, Image image) {
        invalidate();
    }

    /*
     * @see IChoicePeer#set(int, String, Image)
     */
    public void set(int index, String text, Image image) {
        // Only a change to the entry currently displayed needs a refresh; edits to other entries
        // are ignored.
        if (index != fChoice.getSelectedIndex()) {
            return;
        }
        invalidate();
    }

    /*
     * @see IChoicePeer#setFont(int, Font)
     */
    public void setFont(int index, Font font) {
        if (index != fChoice.getSelectedIndex()) {
            return;
        }
        invalidate();
    }

    /*
     * @see IChoicePeer#setFitPolicy(int)
     */
    public void setFitPolicy(int fitPolicy) {
        invalidate();
    }

    /*
     * @see IChoicePeer#setSelectedIndex(int, boolean)
     */
    public void setSelectedIndex(int index, boolean value) {
        // The refresh happens only when the given index is the selected one after the change,
        // which is the only case that alters what is shown.
        if (index != fChoice.getSelectedIndex()) {
            return;
        }
        invalidate();
    }

    /**
     * Draws the image inside an IMAGE_WIDTH by IMAGE_HEIGHT box centred on fHeight, and returns
     * the x just past it plus a 2 px gap. Without an image it returns x unchanged.
     */
    int drawImage(Graphics g, int x, int y) {
        if (fImage == null) {
            return x;
        }
        int clipX = g.getClipX();
        int clipY = g.getClipY();
        int clipWidth = g.getClipWidth();
        int clipHeight = g.getClipHeight();
        int imageWidth = fImage._getWidth();
        int imageHeight = fImage._getHeight();
        int viewWidth = Math.min(imageWidth, IMAGE_WIDTH);
        int viewHeight = Math.min(imageHeight, IMAGE_HEIGHT);
        y += (fHeight - viewHeight) / 2;
        g.setClip(x, y, IMAGE_WIDTH, IMAGE_HEIGHT);
        // An image that fits the box is drawn whole at its top-left. A larger one is cropped
        // around its centre: for a 16 px box and a 40 px wide image, srcX = 20 - 8 = 12 and 16
        // columns are copied.
        if (imageWidth <= IMAGE_WIDTH && imageHeight <= IMAGE_HEIGHT) {
            g.drawImage(fImage, x, y, 0);
        } else {
            int srcX = imageWidth / 2 - IMAGE_WIDTH / 2;
            // A dimension smaller than the box gives a negative offset (a 10 px side gives 5 - 8 =
            // -3), so it is clamped to 0 and the whole side is used.
            if (srcX < 0) {
                srcX = 0;
            }
            int srcY = imageHeight / 2 - IMAGE_HEIGHT / 2;
            if (srcY < 0) {
                srcY = 0;
            }
            g.drawRegion(fImage, srcX, srcY, viewWidth, viewHeight, 0, x, y, 0);
        }
        // Restores the caller's clip so the label drawn afterwards is not cut to the icon box.
        g.setClip(clipX, clipY, clipWidth, clipHeight);
        return x + Math.min(fImage._getWidth(), IMAGE_WIDTH) + 2;
    }

    void paint(Graphics g) {
        int vOffset = 0;
        int naturalheight = getMinimumHeight();
        // LAYOUT_VCENTER sets both the top and bottom bits, so it must be tested with equality
        // before the bottom bit alone. With fHeight 30 and a natural height of 20, vcenter gives 5
        // and bottom gives 10.
        if ((fItem.fLayout & Item.LAYOUT_VCENTER) == Item.LAYOUT_VCENTER) {
            vOffset = (fHeight - naturalheight) / 2;
        } else if ((fItem.fLayout & Item.LAYOUT_BOTTOM) > 0) {
            vOffset = (fHeight - naturalheight);
        } else if ((fItem.fLayout & Item.LAYOUT_TOP) == 0) {
            vOffset = 0;
        }
        if (fHighlighted) {
            g.setColor(9026616);
        } else {
            g.setColor(DisplayPeer.COLOR_BACKGROUND_RGB);
        }
        g.fillRect(0, 0, fWidth, fHeight);
        if (fHighlighted) {
            g.setColor(DisplayPeer.COLOR_HIGHLIGHTED_FOREGROUND_RGB);
        } else {
            g.setColor(DisplayPeer.COLOR_FOREGROUND_RGB);
        }
        int x = getOffsetX();
        int y = vOffset + getOffsetY();
        ILogger.defaultLogger.debug(new StringBuffer("[PopupChoiceButton]paint,x=").append(x).append(",y=").append(y)
                .toString());
        // The indicator is a triangle 7 px wide and 3 px tall, drawn at the content offset.
        // POPUP_INDICATOR_WIDTH then moves x past it.
        g.fillTriangle(x, y, x + 6, y, x + 3, y + 3);
        x += POPUP_INDICATOR_WIDTH;
        // drawImage centres vertically over fHeight by itself, so it receives 0 as y.
        x = drawImage(g, x + 3, 0);
        if (fText != null) {
            Font font = fFont != null ? fFont : gFont;
            g.setFont(font);
            // The label is fitted into the width left after the indicator and image, using the
            // element's font or gFont when there is none.
            fFormattedText = format(fText, fWidth - x, font);
            g.drawStringWithTabExpansion(fFormattedText, x, y, 0);
        }
    }

    int getPreferredWidth() {
        return Device.getDisplayWidth();
    }

    int getMinimumWidth() {
        // With no selection, fFont is replaced by the static text font as a side effect, so later
        // height and paint calls use it.
        if (fChoice.getSelectedIndex() == -1) {
            fFont = Font.getFont(Font.FONT_STATIC_TEXT);
        }
        if (fImage != null) {
            // Enough width for one character plus an ellipsis, plus the fixed indicator and border
            // allowance, with extra margin when an image is shown.
            return fFont.getStringWidth("W..." //$NON-NLS-1$
            ) + POPUP_WITH_IMAGE_WIDTH;
        }
        return fFont.getStringWidth("W..." //$NON-NLS-1$
        ) + MIN_POPUP_WIDTH;
    }

    int getMinimumHeight() {
        if (fImage != null) {
            return POPUP_WITH_IMAGE_HEIGHT;
        } else if (fFont != null) {
            return fFont._getHeight() + MIN_POPUP_HEIGHT;
        } else {
            return MIN_POPUP_HEIGHT + 9;
        }
    }

    /*
     * @see IButtonListener#buttonFired(ButtonWidget)
     */
    public void buttonFired(ButtonWidget button) {
        // The popup is created once and kept, so later presses reopen the same instance.
        if (fPopup == null) {
            //Add FTE and MTK support
            if (UIStyleController.isUsedMTKCommandBar() && UIStyleController.isUsedFTEStyleComponent()) {
                fPopup = new FTEMTKPopupChoice(fParent, fChoice, getDisplay());
            } else {
                fPopup = new PopupChoice(fParent, fChoice, getDisplay());
            }
            fPopup.setListener(this);
        }
        // Opens the popup directly under the button: its top edge is at the button's origin y plus
        // fHeight.
        fPopup.popup(getOriginX(), getOriginY() + fHeight);
    }

    /*
     * @see IChoiceListener#itemSelected(int)
     */
    public void itemSelected(int index) {
        // State listeners are notified before the label is refreshed from the new selection.
        fItem.notifyStateChanged();
        getWindow().fInvalidated = false;
        invalidate();
    }

    protected int getOffsetX() {
        return 3;
    }

    protected int getOffsetY() {
        return 4;
    }

    /**
     * Closes an open popup when the button is hidden, so it does not stay on screen after the
     * button is gone.
     */
    public void hideNotify() {
        super.hideNotify();
        if (fPopup != null) {
            fPopup.cancel();
        }
    }
}
