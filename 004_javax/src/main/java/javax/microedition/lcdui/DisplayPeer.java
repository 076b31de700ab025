/*
 * Binds a MIDlet's Display to a native window handle and routes that window's native events to
 * Java-side windows. The constructor creates the native window synchronously through
 * Device.syncExec, registers this object as the handle's event listener and allocates an offscreen
 * buffer. setCurrent opens the window on first use and either reuses the displayable's existing
 * peer or posts a runnable that builds one by displayable type under Device.gDisplayableLock.
 * dispatchEvent and dispatchPointerEvent run inside the MIDlet entity's memory controller and
 * forward input to fCurrentWindow, kept in step with the fWindows list. Game-key masks are guarded
 * by fDisplay.fLock, and backlight flashing runs on one static helper thread.
 */
package javax.microedition.lcdui;

import com.ibm.ive.logging.ILogger;
import com.ibm.ive.midp.Device;
import com.ibm.ive.midp.Event;
import com.ibm.ive.midp.FastVector;
import com.ibm.ive.midp.IEventListener;
import com.ibm.ive.midp.ams.core.ExecutionContextUtil;
import com.ibm.ive.midp.ams.midlet.execution.MidletManager;
import com.ibm.ive.midp.widgets.IDisplayListener;
import com.ibm.oti.lang.Entity;
import com.ibm.oti.lang.MemoryController;
import com.ibm.oti.lang.Returnable;

import java.util.Enumeration;

import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.midlet.MIDlet;

class DisplayPeer implements IEventListener {

	/**
	 * getSpecifiedColor maps the six Display colour constants onto six of these fields.
	 */
	static int COLOR_BACKGROUND_RGB;
	static int COLOR_BORDER_RGB;
	static int COLOR_FOREGROUND_RGB;
	static int COLOR_FOREGROUND_UNEDITABLE_TEXT_RGB;
	static int COLOR_HIGHLIGHTED_BACKGROUND_RGB;
	static int COLOR_HIGHLIGHTED_BORDER_RGB;
	static int COLOR_HIGHLIGHTED_FOREGROUND_RGB;
	static int COLOR_TITLE_BACKGROUND_RGB;
	static int COLOR_TITLE_FOREGROUND_RGB;
	static int COLOR_HYPERLINK_RGB;
	static int COLOR_HIGHLIGHTED_HYPERLINK_RGB;
	static int COLOR_TEXT_HIGHLIGHT_RGB;
	static int COLOR_TEXT_HIGHLIGHT_FOREGROUND_RGB;
	static int COLOR_DISPLAYABLE_BACKGROUND_RGB;
	static int COLOR_DISPLAYABLE_BORDER_RGB;
	static int COLOR_TICKER_BACKGROUND_RGB;
	static int COLOR_TICKER_FOREGROUND_RGB;
	static int COLOR_MENU_BACKGROUND_RGB;
	static int COLOR_MENU_FOREGROUND_RGB;
	static int COLOR_MENU_HIGHLIGHTED_BACKGROUND_RGB;
	static int COLOR_MENU_HIGHLIGHTED_FOREGROUND_RGB;
	static int COLOR_MENU_SHADOW_RGB;
	static int COLOR_MENU_DISABLED_TEXT;
	static int COLOR_MENU_DISABLED_BORDER;
	static int COLOR_LIST_SOFT_HIGHLIGHTED_BACKGROUND_RGB;
	static int COLOR_LIST_SOFT_HIGHLIGHTED_FOREGROUND_RGB;

	// the color fields above are filled in by the native initImpl()
	static {
		initImpl();
	}

	/**
	 * Native display handle; -1 means not yet created or already disposed, and create throws when
	 * it stays -1.
	 */
	int fHandle;
	Displayable fDisplayable;
	Display fDisplay;
	LcdScreenImage fOffscreenBuffer;
	/**
	 * Set by close and dispose so closedNotify is posted at most once; open clears it again.
	 */
	boolean fClosing;
	/**
	 * False while hidden, minimized or disposed; setKeyMask ignores keys then, and the next
	 * setCurrent reopens the window.
	 */
	boolean fIsOpen;
	boolean fMousePressed = false;
	/**
	 * Starts true and is cleared only by the bringToTop runnable or a WINDOW_ACTIVATE event.
	 */
	boolean fObscured;
	/**
	 * Receives key, pointer and forwarded events; addWindow makes each added window current, and
	 * removeWindow falls back to the last entry of fWindows.
	 */
	Window fCurrentWindow;
	FastVector fWindows = new FastVector(4);

