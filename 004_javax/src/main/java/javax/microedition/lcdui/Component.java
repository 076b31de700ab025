/*
 * Base for each widget drawn on a displayable: holds bounds relative to the parent, the layout
 * flag word, the shared border and font, and default no-op input, traversal and notification
 * hooks. Absolute positions and visible rectangles are found by asking the parent chain. Repaints
 * are merged: repaint records a dirty rectangle under a per-component lock and posts one runnable
 * to the device. That runnable later clears the flag, fills the background and paints only that
 * rectangle while holding the entity-wide repaint lock.
 */
package javax.microedition.lcdui;

import com.ibm.ive.midp.Device;
import com.ibm.ive.midp.MidletEntity;
import com.ibm.ive.midp.Rectangle;
import com.ibm.oti.lang.Entity;

abstract class Component extends Widget {
	
	public static final int SOFT_BUTTONS_BAR = 0;
	
	public static final int SOFT_LEFT_BUTTON = 1;
	
	public static final int SOFT_RIGHT_BUTTON = 2;
	
	public static final int NORMAL = 3;
	
	abstract int getMinimumWidth();
	
	abstract int getMinimumHeight();

	int fX;
	
	int fY;
	
	int fWidth;
	
	int fHeight;
	
	int fLayoutData = 0;
	
	int fType = NORMAL;

	static final Border gBorder = new PlatformBorder();

	static final Font gFont = Font.getDefaultFont();

	static final int FONT_HEIGHT = gFont._getHeight();
	
	/**
	 * Built in the field initializer, before the constructor body runs; subclasses may return
	 * their own runnable from getRepaintRunnable.
	 */
	Runnable fRepaintRunnable = getRepaintRunnable();
	
	Object fRepaintLock = new Object();
	
	MidletEntity fEntity;
	
	Object fEntityRepaintLock;
	
	/**
	 * True from the moment a repaint runnable is posted until it runs; guarded by fRepaintLock
	 * together with the four dirty fields.
	 */
	boolean fDirty;
	
	int fDirtyX, fDirtyY, fDirtyW, fDirtyH;
	
	Component(Composite parent) {
		super(parent);
		if (fParent != null) {
			// The component joins its parent's child list here, and dispose takes it out again.
			fParent.fComponents.addElement(this);
		}
		// The current entity must be a MidletEntity; components of the same entity share its
		// repaint lock, which each RepaintRunnable holds while painting.
		fEntity = (MidletEntity) Entity.getCurrentEntity();
		fEntityRepaintLock = fEntity.fRepaintLock;
	}
	
	Component(Composite parent, int type) {
		super(parent);
		fType = type;
		if (fParent != null) {
			fParent.fComponents.addElement(this);
		}
		fEntity = (MidletEntity) Entity.getCurrentEntity();
		fEntityRepaintLock = fEntity.fRepaintLock;
	}

	Runnable getRepaintRunnable() {
		return new RepaintRunnable(this);
	}
	
	void dispose() {
		super.dispose();
		if (fParent != null) {
			fParent.fComponents.removeElement(this);
		}
	}
		
	boolean getShowsFocus() {
		return true;
	}
		
	int getPreferredWidth() {
		return getMinimumWidth();
	}
	
	int getPreferredHeight() {
		return getMinimumHeight();
	}

	boolean pointerPressed(int x, int y) {
		return false;
	}
 
	boolean pointerReleased(int x, int y) {
		return false;
	}
	
	boolean pointerDragged(int x, int y) {
		return false;
	}
	
	boolean keyPressed(int keyCode) {
		return false;
	}
	
	boolean keyReleased(int keyCode) {
		return false;
	}
	
	boolean keyRepeated(int keyCode) {
		return false;
	}
	
	boolean traverse(int direction, int viewportWidth, int viewportHeight, int visibleRegion[], int scroll_dx, int scroll_dy) {
		return false;
	}
	
	void traverseOut() {
		repaint();
	}
	
	int getType() {
		return -1;
	}
	
	void paintBorder(Graphics g, boolean selected, int x, int y, int width, int height) {
		gBorder.paint(this, g, selected, x, y, width, height);
	}
	
	int getLayoutData() {
		return fLayoutData;
	}
	
