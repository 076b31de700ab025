package java.awt;

import com.ibm.oti.awt.metal.widgets.ComponentPeer;
import com.ibm.oti.awt.metal.widgets.ContainerPeer;
import com.ibm.oti.awt.metal.widgets.IScrollablePeer;
import com.ibm.oti.awt.metal.widgets.IScrollbarPeer;
import com.ibm.oti.awt.metal.widgets.WidgetFactory;

/**
 * This class is a container with scrollbars. It scroll the child Container
 * present inside the ScrollPane to present as per the user view angle as well
 * as does panning of the child Container.
 */
public class ScrollPane extends Container {

	static final long serialVersionUID = 7956609840827222915L;

	int scrollbarDisplayPolicy;

	ScrollPaneAdjustable vAdjustable;

	ScrollPaneAdjustable hAdjustable;

	/**
	 * A constant used by getScrollbarDisplayPolicy that signifies the policy of
	 * displaying scroll bar only when required.
	 */
	public static final int SCROLLBARS_AS_NEEDED = 0;

	/**
	 * A constant used by getScrollbarDisplayPolicy that signifies the policy of
	 * always displaying scroll bar.
	 */
	public static final int SCROLLBARS_ALWAYS = 1;

	/**
	 * A constant used by getScrollbarDisplayPolicy that signifies the policy of
	 * never displaying scroll bar.
	 */
	public static final int SCROLLBARS_NEVER = 2;

	/**
	 * Create a ScrollPane object with scrollbarDisplayPolicy set to
	 * SCROLLBARS_AS_NEEDED.
	 */
	public ScrollPane() {
		this(SCROLLBARS_AS_NEEDED);
	}

	/**
	 * Create a ScrollPane object and set the scrollbarDisplayPolicy to given
	 * policy.
	 * 
	 * @param scrollbarDisplayPolicy
	 *            Policy for displaying the scroll bar
	 * @exception IllegalArgumentException
	 *                scrollbarDisplayPolicy is not one of SCROLLBARS_NEVER
	 *                SCROLLBARS_ALWAYS and SCROLLBARS_AS_NEEDED
	 * @see java.awt.ScrollPane#SCROLLBARS_ALWAYS
	 * @see java.awt.ScrollPane#SCROLLBARS_AS_NEEDED
	 * @see java.awt.ScrollPane#SCROLLBARS_NEVER
	 */
	public ScrollPane(int scrollbarDisplayPolicy) {
		switch (scrollbarDisplayPolicy) {
		case SCROLLBARS_AS_NEEDED:
		case SCROLLBARS_ALWAYS:
		case SCROLLBARS_NEVER:
			this.scrollbarDisplayPolicy = scrollbarDisplayPolicy;
			this.hAdjustable = new ScrollPaneAdjustable(this,
					Adjustable.HORIZONTAL);
			this.vAdjustable = new ScrollPaneAdjustable(this,
					Adjustable.VERTICAL);
			// The 100x100 seed must come first. With no peer yet, getMinimumSize reads the current
			// size through getViewportSize and adds the zero insets, so it returns this seed.
			width = 100;
			height = 100;
			width = getMinimumSize().width;
			height = getMinimumSize().height;
			return;
		default:
			throw new IllegalArgumentException();
		}
	}

	/**
	 * Get the preferred size of the ScrollPane
	 */
	public Dimension getPreferredSize() {
		if (getLayout() == null) {
			if (isDisplayable()) {
				return new Dimension(width, height);
			} else {
				return super.getPreferredSize();
			}
		} else {
			return getLayout().preferredLayoutSize(this);
		}
	}

	protected final void addImpl(Component comp, Object constraints, int index) {
		synchronized (getTreeLock()) {
			// The pane holds at most one child, and adding another replaces it. Count and removal
			// happen under the tree lock so they stay consistent.
			if (getComponentCount() > 0) {
				remove(0);
			}
			super.addImpl(comp, constraints, index);
		}
	}

	Insets getInsetsImpl() {
		// Before the widget exists the insets are zero.
		if (peer == null) {
			return new Insets(0, 0, 0, 0);
		}
		Insets insets = ((ContainerPeer) peer).getInsets();

		return insets;
	}

