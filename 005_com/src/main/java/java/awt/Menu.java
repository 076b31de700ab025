package java.awt;

import com.ibm.oti.awt.metal.widgets.AbstractMenuContainerPeer;
import com.ibm.oti.awt.metal.widgets.MenuItemPeer;
import com.ibm.oti.awt.metal.widgets.MenuPeer;
import com.ibm.oti.awt.metal.widgets.WidgetPeer;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Enumeration;
import java.util.Vector;

/**
 * This class represents a menu, which may be contained in a menu bar or nested
 * in another menu.
 *
 * @see         MenuBar
 * @see         MenuItem
 */
public class Menu extends MenuItem implements MenuContainer {
    /**
     * Default serialization writes this field; change it only if the serialized form is meant to
     * change.
     */
    static final long serialVersionUID = -8809584163345499784L;

    boolean isHelpMenu = false;

    /**
     * Child items in display order, separators included. Each entry's parent is this menu while it
     * stays in the list.
     */
    Vector items = new Vector();

    boolean tearOff = false;

    transient MenuItemPeer cascade;

    int menuSerializedDataVersion;

/**
 * Constructs a new Menu with the default label "".
 */
public Menu() {
    this("");
}

/**
 * Constructs a new Menu with the specified label.
 *
 * @param		labelText	The label to display on the Menu.
 */
public Menu(String labelText) {
    this(labelText, false);
}

/**
 * Constructs a new Menu with the specified label.  The tearoff
 * parameter allows for menu tear offs
 *
 * @param		labelText	The label to display on the Menu.
 * @param		tearOff		Allow tearoff on this menu.
 */
public Menu(String labelText, boolean tearOff) {
    label = labelText;
    this.tearOff = tearOff;
}

/**
 * Creates a new peer for this widget and registers it with the
 * toolkit.  Also creates peer for any items contained in this
 * widget.
 *
 * @see			#removeNotify
 * @see			MenuComponent#getToolkit
 */
void _addNotify() {
    // This menu's peer has to exist before its children's peers, because each child builds its
    // peer from its parent's peer.
    super._addNotify();

    // Only children without a peer are created, so repeated calls never duplicate a native item.
    for (int i = 0; i < items.size(); i++) {
        MenuItem child = (MenuItem) items.elementAt(i);
        if (child.peer == null)
        child._addNotify();
    }
}

/**
 * Create the peer for this widget with style information.  Also
 * create peers for any items in this widget.
 *
 * @param		style	Style information about the widget
 *
 * @see			#_addNotify
 */
WidgetPeer _createPeer(int style) {
    // The parent's peer is passed straight to the new peer, so the parent must already have been
    // created.
    AbstractMenuContainerPeer parentPeer =
        (AbstractMenuContainerPeer)((MenuComponent)parent).peer;
    return new MenuPeer(parentPeer, style);
}

/**
 * Returns the style constants for this widget.
 *
 * @return		Integer the style constants for this widget.
 *
 * @see			#_createPeer
 */
int widgetStyle() {
    // Tear-off is the only style bit a menu passes to its peer.
    return isTearOff() ? MenuPeer.TEAR_OFF : 0;
}

/**
 * Destroys the peer for this widget and unregisters it from
 * the toolkit.
 *
 * @see			#addNotify
 */
public void removeNotify() {
    // Children are disposed first because their peers hang off this one.
    if (peer != null) {
        // remove all children
        for (int i = 0; i < items.size(); i++)
        ((MenuItem)items.elementAt(i)).removeNotify();

        // The back reference is cleared before dispose. Nulling the peer afterwards makes add and
        // insert skip peer work and lets _addNotify rebuild it.
        peer.setData(null);
        peer.dispose();
        peer = null;
    }
}

/**
 * Enable or disable the widget. When disabled, the widget
 * should not be selectable or privy to user input
 *
 * @param		value 	Enable/disable the widget
 */
public synchronized void setEnabled(boolean value) {
    enabled = value;
    // A menu's peer is a MenuPeer, so this overrides the MenuItem version, which casts to
    // MenuItemPeer.
    if (peer != null) ((MenuPeer) peer).setEnabled(value);
}

/**
 * Set the menu item text to the given string.
 *
 * @param		newLabel		The new string
 * @param		shortcutText    The new accelerator text for the menu item
 */
void _widgetSetText(String newLabel, String shortcutText) {
    ((MenuPeer)peer).setText(newLabel);
}

/**
 * Set the menu accelerator to the widget.
 *
 * @param		accel	The accelerator value
 */
void _widgetSetAccelerator(int accel) {
    ((MenuPeer)peer).setAccelerator(accel);
}

/**
 * Return the tearoff capability on this menu. A tearoff menu
 * can be moved, which detaches it from the menubar, onto the
 * desktop.
 *
 * @return		Whether or not tearoffs on this menu are allowed.
 */
public boolean isTearOff() {
    return tearOff;
}

/**
 * Returns the number of menu items in this menu.
 *
 * @return		The number of menu items.
 *
 * @see			#getItem
 *
 * This has been superseded by a call to getItemCount()
 */
public int countItems() {
    return getItemCount();
}

/**
 * Returns the number of menu items in this menu.
 *
 * @return		The number of menu items.
 *
 * @see			#getItem
 */
public int getItemCount() {
    // Separators count as items.
    return items.size();
}

/*
 * Return the MenuItem at the given index.
 */
public MenuItem getItem(int index) {
    // Vector.elementAt throws ArrayIndexOutOfBoundsException outside 0 to count-1.
    return (MenuItem)items.elementAt(index);
}

/**
 * Appends a MenuItem to this menu. The menu is extended by adding a
 * new menu item at the end of it.
 *
 * @param		mi		The MenuItem to add.
 *
 * @return		The MenuItem that has been added.
 *
 * @see			MenuItem
 */
public MenuItem add(MenuItem mi) {

    synchronized(getTreeLock()) {
        // An item is moved, not shared. It is detached from its old container first. Its old peer
        // is disposed only when this menu has a peer, since addNotify below then builds a new one
        // here.
        if (mi.parent != null) {
            mi.parent.remove(mi);
            if (peer != null)               // only call removeNotify when
                mi.removeNotify();          // there is a peer
        }

        mi.parent = this;
        items.addElement(mi);
    }

    // Peer creation happens outside the tree lock.
    if (peer != null)
        mi.addNotify();

    return mi;
}

/**
 * Appends a new MenuItem with the given label to this menu.
 *
 * @param		item	The label of the MenuItem to add.
 *
 * @see			MenuItem
 */
public void add(String item) {
    add(new MenuItem(item));
}

/**
 * Insert the given menu item in this menu at the given index.
 *
 * @param		item	The MenuItem to insert
 * @param		index	The index at which to insert this MenuItem
 *
 * @see			#insert
 */
public void insert(MenuItem item, int index) {
    // A negative index is rejected. An index past the end is clamped, so with 3 items, inserting
    // at 10 places the item at index 3.
    if (index < 0)
        throw new IllegalArgumentException();

    synchronized(getTreeLock()) {
        if (item.parent != null) {
            removeFromParent(item);
        }

        item.parent = this;
        int tempIndex = index;
        if (index < 0)
            tempIndex = 0;
        if (index > items.size())
            tempIndex = items.size();

        // MenuItem._createPeer passes index to the peer so the native item appears at the same
        // position. It is reset to -1 right after, so peers created later through add do not reuse
        // it.
        item.index = tempIndex;
        items.insertElementAt(item, tempIndex);

        // _addNotify returns at once if the item already has a peer.
        if (peer != null)
            item._addNotify();
        item.index = -1;
    }
}

/**
 * Insert the given menu item in this menu at the given index.
 *
 * @param		item	The MenuItem to insert
 * @param		index	The index at which to insert this MenuItem
 *
 * @see			#insert
 */
public void insert(String item, int index) {
    insert(new MenuItem(item), index);
}

/**
 * Adds a separator bar (a horizontal line) to this menu. The bar
 * is appended to the end of the menu.
 *
 * @see			MenuItem
 */
public void addSeparator() {
    synchronized(getTreeLock()) {
        // A separator is an ordinary MenuItem; _isSeparator recognises it only by its separator
        // label.
        MenuItem item = new MenuItem(MenuItem.separatorLabel());
        item.parent = this;
        items.addElement(item);
        if (peer != null)
        item.addNotify();
    }
}

/**
 * Insert the given separator in this menu at the given index.
 *
 * @see			#addSeparator
 */
public void insertSeparator(int index) {
    insert(new MenuItem(MenuItem.separatorLabel()), index);
}

/**
 * Removes the menu item located at the specified index from this menu.
 *
 * @param		index	The position of the item to remove.
 *
 * @see			#add
 */
public void remove(int index) {
    // The index is checked by Vector.elementAt, which throws if it is out of range.
    remove((MenuComponent) items.elementAt(index));
}

/**
 * Removes the specified menu item from this menu.
 *
 * @param		component	The MenuItem to remove.
 *
 * @see			#add
 */
public void remove(MenuComponent component) {
    if (component == null) return;
    synchronized(getTreeLock()) {
        // The peer is disposed before the entry leaves the list.
        component.removeNotify();
        if (items.remove(component))
            component.parent = null;
    }
}

/**
 * Removes all menu items from this menu.
 *
 * @see			#remove
 */
public void removeAll() {
    synchronized(getTreeLock()) {
        // Every child peer is disposed before the list is emptied.
        for (int i = 0; i < items.size(); i++) {
            MenuItem child = (MenuItem)items.elementAt(i);
            child.removeNotify();
            child.parent = null;
        }
        items.removeAllElements();
    }
}

/**
 * Returns a string representing the state of this <code>Menu</code>.
 * This method is intended to be used for debugging purposes only,
 * and the content and format of the returned string may vary between
 * implementations. The returned string may be empty but may not be
 * <code>null</code>.
 *
 * @return  the parameter string of this <code>Menu</code>
 */
public String paramString() {
    return super.paramString() + " isHelpMenu=" +
        isHelpMenu + " tearOff=" + isTearOff();
}

/**
 * Removes the given item from its parent.
 */
void removeFromParent(MenuItem item) {
    // A Menu parent is called through Menu.remove; any other container goes through
    // MenuContainer.remove.
    if (item.parent instanceof Menu)
    ((Menu) item.parent).remove(item);
    else
    item.parent.remove(item);
    // This tests this menu's peer, not the old parent's.
    if (peer != null)
    item.removeNotify();
}

/**
 * Finds the shortcut in this menu or any of it's submenus.
 */
MenuItem getShortcutMenuItem(MenuShortcut s) {
    // first check if this menu's own shortcut matches
    MenuItem current = super.getShortcutMenuItem(s);
    // The menu's own shortcut wins over its children's. After that, the first match in item order
    // is returned, searching nested menus depth first. s must be non-null, because MenuItem calls
    // s.equals.
    if (current != null) return current;

    // now check all submenus to see if there's a hit.
    for (int i = 0; i < getItemCount(); i++) {
        current = getItem(i).getShortcutMenuItem(s);
        if (current != null) return current;
    }
    return null;
}

/**
 * Returns an enumeration of all the keys bound to this or this
 * menu's sub menus.
 */
Enumeration getAllShortcuts() {
    // Only the children's shortcuts are gathered, recursively; this menu's own shortcut is not
    // added. Duplicates are kept.
    Vector shortcutItems = new Vector();

    for (int i = 0; i < getItemCount(); i++) {
        Enumeration e = getItem(i).getAllShortcuts();
        while (e.hasMoreElements())
        shortcutItems.addElement(e.nextElement());
    }

    return shortcutItems.elements();
}

String classNonlocalizedName() {
    // The base for generated names. The counter is the one shared with MenuItem, so a menu created
    // after two named items becomes "menu2".
    return "menu";
}

void _widgetSetFont(Font font) {
    if (peer != null)
        ((AbstractMenuContainerPeer)peer).setFont(font.getPeer());
}

void _widgetSetEnabled(boolean newEnabledValue) {
    ((MenuPeer)peer).setEnabled(newEnabledValue);
}

String _shortcutString() {
    // no shortcuts to menus at the toplevel of the menubar
    if (getParent() instanceof MenuBar) {
    	return "";
    }

    return super._shortcutString();
}

boolean _isSeparator() {
    // Always false, so a menu labelled "-" still gets a MenuPeer and its text.
    return false;
}

/**
 * Peers are transient and never written. The items vector is written, but the children's parent
 * fields are transient and come back null.
 */
private void writeObject(ObjectOutputStream stream) throws IOException {
	stream.defaultWriteObject();
}

private void readObject(ObjectInputStream stream) throws IOException,
		ClassNotFoundException {
	stream.defaultReadObject();
	for (int i = 0; i < items.size(); i++)
		((MenuItem)items.elementAt(i)).parent = this;
}
}
