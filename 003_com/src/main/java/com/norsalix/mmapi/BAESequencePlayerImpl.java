/*
 * A concrete tone-sequence player that creates the native MIDI file player and its synth, and
 * reads tone sequence bytes from a DataSource into setSequence. It serves ToneControl as itself
 * and a pitch control created on first request. Controls and the content type need the player past
 * UNREALIZED, and setMediaTime also needs a sequence to have been set.
 */
package com.norsalix.mmapi;

import com.ibm.ive.logging.Logger;
import com.ibm.microedition.mmapi.DataSourceReader;

import java.io.IOException;

import javax.microedition.media.Control;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.protocol.DataSource;

public class BAESequencePlayerImpl extends  BAESequencePlayer {

	/**
	 * Reported by getContentType whatever the data source holds.
	 */
	private static final String TONE_CONTENT_TYPE = "audio/x-tone-seq";

	private BAEPitchControlImpl pitchControl;

	private native int jmbCreateRingtoneFilePlayer(int controlHandle) throws MediaException;
	
	public BAESequencePlayerImpl() throws MediaException{
		super(null);

	}


	public BAESequencePlayerImpl( final DataSource dataSource  ) throws MediaException{
		super(dataSource);

	}
	
	private void createControls() {
		if(pitchControl == null) {
			pitchControl = new BAEPitchControlImpl(this);
		}
	}

	/**
	 * Order of checks: state, then null, then the name. Short and fully qualified names both
	 * match, and any other name goes to the superclass.
	 */
	public Control getControl(String controlType) throws IllegalStateException,
			IllegalArgumentException {
		if (state <= Player.UNREALIZED) {
			IllegalStateException illegalStateException = new IllegalStateException(
					"current state is " + this.state);
			Logger.log(486539407, 33554432, illegalStateException.getMessage());
			throw illegalStateException;
		}
		/* If the argument is null throw IllegalArgumentException */
		if (controlType == null) {
			IllegalArgumentException illegalArgumentException = new IllegalArgumentException(
					"controlType is null");
			Logger.log(486539407, 33554432, illegalArgumentException.getMessage());
			throw illegalArgumentException;
		}

		if (controlType.equals("PitchControl")
				|| controlType.equals("javax.microedition.media.control.PitchControl")) {
			// return pitch control
			if (pitchControl == null)
				pitchControl = new BAEPitchControlImpl(this);
			return pitchControl;
		}

		if (controlType.equals("ToneControl")
				|| controlType.equals("javax.microedition.media.control.ToneControl")) {
			return this;
		}
		
		
		return super.getControl(controlType);

	}

	public Control[] getControls() throws IllegalStateException {
		createControls();
		Logger.log(486539407, 67108864, "<<< ");
		if (state <= Player.UNREALIZED) {
			throw new IllegalStateException();
		}
		createControls();
		Logger.log(486539407, 67108864, ">>>");
		// Returns exactly two controls: this player as ToneControl and the pitch control.
		return new Control[] { this,pitchControl };
	}
	   /**
     * Create the native MIDI file player for the specified controlHandle.
     * 
     * @param controlHandle
     *            the control handle.
     * @throws MediaException
     */
    protected void create( final int controlHandle ) throws MediaException
    {
        // The player is created first because the synth lookup takes its player id. closeImpl
        // later destroys the synthId stored here.
        playerId = jmbCreateMidiFilePlayer( controlHandle );
        synthId = getMidiSynthID(playerId);
    }

    /**
     * 
     * status change
     * 
     * @param status
     *            the status.
     */
    protected void callbackStatus( final int status )
    {
    	super.callbackStatus(status);
    }


    protected boolean checkSequenceReday() {
		return isSequenceSeted();
	}
	public void setDataSource( final DataSource dataSource )
	{
		super.setDataSource(dataSource);
		if(dataSource != null)
		{
			byte[] sequence = null;
			try {
				// An IOException is printed and leaves sequence null, so setSequence then throws
				// IllegalArgumentException from checkValidOperation.
				sequence = DataSourceReader.readToneSequenceData(dataSource);
			} catch (IOException e)	{
				e.printStackTrace();
			}
			setSequence(sequence);
		}
	}
	 public synchronized String getContentType() throws IllegalStateException
	    {
	        final int state = getState();

	        // CLOSED is rejected here as well, while getControl only rejects states up to
	        // UNREALIZED.
	        if ( state == Player.UNREALIZED || state == Player.CLOSED )
	        {
	            throw new IllegalStateException(
	                "current state is " + state );
	        }

	        return TONE_CONTENT_TYPE;
	    }
	 public synchronized long setMediaTime( final long now ) throws IllegalStateException, 
		MediaException
		{
      	  if(getState() == Player.UNREALIZED || getState() == Player.CLOSED){
      		  throw new IllegalStateException();
      	  }
      	  // Seeking before a sequence has been set fails with MediaException, not
      	  // IllegalStateException.
      	  if(!isSequenceSeted()) {
      		  throw new MediaException("Sequence is not setted yet");
      	  }
      	  return super.setMediaTime(now);
	
	}
}
