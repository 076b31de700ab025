package java.awt;

import com.ibm.oti.awt.metal.widgets.AbstractMenuContainerPeer;
import com.ibm.oti.awt.metal.widgets.FramePeer;
import com.ibm.oti.awt.metal.widgets.MenuBarPeer;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Enumeration;
import java.util.Vector;

/**
 * This class represents the visual component that contains the menu.
 *
 * @see			Menu
 * @see			Frame
 */
public class MenuBar extends MenuComponent implements MenuContainer {

    static final long serialVersionUID = -4930327919388951260L;

    /**
     * Every menu on the bar, including the help menu, which setHelpMenu appends like any other.
     */
    Vector menus = new Vector();

    Menu helpMenu;

    int menuBarSerializedDataVersion;

    static int nameCounter;

public void addNotify() {
    _addNotify();
}

/**
 * Create the peer menubar if we don't exist yet
 */
void _addNotify() {
    if (peer == null) {
        // The parent must be a Frame whose peer already exists.
        FramePeer frameParent = (FramePeer)((Frame)parent).peer;
        peer = new MenuBarPeer(frameParent);
        // Menus are created only after the bar's peer exists, because each Menu._createPeer reads
        // its parent's peer.
        peer.setData(this);

        if (font != null)
            _widgetSetFont(font);

        for (int i = 0; i < menus.size(); i++)
            ((Menu)menus.elementAt(i))._addNotify();
    }
}

/**
 * Not applicable to a menu bar.
 */
void _widgetSetEnabled(boolean newEnabledValue) {}

/**
 * Not applicable to a menu bar.
 */
void _widgetSetText(String newLabel, String shortcutText) {}

/**
 * Not applicable to a menu bar.
 */
void _widgetSetAccelerator(int accel) {}

public void removeNotify() {
    // The Frame's menuBar reference is cleared even when this bar has no peer.
    Frame parent = (Frame)getParent();
    if (parent != null) {
        parent.menuBar = null;
    }
    if (peer != null) {
        // Menus are disposed before the bar's own peer and before the frame drops the bar.
        for (int i = 0; i < menus.size(); i++) {
        MenuComponent menu = (MenuComponent)menus.elementAt(i);
        menu.removeNotify();
        }
        ((FramePeer)parent.peer).setMenuBar(null);
        super.removeNotify();
        peer = null;
    }
}

/**
 * Set the font on this MenuBar to the given font
 */
void _widgetSetFont(Font font) {
    if (peer != null)
        ((AbstractMenuContainerPeer)peer).setFont(font.getPeer());
}

/**
 * Return the menubar's help menu.
 */
public Menu getHelpMenu() {
    return helpMenu;
}

/**
 * Set the menubar's help menu.
 */
public void setHelpMenu(Menu m) {
    synchronized (getTreeLock()) {
        // Any previous help menu is removed first. The new one is appended at the end of the bar;
        // null just clears it.
        if (helpMenu != null) remove(helpMenu);
        helpMenu = m;
        if (helpMenu != null) add(m);
    }
}

/**
 * Add the given menu to the menubar.
 */
public Menu add(Menu m) {
    synchronized (getTreeLock()) {
        // A menu moves from its previous container rather than being shared.
        if (m.parent != null)
        m.parent.remove(m);
        m.parent = this;
        menus.addElement(m);
    }
    if (peer != null)
    m.addNotify();
    return m;
}

/**
 * Remove a menu item given its index in the
 * menu bar.
 * @see #add
 */
public void remove(int index) {
    remove((MenuComponent) menus.elementAt(index));
}

/**
 * Remove the given menu item from the menubar.
 */
public void remove(MenuComponent m) {
    // The peer is disposed before the menu leaves the list.
    m.removeNotify();
    if (menus.remove(m))
        m.parent = null;
}

/**
 * Same as getMenuCount().
 * @see #getMenuCount()
 */
public int countMenus() {
    return getMenuCount();
}

/**
 * Get the number of menus on the menu bar.
 */
public int getMenuCount() {
    return menus.size();
}

/**
 * Get the menu, given its index in the menubar.
 * index is zero-based.
 */
public Menu getMenu(int index) {
    return (Menu)menus.elementAt(index);
}

/**
 * Return an enumeration containing all the shortcuts in this menubar.
 */
public synchronized Enumeration shortcuts() {
    Vector shortcutItems = new Vector();

    for (int i = 0; i < menus.size(); i++) {
        MenuItem mi = (MenuItem) menus.elementAt(i);
        Enumeration e = mi.getAllShortcuts();
        while (e.hasMoreElements())
        shortcutItems.addElement(e.nextElement());
    }

    return shortcutItems.elements();
}

/**
 * Get the MenuItem associated with the shortcut s.
 */
public MenuItem getShortcutMenuItem(MenuShortcut s) {
    // null is answered early because MenuItem.getShortcutMenuItem calls s.equals.
    if (s == null) return null;

    synchronized (getTreeLock()) {
        MenuItem mi;
        for (int i = 0; i < menus.size(); i++) {
            mi = ((MenuItem) menus.elementAt(i)).getShortcutMenuItem(s);
            if (mi != null)
                return mi;
        }
        return null;
    }
}

/**
 * Delete any shortcuts bound to this shortcut.
 */
public void deleteShortcut(MenuShortcut s) {
    synchronized(getTreeLock()) {
        MenuItem mi = getShortcutMenuItem(s);

        // Each lookup returns only the first match, so the search repeats until no item holds s.
        while (mi != null) {
        mi.deleteShortcut();
        mi = getShortcutMenuItem(s);
        }
    }
}

/**
 * Default name to give MenuBar
 */
String classNonlocalizedName() {
    return "menubar";
}

/**
 * Get the MenuBar's name. MenuBar names are sequentially generated
 * using a static counter.
 */
public String getName() {
    // The name is generated once, on first request, with a counter shared by all menu bars, e.g.
    // "menubar0", then "menubar1".
    if (!nameExplicitlySet && name == null) {
        String tempName = classNonlocalizedName();
        if (tempName != null)
        name = tempName+(nameCounter++);
    }
    return name;
}

private void writeObject(ObjectOutputStream stream) throws IOException {
	stream.defaultWriteObject();
}

private void readObject(ObjectInputStream stream) throws IOException,
		ClassNotFoundException {
	stream.defaultReadObject();
	for (int i = 0; i < menus.size(); i++)
		((Menu)menus.elementAt(i)).parent = this;
}

}
