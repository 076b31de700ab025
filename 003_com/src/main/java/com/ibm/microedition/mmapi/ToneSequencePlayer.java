/*
 * realizeImpl opens a native handle and reads the data source into fData, which it gives to the
 * tone control. prefetchImpl then takes the tone control's MIDI sequence, builds fMidiData through
 * parseMidiHeader, and passes it to the native prefetch. prefetchImpl depends on the handle that
 * realizeImpl stored. getDuration may call realize on its own.
 */
package com.ibm.microedition.mmapi;

import com.ibm.ive.logging.Logger;
import com.ibm.microedition.mmapi.control.ToneCtrl;
import com.ibm.oti.connection.file.FileOutputStream;

import java.io.IOException;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.media.Control;
import javax.microedition.media.MediaException;
import javax.microedition.media.protocol.DataSource;

/**
 * Player for tone sequences; the sequence is wrapped in a MIDI file
 * and played by the native MIDI player.
 */
public class ToneSequencePlayer extends MIDIPlayer {
	/**
	 * Set in prefetchImpl just before parseMidiHeader reads it, so parseMidiHeader needs that
	 * assignment to come first.
	 */
	private int fToneData[];

	ToneCtrl toneCtrl = new ToneCtrl(this);
	
	/**
	 * Accepts either the short or the fully qualified control name. A null name throws
	 * IllegalArgumentException, while an unknown name returns null instead of throwing.
	 */
	public Control getControl(String controlType) {
		Logger.log(486539407, 67108864, "ControlType: " + controlType);
		if (null == controlType)
			throw new IllegalArgumentException();
		
		evaluateOperation(17);
		
		// Control[0] - javax.microedition.media.control.VolumeControl
		if (controlType.equals("VolumeControl") || controlType.equals("javax.microedition.media.control.VolumeControl"))
			return volCtrl;
		
		// Control[1]  - javax.microedition.media.control.ToneControl
		else if (controlType.equals("ToneControl") || controlType.equals("javax.microedition.media.control.ToneControl"))
			return toneCtrl;
		
		else if (controlType.equals("StopTimeControl") || controlType.equals("javax.microedition.media.control.StopTimeControl"))
			return stopTimeCtrl;
		
		else {
			Logger.log(486539407, 67108864, " >>> return NULL");
			return null;
		}
	}
	
	public Control[] getControls() {
		evaluateOperation(17);
		// Builds a new array on each call, always in the order volume, tone, stop-time.
		Control	controls[] = new Control[] {volCtrl, toneCtrl, stopTimeCtrl};			
		return controls;
	}
	    
    public String getContentType() {
    	evaluateOperation(13);
    	// The result is a constant, independent of the contentType field.
    	return "audio/x-tone-seq";
    }
    
    public void realizeImpl() throws javax.microedition.media.MediaException {
    	Logger.log(486539407, 67108864, "<<<");
		// A handle of -1 means the native side could not open a player, and the realize aborts
		// before any data is read.
		fHandle = nRealize(fileExtension);
    	if (fHandle == -1) {
    		throw new MediaException(MultiMediaPlayer.getTranslatedString("MediaPlayer.native.msg1"));	
    	}
    	// Without a data source the sequence is not set here, so the tone control keeps whatever
    	// sequence it already holds.
    	DataSource source = this.getDataSource();
		if (source != null) {
			try {
				if (!readData()){
					throw new MediaException(MultiMediaPlayer.getTranslatedString("MediaPlayer.msg2"));
				}
			} catch (java.io.IOException e) {
				Logger.log(486539407, 33554432, e.getMessage());
				// The IOException message is logged on the previous line but is not carried into
				// the new MediaException.
				throw new MediaException();
			}
			toneCtrl.setSequence(fData);
		}
		setState(REALIZED);
    }
    
    /**
     * Wraps the tone control's MIDI sequence in a MIDI file and hands it to the native player.
     */
	public void prefetchImpl() throws javax.microedition.media.MediaException {
		Logger.log(486539407, 67108864, "<<<");
		// A missing handle returns quietly, so the state is not changed to PREFETCHED.
		if( -1 == fHandle ) {
			Logger.log(486539407, 33554432, " >>> fHandle is null, return null");
    		return;
    	}
		
		if (null != toneCtrl ) {
    		fToneData = toneCtrl.getMidiSequence();
    		parseMidiHeader();
    		// The full array length is passed, e.g. 36 values for a 10-value sequence.
    		int ret = nPrefetchChunkMidi(fHandle, fMidiData, fMidiData.length);
    		if( 0 != ret )  {
    			throw new MediaException(MultiMediaPlayer.getTranslatedString("MediaPlayer.native.msg1"));	
    		}
    		
    		boolean bVolumeChangeSuccess = false;
    		// The state is set before the volume step, so a volume failure below throws while the
    		// player is already PREFETCHED.
    		setState(PREFETCHED);
    		// Volume state 0 applies a default of 100, and state 1 reapplies the current level.
    		// Any other state leaves bVolumeChangeSuccess false and leads to the exception below.
    		if (volCtrl.getVolumeState() == 0)
    		{
    			bVolumeChangeSuccess = volCtrl.setDefaultVolume(100);
    		}
    		
    		else if (volCtrl.getVolumeState() == 1)
    		{
    			bVolumeChangeSuccess = volCtrl.setDefaultVolume(volCtrl.getLevel());
    		}
			
    		if(!bVolumeChangeSuccess) {
    			throw new MediaException("setDefaultVolume FAIL");	
    		}
    		
    		Logger.log(486539407, 67108864, ">>>");
    		return;
    	} else {
    		Logger.log(486539407, 33554432, " >>> toneCtrl is null, throw MediaException()");
    		throw new MediaException(MultiMediaPlayer.getTranslatedString("MediaPlayer.msg1"));	
    	}
	}
	
