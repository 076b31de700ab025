/*
 * Wraps a native image handle kept in fData. Each constructor from a handle rejects -1 and 0,
 * reads the size and depth, and registers an ImageReference in gReferenceCache and with the
 * ResourceManager as type 22. Each factory first calls disposeUnreferencedInstances, which frees
 * the handles of images already garbage collected. Native calls on a handle run under the image's
 * fLock, and freeing takes gReferenceCache before fLock, so a handle is not freed in the middle of
 * a call.
 */
package javax.microedition.lcdui;

import com.ibm.ive.midp.FastVector;
import com.ibm.oti.multimidlet.ResourceManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * MIDP Image implementation over a native image handle.
 */
public class Image {
	/**
	 * fData.fHandle is set to 0 once the image is disposed.
	 */
	ImageData fData = new ImageData();
	Object fLock = new Object();

	/**
	 * Holds a weak reference for every registered image. It is the outer lock: paths that free
	 * handles take it before an image's fLock.
	 */
	static FastVector gReferenceCache = new FastVector();
	/**
	 * Bytes held by the registered images, as estimated by their references.
	 */
	static int gMemoryEstimate;

	/**
	 * disposeUnreferencedInstances does nothing while fewer than this many references are cached.
	 */
	static final int IMAGE_REFERENCE_COUNT_THRESHOLD = 32;

