package com.ibm.oti.security.provider;

import java.util.Date;

import javax.microedition.pki.CertificateException;

/**
 * Checks a certificate chain, end entity first: each certificate is valid at the date, names the
 * next one's subject as its issuer and carries an RSA signature (SHA1 or MD5) that the next one's
 * key verifies; the last one signs itself.
 */
public class CertificateVerifier {

	public static void verifyCertificateChain(X509Certificate[] chain, Date date, int usage)
			throws CertificateException {
		long time = date.getTime();
		for (int i = 0; i < chain.length; i++) {
			X509Certificate certificate = chain[i];
			X509Certificate signer = i + 1 < chain.length ? chain[i + 1] : certificate;
			if (time > certificate.getNotAfter()) {
				throw new CertificateException(certificate, CertificateException.EXPIRED);
			}
			if (time < certificate.getNotBefore()) {
				throw new CertificateException(certificate, CertificateException.NOT_YET_VALID);
			}
			if (!certificate.getIssuer().equals(signer.getSubject())) {
				throw new CertificateException(certificate, CertificateException.BROKEN_CHAIN);
			}
			if (!verifySignature(certificate, signer)) {
				throw new CertificateException(certificate, CertificateException.VERIFICATION_FAILED);
			}
		}
	}

	static boolean verifySignature(X509Certificate certificate, X509Certificate signer)
			throws CertificateException {
		String algorithm = certificate.getSigAlgName();
		if (!algorithm.equals("SHA1withRSA") && !algorithm.equals("MD5withRSA")) {
			throw new CertificateException(certificate, CertificateException.UNSUPPORTED_SIGALG);
		}
		RSAPublicKey key;
		try {
			key = new RSAPublicKey(signer.getPublicKey());
		} catch (RuntimeException e) {
			throw new CertificateException(signer, CertificateException.UNSUPPORTED_PUBLIC_KEY_TYPE);
		}
		return new PKCS1(algorithm.startsWith("SHA1") ? "SHA1" : "MD5").MPNG_verifySSA_PKCS1_v15Impl(key,
			certificate.getTBSCertificate(), certificate.getSignature());
	}
}
