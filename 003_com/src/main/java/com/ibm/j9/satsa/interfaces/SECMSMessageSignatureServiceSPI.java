/*
 * Declares a per-element signing service that reports its element ID and produces signature bytes
 * from a buffer, a certificate chain, an int signature mode and a private key.
 */
package com.ibm.j9.satsa.interfaces;

import com.ibm.oti.security.provider.X509Certificate;

public interface SECMSMessageSignatureServiceSPI 
{
	String getElementId();
	byte[] generateSignature(byte[] aBuffer, X509Certificate[] aCertificateChain, int aSignatureMode, com.ibm.j9.satsa.security.PrivateKey aPrivateKey) throws  javax.microedition.securityservice.CMSMessageSignatureServiceException, javax.microedition.pki.UserCredentialManagerException;
}
