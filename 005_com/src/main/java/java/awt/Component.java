/*
 * Base AWT component that stores bounds, visibility, enablement, colors, font, cursor and
 * listeners, and copies them onto a native ComponentPeer when one is set. Lightweight components
 * (as isLightweight reports) borrow the nearest non-lightweight ancestor: geometry, graphics,
 * focus and cursor work walks up parent and adds each level's x and y offset. Native input enters
 * through the _post*Event methods, which build AWT events and queue them on the toolkit's system
 * event queue. dispatchEvent later runs them through dispatchEventImpl, which paints, handles Tab
 * traversal and routes to listeners or to the older Event handlers. Peer work is skipped while
 * peer is null; _addNotify pushes stored state onto an existing peer, and removeNotify disposes it
 * and drops this component's queued events.
 */
package java.awt;

import com.ibm.oti.awt.GraphicsHandler;
import com.ibm.oti.awt.metal.widgets.ComponentPeer;
import com.ibm.oti.awt.metal.widgets.Display;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.PaintEvent;
import java.awt.image.ColorModel;
import java.awt.image.ImageObserver;
import java.awt.image.ImageProducer;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.Serializable;
import java.util.EventListener;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

/**
 The Component class represents a GUI component that can be added to a Container. This
 class is the base class for all GUI objects in the Java Abstract Windowing Toolkit.

 Components managed by AWT have a location within the Container they
 belong to, a color scheme and font. Components emit events, and can receive input from
 a keyboard.
*/

public abstract class Component implements ImageObserver, MenuContainer, Serializable {
	
	/**
	 * Fixed stream identifier checked during deserialization; changing it makes previously written
	 * streams fail to load.
	 */
	static final long serialVersionUID = -7644114512714619750L;

	//Event listeners
transient ComponentListener componentListener;
/**
 * Each listener field holds a single listener or an AWTEventMulticaster chain built by the add
 * methods; being transient, they travel through writeObject and readObject instead of default
 * serialization.
 */
transient FocusListener focusListener;
transient KeyListener keyListener;
transient MouseListener mouseListener;
transient MouseMotionListener mouseMotionListener;

/**
 * Bits come from enableEvents; isEventEnabled lets an event family through when its bit is set or
 * its listener field is non-null.
 */
long eventMask; // enables live event filtering

	//flag to determine whether or not any listeners were added or events enabled
	boolean newEventsOnly; 

/**
 * Shared by all instances: maps a base name such as "component" to the next index _generateNewName
 * hands out.
 */
private static Hashtable nameCounters = new Hashtable();

/**
 * Last pointer position seen by _postMouseEvent, shared by all components; a move or drag reported
 * at the same position is dropped.
 */
static Point LastMouseLocation = new Point(-1, -1);

/**
 * Filled lazily by getName unless setName was called; nameExplicitlySet keeps an explicit null
 * from being replaced by a generated name.
 */
String name;

	boolean nameExplicitlySet = false;
	
	/**
	 * New components start visible and enabled but invalid, per the constructor; invalidate clears
	 * valid and validate sets it.
	 */
	boolean visible;
	boolean enabled;
	
	boolean valid;
	/**
	 * Popup menus attached through add(PopupMenu), each with this component as its parent.
	 */
	Vector popups = new Vector();
	
	/**
	 * Explicit cursor; null means getCursor falls back to the parent chain and then the default
	 * cursor.
	 */
	Cursor cursor;
	
	/**
	 * Explicit values only; null means inherit from the parent chain through _getBackground,
	 * _getForeground and _getFont.
	 */
	private Color background;
	private Color foreground;
	
	private Font font;
	
	/**
	 * Null means inherit from the parent; getLocale throws when neither this nor any ancestor has
	 * one.
	 */
	Locale locale;
	
	/**
	 * Where the last press happened, as passed to _generateMousePressedEvent; mouseDragged
	 * measures the drag threshold from it.
	 */
	transient 	Point mousePressedLocation = new Point();
	/**
	 * Set by _addNotify and cleared by removeNotify.
	 */
	transient 	boolean _created = false;
	
/**
 * Bounds relative to the parent; for a peer they first get ancestor lightweight offsets added by
 * translateToPeerCoords.
 */
int x, y, width, height;
int componentSerializedDataVersion;
	
Dimension minSize, prefSize;
	
boolean isPacked;
	
/**
 * Native widget; every peer call in this class is guarded by a null check or by a path that
 * requires one.
 */
transient ComponentPeer peer;
transient Container parent;
/**
 * lastComponentWithEvents is the component the pointer was last reported inside, used to pair
 * enter and exit events for lightweights; lastGrabbedComponentWithEvents is the pressed component,
 * which keeps getting drags and the release until the button comes up.
 */
transient Component lastComponentWithEvents; 	
transient Component lastGrabbedComponentWithEvents;

	// lock shared by all components
static Object TREE_LOCK = new Object();
	
	// listener keys
static final String componentListenerK = "componentL";
/**
 * Tags for listener entries in the serialized stream; this class's readObject matches only the
 * component, focus, key, mouse and mouse motion keys.
 */
static final String focusListenerK = "focusL";
static final String keyListenerK = "keyL";
static final String mouseListenerK = "mouseL";
static final String mouseMotionListenerK = "mouseMotionL";
static final String actionListenerK = "actionL";
static final String containerListenerK = "containerL";
static final String itemListenerK = "itemL";
static final String adjustmentListenerK = "adjustmentL";
static final String textListenerK = "textL";
static final String ownedListenerK = "ownedL";
static final String windowListenerK = "windowL";
		
/**
 * Read only when there is no parent; otherwise getGraphicsConfiguration asks up the parent chain.
 */
GraphicsConfiguration graphicsConfiguration = null;

/**
 * Alignment fractions along an axis: 0 is the leading edge, 0.5 the center, 1 the trailing edge.
 */
public static final float BOTTOM_ALIGNMENT = 1.000000f;
public static final float CENTER_ALIGNMENT = 0.500000f;
public static final float LEFT_ALIGNMENT = 0.000000f;
public static final float RIGHT_ALIGNMENT = 1.000000f;
public static final float TOP_ALIGNMENT = 0.000000f;

protected Component() {
	visible = true;
	enabled = true;
	valid = false;
}

/**
 * Generates a name on first call when none was set: the first two unnamed components whose
 * classNonlocalizedName is "component" get component0 and component1, and the result is cached in
 * name.
 */
public String getName(){
	if (!nameExplicitlySet && name == null){
		String tempName = classNonlocalizedName();
		if(tempName != null)
			name = _generateNewName(tempName);
	}
	return name;
}

/**
 * Reads the current index for the base name (0 when absent), stores index plus one, and returns
 * base plus the old index.
 */
private String _generateNewName(String tempName){
	int currentIndex = 0;
	java.lang.Integer count = (java.lang.Integer) nameCounters.get(tempName);
	if(count != null)
		currentIndex = count.intValue();
	nameCounters.put(tempName, new java.lang.Integer(currentIndex + 1));
	return tempName + currentIndex;		
}

/**
 * Base for generated names; subclasses can override it to change the prefix.
 */
String classNonlocalizedName(){return "component";}
public void setName(String newName){
	nameExplicitlySet = true;
	name = newName;
}

public Container getParent(){
	return  parent;
	}

public GraphicsConfiguration getGraphicsConfiguration(){
	if(getParent() != null)
		return getParent().getGraphicsConfiguration();
	else
		return graphicsConfiguration;
	}
  	
  	/**
  	 * On the event dispatch thread, and on any thread other than the display thread, this returns
  	 * the shared TREE_LOCK; on the display thread it returns a fresh object each call, so
  	 * synchronizing on it there never waits on other holders.
  	 */
  	public final Object getTreeLock() {		
		if (EventQueue.isDispatchThread()) {
			return TREE_LOCK;
		} else if (isDisplayThread()) {
			//we're on the display thread 
			return new Object();
		} 
		
		return TREE_LOCK;
	}
  	
