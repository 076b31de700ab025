package com.ibm.microedition.mmapi;

import com.ibm.ive.logging.Logger;

import java.util.Vector;

import javax.microedition.media.MediaException;

/**
 * Compiles an MMML format byte array into midi format.
 */
public class MIDICompiler {

	private byte[] fSequence; 
	private int fTempo; 
	private int fResolution; 
	private int fVolume; 
	/**
	 * Set by compile before any note is played; every duration unit is multiplied by it.
	 */
	private int fMsPerDuration; 
	/**
	 * Indexed by block number 0-127; each entry is {first pc of body, pc of the endblock marker},
	 * and null means not defined.
	 */
	private int[][] fBlockDefs;
	
	public MIDICompiler() {
	}

	/**
	 * Initializes an instance of the midi toplayer bytecode compiler
	 * with the default tempo, resolution and volume.
	 *
	 * @param sequence The byte array of the MMML to compile.
	 * @param midiChannel The default channel; currently not used.
	 * @param program The instrument program id; currently not used.
	 */
	private MIDICompiler(byte[] sequence, int midiChannel, int program) {
		// Defaults apply when the header has no tempo or resolution part; midiChannel and program
		// are not stored.
		fSequence = sequence;
		fTempo = 30;
		fResolution = 64;
		fVolume = 100;
		fBlockDefs = new int[128][];
	}

	/**
	 * MIDI playback of mmml
	 * @param byteCode The byte array of the MMML to convert.
	 * @param midiChannel The default channel if none is specified.
	 *        Range: 0-9, 11-15.
	 * @param program The instrument program id used to play the notes
	 *                if -1, then the default of 1 is used.
	 *
	 * @return The event data to send to the MIDI device.
	 * @throws IllegalArgumentException if the mmml input can not be parsed.
	 */

	public static int[] compileToMidi(byte[] byteCode, int midiChannel, int program) throws MediaException {
		Logger.log(486539407, 67108864, "<<<");
		// -1 is mapped to program 1 before construction.
		if(-1 == program)
			program = 1;
		MIDICompiler mc = new MIDICompiler(byteCode, midiChannel, program);
		int[] midiSequence = null;

		// start compiler
			midiSequence = mc.getMidiSequence();
		Logger.log(486539407, 67108864, ">>>");
		return midiSequence;
	}

	/**
	 * Converting and adding the note and duration to sequence
	 * @param events Eventdata to add the note to.
	 * @param note The note to set.
	 * @param duration The duration to set.
	 * @param volume The volume to use while playing note.
	 */
	private void playNote(Vector events, int note, int duration, int volume) {

		// Four 7-bit groups suffice: the largest value is 127 * 12000 = 1,524,000 (tempo 5,
		// resolution 1), which needs 21 bits, or 3 groups.
		int[] deltaTicks = new int[4]; // max 4 bytes/32 bits

		// calculate tick time depending on tempo and resolution
		// milliseconds to play 1 duration
		//   = (60000ms/min)/(tempo*4)*(4/resolution)
		// = 240000/(tempo*resolution)
		int count = 0;

		// Example: with default tempo 30 and resolution 64, fMsPerDuration is 31, so duration 4
		// gives 124 and fits in one byte.
		duration *= fMsPerDuration;

		// from the Midi spec regarding variable length delta times:
		// This is a number of ticks that describes the amount of time
		// between two MIDI events. This is a variable-length value. The
		// least significant 7 bits of each byte hold data, and the most
		// significant bit is used to mean that another delta-time byte
		// follows. So if the most significant bit is a 1, then the next
		// byte is also part of the delta-time value.
		if (duration > 127) {
			// Example: 200 gives low group 72 without the continuation bit, then 1 | 0x80 = 129;
			// the loop below writes them reversed, as 129, 72.
			deltaTicks[count] = duration & 0x7f;
			duration = duration >> 7;

			while (duration != 0) {
				count++;
				deltaTicks[count] = (duration & 0x7f) | 0x80;
				duration = duration >> 7;
			}

		} else {
			deltaTicks[count] = duration;
		}
		// A rest (-1) becomes note 60 at volume 0, so it still takes its time in the sequence.
		if (note == -1) {
			note = 60;
			volume = 0;
		}

		// Layout: delta 0, note-on 0x90 (channel 0), note, velocity, variable-length delta,
		// note-off 0x80, note, velocity.
		events.addElement(new Integer(0));
		events.addElement(new Integer(144));
		events.addElement(new Integer(note));
		events.addElement(new Integer(volume));
		for (int i=count ; i>=0 ; i--) events.addElement(new Integer(deltaTicks[i] & 0xff));
		events.addElement(new Integer(128));
		events.addElement(new Integer(note));
		events.addElement(new Integer(volume));
	}


