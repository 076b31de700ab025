/*
 * Decides what a MIDlet may do over an APDU connection by matching access control data read from a
 * card's PKCS files against the suite's signing certificates and security domain. When the class
 * loads, a static initializer hashes the public keys of the suite's root and end-entity
 * certificates, for suites that are neither untrusted nor MIDP 1.0. checkApplicationConnection
 * must run first for a slot. It reads and caches the card's ACFs and PIN attributes in
 * pkcsDataHolder, then gathers the ACEs that grant access into an APDUAccessPermission.
 * checkAPDUPermission and getPin later read that object and the same cache to filter commands and
 * build PIN APDUs.
 */
package com.ibm.midp.io.j2me.apdu.security;

import com.ibm.ive.midp.FastVector;
import com.ibm.ive.midp.MidletEntity;
import com.ibm.ive.midp.PropertiesParser;
import com.ibm.ive.midp.ams.data.MidletSuiteInfo;
import com.ibm.ive.midp.ams.server.MidletStorage;
import com.ibm.midp.io.j2me.apdu.APDUManager;
import com.ibm.midp.io.j2me.apdu.SlotFactory;
import com.ibm.midp.io.j2me.apdu.pkcs.PKCSReader;
import com.ibm.midp.io.j2me.apdu.util.Util;
import com.ibm.oti.connection.file.FileInputStream;
import com.ibm.oti.multimidlet.BaseEntity;
import com.ibm.oti.security.provider.CertificateVerifier;
import com.ibm.oti.security.provider.X509Certificate;
import com.ibm.oti.util.BASE64Decoder;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.pki.CertificateException;

public class AccessControlManager {

	/**
	 * Set by the static initializer when the suite is not untrusted; it lets an ACE with no
	 * principals grant access in checkStaticConnection.
	 */
	static boolean isValidTerminalObject = false;
	/**
	 * SHA-1 of the root certificate's public key. It stays null until computeRootEntityHash finds
	 * a chain that verifies, and while null no root principal can match.
	 */
	static byte[] hashRootCert = null;
	/**
	 * SHA-1 of the end-entity certificate's public key, set together with hashRootCert.
	 */
	static byte[] hashEndEntityCert = null;
	/**
	 * Keyed by the slot number as a decimal string. Entries are added on the first getPKCSData
	 * call and never removed, so each slot's card is read once.
	 */
	static Hashtable pkcsDataHolder = new Hashtable();
	/**
	 * A domain principal with this OID matches only when the MIDlet's security domain is
	 * "operator".
	 */
	static String OPERATOR_OID = "1.3.6.1.4.1.42.2.110.2.2.2.1";
    /**
     * Default PIN command headers, indexed by getPin's param. When getPin builds a command from a
     * row, it replaces byte 0 with the slot's class byte and ORs the PIN reference into byte 3.
     */
    static public byte[][] defaultpins = {
	{(byte)0x80,(byte)0x20,(byte)0,(byte)0},
        {(byte)0x80,(byte)0x24,(byte)0,(byte)0},
     	{(byte)0x80,(byte)0x26,(byte)0,(byte)0},
	{(byte)0x80,(byte)0x28,(byte)0,(byte)0},
        {(byte)0x80,(byte)0x2c,(byte)0,(byte)0}
	};

	
	static {
		if(!((MidletEntity)BaseEntity.getCurrentBaseEntity()).getMidletManager().isUntrusted())
			isValidTerminalObject = true; 
		try {
			// Any exception here, such as a missing suite record, is swallowed. The hashes then
			// stay null, so root and entity principals never match.
			if(!((MidletEntity)BaseEntity.getCurrentBaseEntity()).getMidletManager().isMidp10() && !((MidletEntity)BaseEntity.getCurrentBaseEntity()).getMidletManager().isUntrusted()) {
				MidletSuiteInfo mi  = com.ibm.ive.midp.ams.server.MidletStorage.get(((MidletEntity)BaseEntity.getCurrentBaseEntity()).getMidletManager().getSuiteName(),((MidletEntity)BaseEntity.getCurrentBaseEntity()).getMidletManager().getVendorName());
                        Hashtable table = null;
                        String jadLocation = mi.getJadFile();
                        if(jadLocation != null) {
                                try {
                                        // The JAD attributes hold the
                                        // MIDlet-Certificate-<chain>-<n> entries that
                                        // computeRootEntityHash reads.
                                        table = PropertiesParser.parse(jadLocation);
                                        if(table != null) {
                                                String jarLocation  = mi.getJarFile();
                                                FileInputStream fs = new  FileInputStream(jarLocation);
                                                computeRootEntityHash(table,fs);
                                                fs.close();
					}	
                                } catch (IOException ioe) {
                                        ioe.printStackTrace();
                                }
                        }
		}
 	} catch(Exception e ) {
	}
	}


