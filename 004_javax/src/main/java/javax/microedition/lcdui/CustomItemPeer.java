/*
 * Adapts a CustomItem to the form's component tree by surrounding its content area with a border
 * of BORDER_WIDTH by BORDER_HEIGHT on each side. Incoming coordinates and sizes are shifted or
 * shrunk by that border before they reach the item, and sizes the item reports get the border
 * added back. Paint, pointer, key, size and traversal calls are forwarded inside try/catch, so an
 * exception from the item is printed instead of propagated. The constructor links peer and item
 * both ways and dispose clears the link. fNotify records whether the item was last told it is
 * shown, and paint flips it as the peer enters or leaves the window's visible area.
 */
package javax.microedition.lcdui;

import com.ibm.ive.midp.Device;
import com.ibm.ive.midp.Rectangle;

class CustomItemPeer extends Component {
	static final int BORDER_WIDTH = gBorder.getWidth(Item.TYPE_CUSTOM);
	static final int BORDER_HEIGHT = gBorder.getHeight(Item.TYPE_CUSTOM);
	/**
	 * The border sits on both sides, so the content area is the peer size minus twice the border;
	 * for example, a border of 2 removes 4.
	 */
	static final int TOTAL_BORDER_WIDTH = 2*BORDER_WIDTH;
	static final int TOTAL_BORDER_HEIGHT = 2*BORDER_HEIGHT;

	private static final boolean SUPPORT_H_TRAVERSAL = true;
	private static final boolean SUPPORT_V_TRAVERSAL = true;
	
	boolean fNotify;
	CustomItem fCustomItem;
	/**
	 * Cached bit mask of modes, where 0 means not yet computed.
	 */
	private static int gInteractionModes = 0;
	/**
	 * Set when traversal enters the item and cleared by traverseOut; paint draws the highlight
	 * border only while it is set.
	 */
	boolean fHighlighted;

	/**
	 * Constructor for CustomItemPeer.
	 * @param parent
	 */
	CustomItemPeer(Composite parent, CustomItem customItem) {
		super(parent);
		fCustomItem = customItem;
		// Back-link so the item can reach its peer; dispose resets it to null.
		fCustomItem.fPeer = this;
	}

	FormPeer getForm() {
		return (FormPeer)getWindow();
	}

	void scheduleRepaint(int x, int y, int width, int height) {
		// Item coordinates are relative to the content area, so the border is added; item (0,0)
		// becomes (BORDER_WIDTH, BORDER_HEIGHT).
		repaint(x + BORDER_WIDTH, y + BORDER_HEIGHT, width, height);
	}

	boolean isShowingOnScreen() {
		WindowContent window = getWindow().fContentComponent;
		// newY is the peer's top relative to the window content's scroll position, and the peer
		// shows if any row overlaps 0 to window.fHeight. For example, with window height 100, newY
		// -20 and fHeight 30 give newY2 10, so it is showing.
		int newY = getOriginY()-window.fY;
		int newY2 = newY+fHeight;
		if ((newY < window.fHeight) && (newY2 > 0))
			return true;
		return false;
	}

	void paint(Graphics g) {
		if (isShowingOnScreen()) {
			// The flag is set before showNotify because showNotify forwards only while fNotify is
			// true.
			if (!fNotify) {
				fNotify = true;
				showNotify();
			}
			if (fHighlighted)
				paintBorder(g, true, 0, 0, fWidth-1, fHeight-1);
	
			// figure out the total clip without compensating for the border
			Rectangle clipRect = 
				new Rectangle(BORDER_WIDTH, BORDER_HEIGHT, fWidth-TOTAL_BORDER_WIDTH, fHeight-TOTAL_BORDER_HEIGHT);
			// Peer-coordinate content rectangle clipped to the current clip; the border is
			// subtracted only after intersecting. For example, border 2 and a 50x20 peer give
			// (2,2,46,16), so x and y become 0.
			clipRect = clipRect.intersection(g.fClipRect);
			
			// compensate the x, y, width, and height for the CustomItem's border last
			int x = clipRect.x-BORDER_WIDTH;
			int y = clipRect.y-BORDER_HEIGHT;
			int width = clipRect.width;
			int height = clipRect.height;
			
			// translate the graphics to compensate for the border last
			g.translate(BORDER_WIDTH, BORDER_HEIGHT);
			g.setClip(x, y, width, height);
			// The restricted clip is narrowed by the border on every side, matching the translated
			// origin.
			g.restrictClip(g.fRestrictedClipX+BORDER_WIDTH, g.fRestrictedClipY+BORDER_HEIGHT, g.fRestrictedClipWidth-TOTAL_BORDER_WIDTH, g.fRestrictedClipHeight-TOTAL_BORDER_HEIGHT);
			// Color, stroke and font are reset before every item paint so no state from earlier
			// drawing reaches the item.
			g.setColor(Graphics.BLACK);
			g.setStrokeStyle(Graphics.SOLID);
			g.setFont(Font.getDefaultFont());
			try {
				fCustomItem.paint(g, width, height);
			} catch (Exception e) {
				System.err.println("CustomItemPeer.UncaughtExceptionInPaint");
				e.printStackTrace();
			}
		
			// Resets the stroke after the item paints, so a style the item chose does not carry
			// into later drawing.
			g.setStrokeStyle(Graphics.SOLID);
		} else {
			if (fNotify) {
				hideNotify();
				// hideNotify runs before the flag is cleared because it forwards only while
				// fNotify is true.
				fNotify = false;
			}
		}
	}

	static int getGameAction(int keyCode) {
		return CanvasPeer.getGameAction(keyCode);
	}

