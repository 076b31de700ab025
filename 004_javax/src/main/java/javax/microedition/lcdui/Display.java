/*
 * Display links a MIDlet to a DisplayPeer and tracks which Displayable is shown. getDisplay makes
 * one Display per MIDlet and caches it in the MidletManager. Each setCurrent call either runs at
 * once or, while paused, is stored as a single pending Runnable that unpauseSetCurrent later posts
 * to the entity queue. setCurrentImpl updates fCurrent and fPrevious under fLock, posts a runnable
 * that disposes replaced peers and sends hide notifications, and then tells the peer what to show.
 * After dispose, fPeer is null, and the methods that check it return defaults or skip the peer.
 */
package javax.microedition.lcdui;

import com.ibm.ive.logging.ILogger;
import com.ibm.ive.midp.Device;
import com.ibm.ive.midp.MidletEntity;
import com.ibm.ive.midp.ams.core.ExecutionContextUtil;
import com.ibm.ive.midp.ams.midlet.execution.IMidletAccessor;
import com.ibm.ive.midp.ams.midlet.execution.MidletManager;
import com.ibm.ive.midp.ams.server.MidletSuiteLauncher;
import com.ibm.oti.lang.Entity;

import javax.microedition.midlet.MIDlet;

public class Display
{
	public final static int ALERT = 3;
	public final static int CHOICE_GROUP_ELEMENT = 2;
	public final static int LIST_ELEMENT = 1;

	public static final int COLOR_BACKGROUND = 0;
	public static final int COLOR_BORDER = 4;
	public static final int COLOR_FOREGROUND = 1;
	public static final int COLOR_HIGHLIGHTED_BACKGROUND = 2;
	public static final int COLOR_HIGHLIGHTED_BORDER = 5;
	public static final int COLOR_HIGHLIGHTED_FOREGROUND = 3;

	/**
	 * fCurrent is what is shown now; after setCurrent(Alert, next), fPrevious holds the
	 * displayable to return to, and otherwise it holds the one just replaced.
	 */
	Displayable fCurrent = null;
	Displayable fPrevious = null;
	private IMidletAccessor fAccessor; // can be null
	DisplayPeer fPeer;
	Object fLock = new Object();
	/**
	 * Both pause fields are guarded by fLock, and only one pending call is kept, so a second
	 * setCurrent while paused overwrites the first.
	 */
	boolean fPauseSetCurrent = false;
	Runnable fSetCurrentRunnable;
	MidletEntity fEntity;
	final Object mapLock = new Object();

