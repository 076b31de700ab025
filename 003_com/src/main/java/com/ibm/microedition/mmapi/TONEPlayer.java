/*
 * An AudioPlayer whose only setting is a MIDI content type.
 */
package com.ibm.microedition.mmapi;

public class TONEPlayer extends AudioPlayer {
	public TONEPlayer() {
		contentType = "audio/midi";
	}

}
