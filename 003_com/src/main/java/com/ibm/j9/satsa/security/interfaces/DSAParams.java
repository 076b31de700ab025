package com.ibm.j9.satsa.security.interfaces;

import com.ibm.oti.util.math.BigInteger;

/**
 * Creates an optional interface for retrieving the values for a
 * DSA related private key from within a PrivateKey key definition.
 */

public interface DSAParams {

    /**
     * Returns the DSA base parameter (P)
     */
    public BigInteger getP ();

    /**
     * Returns the DSA base parameter (Q)
     */
    public BigInteger getQ ();

    /**
     * Returns the DSA base parameter (G)
     */
    public BigInteger getG ();

}
