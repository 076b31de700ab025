/*
 * Calls a handler's client side makes on its server side: activating it, checking it runs,
 * reporting a finish and fetching the next invocation.
 */
package com.ibm.weme.content.proxy;

import javax.microedition.content.Invocation;

public interface IContentHandlerClientProxy {
	void activate();
	boolean isHandlerClassRunning();
	void notifyFinished(Invocation invocation);
	Invocation getNextInvocation();
}
