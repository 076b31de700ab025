/*
 * Shifts a player's pitch by sending a system-exclusive message to the synth whose id is read
 * once, in the constructor, and keeps the last value set for getPitch. Both setPitch and getPitch
 * return 0 and do nothing until the player reaches PREFETCHED.
 */
package com.norsalix.mmapi;

import com.ibm.ive.logging.Logger;

import javax.microedition.media.Player;
import javax.microedition.media.control.PitchControl;

public class BAEPitchControlImpl implements PitchControl {
	
	private  BAEPlayer player;
	private int synthId = -1;
	private static final int  MIN_PITCH = -64000;
	private static final int  MAX_PITCH = 63000;
	private int pitch;
	private static final int NORMAL_NATIVE_PITCH = 8192;
	
	public BAEPitchControlImpl(BAEPlayer player) {
		this.player = player;
		synthId = player.getMidiSynthId();
	}
	
	public synchronized int setPitch(int millisemitones) {
		Logger.log(486539407, 67108864, "<<< millisemitones : " + millisemitones);

		int state = player.getState();
		if (state < Player.PREFETCHED) {
			return 0;
		}

		if (millisemitones > MAX_PITCH) {
			millisemitones = MAX_PITCH;
		} else if (millisemitones < MIN_PITCH) {
			millisemitones = MIN_PITCH;
		}
		
		// Integer division truncates toward zero, so 1500 gives 1 and -1500 gives -1. Byte 6
		// becomes 64 + semitones, from 0 at -64000 to 127 at 63000, which keeps it a valid 7-bit
		// data byte.
		int semitones = millisemitones / 1000;
		
		byte[] pitchSysex = new byte[8];
		pitchSysex[0] = (byte) 0xF0;
		pitchSysex[1] = (byte) 0x7F;
		pitchSysex[2] = (byte) 0x7F;
		pitchSysex[3] = (byte) 0x04;
		pitchSysex[4] = (byte) 0x03;
		pitchSysex[5] = (byte) 0x00;
		pitchSysex[6] = (byte) (64 + semitones);
		pitchSysex[7] = (byte) 0xF7;
		
		if (synthId != -1) {
			try {
				// A native failure is ignored and the pitch is still recorded.
				BAEPlayer.jmbSetSysex(synthId, pitchSysex);
			} catch (Exception ex) {
			}
		} else {
			Logger.log(486539407, 67108864, "synthId is -1");
		}

		// Stores the whole semitones sent, so setting 12500 later reads
		// back 12000. It is stored even when synthId is -1.
		pitch = semitones * 1000;
		Logger.log(486539407, 67108864, ">>> ret pitch: " + pitch);		
		return pitch;
	}

	public synchronized int getPitch() {
		int state = player.getState();
		if(state < Player.PREFETCHED) {
			return 0;
		}
		
		return pitch;
	}

	public synchronized int getMaxPitch() {
		return MAX_PITCH;
	}

	public synchronized int getMinPitch() {
		return MIN_PITCH;
	}	
}
