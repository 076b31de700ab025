package java.awt;

import com.ibm.oti.awt.GraphicsHandler;
import com.ibm.oti.awt.Util;
import com.ibm.oti.awt.image.AbstractImageConsumer;
import com.ibm.oti.awt.image.AbstractImageProducer;
import com.ibm.oti.awt.image.BufferedImageHandler;
import com.ibm.oti.awt.image.ByteArrayImageProducer;
import com.ibm.oti.awt.image.FileImageProducer;
import com.ibm.oti.awt.image.IImageImpl;
import com.ibm.oti.awt.image.NativeImageConsumer;
import com.ibm.oti.awt.image.OffScreenImageProducer;
import com.ibm.oti.awt.image.SimpleImageConsumer;
import com.ibm.oti.awt.image.URLImageProducer;
import com.ibm.oti.awt.metal.image.ImagePeer;

import java.awt.image.ColorModel;
import java.awt.image.ImageObserver;
import java.awt.image.ImageProducer;
import java.net.URL;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The native peer is created lazily: the first request for the size or the peer starts production
 * from fProducer into a consumer.
 */
class ImageImpl extends Image implements IImageImpl {
	ImageProducer fProducer;

	AbstractImageConsumer fConsumer;

	/**
	 * Holds observers waiting for the peer or a property. Each is notified by notifyObservers and
	 * dropped once it returns false.
	 */
	Vector fObservers = new Vector();

	Component fComponent;

	GraphicsConfiguration fGraphicsConfiguration;

	ColorModel fColorModel;

	ImagePeer tImagePeer;
	
	int fImageCompletionStatus;

	ImageImpl() {
		setImageCompletionStatus(0);
	}

	/**
	 * Creates a new Image from the specified byte array.
	 * 
	 * @param buffer byte buffer
	 * @param start start offset into buffer
	 * @param end length of data within buffer
	 */
	public ImageImpl(byte[] buffer, int start, int end) {
		this();
		fProducer = new ByteArrayImageProducer(buffer, start, end);
	}

	/**
	 * Creates a new Image from the specified URL.
	 * 
	 * @param url The url from which to obtain an Image
	 */
	public ImageImpl(URL url) {
		this();
		fProducer = new URLImageProducer(url);
	}

	/**
	 * Creates a new Image from the specified filename.
	 * 
	 * @param filename The filename from which to obtain an Image
	 */
	public ImageImpl(String filename) {
		this();
		fProducer = new FileImageProducer(filename);
	}

	/**
	 * Creates a new Image from the specified ImageProducer.
	 * 
	 * @param producer The ImageProducer from which to create new Image
	 */
	public ImageImpl(ImageProducer producer) {
		this();
		fProducer = producer;
	}

	/**
	 * Creates a new off-screen Image with the specified Component, width, and height.
	 * 
	 * @param component The Componenet to use as the screen
	 * @param width The width of the image
	 * @param height The height of the image
	 */
	public ImageImpl(Component component, int width, int height) {
		this();
		fComponent = component;
		// Off-screen images pass themselves to their producer. Only these images, and those built
		// from a GraphicsConfiguration, can return a Graphics.
		fProducer = new OffScreenImageProducer(this, component, null, width,
				height);
	}

	/**
	 * Creates a new off-screen Image with the specified GraphicsConfiguration,
	 * width, and height.
	 * 
	 * @param graphicsConfiguration The GraphicsConfiguration to use as the
	 *            screen
	 * @param width The width of the image
	 * @param height The height of the image
	 */
	public ImageImpl(GraphicsConfiguration graphicsConfiguration, int width,
			int height) {
		this();
		fGraphicsConfiguration = graphicsConfiguration;
		// graphicsConfiguration must not be null, because its color model is read here.
		fProducer = new OffScreenImageProducer(this, null, fGraphicsConfiguration.getColorModel(), width,
				height);
	}

