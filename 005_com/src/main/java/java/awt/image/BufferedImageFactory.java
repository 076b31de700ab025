/*
 * Supplies BufferedImages and adapts objects to IImageImpl so that other code can work with them.
 */
package java.awt.image;

import com.ibm.oti.awt.image.IImageFactory;
import com.ibm.oti.awt.image.IImageImpl;

import java.awt.GraphicsConfiguration;

/**
 * Factory class that produces BufferedImages.
 */
class BufferedImageFactory implements IImageFactory {
	public BufferedImage createImage(GraphicsConfiguration graphicsConfiguration, int width, int height) {
		return new BufferedImage(graphicsConfiguration, width, height);
	}

	/**
	 * An object that already is an IImageImpl is returned unchanged, a BufferedImage is wrapped,
	 * and anything else gives null.
	 */
	public IImageImpl createIImageImpl(Object image) {
		if (image instanceof IImageImpl)
			return (IImageImpl) image;
		else if (image instanceof BufferedImage)
			return new BufferedImageWrapper((BufferedImage) image);
		return null;
	}
}