	static {
		// The smart-card UI reaches the displays through this package's accessor, which registers
		// itself when made; it is on the device only with that API.
		try {
			Class.forName("javax.microedition.lcdui.SatsaUIAccessor").newInstance();
		} catch (ClassNotFoundException e) {
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The entity comes from the calling thread's context, so a Display must be built on its
	 * MIDlet's entity; with a null aMidlet, fAccessor stays null.
	 */
	Display(MIDlet aMidlet)
	{
		fEntity = (MidletEntity) Entity.getCurrentEntity();
		MidletManager midletManager = fEntity.getMidletManager();
		if (aMidlet != null) {
			fAccessor = midletManager.getAccessor(aMidlet);
		}
		fPeer = new DisplayPeer(this, midletManager.getDisplayListener());
	}

	public Displayable getCurrent()
	{
		synchronized (fLock)
		{
			return fCurrent;
		}
	}
	
	public int getBorderStyle(boolean aHighlighted) 
	{
		return aHighlighted ? Graphics.SOLID : Graphics.DOTTED;
	}

	public int getColor(int aColorSpecifier)
	{
		// Only specifiers 0 to 5 (COLOR_BACKGROUND to COLOR_HIGHLIGHTED_BORDER) are accepted; for
		// example, 6 throws, and after dispose every valid specifier gives 0.
		if (aColorSpecifier < 0 || aColorSpecifier > 5)
			throw new IllegalArgumentException();

		return fPeer == null ? 0 : DisplayPeer.getSpecifiedColor(aColorSpecifier);
	}

	public boolean flashBacklight(int aDuration)
	{
		if (aDuration < 0)
			throw new IllegalArgumentException();
			
		// Once the Display is disposed, no flash is attempted and the call reports false.
		if (fPeer == null)
			return false;
		
		// state 0 is the active state
		return fAccessor.getState() == 0 ? fPeer.flashBacklight(aDuration) : false;
	}
	
	public boolean vibrate(int aDuration)
	{
		if (aDuration < 0)
			throw new IllegalArgumentException();
		
		if (fPeer == null)
			return false;
		
		// state 0 is the active state
		return fAccessor.getState() == 0 ? fPeer.vibrate(aDuration) : false;
	}

	public int numAlphaLevels()
	{
		return Device.numAlphaLevels();
	}

	public void setCurrentItem(final Item aItem)
	{
		if (aItem == null)
			throw new NullPointerException();
			
		final Screen screen = aItem.getScreen();
		
		if (screen == null || screen.getDisplayableType() == Displayable.TYPE_ALERT)
			throw new IllegalStateException("Display.setCurrentItem.NonItem"); //$NON-NLS-1$
		
		// The item is focused in a second posted runnable, so it runs only after
		// setCurrent(screen) has returned, and only Form screens get an item focused.
		Device.postRunnable(new Runnable()
		{
			public void run()
			{
				Display.this.setCurrent(screen);
				if (screen instanceof Form) 
					Device.postRunnable (new Runnable()
						{
							public void run()
							{
								((Form)screen).setCurrentItem(aItem);
							}
						});
			}
		});
	}

	public static Display getDisplay(MIDlet aMidlet)
	{
		if (aMidlet == null)
			throw new NullPointerException("Display.getDisplay(midlet),midlet is null"); //$NON-NLS-1$

		MidletManager midletManager = ((MidletEntity)Entity.getCurrentEntity()).getMidletManager();
		// A suite that is not running is reported with NullPointerException, the same type used
		// for a null MIDlet.
		if (midletManager == null || !MidletSuiteLauncher.getDefault().isSuiteRunning(midletManager.getStorageName()))
			throw new NullPointerException("Display.getDisplay(midlet),can't get Display for midlet is not running"); //$NON-NLS-1$
		
		Display display = null;
		// Lookup and creation share the manager's lock, so concurrent calls for one MIDlet get the
		// same Display.
		synchronized(midletManager.getLock()) {
			display = midletManager.getDisplay(aMidlet);
			if (display == null) {
				display = new Display(aMidlet);	
				midletManager.setDisplay(aMidlet, display);
			}
		}	
		
		return display;
	}
	
	public int getBestImageHeight(int aType)
	{
		// This check rejects anything outside 1 to 3, so the default branches below are never
		// reached.
		if (aType < LIST_ELEMENT || aType > ALERT)
			throw new IllegalArgumentException();

		switch (aType)
		{
			case LIST_ELEMENT:
			case CHOICE_GROUP_ELEMENT:
				return Device.getIconHeight();
				
			case ALERT:
				// Alert images get a third of the screen height, with integer division: a
				// 320-pixel display gives 106.
				return Device.getDisplayHeight() / 3;

			default:
				return 0;
		}
	}

	public int getBestImageWidth(int aType)
	{
		if (aType < LIST_ELEMENT || aType > ALERT)
			throw new IllegalArgumentException();

		switch (aType)
		{
			case LIST_ELEMENT:
			case CHOICE_GROUP_ELEMENT:
				return Device.getIconWidth();
				
			case ALERT:
				// For example, a 240-pixel-wide display gives 120.
				return Device.getDisplayWidth() / 2;

			default:
				return 0;
		}
	}

	public boolean isColor()
	{
		return Device.isColor();
	}

	public int numColors()
	{
		return Device.getNumColors();
	}
	
	public void setCurrent(final Alert aAlert, final Displayable aNextDisplayable)
	{
//	 if nextDisplayable or alert is null, throw npe
		if (aNextDisplayable == null||aAlert ==null)
			throw new NullPointerException();
		
//	 if nextDisplayableis is an Alert, throw IllegalArgumentException
		if (aNextDisplayable instanceof Alert)
			throw new IllegalArgumentException();
		
		// While paused, the alert request is only recorded, and its arguments are captured for the
		// deferred call.
		synchronized(fLock) {
			if (fPauseSetCurrent) {
				fSetCurrentRunnable = new Runnable() {
					public void run() {
						setCurrentImpl(aAlert, aNextDisplayable);
					}
				};
			}
			else
				setCurrentImpl(aAlert, aNextDisplayable);
		}
	}
	
	void setCurrentImpl(final Alert aAlert, final Displayable aNextDisplayable)
	{
		// last is captured before fCurrent changes, so the posted runnable acts on the displayable
		// being replaced, not on the alert.
		final Displayable last = fCurrent;

		// fPrevious takes the return target rather than the replaced displayable, so getPrevious
		// reports where the alert leads.
		fPrevious = aNextDisplayable;
		fCurrent = aAlert;
		
		// dispose the old peer and notify it on the entity's queue
		fEntity.postRunnable(new Runnable() {
			public void run() {
				// The terminating check is repeated before each lock and before dispose because
				// termination can start while this waits; an early return also skips
				// callHideNotify.
				if (ExecutionContextUtil.isContextTerminatingImpl(fEntity.getID()))
					return;

				synchronized (fEntity.fRepaintLock) {
					
					if (ExecutionContextUtil.isContextTerminatingImpl(fEntity.getID()))
						return;

					synchronized (Device.gDisplayableLock) {
					
						if (last!=null && last.fPeer != null) {
							// The replaced peer is kept when it is also the displayable the alert
							// returns to.
							if (last != aNextDisplayable) {
								if (ExecutionContextUtil.isContextTerminatingImpl(fEntity.getID()))
									return;
								last.fPeer.dispose();
							}
						}
					}
				}
				
				if (last != null)
					last.callHideNotify();
			}
		});
		
		// ensure we are opened
		if (fPeer != null) {
			// With this flag true, the peer takes nextDisplayable as the alert's follow-up instead
			// of choosing one itself.
			fPeer.forceUseNextDisplayable = true;
			fPeer.nextDisplayable = aNextDisplayable;
			fPeer.setCurrent(aAlert);
		}
	}

	public void setCurrent(final Displayable aNextDisplayable)
	{
		synchronized(fLock) {
			if (fPauseSetCurrent) {
				fSetCurrentRunnable = new Runnable() {
					public void run() {
						setCurrentImpl(aNextDisplayable);
					}
				};
			}
			else
				setCurrentImpl(aNextDisplayable);
		}
	}
	
	void setCurrentImpl(final Displayable aNextDisplayable)
	{
		ILogger.defaultLogger.info("[Display]setCurrentImpl,newDisplayable=" + aNextDisplayable);
		ILogger.defaultLogger.info("[Display]setCurrentImpl,previous=" + fPrevious);
		ILogger.defaultLogger.info("[Display]setCurrentImpl,current=" + fCurrent);
		synchronized(fLock) {
			if (aNextDisplayable != null)
			{
				// Re-setting the current displayable changes no state: an open peer resets an
				// alert's return target and is brought to top, and a closed peer is reopened on
				// it.
				if (aNextDisplayable == fCurrent)
				{
					if (fPeer == null)
						return;
					// check if we need to reshow ourselves
					if (fPeer.fIsOpen)
					{
						// correct the return displayable for an Alert
						if (aNextDisplayable.getDisplayableType() == Displayable.TYPE_ALERT) {
							Device.postRunnable(new Runnable() {
								public void run() {
									((Alert)aNextDisplayable).setReturnDisplayable(fPeer.fCandidateReturnDisplayable);
								}
							});
						}
						
						fPeer.bringToTop(false);
					}
					else
					{
						// by setting forceUseNextDisplayable to false, we will not choose next displayable, but the current one.
						fPeer.forceUseNextDisplayable = false;
						fPeer.nextDisplayable = null;
						fPeer.setCurrent(aNextDisplayable);
					}
						
					return;
				}
			
				// cachedPrevious lets the runnable also dispose and hide the displayable that a
				// replaced alert would have returned to.
				final Displayable cachedPrevious = fPrevious;
				final Displayable last = fCurrent;
	
				fPrevious = fCurrent;
				fCurrent = aNextDisplayable;
				
				// dispose the old peers and notify them on the entity's queue
				fEntity.postRunnable(new Runnable() {
					public void run() {
						synchronized (fEntity.fRepaintLock) {
							synchronized (Device.gDisplayableLock) {
								if (last != null && last.fPeer != null) {
									// No peer is disposed when the new displayable is an Alert;
									// fCurrent is read when the runnable runs, so a displayable
									// made current again by then keeps its peer.
									if (aNextDisplayable.getDisplayableType() != Displayable.TYPE_ALERT) {
										if (last != fCurrent)
											last.fPeer.dispose();
									}
								}
								if (last != null && last.getDisplayableType() == Displayable.TYPE_ALERT
										&& cachedPrevious != null) {
									if (cachedPrevious != aNextDisplayable
											&& cachedPrevious.fPeer != null
											&& cachedPrevious != fCurrent) {
										cachedPrevious.fPeer.dispose();
									}
								}
							}
						}

						// This uses the captured displayable that was replaced.
						if(last != null)
							last.callHideNotify();
	
						// hideNotify goes to the alert's return target only when an alert was
						// replaced and that target is not the one now being shown.
						if (cachedPrevious != null && cachedPrevious != aNextDisplayable)
							if (last != null && (last.getDisplayableType() == Displayable.TYPE_ALERT))
									cachedPrevious.hideNotify();
					}
				});
				// ensure we are opened
				if (fPeer != null) {
					fPeer.forceUseNextDisplayable = false;
					fPeer.nextDisplayable = null;
					fPeer.setCurrent(aNextDisplayable);
				}
			}
			else
			{		
//				 no displayable given: minimize if we are open
				if (fPeer != null && fPeer.fIsOpen)
				{
					// setCurrent(null) does not minimize while the MIDlet is inside destroyApp.
					if (!fAccessor.isProcessingDestroyApp()) {
						fPeer.minimize();
					} 
				}
			}
		}
	}

	void pauseSetCurrent() {
		synchronized(fLock) {
			fPauseSetCurrent = true;
		}
	}
	
	void unpauseSetCurrent() {
		synchronized(fLock) {
			// The pending call is posted rather than run inline, so it executes on the entity
			// queue after this method releases fLock.
			fPauseSetCurrent = false;
			
			// nothing to do
			if (fSetCurrentRunnable == null)
				return;
			
			// post the pending call
			fEntity.postRunnable(fSetCurrentRunnable);
			fSetCurrentRunnable = null;
		}
	}
	
	public void callSerially(Runnable r)
	{
		// A null runnable is ignored rather than reported.
		if (r == null)
			return;
		fEntity.postRunnable(r);
	}

	Displayable getPrevious()
	{
		return fPrevious;
	}

	void dispose() {
		ILogger.defaultLogger.debug("[Display] dispose: id=" + fEntity.getID());
		// The peer is disposed under the same global lock that the posted runnables take, so
		// disposal cannot interleave with their peer disposals.
		synchronized(Device.gDisplayableLock) {
			ILogger.defaultLogger.debug("[Display] dispose: In Device.gDisplayableLock id=" + fEntity.getID());
			if (fPeer != null) {
				fPeer.dispose();
				fPeer = null;
			}
		}
	}

	void close() {
		if (fPeer != null) {
			fPeer.close();
		}
	}

	// like setCurrent(Alert, Displayable), but without checking the arguments
	void setCurrentUnchecked(final Alert aAlert, final Displayable aNextDisplayable)
	{
		// Without the public checks, aNextDisplayable may be null or an Alert here, and the pause
		// handling is the same as in setCurrent(Alert, Displayable).
		synchronized(fLock) {
			if (fPauseSetCurrent) {
				fSetCurrentRunnable = new Runnable() {
					public void run() {
						setCurrentImpl(aAlert, aNextDisplayable);
					}
				};
			}
			else
				setCurrentImpl(aAlert, aNextDisplayable);
		}
	}
}