  	/**
  	 * Casts the toolkit to ToolkitImpl, so a toolkit of another class throws ClassCastException
  	 * here.
  	 */
  	boolean isDisplayThread(){
  		return ((ToolkitImpl)getToolkit()).isDisplayThread();
  	}
  
  	// Delegate it to the parent container.
	public Toolkit getToolkit(){
		if(parent != null)
			return parent.getToolkit();
		else
			return Toolkit.getDefaultToolkit();
	}
  	
  
public boolean isValid(){
	return valid;
}

/**
 * Lightweight components are displayable when their native ancestor has a peer, others when they
 * have their own peer.
 */
public boolean isDisplayable(){

	if(isLightweight())
		return _lightweightDisplayable();
	else return !isPeerNull();
}

boolean isPeerNull(){
	if(peer == null) return true;
	return false;
}

/**
 * True only when a native ancestor exists and its peer is set.
 */
boolean _lightweightDisplayable(){
	Container nativeParent = getNativeParent(); // gets the parent that contains the peer
	if(nativeParent == null) return false;
    if (nativeParent.peer == null)
		return false;
	return true;
}
 
public boolean isVisible(){
	return visible;
}

/**
 * As written here, a parentless component is never showing, so the recursion yields true only
 * where an ancestor's own isShowing does.
 */
public boolean isShowing(){
	if(isVisible() && parent!=null && parent.isShowing())
		return true;
	return false;
}
     
public boolean isDoubleBuffered(){
	return false;
}

    public boolean isEnabled() {
			return enabled;
		}
		
/**
 * Decides whether dispatchEventImpl passes an event to processEvent: a known family passes when
 * its mask bit is set or its listener is non-null, and any other event type always passes. Mouse
 * moves and drags are checked against the motion mask and listener, other mouse ids against the
 * plain mouse ones.
 */
boolean isEventEnabled(AWTEvent e){
	if (e instanceof MouseEvent) {
		switch(e.getID()) {
			case MouseEvent.MOUSE_MOVED:
			case MouseEvent.MOUSE_DRAGGED:				
				if ((eventMask & AWTEvent.MOUSE_MOTION_EVENT_MASK)==0 && mouseMotionListener==null) {
					return false;
				}
				return true;
			default:
				if ((eventMask & AWTEvent.MOUSE_EVENT_MASK)==0 && mouseListener==null) {
					return false;
				}
				return true;
		}
	} else if (e instanceof KeyEvent) {
		if ((eventMask & AWTEvent.KEY_EVENT_MASK)==0 && keyListener==null) {
			return false;
		}
		return true;
	} else if (e instanceof FocusEvent) {
		if ((eventMask & AWTEvent.FOCUS_EVENT_MASK)==0 && focusListener==null) {
			return false;
		}
		return true;
	} else if (e instanceof ComponentEvent) {
		if ((eventMask & AWTEvent.COMPONENT_EVENT_MASK)==0 && componentListener==null) {
			return false;
		}
		return true;
	} else {
		return true;
	}
}

/**
 * True when either mouse family is enabled by mask bit or by listener.
 */
boolean isMouseEventEnabled() {
	if ((eventMask & AWTEvent.MOUSE_MOTION_EVENT_MASK)==0 && mouseMotionListener==null &&
		(eventMask & AWTEvent.MOUSE_EVENT_MASK)==0 && mouseListener==null) {
		return false;
	} else {
		return true;
	}
}
	
/**
 * No-op when unchanged; the peer is updated only if present, and _addNotify applies the stored
 * flag later.
 */
public void setEnabled(boolean enabled){
	if(this.enabled == enabled){
		return;
	}else{
		this.enabled = enabled;
		if(peer != null)
			peer.setEnabled(enabled);
	}
}

public void enable(){
	setEnabled(true);
}

public void enable(boolean enabled){
	setEnabled(enabled);
}

public void disable(){
	setEnabled(false);
}
      	
public void setVisible(boolean visible){			
	show(visible);
}
	
public void show(){
	_show(true);
}

public void show(boolean visible){
	if(visible)
		show();
	else
		hide();
}
	
public void hide(){
	_show(false);
}

/**
 * Changes visibility, then invalidates a valid parent so its layout is redone.
 */
void _show(boolean visible){ 
	_setVisible(visible);
	if((parent != null) && parent.isValid()){
		parent.invalidate();
	}
}

/**
 * Returns early when unchanged so no duplicate SHOWN or HIDDEN event is queued; the peer or parent
 * repaint is handled before the field flips.
 */
void _setVisible(boolean visible1){
	if(isVisible() == visible1){
		return;
	}
	setVisibleImpl(visible1, true);
	visible = visible1;
	postEvent(new ComponentEvent(this, visible1 ? ComponentEvent.COMPONENT_SHOWN : ComponentEvent.COMPONENT_HIDDEN));
}
  	
  	
	/**
	 * Walks up the parent chain to the first explicit color, or null.
	 */
	Color _getForeground(){
		if(foreground != null)
			return foreground;
		if(parent != null)
			return parent._getForeground();
		return null;
	}

/**
 * Both branches yield _getForeground's result, so this is null when no ancestor set a color.
 */
public Color getForeground() {
	Color explicitForeground =  _getForeground();
	if(explicitForeground != null)
		return explicitForeground;
	return null;
}

/**
 * Stores the explicit value, then pushes the effective, possibly inherited, color to the peer;
 * setting null sends the inherited color or null.
 */
public void setForeground(Color color) {
	if(foreground == color)
		return;
	foreground = color;
	if(peer != null ){
		color = _getForeground();
		peer.setForeground(color == null ? null : color.getPeer());
	}
}
  	
/**
 * Falls back to the peer's native background when nothing in the chain is set, returning a new
 * Color each call.
 */
public Color getBackground() {
	Color explicitBackground = _getBackground();
	if(explicitBackground != null)
		return explicitBackground;
	if(peer != null )
		return new Color(peer.getBackgroundRGB());
	return null;
}
  	
Color _getBackground(){
	if(background != null){
		return background;
	}
	if(parent != null){
		return parent._getBackground();
	}
	return null;
}
  	
/**
 * Unlike setForeground, a null argument always reaches the peer even when background is already
 * null.
 */
public void setBackground(Color color){	
	if(color != null && background == color)
		return;
	background = color;
	if(peer != null){		
		color = _getBackground();
		peer.setBackground(color == null ? null : color.getPeer());
	}
}
  	
/**
 * Same fallback order as getBackground: own font, then ancestors, then the peer's default font.
 */
public Font getFont(){
	Font explicitFont = _getFont();
	if(explicitFont != null)
		return explicitFont;
	if(peer != null)
		return new Font(peer.getDefaultFont());
	return null;
}
  	
Font _getFont(){
	if(font != null){
		return font;
	}
	if(parent != null){
		return parent._getFont(); 
	}	 
	return null;
}
  	
public void setFont(Font componentFont){
	if(font == componentFont)
		return;
	font = componentFont;
	if(peer != null){
		componentFont = _getFont();
		peer.setFont(componentFont == null ? null : componentFont.getPeer());
	}  
}
  	
/**
 * Walks up until a locale is found; throws IllegalComponentStateException on reaching a parentless
 * component without one.
 */
public Locale getLocale(){
	if(locale == null) { 	
		if(parent == null)
			throw new IllegalComponentStateException();
		return parent.getLocale();		
	} 
	return locale;
}
  	
public void setLocale(Locale locale){
	this.locale = locale;
}
  	
public ColorModel getColorModel(){
	return getToolkit().getColorModel();
}
  	
public Point getLocation(){
	return getLocation(null);
}
  	
/**
 * Fills and returns the given point, or a new one when null, so callers can reuse an object.
 */
public Point getLocation(Point point){
	if(point == null)
		point = new Point();
	point.x = getX();
	point.y = getY();
	return point;
}
  	
/**
 * Sums x and y of this and each lightweight ancestor, then lets the first non-lightweight one's
 * peer map the sum to display coordinates. Example: a lightweight at (5,5) in a lightweight at
 * (10,20) in a native container gives (15,25) relative to that container before toDisplay. Throws
 * when not showing.
 */
public Point getLocationOnScreen(){
	if(!isShowing())  
		throw new IllegalComponentStateException();
	
	Point point= new Point(0, 0);
	
	Component temp;
	for(temp = this; temp!=null && temp.isLightweight(); temp = temp.parent){
		point.x += temp.getX();
		point.y += temp.getY();
		}
				
	if(temp != null){
		point = (temp.peer).toDisplay(point);
	}
		return new Point(point.x, point.y);
}
  	
public Point location() {
	return getLocation();
}
  	
public void setLocation(Point point) {
	setLocation(point.x, point.y);
}
  	
/**
 * Every location and size setter funnels into setBounds, keeping the current size or location.
 */
public void move(int x, int y) {
	setBounds(x, y, getWidth(), getHeight());
}
  	
public void setLocation(int x, int y){
	move(x, y);
}

/**
 * Decides whether a press also yields KEY_TYPED: defined non-control characters do, plus Tab,
 * Enter, Backspace and Escape; VK_UNDEFINED never does.
 */
boolean shouldGenerateKeyTypedEvent(char keyChar){
	if(keyChar == KeyEvent.VK_UNDEFINED){
		return false;
	}
	if(Character.isDefined(keyChar) && !Character.isISOControl(keyChar)){
		return true;
	}
	switch(keyChar){
		case KeyEvent.VK_TAB:
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_BACK_SPACE:
		case KeyEvent.VK_ESCAPE:
			return true; 
		default:
	 	return false;
	}
}

