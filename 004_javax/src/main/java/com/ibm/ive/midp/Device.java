/*
 * Static hub between the native UI layer and Java: it caches per-entity screen sizes, keeps three
 * parallel vectors that map display handles to listeners and entities, and runs the UI event loop.
 * Native code reports input through event(), which queues a runnable on the owning entity; that
 * runnable uses syncExec to hop back onto the UI thread, where dispatchEvent picks the listener by
 * handle. Cross-thread work goes through a growable runnable array under gUILock, each entry
 * paired with one EVENT_UI_RUNNABLE message. runEventLoop must start on some thread first, since
 * asyncExec and syncExec drop work until it sets gRunning.
 */
package com.ibm.ive.midp;

import com.ibm.ive.logging.ILogger;
import com.ibm.ive.midp.ams.server.AmsApplication;
import com.ibm.oti.lang.Entity;

import java.util.Hashtable;

public class Device {
	/**
	 * Name of sound played upon information or task completion.
	 */
	public static final int SOUND_INFO = 1;
	
	/**
	 * Name of sound played upon confirmations, as in verifications
	 * fields.
	 */
	public static final int SOUND_CONFIRMATION = 2;
	
	/**
	 * Name of sound played upon error conditions, such as invalid
	 * data, or alert notes.
	 */
	public static final int SOUND_ERROR = 3;
	
	/**
	 * Name of sound played in context of warnings or cautions,
	 * indicating possibly dangerous actions.
	 */
	public static final int SOUND_WARNING = 4;
	
	/**
	 * Name of sound played upon arriving an alarm event.
	 */
	public static final int SOUND_ALARM = 5;
	
	/**
	 * Lock that runEventLoop notifies once the UI thread is recorded and gRunning is true.
	 */
	public static Object gDisplayableLock = new Object();

	/**
	 * Parallel vectors guarded by gEventListeners: index i of each holds one listener, its display
	 * handle and its entity, so all three must change together.
	 */
	static FastVector gEventListeners = new FastVector();
	static FastVector gDisplayIdentifiers = new FastVector();
	static FastVector gEntities = new FastVector();

	/**
	 * Per-entity caches of native screen sizes, filled lazily on first lookup and cleared in
	 * removeEventListener.
	 */
	static Hashtable gWidths = new Hashtable(3);
	static Hashtable gHeights = new Hashtable(3);
	static Hashtable gNoneFullScreenHeights = new Hashtable(3);
	
	public static boolean gRunning = false;

	public static int gMinTimeBetweenFlushes = 50;

	static {
		// Static blocks run in textual order, so this override lands after the field's default of
		// 50; an unparsable value leaves the default.
		String time = System.getProperty("LcduiFlushInterval");
		if (time != null) {
			try {
				gMinTimeBetweenFlushes = Integer.parseInt(time);
			} catch (NumberFormatException nfe) {}
		}
		ILogger.defaultLogger.debug("[Device]: gMinTimeBetweenFlushes=" + gMinTimeBetweenFlushes);
	}
	/**
	 * Declared before its static block, so the property override runs after this initializer and
	 * is not overwritten by it.
	 */
	public static int gMinTimeBetweenUpdates = 130;

	static {
		String time = System.getProperty("LcduiUpdateInterval");
		if (time != null) {
			try {
				gMinTimeBetweenUpdates = Integer.parseInt(time);
			} catch (NumberFormatException nfe) {}
		}
		ILogger.defaultLogger.debug("[Device]: gMinTimeBetweenUpdates=" + gMinTimeBetweenUpdates);
	}
	public static Thread gUiThread = null;

	static int gNumColors;
	static int gNumAlphaLevels;
	static boolean gIsColor = false;
	static boolean gHasKeyRepeatEvents = true;
	static boolean gHasPointerEvents = true;
	static boolean gHasPointerMotionEvents = true;
	static boolean gSupportsPointerGrabbing = false;
	
	private static Object gUILock = new Object();
	
	/**
	 * Array-backed FIFO of pending UI runnables; only the first gUIRunnablesSize slots are live.
	 */
	private static Runnable gUIRunnables[] = new Runnable[20];
	private static int gUIRunnablesSize = 0;
	/**
	 * Nonzero means native messages can be posted; while it is 0 postUIRunnable only counts posts,
	 * and dispose resets it to 0.
	 */
	public static int gMessageWindow = 0xFF;
	static int gPendingMessageCount = 0;
	
