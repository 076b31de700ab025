package com.ibm.oti.lang;

import com.ibm.oti.util.Msg;
import com.ibm.oti.vm.VM;

import java.util.Vector;

/**
 * An entity represents an isolated envirionment in which
 * code can be executed.
 */
public class Entity {
private ThreadGroup group;
/**
 * Volatile so isTerminated and addCancelable on other threads see the flag as soon as termination
 * starts.
 */
private volatile boolean terminated = false; // true when Entity is being shutdown
private Vector cancels = new Vector(); // list of cancelation handlers
private MemoryController memoryController;
private ClassLoader classLoader;
public interface Cancelable {
	void cancel();
}
static {
	initJNICacheImpl();
}
private static native void initJNICacheImpl();
public Entity(ClassLoader classLoader) {

	this.classLoader = classLoader;
}
/**
 * Returns the current Entity on the current Thread, if one
 * is set. Otherwise returns <code>null</code>
 */
public static Entity getCurrentEntity () {
	return getCurrentEntityImpl (Thread.currentThread());
}
private static native Entity getCurrentEntityImpl (Thread currentThread);
public ClassLoader getClassLoader() {
	return classLoader;
}
public void setClassLoader(ClassLoader classLoader) {

	this.classLoader = classLoader;
}
public String getThreadGroupName () {
	return group.getName();
}
/**
 * Initializes the Entity. Associates the entity with a container memory
 * controller and the initial thread group.
 */
public void initialize (ThreadGroup group, MemoryController memoryController) {
	this.memoryController = memoryController;
	this.group = group;
	// Gives the memory controller an app id. The controller must be non-null, and group stays null
	// until this runs, so group-based methods need it first.
	ExecutionContextManager.register (memoryController);
}
public MemoryController getMemoryController () {
	return memoryController;
}
public static void setThreadsEntity (Thread thread, Entity entity) {
	setThreadsEntityImpl (thread, entity);
}
private static native void setThreadsEntityImpl (Thread thread, Entity entity);
private static native void setThreadsGroupImpl (Thread thread, ThreadGroup group);
/**
 * Create a thread within the entity.
 * 
 */
public Thread createThread (Runnable target) {
	Thread thread = new Thread (target);
	// Group and entity are set natively on the unstarted thread, so its code runs inside this
	// entity from the start.
	setThreadsGroupImpl (thread, group);
	setThreadsEntity (thread, this);

	// ensure the thread has the right memory controller
	MemoryController.setMemoryControllerInternal(thread, memoryController);
	return thread;
}
/**
 * Returns <code>true<code> if the entity is terminating or 
 * has terminated, <code>false<code> otherwise.
 */
public boolean isTerminated() {
	return terminated;
}
/**
 * Return the number of active threads in the entity's container.
 */
public int activeCount() {
	return group.activeCount();
}
/**
 * Allows the entity to be notified about the fact that it is 
 * about to self-destruct. The cancel handler is called when
 * the entity is terminating. Sub-combinents should use this
 * mechanism to perform cleanup.
 */
public void addCancelable (Cancelable handler) {

	// if entity is already set for termination, don't accept new
	// handlers.
	if (terminated)
		throw new IllegalThreadStateException();

	// The terminated check comes first, so after termination even bootstrap callers get
	// IllegalThreadStateException.
	if (!VM.callerIsBootstrap())
		throw new SecurityException();

	cancels.addElement (handler);
}
public void removeCancelable (Cancelable handler) {
	if (!VM.callerIsBootstrap())
		throw new SecurityException();

	cancels.removeElement (handler);
}
/**
 * Removes and cancels the handlers one by one, starting with
 * the first registered, until none are left.
 */
private void terminateCancels() {
	while (cancels.size() > 0) {
		try {
			// Each handler is removed before it is called, so a handler that calls
			// removeCancelable on itself does nothing. The catch covers another thread emptying
			// the vector between the size check and elementAt. Any other exception from cancel
			// ends the loop and leaves the remaining handlers uncalled.
			Cancelable handler = (Cancelable)cancels.elementAt (0);
			cancels.removeElement (handler);
			handler.cancel();
		} catch (IndexOutOfBoundsException oob) {}
	}

}
private void terminateThreadGroup () {
	// Set before the handlers run, so handlers cannot be added during cleanup.
	terminated = true; // mark entity as terminating
	terminateCancels(); // cleanup the entity

	// terminate the thread group for the entity
	group.terminate();
}
/**
 * Terminates the Entity.
 */
public void terminate() {
	if (!VM.callerIsBootstrap())
		throw new SecurityException();
	terminateThreadGroup();
}
public void uncaughtException(Thread t, Throwable e) {

	System.err.print(Msg.getString("K0319", t.getName()));
	
	// Write a stack trace
	e.printStackTrace();
	
	if (shouldStopEntity (e)) {
		stopEntity();
	}
}
public boolean shouldStopEntity (Throwable e) {
	// Only these two error types stop the entity; anything else is printed and the entity keeps
	// running.
	if ( (        e instanceof com.ibm.oti.error.LinkageError) 
		|| (  e   instanceof com.ibm.oti.error.StackOverflowError)
	   )
		return true;
	else
		return false; 
}
public void stopEntity() {
	if (!VM.callerIsBootstrap())
		throw new SecurityException();
	terminateThreadGroup();
}
}
