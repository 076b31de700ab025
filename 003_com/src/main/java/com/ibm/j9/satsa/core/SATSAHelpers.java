package com.ibm.j9.satsa.core;

import com.ibm.j9.satsa.interfaces.PkiSecurityElementInterface;
import com.ibm.j9.satsa.interfaces.SATSAPkiUIInterface;
import com.ibm.j9.satsa.interfaces.SEUserCredentialManagerSPI;
import com.ibm.j9.satsa.interfaces.SecurityElementInterface;
import com.ibm.j9.satsa.types.CertInfo;
import com.ibm.j9.satsa.types.CredentialInfo;
import com.ibm.j9.satsa.types.KeyInfo;
import com.ibm.j9.satsa.types.SEInfo;

import java.util.Hashtable;

/**
 * A common/helpers class.
 * This will hold methods that can be used
 * throughout the API. 
 * 
 */
public class SATSAHelpers {
	/**
	 * Will iterate through all security elements
	 * and determine if any certificates on them
	 * have the given CA certificates in their cert
	 * path.
	 * 
	 * For each security element, the keystore PIN must be entered
	 * before its credentials are added (this may cause a UI dialog).
	 *
	 * @param cas - The certificates of the CA's. Each index in the array
	 * 			is a different CA.
	 * @param usage - keyUsage bit mask indicating the usage for the target
	 * @return the found credentials, keyed by credential name
	 */
	
	public static Hashtable findCredentialsCas(String[] cas, int usage) {

		SecurityElementInterface[] allSes = SecurityElementManager.getSecurityElementClasses(
				SecurityElementManager.PKI_ELEMENT);

		Hashtable credInfo = new Hashtable();
		if (allSes == null)
			return credInfo;
		for (int i = 0; i < allSes.length; i++) {

			SEInfo[] seinfo = allSes[i].getSEInfo();
			if (seinfo == null)
				continue;
			// Go through each one of the elements
			for (int j = 0; j < seinfo.length; j++) {
				// Create the userCredentialManager
				String elementId = seinfo[j].getElementId();
				SEUserCredentialManagerSPI userCredSpi =
				((PkiSecurityElementInterface) allSes[i]).getUserCredentialManager(
					elementId);
				if (userCredSpi == null)
					continue;

				// A cancelled PIN prompt skips only this element. A PIN that fails validation
				// throws SecurityException out of the whole search.
				if (!setKeyStorePin(userCredSpi, seinfo[j]))
					// User hit cancel
					continue;

				String[] credentials = userCredSpi.hasCertificateFor(cas, usage);
								
				if (credentials == null)
					continue;
				// Add all of the credentials to the credInfo hashtable.
				for (int k = 0; k < credentials.length; k++) {
					CertInfo certinf = userCredSpi.getCredentialInfo(credentials[k]);
					CredentialInfo theInfo = new CredentialInfo(
						userCredSpi,
						certinf,
						seinfo[j],
						credentials[k]);
					// Keys are credential names, so an equal name on a later element replaces the
					// earlier entry.
					credInfo.put(credentials[k], theInfo);
				}
			}
		}
		// This credInfo should contain all certs for this CA that are usable from this API.
		return credInfo;
	}