	/**
	 * Tries chains numbered 1, 2, 3 and so on, and uses the first one that verifies. Example: if
	 * -1-1 and -1-2 fail verification and -2-1 verifies, chain 2 holds one certificate, and that
	 * certificate becomes both the root and the end entity. A chain number with no first entry
	 * ends the search, leaving the hashes unchanged. Any other exception escapes to the outer
	 * catch and also ends the search.
	 */
	public static void computeRootEntityHash(Hashtable table,InputStream inputstream ) {
                        int chain = 1;
			int i = 0;
			X509Certificate[] x509Certs = null;
			String certificate;
			Exception verifyException = null;
	
		try {	
			// try each certificate chain in turn until one verifies or none is left
			while(true) {
				try {
					i = 0;
					// Counts only contiguous entries from 1. With -1-1 and -1-3 present, i is 1
					// and -1-3 is ignored.
					while((certificate = (String)table.get("MIDlet-Certificate-" + chain + "-" + (i + 1))) != null) {
                         			i++;
                			}
					// Nulls x509Certs so that an earlier chain that failed is not hashed.
					if(i == 0) {
						x509Certs = null;
						break;
					}
					x509Certs = new X509Certificate[i];
					for(int j = 0; j < i; j++){
						certificate = (String)table.get("MIDlet-Certificate-" + chain + "-" + (j + 1));
						x509Certs[j] = X509Certificate.certificateFromASN1Object(BASE64Decoder.decode(certificate.getBytes()));
					}
					// A failure reported as CertificateException or SecurityException moves the
					// loop on to the next chain number.
					CertificateVerifier.verifyCertificateChain(x509Certs, new Date(), 1);
					break;
          			} catch(CertificateException e) {
                		        // Only the first failure is kept.
                		        if(verifyException == null)
                                    		verifyException = e;
                        		X509Certificate as[] = null;
				} 
            			catch(SecurityException e) {
					 if(verifyException == null)
                                         	verifyException = e;
		 			X509Certificate as[] = null;
				}
				chain++;
			}
			if(x509Certs == null)
                		return;
				// The last numbered certificate is taken as the root and the first as the end
				// entity.
				hashRootCert = getHashOfCertificate(x509Certs[x509Certs.length-1]);
				hashEndEntityCert = getHashOfCertificate(x509Certs[0]);
				return;
           	 } catch(Exception e ) {
              			 e.printStackTrace();
            	}
	}
	
	
	/**
	 * Returns the 20-byte SHA-1 of the certificate's encoded public key. It returns null for a
	 * null certificate and an empty array if hashing fails.
	 */
	static byte [] getHashOfCertificate(X509Certificate x509Certificate) {
		if(x509Certificate == null) {
			return null;
		}
		byte[] bytes  = new byte[20];
		try {

        		// The key may come back as a PublicKey or as raw bytes, and both are hashed the
        		// same way.
        		Object publicKey = x509Certificate.getPublicKey();
			byte [] value;
			if(publicKey instanceof PublicKey){
				value = ((PublicKey)publicKey).getEncoded();
			} else {
				value = (byte[])publicKey;
			}
         		MessageDigest digest = MessageDigest.getInstance("SHA1");
         		digest.update(value, 0, value.length);
         	 	digest.digest(bytes, 0, 20);
		}
		catch(Exception e) {
				return new byte[0];
		}
		return bytes;
	}
	

