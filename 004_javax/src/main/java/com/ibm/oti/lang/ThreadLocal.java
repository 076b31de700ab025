package com.ibm.oti.lang;

/**
 * ThreadLocal allows for objects that are local to a thread.
 * These objects allow a thread to be associated with some state.
 */
public class ThreadLocal {
	static {
		initJNICacheImpl();
	}
	private static native void initJNICacheImpl();
	/**
	 * Returns the value of this ThreadLocal in the current thread.
	 */
	public Object get() {
		// The value is per thread, keyed natively by this instance and the current thread.
		return getThreadLocalImpl(Thread.currentThread(), this);
	}
	private native Object getThreadLocalImpl(Thread thread, ThreadLocal threadLocal);
	/**
	 * Returns the initial value of this ThreadLocal.
	 */
	protected Object initialValue() {
		// Subclasses may override this, but get in this class reads the native slot and never
		// calls it.
		return null; // there is no object by default
	}
	/**
	 * Sets the value of the ThreadLocal in the current thread
	 * to the given value
	 */
	public void set(Object object) {
		setThreadLocalImpl(Thread.currentThread(), this, object);
	}
	private native void setThreadLocalImpl(Thread thread, ThreadLocal threadLocal, Object object);
}
