package com.ibm.j9.satsa.security;

import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

/**
 * Makes keys from their specifications, as java.security.KeyFactory hands its calls on to it.
 */
public interface KeyFactorySpi {

	PublicKey engineGeneratePublic(KeySpec keySpec) throws InvalidKeySpecException;
}
