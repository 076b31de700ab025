/*
 * Sends only the inherited class name, with no fields of its own.
 */
package com.ibm.weme.content.requests;

public class UnregisterRequest extends ContentHandlerRequest {
	
	public UnregisterRequest() {
		super();
	}
	
	public UnregisterRequest(String requestName) {
		super(requestName);
	}
}