	int getHAlignment() {
		// The low two bits hold the horizontal alignment, e.g. fLayoutData 0x4801 gives 1.
		return fLayoutData & 3;
	}
	
	boolean canVShrink() {
		// Each of these four tests needs bit 0x4000 plus its own bit: 0x1000 vertical shrink,
		// 0x2000 vertical expand, 0x400 shrink, 0x800 expand; e.g. 0x0400 alone makes canShrink
		// false.
		if ((fLayoutData & 0x5000) == 0x5000) {
			return true;
		}
		return false;
	}
	
	boolean canVExpand() {
		if ((fLayoutData & 0x6000) == 0x6000) {
			return true;
		}
		return false;
	}
	
	boolean canShrink() {
		if ((fLayoutData & 0x4400) == 0x4400) {
			return true;
		}
		return false;
	}

	boolean canExpand() {
		if ((fLayoutData & 0x4800) == 0x4800) {
			return true;
		}
		return false;
	}

	public int getVAlignment() {
		// The masked bits are returned unshifted, e.g. 0x4820 gives 0x20.
		return fLayoutData & 0x30;
	}
	
	boolean newlineBefore() {
		if ((fLayoutData & Item.LAYOUT_NEWLINE_BEFORE) != 0) {
			return true;
		}
		return false;
	}
	
	boolean newlineAfter() {
		if ((fLayoutData & Item.LAYOUT_NEWLINE_AFTER) != 0) {
			return true;
		}
		return false;
	}
	
	void hideNotify() {}
	
	void showNotify() {}

	Rectangle getOriginBounds() {
		return new Rectangle(getOriginX(), getOriginY(), fWidth, fHeight);
	}
	
	Rectangle getVisibleBounds() {
		// A root's visible area is its own bounds; otherwise its absolute bounds are intersected
		// with the parent's visible area, which recurses up to the root.
		if (fParent == null) {
			return new Rectangle(fX, fY, fWidth, fHeight);
		}
		
		return getOriginBounds().intersection(fParent.getVisibleBounds());
	}

	void invalidate() {
		// Requires a parent; the parent is told which child's layout changed.
		fParent.layoutChanged(this);
	}
	
	int getWidth() {
		return fWidth;
	}
	
	int getHeight() {
		return fHeight;
	}
	
	int getOriginX() {
		return fParent.getOriginX(this);
	}
	
	int getOriginY() {
		return fParent.getOriginY(this);
	}
	
	int translateX(int relativeX) {
		return fParent.translateX(this, relativeX);
	}

	int translateY(int relativeY) {
		return fParent.translateY(this, relativeY);
	}
	
	void setOriginAndClip(Graphics g) {
		setOriginAndClip(g, 0, 0, fWidth, fHeight);
	}
	
	void setOriginAndClip(Graphics g, int x, int y, int width, int height) {
		// The translation is the absolute origin, so the clip rectangle and later drawing use
		// local coordinates.
		g.fData.fTranslateX = getOriginX();
		g.fData.fTranslateY = getOriginY();
		
		Rectangle bounds = getVisibleBounds();
		g.restrictClip(bounds.x, bounds.y, bounds.width, bounds.height);
		g.setClip(x, y, width, height);
	}

	void setBounds(int x, int y, int width, int height) {
		fX = x;
		fY = y;
		fWidth = width;
		fHeight = height;
	}

	abstract void paint(Graphics g);

	void paint() {
		Graphics g = getGraphics();
		setOriginAndClip(g);
		paint(g);
	}

	void repaint() {
		synchronized (fRepaintLock) {
			// A disposed component never posts a repaint.
			if (isDisposed()) {
				return;
			}
			// A full repaint replaces any pending dirty rectangle with the whole component.
			fDirtyY = 0;
			fDirtyX = 0;
			fDirtyW = fWidth;
			fDirtyH = fHeight;
			
			// Only the first request posts the runnable; later ones just change the rectangle it
			// will read.
			if (!fDirty) {
				fDirty = true;
				Device.postRunnable(fRepaintRunnable);
			}
		}
	}
	
