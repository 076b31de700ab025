/*
 * A checkable menu item. The state field is copied to a check-style native peer when the peer is
 * created and on each setState. Native toggles arrive through postItemEvent, which stores the new
 * state and posts an ITEM_STATE_CHANGED event that processEvent routes to the listener chain.
 * Serialization writes that chain as key/listener pairs ended by a null.
 */
package java.awt;

import com.ibm.oti.awt.metal.widgets.MenuItemPeer;
import com.ibm.oti.awt.metal.widgets.WidgetPeer;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class CheckboxMenuItem extends MenuItem implements ItemSelectable {
	/**
	 * @serial
	 */
	boolean state;

	static final long serialVersionUID = 6190621106981774043L;
	private int checkboxMenuItemSerializedDataVersion;

	/**
	 * Multicaster chain of item listeners; it is transient, so writeObject and readObject carry it
	 * as key/listener pairs.
	 */
	transient ItemListener itemListener;

	public CheckboxMenuItem() {
		this("");
	}

	public CheckboxMenuItem(String textLabel) {
		this(textLabel, false);
	}

	public CheckboxMenuItem(String textLabel, boolean initState) {
		super();
		label = textLabel;
		state = initState;
	}

	/**
	 * Pushes a state that was set before the item had a peer onto the native check mark.
	 */
	void _addNotify() {
		super._addNotify();
		if (peer != null)
			((MenuItemPeer) peer).setSelection(state);
	}

	String classNonlocalizedName() {
		return "checkboxmenuitem";
	} // $NON-NLS-1$

	WidgetPeer _createPeer(int style) {
		// The given style is ignored; a checkbox menu item peer is always created
		return new MenuItemPeer(_getParentPeer(), MenuItemPeer.CHECK, index);
	}

	public boolean getState() {
		return state;
	}

	boolean isEventEnabled(AWTEvent event) {
		if (event instanceof ItemEvent) {
			// Item events are delivered once the item event mask bit is set or any listener is
			// registered.
			if ((eventMask & AWTEvent.ITEM_EVENT_MASK) != 0 || itemListener != null) {
				return true;
			} else {
				return false;
			}
		}
		else return super.isEventEnabled(event);
	}

	public void setState(boolean newState) {
		state = newState;
		if (peer != null)
			((MenuItemPeer) peer).setSelection(newState);
	}

	public synchronized Object[] getSelectedObjects() {
		if (getState()) {
			// A checked item yields a one-element array holding its label; an unchecked item
			// yields null.
			return new String[] { getLabel()};
		}
		return null;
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
	protected void processEvent(AWTEvent event) {
		if (event instanceof ItemEvent)
			processItemEvent((ItemEvent) event);
		else
			super.processEvent(event);
	}

	/**
	 * item is selected & deselected
	 * @param evt awt.ItemEvent
	 */
	protected void processItemEvent(ItemEvent evt) {
		// Do nothing if there a no listeners for this event
		if (itemListener == null) {
			return;
		}
		// Make sure that this event is of the right type
		if(evt!=null && (evt.getID() != ItemEvent.ITEM_STATE_CHANGED)){
			return;
		}
		itemListener.itemStateChanged(evt);
	}

	void postItemEvent(boolean stateChange) {
		// The state is stored before the event is built, so listeners calling getState see the new
		// value.
		state = stateChange;
		ItemEvent event = new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, this.getLabel(), state ? ItemEvent.SELECTED : ItemEvent.DESELECTED);
		postEvent(event);
	}

	public String paramString() {
		return (super.paramString() + " state=" + getState()); //$NON-NLS-1$
	}

	int widgetStyle() {
		return MenuItemPeer.CHECK;
	}
	
	private void writeObject(ObjectOutputStream s) throws IOException {
		s.defaultWriteObject();
		AWTEventMulticaster.save(s, "itemL", itemListener); //$NON-NLS-1$
		s.writeObject(null);
	}

	private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException {
		s.defaultReadObject();
		Object keyOrNull;
		// Reads pairs until the null marker; pairs with other keys are read and dropped.
		while(null != (keyOrNull = s.readObject())) {
			String key = ((String)keyOrNull);
			Object listener = s.readObject();
			if (key.equals("itemL")) addItemListener((ItemListener)listener); //$NON-NLS-1$
		}
	}

}
