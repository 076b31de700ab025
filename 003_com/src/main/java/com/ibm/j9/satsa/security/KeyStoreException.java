package com.ibm.j9.satsa.security;

import java.security.GeneralSecurityException;

/**
 * Thrown by the key store when an entry cannot be added, found or matched.
 */
public class KeyStoreException extends GeneralSecurityException {

	public KeyStoreException() {
		super();
	}

	public KeyStoreException(String detailMessage) {
		super(detailMessage);
	}
}
