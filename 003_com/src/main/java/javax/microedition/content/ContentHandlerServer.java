package javax.microedition.content;

/**
 * The handler side of a registered content handler: the invocations sent to it, who may invoke
 * it, and a listener told when a request arrives.
 */
public interface ContentHandlerServer extends ContentHandler {
	public Invocation getRequest(boolean wait);

	public boolean finish(Invocation invocation, int status);

	public void setListener(RequestListener listener);

	public void cancelGetRequest();

	public int accessAllowedCount();

	public String getAccessAllowed(int index);

	public boolean isAccessAllowed(String id);
}
