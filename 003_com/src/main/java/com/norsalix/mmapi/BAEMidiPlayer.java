/*
 * Drives a native MIDI file player and exposes its synthesizer through MIDIControl, plus
 * MetaDataControl and PitchControl adapters that are built on demand and call back into this
 * player. create obtains a native player and then its synth id, which every later MIDI call uses.
 * Channel reads, program and volume changes and raw events first require at least PREFETCHED.
 * Program and volume setters become controller and program-change messages sent through
 * shortMidiEvent or the native controller call, while bank and name queries always throw
 * MediaException.
 */
package com.norsalix.mmapi;

import com.ibm.ive.logging.Logger;

import java.util.Hashtable;

import javax.microedition.media.Control;
import javax.microedition.media.MediaException;
import javax.microedition.media.control.MIDIControl;
import javax.microedition.media.protocol.DataSource;

public class BAEMidiPlayer extends BAESequencePlayer implements MIDIControl {
	
	private static final int MAX_CHANNEL_NUM = 16;
	/**
	 * Status high nibble for program change; the channel 0..15 is ORed into the low nibble, so
	 * channel 9 gives 0xC9.
	 */
	private static final int PROGRAM_CHANGE = 0xC0;
	
	/**
	 * Controller numbers for bank select, which carry the high and low 7 bits of a 14-bit bank.
	 */
	private static final int CONTROL_BANK_CHANGE_MSB = 0x00;
	private static final int CONTROL_BANK_CHANGE_LSB = 0x20;
	
	/**
	 * Created on the first request from getControls or getControl and then reused, so repeated
	 * calls return the same instances.
	 */
	protected BAEMetaDataControlImpl metaDataControl;
	protected BAEPitchControlImpl pitchControl;
	private int[] bankLinst;
	
	public BAEMidiPlayer() throws MediaException {
		super(null);
	}

	public BAEMidiPlayer(DataSource source) throws MediaException {
		super(source);
	}

	public int getSynthId() {
		return synthId;
	}

	public Control[] getControls() throws IllegalStateException {
		Logger.log(486539407, 67108864, "<<< ");		
		// In the MMAPI constants CLOSED is 0, so a closed player throws here as well as an
		// unrealized one.
		if(state <= UNREALIZED) {
			throw new IllegalStateException();
		}
		createControls();
		Logger.log(486539407, 67108864, ">>>");		
		return new Control[] {(Control)this, metaDataControl, pitchControl};
	}
	
	private void createControls() {
		if(metaDataControl == null) {
			metaDataControl = new BAEMetaDataControlImpl(this);
		}
		if(pitchControl == null) {
			pitchControl = new BAEPitchControlImpl(this);
		}
	}
	
	public Control getControl(String controlType) throws IllegalStateException,
	IllegalArgumentException {
		//MetaDataControl
		if(controlType == null) {
			throw new IllegalArgumentException();
		}
		// Unlike getControls, no state check is made, so these adapters can be handed out before
		// realization; unknown names go to the parent's lookup.
		if(controlType.equals("MetaDataControl") ||
		   controlType.equals("javax.microedition.media.control.MetaDataControl")) {
			if(metaDataControl == null) {
				metaDataControl = new BAEMetaDataControlImpl(this);
			}
			return metaDataControl;
		} else if(controlType.equals("PitchControl") ||
		   controlType.equals("javax.microedition.media.control.PitchControl")){
			if(pitchControl == null) {
				pitchControl = new BAEPitchControlImpl(this);
			}
			return pitchControl;			
		} else {
			return super.getControl(controlType);
		}
	}

	protected boolean checkSequenceReday() {
		boolean retBool = false;
		if(dataSource != null) {
			retBool = true;
		}
		return retBool;
	}

	/**
	 * The synth id is read from the newly created native player, so these two calls must stay in
	 * this order. A MediaException from the first call leaves both fields unassigned; one from the
	 * second leaves only synthId unassigned.
	 */
	protected void create(int systemId) throws MediaException {
		playerId = jmbCreateMidiFilePlayer(systemId);
		synthId = getMidiSynthID(playerId);
	}
	
	
	protected void preroll() throws MediaException {
		super.preroll();
	}

