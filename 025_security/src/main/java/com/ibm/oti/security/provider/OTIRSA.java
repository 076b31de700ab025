package com.ibm.oti.security.provider;

import java.security.Provider;

/**
 * The "OTI" provider of the desktop tools: X.509 certificates read into
 * <code>X509Certificate</code>s (CertificateFactory "X509", also named "X.509") and JKS key
 * stores (KeyStore "JKS").
 */
public class OTIRSA extends Provider {

	public OTIRSA() {
		super("OTI", 1.0, "OTI provider: X.509 certificates, JKS key stores");
		put("CertificateFactory.X509", CertificateFactoryX509.class.getName());
		put("Alg.Alias.CertificateFactory.X.509", "X509");
		put("KeyStore.JKS", KeyStoreJKS.class.getName());
	}
}
