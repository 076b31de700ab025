/*
 * Shows one component of a container at a time, like a stack of cards, and gives every card the
 * same bounds: the inner area shrunk by hgap and vgap on each side. Which card is current is
 * recorded only by the children's visibility. The tab table maps the String names given when cards
 * are added to their components, for show by name. first, last, next, previous and show by name
 * hide the other cards, then pass the chosen one to the three-argument show, which makes it
 * visible, sizes it and validates it.
 */
package java.awt;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

public class CardLayout implements LayoutManager2, Serializable {

	static final long serialVersionUID = -4328196481005934313L;

	int hgap;
	int vgap;
	/**
	 * Maps each card name to its component. A name added twice keeps only the later component, so
	 * the earlier one can no longer be reached by name.
	 */
	Hashtable tab;

	public CardLayout() {
		this(0, 0);
	}

	public CardLayout(int h, int v) {
		hgap = h;
		vgap = v;
		tab = new Hashtable();
	}

	public int getHgap() {
		return hgap;
	}

	public void setHgap(int h) {
		hgap = h;
	}

	public int getVgap() {
		return vgap;
	}

	public void setVgap(int v) {
		vgap = v;
	}

	public void addLayoutComponent(Component comp, Object constraints) {
		// Only String names are accepted, since cards are later looked up by name in tab.
		if (!(constraints instanceof String))
			throw new IllegalArgumentException();
		// only the first added component starts out visible
		comp.setVisible(tab.size() == 0);
		tab.put(constraints, comp);
	}

	public void addLayoutComponent(String name, Component comp) {
		addLayoutComponent(comp, name);
	}

	public void removeLayoutComponent(Component comp) {
		// Removing the card now showing first advances to the next card so that another card is
		// left visible; this step needs comp to still have its parent.
		if (comp.isVisible()) {
			Container parent = comp.getParent();
			if (parent != null) {
				next(parent);
			}
		}
		// Scans the values by identity and drops only the first name mapped to comp.
		Enumeration keys = tab.keys();
		while (keys.hasMoreElements()) {
			Object key = keys.nextElement();
			if (tab.get(key) == comp) {
				tab.remove(key);
				break;
			}
		}
	}

	/**
	 * Takes the largest width and height over all components, visible or not. For example, cards
	 * of 100x50 and 80x70 with no insets, hgap 3 and vgap 4 give 106x78.
	 */
	public Dimension preferredLayoutSize(Container target) {
		int width = 0;
		int height = 0;
		int ncomponents = target.getComponentCount();
		for (int i = 0; i < ncomponents; i++) {
			Dimension size = target.getComponent(i).getPreferredSize();
			width = Math.max(width, size.width);
			height = Math.max(height, size.height);
		}
		Insets insets = target.getInsets();
		return new Dimension(width + insets.left + insets.right + 2 * hgap, height + insets.top + insets.bottom + 2 * vgap);
	}

	public Dimension minimumLayoutSize(Container target) {
		int width = 0;
		int height = 0;
		int ncomponents = target.getComponentCount();
		for (int i = 0; i < ncomponents; i++) {
			Dimension size = target.getComponent(i).getMinimumSize();
			width = Math.max(width, size.width);
			height = Math.max(height, size.height);
		}
		Insets insets = target.getInsets();
		return new Dimension(width + insets.left + insets.right + 2 * hgap, height + insets.top + insets.bottom + 2 * vgap);
	}

	public Dimension maximumLayoutSize(Container target) {
		return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
	}

	public float getLayoutAlignmentX(Container target) {
		return 0.5f;
	}

	public float getLayoutAlignmentY(Container target) {
		return 0.5f;
	}

	public void invalidateLayout(Container target) {
		// do nothing
	}

	public void layoutContainer(Container target) {
		int ncomponents = target.getComponentCount();
		if (ncomponents <= 0)
			return;

		// Visible components will be distributed
		// by first(),next(),previous() or last()
		// if I don't have one, this is because
		// of I was just added, so I make
		// the first visible
		boolean visible = false;
		// Every card, hidden or not, gets the same bounds here, without validation.
		for (int i = 0; i < ncomponents; i++) {
			Component component = target.getComponent(i);
			visible |= component.isVisible();
			layoutComponent(target, component, false);
		}

		// When no card is visible, the first one is made visible; its bounds were already set by
		// the loop above.
		if (!visible)
			target.getComponent(0).setVisible(true);
	}

