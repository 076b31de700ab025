/*
 * Adapts a BAEMidiPlayer to the MIDIControl interface by forwarding every call, with its arguments
 * unchanged, to the same-named player method. The player does all state and range checking, so
 * results and exceptions match calling the player directly. For example, the bank queries throw
 * MediaException and longMidiEvent returns the player's byte count.
 */
package com.norsalix.mmapi;

import javax.microedition.media.MediaException;
import javax.microedition.media.control.MIDIControl;

public class BAEMidiControlImpl implements MIDIControl {
	
	private BAEMidiPlayer player;
	
	public BAEMidiControlImpl(BAEMidiPlayer player) {
		this.player = player;
	}

	public int[] getBankList(boolean custom) throws MediaException {
		return player.getBankList(custom);
	}

	public int getChannelVolume(int channel) {
		return player.getChannelVolume(channel);
	}

	public String getKeyName(int bank, int prog, int key) throws MediaException {
		return player.getKeyName(bank, prog, key);
	}

	public int[] getProgram(int channel) throws MediaException {
		return player.getProgram(channel);
	}

	public int[] getProgramList(int bank) throws MediaException {
		return player.getProgramList(bank);
	}

	public String getProgramName(int bank, int prog) throws MediaException {
		return player.getProgramName(bank, prog);
	}

	public boolean isBankQuerySupported() {
		return player.isBankQuerySupported();
	}

	/**
	 * Returns the number of bytes the player counted, three per chunk.
	 */
	public int longMidiEvent(byte[] data, int offset, int length) {
		return player.longMidiEvent(data, offset, length);
	}

	public void setChannelVolume(int channel, int volume) {
		player.setChannelVolume(channel, volume);
	}

	public void setProgram(int channel, int bank, int program) {
		player.setProgram(channel, bank, program);
	}

	public void shortMidiEvent(int status, int data1, int data2) {
		player.shortMidiEvent(status, data1, data2);
	}	
}
