/*
 * A drop-down list of strings whose items live in the pItems vector. The selection is held in
 * selectedIndex while there is no native peer and is read from the peer otherwise. _addNotify
 * copies the items and the selection into a new peer, and removeNotify saves the peer's selection
 * back, so the selection outlives the peer. Each mutator updates the vector first, then either the
 * peer or selectedIndex. Item events from postItemEvent reach listeners through processEvent and
 * processItemEvent, and serialization stores the listener chain as key/listener pairs ended by a
 * null.
 */
package java.awt;

import com.ibm.oti.awt.metal.widgets.ChoicePeer;
import com.ibm.oti.awt.metal.widgets.ContainerPeer;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;

public class Choice extends Component implements ItemSelectable {

	/**
	 * Items in display order; this is the source copied into each newly created peer.
	 */
	Vector pItems = new Vector();

	/**
	 * -1 means no selection; the field is consulted only while peer is null.
	 */
	int selectedIndex = -1;

	static final long serialVersionUID = -4075310674757313071L;

	/**
	 * The next one has to be there just to be serialization compatible. But in fact, it really is not used anywhere.
	 */
	private int choiceSerializedDataVersion;

	transient ItemListener itemListener;

	void _addNotify() {
		// Returns at once if a peer already exists. With no recorded selection the first item is
		// selected, so a non-empty native list always shows one.
		if (peer != null)
			return;
		ContainerPeer containerPeer = (ContainerPeer) getNativeParent().peer;
		ChoicePeer newChoice = new ChoicePeer(containerPeer);
		peer = newChoice;
		if (!pItems.isEmpty()) {
			int size = pItems.size();
			for (int i = 0; i < size; i++) {
				newChoice.add((String) pItems.elementAt(i));
			}
			newChoice.select(selectedIndex == -1 ? 0 : selectedIndex);
		}
		super._addNotify();
	}

	public void removeNotify() {
		if (peer == null)
			return;
		// Save current selection
		selectedIndex = ((ChoicePeer) peer).getSelectionIndex();
		super.removeNotify();
	}

	/**
	 * Answer whether the receiver is lightweight.
	 */
	public boolean isLightweight() {
		return false;
	}

	boolean isFocusTraversableImpl() {
		return true;
	}

	public int getItemCount() {
		return pItems.size();
	}

	String classNonlocalizedName() {
		return "choice";
	} // $NON-NLS-1$

	public int countItems() {
		return getItemCount();
	}

	public String getItem(int index) {
		return (String) pItems.elementAt(index);
	}

	public void add(String item) {
		addItem(item);
	}

	public void addItem(String item) {
		if (item == null) {
			throw new NullPointerException("cannot add null item to Choice"); //$NON-NLS-1$
		}
		pItems.addElement(item);
		if (peer != null) {
			ChoicePeer choicePeer = (ChoicePeer) peer;
			choicePeer.add(item);
			// The first item added to an empty choice becomes selected, both on the peer and in
			// selectedIndex.
			if (choicePeer.getSelectionIndex() == -1)
				choicePeer.select(0);
		} else {
			if (selectedIndex == -1)
				selectedIndex = 0;
		}
	}

	public void insert(String item, int count) {
		if (count < 0)
			throw new IllegalArgumentException();
		if (item == null) {
			throw new NullPointerException("cannot add null item to Choice"); //$NON-NLS-1$
		}
		int itemCount = getItemCount();
		// Positions past the end are clamped, so inserting at 10 into 3 items places the item at
		// index 3.
		if (count > itemCount)
			count = itemCount;
		pItems.insertElementAt(item, count);
		if (peer != null) {
			int index = getSelectedIndex();
			ChoicePeer choicePeer = (ChoicePeer) peer;
			choicePeer.add(item, count);
			// An insert at or before the current selection resets the selection to index 0, and
			// with no selection the new item becomes selected. Example: selection 2, insert at 1,
			// giving selection 0.
			if (count <= index)
				select(0);
			else if (index == -1)
				select(count);
		} else {
			if (count <= selectedIndex)
				selectedIndex = 0;
			else if (selectedIndex == -1)
				selectedIndex = count;
		}
	}

	boolean isEventEnabled(AWTEvent event) {
		if (event instanceof ItemEvent) {
			if ((eventMask & AWTEvent.ITEM_EVENT_MASK) != 0 || itemListener != null)
				return true;
			else
				return false;
		}
		return super.isEventEnabled(event);
	}

