package com.ibm.j9.satsa.core;

import com.ibm.j9.satsa.interfaces.SATSAUIInterface;
import com.ibm.j9.satsa.interfaces.SecurityElementInterface;
import com.ibm.j9.satsa.securityelements.DefaultCryptoSecurityElement;
import com.ibm.j9.satsa.securityelements.DefaultPkiSecurityElement;

/**
 * The factory class for returning the Security Element classes
 * and the UI class.
 */

public class SecurityElementManager {
	/**
	 * Used to signify that the PKI security element classes are being requested.
	 * The request is only for the classes for the types, individual security element types
	 * can be retrieved through the getSecurityElementClass.
	 */
	public static final int PKI_ELEMENT = 1;
	
	/**
	 * Used to signify that the Cryptographic Token security element classes 
	 * are being requested.
	 * The request is only for the classes for the types, individual security element types
	 * can be retrieved through the getSecurityElementClass.
	 */

	public static final int CRYPTO_ELEMENT = 2;

	/**
	 * The names of the UI classes.
	 * This array list is in the order of priority from highest to lowest;
	 * the first class that can be loaded is used.
	 */

	private static final String[] UI_CLASS_NAMES =
	{
			"com.ibm.j9.satsa.ui.midp.SatsaMidpUI",
			"com.ibm.j9.satsa.ui.SATSATestUI",
			"com.ibm.j9.satsa.ui.SATSAUIImpl" };

	
	/**
	 * The number of PKI security elements types
	 * that will be returned for a request
	 * for all of the PKI security elements.
	 * This count is used to determine the size of the return array.
	 */
	
	private static int NUM_PKI_SECURITY_ELEMENT_CLASSES = 1;

	/**
	 * The number of Crypto token security elements types
	 * that will be returned for a request
	 * for all of the Crypto token security elements.
	 * This count is used to determine the size of the return array.
	 * 
	 */
	
	private static int NUM_CRYPTO_SECURITY_ELEMENT_CLASSES = 1;

	
	/**
	 * An array of crypto token se classes that have already been created
	 * by the system. Saved in this array so they aren't created multiple
	 * times.
	 */
	private static SecurityElementInterface[] cryptoElementList = null;
	
	/**
	 * An array of pki se classes that have already been created
	 * by the system. Saved in this array so they aren't created multiple
	 * times.
	 */
	private static SecurityElementInterface[] pkiElementList = null;

	
	/**
	 * This method returns an array of the security element classes
	 * of the requested type.
	 * 
	 * @param seType the type of security elements to use
 	 * @return SecurityElementInterface[] - An array of SE's of the requested type.
	 *		If the type wasn't recognized, null is returned.
	 */

	public static synchronized SecurityElementInterface[] getSecurityElementClasses(int seType) {
		// Both lists are built on the first call for any type and kept afterwards, so every caller
		// gets the same array instances.
		if (cryptoElementList==null) {
			cryptoElementList = new SecurityElementInterface[NUM_CRYPTO_SECURITY_ELEMENT_CLASSES];
			cryptoElementList[0] = new DefaultCryptoSecurityElement();
		}
		if (pkiElementList==null) {
			pkiElementList = new SecurityElementInterface[NUM_PKI_SECURITY_ELEMENT_CLASSES];
			pkiElementList[0] = new DefaultPkiSecurityElement();
		}
					
		// Any other seType gives null.
		if(seType==PKI_ELEMENT) return pkiElementList;
		else if (seType == CRYPTO_ELEMENT) return cryptoElementList; 
		else return null;
	}

	/**
	 * This method returns the first security element class of the given type
	 * for which the given security element id is available,
	 * or null if there is none.
	 * 
	 */
	
	public static SecurityElementInterface getSecurityElementClass(String securityElementId, int seType) {
		// seType must be PKI_ELEMENT or CRYPTO_ELEMENT; for any other value, elements is null.
		SecurityElementInterface[] elements = getSecurityElementClasses(seType);

		for (int i=0; i<elements.length; i++) {
			if(elements[i].isAvailable(securityElementId)) {
				return elements[i];
			}
		}
		return null;
	}

	
	/**
	 * Tries UI_CLASS_NAMES in priority order and returns a new instance of the first class that
	 * loads and instantiates. This needs an accessible no-argument constructor. Classes that
	 * cannot be found or created are skipped; if none works, IllegalArgumentException is thrown.
	 */
	public static SATSAUIInterface getUIClass() {
		for (int i = 0; i < UI_CLASS_NAMES.length; i++) {
			try {
				Class UIClass = Class.forName(UI_CLASS_NAMES[i]);
				return (SATSAUIInterface) UIClass.newInstance();
			} catch (ClassNotFoundException e) {
			} catch (InstantiationException e) {
			} catch (IllegalAccessException e) {
			}
		}
		throw new IllegalArgumentException(Msg.getString("K036a")); //$NON-NLS-1$
	}
        
	
}
