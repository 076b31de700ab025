package com.ibm.oti.awt.metal.graphics;

/**
 * Instances of this class describe colors.
 *
 * @see Color
 */
public final class RGB {
	
	int value;

/**
 * Constructs an instance of this class with the given
 * red, green and blue values.
 * <p>
 * Public API, applications use this class.
 * </p>
 */
public RGB(int red, int green, int blue) {
	// Packs the colour as 0xRRGGBB, e.g. (255, 128, 0) gives 0xFF8000. Each component should be in
	// 0..255, since none is masked.
	value = (red << 16) | (green << 8) | blue;
}

/**
 * Stores the packed value as given. Bits above 23 take part in equals but no getter reads them.
 */
public RGB(int color) {	value = color;}

public boolean equals(Object object) {
	if (object == this) return true;
	if (!(object instanceof RGB)) return false;
	RGB rgb = (RGB) object;
	if (value == rgb.value) return true;
	return false;
}

public int getBlue() { return value & 0xFF; }

public int getGreen() {	return (value >> 8) & 0xFF; }

public int getRed()	{ return (value >> 16) & 0xFF;}

/**
 * Returns the packed value, which keeps it consistent with equals.
 */
public int hashCode() { return value; }

public int intValue() { return value; }

}
