/*
 * Draws an image item inside a form and turns fire-key, pointer and traversal events into firing
 * the item's default command. In BUTTON mode, or in PLAIN mode with a default command, an owned
 * ImageButton does the painting and input handling and calls back through buttonFired. HYPERLINK
 * mode paints its own highlight and focus border, while other plain items only draw the image.
 * Bordered modes add margin and border to the image size, and sizeChanged places the image
 * according to the layout bits. updateCommands must run after the commands or the listener change,
 * so that fInteractive is recomputed and any needed button is created.
 */
package javax.microedition.lcdui;

class ImageItemPeer extends Component implements IButtonListener {
	ImageItem fImageItem;
	/**
	 * Border sizes come from the shared border style for image items; the TOTAL values count both
	 * sides.
	 */
	static final int BORDER_WIDTH = gBorder.getWidth(Item.TYPE_IMAGE);
	static final int BORDER_HEIGHT = gBorder.getHeight(Item.TYPE_IMAGE);
	static final int TOTAL_BORDER_WIDTH = 2 * BORDER_WIDTH;
	static final int TOTAL_BORDER_HEIGHT = 2 * BORDER_HEIGHT;
	static final int MARGIN = 4;
	static final int TOTAL_MARGIN = 2 * MARGIN;
	static int ARC = 2 * MARGIN;
	/**
	 * True only when both a default command and a listener are set; every input handler checks
	 * this first.
	 */
	boolean fInteractive;
	/**
	 * Set while a fire key or pointer press is in progress; a drag outside the bounds clears it,
	 * so release fires nothing.
	 */
	boolean fPressed;
	boolean fHighlighted;
	/**
	 * Offset of the image inside the component, recomputed by sizeChanged.
	 */
	int fImageX;
	int fImageY;
	ImageButton fImageButton;

	public ImageItemPeer(Composite parent, ImageItem image) {
		super(parent);
		fImageItem = image;
		fImageItem.fPeer = this;
		fInteractive = (image.fDefaultCommand != null) && (image.fCommandListener != null);
		if (usesButton()) {
			fImageButton = new ImageButton(parent, image.fImage, null);
			fImageButton.setListener(this);
			// The button gets the peer's own minimum size, including margin and border. For
			// example, a 16-pixel image gives 16 + 8 + 2 * BORDER_WIDTH.
			fImageButton.fHeight = getMinimumHeight();
			fImageButton.fWidth = getMinimumWidth();
			fImageButton.setEnabled(fInteractive);
		}
	}

	/**
	 * BUTTON always uses a button, PLAIN uses one only with a default command, and HYPERLINK never
	 * does.
	 */
	boolean usesButton() {
		return (fImageItem.fAppearanceMode == Item.BUTTON) || ((fImageItem.fAppearanceMode == Item.PLAIN) && (fImageItem.fDefaultCommand != null));
	}

	void dispose() {
		super.dispose();
		// Clears the item's back-pointer so later item calls no longer reach this disposed peer.
		fImageItem.fPeer = null;
	}

	public void setImage(Image image) {
		if (usesButton()) {
			// Sizes are read from fImageItem.fImage, not from the argument, so the item must
			// already hold the new image for the sizes to match.
			fImageButton.fImage = image;
			fImageButton.fHeight = getMinimumHeight();
			fImageButton.fWidth = getMinimumWidth();
		}
		invalidate();
	}

	protected void paint(Graphics g) {
		// With no image, nothing is drawn, not even the background.
		if (fImageItem.fImage == null)
			return;
		if (usesButton()) {
			fImageButton.paint(g);
			return;
		}
		boolean isFocused = hasFocus();
		g.setColor(DisplayPeer.COLOR_DISPLAYABLE_BACKGROUND_RGB);
		g.fillRect(0, 0, fWidth, fHeight);
		if (fImageItem.fAppearanceMode == Item.HYPERLINK) {
			if (fHighlighted) {
				g.setColor(DisplayPeer.COLOR_HIGHLIGHTED_BACKGROUND_RGB);
				int width, height;
				// The highlight is inset by the border on each side. For example, fWidth 40 with
				// BORDER_WIDTH 1 gives width 38 starting at x = 1.
				width = fWidth - TOTAL_BORDER_WIDTH;
				height = fHeight - TOTAL_BORDER_HEIGHT;
				g.fillRect(BORDER_WIDTH, BORDER_HEIGHT, width, height);
			}
			// The focus border is drawn only for interactive hyperlinks, on the outermost pixel
			// ring.
			if (isFocused && fInteractive)
				paintBorder(g, true, 0, 0, fWidth - 1, fHeight - 1);
		}
		g.drawImage(fImageItem.fImage, fImageX, fImageY, 0);
	}

