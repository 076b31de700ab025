/*
 * Declares a message connection: newMessage builds a message whose type is one of three constants,
 * optionally with an address, and send transmits it; receive answers incoming messages, a listener
 * can be registered, and numberOfSegments reports a message's segment count.
 */
package javax.wireless.messaging;

import java.io.IOException;
import java.io.InterruptedIOException;

import javax.microedition.io.Connection;

/**
 * A connection that sends and receives messages.
 */
public interface MessageConnection extends Connection {
	String TEXT_MESSAGE = "text";
	String BINARY_MESSAGE = "binary";
	String MULTIPART_MESSAGE = "multipart";

	Message newMessage(String type);

	Message newMessage(String type, String address);

	void send(Message msg) throws IOException, InterruptedIOException;

	Message receive() throws IOException, InterruptedIOException;

	void setMessageListener(MessageListener l) throws IOException;

	int numberOfSegments(Message msg);
}