	/**
	 * Lookup up block and dispatch call.
	 * @param events Eventdata to add the note to.
	 * @param blockNumber The block number to lookup.
	 */
	private void playBlock(Vector events, int blockNumber) {

		// The caller has already range-checked blockNumber to 0-127.
		int[] blockDef = fBlockDefs[blockNumber];
		if(null == blockDef) {
			throw new IllegalArgumentException(MediaPlayer.getTranslatedString("MIDICompiler.msg3"));
		}
		// Plays the block body up to, but not including, its endblock marker.
		playSequence(events, blockDef[0], blockDef[1]);
	}

	/**
	 * Outer loop switch for each bytecode
	 * @param events Eventdata to add to.
	 * @param pc Start position in bytestream.
	 * @param stop Stop position in bytestream.
	 */
	private void playSequence(Vector events, int pc, int stop) {

		int volume;

		while (pc < stop) {
			// look for volume change
			volume = (fVolume*127)/100;

			switch (fSequence[pc]) {
			case -9: // call sequence
				pc++;
				// Bytes are signed, so stored values above 127 read as negative and fail the range
				// checks.
				int repeatCount = fSequence[pc++];
				int note = fSequence[pc++];
				int duration = fSequence[pc++];

				// check repeat count
				if (repeatCount < 2
						|| repeatCount > 127) {
					throw new IllegalArgumentException(MediaPlayer.getTranslatedString("MIDICompiler.msg7"));
				}
				// check note
				if (note < -1
						|| note > 127) {
					throw new IllegalArgumentException(MediaPlayer.getTranslatedString("MIDICompiler.msg6"));
				}
				// check duration
				if (duration < 1
						|| duration > 127) {
					throw new IllegalArgumentException(MediaPlayer.getTranslatedString("MIDICompiler.msg5"));
				}
				for (int i=0 ; i < repeatCount ; i++) {
					playNote(events, note, duration, volume);
				}
				break;
			case -7: // call block
				pc++;
				int blockNumber = fSequence[pc++];
				// check for valid block. validity of a given block is already
				// checked within playBlock(blockNumber).
				if (blockNumber < 0
						|| blockNumber > 127) {
					throw new IllegalArgumentException(MediaPlayer.getTranslatedString("MIDICompiler.msg3"));
				}
				playBlock(events, blockNumber);
				break;
			case -8: // set volume
				pc++;
				// Volume is checked after assignment; a value outside 0-100 throws before any note
				// uses it.
				fVolume = fSequence[pc++];

				volume = (fVolume*127)/100;

				// check for valid volume
				if (fVolume < 0
						|| fVolume > 100) {
					throw new IllegalArgumentException(MediaPlayer.getTranslatedString("MIDICompiler.msg4"));
				}
				break;
			// A tone or rest takes two bytes, note then duration; note -1 is a rest.
			default:	// tone or rest
				note = fSequence[pc++];
				duration = fSequence[pc++];
				// check note
				if (note < -1
						|| note > 127) {
					throw new IllegalArgumentException(MediaPlayer.getTranslatedString("MIDICompiler.msg6"));
				}
				// check duration
				if (duration < 1
						|| duration > 127) {
					throw new IllegalArgumentException(MediaPlayer.getTranslatedString("MIDICompiler.msg5"));
				}
				playNote(events, note, duration, volume);
			}// switch
		}// while (pc < stop) 
	}// void playSequence(Vector events, int pc, int stop)


