package com.ibm.j9.satsa.interfaces;

import com.ibm.j9.satsa.types.CertInfo;
import com.ibm.j9.satsa.types.KeyInfo;
import com.ibm.oti.security.provider.X509Certificate;

/**
 * Credential store of one security element, covering key and certificate lookup, PIN checks, key
 * generation and certificate signing requests.
 */
public interface SEUserCredentialManagerSPI 
{
	// constants to be returned by setKeyStorePin()
	public static final int ABORT_PIN_ENTRY = -1;
	public static final int PIN_OK = 0;
	public static final int PIN_FIRST_ATTEMPT = 1;
	
	String getElementId();
	/**
	 * These PIN queries let a caller decide whether to prompt before touching a private key or the
	 * key store.
	 */
	boolean needPinForPrivateKey(String aName);
	boolean needsPinForKeyStoreAccess();
	boolean generateCSRNeedsPin(String aRequest, String aDN, int aKeySize, int aType, boolean aExport, KeyInfo keyInfo) throws javax.microedition.pki.UserCredentialManagerException, javax.microedition.securityservice.CMSMessageSignatureServiceException;
	int setKeyStorePin(String aPin, int aAttempt);
	int validateKeyPin(String aName, String aPin, int aAttempt);
	boolean supportsKeyGen(int aSize, int aType, String aAlg);
	 boolean supportsAlg(String aAlg);
	boolean supportsKey(int aSize, int aType, String aAlg);
	boolean allowCertRequestForAssociatedKeys();
	String acceptCredential(byte[] aCredBuf, String aName, String aType) throws javax.microedition.pki.UserCredentialManagerException, IllegalArgumentException;
	String getAliasForPreferredKey(String aJurisdiction, int aType, int aKeySize, boolean aIncludePrivateKeyForSigning, boolean aIncludePrivateKeyForDecryption);
	String getKeyFriendlyName(String aName);
	boolean addCredential(String aName, byte[] aCredBuf, String aType) throws javax.microedition.pki.UserCredentialManagerException;
	byte[] generateCSR(String aName, String aAlias, int aType, int aKeySize, String aAlg, boolean aRSAMode, KeyInfo keyInfo, String aT1) throws javax.microedition.pki.UserCredentialManagerException, javax.microedition.securityservice.CMSMessageSignatureServiceException;
	boolean removeCredential(String aName, byte[] aCredential) throws javax.microedition.pki.UserCredentialManagerException;
	/**
	 * Both lookups return alias arrays filtered by aType.
	 */
	String[] hasCertificateFor(String[] aDomain, int aType);
	String[] getAllCertificates(int aType);
	CertInfo getCredentialInfo(String aName);
	KeyInfo getKeyInfoForCredential(String aName);
	X509Certificate[] getCertificatesForCredential(String aAlias);
	com.ibm.j9.satsa.security.PrivateKey getPrivateKey(String aAlias, String pin) throws javax.microedition.pki.UserCredentialManagerException;
}