	/**
	 * Two nulls count as equal and one null as unequal. Otherwise lengths and then each byte must
	 * match.
	 */
	static boolean compare(byte [] value1, byte[] value2) {
		if(value1 == null && value2 == null) {
			return true;
		} else if (value1 == null && value2 != null) {
			return false;
		} else if (value1 != null && value2 == null) {
			return false;
		}

		if(value1.length != value2.length)
			return false;

		for(int i = 0; i < value1.length; i++) {
			if(value1[i] != value2[i]) 
				return false;	
		}
		return true;
	}

    	/**
    	 * Returns the cached entry for the slot if there is one. Otherwise it caches a new entry
    	 * before reading, so a failed or empty read is never retried. With no reader, the entry
    	 * keeps status 0 and no ACFs.
    	 */
    	static PKCSData getPKCSData(int aid)
    	{
		PKCSData pkcsData = (PKCSData) pkcsDataHolder.get("" + aid);
		if (pkcsData != null) return pkcsData;

		pkcsData = new PKCSData();
            	pkcsDataHolder.put("" + aid, pkcsData);

		PKCSReader reader  = SlotFactory.PKCSCommunicator(aid);
		if(reader == null) {
			return pkcsData;
		}

            	String s;
		PKCSReader pkcsreader;
        	try {	
			pkcsreader = reader.connect(aid);
        	} 
		catch(IOException ioexception) {
			// The exception message is parsed as the status code. checkApplicationConnection
			// treats 1 and 2 specially.
			pkcsData.status = Integer.parseInt(ioexception.getMessage().trim());
			return pkcsData;
		}
         	Vector acfs = pkcsreader.readAcfs();

        	for(int i = 0; i < acfs.size(); i++) {
            		s = (String)acfs.elementAt(i);
            		// Strings that ACF.getACF rejects with null are dropped; the same applies to
            		// PIN attributes below.
            		ACF acf = ACF.getACF(s);
            		if(acf != null){
            			pkcsData.acfs.addElement(acf);
			}
        	}
        	
		
		Vector pinAttrs = pkcsreader.readPINAttributes();
         	for(int i = 0; i < pinAttrs.size(); i++) {
             		s = (String)pinAttrs.elementAt(i);
            		PINAttributes attributes = PINAttributes.getPINAttribute(s);
            		if(attributes != null) {
            			pkcsData.pinAttributes.addElement(attributes);
			}
		}
	
           	// Status 0 marks a complete read.
           	pkcsData.status = 0;
		try {
			pkcsreader.closeReader();
		}
		catch(IOException ioexception){
		}
            	return pkcsData;
    	}

		
		static boolean checkForSameDomain(String s) {
            		if(s.equals(OPERATOR_OID) && ((MidletEntity)BaseEntity.getCurrentBaseEntity()).getMidletManager().getSecurityDomain().equals("operator")) {
					return true;
				}
			return false;
		}


		/**
		 * The principal string's getBytes() is compared byte for byte with the stored hash, and a
		 * null hash never matches.
		 */
		static boolean isSameAsEndIdentityHash(String s) {
			return ( compare(s.getBytes(),hashEndEntityCert));
		}


		static boolean isSameAsRootHash(String s) {
			return (compare(s.getBytes(),hashRootCert));
		}
		

