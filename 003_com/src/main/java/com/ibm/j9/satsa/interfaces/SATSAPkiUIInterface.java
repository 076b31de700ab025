/*
 * Declares the user prompts the PKI code relies on: PIN entry for a key store or a key, choosing a
 * new key PIN under given attributes, and yes/no confirmations for adding or removing credentials,
 * enrollment, authentication and signing. It also covers picking one certificate from an array and
 * asking for a security element to be inserted.
 */
package com.ibm.j9.satsa.interfaces;

import com.ibm.j9.satsa.types.CertInfo;
import com.ibm.j9.satsa.types.KeyInfo;
import com.ibm.j9.satsa.types.PINAttributes;
import com.ibm.j9.satsa.types.SEInfo;

public interface SATSAPkiUIInterface extends SATSAUIInterface
{
	String getKeyStorePIN(SEInfo aInfo, boolean aRetry);
	String getKeyPIN(SEInfo aInfo, KeyInfo aKeyInfo, boolean aRetry);
	String userSelectNewKeyPIN(PINAttributes aAttributes, SEInfo aInfo, KeyInfo aKeyInfo, boolean aRetry);
	boolean confirmAddCredential(CertInfo aCredential, SEInfo aInfo);
	boolean confirmRemoveCredential(CertInfo aCredential, SEInfo aInfo);
	boolean confirmCertificateEnrollmentRequest(KeyInfo aKey, SEInfo aInfo);
	CertInfo selectCertificate(CertInfo aCredentials[]);
	boolean confirmAuthenticate(CertInfo aCredential, String aRealm);
	boolean confirmSign(CertInfo aCredential, String aDescription);
	boolean promptInsertSE(String aSEID);
}