	IDisplayListener fDisplayListener;
	/**
	 * When set, WINDOW_CLOSED and EVENT_STOP minimize the display instead of closing it.
	 */
	boolean fMidletNoExit;
	/**
	 * Passed to bringToTop and consumed once, when the first newly built peer triggers
	 * notifyFirstScreen.
	 */
	boolean fIsFirstScreen = true;
	/**
	 * Static, so every DisplayPeer shares one flashing thread, which is reused while its isRunning
	 * flag is true.
	 */
	private static FlashBacklighThread flashBacklighThread = null;
	/**
	 * One bit per game action, set on press and cleared only when getKeyMask reads it, so a press
	 * released between two polls is still reported once.
	 */
	private int stickyKeyMask;

	/**
	 * Bits of game actions currently held; set on press or repeat and cleared on release.
	 */
	private int currentKeyMask;

	/**
	 * Kept after a deactivation pauses the flashing, so that reactivation can resume it until this
	 * same time.
	 */
	private long fBlacklightEndTime; // end time of the backlight flashing, 0 when not flashing
	/**
	 * Most recent displayable passed to setCurrent; used as an Alert's return screen when the
	 * Alert's peer is built.
	 */
	Displayable fCandidateReturnDisplayable = null;

	/**
	 * When true, a newly shown Alert returns to nextDisplayable instead of
	 * fCandidateReturnDisplayable; setCurrent reads both at call time.
	 */
	boolean forceUseNextDisplayable;
	Displayable nextDisplayable;

	/**
	 * create() runs last and throws NullPointerException when no native window can be made, so no
	 * half-built peer is returned.
	 */
	DisplayPeer(Display display, IDisplayListener displayListener) {
		fDisplay = display;
		fDisplayListener = displayListener;
		fHandle = -1;
		fObscured = true;
		fClosing = false;
		fIsOpen = false;
		fBlacklightEndTime = 0;
		create();
	}

	/**
	 * create the displayble peer
	 * 
	 * @param d
	 * @return dp DisplayablePeer or null
	 */
	DisplayablePeer createDisplayablePeer(Displayable d) {
		DisplayablePeer dp = null;
		switch (d.getDisplayableType()) {
			case 0 :
				dp = new CanvasPeer(fDisplay, (Canvas) d);
				break;
			case 1 :
			case 5 :
			case 6 :
			case 7 :
				dp = new DisplayablePeer(fDisplay, d);
				break;
			case 2 :
				dp = new FormPeer(fDisplay, (Form) d);								
				break;
			case 3 :
				dp = new AlertPeer(fDisplay, (Alert) d);
				break;
			case 4 :
				dp = new MTKTextBoxPeer(fDisplay, d);

				break;
			default :
				break;
		}
		return dp;
	}

