/*
 * Collects the negotiated protocol, cipher suite and server certificate of one HTTPS connection
 * and serves them through the SecurityInfo getters. loadSecurityInfo drives the native exchange in
 * a fixed order: it sends a request, waits on the connection for a message, then reads the reply
 * from the connection's requestMsg buffer using replyLengths[0]. The numeric codes returned are
 * turned into names by buildCipherSuite and its three lookup helpers. A static lock serializes
 * that exchange across all instances, and the initialized flag makes a successful load happen
 * once. The getters return null until then.
 */
package com.ibm.oti.connection.https;

import java.io.IOException;

import javax.microedition.io.SecurityInfo;
import javax.microedition.pki.Certificate;
import javax.microedition.pki.CertificateException;

class HttpsSecurityInfo implements SecurityInfo {

	/**
	 * Shared by every instance, so a single security exchange runs at a time across all
	 * connections.
	 */
	private static final Object LOCK = new Object();
	
	private Connection connection;
	/**
	 * Set only after a fully successful load, so a failed load is attempted again on the next
	 * call.
	 */
	private boolean initialized;

	private HttpsCertificate serverCertificate;
	private String protocolName;
	private String protocolVersion;
	private String cipherSuite;

	private static final int PROTOCOL_TLS = 0x1;
	private static final int PROTOCOL_WTLS = 0x2;
	private static final int PROTOCOL_SSL = 0x3;

	private static final int WTLS_KEX_NULL = 0x00;
	private static final int WTLS_KEX_SHARED_SECRET = 0x01;
	private static final int WTLS_KEX_DH_ANON = 0x02;
	private static final int WTLS_KEX_DH_ANON_512 = 0x03;
	private static final int WTLS_KEX_DH_ANON_768 = 0x04;
	private static final int WTLS_KEX_RSA_ANON = 0x05;
	private static final int WTLS_KEX_RSA_ANON_512 = 0x06;
	private static final int WTLS_KEX_RSA_ANON_768 = 0x07;
	private static final int WTLS_KEX_RSA = 0x08;
	private static final int WTLS_KEX_RSA_512 = 0x09;
	private static final int WTLS_KEX_RSA_768 = 0x0a;
	private static final int WTLS_KEX_ECDH_ANON = 0x0b;
	private static final int WTLS_KEX_ECDH_ANON_113 = 0x0c;
	private static final int WTLS_KEX_ECDH_ANON_131 = 0x0d;
	private static final int WTLS_KEX_ECDH_ECDSA = 0x0e;

	private static final int TLS_KEX_NULL = 0x00;
	private static final int TLS_KEX_RSA = 0x01;
	private static final int TLS_KEX_RSA_EXPORT = 0x02;
	private static final int TLS_KEX_DH_DSS_EXPORT = 0x03;
	private static final int TLS_KEX_DH_DSS = 0x04;
	private static final int TLS_KEX_DH_RSA_EXPORT = 0x05;
	private static final int TLS_KEX_DH_RSA = 0x06;
	private static final int TLS_KEX_DHE_DSS_EXPORT = 0x07;
	private static final int TLS_KEX_DHE_DSS = 0x08;
	private static final int TLS_KEX_DHE_RSA_EXPORT = 0x09;
	private static final int TLS_KEX_DHE_RSA = 0x0a;
	private static final int TLS_KEX_DH_ANON_EXPORT = 0x0b;
	private static final int TLS_KEX_DH_ANON = 0x0c;

	private static final int CIPHER_NULL = 0x00;
	private static final int CIPHER_RC5_CBC_40 = 0x01;
	private static final int CIPHER_RC5_CBC_56 = 0x02;
	private static final int CIPHER_RC5_CBC = 0x03;
	private static final int CIPHER_DES_CBC_40 = 0x04;
	private static final int CIPHER_DES_CBC = 0x05;
	private static final int CIPHER_3DES_CBC_EDE = 0x06;
	private static final int CIPHER_IDEA_CBC_40 = 0x07;
	private static final int CIPHER_IDEA_CBC_56 = 0x08;
	private static final int CIPHER_IDEA_CBC = 0x09;
	private static final int CIPHER_RC5_CBC_64 = 0x0a;
	private static final int CIPHER_IDEA_CBC_64 = 0x0b;
	private static final int CIPHER_RC2_CBC_40 = 0x14;
	private static final int CIPHER_RC4_40 = 0x15;
	private static final int CIPHER_RC4_128 = 0x16;
	private static final int CIPHER_AES_CBC_128 = 0x1e;

