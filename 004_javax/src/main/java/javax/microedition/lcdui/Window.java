package javax.microedition.lcdui;

import com.ibm.ive.logging.ILogger;
import com.ibm.ive.midp.Device;
import com.ibm.ive.midp.Event;

/**
 * A Window is <code>Displayable</code> that owns a <code>Display</code>.
 */
abstract class Window extends Composite {

	/**
	 * Keeps track if the showNotify() and hideNotify() methods were called.
	 */
	boolean fInitialNotify = false;

	/**
	 * Common graphics object for this window.
	 */
	Graphics fGraphics;

	/**
	 * Reference to the parent Display.
	 */
	Display fDisplay;

	/**
	 * Root of the drawable component tree for this window.
	 */
	WindowContent fContentComponent;

	/**
	 * Optional Rotable 
	 */
	IRotable fRotable;

	/**
	 * True if this window's layout needs to be recalculated.
	 */
	boolean fInvalidated;

	/**
	 * True if this window has been disposed.
	 */
	boolean fDisposed = true;

	/**
	 * Indicates whether scrolling is enabled.
	 */
	boolean fAllowScroll = true;

	/**
	 * Indicates whether this window has been painted for the first time.
	 */
	boolean fInitialPaint = false;

	/**
	 * List of window updates that need to be performed.
	 */
	int fUpdateType;

	/**
	 * True if a window update has been posted.
	 */
	boolean fUpdateScheduled;

	/**
	 * Indicates wether to disable scrolling
	 */
	boolean fDisableAllowScroll = false;

	/**
	 * Update flags that require layout recalculation. These should only be sent
	 * to {@link #scheduleUpdate(int)} for scheduling layout recalculation, not
	 * immediate update.
	 */
	final static int ITEMS_APPENDED = 1;
	/**
	 * Each flag is a distinct bit, so several can be pending in fUpdateType at once and are
	 * OR-combined by scheduleUpdate.
	 */
	final static int ITEMS_INSERTED = 2;
	final static int ITEMS_SET = 4;
	final static int ITEMS_DELETED = 8;
	final static int ITEM_VALUE_CHANGED = 16;
	final static int LAYOUT_CHANGED = 32;

	/**
	 * Commands in this window's canvas have changed.
	 */
	final static int COMMANDS_CHANGED = 64;

	/**
	 * The ticker in this window's Displayable has changed.
	 */
	final static int TICKER_UPDATED = 128;

	/**
	 * The text in this window's Displayable has changed.
	 */
	final static int TITLE_UPDATED = 256;

	/**
	 * Update mask that indicates that this window's items need to be recalculated.
	 * This should be passed to the {@link #scheduleUpdate(int)}.
	 */
	final static int ITEMS_CHANGED = ITEMS_APPENDED | ITEMS_INSERTED | ITEMS_SET | ITEMS_DELETED;

	/**
	 * Runnable that performs this window's updates. It is stored in the
	 * display entity while this window is shown.
	 */
	Runnable fUpdateRunnable = new Runnable() {
		// Runs update(), which does nothing unless fUpdateScheduled is set.
		public void run() {
			update();
		}
	};

	/**
	 * Creates a new instance of Window 
	 * @param parent the parent of this window.
	 * @param display the display that owns this window.
	 */
	Window(Composite parent, Display display) {
		super(parent);
		fDisplay = display;
		fExpandVertically = true;
		// A window counts as hidden until show() is called.
		fShown = false;
	}

	/**
	 * Returns the native handle of this window's display peer.
	 * @return the native handle of this window's display peer
	 */
	int getWindowHandle() {
		return fDisplay.fPeer.fHandle;
	}

	/**
	 * Returns the offscreen buffer of this window's display.
	 * @return the offscreen buffer of this window's display.
	 */
	Image getOffscreenBuffer() {
		return fDisplay.fPeer.fOffscreenBuffer;
	}

	/**
	 * Creates the common GraphicsThreadsafe for this window.
	 */
	void createGraphics() {
		fGraphics = new GraphicsThreadsafe(this);
	}

	/**
	 * Returns the common graphics for this window.
	 * @return the window's common graphics.
	 */
	public Graphics getGraphics() {
		return fGraphics;
	}

	/**
	 * Returns the DisplayablePeer for this window. Returns null unless
	 * overridden.
	 * @return the DisplayablePeer for this window.
	 */
	DisplayablePeer getDisplayablePeer() {
		return null;
	}

	/**
	 * Returns this window.
	 */
	Window getWindow() {
		return this;
	}

