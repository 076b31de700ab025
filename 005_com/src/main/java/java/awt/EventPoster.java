/*
 * Adapts the peer layer's callbacks into AWT events through IEventPoster. Each method casts the
 * untyped object to the component type it expects, then either builds an AWT event and posts it
 * through the component, or hands the raw values to a package-private handler on the component.
 * Every method except getComponentPeer first checks for a null object: void methods then do
 * nothing, and boolean methods return true. Otherwise a boolean result is the negation of the
 * event's consumed flag, read right after posting. The window callbacks also update Window.state
 * bits before posting, so the component and the event posted here change together.
 */
package java.awt;

import com.ibm.oti.awt.IEventPoster;
import com.ibm.oti.awt.metal.widgets.ComponentPeer;

import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.PaintEvent;
import java.awt.event.TextEvent;
import java.awt.event.WindowEvent;

class EventPoster implements IEventPoster {
/**
 * @see IEventPoster#postButtonActionEvent
 */
public void postButtonActionEvent(Object object) {
	Button component = (Button)object;
	// A null object still passes the cast, so this check is reached. A non-null object of another
	// type fails with ClassCastException at the cast instead.
	if (component == null) return;
	// Modifiers are always 0 here; the menu and text variants pass their state argument instead.
	ActionEvent event = new ActionEvent (component, ActionEvent.ACTION_PERFORMED, component.getActionCommand (), 0);
	component.postEvent(event);
}

/**
 * @see IEventPoster#postCheckboxItemEvent
 */
public void postCheckboxItemEvent(Object object, boolean select) {
	Checkbox component = (Checkbox)object;
	if (component == null) return;
	component.postItemEvent(select);
}

/**
 * @see IEventPoster#postCheckboxMenuItemEvent
 */
public void postCheckboxMenuItemEvent(Object object, boolean select) {
	CheckboxMenuItem component = (CheckboxMenuItem)object;
	if (component == null) return;
	component.postItemEvent(select);
}

/**
 * @see IEventPoster#postChoiceItemEvent
 */
public boolean postChoiceItemEvent(Object object, int index) {
	Choice component = (Choice)object;
	// Null input reports true, the same answer as an event that was not consumed.
	if (component == null) return true;
	return component.postItemEvent(index);
}

/**
 * @see IEventPoster#postComponentEvent
 */
public boolean postComponentEvent(Object object, int id) {
	Component component = (Component)object;
	if (component == null) return true;
	ComponentEvent event = new ComponentEvent (component, id);
	component.postEvent (event);
	// True means nothing consumed the event by the time postEvent returned.
	return !event.isConsumed ();
}

/**
 * @see IEventPoster#postComponentFocusEvent
 */
public void postComponentFocusEvent(Object object, int id, boolean temporary) {
	Component component = (Component)object;
	if (component == null) return;
	// The component is passed as both receiver and source; building the event is left to the
	// component.
	component._postFocusEvent (component, id, temporary);
}

/**
 * @see IEventPoster#postComponentKeyEvent
 */
public void postComponentKeyEvent(Object object, int id, char keyChar, int keyCode, int state) {
	Component component = (Component)object;
	if (component == null) return;
	component._postKeyEvent (component, id, keyChar, keyCode, state);
}

/**
 * @see IEventPoster#postComponentPaintEvent
 */
public void postComponentPaintEvent(Object object, int x, int y, int width, int height) {
	Component component = (Component)object;
	if (component == null) return;
	component.postEvent (new PaintEvent (component, PaintEvent.PAINT, new Rectangle (x, y, width, height)));
}

/**
 * @see IEventPoster#postComponentResizeEvent
 */
public void postComponentResizeEvent(Object object, int width, int height) {
	Window component = (Window)object;
	if (component == null) return;
	// Resize and move callbacks are accepted only for windows; any other component fails at this
	// cast.
	component._postResizeEvent(width, height);
}

/**
 * @see IEventPoster#postComponentMoveEvent
 */
public void postComponentMoveEvent(Object object, int x, int y) {
	Window component = (Window)object;
	if (component == null) return;
	component._postMoveEvent(x, y);
}

/**
 * @see IEventPoster#postListActionEvent
 */
public boolean postListActionEvent(Object object, int selectedIndex) {
	List component = (List)object;
	// check for user disposal 
	if (component == null) return true;
	// The action command is the list item's text at selectedIndex.
	ActionEvent event = new ActionEvent (component, ActionEvent.ACTION_PERFORMED, component.getItem (selectedIndex));
	component.postEvent(event);
	return !event.isConsumed ();
}

/**
 * @see IEventPoster#postListItemEvent
 */
public boolean postListItemEvent(Object object, int selectedIndex) {
	List component = (List)object;
	if (component == null) return true;
	return component.postItemEvent (selectedIndex);
}

/**
 * @see IEventPoster#postMenuSelectionEvent
 */
public void postMenuSelectionEvent(Object object, int state) {
	MenuItem component = (MenuItem)object;
	if (component == null) return;
	// The state argument becomes the event's modifiers.
	ActionEvent event = new ActionEvent (component, ActionEvent.ACTION_PERFORMED, component.getActionCommand (), state);	
	component.postEvent(event);
}

/**
 * @see IEventPoster#postAdjustmentEvent
 */
public boolean postAdjustmentEvent(Object object, int adjustment, int id) {		
	Scrollbar component = (Scrollbar)object;
	if (component == null) return true;
	// If the value has not changed, nothing is posted and the result is false. For example, a
	// current value of 5 with adjustment 5 returns false before peerValueChanged is reached.
	if (adjustment == component.getValue ()) return false;
	// The scrollbar's value is updated from the peer before the event is created and queued.
	component.peerValueChanged (adjustment);
	AdjustmentEvent event = new AdjustmentEvent (component, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED, id, adjustment);
	// Unlike the other methods, this event goes onto the system event queue rather than through
	// component.postEvent.
	Toolkit.getDefaultToolkit ().getSystemEventQueue().postEvent (event);
	return !event.isConsumed ();
}

/**
 * @see IEventPoster#postTextActionEvent
 */
public boolean postTextActionEvent(Object object, int state) {
	TextField component = (TextField)object;
	if (component == null) return true;
	// The current text becomes the action command.
	ActionEvent event = new ActionEvent (component, ActionEvent.ACTION_PERFORMED, component.getText(), state);
	component.postEvent(event);
	return !event.isConsumed();
}

/**
 * @see IEventPoster#postTextChangedEvent
 */
public void postTextChangedEvent(Object object) {
	TextComponent component = (TextComponent)object;
	if (component == null) return;
	TextEvent event = new TextEvent (component, TextEvent.TEXT_VALUE_CHANGED);
	component.postEvent(event);
}

/**
 * @see IEventPoster#postWindowActivatedEvent
 */
public void postWindowActivatedEvent(Object object) {
	Window component = (Window)object;
	if (component == null) return;
	// state bit 2: window is active
	component.state |= Window.ACTIVE;
	// The ACTIVE bit is already set when the event is posted.
	component.postEvent (new WindowEvent (component, WindowEvent.WINDOW_ACTIVATED));
}

/**
 * @see IEventPoster#postWindowDeactivatedEvent
 */
public void postWindowDeactivatedEvent(Object object) {
	Window component = (Window)object;
	if (component == null) return;
	// AND with the complement clears only the ACTIVE bit and leaves all other state bits
	// unchanged.
	component.state &= ~Window.ACTIVE;
	component.postEvent (new WindowEvent (component, WindowEvent.WINDOW_DEACTIVATED));
}

/**
 * @see IEventPoster#postComponentMouseEvent
 */
public void postComponentMouseEvent(Object object, int id, int x, int y, int button, int state, int clickCount, boolean popup) {
	Component component = (Component)object;
	if (component == null) return;
	component._postMouseEvent(component, id, x, y, button, state, clickCount, popup);
}

/**
 * @see IEventPoster#postWindowDeiconifiedEvent
 */
public void postWindowDeiconifiedEvent(Object object) {
	Window component = (Window)object;
	if (component == null) return;
	// state bit 4: window is not iconified
	component.state |= 4;
	component.postEvent (new WindowEvent (component, WindowEvent.WINDOW_DEICONIFIED));
}

/**
 * @see IEventPoster#postWindowEvent
 */
public boolean postWindowEvent(Object object, int id) {
	Window component = (Window)object;
	if (component == null) return true;
	WindowEvent event = new WindowEvent (component, id);
	component.postEvent(event);
	return !event.isConsumed();
}

/**
 * @see IEventPoster#postWindowIconifiedEvent
 */
public void postWindowIconifiedEvent(Object object) {
	Window component = (Window)object;
	if (component == null) return;
	// Clears the not-iconified bit (mask 4) before posting, mirroring the deiconify case above.
	component.state &= ~4;
	component.postEvent (new WindowEvent (component, WindowEvent.WINDOW_ICONIFIED));
}

/**
 * @see IEventPoster#processDestroyEvent
 */
public void processDestroyEvent(Object object) {
	Component component = (Component)object;
	if (component == null) return;
	// Destruction is handled directly by the component; no event object is created or queued.
	component._processDestroyEvent();
}

/**
 * @see IEventPoster#getComponentPeer
 */
public ComponentPeer getComponentPeer(Component component) {
	// Unlike the other methods, there is no null check here, so a null component throws
	// NullPointerException.
	return component.peer;
}

}
