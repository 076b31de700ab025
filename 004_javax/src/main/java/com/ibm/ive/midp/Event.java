/*
 * Plain event record passed from Device to listeners. Negative constants name input, window and
 * platform events, while internal events sit above a private base of 1024. One constructor copies
 * its two generic arguments into several fields so each listener reads whichever field fits its
 * event type, and fHandle selects the listener in Device.dispatchEvent.
 */
package com.ibm.ive.midp;

public class Event {

	/**
	 * Input and window event types count down from -1; Device.dispatchEvent sends POINTER_PRESSED,
	 * POINTER_RELEASED and POINTER_MOVED to the pointer handler.
	 */
	public static final int KEY_PRESSED				= -1;
	public static final int KEY_RELEASED			= -2;
	public static final int KEY_REPEATED			= -3;
	public static final int POINTER_PRESSED			= -4;
	public static final int POINTER_RELEASED		= -5;
	public static final int POINTER_DRAGGED			= -6;
	public static final int POINTER_MOVED			= -7;
	public static final int MENU_OPENING			= -8;
	public static final int MENU_CLOSING			= -9;
	public static final int MENU_SELECTED			= -10;
	public static final int WINDOW_ACTIVATE			= -11;
	public static final int WINDOW_DEACTIVATE		= -12;
	public static final int WINDOW_OBSCURED			= -13;
	public static final int WINDOW_RESIZE			= -14;
	public static final int WINDOW_CLOSED			= -15;
	public static final int WINDOW_PAINT			= -16;
	public static final int VERTICAL_SCROLL			= -17;
	public static final int CHARACTER				= -18;
	public static final int COMMAND					= -19;
	public static final int BACK					= -20;
	public static final int WINDOW_FOCUSIN			= -21;
	public static final int WINDOW_FOCUSOUT			= -22;
	public static final int DATE_CALENDAR_CLOSE		= -23;
	public static final int TEXTFIELD_PASTE			= -24;
	public static final int TEXTFIELD_CUT			= -25;
	public static final int TEXTFIELD_CLEAR			= -26;
	public static final int TEXTFIELD_UNDO			= -27;

	public static final int APP_PAUSE				= -28;
	public static final int APP_RESUME				= -29;

	public static final int SOFT_KEY_LEFT			= -30;
	public static final int SOFT_KEY_RIGHT			= -31;
	public static final int HOTKEY					= -32;
	public static final int END_KEY					= -33;

	/*
	 * Platform event IDs
	 */
	public static final int APPLICATION_STATE		= -50;
	/**
	 * Platform event types continue from -50 down to -73.
	 */
	public static final int APPLICATION_STATUS		= -51;
	public static final int AUDIO_OUTPUT			= -52;
	public static final int BACKLIGHT				= -53;
	public static final int BATTERY_CHARGING		= -54;
	public static final int BATTERY_LEVEL			= -55;
	public static final int BODY_OPEN				= -56;
	public static final int DATA_NETWORK			= -57;
	public static final int EXTERNAL_POWER			= -58;
	public static final int SYSTEM_STATE			= -59;
	public static final int VOICE_CALL				= -60;
	public static final int VOICE_NETWORK			= -61;
	public static final int VOICE_NETWORK_SIGNAL_LEVEL	= -62;
	public static final int DATA_NETWORK_TYPE		= -63;
	public static final int LCD_STATE				= -64;
	public static final int TIMEZONE_CHANGE			= -65;
	public static final int DEVICE_CHANGE			= -66;
	public static final int HEADSET_PRESENT			= -67;
	public static final int INCOMING_CALL			= -68;
	public static final int VOICE_MAIL				= -69;
	public static final int SMS_MSG					= -70;
	public static final int PTT						= -71;
	public static final int CELL_NETWORK_TYPE		= -72;
    public static final int EVENT_SCREEN_ROTATE     = -73;
	/**
	 * Base for internal event types, keeping them positive and apart from the negative ones;
	 * EVENT_UI_RUNNABLE is 1025.
	 */
	private static final int USER_EVENT				= 1024;

	public static final int EVENT_UI_RUNNABLE				= USER_EVENT + 1;
	public static final int EVENT_DISPLAYABLE_UPDATE_RUNNABLE	= USER_EVENT + 2;
	public static final int EVENT_CANVAS_UPDATE_RUNNABLE	= USER_EVENT + 3;
	public static final int EVENT_STOP						= USER_EVENT + 4;
	
	public static final int	EVENT_ACTIVE_MIDLET				= USER_EVENT + 5;
	public static final int	EVENT_PAUSE_MIDLET				= USER_EVENT + 6;
	public static final int	EVENT_RESUME_MIDLET				= USER_EVENT + 7;
	public static final int	EVENT_BACKGROUND_MIDLET			= USER_EVENT + 8;
	public static final int	EVENT_SHUTDOWN_MIDLET			= USER_EVENT + 9;

	public static final int EVENT_SHUTDOWN_SUITE			= USER_EVENT + 10;
	public static final int EVENT_FILE_MOUNTING				= USER_EVENT + 11;
	public static final int EVENT_WMA_SMS					= USER_EVENT + 12;
	public static final int EVENT_WMA_MMS					= USER_EVENT + 13;
	/**
	 * These seven media types, 1038 through 1044, go to the listener's multimedia handler in
	 * Device.dispatchEvent.
	 */
	public static final int EVENT_END_OF_MEDIA				= USER_EVENT + 14;
	public static final int EVENT_STOPPED_AT_TIME			= USER_EVENT + 15;
	public static final int EVENT_RECORD_ERROR				= USER_EVENT + 16;
	public static final int EVENT_ERROR                     = USER_EVENT + 17;
	public static final int EVENT_BUFFERING_STARTED         = USER_EVENT + 18;
	public static final int EVENT_BUFFERING_STOPPED         = USER_EVENT + 19;
	public static final int EVENT_RECORD_STOPPED			= USER_EVENT + 20;
	
	/**
	 * Offsets jump to 50 here, so these types are 1074 through 1076.
	 */
	public static final int	EVENT_MTK_MENU_SELECTION		= USER_EVENT + 50;
	public static final int	EVENT_MTK_MENU_CANCEL			= USER_EVENT + 51;
	public static final int	EVENT_MTK_REPAINT_STATUS_BAR	= USER_EVENT + 52;

	public int fType, // event code
	fX, fY, fKeyCode, fScrollOrSelectionIndex, fHandle, // handle of the
	// display that
	// emitted this event
	// platform specific
	fArg1, fArg2;

	/**
	 * All fields stay 0, including fHandle.
	 */
	public Event() {
	}

	/**
	 * Device.event passes key and modifier as a and b. Example: Event(h, KEY_PRESSED, 53, 0) gives
	 * fKeyCode, fScrollOrSelectionIndex, fArg1 and fX all 53, and fArg2 and fY 0.
	 */
	public Event(int displayHandle, int type, int a, int b) {
		fHandle = displayHandle;
		fType = type;

		fKeyCode = a;
		fScrollOrSelectionIndex = a;
		fArg1 = a;
		fX = a;

		fArg2 = fY = b;

	}

	/**
	 * Leaves fHandle at 0, so Device.dispatchEvent finds a listener only if one was registered
	 * under handle 0.
	 */
	public Event(int type, int x, int y) {
		fType = type;
		fX = x;
		fY = y;

	}

}
