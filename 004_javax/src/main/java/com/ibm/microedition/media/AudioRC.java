package com.ibm.microedition.media;

/**
 * Audio Recorder
 *
 */
class AudioRC extends AudioRecorder {
    private byte[] header;
    
    /**
     * player and contentType are fields inherited from AudioRecorder.
     */
    public AudioRC(AudioPlayer player) {
    	this.player = player;
    }

    /**
     * return the content type of the player
     * @return content type
     */
	public final String getContentType () {
		return contentType;
	}
    
}
