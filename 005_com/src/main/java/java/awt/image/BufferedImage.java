package java.awt.image;

import com.ibm.oti.awt.GraphicsHandler;
import com.ibm.oti.awt.Util;
import com.ibm.oti.awt.image.AbstractImageConsumer;
import com.ibm.oti.awt.image.AbstractImageProducer;
import com.ibm.oti.awt.image.BufferedImageHandler;
import com.ibm.oti.awt.image.IImageImpl;
import com.ibm.oti.awt.image.NativeImageConsumer;
import com.ibm.oti.awt.image.OffScreenImageProducer;
import com.ibm.oti.awt.image.SimpleImageConsumer;
import com.ibm.oti.awt.metal.image.ImagePeer;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.Image;
import java.awt.Rectangle;
import java.util.Hashtable;
import java.util.Set;
import java.util.Vector;

/**
 * A BufferedImage is a image with an accessible buffer of image data
 */
public class BufferedImage extends Image {
	/**
	 * The native peer is created lazily: asking for it starts production when none exists. flush
	 * drops the peer, so the next access reproduces it.
	 */
	ImageProducer fProducer;

	AbstractImageConsumer fConsumer;

	Vector fObservers = new Vector();

	IImageImpl fImageWrapper;

	Component fComponent;

	GraphicsConfiguration fGraphicsConfiguration;

	ColorModel fColorModel;

	ImagePeer tImagePeer;

	int fImageCompletionStatus;

	static {
		// This registers the factory once, at class initialization, so the handler can create
		// these images and their wrappers.
		BufferedImageHandler.setImageFactory(new BufferedImageFactory());
	}

	BufferedImage() {
		// Zero is the status both at construction and after a flush.
		setImageCompletionStatus(0);
	}

	BufferedImage(GraphicsConfiguration graphicsConfiguration, int width,
			int height) {
		this();

		this.fGraphicsConfiguration = graphicsConfiguration;

		// Images built this way are kept by flush() and released only through finalization.
		this.fProducer = new OffScreenImageProducer(getImageWrapper(), null,
				fGraphicsConfiguration.getColorModel(), width, height);
	}

	void setImageCompletionStatus(int imageCompletionStatus) {
		this.fImageCompletionStatus = imageCompletionStatus;
	}

	int getImageCompletionStatus() {
		return fImageCompletionStatus;
	}

	/**
	 * The pixels of this image are specified as a packed integer with 8 bits of
	 * red, 8 bits of green and 8 bits of blue
	 */
	public final static int TYPE_INT_RGB = 1;

	/**
	 * The pixels of this image are specified as a packed integer with 8 bits of
	 * alpha, 8 bits of red, 8 bits of green, and 8 bits of blue. The color
	 * doesn't have pre-multiplied alpha
	 */
	public final static int TYPE_INT_ARGB = 2;

	/**
	 * The pixels of this image are specified as a packed integer with 8 bits of
	 * alpha, 8 bits of red, 8 bits of green, and 8 bits of blue. The color
	 * components in the data are pre-multiplied by the alpha component
	 */
	public final static int TYPE_INT_ARGB_PRE = 3;

	/**
	 * The pixels of this image are specified as a packed integer with 8 bits of
	 * blue, 8 bits of green and 8 bits of red
	 */
	public final static int TYPE_INT_BGR = 4;

	/**
	 * The pixels of this image are specified as a packed integer with 5 bits of
	 * red, 6 bits of green and 5 bits of blue
	 */
	public final static int TYPE_USHORT_565_RGB = 8;

	/**
	 * The pixels of this image are specified as a packed integer with 5 bits of
	 * red, 5 bits of green and 5 bits of blue
	 */
	public final static int TYPE_USHORT_555_RGB = 9;

	/**
	 * The pixels of this image are specified as 1-bit binary color index values
	 */
	public final static int TYPE_BYTE_BINARY = 12;

	/**
	 * The pixels of this image are specified as 8-bit color index values
	 */
	public final static int TYPE_BYTE_INDEXED = 13;

	/**
	 * The BufferedImage.TYPE_CUSTOM type indicates a custom user-defined data
	 * layout and ColorModel for BufferedImage's created from Rasters
	 */
	public final static int TYPE_CUSTOM = 0;

