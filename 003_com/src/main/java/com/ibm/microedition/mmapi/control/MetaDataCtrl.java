package com.ibm.microedition.mmapi.control;

import com.ibm.ive.logging.Logger;
import com.ibm.microedition.mmapi.AudioPlayer;
import com.ibm.microedition.mmapi.protocol.FileDataSource;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.media.MediaException;
import javax.microedition.media.control.MetaDataControl;
import javax.microedition.media.protocol.DataSource;

/**
* MetaDataCtrl provides metadata (or metainfo) from the stream being played.
* The metadata is provided as key-value pairs (for example, name-value pairs).
* A medium can have several different metadata elements. 
* A media stream format and how it includes metadata depend on a device. 
* However, it is recommended that metadata is provided using the following keys where possible:
* a) title: indicates the title of the stream.
* b) date: indicates the time or duration of the stream.
* c) author: indicates the author of the stream.
* d) copyright: indicates the copyright information of the stream.
* 
*/

public class MetaDataCtrl implements MetaDataControl {

	private AudioPlayer player;

	private Hashtable metaDataTable;

	private Vector keyVector = new Vector();

	/**
	 * All supported metadata keys, indexed as the player expects them.
	 */
	private final String[] allkeys = { "artist", "title", "album", "genre",
			"author", "copyright", "date", "description", "artwork",
			"artwork size", "track_num", "classification" };

	private static final int FILE_TYPE = 0;

	private static final int MEMORY_TYPE = 1;

	public MetaDataCtrl(AudioPlayer audioPlayer) {
		// A null player is rejected here because every query goes through it.
		if (audioPlayer == null) {
			Logger.log(486539407, 33554432, "Input player is NULL");
			throw new IllegalArgumentException("Input player is NULL");
		}

		player = audioPlayer;

		initKeyVector();
	}

	/**
	 * keyVector mirrors allkeys in the same order, because initMetaDataTable maps the player's
	 * index back to a key name through it.
	 */
	private void initKeyVector() {
		for (int i = 0; i < allkeys.length; i++) {
			keyVector.addElement(allkeys[i]);
		}
	}

	/**
	 * Returns the value of key.
	 * 
	 * @param key Key.
	 * @return Value.
	 */
	public String getKeyValue(String key) {
		Logger.log(486539407, 67108864, "<<< key:" + key);
		if (key == null) {
			throw new IllegalArgumentException("Input key is NULL");
		}
		String value = null;
		DataSource dataSource = player.getDataSource();

		if (dataSource instanceof FileDataSource) {
			initMetaDataTable(FILE_TYPE);
		} else {
			initMetaDataTable(MEMORY_TYPE);
		}

		if (metaDataTable == null) {
			return null;
		}

		// A null key is rejected above; an unknown key returns null.
		value = (String) metaDataTable.get(key);
		Logger.log(486539407, 67108864, ">>> value:" + value);
		return value;
	}

	/**
	 * Metadata is provided as key-value pairs (for example, name-value pairs).
	 * 
	 * @return The supported key names in String array.
	 */
	public String[] getKeys() {
		Logger.log(486539407, 67108864, "<<<");
		String[] keysArray = null;
		DataSource dataSource = player.getDataSource();

		if (dataSource instanceof FileDataSource) {
			initMetaDataTable(FILE_TYPE);
		} else {
			// Only non-file sources are prefetched before reading keys; getKeyValue does not
			// prefetch.
			int currentState = player.getState();
			// Prefetch first if the player has not reached the prefetched state
			if (currentState < 300) {
				// A failed prefetch is printed and turns into a null result.
				try {
					player.prefetch();
				} catch (MediaException e) {
					e.printStackTrace();
					return null;
				}
			}
			initMetaDataTable(MEMORY_TYPE);

		}
		if (metaDataTable == null) {
			return null;
		}

		// Only keys with a non-null value appear, so the result can be shorter than allkeys, and
		// its order follows the Hashtable.
		Enumeration keys = metaDataTable.keys();

		keysArray = new String[metaDataTable.size()];
		for (int i = 0; i < keysArray.length; i++) {
			keysArray[i] = (String) keys.nextElement();
		}
		Logger.log(486539407, 67108864, ">>>");
		return keysArray;
	}

	private void initMetaDataTable(int type) {
		// The table is created once and never cleared. Entries from earlier calls stay and are
		// overwritten only when the player returns a new non-null value.
		if (metaDataTable == null) {
			metaDataTable = new Hashtable();
		}

		for (int i = 0; i < allkeys.length; i++) {
			// The index, not the key name, is passed to the player, so reordering allkeys changes
			// which value each key receives.
			String value = player.getkeyValue(i, type);
			if (value != null) {
				String keyString = (String) keyVector.elementAt(i);
				if (keyString != null) {
					metaDataTable.put(keyString, value);
				}
			}
		}

	}

}
