package com.ibm.j9.satsa.securityelements;

import com.ibm.j9.satsa.interfaces.PkiSecurityElementInterface;
import com.ibm.j9.satsa.interfaces.SECMSMessageSignatureServiceSPI;
import com.ibm.j9.satsa.interfaces.SEUserCredentialManagerSPI;
import com.ibm.j9.satsa.types.PINAttributes;
import com.ibm.j9.satsa.types.SEInfo;

/**
 * The Default SE that supports the PKI Credential APIs.
 *
 */
public class DefaultPkiSecurityElement implements PkiSecurityElementInterface{
	
	private final String ELEMENT_ID="DEF_PKI";
	private final String MANAGER_NAME="defaultPKIProvider";

	private static SEInfo[] seInfo = null;

	// this is how big we let the PIN of the default SE be
	private static int MAX_PIN_LENGTH=16;
	private static int MIN_PIN_LENGTH=4;

	
	/**
	 * Gets an array of SEInfo objects, one per available 
	 * Security Element. 
	 */
	public SEInfo[] getSEInfo(){
		createSeInfo();
		return seInfo;
	}

	/**
	 * Gets the SEInfo object for the given element ID
	 * @param elementID
	 */
	public SEInfo getSEInfo(String elementID){
		createSeInfo();
		if(ELEMENT_ID.equals(elementID)){
			return seInfo[0];
		}
		return null;		
	}
	
	/**
	 * generates the instance of the SEInfo if it does not exist
	 */
	private void createSeInfo(){
		synchronized(DefaultPkiSecurityElement.class){
			if(seInfo==null){
				SEInfo[] info=new SEInfo[1];
				info[0] = new SEInfo(MANAGER_NAME,ELEMENT_ID,"Default PKI Security Element");
				seInfo=info;
			}
		}
	}

	
	/**
	 * Return if the SE is available or not
	 */
	public boolean isAvailable(String secElementId){
		createSeInfo();
		if(secElementId.equals(seInfo[0].getElementId())){
			return true;
		}
		return false;
	}

	/**
	 * Return the maximum and minimum PIN sizes for an SE
	 * @param secElementId
	 */
	public PINAttributes getPinAttributes(String secElementId){
		return new PINAttributes(MAX_PIN_LENGTH,MIN_PIN_LENGTH);
	}
	
	/**
	 * Returns a connection to an SE Credential manager object for the given element.
	 * @param secElemId
	 * @return SEUserCredentialManagerSPI. 
	 */
	public SEUserCredentialManagerSPI getUserCredentialManager(String secElemId){
		return new DefaultUCMSpiImpl(secElemId);
	}

	/**
	 * Returns a connection to an SE CMS Signature Service object for the given element.
	 * @param secElemId
	 * @return CMSMessageSignatureServiceSPI 
	 */
	public SECMSMessageSignatureServiceSPI getCMSMessageSignatureService(String secElemId){
		return new DefaultCMSMSSSPi(secElemId);
	}


}