		/**
		 * Expects getPKCSData to have cached this slot's entry already. An ACF with an empty AID
		 * matches any applet. Otherwise each piece from Util.split is parsed as one hex byte and
		 * compared with aid; for example, pieces "A0","00","63" give {0xA0,0x00,0x63}.
		 */
		static boolean checkStaticConnection(int apdu,byte[] aid, FastVector permissions) 
		throws SecurityException
		{
			PKCSData pkcsData = (PKCSData)pkcsDataHolder.get("" + apdu);
			FastVector matchingAcfs = new FastVector(0);
            		for(int i = 0; i < pkcsData.acfs.size(); i++) {
                		ACF acf = (ACF)pkcsData.acfs.elementAt(i);

                		if(acf.fAppID.length() != 0) {
					FastVector applicationIds = Util.split(32, acf.fAppID);
					byte[] bytes = new byte[applicationIds.size()];
                			for(int j = 0; j < applicationIds.size(); j++){
                    				bytes[j] = (byte)Integer.parseInt(((String)applicationIds.elementAt(j)).trim(),16);
						}
                			if(compare(bytes, aid)){
						matchingAcfs.addElement(acf);
				
					}
				} else {
                    			matchingAcfs.addElement(acf);
				}
       	 		}

			// If ACFs exist but none matches the AID, access is denied outright.
			if(matchingAcfs.size() == 0 && pkcsData.acfs.size() != 0) {
                		throw new SecurityException("Access denied");
			}

            		boolean acls_empty = true;
			boolean aces_null = true;
            		for(int i = 0; i < matchingAcfs.size(); i++){
                		ACF acf = (ACF)matchingAcfs.elementAt(i);
				if(acf.aces != null) {
					aces_null = false;
				}
                		if(acf.aces != null && acf.aces.size() != 0) {
					acls_empty = false;
				}
            		}
	
			// Denies access when at least one matching ACF has an ACE list but every such list is
			// empty.
			if(acls_empty && !aces_null) {
				throw new SecurityException("access denied:ACL Empty");
			}

			// No matching ACF carries an ACE list, so static access does not apply and no
			// permissions are added.
			if(aces_null) return ( false);

            		for(int i = 0; i < matchingAcfs.size(); i++){
                		ACF acf = (ACF)matchingAcfs.elementAt(i);
                		for(int j = 0; acf.aces != null && j < acf.aces.size(); j++){
                    			ACE ace = (ACE)acf.aces.elementAt(j);
                    			// An ACE with principals is granted if any principal matches: fID
                    			// 3 checks the domain OID, 1 the root hash, and any other value
                    			// the end-entity hash. The break makes sure each ACE is added
                    			// once.
                    			if(ace.principal.size() != 0) {
                        			for(int k = 0; k < ace.principal.size(); k++) {
                            				Principal principal = (Principal)ace.principal.elementAt(k);
                            				if(principal.fID == 3) {
                                				if(checkForSameDomain(principal.fValue)){
									permissions.addElement(ace);
						    		break;
									}
                            				} else if(principal.fID == 1 ) {
								if(isSameAsRootHash(principal.fValue)){
									permissions.addElement(ace);
						    		break;
									}
							} else {
								if( isSameAsEndIdentityHash(principal.fValue)) {
									permissions.addElement(ace);
						    		break;
									}
							}
						}

                    			} else if (isValidTerminalObject) {
							// An ACE without principals is granted only when isValidTerminalObject
							// is set.
							permissions.addElement(ace);
						}
				}
			}
			
			// Returns true when at least one ACE landed in permissions.
			if(permissions.size() == 0) {
				return false;
			}	
            		return true;
		}	


