package com.ibm.j9.satsa.security;

import java.security.Key;

/**
 * A private key; it groups the private key types.
 */
public interface PrivateKey extends Key {
}