	int getMinimumHeight() {
		if (fImageItem == null || fImageItem.fImage == null)
			return 0;
		// For example, a 16-pixel-high image in a bordered mode needs 16 + 8 + 2 * BORDER_HEIGHT.
		if (usesButton() || fImageItem.fAppearanceMode == Item.HYPERLINK)
			return TOTAL_MARGIN + fImageItem.fImage._getHeight() + TOTAL_BORDER_HEIGHT;
		return fImageItem.fImage._getHeight();
	}

	int getMinimumWidth() {
		if (fImageItem == null || fImageItem.fImage == null)
			return 0;
		if (usesButton() || fImageItem.fAppearanceMode == Item.HYPERLINK)
			return TOTAL_MARGIN + fImageItem.fImage._getWidth() + TOTAL_BORDER_WIDTH;
		return fImageItem.fImage._getWidth();
	}

	int getType() {
		return Item.TYPE_IMAGE;
	}

	boolean keyPressed(int keyCode) {
		if (CanvasPeer.getGameAction(keyCode) == Canvas.FIRE && fInteractive) {
			fHighlighted = true;
			fPressed = true;
			if (fImageItem.fAppearanceMode == Item.HYPERLINK) {
				// A hyperlink fires on key press, and keyReleased only clears the highlight.
				fImageItem.fireCommand(fImageItem.fDefaultCommand);
				repaint();
			} else if (usesButton()) {
				fImageButton.keyPressed(keyCode);
			}
			return true;
		}
		return false;
	}

	boolean keyReleased(int keyCode) {
		if (CanvasPeer.getGameAction(keyCode) == Canvas.FIRE && fInteractive) {
			fHighlighted = false;
			fPressed = false;
			if (fImageItem.fAppearanceMode == Item.HYPERLINK)
				repaint();
			else if (usesButton()) {
				fImageButton.keyReleased(keyCode);
			}
			return true;
		}
		return false;
	}

	boolean pointerPressed(int relativeX, int relativeY) {
		if (fInteractive) {
			fHighlighted = true;
			fPressed = true;
			if (fImageItem.fAppearanceMode == Item.HYPERLINK)
				repaint();
			else if (usesButton()) {
				fImageButton.pointerPressed(relativeX, relativeY);
			}
			return true;
		}
		return false;
	}

	boolean pointerDragged(int relativeX, int relativeY) {
		if (!fInteractive)
			return false;
		// The state flips only when the pointer crosses the component edge, and only that
		// transition returns true.
		if (fPressed != contains(relativeX, relativeY)) {
			fPressed = !fPressed;
			fHighlighted = fPressed;

			if (fImageItem.fAppearanceMode == Item.HYPERLINK)
				repaint();
			else if (usesButton()) {
				fImageButton.pointerDragged(relativeX, relativeY);
			}
			return true;
		}
		return false;
	}

	boolean pointerReleased(int relativeX, int relativeY) {
		if (fPressed) {
			// Reached only while the press is still inside the bounds.
			fImageItem.fireCommand(fImageItem.fDefaultCommand);
			fHighlighted = false;
			fPressed = false;
			if (fImageItem.fAppearanceMode == Item.HYPERLINK)
				repaint();
			else if (usesButton()) {
				fImageButton.pointerReleased(relativeX, relativeY);
			}
			return true;
		}
		return false;
	}

	/**
	 * visRect_inout holds x, y, width and height of the visible area in component coordinates, and
	 * this method updates it in place.
	 */
	boolean traverse(int dir, int viewportWidth, int viewportHeight, int[] visRect_inout, int cachedHeaderHeight, int cachedHeaderWidth) {
		if (usesButton()) {
			fImageButton.traverse(dir, viewportWidth, viewportHeight, visRect_inout, cachedHeaderHeight, cachedHeaderWidth);
		}
		// When the whole item fits, a focused item returns false to let traversal move on.
		// Otherwise it takes focus if it is interactive or has commands.
		if (visRect_inout[2] == fWidth && visRect_inout[3] == fHeight) {
			if (hasFocus())
				return false;
			if (fInteractive) {
				fHighlighted = true;
				repaint();
				return true;
			}
			if (fImageItem.fCommands != null)
				return true;
			return false;
		}
		// A tall item entered without focus shows its top-left when entered going down or right,
		// and its bottom-right end when entered going up or left.
		if (!hasFocus()) {
			switch (dir) {
				case 0:
				case Canvas.RIGHT:
				case Canvas.DOWN:
					if (visRect_inout[2] < viewportWidth)
						visRect_inout[2] = viewportWidth;
					if (visRect_inout[3] < viewportHeight)
						visRect_inout[3] = viewportHeight;
					visRect_inout[0] = 0;
					visRect_inout[1] = 0;
					if (fInteractive)
						fHighlighted = true;
					return true;
				case Canvas.UP:
				case Canvas.LEFT:
					if (visRect_inout[2] < viewportWidth)
						visRect_inout[2] = viewportWidth;
					if (visRect_inout[3] < viewportHeight)
						visRect_inout[3] = viewportHeight;
					// For example, fHeight 300 with viewportHeight 100 gives y = 200.
					visRect_inout[0] = fWidth - viewportWidth;
					visRect_inout[1] = fHeight - viewportHeight;
					if (fInteractive)
						fHighlighted = true;
					return true;
			}
		}
		switch (dir) {
			case 0 :
				return true;
			case Canvas.UP :
			case Canvas.LEFT :
				if (visRect_inout[1] == 0)
					return false;
				// Once focused, each step scrolls half a viewport: y 150 with viewport 100 becomes
				// 100. At the top it returns false so traversal leaves the item.
				visRect_inout[1] = Math.max(visRect_inout[1] - (viewportHeight / 2), 0);
				visRect_inout[3] = viewportHeight;
				return true;

			case Canvas.RIGHT :
			case Canvas.DOWN :
				if (visRect_inout[1] + visRect_inout[3] == fHeight)
					return false;
				// Clamped so the last view ends exactly at fHeight.
				visRect_inout[1] = Math.min(visRect_inout[1] + (viewportHeight / 2), fHeight - viewportHeight);
				visRect_inout[3] = viewportHeight;
				return true;
			default :
				return false;
		}
	}

