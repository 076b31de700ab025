package java.awt;

import com.ibm.oti.awt.Util;
import com.ibm.oti.awt.image.BufferedImageHandler;
import com.ibm.oti.awt.image.IImageImpl;
import com.ibm.oti.awt.metal.widgets.FramePeer;
import com.ibm.oti.awt.metal.widgets.MenuBarPeer;
import com.ibm.oti.awt.metal.widgets.WindowPeer;

import java.net.URL;

/**
 * The top level window for the User Interface gadgets.
 */
public class Frame extends Window implements MenuContainer {

	/**
	 * Fixed value so serialized frames keep a stable stream identity; changing it makes previously
	 * written frames fail to deserialize.
	 */
	static final long serialVersionUID = 2673458971256075116L;

	String title;

	MenuBar menuBar;

	Image icon;

	boolean resizable;

	int state;

	boolean mbManagement;

	private int frameSerializedDataVersion;

	public final static int NORMAL = 0;

	public final static int ICONIFIED = 1;

	public final static int CROSSHAIR_CURSOR = 1;

	public final static int DEFAULT_CURSOR = 0;

	public final static int E_RESIZE_CURSOR = 11;

	public final static int HAND_CURSOR = 12;

	public final static int MOVE_CURSOR = 13;

	public final static int N_RESIZE_CURSOR = 8;

	public final static int NE_RESIZE_CURSOR = 7;

	public final static int NW_RESIZE_CURSOR = 6;

	public final static int S_RESIZE_CURSOR = 9;

	public final static int SE_RESIZE_CURSOR = 5;

	public final static int SW_RESIZE_CURSOR = 4;

	public final static int TEXT_CURSOR = 2;

	public final static int W_RESIZE_CURSOR = 10;

