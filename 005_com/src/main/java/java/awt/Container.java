/*
 * Keeps an ordered list of child components in a growable array and keeps it in step with the
 * native peer, the layout manager and container listeners. Children go in through addImpl and come
 * out through remove(int), both under the tree lock; each call attaches or releases the child's
 * peer when displayable, tells the layout manager, and sends a ContainerEvent through
 * processEvent. Validation lays this container out before validating each child. Mouse, key and
 * focus events are redirected to the innermost lightweight under the pointer or to the remembered
 * focus child before the inherited posting runs.
 */
package java.awt;

import com.ibm.oti.awt.image.BufferedImageHandler;
import com.ibm.oti.awt.image.IImageImpl;
import com.ibm.oti.awt.metal.widgets.ContainerPeer;

import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;

public class Container extends Component {

static final long serialVersionUID = 4613797578919906343L;

/**
 * Only the first ncomponents slots hold children and the rest are null; the array starts null and
 * is set back to null when the count reaches zero.
 */
Component[] component;
int ncomponents;
LayoutManager layoutMgr;

transient ContainerListener containerListener;
/**
 * When not null, key and focus events posted to this container are redirected to this child;
 * _widgetRequestFocus clears it.
 */
transient Component focusComponent;

/**
 * Filled from the peer by getInsetsImpl and reset to null by setBoundsImpl, so the next call after
 * a bounds change asks the peer again.
 */
transient Insets insets;
transient Point graphicsOrigin;

Dimension maxSize;
Object dispatcher;

int containerSerializedDataVersion;

/* package */
Container(LayoutManager mgr) {
	this();
	// Sets the field directly instead of calling setLayout, so no invalidate runs during
	// construction.
	this.layoutMgr = mgr;
}

public Container() {
}

String classNonlocalizedName() {
	return "container";
}

/**
 * @deprecated
 */
public int countComponents() {
	return getComponentCount();
}

/**
 * The count is checked first because the backing array can be longer than ncomponents; a negative
 * n fails at the array access with the same exception type.
 */
public Component getComponent(int n) {
	if (n >= ncomponents) {
		throw new ArrayIndexOutOfBoundsException();
	}
	/* The array is dropped once the last component is removed. */
	if (component == null) {
		throw new ArrayIndexOutOfBoundsException();
	}
	return component[n];
}

/**
 *  Thread safe version
 */
public Component getComponentAt(int x, int y) {
	synchronized (getTreeLock()) {
		if (!contains(x, y)) {
			return null;
		}
		for (int i = 0; i < ncomponents; i++) {
			Component comp = component[i];
			if (comp.contains(x - comp.getX(), y - comp.getY())) {
				return comp;
			}
		}
		return this;
	}
}

public Component getComponentAt(Point p) {
	return super.getComponentAt(p);
}

public int getComponentCount() {
	return ncomponents;
}

/**
 * The copy is skipped when empty because the backing array may be null; the result has exactly
 * ncomponents slots.
 */
public Component[] getComponents() {
	Component[] components;
	synchronized (getTreeLock()) {
		components = new Component[ncomponents];
		if(ncomponents > 0)
			System.arraycopy(component, 0, components, 0, ncomponents);
	}		
	return components;
}

public Insets getInsets() {
	return getInsetsImpl();
}

/**
 * Without a peer a new (0,0) is returned and nothing is cached, so the peer is asked once one
 * exists.
 */
Point getPeerGraphicsOrigin() {
	if (peer == null) {
		return new Point(0,0);
	}
	if (graphicsOrigin != null) {
		return graphicsOrigin;
	}
	graphicsOrigin = ((ContainerPeer)peer).getGraphicsOrigin();
	return graphicsOrigin;
}

/**
 * Without a peer a new zero Insets is returned each time and not cached.
 */
Insets getInsetsImpl() {
	if (peer == null) {
		return new Insets(0,0,0,0);
	}
	if (insets != null) {
		return insets;
	}
	insets = ((ContainerPeer)peer).getInsets();
	return insets;
}

/**
 * @deprecated
 */
public Insets insets() {
	return getInsets();
}

/**
 * Inserts a component into this container. This is the DEFAULT
 * (standard) position in which the component will be added
 * in this container.  The result of when and where the component
 * is placed in this container will depend on which sub-class of
 * Container you are talking to; for insertion at specific 
 * positions specialized methods of Container sub-classes
 * should be developed or used.
 * @param comp the component to insert into this container 
 * @return the component within this container, now 
 * 			inserted into place.
 */
public Component add(Component comp) {
	addImpl(comp, null, -1);
	return comp;
}

public Component add(Component comp, int index) {
	addImpl(comp, null, index);
	return comp;
}

public void add(Component comp, Object constraints) {
	addImpl(comp, constraints, -1);
}

public void add(Component comp, Object constraints, int index) {
	addImpl(comp, constraints, index);
}

public Component add(String name, Component comp) {
	addImpl(comp, name, -1);
	return comp;
}

/**
 * Index -1 means append; valid values run from -1 to ncomponents. With three children, index 1
 * shifts slots 1 and 2 up to 2 and 3 and puts comp at 1.
 */
protected void addImpl(Component comp, Object constraints, int index) {
	/* 
	 * Don't add if it will create a cycle. i.e. Don't add to self.
	 * Or if the component is a Window.
	 */
	synchronized (getTreeLock()) {
		if (comp instanceof Window) {
			throw new IllegalArgumentException("can't add window to a container"); //$NON-NLS-1$
		}
		if (comp == this) {
			throw new IllegalArgumentException();
		}
		if (comp instanceof Container) {
			if (((Container)comp).isAncestorOf(this)) {
				throw new IllegalArgumentException();
			}
		}

		// Checked before the child leaves its old parent, against this container's current count.
		if (index < -1 || index > ncomponents) {
			throw new IllegalArgumentException();
		}

		/* Remove the widget from old parent, if it has one. */

		if (comp.parent != null) {
			// Removing a child of this container lowers the count by one, so an index equal to the
			// old count would then be out of range; it is turned into append instead.
			if (comp.parent == this && index == ncomponents) {
				index = -1;
			}
			// Goes through remove(Component), so the old parent releases the child's peer and
			// fires COMPONENT_REMOVED first.
			comp.parent.remove(comp);
		}

		// The array is created lazily with four slots.
		if (component == null) {
			ncomponents = 0;
			component = new Component[4];
		}
		comp.parent = this;
		if (index == -1) {
			index = ncomponents;
		}
		// Grows by four slots when full; a fifth child turns length 4 into 8.
		if (ncomponents == component.length) {
			Component[] newComponents = new Component[component.length + 4];
			System.arraycopy(component, 0, newComponents, 0, ncomponents);
			component = newComponents;
		}
		if (index != ncomponents) {
			System.arraycopy(component, index, component, index + 1, ncomponents - index);
		}
		component[index] = comp;
		ncomponents++;

		/** ... then add to new peer, if we have one. */
		if (isDisplayable()) {
			// The child gets a peer only if this container already has one; otherwise addNotify on
			// this container creates it later.
			comp.addNotify();
		}
		/** Inform layoutManager if it is interested. */
		if (this.layoutMgr != null) {
			// A LayoutManager2 receives any constraints object; a plain LayoutManager is told only
			// when the constraints are null or a String name.
			if (layoutMgr instanceof LayoutManager2) {
				((LayoutManager2) layoutMgr).addLayoutComponent(comp, constraints);
			} else {
				if (constraints == null || constraints instanceof String) {
					layoutMgr.addLayoutComponent((String)constraints, comp);
				}
			}
		}
		/* Notify that the component has been added */
		processEvent(new ContainerEvent(this, ContainerEvent.COMPONENT_ADDED, comp));
	}
}

/**
 * The child's peer is released and the layout manager told before the parent link is cleared and
 * the slot closed.
 */
public void remove (int index) {
	synchronized (getTreeLock()) {
		if (index < 0 || index >= ncomponents) {
			throw new IllegalArgumentException();
		}
		Component comp = component[index];
		if (comp.isDisplayable()) {
			comp.removeNotify();
		}
		if (getLayout() != null) {
			getLayout().removeLayoutComponent(comp);
		}
		comp.parent = null;
		ncomponents--;
		if (ncomponents == 0) {
			component = null;
		} else {
			if (index != ncomponents) {
				// Removing index 1 of four children copies slots 2 and 3 down to 1 and 2; slot 3,
				// the new count, is then nulled.
				System.arraycopy(component, index + 1, component, index, (ncomponents - index));
			}
			// removeNotify and printComponents scan the whole array, so the vacated slot must not
			// keep a stale child.
			component[ncomponents] = null;
		}
		// Marks this container invalid so the next validate lays out the remaining children again.
		invalidate();
		/* Notify that the component has been removed. */
		processEvent(new ContainerEvent(this, ContainerEvent.COMPONENT_REMOVED, comp));
	}
}

/* This method is not synchronised as the caller should lock the tree */
int indexOf(Component comp) {
	// Searches from the end and compares by identity; -1 means the component is not a child.
	for (int i = ncomponents - 1; i >= 0; i--) {
		if (component[i] == comp) {
			return i;
		}
	}
	return -1;
}

/**
 * A null argument throws, while a component that is not a child is ignored without an event.
 */
public void remove(Component comp) {
	if (comp == null) {
		throw new NullPointerException();
	} else {
		synchronized (getTreeLock()) {
			int index = indexOf(comp);
			if (index != -1) {
				remove(index);
			}
		}
	}
}

/**
 * Scans the whole backing array rather than ncomponents, skipping null slots; children release
 * their peers before the inherited call releases this one, outside the lock.
 */
public void removeNotify() {
	synchronized (getTreeLock()) {
		if (component != null) {
			for (int i = 0; i < component.length; i++) {
				if (component[i] != null) {
					component[i].removeNotify();
				}
			}
		}
	}
	super.removeNotify();
}

/**
 * Removes all components added to this container.
 */
public void removeAll() {
	// Removing from the last index down needs no shifting and fires one COMPONENT_REMOVED per
	// child.
	synchronized (getTreeLock()) {
		for (int i = ncomponents - 1; i >= 0; i--) {
			remove(i);
		}
	}
}

public LayoutManager getLayout() {
	return this.layoutMgr;
}

/**
 * Invalidates only if currently valid; existing children are not handed to the new manager.
 */
public void setLayout(LayoutManager mgr) {
	this.layoutMgr = mgr;
	if (isValid()) {
		invalidate();
	}
}

void setBoundsImpl(int x, int y, int width, int height, boolean invalidate) {
	super.setBoundsImpl(x, y, width, height, invalidate);
	// Dropped so the insets are fetched from the peer again for the new size.
	this.insets = null;
	/*
	 * bounds of self's children are not adjusted,
	 * unless self is lightwieght.
	 */
	if (this.isLightweight()) {
		// For a lightweight container each child's current bounds are passed back through
		// setBoundsImpl with invalidate false, so no child is invalidated.
		for (int i = 0; i < ncomponents; i++) {
			Component comp = component[i];
			comp.setBoundsImpl(comp.getX(), comp.getY(), comp.getWidth(), comp.getHeight(), false);
		}	
	}
}

void setVisibleImpl(boolean state, boolean invalidate) {
	super.setVisibleImpl(state, invalidate);
	// Likewise a lightweight container passes the new visibility to each child without
	// invalidating it.
	if (this.isLightweight()) {
		for (int i = 0; i < ncomponents; i++) {
			component[i].setVisibleImpl(state, false);
		}	
	}
}

/**
 * With no layout manager nothing happens; with a peer, the layout call is bracketed by
 * aboutToLayout and layoutComplete.
 */
public void doLayout() {
	synchronized (getTreeLock()) {
		if (getLayout() == null) {
			return;
		}
		if (peer != null) {
			((ContainerPeer)peer).aboutToLayout();
		}
		getLayout().layoutContainer(this);
		if (peer != null) {
			((ContainerPeer)peer).layoutComplete();
		}
	}
}

/**
 * @deprecated
 */
public void layout() {
	doLayout();
}

public void invalidate() {
	super.invalidate();
	// A LayoutManager2 also gets the chance to drop any sizes it holds for this container.
	if (getLayout() instanceof LayoutManager2) {
		((LayoutManager2) getLayout()).invalidateLayout(this);
	}
}

/**
 * Skipped when already valid or when there is no peer yet.
 */
public void validate() {
	if (isValid()) {
		return;
	}
	if (!isDisplayable()) {
		return;
	}
	validateTree();
}

protected void validateTree() {
	/* 
	 * All layout must be performed first, before we validate
	 * down again.
	 */
	synchronized (getTreeLock()) {
		// Layout runs first so each child is validated with its new bounds; super.validate then
		// marks this container valid.
		layout();
		for (int i = 0; i < ncomponents; i++) {
			component[i].validate();
		}
		super.validate();
	}
}

/**
 * Without a layout manager a displayable container reports 0x0 and an undisplayable one the
 * inherited size.
 */
public Dimension getPreferredSize() {
	if (getLayout() == null) {
		if (isDisplayable()) {
			return new Dimension(0,0);
		} else {
			return super.getPreferredSize();
		}
	}
	return getLayout().preferredLayoutSize(this);
}

/**
 * @deprecated
 */
public Dimension preferredSize() {
	return super.preferredSize();
}

public Dimension getMinimumSize() {
	if (getLayout() == null) {
		if (isDisplayable()) {
			return new Dimension(0,0);
		} else {
			return super.getMinimumSize();
		}
	}
	return getLayout().minimumLayoutSize(this);
}

/**
 * @deprecated
 */
public Dimension minimumSize() {
	return super.minimumSize();
}

public Dimension getMaximumSize() {
	// Maximum size and both alignments come from the layout only when it is a LayoutManager2.
	if (!(getLayout() instanceof LayoutManager2)) {
		return super.getMaximumSize();
	}
	return ((LayoutManager2) getLayout()).maximumLayoutSize(this);
}

public float getAlignmentX() {
	if (!(getLayout() instanceof LayoutManager2)) {
		return super.getAlignmentX();
	}
	return ((LayoutManager2) getLayout()).getLayoutAlignmentX(this);
}

public float getAlignmentY() {
	if (!(getLayout() instanceof LayoutManager2)) {
		return super.getAlignmentY();
	}
	return ((LayoutManager2) getLayout()).getLayoutAlignmentY(this);
}

void _postMouseEvent(Component source, int id, int x, int y, int clickCount, int state, int modifiers, boolean popupTrigger) {	
	/* 
	 * Target the event at the innermost lightweight,
	 * if there is one available. Otherwise the source
	 * is left unchanged.
	 */

	Component lw = findLightweightAt(x,y);
	if (lw != null) { /* innermost lightweight */
		// Walks up from the lightweight to this container subtracting each offset; a point (50,40)
		// over a child at (10,10) holding a lightweight at (5,5) becomes (35,25).
		for (Component temp = lw; temp != this; temp = temp.getParent()) {
			x -= temp.getX();
			y -= temp.getY();
		}
		source = lw;
	}

	if (id == MouseEvent.MOUSE_EXITED) {
		// When the last component to receive events is lightweight, an exit becomes exits for the
		// lightweights instead of the raw event.
		if (lastComponentWithEvents != null && lastComponentWithEvents.isLightweight()) {
			/*
			 * Leaving while a lightweight had the events: exit the lightweights.
			 */
			long when = System.currentTimeMillis();
			generateMouseExitForLightweights(source, when, x, y);
		} else {
			super._postMouseEvent(source, id, x, y, clickCount, state, modifiers, popupTrigger);
		}
	} else {
		super._postMouseEvent(source, id, x, y, clickCount, state, modifiers, popupTrigger);
	}
}

/* keyboard and focus events */

void _postFocusEvent(Component source, int type, boolean temporary) {
	// The focus child, when set, becomes the source in place of the native one.
	Component focus = focusComponent;
	if (focus != null) {
		source = focus;
	}
	super._postFocusEvent(source, type, temporary);
}

void _postKeyEvent(Component source, int id, char keyChar, int keyCode, int modifiers) {
	Component focus = focusComponent;
	if (focus != null) {
		source = focus;
	}
	super._postKeyEvent(source, id, keyChar, keyCode, modifiers);
}

public void paint(Graphics g) {
	// Nothing is drawn while not showing. Lightweight children are drawn from the last index to
	// the first, so lower indices end up on top, each through a Graphics translated and clipped to
	// its bounds with its own colour and font.
	if (!isShowing()) {
		return;
	}
	super.paint(g);
	/* 
	 *  Heavyweights on top of lightweights.
	 */
	for (int i = ncomponents - 1; i >= 0; i--) {
		// Re-checked on each pass since the array becomes null once the last child is removed.
		if (component == null) return;
		Component comp = component[i];
		if (comp.isLightweight() && comp.isVisible() && comp.isDisplayable()) {
			Graphics graphics;
			graphics = g.create(comp.getX(), comp.getY(), comp.getWidth(), comp.getHeight());	
			Rectangle clipRect = graphics.getClipBounds();
			// A child with an empty clip is not painted, but its Graphics is still disposed.
			if(	clipRect.width > 0 && clipRect.height > 0) {
				graphics.setColor(comp.getForeground());
				graphics.setFont(comp.getFont());
				if (comp != null && comp.isDisplayable()) {
					comp.paint(graphics);
				}
				graphics.dispose();
			} else {
				graphics.dispose();
			}
		}
	}
}

public void print(Graphics g) {
}

public void paintComponents(Graphics g) {
	if (g == null) return;	
	// Each child whose bounds meet the clip is painted through its own Graphics; a clip of
	// (0,0,100,100) and a child at (80,80,50,50) give (80,80,20,20), translated to (0,0,20,20).
	Rectangle cc = g.getClipBounds();
	for (int i = ncomponents - 1; i >= 0; i--) {
		Component comp = component[i];
		Rectangle compbounds = comp.getBounds();
		Rectangle intersection = cc.intersection(compbounds);
		if(!intersection.isEmpty()) {
			intersection.translate(-comp.getX(), -comp.getY());
			Graphics cg = comp.getGraphics();
			cg.setClip(intersection.x, intersection.y, intersection.width, intersection.height);
			comp.paintAll(cg);
			cg.dispose();
		}
	}
}

public void printComponents(Graphics g) {
	if (component == null) {
		return;
	}
	// Scans the whole backing array and skips null slots.
	for (int i = 0; i < component.length; i++) {
		Component comp = component[i];
		if (comp != null) {
			comp.printAll(g);
		}
	}
}

public void printAll(Graphics g) {
	if(peer == null)	return;

	Dimension size = getSize();
	Insets insets = getInsets();
	// The image covers the area inside the insets; a 200x100 container with 10 on every side gives
	// 180x80, copied from the peer and drawn at g's origin.
	int width = size.width - insets.left - insets.right;
	int height = size.height - insets.top - insets.bottom;
	Image image = createImage(width, height);
	IImageImpl bbImage = BufferedImageHandler.createIImageImpl(image);
	peer.copyArea(bbImage.getImagePeer());
	g.drawImage(image, 0, 0, null);
}

public synchronized void addContainerListener (ContainerListener l) {
	// The listener is also passed to addEventListener before joining the multicaster.
	addEventListener(l);
	containerListener = AWTEventMulticaster.add(containerListener, l);
}

public synchronized void removeContainerListener(ContainerListener l) {
	containerListener = AWTEventMulticaster.remove(containerListener, l);
}

protected void processContainerEvent(ContainerEvent e) {
	// Only COMPONENT_ADDED and COMPONENT_REMOVED are delivered; any other id is ignored.
	if (containerListener == null) return;
	switch (e.getID()) {
		case ContainerEvent.COMPONENT_ADDED:
			containerListener.componentAdded(e);
			break;
		case ContainerEvent.COMPONENT_REMOVED:
			containerListener.componentRemoved(e);
			break;
	}
}

protected void processEvent(AWTEvent evt) {
	if (evt instanceof ContainerEvent) {
		processContainerEvent((ContainerEvent)evt);
	} else {
		super.processEvent(evt);
	}
}

/**
 * Returns the deepest component under the point. A child container is searched recursively and
 * decides for itself whether it is visible; a plain child counts only when visible. Falls back to
 * this container.
 */
public Component findComponentAt(int x, int y) {
	if (!isVisible()) {
		return null;
	}
	synchronized (getTreeLock()) {
		if (!contains(x, y)) {
			return null;
		}
		for (int i = 0; i < ncomponents; i++) {
			Component comp = component[i];
			if (comp instanceof Container) {	
			Component found = ((Container) comp).findComponentAt(x - comp.getX(), y - comp.getY());
				if (found != null) {
					return found;
				}
			} else {
				if (comp.contains(x - comp.getX(), y - comp.getY())) {
					if (!comp.isVisible()) continue;
					return comp;
				}
			}
		}
		return this;
	}
}

boolean requestFocus(boolean temporary) {
	int start, end, delta;

	if (!isEnabled() || !isVisible() || !isDisplayable()) {
		return false;
	}
	// This container tries to take focus itself first. Otherwise children are tried front to back
	// for a temporary request and back to front for a permanent one, stopping at the first that
	// accepts.
	if (primRequestFocus(temporary)) {
		return true;
	}
	if (temporary) {
		start = 0;
		end = ncomponents;
		delta = 1;
	} else {
		start = ncomponents - 1;
		end = -1;
		delta = -1;
	}
	for (int i = start; i != end; i += delta) {
		Component comp = component[i];
		if (comp.requestFocus(temporary)) {
			return true;
		}
	}
	return false;
}

/*
 * Some chosen lightweights do not get mouse events. The lowest ones that do are returned
 */
Component findLightweightAt(int x, int y) {
	// The first visible child under the point decides: a lightweight container child is searched
	// first, then the child itself is returned only when lightweight and mouse-enabled, else null,
	// so a heavyweight hides what lies behind it. With no child hit, this container is returned
	// only when it is itself lightweight and mouse-enabled.
	if (!contains(x,y)) return null;
	for (int i= 0; i < ncomponents; i++) {
		Component comp = component[i];
		if (!comp.isVisible()) continue;
		if (comp.isLightweight() && comp instanceof Container ) {
			Component th = ((Container)comp).findLightweightAt(x - comp.getX(), y - comp.getY());
			if (th != null) return th;
		}
		if (comp.contains(x - comp.getX(), y - comp.getY())) {
			return (comp.isLightweight() && comp.isMouseEventEnabled()) ? comp : null;
		}
	}
	return (this.isLightweight() && this.isMouseEventEnabled()) ? this : null;
}

boolean isEventEnabled(AWTEvent evt) {
	if (evt instanceof ContainerEvent) {
		// Enabled either by the event mask bit or by having a registered container listener.
		if (((eventMask & AWTEvent.CONTAINER_EVENT_MASK) != 0 ) || containerListener != null) {
			return true;
		} else {
			return false;
		}
	} else {
		return super.isEventEnabled(evt);
	}
}

public Component findComponentAt(Point p) {
	return findComponentAt(p.x, p.y);
}

/**
 * @deprecated
 */
public Component locate(int x, int y) {
	return getComponentAt(x, y);
}

public boolean isAncestorOf(Component comp) {
	if (comp == null) {
		return false;
	}
	synchronized (getTreeLock()) {
		// Walks the parent chain from the component upward; addImpl relies on this to refuse adds
		// that would form a cycle.
		for (Component temp = comp.parent; temp != null; temp = temp.parent) {
			if (temp == this) {
				return true;
			}
		}
		return false;
	}
}

protected String paramString() {
	// Appends the layout manager's class name when one is set.
	return super.paramString() + (getLayout() == null ? "" : (new StringBuffer(",layout=")).append(getLayout().getClass().getName()).toString()); //$NON-NLS-1$
}

public void list(PrintStream out, int indent) {
	super.list(out, indent);
	// Each nesting level adds two spaces of indent to the children's lines.
	for (int i = 0; i< ncomponents; i++) {
		component[i].list(out, indent + 2);
	}
}

public void list(PrintWriter out, int indent) {
	super.list(out, indent);
	for (int i= 0; i< ncomponents; i++) {
		component[i].list(out, indent + 2);
	}
}

public void addNotify() {
	// This container's peer is created before the children's, so they attach to an existing
	// parent.
	super.addNotify();
	for (int i = 0; i < ncomponents; i++) {
		component[i].addNotify();
	}
}

void _widgetRequestFocus() {
	// Cleared so later key and focus events go to the container itself.
	focusComponent = null;
	super._widgetRequestFocus();
}

private void writeObject(ObjectOutputStream s) throws IOException {
	s.defaultWriteObject();
	// The listener is written under its key, then a null key ends the list that readObject loops
	// over.
	AWTEventMulticaster.save(s,"containerL", containerListener); //$NON-NLS-1$
	s.writeObject(null);
}

private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException {

	s.defaultReadObject();
	// Parent links are rebuilt from the restored array.
	for(int i = 0; i < ncomponents; i++) {
		component[i].parent = this;
	}
	String key;
	/* Listeners are stored as key/value pairs, terminated by a null key. */
	while ((key = (String)s.readObject()) != null) {
		Object objectValue = s.readObject();
		// Values under any other key are read and dropped.
		if (key.equals("containerL")) {
			addContainerListener((ContainerListener)objectValue );
		}
	}
}

boolean _shouldAllowPaint() {
	return true;
}
} /* Container */
