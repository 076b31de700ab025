package com.ibm.ive.egfx.util;

import com.ibm.ive.egfx.Bitmap;
import com.ibm.ive.egfx.GraphicsSurface;
import com.ibm.ive.egfx.Palette;
import com.ibm.ive.egfx.Point;

/**
 * Bitmap whose bits and palette are held in Java objects.
 *
 */
class JavaBitmap  implements Bitmap {
	public int width;
	public int height;
	public int depth;
	/**
	 * Rows are padded to a multiple of 4 bytes, as in the allocating constructor and GlyphDecoder.
	 */
	public byte[] bits;
	public JavaPalette palette;

public JavaBitmap() {}

/**
 * The arrays are stored by reference, so later changes to bits show in this bitmap.
 */
public JavaBitmap(int width, int height, int depth, byte[] bits, JavaPalette palette) {
	this.width = width;
	this.height = height;
	this.depth = depth;
	this.bits = bits;
	this.palette = palette;
}

public JavaBitmap(int width, int height, int depth, JavaPalette palette) {
	this.width = width;
	this.height = height;
	this.depth = depth;
	// Row bytes are rounded up to 4. Width 10 at depth 1 gives 2 bytes padded to 4. At depth 8 it
	// gives 10 bytes padded to 12. Either is then multiplied by height.
	this.bits = new byte[(int)((width * depth + 7)/8 + 3) /4 * 4 * (int)height];
	this.palette = palette;
}

public void display(GraphicsSurface destSurface) {
	destSurface.draw(this, new Point());
}

/** 
 * Return member value
 */
public byte[] getBits() {
	return bits;
}

/** 
 * Return member value
 */
public int getDepth() {
	return depth;
}

/**
 * Compose an extent from width and height
 */
public Point getExtent() {
	return new Point(getWidth(), getHeight());
}

/** 
 * Return member value
 */
public int getHeight() {
	return height;
}

/** 
 * Return member value
 */
public Palette getPalette() {
	return palette;
}

/** 
 * Return member value
 */
public int getWidth() {
	return width;
}

/**
 * Sets a member 
 */
public void setBits(byte [] newValue) {
	this.bits = newValue;
}

/**
 * Sets a member 
 */
public void setDepth(int newValue) {
	this.depth = newValue;
}

/**
 * Sets a member 
 */
public void setHeight(int newValue) {
	this.height = newValue;
}

/** 
 * Sets a member value
 */
public void setPalette(Palette newValue) {
	// A palette that is not a JavaPalette throws ClassCastException.
	this.palette = (JavaPalette) newValue;
}

/**
 * Sets a member 
 */
public void setWidth(int newValue) {
	this.width = newValue;
}

}