	/**
	 * Returns a new graphics, with origin and clip set by the content
	 * component, to use for painting this window.
	 * 
	 * @return a new graphics for this window.
	 */
	public GraphicsThreadsafe getDisplayGraphics() {
		// A fresh graphics on each call, separate from the shared fGraphics, so its origin and
		// clip do not affect other painters.
		GraphicsThreadsafe graphics = new GraphicsThreadsafe(this);
		fContentComponent.setOriginAndClip(graphics);
		return graphics;
	}

	/**
	 * Sets the initial focus of this window, either on the focused component
	 * or by traversing into the content component.
	 */
	void setInitialFocus() {
		// Direction 0 re-validates the existing focus component. Otherwise focus enters the
		// content as if moving RIGHT.
		if (fFocusComponent != null) {
			fFocusComponent.traverse(0, fFocusComponent.fWidth, fFocusComponent.fHeight,
					getVisibleRect(fFocusComponent), 0, 0);
		} else if (fContentComponent != null) {
			if (fDisableAllowScroll) {
				fAllowScroll = false;
			} else {
				fAllowScroll = true;
			}
			traverseComponent(fContentComponent, Canvas.RIGHT, fContentComponent.fWidth, fContentComponent.fHeight,
					getVisibleRect(fContentComponent), 0, 0);
			// The scroll setting applies only to this initial traversal and is always restored to
			// true.
			fAllowScroll = true;
		}
	}

	/**
	 * Activates this window: registers it with the display peer, creates it,
	 * calls showNotify() and runs a layout update.
	 */
	void show() {
		synchronized (fEntityRepaintLock) {
			// isShown() stays false during registration, create() and showNotify(), and becomes
			// true only once they finish.
			fShown = false;
			fDisposed = false;
			// create native handle
			getDisplayPeer().addWindow(this);
			create();
			showNotify();
			fShown = true;
			// A pending update for the previous displayable is posted before its runnable is
			// replaced below, so it is not lost.
			if (fDisplay.fEntity.fDisplayableUpdateNeeded) {
				Device.postRunnable(fDisplay.fEntity.fDisplayableUpdateRunnable);
				fDisplay.fEntity.fDisplayableUpdateNeeded = false;
			}
			fDisplay.fEntity.fDisplayableUpdateRunnable = fUpdateRunnable;
			fUpdateType |= Window.LAYOUT_CHANGED;
			// Forces the update() below to pass its fUpdateScheduled check and run the layout
			// synchronously.
			fUpdateScheduled = true;
			update();
		}
	}

	/**
	 * Schedules an update of the layout, focus and painting of this window.
	 * If the window is shown and its update runnable is the display entity's
	 * current one, the update is scheduled in the display entity. Otherwise,
	 * a runnable is posted directly to the device runnable system.
	 * @param update the type of update to schedule.
	 */
	void scheduleUpdate(int update) {
		// this update type is already pending
		if ((fUpdateType & update) == update) {
			return;
		}
		fUpdateType |= update;
		// if update has already been scheduled, there is no need to post
		// another runnable
		if (fUpdateScheduled) {
			return;
		}
		// Set before posting, so later calls before the runnable runs only merge their bits into
		// fUpdateType.
		fUpdateScheduled = true;
		// post to the DisplayEntity only if this window's update runnable is
		// the current update runnable in the DisplayEntity
		if (isShown() && fDisplay.fEntity.fDisplayableUpdateRunnable == fUpdateRunnable) {
			fDisplay.fEntity.scheduleDisplayableUpdate();
		} else {
			// A hidden or invalidated window, or one whose runnable is not the entity's current
			// one, posts through the Device instead.
			Device.postRunnable(fUpdateRunnable);
		}
	}

	/**
	 * Does not check if the widget is disposed. If a layout update has been
	 * requested, lays out this window, sets the initial focus and repaints.
	 */
	void updateLayout() {
		synchronized (Device.gDisplayableLock) {
			if ((fUpdateType & Window.LAYOUT_CHANGED) != 0) {
				// Cleared before layout(), and fInvalidated is reset, so isShown() can report true
				// again during layout, focus setting and repaint.
				fUpdateType &= ~LAYOUT_CHANGED;
				fInvalidated = false;
				layout();
				setInitialFocus();
				repaint();
			}
		}
	}

