package java.awt;

import com.ibm.oti.awt.metal.widgets.CanvasPeer;
import com.ibm.oti.awt.metal.widgets.ContainerPeer;

public class Canvas extends Component {

	static final long serialVersionUID = -2284879212465893870L;

	/**
	 * Constructs a new empty canvas.
	 */
	public Canvas() {
		super();
	}

	/**
	 * Constructs a new empty canvas.
	 */
	public Canvas(GraphicsConfiguration config) {
		this();
		// The configuration is stored after the no-argument constructor runs.
		graphicsConfiguration = config;
	}

	/**
	 * Hook a peer to the canvas for display.
	 */
	void _addNotify() {
		// An existing peer makes this a no-op, so only one widget is ever created.
		if (peer != null)
			return;
		peer = new CanvasPeer((ContainerPeer) getNativeParent().peer, 0);

		super._addNotify();
	}

	/**
	 * Answer whether the receiver can be painted or not.
	 *
	 * @return <code>true</code>
	 */
	boolean isPaintable() {
		return true;
	}

	/**
	 * Return the minimum size for the receiver.
	 *
	 * @return the canvas minimum dimensions (its current size)
	 */
	public Dimension getMinimumSize() {
		// The minimum is the current size, so a canvas that has not been sized yet reports 0x0.
		return getSize();
	}

	String classNonlocalizedName() {
		return "canvas"; //$NON-NLS-1$
	}

	/**
	 * Answers whether the receiver is a lightweight component.
	 *
	 * @return false.
	 */
	public boolean isLightweight() {
		return false; // it does need a PeerObject
	}

	/**
	 * Answers true if we are opaque.
	 *
	 * @return true.
	 */
	public boolean isOpaque() {
		return true;
	}

	/**
	 * Answers whether the receiver is <code>valid</code>.
	 *
	 * @return <code>true</code>.
	 */
	public boolean isValid() {
		// This always reports valid, whatever layout state it has.
		return true;
	}

	public void paint(Graphics g) {
		super.paint(g);
	}
}