	/**
	 * @see javax.microedition.lcdui.Display#setCurrent(javax.microedition.lcdui.Displayable)
	 */
	void setCurrent(final Displayable displayable) {
		// The native window is opened lazily, on the first setCurrent after construction, hide or
		// minimize.
		if (!fIsOpen)
			open();
		fDisplayable = displayable;
		ILogger.defaultLogger.debug("[DisplayPeer]setCurrent,displayable=" + displayable + ",peer=" + displayable.fPeer);

		notifySetCurrent(fHandle);
		if (displayable.fPeer != null) {
			ILogger.defaultLogger.debug("isDisposed=" + displayable.fPeer.isDisposed());
		}

		// Seeds the return candidate only if none was recorded yet, so the very first screen has
		// one.
		initialCandidateReturnDisplayable(displayable);

		// Existing-peer path: only the title is refreshed and the show sequence is posted to the
		// MIDlet's queue; no new peer is built.
		if (displayable.fPeer != null) {
			syncCandidateReturnDisplayable(displayable);
			ILogger.defaultLogger.debug("1");
			displayable.fPeer.setTitle(displayable.getTitle());

			if (displayable.getDisplayableType() == Displayable.TYPE_CANVAS) {
				ILogger.defaultLogger.debug("2");
				// A GameCanvas gets its key map registered and both masks cleared, so keys held on
				// the previous screen do not appear pressed.
				if (displayable instanceof GameCanvas) {
					GameKeyMap.register(fDisplay.fEntity, displayable);
					currentKeyMask = 0;
					stickyKeyMask = 0;
				}
				//displayable's peer has been set, notify showNotify.
				fDisplay.fEntity.postRunnable(new Runnable() {
					public void run() {
						displayable.callShowNotify();
						displayable.fPeer.repaint();
						displayable.fPeer.notifyCurrentChanged();
					}
				});
			} else {
				ILogger.defaultLogger.debug("3");

				// Only a live peer gets the posted show sequence with initial focus.
				if (displayable != null && displayable.fPeer != null && !displayable.fPeer.isDisposed()) {
					ILogger.defaultLogger.debug("4");

					fDisplay.fEntity.postRunnable(new Runnable() {
						public void run() {

							//displayable's peer has been set, notify showNotify.
							displayable.callShowNotify();
							if (displayable.fPeer != null) {
								ILogger.defaultLogger.debug("isShown=" + displayable.fPeer.isShown() + ",isDirty=" + displayable.fPeer.fDirty);
								displayable.fPeer.setInitialFocus();
								displayable.fPeer.repaint();
								displayable.fPeer.notifyCurrentChanged();
							}
						}
					});
				} else {
					ILogger.defaultLogger.debug("5");
					// A disposed peer is handed straight to callSetCurrent with -1 and this
					// display's handle instead of posting the show sequence.
					displayable.fPeer.callSetCurrent(-1, fHandle);
				}

			}
			return;
		}

		// The flag and target are copied now, so later changes before the runnable runs do not
		// affect this Alert.
		final boolean fForceUseNextDisplayable = forceUseNextDisplayable;
		final Displayable fNextDisplayable = nextDisplayable;
		fDisplay.fEntity.postRunnable(new Runnable() {
			public void run() {

				synchronized (fDisplay.fLock) {
					// The return screen is chosen before syncCandidateReturnDisplayable overwrites
					// the candidate with this Alert. Example: setCurrent(form) then
					// setCurrent(alert) leaves the candidate as the form, so the alert returns to
					// the form and then becomes the candidate itself.
					if (displayable.getDisplayableType() == Displayable.TYPE_ALERT) {
						Displayable returnD;
						if (!fForceUseNextDisplayable) {
							returnD = fCandidateReturnDisplayable;
						} else {
							returnD = fNextDisplayable;
						}
						((Alert) displayable).setReturnDisplayable(returnD);
					}

					syncCandidateReturnDisplayable(displayable);
					// A later setCurrent may have replaced this displayable, or a peer may already
					// exist, before the runnable ran; the peer is built only in neither case.
					if (displayable == fDisplay.fCurrent && displayable.fPeer == null) {

						// Termination is checked both before and after building the peer, so a
						// closing MIDlet never shows a new screen.
						if (ExecutionContextUtil.isContextTerminatingImpl(fDisplay.fEntity.getID())) {
							return;
						}

						DisplayablePeer peer;
						synchronized (Device.gDisplayableLock) {
							peer = createDisplayablePeer(displayable);

							if (displayable.getDisplayableType() == Displayable.TYPE_CANVAS && displayable instanceof GameCanvas) {
								GameKeyMap.register(fDisplay.fEntity, displayable);
								currentKeyMask = 0;
								stickyKeyMask = 0;
							}

							if (ExecutionContextUtil.isContextTerminatingImpl(fDisplay.fEntity.getID())) {
								return;
							}

							peer.show();
						}

						//displayable's peer has been set, notify showNotify.
						displayable.callShowNotify();

						synchronized (Device.gDisplayableLock) {
							// notifyFirstScreen fires only for the first peer this display builds;
							// the flag is then cleared for good.
							if (fIsFirstScreen) {
								notifyFirstScreen(fHandle);
								fIsFirstScreen = false;
							}
							peer.notifyCurrentChanged();

						}
					}
				}
			}
		});
	}

	/**
	 * Returns held keys plus any pressed since the last call, then clears the sticky bits.
	 * Example: a key for action 1 pressed and released between polls sets sticky bit 2; this call
	 * returns 2 and the next returns 0.
	 */
	public int getKeyMask() {
		int mask = 0;
		synchronized (fDisplay.fLock) {
			mask = stickyKeyMask | currentKeyMask;
			stickyKeyMask = 0;
		}
		return mask;
	}

	/**
	 * Only game actions above 0 are recorded, as bit 1 << action in both masks.
	 */
	private void setKeyMask(int keycode) {
		if (!fIsOpen) { //check it is minimized or not
			return;
		}
		int act = CanvasPeer.getGameAction(keycode);
		if (act > 0) {
			synchronized (fDisplay.fLock) {
				stickyKeyMask |= (1 << act);
				currentKeyMask |= (1 << act);
			}
		}
	}

	/**
	 * When the display is not open, all held bits are dropped at once; sticky bits are left for
	 * getKeyMask to read.
	 */
	private void releaseKeyMask(int keycode) {
		if (!fIsOpen) { //check it is minimized or not
			currentKeyMask = 0;
			return;
		}
		int act = CanvasPeer.getGameAction(keycode);
		if (act > 0) {

			currentKeyMask &= ~(1 << act);
		}
	}

	/**
	 * If a window is already current and the new one shares this display's handle, the old one is
	 * marked invalidated. A window already in the list becomes current without a second entry.
	 */
	void addWindow(Window window) {
		if (fCurrentWindow != null && window.getWindowHandle() == fHandle) {
			fCurrentWindow.fInvalidated = true;
		}
		fCurrentWindow = window;
		if (!fWindows.contains(window)) {
			fWindows.addElement(window);
		}
	}