	/**
	 * Update this window's layout, content and focus. Does nothing unless an
	 * update has been scheduled, e.g. by calling {@link #scheduleUpdate(int)}.
	 */
	void update() {
		if (!fUpdateScheduled) {
			return;
		}
		// Cleared before the layout runs, so a scheduleUpdate() made during it posts a new
		// runnable instead of being swallowed.
		fUpdateScheduled = false;
		updateLayout();
	}

	/**
	 * Paints this window's background colour as well as calling the Common
	 * Display code to paint this window's components.
	 * @param graphics The graphics object to use for painting.
	 */
	void paint(Graphics graphics) {
		// the background is not painted for Canvas
		if (!(this instanceof CanvasPeer)) {
			graphics.setColor(getBackgroundColor());
			graphics.fillRect(0, 0, fWidth, fHeight);
		}
		super.paint(graphics);
		fInitialPaint = true;
	}

	/**
	 * Hides this window and the widgets it contains.
	 */
	void hide() {
		// super.hide() runs first, then hideNotify(), and only then is the window removed from the
		// display peer.
		super.hide();
		// calls Displayable.hideNotify()
		hideNotify();
		getDisplayPeer().removeWindow(this);
	}

	/**
	 * Disposes this Window and all children. If the display is closing and the
	 * window is a Canvas, no lock on the fEntityRepaintLock is acquired.
	 */
	void dispose() {
		DisplayPeer display = getDisplayPeer();
		// Both branches perform the same steps; only the fEntityRepaintLock is skipped for a
		// closing Canvas. fDisposed is set first so that children, which ask the window through
		// isDisposed(), see true during teardown.
		if (display != null && display.fClosing && this instanceof CanvasPeer) {
			fDisposed = true;
			// dispose the widget tree
			super.dispose();
			// clean up the graphics
			if (fGraphics != null) {
				fGraphics.dispose();
				fGraphics = null;
			}
		} else {
			synchronized (fEntityRepaintLock) {
				fDisposed = true;
				// dispose the widget tree
				super.dispose();
				// clean up the graphics
				if (fGraphics != null) {
					fGraphics.dispose();
					fGraphics = null;
				}
			}
		}
	}

	/**
	 * Returns the Display that owns this window.
	 * @return the Display that owns this window.
	 */
	Display getDisplay() {
		return fDisplay;
	}

	/**
	 * Returns the x offset for this window.
	 * @return the x offset for this window.
	 */
	int getOriginX() {
		return fX;
	}

	/**
	 * Returns the y offset for this window.
	 * @return the y offset for this window.
	 */
	int getOriginY() {
		return fY;
	}

	/**
	 * Always true.
	 * @return true.
	 */
	boolean hasFocus() {
		return true;
	}