	/**
	 * Updates the container underlying its widget do receive events. Create a
	 * scroll bar if needed.
	 */
	void _addNotify() {
		// Returns early if the widget already exists, so a repeated call does not create a second
		// one.
		if (peer != null) {
			return;
		}

		peer = WidgetFactory.getInstance().createScrollPanePeer(
				(ContainerPeer) getNativeParent().peer,
				widgetStyle());

		// Draw scroll bar if ScrollPanel is not in Never mode
		if (scrollbarDisplayPolicy != SCROLLBARS_NEVER) {
			IScrollbarPeer hsb = ((IScrollablePeer) peer).getHorizontalBar();

			IScrollbarPeer vsb = ((IScrollablePeer) peer).getVerticalBar();
			((ScrollPaneAdjustable) getHAdjustable()).setPeer(hsb);
			((ScrollPaneAdjustable) getVAdjustable()).setPeer(vsb);
			/*
			 * if the scroll bars are "always displayed" then put them in the
			 * disabled state, otherwise hide them until layout shows them.
			 */
			if (scrollbarDisplayPolicy == SCROLLBARS_ALWAYS) {
				hsb.setEnabled(false);
				vsb.setEnabled(false);
			} else {
				hsb.setVisible(false);
				vsb.setVisible(false);
			}
		}
		super._addNotify();

	}

	/**
	 * Gets the style for the container following: a base style, plus the
	 * scroll bar bits unless the policy is SCROLLBARS_NEVER.
	 */
	int widgetStyle() {
		return ComponentPeer.BORDER | (getScrollbarDisplayPolicy() == SCROLLBARS_NEVER ? 0 : 768);
	}

	/**
	 * Returns true if the container is paintable else false.
	 */
	boolean isPaintable() {
		return true;
	}

	/**
	 * Returns true if the container is lightweight else false.
	 */
	public boolean isLightweight() {
		return false;
	}

	/**
	 * Tell if the container is opaque
	 * 
	 * @return true
	 */
	public boolean isOpaque() {
		return true;
	}

	/**
	 * Returns the state of scroll bar display policy.
	 * 
	 * @return The current state of display policy.
	 */
	public int getScrollbarDisplayPolicy() {
		return scrollbarDisplayPolicy;
	}

	/**
	 * Returns the viewable size of the ScrollPane.
	 * 
	 * @return Viewable size of the scroll pane.
	 */
	public Dimension getViewportSize() {
		 // With no widget, the whole component size serves as the viewport.
		 if (peer == null)
			 return getSize();
		Rectangle clientArea = getBounds();
		Insets insets = getInsets();
		// Example: bounds of 200x150 with insets of 2 on every side give 196x146.
		clientArea.width -= insets.left + insets.right;
		clientArea.height -= insets.top + insets.bottom;
		return new Dimension(clientArea.width, clientArea.height);
	}

	/**
	 * Returns the minimum size required for a ScrollPane. This is calculated as
	 * the viewport size plus the insets.
	 * 
	 * @return The minimum size of a ScrollPane.
	 * @see java.awt.ScrollPane#getViewportSize()
	 */
	public Dimension getMinimumSize() {
		// This adds back the insets that getViewportSize removed, so with a widget the result is
		// the full bounds size.
		Dimension prefSize = getViewportSize();
		Insets insets = getInsets();
		prefSize.width += insets.left + insets.right;
		prefSize.height += insets.top + insets.bottom;
		return prefSize;
	}

	/**
	 * Gets the height for the horizontal scroll bar.
	 * 
	 * @return The height of the horizontal scroll bar in pixels. 0 if there is
	 *         no horizontal scroll bar.
	 */
	public int getHScrollbarHeight() {
		IScrollbarPeer scrollBar = ((IScrollbarPeer) ((ScrollPaneAdjustable) getHAdjustable())
				.getPeer());
		if (scrollBar == null || scrollBar.isDisposed()) {
			return 0;
		}
		return scrollBar.getBounds().height;
	}

	/**
	 * @return The width of the vertical scroll bar in pixels. 0 if there is
	 *         no vertical scroll bar.
	 */
	public int getVScrollbarWidth() {
		IScrollbarPeer scrollBar = ((IScrollbarPeer) ((ScrollPaneAdjustable) getVAdjustable())
				.getPeer());
		if (scrollBar == null || scrollBar.isDisposed()) {
			return 0;
		}
		return scrollBar.getBounds().width;
	}

