package java.awt;

import com.ibm.oti.awt.metal.graphics.FontPeer;

import java.io.IOException;
import java.io.ObjectInputStream;

class FontMetricsImpl extends FontMetrics {
	/**
	 * All metrics are transient. They are re-read from the peer on construction and after
	 * deserialization.
	 */
	transient int[] widths;

	transient int ascent, descent, leading, height, maxAdvance;

	protected FontMetricsImpl(Font font) {
		super(font);
		initialize();
	}

	public static FontMetricsImpl createFromFont(Font font) {
		return new FontMetricsImpl(font);
	}

	/**
	 * Return the width of the specified character.
	 * 
	 * @param ch
	 *            the character to measure
	 * @return the character width
	 */
	public int charWidth(char ch) {
		// Characters below 256 come from the cached table. Any other character is measured through
		// the peer on every call.
		if (ch < 256 && ch >= 0) 
		{
			return getWidths()[ch];
		} 
		else 
		{
			return getFont().getPeer().stringWidth(String.valueOf(ch));
		}
	}

	/**
	 * Returns unscaled ascent of this font.
	 * 
	 * @return Number of units above the baseline for the given Font.
	 */
	public int getAscent() {
		return ascent;
	}

	/**
	 * Returns unscaled descent of this font.
	 * 
	 * @return Number of units below the baseline for the given Font.
	 */
	public int getDescent() {
		return descent;
	}

	/**
	 * Returns unscaled standard height of a line of text for this font.
	 * 
	 * @return int
	 */		
	public int getHeight() {
		return height;
	}

	/**
	 * Returns unscaled leading of this font.
	 * 
	 * @return Number of units between the descent of one line and the ascent of
	 *         the next.
	 */
	public int getLeading() {
		return leading;
	}

	/**
	 * Returns the unscaled maximum advance of this font.
	 * 
	 * @return int
	 */
	public int getMaxAdvance() {
		return maxAdvance;
	}

	/**
	 * Returns the unscaled widths of the first 256 chars in the Font.
	 * 
	 * @return An array of int corresponding to the unadjusted widths of the
	 *         first 256 chars of this Font.
	 */
	public synchronized int[] getWidths() {
		if (widths != null) {
			return widths;
		} else {
			// Entries below 32 stay at zero width. Entries 32 to 255 are measured one at a time
			// through the peer on the first call.
			widths = new int[256];
			// The creation of the array and the initialization
			// should be synchronized so that an entire array is
			// returned
			for (int i = 0; i < 31; i++) {
				widths[i] = 0;
			}
			for (int i = 32; i < 256; i++) {
				widths[i] = getFont().getPeer().stringWidth(String.valueOf((char) i));
			}
			return widths;
		}
	}

	/**
	 * Compare for equality
	 */
	public boolean equals(Object obj)
	// Compares this object to the specified object
	{
		// same object means equals - speed up
		if (obj == this) {
			return true;
		}

		// not same class means not equals
		if (!(obj instanceof FontMetricsImpl)) {
			return false;
		}

		FontMetricsImpl fm = (FontMetricsImpl) obj;
		// Two metrics objects are equal when their fonts are equal, which matches hashCode.
		return getFont().equals(fm.getFont());
	}

	public int hashCode()
	// Calculate a hash code based on the receiver's font
	{
		return getFont().hashCode();
	}

	void initialize() 
	{
		FontPeer peer = getFont().getPeer();
		this.ascent = peer.getAscent();
		this.descent = peer.getDescent();
		this.leading = peer.getLeading();
		// FontMetrics.getHeight() adds leading, ascent and descent. Those three must therefore be
		// set before this call.
		this.height = super.getHeight();
		this.maxAdvance = super.getMaxAdvance();
	}

	private void readObject(ObjectInputStream stream) throws IOException,
			ClassNotFoundException {
		stream.defaultReadObject();
		// Restores the transient metrics that default reading leaves unset. The width table is
		// rebuilt lazily.
		initialize();
	}

	/**
	 * Get width of the specified string in the receiver's font.
	 */
	public int stringWidth(String str) {
		if (str == null) {
			throw new NullPointerException();
		}
		// An empty string measures 0 without asking the peer. A null string throws.
		if ("".equals(str)) {
			return 0;
		}
		int width = getFont().getPeer().stringWidth(str);
		return width;
	}
}
