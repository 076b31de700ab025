/*
 * Declares a static method that takes a public key, subject principal, signature algorithm name
 * and private key and returns bytes; its body throws Error.
 */
package com.ibm.oti.security.keytool;

import java.security.Principal;
import java.security.PrivateKey;
import java.security.PublicKey;

// STUB

public class PKCS10 {
	
	public PKCS10() {
	}

	public static byte[] certificateRequest(PublicKey rsaPublicKey, Principal subject, String sigAlg, PrivateKey rsaPrivateKey) {
		throw new Error("Not implemented");
	}
}
