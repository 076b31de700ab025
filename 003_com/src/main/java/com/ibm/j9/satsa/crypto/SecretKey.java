/*
 * Marks a Key as a secret (symmetric) key; it adds no members.
 */
package com.ibm.j9.satsa.crypto;

import java.security.Key;

public interface SecretKey extends Key
{
}
