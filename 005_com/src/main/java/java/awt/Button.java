package java.awt;

import com.ibm.oti.awt.metal.widgets.ContainerPeer;
import com.ibm.oti.awt.metal.widgets.PushButtonPeer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class Button extends Component {

	static final long serialVersionUID = -8774683716313001058L;

	/**
	 * Serialized data version of this class.
	 */
	private int buttonSerializedDataVersion;

	String label;

	String actionCommand;

	transient ActionListener actionListener;

	/**
	 * Constructs a new instance of this class, which is the push button object
	 * with no label.
	 * 
	 * @see Component#getMinimumSize
	 * @see Component#getPreferredSize
	 * @see LayoutManager
	 */
	public Button() {
		// A null label becomes the empty string, so label is never null after construction or
		// setLabel.
		this(null);
	}

	/**
	 * Constructs a new instance of this class, which is the push button object
	 * with the label parameter set as the text for the user to read.
	 * 
	 * @param string
	 *            the label for the new button.
	 * 
	 * @see Component#getMinimumSize
	 * @see Component#getPreferredSize
	 * @see LayoutManager
	 */
	public Button(String string) {
		if (string == null)
			string = ""; //$NON-NLS-1$
		label = string;
	}

	/**
	 * Creates the platform widget for this button and sets its label.
	 */
	void _addNotify() {
		// Repeated calls return here, so at most one widget is created.
		if (peer != null)
			return;
		// The native parent must be a Container whose peer is a ContainerPeer, or this cast
		// throws.
		PushButtonPeer widget = new PushButtonPeer((ContainerPeer) getNativeParent().peer);
		peer = widget;

		_setPeerLabel(label);
		super._addNotify();
	}

	String classNonlocalizedName() {
		return "button"; //$NON-NLS-1$
	}

	/**
	 * Returns the label of the button.
	 * 
	 * @return the button's label.
	 */
	public String getLabel() {
		return label;
	}

	/**
	 * Set the button's label.
	 * 
	 * @param string
	 *            the new label.
	 */
	public void setLabel(String string) {
		if (string == null)
			string = ""; //$NON-NLS-1$
		String oldLabel = label;
		label = string;
		// Without a peer only the field changes. _addNotify pushes the label once the widget
		// exists.
		if (peer == null)
			return;
		// oldLabel is non-null because both setters replace null with the empty string.
		if (!oldLabel.equals(label)) {
			_setPeerLabel(label);
		}
	}

	void _setPeerLabel(String label) {
		PushButtonPeer peer = (PushButtonPeer) this.peer;
		if (label == null)
			label = ""; //$NON-NLS-1$
		peer.setLabel(label);
	}

	/**
	 * Sets the command name for the action event fired by this button. By
	 * default this action command is set to match the label of the button.
	 */
	public void setActionCommand(String command) {
		actionCommand = command;
	}

	/**
	 * Returns the command name of the action event fired by this button.
	 */
	public String getActionCommand() {
		// With no explicit command, the current label is returned, so it follows later setLabel
		// calls.
		return (actionCommand != null ? actionCommand : getLabel());
	}

	/**
	 * Adds the ActionListener to receive action events from the button when the
	 * button is clicked.
	 * 
	 * @param actionListener
	 *            the ActionListener to add.
	 */
	public synchronized void addActionListener(ActionListener actionListener) {
		addEventListener(actionListener);
		this.actionListener = AWTEventMulticaster.add(this.actionListener, actionListener);
	}

	/**
	 * Removes the ActionListener from the list of listeners for the button.
	 * 
	 * @param actionListener
	 *            the ActionListener to remove.
	 */
	public synchronized void removeActionListener(ActionListener actionListener) {
		// Removal only updates the multicaster chain. Nothing undoes addEventListener.
		this.actionListener = AWTEventMulticaster.remove(this.actionListener, actionListener);
	}

	/**
	 * Dispatches action events to processActionEvent, all others to the
	 * superclass.
	 */
	protected void processEvent(AWTEvent event) {
		if (event instanceof ActionEvent) {
			processActionEvent((ActionEvent) event);
		} else {
			super.processEvent(event);
		}
	}

	/**
	 * Process the given ActionEvent by invoking
	 * ActionListener.actionPerformed().
	 * 
	 * @param actionEvent
	 *            the action event object.
	 */
	protected void processActionEvent(ActionEvent actionEvent) {
		if (actionListener == null) {
			return;
		}

		// A null event is still forwarded. Events with other IDs are dropped.
		if (actionEvent == null || actionEvent.getID() == ActionEvent.ACTION_PERFORMED) {
			actionListener.actionPerformed(actionEvent);
		}
	}

	public boolean isOpaque() {
		return true;
	}

	/**
	 * Answers true (redefined from <code>java.awt.Component</code>).
	 * 
	 * @return true.
	 * 
	 */
	boolean isFocusTraversableImpl() {
		return true;
	}

	protected String paramString() {
		return super.paramString() + ",label=" + getLabel(); //$NON-NLS-1$
	}

	/**
	 * Answers whether the receiver is a lightweight component.
	 * 
	 * @return false.
	 */
	public boolean isLightweight() {
		return false; // it does need a PeerObject
	}

	private void writeObject(ObjectOutputStream stream) throws IOException {
		stream.defaultWriteObject();
		// The listener entries end with a null marker, which readObject's loop stops on.
		AWTEventMulticaster.save(stream, "actionL", actionListener); //$NON-NLS-1$
		stream.writeObject(null);
	}

	private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
		stream.defaultReadObject();
		Object keyOrNull;
		while (null != (keyOrNull = stream.readObject())) {
			// The key is interned so that the == test against the literal can match. Unknown keys
			// still have their listener object read, which keeps the stream aligned.
			String key = ((String) keyOrNull).intern();

			Object listener = stream.readObject();

			if (key == "actionL") //$NON-NLS-1$
				addActionListener((ActionListener) listener);
		}
	}
}