	private static final int MAC_NULL = 0x00;
	private static final int MAC_MD5 = 0x01;
	private static final int MAC_SHA = 0x02;
	private static final int MAC_MD2 = 0x03;

	private native void httpsGetSecurityInfoReq(int vmId) throws IOException;

	private native void httpsGetCertificateReq(int vmId) throws IOException;

	/**
	 * Fills replies with the protocol, key exchange, bulk cipher and MAC codes, which
	 * loadSecurityInfo reads from replies[0] to replies[3].
	 */
	private native void httpsGetProtocolAndCipherSuite(
			byte[] cipher,
			int reqId,
			int[] replies) throws IOException;

	/**
	 * Fills replies[0] to replies[3] with the byte lengths of the issuer, serial number, signature
	 * algorithm and subject; these lengths size the arrays passed to httpsGetCertificate.
	 */
	private native void httpsGetCertificateLength(
			byte[] cipher,
			int reqId,
			int[] replies) throws IOException;

	/**
	 * Writes into the caller's arrays, so they must already be sized from
	 * httpsGetCertificateLength; typeVersion[0] and typeVersion[1] receive the type and version
	 * codes.
	 */
	private native void httpsGetCertificate(
			byte[] cipher,
			int reqId,
			byte[] issuer,
			byte[] serial,
			byte[] sigalg,
			byte[] subject,
			int[] typeVersion) throws IOException;

	/**
	 * Returns the end of validity in seconds, which HttpsCertificate later scales to milliseconds.
	 */
	private native long httpsGetNotafter(
			byte[] cipher,
			int reqId) throws IOException;

	private native long httpsGetNotbefore(
			byte[] cipher,
			int reqId) throws IOException;
	
	/**
	 * Keeps the connection to reach its VM id, wait for its messages and read its reply buffer;
	 * nothing is queried until loadSecurityInfo runs.
	 */
	public HttpsSecurityInfo(Connection connection) {
		this.connection = connection;
		initialized = false;
		serverCertificate = null;
		protocolName = null;
		protocolVersion = null;
	}

	/**
	 * @param protocol
	 * @param keyExchange
	 * @param bulkCipher
	 * @param mac
	 */
	private String buildCipherSuite(int protocol, int keyExchange, int bulkCipher, int mac) {

		// Joins the prefix, key exchange, "_WITH_", bulk cipher, "_" and MAC. For example,
		// protocol 1, key exchange 1, cipher 0x16 and MAC 2 give "TLS_RSA_WITH_RC4_128_SHA".
		String kex, cipher, ret;

		// Only WTLS (2) gets its own prefix; SSL (3) and unknown protocols fall back to "TLS_".
		if (protocol == PROTOCOL_TLS)
			ret = new String("TLS_");
		else if (protocol == PROTOCOL_WTLS)
			ret = new String("WTLS_");
		else
			ret = new String("TLS_");

		kex = keyExchangeName(protocol, keyExchange);
		ret = (new StringBuffer()).append(ret).append(kex).append("_WITH_").toString();

		cipher = bulkCipherName(bulkCipher);
		ret = (new StringBuffer()).append(ret).append(cipher).append("_").toString();

		cipher = macName(mac);
		ret = (new StringBuffer()).append(ret).append(cipher).toString();

		return ret;
	}

