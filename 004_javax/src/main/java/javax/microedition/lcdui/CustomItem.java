package javax.microedition.lcdui;

import com.ibm.ive.midp.Device;

/**
 * Input modes are bit flags combined with OR, e.g. KEY_PRESS | KEY_RELEASE is 12. The system
 * reaches the item through fPeer; while that is null, repaint and invalidate do nothing and
 * getItemComponent returns null.
 */
public abstract class CustomItem extends Item
{
	/**
	 *  Constant indicating that a key has been pressed.
	 */
	protected final static int KEY_PRESS = 1<<2;

	/**
	 *  Constant indicating that a key has been released.
	 */
	protected final static int KEY_RELEASE = 1<<3;

	/**
	 *  Constant indicating that a key has been held down long enough
	 *  to generate repeated events.
	 */
	protected final static int KEY_REPEAT = 1<<4;

	/**
	 *  Constant indicating that a pointer has been dragged.
	 */
	protected final static int POINTER_DRAG = 1<<7;

	/**
	 *  Constant indicating that a pointer has been pressed.
	 */
	protected final static int POINTER_PRESS = 1<<5;

	/**
	 *  Constant indicating that a pointer has been released.
	 */
	protected final static int POINTER_RELEASE = 1<<6;

	/**
	 *  Constant indicating that the <code>CustomItem</code> is traversed
	 *  horizontally.
	 */
	protected final static int TRAVERSE_HORIZONTAL = 1<<0;

	/**
	 *  Constant indicating that the <code>CustomItem</code> is traversed
	 *  vertically.
	 */
	protected final static int TRAVERSE_VERTICAL = 1<<1;

	/**
	 *  Constant indicating that the <code>CustomItem</code> does not need to
	 *  receive pointer events nor any of the key events listed above.
	 */
	protected final static int NONE = 0;
	
	/**
	 * Null until a peer is attached; every use checks for that.
	 */
	CustomItemPeer fPeer;
	
	protected CustomItem(String label) {
		super(label);
	}

	/**
	 * Returns the game action code associated with the given keyCode.
	 *
	 * @param keyCode The device-specific keyCode to translate
	 * @return The game action code for the given keyCode
	 */
	public int getGameAction(int keyCode) {
		// A static call on the peer class, so it needs no peer and gives the same mapping for
		// every item.
		return CustomItemPeer.getGameAction(keyCode);
	}

	/**
	 * Returns the user interaction modes supported by this
	 * <code>CustomItem</code>.
	 *
	 * @return the user interaction modes supported by this <code>CustomItem</code>
	 * @see #traverse(int, int, int, int[])
	 * @see #keyPressed(int)
	 * @see #keyReleased(int)
	 * @see #keyRepeated(int)
	 * @see #traverseOut
	 * @see #pointerPressed(int,int)
	 * @see #pointerReleased(int,int)
	 * @see #pointerDragged(int,int)
	 *
	 **/

	protected final int getInteractionModes() {
		// Static and final, so every CustomItem reports the same modes and a subclass cannot
		// change them.
		return CustomItemPeer.getInteractionModes();
	}

	/**
	 * Called by the system to obtain the minimum content height of this
	 * <code>CustomItem</code>.
	 *
	 * @return minimum content height in pixels
	 */
	protected abstract int getMinContentHeight();

	/**
	 * Called by the system to obtain the minimum content width of
	 * this <code>CustomItem</code>.
	 *
	 * @return minimum content width in pixels
	 */
	protected abstract int getMinContentWidth();

	/**
	 * Called by the system to obtain the preferred content height of this
	 * <code>CustomItem</code>.
	 *
	 * @param width a suggested content width in pixels or -1 indicating that no width is specified
	 * @return suggested content height in pixels
	 */
	protected abstract int getPrefContentHeight(int width);

	/**
	 * Called by the system to obtain the preferred content width of this
	 * <code>CustomItem</code>.
	 *
	 * @param height a suggested content height in pixels or -1 indicating that no height is specified
	 * @return suggested content width in pixels
	 */
	protected abstract int getPrefContentWidth(int height);

	/**
	 * Called when the <code>CustomItem</code> is no longer shown on the
	 * display. The default implementation does nothing.
	 *
	 * @see #showNotify
	 */
	protected void hideNotify() {}

	/**
	 * Asks the <code>CustomItem</code>'s peer, asynchronously, to lay the
	 * item out again. Has no effect while the item has no peer.
	 */
	protected final void invalidate() {
		// fPeer is read when the runnable runs, not when invalidate is called. A peer attached or
		// cleared in between decides the outcome.
		final CustomItem item = this;
		Device.asyncExec(new Runnable() { public void run() {
			if (item.fPeer != null)
				item.fPeer.invalidate();
		}});
	}

