package com.ibm.oti.awt;

import com.ibm.oti.awt.image.IImageImpl;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.GraphicsConfiguration;

/**
 *	 Factory for graphic contexts.
 */

public interface IGraphicsFactory {

/**
 * Create a Graphics object for the particular GUI component.
 */

public abstract Graphics createGraphics(Component component);
/**
 * Image variants: the target image is paired either with a component or with a
 * GraphicsConfiguration.
 */
public abstract Graphics createGraphics(Component component, IImageImpl image);
public abstract Graphics createGraphics(GraphicsConfiguration gc, IImageImpl image);

/**
 * Dispose a Graphics object.
 */
public abstract void disposeGraphics(Object graphics);

}