	/**
	 * Answer the width of the image, if known, or -1 otherwise. If the width is
	 * not yet known, answering -1 and later providing the ImageObserver with
	 * notification is supported.
	 * 
	 * @param observer the observer to be notified when the width becomes
	 *            available
	 * @return an int representing the Image's width
	 */
	public int getWidth(ImageObserver observer) {
		// Returns -1 while no peer exists; the observer has been recorded and will be notified
		// later.
		ImagePeer imagePeer = getImagePeer(observer);
		if (imagePeer == null)
			return -1;
		Rectangle peerBounds = imagePeer.getBounds();
		return peerBounds.width;
	}

	/**
	 * Answer the height of the image, if known, or -1 otherwise. If the height
	 * is not yet known, answering -1 and later providing the ImageObserver with
	 * notification is supported.
	 * 
	 * @param observer the observer to be notified when the height becomes
	 *            available
	 * @return an int representing the Image's height
	 */
	public int getHeight(ImageObserver observer) {
		ImagePeer imagePeer = getImagePeer(observer);
		if (imagePeer == null)
			return -1;
		Rectangle peerBounds = imagePeer.getBounds();
		return peerBounds.height;
	}

	/**
	 * Answer the ImageProducer object used for producing the image.
	 * 
	 * @return the ImageProducer
	 */
	public ImageProducer getSource() {
		return fProducer;
	}

	/**
	 * Answers the component associated with the image.
	 * 
	 * @return the component, or null if the image is not associated with a
	 *         component.
	 */
	public Component getComponent() {
		return fComponent;
	}

