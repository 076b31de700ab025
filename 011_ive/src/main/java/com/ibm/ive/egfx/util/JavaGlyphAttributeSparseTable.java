/*
 * Maps chars to glyph start positions and widths by keeping an ordered list of JavaGlyphSpan runs,
 * each covering a range of nearby chars. add extends the last span when that span accepts the
 * glyph and otherwise starts a new one, so glyphs added out of ascending char order each begin a
 * new span. Lookups scan the spans linearly and return 0 for chars outside every span. The inner
 * enumeration flattens the glyph attributes of all spans into one sequence.
 */
package com.ibm.ive.egfx.util;

import com.ibm.ive.egfx.GlyphAttributeTable;
import com.ibm.ive.egfx.GlyphAttributes;

import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * A sparse lookup implementation. It is assumed that not all chars from 0...255
 * have data.
 * <br>Optimized to run fast, use as little memory as possible.
 */

public class JavaGlyphAttributeSparseTable implements GlyphAttributeTable {

	protected Vector spans;	/* of JavaGlyphSpans */

	public JavaGlyphAttributeSparseTable() {
		spans = new Vector();
	}

	/**
	 * Add a char to the spans
	 */

	public void add(GlyphAttributes ga) {
		if (spans.isEmpty()) {
			spans.addElement(new JavaGlyphSpan(ga));
			return;
		}
		// Only the last span is tried: JavaGlyphSpan.add accepts a glyph only when it comes after
		// that span's last char by fewer than 8, in the same 256-char block and with the same high
		// 16 bits of start, filling any gap with zero-width entries.
		JavaGlyphSpan span = (JavaGlyphSpan) spans.lastElement();
		if (!span.add(ga))
			spans.addElement(new JavaGlyphSpan(ga));
	}

	public int getStart(char c) {
		for (Enumeration e = spans.elements(); e.hasMoreElements();) {
			JavaGlyphSpan span = (JavaGlyphSpan) e.nextElement();
			if (c >= span.getFirst() && c <= span.getLast())
				return span.getStart(c);
		}
		return 0;
	}

	public int getWidth(char c) {
		for (Enumeration e = spans.elements(); e.hasMoreElements();) {
			JavaGlyphSpan span = (JavaGlyphSpan) e.nextElement();
			if (c >= span.getFirst() && c <= span.getLast())
				return span.getWidth(c);
		}
		return 0;
	}

	/**
	 * Overriden to implement the contract of the parent class.
	 */

	public int getWidth(String aString, int start, int count) {
		int iwidth = 0;
		// Count is clamped to the string end, e.g. length 5, start 3, count 10 gives count 2; a
		// start outside the string yields 0.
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

	/**
	 * return an enumeration to list all contained GlyphAttributes, not 
	 * necessarily ordered in any way.
	 */

	public Enumeration glyphAttributes() {
		return new JavaGlyphAttributeSparseTableEnumeration();
	}

	private class JavaGlyphAttributeSparseTableEnumeration implements Enumeration {
		private Enumeration spanElements;
		private Enumeration spanEnumeration;

		JavaGlyphAttributeSparseTableEnumeration() {
			spanElements = spans.elements();
			spanEnumeration = null;
		}

		public boolean hasMoreElements() {
			if (spanEnumeration != null && spanEnumeration.hasMoreElements())
				return true;
			// Moves spanEnumeration on to the next span that has elements, so a later nextElement
			// continues from that span.
			while (spanElements.hasMoreElements()) {
				JavaGlyphSpan span = (JavaGlyphSpan) spanElements.nextElement();
				spanEnumeration = span.glyphAttributes();
				if (spanEnumeration.hasMoreElements()) {
					return true;
				}
			}
			return false;
		}

		public Object nextElement() {
			if (spanEnumeration != null && spanEnumeration.hasMoreElements()) {
				return spanEnumeration.nextElement();
			}
			while (spanElements.hasMoreElements()) {
				JavaGlyphSpan span = (JavaGlyphSpan) spanElements.nextElement();
				spanEnumeration = span.glyphAttributes();
				if (spanEnumeration.hasMoreElements()) {
					return spanEnumeration.nextElement();
				}
			}
			throw new NoSuchElementException();
		}
	}
}
