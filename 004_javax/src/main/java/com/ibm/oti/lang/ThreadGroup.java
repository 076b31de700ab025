/*
 * Keeps the threads of a named group in a dense array that grows on demand, with every access
 * serialized on a private lock. Only bootstrap callers may add or remove threads or terminate the
 * group. activeCount and copyThreads read the array under that same lock. terminate stops each
 * registered thread through native calls, newest first, then makes a sweep for deadlocked threads.
 * createMainGroup succeeds once and throws IllegalStateException after that.
 */
package com.ibm.oti.lang;

import com.ibm.ive.logging.ILogger;
import com.ibm.oti.vm.VM;

public class ThreadGroup {
private String name;
private int threadCount = 0;
private Thread[] threads = new Thread[5];
private Object threadsLock = new Object();
private static ThreadGroup mainGroup;
public static ThreadGroup getThreadGroup (Thread thread) {
	return getThreadGroupImpl (thread);
}
private static native ThreadGroup getThreadGroupImpl (Thread thread);
public static ThreadGroup getCurrentThreadGroup () {
	return getThreadGroup (Thread.currentThread());
}
public static ThreadGroup createMainGroup () {
	if (mainGroup == null) {
		mainGroup = new ThreadGroup ("main");
	} else
		throw new IllegalStateException();

	return mainGroup;
}
public ThreadGroup (String name) {
	super();
	this.name = name;
}
public String getName() {
	return name;
}
public void addThread(Thread thread) {
	if (!VM.callerIsBootstrap())
		throw new SecurityException();

	synchronized (threadsLock) {

		// When the array is full, its capacity doubles (5 becomes 10) and the existing threadCount
		// entries are copied over before the new thread is appended.
		if (threads.length == threadCount) { // array is full
			Thread[] newThreads = new Thread[threads.length*2]; // double the array size
			System.arraycopy (threads, 0, newThreads, 0, threadCount);
			newThreads[threadCount++] = thread;
			threads = newThreads;
		} else {
			threads[threadCount++] = thread;
		}
		
	}
}
// Hook for a thread being removed from the group; does nothing.
public void onThreadRemoved (Thread thread) {
}
public void removeThread (Thread thread) {
	if (!VM.callerIsBootstrap())
		throw new SecurityException();

	synchronized (threadsLock) {
			for (int i = 0; i < threadCount; ++i) {
				if (threads[i] == thread) {
					--threadCount;
					// Shifts the later entries left by one to keep the array dense, then nulls the
					// freed last slot. For example, with count 3 and a match at index 0, the count
					// becomes 2 and two entries move down.
					System.arraycopy (threads, i+1, threads, i, threadCount-i);
					threads[threadCount] = null;
					break;
				}
			}
	} // synchronized
}
public int activeCount() {

	int activeCount = 0;

	synchronized (threadsLock) {
		// Only live threads are counted, so threads that are registered but not yet started or
		// already finished are left out.
		for (int i = threadCount; --i >= 0;) {
			if (threads[i].isAlive())
				++activeCount;
		}
	}
	return activeCount;
}
public int copyThreads (Thread[] newThreads) {

	int copyCount;
	synchronized (threadsLock) {
		copyCount = newThreads.length;
		// Copies the smaller of the array length and the thread count, and returns that number.
		if (threadCount < copyCount)
			copyCount = threadCount;
		System.arraycopy (threads, 0, newThreads, 0, copyCount);
	}
	return copyCount;
}
void terminate () {

	// check permissions
	if (!VM.callerIsBootstrap())
		throw new SecurityException();

	// terminate each thread, last added first...
	synchronized (threadsLock) {
			ILogger.defaultLogger.debug ("[TG] terminate: numThreads=" + threadCount);
			for (int i = threadCount; --i >= 0;) {
				ILogger.defaultLogger.debug ("[TG] childrenThreads[" + i +"]=" +threads[i] + " terminateImpl begin");
					terminateImpl (threads[i],null);
				ILogger.defaultLogger.debug ("[TG] childrenThreads[" + i + "] terminateImpl end");
			}
			// kill remaining deadlocked threads
			ILogger.defaultLogger.debug ("[TG] terminateDeadlockedThreadsImpl begin");
			terminateDeadlockedThreadsImpl (threads, null);
			ILogger.defaultLogger.debug ("[TG] terminateDeadlockedThreadsImpl end");
	}
}
private native void terminateImpl (Thread thread, Throwable exception);
private native void terminateDeadlockedThreadsImpl (Thread[] childrenThreads, Throwable exception);
public String toString () {
	return getClass().getName() + "[name=" + getName() + "]";
}
}