	/**
	 * Status 2 throws and status 1 returns a fresh permission object without further checks.
	 * Otherwise, when the card has ACFs, the granted ACEs and the static-access flag are stored,
	 * and static access also enables PIN commands.
	 */
	public static APDUAccessPermission checkApplicationConnection(int apdu,byte[] aid) 
	throws SecurityException
	{
		String securityDomain = ((MidletEntity)BaseEntity.getCurrentBaseEntity()).getMidletManager().getSecurityDomain();
		PKCSData pkcsData = getPKCSData(apdu);
		APDUAccessPermission apduAccessPermission = new APDUAccessPermission();
		
		if(pkcsData.status == 2 ) {
			throw new SecurityException("Access Denied:unable to read valid pkcs");
		}
		else if(pkcsData.status == 1) {
			return apduAccessPermission;
		}
	
		boolean hasAcfs = false;
		boolean staticAccessApplicable = false;
			
		if(pkcsData.acfs.size() == 0) {
			hasAcfs = false;
		}
		else {
			 hasAcfs = true;
		}
	
		FastVector permissions = new FastVector();	

		// With no ACFs, the permission object keeps its initial fields and staticAccessApplicable
		// stays false.
		if(hasAcfs) {
			staticAccessApplicable  = checkStaticConnection(apdu,aid,permissions);
			apduAccessPermission.aces = permissions;
			apduAccessPermission.isStaticAccessApplicable = staticAccessApplicable;
			if(staticAccessApplicable) {
				apduAccessPermission.isPinAPDUAllowed = true;
			}
		}	

		// An untrusted MIDlet needs at least one granted ACE.
		if(((MidletEntity)BaseEntity.getCurrentBaseEntity()).getMidletManager().isUntrusted() && !staticAccessApplicable) {
			throw new SecurityException("Untrusted Midlet:Access Denied");
		}

        	// Operator and manufacturer domains may send PINs even without static access. getPin
        	// then returns the default header for them.
        	if(securityDomain.equalsIgnoreCase("operator") || securityDomain.equalsIgnoreCase("manufacturer") ) {
			apduAccessPermission.isPinAPDUAllowed = true;		
		}

		return apduAccessPermission;

	}		

	/**
	 * The mask holds 8 bytes: four expected header bytes, then four bit masks. Example:
	 * {0x80,0x20,0,0,0xFF,0xFF,0,0} accepts any APDU that begins 0x80 0x20.
	 */
	static boolean applymask(byte[] mask, byte[] permission) {
		if(((byte)(mask[4] & permission[0])  == mask[0]) && ((byte)(mask[5] & permission[1])  == mask[1]) && ((byte)(mask[6] & permission[2])  == mask[2]) && ((byte)(mask[7] & permission[3]) == mask[3])) {
				return true;
		}
		return false;
	}

	/**
	 * Does nothing when static access does not apply. It passes as soon as it reaches a granted
	 * ACE with an empty permission list, or an APDUPermission whose mask matches; otherwise it
	 * throws.
	 */
	public static void checkAPDUPermission(byte[] apdu, APDUAccessPermission apduAccessPermission) 
	throws SecurityException
	{
		if(!apduAccessPermission.isStaticAccessApplicable) {
				return;
		}
	
		FastVector permissions = apduAccessPermission.aces;
		if(permissions != null) {
		        for(int i = 0; i < permissions.size(); i++) {
                		ACE ace = (ACE)permissions.elementAt(i);
				if(ace.permissions.size() == 0) {
					return;
				}
                		for(int j = 0; j < ace.permissions.size(); j++){
                    			Object perm  = ace.permissions.elementAt(j);
                    			if(perm instanceof APDUPermission) {
						if (applymask(((APDUPermission)perm).apduWithMask,apdu) ) {
							return;
                        			} 
					} 

				}
			}
		}
		throw new SecurityException("operation not allowed at apdumask");
	}
	
