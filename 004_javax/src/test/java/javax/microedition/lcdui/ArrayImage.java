package javax.microedition.lcdui;

/**
 * A mutable image whose ARGB pixels sit in an array, so sprite code can be run without the native
 * image layer.
 */
public class ArrayImage extends Image {
	private final int[] fPixels;

	public ArrayImage(int width, int height, int[] pixels) {
		fData.fWidth = width;
		fData.fHeight = height;
		fData.fMutable = true;
		fPixels = pixels;
	}

	public void getRGB(int[] rgbData, int offset, int scanlength, int x, int y, int width, int height) {
		for (int row = 0; row < height; ++row) {
			System.arraycopy(fPixels, (y + row) * fData.fWidth + x, rgbData, offset + row * scanlength, width);
		}
	}
}
