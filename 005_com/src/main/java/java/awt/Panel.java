package java.awt;

import com.ibm.oti.awt.metal.widgets.ContainerPeer;
import com.ibm.oti.awt.metal.widgets.WidgetFactory;

public class Panel extends Container {
    static final long serialVersionUID = -2728009084054400034L;

    /**
     * A default FlowLayout instance; each panel made with the no-argument constructor gets its own FlowLayout.
     */
    static FlowLayout defaultLayout = new FlowLayout();

/**
 * Create a new panel with the default flow layout.
 */
public Panel() {
    this(new FlowLayout());
}

/**
 * Create a new panel with the given LayoutManager
 */
public Panel(LayoutManager layout) {
    super(layout);
}

/**
 * Create this widget's peer. We use the Container superclass
 * implementation but create our own Panel specific peer.
 */
void _addNotify() {
    // Repeated calls keep the existing peer.
    if (peer != null)
    return;

    // The native parent must already have a peer.
    ContainerPeer parentPeer = (ContainerPeer)
            this.getNativeParent().peer;
    peer = WidgetFactory.getInstance().createPanelPeer(parentPeer);

    // The panel-specific peer is assigned before the Container implementation runs.
    super._addNotify();
}

/**
 * Returns whether this component wants a native widget peer whenever
 * it's parent does, or whether it wants to participate in Z-ordering
 * with it's native floor siblings.
 */
boolean isPaintable() {
    return true;
}

/**
 * Returns true if this container is a lightweight component,
 * otherwise false.
 *
 * @see java.awt.Component.isLightweight
 */
public boolean isLightweight() {
    return false;
}

/**
 * Returns true if this container is opaque (it paints all pixels within
 * it's bounds), otherwise false.
 *
 * @see java.awt.Component.isOpaque
 */
public boolean isOpaque() {
    return true;
}

String classNonlocalizedName() {
    return "panel";
}

/**
 * Get the preferred size of this Panel.
 */
public Dimension getPreferredSize() {
	LayoutManager lm = getLayout();
	if (lm == null) {
		// With no layout, a size whose sides are both nonzero is used as is. A 200 by 0 panel
		// falls back to the superclass.
		if (getWidth() != 0 && getHeight() != 0)
		return new Dimension(getWidth(), getHeight());

		return super.getPreferredSize();
	}

	return lm.preferredLayoutSize(this);
}
}
