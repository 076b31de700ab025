/*
 * Finds the GIF MIME type from the locator. File sources use the shared extension table, and HTTP
 * or HTTPS sources count when they report "image/gif". For files it also connects the source if
 * fDisconnect shows it unopened, then needs a first stream and throws IOException if that stream
 * is null. check only logs and returns null, so only checkMimeType can get an answer from this
 * checker.
 */
package com.ibm.microedition.mmapi.typechecker;

import com.ibm.ive.logging.ILogger;
import com.ibm.ive.logging.Logger;
import com.ibm.microedition.mmapi.MsgJSR135Common;
import com.ibm.microedition.mmapi.protocol.AbstractDataSource;

import java.io.IOException;

import javax.microedition.media.protocol.DataSource;
import javax.microedition.media.protocol.SourceStream;

public class GifContentTypeChecker extends AbstractTypeChecker{

	private static final ILogger logger =  ILogger.defaultLogger;
	
	
	public String check(DataSource dataSource) throws IOException {

		logger.log(486539407, 67108864, "<<<");
		logger.log(486539407, 67108864, "NOT IMPLEMETED YET");
		
		return null;
	}

	@Override
	public String getMimeType(DataSource dataSource) throws IOException {
		
		SourceStream ss = null;

		
		
		String protocol = getProtocol(dataSource);
		logger.log(486539407, 67108864, "protocol : "+ protocol);
		

		String mimeType = null;

		if (protocol == null) { 

			logger.log(486539407, 67108864, "Protocol is null");

		} else if (protocol.equals("file")) {
			 mimeType = getMimeTypeFromFileExtension(dataSource);
			 
			logger.log(486539407, 67108864, mimeType);

			// The fDisconnect guard avoids connecting a source a previous checker already opened.
			// Setting the flag lets DefaultTypeChecker disconnect it later.
			if(((AbstractDataSource)dataSource).fDisconnect == false) {
	            dataSource.connect();
	            ((AbstractDataSource)dataSource).fDisconnect = true;
			}

            ss = dataSource.getStreams()[0];

			if (ss == null) {
				throw new IOException(MsgJSR135Common
						.getString("GifContentTypeChecker.NoInputStream"));
			}		
			
		} else if (checkDataSource(dataSource, protocol, "image/gif")) {
			mimeType = "image/gif";
		} 
		return mimeType;
	}

}
