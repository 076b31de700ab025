/*
 * Turns a tone sequence into a standard MIDI file held in memory, hands it to the native player,
 * and exposes tempo and rate control over the native synth. setSequence checks the player state
 * and the input, then compiles the bytes through MIDICompiler and wraps the result with
 * parseMidiHeader. prefetchImpl compiles again only when no MIDI data is cached.
 * loadFromDataSource sends the cached array to native code once a sequence has been set, and
 * otherwise defers to the parent load. The rate and tempo setters clamp their argument, scale it
 * to native units and read back the value the native side reports.
 */
package com.norsalix.mmapi;

import com.ibm.ive.logging.Logger;
import com.ibm.microedition.mmapi.MIDICompiler;

import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.TempoControl;
import javax.microedition.media.control.ToneControl;
import javax.microedition.media.protocol.DataSource;

/**
 * Specialization of BAEPlayer for tone sequence based MIDI.
 */
public abstract class BAESequencePlayer extends BAEPlayer implements TempoControl, ToneControl
{
    /**
     * Bounds for setTempo in milli-beats per minute: 4000 is 4 bpm and 2048000 is 2048 bpm once
     * divided by 1000.
     */
    private static final int MAX_TEMPO = 2048000;
    private static final int MIN_TEMPO = 4000;
    /**
     * Native synth handle. Subclasses set it when they create the player, and closeImpl treats -1
     * as no synth to destroy.
     */
    protected int synthId;


	/**
	 * Complete MIDI file, one byte per int element, built by parseMidiHeader. Null means no
	 * compiled data is cached yet.
	 */
	private int[] fMidiData;
    /**
     * Only setSequence sets this flag. loadFromDataSource reads it to choose between the cached
     * MIDI data and the parent load.
     */
    private boolean isSequenceSeted = false;
	public boolean isSequenceSeted() {
		return isSequenceSeted;
	}
	/**
	 * The raw tone sequence is kept so that prefetchImpl can compile it if no MIDI data is cached.
	 */
	private byte[] plainSequence;
	
    public BAESequencePlayer() {}

    public BAESequencePlayer( final DataSource dataSource ) throws MediaException
    {    	
        super( dataSource );
    }
    
    
    
    /**
     * checkValidOperation throws before any field changes. A null result from the compiler throws
     * IllegalArgumentException out of here, leaving the flag unset and fMidiData null.
     * plainSequence is already stored by then, so prefetchImpl will try the compile again.
     */
    public void setSequence(byte[] sequence) {
    	Logger.log(486539407, 67108864, "<<<");
		checkValidOperation(sequence);
		this.plainSequence = sequence;
		// Any previously compiled data is discarded so that the new sequence is compiled in its
		// place.
		fMidiData = null;
		if (plainSequence != null && fMidiData == null) {
			try {
				compileAndParseSequence(plainSequence);
			} catch (MediaException e) {
				e.printStackTrace();
			}
		}
		// The flag is set after compiling, so a later loadFromDataSource uses fMidiData instead of
		// the data source.
		isSequenceSeted = true;
    	Logger.log(486539407, 67108864, ">>>");
	}

    /**
     * The state check runs first, so a null sequence while STARTED gives IllegalStateException
     * rather than IllegalArgumentException.
     */
    protected void checkValidOperation(byte[] sequence) {
		int state = getState();
		if ((state == Player.STARTED) || (Player.PREFETCHED == state)) {
			IllegalStateException ise = new IllegalStateException(
					"current state is STARTED OR PREFETCHED");
			Logger.log(486539407, 67108864, ise.getMessage());
			throw ise;
		}
		if (null == sequence || 0 == sequence.length) {
			throw new IllegalArgumentException(
					"sequence is null or sequence.length is 0");
		}
	}
    
    public int getMidiSynthId()
    {
    	return synthId;
    }
    
    /**
     * Static lookup of the synth that belongs to a native player id. BAESequencePlayerImpl.create
     * uses it right after creating the player.
     */
    public static int getMidiSynthID(int playerId) throws MediaException
    {
    	return jmbGetMidiSynth(playerId);
    }
    
 
    /**
     * A null compiler result becomes IllegalArgumentException, which prefetchImpl turns into
     * MediaException. On success, fMidiData is replaced with the wrapped file.
     */
    private void compileAndParseSequence(byte[] sequence) throws MediaException {
    	int fToneData[] = MIDICompiler.compileToMidi(sequence, 0, 0);
    	if (null == fToneData) {
			throw new IllegalArgumentException("Midi compile fail");
		}
		parseMidiHeader(fToneData);
	}

