package com.ibm.oti.awt;

import com.ibm.oti.awt.image.IImageImpl;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.GraphicsConfiguration;

/**
 *	 This class implements a handler for graphic items.
 */

public class GraphicsHandler {

 // factory that creates and disposes of graphic objects
private static IGraphicsFactory gGraphicsFactory;

/**
 * Set the class used to create and dispose of graphic objects.
 */

public static void setGraphicsFactory(IGraphicsFactory graphicsFactory)
{
	// Only one factory is held; every create and dispose call below goes to whichever factory was
	// set last.
	gGraphicsFactory = graphicsFactory;
}
		
/**
 * Create a Graphics object for the particular GUI component.
 */

public static Graphics createGraphics(Component component)
{
	// gGraphicsFactory starts null, so any call here before setGraphicsFactory throws
	// NullPointerException.
	return gGraphicsFactory.createGraphics(component);
}

public static Graphics createGraphics(Component component, IImageImpl image)
{
	return gGraphicsFactory.createGraphics(component, image);
}

public static Graphics createGraphics(GraphicsConfiguration gc, IImageImpl image)
{
	return gGraphicsFactory.createGraphics(gc, image);
}

/**
 * Dispose a Graphics object.
 */
public static void disposeGraphics(Object graphics)
{
	gGraphicsFactory.disposeGraphics(graphics);
}

}
