/*
 * Concrete MessageDigest whose engine methods all forward to the provider digest given here.
 */
package java.security;

class SATSAMessageDigest extends MessageDigest{
	
	SATSAMessageDigest(com.ibm.j9.satsa.security.MessageDigestSpi providerDigest) {
		super(providerDigest);
	}
}