    public synchronized void realizeImpl() throws IllegalStateException, MediaException
    {
    	super.realizeImpl();
    }
    
    /*
     * Prefetch the player. The tone sequence is compiled into MIDI data first
     * if that has not been done yet.
     */
    public synchronized void prefetchImpl() throws IllegalStateException, MediaException
    {
    	// Compiles only when nothing is cached, for example after setSequence's compile threw. The
    	// IllegalArgumentException is rethrown as MediaException, the type prefetch declares.
    	if (plainSequence != null && fMidiData == null) {
    		try {
				compileAndParseSequence(plainSequence);
			} catch (IllegalArgumentException e) {
				throw new MediaException(e.getMessage());
			}
    	}			
		super.prefetchImpl();
    }
    

	protected boolean checkSequenceReday() {
		return isSequenceSeted;
	}

    /*
     * Wraps the compiled track data into a standard MIDI file: an MThd header
     * chunk, an MTrk chunk holding the data and a closing end-of-track event.
     * 
     * The result is held in fMidiData.
     */
    private void parseMidiHeader( int midiData[] )
    {
		// A null array counts as length 0, which gives a 26-element file holding just the headers
		// and the end-of-track event.
		int compiledMidiLength = (midiData != null) ? midiData.length : 0;
		int offset = 0;

		// 26 fixed elements: MThd chunk 14, MTrk id and length 8, end-of-track 4. For example, 100
		// compiled bytes give a 126-element array.
		fMidiData = new int[4 + 16 + 6 + compiledMidiLength];
		Logger.log(486539407, 67108864, "parseMidiHeader Midi data length : "
				+ compiledMidiLength);

		
		// Write header
		fMidiData[offset++] = 'M';
		fMidiData[offset++] = 'T';
		fMidiData[offset++] = 'h';
		fMidiData[offset++] = 'd';
		
		// chunk size (big endian)
		fMidiData[offset++] = 0x00;
		fMidiData[offset++] = 0x00;
		fMidiData[offset++] = 0x00;
		fMidiData[offset++] = 0x06;
		
		// format
		fMidiData[offset++] = 0x00;
		fMidiData[offset++] = 0x00;

		// # of tracks
		fMidiData[offset++] = 0x00;
		fMidiData[offset++] = 0x01;
		
		// quarter resolution
		fMidiData[offset++] = 0x02;
		fMidiData[offset++] = 0x00;
		
		// Song data
		fMidiData[offset++] = 'M';
		fMidiData[offset++] = 'T';
		fMidiData[offset++] = 'r';
		fMidiData[offset++] = 'k';
		
		// The track length covers the compiled data plus the 4-byte end-of-track event. For
		// example, 100 bytes give 104, written as 00 00 00 68.
		int trackLen = compiledMidiLength + 4;
		fMidiData[offset++] = (trackLen >> 24) & 0xFF;
		fMidiData[offset++] = (trackLen >> 16) & 0xFF;
		fMidiData[offset++] = (trackLen >> 8) & 0xFF;
		fMidiData[offset++] = trackLen & 0xFF;
		
		for (int i = 0; i < compiledMidiLength; i++)
		{
			// Masking keeps every element in 0..255 even if the compiler returns sign-extended
			// values.
			fMidiData[offset++] = midiData[i] & 0xFF;
		}
		
		// End of track event
        fMidiData[offset++] = 0x00;
        fMidiData[offset++] = 0xff;
        fMidiData[offset++] = 0x2f;
        fMidiData[offset++] = 0x00;
    
        
	}
 

    /*
     * Load the player using the cached MIDI version of the tone sequence built
     * in parseMidiHeader
     */
	protected void loadFromDataSource() throws MediaException
	{
		if ( isSequenceSeted )
        {
            Logger.log(486539407, 67108864, "<<<");
            // The length passed is the element count of fMidiData, one element per byte.
            jmbLoadFromToneSequence( controlHandle,fMidiData,fMidiData.length,true );
            Logger.log(486539407, 67108864, ">>>");
        }
        else
        {
            super.loadFromDataSource();
        }
	}
    
