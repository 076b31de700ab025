package java.awt;

import com.ibm.oti.awt.metal.widgets.MenuItemPeer;
import com.ibm.oti.awt.metal.widgets.MenuPeer;
import com.ibm.oti.awt.metal.widgets.WidgetPeer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Enumeration;
import java.util.EventListener;
import java.util.Vector;

/**
 * This class represents a choice on a menu.
 *
 * @see			Menu
 * @see			MenuBar
 */
public class MenuItem extends MenuComponent {
    static final long serialVersionUID = -21757335363267194L;

    static int nameCounter;

    String actionCommand;

    boolean enabled;

    long eventMask = 0;

    String label;

    MenuShortcut shortcut;

    transient ActionListener actionListener;

    /**
     * The position handed to the peer on creation. Menu.insert sets it only around peer creation
     * and restores -1.
     */
    transient int index;

    int menuItemSerializedDataVersion;

/**
 * Set the text for this menu item.
 */
void setText() {
    // Without a peer this does nothing; _addNotify applies the text later.
    if (peer != null)
    _widgetSetText(label, _shortcutString());
}

/**
 * Return the keyboard accelerator string to the menuitem
 * text.
 */
String _shortcutString() {
    // Spaces and a tab, then the shortcut text; empty when there is no shortcut.
    return shortcut == null ? "" : "      \t"+shortcut.paramString();
}

/**
 * Set the menu item text to the given string.
 *
 * @param		newLabel		the text to display
 * @param       shortcutText    the shortcut text
 */
void _widgetSetText(String newLabel, String shortcutText) {
    ((MenuItemPeer)peer).setText(newLabel, shortcutText);
}

/**
 * Set the accelerator in the underlying peer.
 */
void _widgetSetAccelerator(int accel) {
    ((MenuItemPeer)peer).setAccelerator(accel);
}

/**
 * Set the accelerator for this menu item.
 */
void setAccelerator() {
    if (peer == null) return;

    if (shortcut != null) {
        // Value example: a shift shortcut with key 65 gives 4194304 | 2097152 | 65 = 6291521. No
        // shortcut sends 0.
        int accel = MenuItemPeer.CTRL;
        if (shortcut.usesShiftModifier())
        accel |= MenuItemPeer.SHIFT;
        // The char cast keeps only the low 16 bits of the key, so it cannot reach bits 21 or 22.
        accel |= (char)shortcut.getKey();

        _widgetSetAccelerator(accel);
    } else
    _widgetSetAccelerator(0);
}

/**
 * Constructs a MenuItem with label "".
 * This is the default constructor for subclasses
 * of MenuItem.
 *
 * @see			#setLabel
 */
public MenuItem() {
    this("");
}

/**
 * Constructs a MenuItem with the specified label.
 * @param		label	the text to display
 *
 * @see			#setLabel
 * @see			#getLabel
 */
public MenuItem(String label) {
    this(label, null);
}

/**
 * Constructs a MenuItem with the specified label and shortcut.
 * @param		label		the text to display
 * @param		shortcut	key code which will serve as a shortcut
 *
 * @see			#setLabel
 * @see			#getLabel
 */
public MenuItem(String label, MenuShortcut shortcut) {
    this.label = label;
    this.shortcut = shortcut;
    enabled = true;
    // -1 outside Menu.insert.
    index = -1;
}

/**
 * Create this menu items peer
 */
public void addNotify() {
    _addNotify();
}

/**
 * The default implementation of _addNotify
 * creates a peer and sets all the widget
 * properties.
 */
void _addNotify() {
    // If peer is already created, return
    if (peer != null) {
        return;
    }

    // The peer field is set before setText and setAccelerator, because both do nothing while peer
    // is null.
    WidgetPeer widget = _createPeer(widgetStyle());
    peer = widget;
    // Set the text and accelerator
    if (!_isSeparator() && label != null) {
        // Separators and null labels get no text.
        setText();
    }

    // Make sure we have a proper enabled value
    _widgetSetEnabled(enabled);

    if (shortcut != null)
        setAccelerator();

    // Set the user data on this object.
    // Possible leak -- caller should call removeNotify
    widget.setData(this);

    if (font != null) {
        _widgetSetFont(font);
    }
}

/**
 * Set the menu item's enabled state. If true,
 * the item can be selected; if false, the
 * selection is disabled.
 */
void _widgetSetEnabled(boolean newEnabledValue) {
    ((MenuItemPeer)peer).setEnabled(newEnabledValue);
}

/**
 * Return whether this item is a separator
 */
boolean _isSeparator() {
    // An item is a separator only by its label "-", read when the peer is created.
    return (label != null && label.equals(separatorLabel()));
}

/**
 * Set the menu item's font.
 */
void _widgetSetFont(Font font) {
    if (peer != null)
        ((MenuItemPeer)peer).setFont(font.getPeer());
}

/**
 * Get the style of this item: 2 for a separator, 8 for a plain item.
 */
int widgetStyle() {
    return _isSeparator() ? MenuItemPeer.SEPARATOR : MenuItemPeer.PUSH;
}

/**
 * Create this item's peer
 */
WidgetPeer _createPeer(int style) {
    return new MenuItemPeer(_getParentPeer(), style, index);
}

/**
 * Get this item's parent's peer
 */
MenuPeer _getParentPeer() {
    // The parent must be a MenuComponent whose peer is a MenuPeer and already exists.
    return (MenuPeer)((MenuComponent)parent).peer;
}

/**
 * Get the MenuItem's name. MenuItem names are sequentially generated
 * using a static counter.
 */
public String getName() {
    // The name is generated once, with a static counter shared by MenuItem and Menu, e.g.
    // "menuitem0", then "menu1".
    if (!nameExplicitlySet && name == null) {
        String tempName = classNonlocalizedName();
        if (tempName != null)
        name = tempName+(nameCounter++);
    }
    return name;
}

/**
 * Get the label of this MenuItem
 */
public String getLabel() {
    return label;
}

/**
 * Set the label for this menu item
 */
public synchronized void setLabel(String label) {
    this.label = label;
    setText();
}

/**
 * Returns whether this item is enabled
 */
public boolean isEnabled() {
    return enabled;
}

/**
 * Returns whether the event should be processed.
 *
 * @param            e The event that will be checked
 */
boolean isEventEnabled(AWTEvent e) {
    if (e instanceof ActionEvent) {
		// An ActionEvent is accepted when it is enabled in the mask or a listener is registered.
		if ((eventMask & AWTEvent.ACTION_EVENT_MASK) != 0 || actionListener != null)
			return true;
		return false;
    }
    return super.isEventEnabled(e);
}

/**
 * Set the MenuItem's enabled value
 */
public synchronized void setEnabled(boolean enabled) {
    this.enabled = enabled;
    if (peer != null)
        ((MenuItemPeer)peer).setEnabled(enabled);
}

/**
 * Deprecated.
 * Use <code>setEnabled(true);</code> instead.
 * @see #setEnabled
 */
public void enable() {
    setEnabled(true);
}

/**
 * Deprecated.
 * Use <code>setEnabled(boolean)</code> instead.
 * @see #setEnabled
 */
public void enable(boolean enabled) {
    setEnabled(enabled);
}

/**
 * Deprecated.
 * Use <code>setEnabled(false);</code> instead.
 * @see #setEnabled
 */
public void disable() {
    setEnabled(false);
}

/**
 * Get the shortcut of this item
 */
public MenuShortcut getShortcut() {
    return shortcut;
}

/**
 * Set the shortcut to the given key.
 */
public synchronized void setShortcut(MenuShortcut shortcut) {
    this.shortcut = shortcut;
    // setText and setAccelerator both do nothing while there is no peer.
    setText();
    setAccelerator();
}

/**
 * Clear any shortcuts bound to this item.
 */
public synchronized void deleteShortcut() {
    shortcut = null;
    if (peer != null) {
        setText();
        setAccelerator();
    }
}

/**
 * Enable delivery of the given event types into this <code>MenuItem</code>.
 */
protected final void enableEvents(long events) {
    // newEventsOnly stays true even after disableEvents.
    newEventsOnly = true;
    eventMask |= events;
}

/**
 * Disable delivery of <code>AWTEvent</code>s into this <code>MenuItem</code>.
 * Events can be disabled via the event mask.
 * <p>
 *
 * The event mask for this <code>MenuItem</code> will be altered to
 * reflect that delivery of the specified event type is not required.
 *
 * @param     events     The type of events that should
 *                         no longer be delivered.
 * @see       java.awt.MenuItem#enableEvents
 * @see       java.awt.AWTEvent#getID
 */
protected final void disableEvents(long events) {
    // newEventsOnly is not reset, so routing then depends on the mask and listener alone.
    eventMask &= ~events;
}

/**
 * Sets the command name of the action event fired by the menu item.
 * By default, the action event command is set to the label
 * of the menu item.
 *
 * @param       command the action command to be set on this menu item
 *
 * @see         #getActionCommand
 */
public void setActionCommand(String command) {
    actionCommand = command;
}

/**
 * Get the action command
 */
public String getActionCommand() {
    if (actionCommand != null) {
        return actionCommand;
    } else {
        // Falls back to the label, which may be null.
        return getLabel();
    }
}

/**
 * Add an action listener
 */
public synchronized void addActionListener(ActionListener l) {
    // Marks this item for new-style dispatch, so dispatchEvent routes AWTEvents here instead of
    // 1.0 events.
    addEventListener(l); // Compatibility

    actionListener = AWTEventMulticaster.add(actionListener, l);
}

/**
 * Compatibility paths to new listener functions
 */
void addEventListener(EventListener listener) {
    newEventsOnly = true;
}

/**
 * Remove an action listener
 */
public synchronized void removeActionListener(ActionListener l) {
    // A null listener is ignored.
    if (l == null) {
        return;
    }
    actionListener = AWTEventMulticaster.remove(actionListener, l);
}

/**
 * AWTEvent handling code. We need to add handling for this
 * MenuItem specific event
 *
 * @param event The event to process
 * @see #processEvent
 */
protected void processEvent(AWTEvent event) {
    if (event instanceof ActionEvent) {
        processActionEvent((ActionEvent)event);
        return;
    }
    super.processEvent(event);
}

/**
 * Process action events
 */
protected void processActionEvent(ActionEvent e) {
	// With no listener the event is dropped.
	if (actionListener == null)
		return;
	actionListener.actionPerformed(e);
}

/**
 * Returns the string parameters of this MenuComonent,
 * which may be overridden by a subclass.
 */
public String paramString() {
    // getName may generate and store a name as a side effect.
    String str = getName() != null ? getName() : "";
    str += ",label=" + getLabel();
    if (shortcut != null) {
        str += ",shortcut=" + shortcut.paramString();
    }
    return str;
}

/**
 * Find all keys bound to this and this item
 */
Enumeration getAllShortcuts() {
    Vector shortcutItems = new Vector();

    if (getShortcut() != null) shortcutItems.add(getShortcut());

    return shortcutItems.elements();
}

/**
 * Find the item associated with s
 */
MenuItem getShortcutMenuItem(MenuShortcut s) {
    // s must be non-null.
    return s.equals(getShortcut()) ? this : null;
}

/*
 * Constant used to indicate a separator should be created
 * as a menu item
 */
static String separatorLabel() {
    return "-";
}

/**
 * Default name to give MenuItem
 */
String classNonlocalizedName() {
    return "menuitem";
}

private void writeObject(ObjectOutputStream stream) throws IOException {
	stream.defaultWriteObject();

	// The listener chain is saved under key "actionL"; the null written after it ends the
	// key/value list that readObject reads back.
	AWTEventMulticaster.save(stream, "actionL", actionListener);
	stream.writeObject(null);
}


private void readObject(ObjectInputStream stream) throws IOException,
		ClassNotFoundException {
	stream.defaultReadObject();
	// -1 outside Menu.insert.
	index = -1;

	Object keyOrNull;
	// Each key must be a String, or the cast throws ClassCastException.
	while(null != (keyOrNull = stream.readObject())) {
		// Interned so the == test against the literal matches. Values under unknown keys are read
		// and discarded, so streams carrying other keys still load.
		String key = ((String)keyOrNull).intern();

		if ("actionL" == key)
		addActionListener((ActionListener)(stream.readObject()));
		else // skip value for unrecognized key
		stream.readObject();
	}
}
}
