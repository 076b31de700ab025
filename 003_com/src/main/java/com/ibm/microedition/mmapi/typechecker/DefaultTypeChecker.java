/*
 * Picks a type from the locator protocol without reading media data. A "file" source maps its
 * lower-cased extension through a private four-entry table. "http", "https" and "inputStream"
 * sources return the content type their data source reports. For any other or missing protocol it
 * disconnects the source if fDisconnect was set, then returns null. getMimeType returns the same
 * result as check.
 */
package com.ibm.microedition.mmapi.typechecker;

import com.ibm.ive.logging.Logger;
import com.ibm.microedition.mmapi.protocol.AbstractDataSource;
import com.ibm.microedition.mmapi.protocol.FileDataSource;
import com.ibm.microedition.mmapi.protocol.HTTPDataSource;
import com.ibm.microedition.mmapi.protocol.HTTPSDataSource;
import com.ibm.microedition.mmapi.protocol.InputStreamDataSource;

import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.media.protocol.DataSource;

public class DefaultTypeChecker extends AbstractTypeChecker{

	
    /**
     * Private to this class and hides the inherited static table of the same name, so lookups here
     * cover only these four extensions.
     */
    private static final Hashtable table = new Hashtable();
    static{
        table.put("mp3", "audio/mpeg");
        table.put("3gp","video/3gpp");
        table.put("mp4","video/mp4");
        table.put("jts","audio/x-tone-seq");
    }
    
    public DefaultTypeChecker(){
    	
    }


	public String check(DataSource ds) throws IOException {
		Logger.log(486539407, 67108864, "<<<");
		String protocol = getProtocol(ds);
		if(protocol!=null){
            if(getProtocol(ds).equals("file")) {
                // Lower-casing makes the lookup case-insensitive: "MP3" becomes "mp3" and finds
                // "audio/mpeg". An unlisted extension gives null.
                String extension = ((FileDataSource)ds).getFileExtension().toLowerCase();
                return (String)table.get(extension);
            }else if(getProtocol(ds).equals("http")) {
                return ((HTTPDataSource)ds).getContentType();
            }else if(getProtocol(ds).equals("https")) {
                return ((HTTPSDataSource)ds).getContentType();
            }else if(getProtocol(ds).equals("inputStream")) {
                return ((InputStreamDataSource)ds).getContentType();
            }
		}

        // The disconnect happens only on this fall-through path; the returns above leave any
        // connection open.
        if(((AbstractDataSource)ds).fDisconnect==true) {
            ds.disconnect();
        }
		return null;
	}


	@Override
	public String getMimeType(DataSource ds) throws IOException {
		return check(ds);
	}


}
