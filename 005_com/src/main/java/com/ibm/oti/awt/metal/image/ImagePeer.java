package com.ibm.oti.awt.metal.image;

import com.ibm.oti.awt.image.ImageData;
import com.ibm.oti.awt.metal.NativeObject;
import com.ibm.oti.awt.metal.graphics.GraphicsPeer;

import java.awt.Rectangle;
import java.awt.image.ColorModel;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * This class provides implementation of the java.awt.image.Image class'
 * platform dependant methods.
 */
public class ImagePeer extends NativeObject {

	/**
	 * Constructs the ImagePeer
	 */
	public ImagePeer(int aPeerHandle)
	{
		super(aPeerHandle);
	}

	/**
	 * Constructs an immutable image of the specified width and height.
	 */
	public static ImagePeer createImmutableCopy(int aWidth, int aHeight)
	{
		int returnValue;
		returnValue = nativeCreateImmutableCopy(aWidth, aHeight);

		// Unlike the byte, file and URL factories, any handle is wrapped here without a zero
		// check.
		return new ImagePeer(returnValue);
	}

	/**
	 * Returns the bounding rectangle of this image.
	 *
	 * @return  a <code>Rectangle</code> representing the
	 *          bounding rectangle of this image.
	 */
	public Rectangle getBounds() {
		return nativeGetBounds(fPeerHandle);
	}

	/**
	 * Gets the depth of the image
	 */
	public int getDepth()
	{
		return nativeGetDepth(fPeerHandle);
	}

	/**
	 * Disposes of the peer resources.
	 */
	private final native void nativeDispose(int aPeerHandle);

	/**
	 * Fills the receiver with the specified color.
	 *
	 * @param red     the red component of the fill color.
	 * @param green   the green component of the fill color.
	 * @param blue    the blue component of the fill color.
	 * @param alpha   the alpha component of the fill color.
	 */
	public void fill( int red, int green, int blue, int alpha )
	{
		nativeFill(fPeerHandle, red, green, blue, alpha);
	}

	/**
	 * Returns a GraphicsPeer instance that the caller may use to
	 * draw into the receiver.
	 *
	 * @return  a GraphicsPeer that draws to the receiver.
	 */
	public GraphicsPeer newGraphicsPeer() {
		int returnValue;
		returnValue = nativeNewGraphicsPeer(fPeerHandle);

		return new GraphicsPeer(returnValue);
	}

	/**
	 * Gets the pixels starting at the specified position.
	 *
	 * @param x            the x position of the first pixel.
	 * @param y            the y position of the first pixel.
	 * @param numPixels    the number of pixels to get.
	 * @param pixels       the buffer to copy pixels into.
	 */
	public void getPixels( int x, int y, int numPixels, int[] pixels )
	{
		nativeGetPixels(fPeerHandle, x, y, numPixels, pixels);
	}

	/**
	 * Gets the color model of this image.
	 *
	 * @return  the <code>ColorModel</code> of this image.
	 */
	public ColorModel getColorModel() {
		return nativeGetColorModel(fPeerHandle);
	}

	/**
	 * Returns the size of this Image.
	 *
	 * @return image size
	 */
	public int getSize() {
		return nativeGetSize(fPeerHandle);
	}

	/**
	 * Constructs a mutable image from the specified ImageData
	 * and ColorModel.
	 *
	 * @see ImageData
	 */
	public static ImagePeer createMutableCopy(ImageData imageData, ColorModel colorModel, int width, int height)
	{
		int returnValue;
		returnValue = nativeCreateMutableCopy(imageData,colorModel,width,height);

		return new ImagePeer(returnValue);
	}

	/**
	 * Constructs an image from the specified bytes.
	 */
	public static ImagePeer createMutableCopy(byte[] imageData)
	{
		int returnValue = nativeCreateMutableCopy(imageData);

		// A zero handle means the bytes could not be turned into an image, so callers get null
		// rather than a peer that wraps handle 0.
		if (returnValue == 0) {
			return null;
		}

		return new ImagePeer(returnValue);
	}

	/**
	 * Constructs an image from the specified ImagePeer.
	 */
	public static ImagePeer createMutableCopy(ImagePeer peer)
	{
		// A null source peer is passed to the native side as handle 0 rather than rejected here.
		int returnValue = nativeCreateMutableCopy(peer == null ? 0 : peer.fPeerHandle);

		return new ImagePeer(returnValue);
	}

