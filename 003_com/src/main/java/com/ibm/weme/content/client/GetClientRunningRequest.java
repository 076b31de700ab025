/*
 * Request that carries only a class name; GetClientRunningCommand uses it to ask whether that
 * handler's server is present.
 */
package com.ibm.weme.content.client;

import com.ibm.weme.content.requests.ContentHandlerRequest;

public class GetClientRunningRequest extends ContentHandlerRequest {
	
	public GetClientRunningRequest() {
		super();
	}
	
	public GetClientRunningRequest(String className) {
		super(className);
	}
}
