package com.ibm.oti.awt.image;

import com.ibm.oti.awt.metal.image.ImagePeer;

/**
 * SimpleImageConsumer is an ImageConsumer that copies the image peer of its producer
 */
public class SimpleImageConsumer extends AbstractImageConsumer {

	AbstractImageProducer fProducer;
	
	public SimpleImageConsumer (IImageImpl imageImpl, AbstractImageProducer producer) {
		super(imageImpl);
		fProducer = producer;
	}

	/* (non-Javadoc)
	 * @see com.ibm.oti.awt.image.AbstractImageConsumer#createImagePeer()
	 */
	ImagePeer createImagePeer() {
		// Read during imageComplete while startProduction still holds the producer's peer. Outside
		// that window it is null.
		ImagePeer sourcePeer = fProducer.getPrimitiveImagePeer();
		ImagePeer imagePeer = ImagePeer.createMutableCopy(sourcePeer);
		return imagePeer;
	}
}
