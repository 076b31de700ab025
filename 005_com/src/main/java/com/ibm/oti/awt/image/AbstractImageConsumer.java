package com.ibm.oti.awt.image;

import com.ibm.oti.awt.metal.image.ImagePeer;

import java.awt.Rectangle;
import java.awt.image.ColorModel;
import java.awt.image.ImageConsumer;
import java.awt.image.ImageObserver;
import java.util.Hashtable;

/**
 * Base consumer that records whether any pixels arrived. On completion it builds an image peer and
 * reports the result to the wrapped image through IImageImpl.
 */
public abstract class AbstractImageConsumer implements ImageConsumer {
	IImageImpl fImageImpl;
	boolean fPixelsReceived;
	Hashtable fProperties;

	/**Creates new AbstractImageConsumer.
	 * @param imageImpl is an IImageImpl interface which wraps that portion of the Image API that needs to be interfaced to the AbstractImageConsumer
	 * @see IImageImpl
	 */
	public AbstractImageConsumer(IImageImpl imageImpl) {
		fImageImpl = imageImpl;
		// Every consumer starts with no pixels received, the same state that imageComplete
		// restores.
		flush();
	}
	
	/** Notifies that all pixels for the image have been handled.
	 * Default implementation indicates that image is ready and flushes the consumer.
	 * @param status Should be ImageConsumer.IMAGEERROR or ImageConsumer.IMAGECOMPLETE 
	 * @see java.awt.image.ImageConsumer#imageComplete(int)
	 */
	public void imageComplete(int status) {
		// The status argument is not read. The outcome depends only on whether setPixels was
		// called and whether createImagePeer returned a peer.
		ImagePeer imagePeer = null;
		if (pixelsReceived()) {
			fImageImpl.setImageCompletionStatus(1);
			imagePeer = createImagePeer();
		}
		// A null peer, whether because no pixels arrived or because createImagePeer returned none,
		// reports ERROR|ABORT with an empty rectangle.
		if (imagePeer != null) {
			Rectangle bounds = imagePeer.getBounds();
			fImageImpl.setImagePeer(imagePeer, imagePeer.getSize());
			fImageImpl.setImageCompletionStatus(8);
			fImageImpl.notifyObservers(ImageObserver.ALLBITS, 0, 0, bounds.width, bounds.height);
		} else {
			fImageImpl.setImageCompletionStatus(4);
			fImageImpl.notifyObservers(ImageObserver.ERROR | ImageObserver.ABORT, 0, 0, 0, 0);
		}
		// Clears the pixels-received flag so the next production run starts over.
		flush();
	}
	
	/* (non-Javadoc)
	 * @see java.awt.image.ImageConsumer#getProperties()
	 */
	public Hashtable getProperties () {
		return fProperties;
	}
	
	/* (non-Javadoc)
	 * @see java.awt.image.ImageConsumer#setProperties(java.util.Hashtable)
	 */
	public void setProperties(Hashtable properties) {
		fProperties = properties;
		fImageImpl.notifyObservers(ImageObserver.PROPERTIES, 0, 0, 0, 0);
	}

	/* (non-Javadoc)
	 * @see java.awt.image.ImageConsumer#setColorModel(java.awt.image.ColorModel)
	 */
	public void setColorModel(ColorModel colorModel) {
		// do nothing
	}

	/* (non-Javadoc)
	 * @see java.awt.image.ImageConsumer#setDimensions(int, int)
	 */
	public void setDimensions(int width, int height) {
		fImageImpl.notifyObservers(ImageObserver.WIDTH | ImageObserver.HEIGHT, 0, 0, width, height);
	}

	/* (non-Javadoc)
	 * @see java.awt.image.ImageConsumer#setHints(int)
	 */
	public void setHints(int hintFlags) {
		// do nothing
	}

	/* (non-Javadoc)
	 * @see java.awt.image.ImageConsumer#setPixels(int, int, int, int, java.awt.image.ColorModel, int[], int, int)
	 */
	public void setPixels(int x, int y, int w, int h, ColorModel cm, int[] p, int off, int scan) {
		// Either setPixels overload sets the flag that imageComplete checks before trying to build
		// a peer.
		setPixelsReceived(true);
		fImageImpl.notifyObservers(ImageObserver.SOMEBITS, x, y, w, h);
	}

	/* (non-Javadoc)
	 * @see java.awt.image.ImageConsumer#setPixels(int, int, int, int, java.awt.image.ColorModel, byte[], int, int)
	 */
	public void setPixels(int x, int y, int w, int h, ColorModel cm, byte[] p, int off, int scan) {
		setPixelsReceived(true);
		fImageImpl.notifyObservers(ImageObserver.SOMEBITS, x, y, w, h);
	}
	
	/**
	 * Subclasses build the finished peer here. Returning null makes imageComplete report an error.
	 */
	abstract ImagePeer createImagePeer();

	/**Returns whether or not the pixels have been received.
	* @return a boolean value indicating whether or not the pixels have been received.
	*/
	boolean pixelsReceived() {
		return fPixelsReceived;
	}
	
	/**Informs the AbstractImageConsumer one way or the other, whether or not the pixels have been received.
	* @param pixelReceived is a boolean value indicating whether or not the pixels have been received.
	*/
	void setPixelsReceived(boolean pixelReceived) {
		fPixelsReceived = pixelReceived;
	}
	
	/**Flushes the AbstractImageConsumer.
	 * Default implementation is to indicate that pixels haven't been received
	 */
	void flush() {
		setPixelsReceived(false);
	}
}
