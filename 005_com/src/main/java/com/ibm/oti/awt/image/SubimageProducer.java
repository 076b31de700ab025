package com.ibm.oti.awt.image;

import com.ibm.oti.awt.Util;
import com.ibm.oti.awt.metal.image.ImagePeer;

import java.awt.image.BufferedImage;

public class SubimageProducer extends AbstractImageProducer {
	BufferedImage fDestinationImage;
	IImageImpl fBBDestinationImage;
	BufferedImage fSourceImage;
	IImageImpl fBBSourceImage;
	int fX;
	int fY;
	int fWidth;
	int fHeight;

	/**Creates new SubimageProducer
	 * @param destinationImage destination image 
	 * @param sourceImage source image
	 * @param x initial x coord of the sub-image
	 * @param y initial y coord of the sub-image
	 * @param width the width of the sub-image
	 * @param height the height of the sub-image
	 */
	public SubimageProducer(BufferedImage destinationImage, BufferedImage sourceImage, int x, int y, int width, int height) {
		fDestinationImage = destinationImage;
		// Both images are wrapped through BufferedImageHandler, so a factory must be registered
		// before construction.
		fBBDestinationImage = BufferedImageHandler.createIImageImpl(fDestinationImage);
		fSourceImage = sourceImage;
		fBBSourceImage = BufferedImageHandler.createIImageImpl(fSourceImage);
		
		fX = x;// source x
		fY = y;// source y
		fWidth = width;// source width
		fHeight = height;// source height
	}

	/* (non-Javadoc)
	 * @see com.ibm.oti.awt.image.AbstractImageProducer#getImagePeer()
	 */
	ImagePeer getImagePeer() {
		// Returning null makes startProduction send IMAGEERROR to every registered consumer.
		Util.notImplementedYet("SubImageProducer", "getImagePeer()");
		return null;
	}
}
