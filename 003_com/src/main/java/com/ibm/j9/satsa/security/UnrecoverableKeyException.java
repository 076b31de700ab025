package com.ibm.j9.satsa.security;

import java.security.GeneralSecurityException;

/**
 * Thrown when a stored key cannot be read back, as with a wrong password.
 */
public class UnrecoverableKeyException extends GeneralSecurityException {

	public UnrecoverableKeyException() {
		super();
	}

	public UnrecoverableKeyException(String detailMessage) {
		super(detailMessage);
	}
}
