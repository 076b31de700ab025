package com.ibm.oti.lang;

/**
 * A task that answers a value, run by MemoryController and the UI thread.
 */
public interface Returnable {
	public Object run() throws Exception;
}
