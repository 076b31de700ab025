/*
 * Supplies a MIME type only for "file" locators, from the shared extension table, where the DRM
 * extensions map to "media/drm". check always returns null, so checkContentType never gets an
 * answer here. A missing or non-file protocol gives null.
 */
package com.ibm.microedition.mmapi.typechecker;

import java.io.IOException;

import javax.microedition.media.protocol.DataSource;

public class DrmContentTypeChecker extends AbstractTypeChecker{
	
	public String check(DataSource dataSource) throws IOException {
		return null;
	}

	@Override
		public String getMimeType(DataSource dataSource) throws IOException{

			String mimeType = null;
		
			String protocol = getProtocol(dataSource);
			if(protocol == null){
				mimeType = null;
			}else if(protocol.equals("file")){
				mimeType = getMimeTypeFromFileExtension(dataSource);
		    }
			
        	return mimeType;
		}
	
}
