/*
 * Holds the server certificate fields reported by the native layer as strings, with validity times
 * in milliseconds. An absent issuer, serial number, signature algorithm or subject becomes
 * "UNKNOWN", and Connection.getSecurityInfo checks the issuer for that value. The serial number is
 * kept as one char per raw byte (0 to 255), so getSerialNumber can turn it back into bytes and
 * format them as colon-separated uppercase hex.
 */
package com.ibm.oti.connection.https;

import javax.microedition.pki.Certificate;

/*
 * Certificate of the server of an HTTPS connection.
 * 
 */

class HttpsCertificate implements Certificate {

	/**
	 * Indexed by a nibble value from 0 to 15.
	 */
	private static char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };
    
	private String issuer = null;
    private String serialNumber = null;
    private String sigAlgName = null;
    private String subject = null;
    private String type = null;
    private String version = null;
    private long notAfter = 0;
    private long notBefore = 0;
	private static final int TYPE_WTLS = 1;
	private static final int TYPE_X509 = 2;        

	/**
	 * Validity values are given in seconds; type and version come in typeVersion[0] and typeVersion[1].
	 */
	public HttpsCertificate( byte[] new_issuer, byte[] new_serialNumber, byte[] new_sigAlgName, byte[] new_subject, long[] validity, int[] typeVersion) {
		// Bytes other than the serial number are decoded with the platform default encoding.
		// typeVersion and validity each need at least two entries, or an
		// ArrayIndexOutOfBoundsException is thrown.
		super();
		if (new_issuer != null)
			issuer = new String(new_issuer);
		else
			issuer = new String("UNKNOWN");
			
		// Masking with 0xff keeps each byte in the range 0 to 255 instead of sign-extending it;
		// for example, byte -1 becomes char 255.
		if (new_serialNumber != null) {
			char[] serialChars = new char[new_serialNumber.length];
			for (int i = 0; i < serialChars.length; i++)
				serialChars[i] = (char) (new_serialNumber[i] & 0xff);
			serialNumber = new String(serialChars);
		} else
			serialNumber = new String("UNKNOWN"); 
		if (new_sigAlgName != null)
			sigAlgName = new String(new_sigAlgName);
		else
			sigAlgName = new String("UNKNOWN");
			
		if (new_subject != null)
			subject = new String(new_subject);
		else
			subject = new String("UNKNOWN");
			
		// Type code 1 maps to "WTLS" and 2 maps to "X.509"; any other code gives "NotSupported".
		if ( typeVersion [0] == TYPE_WTLS )
			type = new String( "WTLS" );
		else if ( typeVersion [0] == TYPE_X509 )
			type = new String( "X.509" );
		else 
			type = new String( "NotSupported" );
			
		// The version is the decimal text of typeVersion[1]; for example, 3 gives "3".
		version = (new StringBuffer()).append( typeVersion[1] ).toString();
		// validity[0] is the end of validity and validity[1] the start, and both are scaled to
		// milliseconds; for example, 1000 s becomes 1000000 ms.
		notAfter = validity[0] * 1000;
		notBefore = validity[1] * 1000;
		
	}


	public String getSubject() {
		return subject;
	}

	/**
	 * @see javax.microedition.pki.Certificate#getIssuer()
	 */
	public String getIssuer() {
		return issuer;
	}

	/**
	 * @see javax.microedition.pki.Certificate#getType()
	 */
	public String getType() {
		return type;
	}

	/**
	 * @see javax.microedition.pki.Certificate#getVersion()
	 */
	public String getVersion() {
		return version;
	}

	/**
	 * @see javax.microedition.pki.Certificate#getSigAlgName()
	 */
	public String getSigAlgName() {
		return sigAlgName;
	}

	/**
	 * @see javax.microedition.pki.Certificate#getNotBefore()
	 */
	public long getNotBefore() {
		return notBefore;
	}

	/**
	 * @see javax.microedition.pki.Certificate#getNotAfter()
	 */
	public long getNotAfter() {
		return notAfter;
	}

	/**
	 * @see javax.microedition.pki.Certificate#getSerialNumber()
	 */
	public String getSerialNumber() {
		// Casting each char back to byte keeps its low 8 bits, which exactly undoes the 0xff mask
		// from the constructor. For the "UNKNOWN" fallback, the result is the hex of those seven
		// characters.
		byte[] serial = new byte[serialNumber.length()];
		for (int i = 0; i < serial.length; i++)
			serial[i] = (byte) serialNumber.charAt(i);
		return new String(toColonHexString(serial, 0, serial.length));
	}
	
	private static char[] toColonHexString(byte[] bytes, int start, int length)
    {
        // Null or empty input gives an empty result, so a zero-length serial number formats as an
        // empty string.
        if ((bytes == null) || (length == 0))
            return new char[0];
        
        if ((start < 0) || (length < 0))
            throw new ArrayIndexOutOfBoundsException();
        char[] chars;
        // One byte needs two digits, and n bytes need 2n digits plus n-1 colons; for example, 3
        // bytes give 8 chars such as "0A:FF:10".
        if (length == 1)
            chars = new char[length * 2];
        else
            chars = new char[(length * 3) - 1];

        int aByte, count = 0, index = 0;
        do {
            byte theByte = bytes[start + count];
            // The high nibble is taken from the masked value, so a negative byte such as 0xFF
            // gives index 15. The low-nibble mask works directly on the sign-extended byte.
            aByte = theByte & 0x000000ff;
            chars[index++] = HEX_DIGITS[aByte >>> 4];
            chars[index++] = HEX_DIGITS[theByte & 0x00000000f];
            count++;
            // Colons go only between bytes, never after the last one.
            if (count < length)
                chars[index++] = ':';
        } while (count < length);
        return chars;
    }
	
}
