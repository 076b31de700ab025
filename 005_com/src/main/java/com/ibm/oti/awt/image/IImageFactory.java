/*
 * Factory interface; BufferedImageHandler forwards its static createImage and createIImageImpl
 * calls to the registered instance.
 */
package com.ibm.oti.awt.image;

import java.awt.GraphicsConfiguration;
import java.awt.image.BufferedImage;

public interface IImageFactory {

public BufferedImage createImage(
	GraphicsConfiguration graphicsConfig,
	int width, int height);
	
/**
 * SubimageProducer passes its source and destination BufferedImages here through
 * BufferedImageHandler.
 */
public IImageImpl createIImageImpl(Object image);

}
