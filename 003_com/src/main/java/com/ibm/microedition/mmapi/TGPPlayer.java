/*
 * A VideoPlayer configured for 3GPP video whose snapshot request always fails.
 */
package com.ibm.microedition.mmapi;

import javax.microedition.media.MediaException;

public class TGPPlayer extends VideoPlayer	{
	
	public TGPPlayer()
	{
		super();
		// These assignments run after super(), so they override whatever VideoPlayer's constructor
		// set.
		contentType = "video/3gpp";
		fileExtension = "3gp";		
	}
	
    public byte [] getSnapshot ( String imageType ) throws javax.microedition.media.MediaException
    {
    	throw new MediaException("3GPPlayer dose not support getSnapShot()");    	
    }
}
