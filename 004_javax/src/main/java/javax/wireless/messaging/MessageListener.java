/*
 * Callback handed the MessageConnection whenever an incoming message is notified.
 */
package javax.wireless.messaging;

public interface MessageListener {
	void notifyIncomingMessage(MessageConnection conn);
}
