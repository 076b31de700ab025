package com.ibm.weme.content.client;

import com.ibm.ive.midp.MidletEntity;
import com.ibm.oti.multimidlet.BaseEntity;
import com.ibm.weme.content.Access;
import com.ibm.weme.content.ContentHandlerRegistry;
import com.ibm.weme.content.ContentHandlerServerImpl;
import com.ibm.weme.content.proxy.IContentHandlerClientProxy;
import com.ibm.weme.content.proxy.MidpClientProxy;

import javax.microedition.content.ActionNameMap;
import javax.microedition.content.ContentHandlerServer;
import javax.microedition.content.Invocation;
import javax.microedition.content.RequestListener;

/**
 * This class is used on the client side to communicate
 * with the client proxy.
 * 
 */
public class ContentHandlerServer_ClientImpl extends ContentHandlerServerImpl implements ContentHandlerServer {

	RequestListener fListener;

	Object fInvocationLock = new Object();
	/**
	 * Guarded by fInvocationLock in getRequest, setListener and notifyListener. Each instance
	 * keeps its own count.
	 */
	public int fAvailableInvocations = 0;
	// Count of cancelGetRequest calls, guarded by fInvocationLock
	int fCancelCount;
	// fCancelCount as last answered by a cancelled getRequest, guarded by fInvocationLock
	int fCancelsTaken;
	
	IContentHandlerClientProxy fProxy;
	
	public ContentHandlerServer_ClientImpl(int appId, int midletIndex, int handlerType, String className, String appUiName, String applicationName, String vendor, String authority, String version, String id, String[] types, String[] suffixes, String[] actions, ActionNameMap[] actionNames, String[] accessAllowedIds) {
		super(appId, midletIndex, handlerType, className, appUiName, applicationName, vendor, authority, version, id, types, suffixes, actions, actionNames, accessAllowedIds);
		this.createProxy();
	}
	
	public ContentHandlerServer_ClientImpl() {
	}
	
	public ContentHandlerServer_ClientImpl(IContentHandlerClientProxy proxy) {
		fProxy = proxy;
	}
	
	protected void createProxy() {
		fProxy = new MidpClientProxy(this);
	}
	
	/**
	 * With wait false, returns the next invocation or null at once. With wait true, blocks until
	 * the count is nonzero and returns null if cancelGetRequest runs meanwhile, or ran while no
	 * call was waiting (say while the caller was busy with the last invocation) and no cancelled
	 * call has returned since.
	 */
	public Invocation getRequest(boolean wait) {
		synchronized (fInvocationLock) {
			int cancelCount = fCancelsTaken;
			Invocation invocation = getNextInvocation();
			if (wait && invocation == null) {
				while (fAvailableInvocations == 0) {
					//if getRequest has been cancelled we return null.
					if (fCancelCount != cancelCount) {
						fCancelsTaken = fCancelCount;
						return null;
					}	
					try {
						// The loop rechecks the count after every wake-up, so an interrupt or
						// spurious wake-up just waits again.
						fInvocationLock.wait();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				} 
				return getNextInvocation();
			}
			return invocation;
		}
	}
	
	/**
	 * Only called while holding fInvocationLock. The count drops before the proxy is asked.
	 */
	private Invocation getNextInvocation() {
		if (fAvailableInvocations == 0) {
			return null;
		}
		fAvailableInvocations--;
		return fProxy.getNextInvocation();
	}

	public void cancelGetRequest() {
		synchronized (fInvocationLock) {
			fCancelCount++;
			fInvocationLock.notifyAll();
		}
	}

	/**
	 * Sets the finish status on the invocation and notifies the proxy.
	 * Returns true only if a response is required and the registry
	 * is not active.
	 */
	public boolean finish(Invocation invocation, int status) {
		MidletEntity midletEntity = (MidletEntity)(Object)BaseEntity.getCurrentBaseEntity();
		boolean active = MidletEntity.midlet_active;
		
		if (invocation == null)
			throw new NullPointerException("Finish invoked with null invocation.");
		
		// Only invocations in status 2 or 4 can be finished
		if ((invocation.getStatus() != Invocation.ACTIVE) && (invocation.getStatus() != Invocation.HOLD))
			throw new IllegalStateException();
		
		// Finish status must be 5, 6 or 8
		if (!(status == Invocation.OK || status == Invocation.CANCELLED || status == Invocation.INITIATED))
			throw new IllegalArgumentException();
		
		// Set the finish status to the invocation provided.
		Access.getInvocationAccessor().setStatus(invocation, status);
		// The status is set before the proxy is notified, so the proxy sees the finish status.
		fProxy.notifyFinished(invocation);
		
		return (invocation.getResponseRequired() && !ContentHandlerRegistry.getDefault().active);
	}

	/**
	 * A listener set while invocations are already counted is notified at once, so it does not
	 * miss them. null clears the listener.
	 */
	public void setListener(RequestListener listener) {
		fListener = listener;
		
		if (listener == null) {
			return;
		}
		
		synchronized (fInvocationLock) {
			if (fAvailableInvocations > 0) {
				listener.invocationRequestNotify(this);
			}
		}
	}

	public void notifyListener(Invocation invocation) {
		synchronized (fInvocationLock) {
			fAvailableInvocations ++;
			//notify getRequest
			fInvocationLock.notify();
		}
		
		
		// The listener is called outside fInvocationLock. notify above wakes at most one waiter in
		// getRequest.
		RequestListener listener = fListener;
		if (listener != null) {
			listener.invocationRequestNotify(this);
		}
		
		// Activates the handler application when its class is not running, so the counted
		// invocation has a taker.
		if (!fProxy.isHandlerClassRunning())
			fProxy.activate();
	}
	
	
	
	/**
	 * Replaces the count without taking fInvocationLock and without waking waiters.
	 */
	public void setInvocationQueueLength(int length) {
		fAvailableInvocations = length;
	}
}
