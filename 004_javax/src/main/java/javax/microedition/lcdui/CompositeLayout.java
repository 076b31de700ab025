/*
 * Arranges the composite's shown children into rows, then stacks those rows vertically. layout()
 * fills Row objects in child order and starts a new row when Row.add refuses a child or a child
 * asks for a line break. layoutVertical then shares spare height among expandable rows and gives
 * each row its y. The rows left in fRows are also the grid getNextComponent walks for traversal
 * neighbours, so navigation follows the most recent layout.
 */
package javax.microedition.lcdui;

import com.ibm.ive.midp.FastVector;

/*
 * 	CompositeLayout object is the heart of Layout operation. It accepts
 * 	all changes to the Composite and performs all layout operations.
 */
class CompositeLayout extends Layout {
	
	/**
	 * Only the first fRowsLength entries are current, and slots past it may still hold rows from
	 * an earlier layout.
	 */
	Row[] fRows = new Row[20];
	int fRowsLength = 0;
	
	int fVMargin = 0;
	int fHMarginLeft = 0;
	int fHMarginRight = 0;
	int fVSpacing = 0;
	int fHSpacing = 0;
	static int INITIAL_LAYOUT_DIRECTION = 1;
	/**
	 * Set once, from the composite's parent, when the layout is built. When true,
	 * getNextComponent2 skips its fallback directions.
	 */
	boolean fInItemComponent = false; // is the Composite's parent an ItemComponent
	
	CompositeLayout(Composite composite) {
		fComposite = composite;
		if (fComposite.fParent instanceof ItemComponent) {
			fInItemComponent = true;
		}
	}
	
	CompositeLayout(Composite composite, int hMarginLeft, int hMarginRight, int vMargin, int hSpacing, int vSpacing) {
		fComposite = composite;
		fHMarginLeft = hMarginLeft;
		fHMarginRight = hMarginRight;
		fVMargin = vMargin;
		fHSpacing = hSpacing;
		fVSpacing = vSpacing;
		if (fComposite.fParent instanceof ItemComponent) {
			fInItemComponent = true;
		}
	}	
	void addRow(Row row) {
		if (fRowsLength == fRows.length) {
			// When the array is full it doubles in size, e.g. 20 slots become 40.
			Row[] newRows = new Row[fRows.length * 2];
			System.arraycopy(fRows, 0, newRows, 0, fRows.length);
			fRows = newRows;
		}
		fRows[fRowsLength++] = row;
		row.layoutHorizontally();
		// At this point the height counts each row plus one spacing per row, with no margins;
		// layoutVertical replaces it later.
		fLayoutHeight += row.fCurrentHeight + fVSpacing;
	}	
	Row breakRow(Row row, Component comp) {
		// An empty row still takes one font height, so back-to-back breaks leave a blank line. The
		// next row keeps this row's alignment.
		if (row.fComponentsLength == 0)
			row.fCurrentHeight = Component.FONT_HEIGHT;
		addRow(row);
		return row.createNextRow(row.fAlignment);
	}
	Row getRowAt(int x, int y) {
		for (int i = 0; i < fRowsLength; i++) {
			Row row = fRows[i];
			// Both edges are inclusive, so a y on the boundary of two touching rows matches the
			// upper row. x is ignored.
			if (y >= row.fY && y <= row.fY + row.fCurrentHeight)
				return row;
		}
		return null;
	}
	void layout() {
		FastVector components = fComposite.fComponents;
		int cLength = components.size();
		fRowsLength = 0;
		fLayoutHeight = 0;
		// With no children, the rows and height stay at zero and layoutVertical is skipped.
		if (cLength == 0)
			return;
		Row currentRow = new Row(this, fHMarginLeft, fVMargin, (fComposite.getContentWidth() - (fHMarginLeft + fHMarginRight)), INITIAL_LAYOUT_DIRECTION);
		for (int i = 0; i < cLength; i++) {
			Component comp = (Component) components.elementAt(i);
			if (comp.fShown) {
				// If the row already has components and there's a newline before this component
				if (comp.newlineBefore() && currentRow.fComponentsLength > 0)
					currentRow = breakRow(currentRow, comp);
				// If the child doesn't fit, a non-empty current row is closed, and the child
				// starts a fresh row with its own horizontal alignment.
				if (currentRow.add(comp) == false) {
					if (currentRow.fComponentsLength > 0)
						addRow(currentRow);										
					currentRow = currentRow.createNextRow(comp.getHAlignment());
					currentRow.add(comp);
				}
				if (comp.newlineAfter())
					currentRow = breakRow(currentRow, comp);
			}
		}
		if (currentRow.fComponentsLength > 0)
			addRow(currentRow);
		layoutVertical();
	}
	void layoutVertical() {
		// Spare height is shared out only when the composite expands vertically and has more room
		// inside its margins than the rows use.
		if (fComposite.expandContentsVertically() && fComposite.fHeight - 2 * fVMargin > fLayoutHeight) {
			int rows = getExpandableRowCount();
			if (rows > 0) {
				int lessHeight = fComposite.fHeight - 2 * fVMargin - fLayoutHeight; // excess height that not laid out.
				// Example: a height of 200 with margin 5 and rows using 150 leaves 40. Over 3
				// expandable rows, delta is 13 and lastDelta is 1, so the rows grow by 13, 13 and
				// 14.
				int delta = lessHeight / rows;
				int lastDelta = lessHeight % rows;
				int count = 0;
				for (int i = 0 ; i < fRowsLength; i++) {
					Row row = fRows[i];
					if (row.canVExpand()) {
						count++;
						if (count == rows)
							row.fCurrentHeight += delta + lastDelta;
						else
							row.fCurrentHeight += delta;
					}
				}
			}
		}
		int currentY = fVMargin;
		for (int i = 0; i < fRowsLength; i++) {
			fRows[i].layoutVerically(currentY);
			currentY += fRows[i].fCurrentHeight + fVSpacing;
		}
		// The final height covers the top margin, each row and one spacing after every row, with
		// no bottom margin.
		fLayoutHeight = currentY;
	}
	int getExpandableRowCount() {
		int result = 0;
		for (int i = 0; i < fRowsLength; i++) {
			if (fRows[i].canVExpand())
				result++;
		}
		return result;
	}
	/**
	 * Results come back through the single-element arrays. When comp is in no row, they stay
	 * unchanged and false is returned.
	 */
	boolean locateItem(Component comp, int[] rowIndex, int[] index) {
		for (int i = 0; i < fRowsLength; i++) {
			Row row = fRows[i];
			if (row.contains(comp) == true) {
				rowIndex[0] = i;
				int result = row.getIndex(comp);
				index[0] = result;
				return true;
			}
		}
		return false;		
	}	
	