	/**
	 * Returns an integer identifying the internal format and color model of the
	 * BufferedImage
	 */
	public int getType() {

		// The type is read from the masks. For example, 0xFF0000/0xFF00/0xFF with premultiplied
		// alpha gives TYPE_INT_ARGB_PRE. A null model, an indexed model or any other masks give
		// TYPE_CUSTOM.
		if (getColorModel() instanceof DirectColorModel) {
			DirectColorModel dcm = (DirectColorModel) getColorModel();

			// RGB/ARGB/ARGBPre
			if ((dcm.redMask == 0xFF0000) && (dcm.greenMask == 0xFF00)
					&& (dcm.blueMask == 0xFF)) {
				if (dcm.hasAlpha()) {
					if (dcm.isAlphaPremultiplied()) {
						return TYPE_INT_ARGB_PRE;
					} else {
						return TYPE_INT_ARGB;
					}
				} else {
					return TYPE_INT_RGB;
				}
			}

			// BGR
			if ((dcm.blueMask == 0xFF0000) && (dcm.greenMask == 0xFF00)
					&& (dcm.redMask == 0xFF)) {
				return TYPE_INT_BGR;
			}

			// USHORT 565 RGB
			if ((dcm.redMask == 0xF800) && (dcm.greenMask == 0x7E0)
					&& (dcm.blueMask == 0x1F)) {
				return TYPE_USHORT_565_RGB;
			}

			// USHORT 555 RGB
			if ((dcm.redMask == 0x7C00) && (dcm.greenMask == 0x3E0)
					&& (dcm.blueMask == 0x1F)) {
				return TYPE_USHORT_555_RGB;
			}
		} else if (getColorModel() instanceof IndexColorModel) {
			// indexed color models are reported as TYPE_CUSTOM
		}

		return TYPE_CUSTOM;
	}

	/**
	 * Returns the ColorModel associated with the BufferedImage
	 */
	public ColorModel getColorModel() {
		// This may start production of the image.
		ImagePeer imagePeer = getImagePeer();
		if (imagePeer != null)
			return imagePeer.getColorModel();
		return null;
	}

	/**
	 * Returns the integer pixel value for the integer X and Y coordinates
	 */
	public int getRGB(int x, int y) {
		ImagePeer imagePeer = getImagePeer();

		if (imagePeer == null) {
			return -1;
		}

		int rawPixel[] = new int[1];

		// copy raw pixel
		imagePeer.getPixels(x, y, 1, rawPixel);

		// The raw pixel comes straight from the peer; it is not converted through the color model.
		return rawPixel[0];
	}

	/**
	 * Returns an array of integer pixels in the default RGB color model and
	 * default SampleModel into primitive storage based on the specified
	 * ColorModel
	 */
	public int[] getRGB(int startX, int startY, int width, int height,
			int rgbArray[], int offset, int scansize) {
		ImagePeer imagePeer = getImagePeer();

		if (imagePeer == null) {
			return null;
		}

		// create array if null
		if (rgbArray == null) {
			rgbArray = new int[offset
					+ (height > 0 ? (height - 1) * scansize + width : 0)];
		}

		for (int y = startY; y < (startY + height); y++) {
			for (int x = startX; x < (startX + width); x++) {
				int pixel = getRGB(x, y);
				// Index = offset + row * scansize + column. With offset 0 and scansize 10, pixel
				// (startX+2, startY+1) lands at 12.
				rgbArray[offset + (y - startY) * scansize + (x - startX)] = pixel;
			}
		}

		return rgbArray;
	}

	/**
	 * Sets a pixel at x and y to a new color RGB value
	 */
	public void setRGB(int x, int y, int rgb) {
		ImagePeer imagePeer = getImagePeer();

		if (imagePeer == null) {
			return;
		}

		imagePeer.setRGB(x, y, rgb);
	}

	/**
	 * Sets array of integer pixels in the default RGB color model and default
	 * SampleModel into primitive storage based on the specified ColorModel
	 */
	public void setRGB(int startX, int startY, int width, int height,
			int rgbArray[], int offset, int scansize) {

		ImagePeer imagePeer = getImagePeer();

		if (imagePeer == null) {
			return;
		}

		// copy raw pixel
		for (int y = startY; y < (startY + height); y++) {
			for (int x = startX; x < (startX + width); x++) {
				// This uses the same array layout as the bulk getRGB.
				int pixel = rgbArray[offset + (y - startY) * scansize
						+ (x - startX)];
				setRGB(x, y, pixel);
			}
		}
	}

