package java.awt;

/**
 * A <code>Graphics2D</code> represents advanced functionality over
 * <code>Graphics</code>, supporting the more common and advanced graphic
 * operations required for text and rendered graphics.
 * 
 */
public abstract class Graphics2D extends Graphics {
/**
 * This default construtor is provided so that subclasses will have access to
 * the parameterless constructor (not used).
 * 
 */
protected Graphics2D() {
	// Graphics2D adds no state of its own, so subclasses only need this constructor to chain
	// through to Graphics.
	super();
}

/**
 * @return a <code>GraphicsConfiguration</code> that represents the device
 *         that this graphics instance represents.
 * @see GraphicsConfiguration
 * @see GraphicsConfigTemplate
 */
public abstract GraphicsConfiguration getDeviceConfiguration();

/**
 * @param composite The composite to use for subsequent rendering operations
 */
public abstract void setComposite(Composite composite);

/**
 * Get the <code>Composite</code> for this <code>Graphics2D</code>.
 * @return the current composite for the graphics.
 */
public abstract Composite getComposite();

}
