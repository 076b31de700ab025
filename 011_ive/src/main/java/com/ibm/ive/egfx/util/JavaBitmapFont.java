package com.ibm.ive.egfx.util;

import com.ibm.ive.egfx.Bitmap;
import com.ibm.ive.egfx.BitmapFont;
import com.ibm.ive.egfx.Font;
import com.ibm.ive.egfx.GlyphAttributeTable;

/**
 * This class encapsulates glyphs (as bitmap), 
 * often one of many possible point sizes of the single
 * font identified with this object, and an index 
 * supporting variable width fonts.
 * 
 * 
 */
class JavaBitmapFont extends Font implements BitmapFont {

	protected String name = "";
	protected int pointSize = 0;
	protected int style = 0;
	protected JavaBitmap glyphs;
	protected GlyphAttributeTable xTable;
	protected int height;
	protected int leading;
	protected int ascent;
	protected int descent;
	protected int trailing;

public JavaBitmapFont(String fontName, int fontPointSize, int fontStyle, Bitmap fontGlyph, int[] fontXTable) 
{
	// The int[] positions are wrapped in a JavaGlyphAttributeTable. The sparse-table constructor
	// stores its table directly.
	setName(fontName);
	setPointSize(fontPointSize);
	setStyle(fontStyle);
	setGlyphs(fontGlyph);
	setXTable(new JavaGlyphAttributeTable(fontXTable));
 }



public JavaBitmapFont(String fontName, int fontPointSize, int fontStyle, Bitmap fontGlyph, JavaGlyphAttributeSparseTable fontXTable) 
{
	setName(fontName);
	setPointSize(fontPointSize);
	setStyle(fontStyle);
	setGlyphs(fontGlyph);
	setXTable(fontXTable);
 }


/** 
 * Return protected member value
 */
public int getAscent() {
	return ascent;
}

/** 
 * Return protected member value
 */
public int getDescent() {
	return descent;
}

/** 
 * Return protected member value
 */
public Bitmap getGlyphs() {
	return (Bitmap) glyphs;
}

/** 
 * Return the height of the glyphs bitmap
 */
public int getHeight() {

			// Height comes from the glyph bitmap, not the height field, so glyphs must be set
			// before this is called.
			return getGlyphs().getHeight();
		
}

/** 
 * Return protected member value
 */
public int getLeading() {
	return leading;
}

/** 
 * Return protected member value
 */
public String getName() {
	return name;
}

/** 
 * Return protected member value
 */
public int getPointSize() {
	return pointSize;
}

/**
 * The value implied by xTable
 */
public int getStart(char c) {
	return getXTable().getStart(c);
}

/** 
 * Return protected member value
 */
public int getStyle() {
	return style;
}

/** 
 * Return protected member value
 */
public int getTrailing() {
	return trailing;
}

/**
 * The value implied by xTable
 */
public int getWidth(char c) {
	return getXTable().getWidth(c);
}



 public int getWidth( String aString, int start, int count ) {
	   // Count is clipped to the end of the string. For "abc" with start 1 and count 5, only 'b'
	   // and 'c' are summed. A start outside the string, or a count of zero or less, gives 0.
	   int sum = 0;
	   if (count + start > aString.length()) count = aString.length() - start;
	   if (start < 0 || start >= aString.length()) return sum;
	   for (int i=start; count > 0; count--, i++) {
	         sum += getWidth(aString.charAt(i));
	   }
	   return sum;
 }





/** 
 * Return protected member value
 */
public GlyphAttributeTable getXTable() {
	return xTable;
}

/**
 * Sets a protected member 
 */
public void setAscent(int newValue) {
	this.ascent = newValue;
}

/**
 * Sets a protected member 
 */
public void setDescent(int newValue) {
	this.descent = newValue;
}

/** 
 * Sets a protected member value
 */
public void setGlyphs(Bitmap newValue) {
	// A bitmap that is not a JavaBitmap throws ClassCastException.
	this.glyphs = (JavaBitmap) newValue;
}

/**
 * Sets a protected member 
 */
public void setLeading(int newValue) {
	this.leading = newValue;
}

/**
 * Sets a protected member 
 */
public void setName(String newValue) {
	this.name = newValue;
}

/**
 * Sets a protected member 
 */
public void setPointSize(int newValue) {
	this.pointSize = newValue;
}

/**
 * Sets a protected member 
 */
public void setStyle(int newValue) {
	this.style = newValue;
}

/**
 * Sets a protected member 
 */
public void setTrailing(int newValue) {
	this.trailing = newValue;
}

/**
 * Sets a protected member 
 */
public void setXTable(GlyphAttributeTable newValue) {
	this.xTable = newValue;
}

}
