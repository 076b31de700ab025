/*
 * Forwards each MetaDataControl query unchanged to the BAEMidiPlayer given to the constructor,
 * which answers both calls.
 */
package com.norsalix.mmapi;

import javax.microedition.media.control.MetaDataControl;

public class BAEMetaDataControlImpl implements MetaDataControl {
	
	private BAEMidiPlayer player;
	
	public BAEMetaDataControlImpl(BAEMidiPlayer player) {
		this.player = player;
	}

	public String getKeyValue(String key) {
		return player.getKeyValue(key);
	}

	public String[] getKeys() {
		return player.getKeys();
	}		
}
