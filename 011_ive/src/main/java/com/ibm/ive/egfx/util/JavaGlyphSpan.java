package com.ibm.ive.egfx.util;

import com.ibm.ive.egfx.GlyphAttributeTable;
import com.ibm.ive.egfx.GlyphAttributes;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * This class represents a span of consecutive GlyphAttributes chars
 */

public class JavaGlyphSpan implements GlyphAttributeTable {

	/**
	 * A new char joins a span only if it is fewer than this many chars past the span's last char.
	 */
	static final int delta = 8;

	/**
	 * The gas Vector holds one entry for every char from first to last, with no gaps, so size()
	 * equals its element count.
	 */
	protected char first; /* unsigned of course */
	protected char last;
	protected Vector gas;

	public JavaGlyphSpan(GlyphAttributes ga) {
		initiate(ga);
	}

	/**
	 *  insert if adjacent to last char if that's in the same span
	 */

	public boolean add(GlyphAttributes ga) {
		int nc, lc, nhp, lhp;
		GlyphAttributes gaLast = (GlyphAttributes) getGas().lastElement();
		nc = ga.getCharCode();
		lc = gaLast.getCharCode();
		nhp = ga.getStart() >>> 16; // high portion of start
		lhp = gaLast.getStart() >>> 16;
		if (nc / 256 == lc / 256 &&
			nc > lc && 		// new char after last
			nc - lc < delta &&	// new char less than DELTA chars away
			nhp == lhp) {	// same X-16-block
			int lp = gaLast.getStart();	// last position
			for (int i = lc + 1; i < nc; i++) {
				getGas().addElement(new GlyphAttributes((char)i, lp, 0));
			}
			setLast(ga.getCharCode());
			getGas().addElement(ga);
			return true;
		}
		return false;
	}

	protected void initiate(GlyphAttributes ga) {
		setGas(new Vector());
		setFirst(ga.getCharCode());
		setLast(ga.getCharCode());
		getGas().addElement(ga);
	}

	/**
	 * the Vector of GlyphAttributes that make up the span
	 * this is protected for subclasses
	 */
	
	protected Vector getGas() {
		return gas;
	}
	
	protected void setGas(Vector newValue) {
		this.gas = newValue;
	}
	
	public char getFirst() {
		return first;
	}
	
	private void setFirst(char newValue) {
		this.first = newValue;
	}
	
	public char getLast() {
		return last;
	}
	
	private void setLast(char newValue) {
		this.last = newValue;
	}

	/**
	 * Find char c, return null if not there.
	 * Make faster if necessary. Note that this could be done
	 * in constant time, although a stupid linear search here..
	 */

	protected GlyphAttributes find(char c) {
		if (c < first || c > last)
			return null;
		for (Enumeration e = getGas().elements(); e.hasMoreElements();) {
			GlyphAttributes ga = (GlyphAttributes) e.nextElement();
			if (c == ga.getCharCode())
				return ga;
		}
		return null;
	}

	/**
	 * A char not in the span gives 0 here, not -1.
	 */
	public int getStart(char c) {
		GlyphAttributes ga = find(c);
		return ga == null ? 0 : ga.getStart();
	}

	public int getWidth(char c) {
		GlyphAttributes ga = find(c);
		return ga == null ? 0 : ga.getWidth();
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

	/**
	 * return the number of glyphs in this span
	 */

	public int size() {
		return getLast() - getFirst() + 1;
	}

	/**
	 * return an enumeration to list all contained GlyphAttributes in
	 * the right order (unicode ascending)
	 */

	public Enumeration glyphAttributes() {
		return getGas().elements();
	}

	/**
	 * return the glyph table in a format readable by imlgfx
	 * that consists of 
	 * char first
	 * char last 
	 * char startHiword
	 * char endWidth
	 * char startX // startX[first]
	 * ...
	 * char startX // startX[last] 
	 */

	protected byte[] toBytes() {
		byte[] result = null;
		Enumeration e = glyphAttributes();
		LittleEndianByteArrayOutputStream stream = new LittleEndianByteArrayOutputStream();
		char fc = getFirst();
		char lc = getLast();
		char hw = (char) (getStart(fc) >>> 16 & 0xffff);
		char lw = (char) getWidth(lc);
		// write header
		try {
			stream.write(fc);
			stream.write(lc);
			stream.write(hw);
			stream.write(lw);
			// write rest of what's there
			while (e.hasMoreElements()) {
				GlyphAttributes ga = (GlyphAttributes) e.nextElement();
				char ls = (char) (ga.getStart() & 0xffff);
				stream.write(ls);
			}
			result = stream.out.toByteArray();
			stream.out.close();
		}
		catch (IOException ioe) {
			// this should never happen
			System.out.println(ioe);
		}
		return result;
	}
}
