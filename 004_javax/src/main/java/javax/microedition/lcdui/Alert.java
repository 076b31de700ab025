package javax.microedition.lcdui;

import com.ibm.ive.logging.ILogger;
import com.ibm.ive.midp.Device;

/**
 * Represents a screen with text and an image providing the user with some information.
 * 
 */
public class Alert extends Screen {
	public static final int FOREVER = -2;
	private static final int DEFAULT_TIMEOUT = 2000;
	private Image fSnapshot;
	private static CommandListener gDefaultListener = new DefaultCommandListener();
	Image fImage;
	private String fText;
	AlertType fType;
	private int fTimeout;
	private Alarm fAlarm;
	Item[] fItems;
	int fItemsLength;
	ImageItem fImageItem;
	StringItem fStringItem;
	Gauge fIndicator;
	private int fIndicatorPosition;
	boolean fHasAlerted = false;
	private boolean fCommandModal;
	/**
	 * Both default commands are compared by identity; addCommand and removeCommand ignore them, so
	 * applications can neither add nor remove them.
	 */
	public static final Command DISMISS_COMMAND = new Command("", Command.OK, 0);
	static final Command OK_COMMAND = new Command("Done", Command.OK, 0);
	Displayable	returnDisplayable = null;
public Alert(String title) {
	this(title, null, null, null);
}
public Alert(String title, String alertText, Image alertImage, AlertType alertType) {
	super(title);
	fImage = alertImage;
	fText = alertText;
	fType = alertType;
	fItems = new Item[3];
	fIndicator = null;

	// Initialize items
	if (alertImage != null && alertImage.isMutable()) {
		// The ImageItem uses a snapshot of the specified image.
		fSnapshot = Image.createImage(alertImage);
		fImageItem = new ImageItem(null, fSnapshot, 0, null);
	} else {
		// The ImageItem share the specified image.
		fImageItem = new ImageItem(null, alertImage, 0, null);
	}
	fImageItem.setLayout(Item.LAYOUT_2 | Item.LAYOUT_SHRINK | Item.LAYOUT_LEFT);
	fStringItem = new StringItem(null, fText);
	fStringItem.setLayout(Item.LAYOUT_2 | Item.LAYOUT_EXPAND | Item.LAYOUT_VCENTER | Item.LAYOUT_LEFT);
	addItem(fImageItem);
	addItem(fStringItem);
	// The image and string items fill slots 0 and 1, so this is 2. An indicator is always appended
	// here, and removal relies on it staying at this index.
	fIndicatorPosition = fItemsLength; // Will be used later if an indicator is added.

	// Initialize command listener
	super.setCommandListener(gDefaultListener);
	// Calls the unlocked helper, which also installs DISMISS_COMMAND for the 2000 ms default.
	_setTimeout(DEFAULT_TIMEOUT);
}
/**
 * Adds a non-dismiss-command to this alert.
 * The default commands are removed first. If the alert
 * then has two application commands, the alarm is
 * cancelled, which makes the alert modal to the users.
 * 
 * @param command A non-dismiss-command
 */
public void addCommand(Command command) {
	// Public mutators hold Device.gDisplayableLock; the package helpers they call do not lock
	// again.
	synchronized (Device.gDisplayableLock) {
		// Error-checking is done before delegating to super.addCommand(..).
		if (command == null)
			throw new NullPointerException();
			
		// Cannot add default commands.
		if (command == Alert.DISMISS_COMMAND || command == Alert.OK_COMMAND) 
			return;
		
		// The defaults are removed first so an alert with application commands never also carries
		// a default one.
		super.removeCommand(Alert.DISMISS_COMMAND);
		super.removeCommand(Alert.OK_COMMAND);
		super.addCommand(command);
		// With two commands a timeout could not pick one (timeoutOccurred needs exactly one), so
		// the alarm is cancelled and the alert waits for the user.
		if (numApplicationCommands() == 2) {
			fCommandModal = true;
			cancelAlarm();
		}
	}
}
/**
 * Updates the default command in the event of timeout change.
 */
void updateDefaultCommand(int timeout) {
	// Both defaults are removed first, so at most one of them is ever present.
	super.removeCommand(OK_COMMAND);
	super.removeCommand(DISMISS_COMMAND);
	// FOREVER adds OK only when there is no application command. A finite timeout adds
	// DISMISS only when there is no application command.
	if (timeout == Alert.FOREVER) {
		if (numApplicationCommands() == 0) {
			super.addCommand(OK_COMMAND);
		}
	} else if (numApplicationCommands() == 0) {
		super.addCommand(DISMISS_COMMAND);
	}
}
/**
 * Cancels any timeouts set for the alert to
 * change the Display to the next Screen.
 * 
 */
void cancelAlarm() {
	if (fAlarm != null) {
		fAlarm.cancel();
	}
}
/**
 * Returns the default timeout value for an alert
 * 
 * @return the default timeout value (2000 msec)
 */
public int getDefaultTimeout() {
	return DEFAULT_TIMEOUT;
}
/**
 * Gets the alert image.
 * 
 * @return Image that is shown within the alert when shown.
 */
public Image getImage() {
	synchronized (Device.gDisplayableLock) {
		return fImage;
	}
}
/**
 * Gets the alert string.
 * 
 * @return String that is shown within the alert when shown.
 */
public String getString() {
	synchronized (Device.gDisplayableLock) {
		return fText;
	}
}
/**
 * Gets the timeout value in msec.
 * Returns an amount of time in milliseconds that the alert
 * will be shown when made active.
 * A value of FOREVER indicates that the alert will be
 * shown until user dismisses it.
 * 
 * @return Installed timeout value in msec or
 *         value of FOREVER if always shown
 * 
 */
public int getTimeout() {
	synchronized (Device.gDisplayableLock) {
		return fTimeout;
	}
}
/**
 * Returns the alert type.
 * 
 * @return Sound type being used for this alert
 */
public AlertType getType() {
	synchronized (Device.gDisplayableLock) {
		return fType;
	}
}
/** 
 * Sets a command listener for the alert.
 * If set to <i>null</i>, the default 
 * listener is installed.
 * The default listener executes the DISMISS
 * action followed by advance to the next
 * Displayable in the system.
 * 
 * @param l the listener to be called
 */
public void setCommandListener(CommandListener l) {
	synchronized (Device.gDisplayableLock) {
		if (l == null) {
			// Assign default listener to the base-class.
			super.setCommandListener(gDefaultListener);
		} else {
			super.setCommandListener(l);
		}
	}
}
/**
 * Sets the image for the alert.
 * 
 * @param image Image to be shown within the alert
 */
public void setImage(Image image) {
	synchronized (Device.gDisplayableLock) {
		if (image != null && image.isMutable()) {
			// The ImageItem uses a snapshot of the specified image.
			fImage = image;
			// Only the snapshot this alert made is disposed, never the caller's image.
			if (fSnapshot != null) {
				fSnapshot.dispose();
			}
			fSnapshot = Image.createImage(image);
			fImageItem.setImage(fSnapshot);
		} else {
			// The ImageItem share the specified image.
			fImage = image;
			fImageItem.setImage(fImage);
		}
	}
}
/** 
 * Sets the string message of the alert.
 * 
 * @param str Message text to be shown within the alert
 */
public void setString(String str) {
	synchronized (Device.gDisplayableLock) {
		fText = str;
		fStringItem.setText(str);
	}
}
/**
 * Sets the timeout in msec.
 * An alert will be shown for the specified amount of time
 * before transitioning to the next displayable.
 * A value of FOREVER indicates that the alert will be
 * shown until user dismisses it.
 * 
 * @param timeout Timeout value for the alert to get shown in msec or FOREVER
 */
public void setTimeout(int timeout) {
	synchronized (Device.gDisplayableLock) {
		_setTimeout(timeout);
	}
}
void _setTimeout(int timeout) {
	// FOREVER (-2) is the only non-positive value accepted; 0 and every other negative value
	// throw.
	if (timeout != FOREVER && timeout <= 0) {
		throw new IllegalArgumentException();
	}
	fTimeout = timeout;
	updateDefaultCommand(fTimeout);
}
/**
 * Sets the alert's type for playing a sound.
 * 
 * @param type Type under which the alert will be played.
 */
public void setType(AlertType type) {
	synchronized (Device.gDisplayableLock) {
		fType = type;
		// Without a peer the alert is not shown, so the icon is reloaded only for a live peer.
		if (fPeer != null) {
			((AlertPeer) fPeer).changeType();
		}
	}
}
/**
 * Removes a non-dismiss-command from this alert.
 * If the result is an empty list of commands, the
 * default command is added again for the current timeout.
 * If at most one command remains, the alert is no
 * longer command-modal.
 * 
 * @param command A non-dismiss-command
 */
public void removeCommand(Command command) {
	synchronized (Device.gDisplayableLock) {
		if (command == Alert.DISMISS_COMMAND || command == Alert.OK_COMMAND) { 
			return; 
		}

		super.removeCommand(command);
		// The default command returns only once the last application command is gone.
		if (numApplicationCommands() == 0) {
			updateDefaultCommand(fTimeout);
		}
		if (numApplicationCommands() <= 1) {
			fCommandModal = false;
		}
	}
}
/**
 * Sets up a gauge indicator to be shown when the alert is shown.
 * Passing null removes the installed indicator.
 * 
 * @param indicator The gauge to show, or null
 */
public void setIndicator(Gauge indicator) {
	synchronized (Device.gDisplayableLock) {
		if (indicator == null) {
			if (fIndicator != null) {
				fIndicator.setScreen(null);
				fIndicator.setLayout(Item.LAYOUT_DEFAULT);
				// The indicator always sits at fIndicatorPosition, so removing that slot removes
				// it.
				removeItem(fIndicatorPosition);
				fIndicator = null;
				if (fPeer != null) {
					((AlertPeer) fPeer).scheduleUpdate(8);
				}
			}
		} else {
			// Do nothing if the indicator is set to itself.
			if (fIndicator == indicator) {
				return;
			}
			if (!indicator.isAlertCompatible()) {
				throw new IllegalArgumentException();
			}
			// The old indicator leaves its slot before the new one is appended, so the new one
			// again lands at fIndicatorPosition.
			Item oldIndicator = fIndicator;
			fIndicator = indicator;
			if (oldIndicator != null) {
				removeItem(fIndicatorPosition);
				oldIndicator.setScreen(null);
				oldIndicator.setLayout(Item.LAYOUT_DEFAULT);
			}
			addItem(fIndicator);
			fIndicator.setLayout(Item.LAYOUT_2 | Item.LAYOUT_EXPAND | Item.LAYOUT_NEWLINE_BEFORE | Item.LAYOUT_CENTER);
			fIndicator.setScreen(this);
			if (fPeer != null) {
				if (oldIndicator != null) {
					((AlertPeer) fPeer).scheduleUpdate(9);
				} else {
					((AlertPeer) fPeer).scheduleUpdate(1);
				}
			}
		}
	}
}
/** 
 * Returns the gauge indicator installed.
 * Returns null if no indicator installed
 * 
 * @return Gauge indicator
 * @see #setIndicator
 */
public Gauge getIndicator() {
	synchronized (Device.gDisplayableLock) {
		return fIndicator;
	}
}
int getDisplayableType() {
	return Displayable.TYPE_ALERT;
}
/**
 * Adds an item to the Alert.
 */
void addItem(Item item) {
	// The array doubles when full, e.g. 3 slots grow to 6.
	if (fItemsLength == fItems.length) {
		Item[] newItems = new Item[2 * fItems.length];
		System.arraycopy(fItems, 0, newItems, 0, fItems.length);
		fItems = newItems;
	}
	fItems[fItemsLength++] = item;
}
/**
 * Removes the item at the specified index from the Alert.
 */
void removeItem(int index) {
	// index must be below fItemsLength; later items shift down one place.
	fItemsLength--;
	for (int i = index; i < fItemsLength; i++) {
		fItems[i] = fItems[i + 1];
	}
}
/**
 * Called when the alarm times out.
 */
private void timeoutOccurred() {
	// Fires only with exactly one command, sending it to the listener; with none or several, the
	// timeout does nothing.
	if (fCommands.size() == 1) {
		super.sendCommand((Command) fCommands.elementAt(0));
	}
}
/**
 * Sets next displayable to be shown on the Display.
 * Called after DISMISS is performed. 
 */
void advance() {
	// No peer means the alert is not on a display, so there is nothing to advance from.
	if (fPeer == null) return;
	Display currentDisplay = fPeer.getDisplay();
	ILogger.defaultLogger.info("[Alert][timeout]"+",return="+returnDisplayable);
	// Without a return target, an empty Form is shown.
	Displayable next = (returnDisplayable != null) ? returnDisplayable : new Form("");
	// A chained alert is shown together with its own return target, so dismissing it continues the
	// chain.
	if(returnDisplayable instanceof Alert){
		currentDisplay.setCurrentUnchecked((Alert)next,((Alert) next).returnDisplayable);
	}else {
		currentDisplay.setCurrent(next);
	}
}
/**
 * Called to notify the alert before any painting
 * is done but after all components in the alert
 * are initialized and positioned.
 * Starts the timer and the alarm playback if any.
 */
void showNotify() {
	// Check if the alert has already alerted once.
	if (fHasAlerted) return;
	// AlertPeer's constructor clears this flag, so the sound and timer run once per peer.
	fHasAlerted = true;
	if (fType != null) fType.playSound(getDisplay());
	// Don't start the timer if command-modal.
	if (fTimeout != FOREVER && !fCommandModal) {
		// A new Alarm thread is made for each showing; a cancelled one is never reused.
		fAlarm = new Alarm(fTimeout, this);
		fAlarm.start();
	}
}
/**
 * Called to notify the Alert if the client code
 * decides to change the content modality.
 */
void setContentModal(boolean modal) {
	if (modal) { // Can only become modal
		cancelAlarm();
		// FOREVER also replaces DISMISS with OK when the alert has no application commands.
		_setTimeout(FOREVER);
	}
}
/**
 * Called to notify the Alert where to return
 * to after the dismissal of the Alert.
 */
void setReturnDisplayable(Displayable returnDisplayable) {
	// Null and the alert itself are ignored and the previous target is kept; returning to itself
	// would show it again.
	if (returnDisplayable == null || returnDisplayable == this)
		return;
	this.returnDisplayable = returnDisplayable;
}
/**
 * Responsible for triggering the alarm event on
 * a separate thread.
 */

static class Alarm extends Thread {
	private int timeout;
	private Alert alert;
	private boolean canceled = false;

	Alarm(int timeout, Alert alert) {
		this.timeout = timeout;
		this.alert = alert;
	}
	public void cancel() {
		// Cancelling only sets the flag: the thread still sleeps the full timeout and then skips
		// the callback.
		canceled = true;
	}
	public void run() {
		try {
			// An interrupt ends the sleep early, and the timeout still fires unless cancelled.
			sleep(timeout);
		} catch (InterruptedException e) {}
		// Check if the event has been canceled.
		if (!canceled) alert.timeoutOccurred();
	}
}
/**
 * Handles the default action of the alert.
 * Cancels any timers and advances to the
 * next displayable in the system.
 */
static class DefaultCommandListener implements CommandListener {
	/**
	 * d is cast to Alert; this listener is only installed on alerts.
	 */
	public void commandAction(Command c, Displayable d) {
		((Alert) d).cancelAlarm();
		((Alert) d).advance();
	}
}
}