	/**
	 * After removal the last remaining window becomes current, and fDisplayable and the entity's
	 * update runnable follow it.
	 */
	void removeWindow(Window window) {
		fWindows.removeElement(window);
		if (fCurrentWindow == window)
			fCurrentWindow = (Window) fWindows.lastElement();
		if (fCurrentWindow != null) {
			Displayable d = fCurrentWindow.getDisplayable();
			fDisplayable = d;
			fCurrentWindow.fInvalidated = false;

			//set this window's update runnable to MIDletExecutionContext		
			fDisplay.fEntity.fDisplayableUpdateRunnable = fCurrentWindow.fUpdateRunnable;
			// Closing a popup menu over a canvas skips the full repaint of all windows.
			if (window.getType() == Displayable.TYPE_POPUP_MENU && fCurrentWindow.getType() == Displayable.TYPE_CANVAS) {
				return;
			}
			paint();
		}
	}

	/**
	 * Unknown colour specifiers yield 0.
	 */
	static int getSpecifiedColor(int colorSpec) {
		switch (colorSpec) {
			case Display.COLOR_BACKGROUND :
				return COLOR_BACKGROUND_RGB;
			case Display.COLOR_FOREGROUND :
				return COLOR_FOREGROUND_RGB;
			case Display.COLOR_HIGHLIGHTED_BACKGROUND :
				return COLOR_HIGHLIGHTED_BACKGROUND_RGB;
			case Display.COLOR_HIGHLIGHTED_FOREGROUND :
				return COLOR_HIGHLIGHTED_FOREGROUND_RGB;
			case Display.COLOR_BORDER :
				return COLOR_BORDER_RGB;
			case Display.COLOR_HIGHLIGHTED_BORDER :
				return COLOR_HIGHLIGHTED_BORDER_RGB;
			default :
				return 0;
		}
	}

	public boolean dispatchMMediaEvent(Event e) {
		return true;
	}

	public boolean getAllowMenuEvents() {
		return true;
	}

	int getHeight() {
		// true asks the native side for the height including the status bar.
		return getHeightImpl(fHandle, true);
	}

	int getWidth() {
		return getWidthImpl(fHandle);
	}

	boolean isObscured() {
		return fObscured;
	}

	private void setBacklightEndTime(long endTime) {

		// Only 0 or a future time reaches the thread; a past time is ignored. Passing 0 makes the
		// thread stop at its next check without clearing fBlacklightEndTime.
		if (endTime == 0 || endTime > System.currentTimeMillis()) {
			if (flashBacklighThread != null && flashBacklighThread.isRunning) {
				flashBacklighThread.setEndTime(endTime);
			} else {
				flashBacklighThread = new FlashBacklighThread(this);
				flashBacklighThread.setEndTime(endTime);
				flashBacklighThread.start();
			}
		}
	}

	/**
	 * 
	 * @param duration
	 * @return always true
	 */
	boolean flashBacklight(int duration) {
		// The end time is absolute: a duration of 3000 ms sets it to the current time plus 3000.
		fBlacklightEndTime = System.currentTimeMillis() + duration;
		setBacklightEndTime(fBlacklightEndTime);
		return true;
	}

	boolean vibrate(int duration) {
		// Any native result of 0 or less is reported as failure.
		if (nVibrate(fHandle, duration) <= 0) {
			return false;
		}
		return true;
	}

	void bringToTop(final boolean isFirst) {
		ILogger.defaultLogger.info("[DisplayPeer]bringToTop,fHandle=" + fHandle + ",isFirst=" + isFirst);
		// Runs asynchronously, so fObscured stays true until the native raise has actually run.
		Device.asyncExec(new Runnable() {
			public void run() {
				bringToTopImpl(fHandle, isFirst);
				fObscured = false;
			}
		});
	}

	void create() {
		final DisplayPeer peer = this;
		// Runs on the device thread; a context id of -1 aborts with NullPointerException before
		// any native window is created.
		Device.syncExec(new Runnable() {
			public void run() {				
				int contextId = ((MidletSuiteExecutionContext) fDisplay.fEntity).getContextID();
				if (contextId == -1) {
					fHandle = -1;
					throw new NullPointerException();					
				}
				fHandle = createImpl(contextId, 0, 0, Device.getShellWidth(), Device.getShellHeight());
				ILogger.defaultLogger.debug("[DisplayPeer]create,contextId=" + contextId + ",fHandle=" + fHandle);
			}
		});
		// The handle is checked again here so construction fails when the native side could not
		// create the window.
		if (fHandle == -1) {
			throw new NullPointerException();
		}
		Device.addEventListener(peer, fHandle);
		// The offscreen buffer is sized to the device display dimensions, not to the shell size
		// used for the window.
		fOffscreenBuffer = new LcdScreenImage(fHandle, Device.getDisplayWidth(), Device.getDisplayHeight());
		showLogo(fHandle);
	}

