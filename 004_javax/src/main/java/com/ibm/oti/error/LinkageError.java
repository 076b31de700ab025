package com.ibm.oti.error;

/**
 * Thrown by the VM when a class cannot be linked.
 */
public class LinkageError extends Error {
	public LinkageError() {
		super();
	}

	public LinkageError(String detailMessage) {
		super(detailMessage);
	}
}
