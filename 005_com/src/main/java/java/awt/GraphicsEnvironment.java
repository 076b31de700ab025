/*
 * Hands out one shared GraphicsEnvironment, built as a GraphicsEnvironmentImpl on the first call
 * to getLocalGraphicsEnvironment; subclasses supply font names, screen devices and graphics for
 * buffered images.
 */
package java.awt;

import java.awt.image.BufferedImage;
import java.util.Locale;

public abstract class GraphicsEnvironment {
	static GraphicsEnvironment localGraphicsEnv;
	static Class graphicsEnvironmentClass;

public static GraphicsEnvironment getLocalGraphicsEnvironment() {
	Class theClass = graphicsEnvironmentClass;
	if (theClass == null) {
		try  {
			theClass = Class.forName ("java.awt.GraphicsEnvironment"); //$NON-NLS-1$
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError (e.getMessage());
		}
		graphicsEnvironmentClass = theClass;
	}
	// Locking on the GraphicsEnvironment class object makes the null check and the creation one
	// step, so concurrent first calls share a single instance.
	synchronized (theClass) {
		if (localGraphicsEnv == null) {
			localGraphicsEnv = new GraphicsEnvironmentImpl();
		}
		return localGraphicsEnv;
	}
}

protected GraphicsEnvironment () {
	super();
}

public abstract Graphics2D createGraphics (BufferedImage image);

public abstract String [] getAvailableFontFamilyNames ();

public abstract String [] getAvailableFontFamilyNames (Locale locale);

public abstract GraphicsDevice getDefaultScreenDevice ();

public abstract GraphicsDevice [] getScreenDevices ();
}
