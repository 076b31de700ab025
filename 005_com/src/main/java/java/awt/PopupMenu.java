package java.awt;

import com.ibm.oti.awt.metal.widgets.ComponentPeer;
import com.ibm.oti.awt.metal.widgets.MenuPeer;

/**
 * This class provide fields and methods for popup menu.
 */
public class PopupMenu extends Menu {

	static final long serialVersionUID = -4620452533522760060L;

	/**
	 * Constructs a PopupMenu object.
	 */
	public PopupMenu() {
		this("");
	}

	/**
	 * Constructs a PopupMenu object with associated label.
	 * 
	 * @param menuLabel
	 *            the label of the menu.
	 */
	public PopupMenu(String menuLabel) {
		super();
		this.label = menuLabel;
	}

	/**
	 * {@inheritDoc}
	 */
	void _addNotify() {
		// Without a parent no widget is created, and peer stays null.
		if (this.parent != null) {
			if (parent instanceof MenuComponent) {
				super._addNotify();
			} else {
				// This branch assumes any parent that is not a MenuComponent is a Component.
				Component hwParent = (Component) parent;

				// A lightweight parent has no native widget; attach the menu
				// to the nearest native ancestor instead.
				if (hwParent.isLightweight()) {
					hwParent = hwParent.getNativeParent();
				}
				ComponentPeer swtParent = hwParent.peer;
				peer = new MenuPeer(swtParent);
				peer.setData(this);
				// Items are notified only after peer is set, so the menu widget already exists
				// when they attach.
				for (int i = 0; i < items.size(); i++) {
					MenuItem mi = (MenuItem) items.elementAt(i);
					mi._addNotify();
				}
			}
		}
	}

	/**
	 * {@inheritDoc}
	 */
	String classNonlocalizedName() {
		return "popupmenu";
	}

	/**
	 * Displays the pop up menu at the specifc position.
	 * 
	 * @param origin
	 *            the source who asked popup menu to popup.
	 * @param x
	 *            the x coordinate of the component popup the menu
	 * @param y
	 *            the y coordinate of the component popup the menu
	 */
	public void show(Component origin, int x, int y) {
		// A null parent also fails here, so the menu must be added to a Component before it is
		// shown.
		if (!(parent instanceof Component)) {
			throw new IllegalArgumentException();
		}
		if (peer == null) {
			addNotify();
		}

		Point p = new Point(x, y);

		// x and y are relative to origin. They are moved into the parent's space, which is the
		// space the widget was created for.
		if (origin != parent) {
			p = ((Component) parent).translateCoords(origin,
					(Component) parent, p);
		}
		((MenuPeer) peer).show(p.x, p.y);
	}
}
