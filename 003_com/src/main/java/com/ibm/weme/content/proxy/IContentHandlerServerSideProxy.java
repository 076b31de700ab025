/*
 * Calls the server side makes on a handler's application: checking whether it runs, launching it,
 * and notifying it of new, finished or failed invocations.
 */
package com.ibm.weme.content.proxy;

import javax.microedition.content.Invocation;

public interface IContentHandlerServerSideProxy {
	void activate(int appId);
	boolean isApplicationRunning();
	boolean isMidletSuiteRunning(int appId);
	boolean isHandlerClassRunning();
	
	boolean isPersistent();

	void notifyNewInvocation(Invocation invocation);
	void notifyInvocationFinished(Invocation invocation);
	void notifyInvocationError(Invocation invocation);
}
