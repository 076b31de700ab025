/*
 * Empty marker interface that the PKI prompt interface extends.
 */
package com.ibm.j9.satsa.interfaces;

public interface SATSAUIInterface
{
}