    /*
     * The rate is applied as the synth master tempo, in units of 100 millirate.
     */
    public int setRate( int millirate )
    {
        // Clamps to 100..1000000 and sends millirate/100. For example, 150050 sends 1500 and reads
        // back as 150000. Any exception makes the result 0.
        int curRate = 0;
        Logger.log(486539407, 67108864, "<<< millirate:" + millirate);
        if(millirate > getMaxRate())
        	millirate = getMaxRate();
        else if(millirate < getMinRate())
        	millirate = getMinRate();
    	try {
    		jmbSetMasterTempo(playerId,millirate/100);
    		Logger.log(486539407, 67108864, ">>>");
    		curRate = getRate();
		} catch (Exception e) {
			curRate = 0;
		}

        Logger.log(486539407, 67108864, ">>> return curRate : " + curRate);
        return curRate;
    }
    
    public int getRate()
    {
    	int curRate = 0;
    	Logger.log(486539407, 67108864, "<<<");
    	try {
    		// The native value is multiplied by 100 to return millirate. The result stays 0 if the
    		// native call throws.
    		curRate = jmbGetMasterTempo(playerId) * 100;
		} catch (Exception e) {
			Logger.log(486539407, 67108864, "jmbGetMasterTempo FAIL");
		}
    	
    	Logger.log(486539407, 67108864, ">>> return curRate : " + curRate);
    	return curRate;
    }

    public int getMinRate()
    {
        return 100;
    }

    public int getMaxRate()
    {
        return 1000000;
    }

    /**
     * Set the content tempo in milli-beats per minute
     * @param millitempo the tempo given in bpm of 10^-3 units
     *
     * @return Returns the actual new tempo. See the JAVA doc for getTempo
     */
    public int setTempo( int millitempo )
    {
    	// Clamps to 4000..2048000 and sends whole bpm. For example, 120500 sends 120 and getTempo
    	// then reports 120000. A native failure returns 0 without reading back.
    	int currentTempo = 0;
    	Logger.log(486539407, 67108864, "<<< millitempo : " + millitempo);
    	if(millitempo > MAX_TEMPO)
    		millitempo = MAX_TEMPO;
    	else if(millitempo < MIN_TEMPO)
    		millitempo = MIN_TEMPO;
    	try {
    		jmbSetTempoInBeatsPerMinute(playerId,millitempo /1000);
    		Logger.log(486539407, 67108864, ">>>");
		} catch (Exception e) {
			return 0;
		}
    	currentTempo = getTempo();
    	
    	Logger.log(486539407, 67108864, ">>> currentTempo : " + currentTempo);
        return currentTempo;
    }
    
    public int getTempo()
    {
    	Logger.log(486539407, 67108864, "<<< ");
    	int currentTempo = 0;
    	try {
    		currentTempo = jmbGetTempoInBeatsPerMinute(playerId) * 1000;
		} catch (Exception e) {
			Logger.log(486539407, 67108864, ">>> jmbGetTempoInBeatsPerMinute fail");
		}
    	
    	Logger.log(486539407, 67108864, ">>> currentTempo : " + currentTempo );
    	return currentTempo;
    }
    
    public void closeImpl()
    {
    	Logger.log(486539407, 67108864, "<<< synthId : " + synthId);
    	// Errors from destroying the synth are ignored, so super.closeImpl still runs.
    	if(synthId != -1)
    	{
    		try {
				jmbDestroy(synthId);
			} catch (MediaException e) {
			}
    	}	
    	super.closeImpl();
    	Logger.log(486539407, 67108864, ">>>");
    }

    /*
     * Native handling for the load from tone sequence method
    */
    protected native static void jmbLoadFromToneSequence( int controlHandle, 
    		int[] midiData, int byteSize, boolean isMidi) throws MediaException;

    private static native void jmbSetMasterTempo( int controlHandle, int bpm ) throws MediaException;
    
	private static native int jmbGetMasterTempo(int controlHandle) throws MediaException;

    private static native void jmbSetTempoInBeatsPerMinute( int controlHandle, int bpm ) throws MediaException;
    
    protected native int jmbCreateMidiFilePlayer(int controlHandle) throws MediaException;
    
    private static native int jmbGetTempoInBeatsPerMinute(int controlHandle) throws MediaException;
    
    private static native int jmbGetMidiSynth(int conttrolHandle) throws MediaException;

}
