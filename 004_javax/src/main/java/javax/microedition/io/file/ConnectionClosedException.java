package javax.microedition.io.file;

/**
 * Thrown when a method is called on a closed file connection.
 */
public class ConnectionClosedException extends RuntimeException {
	public ConnectionClosedException() {
		super();
	}

	public ConnectionClosedException(String detailMessage) {
		super(detailMessage);
	}
}