	/**
	 * Adds offsets of each lightweight ancestor starting at the parent, turning a parent-relative
	 * point into one relative to the nearest native ancestor; the argument is modified and
	 * returned. Example: (3,4) under a lightweight parent at (10,10) becomes (13,14).
	 */
	Point translateToPeerCoords(Point point){
	Container temp;
	for(temp = this.parent; temp != null && temp.isLightweight(); temp = temp.parent){
		point.x += temp.getX();
		point.y += temp.getY();
	}
	return point;
	}

public Dimension getSize() {
	return getSize(null);
}
  	
/**
 * Fills and returns the given dimension, or a new one when null.
 */
public Dimension getSize(Dimension dimension) {
	if(dimension == null)
		dimension = new Dimension();
	dimension.width = getWidth();
	dimension.height = getHeight();
	return dimension;
}
  	
public Dimension size() {
	return getSize();
}
  
public void setSize(int width, int height){
	resize(width, height);
}
  
public void setSize(Dimension dimension) {
	resize(dimension);
}
 
public void resize(Dimension dimension){
	setSize(dimension.width, dimension.height);
}
  		
public void resize(int width, int height){
	setBounds(getX(), getY(), width, height);
}
  	
public Rectangle bounds() {
	return getBounds();
}
  	
public void setBounds(Rectangle rectangle){
	setBounds(rectangle.x, rectangle.y, rectangle.width, rectangle.height);
}
  	
public int getX(){
	return x;
}
  	
public int getY(){
	return y;
}
  	
public int getHeight(){
	return height;
}
  	
public int getWidth(){
	return width;
}
  	
public Rectangle getBounds(){
	return getBounds(null);
}
  	
public Rectangle getBounds(Rectangle rectangle){
	if(rectangle == null)
		rectangle = new Rectangle();
	rectangle.x = getX();
	rectangle.y = getY();
	rectangle.width = getWidth();
	rectangle.height = getHeight();
	return rectangle;
}
  	
/**
 * Moves or resizes only when a value changed, but a call with unchanged bounds still invalidates a
 * valid component.
 */
public void reshape(int x, int y, int width, int height){
	boolean moved = getX() != x || getY() != y;
	boolean resized = getWidth() != width || getHeight() != height;
	if(moved || resized)
		_setBounds(x, y, width, height);
	if(isValid()) 
		invalidate();
}
  	
public void setBounds(int x, int y, int width, int height){
	reshape(x, y, width, height);
}

/**
 * Stores bounds and updates the peer or repaints; a resize invalidates this component and, through
 * invalidate, its valid ancestors, while a pure move invalidates only the parent. MOVED and
 * RESIZED events are then queued.
 */
void _setBounds(int x, int y, int width, int height){
	boolean moved = getX() != x || getY() != y;
	boolean resized = getWidth() != width || getHeight() != height;
	setBoundsImpl(x, y, width, height, true);
	if (resized) 
		invalidate();
	else if (moved && (parent != null))
		parent.invalidate(); 
	_postEventsOnResize(moved, resized);
}
  	
void _postEventsOnResize(boolean moved, boolean resized){
	if(moved)
		postEvent(new ComponentEvent(this, ComponentEvent.COMPONENT_MOVED));
	if(resized)
		postEvent(new ComponentEvent(this, ComponentEvent.COMPONENT_RESIZED));
}
  	
/**
 * Old bounds are captured before the fields are overwritten. A lightweight has no widget to move,
 * so when showing and asked to repaint, the parent redraws both the old and new rectangles; a
 * native component hands the new bounds to its peer.
 */
void setBoundsImpl(int x, int y, int width, int height, boolean repaint){ 
	final int oldX = getX();
	final int oldY = getY();
	final int oldWidth = getWidth();
	final int oldHeight = getHeight();
	
	this.x = x;
	this.y = y;
	this.width = width;
	this.height = height;
	if(isLightweight()){		
		if(isShowing() && repaint){	
			parent.repaint(oldX, oldY, oldWidth, oldHeight);
			parent.repaint(x, y, width, height);
		}
	}else{
		setPeerBounds(x, y, width, height);
	}
}

public boolean isOpaque(){
	return false;
}
  	
/**
 * Lightweight here means _lightweightDisplayable is true, i.e. an ancestor found by
 * getNativeParent has a peer.
 */
public boolean isLightweight(){
	return _lightweightDisplayable();  
}
  	
/**
 * Returns null when no ancestor qualifies.
 */
Container getNativeParent(){
	// walks up to the first ancestor that is not lightweight
	Container temp = parent;
	while (temp!=null && temp.isLightweight())
		temp = temp.getParent();
	return temp;
}  	

public Dimension getPreferredSize(){
	return getMinimumSize();
}
  	
public Dimension preferredSize(){
	return getPreferredSize();
}
  	
/**
 * Without a peer the current size is returned; otherwise the peer's minimum, delivered as a Point
 * whose x and y are width and height.
 */
public Dimension getMinimumSize(){
	if(peer == null) return getSize();
	else {
		Point min = peer.getMinimumSize();
	return new Dimension(min.x, min.y);
	}
}
  	
public Dimension minimumSize(){
	return getMinimumSize();
}
  	
/**
 * Short.MAX_VALUE, 32767, in both directions.
 */
public Dimension getMaximumSize() {
		return new Dimension(Short.MAX_VALUE, Short.MAX_VALUE);
	}
  	
public float getAlignmentX(){
	return CENTER_ALIGNMENT;
}
  	
public float getAlignmentY(){
	return CENTER_ALIGNMENT;
}
  	
public void doLayout(){}  		
 	
public void layout(){}
  	
/**
 * Only sets the flag; no layout runs here.
 */
public void validate(){
	valid = true;
}
  	
/**
 * Propagates upward only while ancestors are still valid, so the walk stops at the first already
 * invalid ancestor.
 */
public void invalidate(){
	valid = false;
	if((parent != null) && ((parent.isValid()))) // calls parent if there is one
		parent.invalidate();
}
  	
/**
 * Lightweight: reuses the parent's Graphics shifted to this origin and clipped to this size, with
 * this component's color and font; null without a parent. Native: null when the peer is missing or
 * disposed, checked under the component's monitor, which removeNotify also holds while disposing.
 */
public Graphics getGraphics(){
	if(isLightweight()){
	Graphics g;
		if(parent != null){
			g = parent.getGraphics();
			g.translate(getX(), getY());
			g.clipRect(0, 0, getWidth(), getHeight());

			g.setColor(getForeground());
			g.setFont(getFont());
			return g;
		}
		else {
		return null;
		}
	}else{
		synchronized(this){
		ComponentPeer temp = peer;
		if(temp == null || temp.isDisposed()) 
			return null;
		return GraphicsHandler.createGraphics(this);
		}
	}
	}
  	
/**
 * Casts the toolkit to ToolkitImpl to reach its font metrics lookup.
 */
public FontMetrics getFontMetrics(Font font) {
	return ((ToolkitImpl)getToolkit())._getFontMetrics(font);
}
  	
/**
 * Stores the cursor and applies it to this peer, or to the native ancestor's peer when this has
 * none; the same reference returns early.
 */
public synchronized void setCursor(Cursor cursor){
	if(this.cursor == cursor) return;
		Component nativeComponent = this;
		if(nativeComponent.peer == null){
			nativeComponent = getNativeParent();
		}
		this.cursor = cursor;
		if(nativeComponent != null && nativeComponent.peer != null){
			nativeComponent.peer.setCursor(
			cursor == null ? null : cursor.getPeer());
		}
	}
  	
/**
 * Inherited through the parent chain, ending in the platform default cursor.
 */
public Cursor getCursor(){ 
	if(cursor != null){
		return cursor;
		}
	else{
	if(parent != null)
		return parent.getCursor();
	else {
		return _getDefaultCursor();
		}
	}
}
  	
Cursor _getDefaultCursor(){ 
	return Cursor.getDefaultCursor();
}
  	
/**
 * Delegates up the parent chain; a parentless component as written here yields null.
 */
Window getWindow(){
	if(parent == null){
		return null;
		}
	else {
		return parent.getWindow();
		}
}

public void paint(Graphics graphics) {}
  	
/**
 * Only the listed classes get their full area filled with the background before painting; other
 * components paint over whatever is there.
 */
public void update(Graphics graphics) {
	if (this instanceof Canvas || this instanceof Panel ||
		this instanceof Frame  || this instanceof Dialog ||
		this instanceof Window          ) {
		graphics.setColor(getBackground());
		graphics.fillRect(0, 0, getWidth(), getHeight());
		graphics.setColor(getForeground());
		}
paint(graphics); 
}
  	
public void paintAll(Graphics graphics) {
	paint(graphics);
}
  	
public void repaint() {
	repaint(0l);
}	
  	
/**
 * The time argument is ignored here; the full size is always repainted with time 0.
 */
public void repaint(long time) {
	repaint(0l, 0, 0, getWidth(), getHeight());
}
  	
public void repaint(int x, int y, int width, int height){
	repaint(0l, x, y, width, height);
}
  	
/**
 * Lightweight: shifts the request into parent coordinates, clips it to this component's area and
 * asks the parent. Example: at (10,10) size 50x50, a request (40,40,30,30) becomes
 * (50,50)-(80,80), clipped to (50,50)-(60,60), so the parent repaints (50,50,10,10). Native:
 * queues a PaintEvent UPDATE that dispatchEventImpl turns into update(); nothing happens without a
 * peer.
 */
public void repaint(long time, int x, int y, int width, int height) {
	if(isLightweight()){		
		if(parent == null) return;
		int thisX= getX();
		int thisY= getY();
		int thisWidth= getWidth();
		int thisHeight= getHeight();
		int transX = x + thisX;
		int transY = y + thisY;
		int left= transX>thisX ? transX : thisX;
		int top= transY>thisY ? transY : thisY;
		int right= (transX+width)<(thisX+thisWidth) ? (transX+width) : (thisX+thisWidth);
		int bottom= (transY+height)<(thisY+thisHeight) ? (transY+height) : (thisY+thisHeight);
		parent.repaint(time, left, top, right-left, bottom-top);
	}else{
		if(peer != null)
			postEvent(new PaintEvent(this, PaintEvent.UPDATE, new Rectangle(x, y, width, height)));
	}
}
  	
public void print(Graphics graphics) {
	paint(graphics);
}
  	
public void printAll(Graphics graphics) {
	print(graphics);
}
  	
/**
 * Only an exact FRAMEBITS or ALLBITS value triggers a repaint; combined flags do not. The Graphics
 * obtained here is clipped and disposed without drawing, and a null one skips the repaint. Always
 * true, so the image keeps reporting.
 */
public boolean imageUpdate (Image image, int flags, int x, int y, int width, int height){
	if(flags == ImageObserver.FRAMEBITS || flags == ImageObserver.ALLBITS){
		Graphics g = getGraphics();
		if(g == null){
			return true;
		}
		g.setClip(0, 0, getWidth(), getHeight());
		repaint();
		g.dispose();
	}
	return true;	
}
  	
public Image createImage(ImageProducer imageProducer){
	return getToolkit().createImage(imageProducer);
}
  	
/**
 * Null when not displayable; otherwise both dimensions must be positive.
 */
public Image createImage(int width, int height){
	if(!isDisplayable())
		return null;
	if(width > 0 && height > 0)
		return new ImageImpl(this, width, height);
	else
		throw new IllegalArgumentException("Width (" + width + ") and height (" + height + ") must be > 0");
}

public boolean prepareImage(Image image, ImageObserver imageObserver){
	return prepareImage(image, -1, -1, imageObserver);
}

public boolean prepareImage(Image image, int width, int height, ImageObserver imageObserver){
	return getToolkit().prepareImage(image, width, height, imageObserver);
}

public int checkImage(Image image, ImageObserver imageObserver){
	return checkImage(image, -1, -1, imageObserver);
}

public int checkImage(Image image, int width, int height, ImageObserver imageObserver){
	return getToolkit().checkImage(image, width, height, imageObserver);
}
  	
/**
 * Coordinates are relative to this component, covering 0..width-1 by 0..height-1, so a zero-width
 * component contains nothing.
 */
public boolean contains(int x, int y){
	if(x < 0 || y < 0 || x >= getWidth() || y >= getHeight())
		return false;
	return true;
}
  	
public boolean contains(Point point){
	return contains(point.x, point.y);
}
  	
public boolean inside(int x, int y) {	
	if(x < 0 || y < 0 || x >= getWidth() || y >= getHeight())
		return false;
	return true;
}

public Component getComponentAt(Point point) {
	return getComponentAt(point.x, point.y);
}  	

/**
 * Returns this when the point is inside, otherwise null.
 */
public Component getComponentAt(int x, int y){
	if(contains(x, y))
		return this;
	else 
		return null;
}

public Component locate(int x, int y){
	return getComponentAt(x, y);
}

public void deliverEvent(Event event){
	postEvent(event);
}
  	
public final void dispatchEvent(AWTEvent awtEvent){	
	dispatchEventImpl(awtEvent);
}
  	
/**
 * Paint events: drop empty update rectangles and peerless components, get a Graphics clipped to
 * the damage area under the tree lock, then PAINT calls paint only while the component is valid
 * and UPDATE calls update, disposing the Graphics afterwards. Paint events then continue through
 * the steps below like any other event.
 */
void dispatchEventImpl(AWTEvent awtEvent){
	Rectangle damageRect; 
	if (awtEvent instanceof PaintEvent){
		damageRect = ((PaintEvent)awtEvent).getUpdateRect();	
		if(damageRect.width <= 0 || damageRect.height <= 0)
			return;
		if(peer == null || peer.isDisposed()) return;	
		Graphics g;
		synchronized(getTreeLock()) {
			g = getGraphics();
			if (g == null)
				return;
			g.clipRect(damageRect.x, damageRect.y, damageRect.width, damageRect.height);
		}

		switch (awtEvent.getID()){
			case PaintEvent.PAINT :
				if (_shouldAllowPaint()) {
					paint(g);
				}			
				break;
			case PaintEvent.UPDATE :	
				update(g);
				break;
			default :
				break;
		}	
		g.dispose();	
	}

	// Ctrl+Shift+F1 prints the window's component tree to standard output; Tab moves focus
	// forward, or backward with Shift, unless the component wants all keys and Ctrl is up.
	if(awtEvent.getID() == KeyEvent.KEY_PRESSED && awtEvent instanceof KeyEvent){
		KeyEvent keyE = (KeyEvent)awtEvent;
		if((keyE.isControlDown()) && (keyE.isShiftDown()) && (keyE.getKeyCode() == KeyEvent.VK_F1)){
			Window window = getWindow();
			if(window != null)
				window.list();
		}
		else if((keyE.getKeyCode() == KeyEvent.VK_TAB) && (keyE.isControlDown() || !wantsAllKeys())){
			transferFocus(!keyE.isShiftDown());
		}
	}

	// Components that used an add listener method or enableEvents get the new model, filtered by
	// isEventEnabled; the rest have the event converted to the older Event form, when a conversion
	// exists, and passed to postEvent(Event).
	if (newEventsOnly) {        
		if (isEventEnabled(awtEvent)) {  
			processEvent(awtEvent);
		}
	} else { 
		Event event10 = awtEvent.convertTo10();
		if(event10 != null)
			postEvent(event10);
	}
}
  	
boolean isPaintable(){
	return false;
}

/**
 * Gates only PAINT; UPDATE events reach update regardless of validity.
 */
boolean _shouldAllowPaint(){
	return isValid();
}

boolean wantsAllKeys(){
	return false;
}

/**
 * Older event model: offers the event to handleEvent, and if unhandled shifts it by this location
 * into parent coordinates and bubbles up. Example: (3,4) on a child at (10,20) reaches the parent
 * as (13,24). Returns false once a parentless component also declines.
 */
public boolean postEvent(Event event){
	if (handleEvent(event))
		return true;
	if (parent != null) {
		Point location = getLocation();
		event.translate(location.x, location.y);
		return parent.postEvent(event);
	}
	return false;
}
  		
/**
 * Queues for later dispatch rather than delivering now.
 */
void postEvent(AWTEvent awtEvent){		
		getToolkit().getSystemEventQueueImpl().postEvent(awtEvent);
}
  	
/**
 * Marks the component as using the new event model, then chains the listener.
 */
public synchronized void addComponentListener(ComponentListener componentListener){		
		addEventListener(componentListener);
		this.componentListener = AWTEventMulticaster.add(this.componentListener, componentListener);
	}
  	
public synchronized void addFocusListener(FocusListener focusListener) {
	addEventListener(focusListener);
	this.focusListener = AWTEventMulticaster.add(this.focusListener, focusListener);
}
  	
public synchronized void addKeyListener(KeyListener keyListener) {
	addEventListener(keyListener);
	this.keyListener = AWTEventMulticaster.add(this.keyListener, keyListener);
}
  	
public synchronized void addMouseListener(MouseListener mouseListener) {
	addEventListener(mouseListener);
	this.mouseListener = AWTEventMulticaster.add(this.mouseListener, mouseListener);
}
  	
public synchronized void addMouseMotionListener(MouseMotionListener mouseMotionListener) {
	addEventListener(mouseMotionListener);
	this.mouseMotionListener = AWTEventMulticaster.add(this.mouseMotionListener, mouseMotionListener);
}
  	
/**
 * Removing the last listener leaves newEventsOnly set, so the older event path stays off.
 */
public synchronized void removeComponentListener(ComponentListener componentListener){	
		this.componentListener = AWTEventMulticaster.remove(this.componentListener, componentListener);
	}
  	
public synchronized void removeFocusListener(FocusListener focusListener) {
	this.focusListener = AWTEventMulticaster.remove(this.focusListener, focusListener);
}
  	
public synchronized void removeKeyListener(KeyListener keyListener) {
	this.keyListener = AWTEventMulticaster.remove(this.keyListener, keyListener);
}
  	
public synchronized void removeMouseListener(MouseListener mouseListener) {
	this.mouseListener = AWTEventMulticaster.remove(this.mouseListener, mouseListener);
}
  	
public synchronized void removeMouseMotionListener(MouseMotionListener mouseMotionListener){
	this.mouseMotionListener = AWTEventMulticaster.remove(this.mouseMotionListener, mouseMotionListener);
}

/**
 * Switches to the new event model and ORs in the requested mask bits.
 */
protected final void enableEvents(long events){
	newEventsOnly = true;
	eventMask |= events;
}

/**
 * Clears bits only; newEventsOnly stays set and a registered listener still lets events through.
 */
protected final void disableEvents(long events){
	eventMask &= ~events;
}  	

/**
 * Merge rule for queued duplicates: a pending move or drag is replaced by the new event; a pending
 * paint keeps its event with the union of both rectangles, so (0,0,10,10) and (5,5,10,10) become
 * (0,0,15,15); a pending resize is replaced; anything else returns null, meaning no merge.
 */
protected AWTEvent coalesceEvents(AWTEvent currentEvent, AWTEvent newEvent) {
	if(currentEvent instanceof MouseEvent) {
		if ((currentEvent.getID() == MouseEvent.MOUSE_MOVED)||(currentEvent.getID() == MouseEvent.MOUSE_DRAGGED))
			return newEvent;	
	} else if(currentEvent instanceof PaintEvent) {
		PaintEvent result = (PaintEvent) currentEvent;
		Rectangle currentRect = result.getUpdateRect();
		Rectangle newRect = ((PaintEvent) newEvent).getUpdateRect();
		result.setUpdateRect(currentRect.union(newRect));
		return result;
	} else if(currentEvent instanceof ComponentEvent && currentEvent.getID() == ComponentEvent.COMPONENT_RESIZED) {
		return newEvent;
	}

	return null;
	}

/**
 * Each process method does nothing without a listener and ignores ids it does not handle.
 */
protected void processComponentEvent(ComponentEvent componentEvent) {
	if(componentListener == null) 
		return;
	switch(componentEvent.getID()){
		case ComponentEvent.COMPONENT_HIDDEN : 
			componentListener.componentHidden(componentEvent);
			break;
		case ComponentEvent.COMPONENT_SHOWN : 
			componentListener.componentShown(componentEvent);
			break;
		case ComponentEvent.COMPONENT_RESIZED : 
			componentListener.componentResized(componentEvent);
			break;
		case ComponentEvent.COMPONENT_MOVED : 
			componentListener.componentMoved(componentEvent);
			break;
	}
	return;
}

/**
 * MouseEvent, KeyEvent and FocusEvent are ComponentEvent subclasses, so they must be tested before
 * the ComponentEvent branch would catch them.
 */
protected void processEvent(AWTEvent awtEvent)
{
	if (awtEvent instanceof MouseEvent) {
		switch(awtEvent.getID()) {
			case MouseEvent.MOUSE_MOVED:
			case MouseEvent.MOUSE_DRAGGED:
				processMouseMotionEvent((MouseEvent)awtEvent);
				break;
			default:
				processMouseEvent((MouseEvent)awtEvent);
				break;
		}
	} else if (awtEvent instanceof KeyEvent) {
		processKeyEvent((KeyEvent)awtEvent);
	} else if (awtEvent instanceof FocusEvent) {
		processFocusEvent((FocusEvent)awtEvent);
	} else if (awtEvent instanceof ComponentEvent) {
		processComponentEvent((ComponentEvent)awtEvent);
	}
	return;
}

  	
protected void processFocusEvent(FocusEvent focusEvent) {
	if(focusListener == null) 
		return;
	selectListener:{
		switch(focusEvent.getID()){
		case FocusEvent.FOCUS_GAINED : 
					focusListener.focusGained(focusEvent);
					break selectListener;
		case FocusEvent.FOCUS_LOST : 
					focusListener.focusLost(focusEvent);
					break selectListener;
		}
	}
}
  	
protected void processKeyEvent(KeyEvent keyEvent) {
	if(keyListener == null) 
		return;
	selectListener:{
		switch(keyEvent.getID()){
			case KeyEvent.KEY_PRESSED : 
						keyListener.keyPressed(keyEvent);
						break selectListener;
			case KeyEvent.KEY_RELEASED : 
						keyListener.keyReleased(keyEvent);
						break selectListener;			
			case KeyEvent.KEY_TYPED :
						keyListener.keyTyped(keyEvent);
						break selectListener;
		}		
	}
}
  	
protected void processMouseEvent(MouseEvent mouseEvent) {
	if(mouseListener == null) 
		return;
	selectListener:{ 
		switch(mouseEvent.getID()){
			case MouseEvent.MOUSE_PRESSED: 
						mouseListener.mousePressed(mouseEvent);
						break selectListener;
			case MouseEvent.MOUSE_RELEASED: 
						mouseListener.mouseReleased(mouseEvent);
						break selectListener;
			case MouseEvent.MOUSE_CLICKED: 
						mouseListener.mouseClicked(mouseEvent);
						break selectListener;
			case MouseEvent.MOUSE_ENTERED: 
						mouseListener.mouseEntered(mouseEvent);
						break selectListener;
			case MouseEvent.MOUSE_EXITED: 
						mouseListener.mouseExited(mouseEvent);
						break selectListener;			
		}
	}
}
  	 
protected void processMouseMotionEvent(MouseEvent mouseEvent) {
	if(mouseMotionListener == null) 
		return;	
	selectListener:{
		switch(mouseEvent.getID()){
			case MouseEvent.MOUSE_MOVED : 
				mouseMotionListener.mouseMoved(mouseEvent);
				break selectListener;
			case MouseEvent.MOUSE_DRAGGED : 
				mouseMotionListener.mouseDragged(mouseEvent);
			}		
	}
}

/**
 * Maps older Event ids to handler methods, each returning false by default so events keep bubbling
 * in postEvent(Event); action keys share keyDown and keyUp with plain keys.
 */
public boolean handleEvent(Event event){ 	
	switch(event.id){
		case Event.MOUSE_MOVE: return mouseMove(event, event.x, event.y);
		case Event.MOUSE_DOWN: return mouseDown(event, event.x, event.y);
		case Event.MOUSE_DRAG: return mouseDrag(event, event.x, event.y);
		case Event.MOUSE_UP: return mouseUp(event, event.x, event.y);
		case Event.MOUSE_ENTER: return mouseEnter(event, event.x, event.y);
		case Event.MOUSE_EXIT: return mouseExit(event, event.x, event.y);
		case Event.KEY_PRESS: return keyDown(event, event.key);
		case Event.KEY_RELEASE: return keyUp(event, event.key);
		case Event.KEY_ACTION: return keyDown(event, event.key);
		case Event.KEY_ACTION_RELEASE: return keyUp(event, event.key);
		case Event.ACTION_EVENT: return action(event, event.arg);
		case Event.GOT_FOCUS: return gotFocus(event, event.arg);
		case Event.LOST_FOCUS: return lostFocus(event, event.arg);		
	}
	return false;
}

public boolean mouseDown(Event event, int x, int y){
	return false;
}

public boolean mouseDrag(Event event, int x, int y){
	return false;
}

public boolean mouseEnter(Event event, int x, int y){
	return false;
}

public boolean mouseExit(Event event, int x, int y){
	return false;
}

public boolean mouseMove(Event event, int x, int y){
	return false;
}

public boolean mouseUp(Event event, int x, int y){
	return false;
}

public boolean keyDown(Event event, int key){
	return false;
}

public boolean keyUp(Event event, int key){
	return false;
}

public boolean action(Event event, Object object){
	return false;
}

  	
/**
 * Runs _addNotify while holding whatever lock getTreeLock returns.
 */
public void addNotify(){
	synchronized(getTreeLock()){		
		_addNotify();
	}
}
  	
/**
 * Only switches to the new event model; the listener itself is kept by the caller's multicaster.
 */
void addEventListener(EventListener eventListener) {
	newEventsOnly = true;
}
  
/**
 * Disposes cached graphics, sets peer to null before disposing the old widget, then discards this
 * component's queued events, all under the component's monitor that getGraphics also takes.
 */
public void removeNotify(){
	synchronized(this){	
		GraphicsHandler.disposeGraphics(this);		
		if(peer != null){
			ComponentPeer temp = peer;
			peer = null;
			temp.dispose();
			}
		getToolkit().getSystemEventQueueImpl().removeEvents(this);
	}
	_created = false;
}
  	
/**
 * Tears down and rebuilds the peer-side state, in that order.
 */
void recreate() {
	removeNotify();
	addNotify();
}

public boolean gotFocus(Event event, Object object){
	return false;
}

public boolean lostFocus(Event event, Object object){
	return false;
}
  	
public boolean isFocusTraversable() {
	return isFocusTraversableImpl();
}
  	
boolean isFocusTraversableImpl() {
	return false;
}
  	
/**
 * A native component asks its own widget. A lightweight records itself as its native ancestor's
 * focusComponent; if the old owner lives in another native widget that widget requests focus,
 * otherwise focus moves at once with FOCUS_LOST for the old owner, window.setFocus and
 * FOCUS_GAINED for this one. Nothing happens without a window, or for a native component without a
 * peer.
 */
public void requestFocus() {
	if (!isLightweight() && peer == null)
		return;
	
	Window window = getWindow();
	if(window == null)
		return;
  	
	if(isLightweight()){
		Component oldFocus = window.getFocus(); //calling the focus owner of the window
		if(this == oldFocus){ 
			return;
			}
		
	Component oldHwFocus = null;
		if(oldFocus != null){
			if(oldFocus.isLightweight())
				oldHwFocus = oldFocus.getNativeParent();
			else 
				oldHwFocus = oldFocus;
		}
  	
		Container newHwFocus = getNativeParent();
		if(newHwFocus == null) return;
		newHwFocus.focusComponent = this;
  	
		if(newHwFocus != oldHwFocus){
			newHwFocus._widgetRequestFocus();
		}else{ // focus moves between lightweight components sharing the same heavyweight
			oldFocus.postEvent(new FocusEvent(oldFocus, FocusEvent.FOCUS_LOST, false));
			window.setFocus(this);
			postEvent(new FocusEvent(this, FocusEvent.FOCUS_GAINED, false));
		}
	}else
		_widgetRequestFocus();
}
  	
void _widgetRequestFocus(){
	if(peer != null) (peer).forceFocus();
}
  	
public void transferFocus() {
	transferFocus(true);
}
  	
public void nextFocus(){
	transferFocus();
}
  	
/**
 * Tries siblings after this one, or before it going backward, until one accepts focus; if none
 * does, the parent continues among its own siblings. Example: with children [a, this, b, c] and
 * next true, b then c are tried before the parent's transfer. A parentless component tries to take
 * focus itself.
 */
boolean transferFocus(boolean next) {
	Container parent = this.parent;
	if(parent != null)
	{
		int inc;
	    int end;
		
		if(next) {
			inc = 1;
			end = parent.ncomponents;
	    }
		else {
			inc = -1;
			end = -1;
	    }
		
		int i = parent.indexOf(this) + inc;
		while(i != end) {
			if(parent.component[i].requestFocus(next)){
				return true;
			}
				i= i + inc;
			}
			
			return parent.transferFocus(next);
    }else{
		return requestFocus(next);
    }

}
  	
/**
 * Accepts focus only when traversable, enabled, visible and displayable.
 */
boolean primRequestFocus(boolean next){
	if(isFocusTraversable() && isEnabled() && isVisible() && isDisplayable()){
		requestFocus();
		return true;
    }
	return false;
}
  	
boolean requestFocus(boolean next) {
	return primRequestFocus(next);
}
  	
public boolean hasFocus() {
	Window window = getWindow();
	if(window == null)
		return false;
	if(this == window.getFocusOwner())
		return true;
	else 
		return false;
}
 		
/**
 * Makes this component the menu's parent and, when this component already has a peer, creates the
 * menu's peer if missing.
 */
public synchronized void add(PopupMenu popupMenu) {
	if(popupMenu != null){
		popupMenu.parent = this;
		popups.add(popupMenu);
	}
	if(peer != null){
		if(popupMenu.peer == null)
			popupMenu.addNotify(); 
	}
}
  	 
  	
/**
 * Clears the parent link only if it points here, but always removes from popups and calls
 * removeNotify.
 */
public synchronized void remove(MenuComponent menuComponent){
	if(menuComponent != null){
		if(menuComponent.parent == this){
			menuComponent.parent = null;
		}
		popups.remove(menuComponent);
		menuComponent.removeNotify();
	}
}
  	
/**
 * Example output for a hidden, invalid, non-lightweight component at (10,20) sized 100x50:
 * component0,10,20,100x50,hidden,invalid.
 */
protected String paramString(){
	StringBuffer buffer = new StringBuffer();
	Rectangle bounds = getBounds();
	buffer.append(getName());
	buffer.append(",");
	buffer.append(bounds.x);
	buffer.append(",");
	buffer.append(bounds.y);
	buffer.append(",");
	buffer.append(bounds.width);
	buffer.append("x");
	buffer.append(bounds.height);
	if(!isVisible()){
		buffer.append(",hidden");
	}
	if(!isEnabled()){
		buffer.append(",disabled");
	}
	if(!isValid()){
		buffer.append(",invalid");
	}
	if(isLightweight()){
		buffer.append(",lightweight"); 
	}
	return buffer.toString();
}
  	
public String toString(){
	return getClass().getName() + "[" + paramString() + "]";
}

public void list() {
	list(System.out);
}
  	
public void list(PrintStream printStream){
	list(printStream, 0);
}
  	
public void list(PrintWriter printWriter) {
	list(printWriter, 0);
}
  	
/**
 * Negative indents count as 0; prints that many spaces, then toString.
 */
public void list(PrintStream printStream, int i){
	i= i<0 ? 0 : i;
	for(int j =0; j < i; j++)
		printStream.print(' ');
	printStream.println(this);
	}
  	
public void list(PrintWriter printWriter, int i){
	i= i<0 ? 0 : i;
	for(int j=0; j < i; j++)
		printWriter.print(' ');
	printWriter.println(this);
}
  	
/**
 * Expects parent and peer to be set, as in _addNotify. Places this peer above the first later
 * sibling that is not lightweight, if it has a peer; lightweight siblings are skipped and the scan
 * stops at the first native one either way.
 */
void adjustZOrder(){
	ComponentPeer nextWidget;
    int position = parent.indexOf(this);
    for(int i = position +1; i < parent.ncomponents; i++){
		Component nextComp = parent.component[i];
		if(!nextComp.isLightweight()){
			nextWidget = nextComp.peer;
			if(nextWidget != null){
				peer.moveAbove(nextWidget);
	    }
		return;
		}
	}
}	
  	
/**
 * Copies stored state onto an existing peer: data link, bounds in peer coordinates, enabled,
 * visible, cursor, inherited foreground, own background or, when the widget inherits, the
 * ancestors' one, inherited font, then stacking order. Always ends by invalidating so layout runs
 * again.
 */
void _addNotify(){
	_created = true;
	if(peer != null){
		(peer).setData(this);
		setPeerBounds(getX(), getY(), getWidth(), getHeight());
		peer.setEnabled(isEnabled());
		peer.setVisible(isVisible());
		peer.setCursor(cursor == null ? null : cursor.getPeer());
		Color color = _getForeground();
		if(color != null)
			peer.setForeground(color.getPeer());
		if(background != null)
			peer.setBackground(background.getPeer());
		else{
			if(peer.inheritsBackground()){
				color = _getBackground();
				if(color != null)
					peer.setBackground(color.getPeer());
			}
		}
		Font font = _getFont();
		if(font != null)
			peer.setFont(font.getPeer());
		adjustZOrder();
		}
	invalidate();     
}
/**
 * Offsets by lightweight ancestors because the peer sits inside the nearest native ancestor.
 */
void setPeerBounds(int x1, int y1, int width1, int height1){	
	if(peer != null){	 
		Point location = translateToPeerCoords(new Point(x1, y1));
		peer.setBounds(location.x, location.y, width1, height1);			 
		}	      
}
  	  	
/**
 * A lightweight repaints the parent over its current bounds so that area is redrawn with or
 * without it.
 */
void setVisibleImpl(boolean visible, boolean repaint){
	if(isLightweight()){ 		
		if(parent != null && repaint){				
			parent.repaint(getX(), getY(), getWidth(), getHeight());
		}		
		return;
	}else{		
		if(peer != null){
			peer.setVisible(visible);
		}
	}
}

/**
 * Reads default fields, then key and listener pairs until a null key, re-adding the five known
 * kinds through the add methods, which also restores newEventsOnly; listeners under other keys are
 * read and dropped.
 */
private void readObject(ObjectInputStream s)
  throws IOException, ClassNotFoundException
{
  s.defaultReadObject();

  String key = null;        
  while((key = (String)s.readObject()) != null){
	Object listener = s.readObject();
	if(key.equals(componentListenerK))
		addComponentListener((ComponentListener)listener);
	else if(key.equals(focusListenerK))
		addFocusListener((FocusListener)listener);
	else if(key.equals(keyListenerK))
		addKeyListener((KeyListener)listener);
	else if(key.equals(mouseListenerK))
		addMouseListener((MouseListener)listener);
	else if(key.equals(mouseMotionListenerK))
		addMouseMotionListener((MouseMotionListener)listener);
  }
}
  	
/**
 * Writes each listener chain under its key through AWTEventMulticaster.save, then the null
 * terminator readObject stops on.
 */
private void writeObject(ObjectOutputStream s)
  throws IOException
{
  s.defaultWriteObject();
  AWTEventMulticaster.save(s, componentListenerK, componentListener);  
  AWTEventMulticaster.save(s, focusListenerK, focusListener);
  AWTEventMulticaster.save(s, keyListenerK, keyListener);
  AWTEventMulticaster.save(s, mouseListenerK, mouseListener);
  AWTEventMulticaster.save(s, mouseMotionListenerK, mouseMotionListener);
  s.writeObject(null);
}

ComponentPeer getPeer(){
	return peer;
	}
	
