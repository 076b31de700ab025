/*
 * Holds the three DSA domain values given to the constructor, and the DSAParams getters hand each
 * one back as it was stored.
 */
package com.ibm.j9.satsa.security.spec;

import com.ibm.j9.satsa.security.interfaces.DSAParams;
import com.ibm.oti.util.math.BigInteger;

/**
 * The DSA parameters P, Q and G.
 */
public class DSAParameterSpec implements DSAParams {

	private BigInteger p, q, g;

	public DSAParameterSpec(BigInteger p, BigInteger q, BigInteger g) {
		this.p = p;
		this.q = q;
		this.g = g;
	}

	public BigInteger getP() {
		return p;
	}

	public BigInteger getQ() {
		return q;
	}

	public BigInteger getG() {
		return g;
	}
}
