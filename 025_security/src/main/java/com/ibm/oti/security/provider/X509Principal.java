package com.ibm.oti.security.provider;

import com.ibm.oti.util.ASN1Decoder.Node;

import java.security.Principal;

/**
 * The distinguished name of a certificate's subject or issuer, as the desktop tools use it.
 */
public class X509Principal extends SATSAX500Principal implements Principal {

	public X509Principal() {
		super("");
	}

	public X509Principal(Node name) {
		super(name);
	}

	/**
	 * Replaces the name by the one given in text, as in "CN=Duke, O=Sun, C=US".
	 */
	public void initFrom(String name) {
		attributeTypes.removeAllElements();
		attributeValues.removeAllElements();
		parse(name);
	}
}