	/**
	 * With comp null, UP or LEFT gives the last component of the last row, and RIGHT or DOWN gives
	 * the first of the first row. Otherwise UP jumps to the last component of an earlier row, and
	 * DOWN to the first component of a later row. LEFT and RIGHT step within the row and wrap
	 * across rows, skipping empty ones. Any other code yields null.
	 */
	Component getNextComponent(Component comp, int traverseCode) {
		if (comp == null) {
			if (traverseCode == Canvas.UP || traverseCode == Canvas.LEFT) {
				if (fRowsLength == 0) {
					return null;
				} else {
					Row lastRow = fRows[fRowsLength-1];
					if (lastRow.fComponentsLength == 0)
						return null;
					else
						return lastRow.fComponents[lastRow.fComponentsLength-1];
				}
			} else
				if (traverseCode == Canvas.RIGHT || traverseCode == Canvas.DOWN) {
					if (fRowsLength == 0 || fRows[0].fComponentsLength == 0)
						return null;
					else
						return fRows[0].fComponents[0]; 
				}
		}
		int rowIndex[] = new int[1];
		int indexHolder[] = new int[1];
		// If comp isn't found, both indexes stay 0, so comp is handled as the first component of
		// the first row.
		locateItem(comp, rowIndex, indexHolder);
		int _rowIndex = rowIndex[0];
		int _index = indexHolder[0];		
		switch (traverseCode) {
		case Canvas.UP: { // last component of a previous row
			if (comp == null && fRowsLength > 0) {
				if (fRows[_rowIndex].fComponentsLength > 0)
					return fRows[_rowIndex].fComponents[0];
				else 
					return null;
			}								
			Component c;
			do {
				if (_rowIndex > 0) {
					_rowIndex--;					
					Row lastRow = fRows[_rowIndex];
					c = (lastRow.fComponentsLength > 0) ? lastRow.fComponents[lastRow.fComponentsLength-1] : null;					  					 
				} else
					return null;
			} while (c == null);
			return c;
		}
		case Canvas.RIGHT: { // next component, wrapping to the following rows
			Row aRow = fRows[_rowIndex];			
			if (aRow == null)
				return null;
			if (_index+1 < aRow.fComponentsLength) {
				return aRow.fComponents[++_index];
			} else {
				while (++_rowIndex < fRowsLength) {					
					Row row = fRows[_rowIndex];
					if (row.fComponentsLength > 0)
						return row.fComponents[0];
				}
			}
			break;
		}
		case Canvas.DOWN: { // first component of a following row
			if (comp == null && fRowsLength > 0) {
				if (fRows[_rowIndex].fComponentsLength > 0)
					return fRows[_rowIndex].fComponents[0];
				else 
					return null;
			}								
			Component c;
			do {
				if (_rowIndex + 1 < fRowsLength) {
					_rowIndex++;
					c = fRows[_rowIndex].fComponents[0];
				} else 
					return null;
			} while (c == null);
			return c;
		}
		case Canvas.LEFT: { // previous component, wrapping to the preceding rows
			Row row = null;
			if (_index > 0) 
				return fRows[_rowIndex].fComponents[--_index];
			else {
				while (--_rowIndex >= 0) {
					row = fRows[_rowIndex];
					int length = row.fComponentsLength;
					if (length > 0) 
						return row.fComponents[length-1];					
				}
			}			
		}
		} // end of big switch()
		return null;
	}
	
