package com.ibm.ive.egfx.util;

import com.ibm.ive.egfx.Color;
import com.ibm.ive.egfx.Palette;

/**
 * A super-class for java Palettes
 */

abstract class JavaPalette implements Palette {

	public JavaPalette() {
		super();
	}
	
	/**
	 * Convert a pixel value to a color.
	 */
	
	public abstract Color colorOf(int pixel);
	
	/**
	 * Return the length of the color table for the palette.
	 */
	
	public abstract int length();
	
	/**
	 * Return the closest match for an arbitrary color.
	 */
	
	public abstract Color nearestColor(Color color);
	
	/**
	 * Return the pixel value of the nearest color.
	 */
	
	public abstract int nearestPixel(Color color);
}
