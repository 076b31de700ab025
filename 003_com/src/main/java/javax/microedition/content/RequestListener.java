package javax.microedition.content;

/**
 * Told when an invocation request is waiting for a content handler server.
 */
public interface RequestListener {
	public void invocationRequestNotify(ContentHandlerServer handler);
}
