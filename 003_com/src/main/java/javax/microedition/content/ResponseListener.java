package javax.microedition.content;

/**
 * Told when a response to an invocation is waiting in a registry.
 */
public interface ResponseListener {
	public void invocationResponseNotify(Registry registry);
}
