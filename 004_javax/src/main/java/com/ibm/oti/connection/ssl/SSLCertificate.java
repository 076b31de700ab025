package com.ibm.oti.connection.ssl;

import javax.microedition.pki.Certificate;

class SSLCertificate implements Certificate {
	private String issuer = null;
	private String serialBytes = null;
	private String sigAlgName = null;
	private String subject = null;
	private String type = null;
	private String version = null;
	
	private long notAfter = 0;
	private long notBefore = 0;
	
	private static char[] hexDigits = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 
		'A', 'B', 'C', 'D', 'E', 'F'};
	
	// Signature algorithm constants
	private static final int SIG_ALG_SHA1_ECDSA = 0;
	private static final int SIG_ALG_SHA224_ECDSA = 1;
	private static final int SIG_ALG_SHA256_ECDSA = 2;
	private static final int SIG_ALG_SHA384_ECDSA = 3;
	private static final int SIG_ALG_SHA512_ECDSA = 4;
	private static final int SIG_ALG_SHA1_DSA = 5;
	private static final int SIG_ALG_SHA1_RSA = 6;
	private static final int SIG_ALG_MD4_RSA = 7;
	private static final int SIG_ALG_MD5_RSA = 8;
	private static final int SIG_ALG_MD2_RSA = 9;
	private static final int SIG_ALG_SHA256_RSA = 10;
	private static final int SIG_ALG_SHA384_RSA = 11;
	private static final int SIG_ALG_SHA512_RSA = 12;
	private static final int SIG_ALG_SHA1_RSA_PSS = 13;
	private static final int SIG_ALG_SHA224_RSA_PSS = 14;
	private static final int SIG_ALG_SHA256_RSA_PSS = 15;
	private static final int SIG_ALG_SHA384_RSA_PSS = 16;
	private static final int SIG_ALG_SHA512_RSA_PSS = 17;

	public SSLCertificate(byte[] issuerbytes, byte[] serialbytes, byte[] subjectbytes, int algType, long[] dates, int version) {
		super();
		
		if(issuerbytes != null) {
			this.issuer = new String(issuerbytes);
		} else {
			this.issuer = new String("UNKNOWN");
		}

        if (serialbytes != null) {
            char[] serialChars = new char[serialbytes.length];
            for (int i = 0; i < serialChars.length; i++) {
                serialChars[i] = (char) (serialbytes[i] & 0xff);
            }
            this.serialBytes = new String(serialChars);
        } else {
            this.serialBytes = new String("UNKNOWN");
		}
        
        if (subjectbytes != null) {
            this.subject = new String(subjectbytes);		        	
        } else {
            this.subject = new String("UNKNOWN");
		}
        
		sigAlgName = sigAlgNameFor(algType);
		type = new String("X.509");
		this.version = Integer.toString(version) + "";
        
		notAfter = dates[0]*1000;
		notBefore = dates[1]*1000;
	}
	
	private String sigAlgNameFor(int algType) {
		switch (algType) {
		case SIG_ALG_SHA1_ECDSA:
			return new String("SHA1withECDSAEncryption");
		case SIG_ALG_SHA224_ECDSA:
			return new String("SHA224withECDSAEncryption");
		case SIG_ALG_SHA256_ECDSA:
			return new String("SHA256withECDSAEncryption");
		case SIG_ALG_SHA384_ECDSA:
			return new String("SHA384withECDSAEncryption");
		case SIG_ALG_SHA512_ECDSA:
			return new String("SHA512withECDSAEncryption");
		case SIG_ALG_SHA1_DSA:
			return new String("SHA1withDSAEncryption");
		case SIG_ALG_SHA1_RSA:
			return new String("SHA1withRSAEncryption");
		case SIG_ALG_MD4_RSA:
			return new String("MD4withRSAEncryption");
		case SIG_ALG_MD5_RSA:
			return new String("MD5withRSAEncryption");
		case SIG_ALG_MD2_RSA:
			return new String("MD2withRSAEncryption");
		case SIG_ALG_SHA256_RSA:
			return new String("SHA256withRSAEncryption");
		case SIG_ALG_SHA384_RSA:
			return new String("SHA384withRSAEncryption");
		case SIG_ALG_SHA512_RSA:
			return new String("SHA512withRSAEncryption");
		case SIG_ALG_SHA1_RSA_PSS:
			return new String("SHA1withRSAPSSEncryption");
		case SIG_ALG_SHA224_RSA_PSS:
			return new String("SHA224withRSAPSSEncryption");
		case SIG_ALG_SHA256_RSA_PSS:
			return new String("SHA256withRSAPSSEncryption");
		case SIG_ALG_SHA384_RSA_PSS:
			return new String("SHA384withRSAPSSEncryption");
		case SIG_ALG_SHA512_RSA_PSS:
			return new String("SHA512withRSAPSSEncryption");
		default:
			return new String("UNKNOWN");
		}
	}

	/* (non-Javadoc)
	 * @see javax.microedition.pki.Certificate#getSubject()
	 */
	public String getSubject() {
		return subject;
	}

	/* (non-Javadoc)
	 * @see javax.microedition.pki.Certificate#getIssuer()
	 */
	public String getIssuer() {
		return issuer;
	}

	/* (non-Javadoc)
	 * @see javax.microedition.pki.Certificate#getType()
	 */
	public String getType() {
		return type;
	}

	/* (non-Javadoc)
	 * @see javax.microedition.pki.Certificate#getVersion()
	 */
	public String getVersion() {
		return version;
	}

	/* (non-Javadoc)
	 * @see javax.microedition.pki.Certificate#getSigAlgName()
	 */
	public String getSigAlgName() {
		return sigAlgName;
	}

	/* (non-Javadoc)
	 * @see javax.microedition.pki.Certificate#getNotBefore()
	 */
	public long getNotBefore() {
		return notBefore;
	}

	/* (non-Javadoc)
	 * @see javax.microedition.pki.Certificate#getNotAfter()
	 */
	public long getNotAfter() {
		return notAfter;
	}

	/**
	 * Return the serial number for the Certificate as a String of hex
	 * values, each two-digit hex value is separated by a ':'
	 * 
	 * @return the serial number as described above
	 */
	public String getSerialNumber() {
		byte[] serial = new byte[serialBytes.length()];
		for (int i = 0; i < serial.length; i++) {
			serial[i] = (byte) serialBytes.charAt(i);
		}
		return new String(toHex(serial, 0, serial.length));
	}
	
	/**
	 * Convert a byte array to a hex string representation. The resulting string
	 * is composed of hex values for each byte separated by a ':'. As an example,
	 * the byte array { 0x00, 0xFF, 0x55, 0xAA }
	 * would yield the string "00:FF:55:AA".
	 * If buf is null or there are no characters to convert in buf, then return an
	 * empty char array.
	 * 
	 * @param buf the byte array of data to convert to hex
	 * @param start the starting index into buf to convert from
	 * @param len the number of characters to convert
	 * @return the resulting char array containing the hex string representation of
	 * 		   the data in buf
	 */
    private static char [] toHex(byte buf[], int start, int len) {
        if (buf == null || len == 0)
            return new char[0];
        if (start < 0 || len < 0)
            throw new ArrayIndexOutOfBoundsException();
        char[] retArray;
        if (len == 1) {
            retArray = new char[len * 2];
        } else {
            retArray = new char[len * 3 - 1];
        }
        int ti = 0;
        int tail = start + len;
        while (true) {
            int ch = (buf[start++] & 0xff);
            retArray[ti++] = hexDigits[ch >>> 4];
            retArray[ti++] = hexDigits[ch & 0xf];
            if (start >= tail) {
                break;
            }
            retArray[ti++] = ':';
        }
        
        return retArray;
    }
}
