/*
 * Validates arguments for MIDI operations and throws IllegalArgumentException with a localized
 * message when a value is out of range: channel 0–15, bank 0–16383, program, key and data bytes
 * 0–127. The four name and program queries first check isBankQuerySupported and throw
 * MediaException when it is false. setChannelVolume builds a control-change message and sends it
 * through shortMidiEvent, so volume changes pass the same status and data checks as any short
 * event.
 */
package com.ibm.microedition.mmapi.control;

import com.ibm.microedition.mmapi.MIDIPlayer;
import com.ibm.microedition.mmapi.MsgJSR135Common;

import javax.microedition.media.MediaException;
import javax.microedition.media.control.MIDIControl;

public class MIDIControlImpl implements MIDIControl {

	/**
	 * MIDI control change status byte; the channel is ORed into the low bits.
	 */
	public static final int CONTROL_CHANGE = 0x000000B0;

	/**
	 *  This parameter controls the tone volume of the target channels
	 * 
	 */
	private static final int CONTROL_MAIN_VOLUME = 0x00000007;

	/**
	 * Indicate whether the MIDIDevice is support bank query. Set as true default.
	 */
	private boolean isBankQuerySupported = true;

	/**
	 * Constructor.
	 * 
	 * @param midiPlayer associated MIDIPlayer
	 */
	public MIDIControlImpl(MIDIPlayer midiPlayer) {
	}

	public int[] getBankList(boolean custom) throws MediaException {
		validateOperation();
		return null;
	}

	public int getChannelVolume(int channel) {
		validateOperation();
		// The non-short-circuit | evaluates both comparisons, but the result is the same as with
		// ||.
		if ((channel < 0) | (channel > 15))
			throw new IllegalArgumentException(MsgJSR135Common.getString("MIDIControlImpl.ChannelOutOfRange")); //$NON-NLS-1$
		return 0;
	}

	public String getKeyName(int bank, int prog, int key) throws MediaException {
		// The flag starts as true. Checking it before validateOperation means an unsupported bank
		// query reports MediaException ahead of any argument error.
		if (!isBankQuerySupported)
			throw new MediaException(MsgJSR135Common.getString("MIDIControlImpl.BankQueryNotSupported")); //$NON-NLS-1$
		validateOperation();
		// 16383 is the largest 14-bit bank number (128 × 128 − 1), and program and key numbers are
		// 7-bit values.
		if ((bank < 0 || bank > 16383) || (prog < 0 || prog > 127) || (key < 0 || key > 127))
			throw new IllegalArgumentException(MsgJSR135Common.getString("MIDIControlImpl.ArgOutOfRange")); //$NON-NLS-1$
		return null;
	}

	public int[] getProgram(int channel) throws MediaException {
		if (!isBankQuerySupported)
			throw new MediaException(MsgJSR135Common.getString("MIDIControlImpl.BankQueryNotSupported")); //$NON-NLS-1$
		validateOperation();
		if ((channel < 0) | (channel > 15))
			throw new IllegalArgumentException(MsgJSR135Common.getString("MIDIControlImpl.ChannelOutOfRange")); //$NON-NLS-1$
		return null;
	}

	public int[] getProgramList(int bank) throws MediaException {
		if (!isBankQuerySupported)
			throw new MediaException(MsgJSR135Common.getString("MIDIControlImpl.BankQueryNotSupported")); //$NON-NLS-1$
		validateOperation();
		if ((bank < 0) | (bank > 16383))
			throw new IllegalArgumentException(MsgJSR135Common.getString("MIDIControlImpl.BankOutOfRange")); //$NON-NLS-1$
		return null;
	}

	public String getProgramName(int bank, int prog) throws MediaException {
		if (!isBankQuerySupported)
			throw new MediaException(MsgJSR135Common.getString("MIDIControlImpl.BankQueryNotSupported")); //$NON-NLS-1$
		validateOperation();
		if ((bank < 0 || bank > 16383) || (prog < 0 || prog > 127))
			throw new IllegalArgumentException(MsgJSR135Common.getString("MIDIControlImpl.ArgOutOfRange")); //$NON-NLS-1$
		return null;
	}

	public boolean isBankQuerySupported() {
		return isBankQuerySupported;
	}

	public int longMidiEvent(byte[] data, int offset, int length) {
		// data is tested for null before data.length is read. Comparing against data.length -
		// offset avoids the int overflow that offset + length could hit; for a 10-byte array,
		// offset 8 and length 3, 3 > 2 is rejected.
		validateOperation();
		// Rejects null data, a negative offset or length, and a region beyond the array.
		if ((data == null) || (offset < 0 || length < 0) || (length > data.length - offset))
			throw new IllegalArgumentException(MsgJSR135Common.getString("MIDIControlImpl.ArgsNotValid")); //$NON-NLS-1$
		return 0;
	}

	public void setChannelVolume(int channel, int volume) {
		validateOperation();
		if ((channel < 0 || channel > 15) || (volume < 0 || volume > 127))
			throw new IllegalArgumentException(MsgJSR135Common.getString("MIDIControlImpl.ArgOutOfRange")); //$NON-NLS-1$
		// For channel 3 the status is 0xB0 | 3 = 0xB3 (179), which lies inside shortMidiEvent's
		// 128–255 range, with controller 7 carrying the volume.
		shortMidiEvent(CONTROL_CHANGE | channel, CONTROL_MAIN_VOLUME, volume);
	}

	public void setProgram(int channel, int bank, int program) {
		validateOperation();
		// Unlike the query methods, bank may be -1 here, while channel and program keep their
		// usual ranges.
		if ((channel < 0 || channel > 15) 
		|( (bank) < -1 | bank > 16383 | program < 0 | program > 127 ))
			throw new IllegalArgumentException(MsgJSR135Common.getString("MIDIControlImpl.ArgOutOfRange")); //$NON-NLS-1$
	}

	public void shortMidiEvent(int type, int data1, int data2) {
		validateOperation();
		// Status bytes must have the high bit set (128–255). 240 and 247 are the system-exclusive
		// start and end bytes, which this method rejects.
		if ((type < 128 || type > 255)||((type == 240) || (type == 247)))
			throw new IllegalArgumentException(MsgJSR135Common.getString("MIDIControlImpl.InvalidType")); //$NON-NLS-1$
		if ((data1 < 0 || data1 > 127) || (data2 < 0 || data2 > 127))
			throw new IllegalArgumentException(MsgJSR135Common.getString("MIDIControlImpl.InvalidData")); //$NON-NLS-1$
	}
	private void validateOperation(){
	}
}
