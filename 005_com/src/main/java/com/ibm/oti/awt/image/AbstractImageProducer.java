package com.ibm.oti.awt.image;

import com.ibm.oti.awt.metal.image.ImagePeer;

import java.awt.Rectangle;
import java.awt.image.ColorModel;
import java.awt.image.ImageConsumer;
import java.awt.image.ImageProducer;
import java.util.Hashtable;
import java.util.Vector;

/**The base class for all the classes which generate images
 */
public abstract class AbstractImageProducer implements ImageProducer {
	/**
	 * Set only while startProduction runs, so consumers such as SimpleImageConsumer can read it
	 * from imageComplete. It is null again once startProduction returns.
	 */
	transient ImagePeer tImagePeer;
	Vector fConsumers = new Vector();
	
	/**Creates a new AbstractImageProducer.
	 */
	public AbstractImageProducer() {
	}

	/* (non-Javadoc)
	 * @see java.awt.image.ImageProducer#addConsumer(java.awt.image.ImageConsumer)
	 */
	public synchronized void addConsumer(ImageConsumer imageConsumer) {
		// Duplicate registrations are ignored, so each consumer gets the image once per run.
		if (isConsumer(imageConsumer)) {
			return;
		}
		fConsumers.addElement(imageConsumer);
	}

	/* (non-Javadoc)
	 * @see java.awt.image.ImageProducer#isConsumer(java.awt.image.ImageConsumer)
	 */
	public synchronized boolean isConsumer(ImageConsumer imageConsumer) {
		return fConsumers.contains(imageConsumer);
	}

	/* (non-Javadoc)
	 * @see java.awt.image.ImageProducer#removeConsumer(java.awt.image.ImageConsumer)
	 */
	public synchronized void removeConsumer(ImageConsumer imageConsumer) {
		fConsumers.removeElement(imageConsumer);
	}

	/* (non-Javadoc)
	 * @see java.awt.image.ImageProducer#requestTopDownLeftRightResend(java.awt.image.ImageConsumer)
	 */
	public void requestTopDownLeftRightResend(ImageConsumer imageConsumer) {
		// do nothing
	}

	/**Returns the Image Peer associated with this producer.
	 @return Image Peer associated with this producer.
	 */
	abstract ImagePeer getImagePeer();

	ImagePeer getPrimitiveImagePeer() {
		return tImagePeer;
	}
	
	/**Starts producing the image.
	 * @param imageConsumer the image consumer for which to produce the image
	 */
	public synchronized void startProduction(ImageConsumer imageConsumer) {
		addConsumer(imageConsumer);
		// A new peer is requested on every call, and the subclass decides how it is obtained.
		tImagePeer = getImagePeer();
		if (tImagePeer == null) {
			/* notify the consumers that we have an error and that they
			should not wait for pixels anymore */
			for (int i = 0; i < fConsumers.size(); i++) {
				ImageConsumer ic = (ImageConsumer) fConsumers.elementAt(i);
				ic.imageComplete(ImageConsumer.IMAGEERROR);
			}
			fConsumers.removeAllElements();
			return;
		} else {
			ColorModel colorModel = getColorModel(tImagePeer);
			Hashtable properties = new Hashtable();
			Rectangle peerBounds = tImagePeer.getBounds();
			Object pixels;
			// Depth 8 or less is sent as one byte per pixel, and deeper images as one int per
			// pixel. The same test picks the setPixels overload below. A 10x4 peer needs 40
			// elements either way.
			if (tImagePeer.getDepth() <= 8) {
				byte[] bpixels = new byte[peerBounds.width * peerBounds.height];
				tImagePeer.getPixels(peerBounds.x, peerBounds.y, bpixels.length, bpixels);
				pixels = bpixels;
			} else {
				int[] ipixels = new int[peerBounds.width * peerBounds.height];
				tImagePeer.getPixels(peerBounds.x, peerBounds.y, ipixels.length, ipixels);
				pixels = ipixels;
			}
			// Every consumer gets the same pixel array and the same empty properties table, in
			// this order: dimensions, properties, color model, hints, pixels, completion.
			for (int i = 0; i < fConsumers.size(); i++) {
				ImageConsumer ic = (ImageConsumer) fConsumers.elementAt(i);
				ic.setDimensions(peerBounds.width, peerBounds.height);
				ic.setProperties(properties);
				ic.setColorModel(colorModel);
				ic.setHints(ImageConsumer.SINGLEPASS | ImageConsumer.SINGLEFRAME);
				if (tImagePeer.getDepth() <= 8) {
					ic.setPixels(peerBounds.x, peerBounds.y, peerBounds.width, peerBounds.height, colorModel, (byte[]) pixels, 0, peerBounds.width);
				} else {
					ic.setPixels(peerBounds.x, peerBounds.y, peerBounds.width, peerBounds.height, colorModel, (int[]) pixels, 0, peerBounds.width);
				}
				ic.imageComplete(ImageConsumer.STATICIMAGEDONE);
			}
			// Runs only after all consumers have completed, because imageComplete may read the
			// peer through getPrimitiveImagePeer.
			disposeImage();
		}
		// Consumers are dropped after every run, success or error, so each must register again.
		fConsumers.removeAllElements();
	}
	
	ColorModel getColorModel(ImagePeer peer) {
		return peer.getColorModel();
	}
	
	void disposeImage() {
		tImagePeer.dispose();
		tImagePeer = null;
	}
}
