package javax.microedition.media;

/**
 * Thrown when a media operation cannot be carried out.
 */
public class MediaException extends Exception {
	public MediaException() {
		super();
	}

	public MediaException(String reason) {
		super(reason);
	}
}