	/**
	 * Returns the width of the image
	 */
	public int getWidth() {
		return getWidth(null);
	}

	/**
	 * Returns the height of the image
	 */
	public int getHeight() {
		return getHeight(null);
	}

	/**
	 * Returns the width of the image
	 */
	@Override
	public int getWidth(ImageObserver imageObserver) {
		// An observer passed here is registered only when the peer has to be produced. The result
		// is -1 while no peer exists.
		ImagePeer imagePeer = getImagePeer(imageObserver);

		if (imagePeer == null) {
			return -1;
		}

		Rectangle peerBounds = imagePeer.getBounds();
		return peerBounds.width;
	}

	/**
	 * Returns the height of the image
	 */
	@Override
	public int getHeight(ImageObserver imageObserver) {
		ImagePeer imagePeer = getImagePeer(imageObserver);

		if (imagePeer == null) {
			return -1;
		}

		Rectangle peerBounds = imagePeer.getBounds();
		return peerBounds.height;
	}

	/**
	 * Returns the object used to produce the pixels for the image
	 */
	@Override
	public ImageProducer getSource() {
		return fProducer;
	}

	/**
	 * Returns the object associated with the property
	 */
	public Object getProperty(String propertyName, ImageObserver imageObserver) {
		if (fConsumer != null) {
			Hashtable properties = fConsumer.getProperties();

			if ((properties != null) && properties.containsKey(propertyName)) {
				Object value = properties.get(propertyName);

				// add observer if null
				if ((value == null) && (imageObserver != null)) {
					if (!fObservers.contains(imageObserver)) {
						fObservers.addElement(imageObserver);
					}
				}

				return value;
			}

		}

		// Returned when there is no consumer or the key is absent.
		return Image.UndefinedProperty;
	}

	/**
	 * Returns the object associated with the property
	 */
	public Object getProperty(String property) {
		return getProperty(property, null);
	}

	/**
	 * Disposes and flushes the native resources
	 */
	@Override
	protected void finalize() throws Throwable {
		// invoke flush later
		EventQueue.invokeLater(new Runnable() {
			// This runs on the event thread. flush() skips off-screen images, so _flush(false)
			// follows to release those as well.
			public void run() {
				// flush
				flush();
				_flush(false);
			}
		});
	}

	/**
	 * Flushes all native resources for the image and invalidates all state
	 */
	public void flush() {
		_flush(true);
	}

	/**
	 * Flushes all native resources for the image and invalidates all state
	 */
	synchronized void _flush(boolean checkForNonFlushables) {
		// do not flush if using OffScreenImageProducer
		if (checkForNonFlushables
				&& (fProducer instanceof OffScreenImageProducer)) {
			// Only finalization passes false, so an ordinary flush keeps off-screen images.
			return;
		}

		// The peer is released before the consumer is detached. Observers are replaced so earlier
		// registrations get no updates from later production.
		disposeImage();
		setImageCompletionStatus(0);

		if ((fProducer != null) && (fConsumer != null)) {
			fProducer.removeConsumer(fConsumer);
		}

		fConsumer = null;
		fObservers = new Vector();
	}

	/**
	 * Creates a graphics context for drawing to an off-screen Image
	 */
	public Graphics getGraphics() {
		return createGraphics();
	}

	IImageImpl getImageWrapper() {
		// The wrapper is created once and cached. disposeImage locks on this same object.
		if (fImageWrapper == null) {
			fImageWrapper = BufferedImageHandler.createIImageImpl(this);
		}

		return fImageWrapper;
	}

