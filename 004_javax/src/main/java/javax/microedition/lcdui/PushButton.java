/*
 * Command button drawn as a filled menu-coloured box with a border and a label fitted to its
 * width. A dotted inner rectangle marks the highlighted state, and disabled buttons use the
 * disabled text colour. fFont starts as gFont and setFont replaces it; paint and getOffsetY both
 * use it.
 */
package javax.microedition.lcdui;

class PushButton extends CommandButton {

    Font fFont = gFont;

    PushButton(Composite parent, String label) {
        this(parent, label, null);
    }

    PushButton(Composite parent, String label, Command command) {
        super(parent, label, command);
    }

    public void setFont(Font font) {
        fFont = font;
    }

    void paint(Graphics g) {
        g.setFont(fFont);
        g.setColor(DisplayPeer.COLOR_MENU_BACKGROUND_RGB);
        // Fills only the area inside the border, which paintBorder draws next.
        g.fillRect(BORDER_WIDTH, BORDER_HEIGHT, fWidth - TOTAL_BORDER_WIDTH, fHeight - TOTAL_BORDER_HEIGHT);
        paintBorder(g, fHighlighted, 0, 0, fWidth - 1, fHeight - 1);
        if (fEnabled) {
            g.setColor(DisplayPeer.COLOR_FOREGROUND_RGB);
        } else {
            g.setColor(DisplayPeer.COLOR_MENU_DISABLED_TEXT);
        }
        int x = getOffsetX();
        int y = getOffsetY();
        // Text width is what remains after twice StringItemPeer's border width and the left
        // offset; format fits the label into it.
        int width = fWidth - 2 * StringItemPeer.TOTAL_BORDER_WIDTH - x;
        g.drawStringWithTabExpansion(format(fText, width, fFont), x, y, Graphics.TOP | Graphics.LEFT);
        if (fHighlighted) {
            g.setStrokeStyle(Graphics.DOTTED);
            // Dotted focus rectangle one pixel inside the border. The stroke is reset to solid
            // afterwards so later drawing is not dotted.
            g.drawRect(BORDER_WIDTH + 1, BORDER_HEIGHT + 1, fWidth - TOTAL_BORDER_WIDTH - 2 - 1, fHeight - TOTAL_BORDER_HEIGHT - 2 - 1);
            g.setStrokeStyle(Graphics.SOLID);
        }
    }

    protected int getOffsetX() {
        return BORDER_WIDTH + 3;
    }

    protected int getOffsetY() {
        // Centres the text vertically: with fHeight 24 and a 16 px font, y is 4.
        return (fHeight - fFont.getHeight()) / 2;
    }
}
