package javax.microedition.midlet;

/**
 * Thrown by a MIDlet that cannot make the state change asked of it.
 */
public class MIDletStateChangeException extends Exception {
	public MIDletStateChangeException() {
		super();
	}

	public MIDletStateChangeException(String s) {
		super(s);
	}
}
