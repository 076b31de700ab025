/*
 * Extends security element queries with a long last-change value and a date-keyed lookup of
 * supported crypto services.
 */
package com.ibm.j9.satsa.interfaces;

import com.ibm.j9.satsa.types.CryptoServices;

public interface CryptoSecurityElementInterface extends SecurityElementInterface
{
	long lastChange();
	CryptoServices getSupportedCryptoServices(long aSupportedListDate);
}