	/**
	 * CLOSED, UNREALIZED and REALIZED all sit below PREFETCHED in the MMAPI constants, so only
	 * prefetched or started players pass.
	 */
	protected void checkState() throws IllegalStateException {
		if(state < PREFETCHED) {
			throw new IllegalStateException();
		}		
	}
	
	private void checkChannelRange(int channel) throws IllegalArgumentException {
		// MIDI has 16 channels, numbered 0 to 15.
		if(channel < 0 || channel > 0x0F) {
	   		throw new IllegalArgumentException();
	   	}
	}

	private void checkBankRange(int bank) throws IllegalArgumentException {
	   	// Banks are 14-bit, 0 to 16383, matching the MSB/LSB split in setProgram.
	   	if(bank < 0 || bank > 0x3FFF) {
	    	throw new IllegalArgumentException();
	    }
	}

	protected void checkMidiRange(int m) throws IllegalArgumentException {
		// Data bytes carry 7 bits, 0 to 127.
		if(m < 0 || m > 0x7F) {
			throw new IllegalArgumentException();
		}
	}
	
   public synchronized boolean isBankQuerySupported() {
   		return false;
   }


	public synchronized int[] getProgram(int channel) throws IllegalStateException,
												IllegalArgumentException,
												MediaException {
		// Throws before any state or channel check, so the exception does not depend on the
		// player's state.
		throw new MediaException("BankQuery Not Supported");
	}

	public synchronized int getChannelVolume(int channel) throws IllegalStateException,
												IllegalArgumentException {
		Logger.log(486539407, 67108864, "<<< channel:" + channel);
		
		checkState();
		checkChannelRange(channel);
		
		int channelVolume = 0;
		int expression = 0;
		try {
			// Reads controller 7 (volume) and controller 11 (expression) from the synth.
			channelVolume = jmbGetController(synthId, channel, CONTROL_VOLUME_MSB);
			expression = jmbGetController(synthId, channel, CONTROL_EXPRESSION_MSB);
		} catch(Exception ex) {
			return -1;
		}
		// Scales channel volume by expression, for example 100 * 64 / 127 = 50 with integer
		// division. If either read fails, -1 is returned as unknown.
		int retChannelVolume = (channelVolume * expression) / 127;
		
		Logger.log(486539407, 67108864, ">>> retChannelVolume:" + retChannelVolume);
		return retChannelVolume;
	}


	public synchronized void setProgram(final int channel,
									      int bank,
										  final int program) throws IllegalStateException, IllegalArgumentException {
		
		// -1 selects the default bank, mapped here to bank 0 before validation.
		if(bank == -1) {
			bank = 0x0000;
		}
												   
		checkState();
		checkChannelRange(channel);
		checkBankRange(bank);
		checkMidiRange(program);
		
		// Splits the 14-bit bank; for example bank 300 gives MSB 300 >> 7 = 2 and LSB 300 & 0x7F =
		// 44.
		int bankMSB = bank >> 7;
		int bankLSB = bank & 0x7F;
		
		Logger.log(486539407, 67108864, "" + channel + ", " + bankMSB + ", " + bankLSB);
		// 0xB0: control change
		shortMidiEvent(0xB0 | channel, CONTROL_BANK_CHANGE_MSB, bankMSB);
		shortMidiEvent(0xB0 | channel, CONTROL_BANK_CHANGE_LSB, bankLSB);
		// The program change goes out last, after both bank-select messages, because a synth
		// applies the selected bank at the next program change. It carries a single data byte, so
		// 0 fills the unused slot. Each shortMidiEvent call rechecks state and ranges.
		shortMidiEvent(PROGRAM_CHANGE | channel, program, 0x00);
	}


	public synchronized void setChannelVolume(int channel, int volume) throws
	IllegalStateException,
	IllegalArgumentException {
		Logger.log(486539407, 67108864, "<<< channel:" + channel + ", volume:" + volume);
		checkState();
		checkChannelRange(channel);
		if(volume < 0 || volume > 127) {
			throw new IllegalArgumentException("volume range error, volume:" + volume);
		}
		
		try {
			// Writes controller 7 directly on the synth and then waits up to 120 ms. wait releases
			// this object's monitor, so other synchronized calls on the player may run during the
			// pause. Any failure, including an interrupt, is printed and swallowed.
			jmbSetController(synthId, channel, CONTROL_VOLUME_MSB, volume);
			this.wait(SET_CHANNEL_VOLUME_SLEEP_TIME);			
		}catch(Exception ex) {
			ex.printStackTrace();
		}
		
		Logger.log(486539407, 67108864, ">>>");
	}
	
