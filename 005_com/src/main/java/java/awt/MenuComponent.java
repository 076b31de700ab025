package java.awt;

import com.ibm.oti.awt.metal.widgets.WidgetPeer;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

/**
 * The abstract superclass of menus and items.
 *
 * @see Menu
 * @see MenuItem
 */
public abstract class MenuComponent implements Serializable {
    static final long serialVersionUID = -4536902356223894379L;

    /**
     * Transient, so a deserialized component has no peer until addNotify runs.
     */
    transient WidgetPeer peer;

    String name;

    boolean nameExplicitlySet;

    /**
     * Transient, so parent links are null after deserialization.
     */
    transient MenuContainer parent;

    Font font;

    boolean newEventsOnly;

    void _addNotify() {}

/**
 * Returns the name of this menu componet.
 *
 * @see        #setName(String)
 */
public String getName() {
    return name;
}

/**
 * Sets the name of this menu component to the specified name.
 *
 * @see        #getName()
 */
public void setName(String name) {
    // The flag is set even for a null name, so getName will not generate a name afterwards.
    nameExplicitlySet = true;
    this.name = name;
}

/**
 * Returns a reference to the parent container of this menu component.
 */
public MenuContainer getParent() {
    return parent;
}

/**
 * Get current font attached to the component if there is no
 * font set for the component, then get the font of the parent.
 * if no parent, return null.
 */
public Font getFont() {
    // The font is inherited from the nearest ancestor that has one; null when none in the chain
    // sets one.
    if (font != null)
        return font;
    if (parent != null)
        return parent.getFont();
    return null;
}

/**
 * Set the font for this component to the given font.
 * @param       font   The given font
 */
public void setFont(Font font) {
    this.font = font;
    // The font is stored first. Subclasses push it to the peer only when a peer exists.
    _widgetSetFont(font);
}

/**
 * Set font on the peer object
 * @param       font   The font to set on the peer
 */
void _widgetSetFont(Font font) {}

/**
 * Delete the peer for this menucomponent
 */
public void removeNotify() {
    if (peer != null) {
        // The back reference is cleared before dispose. The null peer lets a later _addNotify
        // build a new one.
        peer.setData(null);
        peer.dispose();
        peer = null;
    }
}

/**
 * Post an event to this menucomponent's parent.
 */
public boolean postEvent(Event event) {
    if (parent != null)
         return parent.postEvent(event);
    else return false;
}

/**
 * Post a Java 1.1 AWT event to the current eventQueue
 */
void postEvent(AWTEvent event) {
    getToolkit().getSystemEventQueueImpl().postEvent(event);
}

/**
 * Dispatch an AWTEvent to this widget.
 * Call processEvent if it's new-style, else post a
 * translated Java 1.0 event type instead.
 *
 * @param event	The AWTEvent that describes the event
 */
public final void dispatchEvent(AWTEvent event) {
    // The nearest component up the parent chain that takes new-style events of this type becomes
    // the event source and processes the event.
    MenuComponent mc = findMenuComponentForEvent(this, event);
    if (mc != null) {
        event.modifyEventSource(mc);
        mc.processEvent(event);
    } else {
        // Send the Java 1.0 translation of the event to this menucomponent
        Event evt = event.convertTo10();
        // convertTo10 may return null; the event is then dropped.
        if (evt != null)
            postEvent(evt);
    }
}

/**
 * Find the menucomponent interested in this event
 * Walks up the parent chain or stops at the top
 * until some object is interested in this event
 */
private MenuComponent findMenuComponentForEvent(MenuComponent mc, AWTEvent event) {
    // The walk ends at the first container that is not a MenuComponent, such as the Frame holding
    // a MenuBar.
    while (mc != null) {
        // if we're listening for this kind of event, return
        // If not, walk up the parent chain
        if (mc.newEventsOnly && mc.isEventEnabled(event))
            return mc;

        MenuContainer mcParent = mc.getParent();
        if (mcParent instanceof MenuComponent)
            mc = (MenuComponent)mcParent;
        else
            mc = null;
    }
    return null;
}

/**
 * Test if this MenuComponent should process this type of event
 * @param   event   The event to check
 * @return  true or false to indicate if the event should be processed
 */
boolean isEventEnabled(AWTEvent event) {
    // The base type accepts no events; MenuItem accepts ActionEvents.
    return false;
}

/**
 * AWTEvent handling code.
 * Subclasses overriding this method should call super.processEvent
 * so that events can be correctly handled by the appropriate listeners.
 *
 * @param event The event to process
 */
protected void processEvent(AWTEvent event) {}

/**
 * Returns the string parameters of this MenuComonent,
 * which may be overridden by a subclass.
 */
protected String paramString() {
	// Only an explicitly set name is shown, so a name generated by getName never appears here.
	return (nameExplicitlySet ? getName() : "");
}

/**
 * Return the menu name and its string parameters
 * as a String.
 */
public String toString() {
    return getClass().getName() + "[" + paramString() + "]";
}

/**
 * Return the AWT Lock for locking the awt data structures
 */
protected final Object getTreeLock() {
    // The same lock as the component tree, so menu and component changes serialize against each
    // other.
    return Component.TREE_LOCK;
}

/**
 * Get the Toolkit Implementation
 */
Toolkit getToolkit() {
    return Toolkit.getDefaultToolkit();
}

/**
 * Default name to give menu component
 */
String classNonlocalizedName() {
    return "menucomponent";
}

private void readObject(ObjectInputStream stream) throws IOException,
		ClassNotFoundException {
	stream.defaultReadObject();
}
}