	void open() {
		ILogger.defaultLogger.debug("[DisplayPeer]open,fHandle=" + fHandle);
		// Flags are set before the native open so events arriving during it see the display as
		// open.
		fIsOpen = true;
		fClosing = false;

		Device.syncExec(new Runnable() {
			public void run() {
				openImpl(fHandle, Device.gMessageWindow);
				bringToTop(fIsFirstScreen);
			}
		});
	}

	void dispose() {
		ILogger.defaultLogger.debug("[DisplayPeer]dispose,fHandle=" + fHandle);
		fIsOpen = false;
		fClosing = true;
		// Game key mapping is dropped first so no key state is tracked during teardown.
		GameKeyMap.unregister(fDisplay.fEntity);
		// Each Window.dispose removes its window from fWindows; a window whose dispose fails is
		// removed here instead.
		while (fWindows.size() > 0) {
			Window window = (Window) fWindows.elementAt(0);
			try {
				window.dispose();
			} catch (Exception e) {
				ILogger.defaultLogger.error("[DisplayPeer] dispose fail: " + e + ", element: " + window);
				fWindows.removeElement(window);
			}
		}

		Device.syncExec(new Runnable() {
			public void run() {
				// The native teardown is guarded by the handle, so a second dispose call does
				// nothing on the native side.
				if (fHandle != -1) {
					Device.removeEventListener(DisplayPeer.this, fHandle);
					fOffscreenBuffer.dispose();
					disposeImpl(fHandle);
					fHandle = -1;
				}
			}
		});
	}

	/**
	 * Always returns false; the listener's closedNotify is posted only on the first call since the
	 * last open.
	 */
	boolean close() {
		ILogger.defaultLogger.debug("[DisplayPeer]close,fHandle=" + fHandle);
		if (fClosing) {
			return false;
		}
		fClosing = true;
		if (fDisplayListener != null) {
			fDisplay.fEntity.postRunnable(new Runnable() {
				public void run() {
					fDisplayListener.closedNotify(fDisplay);
				}
			});
		}
		return false;
	}

	boolean handleResize(Event e) {
		System.out.println("[DisplayPeer]handleResize,display=" + fDisplay);
		int lWidth = -1;
		int lHeight = -1;
		int[] dimensions = new int[2];
		// Native window size is read first; client area globals are recomputed only when the total
		// size changed.
		getWindowDimensionsImpl(fHandle, dimensions);

		lWidth = dimensions[0];
		lHeight = dimensions[1];

		if ((Device.gDisplayTotalWidth != lWidth) || (Device.gDisplayTotalHeight != lHeight)) {
			// Reset display total and client area dimensions
			getDisplayAreaImpl(fHandle, dimensions, lWidth, lHeight);
			Device.gDisplayTotalWidth = lWidth;
			Device.gDisplayTotalHeight = lHeight;
			Device.gDisplayClientAreaWidth = dimensions[0];
			Device.gDisplayClientAreaHeight = dimensions[1];
		}
		if (fCurrentWindow != null) {
			// The current window is resized with the event's fX and fY values, not the queried
			// dimensions.
			fCurrentWindow.resize(e.fX, e.fY);
		}
		
		return false;
	}

	void paint() {
		Enumeration e = fWindows.elements();
		while (e.hasMoreElements()) {
			Window win = (Window) e.nextElement();
			win.repaint();
		}
	}

	/**
	 * Only the first window whose handle matches the event is handled: a painted window flushes
	 * its own and its content graphics, ignoring any exception, and an unpainted one is
	 * invalidated.
	 */
	void updateScreen(Event e) {
		ILogger.defaultLogger.debug("[DisplayPeer]updateScreen,e=" + e.fHandle + ",size=" + fWindows.size());
		for (int i = 0; i < fWindows.size(); i++) {
			Window win = (Window) fWindows.elementAt(i);
			ILogger.defaultLogger.debug("window=" + win + ",handle=" + win.getWindowHandle() + ",g=" + win.getGraphics() + ",init" + win.fInitialPaint);
			if (win.getWindowHandle() == e.fHandle) {
				if (win.fInitialPaint) {
					try {
						win.getGraphics().flush();
						DisplayablePeer dP = win.getDisplayablePeer();
						dP.fContentComponent.getGraphics().flush();
						
					} catch (Exception ex) {
						// ignored
					}
				} else {
					win.invalidate();
				}
				break;
			}
		}
	}

