package javax.wireless.messaging;

import java.io.IOException;

/**
 * Thrown when a message or message part would exceed the size the implementation supports.
 */
public class SizeExceededException extends IOException {
	public SizeExceededException(String reason) {
		super(reason);
	}
}
