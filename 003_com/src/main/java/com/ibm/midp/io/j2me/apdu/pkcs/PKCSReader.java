/*
 * Reads access control and PIN attribute blocks for a card slot; the two codes serve as
 * IOException messages.
 */
package com.ibm.midp.io.j2me.apdu.pkcs;

import java.io.IOException;
import java.util.Vector;

public interface PKCSReader {
	public static final String MISSING_PKCS = "1";
	public static final String ERROR_CONNECTING_PKCS = "2";
	
	public Vector readAcfs();
	
	public Vector readPINAttributes();
	
	public PKCSReader connect(int slot) throws IOException;
	
	public void closeReader() throws IOException;
}