	/**
	 * Unlike updateScreen, every matching window is repainted over the region from 0,0 with width
	 * fArg1 and height fArg2.
	 */
	void updateStatusBarScreen(Event e) {
		ILogger.defaultLogger.debug("[DisplayPeer]updateStatusBar,e=" + e.fHandle + ",width=" + e.fArg1 + ",height=" + e.fArg2 + ",size=" + fWindows.size());
		for (int i = 0; i < fWindows.size(); i++) {
			Window win = (Window) fWindows.elementAt(i);
			ILogger.defaultLogger.debug("window=" + win + ",handle=" + win.getWindowHandle() + ",g=" + win.getGraphics() + ",init" + win.fInitialPaint);
			if (win.getWindowHandle() == e.fHandle) {
				if (win.fInitialPaint) {
					if (win.getGraphics() != null) {
						win.repaint(0, 0, e.fArg1, e.fArg2);
						win.getGraphics().flush(0, 0, e.fArg1, e.fArg2);
					} else {
						ILogger.defaultLogger.debug("[Graphics == null]handle=" + e.fHandle + ",this=" + win);
						// Without graphics only a text box peer is repainted; other windows are
						// skipped.
						if (win instanceof MTKTextBoxPeer) {
							win.repaint(0, 0, e.fArg1, e.fArg2);
						}
					}
				} else {
					win.repaint(0, 0, e.fArg1, e.fArg2);
				}
			}
		}
	}