	static int getInteractionModes() {
		// Computed on the first call only; key press and release are always included, and pointer
		// and repeat modes follow device capabilities.
		if (gInteractionModes == 0) {
			gInteractionModes |= CustomItem.KEY_PRESS | CustomItem.KEY_RELEASE;
			if (Device.hasPointerEvents())
				gInteractionModes |= CustomItem.POINTER_PRESS | CustomItem.POINTER_RELEASE;
			if (Device.hasPointerMotionEvents())
				gInteractionModes |= CustomItem.POINTER_DRAG;
			if (Device.hasKeyRepeatEvents())
				gInteractionModes |= CustomItem.KEY_REPEAT;
			if (SUPPORT_H_TRAVERSAL)
				gInteractionModes |= CustomItem.TRAVERSE_HORIZONTAL;
			if (SUPPORT_V_TRAVERSAL)
				gInteractionModes |= CustomItem.TRAVERSE_VERTICAL;
		}
		return gInteractionModes;
	}

	boolean pointerPressed(int x, int y) {
		// Converts to content coordinates before forwarding.
		x -= BORDER_WIDTH;
		y -= BORDER_HEIGHT;
		try {
			fCustomItem.pointerPressed(x, y);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reports the event as consumed even if the item threw.
		return true;
	}

	boolean pointerReleased(int x, int y) {
		x -= BORDER_WIDTH;
		y -= BORDER_HEIGHT;
		try {
			fCustomItem.pointerReleased(x, y);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}

	boolean pointerDragged(int x, int y) {
		x -= BORDER_WIDTH;
		y -= BORDER_HEIGHT;
		try {
			fCustomItem.pointerDragged(x, y);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}

	boolean keyPressed(int keyCode) {
        try {
        	int gameAction = CanvasPeer.getGameAction(keyCode);
            // FIRE fires the default command when there is one and a command listener exists.
            // Otherwise the key goes to the item.
            if (gameAction == Canvas.FIRE && fCustomItem.fCommandListener != null && fCustomItem.fDefaultCommand != null)
                fCustomItem.fireCommand(fCustomItem.fDefaultCommand);
            else
        		fCustomItem.keyPressed(keyCode);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Always reports the key as consumed.
		return true;
	}

	boolean keyReleased(int keyCode) {
		try {
			fCustomItem.keyReleased(keyCode);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}

	boolean keyRepeated(int keyCode) {
		try {
			fCustomItem.keyRepeated(keyCode);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}

	void dispose() {
		// Unlinks the item before the base class disposes the component.
		fCustomItem.fPeer = null;
		super.dispose();
	}

	GraphicsThreadsafe getDisplayGraphics() {
		GraphicsThreadsafe g = getWindow().getDisplayGraphics();
		// Graphics for drawing outside paint: the origin is moved to the content area's top-left
		// and the clip covers the full content size, for example 46 wide for a 50-wide peer with
		// border 2.
		setOriginAndClip(g);
		int x = 0;
		int y = 0;
		int width = fWidth-TOTAL_BORDER_WIDTH;
		int height = fHeight-TOTAL_BORDER_HEIGHT;
		g.translate(BORDER_WIDTH, BORDER_HEIGHT);
		g.restrictClip(g.fRestrictedClipX+BORDER_WIDTH, g.fRestrictedClipY+BORDER_HEIGHT, width, height);
		g.setClip(x, y, width, height);
		return g;
	}

	int getMinimumHeight() {
		try {
			// On an exception from the item, this returns 0 instead of the border-inclusive size.
			return fCustomItem.getMinContentHeight()+TOTAL_BORDER_HEIGHT; 
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}

	int getMinimumWidth() {
		try {
			return fCustomItem.getMinContentWidth()+TOTAL_BORDER_WIDTH; 
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}

	int getPreferredHeight() {
		try {
			// Asks for the height at the item's fPreferredWidth.
			return fCustomItem.getPrefContentHeight(fCustomItem.fPreferredWidth)+TOTAL_BORDER_HEIGHT;
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}

	int getPreferredWidth() {
		try {
			return fCustomItem.getPrefContentWidth(fCustomItem.fPreferredHeight)+TOTAL_BORDER_WIDTH;
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}

	int getType() {
		return Item.TYPE_CUSTOM;
	}

	void sizeChanged(int width, int height) {
		// The item is told its content size; for example, 50x20 with border 2 becomes 46x16.
		width -= TOTAL_BORDER_WIDTH;
		height -= TOTAL_BORDER_HEIGHT;
		try {
			fCustomItem.sizeChanged(width, height);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected boolean traverse(int dir, int viewportWidth, int viewportHeight, int[] visRect_inout, int src_x, int src_y) {
		boolean result = false;
		boolean hasFocus = hasFocus();
		try {
			if (dir == 0)
				dir = ((CompositeLayout)fParent.fParent.fLayout).getFromDirection(fParent.fParent.fFocusComponent, fParent);
			result = fCustomItem.traverse(dir, viewportWidth, viewportHeight, visRect_inout);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (!hasFocus) {
			fHighlighted = true;
			// On first entry the item is highlighted; the repaint is skipped only when the screen
			// has no focus component and the direction is DOWN.
			if (fCustomItem.fScreen.fPeer.fFocusComponent != null || dir != Canvas.DOWN)
				repaint();
		}
		// True if the item handled traversal; otherwise true only on entry, so a focused item
		// returning false lets focus move on.
		return (result ? result : !hasFocus);
	}

	protected void traverseOut() {
		fHighlighted = false;
		try {
			fCustomItem.traverseOut();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	void showNotify() {
		try {
			// Forwards only while fNotify is set.
			if (fNotify)
				fCustomItem.showNotify();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	void hideNotify() {
		try {
			if (fNotify)
				fCustomItem.hideNotify();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