	/**
	 * @param protocol
	 * @param keyExchange
	 * @return String expression of key exchange name
	 */
	private String keyExchangeName(int protocol, int keyExchange) {
		// The WTLS table applies only to protocol 2, and all other protocols use the TLS table.
		// The same code can therefore name different methods: 1 is SHARED_SECRET under WTLS but
		// RSA under TLS.
		if (protocol == PROTOCOL_WTLS) {
			switch (keyExchange) {
				case WTLS_KEX_NULL :
					return new String("NULL");
				case WTLS_KEX_SHARED_SECRET :
					return new String("SHARED_SECRET");
				case WTLS_KEX_DH_ANON :
					return new String("DH_ANON");
				case WTLS_KEX_DH_ANON_512 :
					return new String("DH_ANON_512");
				case WTLS_KEX_DH_ANON_768 :
					return new String("DH_ANON_768");
				case WTLS_KEX_RSA_ANON :
					return new String("RSA_ANON");
				case WTLS_KEX_RSA_ANON_512 :
					return new String("RSA_ANON_512");
				case WTLS_KEX_RSA_ANON_768 :
					return new String("RSA_ANON_768");
				case WTLS_KEX_RSA :
					return new String("RSA");
				case WTLS_KEX_RSA_512 :
					return new String("RSA_512");
				case WTLS_KEX_RSA_768 :
					return new String("RSA_768");
				case WTLS_KEX_ECDH_ANON :
					return new String("ECDH_ANON");
				case WTLS_KEX_ECDH_ANON_113 :
					return new String("ECDH_ANON_113");
				case WTLS_KEX_ECDH_ANON_131 :
					return new String("ECDH_ANON_131");
				case WTLS_KEX_ECDH_ECDSA :
					return new String("ECDH_ECDSA");
				// An unknown code still yields a complete suite string, for example
				// "WTLS_UNKNOWN_WITH_...".
				default :
					return new String("UNKNOWN");
			}
		} else {
			switch (keyExchange) {
				case TLS_KEX_NULL :
					return new String("NULL");
				case TLS_KEX_RSA :
					return new String("RSA");
				case TLS_KEX_RSA_EXPORT :
					return new String("RSA_EXPORT");
				case TLS_KEX_DH_DSS_EXPORT :
					return new String("DH_DSS_EXPORT");
				case TLS_KEX_DH_DSS :
					return new String("DH_DSS");
				case TLS_KEX_DH_RSA_EXPORT :
					return new String("DH_RSA_EXPORT");
				case TLS_KEX_DH_RSA :
					return new String("DH_RSA");
				case TLS_KEX_DHE_DSS_EXPORT :
					return new String("DHE_DSS_EXPORT");
				case TLS_KEX_DHE_DSS :
					return new String("DHE_DSS");
				case TLS_KEX_DHE_RSA_EXPORT :
					return new String("DHE_RSA_EXPORT");
				case TLS_KEX_DHE_RSA :
					return new String("DHE_RSA");
				case TLS_KEX_DH_ANON_EXPORT :
					return new String("DH_ANON_EXPORT");
				case TLS_KEX_DH_ANON :
					return new String("DH_ANON");
				default :
					return new String("UNKNOWN");
			}

		}
	}

	/**
	 * @param cipher
	 * @return String expression of bulk cipher name
	 */
	private String bulkCipherName(int cipher) {
		// Codes 0x0c to 0x13 and 0x17 to 0x1d have no name here and give "UNKNOWN".
		switch (cipher) {
			case CIPHER_NULL :
				return new String("NULL");
			case CIPHER_RC5_CBC_40 :
				return new String("RC5_CBC_40");
			case CIPHER_RC5_CBC_56 :
				return new String("RC5_CBC_56");
			case CIPHER_RC5_CBC :
				return new String("RC5_CBC");
			case CIPHER_DES_CBC_40 :
				return new String("DES_CBC_40");
			case CIPHER_DES_CBC :
				return new String("DES_CBC");
			case CIPHER_3DES_CBC_EDE :
				return new String("3DES_CBC_EDE");
			case CIPHER_IDEA_CBC_40 :
				return new String("IDEA_CBC_40");
			case CIPHER_IDEA_CBC_56 :
				return new String("IDEA_CBC_56");
			case CIPHER_IDEA_CBC :
				return new String("IDEA_CBC");
			case CIPHER_RC5_CBC_64 :
				return new String("RC5_CBC_64");
			case CIPHER_IDEA_CBC_64 :
				return new String("IDEA_CBC_64");
			case CIPHER_RC2_CBC_40 :
				return new String("RC2_CBC_40");
			case CIPHER_RC4_40 :
				return new String("RC4_40");
			case CIPHER_RC4_128 :
				return new String("RC4_128");
			case CIPHER_AES_CBC_128 :
				return new String("AES_CBC_128");
			default :
				return new String("UNKNOWN");
		}
	}

