/*
 * Arranges a container's visible children left to right in rows at their preferred sizes, starting
 * a new row when the next child would pass the usable width. layoutContainer measures the children
 * and wraps rows, passing each finished row to alignComponents, which shifts the row by the
 * alignment and centers each child vertically in it. The two size methods instead assume that
 * every visible child sits on a single row.
 */
package java.awt;

import java.io.Serializable;

public class FlowLayout implements LayoutManager, Serializable {

	static final long serialVersionUID = -7262534875583282631L;

	int align, hgap, vgap;

	public static final int LEFT = 0;

	public static final int CENTER = 1;

	public static final int RIGHT = 2;

public FlowLayout() 
{
	this(CENTER);
}

public FlowLayout(int alignment) 
{
	// Both gaps default to 5 pixels, and the alignment defaults to CENTER through the no-argument
	// constructor.
	this(alignment, 5, 5);
}

public FlowLayout(int alignment, int hgap, int vgap) 
{
	this.align = alignment;
	this.hgap = hgap;
	this.vgap = vgap;
}

public void addLayoutComponent(String name, Component component) 
{
}

public int getAlignment() 
{
	return this.align;
}

public int getHgap()
{
	return this.hgap;
}

public int getVgap()
{
	return this.vgap;
}

public void layoutContainer(Container container) 
{
	java.awt.Insets insets = container.getInsets();
	// Usable width leaves out both side insets and one gap on each side, so a 200-wide container
	// with zero insets and a gap of 5 gives 190.
	int maxwidth = container.getWidth() - (insets.left + insets.right + getHgap() * 2);
	int ncomponents = container.getComponentCount();
	int x = 0;
	int y = insets.top + getVgap();
	int rowh = 0, start = 0;

	for (int i = 0; i < ncomponents; i++) 
	{
		Component m = container.getComponent(i);
		if (m.isVisible()) 
		{
			java.awt.Dimension d = m.getPreferredSize();
			m.setSize(d.width, d.height);

			// The first child of a row is always placed, even when it is wider than maxwidth. The
			// test adds the child's width but not the gap: with maxwidth 100, widths 40, 40, 40
			// and a gap of 5, x becomes 40 and then 85, and the third child starts a new row.
			if (x == 0 || x + d.width <= maxwidth)
			{
				if (x > 0)
				{
					x += getHgap();
				}
				x += d.width;
				rowh = Math.max(rowh, d.height);
			}
			else
			{
				// maxwidth - x is the row's leftover space, which is 15 in the example above, so
				// CENTER shifts that row right by 7.
				alignComponents(container, insets.left + hgap, y, maxwidth - x,rowh, start, i);
				x = d.width;
				y += getVgap() + rowh;
				rowh = d.height;
				// Marks the first child of the new row, so the next flush walks from here up to
				// the child that wrapped.
				start = i;
			}

		}
	}
	// The loop only flushes a row when a later child overflows it, so the last row is aligned
	// here.
	alignComponents(container, insets.left + getHgap(), y, maxwidth - x, rowh, start, ncomponents);
}

public Dimension minimumLayoutSize(Container container)
{
	java.awt.Dimension d = new java.awt.Dimension();
	int nmembers = container.getComponentCount();
	for (int i = 0; i < nmembers; i++) 
	{
		Component m = container.getComponent(i);
		if (m.isVisible()) 
		{
			java.awt.Dimension md = m.getMinimumSize();
			// Each visible child adds its width plus one gap, and one more gap is added after the
			// loop: widths 30 and 50 with a gap of 5 and no insets give 35 + 55 + 5 = 95.
			d.width += md.width + hgap;
			d.height = Math.max(d.height, md.height);
		}
	}
	java.awt.Insets insets = container.getInsets();
	d.width += insets.left + insets.right + hgap;
	d.height += insets.top + insets.bottom + vgap * 2;
	return d;
}

public Dimension preferredLayoutSize(Container container)
{
	java.awt.Dimension d = new java.awt.Dimension();
	int nmembers = container.getComponentCount();
	for (int i = 0; i < nmembers; i++) 
	{
		Component m = container.getComponent(i);
		if (m.isVisible()) 
		{
			java.awt.Dimension md = m.getPreferredSize();
			d.width += md.width + hgap;
			d.height = Math.max(d.height, md.height);
		}
	}
	java.awt.Insets insets = container.getInsets();
	d.width += insets.left + insets.right + hgap;
	d.height += insets.top + insets.bottom + vgap * 2;
	return d;
}

public void removeLayoutComponent(Component component) 
{
}

public void setAlignment(int align) 
{
	this.align = align;
}

public void setHgap(int hgap) 
{
	this.hgap = hgap;
}

public void setVgap(int vgap) 
{
	this.vgap = vgap;
}

public String toString() 
{
	return new StringBuffer(getClass().getName()).append("[alignment=").append(getAlignment()).append(",hgap=").append(getHgap()).append(",vgap=").append(getVgap()).append(
			"]").toString();
}

/**
 * Places children left to right-1 as one row. x moves by half the leftover width for CENTER or by
 * all of it for RIGHT. Each visible child is then set at x, offset down by (rowHeight - height) /
 * 2, and x advances by its width plus hgap.
 */
private void alignComponents(Container target, int x, int y, int width, int rowHeight, int left, int right) 
{
	switch (getAlignment()) 
	{
	case CENTER:
		x += width / 2;
		break;
	case RIGHT: 
	case 4:
		x += width;
		break;
	default:
		break;
	}

	for (int i = left; i < right; i++) 
	{
		Component m = target.getComponent(i);
		if (m.isVisible())
			m.setLocation(x, y + (rowHeight - m.getHeight()) / 2);
		else
			m.setLocation(target.getWidth() - x - m.getWidth(), y + (rowHeight - m.getHeight()) / 2);
		if (m.isVisible())
			x += m.getWidth() + hgap;
	}
}
}
