/*
 * Extends security element queries with lookups, keyed by element ID string, of PIN attributes,
 * the user credential manager and the CMS signature service.
 */
package com.ibm.j9.satsa.interfaces;

import com.ibm.j9.satsa.types.PINAttributes;

public interface PkiSecurityElementInterface extends SecurityElementInterface
{
	PINAttributes getPinAttributes(String aSEID);
	SEUserCredentialManagerSPI getUserCredentialManager(String aSEID);
	SECMSMessageSignatureServiceSPI getCMSMessageSignatureService(String aSEID);
}
