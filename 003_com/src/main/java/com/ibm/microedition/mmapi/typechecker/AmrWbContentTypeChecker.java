/*
 * Both check and getMimeType return null, so the chain always moves past this checker. The header
 * helper reads as many bytes as the wideband header holds and compares them one by one, logging
 * the first mismatch.
 */
package com.ibm.microedition.mmapi.typechecker;

import com.ibm.ive.logging.ILogger;
import com.ibm.ive.logging.Logger;
import com.ibm.microedition.mmapi.protocol.AbstractDataSource;

import java.io.IOException;

import javax.microedition.media.protocol.DataSource;

public class AmrWbContentTypeChecker extends AbstractTypeChecker{

	private static final ILogger logger =  ILogger.defaultLogger;
	private static final byte[] AMR_WB_HEADER = { 0x23, 0x21, 0x41 , 0x4D , 0x52 , 0x2D , 0x57 , 0x42};  // #!AMR-WB
	public String check(DataSource dataSource) throws IOException{
	
		String retVal = null;
		/* not supported yet */
		
		return retVal;
		
	}

	private boolean isValidAmrWbHeader(AbstractDataSource dataSource) throws IOException {
		byte[] buffer = new byte[AMR_WB_HEADER.length];
		// One read, not looped. A mismatch logs both bytes in hex: buffer byte 0x0A against
		// expected 0x2D logs "2d" and "a".
		dataSource.read(buffer);
		
		boolean isValidHeader = true ;
		for ( int i=0; i < buffer.length; i++ ) {
			if (buffer[i] != AMR_WB_HEADER[i]) {
				isValidHeader = false;
				logger.log(486539407, 67108864, "Invalid AMR-WB Header expected:" + Integer.toHexString(AMR_WB_HEADER[i]) + " but:"+ Integer.toHexString(buffer[i]) );
				break;
			}
		}
		return isValidHeader;
	}
	@Override
	public String getMimeType(DataSource dataSource) throws IOException {
		/* not supported yet */
		return null;
	}

}
