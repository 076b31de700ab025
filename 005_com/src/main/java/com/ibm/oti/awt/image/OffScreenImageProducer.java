package com.ibm.oti.awt.image;

import com.ibm.oti.awt.metal.image.ImagePeer;

import java.awt.Color;
import java.awt.Component;
import java.awt.image.ColorModel;
import java.awt.image.IndexColorModel;

/**
 * Producer for an off-screen image whose peer is owned by the image implementation, not by this
 * producer.
 */
public class OffScreenImageProducer extends AbstractImageProducer {
	IImageImpl fIImageImpl;
	Component fComponent;
	ColorModel fColorModel;
	int fWidth;
	int fHeight;
	
	/**Creates new OffScreenImageProducer.
	 * @param iImageImpl
	 * @param component the Component on which this image is produced
	 * @param colorModel the color model
	 * @param width
	 * @param height
	 */
	public OffScreenImageProducer(IImageImpl iImageImpl, Component component, ColorModel colorModel, int width, int height) {
		fIImageImpl = iImageImpl;
		fComponent = component;
		fColorModel = colorModel;
		// Sizes below 1 are clamped to 1, so a 0x0 request builds a 1x1 peer.
		fWidth = Math.max(1, width);
		fHeight = Math.max(1, height);
		
		// Releases any earlier peer of the image before a new blank one is attached.
		fIImageImpl.disposeImage();
		
		constructImagePeer();
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.oti.awt.image.AbstractImageProducer#getColorModel(com.ibm.oti.awt.metal.image.ImagePeer)
	 */
	ColorModel getColorModel(ImagePeer peer) {
		return (fColorModel != null) ? fColorModel : super.getColorModel(peer);
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.oti.awt.image.AbstractImageProducer#getImagePeer()
	 */
	ImagePeer getImagePeer() {
		// Reuses the image's current peer, so production reflects what has been drawn into it. A
		// new peer is built only when none exists.
		ImagePeer peer = fIImageImpl.getPrimitiveImagePeer();
		if (peer == null) {
			peer = constructImagePeer();
		}
		return peer;
	}
	
	ImagePeer constructImagePeer() {
		ImagePeer peer = ImagePeer.createImmutableCopy(fWidth, fHeight);
		fIImageImpl.setImagePeer(peer, peer.getSize());
		fillBackground();
		fIImageImpl.setImageCompletionStatus(8);
		// Returns the peer as the image stores it, which is the one later fills and productions
		// read.
		return fIImageImpl.getPrimitiveImagePeer();
	}
	
	int getTransparentPixel() {
		if (fColorModel instanceof IndexColorModel) {
			return ((IndexColorModel) fColorModel).getTransparentPixel();
		}
		return -1;
	}
	
	void fillBackground() {
		// Without a component the background is black. A component with no background color leaves
		// the peer unfilled.
		Color color = (fComponent != null) ? fComponent.getBackground() : Color.black;
		if (color == null) {
			// no background color to fill with
			return;
		}
		ImagePeer imagePeer = fIImageImpl.getPrimitiveImagePeer();
		if (imagePeer == null) {
			// no peer to fill
			return;
		}
		imagePeer.fill(color.getRed(), color.getGreen(), color.getBlue(), color.getAlpha());
	}
	
	/**
	 * Only drops the reference, because the peer still belongs to the image.
	 */
	void disposeImage() {
		// don't dispose image as offscreen image is not done yet!
		tImagePeer = null;
	}
}