	void traverseOut() {
		fHighlighted = false;
		if (usesButton()) {
			fImageButton.traverseOut();
		}
		super.traverseOut();
	}

	void updateCommands() {
		// The button is created lazily, for example when a PLAIN item gains a default command, and
		// invalidate forces a new layout for the larger bordered size.
		fInteractive = (fImageItem.fDefaultCommand != null) && (fImageItem.fCommandListener != null);
		if (usesButton()) {
			if (fImageButton == null) {
				fImageButton = new ImageButton(fParent, fImageItem.fImage, null);
				fImageButton.setListener(this);
				fImageButton.fHeight = getMinimumHeight();
				fImageButton.fWidth = getMinimumWidth();
				invalidate();
			}
			fImageButton.setEnabled(fInteractive);
		}
	}
	void sizeChanged(int w, int h) {
		Image image = fImageItem.fImage;
		if (image == null) {
			fImageX = 0;
			fImageY = 0;
			return;
		}
		int imageWidth = image.getWidth();
		int imageHeight = image.getHeight();
		boolean border = usesButton() || fImageItem.fAppearanceMode == Item.HYPERLINK;
		// LAYOUT_CENTER (0x3) contains the LEFT and RIGHT bits, so it needs an equality test
		// before RIGHT is checked. For example, fWidth 40 with image 20 and no border gives x =
		// 10.
		if ((fImageItem.fLayout & Item.LAYOUT_CENTER) == Item.LAYOUT_CENTER) {
			if (border)
				fImageX = (fWidth - TOTAL_BORDER_WIDTH - imageWidth) / 2;
			else
				fImageX = (fWidth - imageWidth) / 2;
		} else if ((fImageItem.fLayout & Item.LAYOUT_RIGHT) > 0) {
			if (border)
				fImageX = fWidth - imageWidth - BORDER_WIDTH;
			else
				fImageX = fWidth - imageWidth;
		} else if (border)
			fImageX = BORDER_WIDTH;
		else
			fImageX = 0;
		// LAYOUT_VCENTER (0x30) contains TOP and BOTTOM, so the same ordering applies vertically.
		if ((fImageItem.fLayout & Item.LAYOUT_VCENTER) == Item.LAYOUT_VCENTER) {
			if (border)
				fImageY = (fHeight - TOTAL_BORDER_HEIGHT - imageHeight) / 2;
			else
				fImageY = (fHeight - imageHeight) / 2;
		} else if ((fImageItem.fLayout & Item.LAYOUT_BOTTOM) > 0) {
			if (border)
				fImageY = fHeight - imageHeight - BORDER_HEIGHT;
			else
				fImageY = fHeight - imageHeight;
		} else if (border)
			fImageY = BORDER_HEIGHT;
		else
			fImageY = 0;
		if (usesButton()) {
			// The button is placed at the peer's own position with its fixed minimum size.
			fImageButton.setBounds(fX, fY, fImageButton.fWidth, fImageButton.fHeight);
		}
	}

	boolean isEditable() {
		return fInteractive;
	}

	boolean isHyperlink() {
		if (fImageItem.fAppearanceMode == Item.HYPERLINK)
			return true;
		return false;
	}

	public void buttonFired(ButtonWidget source) {
		fImageItem.fireCommand(fImageItem.fDefaultCommand);
	}
	/**
	 * Traversal skips the item when it has neither visible label text nor an image; the parent is
	 * assumed to be an ItemComponent.
	 */
	boolean shouldSkipTraverse() {
		ItemComponent itemComp = (ItemComponent) fParent;
		LabelComponent labelComp = itemComp.fLabelComponent;
		if ((labelComp == null || labelComp.fTextComponent.fStrippedText.length() == 0) && fImageItem.fImage == null)
			return true;
		return false;
	}
}