    	/**
    	 * Checks each requested authID against the cached PIN attributes and the flags for the
    	 * operation in param. It then takes the PIN entry for authID[0] from the granted ACEs,
    	 * builds its command and checks that command against the APDU masks.
    	 */
    	public static byte[] getPin(int[] authID, int param, int apdu, APDUAccessPermission apduAccessPermission)
    	throws SecurityException
    	{
		if(!apduAccessPermission.isPinAPDUAllowed) {
			throw new SecurityException("PIN  not allowed");
		}	

		if(!apduAccessPermission.isStaticAccessApplicable) {
			// Without static access, the default header is returned unchanged.
			return defaultpins[param];
		}

		PKCSData pkcsData = (PKCSData) pkcsDataHolder.get("" + apdu);
		if (pkcsData == null) throw new SecurityException("access denied");

        	boolean listed = false;
        	PINAttributes pinAttributes[] = new PINAttributes[authID.length];
        	// Every requested ID must be listed, and pinAttributes[i] lines up with authID[i].
        	for(int i = 0; i < authID.length;i++) {
            		PINAttributes pinAttributes1 = null;
            		listed = false;
            		for(int j = 0; j < pkcsData.pinAttributes.size(); j++){
                		PINAttributes pinAttributes2 = (PINAttributes)pkcsData.pinAttributes.elementAt(j);
                		if(pinAttributes2.authID == authID[i]) {
		    			listed = true;
		    			pinAttributes[i] = pinAttributes2;
					break;
                		}
            		}
	
             		if(!listed) {
                		throw new SecurityException("Pin id not listed in pin attributes");
			}
		}	
        	
		// Change (param 1) is blocked by flag 0x02 and unblock (param 4) by flag 0x04. Disable
		// (param 2) needs flag 0x10.
		if(param == 1 && ((byte)pinAttributes[0].pinFlags & 2) == 2){
			throw new SecurityException("Change operation is disabled");
		}
			
		if(param == 4 && ((byte)pinAttributes[0].pinFlags & 4) == 4){
			throw new SecurityException("Unblock operation is disabled");
		}

		if(param == 2 && ((byte)pinAttributes[0].pinFlags & 0x10) != 16){
			throw new SecurityException("Disable operation is not allowed");
		}

		// Unblocking also needs the second ID, the unblocking PIN, to carry flag 0x20, so authID
		// must then have at least two entries.
		if(param == 4 && ((byte)pinAttributes[1].pinFlags & 0x20) != 32){
              		   throw new SecurityException((new StringBuffer()).append("PIN ID ").append(authID[1]).append("can not be used as unblocking pinid").toString());
		}	

		FastVector pinEntries = new FastVector(0);
		boolean noPins = true;
		// noPins stays true only if no granted ACE has any user-authentication entries.
		for(int i = 0; i < apduAccessPermission.aces.size(); i++) {
                	ACE ace = (ACE)apduAccessPermission.aces.elementAt(i);
                	for(int ii = 0; ii < ace.usrAuthentication.size(); ii++) {
                    		noPins = false;
                    		Object object = ace.usrAuthentication.elementAt(ii);
		    		if(object instanceof APDUPinEntry && ((APDUPinEntry)object).authID == authID[0] )
				pinEntries.addElement(object);
				
		    	}	
		}
	
		if(noPins || pinEntries.size() == 0) {
			throw new SecurityException("Operation denied");
		}

		// Each entry is compared with the next one, so all matching entries must be identical.
		if(pinEntries.size() > 1) {
			for(int ii = 0; ii < (pinEntries.size()-1) ; ii++) {
				if(!((APDUPinEntry)pinEntries.elementAt(ii)).checkifIdentical((APDUPinEntry)pinEntries.elementAt(ii+1))) {
					throw new SecurityException("access denied");
				}	
			}

		}
		

		byte [] pin= ((APDUPinEntry)pinEntries.elementAt(0)).getPinADPU(param);
		if(pin == null) {
			// A clone keeps the shared table unchanged. Example: param 0 with PIN reference 1
			// gives {gcla[apdu], 0x20, 0x00, 0x01}.
			pin = defaultpins[param].clone();
			pin[0] = (byte)APDUManager.gcla[apdu];
			pin[3] |= (byte)pinAttributes[0].pinReference;
		}
		// A default-built command must pass the APDU masks too.
		checkAPDUPermission(pin,apduAccessPermission);
		return pin;
	}


	/**
	 * Loads the slot's data if needed and returns the first PIN attribute with this authID, or
	 * null if there is none.
	 */
	public static PINAttributes getPinAttribute(int authID, int apdu) {
		PKCSData pkcsData = getPKCSData(apdu);
		pkcsData = (PKCSData)pkcsDataHolder.get("" + apdu);

		if (pkcsData == null) {
				throw new SecurityException("access denied");
		}
             	PINAttributes attributes = null;

            	for(int j = 0; j < pkcsData.pinAttributes.size(); j++){
                	attributes = (PINAttributes)pkcsData.pinAttributes.elementAt(j);
                	if(attributes.authID == authID) {
		    		return attributes;	
                	}
            	}
	
             	return null;
	}

}
