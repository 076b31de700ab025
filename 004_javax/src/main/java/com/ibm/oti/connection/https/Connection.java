/*
 * Provides HTTPS on top of the HTTP connection class by setting the protocol to "https" and the
 * default port to 443, tagging the connection with the current midlet's VM id and attaching an
 * HttpsSecurityInfo. Request headers beginning with "Proxy-" go to a separate property set, and
 * all other headers go to the parent. A channel is opened by polling the native layer, and the
 * connection is then registered in connectionTable under its request id; closeStreams removes it
 * again. Security details are loaded right after the parent reads the response, so getSecurityInfo
 * works only once a response exists.
 */
package com.ibm.oti.connection.https;

import com.ibm.ive.midp.MidletEntity;
import com.ibm.oti.connection.Properties;
import com.ibm.oti.lang.Entity;
import com.ibm.oti.vm.VM;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.HttpsConnection;
import javax.microedition.io.SecurityInfo;
import javax.microedition.pki.CertificateException;

public class Connection extends com.ibm.oti.connection.http.Connection implements HttpsConnection {

	static final private String CN_PREFIX = "CN="; //$NON-NLS-1$
	static final private int CN_PREFIX_LENGTH = CN_PREFIX.length();

	private HttpsSecurityInfo securityInfo;
	private Properties proxyProperties = new Properties();

	public Connection() {
		// Only bootstrap callers may construct the connection; any other caller gets a
		// SecurityException before any field is set.
		if (!VM.callerIsBootstrap())
			throw new SecurityException();

		protocol = "https"; //$NON-NLS-1$
		defaultPort = 443;
		// Assumes the current entity is a MidletEntity; if it is not, the cast throws
		// ClassCastException.
		vmId = ((MidletEntity) Entity.getCurrentEntity()).getID();
		securityInfo = new HttpsSecurityInfo(this);
	}
	
	public int getVmId() {
		return vmId;
	}

	/**
	 * Proxy headers are kept apart from the other request properties.
	 * @see com.ibm.oti.connection.http.Connection#getRequestProperty(java.lang.String)
	 */
	public String getRequestProperty(String key) {
		// A null key throws NullPointerException here, before either property set is consulted.
		if (key.startsWith("Proxy-")) {
			return proxyProperties.getProperty(key);
		} else {
			return super.getRequestProperty(key);
		}
	}

	/**
	 * Proxy headers are kept apart from the other request properties.
	 */
	protected void storeProperty(String key, String value) {
		if (key.startsWith("Proxy-")) {
			proxyProperties.setProperty(key, value);
			return;
		}
		super.storeProperty(key, value);
	}

	/**
	 * Waits for a bearer channel and registers this connection under its request id.
	 */
	protected int openChannel() throws java.io.IOException {
		int returnCode = 0;
		checkPermission();
		
		System.out.println("wait1 for bearer, 1");
		requestId = httpGetCurrentReqId(1);
		System.out.println("wait1 for bearer, 2");
		// Retries every 100 ms for as long as httpSetChannel returns -4; an interruption during
		// the sleep is swallowed and the loop continues.
		while ((returnCode = httpSetChannel(vmId, requestId)) == -4) {
			System.out.println("wait1 for bearer, -4");
			try {
				Thread.sleep(100);
			} catch (Exception e) {}
		}
		System.out.println("wait1 for bearer, 3");
		
		// When the result is -2, a further message (1) must arrive before the method goes on.
		if (returnCode == -2) {
			System.out.println("wait1 for SET_CHANNEL_RSP, -2");
			waitForMessage(1);
		}
		
		// The table key is the same requestId that closeStreams later removes.
		connectionTable.put(new Integer(requestId), this);  
		
		return requestId;
	}

	/**
	 * @see com.ibm.oti.connection.http.Connection#closeStreams(java.io.InputStream, java.io.OutputStream)
	 */
	protected void closeStreams(InputStream istream, OutputStream ostream) throws IOException {
		try {
			// Clearing connected first means a repeated call skips the native close and only
			// closes the streams.
			if (connected) {
				connected = false;
				connectionTable.remove(new Integer(requestId));
				httpCloseConnection(vmId, requestId); 
				waitForMessage(8);
			}
		} finally {
			// The nested finally blocks close the output stream even if the native close fails,
			// and close the input stream even if closing the output stream throws.
			try {
				if (ostream != null) {
					ostream.close();
				}
			} finally {
				if (istream != null) {
					istream.close();
				}
			}
		}
	}

	/**
	 * @see com.ibm.oti.connection.http.Connection#readResponse()
	 */
	protected void readResponse() throws IOException {
		super.readResponse();
		// Runs only after the parent has read the response, so any failure here is thrown out of
		// readResponse.
		securityInfo.loadSecurityInfo();
	}

	public SecurityInfo getSecurityInfo() throws IOException, CertificateException {
		ensureOpen();
		ensureResponse();
		// Rejects a missing certificate, or one whose issuer is "UNKNOWN" (what HttpsCertificate
		// stores when no issuer bytes arrived), with a CertificateException.
		if ((securityInfo.getServerCertificate() == null)
			|| (securityInfo.getServerCertificate().getIssuer().compareTo(new String("UNKNOWN")) == 0))
				throw new CertificateException(securityInfo.getServerCertificate(), (byte) 14);
		return securityInfo;
	}
}