	public static final int WAIT_TIME_FOR_NEXT_RUNNABLE = 50;
	
	static int gSleepTimeForMultiThreaded = 10;

	public final static int ICON_HEIGHT =24;
	public final static int ICON_WIDTH =24;

	public static final boolean DEBUG_SERIAL_QUEUE = false;

	public static int gDisplayClientAreaWidth;
	public static int gDisplayClientAreaHeight;
	public static int gDisplayTotalWidth;
	public static int gDisplayTotalHeight;
	
	public static Thread gSerialThread;
	
	
	/**
	 * Width of the platform scroll bar.
	 */
    public static int SCROLL_BAR_WIDTH;
	
	public static boolean gMultiMidletMode = true;

	/**
	 * Sometimes we need to disable the "Back" hot key. This property serves
	 * for this purpose.
	 */
	public static boolean gDisableBackHotKey = false;
	static {
		String useSerialQueue = System.getProperty("LcduiDisableBackHotKey");
		// Any letter case of "true" disables the hot key; any other value leaves it enabled.
		if (useSerialQueue != null && useSerialQueue.equalsIgnoreCase("true")) {
			gDisableBackHotKey = true;
		}
	}
	
	static {
		String p = System.getProperty("midp.multimidletmode");
		if (p != null) {
			// Only the exact string "false" turns multi-MIDlet mode off; any other value keeps the
			// default.
			if (p.equals("false")) {
				gMultiMidletMode = false;
			}
		}
		ILogger.defaultLogger.debug("[Device]: gMultiMidletMode=" + gMultiMidletMode);
	}
	
	/* by default, give the system 10 milliseconds to handle other threads. */
	static {
		String sleep;
		sleep = System.getProperty("SleepTimeForMultiThreaded");
		if (sleep != null) {
			try {
				gSleepTimeForMultiThreaded = Integer.parseInt(sleep);
			} catch (NumberFormatException nfe) {}
		}
		ILogger.defaultLogger.debug("[Device]: gSleepTimeForMultiThreaded=" + gSleepTimeForMultiThreaded);
	}
	
	static native int createMessageWindow(String title);

	/**
	 * After initImpl, replays one EVENT_UI_RUNNABLE message per post counted while gMessageWindow
	 * was 0. Example: three such posts give three messages here, then the count resets to 0.
	 */
	public static void init() {
		initImpl();
		
		for (int i = 0; i < gPendingMessageCount; i++) {
			postMessage(gMessageWindow, Event.EVENT_UI_RUNNABLE, 0 /*unused*/, 0/*unused*/);
		}
		
		gPendingMessageCount = 0;
	}

	public static int getIconHeight(){
		return Device.ICON_HEIGHT;
	}

	public static int getIconWidth(){
		return Device.ICON_WIDTH;
	}

	public static int getDisplayHeight(boolean fullscreen) {
		if (fullscreen == true) {
			return getDisplayHeight();
		}

		// The current entity must be a MidletEntity, since its ID is needed on a cache miss.
		Entity currentEntity = Entity.getCurrentEntity();
		Integer result = (Integer) gNoneFullScreenHeights.get(currentEntity);
		if (result != null) {
			return result.intValue();
		}

		int v = getDisplayHeightByScreenModeImpl(((MidletEntity)currentEntity).getID(), false);
		gNoneFullScreenHeights.put(currentEntity, new Integer(v));
		return v;
	}

	public static int getDisplayHeight() {
		Entity currentEntity = Entity.getCurrentEntity();
		Integer result = (Integer) gHeights.get(currentEntity);
		// need to initialize screensize
		getDisplayHeight(false);

		// The cache lookup above happens before that call, so a cached full height still wins; on
		// a miss the native client-area height is stored both in the cache and in
		// gDisplayClientAreaHeight.
		if (result != null) {
			return result.intValue();
		}

		gDisplayClientAreaHeight = getDisplayHeightImpl(((MidletEntity)currentEntity).getID());

		gHeights.put(currentEntity, new Integer(gDisplayClientAreaHeight));

		return gDisplayClientAreaHeight;
	}