	public void first(Container target) {
		int ncomponents = target.getComponentCount();
		if (ncomponents <= 0)
			return;

		// Hide all components except the first
		for (int i = 1; i < ncomponents; i++) {
			Component component = target.getComponent(i);
			component.setVisible(false);
		}

		// I set visible the first component
		show(target, target.getComponent(0), true);
	}

	public void next(Container target) {
		int ncomponents = target.getComponentCount();
		if (ncomponents <= 0)
			return;

		boolean next = false;
		for (int i = 0; i < ncomponents; i++) {
			Component component = target.getComponent(i);

			// Pass invisible to all
			if (component.isVisible()) {
				component.setVisible(false);
				if (!next) {
					// Set visible the next
					next = true;
					// Shows the card after the visible one, wrapping from the last back to index
					// 0, and steps i past it so the loop does not hide it again; any later visible
					// card is still hidden. With three cards and card 0 showing, card 1 is shown
					// and the loop resumes at 2. With card 2 showing, card 0 is shown and the loop
					// ends. If no card is visible, none is shown.
					show(target, target.getComponent(i == ncomponents - 1 ? 0 : i + 1), true);
					i++;
				}
			}
		}
	}

	public void previous(Container target) {
		int ncomponents = target.getComponentCount();
		if (ncomponents <= 0)
			return;

		boolean previous = false;
		for (int i = ncomponents - 1; i >= 0; i--) {
			Component component = target.getComponent(i);

			// Pass all to invisible
			if (component.isVisible()) {
				component.setVisible(false);
				if (!previous) {
					// Set visible the previous
					previous = true;
					// Mirrors next: it walks backwards, shows the card before the visible one,
					// wrapping from index 0 to the last, and decrements i to skip that card.
					show(target, target.getComponent(i == 0 ? ncomponents - 1 : i - 1), true);
					i--;
				}
			}
		}
	}

	public void last(Container target) {
		int ncomponents = target.getComponentCount();
		if (ncomponents <= 0)
			return;

		// Pass components except last to not visible
		for (int i = 0; i < ncomponents - 1; i++) {
			Component component = target.getComponent(i);
			component.setVisible(false);
		}

		// Set last component to visible
		show(target, target.getComponent(ncomponents - 1), true);
	}

	public void show(Container target, String name) {
		int ncomponents = target.getComponentCount();
		if (ncomponents <= 0)
			return;
		// An unknown name or an empty container leaves every card unchanged.
		Object last = tab.get(name);
		if (last == null) {
			return;
		}
		for (int i = 0; i < ncomponents; i++) {
			Component component = target.getComponent(i);
			if (component != last) {
				component.setVisible(false);
			}
		}
		show(target, (Component) last, true);
	}

	public String toString() {
		StringBuffer buf = new StringBuffer(getClass().getName());
		buf.append("["); //$NON-NLS-1$
		buf.append("hgap="); //$NON-NLS-1$
		buf.append(getHgap());
		buf.append(",vgap="); //$NON-NLS-1$
		buf.append(getVgap());
		buf.append("]"); //$NON-NLS-1$
		return buf.toString();
	}

	/**
	 * For a 200x100 parent with no insets, hgap 3 and vgap 4, the card gets the bounds
	 * (3,4,194,92). Only the card-switching methods pass validate as true.
	 */
	void layoutComponent(Container parent, Component comp, boolean validate) {
		Dimension size = parent.getActualSize();
		Insets insets = parent.getInsets();
		comp.setBounds(insets.left + hgap, insets.top + vgap, size.width - insets.left - insets.right - 2 * hgap, size.height - insets.top - insets.bottom - 2 * vgap);

		if (validate) {
			comp.validate();
		}
	}

	void show(Container parent, Component comp, boolean validate) {
		comp.setVisible(true);
		layoutComponent(parent, comp, validate);
	}
}