	/**
	 * Key masks are updated before the switch, whatever window is current. Handled types return
	 * their result; unhandled ones, and BACK with the hot key disabled, fall through to the
	 * current window. The thread's entity is switched to the MIDlet's for the call and restored
	 * afterwards; a thrown exception is printed and the result is false.
	 */
	public boolean dispatchEvent(final Event e) {
		ILogger.defaultLogger.debug("[DisplayPeer] dispatchEvent:  type=" + e.fType + " fHandle=0x" + Integer.toHexString(e.fHandle) + " fArg1=" + e.fArg1 + " fArg2=" + e.fArg2);
		final MemoryController memoryController = fDisplay.fEntity.getMemoryController();
		Returnable returnable = new Returnable() {
			public Object run() throws Exception {
				// Detect the current state of the game pad keys (are they pressed or not)
				if (e.fType == Event.KEY_RELEASED) {
					releaseKeyMask(e.fKeyCode);
				} else if (e.fType == Event.KEY_PRESSED || e.fType == Event.KEY_REPEATED) {
					setKeyMask(e.fKeyCode);
				}

				switch (e.fType) {
					case Event.EVENT_SCREEN_ROTATE :
						if (fCurrentWindow != null) {
							fCurrentWindow.getRotable().rotate(e.fArg1);
						}
						return new Boolean(false);
					case Event.APP_PAUSE :
					case Event.WINDOW_DEACTIVATE :
						// fArg2 == 1 triggers the displayable's hideNotify and fArg1 == 1 the
						// listener's hideNotify. Backlight flashing is paused with end time 0
						// while fBlacklightEndTime is kept for resuming.
						fObscured = true;
						Animator.notify(fDisplay, Event.WINDOW_DEACTIVATE);
						if (fBlacklightEndTime > 0) {
							setBacklightEndTime(0);
						}

						// the notifications run on the MIDlet's queue
						fDisplay.fEntity.postRunnable(new Runnable() {

							public void run() {
								if (e.fArg2 == 1 && fDisplayable != null) {
									fDisplayable.callHideNotify();
								}

								if (e.fArg1 == 1 && fDisplayListener != null) {
									fDisplayListener.hideNotify(fDisplay);
								}

							}
						});

						return new Boolean(false);
					case Event.WINDOW_ACTIVATE :
						// Activation with fArg1 == 1 and fArg2 == 0 leaves the obscured state,
						// animator and backlight untouched; every other combination un-obscures
						// the display.
						if (e.fArg1 != 1 || e.fArg2 != 0) {
							fObscured = false;
							Animator.notify(fDisplay, Event.WINDOW_ACTIVATE);
							if (fBlacklightEndTime > 0) {
								// Resumes flashing with the saved end time; if that time has
								// already passed, setBacklightEndTime ignores it.
								setBacklightEndTime(fBlacklightEndTime);
							}
						}
						fDisplay.fEntity.postRunnable(new Runnable() {
							public void run() {
								if (e.fArg2 == 1 && fDisplayable != null) {
									fDisplayable.callShowNotify();
								}

								if (e.fArg1 == 1 && fDisplayListener != null) {
									fDisplayListener.showNotify(fDisplay);
								}

								if (fCurrentWindow != null) {
									fDisplay.fEntity.fDisplayableUpdateRunnable = fCurrentWindow.fUpdateRunnable;
									if (fCurrentWindow.isShown()) {
										fCurrentWindow.setInitialFocus();
									}
								}
								updateScreen(e);
							}
						});
						return new Boolean(false);
					case Event.KEY_PRESSED :
						if (fCurrentWindow != null && fCurrentWindow.isShown()) {
							return new Boolean(fCurrentWindow.keyPressed(e.fKeyCode));
						}
						return new Boolean(false);
					case Event.KEY_RELEASED :
						if (fCurrentWindow != null && fCurrentWindow.isShown()) {
							return new Boolean(fCurrentWindow.keyReleased(e.fKeyCode));
						}
						return new Boolean(false);
					case Event.KEY_REPEATED :
						if (fCurrentWindow != null && fCurrentWindow.isShown()) {
							return new Boolean(fCurrentWindow.keyRepeated(e.fKeyCode));
						}
						return new Boolean(false);
					case Event.BACK :
						// A text field that has focus consumes the back key itself; otherwise the
						// back hot key navigates back and closes the display.
						if (fCurrentWindow != null && fCurrentWindow.fContentComponent != null) {
							Component fc = fCurrentWindow.fContentComponent.fFocusComponent;
							if (fc != null && fc instanceof ItemComponent) {

								ItemComponent itemComponent = (ItemComponent) fCurrentWindow.fContentComponent.fFocusComponent;
								if (itemComponent.fContentComponent instanceof TextPeer) {
									TextPeer fTextPeerContent = (TextPeer) itemComponent.fContentComponent;
									fTextPeerContent.backKeyPressed(e);
									return new Boolean(true);
								}
							}
						}
						if (Device.gDisableBackHotKey)
							break;
						navigateBackImpl();
						return new Boolean(close());
					case Event.CHARACTER :
						if (fCurrentWindow != null && fCurrentWindow.fContentComponent != null) {
							Component fc = fCurrentWindow.fContentComponent.fFocusComponent;
							if (fc != null && fc instanceof ItemComponent) {
								ItemComponent itemComponent = (ItemComponent) fCurrentWindow.fContentComponent.fFocusComponent;
								if (itemComponent.fContentComponent instanceof TextPeer) {
									TextPeer fTextPeerContent = (TextPeer) itemComponent.fContentComponent;
									fTextPeerContent.sendWMCharMessage(e);
									return new Boolean(true);
								}

							}
						}
						return new Boolean(false);
					case Event.VERTICAL_SCROLL :
						if (fCurrentWindow != null && fCurrentWindow.isShown()) {
							((DisplayablePeer) fCurrentWindow).fContentComponent.scrollTo(0, e.fScrollOrSelectionIndex);
						}
						return new Boolean(false);
					case Event.WINDOW_RESIZE :
						return new Boolean(handleResize(e));
					case Event.WINDOW_PAINT :
						updateScreen(e);
						return new Boolean(false);
					case Event.EVENT_MTK_REPAINT_STATUS_BAR :
						updateStatusBarScreen(e);
						return new Boolean(false);
					case Event.WINDOW_CLOSED :
					case Event.EVENT_STOP :
						// With no-exit set, the MIDlet is paused only if its manager enables pause
						// behaviour, and the window is minimized instead of closed.
						if (fMidletNoExit) {
							MidletManager manager = fDisplay.fEntity.getMidletManager();
							if (manager.isPauseBehaviorEnabled()) {
								MIDlet midlet = manager.getMidletByDisplay(fDisplay);
								((MidletSuiteExecutionContext) fDisplay.fEntity).pauseApp(midlet);
							}
							minimize();
							return new Boolean(false);
						} else {
							return new Boolean(close());
						}
				} // switch

				ILogger.defaultLogger.debug("[DisplayPeer]fCurrentWidnow=" + fCurrentWindow + ",isShow=" + (fCurrentWindow != null ? fCurrentWindow.isShown() : false));
				if (fCurrentWindow != null && fCurrentWindow.isShown()) {

					fCurrentWindow.dispatchEvent(e);
				}

				return new Boolean(false);
			}
		};

		boolean result = false;
		Entity tMIDletEntity = fDisplay.fEntity;
		Entity tCurrentEntity = Entity.getCurrentEntity();
		Entity.setThreadsEntity(Thread.currentThread(), tMIDletEntity);
		try {
			result = ((Boolean) memoryController.run(returnable)).booleanValue();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		Entity.setThreadsEntity(Thread.currentThread(), tCurrentEntity);
		return result;
	}

	/**
	 * Moves are forwarded only between a press and a release, as drags. With pointer grabbing, a
	 * press stops entity screen updates until the matching release. A press consumed by the window
	 * triggers device feedback.
	 */
	public boolean dispatchPointerEvent(final Event e) {
		final MemoryController memoryController = fDisplay.fEntity.getMemoryController();
		Returnable returnable = new Returnable() {
			public Object run() throws Exception {
				switch (e.fType) {
					case Event.POINTER_MOVED :
						if (!fMousePressed)
							return new Boolean(false);
						if (fCurrentWindow != null && fCurrentWindow.isShown()) {
							return new Boolean(fCurrentWindow.pointerDragged(e.fX, e.fY));
						}
						break;
					case Event.POINTER_RELEASED :
						fMousePressed = false;
						if (Device.canGrabPointer()) {
							fDisplay.fEntity.fCanUpdate = true;
						}

						if (fCurrentWindow != null && fCurrentWindow.isShown()) {
							return new Boolean(fCurrentWindow.pointerReleased(e.fX, e.fY));
						}
						break;
					case Event.POINTER_PRESSED :
						fMousePressed = true;
						if (Device.canGrabPointer()) {
							fDisplay.fEntity.fCanUpdate = false;
						}

						if (fCurrentWindow != null && fCurrentWindow.isShown()) {
							boolean result = fCurrentWindow.pointerPressed(e.fX, e.fY);
							if (result) {
								DeviceFeedbackControl.getInstance().feedback(0);
							}
							return new Boolean(result);
						}
						break;
				}
				return new Boolean(false);
			}
		};

		boolean result = false;
		Entity tMIDletEntity = fDisplay.fEntity;
		Entity tCurrentEntity = Entity.getCurrentEntity();
		Entity.setThreadsEntity(Thread.currentThread(), tMIDletEntity);
		try {
			result = ((Boolean) memoryController.run(returnable)).booleanValue();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		Entity.setThreadsEntity(Thread.currentThread(), tCurrentEntity);
		return result;
	}

	public int getX() {
		return getXImpl(fHandle);
	}

	public int getY() {
		return getYImpl(fHandle);
	}

	public int[] getRect(boolean inScreen) {
		return getRectImpl(fHandle, inScreen);
	}

	Displayable getDisplayable() {
		return fDisplayable;
	}

	public void hide() {
		ILogger.defaultLogger.debug("[DisplayPeer]hide,fHandle=" + fHandle);
		// Marks the display closed before the native hide, so key presses stop updating the masks.
		fIsOpen = false;
		Device.syncExec(new Runnable() {
			public void run() {
				hideImpl(fHandle);
			}
		});
	}

	public void minimize() {
		ILogger.defaultLogger.debug("[DisplayPeer]minimize,fHandle=" + fHandle);
		// Same effect on fIsOpen as hide; the next setCurrent reopens the window.
		fIsOpen = false;
		Device.syncExec(new Runnable() {
			public void run() {
				minimizeImpl(fHandle);
			}
		});
	}

	static native void initImpl();

	native int createImpl(int contextId, int x, int y, int width, int height);

	native void disposeImpl(int handle);

	native void openImpl(int handle, int hwnd);

	native void hideImpl(int handle);

	native void bringToTopImpl(int handle, boolean isFirstScreen);

	native void minimizeImpl(int handle);

	native int getXImpl(int handle);

	native int getYImpl(int handle);

	native int getWidthImpl(int handle);

	native int getHeightImpl(int handle, boolean includeStatusBar);

	native int[] getRectImpl(int handle, boolean fullscreen);

	native void navigateBackImpl();

	native void getWindowDimensionsImpl(int handle, int[] res);

	native void getDisplayAreaImpl(int handle, int[] res, int width, int height);

	native void showLogo(int handle);

	native void notifyFirstScreen(int handle);

	native void notifySetCurrent(int handle);

	static native void setBacklight(boolean isON);

	static native int nVibrate(int handle, int duration);

	/**
	 * Records d only when no candidate exists yet.
	 */
	void initialCandidateReturnDisplayable(Displayable d) {
		if (fCandidateReturnDisplayable == null) {
			syncCandidateReturnDisplayable(d);
		}
	}

	void syncCandidateReturnDisplayable(Displayable current) {
		// Null never replaces the recorded candidate.
		if (current != null) {
			fCandidateReturnDisplayable = current;
		}
	}

	/**
	 * Each loop turns the backlight off only when more than 1000 ms have passed since the last
	 * positive end time was set, then on, 250 ms apart. So the first second after a start stays
	 * lit, and later it blinks every 500 ms. The loop ends lit once endTime passes, clearing the
	 * peer's end time only if it was positive.
	 */
	static class FlashBacklighThread extends Thread {
		long endTime;
		long lastPlayStartTime;
		public boolean isRunning;
		final DisplayPeer displayPeer;

		FlashBacklighThread(DisplayPeer displayPeer) {
			this.displayPeer = displayPeer;
			endTime = 0;
			lastPlayStartTime = 0;
			isRunning = true;
		}

		/**
		 * Only a positive end time restarts the one-second lit period; 0 just lets the thread
		 * finish.
		 */
		public void setEndTime(long endTime) {
			this.endTime = endTime;
			if (this.endTime > 0) {
				lastPlayStartTime = System.currentTimeMillis();
			}
		}

		public void run() {
			isRunning = true;
			while (true) {
				long currentTime = System.currentTimeMillis();
				if (endTime < currentTime) {
					isRunning = false;
					if (endTime > 0) {
						displayPeer.fBlacklightEndTime = 0;
					}
					return;
				}

				if (currentTime - lastPlayStartTime > 1000) {
					setBacklight(false);
				}
				try {
					sleep(250);
				} catch (Exception e) {}
				setBacklight(true);
				try {
					sleep(250);
				} catch (Exception e) {}
			}
		}
	}
}
