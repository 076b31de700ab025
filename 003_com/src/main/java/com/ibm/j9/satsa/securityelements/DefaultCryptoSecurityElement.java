package com.ibm.j9.satsa.securityelements;

import com.ibm.j9.satsa.interfaces.CryptoSecurityElementInterface;
import com.ibm.j9.satsa.types.CryptoServices;
import com.ibm.j9.satsa.types.SEInfo;

import java.util.Hashtable;

/**
 * The Default SE that supports the crypto services.
 */
public class DefaultCryptoSecurityElement implements CryptoSecurityElementInterface{

	private final String ELEMENT_ID="DEF_CRYPTO";
	private final String MANAGER_NAME="defaultCryptoProvider";

	private static SEInfo[] seInfo = null;
	private static long lastChange = 0;
	private static CryptoServices services = null;

	
	/**
	 * Create an instance of the default crypto Security Element
	 */
	public DefaultCryptoSecurityElement(){
		if(services==null){

			Hashtable algs = new Hashtable();

			algs.put("Cipher.DESede",
					"com.ibm.j9.satsa.provider.SATSABlockCipherDESede");
			algs.put("AlgorithmParameters.DESede",
					"com.ibm.j9.satsa.provider.AlgorithmParametersIV");
			algs.put("Cipher.DES",
					"com.ibm.j9.satsa.provider.SATSABlockCipherDES");
			algs.put("AlgorithmParameters.DES",
					"com.ibm.j9.satsa.provider.AlgorithmParametersIV");
			
			services = new CryptoServices(lastChange,algs);
			
			algs.put("Cipher.AES",
					"com.ibm.j9.satsa.provider.SATSABlockCipherAES");
			algs.put("AlgorithmParameters.AES",
					"com.ibm.j9.satsa.provider.AlgorithmParametersIV");

			algs.put("Cipher.RSA",
					"com.ibm.j9.satsa.provider.AsymmetricCipherRSA");

			algs.put("MessageDigest.SHA-1",
					"com.ibm.oti.security.provider.MessageDigestSHA");
			algs.put("Alg.Alias.MessageDigest.SHA",
					"SHA-1");
			algs.put("Alg.Alias.MessageDigest.SHA1",
					"SHA-1");
			algs.put("Alg.Alias.MessageDigest.OID.1.3.14.3.2.26",
					"SHA-1");
			algs.put("Alg.Alias.MessageDigest.1.3.14.3.2.26",
					"SHA-1");

			algs.put("KeyFactory.RSA",
					"com.ibm.oti.security.provider.KeyFactoryRSA");
			algs.put("Alg.Alias.KeyFactory.1.3.14.3.2.11",
					"RSA");



			algs.put("Signature.SHA1withRSA",
					"com.ibm.oti.security.provider.SignatureSHA1withRSA");
			algs.put("Alg.Alias.Signature.SHAwithRSA",
					"SHA1withRSA");
			algs.put("Alg.Alias.Signature.1.3.14.3.2.15",
					"SHA1withRSA");
			algs.put("Alg.Alias.Signature.OID.1.3.14.3.2.15",
					"SHA1withRSA");
			algs.put("Alg.Alias.Signature.1.3.14.3.2.29",
					"SHA1withRSA");
			algs.put("Alg.Alias.Signature.OID.1.3.14.3.2.29",
					"SHA1withRSA");


			algs.put("SecureRandom.SHA1PRNG",
					"com.ibm.oti.security.provider.SecureRandomSHA1PRNG");
			

		}
	}
	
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
	 * the time in milliseconds of the last recorded change of the crypto
	 * services.
	 */
	public long lastChange(){
		if(lastChange==0){
			lastChange = System.currentTimeMillis();
		}
		return lastChange;
	}
	
	/**
	 * 
	 * @param timeStamp
	 * @return the supported crypto services if the timeStamp is older than the
	 * last change on this Security Element, otherwise <code>null</code>
	 */
	public CryptoServices getSupportedCryptoServices(long timeStamp){
		if(timeStamp<lastChange)
			return services;
		else
			return null;
	}
	
	/**
	 * generates the instance of the SEInfo if it does not exist
	 */
	private void createSeInfo(){
		synchronized(DefaultCryptoSecurityElement.class){
			if(seInfo==null){
				SEInfo[] info=new SEInfo[1];
				info[0] = new SEInfo(MANAGER_NAME,ELEMENT_ID,"Default Crypto Security Element");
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


}
