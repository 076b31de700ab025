package java.awt;

import com.ibm.oti.awt.Util;
import com.ibm.oti.awt.metal.widgets.WindowPeer;

import java.awt.event.ComponentEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Vector;

/**
 * Window is the top level windows, which has no border or menu bar.
 */
public class Window extends Container {
    
    /* Private */
    static final long serialVersionUID = 4497834738069338734L;
	
	/**
	 * Bit flags combined in state, for example OPEN | ACTIVE is 0x03.
	 */
	static final int OPEN            = 0x01;
	static final int ACTIVE          = 0x02;
	static final int ICONIC          = 0x04;

    /**
     * <p>
     * A field exclusively for use by the serialized  runtime type. This field is
     * used when defining the serialized state  for the current class.
     * </p>
     */
    int windowSerializedDataVersion;

    /*
     * This is to store the statement which will be displayed in
     * all the windows that doesnt have sufficient permission for
     * loading.
     */
    String warningString;
    
    // List of windows
    transient Vector windows;
    
    // Event Listener
    WindowListener windowListener;
	
	// Manages focus for peers
	FocusManager focusMgr = new FocusManager(this);
	
	// Status of the window which can be active, inactive or closed
	int state;
	
    //Implementation stuff
/**
 * Creates a hidden window without a parent
 */
Window() {
    // Every window starts hidden, with a BorderLayout.
    super(new BorderLayout());
    visible = false;
}

/**
 * Creates a new window that is a child of the frame specified
 * @param parent the parent of this window
 * @see Frame
 */
public Window(Frame parent) {
    // The cast selects the Window overload, because a Frame is a Window.
    this((Window) parent);
}

/**
 * Creates a new window that is a child of the window
 * specified
 * @param parent the parent of this window
 * @see Window
 */
public Window(Window parent) {
    this();
    // A parent is mandatory here. Registering with it lets the parent's hide, dispose and
    // removeNotify cascade to this window.
    if (parent == null) {
    throw new IllegalArgumentException();
    }
    this.parent= parent;
    parent.addWindow(this);
}

public Window(Window parent, GraphicsConfiguration gc) {
    this(parent);
    setGraphicsConfiguration(gc);
}

public boolean isLightweight(){
    return false;
}

public boolean isOpaque(){
    return true;
}
/*
 * Set the Graphics Configuration for the component.
 */
void setGraphicsConfiguration(GraphicsConfiguration gConfig){
    // A null configuration falls back to the default configuration of the default screen device.
    if (gConfig == null) {
        gConfig = GraphicsEnvironment.
            getLocalGraphicsEnvironment().getDefaultScreenDevice().getDefaultConfiguration();
    }
    this.graphicsConfiguration = gConfig;
}

/**
 * Update the bounds of the form.  Ignored when the window uses
 * full screen behavior.
 */
public void setBounds(int x, int y, int width, int height) {
    // Full-screen windows ignore setBounds; their bounds are taken from the peer in
    // makeFullScreenIfNecessary.
    if (!useFullScreenBehavior()) {
        super.setBounds(x, y, width, height);
    }
}

public void pack() {
    synchronized (getTreeLock()) {
	// The peer is created before measuring, because sizes such as TextField.getMinimumSize depend
	// on a peer.
	if (peer == null) {
	    addNotify();
	}
	invalidate();
	setSize(getPreferredSize());
	validate();
    }
}

public void show() {
     super.show();
}

/**
 * Causes the Window to be hidden if it is currently
 * open. No effect otherwise.
 */
public void hide() {
    // Child windows are hidden before this one.
    if (windows != null) {
        for (int i= 0; i < windows.size(); i++) {
        Window w= (Window) windows.elementAt(i);
        w.hide();
        }
    }
    super.hide();
}

/**
 * Finalization runs off the event thread, so disposal is posted to the event queue.
 */
protected void finalize() throws Throwable {
    /*
     * Dispose later on the event thread.
     */
    java.awt.EventQueue.invokeLater (new Runnable() {
        public void run() {
        dispose();
        }
    });
}

/**
 * Releases all resources used by this window and its child windows.
 */
public void dispose() {
    synchronized (getTreeLock()) {
	if ( windows != null) {
        // The loop iterates over a copy, because each child's dispose calls removeWindow on this
        // window and changes the vector.
        Enumeration toClose = ((Vector) windows.clone()).elements();
        while (toClose.hasMoreElements()) {
    	    Window w = (Window) toClose.nextElement();
    	    w.dispose();
    	}
	}
	// The peer is closed and released only when it exists.
	if (!isPeerNull()) {
            _closeWindow();
            removeNotify();
	}
       if (parent != null) {
    		((Window)parent).removeWindow(this);
       } 
	 // WINDOW_CLOSED is posted even when no peer existed, and OPEN is cleared so that a later show
	 // posts WINDOW_OPENED again.
	 WindowEvent event= new WindowEvent(this, WindowEvent.WINDOW_CLOSED);
	 state &= (~OPEN);
	 postEvent(event);
  }
}

/**
 * Closes the window (SWTWindow).
 */
void _closeWindow() {
    setVisible(false);
    if (peer != null) {
    	((WindowPeer)peer).close();
    }
}

/**
 * Brings the target form to the front.
 */
public void toFront() {
    if (peer != null) {
    	((WindowPeer)peer).moveAbove(null);
    }
}

/**
 * Removes the window from the list of sibling windows
 *
 * @param win The window to remove
 */
synchronized void removeWindow(Window win) {
    // An empty list is reset to null, so null means no child windows.
    if ( ( windows != null ) && windows.removeElement(win) ) {
	if (windows.size() == 0) {
            windows= null;
	}
    }
}

public void removeNotify() {
        // Child peers are removed before this window's own peer, and aboutToDispose runs before
        // the superclass releases the peer.
        if (windows != null) {
        	for (int i= 0; i < windows.size(); i++) {
        	    Window w= (Window) windows.elementAt(i);
        	    w.removeNotify();
        	}
        }
        if (peer != null) {
		((WindowPeer)peer).aboutToDispose();
	}
        super.removeNotify();
}

/**
 * Causes the target form to be moved behind all other forms.
 */
public void toBack() {
    if (peer != null) {
    	((WindowPeer)peer).moveBelow(null);
    }
}

/**
 * Does nothing
 */
void adjustZOrder() {
}

/*
 * Returns the default toolkit.
 */
public Toolkit getToolkit() { 
    return Toolkit.getDefaultToolkit();
}

/**
 * Returns the warning string for windows that are not trusted
 * top level windows, otherwise null.
 */
public final String getWarningString () {
    SecurityManager smc= System.getSecurityManager();
    // With no security manager there is never a warning.
    if ( smc == null ) {
	return null;
    }
    // The property is read with privileges; the result is null if it is unset.
    if (!smc.checkTopLevelWindow(this)) {
        return (String)AccessController.doPrivileged(new PrivilegedAction(){
        public Object run() {
            return System.getProperty( "awt.appletWarning"); }}); //$NON-NLS-1$
    }
    return null;
}

Window getWindow() {
    return this;
}

public Locale getLocale() {
    // An unset locale falls back to the JVM default.
    return (locale != null) ? locale : Locale.getDefault();
}

public void setCursor(Cursor cursor) {
    super.setCursor(cursor);
}

/**
 * Adds the WindowListener to the list of listeners
 *
 * @param listener the WindowListener to be added
 */
public synchronized void addWindowListener(WindowListener listener) {
    addEventListener(listener);
    windowListener= AWTEventMulticaster.add(windowListener, listener);
}

/**
 * Removes the WindowListener from the list of listeners
 *
 * @param listener the WindowListener to be removed
 */	
public synchronized void removeWindowListener(WindowListener listener) {
    windowListener= AWTEventMulticaster.remove(windowListener, listener);
}

/**
 * Processes the incoming event, here only the WindowEvent is handled
 *
 * @param evt the event
 */
protected void processEvent(AWTEvent evt) {
    if (evt instanceof WindowEvent) {
        processWindowEvent((WindowEvent)evt);
    } else {
        super.processEvent(evt);
    }
}

/**
 * Processes all the window events and sends them to listeners
 *
 * @param evt the Window event
 */
protected void processWindowEvent(WindowEvent evt) {
    if (windowListener == null) {
        return;
    }
    switch(evt.getID()) {
        case WindowEvent.WINDOW_OPENED:
    	    windowListener.windowOpened(evt);
    	    break;
        case WindowEvent.WINDOW_CLOSING:
    	    windowListener.windowClosing(evt);
    	    break;
        case WindowEvent.WINDOW_CLOSED:
    	    windowListener.windowClosed(evt);
    	    break;
        case WindowEvent.WINDOW_ICONIFIED:
    	    windowListener.windowIconified(evt);
    	    break;
        case WindowEvent.WINDOW_DEICONIFIED:
    	    windowListener.windowDeiconified(evt);
    	    break;
        case WindowEvent.WINDOW_ACTIVATED :
     	    windowListener.windowActivated(evt);
    	    break;
        case WindowEvent.WINDOW_DEACTIVATED :
    	    windowListener.windowDeactivated(evt);
    	    break;
        default :
    	    break;
    }
}

/**
 * Revalidates the Window when it is resized and, when it is activated
 * without a focus owner, sets focus on the appropriate child Component.
 */
void dispatchEventImpl(AWTEvent evt) {
	// A resize re-lays out the children before the event is dispatched further.
	if (evt.getID() == ComponentEvent.COMPONENT_RESIZED && evt instanceof ComponentEvent) {
		invalidate();
		validate();
	} else if (evt.getID() == WindowEvent.WINDOW_ACTIVATED && evt instanceof WindowEvent) {
		// Event target should be Window when focus is on Window
		if (getFocus() == null)
			transferFocus(true);
	}
	super.dispatchEventImpl(evt);
}
/**
 * Return a reference to the Window's focus owner
 * @return Component the Window's focus owner
 */
public Component getFocusOwner() {
	// The focus owner is reported only while the ACTIVE bit is set.
	if ((state & ACTIVE) > 0)
		return getFocus();
	return null;
}

/**
 * Return a reference to the Window's focus owner
 * @return Component the Window's focus owner
 */
Component getFocus() {
	return getFocusManager().getFocus();
}

/**
 * Return a reference to the Window's focus manager
 * @return Focus Manager for this window
 */
FocusManager getFocusManager() {
	return focusMgr;
}


/**
 * Handles the event represented by theEvent directly.
 * @param theEvent the event
 */
public boolean postEvent(Event theEvent) {
	// The event goes straight to handleEvent; a Window does not pass it on to a parent.
	return handleEvent(theEvent);
}
/**
 * A Window is not showing unless it is visible, which is 
 * the default.
 */
public boolean isShowing() {
    // Showing depends only on this window's own visibility, not on any parent's.
    return isVisible();
}

/**
 * Returns whether event source is enabled for passed in event
 * @return true whether source is enabled for passed in event, otherwise false.
 */
boolean isEventEnabled(AWTEvent event) {
	if (event instanceof WindowEvent) {
		// Window events are enabled by either the event mask or a registered listener.
		if ((eventMask & AWTEvent.WINDOW_EVENT_MASK) != 0 || windowListener != null) {
			return true;
		}
		return false;
	}
	return super.isEventEnabled(event);
}

/**
 * Answer the graphics configuration of this window
 */
public GraphicsConfiguration getGraphicsConfiguration(){
    return graphicsConfiguration;
}

/**
 * Add the notification of native peers
 */
void _addNotify() {
    // An existing peer makes this a no-op. Otherwise the peer is created first, then the
    // superclass creates the children's peers, and full screen is applied last because it needs
    // the peer.
    if (peer != null)
        return;
	// Create the native peer
	_createPeer();
	// Let super notify its children of their peers
    super._addNotify();
    makeFullScreenIfNecessary();
}
/**
 * Subclasses should implement this method and return true if the Window should span
 * the full screen.
 * @return boolean true if the window should be full screen
 */
boolean useFullScreenBehavior() {
    return false;
}
/**
 * Check to see if the window needs to be full screen.  If so based on the full screen
 * behavior created
 */
void makeFullScreenIfNecessary() {
    if (!useFullScreenBehavior()) return;
    
    // Make the window fullscreen and if necessary update the location and size
    WindowPeer wPeer = (WindowPeer)peer;
    // After switching to full screen, the peer's bounds are copied straight into the fields, since
    // setBounds is ignored in full-screen mode.
    wPeer.makeFullScreenWindow();
    Rectangle bounds = wPeer.getBounds ();
    x = bounds.x;
    y = bounds.y;
    width = bounds.width;
    height = bounds.height;
}

/**
 * Create Native Windows
 */
void _createPeer() throws AWTError {
    //Get the native parent
    Container hwParent = getNativeParent();

	// If the native parent has not yet created its peer then
	// have it create it.
    if (hwParent.peer == null) {
	    // The parent's peer must exist first, because _newPeer builds on it.
	    hwParent._addNotify();
	}

    // Create the window now - implemented by each subclass
    _newPeer(hwParent);
}

/**
 * Create a new Peer for the Window.
 */
void _newPeer(Container hwParent){
	// The native parent's peer must be a WindowPeer, otherwise an AWTError is thrown.
	if (!(hwParent.peer instanceof WindowPeer)) {
    	throw new AWTError ("Attempt to create Window with non-Window parent"); //$NON-NLS-1$
	}
  	peer= new WindowPeer(Util.getDisplay(), (WindowPeer)hwParent.peer);
}

/**
 * Transfer focus to this Window by requesting focus in the given direction.
 */

boolean transferFocus(boolean forwardTraversal) {

	return requestFocus(forwardTraversal);
         
}


void transferFocusToImmediateChild(boolean forward) {
	// Forward order tries children 0 to n-1 and backward tries n-1 to 0; with three children,
	// backward order is 2, 1, 0. If none accepts, focus goes to child 0, or to this window when it
	// has no children.
	int i, end, incr;
	if (forward) {
		i = 0;
		end  = ncomponents;
		incr = 1;
	} else {
		i = ncomponents - 1;
		end = -1;
		incr = -1;
	}
	
	while (i != end) { 
		if (component[i].requestFocus(forward))
			return;
		i += incr;
	}
	if (ncomponents > 0)
		component[0].requestFocus();
	else
		requestFocus();
}

/**
 * Set the component to be visible or invisible depending on visible
 * @param visible whether to show or hide the Component
 */
void _show(boolean visible) {
synchronized (getTreeLock()) {
    
	// Special case code to create the peer only when Window is being made visible
	if (visible && peer==null) {
		// The peer is created lazily the first time the window is made visible.
		addNotify();
	}

	// Showing a window that is already visible only brings it to the front.
	if (isVisible() && visible)
		toFront();
	else
		super._show(visible);

    // Only send window opened events when window is not open
    if ((state & OPEN) == 0 && visible ) {
        WindowEvent evt;
	// The layout is validated before focus moves, so that the children are in place when they
	// receive focus.
	validate();
		transferFocusToImmediateChild(true);
        evt= new WindowEvent(this, WindowEvent.WINDOW_OPENED);
        postEvent(evt);
    }
}
}


void _postEventsOnResize (boolean postResize, boolean postMove) {
    //SWT does not require event posting
}

/**
 * The size fields are updated before the event is posted, so listeners see the new size.
 */
void _postResizeEvent(int w, int h){
    width = w;
    height = h;
    ComponentEvent evt = new ComponentEvent(this, ComponentEvent.COMPONENT_RESIZED);
    postEvent (evt);
}


/**
 * Adds the Window to the list of sibling windows.
 */
synchronized void addWindow (Window window){
    if ( windows == null ) {
    windows = new Vector();
    }
    windows.addElement (window);
}

/**
 * Same format as the other AWT classes: default fields, then key/value pairs ended by a null key;
 * the listener is written under "windowL".
 */
private void writeObject(ObjectOutputStream s) throws IOException
{
    s.defaultWriteObject();
    AWTEventMulticaster.save(s, "windowL", windowListener); //$NON-NLS-1$
    s.writeObject(null);
}

private void readObject(ObjectInputStream s) 
  throws IOException, ClassNotFoundException
{
    s.defaultReadObject();
    Object keyOrNull;
    // The value of an unknown key is still read, so the following pairs stay aligned.
    while(null != (keyOrNull = s.readObject())) {
	String key = ((String)keyOrNull);

	if (key.equals("windowL")) //$NON-NLS-1$
	    addWindowListener((WindowListener)(s.readObject()));
	else // skip value for unrecognized key
	    s.readObject();
    }
}


void _postMoveEvent(int xpos, int ypos) {
    //Update the Window values before posting the MoveEvent
    x = xpos;
    y = ypos;

    ComponentEvent evt = new ComponentEvent (this, ComponentEvent.COMPONENT_MOVED);

    postEvent (evt);
}

/**
 * Set the focus owner for this window.
 */
void setFocus(Component focusOwner){
	FocusManager focusMgr = getFocusManager();
	focusMgr.setFocus(focusOwner);
}

/**
 * Return the nonlocaname for the object - Used to
 * localize objects.
 */
String classNonlocalizedName(){
	return "win"; //$NON-NLS-1$
}
}
