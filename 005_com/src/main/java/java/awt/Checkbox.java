package java.awt;

import com.ibm.oti.awt.metal.widgets.AbstractButtonPeer;
import com.ibm.oti.awt.metal.widgets.CheckboxPeer;
import com.ibm.oti.awt.metal.widgets.ContainerPeer;
import com.ibm.oti.awt.metal.widgets.RadioButtonPeer;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class Checkbox extends Component implements ItemSelectable {

	static final long serialVersionUID = 7270714317450821763L;

	/**
	 * Serialized data version of this class.
	 */
	private int checkboxSerializedDataVersion;

	String label;

	boolean state;

	CheckboxGroup group;

	transient ItemListener itemListener;

	/**
	 * Constructs a new instance of this class which represents a new check box
	 * button with an empty label and a state of false.
	 * 
	 * @see Checkbox#Checkbox(String,boolean)
	 * @see Component#getMinimumSize
	 * @see Component#getPreferredSize
	 * @see LayoutManager
	 */
	public Checkbox() {
		this(""); //$NON-NLS-1$
	}

	/**
	 * Constructs a new instance of this class which represents a new check box
	 * button with the given label and a state of false.
	 * 
	 * @param string
	 *            the label to display in the check box button.
	 * 
	 * @see Checkbox#Checkbox(String,boolean)
	 * @see Component#getMinimumSize
	 * @see Component#getPreferredSize
	 * @see LayoutManager
	 */
	public Checkbox(String string) {
		this(string, false);
	}

	/**
	 * Constructs a new instance of this class which represents a new check box
	 * button with the given label, and a state equal to the given value.
	 * 
	 * @param string
	 *            the label to display in the check box button
	 * @param state
	 *            the initial state of button
	 * 
	 * @see Component#getMinimumSize
	 * @see Component#getPreferredSize
	 * @see LayoutManager
	 */
	public Checkbox(String string, boolean state) {
		this(string, state, null);
	}

	/**
	 * Constructs a new instance of this class which represents a new check box
	 * button with the given label, a state equal to the given value, and the
	 * group of checkboxes with which to associate this checkbox.
	 * 
	 * @param string
	 *            the label to display in the check box button.
	 * @param state
	 *            the initial state of button
	 * @param group
	 *            the check box group.
	 * 
	 * @see Component#getMinimumSize
	 * @see Component#getPreferredSize
	 * @see LayoutManager
	 */
	public Checkbox(String string, boolean state, CheckboxGroup group) {
		// Unlike Button, a null label is kept as is. It is replaced by the empty string only when
		// sent to the peer.
		super();
		label = string;
		this.state = state;
		this.group = group;
		if (this.group != null) {
			// The group is told the initial state, selected or not.
			this.group.updateSelectedCheckbox(this, state);
		}
	}

	/**
	 * Constructs a new instance of this class which represents a new check box
	 * button with the given label, a state equal to the given value, and the
	 * group of checkboxes with which to associate this checkbox.
	 * 
	 * @param string
	 *            the label to display in the check box button.
	 * @param group
	 *            the check box group.
	 * @param state
	 *            the initial state of button.
	 * 
	 * @see Component#getMinimumSize
	 * @see Component#getPreferredSize
	 * @see LayoutManager
	 */
	public Checkbox(String string, CheckboxGroup group, boolean state) {
		this(string, state, group);
	}

	String classNonlocalizedName() {
		return "checkbox";
	}

	void _addNotify() {
		if (peer != null)
			return;
		_createPeer();
		AbstractButtonPeer checkbox = (AbstractButtonPeer) peer;
		checkbox.setLabel(label == null ? "" : label); //$NON-NLS-1$
		checkbox.setSelection(state);
		super._addNotify();
	}

	/**
	 * The group decides the widget kind: CheckboxPeer without a group, RadioButtonPeer with one.
	 * For this reason setCheckboxGroup recreates an existing peer.
	 */
	private void _createPeer() {
		ContainerPeer parent = (ContainerPeer) getNativeParent().peer;
		if (group == null)
			peer = new CheckboxPeer(parent);
		else
			peer = new RadioButtonPeer(parent);
	}

	public boolean isLightweight() {
		return false; // it does need a PeerObject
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

	/**
	 * Returns a string containing the check box label.
	 * 
	 * @return the label
	 */
	public String getLabel() {
		return label;
	}

	/**
	 * Sets the check box's label string to be the specified string.
	 * 
	 * @param string
	 *            the new label
	 */
	public void setLabel(String string) {
		// This is an identity test, so an equal but distinct string still updates the peer.
		if (label == string)
			return;
		label = string;
		if (peer != null) {
			AbstractButtonPeer widget = (AbstractButtonPeer) peer;
			widget.setLabel(string == null ? "" : string); //$NON-NLS-1$
		}
	}

	/**
	 * Returns the state of the check box.
	 * 
	 * @return true for selected, false for not selected
	 */
	public boolean getState() {
		return state;
	}

	/**
	 * Sets the state of the check box to selected if <code>true</code> is
	 * passed in, and sets it to unselected if <code>false</code> is passed in.
	 * 
	 * @param state
	 *            true for selected, false for not selected
	 */
	public void setState(boolean state) {
		// The group's currently selected checkbox cannot be turned off here, and the call is
		// ignored. This check comes before the equal-state test.
		if (group != null && group.getSelectedCheckbox() == this && !state)
			return;
		if (this.state == state)
			return;
		this.state = state;
		if (group != null) {
			group.updateSelectedCheckbox(this, state);
		}

		if (peer != null) {
			AbstractButtonPeer widget = (AbstractButtonPeer) peer;
			widget.setSelection(state);
		}
	}

	public Object[] getSelectedObjects() {
		if (getState()) {
			// When selected, this returns a one-element array holding the label, which may be
			// null. When unselected, it returns null rather than an empty array.
			return (new String[] { getLabel() });
		} else {
			return null;
		}
	}

	/**
	 * Returns the CheckboxGroup this check box is part of.
	 * 
	 * @return the checkbox group.
	 */
	public CheckboxGroup getCheckboxGroup() {
		return group;
	}

	/**
	 * Sets the check box group of this checkbox to the one passed in.
	 * 
	 * @param box
	 *            the check box group to set.
	 */
	public void setCheckboxGroup(CheckboxGroup box) {
		// The new group is told the current state before the old group is told false. The peer is
		// rebuilt because the widget kind may change.
		if (group == box)
			return;
		CheckboxGroup old = group;
		group = box;
		if (group != null) {
			group.updateSelectedCheckbox(this, state);
		}
		if (old != null) {
			old.updateSelectedCheckbox(this, false);
		}
		if (peer != null) {
			recreate();
		}
	}

	/**
	 * Adds the specified item listener to listen to events from the checkbox.
	 * 
	 * @param listener
	 *            the listener to add.
	 */
	public synchronized void addItemListener(ItemListener listener) {
		// Unlike Button, a null listener is ignored here and never registered.
		if (listener == null) {
			return;
		}
		addEventListener(listener);
		itemListener = AWTEventMulticaster.add(itemListener, listener);
	}

	/**
	 * Removes the specified item listener from the checkbox.
	 * 
	 * @param listener
	 *            the listener to remove.
	 */
	public synchronized void removeItemListener(ItemListener listener) {
		if (listener == null) {
			return;
		}
		itemListener = AWTEventMulticaster.remove(itemListener, listener);
	}

	protected void processEvent(AWTEvent event) {
		if (event instanceof ItemEvent) {
			processItemEvent((ItemEvent) event);
		} else {
			super.processEvent(event);
		}
	}

	protected void processItemEvent(ItemEvent e) {
		if (itemListener == null)
			return;
		// A null event is forwarded to the listeners. Events with other IDs are dropped.
		if (e == null) {
			itemListener.itemStateChanged(e);
			return;
		}
		switch (e.getID()) {
			case ItemEvent.ITEM_STATE_CHANGED :
				itemListener.itemStateChanged(e);
				break;
		}
	}

	protected String paramString() {
		String label = (getLabel() == null ? "" : (",label=" + getLabel())); //$NON-NLS-1$ //$NON-NLS-2$
		return super.paramString() + label + ",state=" + getState(); //$NON-NLS-1$
	}

	/**
	 * The value is the widget's new selection, and an unchanged value is ignored. The state and
	 * the group are updated before the event is built, so listeners see the new state.
	 */
	void postItemEvent(boolean value) {
		if (value == state)
			return;
		// Deselecting the group's selected box only re-selects the widget and posts no event.
		if (state && group != null) {
			// A selected checkbox in a group stays selected
			AbstractButtonPeer checkbox = (AbstractButtonPeer) peer;
			checkbox.setSelection(true);
			return;
		}
		state = value;
		if (group != null) {
			group.updateSelectedCheckbox(this, value);
		}
		ItemEvent evt = new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, label, state ? ItemEvent.SELECTED : ItemEvent.DESELECTED);
		postEvent(evt);
	}

	/**
	 * Writes the default fields and the item listeners to the passed in
	 * ObjectOutputStream.
	 * 
	 * @param stream
	 *            the stream to write to
	 * @exception java.io.IOException
	 *                if an IO error occurred while writing
	 */
	private void writeObject(ObjectOutputStream stream) throws IOException {
		stream.defaultWriteObject();
		// This uses the same key/listener format and null terminator as readObject.
		AWTEventMulticaster.save(stream, "itemL", itemListener); //$NON-NLS-1$
		stream.writeObject(null);
	}

	/**
	 * Reconstitutes the object's state from the passed in ObjectInputStream.
	 * 
	 * @param stream
	 *            the stream to read from
	 * @exception java.io.IOException
	 *                if an IO error occurred while reading
	 * @exception java.lang.ClassNotFoundException
	 *                if a serialized class could not be found
	 */
	private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
		stream.defaultReadObject();
		Object keyOrNull;
		while (null != (keyOrNull = stream.readObject())) {
			// Interning makes the == test against the literal work. Unknown keys are skipped after
			// their listener object is read.
			String key = ((String) keyOrNull).intern();

			Object listener = stream.readObject();

			if (key == "itemL") //$NON-NLS-1$
				addItemListener((ItemListener) listener);
		}
	}
}