	/**
	 * Creates a graphics context for drawing to an off-screen Image
	 */
	public Graphics2D createGraphics() {
		try {
			// A component takes precedence over a configuration. Failing graphics creation yields
			// null; having neither source throws IllegalAccessError.
			if (fComponent != null) {
				return (Graphics2D) GraphicsHandler.createGraphics(fComponent,
						getImageWrapper());
			} else if (fGraphicsConfiguration != null) {
				return (Graphics2D) GraphicsHandler.createGraphics(
						fGraphicsConfiguration, getImageWrapper());
			} else {
				throw new IllegalAccessError(
						"getGraphics() only valid for images created with createImage(w, h)"); //$NON-NLS-1$
			}
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	/**
	 * Returns a subimage of this image.
	 */
	public BufferedImage getSubimage(int x, int y, int w, int h) {
		// x + w may equal the width but not exceed it: with width 100 and x 90, w 10 passes and w
		// 11 throws. With no peer the width is -1, so every request throws.
		if ((x < 0) || (y < 0) || (w < 0) || (h < 0)) {
			throw new RasterFormatException(""); //$NON-NLS-1$
		}

		if (((x + w) > getWidth()) || ((y + h) > getHeight())) {
			throw new RasterFormatException(""); //$NON-NLS-1$
		}

		return new SharedSubimage(this, x, y, w, h);
	}

	@Override
	public String toString() {
		String infoString = ""; //$NON-NLS-1$
		infoString += super.toString();
		infoString += ": type = " + getType(); //$NON-NLS-1$
		infoString += " " + getColorModel(); //$NON-NLS-1$
		infoString += " " + getSource(); //$NON-NLS-1$

		return infoString;
	}

	/**
	 * Returns an array of property names with valid values
	 */
	public String[] getPropertyNames() {
		if (fConsumer != null) {
			Hashtable properties = fConsumer.getProperties();

			if (properties != null) {
				Set keys = properties.keySet();

				if (keys.size() > 0) {
					// When there are no properties, the result is null rather than an empty array.
					return (String[]) keys.toArray(new String[keys.size()]);
				}
			}
		}

		return null;
	}

	ImagePeer getImagePeer() {
		return getImagePeer(null);
	}

	ImagePeer getImagePeer(ImageObserver imageObserver) {
		// This returns whatever production left in the field, which callers must still check for
		// null.
		if (tImagePeer == null) {
			// add imageObserver if new
			if (imageObserver != null) {
				if (!fObservers.contains(imageObserver)) {
					fObservers.addElement(imageObserver);
				}
			}

			// reproduce the image
			produceConsumer();
		}

		return tImagePeer;
	}

	AbstractImageConsumer createConsumer(IImageImpl iImage) {
		// The producer's type decides which consumer is created.
		if (fProducer instanceof AbstractImageProducer) {
			return new SimpleImageConsumer(iImage,
					(AbstractImageProducer) fProducer);
		}

		return new NativeImageConsumer(iImage);
	}

	ImagePeer getPrimitiveImagePeer() {
		return tImagePeer;
	}

	void setImagePeer(ImagePeer imagePeer, int size) {
		// must be done before bitmap is changed
		disposeImage();

		// The old peer's accounting is released in disposeImage before the new size is recorded.
		Util.imageAllocated(imagePeer, size);

		tImagePeer = imagePeer;
	}

	Component getComponent() {
		return fComponent;
	}

	void disposeImage() {
		// nothing to dispose
		if (tImagePeer == null) {
			return;
		}

		if (fImageWrapper != null) {
			// Holding the wrapper lock keeps graphics disposal and bitmap release together for
			// other code locking the wrapper.
			synchronized (fImageWrapper) {
				if (tImagePeer == null)
					return;
				// dispose the image graphics
				GraphicsHandler.disposeGraphics(fImageWrapper);

				// dispose the bitmap
				doDispose();
			}
		} else {
			doDispose();
		}
	}

	// disposes the bitmap
	void doDispose() {
		// notify memory system image is being disposed
		Util.imageDisposed(tImagePeer);

		// This expects a non-null peer and leaves none behind.
		fColorModel = null;

		// release the native image
		tImagePeer.dispose();
		tImagePeer = null;
	}

	void notifyObservers(int infoflags, int x, int y, int width, int height) {
		// Iterating backwards means removing an observer does not skip the next one.
		for (int i = fObservers.size() - 1; i >= 0; i--) {
			ImageObserver observer = (ImageObserver) fObservers.elementAt(i);
			boolean keepNotifing = observer.imageUpdate(this, infoflags, x, y,
					width, height);

			if (!keepNotifing) {
				fObservers.removeElement(observer);
			}
		}
	}

	void produceConsumer() {
		// The consumer is created once and reused, but production restarts on every call.
		if (fConsumer == null) {
			IImageImpl iImage = getImageWrapper();
			fConsumer = createConsumer(iImage);
		}

		fProducer.startProduction(fConsumer);
	}
}