	void _processDestroyEvent(){
	}

/**
 * On focus gain, records the source as its window's focus owner before the event is queued.
 */
void _postFocusEvent(Component source, int eventId, boolean temporary){
	if(eventId == FocusEvent.FOCUS_GAINED){
		Window window = source.getWindow();
		if(window != null)
			window.setFocus(source);
	}
	source.postEvent(new FocusEvent(source, eventId, temporary));
}

/**
 * Queues the key event and, for presses shouldGenerateKeyTypedEvent accepts, a KEY_TYPED with the
 * same time and modifiers and key code VK_UNDEFINED.
 */
void _postKeyEvent(Component source, int type, char character, int keyCode, int stateMask){ 
	long time = System.currentTimeMillis();
	source.postEvent(new KeyEvent(source, type, time, stateMask, keyCode, character));
	if(type == KeyEvent.KEY_PRESSED && source.shouldGenerateKeyTypedEvent(character))
		source.postEvent(new KeyEvent(source, KeyEvent.KEY_TYPED, time, stateMask, KeyEvent.VK_UNDEFINED, character));
}

/**
 * Moves and drags at the last recorded position are dropped; all other events update the shared
 * LastMouseLocation. Native clicks are ignored because release synthesizes MOUSE_CLICKED.
 */
void _postMouseEvent(Component source, int type, int x, int y, int button, int stateMask, int clickCount, boolean popupTrigger){
	if((type != MouseEvent.MOUSE_MOVED) && (type != MouseEvent.MOUSE_DRAGGED) || (x != LastMouseLocation.x || y != LastMouseLocation.y)){
		LastMouseLocation.x = x;
		LastMouseLocation.y = y;
		long time = System.currentTimeMillis();
		switch(type){
			case MouseEvent.MOUSE_PRESSED : _generateMousePressedEvent(source, time, x, y, button, stateMask, clickCount, popupTrigger); break;
			case MouseEvent.MOUSE_CLICKED : break;
			case MouseEvent.MOUSE_RELEASED : _generateMouseReleasedEvent(source, time, x, y, button, stateMask, clickCount, popupTrigger); break;
			case MouseEvent.MOUSE_ENTERED : 
				if(source.isLightweight())
					lastComponentWithEvents = source;
				_generateMouseEnteredEvent(source, time, x, y);
				break;
			case MouseEvent.MOUSE_EXITED : _generateMouseExitedEvent(source, time, x, y); break;
			case MouseEvent.MOUSE_MOVED : _generateMouseMovedEvent(source, time, x, y, stateMask); break;
			case MouseEvent.MOUSE_DRAGGED : _generateMouseDraggedEvent(source, time, x, y, stateMask); break;
		}
	}
}

void _generateMouseExitedEvent(Component source, long time, int x, int y){
	postEvent(new MouseEvent(source, MouseEvent.MOUSE_EXITED, time, 0, x, y, 0, false));
}
	
void _generateMouseEnteredEvent(Component source, long time, int x, int y){
	postEvent(new MouseEvent(source, MouseEvent.MOUSE_ENTERED, time, 0, x, y, 0, false));
}
	
/**
 * Drags within the pointer threshold of the press point are suppressed, so a small wobble during a
 * click still counts as a click.
 */
void _generateMouseDraggedEvent(Component source, long time, int x, int y, int mods){
	if(!mouseDragged(x, y))
		return;
	source = generateMouseEnterExitForLightweights(source, time, x, y);	
	postEvent(new MouseEvent(source, MouseEvent.MOUSE_DRAGGED, time, mods, x, y, 0, false));
}
	
void _generateMouseMovedEvent(Component source, long time, int x, int y, int mods){
	source = generateMouseEnterExitForLightweights(source, time, x, y);	
	postEvent(new MouseEvent(source, MouseEvent.MOUSE_MOVED, time, mods, x, y, 0, false));
}

/**
 * True once either axis moves beyond the threshold. Example: press at (100,100) with threshold 3:
 * (103,102) is not a drag, (104,100) is.
 */
boolean mouseDragged(int newMouseLocation_x, int newMouseLocation_y){
	int dragTolerance = Display.getPointerThreshold();
	if(Math.abs(mousePressedLocation.x - newMouseLocation_x) <= dragTolerance && Math.abs(mousePressedLocation.y - newMouseLocation_y) <= dragTolerance)
		return false;
	return true;
}

/**
 * If a lightweight was pressed, the release is retargeted to it with coordinates converted into
 * its space and the cursor reset from the component last entered; the grab is then cleared.
 * CLICKED follows when the release lies within the threshold of the stored press location.
 */
void _generateMouseReleasedEvent(Component source, long time, int x, int y, int button, int stateMask, int clickCount, boolean popupTrigger){
	Point coords = new Point(x, y);
	if(lastGrabbedComponentWithEvents != null && lastGrabbedComponentWithEvents.isLightweight()){
		translateCoords(source, lastGrabbedComponentWithEvents, coords);
		source = lastGrabbedComponentWithEvents;
		if(lastComponentWithEvents != null )
			resetCursor(lastComponentWithEvents); 
	}
	lastGrabbedComponentWithEvents = null;
	postEvent(new MouseEvent(source, MouseEvent.MOUSE_RELEASED, time, button | stateMask, coords.x, coords.y, clickCount, popupTrigger));
	if(!mouseDragged(coords.x, coords.y)){
		postEvent(new MouseEvent(source, MouseEvent.MOUSE_CLICKED, time, button | stateMask, coords.x, coords.y, clickCount, false));
	}
}
	
/**
 * Starts the grab and records the press location for the drag and click tests.
 */
void _generateMousePressedEvent(Component source, long time, int x, int y, int button, int stateMask, int clickCount, boolean popupTrigger){
	lastGrabbedComponentWithEvents = source; 
	mousePressedLocation.x = x;
	mousePressedLocation.y = y;
	postEvent(new MouseEvent(source, MouseEvent.MOUSE_PRESSED, time, button | stateMask, x, y, clickCount, popupTrigger));	
}

/**
 * Sends MOUSE_EXITED to the previously entered lightweight in its own coordinates, then records
 * the new source.
 */
void generateMouseExitForLightweights(Component source, long time, int x , int y){
	if(lastComponentWithEvents != null && lastComponentWithEvents.isLightweight()){ //lastComp will be null if no mouse entered has been shown yet
		Point exitCoords = translateCoords(source, lastComponentWithEvents, new Point(x, y));
		postEvent(new MouseEvent(lastComponentWithEvents, MouseEvent.MOUSE_EXITED, time, 0, exitCoords.x, exitCoords.y, 0, false));
	}
	lastComponentWithEvents = source;
}

/**
 * On reaching a different component, emits exit and, for lightweights, enter, resetting the cursor
 * only when no press grab is active. During a grab a lightweight source is replaced by the grabbed
 * component so drags keep going to it.
 */
Component generateMouseEnterExitForLightweights(Component source, long time, int x, int y){
	Point coords = new Point(x, y);
	if(lastComponentWithEvents != source){ 
		generateMouseExitForLightweights(source, time, x, y);
		if(source.isLightweight()){
			postEvent(new MouseEvent(source, MouseEvent.MOUSE_ENTERED, time, 0, coords.x, coords.y, 0, false));
			if(lastGrabbedComponentWithEvents == null)
				resetCursor(source);
		}
	}
		if(source.isLightweight() && lastGrabbedComponentWithEvents != null){
			source = lastGrabbedComponentWithEvents;
		}
	return source;
}

/**
 * Both sides sum lightweight offsets up to their native ancestor; with the same ancestor only the
 * difference is applied, e.g. from a child at (10,10) to a sibling at (30,0), (5,5) becomes
 * (-15,15). With different ancestors both sums are first mapped to display coordinates. The point
 * is modified in place.
 */
Point translateCoords(Component from, Component to, Point point){ // points must not be null
	if(to == from)
		return point;
		Component fromHW = from;
		int fromX = 0;
		int fromY = 0;
		while(fromHW != null && fromHW.isLightweight()){
			fromX += fromHW.getX(); 
			fromY += fromHW.getY();
			fromHW = fromHW.parent;
		} //fromHW is no longer lightweight
		
		Component toHW = to;
		int toX = 0;
		int toY = 0;
		while(toHW != null && toHW.isLightweight()){
			toX += toHW.getX();
			toY += toHW.getY();
			toHW = toHW.parent;
	} //toHW is no longer lightweight
		
	if(toHW == fromHW){
		point.x += fromX - toX; 
		point.y += fromY - toY;
		return point;
	}else{
		Point fromPoint = new Point(fromX, fromY);
		if(fromHW != null && fromHW.peer != null){ 
			fromPoint = fromHW.peer.toDisplay(fromPoint);
		} 
		Point toPoint = new Point(toX, toY);
		if(toHW != null && toHW.peer != null){
			toPoint = toHW.peer.toDisplay(toPoint);
		}
		point.x += fromPoint.x - toPoint.x;
		point.y += fromPoint.y - toPoint.y;
		return point;
	}
}

/**
 * Queued so the change happens during dispatch: this component's peer receives compCursor's
 * effective cursor.
 */
void resetCursor(Component compCursor){ 
	postEvent(new ResetCursorEvent(this, this, 0, compCursor));
}

/**
 * Prefers the peer's actual bounds over the stored size.
 */
Dimension getActualSize(){
	if(peer != null){
		Rectangle bounds = peer.getBounds();
		return new Dimension(bounds.width, bounds.height);
	}else 
		return getSize();
	} 
}
