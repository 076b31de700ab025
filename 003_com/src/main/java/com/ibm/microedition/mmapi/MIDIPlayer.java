package com.ibm.microedition.mmapi;

import javax.microedition.media.MediaException;

/**
 * Audio player for MIDI content. The number of MIDI players
 * that may exist at the same time is limited.
 */
public class MIDIPlayer extends AudioPlayer {
	private static final int TOTAL_MIDI_PLAYER_LIMIT = 5;
	/**
	 * Static count shared by all MIDI players: checkLimitPlayers adds one and close subtracts one.
	 */
	private static int numOfMidiPlayerCreated=0;	
	
	int[] fMidiData;
	
	/** True while this player is included in numOfMidiPlayerCreated. */
	private boolean fCounted;
	
	public MIDIPlayer() {
		contentType = MediaConstants.MIME_TYPE_MIDI; //"audio/midi";
		fileExtension = "mid"; 
	}
	
	protected void checkLimitPlayers() throws MediaException	{
		synchronized (MIDIPlayer.class) {
		// Counted before the check; on overflow, the count is set back to the limit (a 6th player
		// gives 6 > 5, reset to 5) so the rejected player is not counted.
		numOfMidiPlayerCreated++;
		
		int numOfPlayerCreated = getNumOfPlayerCreated();
		int totalLimitPlayers = getTotalLimitPlayers();
		
		if (numOfPlayerCreated > totalLimitPlayers){
			numOfMidiPlayerCreated = totalLimitPlayers;
			throw new MediaException("Current numOfMidiPlayerCreated is"
					+ " "
					+ numOfPlayerCreated
					+ " TOTAL_MIDI_PLAYER_LIMIT is "
					+ totalLimitPlayers);
		}
		fCounted = true;
		}
		
	}
	
	protected int getNumOfPlayerCreated() {
		return numOfMidiPlayerCreated;
	}

	public int getTotalLimitPlayers() {
		return TOTAL_MIDI_PLAYER_LIMIT;
	}
	
	public synchronized void close(){
		synchronized (MIDIPlayer.class) {
			if (fCounted) {
				numOfMidiPlayerCreated--;
				fCounted = false;
			}
		}
		super.close();
	}
		
	
}
