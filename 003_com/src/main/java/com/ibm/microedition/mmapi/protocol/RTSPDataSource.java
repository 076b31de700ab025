package com.ibm.microedition.mmapi.protocol;

import java.io.IOException;

import javax.microedition.media.protocol.SourceStream;

/**
 * Reads from a RTSP network connection 
 */
public class RTSPDataSource extends AbstractDataSource {
	
	/**
	 * Construct a DataSource and set the locator.
	 * 
	 * @param locator
	 *            "rtsp://"
	 */
	public RTSPDataSource(String locator) {
		super(locator);	
	}

	void connectImpl() throws IOException {
	}

	void disconnectImpl() {
	}

	void startImpl() throws IOException {
	}

	void stopImpl() throws IOException {
	}
		
	public SourceStream[] getStreams() {
		return null;
	}
	
	/**
	 * Determines the content-type that a media player will use for playing 
	 * the current source. 
	 */
	
	public String getContentType() {
		String strLocator = getLocator();
		String ext = getFileExtension(strLocator);
		
		String strCtntType = null;
		   
		if("amr".equals(ext)) {		   
			strCtntType = "audio/streaming";
		} else if("mp4".equals(ext)) {
			strCtntType = "video/streaming";
		} else if("3gp".equals(ext)) {
			strCtntType = "video/streaming";
		}
		
		return strCtntType;
	}
	/**
	 * Get the extension of specified file
	 * @param strFile full path of a file
	 * @return null if no extension
	 * 		   file extension if has extension ( ex: amr for /mydir/abc.amr as input string )
	 */
	private String getFileExtension(String strFile) {
		String strExt="";
		// If the last dot is in the host name, the "extension" is the rest of the path and matches
		// nothing.
		int nPosition = strFile.lastIndexOf('.'); //get '.' index from last location.
		if( -1 == nPosition) {
			strExt = null;
		} else {
			strExt = strFile.substring(nPosition+1, strFile.length());
		}
				
		return strExt;
	}
}
