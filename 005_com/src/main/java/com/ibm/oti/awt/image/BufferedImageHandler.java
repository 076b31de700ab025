package com.ibm.oti.awt.image;

import java.awt.GraphicsConfiguration;
import java.awt.image.BufferedImage;

/**
 * This class allows for the isolation of the BufferedImage class and any later 
 * BufferedImage based classes.
 **/
public class BufferedImageHandler {
	/**
	 * Must be set through setImageFactory before createImage or createIImageImpl is called, since
	 * both use it directly.
	 */
	private static IImageFactory gImageFactory;
/**
 * Checks on the availability of the BufferedImage class.
 */
static {
	// A missing BufferedImage class is only printed, not rethrown, so loading this class still
	// succeeds.
	try {
		Class.forName("java.awt.image.BufferedImage");
	} catch (ClassNotFoundException anException) {
		anException.printStackTrace();
	}
}	
/**
 * When BufferedImage support is available, a factory should be registered that
 * has implementations for this class.
 * @param imageFactory
 */
public static void setImageFactory(IImageFactory imageFactory) {
	gImageFactory = imageFactory;
}

/**
 * Returns an <code>Image</code> object for a buffered image object with
 * specified width and height.
 * @param graphicsConfig
 * @param width
 * @param height
 */
public static BufferedImage createImage(
	GraphicsConfiguration graphicsConfig,
	int width, int height) {
	return gImageFactory.createImage(graphicsConfig, width, height);
}

public static IImageImpl createIImageImpl(Object image) {
	return gImageFactory.createIImageImpl(image);
}

}