	/**
	 * @param mac
	 * @return String expression of MAC name
	 */
	private String macName(int mac) {
		// Any code other than 0 to 3 gives "UNKNOWN".
		switch (mac) {
			case MAC_NULL :
				return new String("NULL");
			case MAC_MD5 :
				return new String("MD5");
			case MAC_SHA :
				return new String("SHA");
			case MAC_MD2 :
				return new String("MD2");
			default :
				return new String("UNKNOWN");
		}
	}

	/**
	 * Queries protocol, cipher suite and server certificate once per connection.
	 * @throws IOException
	 */
	public void loadSecurityInfo() throws IOException {

		int[] cs = null;
		byte[] issuer = (byte[]) null;
		byte[] serial = (byte[]) null;
		byte[] sigalg = (byte[]) null;
        byte[] subject = (byte[]) null;
        long[] vlt = (long[]) null;
        int[] typeVersion = (int[]) null;

		// After a successful load, later calls keep the stored values and send no new native
		// requests.
		if (initialized)
			return;

		// Only the first four entries of cs and certLengths and the first two of vlt and
		// typeVersion are read afterwards.
		cs = new int[5];
		int[] certLengths = new int[5];
		vlt = new long [3];
		typeVersion = new int[3];	
		// The whole request, wait and read sequence runs under LOCK, so no other instance starts
		// its own exchange between a request and the reading of its reply.
		synchronized (LOCK) {
			try {	
				// protocol and cipher suite
				httpsGetSecurityInfoReq(connection.getVmId());
				// Each read uses requestMsg and replyLengths[0] as left after the preceding wait,
				// so it follows its own wait and comes before the next request.
				connection.waitForMessage(6);
				httpsGetProtocolAndCipherSuite(connection.requestMsg, connection.replyLengths[0], cs);

				// certificate
				httpsGetCertificateReq(connection.getVmId());
				connection.waitForMessage(7);
				httpsGetCertificateLength(connection.requestMsg, connection.replyLengths[0], certLengths);

				// A negative length throws NegativeArraySizeException, which the catch below turns
				// into a CertificateException.
				issuer = new byte[certLengths[0]];
				serial = new byte[certLengths[1]];
				sigalg = new byte[certLengths[2]];
				subject = new byte[certLengths[3]];
			
				httpsGetCertificate(connection.requestMsg, connection.replyLengths[0], issuer, serial, sigalg, subject, typeVersion);	
				// vlt[0] holds the end and vlt[1] the start, which is the order HttpsCertificate
				// expects.
				vlt[0] = httpsGetNotafter (connection.requestMsg, connection.replyLengths[0]);
				vlt[1] =  httpsGetNotbefore (connection.requestMsg, connection.replyLengths[0]);
				
			} 
			catch (Exception e) {
				cs[0] = -1;
				cs[1] = -1;
				cs[2] = -1;
				cs[3] = -1;
				vlt[0] = 0;
				vlt[1] = 0;
				typeVersion[0] = 0;
				typeVersion[1] = 0;
				throw new CertificateException(null, (byte) 14);
			}
		}	
	
		int protocol = cs[0];
		int kex = cs[1];
		int cipher = cs[2];
		int mac = cs[3];


		// Protocol code 1 maps to TLS 3.1, 2 to WTLS 1 and 3 to SSL 3.0; any other code gives
		// "NotSupported" with version "0".
		if (protocol == PROTOCOL_TLS) {
			protocolName = new String("TLS");
			protocolVersion = new String("3.1");
		} else if (protocol == PROTOCOL_WTLS) {
			protocolName = new String("WTLS");
			protocolVersion = new String("1");
		} else if (protocol == PROTOCOL_SSL) {
			protocolName = new String("SSL");
			protocolVersion = new String("3.0");
		} else {
			protocolName = new String("NotSupported");
			protocolVersion = new String("0");
		}

		// The suite string is built from the raw protocol code, so SSL also gets the "TLS_"
		// prefix.
		cipherSuite = buildCipherSuite(protocol, kex, cipher, mac);
		serverCertificate = new HttpsCertificate(issuer, serial, sigalg, subject, vlt, typeVersion);
		// Set last, so the instance counts as loaded only once every field has been filled.
		initialized = true;
			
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

	/**
	 * Null until a load succeeds; Connection.getSecurityInfo treats null as a certificate error.
	 */
	public Certificate getServerCertificate() {
		return serverCertificate;
	}

}
