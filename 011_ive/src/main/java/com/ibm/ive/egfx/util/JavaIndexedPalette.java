package com.ibm.ive.egfx.util;

import com.ibm.ive.egfx.Color;
import com.ibm.ive.egfx.Palette;

/**
 * A Palette, as Java users know it from awt. There's no need to do these weird things
 * with indexed palettes on Java, EGFX palette handling is designed to represent
 * Java's palette handling.
 */

class JavaIndexedPalette extends JavaPalette implements Palette {

	public int[] values;

	private static JavaIndexedPalette monochrome;

	/**
	 * Leaves values null until setValues is called, so length() and colorOf() cannot be used
	 * before then.
	 */
	public JavaIndexedPalette() {
		super();
	}
	
	/**
	 * ints are AARRGGBB, A in the high byte for transparence palettes
	 */
	
	public JavaIndexedPalette(int [] newValues) {
		super();
		setValues(newValues);
	}
	
	public JavaIndexedPalette(Color[] colors) {
		super();
		int [] newValues = new int[colors.length];
		for (int i = 0; i < colors.length; i++)
			newValues[i] = colors[i].getValue();
		setValues(newValues);
	}

	// com.ibm.ive.egfx.Palette

	public Color colorOf(int pixel) {
		return new Color(getValues()[pixel]);
	}

	/**
	 * arrays are equal and so are all their values
	 */

	public boolean equals(Object obj) {
		if (!(obj instanceof JavaIndexedPalette))
			return false;
		if (this == obj)
			return true;
		int [] values1 = getValues();
		int [] values2 = ((JavaIndexedPalette) obj).getValues();
		if (values1.length != values2.length)
			return false;
		for (int i = 0; i < values1.length; i++) {
			if (values[i] != values2[i])	
				return false;
			}
		return true;
	}

	/**
	 * this can be used to add colors to existing real monochrome palettes
	 */
	
	public static JavaIndexedPalette getMonochrome() {
		if (monochrome == null) {
			com.ibm.ive.egfx.Color [] colors = new com.ibm.ive.egfx.Color[2];
			colors[0] = com.ibm.ive.egfx.Color.white;
			colors[1] = com.ibm.ive.egfx.Color.black;
			monochrome = new JavaIndexedPalette(colors);
		}
		return monochrome;
	}
	
	public int[] getValues() {
		return values;
	}
	
	public int length() {
		return values.length;
	}
	
	/**
	 * not supported, always returns null
	 */
	
	public Color nearestColor(Color color) {
		return null;
	}
	
	/**
	 * nearest pixel does not make sense, always returns 0
	 */
	
	public int nearestPixel(Color color) {
		return 0;
	}
	
	public void setValues(int [] newValue) {
		this.values = newValue;
	}
	
}