	/**
	 * Writes each value to a fixed path; errors are only printed, so the caller never sees a
	 * failure.
	 */
	private void writeMidiData(int midiData[]) {
		FileOutputStream fos;
    	try {
			fos = new FileOutputStream("/mnt/nfs/share/tmp/tmp.mid", false);
    		
    		for (int j=0; j<midiData.length; j++){
				fos.write(midiData[j]); 
			}		
			fos.close();
    	} catch (ConnectionNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Realizes the player first if needed, ignoring a failure. The result is 0 when there is no
	 * MIDI sequence, -1 when the native call reports -1, and otherwise the native value times 1000
	 * (2500 becomes 2500000).
	 */
	public long getDuration() {
		Logger.log(486539407, 67108864, " <<<");
		long duration = 0;
		
		evaluateOperation(12);
		if (getState() == UNREALIZED) {
			try {
				realize();
			} catch (MediaException e) {
				e.printStackTrace();
			}
		}
		
		// After a failed implicit realize the tone control can still lack a sequence, so this
		// returns 0 rather than querying the handle.
		if (toneCtrl.getMidiSequence() == null) {
			int state = getState(); 
			Logger.log(486539407, 67108864, " midiSequence is null getDuration return 0, current state : " + state);
			return 0;
		}
		
		duration = nGetDuration(fHandle);
		if (-1 == duration) {
			Logger.log(486539407, 67108864, " duration is -1 getDuration return -1");
			return -1;	
		}
		Logger.log(486539407, 67108864, " getDuration return (duration * 1000)" + duration * 1000);
		return duration * 1000;
	}
	
	/**
	 * Lays out one MIDI file of 22 header bytes, then the tone data, then 4 end-of-track bytes.
	 * For 10 tone values the array is 36 long, with data at 22..31 and the end event at 32..35. A
	 * null fToneData gives a 26-value file with an empty track.
	 */
	private void parseMidiHeader() {
		// 1. copy bytes to fMidiData array
		int midiDataLength = fToneData != null ? fToneData.length : 0;
		// 22 bytes of header plus 4 bytes of end-of-track event
		fMidiData = new int[ midiDataLength + 22 + 4];
		
		Logger.log(486539407, 67108864, "parseMidiHeader Midi data length : "+midiDataLength);
        // offset 0~3: MIDI file format identifier「MThd」
		fMidiData[0] = 0x4d;
		fMidiData[1] = 0x54;
		fMidiData[2] = 0x68;
		fMidiData[3] = 0x64;

        // offset 4~7: MIDI Header Length is 6
		fMidiData[4] = 0;
		fMidiData[5] = 0;
		fMidiData[6] = 0;
		fMidiData[7] = 6;

		// File type
		fMidiData[8] = 0;
		fMidiData[9] = 0;

		// Track count
		fMidiData[10] = 0;
		fMidiData[11] = 1; // 1 Track

		// Division
		fMidiData[12] = 2;
		fMidiData[13] = 0; // 512 ticks per quarter note
		
		// Track chunk identifier「MTrk」
		fMidiData[14] = 0x4d;
		fMidiData[14+1] = 0x54;
		fMidiData[14+2] = 0x72;
		fMidiData[14+3] = 0x6b;
		
		// Track length
		int ecx = midiDataLength + 4;
		// The length is stored big-endian: 14 becomes 0,0,0,14 and 300 becomes 0,0,1,44.
		fMidiData[14+4] = (ecx >> 24) & 0xFF;
		fMidiData[14+5] = (ecx >> 16) & 0xFF;
		fMidiData[14+6] = (ecx >> 8) & 0xFF;
		fMidiData[14+7] = ecx & 0xFF;
		
		int idx=0; 
		for( int i=22; i < 22+midiDataLength ; ++i ) {
			// The mask keeps each value in 0..255, so a negative byte such as -1 is stored as 255.
			fMidiData[i] = (fToneData[idx++] &0xff);
		}
		
		// End of track meta event
		fMidiData[22+midiDataLength] = 0;
		fMidiData[22+midiDataLength+1] = 0xFF;
		fMidiData[22+midiDataLength+2] = 0x2F;
		fMidiData[22+midiDataLength+3] = 0x00;		
	}
}