	public synchronized int[] getBankList(boolean custom) throws
	IllegalStateException,
	IllegalArgumentException,
	MediaException {
		
		throw new MediaException("BankQuery Not Supported");
	}
	
	
	public synchronized int[] getProgramList(int bank) throws
		IllegalStateException,
		IllegalArgumentException,
		MediaException {
		
		throw new MediaException("BankQuery Not Supported");
	}

   public synchronized String getProgramName(int bank, int program) throws
   	IllegalStateException,
   	IllegalArgumentException,
   	MediaException {
  
   	throw new MediaException("BankQuery Not Supported");
   }

   public synchronized String getKeyName(int bank, int prog, int key) throws
   	IllegalStateException,
   	IllegalArgumentException,
   	MediaException {
  
   	throw new MediaException("BankQuery Not Supported");
   }

	public synchronized void shortMidiEvent(int status, int data1, int data2) throws
		IllegalStateException,
		IllegalArgumentException {
		
		checkState();
		checkMidiRange(data1);
		checkMidiRange(data2);
		
		// Status must be a status byte (128..255). 240 (0xF0) and 247 (0xF7), the system-exclusive
		// start and end bytes, are refused, so sysex cannot be sent through this path.
		if(status < 128 || status > 255 || status == 240 || status == 247) {
			throw new IllegalArgumentException();
		}
		
		try {
			// Native failures are ignored, so the caller gets no signal that an event was dropped.
			jmbHandleMidiEvent(synthId, status, data1, data2, null, 0);
		} catch (Exception ex) {
		}
	}

	public synchronized int longMidiEvent(byte[] data, int offset, int length) throws
		IllegalStateException {
		Logger.log(486539407, 67108864, "offset:" + offset + ", length:" + length);
		
		checkState();
		int retVal = 0;
		if(offset < 0 || length < 0) {
			Logger.log(486539407, 33554432, "offset:" + offset + ", length:" + length);
			throw new IllegalArgumentException("offest or length is negative value");
		}
		if(data == null) {
			Logger.log(486539407, 67108864, "data in null");
			throw new IllegalArgumentException("data in null");
		}
		
		// Splits the range into consecutive 3-byte messages and sends each through shortMidiEvent.
		// Each byte is masked with 0xFF to undo sign extension; for example (byte)0x90 is -112 and
		// masks back to 144. A failing chunk, including one whose bytes lie past the array, is
		// printed and skipped, but retVal still grows by 3 per chunk. So a length of 6 returns 6,
		// and a length of 4 also returns 6.
		byte[] tmpByte = new byte[3];
		for(int i = offset; i < offset + length; i += tmpByte.length) {
			try {
				tmpByte[0] = data[i];
				tmpByte[1] = data[i + 1];
				tmpByte[2] = data[i + 2];
				shortMidiEvent(0x00FF & tmpByte[0], 0x00FF & tmpByte[1], 0x00FF & tmpByte[2]);
			} catch(Exception ex) {
				ex.printStackTrace();
			}
			retVal += 3;
		}

		return retVal;
	}
	
	/**
	 * Only defers to the inherited status handling; BAEDeviceMidiPlayer calls it from its start
	 * thread.
	 */
	protected void callbackStatus(int statusCode) {
		super.callbackStatus(statusCode);
	}

	//--jni native function-------------------------------------------------------
	private static native void jmbGetProgramAndBank(int synthId,
													int channel,
													int[] programBuff,
													int[] bankBuff) throws MediaException;
	/**
	 * Returns the current value of one controller on one channel of the given synth.
	 */
	private static native int jmbGetController(int synthId,
												 int channel,
												 int controller) throws MediaException;
	
	private static native void jmbSetProgramAndBank(int synthId,
													int channel,
													int program,
													int bank) throws MediaException;
	
	private static native void jmbSetController(int synthId,
												  int channel,
												  int controller,
												  int value) throws MediaException;
	
	private static native void jmbHandleMidiEvent(int synthId, int status,
												  int data0, int data1, byte[] sysexBytes, long eventTime) throws MediaException;
	
	private static native void jmbLoadInstrumentForProgram(int synthId, int program, int channel) throws MediaException;
	
