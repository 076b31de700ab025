package java.awt;

import java.io.Serializable;

/**
 * GridLayout implements the LayoutManager interface and provides
 * room in which to place the components of a <code>Container</code> in 
 * a rectangular grid of cells.  The grid is specified in terms of the
 * number of rows and columns it contains.  Each cell is created
 * equal in size, one to another.
 *
 *		Flow Direction in GridLayout
 *	+-------------------------------------------------------------------------+
 *	|											col 1			col 2			col 3			col 4			col 5		|
 *	|										----------------------------------------------------------	|
 *	|									row 1	|	1						2						3						4						5			|
 *	|										----------------------------------------------------------	|
 *	|									row 2	|	6						7						8						9						10			|
 *	|										----------------------------------------------------------	|
 *	|									row 3	|	11					12					13					14					15			|
 *	|										----------------------------------------------------------	|
 *	|									row 4	|	16					17					18					19					20			|
 *	|										----------------------------------------------------------	|
 *	|									row 5	|	21					22					23					24					25			|
 *	|										----------------------------------------------------------	|
 *	|									row 6	|	26					27					28					29					30			|
 *	|										----------------------------------------------------------	|
 *	+-------------------------------------------------------------------------+
 */
public class GridLayout implements LayoutManager,
					   Serializable
{
	/**
	 * Fixed so that serialized GridLayout objects stay readable; changing it breaks
	 * deserialization of previously saved instances.
	 */
	static final long serialVersionUID = -7411804673224730901L;
	int rows,
		cols,
		hgap,
		vgap;
	
/**
 * <p> Create a <code>GridLayout</code> with one row; the number of
 * columns follows from the number of components.
 *
 * @see		java.awt.GridLayout#GridLayout(int, int)
 * @see		java.awt.GridLayout#GridLayout(int, int, int, int)
 */
public
GridLayout() {
	// Zero columns means the column count follows from the component count, so every component
	// goes into a single row.
	this(1, 0);
}

/**
 * <p> Create a <code>GridLayout</code> with the given number of rows and
 * columns and no gaps between components.
 *
 * @param	rows	the number of rows in the grid
 * @param	columns	the number of columns in the grid
 *
 * @see		java.awt.GridLayout#getRows
 * @see		java.awt.GridLayout#getColumns
 */
public
GridLayout(int rows, int columns) {
	this (rows, columns, 0, 0);
}
/**
 * <p> Create a <code>GridLayout</code> with the given number of rows and columns
 * and the horizontal and vertical gaps between components.
 *
 * @param	rows	the number of rows in the grid
 * @param	columns	the number of columns in the grid
 * @param	hgap	the horizontal gap between components
 * @param	vgap	the vertical gap between components
 *
 * @see		java.awt.GridLayout#getRows
 * @see		java.awt.GridLayout#getColumns
 * @see		java.awt.GridLayout#getHgap
 * @see		java.awt.GridLayout#getVgap
 */
public
GridLayout(int rows, int columns, int hgap, int vgap) {
	// The layout methods divide the component count by rows, or by columns when rows is zero; if
	// both were zero there would be nothing to divide by.
	if (rows == 0 && columns == 0) {
		throw new IllegalArgumentException ();
	}
	this.rows = rows;
	cols = columns;
	this.hgap = hgap;
	this.vgap = vgap;
}
/**
 * <p> Get the number of rows in the GridLayout.  Zero means the number
 * of rows follows from the number of columns and components.
 *
 * @return	the number of rows in the this <code>GridLayout</code>
 *
 * @see		java.awt.GridLayout#setRows
 */
public int 
getRows() { 
	return rows; 
}

/**
 * <p> Set the number of rows of space in the GridLayout.  Rows and
 * columns may not both be zero.
 *
 * @param	rows	the number of rows in the grid
 *
 * @see		java.awt.GridLayout#setColumns
 */
public void 
setRows(int rows) { 
	// Keeps the rule that rows and columns are never both zero.
	if (rows == 0 && this.cols == 0) {
		throw new IllegalArgumentException ();
	}
	this.rows = rows; 
}

/**
 * <p> Get the number of columns in the GridLayout.  Zero means the number
 * of columns follows from the number of rows and components.
 *
 * @return	the number of columns in the grid
 */
public int 
getColumns() { 
	return cols; 
}

/**
 * <p> Set the number of columns of space in the GridLayout.  Rows and
 * columns may not both be zero.
 *
 * @param	columns	the number of columns in the grid
 *
 * @see		java.awt.GridLayout#setRows
 */
public void 
setColumns(int columns) { 
	// Keeps the rule that rows and columns are never both zero.
	if (columns == 0 && this.rows == 0) {
		throw new IllegalArgumentException ();
	}
	this.cols = columns; 
}

/**
 * Get the horizontal gap between components.
 *
 * @return	the horizontal gap between components
 *
 * @see		java.awt.GridLayout#setHgap
 */
public int 
getHgap() { 
	return hgap; 
}

/**
 * <p> Set the horizontal gap between components.  The horizontal gap is the
 * spacing between each column of components.
 *
 * @param	hgap	the horizontal gap between components
 *
 * @see		java.awt.GridLayout#getHgap
 * @see		java.awt.GridLayout#setVgap
 */
public void 
setHgap(int hgap) { 
	this.hgap = hgap; 
}

/**
 * Get the vertical gap between components.
 *
 * @return	the vertical gap between components
 *
 * @see		java.awt.GridLayout#setVgap
 */
public int 
getVgap() { 
	return vgap; 
}

/**
 * <p> Set the vertical gap between components.  The vertical gap is the
 * spacing between each row of components.
 *
 * @param	vgap	the vertical gap between components
 *
 * @see		java.awt.GridLayout#getVgap
 */
public void 
setVgap(int vgap) { 
	this.vgap = vgap; 
}

/**
 * <p> The <code>GridLayout</code> layout engine cannot use constraints
 * in the form of <code>Strings</code> so this method is provided only
 * to meet the requirements of the <code>LayoutManager</code> interface.
 *
 * @param	string	the constraints
 * @param	component	the component
 */
public void 
addLayoutComponent(String string, Component component) {
	/* Not supported */
}

/**
 * <p> Removal of a component from the layout is not supported by
 * <code>GridLayout</code>.
 *
 * @param	component	the component
 */
public void 
removeLayoutComponent(Component component) {
	/* Not supported */
}

/**
 * <p> Compute the preferred size dimensions for the argument
 * <code>Container</code> given the components it contains.
 *
 * @param	container	the <code>Container</code> to be laid out
 *
 * @return	the preferred layout size for <code>Container</code>
 *
 * @see		java.awt.GridLayout#minimumLayoutSize
 * @see		java.awt.Component#getPreferredSize
 */
public Dimension
preferredLayoutSize(Container container) {
	int r, c;
	int w, h, ncomponents;
	int maxw, maxh;Insets insets;
	Dimension size;

	w = h = maxw = maxh = 0;
	ncomponents = container.getComponentCount();
	// Every cell gets the largest preferred width and the largest preferred height found among all
	// components.
	for (int counter = 0; counter < ncomponents; counter++) {
		size = container.getComponent(counter).getPreferredSize ();
		maxw = Math.max(maxw, size.width);
		maxh = Math.max(maxh, size.height);
	}
	// A nonzero row count wins and the stored column count is ignored. For example, rows=3 with 7
	// components gives c = ceil(7/3) = 3. The float division makes the result round up instead of
	// truncating.
	if (rows != 0) {
		r = rows;
		c = (int)Math.ceil((float)ncomponents / r);
	} else {
		c = cols;
		r = (int)Math.ceil((float)ncomponents / c);
	}
	insets = container.getInsets ();
	// Gaps fall only between cells, hence c - 1. For example, maxw=50, c=3, hgap=5 and insets of 2
	// on each side give 150 + 4 + 10 = 164.
	w = maxw * c + insets.right + insets.left + (c - 1) * hgap;
	h = maxh * r + insets.bottom + insets.top + (r - 1) * vgap;
	return new Dimension (w, h);
}

/**
 * <p> Compute the minimum size dimensions for the argument
 * <code>Container</code> given the components it contains.
 *
 * @param	container	the <code>Container</code> to be laid out
 *
 * @return	the minimum layout size for <code>Container</code>
 *
 * @see		java.awt.GridLayout#preferredLayoutSize
 * @see		java.awt.Component#getMinimumSize
 */
public Dimension
minimumLayoutSize(Container container) {
	int r, c;
	int w, h, ncomponents;
	int maxw, maxh;
	Insets insets;
	Dimension size;

	// Same computation as preferredLayoutSize, but based on each component's minimum size.
	w = h = maxw = maxh = 0;
	ncomponents = container.getComponentCount ();
	for (int counter = 0; counter < ncomponents; counter++) {
		size = container.getComponent(counter).getMinimumSize ();
		maxw = Math.max(maxw, size.width);
		maxh = Math.max(maxh, size.height);
	}
	if (rows != 0) {
		r = rows;
		c = (int)Math.ceil((float)ncomponents / r);
	} else {
		c = cols;
		r = (int)Math.ceil((float)ncomponents / c);
	}
	insets = container.getInsets ();
	w = maxw * c + insets.right + insets.left + (c - 1) * hgap;
	h = maxh * r + insets.bottom + insets.top + (r - 1) * vgap;
	return new Dimension (w, h);
}

/**
 * <p> Lay out the components in the specified <code>Container</code>.
 *
 * @param	container	the <code>Container</code> being laid out
 *
 * @see		java.awt.GridLayout#minimumLayoutSize
 */
public void
layoutContainer(Container container) {
	int x, y, r, c;
	int w, h, ncomponents, count;
	Component component;
	Insets insets;
	Dimension size;

	ncomponents = container.getComponentCount ();
	// An empty container has nothing to place, and the division below would have no components to
	// size.
	if (ncomponents <= 0) {
		return;
	}
	size = container.getActualSize ();
	insets = container.getInsets ();
	if (rows != 0) {
		r = rows;
		c = (int)Math.ceil((float)ncomponents / r);
	} else {
		c = cols;
		r = (int)Math.ceil((float)ncomponents / c);
	}
	// Space left after the insets and gaps is split evenly with integer division, so the remainder
	// stays unused. For example, width 101 with c=3 and hgap=5 gives (101 - 10) / 3 = 30, leaving
	// 1 pixel.
	w = (size.width - insets.left - insets.right -
		 (c - 1) * hgap) / c;
	h = (size.height - insets.top - insets.bottom -
		 (r - 1) * vgap) / r;
	y = insets.top;
	count = 0;
	// Cells are filled row by row, left to right, in component order, as in the class diagram.
	for (int rowcounter = 0; rowcounter < r;
		 rowcounter++) {
		x = insets.left;
		for (int columncounter = 0; columncounter < c;
			 columncounter++) {
			component = container.getComponent (
				count);
			component.setBounds(x, y, w, h);
			x += w + hgap;
			// Stops once every component is placed, so the last row may be only partly filled and
			// getComponent never indexes past the end.
			if (++count==ncomponents) {
				return;
			}
		}
		y += h + vgap;
	}
}

/**
 * <p> Answer a <code>String</code> describing this <code>GridLayout</code>.
 *
 * @return	a string representation of this <code>GridLayout</code>.
 */
public String 
toString() {
	StringBuffer result;
	// Uses the runtime class name so that subclasses report their own name.
	result = new StringBuffer (getClass ().getName ());
	result.append("[rows=");
	result.append(getRows ());
	result.append(",columns=");
	result.append(getColumns ());
	result.append(",hgap=");
	result.append(getHgap ());
	result.append(",vgap=");
	result.append(getVgap ());
	result.append("]");
	return result.toString ();
}
}
