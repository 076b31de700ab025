package com.ibm.oti.connection.mms.x86RI.agent;

import java.util.Hashtable;

/**
 * Converts between a message as a Hashtable and its encoded byte array.
 */
public interface MMSAgent {
	/**
	 * Decode MMS.
	 * 
	 * @param bMmsData - MMS data as the byte array
	 * @return Headers and MultiPartMessage in Hashtable
	 */
	public Hashtable decodeMMS(byte[] bMmsData);

	/**
	 * Encode MMS.
	 * 
	 * @param params - encoding parameters as key-value pairs
	 * @return Encoded MMS as byte array
	 */
	public byte[] encodeMMS(Hashtable params);
}
