/*
 * Presents a single raster screen to AWT. screen is an anonymous GraphicsDevice made with the
 * environment, holding one GraphicsConfigurationImpl built on that device, and both device queries
 * answer that same object. Font family names come from Font.getFontList whatever locale is given.
 */
package java.awt;

import java.awt.image.BufferedImage;
import java.util.Locale;

/**
 * The local graphics environment: one screen, the display, with one configuration.
 */
class GraphicsEnvironmentImpl extends GraphicsEnvironment {
GraphicsDevice screen = new GraphicsDevice() {
	// Made once per device, so getConfigurations and getDefaultConfiguration hand back the same
	// instance.
	GraphicsConfiguration configuration = new GraphicsConfigurationImpl(this);

	public int getType() {
		return TYPE_RASTER_SCREEN;
	}

	public String getIDstring() {
		return "screen"; //$NON-NLS-1$
	}

	public GraphicsConfiguration[] getConfigurations() {
		return new GraphicsConfiguration[] { configuration };
	}

	public GraphicsConfiguration getDefaultConfiguration() {
		return configuration;
	}
};

public Graphics2D createGraphics(BufferedImage image) {
	return image.createGraphics();
}

public String[] getAvailableFontFamilyNames() {
	return Font.getFontList();
}

public String[] getAvailableFontFamilyNames(Locale locale) {
	return Font.getFontList();
}

public GraphicsDevice getDefaultScreenDevice() {
	return screen;
}

public GraphicsDevice[] getScreenDevices() {
	return new GraphicsDevice[] { screen };
}
}