	/**
	 * Returns <code>true</code> if this window is shown, has not been
	 * invalidated and its display is not obscured.
	 * @return <code>true</code> when the window is visible and not invalidated.
	 */
	boolean isShown() {
		// An invalidated window counts as not shown, so scheduleUpdate() posts through the Device
		// while a layout is pending.
		if (fShown && !fInvalidated && !fDisplay.fPeer.isObscured()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns <code>true</code> if the widget is disposed.
	 * @return <code>true</code> if the widget is disposed.
	 */
	boolean isDisposed() {
		return fDisposed;
	}

	/**
	 * Returns <code>true</code> if the widget has been invalidated.
	 * @return <code>true</code> when the widget has been invalidated..
	 */
	boolean isInvalidated() {
		return fInvalidated;
	}

	/**
	 * Called when a key has been pressed.
	 * @param keyCode the key code
	 * @return true if the window uses the key event, false otherwise.
	 */
	boolean keyPressed(int keyCode) {

		ILogger.defaultLogger.debug("[Window]keyPressed,code=" + keyCode);

		// Before any key is handled, a scrollable content's scrollbar has its pressed state
		// cleared on the display entity.
		if (fContentComponent instanceof Scrollable) {

			Scrollable scrollable = (Scrollable) fContentComponent;

			if (scrollable.isScrollable()) {

				final ScrollBarComponent scrollbar = scrollable.fScrollBarComponent;

				if (scrollbar != null) {
					scrollbar.getGraphics();

					fDisplay.fEntity.postRunnable(new Runnable() {
						public void run() {

						    scrollbar.cleanPointerPressdStatus();
						    scrollbar.repaint();

						}

					});

				}
			}
		}

		switch (keyCode) {
		// Soft keys: -6 triggers fButton[0] and -7 triggers fButton[1], but only when the current
		// displayable or the item menu has commands.
		case Canvas.KEYCODE_SOFTKEY2:
		case Canvas.KEYCODE_SOFTKEY1:
			// the soft keys only trigger commands if there are commands
			PhoneStyleCommandBar phoneStyleCommandBar = null;
			boolean hasCommand = false;
			// Child 0 is cast to PhoneStyleCommandBar; any other type there throws
			// ClassCastException.
			phoneStyleCommandBar = (PhoneStyleCommandBar) getComponentAt(0);
			if (phoneStyleCommandBar != null && fDisplay.fCurrent != null) {

				hasCommand = (fDisplay.fCurrent.fCommands != null && fDisplay.fCurrent.fCommands.size() > 0)
						|| (phoneStyleCommandBar.fItemMenuItem != null && phoneStyleCommandBar.fItemMenuItem.fCommands != null && phoneStyleCommandBar.fItemMenuItem.fCommands
								.size() > 0);

			}
			if (hasCommand) {
				if (keyCode == Canvas.KEYCODE_SOFTKEY2 && phoneStyleCommandBar.fButton[1] != null) {
					phoneStyleCommandBar.fButton[1].notifyListener();
				} else if (keyCode == Canvas.KEYCODE_SOFTKEY1 && phoneStyleCommandBar.fButton[0] != null) {
					phoneStyleCommandBar.fButton[0].notifyListener();
				}

				return true;
			} else if (this instanceof PopupPhoneMenu) {

				// With no commands, -7 closes a popup menu. Handling then continues to the focus
				// component.
				if (keyCode == Canvas.KEYCODE_SOFTKEY2) {

					dispose();

				}

			}

			break;
		// Directional keys are mapped through getGameAction. Non-Canvas windows consume them for
		// traversal; a Canvas passes them on.
		case Canvas.KEYCODE_RIGHT:
		case Canvas.KEYCODE_LEFT:
		case Canvas.KEYCODE_DOWN:
		case Canvas.KEYCODE_UP:
			if (!(this instanceof CanvasPeer)) {
				traverse(CanvasPeer.getGameAction(keyCode));
				return true;
			}
			// otherwise pass to super.keyPressed()
			if (!(this instanceof CanvasPeer)) {
				return true;
			} else {
				return super.keyPressed(keyCode);
			}
		default:
			break;
		}

		if (fFocusComponent != null) {
			return fFocusComponent.keyPressed(keyCode);
		}
		return false;
	}

	/**
	 * Called when a key has been repeated.
	 * @param keyCode the key code
	 * @return true if the window uses the key event, false otherwise.
	 */
	boolean keyRepeated(int keyCode) {
		switch (keyCode) {
		case Canvas.KEYCODE_RIGHT:
		case Canvas.KEYCODE_LEFT:
		case Canvas.KEYCODE_DOWN:
		case Canvas.KEYCODE_UP:
			// As in keyPressed, a repeat on a non-Canvas window is consumed for traversal.
			if (!(this instanceof CanvasPeer)) {
				traverse(CanvasPeer.getGameAction(keyCode));
				return true;
			}
			// otherwise pass to super.keyRepeated()
			return super.keyRepeated(keyCode);
		default:
			break;
		}

		if (fFocusComponent != null) {
			return fFocusComponent.keyRepeated(keyCode);
		}
		return false;
	}

	/**
	 * Called when a key has been released.
	 * @param keyCode the key code
	 * @return true if the window uses the key event, false otherwise.
	 */
	boolean keyReleased(int keyCode) {
		if (!(this instanceof CanvasPeer)) {
			if (fFocusComponent != null) {
				return fFocusComponent.keyReleased(keyCode);
			}
			return false;
		} else {
			return super.keyReleased(keyCode);
		}
	}

	/**
	 * Returns the Displayable of this window; null unless overridden.
	 * @return the Displayable of this window.
	 */
	Displayable getDisplayable() {
		return null;
	}

	/**
	 * Returns window rotatable
	 * @return window rotatable
	 */
	IRotable getRotable() {
		// Created lazily once and reused afterwards.
		if (fRotable == null) {
			fRotable = new MTKScreenRotate(this);
		}
		return fRotable;
	}

	/**
	 * Send an event to the receiver. 
	 * @param event the event to send
	 * @return true if the window uses the event, false otherwise.
	 */
	abstract boolean dispatchEvent(Event event);

	/**
	 * Sets the size 
	 * @param width the new width 
	 * @param height the new height
	 */
	abstract void resize(int width, int height);

	/**
	 * Creates the native resources of the window.
	 */
	abstract void create();
}
