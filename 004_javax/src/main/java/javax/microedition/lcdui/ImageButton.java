/*
 * Paints a command button whose face is an image, on a background that follows the pressed state.
 */
package javax.microedition.lcdui;

/**
 * Button that shows an image, centred inside its border.
 */
class ImageButton extends CommandButton {

	Image fImage;

	ImageButton(Composite parent, Image image, Command command) {
		super(parent, null, command);
		fImage = image;
	}

	void paint(Graphics g) {
		g.setColor(fPressed ? DisplayPeer.COLOR_HIGHLIGHTED_BACKGROUND_RGB : DisplayPeer.COLOR_MENU_BACKGROUND_RGB);
		g.fillRect(BORDER_WIDTH, BORDER_HEIGHT, fWidth - TOTAL_BORDER_WIDTH, fHeight - TOTAL_BORDER_HEIGHT);
		paintBorder(g, fHighlighted, 0, 0, fWidth - 1, fHeight - 1);
		// A null image leaves only background and border.
		if (fImage != null)
			g.drawImage(fImage, fWidth / 2, fHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
	}
}
