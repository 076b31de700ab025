package javax.microedition.io.file;

/**
 * Thrown when a file connection's access mode does not allow the method called.
 */
public class IllegalModeException extends RuntimeException {
	public IllegalModeException() {
		super();
	}

	public IllegalModeException(String detailMessage) {
		super(detailMessage);
	}
}