	int getMinimumWidth() {
		return 0;
	}
	int getMinimumHeight() {
		return 0;
	}
	int getPreferredWidth() {
		return fComposite.fWidth;
	}
	int getPreferredHeight() {
		return fLayoutHeight;
	}
	int getMaxVisibleWidth() {
		return fComposite.getContentWidth() - fHMarginLeft - fHMarginRight ;
	}
	int getMaxVisibleHeight() {
		return fComposite.fHeight - fVMargin - fVMargin;
	}
	void hideNotify() {
		int len = fRowsLength;
		Row[] rows = fRows;
		for (int i = 0; i < len; i++) 
			rows[i].hideNotify();
	}	
	/*
	 * Given the current component and the previous component, this method returns
	 * the traverseCode in which the traversal have 'come from'.
	 */
	int getFromDirection(Component currentComp, Component prevComp) {
		// Returns the opposite of whichever code leads from prevComp to currentComp, checking UP,
		// DOWN, LEFT, then RIGHT. With no match or a null argument it returns DOWN.
		if (currentComp == null || prevComp == null)
			return Canvas.DOWN;
		if (currentComp == getNextComponent(prevComp, Canvas.UP)) 
			return Canvas.DOWN;
		if (currentComp == getNextComponent(prevComp, Canvas.DOWN)) 
			return Canvas.UP;
		if (currentComp == getNextComponent(prevComp, Canvas.LEFT)) 
			return Canvas.RIGHT;
		if (currentComp == getNextComponent(prevComp, Canvas.RIGHT)) 
			return Canvas.LEFT;
		return Canvas.DOWN;
	}
	int getHMargin() {
		return fHMarginLeft + fHMarginRight;
	}
	/**
	 * If there is no neighbour and the composite isn't inside an ItemComponent, UP retries as LEFT
	 * and DOWN as RIGHT. If that fails too, the null-component call wraps around. Example: DOWN
	 * from the last component finds nothing, RIGHT finds nothing, and RIGHT from null gives the
	 * first row's first component.
	 */
	Component getNextComponent2(Component comp, int traverseCode) {
		Component result = getNextComponent(comp, traverseCode);
		if (result == null && fInItemComponent == false) {
			int code = traverseCode;
			if (traverseCode == Canvas.UP)
				code = Canvas.LEFT;
			else if (traverseCode == Canvas.DOWN) 
				code = Canvas.RIGHT;		
			if (code != traverseCode) {
				result = getNextComponent(comp, code);
				if (result == null)
					result = getNextComponent(result, code);
			}
		}
		return result;
	}
}
