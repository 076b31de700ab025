/*
 * Configures an AudioPlayer for MP3 content and lists its metadata keys.
 */
package com.ibm.microedition.mmapi;

/**
 * Audio player for MP3 content.
 */
public class MP3Player extends AudioPlayer {
	
	private String keys[] = {"album", "artist", "title", "genre", "description"};
	
	public MP3Player() {
		contentType = MediaConstants.MIME_TYPE_MP3;// "audio/mpeg";
		fileExtension = "mp3";

	}
	
	/**
	 * Returns the field array itself, not a copy.
	 */
	public String[] getKeys()
	{
		return keys;
	}
}
