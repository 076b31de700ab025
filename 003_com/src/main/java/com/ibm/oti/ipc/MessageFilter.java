package com.ibm.oti.ipc;

/**
 * 
 * 
 * MessageFilter can be implemented when using {@link IPCCommunication#addMessageListener(IncomingMessageListener, MessageFilter) }
 * which will make IPC notify the registered listener only if the message passes 
 * the filter test. This is to increase performance in the case that a IncomingMessageListener have specific 
 * criterions for it's listening. 
 * 
 * Other possibilities to manage the incoming messages are to not register a filter and use the 
 * IncomingMessageListener.processMessage(Message) to evaluate the message and react accordingly.
 *  
 */
public interface MessageFilter {
	/**
	 * This method is used by {@link com.ibm.oti.ipc.ListenerGroup} to question registered
	 * IncomingMessageListener if they want to receive that particular
	 * message.
	 * 
	 * @param message
	 *            in need of testing.
	 * @return
	 *         <p>
	 *         <b>true</b> if the listener should be notified about the message
	 *         </p>
	 */
	public boolean accept(Message message);
}