	/**
	 * Get the vertical adjustable object.
	 * 
	 * @return the adjustable of the vertical scroll bar.
	 */
	public Adjustable getVAdjustable() {
		return vAdjustable;
	}

	/**
	 * Get the horizontal adjustable object.
	 * 
	 * @return the adjustable of the horizontal scroll bar.
	 */
	public Adjustable getHAdjustable() {
		return hAdjustable;
	}

	/**
	 * Move the scroll bars to new position for the child values. If
	 * scrollbarDisplayPolicy is SCROLLBARS_NEVER the position is clamped to
	 * the scrollable range of the child.
	 * 
	 * @param x
	 *            position of the horizontal scroll bar
	 * @param y
	 *            position of the vertical scroll bar
	 */
	public void setScrollPosition(int x, int y) {

		// A missing child raises NullPointerException, not IllegalArgumentException.
		if (getComponentCount() == 0) {
			throw new NullPointerException("child is null");
		}

		// Negative positions clamp to 0.
		int posX = Math.max(x, 0);
		int posY = Math.max(y, 0);

		if (getScrollbarDisplayPolicy() == SCROLLBARS_NEVER) {
			Component component = getComponent(0);
			Dimension prefSize = component.getPreferredSize();
			Dimension viewSize = getViewportSize();
			// Example: a child 500 wide in a 200-wide viewport allows x up to 300, so x = 400
			// becomes 300. A child narrower than the viewport gives 0.
			posX = Math.max(Math.min(posX, prefSize.width - viewSize.width), 0);
			posY = Math
					.max(Math.min(posY, prefSize.height - viewSize.height), 0);
		}

		// For the other policies, ScrollPaneAdjustable clamps the value to its own minimum and
		// maximum minus the visible amount.
		getHAdjustable().setValue(posX);
		getVAdjustable().setValue(posY);

	}

	/**
	 * Move the scroll bars to new position for the child values. Refer
	 * setScrollPosition(int x , int y) for details.
	 * 
	 * @param point
	 *            The point as a <code>Point</code> object.
	 * @see java.awt.ScrollPane#setScrollPosition(int,int)
	 */
	public void setScrollPosition(Point point) {
		setScrollPosition(point.x, point.y);
	}

	/**
	 * Returns the scrolled position of the child.
	 * 
	 * @return Scroll position as a <code>Point</code> object.
	 */
	public Point getScrollPosition() {
		if (getComponentCount() == 0) {
			throw new NullPointerException("child is null");
		}

		return new Point(getHAdjustable().getValue(), getVAdjustable()
				.getValue());
	}

	/**
	 * Setting a layout manager is not supported; this container controls its
	 * own layout, so this method always throws an AWTError.
	 * 
	 * @param mgr
	 *            The new layout manager.
	 */
	public final void setLayout(LayoutManager mgr) {
		throw new AWTError("ScrollPane controls layout");
	}

