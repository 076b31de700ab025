package com.ibm.ive.midp.ams.core;

/**
 * The work done for one kind of request on the side that receives it. A command factory maps the
 * request class to the command class; the dispatcher hands each command its request and runs it.
 */
public abstract class ClientCommand implements Runnable {
	private SerializableRequest fRequest;

	public SerializableRequest getRequest() {
		return fRequest;
	}

	public void setRequest(SerializableRequest request) {
		fRequest = request;
	}
}