	public final static int WAIT_CURSOR = 3;

/**
 * The default constructor.
 * 
 * @see java.awt.Window#getToolkit
 * @see java.awt.Window#setCursor
 * @see java.awt.Frame#setIconImage
 * @see java.awt.Frame#setLayout
 * @see java.awt.Frame#setLocation
 * @see java.awt.Frame#setTitle
 */
public Frame() {
	// A frame made without a title starts with a blank one rather than null, so getTitle returns a
	// string.
	this("");
}

/**
 * The constructor.
 * 
 * @see java.awt.Window#getToolkit
 * @see java.awt.Window#setCursor
 * @see java.awt.Frame#setIconImage
 * @see java.awt.Frame#setLayout
 * @see java.awt.Frame#setLocation
 * @see java.awt.Frame#setTitle
 * @param config
 *            GraphicsConfiguration
 */
public Frame(GraphicsConfiguration config) {
	// this() runs first so title, resizable and state are set before the configuration is applied.
	this();
	setGraphicsConfiguration(config);
}

/**
 * The constructor.
 * 
 * @see java.awt.Window#getToolkit
 * @see java.awt.Window#setCursor
 * @see java.awt.Frame#setIconImage
 * @see java.awt.Frame#setLayout
 * @see java.awt.Frame#setLocation
 * @see java.awt.Frame#setTitle
 * @param title
 *            The title of the frame.
 */
public Frame(String title) {
	super();
	// Stores the title even when null; with no peer yet nothing reaches the native side until
	// _addNotify reapplies it.
	_setTitle(title);
	// Kept false so _createPeer passes style 0, giving a frame the user cannot resize.
	this.resizable = false;
	this.state = Frame.NORMAL;
}

/**
 * The constructor.
 * 
 * @see java.awt.Window#getToolkit
 * @see java.awt.Window#setCursor
 * @see java.awt.Frame#setIconImage
 * @see java.awt.Frame#setLayout
 * @see java.awt.Frame#setLocation
 * @see java.awt.Frame#setTitle
 * @param title
 *            The title of the frame.
 * @param config
 *            GraphicsConfiguration
 */
public Frame(String title, GraphicsConfiguration config) {
	this(title);
	this.setGraphicsConfiguration(config);
}

/**
 * Creates the native peer, applies the title and attaches the menu bar.
 * 
 */
void _addNotify() {
	// Makes the call idempotent; without the guard a second call would build a second native peer.
	if (peer != null) {
		return;
	}
	// Must run first: the title and menu bar below are pushed to the peer, which is null until
	// now.
	super._addNotify();

	// A title set before the peer existed was only stored, so it is copied to the native window
	// here.
	_setTitle(title);

	FramePeer frame = (FramePeer) peer;

	// A menu bar set while the frame had no peer was only recorded by setMenuBar; its peer is
	// created and attached here.
	if (menuBar != null) {
		menuBar._addNotify();
		frame.setMenuBar((MenuBarPeer) menuBar.peer);
	}

	// Paired with Util.removeFrame in removeNotify.
	Util.addFrame(this);
}

private void initWindowIcon() {
	if (icon == null) {
		URL imageURL = Window.class.getResource("wsdd.gif");

		if (imageURL != null) {
			Image image = Toolkit.getDefaultToolkit().getImage(imageURL);

			setIconImage(image);
		}
	}
}

/**
 * This is the default creation method for the view.
 * 
 * This method must finish with the peer assigned
 * 
 * @see java.awt.Frame#_addNotify
 */
void _createPeer() {
	// style bits: 16 makes the frame resizable, 0 sets no style
	peer = new FramePeer(Util.getDisplay(), (resizable ? WindowPeer.RESIZE : 0));
}

/**
 * Takes the view object out of the rectangle space. Each view is given an
 * chance to remove itself. This is necessary to clean up those components that
 * hold onto application resources such as colors, images, or java objects.
 * 
 */
public void removeNotify() {
	// Nothing to undo when the frame was never realized or was already removed.
	if (peer == null) {
		return;
	}

	Util.removeFrame(this);

	// Must run while the peer still exists, since _cleanUpPeer reads the minimized flag from it.
	_cleanUpPeer();

	super.removeNotify();
}

/**
 * Records the current state of the peer and removes the menu bar.
 * 
 * @see java.awt.Frame#removeNotify
 */
void _cleanUpPeer() {
	// Copies the native minimized flag into state so getState still reports it after the peer is
	// gone.
	if (((FramePeer) peer).getMinimized())
		state = ICONIFIED;
	else
		state = NORMAL;

	if (menuBar != null)
		menuBar.removeNotify();
}

/**
 * Method declaration
 * 
 * @param newTitle
 * 
 * @see java.awt.Frame#getTitle
 * @see java.awt.Frame#setTitle
 */
void _setTitle(String newTitle) {
	title = newTitle;
	// A null title is stored but never sent, so the native window keeps its previous text.
	if ((peer != null) && (newTitle != null)) {
		((FramePeer) peer).setText(newTitle);
	}
}

/**
 * Method declaration
 * 
 * @param x
 * @param y
 */
void _postMoveEvent(int x, int y) {
	// Moves while minimized are not forwarded to listeners.
	if (((FramePeer) peer).getMinimized()) {
		return;
	}

	super._postMoveEvent(x, y);
}

/**
 * Method declaration
 * 
 * @param width
 * @param height
 */
void _postResizeEvent(int width, int height) {
	if (((FramePeer) peer).getMinimized())
		return;

	super._postResizeEvent(width, height);
}

/**
 * Returns the title of the window.
 * 
 * @return The title of the window.
 * @see java.awt.Frame#_setTitle
 * @see java.awt.Frame#setTitle
 */
public String getTitle() {
	return title;
}

/**
 * Sets the title for the frame to the specified string.
 * 
 * @param title
 *            the title to be displayed in the frame's title bar.
 * @see java.awt.Frame#getTitle
 */
public synchronized void setTitle(String title) {
	// Null becomes blank, so unlike _setTitle this method never leaves the title null.
	String newTitle = title == null ? "" : title; //$NON-NLS-1$
	if (this.title == newTitle) {
		return;
	}
	this.title = newTitle;
	if (peer != null)
		((FramePeer) peer).setText(newTitle);

}

/**
 * Returns the icon image displayed at the top corner of this frame.
 * 
 * @return Image
 */
public Image getIconImage() {
	return icon;
}

/**
 * Sets the icon image displayed at the top corner of this frame.
 * 
 * @param image
 *            Image
 */
public synchronized void setIconImage(Image image) {
	// Setting the same image again does no native work.
	if (icon == image) {
		return;
	}
	icon = image;

	if (peer != null) {
		// Only false for null here, which clears the native icon.
		if (image instanceof Image) {
			IImageImpl imageImpl = BufferedImageHandler.createIImageImpl(image);
			((FramePeer) peer).setImage(imageImpl.getImagePeer());

		} else {
			((FramePeer) peer).setImage(null);
		}
	}
}

/**
 * Returns the menu bar for this frame, or null if no menu bar was set.
 * 
 * @return The menu bar for this frame, or null if no menu bar was set.
 * @see java.awt.Frame#setMenuBar
 */
public MenuBar getMenuBar() {
	return menuBar;
}

/**
 * Sets the menu bar for the frame.
 * 
 * @param newMenuBar
 *            MenuBar the new menu bar, or null to remove the current one.
 * @see java.awt.Frame#getMenuBar
 */
public void setMenuBar(MenuBar newMenuBar) {
	if (newMenuBar == menuBar) {
		return;
	}

	// ensure location of every child view is recalculated
	insets = null;
	graphicsOrigin = null;

	// The old bar goes through remove, which also drops its native peer and clears its parent.
	if (menuBar != null) {
		remove(menuBar);
	}

	menuBar = newMenuBar;
	// Null leaves the frame with no menu bar once the old one is detached.
	if (newMenuBar == null)
		return;

	// A menu bar has one owner, so it is detached from any other container before being adopted.
	if (menuBar.parent != null && menuBar.parent != this) {
		menuBar.parent.remove(menuBar);
	}
	menuBar.parent = this;

	// Without a peer the bar is only recorded; _addNotify attaches it when the frame is realized.
	if (peer == null) {
		return;
	}

	menuBar._addNotify();
	((FramePeer) peer).setMenuBar((MenuBarPeer) menuBar.peer);
}

/**
 * Specify whether the frame is resizable by the user.
 * 
 * @param resizable
 *            indicates whether the frame is resizable.
 * 
 * @see java.awt.Frame#isResizable
 * @see java.awt.Frame#setSize
 */
public void setResizable(boolean resizable) {
	if (this.resizable == resizable)
		return;
	// the resizable flag is left unchanged here

}

/**
 * Indicates wheter the frame is resizable.
 * 
 * @return boolean Indicates whether the frame is resizable.
 * @see java.awt.Frame#setResizable
 */
public boolean isResizable() {
	return resizable;
}

/**
 * Sets the state of the frame.
 * 
 * @param state
 *            potential values are:
 *            <ul>
 *            <li>NORMAL
 *            <li>ICONIFIED
 *            </ul>
 *            Any value other than NORMAL minimizes the frame.
 * @see java.awt.Frame#getState
 */
public synchronized void setState(int state) {
	if (this.state == state)
		return;

	// With no peer any int is stored as given and returned by getState.
	if (peer == null) {
		this.state = state;
		return;
	}

	// With a peer the field is not updated; getState reads the native minimized flag instead.
	// NORMAL also clears maximized.
	switch (state) {
		case Frame.NORMAL:
			((FramePeer) peer).setMinimized(false);
			((FramePeer) peer).setMaximized(false);
			break;
		case Frame.ICONIFIED:
			((FramePeer) peer).setMinimized(true);
			break;
		default:
			((FramePeer) peer).setMinimized(true);

	}
}

/**
 * Returns the current state of the frame.
 * 
 * @return int The current state of the frame.
 * @see java.awt.Frame#setState
 */
public int getState() {
	if (peer == null) {
		return state;
	}

	if (((FramePeer) peer).getMinimized()) {
		return Frame.ICONIFIED;
	}
	return Frame.NORMAL;
}

/**
 * @see java.awt.MenuContainer#remove
 */
public void remove(MenuComponent menuComponent) {
	// Null throws only when the frame has no menu bar; otherwise it is ignored.
	if (menuComponent == null) {
		if (menuBar != null)
			return;
		throw new NullPointerException();
	}

	// Only this frame's own menu bar is removed; any other component leaves the frame unchanged.
	if (menuComponent != menuBar)
		return;

	menuBar = null;
	menuComponent.removeNotify();
	menuComponent.parent = null;
}

/**
 * Returns a string representation of this frame.
 * 
 * @return A String representation of this frame.
 * @see java.awt.Window#toString
 */
protected String paramString() {
	return super.paramString() + (isResizable() ? ",resizable" : "") + ",title=" + getTitle(); //$NON-NLS-2$ //$NON-NLS-1$
}

/**
 * @see java.awt.Frame#getCursor
 * @see java.awt.Frame#setCursor
 */
public synchronized void setCursor(int cursorType) {
	// cursorType is one of the *_CURSOR constants above, resolved through
	// Cursor.getPredefinedCursor.
	setCursor(Cursor.getPredefinedCursor(cursorType));
}

/**
 * Returns the type of the current cursor.
 * 
 * @return the type of the current cursor.
 * @see java.awt.Frame#getCursor
 * @see java.awt.Frame#setCursor
 */
public int getCursorType() {
	return getCursor().getType();
}

/**
 * @see java.awt.Component#classNonlocalizedName
 */
String classNonlocalizedName() {
	return "frame"; //$NON-NLS-1$
}

/**
 * Returns true if this component needs to be a "topmost" native window in
 * order to get proper full screen treatment. For Frames this is decided by
 * Util.useFullScreenFrame().
 * 
 * @return boolean
 */
boolean useFullScreenBehavior() {
	return Util.useFullScreenFrame();
}
}
