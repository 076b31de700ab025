/*
 * Describes the display's single configuration to AWT. The device is fixed at construction, the
 * color model comes from the default toolkit for any transparency asked, both transforms are new
 * identity transforms, and the bounds are the display's.
 */
package java.awt;

import com.ibm.oti.awt.Util;
import com.ibm.oti.awt.image.BufferedImageHandler;

import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;

/**
 * The one configuration of the display: the toolkit's color model, no transform.
 */
class GraphicsConfigurationImpl extends GraphicsConfiguration {
GraphicsDevice device;

GraphicsConfigurationImpl(GraphicsDevice device) {
	this.device = device;
}

public GraphicsDevice getDevice() {
	return device;
}

/**
 * An off-screen image of this configuration.
 */
public BufferedImage createCompatibleImage(int width, int height) {
	return BufferedImageHandler.createImage(this, width, height);
}

public ColorModel getColorModel() {
	return Toolkit.getDefaultToolkit().getColorModel();
}

/**
 * Transparency is ignored, so every request gets the toolkit's one model.
 */
public ColorModel getColorModel(int transparency) {
	return getColorModel();
}

/**
 * A new identity transform on each call, so a caller that changes the returned transform leaves
 * later results unaffected.
 */
public AffineTransform getDefaultTransform() {
	return new AffineTransform();
}

public AffineTransform getNormalizingTransform() {
	return new AffineTransform();
}

public Rectangle getBounds() {
	return Util.getDisplay().getBounds();
}
}
