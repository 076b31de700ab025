package com.ibm.oti.ipc;

/**
 * interface for receiving IPC messages.
 *  
 */
public interface IncomingMessageListener {
	/**
	 * processMessage will be called when a IPC message is received by the registered IPCCommunication.
	 * Registration is done by {@link IPCCommunication#addMessageListener}
	 * @param message is the message received by the host.
	 */
	public void processMessage(Message message);
}
