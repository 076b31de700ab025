/*
 * Supplies random bytes and seeds for a SecureRandom, which forwards nextBytes here.
 */
package com.ibm.j9.satsa.security;

/**
 * The engine of a SecureRandom.
 */
public abstract class SecureRandomSpi {

	protected abstract void engineSetSeed(byte[] seed);

	protected abstract void engineNextBytes(byte[] bytes);

	protected abstract byte[] engineGenerateSeed(int numBytes);
}
