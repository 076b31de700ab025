package com.ibm.ive.midp.ams.core;

/**
 * Sends requests to one execution context (the AMS or a MIDlet suite). A synchronous request
 * comes back with the answer and result code filled in; an asynchronous one is not answered.
 */
public interface IRequestDispatcher {
	public void sendSyncRequest(SerializableRequest request);

	public void sendAsyncRequest(SerializableRequest request);
}
