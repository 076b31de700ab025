package com.ibm.ive.egfx.util;

import com.ibm.ive.egfx.GlyphAttributeTable;
import com.ibm.ive.egfx.GlyphAttributes;

import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 * A lookup implementation that looks up char --> start
 */

public class JavaGlyphAttributeTable implements GlyphAttributeTable {

	/**
	 * Indexed by char code. Each entry is the start x of that char, and a char's width is the next
	 * entry minus its own.
	 */
	protected int[] xTable;
	
	public JavaGlyphAttributeTable(int [] positions) {
		setXTable(positions);
	}

	/**
	 * overriden to implement positioning when zero-ish values are in
	 * the table, implying unsupported characters and characters
	 * that have no width.
	 */

	public int getStart(char c) {
		return c >= xTable.length ? -1 : xTable[c];
	}

	/**
	 * overriden to implement positioning when zero-ish values are in
	 * the table, implying unsupported characters and characters
	 * that have no width.
	 */
	
	public int getWidth(char c) {
		int cStart, c1Start = 0;
		cStart = getStart(c);
		if (cStart >= 0) {
			c1Start = getStart((char)(c+1));
			if (c1Start >= 0)
				return c1Start - cStart;
		}
		return 0;
	}

	public int getWidth(String aString, int start, int count) {
		int iwidth = 0;
		if ((count + start) > aString.length())
			count = aString.length() - start;
		if ((start >= 0) && (start < aString.length())) {
			for (int i = start; count > 0; count--, i++) {
				char c = aString.charAt(i);
				iwidth += getWidth(c);
			}
		}
		return iwidth;
	}

	protected int[] getXTable() {
		return xTable;
	}

	protected void setXTable(int [] newValue ) {
		this.xTable = newValue;
	}

	public Enumeration glyphAttributes() {
		return new JavaGlyphAttributeTableEnumeration();
	}

	/**
	 * Yields one GlyphAttributes for every table index from 0 up, in ascending char order.
	 */
	private class JavaGlyphAttributeTableEnumeration implements Enumeration {
		int pos = 0;

		JavaGlyphAttributeTableEnumeration() {
		}

		public boolean hasMoreElements() {
			if (pos < xTable.length)
				return true;
			return false;
		}
		
		public Object nextElement() {
			if (pos < xTable.length) {
				char c = (char) pos++;
				return new GlyphAttributes(c, getStart(c), getWidth(c));
			}
			throw new NoSuchElementException();
		}
	}
}
