/*
 * An AudioPlayer set up for 3GP audio that exposes five metadata keys.
 */
package com.ibm.microedition.mmapi;

public class TGPAudioPlayer extends AudioPlayer {
	
	private String[] keys= {
		"album",
		"artist",
		"title",
		"genre",
		"description"
	};
	
	public TGPAudioPlayer() {
		contentType = "audio/3gp";
		fileExtension = "3gp";
	}
	
	public String[] getKeys() {	
		return keys;
	}
}