	void repaint(int dx, int dy, int dwidth, int dheight) {
	    try {	
		synchronized (fRepaintLock) {
			if (isDisposed()) {
				return;
			}
			// A pending rectangle grows to the bounding box of both, e.g. (0,0,10,10) then
			// (20,5,5,5) gives x 0, y 0, width 25, height 10.
			if (fDirty) {
				int bottom1 = fDirtyY + fDirtyH;
				int right1 = fDirtyX + fDirtyW;
				int bottom2 = dy + dheight;
				int right2 = dx + dwidth;
				
				int x = (fDirtyX < dx) ? fDirtyX : dx;
				int y = (fDirtyY < dy) ? fDirtyY : dy;
				int right = (right1 > right2) ? right1 : right2;
				int bottom = (bottom1 > bottom2) ? bottom1 : bottom2;
				
				fDirtyX = x;
				fDirtyY = y;
				fDirtyW = right - x;
				fDirtyH = bottom - y;
			} else {
				fDirtyX = dx;
				fDirtyY = dy;
				fDirtyW = dwidth;
				fDirtyH = dheight;
				fDirty = true;
				
				Device.postRunnable(fRepaintRunnable);
			}
		}
           }catch(NullPointerException e) {}
	}

	/**
	 * Inner class, so it reads and clears the outer component's dirty state and calls its isShown,
	 * getGraphics and paint; fComponent is only used for type checks.
	 */
	class RepaintRunnable implements Runnable {

		Component fComponent;
		
		/**
		 * Set for scroll bars, canvas peers and form peers, which ask the displayable peer for
		 * repaintMMItem after each flush.
		 */
		boolean fMMRepaint = false;

		RepaintRunnable(Component component) {
			this.fComponent = component;
			if (component instanceof ScrollBarComponent 
				|| component instanceof CanvasPeer
				|| component instanceof FormPeer) {
					fMMRepaint = true;
			}
		}		
		
		public void run() {
			synchronized (fEntityRepaintLock) {
				int dx, dy, dwidth, dheight;
				// The rectangle is copied and fDirty cleared under the lock, so a repaint that
				// comes in during painting posts a new runnable instead of being merged into one
				// already read.
				synchronized (fRepaintLock) {
					dx = fDirtyX;
					dy = fDirtyY;
					dwidth = fDirtyW;
					dheight = fDirtyH;
					fDirty = false;
				}
		
				// A hidden component drops the request; since the flag is already cleared, a later
				// repaint posts again.
				if (!isShown()) {
					return;
				}
				Graphics g = getGraphics();
				if (g != null) {
					g.activate();
					setOriginAndClip(g, dx, dy, dwidth, dheight);
					// Every component except a canvas peer gets the dirty area filled with its
					// background colour before painting.
					if (!(fComponent instanceof CanvasPeer)) {
						g.setColor(getBackgroundColor());
						g.fillRect(dx, dy, dwidth, dheight);
					}
				}
				paint(g);		
				if (g != null) {
					// flush takes absolute coordinates, so the local dirty rectangle is offset by
					// the origin.
					g.flush(getOriginX() + dx, getOriginY() + dy, dwidth, dheight);
				//for MMRepaints	
					if (fMMRepaint) {
						DisplayablePeer peer = getDisplayablePeer();
						if (peer != null ) {
							peer.repaintMMItem();
						}
					}			
				}
				return;
			}
		}
	}
	
	boolean contains(int x, int y) {
		// Local coordinates with half-open bounds: x equal to fWidth is outside.
		if (x >= 0 && x < fWidth && y >= 0 && y < fHeight) {
			return true;
		}
		
		return false;
	}
		
	boolean containsAbsolutePoint(int x, int y) {
		int originX = getOriginX();
		int originY = getOriginY();
		// Same test against absolute coordinates, using the origin found through the parent chain.
		if (x >= originX && y >= originY && x - originX < fWidth && y - originY < fHeight) {
			return true;
		}
		
		return false;
	}
	
	void clearCachedSizes() {
	}

	int getBackgroundColor() {
		return DisplayPeer.COLOR_DISPLAYABLE_BACKGROUND_RGB;
	}
	
	void updatePosition() {}
	
	void updateCommands() {}
	void sizeChanged(int w, int h){}
	
	Image getOffscreenBuffer() {
		// Delegates up the parent chain and requires a parent.
		return fParent.getOffscreenBuffer();
	}
 	boolean shouldSkipTraverse() { return false;}
}