	private static native int[] jmbGetBankList(boolean parchOnly) throws MediaException;
	
	/**
	 * Builds a lookup from General MIDI percussion key numbers (35 to 81) to instrument names on
	 * first use.
	 */
	private static class MidiKeyNameTable {
		private static MidiKeyNameTable table;
		private static Hashtable hash;
		
		/**
		 * Returns null for any key outside the table, or if the table was never filled through
		 * getInstance.
		 */
		public String getKeyName(int num) {
			String retStr = null;
			if(hash != null) {
				retStr = (String)hash.get(new Integer(num));
			}
			return retStr;
		}
		
		/**
		 * Creates the single instance and fills the table on the first call; later calls return
		 * that same instance.
		 */
		public static MidiKeyNameTable getInstance() {
			if(table == null) {
				table = new MidiKeyNameTable();
				initTable();
			}
			return table;
		}
		
		private static void initTable() {
			if(hash == null) {
				hash = new Hashtable();
			}
			hash.put(new Integer( 35), "Acoustic Bass Drum");
			hash.put(new Integer( 36), "Bass Drum 1");
			hash.put(new Integer( 37), "Side Stick");
			hash.put(new Integer( 38), "Acoustic Snare");
			hash.put(new Integer( 39), "Hand Clap");
			hash.put(new Integer( 40), "Electric Snare");
			hash.put(new Integer( 41), "Low Floor Tom");
			hash.put(new Integer( 42), "Closed Hi Hat");
			hash.put(new Integer( 43), "High Floor Tom");
			hash.put(new Integer( 44), "Pedal Hi-Hat");
			hash.put(new Integer( 45), "Low Tom");
			hash.put(new Integer( 46), "Open Hi-Hat");
			hash.put(new Integer( 47), "Low-Mid Tom");
			hash.put(new Integer( 48), "Hi-Mid Tom");
			hash.put(new Integer( 49), "Crash Cymbal 1");
			hash.put(new Integer( 50), "High Tom");
			hash.put(new Integer( 51), "Ride Cymbal 1");
			hash.put(new Integer( 52), "Chinese Cymbal");
			hash.put(new Integer( 53), "Ride Bell");
			hash.put(new Integer( 54), "Tambourine");
			hash.put(new Integer( 55), "Splash Cymbal");
			hash.put(new Integer( 56), "Cowbell");
			hash.put(new Integer( 57), "Crash Cymbal 2");
			hash.put(new Integer( 58), "Vibraslap");
			hash.put(new Integer( 59), "Ride Cymbal 2");
			hash.put(new Integer( 60), "Hi Bongo");
			hash.put(new Integer( 61), "Low Bongo");
			hash.put(new Integer( 62), "Mute Hi Conga");
			hash.put(new Integer( 63), "Open Hi Conga");
			hash.put(new Integer( 64), "Low Conga");
			hash.put(new Integer( 65), "High Timbale");
			hash.put(new Integer( 66), "Low Timbale");
			hash.put(new Integer( 67), "High Agogo");
			hash.put(new Integer( 68), "Low Agogo");
			hash.put(new Integer( 69), "Cabasa");
			hash.put(new Integer( 70), "Maracas");
			hash.put(new Integer( 71), "Short Whistle");
			hash.put(new Integer( 72), "Long Whistle");
			hash.put(new Integer( 73), "Short Guiro");
			hash.put(new Integer( 74), "Long Guiro");
			hash.put(new Integer( 75), "Claves");
			hash.put(new Integer( 76), "Hi Wood Block");
			hash.put(new Integer( 77), "Low Wood Blok");
			hash.put(new Integer( 78), "Mute Cuica");
			hash.put(new Integer( 79), "Open Cuica");
			hash.put(new Integer( 80), "Mute Triangle");
			hash.put(new Integer( 81), "Open Triangle");
		}
	}

  private static final int CONTROL_VOLUME_MSB = 0x07; //parameter is 0 <> 127
  private static final int CONTROL_EXPRESSION_MSB = 0x0B; //parameter is 0 <> 127
  /**
   * Pause, in milliseconds, taken by setChannelVolume after writing the volume controller.
   */
  private static final long SET_CHANNEL_VOLUME_SLEEP_TIME = 120L;

  private static final int BANK = 0;
  private static final int PROGRAM = 1;
}
