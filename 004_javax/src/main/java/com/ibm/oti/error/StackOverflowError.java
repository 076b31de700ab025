package com.ibm.oti.error;

/**
 * Thrown by the VM when a thread's stack overflows.
 */
public class StackOverflowError extends Error {
	public StackOverflowError() {
		super();
	}

	public StackOverflowError(String detailMessage) {
		super(detailMessage);
	}
}
