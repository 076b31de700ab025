package com.ibm.ive.midp.ams.server;

import com.ibm.oti.security.provider.CertificateVerifier;
import com.ibm.oti.security.provider.PKCS1;
import com.ibm.oti.security.provider.RSAPublicKey;
import com.ibm.oti.security.provider.X509Certificate;
import com.ibm.oti.util.BASE64Decoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.Hashtable;

import javax.microedition.pki.CertificateException;

/**
 * Verifies a signed suite: the first certificate chain of its descriptor
 * (MIDlet-Certificate-1-n) must verify, and MIDlet-Jar-RSA-SHA1 must be the SHA1withRSA
 * signature of the jar's bytes under the chain's end-entity key.
 */
public class AmsMidletSecurityOfficer {

	/**
	 * Returns the signer's certificate; a SecurityException when the suite is not signed or its
	 * signature does not verify.
	 */
	public static X509Certificate verify(Hashtable appProperties, InputStream jar)
			throws CertificateException, IOException {
		String signature = (String) appProperties.get("MIDlet-Jar-RSA-SHA1");
		int count = 0;
		while (appProperties.get("MIDlet-Certificate-1-" + (count + 1)) != null) {
			count++;
		}
		if (signature == null || count == 0) {
			throw new SecurityException("suite not signed");
		}
		X509Certificate[] chain = new X509Certificate[count];
		for (int i = 0; i < count; i++) {
			String certificate = (String) appProperties.get("MIDlet-Certificate-1-" + (i + 1));
			chain[i] = X509Certificate.certificateFromASN1Object(BASE64Decoder.decode(certificate.trim().getBytes()));
		}
		CertificateVerifier.verifyCertificateChain(chain, new Date(), 1);

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int read;
		while ((read = jar.read(buffer)) != -1) {
			bytes.write(buffer, 0, read);
		}
		byte[] jarBytes = bytes.toByteArray();
		if (!new PKCS1("SHA1").MPNG_verifySSA_PKCS1_v15Impl(new RSAPublicKey(chain[0].getPublicKey()), jarBytes,
				BASE64Decoder.decode(signature.trim().getBytes()))) {
			throw new SecurityException("jar signature does not verify");
		}
		return chain[0];
	}
}