	public boolean isOpaque() {
		return true;
	}

	public void remove(String item) {
		synchronized (this) {
			int index = pItems.indexOf(item);
			if (index == -1) {
				throw new IllegalArgumentException();
			}
			remove(index);
		}
	}

	public void remove(int index) {
		if (index < 0 || index >= getItemCount()) {
			throw new ArrayIndexOutOfBoundsException();
		}
		pItems.removeElementAt(index);
		if (peer != null) {
			// Read after the vector shrinks but before the peer drops its item, so sel is still
			// the peer's index from before the removal.
			int sel = getSelectedIndex();
			ChoicePeer choicePeer = (ChoicePeer) peer;
			choicePeer.remove(index);
			if (sel == index && getItemCount() > 0)
				choicePeer.select(0);
		} else {
			// If this is the currently selected index we want to choose the
		    // first index if there is one, otherwise -1
			if(getItemCount() == 0) {
				selectedIndex = -1;
			} else if (selectedIndex == index) {
				selectedIndex = 0;
			} else if (index <= selectedIndex) {
				selectedIndex--;
			}
		}
	}

	public void removeAll() {
		synchronized (this) {
			pItems = new Vector();
			if (peer != null)
				((ChoicePeer) peer).removeAll();
			else
				selectedIndex = -1;
		}
	}

	public synchronized String getSelectedItem() {
		int selIndex = getSelectedIndex();
		// Null means nothing is selected, as on an empty choice.
		if (selIndex < 0)
			return null;
		return getItem(selIndex);
	}

	public synchronized Object[] getSelectedObjects() {
		String item = getSelectedItem();
		return item != null ? new String[] { item } : null;
	}

	public int getSelectedIndex() {
		if (peer == null)
			return selectedIndex;
		return ((ChoicePeer) peer).getSelectionIndex();
	}

	public synchronized void select(int posititon) {
		// Count == 0 means no access to any item
		if (posititon < 0 || posititon >= getItemCount()) {
			throw new IllegalArgumentException("illegal Choice item position: " + posititon); //$NON-NLS-1$
		}
		if (posititon == getSelectedIndex())
			return;

		if (peer != null)
			((ChoicePeer) peer).select(posititon);
		else
			selectedIndex = posititon;
	}

	public synchronized void select(String item) {
		int posititon = pItems.indexOf(item);
		// An item not in the list is ignored without error; duplicates resolve to their first
		// occurrence.
		if (posititon == -1)
			return;
		select(posititon);
	}

	public synchronized void addItemListener(ItemListener l) {
		addEventListener(l);
		itemListener = AWTEventMulticaster.add(itemListener, l);
	}

	public synchronized void removeItemListener(ItemListener l) {
		itemListener = AWTEventMulticaster.remove(itemListener, l);
	}

	/**
	 * Dispatch event to the appropriate highlevel event procedure.
	 */
	protected void processEvent(AWTEvent e) {
		if (e instanceof ItemEvent)
			processItemEvent((ItemEvent) e);
		else
			super.processEvent(e);
	}

	protected void processItemEvent(ItemEvent event) {
		// Do nothing if there a no listeners for this event
		if (itemListener == null) {
			return;
		}
		// Make sure that this event is of the right type
		if(event!=null && (event.getID() != ItemEvent.ITEM_STATE_CHANGED)){
			return;
		}
		itemListener.itemStateChanged(event);
	}

	protected String paramString() {
		return super.paramString() + ",selected=" + getSelectedItem(); //$NON-NLS-1$
	}

	boolean postItemEvent(int index) {
		// Index -1 posts nothing and reports true; otherwise the result is false when a handler
		// consumed the event.
		if (index == -1)
			return true;
		ItemEvent event = new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, getItem(index), ItemEvent.SELECTED);
		postEvent(event);
		return !event.isConsumed();
	}

	private void writeObject(ObjectOutputStream s) throws IOException {
		s.defaultWriteObject();
		AWTEventMulticaster.save(s, "itemL", itemListener); //$NON-NLS-1$
		s.writeObject(null);
	}

	private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException {
		s.defaultReadObject();
		Object keyOrNull;
		// Reads the key/listener pairs written by writeObject until the null end marker.
		while (null != (keyOrNull = s.readObject())) {
			String key = ((String) keyOrNull);
			Object listener = s.readObject();
			if (key.equals("itemL"))
				addItemListener((ItemListener) listener); //$NON-NLS-1$
		}
	}
}
