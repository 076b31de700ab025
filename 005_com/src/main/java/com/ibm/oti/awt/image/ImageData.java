package com.ibm.oti.awt.image;

import com.ibm.oti.awt.metal.image.ImagePeer;

/**
 * Holds one int per pixel in a row-major buffer of width*height entries, whatever the depth.
 */
public final class ImageData {
private int width;
private int height;
private int depth;
private int scanlinePad;
private int bytesPerLine;
private byte []data;
private byte []alphaData;
private int alpha;
private int type;
private int x, y;
private int[] buffer;
/**
 * Constructs a new instance of this class with the given width,
 * height and depth.
 *
 * @param width the width of the image data
 * @param height the height of the image data
 * @param depth the depth of the image data
 */
ImageData(int width, int height, int depth) {
	 init (width, height, depth);
}
/**
 * Discover if we need to resize the buffer
 * @param w The width of the image being handled
 * @param h The height of the image being handled
 * @param d The depth of the image being handled
 */
public void resizeTo(int w, int h, int d) {
    // Reinitializes only when width, height or depth changes, so repeated setPixels calls for one
    // image share the buffer.
    if (buffer == null	|| depth != d || height != h || width != w)
	init(w, h, d);
}
/**
 * Allocates and initializes the fields of this class. buffer, depth, height and width are set 
 * @param w The width of the image being handled
 * @param h The height of the image being handled
 * @param d The depth of the image being handled
 */
private void init(int w, int h, int d) {

    // reallocate only when the buffer is too small or more than twice too large
    if (buffer == null || buffer.length < w * h || buffer.length / 2 > w * h)
        buffer = new int[w * h];
    
    // The fields are updated even when the buffer is kept, and a kept buffer keeps its old
    // contents. For 100x100, a 15000-int buffer is kept and a 25000-int one is replaced.
    depth  = d;
    height = h;
    width  = w;
}
public void setPixels(int x, int y, int width, int height, int imDepth, int[] newBytes, int offset, int scansize) {
	int		 n, m;

	for (n = 0; n < height; n++)
	{
		int ndx1 = n * scansize + offset;
		// Source rows advance by scansize from offset, and destination rows by this image's width.
		// For example, x=2, y=1 and width 10 start at index 12. The region must lie inside
		// width*height.
		int ndx2 = (y + n) * this.width + x;
		for (m=0;  m < width; m++)
		{
		    // convertDepth only reports a depth mismatch on stderr and returns the value
		    // unchanged.
		    int colValue = convertDepth(newBytes[ndx1], imDepth);
		    buffer[ndx2] = colValue;
		    ndx1 += 1;
		    ndx2 += 1;
		}
	}	
}
public void setPixels(int x, int y, int width, int height, int imDepth, byte[] newBytes, int offset, int scansize) {
	int		 n, m;

	for (n = 0; n < height; n++)
	{
		int ndx1 = n * scansize + offset;
		int ndx2 = (y + n) * this.width + x;
		for (m=0;  m < width; m++)
		{
		    int colValue = convertDepth(newBytes[ndx1], imDepth);
		    buffer[ndx2] = colValue;
		    ndx1 += 1;
		    ndx2 += 1;
		}
	}	
}	
private int convertDepth(int pixel, int colourDepth) {
	if (colourDepth != depth) {
		System.err.println("Pixel conversion required from " + colourDepth + " to " + depth);
	}
	return pixel;
}
public byte[] getLinearByteBuffer() {
	// At depth 8 or less only the low byte of each pixel is kept. Deeper images go through
	// ImagePeer.expandRGB into width*height*4 bytes. The returned array is reused by later calls.
	if (depth <= 8) {
		if (data == null || data.length != height * width) {
			data = new byte[height * width];
		}
		for (int i = 0; i < height * width; i++) {
		    data[i] = (byte)(buffer[i] & 0xFF);
		}
	} else {
		if (data == null || data.length != height * width * 4) {
			data = new byte[height * width * 4];
		}
		data = ImagePeer.expandRGB(buffer, height * width, data, false);
	}
	return data;
}
}