	public static int getDisplayWidth() {
		Entity currentEntity = Entity.getCurrentEntity();
		Integer result = (Integer) gWidths.get(currentEntity);

		if (result != null) {
			return result.intValue();
		}

		// Also overwrites the shared gDisplayClientAreaWidth, which thus holds the width of
		// whichever entity last missed the cache.
		gDisplayClientAreaWidth = getDisplayWidthImpl(((MidletEntity)currentEntity).getID());
		gWidths.put(currentEntity, new Integer(gDisplayClientAreaWidth));
		return gDisplayClientAreaWidth;
	}

	static native int getDisplayWidthImpl(int instanceID);
	static native int getDisplayHeightImpl(int instanceID);
	static native int getDisplayHeightByScreenModeImpl(int instanceID, boolean fullScreen);
	
	public static int getNumColors() {
		return gNumColors;
	}

	public static int numAlphaLevels() {
		return gNumAlphaLevels;
	}

	public static boolean isColor() {
		return gIsColor;
	}

	public static boolean hasPointerEvents() {
		return gHasPointerEvents;
	}
	
	public static boolean hasPointerMotionEvents() {
		return gHasPointerMotionEvents;
	}

	public static boolean hasKeyRepeatEvents() {
		return gHasKeyRepeatEvents;
	}

	public static boolean playSound(int type) {
		return playSoundImpl(type);
	}

	static native boolean playSoundImpl(int type);
	
	public static native boolean dialPhone(String number);
	public static native boolean openPlatformBrowser(String url);
    public static native boolean rtspPlayer(String url);
	/**
	 * Raises the device's memory limit for Java by the given amount, before a content handler
	 * invocation launches another application.
	 */
	public static native void increaseSystemMemoryLimit(int amount);

	/**
	 * Heights of the status indicator bar and of the on-screen navigation key bar, and the volume
	 * of Java's sound (the media volume keys set it).
	 */
	public static native int getIndicatorHeight();

	public static native int getVirtualToolbarHeight();

	public static native void setJavaMasterVolume(int volume);
	
	public static boolean canGrabPointer() {
		return gSupportsPointerGrabbing;
	}

	/**
	 * Appends to all three vectors under one lock so their indexes stay aligned; the entity
	 * recorded is the caller's current entity, which must be a MidletEntity.
	 */
	public static void addEventListener(IEventListener c, int handle) {
		synchronized (gEventListeners) {
			gEventListeners.addElement(c);
			gDisplayIdentifiers.addElement(new Integer(handle));
			MidletEntity e = (MidletEntity) Entity.getCurrentEntity();
			gEntities.addElement(e);
		}
	}

	public static void removeEventListener(IEventListener c, int handle) {

		if (c == null)
			return;

		synchronized (gEventListeners) {
			// listener order is the same as entities order
			int index = gEventListeners.indexOf(c);
			gEventListeners.removeElement(c);
			// Removes the first identifier equal to handle, by Integer value.
			gDisplayIdentifiers.removeElement(new Integer(handle));
			// Uses the index found before removal, so the entity dropped is the one added with
			// this listener, and its cached sizes go with it.
			Entity e = (Entity) gEntities.elementAt(index);
			gEntities.removeElementAt(index);
			gWidths.remove(e);
			gHeights.remove(e);
			gNoneFullScreenHeights.remove(e);
		}
	}

	/**
	 * Posts the runnable to the runnable queue of the current entity.
	 */
	public static void postRunnable(Runnable r) {
		MidletEntity e = (MidletEntity) Entity.getCurrentEntity();
		e.postRunnable(r);
	}

	/**
	 * Returns the oldest runnable, or null when empty, shifting the rest down one slot and nulling
	 * the freed tail slot so no stale reference stays. Example: with size 3, slots 1 and 2 move to
	 * 0 and 1 and slot 2 is cleared.
	 */
	static Runnable getNextUIRunnable() {
		synchronized (gUILock) {
			if (gUIRunnablesSize == 0) {
				return null;
			} else {
				Runnable r = gUIRunnables[0];
				int len = gUIRunnablesSize - 1;
				System.arraycopy(gUIRunnables, 1, gUIRunnables, 0, len);
				gUIRunnables[--gUIRunnablesSize] = null;
				return r;
			}
		}
	}

