package com.ibm.microedition.mmapi;

import javax.microedition.media.MediaException;

/**
 * Video player for MP4 content.
 */
public class MP4Player extends VideoPlayer {
	
	public MP4Player() {
		// Same string as MIME_TYPE_VIDEO_MP4.
		contentType = "video/mp4";
		fileExtension = "mp4";
	}

	
	/**
	 * For mp4, the snapshot is not supported.
	 */
	public byte[] getSnapshot(String imageType) throws MediaException{
		
		// Always throws, whatever imageType is.
		throw new MediaException("MP4 Player dose not support getSnapShot()");
	}
}
