/*
 * Base of the newer AWT events: on top of EventObject's source it keeps an integer id and a
 * consumed flag, and can rebuild the matching Java 1.0 Event. convertTo10 copies the time and
 * modifiers of input events, then switches on the id to pick the 1.0 id and fill x, y, key and arg
 * per event kind; ids it does not handle give null. modifyEventSource lets a menu component
 * replace the source before the event is handed on.
 */
package java.awt;

import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.EventObject;

/**
 * The root of the Java 1.1 AWT events. An event that no component takes in the new model is
 * converted to its Java 1.0 Event by convertTo10.
 */
public abstract class AWTEvent extends EventObject {

/**
 * Each kind has its own bit, so masks can be ORed together and tested with AND.
 */
public final static long COMPONENT_EVENT_MASK = 0x01;
public final static long CONTAINER_EVENT_MASK = 0x02;
public final static long FOCUS_EVENT_MASK = 0x04;
public final static long KEY_EVENT_MASK = 0x08;
public final static long MOUSE_EVENT_MASK = 0x10;
public final static long MOUSE_MOTION_EVENT_MASK = 0x20;
public final static long WINDOW_EVENT_MASK = 0x40;
public final static long ACTION_EVENT_MASK = 0x80;
public final static long ADJUSTMENT_EVENT_MASK = 0x100;
public final static long ITEM_EVENT_MASK = 0x200;
public final static long TEXT_EVENT_MASK = 0x400;

/**
 * Highest id reserved for the AWT's own event ids.
 */
public final static int RESERVED_ID_MAX = 1999;

/**
 * Java 1.1 keys that are action keys in Java 1.0, and their Java 1.0 key values.
 */
private static final int[] ACTION_KEYS = {
	KeyEvent.VK_HOME, Event.HOME, KeyEvent.VK_END, Event.END, KeyEvent.VK_PAGE_UP, Event.PGUP,
	KeyEvent.VK_PAGE_DOWN, Event.PGDN, KeyEvent.VK_UP, Event.UP, KeyEvent.VK_DOWN, Event.DOWN,
	KeyEvent.VK_LEFT, Event.LEFT, KeyEvent.VK_RIGHT, Event.RIGHT, KeyEvent.VK_F1, Event.F1,
	KeyEvent.VK_F2, Event.F2, KeyEvent.VK_F3, Event.F3, KeyEvent.VK_F4, Event.F4,
	KeyEvent.VK_F5, Event.F5, KeyEvent.VK_F6, Event.F6, KeyEvent.VK_F7, Event.F7,
	KeyEvent.VK_F8, Event.F8, KeyEvent.VK_F9, Event.F9, KeyEvent.VK_F10, Event.F10,
	KeyEvent.VK_F11, Event.F11, KeyEvent.VK_F12, Event.F12, KeyEvent.VK_PRINTSCREEN, Event.PRINT_SCREEN,
	KeyEvent.VK_SCROLL_LOCK, Event.SCROLL_LOCK, KeyEvent.VK_CAPS_LOCK, Event.CAPS_LOCK,
	KeyEvent.VK_NUM_LOCK, Event.NUM_LOCK, KeyEvent.VK_PAUSE, Event.PAUSE, KeyEvent.VK_INSERT, Event.INSERT,
};

/**
 * Event type id; convertTo10 switches on it to choose the Java 1.0 id.
 */
protected int id;
/**
 * Starts false and only consume sets it; no method here clears it again.
 */
protected boolean consumed = false;

public AWTEvent(Object source, int id) {
	super(source);
	this.id = id;
}

/**
 * The Java 1.1 event of a Java 1.0 event: its target is the source, with the same id.
 */
public AWTEvent(Event event) {
	this(event.target, event.id);
}

public int getID() {
	return id;
}

protected void consume() {
	consumed = true;
}

protected boolean isConsumed() {
	return consumed;
}

/**
 * Subclasses fill the brackets of toString by overriding this; the base answers an empty string.
 */
public String paramString() {
	return ""; //$NON-NLS-1$
}

public String toString() {
	return getClass().getName() + "[" + paramString() + "] on " + source; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
}

/**
 * The event is handed on from a menu item to the menu component that takes it.
 */
void modifyEventSource(MenuComponent newSource) {
	// Overwrites EventObject's source field, so getSource and convertTo10 then see the menu
	// component.
	source = newSource;
}

/**
 * Answers the Java 1.0 Event for this event, or null when Java 1.0 has none (a click, a text
 * change, a window opened...).
 */
Event convertTo10() {
	// Whatever a case leaves untouched reaches the 1.0 Event as 0 or null.
	long when = 0;
	int x = 0, y = 0, key = 0, modifiers = 0, oldId;
	Object arg = null;
	// Only input events carry a time and modifiers; every other kind keeps when and modifiers at
	// 0.
	if (this instanceof InputEvent) {
		when = ((InputEvent) this).getWhen();
		// The Java 1.1 shift, ctrl, meta and alt masks are those of Java 1.0.
		modifiers = ((InputEvent) this).getModifiers() & (Event.SHIFT_MASK | Event.CTRL_MASK | Event.META_MASK | Event.ALT_MASK);
	}
	// Each case picks the Java 1.0 id and the values it needs in key, x, y and arg.
	switch (id) {
		case KeyEvent.KEY_PRESSED:
		case KeyEvent.KEY_RELEASED:
			KeyEvent keyEvent = (KeyEvent) this;
			int keyCode = keyEvent.getKeyCode();
			// ACTION_KEYS alternates a 1.1 key code and its 1.0 value, so the scan steps by two
			// and reads the value one slot on; VK_F1 at an even index sets key to Event.F1.
			for (int i = 0; i < ACTION_KEYS.length; i += 2) {
				if (ACTION_KEYS[i] == keyCode) {
					key = ACTION_KEYS[i + 1];
					break;
				}
			}
			// A key still 0 means the scan found no action key, so the typed character is used
			// instead.
			if (key != 0) {
				oldId = id == KeyEvent.KEY_PRESSED ? Event.KEY_ACTION : Event.KEY_ACTION_RELEASE;
			} else {
				char keyChar = keyEvent.getKeyChar();
				// A key with no character that is not an action key has no 1.0 form, so null is
				// answered.
				if (keyChar == KeyEvent.CHAR_UNDEFINED)
					return null;
				// Carriage return becomes newline; every other character passes through as its
				// char value.
				key = keyChar == '\r' ? '\n' : keyChar;
				oldId = id == KeyEvent.KEY_PRESSED ? Event.KEY_PRESS : Event.KEY_RELEASE;
			}
			break;
		case MouseEvent.MOUSE_PRESSED:
		case MouseEvent.MOUSE_RELEASED:
		case MouseEvent.MOUSE_MOVED:
		case MouseEvent.MOUSE_DRAGGED:
		case MouseEvent.MOUSE_ENTERED:
		case MouseEvent.MOUSE_EXITED:
			// Mouse events return early because the click count must be set on the Event after the
			// eight-argument constructor, which does not take it.
			MouseEvent mouseEvent = (MouseEvent) this;
			x = mouseEvent.getX();
			y = mouseEvent.getY();
			// Given the outer cases, MOUSE_EXITED is the only id that can reach the default
			// branch.
			switch (id) {
				case MouseEvent.MOUSE_PRESSED: oldId = Event.MOUSE_DOWN; break;
				case MouseEvent.MOUSE_RELEASED: oldId = Event.MOUSE_UP; break;
				case MouseEvent.MOUSE_MOVED: oldId = Event.MOUSE_MOVE; break;
				case MouseEvent.MOUSE_DRAGGED: oldId = Event.MOUSE_DRAG; break;
				case MouseEvent.MOUSE_ENTERED: oldId = Event.MOUSE_ENTER; break;
				default: oldId = Event.MOUSE_EXIT;
			}
			// key is 0 and arg null; x and y are the mouse event's own coordinates.
			Event mouseEvent10 = new Event(source, when, oldId, x, y, 0, modifiers, null);
			mouseEvent10.clickCount = mouseEvent.getClickCount();
			return mouseEvent10;
		// Focus and window events are not input events, so when, x, y, key and modifiers stay 0
		// and arg stays null.
		case FocusEvent.FOCUS_GAINED:
			oldId = Event.GOT_FOCUS;
			break;
		case FocusEvent.FOCUS_LOST:
			oldId = Event.LOST_FOCUS;
			break;
		// Only closing, iconified and deiconified are mapped; other window ids, such as opened,
		// reach the default and answer null.
		case WindowEvent.WINDOW_CLOSING:
			oldId = Event.WINDOW_DESTROY;
			break;
		case WindowEvent.WINDOW_ICONIFIED:
			oldId = Event.WINDOW_ICONIFY;
			break;
		case WindowEvent.WINDOW_DEICONIFIED:
			oldId = Event.WINDOW_DEICONIFY;
			break;
		// The action command string becomes the 1.0 arg.
		case ActionEvent.ACTION_PERFORMED:
			oldId = Event.ACTION_EVENT;
			arg = ((ActionEvent) this).getActionCommand();
			break;
		case ItemEvent.ITEM_STATE_CHANGED:
			ItemEvent itemEvent = (ItemEvent) this;
			// SELECTED means selected; any other state change counts as deselected.
			boolean selected = itemEvent.getStateChange() == ItemEvent.SELECTED;
			// A List gives LIST_SELECT or LIST_DESELECT, with the item as arg.
			if (source instanceof List) {
				oldId = selected ? Event.LIST_SELECT : Event.LIST_DESELECT;
				arg = itemEvent.getItem();
			} else {
				// Other sources give ACTION_EVENT: checkboxes and checkbox menu items carry their
				// new state as a Boolean, so checking one gives arg Boolean true, while the rest
				// carry the item.
				oldId = Event.ACTION_EVENT;
				if (source instanceof Checkbox || source instanceof CheckboxMenuItem)
					arg = new Boolean(selected);
				else
					arg = itemEvent.getItem();
			}
			break;
		case AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED:
			AdjustmentEvent adjustmentEvent = (AdjustmentEvent) this;
			// Unit and block steps become line and page scrolls; any other type becomes
			// SCROLL_ABSOLUTE.
			switch (adjustmentEvent.getAdjustmentType()) {
				case AdjustmentEvent.UNIT_DECREMENT: oldId = Event.SCROLL_LINE_UP; break;
				case AdjustmentEvent.UNIT_INCREMENT: oldId = Event.SCROLL_LINE_DOWN; break;
				case AdjustmentEvent.BLOCK_DECREMENT: oldId = Event.SCROLL_PAGE_UP; break;
				case AdjustmentEvent.BLOCK_INCREMENT: oldId = Event.SCROLL_PAGE_DOWN; break;
				default: oldId = Event.SCROLL_ABSOLUTE;
			}
			// The new scroll value travels as an Integer, so a value of 42 gives arg 42.
			arg = new Integer(adjustmentEvent.getValue());
			break;
		// All other ids, including component, container and text events, answer null.
		default:
			return null;
	}
	// Key, focus, window, action, item and adjustment events end here with x and y 0; when and
	// modifiers can be nonzero only for key events.
	return new Event(source, when, oldId, x, y, key, modifiers, arg);
}
}
