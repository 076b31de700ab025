package com.ibm.ive.midp.ams.server.service;

/**
 * Provides the basic template for an application lifetime service.
 * A service is started by calling <code>start()</code> and can be
 * stopped by calling <code>stop()</code>.
 */

public abstract class Service {
	private Object lock = new Object();
	protected boolean stopRequested;
	
	private static final int SHUTDOWN_WAIT_MS = 200;

	protected abstract void initialize();
	protected abstract void run();
	protected abstract void shutdown();
	protected abstract String getName();
/**
 * Starts the service on a new thread named after the service.
 */
public final void start() {
	new Thread(getName()) {
		public void run() {
			Service.this.execute();		
		}		
	}.start();
}
/**
 * Initializes and runs the service, then wakes up anyone waiting in stop().
 */
public final void execute() {
	// Cleared on every run, so a service can be executed again after a stop.
	stopRequested = false;
	initialize();
	run();
	synchronized (lock) {
		lock.notifyAll();		// wake up anyone who is waiting for system shutdown
	}
}
/**
 * Stops a running service.
 */
public final void stop() {
	// A second stop() returns at once. shutdown() runs while holding the lock. wait releases the
	// lock, so execute() can notify. If no notify comes, the caller is blocked for at most
	// SHUTDOWN_WAIT_MS.
	synchronized (lock) {
		if (stopRequested)
			return;
		stopRequested = true;
		shutdown();
		try {
			// wait for a notify, or 200ms
			lock.wait(SHUTDOWN_WAIT_MS);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}

protected void finalize() {
}

}
