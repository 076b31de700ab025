package com.ibm.oti.util.semaphore;

import java.util.Hashtable;

/**
 * A counting semaphore known by name: every instance initialized with the same name shares
 * one count, the value given by the first of them.
 */
public class Semaphore {

	private static Hashtable counts = new Hashtable();

	private int[] count;

	/**
	 * Joins the semaphore of the name, creating it with <code>value</code> permits when there
	 * is none yet.
	 */
	protected void initializeSemaphore(String name, int value) {
		if (name == null || value < 0) {
			throw new IllegalArgumentException();
		}
		synchronized (counts) {
			count = (int[]) counts.get(name);
			if (count == null) {
				count = new int[] {value};
				counts.put(name, count);
			}
		}
	}

	/**
	 * Takes a permit, waiting until one is free; false when interrupted.
	 */
	public boolean waitSemaphore() {
		synchronized (count) {
			while (count[0] == 0) {
				try {
					count.wait();
				} catch (InterruptedException e) {
					return false;
				}
			}
			count[0]--;
			return true;
		}
	}

	public void postSemaphore() {
		synchronized (count) {
			count[0]++;
			count.notify();
		}
	}
}
