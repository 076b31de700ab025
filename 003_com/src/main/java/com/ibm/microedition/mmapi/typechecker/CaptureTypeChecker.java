/*
 * Chain link for capture sources that never names a type. check returns null outright, and
 * getMimeType logs the protocol and returns null whether or not it is "capture", so the chain
 * always continues.
 */
package com.ibm.microedition.mmapi.typechecker;

import com.ibm.ive.logging.ILogger;
import com.ibm.ive.logging.Logger;

import java.io.IOException;

import javax.microedition.media.protocol.DataSource;

public class CaptureTypeChecker extends AbstractTypeChecker {

	private static final ILogger logger =  ILogger.defaultLogger;
	
	public String check(DataSource dataSource) throws IOException  {
		
		return null;		
	}

	@Override
	public String getMimeType(DataSource dataSource) throws IOException {
		
	     String protocol = getProtocol(dataSource);
	     logger.log(486539407, 67108864, "Protocol is "+protocol);
		if ( protocol.equals("capture")){
			return null; // need to apply real check if dataSource contained in capture protocol is
						 // correct type
		}
		
		return null;
	}

}
