package com.ibm.microedition.mmapi;

import java.io.InputStream;

/**
 * Descriptor of the media to send to the proper media player.  Actually used to store some values.
 */
public class MediaDescriptor {

	/**
	 * All fields stay null until their setters are called.
	 */
	private String fullFileName = null;

	private InputStream mediaIS = null;
	
	private String httpContentType = null;
	
	private String protocol = null;
	
    /**
     *  Default constructor.
     */
    public MediaDescriptor() {
    }

	public static void main(String args[]) {
    }

    /**
     * Gets the full File Name of this media.
     */
    public String getFullFileName() {

        return (fullFileName);
    }

    /**
     * Gets the HTTP content type of the media if it is from HTTP.
     */
    public String getHttpContentType() {

        return (httpContentType);
    }
    
    /**
     * Gets the input stream of this media.
     */
    public InputStream getMediaIS() {

        return (mediaIS);
    }

    /**
     * Sets the full File Name of this media.
     */
    public void setFullFileName(String fileName) {

        fullFileName = fileName;
    }

    /**
     * Sets the HTTP content type of the media if it is from HTTP.
     */
    public void setHttpContentType(String contentType) {

        httpContentType = contentType;
    }
    
    /**
     * Sets the input stream of this media.
     */
    public void setMediaIS(InputStream inputStream) {

        mediaIS = inputStream;
    }
    
    /**
     * Get file extension from fileName
     */
    public String getFileExtension()	{
    	// Throws NullPointerException if no file name was set; only the last dot counts, so
    	// "a.b.mp3" gives "mp3" and "dir.v2/track" gives null.
    	int index = fullFileName.lastIndexOf('.');
    	
    	// did not find "." in the last path segment
    	if (-1 == index || fullFileName.lastIndexOf('/') > index)	{
    		// A name with no dot has no extension, so null is returned.
    		return null;
    	}
    	else	{
    		return fullFileName.substring(index+1, fullFileName.length());
    	}
    }

	public String getProtocol() {
		return protocol;
	}

	public void setProtocol(String string) {
		protocol = string;
	}

}
