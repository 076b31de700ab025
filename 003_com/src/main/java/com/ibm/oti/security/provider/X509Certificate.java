package com.ibm.oti.security.provider;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import javax.microedition.pki.Certificate;
import javax.microedition.pki.CertificateException;

/**
 * An X.509 certificate as the device's applications see it: a javax.microedition.pki
 * Certificate over the decoded fields of an X509CertImpl.
 */
public class X509Certificate implements Certificate {

	private static final String[] SIG_ALG_OIDS = {"1.2.840.113549.1.1.2",
		"1.2.840.113549.1.1.4", "1.2.840.113549.1.1.5", "1.2.840.10040.4.3"};

	private static final String[] SIG_ALG_NAMES = {"MD2withRSA", "MD5withRSA", "SHA1withRSA",
		"SHA1withDSA"};

	X509CertImpl impl;

	public X509Certificate(X509CertImpl impl) {
		this.impl = impl;
	}

	/**
	 * Reads one DER encoded certificate.
	 */
	public static X509Certificate certificateFromASN1Object(InputStream in)
			throws CertificateException {
		return new X509Certificate(SATSAX509CertImpl.certificateFromASN1Object(in));
	}

	public static X509Certificate certificateFromASN1Object(byte[] encoded)
			throws CertificateException {
		return certificateFromASN1Object(new ByteArrayInputStream(encoded));
	}

	public String getType() {
		return "X.509";
	}

	public String getVersion() {
		return Integer.toString(impl.version);
	}

	public String getSubject() {
		return impl.subjectPrincipal.getName();
	}

	public String getIssuer() {
		return impl.issuerPrincipal.getName();
	}

	public String getSerialNumber() {
		return impl.toPrintableString(impl.serialNumber);
	}

	public long getNotBefore() {
		return impl.notBefore.getTime();
	}

	public long getNotAfter() {
		return impl.notAfter.getTime();
	}

	/**
	 * "SHA1withRSA" and the like, or the signature algorithm's object identifier when it has
	 * no such name here.
	 */
	public String getSigAlgName() {
		for (int i = 0; i < SIG_ALG_OIDS.length; i++) {
			if (SIG_ALG_OIDS[i].equals(impl.sigAlgOID)) {
				return SIG_ALG_NAMES[i];
			}
		}
		return impl.sigAlgOID;
	}

	/**
	 * The DER encoded SubjectPublicKeyInfo.
	 */
	public byte[] getPublicKey() {
		return copy(impl.publicKeyInfo);
	}

	public byte[] getSignature() {
		return copy(impl.signature);
	}

	/**
	 * The DER encoded TBSCertificate, the bytes the signature is made over.
	 */
	public byte[] getTBSCertificate() throws CertificateException {
		if (impl.tbsCertificate == null) {
			throw new CertificateException(this, CertificateException.VERIFICATION_FAILED);
		}
		return copy(impl.tbsCertificate);
	}

	public byte[] getEncoded() {
		return copy(impl.encoded);
	}

	private static byte[] copy(byte[] bytes) {
		byte[] result = new byte[bytes.length];
		System.arraycopy(bytes, 0, result, 0, bytes.length);
		return result;
	}

	/**
	 * Certificates are equal when their encodings are.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof X509Certificate)) {
			return false;
		}
		byte[] mine = impl.encoded;
		byte[] theirs = ((X509Certificate) other).impl.encoded;
		if (mine == null || theirs == null || mine.length != theirs.length) {
			return mine == theirs;
		}
		for (int i = 0; i < mine.length; i++) {
			if (mine[i] != theirs[i]) {
				return false;
			}
		}
		return true;
	}

	public int hashCode() {
		int hash = 0;
		for (int i = 0; impl.encoded != null && i < impl.encoded.length; i++) {
			hash = hash * 31 + impl.encoded[i];
		}
		return hash;
	}

	public String toString() {
		return "X.509 certificate of " + getSubject() + " issued by " + getIssuer();
	}
}