	/**
	 * Constructs an image from the specified name of a byte array file containing image data
	 */
	public static ImagePeer createMutableCopy(String fileName)
	{
		File imageFile = new File(fileName);
		// The native side receives the path resolved against the current working directory, never
		// the relative name as given.
		int returnValue = nativeCreateMutableCopy(imageFile.getAbsolutePath());
		// As with the byte-array form, handle 0 means no image was created, and the caller gets
		// null.
		if (returnValue == 0) return null;
		return new ImagePeer(returnValue);
	}

	/**
	 * Constructs an image from the image data read from the specified URL
	 */
	public static ImagePeer createMutableCopy(URL url)
	{
		byte[] data;
		try {
			byte[] buf = new byte[1024];
			InputStream input = url.openStream();
			ByteArrayOutputStream bout = new ByteArrayOutputStream();
			try {
				// Copies the whole stream in 1024-byte reads until end of stream, so the native
				// decoder always receives the complete data in one array.
				for (;;) {
					int read = input.read(buf);
					if (read == -1) break;
					bout.write(buf, 0, read);
				}
			} finally {
				try {
					input.close();
				} catch (IOException ignored) {
				}
			}
			data = bout.toByteArray();
		} catch (IOException e) {
			// A read failure gives null, the same result as undecodable bytes, so callers need
			// only one failure check.
			return null;
		}
		// Delegates so that a zero handle from decoding also becomes null.
		return createMutableCopy(data);
	}

	/**
	 * Sets the specified pixel to the specified value.
	 *
	 * @param x the x position of the pixel.
	 * @param y the y position of the pixel.
	 * @param pixelValue the value to copy into.
	 */
	public void setRGB( int x, int y, int pixelValue )
	{
		nativeSetRGB(fPeerHandle, x, y, pixelValue);
	}

	/**
	 * Safe to call more than once, because handle 0 marks the peer as already disposed and skips
	 * the native call.
	 */
	public final void dispose()
	{
		if(fPeerHandle == 0) return;

		nativeDispose(fPeerHandle);
		fPeerHandle = 0;
	}

	/**
	 * Returns a new peer for the flipped region, wrapping whatever handle the native call returns
	 * without a zero check.
	 */
	public ImagePeer flip(boolean horizontal, boolean vertical, int x, int y, int w, int h)
	{
		int imagePeerHandle = nativeFlip(fPeerHandle, horizontal, vertical, x, y, w, h);

		return new ImagePeer(imagePeerHandle);
	}

	/**
	 * Gets the pixels starting at the specified position as bytes.
	 *
	 * @param startX      the x position of the first pixel.
	 * @param startY      the y position of the first pixel.
	 * @param numPixels   the number of pixels to get.
	 * @param bytesData   the buffer to copy pixels into.
	 */
	public void getPixels(int startX, int startY, int numPixels,
			byte[] bytesData) {
		nativeGetPixelsBytes(fPeerHandle, startX, startY, numPixels, bytesData);
	}

	// native methods
	private final native Rectangle nativeGetBounds(int peerHandle);

	private final native void nativeFill( int peerHandle, int red, int green, int blue, int alpha );

	private final native int nativeNewGraphicsPeer(int peerHandle);

	private final native void nativeGetPixels( int peerHandle, int x, int y, int numPixels, int[] rgbBuffer );

    	private final native ColorModel nativeGetColorModel( int peerHandle );

	private final native int nativeGetSize( int peerHandle );

	private final static native int nativeCreateMutableCopy(ImageData imageData, ColorModel pixels, int width, int height);

	private final static native int nativeCreateImmutableCopy( int width, int height);

	private final static native int nativeCreateMutableCopy( int peerHandle);

	private final static native int nativeCreateMutableCopy( byte[] imageData);

	private final static native int nativeCreateMutableCopy( String fileName);

	private final native int nativeFlip(int peerHandle, boolean horizontal, boolean vertical, int x, int y, int w, int h);

	private final native void nativeSetRGB( int peerHandle, int x, int y, int pixelValue );

	private final native void nativeGetPixelsBytes( int peerHandle, int x, int y, int numPixels, byte[] rgbBuffer );

	private final native int nativeGetDepth(int peerHandle);

	private static final native byte[] nativeExpandRGB(int[] rgbBuffer, int rgbBufferLength, byte[] destBuffer, boolean alphaFlag);

	/**
	 * Returns exactly the array the native call returns, which may or may not be destBuffer.
	 */
	public static byte[] expandRGB(int[] rgbBuffer, int rgbBufferLength, byte[] destBuffer, boolean alphaFlag) {
		byte[] bArray = (byte[]) null;
		bArray = nativeExpandRGB( rgbBuffer, rgbBufferLength, destBuffer, alphaFlag );
		return bArray;
	}
}
