package java.awt;

import com.ibm.oti.awt.Util;
import com.ibm.oti.awt.metal.graphics.ColorPeer;

import java.io.Serializable;

/**
 * An RGB color. Its native peer on the display is made when first drawn with, and disposed when
 * the color is finalized.
 */
public class Color implements Serializable {

public final static Color white = new Color(255, 255, 255);
public final static Color lightGray = new Color(192, 192, 192);
public final static Color gray = new Color(128, 128, 128);
public final static Color darkGray = new Color(64, 64, 64);
public final static Color black = new Color(0, 0, 0);
public final static Color red = new Color(255, 0, 0);
public final static Color pink = new Color(255, 175, 175);
public final static Color orange = new Color(255, 200, 0);
public final static Color yellow = new Color(255, 255, 0);
public final static Color green = new Color(0, 255, 0);
public final static Color magenta = new Color(255, 0, 255);
public final static Color cyan = new Color(0, 255, 255);
public final static Color blue = new Color(0, 0, 255);

/**
 * 0xFFRRGGBB.
 */
int value;

transient ColorPeer peer;

public Color(int red, int green, int blue) {
	this(((red & 0xFF) << 16) | ((green & 0xFF) << 8) | (blue & 0xFF));
}

/**
 * The color 0xRRGGBB; higher bits are ignored.
 */
public Color(int rgb) {
	value = 0xFF000000 | rgb;
}

public int getRed() {
	return (value >> 16) & 0xFF;
}

public int getGreen() {
	return (value >> 8) & 0xFF;
}

public int getBlue() {
	return value & 0xFF;
}

public int getAlpha() {
	return (value >> 24) & 0xFF;
}

/**
 * Each component at 7/10.
 */
public Color darker() {
	return new Color(getRed() * 7 / 10, getGreen() * 7 / 10, getBlue() * 7 / 10);
}

/**
 * Each component at 10/7, from at least 3 so that black brightens too.
 */
public Color brighter() {
	return new Color(Math.min(255, Math.max(getRed(), 3) * 10 / 7), Math.min(255, Math.max(getGreen(), 3) * 10 / 7),
			Math.min(255, Math.max(getBlue(), 3) * 10 / 7));
}

public int getRGB() {
	return value;
}

public boolean equals(Object object) {
	return object instanceof Color && ((Color) object).value == value;
}

public int hashCode() {
	return value;
}

public String toString() {
	return getClass().getName() + "[r=" + getRed() + ",g=" + getGreen() + ",b=" + getBlue() + "]"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
}

/*
 * Lazily creates the peer on the display
 */
ColorPeer getPeer() {
	if (peer == null)
		peer = new ColorPeer(Util.getDisplay(), getRed(), getGreen(), getBlue());
	return peer;
}

protected void finalize() throws Throwable {
	if (peer == null)
		return;
	// Disposal runs on the event queue, as for fonts.
	EventQueue.invokeLater(new Runnable() {
		public void run() {
			peer.dispose();
			peer = null;
		}
	});
}
}