	/**
	 * Retrieves all certificates that can be used for the given usage.
	 * 
	 * @param usage the usage of the certificates to retrieve
	 * @return the found credentials, keyed by credential name; empty if none can be found
	 */
	public static Hashtable findAllCredentials(int usage)
	{
		SecurityElementInterface[] allSes = SecurityElementManager.getSecurityElementClasses(
			SecurityElementManager.PKI_ELEMENT);

		Hashtable credInfo = new Hashtable();
		if (allSes == null)
			return credInfo;
		for (int i = 0; i < allSes.length; i++) {

			SEInfo[] seinfo = allSes[i].getSEInfo();
			if (seinfo == null)
				continue;
			// Go through each one of the elements
			for (int j = 0; j < seinfo.length; j++) {
				// Create the userCredentialManager
				String elementId = seinfo[j].getElementId();
				SEUserCredentialManagerSPI userCredSpi =
				((PkiSecurityElementInterface) allSes[i]).getUserCredentialManager(elementId);
				if (userCredSpi == null)
					continue;

				// Cancel skips this element; a failed PIN aborts the whole search with
				// SecurityException.
				if (!setKeyStorePin(userCredSpi, seinfo[j]))
					// User hit cancel
					continue;
				
				String[] credentials = userCredSpi.getAllCertificates(usage);
				
				if (credentials == null)
					continue;
				// Add all of the credentials to the credInfo hashtable.
				for (int k = 0; k < credentials.length; k++) {
					CertInfo certinf = userCredSpi.getCredentialInfo(credentials[k]);
						CredentialInfo theInfo = new CredentialInfo(
							userCredSpi,
							certinf,
							seinfo[j],
							credentials[k]);
						// An equal name on a later element replaces the earlier entry.
						credInfo.put(credentials[k], theInfo);
				}
			}
		}
		// This credInfo should contain all certs for this usage that are usable from this API.
		return credInfo;

	}


	
	/**
	 * Prompt the user to insert the security element.
	 * Returns false if no prompt is given.
	 */
	public static boolean invokeSecurityElementPrompt(String secElementPrompt ) {
		if (secElementPrompt!=null) {
			// The class returned by getUIClass must implement SATSAPkiUIInterface. A new instance
			// is created on each call.
			return ((SATSAPkiUIInterface) SecurityElementManager.getUIClass()).promptInsertSE(secElementPrompt);
		}
		else
			return false;
	}
	
	/**
	 * Will prompt the user for a key pin if one is needed.
	 * 
	 * @return the keyPin, an empty string if no pin is needed,
	 *	or null if the user cancelled the operation through the UI.
	 * @throws SecurityException if the pin could not be validated.
	 */
	
	public static String getKeyPin(
		SEUserCredentialManagerSPI userCredSpi,
		SEInfo elementSeInfo,
		KeyInfo keyinf) throws SecurityException {
		// Check if the key has a pin
		String pin = "";
		boolean retry = false;
		if (userCredSpi.needPinForPrivateKey(keyinf.getFriendlyName())) {
			// Prompt until the pin is validated (0) or blocked (-1).
			int result = 1;
			// result starts at 1, so the prompt appears at least once. Each validateKeyPin call
			// receives the previous result, and retry is false only for the first prompt.
			while (result != -1 && result != 0) {
				pin = ((SATSAPkiUIInterface) SecurityElementManager.getUIClass()).getKeyPIN(
					elementSeInfo,
					keyinf,
					retry);
				if (pin == null)
					// User hit cancel
					return null;

				result = userCredSpi.validateKeyPin(keyinf.getFriendlyName(), pin, result);
				retry = true;
			}

			// Leaving the loop means result is 0 or -1, and -1 is reported as SecurityException.
			if (pin == null)
				return null;
			else if (result != 0) {
				// Need to throw an exception
				throw new SecurityException(Msg.getString("K0364")); //$NON-NLS-1$
			}
		} else
			// don't need a pin, dummy up the pin to be returned
			return pin;
		return pin;
	}

	
	/**
	 * Will prompt for a pin from the user if it needed.
	 * Does a call to the UserCredentialManager to do the work.
	 * 
	 * @return true unless the user hit cancel for the keystore operation.
	 * @throws SecurityException if the pin for the keyStore could not be validated.
	 */
	public static boolean setKeyStorePin(
		SEUserCredentialManagerSPI userCredSpi,
		SEInfo elementSeInfo) throws SecurityException {
		String pin = null;
		boolean retry = false;
		// Check if the security element type has a keystore pin
		if (userCredSpi.needsPinForKeyStoreAccess()) {
			// Prompt until the pin is validated (0) or blocked (-1).
			int result = 1;
			// As in getKeyPin: at least one prompt, the previous result is passed on, and retry is
			// set after the first try. Cancel leaves the loop with pin null, and false is
			// returned.
			while (result != -1 && result != 0) {
				pin = ((SATSAPkiUIInterface) SecurityElementManager.getUIClass()).getKeyStorePIN(
					elementSeInfo,
					retry);
				// The user has hit the cancel button, return
				if (pin == null)
					break;

				result = userCredSpi.setKeyStorePin(pin, result);
				retry = true;
			}

			// With pin set, result is 0 or -1 here, and -1 throws.
			if (pin==null)
				return false;
			else if (result != 0) {
				// Need to throw an exception
				throw new SecurityException(Msg.getString("K0362")); //$NON-NLS-1$
			}
			return true;

		}
		// No keystore pin needed
		return true;
	}
}