	public static void postUIRunnable(Runnable r) {
		synchronized (gUILock) {
			// Doubles capacity when full, so 20 slots grow to 40 on the 21st pending post.
			if (gUIRunnablesSize == gUIRunnables.length) {
				Runnable rs[] = new Runnable[gUIRunnablesSize << 1];
				System.arraycopy(gUIRunnables, 0, rs, 0, gUIRunnablesSize);
				gUIRunnables = rs;
			}
	
			gUIRunnables[gUIRunnablesSize++] = r;
			// Each queued runnable is matched by one EVENT_UI_RUNNABLE message, which event()
			// answers by dispatching exactly one runnable.
			if (gMessageWindow != 0) {
				postMessage(gMessageWindow, Event.EVENT_UI_RUNNABLE, 0 /*unused*/, 0/*unused*/);
			} else {
				gPendingMessageCount++;
			}
		}
	}
	/**
	 * Runs the runnable on the UI thread, directly if called from it.
	 */
	public static void asyncExec(Runnable r) {
		// Before runEventLoop, or after stopEventLoop, the runnable is dropped without running.
		if (!gRunning) {
			return;
		}
		if (Thread.currentThread() == gUiThread) {
			r.run();
		} else {
			/* post it to the ui thread in order
			 * to keep the order of runnables */
			postUIRunnable(r);
		}
	}

	public static void syncExec(Runnable r) {
		if (!gRunning) {
			return;
		}
		
		if (Thread.currentThread() == gUiThread) {
			r.run();
		} else {
			// Holding r's monitor while posting means the UI thread, which also locks r to run and
			// notify it, cannot notify before this thread waits; wait releases the lock. An
			// interrupt ends the wait early, possibly before r has run.
			synchronized (r) {
				postUIRunnable(r);
				try {
					r.wait();
				} catch (InterruptedException e) {
					/* should not happen */
				}
			}
		}
		
	}

	/**
	 * Runs on the UI thread; a throwable from r is printed rather than propagated, so the syncExec
	 * waiter is still notified.
	 */
	static void dispatchUIRunnable() {
		Runnable r = getNextUIRunnable();
		if (r != null) {
			synchronized (r) {
				try {
					r.run();
				} catch (Throwable e) {
					e.printStackTrace();
				}
				r.notify();
			}
		}
	}
	
	/**
	 * Returns the name of the key with the given code.
	 */
	public static String getKeyName(int keyCode) {
		return null;
	}

	public static native int readAndDispatch();

	static native void initImpl();

	public static native void disposeImpl();

	public static void dispose() {
		disposeImpl();
		gMessageWindow = 0;
	}

	public static void stopEventLoop() {
		ILogger.defaultLogger.debug("[Device]stopEventLoop");
		gRunning = false;
	}

	/**
	 * Only the first caller becomes the UI thread; a later call returns at once while gRunning is
	 * set. Each pass pumps native events, then sleeps gSleepTimeForMultiThreaded milliseconds if
	 * positive, until stopEventLoop clears gRunning.
	 */
	public static void runEventLoop() {
		synchronized (gDisplayableLock) {
			if (gRunning) {
				return;
			}

			gUiThread = Thread.currentThread();

			gRunning = true;

			// Wakes threads waiting on gDisplayableLock for the UI thread to start.
			gDisplayableLock.notifyAll();
		}
		while (gRunning) {
			readAndDispatch();

			if (gSleepTimeForMultiThreaded > 0) {
				try {
					Thread.sleep(gSleepTimeForMultiThreaded);
				} catch (InterruptedException e1) {
					// no-op
				}
			}
		}
		
		Thread.yield();
	}

	/**
	 * The menu result becomes the event type, so listeners read it from fType; dispatch happens on
	 * the current entity's thread without going through syncExec.
	 */
	public static void enqueueMenuEvent(final int handle, final int result) {
		MidletEntity e = (MidletEntity) Entity.getCurrentEntity();
		e.postRunnable(new Runnable() {
			private final int menuHandle = handle;
			private final int menuResult = result;
			public void run() {
				dispatchEvent(new Event(menuHandle, menuResult, 0, 0));
			}
		});
	}
	