	/**
	 * Called when key is held down long enough to begin auto
	 * repeating. The default implementation does nothing.
	 *
	 * @param keyCode the key code of the key that was held down
	 */
	protected void keyRepeated(int keyCode) {}


	/**
	 * Called when the specified key is pressed.
	 * The default implementation does nothing.
	 *
	 * @param keyCode the key code of the key that was pressed
	 */
	protected void keyPressed(int keyCode) {}

	/**
	 * Called when a key is released.
	 * The default implementation does nothing.
	 *
	 * @param keyCode the key code of the key that was released
	 */
	protected void keyReleased(int keyCode) {}


	/**
	 * Paints the contents of this <code>CustomItem</code>.
	 *
	 * @param g the graphics context of the Item to be painted
	 * @param w the width that has been allocated for rendering this <code>CustomItem</code>
	 * @param h the height that has been allocated for rendering this <code>CustomItem</code>
	 */
	protected abstract void paint(Graphics g, int w, int h);

	/**
	 * Called when the pointer has been dragged within this item.
	 * The default implementation does nothing.
	 *
	 * @param x the x coordinate of the pointer
	 * @param y the y coordinate of the pointer
	 * @see #POINTER_DRAG
	 * @see #getInteractionModes
	 */
	protected void pointerDragged(int x, int y) {}

	/**
	 * Called when the pointer has been pressed within this item.
	 * The default implementation does nothing.
	 *
	 * @param x the x coordinate of the pointer
	 * @param y the y coordinate of the pointer
	 * @see #POINTER_PRESS
	 **/

	protected void pointerPressed(int x, int y) {}

	/**
	 * Called when the pointer has been released within this item.
	 * The default implementation does nothing.
	 *
	 * @param x the x coordinate of the pointer
	 * @param y the y coordinate of the pointer
	 * @see #POINTER_RELEASE
	 **/

	protected void pointerReleased(int x, int y) {}

	/**
	 * Requests a repaint of the entire <code>CustomItem</code>.
	 * Does nothing while the item has no peer.
	 */
	protected final void repaint() {
		// Unlike invalidate, this calls the peer directly on the calling thread.
		if (fPeer != null)
			fPeer.repaint();
	}

	/**
	 * Requests a repaint of the indicated region of the
	 * <code>CustomItem</code>. Does nothing while the item has no peer.
	 *
	 * @param x the x coordinate of the region to be repainted
	 * @param y the y coordinate of the region to be repainted
	 * @param width the width of the region to be repainted
	 * @param height the height of the region to be repainted
	 */
	protected final void repaint(int x, int y, int width, int height) {
		// The region is passed on unchanged, with no clipping to the item's size.
		if (fPeer != null)
			fPeer.scheduleRepaint(x, y, width, height);
	}

	/**
	 * Called when the <code>CustomItem</code> is shown on the display.
	 * The default implementation does nothing.
	 *
	 * @see #hideNotify
	 */
	protected void showNotify() {}

	/**
	 * Called by the system after the size of this
	 * <code>CustomItem</code> is changed. The default implementation
	 * does nothing.
	 *
	 * @param w the width that has been allocated for this <code>CustomItem</code>
	 * @param h the height that has been allocated for this <code>CustomItem</code>
	 */
	protected void sizeChanged(int w, int h) {}

	/**
	 * Traverses this <code>CustomItem</code> in either the vertical
	 * or horizontal direction.  The default implementation ignores
	 * the traversal request and returns false.
	 *
	 * @see #TRAVERSE_HORIZONTAL
	 * @see #TRAVERSE_VERTICAL
	 * @see #getInteractionModes
	 * @see #traverseOut
	 *
	 * @param dir the direction of traversal
	 * @param viewportWidth the width of the viewport in pixels
	 * @param viewportHeight the height of the viewport in pixels
	 * @param visRect_inout An array of four integers (x, y, width,
	 * height) that represents the visible part of this item's content
	 *
	 * @return true if this method has traversed within this item
	 */
	protected boolean traverse(int dir, int viewportWidth, int viewportHeight,
	    					   int[] visRect_inout) {
		return false;
	}

	/**
	 * Called by the system to inform the <code>CustomItem</code> that
	 * it is no longer selected for focus traversal.  The default
	 * implementation does nothing.
	 *
	 * @see #traverse(int, int, int, int[])
	 */
	protected void traverseOut() {}

	int getType() {
		return Item.TYPE_CUSTOM;
	}

	Item getSelectedItem() {
		return this;
	}
	
	/**
	 * The cast throws ClassCastException if the peer's parent is not an ItemComponent.
	 */
	ItemComponent getItemComponent() {
		if (fPeer == null)
			return null;
		return (ItemComponent)(fPeer.fParent);
	}

}
