package java.awt;

import com.ibm.oti.awt.metal.widgets.ContainerPeer;
import com.ibm.oti.awt.metal.widgets.LabelPeer;

/**
 * The Label class allows the application to display a single line of text on
 * the Graphics instance of a container.
 * 
 * @see Component#paint(java.awt.Graphics)
 */

public class Label extends Component {
	/**
	 * Fixed so that serialized Label objects stay readable; changing it breaks deserialization of
	 * previously saved instances.
	 */
	static final long serialVersionUID = 3094126758329070636L;

	String text;

	int alignment;

	/**
	 * Label alignment constant - Align label contents to the left of display
	 */
	public static final int LEFT = 0;

	/**
	 * Label alignment constant - Align label contents to the center of display
	 */
	public static final int CENTER = 1;

	/**
	 * Label alignment constant - Align label contents to the right of display
	 */
	public static final int RIGHT = 2;


	/**
	 * Create a Label with left justified text.
	 */
	public Label() {
		this(""); //$NON-NLS-1$
	}

	/**
	 * Create a Label with left justified text of the given value.
	 * 
	 * @param text
	 *            The label's text.
	 */
	public Label(String text) {
		this(text, LEFT);
	}

	/**
	 * Create a Label with the specified alignment and text.
	 * 
	 * @param text
	 * 	The label's text
	 * @param alignment
	 *	The label's alignment
	 */
	public Label(String text, int alignment) {
		this.text = text;
		// Only LEFT, CENTER and RIGHT are accepted. The text may be null.
		switch (alignment) {
			case LEFT:
			case CENTER:
			case RIGHT:
				break;
			default:
				throw new IllegalArgumentException ();
		}
		this.alignment = alignment;
	}


	/**
	 * @see Component#addNotify
	 */
	void _addNotify() {
		// Returns early if a peer already exists, so repeated calls do not create a second peer.
		if (peer != null) {
			return;
		}
		// The native parent must be a Container whose peer is a ContainerPeer.
		ContainerPeer parentPeer = (ContainerPeer)getNativeParent().peer;
		LabelPeer labelPeer = new LabelPeer(parentPeer);
		peer = labelPeer;
		// The peer receives an empty string for null text, while getText still returns null.
		labelPeer.setText(text == null ? "" : text);
		labelPeer.setAlignment(alignment);
		// The peer is created and configured before the superclass part of addNotify runs.
		super._addNotify();
	}

	/**
	 * Tests the label is a lightweight component.
	 * 
	 * @return false (this component is not lightweight)
	 * @see java.awt.Label
	 */
	public boolean isLightweight() {
		return false;
	}

	/**
	 * Tests if this component handles its rendering to the full extent of its
	 * bounding rectangle, thus ensuring that there is no part of lower
	 * objects within its rectangle. Labels always render to the extent of
	 * their bounding rectangle.
	 * 
	 * @return true (this component is opaque)
	 * @see java.awt.Component#paint(java.awt.Graphics)
	 */
	public boolean isOpaque() {
		return true;
	}

	/**
	 * Returns the int constant that represents the Label's current
	 * alignment. The alignment can be one of LEFT, CENTER or RIGHT.
	 * 
	 * @return This Label's current alignment.
	 */
	public int getAlignment() {
		return alignment;
	}

	/**
	 * Set the horizontal alignment of the text on the Label.
	 * 
	 * @param alignment
	 *            one of LEFT, CENTER, or RIGHT
	 */
	public void setAlignment(int alignment) {
		switch (alignment) {
			case LEFT:
			case CENTER:
			case RIGHT:
				break;
			default:
				throw new IllegalArgumentException();
		}
		// An unchanged alignment skips the peer update.
		if (this.alignment == alignment) {
			return;
		}
		this.alignment = alignment;

		if (peer != null) {
			LabelPeer labelPeer = (LabelPeer)peer;
			labelPeer.setAlignment(alignment);
		}
	}


	/**
	 * Returns the text String that this label displays.
	 * 
	 * @return This label's text
	 */
	public String getText() {
		return text;
	}

	/**
	 * Set this Label's text to the String value provided.
	 * 
	 * @param text
	 *            The label's text.
	 */
	public void setText(String text) {
		// This is an identity comparison, so an equal but distinct string still updates the peer
		// and invalidates the label.
		if (this.text == text) {
			return ;
		}
		this.text = text;

		if (peer != null) {
			LabelPeer labelPeer = (LabelPeer)peer;
			labelPeer.setText(text == null ? "" : text);
		}
		// Marks the label for relayout only when it is currently valid.
		if (isValid()) {
			invalidate();
		}
	}

	/**
	 * Answers a String containing a description of variable values of this
	 * Label.
	 * 
	 * @return a String representation of this Label
	 */
	protected String paramString() {
		return super.paramString() + ",text=" + getText() + //$NON-NLS-1$
				",alignment=" + getAlignment(); //$NON-NLS-1$
	}
	
	String classNonlocalizedName() {
		return "label"; //$NON-NLS-1$
	}
}
