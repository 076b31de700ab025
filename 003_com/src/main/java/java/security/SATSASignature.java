/*
 * Concrete Signature that passes the provider SignatureSpi to the superclass constructor.
 */
package java.security;

class SATSASignature extends Signature {

	SATSASignature(com.ibm.j9.satsa.security.SignatureSpi signatureProvider) {
		super(signatureProvider);
	}
}
