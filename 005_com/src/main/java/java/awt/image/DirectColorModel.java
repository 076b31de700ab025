package java.awt.image;

import java.awt.color.ColorSpace;

/**
 * A color model whose pixels hold red, green, blue and (optionally) alpha in the bits of a mask
 * each, as 0xFF0000, 0xFF00, 0xFF for 24-bit RGB.
 */
public class DirectColorModel extends ColorModel {
	int redMask;
	int greenMask;
	int blueMask;
	int alphaMask;

	public DirectColorModel(int bits, int rmask, int gmask, int bmask) {
		this(bits, rmask, gmask, bmask, 0);
	}

	public DirectColorModel(int bits, int rmask, int gmask, int bmask, int amask) {
		super(bits, componentBits(rmask, gmask, bmask, amask), ColorSpace.getInstance(ColorSpace.CS_sRGB), amask != 0, false,
				amask != 0 ? TRANSLUCENT : OPAQUE, bits > 16 ? DataBuffer.TYPE_INT : bits > 8 ? DataBuffer.TYPE_USHORT : DataBuffer.TYPE_BYTE);
		redMask = rmask;
		greenMask = gmask;
		blueMask = bmask;
		alphaMask = amask;
	}

	static int[] componentBits(int rmask, int gmask, int bmask, int amask) {
		if (amask == 0)
			return new int[] { Integer.bitCount(rmask), Integer.bitCount(gmask), Integer.bitCount(bmask) };
		return new int[] { Integer.bitCount(rmask), Integer.bitCount(gmask), Integer.bitCount(bmask), Integer.bitCount(amask) };
	}

	/**
	 * The bits of pixel under mask, scaled to 0..255: 0x1F of a 5-bit mask gives 255.
	 */
	static int component(int pixel, int mask) {
		if (mask == 0)
			return 0;
		int shift = Integer.numberOfTrailingZeros(mask);
		int max = mask >>> shift;
		return (((pixel & mask) >>> shift) * 255) / max;
	}

	public final int getRed(int pixel) {
		return component(pixel, redMask);
	}

	public final int getGreen(int pixel) {
		return component(pixel, greenMask);
	}

	public final int getBlue(int pixel) {
		return component(pixel, blueMask);
	}

	public final int getAlpha(int pixel) {
		return alphaMask == 0 ? 255 : component(pixel, alphaMask);
	}
}