	/**
	 * Create a graphics context which will full or partially paint a rectangle
	 * of this image.
	 * 
	 * @return a graphics context
	 */
	public Graphics getGraphics() {
		// An IllegalArgumentException from createGraphics yields null. The IllegalAccessError for
		// non-off-screen images is an Error, so this catch does not intercept it.
		try {
			if (fComponent != null) {
				return GraphicsHandler.createGraphics(fComponent, this);
			} else if (fGraphicsConfiguration != null) {
				return GraphicsHandler.createGraphics(fGraphicsConfiguration, this);
			} else {
				throw new IllegalAccessError("getGraphics() only valid for images created with createImage(w, h)");
			}
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	/**
	 * returns the property specified by name.
	 * 
	 * @param name the name of the property
	 * @param observer the imageObserver for watching the image.
	 */
	public Object getProperty(String name, ImageObserver observer) {
		Object item;
		if (fConsumer != null) {
			Hashtable properties = fConsumer.getProperties();
			// A key that is present with a null value means the property is not yet known, so the
			// observer is registered once. A key missing from a delivered table yields
			// UndefinedProperty.
			if ((properties != null) && properties.containsKey(name)) {
				item = properties.get(name);
				if ((item == null) && (observer != null) && (!fObservers.contains(observer))) {
					fObservers.addElement(observer);
				}
				return item;
			}
			if (properties != null) {
				return Image.UndefinedProperty;
			}
		}
		// No consumer yet, or production has not delivered the table: the properties are not yet
		// known, so the observer is registered once to be told when they are, and null is returned.
		if ((observer != null) && (!fObservers.contains(observer))) {
			fObservers.addElement(observer);
		}
		return null;
	}

	/**
	 * Flushes the image on the event queue instead of the finalizer thread.
	 */
	protected void finalize() throws Throwable {
		// Disposal runs on the event queue thread. flush() leaves off-screen images alone, so
		// _flush(false) follows to release those as well.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				flush();
				_flush(false);
			}
		});
	}

	/**
	 * Flushes the resources being used by this Image object.
	 */
	public void flush() {
		_flush(true);
	}

	/**
	 * Flush the image. When checkForNonFlushables is set, off-screen images
	 * are left untouched.
	 */
	synchronized void _flush(boolean checkForNonFlushables) {

		// An explicit flush keeps off-screen images; only finalization releases them.
		if (checkForNonFlushables && fProducer instanceof OffScreenImageProducer) {
			return;
		}

		// Dispose the peer, reset the status and detach the consumer, then drop the consumer and
		// observers, so the next getImagePeer starts production afresh with a new consumer.
		disposeImage();
		setImageCompletionStatus(0);

		if (fProducer != null && fConsumer != null) {
			fProducer.removeConsumer(fConsumer);
		}

		fConsumer = null;
		fObservers = new Vector();
	}

	/**
	 * Answer the ImagePeer associated with the image.
	 * 
	 * @return the ImagePeer associated with the image
	 */
	public ImagePeer getImagePeer() {
		return getImagePeer(null);
	}

	/**
	 * Answer the ImagePeer associated with the image and associate the observer
	 * with image in case further notification is required.
	 * 
	 * @param imageObserver the ImageObserver to associate with the image should it
	 *            be delayed
	 * @return the ImagePeer associated with the image
	 */
	public ImagePeer getImagePeer(ImageObserver imageObserver) {
		// Production starts only while there is no peer, and the contains check keeps each
		// observer listed once. The result may still be null, so callers handle null, as getWidth
		// and getHeight do.
		if (tImagePeer == null) {
			if ((imageObserver != null) && (!fObservers.contains(imageObserver))) {
				fObservers.addElement(imageObserver);
			}
			produceConsumer();
		}
		return tImagePeer;
	}

	AbstractImageConsumer createConsumer(IImageImpl image) {
		// A SimpleImageConsumer is tied to an AbstractImageProducer; any other producer gets a
		// NativeImageConsumer.
		if (this.fProducer instanceof AbstractImageProducer) {
			return new SimpleImageConsumer(image,
					(AbstractImageProducer) fProducer);
		}
		return new NativeImageConsumer(image);
	}

	void produceConsumer() {
		// The consumer is created once and reused, but startProduction runs on every call made
		// while the peer is null.
		if (fConsumer == null) {
			IImageImpl impl = BufferedImageHandler.createIImageImpl(this);
			fConsumer = createConsumer(impl);
		}
		fProducer.startProduction(fConsumer);
	}

	/**
	 * Answer the platform peer currently associated with the image without
	 * producing it if it is null.
	 * 
	 * @return the platform specific native peer, or null
	 */
	public ImagePeer getPrimitiveImagePeer() {
		return tImagePeer;
	}

	/**
	 * Set the ImagePeer of the image, disposing the previous one.
	 * 
	 * @param imagePeer a platform specific ImagePeer
	 * @param imageSize the size of the data held by this image
	 */
	public void setImagePeer(ImagePeer imagePeer, int imageSize) {
		// The previous peer is disposed before the new one is recorded and its size is registered.
		disposeImage();
		Util.imageAllocated(imagePeer, imageSize);
		tImagePeer = imagePeer;
	}
	
	/**
	 * Answer the image completion status which indicates the status of the image
	 * and if it is in a valid state.
	 * 
	 * @return the current image completion status
	 */
	public int getImageCompletionStatus() {
		return fImageCompletionStatus;
	}

	/**
	 * Set the image completion status for the image.
	 * 
	 * @param completionStatus the int representing new completion statues for 
	 * the image.
	 */
	public void setImageCompletionStatus(int completionStatus) {
		this.fImageCompletionStatus = completionStatus;
	}	
	
	/**
	 * Dispose the image as any graphics associated with its peer and dispose the
	 * actual peer.
	 */
	public void disposeImage() {
		// The null check sits outside the lock, so an image with no peer returns without
		// synchronizing.
		if (tImagePeer == null)
			return;
		synchronized (this) {
			if (tImagePeer == null)
				return;
			GraphicsHandler.disposeGraphics(this);
			Util.imageDisposed(tImagePeer);
			fColorModel = null;
			tImagePeer.dispose();
			tImagePeer = null;
		}
	}

	public void notifyObservers(int infoflags, int x, int y, int width,
			int height) {
		// Iterates backward so that removing an observer during the loop does not skip the next
		// one.
		for (int index = fObservers.size() - 1; index >= 0; index--) {
			ImageObserver obs = (ImageObserver) fObservers
					.elementAt(index);
			boolean keepNotifing = obs.imageUpdate(this, infoflags, x, y,
					width, height);
			if (!keepNotifing) {
				fObservers.removeElement(obs);
			}
		}
	}	
}
