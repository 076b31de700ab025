/*
 * Recognises AMR audio from the locator alone, without reading any data. File locators go through
 * the shared extension table, and HTTP or HTTPS sources through the content type they report.
 * check turns a getMimeType result of "audio/amr" into that content type and anything else into
 * null, so the chain moves on.
 */
package com.ibm.microedition.mmapi.typechecker;

import java.io.IOException;

import javax.microedition.media.protocol.DataSource;

public class AmrContentTypeChecker extends AbstractTypeChecker{


	


	@Override
	public String check(DataSource ds) throws IOException {
		

		String mimeType = getMimeType(ds);

		if( mimeType != null && mimeType.equals("audio/amr")){
			return "audio/amr";
		}else{
			return null;
		}
		
	}
	
	

	@Override
		public String getMimeType(DataSource dataSource) throws IOException{

			String mimeType = null;
		
			String protocol = getProtocol(dataSource);
			if(protocol == null){
				mimeType = null;
			}else if(protocol.equals("file")){
				mimeType = getMimeTypeFromFileExtension(dataSource);
		    }else if(checkDataSource(dataSource, protocol, "audio/amr")){
		    	mimeType = "audio/amr";
		    }
			
        	return mimeType;
		}
	



}
