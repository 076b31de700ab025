package javax.microedition.lcdui;

import com.ibm.ive.midp.Device;

/**
 * The kind of an Alert; each plays the device's sound for its kind.
 */
public class AlertType {
	public static final AlertType INFO = new AlertType(1);
	public static final AlertType WARNING = new AlertType(2);
	public static final AlertType ERROR = new AlertType(3);
	public static final AlertType ALARM = new AlertType(4);
	public static final AlertType CONFIRMATION = new AlertType(5);

	/** The sound type handed to the device; 0 for a subclass. */
	private int fType;

	protected AlertType() {
	}

	private AlertType(int type) {
		fType = type;
	}

	public boolean playSound(Display display) {
		if (display == null)
			throw new NullPointerException();
		return Device.playSound(fType);
	}
}