	static boolean dispatchEvent( Event ev ){
		int size = gDisplayIdentifiers.size();

		IEventListener c = null;
		synchronized (gEventListeners) {

			// With one or many listeners, the event's handle must equal a registered identifier;
			// otherwise c stays null and the event is printed and dropped.
			if (1 != size) {
				for (int i = 0; i < size; i++) {
					Integer ie = (Integer) gDisplayIdentifiers.elementAt(i);

					if (ev.fHandle == ie.intValue()) {
						c = (IEventListener) gEventListeners.elementAt(i);

						break;
					}
				}
			}
			else {
				Integer ie = (Integer) gDisplayIdentifiers.elementAt(0);
				if (ev.fHandle == ie.intValue()) {
					c = (IEventListener) gEventListeners.elementAt(0);
				}
			}
		}

		if (c == null) {
			System.err.println("Dropping event: " + ev.fType + " owner: "
					+ Integer.toHexString(ev.fHandle));
			return false;
		}

		// Media events and pointer press, release and move go to dedicated listener methods;
		// POINTER_DRAGGED and every other type use the generic dispatchEvent.
		switch (ev.fType) {

		case Event.EVENT_END_OF_MEDIA:
		case Event.EVENT_STOPPED_AT_TIME:
		case Event.EVENT_RECORD_ERROR:
		case Event.EVENT_ERROR:
		case Event.EVENT_BUFFERING_STARTED:
		case Event.EVENT_BUFFERING_STOPPED:
		case Event.EVENT_RECORD_STOPPED:
			return c.dispatchMMediaEvent(ev);


		case Event.POINTER_PRESSED:
		case Event.POINTER_RELEASED:
		case Event.POINTER_MOVED:
			return c.dispatchPointerEvent(ev);
		
		default:
			return c.dispatchEvent(ev);
		}
	}

	/**
	 * Linear scan of the parallel vectors; returns the entity for the first matching handle, or
	 * null when none matches.
	 */
	static MidletEntity getEntityFromHandle(int handle) {
		synchronized (gEventListeners) {
			int size = gDisplayIdentifiers.size();
			for (int i = 0; i < size; i++) {
				Integer ie = (Integer) gDisplayIdentifiers.elementAt(i);
				if (handle == ie.intValue()) {
					return (MidletEntity) gEntities.elementAt(i);
				}
			}
		}
		return null;
	}

	/**
	 * UI-runnable messages run one queued runnable on the calling thread and report true. Anything
	 * else is wrapped in an Event and queued on the owning entity, or on the AMS default
	 * application when the handle is unknown; if neither exists the event is not delivered. Beyond
	 * the runnable case, only WINDOW_CLOSED returns true.
	 */
	static boolean event(int handle, int eventID, int key, int modifier) {
		switch (eventID) {
		case Event.EVENT_UI_RUNNABLE:
			try {
				dispatchUIRunnable();	// only calls on ui thread
			} catch (Exception e) {
				e.printStackTrace();
			}
			return true;
			
		default:
			break;
		}

		MidletEntity e = getEntityFromHandle(handle);
		if (e == null) {
			e = AmsApplication.getDefault();
		}

		if (e != null) {
			final Event ev = new Event(handle, eventID, key, modifier);
			e.postRunnable(new Runnable() {
				private final Event queuedEvent = ev;

				public void run() {
					// The entity's thread blocks here until the UI thread has dispatched the
					// event.
					syncExec(new Runnable() {
						public void run() {
							dispatchEvent(queuedEvent);
						}
					});
				}
			});
		}

		if (eventID == Event.WINDOW_CLOSED) {
			return true;
		}
		return false;
	}

	/**
	 * Branches on the caller: the UI thread runs a serial runnable and pumps native events, the
	 * entity's serial thread only runs a serial runnable, and any other thread yields; every path
	 * then sleeps 50 ms.
	 */
	public static final void processVMEvent() {
		MidletEntity e = (MidletEntity) Entity.getCurrentEntity();

		if (gUiThread == Thread.currentThread()) {
			e.dispatchSerialRunnable(true, false);
			readAndDispatch();
		} else if (e.getSerialThread() == Thread.currentThread()) {
			e.dispatchSerialRunnable(false, false);
		} else {
			Thread.yield();
		}

		try {
			Thread.sleep(50);
		} catch (InterruptedException ex) {
			ex.printStackTrace();
		}
	}

	public static int getShellHeight() {
		return gDisplayTotalHeight;
	}

	public static int getShellWidth() {
		return gDisplayTotalWidth;
	}

	public static native void postMessage(int instanceID, int id, int obj1, int obj2);

	public static boolean isRunningInMultiMidletMode() {
		return gMultiMidletMode;
	}
}
