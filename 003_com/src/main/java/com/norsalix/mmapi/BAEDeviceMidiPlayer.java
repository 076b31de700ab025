/*
 * Plays MIDI with no data source (the constructor passes null upward) and answers as its own
 * MIDIControl and VolumeControl. It reports zero duration, refuses seeking with a MediaException,
 * and names its content audio/midi once realized. Prefetch runs the inherited prefetch and then
 * resets the synth's default program and bank. Start runs the inherited start and then reports
 * status 7 on a new thread.
 */
package com.norsalix.mmapi;

import com.ibm.ive.logging.Logger;

import javax.microedition.media.Control;
import javax.microedition.media.MediaException;

public class BAEDeviceMidiPlayer extends BAEMidiPlayer {
	
	private static final String DEVICE_MIDI_CONTENT_TYPE = "audio/midi";
	
	public BAEDeviceMidiPlayer() throws MediaException {
	}
	
	/**
	 * Clamps to 0..100, so 150 becomes 100 and -5 becomes 0. While muted, the native volume is
	 * left untouched but level still records the request. A native MediaException is ignored and
	 * level is updated anyway.
	 */
	protected int setPlayerVolumeLevel(int newLevel) {
		if(newLevel < 0)
			newLevel = 0;
		else if(newLevel > 100)
			newLevel = 100;
		
		boolean muteStatus = isMuted();
		try {
			if(!muteStatus) {
				adjustAndSetVolume(newLevel);
			}
		} catch(MediaException ex) {
		}
		level = newLevel;
		return level;
	}
	
	public synchronized long getDuration() throws IllegalStateException {
		if(getState() == CLOSED) {
			throw new IllegalStateException("Current State is Closed");
		}

		// Any state other than CLOSED reports a duration of 0.
		return 0L;
	}

	public synchronized String getContentType() throws IllegalStateException {
		int state = getState();
		if(state == UNREALIZED || state == CLOSED) {
			throw new IllegalStateException("current state is " + state);		
		} else {
			return DEVICE_MIDI_CONTENT_TYPE;
		}
	}

	public synchronized long setMediaTime(long now) throws IllegalStateException, MediaException {
		int state = getState();
		if(state == UNREALIZED || state == CLOSED) {
			throw new IllegalStateException();
		} else {
			throw new MediaException("BAEDeviceMidiPlayer dose not support setMediaTime()");
		}
	}

	/**
	 * Unlike the parent, only this object is listed; the metadata and pitch controls are neither
	 * created nor returned.
	 */
	public Control[] getControls() throws IllegalStateException {
		if(state <= UNREALIZED) {
			throw new IllegalStateException();
		}
		return new Control[]{ (Control)this };
	}

	public Control getControl(String controlType) throws IllegalStateException, IllegalArgumentException {
		
		Logger.log(486539407, 67108864, "<<< controlType : " + controlType);

		if(state <= UNREALIZED) {
			IllegalStateException ise = new IllegalStateException("current state is " + state);
			Logger.log(486539407, 67108864, ise.getMessage());			
			throw ise;
		}
		if(controlType == null) {
			IllegalArgumentException iae = new IllegalArgumentException("controlType is null");
			Logger.log(486539407, 67108864, iae.getMessage());			
			throw iae;
		}
		
		// Any name other than the short or full MIDIControl and VolumeControl forms, including
		// MetaDataControl, yields null rather than reaching the parent's lookup.
		Control retControl = null;
		
		//MIDIControl
		if(controlType.equals("MIDIControl") ||
		   controlType.equals("javax.microedition.media.control.MIDIControl")) {
			retControl = (Control)this;
		} else if(controlType.equals("VolumeControl") || 
			      controlType.equals("javax.microedition.media.control.VolumeControl")) {
			retControl = (Control)this;
		}
		
		Logger.log(486539407, 67108864, ">>> retControl : " + retControl);
		
		return retControl;		
	}

	public synchronized void prefetchImpl() throws IllegalStateException, MediaException {
		super.prefetchImpl();
		Logger.log(486539407, 67108864, "<<<synthId:" + synthId);
		BAESystem.setDefaultProgramAndBank(synthId);
		Logger.log(486539407, 67108864, ">>>");		
	}
	
	protected int getResourceType() {
		return 41;
	}
	
	public synchronized void startImpl() throws IllegalStateException, MediaException {
		super.startImpl();
		// report status 7 from a separate thread
		new Thread() {
				public void run() {
					BAEDeviceMidiPlayer.this.callbackStatus(7);
				}
			}.start();
	}
}
