/*
 * Controls a MIDI player: programs, banks and volumes per channel, plus raw MIDI messages.
 */
package javax.microedition.media.control;

import javax.microedition.media.Control;
import javax.microedition.media.MediaException;

public interface MIDIControl extends Control {
	/**
	 * MIDI status bytes for channel 0; the low four bits pick the channel.
	 */
	int NOTE_ON = 0x90;
	int CONTROL_CHANGE = 0xB0;

	boolean isBankQuerySupported();

	int[] getProgram(int channel) throws MediaException;

	int getChannelVolume(int channel);

	void setProgram(int channel, int bank, int program);

	void setChannelVolume(int channel, int volume);

	int[] getBankList(boolean custom) throws MediaException;

	int[] getProgramList(int bank) throws MediaException;

	String getProgramName(int bank, int prog) throws MediaException;

	String getKeyName(int bank, int prog, int key) throws MediaException;

	/**
	 * type is the status byte, data1 and data2 the two data bytes after it.
	 */
	void shortMidiEvent(int type, int data1, int data2);

	int longMidiEvent(byte[] data, int offset, int length);
}
