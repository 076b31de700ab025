package com.ibm.microedition.mmapi.control;

import com.ibm.oti.vm.VM;

import java.io.IOException;

import javax.microedition.media.control.PitchControl;

public class PitchControlImpl implements PitchControl {

	/**
	 * The range is plus or minus 48000 millisemitones, that is 48 semitones each way.
	 */
	private int maxPitch = 48000;
	private int minPitch = -48000;
	private int currentPitch = 0;
    
	static{
		// The native library is loaded once at class load; an IOException is printed and the class
		// still loads.
		try {
			VM.loadLibrary("dummycontrols");
		} catch (IOException ioex){
			ioex.printStackTrace();
		}
	}
	/**
	 * Returns the maximum pitch, in millisemitones, that the user can set for
	 * this media element.
	 *
	 * @return The maximum pitch in millisemitones.
	 */
	public int getMaxPitch() {
		 return maxPitch;
	}

	/**
	 * Returns the minimum pitch, in millisemitones, that the user can set for
	 * this media element.
	 *
	 * @return The minimum pitch in millisemitones.
	 */
	public int getMinPitch() {
		 return minPitch;
	}

	/**
	 * Returns the current pitch for this element of media, in millisemitones.
	 *
	 * @return The current pitch in millisemitones.
	 */
	public int getPitch() {
		 return currentPitch;
	}

	/**
	 * Changes the pitch in millisemitones for this element of media.
	 * Values outside the supported range are clamped to it, 0 resets the
	 * pitch, and any other value becomes the current pitch.
	 *
	 * @param millisemitones the pitch to set, in millisemitones
	 * @return The current pitch for this media element, in millisemitones.
	 */
	public int setPitch(int millisemitones) {
		// Out-of-range values clamp to the bound, 0 resets, and anything else becomes the
		// current pitch. For example, a call with 49000 gives 48000, and a call with 2000 gives
		// 2000.
		if(millisemitones < minPitch){
			currentPitch = minPitch;
		} else if(millisemitones > maxPitch){
			currentPitch = maxPitch;
		} else if(millisemitones == 0){
			currentPitch = 0; //Default
		} else {
			currentPitch = millisemitones;
			if (currentPitch > maxPitch){
				currentPitch = maxPitch;
			}
			if (currentPitch < minPitch){
				currentPitch = minPitch;
			}
		}
		return currentPitch;
	}
}
