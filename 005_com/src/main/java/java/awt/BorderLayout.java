/*
 * Arranges up to five components of a container into north, south, west, east and center regions,
 * one component per region. addLayoutComponent files each component into one of the five fields,
 * and the layout and sizing methods read only those fields. North and south get their preferred
 * height across the full inner width, west and east get their preferred width over the height left
 * between them, and the center takes what remains. hgap and vgap are read on every call, so
 * changing them affects the next layout.
 */
package java.awt;

import java.io.Serializable;

public class BorderLayout implements LayoutManager2, Serializable {

	static final long serialVersionUID = -8658291919501921765L;

	public static final String CENTER = "Center"; //$NON-NLS-1$
	public static final String NORTH = "North"; //$NON-NLS-1$
	public static final String SOUTH = "South"; //$NON-NLS-1$
	public static final String EAST = "East"; //$NON-NLS-1$
	public static final String WEST = "West"; //$NON-NLS-1$

	/**
	 * Each region holds at most one component; null means the region is empty and is skipped by
	 * all the sizing and layout code.
	 */
	Component center;
	Component north;
	Component south;
	Component east;
	Component west;

	int hgap;
	int vgap;

	public BorderLayout() {
		this(0, 0);
	}

	public BorderLayout(int h, int v) {
		hgap = h;
		vgap = v;
	}

	public void addLayoutComponent(String name, Component comp) {
		addLayoutComponent(comp, name);
	}

	/**
	 * A null constraint means Center. Any other value is compared with equals against the five
	 * region names, and a value matching none of them throws IllegalArgumentException. Adding to
	 * an occupied region overwrites the field, replacing the earlier component.
	 */
	public void addLayoutComponent(Component comp, Object c) {
		if (c == null || c.equals(BorderLayout.CENTER)) {
			center = comp;
		} else if (c.equals(BorderLayout.EAST)) {
			east = comp;
		} else if (c.equals(BorderLayout.NORTH)) {
			north = comp;
		} else if (c.equals(BorderLayout.SOUTH)) {
			south = comp;
		} else if (c.equals(BorderLayout.WEST)) {
			west = comp;
		} else {
			throw new IllegalArgumentException();
		}
	}

	public int getHgap() {
		return hgap;
	}

	public int getVgap() {
		return vgap;
	}

	public float getLayoutAlignmentX(Container target) {
		return 0.5f;
	}

	public float getLayoutAlignmentY(Container target) {
		return 0.5f;
	}

	public void invalidateLayout(Container target) {
		// do nothing
	}

	/**
	 * North and south are placed first because west, east and center use the y and h they leave.
	 * With a 200x100 inner area, gaps of 5, north height 20, south height 10, west width 30 and
	 * east width 40, the steps leave x=35, y=25, w=120, h=60, south goes at y=90 and east at
	 * x=160.
	 */
	public void layoutContainer(Container target) {
		Dimension size = target.getActualSize();
		Insets insets = target.getInsets();
		int x = insets.left;
		int y = insets.top;
		int w = size.width - insets.left - insets.right, h = size.height - insets.top - insets.bottom;
		if (north != null && north.isVisible()) {
			Dimension d = north.getPreferredSize();
			y += d.height + vgap;
			h -= d.height + vgap;
			north.setBounds(insets.left, insets.top, w, d.height);
		}
		if (south != null && south.isVisible()) {
			Dimension d = south.getPreferredSize();
			h -= d.height + vgap;
			south.setBounds(insets.left, size.height - insets.bottom - d.height, w, d.height);
		}
		if (west != null && west.isVisible()) {
			Dimension d = west.getPreferredSize();
			x += d.width + hgap;
			w -= d.width + hgap;
			west.setBounds(insets.left, y, d.width, h);
		}
		if (east != null && east.isVisible()) {
			Dimension d = east.getPreferredSize();
			w -= d.width + hgap;
			east.setBounds(size.width - insets.right - d.width, y, d.width, h);
		}
		// The center is placed whenever it is set, visible or not, and receives whatever w and h
		// remain.
		if (center != null) {
			center.setBounds(x, y, w, h);
		}
	}

	public Dimension maximumLayoutSize(Container target) {
		return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
	}

	/**
	 * Uses the same sums as preferredLayoutSize, but on each visible component's minimum size.
	 */
	public Dimension minimumLayoutSize(Container target) {
		int width = 0;
		int height = 0;
		Dimension size;

		if (west != null && west.isVisible()) {
			size = west.getMinimumSize();
			width = size.width + hgap;
			height = size.height;
		}
		if (east != null && east.isVisible()) {
			size = east.getMinimumSize();
			width += size.width + hgap;
			height = Math.max(height, size.height);
		}
		if (center != null && center.isVisible()) {
			size = center.getMinimumSize();
			width += size.width;
			height = Math.max(height, size.height);
		}
		if (north != null && north.isVisible()) {
			size = north.getMinimumSize();
			width = Math.max(width, size.width);
			height += size.height + vgap;
		}
		if (south != null && south.isVisible()) {
			size = south.getMinimumSize();
			width = Math.max(width, size.width);
			height += size.height + vgap;
		}

		Insets insets = target.getInsets();
		return new Dimension(width + insets.left + insets.right, height + insets.top + insets.bottom);
	}

	/**
	 * West, east and center add up in one row whose height is the tallest of them; north and south
	 * then widen the result to their own width and stack their height plus vgap. For example, west
	 * 30x50, east 40x60, center 100x80 and gaps of 5 give 180x80; north 200x20 makes it 200x105,
	 * and south 150x10 makes it 200x120, before the insets are added.
	 */
	public Dimension preferredLayoutSize(Container target) {
		int width = 0;
		int height = 0;
		Dimension size;

		if (west != null && west.isVisible()) {
			size = west.getPreferredSize();
			width = size.width + hgap;
			height = size.height;
		}
		if (east != null && east.isVisible()) {
			size = east.getPreferredSize();
			width += size.width + hgap;
			height = Math.max(height, size.height);
		}
		if (center != null && center.isVisible()) {
			size = center.getPreferredSize();
			width += size.width;
			height = Math.max(height, size.height);
		}
		if (north != null && north.isVisible()) {
			size = north.getPreferredSize();
			width = Math.max(width, size.width);
			height += size.height + vgap;
		}
		if (south != null && south.isVisible()) {
			size = south.getPreferredSize();
			width = Math.max(width, size.width);
			height += size.height + vgap;
		}

		Insets insets = target.getInsets();
		return new Dimension(width + insets.left + insets.right, height + insets.top + insets.bottom);
	}

	/**
	 * Matches by identity and clears only the first field that holds comp; a component held in no
	 * field is ignored.
	 */
	public void removeLayoutComponent(Component comp) {
		if (comp == center) {
			center = null;
		} else if (comp == east) {
			east = null;
		} else if (comp == north) {
			north = null;
		} else if (comp == south) {
			south = null;
		} else if (comp == west) {
			west = null;
		}
	}

	public void setHgap(int h) {
		hgap = h;
	}

	public void setVgap(int v) {
		vgap = v;
	}

	public String toString() {
		StringBuffer buf = new StringBuffer(getClass().getName());
		buf.append("["); //$NON-NLS-1$
		buf.append("hgap="); //$NON-NLS-1$
		buf.append(getHgap());
		buf.append(",vgap="); //$NON-NLS-1$
		buf.append(getVgap());
		buf.append("]"); //$NON-NLS-1$
		return buf.toString();
	}
}