	/** Bytes starting every PNG file. */
	private static final byte[] PNG_SIGNATURE = {(byte)0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'};

	/**
	 * The subclass fills fData itself.
	 */
	Image() {
	}

	private Image(int handle, boolean mutable) {
		// -1 means the native side ran out of memory; 0 means creation or decoding failed.
		if (handle == -1)
			throw new OutOfMemoryError();
		if (handle == 0)
			throw new IllegalArgumentException();
		fData.fHandle = handle;
		fData.fWidth = getWidthImpl(handle);
		fData.fHeight = getHeightImpl(handle);
		fData.fDepth = getDepth(handle);
		fData.fMutable = mutable;
		// Registering last lets the reference copy the handle that was just stored.
		register();
	}

	public static Image createImage(int width, int height) {
		if (width <= 0 || height <= 0)
			throw new IllegalArgumentException();
		disposeUnreferencedInstances();
		return new Image(createImageImpl(width, height), true);
	}

	public static Image createImage(Image source) {
		// An immutable image cannot change, so the same object is returned; a mutable one is
		// copied whole into a new immutable image.
		if (!source.isMutable())
			return source;
		// transform 0 leaves the region as it is
		return createImage(source, 0, 0, source.getWidth(), source.getHeight(), 0);
	}

	public static Image createImage(String name) throws IOException {
		if (name == null)
			throw new NullPointerException();
		// Resolved like Class.getResourceAsStream, so a name without a leading "/" is taken
		// relative to this package.
		InputStream stream = Image.class.getResourceAsStream(name);
		if (stream == null)
			throw new IOException(name);
		try {
			return createImage(stream);
		} finally {
			stream.close();
		}
	}

	public static Image createImage(byte[] imageData, int imageOffset, int imageLength) {
		// For a 10-byte array, offset 4 with length 6 passes and length 7 throws.
		if (imageOffset < 0 || imageLength < 0 || imageOffset + imageLength > imageData.length)
			throw new ArrayIndexOutOfBoundsException();
		disposeUnreferencedInstances();
		// Data starting with the PNG signature goes to CustomPNGDecoder, anything else to the
		// platform decoder.
		ImageDecoder decoder = isPNG(imageData, imageOffset, imageLength) ? new CustomPNGDecoder() : new PlatformDecoder();
		return new Image(decoder.decodeImage(imageData, imageOffset, imageLength, false), false);
	}

	public static Image createImage(Image image, int x, int y, int width, int height, int transform) {
		if (width <= 0 || height <= 0)
			throw new IllegalArgumentException();
		// The region must lie inside the source: for a 100 pixel wide source, x 60 with width 50
		// ends at 110 and throws.
		if (x < 0 || y < 0 || x + width > image.getWidth() || y + height > image.getHeight())
			throw new IllegalArgumentException();
		if (transform < 0 || transform > 7)
			throw new IllegalArgumentException();
		disposeUnreferencedInstances();
		int handle;
		// The source's lock keeps its handle from being freed during the copy.
		synchronized (image.fLock) {
			handle = createRegionImpl(image.fData.fHandle, x, y, width, height, transform);
		}
		return new Image(handle, false);
	}

	public static Image createImage(InputStream stream) throws IOException {
		if (stream == null)
			throw new NullPointerException();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int count;
		// The whole stream is read into memory in 1024-byte chunks before decoding.
		while ((count = stream.read(buffer)) != -1)
			bytes.write(buffer, 0, count);
		byte[] data = bytes.toByteArray();
		try {
			return createImage(data, 0, data.length);
		} catch (IllegalArgumentException e) {
			// Data that cannot be decoded ends in a handle of 0 and so an
			// IllegalArgumentException, which is reported as an IOException.
			throw new IOException();
		}
	}

	public static Image createRGBImage(int[] rgb, int width, int height, boolean processAlpha) {
		if (rgb == null)
			throw new NullPointerException();
		if (width <= 0 || height <= 0)
			throw new IllegalArgumentException();
		// For example, a 10 by 10 image needs at least 100 ints.
		if (width * height > rgb.length)
			throw new ArrayIndexOutOfBoundsException();
		disposeUnreferencedInstances();
		return new Image(createRGBImageImpl(rgb, width, height, processAlpha), false);
	}

	public Graphics getGraphics() {
		if (!fData.fMutable)
			throw new IllegalStateException();
		return new GraphicsThreadsafe(this);
	}

	public int getWidth() {
		return _getWidth();
	}

	int _getWidth() {
		return fData.fWidth;
	}

	public int getHeight() {
		return _getHeight();
	}

	int _getHeight() {
		return fData.fHeight;
	}

	public boolean isMutable() {
		return fData.fMutable;
	}

	public void getRGB(int[] rgbData, int offset, int scanlength, int x, int y, int width, int height) {
		if (rgbData == null)
			throw new NullPointerException();
		if (x < 0 || y < 0 || x + width > fData.fWidth || y + height > fData.fHeight)
			throw new IllegalArgumentException();
		// The bounds are checked before an empty region returns without reading.
		if (width <= 0 || height <= 0)
			return;
		// A negative scanlength walks rows upward, so only its size must cover the width.
		if ((scanlength < 0 ? -scanlength : scanlength) < width)
			throw new IllegalArgumentException();
		int first = offset;
		// For offset 200, scanlength -20 and height 5, last is 120, so after the swap the rows
		// span 120 to 200 and 200 + width must fit in rgbData.
		int last = offset + (height - 1) * scanlength;
		if (first > last) {
			first = last;
			last = offset;
		}
		if (first < 0 || last + width > rgbData.length)
			throw new ArrayIndexOutOfBoundsException();
		synchronized (fLock) {
			getRGBImpl(fData.fHandle, rgbData, offset, scanlength, x, y, width, height);
		}
	}

	/**
	 * Answers true if graphics draws onto this image.
	 */
	boolean hasSameDestination(Graphics graphics) {
		return graphics.fImage == this;
	}

	private static boolean isPNG(byte[] data, int offset, int length) {
		// Data shorter than the 8-byte signature cannot be a PNG.
		if (length < PNG_SIGNATURE.length)
			return false;
		for (int i = 0; i < PNG_SIGNATURE.length; i++)
			if (data[offset + i] != PNG_SIGNATURE[i])
				return false;
		return true;
	}

	/**
	 * Unregisters this image and frees its handle.
	 */
	void dispose() {
		synchronized (gReferenceCache) {
			for (int index = 0; index < gReferenceCache.size(); ++index) {
				ImageReference reference = (ImageReference)gReferenceCache.elementAt(index);
				// The reference is found by identity and only the first match is removed.
				if (reference.get() == this) {
					gReferenceCache.removeElementAt(index);
					gMemoryEstimate -= reference.fMemoryEstimate;
					synchronized (fLock) {
						dispose(reference, false);
						// Clearing the handle under fLock makes any later native call see no
						// image.
						fData.fHandle = 0;
					}
					break;
				}
			}
		}
	}

	/**
	 * Frees the handles of every registered image.
	 */
	static void disposeAll() {
		synchronized (gReferenceCache) {
			int index = gReferenceCache.size();
			// Walking from the end keeps removals from shifting entries not yet visited.
			while (--index >= 0) {
				ImageReference reference = (ImageReference)gReferenceCache.elementAt(index);
				gReferenceCache.removeElementAt(index);
				gMemoryEstimate -= reference.fMemoryEstimate;
				dispose(reference, false);
				// The image may already be collected; only a live one gets its handle cleared.
				Image image = (Image)reference.get();
				if (image != null)
					image.fData.fHandle = 0;
			}
		}
	}

	/**
	 * Frees the handles of collected images.
	 */
	static void disposeUnreferencedInstances() {
		if (gReferenceCache.size() < IMAGE_REFERENCE_COUNT_THRESHOLD)
			return;
		// Collecting first clears the weak references of images no longer reachable, so the loop
		// below can free them.
		System.gc();
		synchronized (gReferenceCache) {
			int index = gReferenceCache.size();
			while (--index >= 0) {
				ImageReference reference = (ImageReference)gReferenceCache.elementAt(index);
				if (reference.get() == null) {
					gReferenceCache.removeElementAt(index);
					gMemoryEstimate -= reference.fMemoryEstimate;
					// The handle is freed through the reference's own copy, as the image itself is
					// gone.
					dispose(reference, false);
				}
			}
		}
	}

	/**
	 * forceFree is true when the call comes from the resource manager itself, so the resource is
	 * not freed back to it a second time.
	 */
	static void dispose(ImageReference reference, boolean forceFree) {
		// A forceFree call skips telling the manager, which already dropped the resource.
		if (!forceFree)
			ResourceManager.getInstance().freeResource(reference, 22);
		// A zero handle is skipped, so freeing the same reference twice has no effect.
		if (reference.fHandle != 0) {
			disposeImpl(reference.fHandle);
			reference.fHandle = 0;
		}
	}

	void register() {
		synchronized (gReferenceCache) {
			// The reference keeps its own copy of the handle so it can still be freed after the
			// image is collected.
			ImageReference reference = new ImageReference(this, fData.fHandle);
			ResourceManager.getInstance().registerResource(reference, 22);
			gReferenceCache.addElement(reference);
			gMemoryEstimate += reference.fMemoryEstimate;
		}
	}

	native int getDepth(int handle);

	static native int createImageImpl(int width, int height);

	static native int createRegionImpl(int handle, int x, int y, int width, int height, int transform);

	static native int createRGBImageImpl(int[] rgb, int width, int height, boolean processAlpha);

	static native int getWidthImpl(int handle);

	static native int getHeightImpl(int handle);

	static native void getRGBImpl(int handle, int[] rgbData, int offset, int scanlength, int x, int y, int width, int height);

	static native void disposeImpl(int handle);
}