	/**
	 * Lay out the container called immediately after the container was
	 * validated.
	 */
	public void doLayout() {

		Component component = null;
		Dimension prefSize = new Dimension(0, 0);
		Dimension clientAreaSize = new Dimension(0, 0);
		if (this.getComponentCount() == 0) {
			return;
		}

		// With no widget, the child is only stretched to at least the pane size. Scrollbars are
		// left alone.
		if (peer == null) {
			component = this.getComponent(0);
			prefSize = component.getPreferredSize();
			boolean modified = false;
			if (prefSize.width < width) {
				prefSize.width = width;
				modified = true;
			}
			if (prefSize.height < height) {
				prefSize.height = height;
				modified = true;
			}
			if (modified) {
				component.setSize(prefSize.width, prefSize.height);
			}
			return;
		}
		component = this.getComponent(0);
		prefSize = component.getPreferredSize();
		((ContainerPeer) peer).aboutToLayout();

		IScrollbarPeer hScroll = ((IScrollablePeer) peer).getHorizontalBar();

		IScrollbarPeer vScroll = ((IScrollablePeer) peer).getVerticalBar();
		int policy = this.getScrollbarDisplayPolicy();
		// The scroll range runs up to the child's preferred size.
		hScroll.setMaximum(prefSize.width);
		vScroll.setMaximum(prefSize.height);

		switch (policy) {
		case SCROLLBARS_ALWAYS:
			hScroll.setVisible(true);
			vScroll.setVisible(true);
			clientAreaSize = this.getViewportSize();

			// With the ALWAYS policy the bars stay shown, but each is enabled only when the child
			// exceeds the viewport on that axis.
			hScroll.setEnabled(prefSize.width > clientAreaSize.width);

			vScroll.setEnabled(prefSize.height > clientAreaSize.height);

			break;

		case SCROLLBARS_NEVER:
			hScroll.setVisible(false);
			vScroll.setVisible(false);
			clientAreaSize = this.getViewportSize();
			break;

		default:

			// AS_NEEDED starts with both bars hidden. The viewport is re-read after each bar is
			// shown, because a shown bar shrinks it.
			hScroll.setVisible(false);
			vScroll.setVisible(false);
			clientAreaSize = this.getViewportSize();

			if (prefSize.width > clientAreaSize.width) {
				hScroll.setVisible(true);
				clientAreaSize = getViewportSize();
			}

			if (prefSize.height > clientAreaSize.height) {
				vScroll.setVisible(true);
				clientAreaSize = this.getViewportSize();
				// Showing the vertical bar narrows the viewport, so the child may now need the
				// horizontal bar as well.
				if (prefSize.width > clientAreaSize.width) {
					hScroll.setVisible(true);
					clientAreaSize = this.getViewportSize();
				}

			}
		}
		// The visible amount never exceeds the content size.
		hScroll.setVisibleAmount(Math.min(clientAreaSize.width,prefSize.width));
		vScroll.setVisibleAmount(Math.min(clientAreaSize.height,prefSize.height));
		hScroll.setBlockIncrement(clientAreaSize.width);
		vScroll.setBlockIncrement(clientAreaSize.height);
		Insets scrollPaneInsets = getInsets();

		// The child is offset by the negative scroll value plus the insets. It is sized at least
		// to the viewport so it always fills it.
		component.setBounds(-hScroll.getValue() + scrollPaneInsets.left,
				-vScroll.getValue() + scrollPaneInsets.top, Math.max(
						prefSize.width, clientAreaSize.width), Math.max(
						prefSize.height, clientAreaSize.height));

		switch (policy) {
		case SCROLLBARS_NEVER:
			break;
		default:
			Point scrollPosition = getScrollPosition();
			boolean modified = false;
			// A child narrower than the viewport has nothing to scroll, so the position resets to
			// 0.
			if (clientAreaSize.width > prefSize.width) {
				scrollPosition.x = 0;
				modified = true;
			} else if (prefSize.width - scrollPosition.x < clientAreaSize.width) {
				scrollPosition.x = Math.max(0, prefSize.width
						- clientAreaSize.width);
				modified = true;
			}
			if (modified) {
				getHAdjustable().setValue(scrollPosition.x);
				// The flag is reset so the vertical check decides on its own whether to write.
				modified = false;
			}
			if (clientAreaSize.height > prefSize.height) {
				scrollPosition.y = 0;
				modified = true;
			} else if (prefSize.height - scrollPosition.y < clientAreaSize.height) {
				scrollPosition.y = Math.max(0, prefSize.height
						- clientAreaSize.height);
				modified = true;
			}
			if (modified) {
				getVAdjustable().setValue(scrollPosition.y);
			}
		}

		// The adjustables are resynced from the native bars, whose values may have changed above.
		hAdjustable.setValues(hScroll.getValue(), hScroll.getVisibleAmount(),
				hScroll.getMinimum(), hScroll.getMaximum());

		vAdjustable.setValues(vScroll.getValue(), vScroll.getVisibleAmount(),
				vScroll.getMinimum(), vScroll.getMaximum());
		((ContainerPeer) peer).layoutComplete();
	}

	/**
	 * Return a string describing this ScrollPane object.
	 * 
	 * @return The string representing the ScrollPane.
	 */
	public String paramString() {
		return super.paramString() + ",scrollbarsPolicy="
				+ getScrollbarDisplayPolicy();
	}

	/*
	 * Return the non localized version of class name that is used as key in
	 * bundle file.
	 */
	String classNonlocalizedName() {
		return "scrollpane";
	}

}