	/**
	 * Compile ToplayerByteCode to MIDI
	 * @param events The vector that will be build from the parsing.
	 */
	private void compile(Vector events) {
		Logger.log(486539407, 67108864, "<<<");
		int pc = 0;

		// bytecode must begin with beginEvent.
		if (fSequence[pc++] != -2) {
			throw new IllegalArgumentException(MediaPlayer.getTranslatedString("MIDICompiler.msg1"));
		}

		if (fSequence[pc++] != 0x01) {
			throw new IllegalArgumentException(MediaPlayer.getTranslatedString("MIDICompiler.msg1"));
		}

		// check for tempo part
		if (fSequence[pc] == -3) {
			pc++;
			fTempo = fSequence[pc++];
			int microsPerQuarter;

			// check for valid tempo
			if (fTempo < 5
					|| fTempo > 127) {
				throw new IllegalArgumentException(MediaPlayer.getTranslatedString("MIDICompiler.msg8"));
			}

			// Example: tempo 30 gives 60000000/120 = 500000, written as the bytes 7, 161, 32.
			microsPerQuarter = (60000000/(fTempo*4));
			// write a byte-vector we're going to send to the MIDI device
			// the first 4 bytes are the change tempo event -
			// tempo command: ff 51 03 tt tt tt
			events.addElement(new Integer(0));
			events.addElement(new Integer(255));
			events.addElement(new Integer(81));
			events.addElement(new Integer(3));
			events.addElement(new Integer((microsPerQuarter >> 16) & 0xff));
			events.addElement(new Integer((microsPerQuarter >> 8)  & 0xff));
			events.addElement(new Integer((microsPerQuarter)      & 0xff));

		}
		// check for resolution part
		if (fSequence[pc] == -4) {
			pc++;
			fResolution = fSequence[pc++];

			// check for valid resolution
			if (fResolution < 1
					|| fResolution > 127) {
				throw new IllegalArgumentException(MediaPlayer.getTranslatedString("MIDICompiler.msg9"));
			}
		}
		// Determine time to play 1 duration
		//   = (60000ms/min)/(tempo*4)*(4/resolution)
		// = 240000/(tempo*resolution)
		fMsPerDuration = 240000 / (fResolution * fTempo * 4);

		//scan for blocks (defblock .. endblock)
		while (fSequence[pc] == -5) {
			pc++; // skip defblock
			int blockNumber = fSequence[pc++]; // block number
			// check for valid block
			if (blockNumber < 0
					|| blockNumber > 127) {
				throw new IllegalArgumentException(MediaPlayer.getTranslatedString("MIDICompiler.msg3"));
			}
			// check if block is not already taken
			if (null != fBlockDefs[blockNumber]) {
				throw new IllegalArgumentException(MediaPlayer.getTranslatedString("MIDICompiler.msg3"));
			}
			// The entry is created before the body scan, so the already-defined check below
			// refuses a call of this block itself separately.
			fBlockDefs[blockNumber] = new int[2];
			fBlockDefs[blockNumber][0] = pc;

			// skip to end of block
			while (fSequence[pc] != -6){
				// check for valid block statement
				switch (fSequence[pc]) {
				case -8:
					pc += 2; // skip set volume
					break;
				case -7:
					pc++; // skip callBlock
					int anotherBlockNumber = fSequence[pc++]; // block number
					// check for valid block
					if (anotherBlockNumber < 0
							|| anotherBlockNumber > 127) {
						throw new IllegalArgumentException(MediaPlayer.getTranslatedString("MIDICompiler.msg3"));
					}
					// check that the called block is already defined
					if (null == fBlockDefs[anotherBlockNumber]
							|| anotherBlockNumber == blockNumber) {
						throw new IllegalArgumentException(MediaPlayer.getTranslatedString("MIDICompiler.msg3"));
					}
					break;
				case -9:
					pc += 4; // skip call sequence
					break;
				default:
					pc += 2;
				}
			}
			// Stores the marker position, then moves pc to the block number that follows it.
			fBlockDefs[blockNumber][1] = pc++; // ENDBLOCK found
			// safety check, to avoid loops : defblock1 endblock2 endblock1.
			if (fSequence[pc] != blockNumber) {
				throw new IllegalArgumentException(MediaPlayer.getTranslatedString("MIDICompiler.msg3"));
			}
			// safety check, to avoid empty block : defblock3 endblock3.
			if (fBlockDefs[blockNumber][1] ==
					fBlockDefs[blockNumber][0]) {
				throw new IllegalArgumentException(MediaPlayer.getTranslatedString("MIDICompiler.msg3"));
			}
			pc++; // skip block number of endblock
		}//while

		// play the rest of the sequence
		playSequence(events, pc, fSequence.length);
	}//void compile(Vector events)


	private int[] getMidiSequence() {

		Vector events = new Vector();
		//      compile the toplayer bytecode to midi
		try {
			compile(events);
		} catch (ArrayIndexOutOfBoundsException e) {
			throw new IllegalArgumentException(MediaPlayer.getTranslatedString("MIDICompiler.msg1"));
		}
		// copy to array
		int[] result = new int[events.size()];
		for (int i = 0; i < result.length; i++) {
			result[i] = ((Integer) events.elementAt(i)).intValue();
		}

		return result;
	}
}// of public class MIDICompiler
