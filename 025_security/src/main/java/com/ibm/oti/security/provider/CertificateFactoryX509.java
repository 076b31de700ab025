package com.ibm.oti.security.provider;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.cert.CRL;
import java.security.cert.CRLException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactorySpi;
import java.util.Collection;
import java.util.Vector;

/**
 * The OTI provider's X.509 certificate factory: it reads DER encoded certificates into
 * <code>X509Certificate</code>s. It reads no certificate revocation lists.
 */
public class CertificateFactoryX509 extends CertificateFactorySpi {

	public Certificate engineGenerateCertificate(InputStream in) throws CertificateException {
		return X509Certificate.certificateFromASN1Object(in);
	}

	/**
	 * Reads certificates one after the other up to the end of the stream.
	 */
	public Collection engineGenerateCertificates(InputStream in) throws CertificateException {
		Vector certificates = new Vector();
		InputStream input = in.markSupported() ? in : new BufferedInputStream(in);
		try {
			while (true) {
				input.mark(1);
				if (input.read() < 0) {
					break;
				}
				input.reset();
				certificates.addElement(X509Certificate.certificateFromASN1Object(input));
			}
		} catch (IOException e) {
			throw new CertificateException(e.getMessage());
		}
		return certificates;
	}

	public CRL engineGenerateCRL(InputStream in) throws CRLException {
		throw new CRLException("X.509 certificate revocation lists are not supported");
	}

	public Collection engineGenerateCRLs(InputStream in) throws CRLException {
		throw new CRLException("X.509 certificate revocation lists are not supported");
	}
}
