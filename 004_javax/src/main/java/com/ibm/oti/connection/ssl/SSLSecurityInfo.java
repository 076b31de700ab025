package com.ibm.oti.connection.ssl;

import java.io.IOException;

import javax.microedition.io.SecurityInfo;
import javax.microedition.pki.Certificate;

/**
 * Security details of an ssl connection, read again by each update.
 */
class SSLSecurityInfo implements SecurityInfo {
	private String protocolName;
	private String protocolVersion;
	private String cipherSuite;
	private SSLCertificate serverCertificate;

	/**
	 * Reads the details of the session on the socket descriptor.
	 */
	void update(int descriptor) throws IOException {
		protocolName = getProtocolNameImpl(descriptor);
		protocolVersion = getProtocolVersionImpl(descriptor);
		cipherSuite = getCipherSuiteImpl(descriptor);
		// issuer, serial number and subject; signature algorithm and version; notAfter and
		// notBefore in seconds
		byte[][] names = new byte[3][];
		int[] algorithmAndVersion = new int[2];
		long[] dates = new long[2];
		getServerCertificateImpl(descriptor, names, algorithmAndVersion, dates);
		serverCertificate = new SSLCertificate(names[0], names[1], names[2], algorithmAndVersion[0], dates, algorithmAndVersion[1]);
	}

	public String getProtocolName() {
		return protocolName;
	}

	public String getProtocolVersion() {
		return protocolVersion;
	}

	public String getCipherSuite() {
		return cipherSuite;
	}

	public Certificate getServerCertificate() {
		return serverCertificate;
	}

	private static native String getProtocolNameImpl(int descriptor) throws IOException;

	private static native String getProtocolVersionImpl(int descriptor) throws IOException;

	private static native String getCipherSuiteImpl(int descriptor) throws IOException;

	private static native void getServerCertificateImpl(int descriptor, byte[][] names, int[] algorithmAndVersion, long[] dates) throws IOException;
}
