package com.norsalix.mmapi;

import javax.microedition.media.MediaException;
import javax.microedition.media.control.ToneControl;
import javax.microedition.media.protocol.DataSource;

public class BAERingtonePlayer extends BAESequencePlayer implements ToneControl {
	
	public BAERingtonePlayer(DataSource dataSource) throws MediaException {
		super(dataSource);
	}

	protected void create(int systemId) {
		// A MediaException is swallowed, which leaves playerId at its previous value.
		try {
			playerId = jmbCreateRingtoneFilePlayer(systemId);
		} catch(MediaException ex) {
		}		
	}

	protected void loadFromLocator() throws MediaException {
		if("device://tone".equals(dataSource.getLocator())) {
			jmbLoadFromMemory(playerId, sequence, sequence.length, false);
		} else {
			super.loadFromLocator();
		}
	}

	public synchronized void setSequence(byte[] sequence)
	throws IllegalStateException,IllegalArgumentException {
		checkValidOperation(sequence);
		this.sequence = sequence;
	}	
	
	private static native int jmbCreateRingtoneFilePlayer(int systemId) throws MediaException;
	private byte[] sequence;
}
