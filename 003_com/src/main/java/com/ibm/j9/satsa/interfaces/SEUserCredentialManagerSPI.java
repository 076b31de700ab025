/*
 * Declares the credential operations one security element provides, each identified by that
 * element's ID. These cover PIN handling for the key store and for individual keys, and queries on
 * supported algorithms, key sizes and key generation. They also cover creating certificate signing
 * requests, accepting, adding and removing credentials, and looking up certificates, key info and
 * private keys by alias or name. Several calls report failure through the pki or securityservice
 * exceptions in their signatures.
 */
package com.ibm.j9.satsa.interfaces;

import com.ibm.j9.satsa.types.CertInfo;
import com.ibm.j9.satsa.types.KeyInfo;
import com.ibm.oti.security.provider.X509Certificate;

public interface SEUserCredentialManagerSPI 
{
	// constants to be returned by setKeyStorePin()
	public static final int ABORT_PIN_ENTRY = -1;
	public static final int PIN_OK = 0;
	public static final int PIN_FIRST_ATTEMPT = 1;
	
	String getElementId();
	boolean needPinForPrivateKey(String aName);
	boolean needsPinForKeyStoreAccess();
	boolean generateCSRNeedsPin(String nameinf, String alg, int keyLength, int keyUsage, boolean forceKeyGen, KeyInfo keyInfo) throws javax.microedition.pki.UserCredentialManagerException, javax.microedition.securityservice.CMSMessageSignatureServiceException;
	/**
	 * aAttempt is supplied by the caller on each call, and the int result is one of the three
	 * constants above.
	 */
	int setKeyStorePin(String aPin, int aAttempt);
	int validateKeyPin(String aName, String aPin, int aAttempt);
	boolean supportsKeyGen(int keyUsage, int keyLength, String alg);
	 boolean supportsAlg(String aAlg);
	boolean supportsKey(int keyUsage, int keyLength, String alg);
	boolean allowCertRequestForAssociatedKeys();
	String acceptCredential(byte[] certPkiPath, String certUri, String certDispName) throws javax.microedition.pki.UserCredentialManagerException, IllegalArgumentException;
	String getAliasForPreferredKey(String alg, int keyUsage, int keyLength, boolean aIncludePrivateKeyForSigning, boolean aIncludePrivateKeyForDecryption);
	String getKeyFriendlyName(String aName);
	boolean addCredential(String certDispName, byte[] certPkiPath, String certUri) throws javax.microedition.pki.UserCredentialManagerException;
	/**
	 * Takes the same key parameters as generateCSRNeedsPin, plus a key alias and the PIN, and
	 * returns the request as bytes.
	 */
	byte[] generateCSR(String nameinf, String alg, int keyLength, int keyUsage, String keyAlias, boolean forceKeyGen, KeyInfo keyInfo, String pin) throws javax.microedition.pki.UserCredentialManagerException, javax.microedition.securityservice.CMSMessageSignatureServiceException;
	boolean removeCredential(String aName, byte[] aCredential) throws javax.microedition.pki.UserCredentialManagerException;
	String[] hasCertificateFor(String[] aDomain, int aType);
	String[] getAllCertificates(int aType);
	CertInfo getCredentialInfo(String aName);
	KeyInfo getKeyInfoForCredential(String aName);
	X509Certificate[] getCertificatesForCredential(String aAlias);
	/**
	 * The PIN is passed on every call, and failure is reported through
	 * UserCredentialManagerException.
	 */
	com.ibm.j9.satsa.security.PrivateKey getPrivateKey(String aAlias, String pin) throws javax.microedition.pki.UserCredentialManagerException;
}
