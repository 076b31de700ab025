package com.ibm.mobileservices.isync.store;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotOpenException;

import com.ibm.mobileservices.util.HexDump;
import com.ibm.mobileservices.isync.StreamUtils;
import com.ibm.mobileservices.isync.logging.Log;

/**
 * Object that manages the loading and saving of primary key values :-)
 * These are stored in record store, linked to the row id in the main record store table.)
 * Possible improvement - separate the loading/saving of the pk index - allowing the user to be able
 * to read/save the index at other times than startup/shutdown - weird as it sounds !
 *
 */
public class PrimaryKeyIndex {

	/**
	 * The read side that findInPrimaryKey walks through. It is replaced by the rebuilt entries
	 * after a match.
	 */
	private ByteArrayInputStream keyInputBuffer;
	/**
	 * Holds the whole index in the form it is saved in: for each row, a 2-byte row id followed by
	 * that row's key column bytes. loadPrimaryKey refills it from the saved record, and
	 * insertRecord appends to it.
	 */
	private ByteArrayOutputStream keyOutputBuffer;
    /**
     * Scratch buffer for one key value. findInPrimaryKey resets it for each entry, so its bytes
     * must be copied out before that method is called.
     */
    private ByteArrayOutputStream keyValueBuffer;
    private DataOutputStream keyValueOutput;
	private DataOutputStream keyOutput;
	private DataInputStream keyInput;
	private RecordStore keyStore;
	private RecordStore recordStore;
	private FastRecordStore table;
	private String storeName;
	private TableMetaData tableMeta;

	// If traversing the index to find specific pk values (set, delete, remove)
	// the way the traverse method works has to be different based on method called
    static short MODE_SET = 1;
    static short MODE_DELETE = 2;
    static short MODE_UPDATE = 3;
    static short MODE_ROW_DELETE = 4;
    static short MODE_REMOVE = 5;

	/**
	 * Set only by loadPrimaryKey when no index record has ever been added, and cleared by every
	 * save and insert.
	 */
	private boolean pkEmpty;
	/**
	 * Set when keyOutputBuffer holds entries not yet written. findInPrimaryKey then saves and
	 * reloads before it searches.
	 */
	private boolean dirty;
	/**
	 * Column types of the primary key columns, one per key column, in column order. Used to read a
	 * key column by column.
	 */
	short[] keyColumns;

	/**
	 * Init 
	 * @param st
	 * @param gt
	 * @throws ISyncException
	 */
    public PrimaryKeyIndex(FastRecordStore st, TableMetaData gt)
			throws ISyncException {
		open(st, gt);
	}

    /**
     * open
     * @param st
     * @param gt
     * @throws ISyncException
     */
    public final void open(FastRecordStore st, TableMetaData gt)
			throws ISyncException {

		table = st;
        storeName = table.getName();
		// 26 characters leave room for the "_IDX" suffix, so the index store name is at most 30
		// characters.
		if (storeName.length() > 26) {
			throw new ISyncException(
					"Record Store name too long, reduce to 26 characters or less");
		}
        // When we open the pk index we select the record store based on the gtab name "_IDX"
		openIndex(gt);

	}
    

	/**
	 * Need a check in here for dirty/new datainputstream :-o
	 */
	private final void openIndex(TableMetaData gt) throws ISyncException {
		String mName = null;
		if (Log.debugEnabled) {
			mName = "loadIndex";
		}

		// Reopening first saves and closes the current index store, because close() writes the
		// index.
		if (keyStore != null) {
			FastRecordStore current = table;
			close();
			table = current;
			dirty = false;
		}

		if (gt == null) {
			throw new ISyncException("null TableMetaData");
		} else {
			tableMeta = gt;
		}

		try {
			if (Log.debugEnabled) {
				log(mName, "store name = " + storeName);
			}
			keyStore = RecordStore.openRecordStore(storeName + "_IDX", true);

			keyColumns = new short[tableMeta.getPrimaryKeyCount()];
			if (Log.debugEnabled) {
				log(mName, "number of PKs = " + tableMeta.getPrimaryKeyCount());
			}

			int numC = tableMeta.getColumnCount();

			// kc only advances on key columns. For example, key columns at positions 0 and 3 give
			// keyColumns {type(0), type(3)}.
			for (int i = 0, kc = 0; i < numC; i++) {
				if (tableMeta.isPrimaryKey(i)) {
					keyColumns[kc++] = tableMeta.getColumnType(i);
				}

				if (Log.debugEnabled) {
					if (Log.verbosity > 5) {
						try {
							log(mName,
									"col: " + i + " gTab.nullable = "
											+ tableMeta.isNullable(i)
											+ " isPK = "
											+ tableMeta.isPrimaryKey(i)
											+ " type = "
											+ tableMeta.getColumnType(i));
						} catch (Exception e) {
						}
					}
				}
			}

		} catch (Exception e) {
			if (Log.errorEnabled) {
				log(mName, e.toString());
			}
			throw new ISyncException(
					"Problem creating Primary Key index: " + e.toString());
		}

		if (Log.debugEnabled) {
			log(mName, "Name of the store = " + storeName);
		}
		// The streams must exist before loadPrimaryKey, which copies the saved index into
		// keyOutput.
		createStreams();

		loadPrimaryKey();
	}

    /**
     * createStreams
     */
    private final void createStreams(){
		keyValueBuffer = new ByteArrayOutputStream(64);
		keyValueOutput = new DataOutputStream(keyValueBuffer);

		keyOutputBuffer = new ByteArrayOutputStream(64);
		keyOutput = new DataOutputStream(keyOutputBuffer);
    }
	/**
	 * insertRecord
	 * This methods adds a record to the Primary Key index.
	 * @param buffer
	 * @param size
	 * @return row id
	 * @throws RecordStoreNotOpenException
	 * @throws RecordStoreException
	 * @throws RecordStoreFullException
	 * @throws ISyncException
	 */
    public final int insertRecord(byte[] buffer, int size)
			throws RecordStoreNotOpenException, RecordStoreException,
			RecordStoreFullException, ISyncException {

		String mName = null;
		if (Log.debugEnabled) {
			mName = "insertRecord";
		}

		// The row id is stored as a short. writeShort keeps the low 16 bits and readShort reads
		// them back signed, so row 40000 is stored as 0x9C40 and comes back as -25536.
		int rowId = 0;
		if (table != null) {
			rowId = table.addRecord(buffer, 0, size);
			if (Log.debugEnabled) {
				if (Log.verbosity > 5) {
					log(mName, "Added the row to the FRS....");
				}
			}
		} else {
			rowId = recordStore.addRecord(buffer, 0, size);
		}


		try {
		    // The entry is appended to keyOutputBuffer only. It reaches the record store on the
		    // next save.
		    ByteArrayInputStream bIn = new ByteArrayInputStream(buffer);
		    DataInputStream dIn = new DataInputStream(bIn);

            // Skip first byte - dirty byte
		    dIn.read();
            // ROWID in PK index is as a short
            keyOutput.writeShort(rowId);
            // Then the key bytes...
		    StreamUtils.copyKeyColumns(tableMeta, dIn, keyOutput);
            
			if (Log.debugEnabled) {
				if (Log.verbosity > 5) {
					log(mName, "length of pkBout = " + keyOutputBuffer.size());
				}
			}


			dIn.close();
            dIn = null;
			// Makes the next findInPrimaryKey save and reload, so the new entry can be found.
			dirty = true;
			pkEmpty = false;

		} catch (Exception e) {
			if (Log.errorEnabled) {
				log(mName, "Error trying to append PK..." + e.toString());
			}
			throw new ISyncException("Failed to update Primary Key: "
					+ e.toString());
		}

		return rowId;

	}

	/**
	 * delete record
	 * @param id
	 * @throws RecordStoreNotOpenException
	 * @throws InvalidRecordIDException
	 * @throws RecordStoreException
	 * @throws ISyncException
	 */
    public void deleteRecord(int id) throws RecordStoreNotOpenException,
			InvalidRecordIDException, RecordStoreException, ISyncException {

		if (table != null) {
			table.deleteRecord(id);
		} else {
			recordStore.deleteRecord(id);
		}
		try {
			// Searches by row id rather than by key. The cast matches the short row ids written by
			// insertRecord, and the matching entry is left out of the rebuilt index.
			findInPrimaryKey(null, (short) id,
					PrimaryKeyIndex.MODE_ROW_DELETE);
		} catch (Exception e) {
			if (Log.errorEnabled) {
				log("deleteRecord", e.toString());
			}
			throw new ISyncException("Problem locating row in Primary Key: "
					+ e.toString());
		}

	}

	/**
	 * Update a record for a given row id and byte array
	 * @param rowId
	 * @param buffer
	 * @param size
	 * @throws RecordStoreNotOpenException
	 * @throws InvalidRecordIDException
	 * @throws RecordStoreException
	 * @throws ISyncException
	 */
    public final void updateRecord(int rowId, byte[] buffer, int size)
			throws RecordStoreNotOpenException, InvalidRecordIDException,
			RecordStoreException, ISyncException {
		String mName = null;
		if (Log.debugEnabled) {
			mName = "updateRecord";
		}

		if (table != null) {
			table.updateRecord(rowId, buffer, 0, size);
		} else {
			recordStore.setRecord(rowId, buffer, 0, size);

		}

		ByteArrayInputStream bIn = new ByteArrayInputStream(buffer);
		DataInputStream dIn = new DataInputStream(bIn);

		if (Log.debugEnabled) {
			if (Log.verbosity > 5) {
				HexDump.dump(buffer, size, System.out, 16);
			}
		}

		ByteArrayOutputStream bOut = new ByteArrayOutputStream(12);
		DataOutputStream dOut = new DataOutputStream(bOut);
        // The new key as it pertains to this record
		byte[] newKey = null;
		try {
            // Skip the first byte - it's the dirty byte not key
			dIn.read();
            // Copy the key bytes, these are supplied in order - which is the key's order
			StreamUtils.copyKeyColumns(tableMeta, dIn, dOut);

		} catch (Exception e) {
			if (Log.debugEnabled) {
				if (Log.verbosity > 5) {
					log(mName, e.toString());
				}
			}
			e.printStackTrace();
			throw new ISyncException("Failed to update index: " + e.toString());
		}
		newKey = bOut.toByteArray();
		try {
            dOut.close();
            bOut.close();
            dIn.close();
            bIn.close();
		} catch (IOException e) {
			if (Log.errorEnabled) {
				log(mName, e.toString());
			}
		}

		dOut = null;
		bOut = null;
		dIn = null;
		bIn = null;

		// Replaces the key of rowId's entry with newKey and keeps the row id.
		findInPrimaryKey(newKey, (short) rowId,
				PrimaryKeyIndex.MODE_UPDATE);

	}



	/**
	 * Method used by the update/delete ops to get the row id
	 * since we need to pass in the unique key values
	 * 
	 * @param bArray
	 * @param length
	 * @return
	 * @throws ISyncException
	 * @throws InvalidRecordIDException
	 */
    public final int lookupRowId(byte[] bArray, int length) throws ISyncException,
			InvalidRecordIDException {

        // pkEmpty is cleared by a save or an insert, so entries inserted since the last save count
        // here.
        if (pkEmpty) {
            throw new ISyncException("Primary key is empty");
        }

        // The key is exactly length bytes long. compareKeys never matches keys of different
        // lengths.
        byte[] pkValues = new byte[length];
        System.arraycopy(bArray, 0, pkValues, 0, length);
     
		// MODE_REMOVE stops at the first match and rewinds the index, leaving it unchanged.
		return findInPrimaryKey(pkValues, (short) 0, PrimaryKeyIndex.MODE_REMOVE) & 0xFFFF;
	}

	
	/**
	 * This method handles the Delete 'unique key' verb.
	 * 
	 * The data array contains the dirty byte followed by only the key values
	 * that is necessary to perform the delete, the key from the delete can be
	 * copied to a new byte array and passed to the findPk method.
	 * 
     * The MODE_DELETE option must be passed, it lets the findPK know that its
     * a delete op.
	 * 
     * We need to create a new array that contains only the key values (no dirt byte) so copy the key
     * values from the passed in array and pass that data along to the method that traverses the index
	 */
    public void deleteByPrimaryKey(byte[] data, int numBytes)
			throws ISyncException, InvalidRecordIDException, RecordStoreException {
		String mName = null;
		if (Log.debugEnabled) {
			mName = "deleteByPrimaryKey";
		}
		try {
            if (Log.debugEnabled) {
                if (Log.verbosity > 20) {
					log(mName,"key value ");
					for (int i = 0; i < numBytes; i++) {
						log(mName,
								" " + Integer.toHexString(0xFF & data[i]));
					}
				}
			}

			// See if there's anything in the pk index
            if (pkEmpty) {
                throw new ISyncException("Primary key is empty");
            }

			// reset the temp buffer for use
			keyValueBuffer.reset();

			ByteArrayInputStream bIn = new ByteArrayInputStream(data);
			DataInputStream dIn = new DataInputStream(bIn);
            // Skip the first byte - it's the dirty byte not key
			dIn.read();
            if (Log.debugEnabled) {
                log(mName,"Finished reading the dirty byte");
            }

			// Rebuilds the key column by column with the key column types, so it has the same byte
			// form as the stored keys.
			for (int i = 0; i < keyColumns.length; i++) {
				StreamUtils.copyColumn(keyColumns[i], dIn, keyValueOutput, false);
			}

			// toByteArray is taken before the call because findInPrimaryKey resets keyValueBuffer.
			// Every entry with this key is dropped, and the row of the last match is returned.
			int rowId = findInPrimaryKey(keyValueBuffer.toByteArray(), (short) 0,
					PrimaryKeyIndex.MODE_DELETE) & 0xFFFF;

			// if we get here there's at least one deleted record in the index
			// which means that when we close the idx we need to save it
			dirty = true;

			// Deleting the corresponding row in the table is handled here...
			if (Log.debugEnabled) {
				log(mName,"Found the row to delete: " + rowId);
			}
			if (table != null) {
				table.deleteRecord(rowId);
			} else {
                recordStore.deleteRecord(rowId);
            }

		} catch (IOException e) {
			throw new ISyncException(e.toString());
		}
	}


	/**
	 * This method handles the Update 'unique key' verb.
	 * 
	 * The data array contains the dirty byte followed by only the key values
	 * that is necessary to perform the set, the key from the delete can be
	 * copied to a new byte array and passed to the findPk method.
	 * 
     * The MODE_SET option must be passed, it lets the findPK know that its a set op.
	 * 
	 * @param data
	 */
	public void updateByPrimaryKey(byte[] data, int numBytes)
			throws ISyncException, InvalidRecordIDException, RecordStoreException {
		String mName = null;
		if (Log.debugEnabled) {
			mName = "updateRecord";
            log(mName,"numBytes " + numBytes);
		}

        // See if there's anything in the pk index
        if (pkEmpty) {
            // Unlike deleteByPrimaryKey, an empty index is reported here as
            // InvalidRecordIDException.
            throw new InvalidRecordIDException("Primary key is empty");
        }
		try {
        // reset the temp buffer for use
        keyValueBuffer.reset();

		ByteArrayInputStream bIn = new ByteArrayInputStream(data);
		DataInputStream dIn = new DataInputStream(bIn);
        // Skip the first byte - it's the dirty byte not key
		dIn.read();
        if (Log.debugEnabled) {
            log(mName,"Finished reading the dirty byte");
        }

        for (int i = 0; i < keyColumns.length; i++) {
			StreamUtils.copyColumn(keyColumns[i], dIn, keyValueOutput, false);
		}
        
        // Copied out now because findInPrimaryKey reuses keyValueBuffer.
        byte[] pkValue = keyValueBuffer.toByteArray();
        if (Log.debugEnabled) {
            log(mName,"pkValue.length = " + pkValue.length);
        }
        if (Log.debugEnabled) {
            log(mName,"pkValue.length = " + pkValue.length);
        }
        // MODE_SET writes matching entries back with the same key, so only the row data changes.
        int targetRowId = findInPrimaryKey(pkValue,(short)0,PrimaryKeyIndex.MODE_SET) & 0xFFFF;

        dirty = true;
            if (table != null) {
                // The first numBytes of the data array, dirty byte included, become the row.
                table.updateRecord(targetRowId, data, 0, numBytes);
            } else {
                recordStore.setRecord(targetRowId, data, 0, numBytes);
            }
		} catch (IOException e) {
            throw new ISyncException("Probem reading from streams in Index");
        } catch (RecordStoreException e) {
            throw e;
        }
	}
	
	
	
	/**
	 * Find in key.
	 * This is the 'utility' method that does the actual locating
	 * of data/records in the index.
	 * 
      * Mode can be:
      * 
     * How this works - its a bit weird - depending on how this method is called tells me how to deal with it.
     * 
     * If values are 0/null then we either need our pkValues, or our rowToFind passed in.
     * 
     * Delete can be by rowToFind or pkValues - only need one.
     * MODE_ROW_DELETE rowToFind only
     * MODE_SET, must have pkValues
     * MODE_DELETE must have pkValues
     * MODE_UPDATE is internal so needs both.
     * MODE_REMOVE
     * 
     * 
     * @param pkValuesToFind
     * @param targetRowId
     * @param mode
     * @return
     * @throws InvalidRecordIDException may throw this based on finding/not finding it, etc
     * @throws ISyncException
     */
    private short findInPrimaryKey(byte[] pkValuesToFind,short targetRowId,short mode)
			throws InvalidRecordIDException, ISyncException {
		String mName = null;
		if (Log.debugEnabled) {
			mName = "findInPK";
		}

		if (Log.debugEnabled) {
			if (Log.verbosity > 5) {
				if (pkValuesToFind != null) {
					log(mName, "findInPK, pkValues.length = " +
                            pkValuesToFind.length);
                }
			}
		}

		// Saving and then loading turns the inserted entries in keyOutputBuffer into a fresh
		// keyInput that is read from the start.
		if (dirty) {
			loadPrimaryKey();
		}

		int index = 0;
        int recordId = 0;
		boolean found = false;
		boolean searching = true;
		// Collects every entry kept by this pass. After a match it becomes the index that is read
		// next.
		ByteArrayOutputStream tmpBout = new ByteArrayOutputStream(128);
		DataOutputStream tmpDout = new DataOutputStream(tmpBout);

		while (searching) {

			keyValueBuffer.reset();

			try {
				int dataSize = keyInput.available();

				// available() drops to 0 after the last entry. Each entry is a 2-byte row id
				// followed by the key columns.
				if (dataSize > 0) {
                    index = keyInput.readShort();

                    if (Log.debugEnabled) {
                        if (Log.verbosity > 5) {
                            log(mName,"rowID from PK  = " +
                                    index);
                        }
                    }

                    for (int i = 0; i < keyColumns.length; i++) {
						StreamUtils.copyColumn(keyColumns[i], keyInput,
								keyValueOutput, false);
					}

					if (Log.debugEnabled) {
						if (Log.verbosity > 5 && pkValuesToFind != null
								&& pkValuesToFind.length >= 4) {
							ByteArrayInputStream sIn = new ByteArrayInputStream(
									pkValuesToFind);
							DataInputStream sDIn = new DataInputStream(sIn);
							log(mName,"pkValue = " + sDIn.readInt());
						}
					}

					byte[] k = keyValueBuffer.toByteArray();

					if (Log.debugEnabled) {
						if (Log.verbosity > 5) {
							log(mName,"Total length of tmpBout = "
									+ keyValueBuffer.size());
						}
					}
                    
                    /**
                     * Special case where we are looking for record - so we 
                     * either don't add it to a new data input stream, or add the supplied data
                     * to the new index.
                     */
                    if (targetRowId != 0) {
                        // A non-zero targetRowId means search by row id, and 0 means search by
                        // key. Non-matching entries are copied unchanged. ROW_DELETE writes
                        // nothing for the match, and UPDATE writes it with the new key.
                        if (targetRowId == index) {
                            if (mode == MODE_ROW_DELETE) {
                                if (Log.debugEnabled) {
                                    log(mName,"ROWDELETE - ignore data?");
                                }
                            } else if (mode == MODE_UPDATE) {
                                if (Log.debugEnabled) {
                                    log(mName,"ROWUPDATE");
                                }
                                tmpDout.writeShort(index);
                                tmpDout.write(pkValuesToFind, 0, pkValuesToFind.length);
                            }

                            found = true;
                            log(mName,"Found = true");
                        } else {
                            tmpDout.writeShort(index);
                            tmpDout.write(k, 0, k.length);
                        }
                    } else {
                        // Apart from MODE_REMOVE, the loop goes on after a match. Every entry with
                        // this key is handled, and recordId ends as the row of the last one.
                        int c = compareKeys(pkValuesToFind, k);
                        if (c == 0) {
    						// Match, return the index number
    						if (Log.debugEnabled) {
    							if (Log.verbosity > 5) {
    								log(mName,"Match, rowID = " + index);
    							}
    						}
    						// See if it's a delete, if not save back the new data
    						// We only need to add to our new data stream if this is not a delete.
    						recordId = index;
                            if (mode == MODE_DELETE) {
    							if (Log.debugEnabled) {
    								log(mName,"Match on this DELETE");
    							}
    						} else if (mode == MODE_SET) {
                                tmpDout.writeShort(index);
                                tmpDout.write(pkValuesToFind, 0, pkValuesToFind.length);
    						} else if (mode == MODE_REMOVE) {
    							// the special case where we found it and
    							// don't save the data, stop traversing
    							searching = false;
    						}

    						if (Log.debugEnabled) {
    							if (Log.verbosity > 5) {
    								log(mName,"Found = true");
    							}
    						}
                            found = true;
    					} else {
                            tmpDout.writeShort(index);
                            tmpDout.write(k, 0, k.length);
    					}
                }

			} else {
				if (Log.debugEnabled) {
					if (Log.verbosity > 5) {
						System.out.println("End of the index, pkDin.available == 0 ");
					}
				}
				break;
			}

        } catch (IOException e) {
			throw new ISyncException(e.toString());
			}

		}

		try {

			// MODE_REMOVE leaves the index unchanged; reset() rewinds keyInput to its start for
			// the next search.
			if (found && (mode == MODE_REMOVE)) {
                keyInput.reset();
			} else if (found && (mode != MODE_REMOVE)) {
				if (Log.debugEnabled) {
					log(mName,"Inside if(found) - 'reloading' the data");
				}
				// Every other mode replaces keyInput and keyOutputBuffer with the rebuilt entries.
				byte[] tmpData = tmpBout.toByteArray();

				// Clear the old data input and the buffers
				keyInput = null;
				keyInputBuffer = null;

				// Now create the new data****************
				keyInputBuffer = new ByteArrayInputStream(tmpData);
				keyInput = new DataInputStream(keyInputBuffer);
				keyOutputBuffer.reset();
				keyOutput.write(tmpData, 0, tmpData.length);

			} else if (!found || (mode == MODE_REMOVE)) {
				// Reached only when nothing matched. For key searches, targetRowId is 0 in this
				// message.
				keyInput.reset();
				throw new InvalidRecordIDException("Record " +
						targetRowId + " not found in Index");
			}

		} catch (IOException e) {
			throw new ISyncException(e.toString());
		}
        // Searches by row id leave recordId at 0, so they return 0.
        return (short)recordId;
	}

	/**
	 * Load the primary key, need to handle empty index, new index,
	 * updates to the index, etc.
	 * @throws ISyncException
	 */
	private void loadPrimaryKey() throws ISyncException {

		String mName = null;
		if (Log.debugEnabled) {
			mName = "pkLoad";
		}

		int rowToLoad = 0;
		try {

			// Unsaved entries are written first, so the record read below includes them.
			if (dirty) {
				savePrimaryKey();
			}

			// if new or empty no RMS record... should be 1 at least for
			// pk value, if not return without loading index
			rowToLoad = keyStore.getNextRecordID() - 1;

			// savePrimaryKey keeps a single record, always the last one added, so its id is
			// getNextRecordID() - 1. For example, after three saves the next id is 4 and record 3
			// is loaded. 0 means nothing was ever saved.
			if (rowToLoad == 0) {
				pkEmpty = true;
				if (Log.debugEnabled) {
					log(mName,"PK is empty ");
				}
				return;
			} else {
				if (Log.debugEnabled) {
					log(mName,"row id for pk value = " + rowToLoad);
				}


				int rSize = keyStore.getRecordSize(rowToLoad);
				byte[] pkData = new byte[rSize];
				if (Log.debugEnabled) {
					log(mName,"created new pkData, size = " + rSize);
				}

                keyStore.getRecord(rowToLoad, pkData, 0);
				keyInputBuffer = new ByteArrayInputStream(pkData);
				keyInput = new DataInputStream(keyInputBuffer);
				if (Log.debugEnabled) {
					log(mName,"created new stream, pkDin");
				}
				// Refilled with the same bytes, so later inserts are appended after the loaded
				// entries and the next save writes all of them.
				keyOutputBuffer.reset();
				keyOutput.write(pkData, 0, pkData.length);

			}

			// When we get here we have the pkDin/pkBout loaded.
			dirty = false;

		} catch (Exception e) {
			if (Log.debugEnabled) {
				if (Log.verbosity > 5) {
					log(mName,"PK_LOAD: " + e.toString());
				}
			}
			throw new ISyncException("Error loading Primary Key index");
		}

	}


	/**
	 * Save the primary key index
	 * @throws ISyncException
	 */
	private void savePrimaryKey() throws ISyncException {

		String mName = null;
		if (Log.debugEnabled) {
			mName = "pkSave";
		}
		if (Log.debugEnabled) {
			log(mName,"");
		}

		try {


			int recToDelete = keyStore.getNextRecordID();

			// The previous index record is deleted before the new one is added, so the store holds
			// one record.
			if (recToDelete > 1) {
				keyStore.deleteRecord(recToDelete - 1);
			}

			/*
			 * Grab the data from the ByteArrayOutputStream
			 */
			byte[] ba = keyOutputBuffer.toByteArray();
			if (Log.debugEnabled) {
				log(mName,"ba.length " + ba.length);
			}

			keyStore.addRecord(ba, 0, ba.length);
			// After this the buffer is empty. It must be refilled by loadPrimaryKey before another
			// save, or that save writes only what was added in between.
			keyOutputBuffer.reset();

			// An index record now exists, even if it has zero bytes.
			pkEmpty = false;
		} catch (Exception e) {
			if (Log.debugEnabled) {
				if (Log.verbosity > 5) {
					log(mName,e.toString());
				}
			}
			throw new ISyncException("Error saving Primary Key");
		}

	}

	/**
	 * Compare key values
	 * Used to compare values during index traversal
	 * 
	 * @param keyValue1
	 * @param keyValue2
	 * @return -1,0,1 for less than / equal / greater than.
	 */
    private int compareKeys(byte[] keyValue1, byte[] keyValue2) {
        // Keys of different lengths are never equal. Bytes compare as signed values, so 0x80 sorts
        // below 0x01. Callers here only test for 0.
        if (keyValue1.length > keyValue2.length) {
            return 1;
        }
        if (keyValue1.length < keyValue2.length) {
            return -1;
        }
        for (int i = 0; i < keyValue1.length; i++) {
            if (keyValue1[i] > keyValue2[i]) {
                return 1;
            }
            if (keyValue1[i] < keyValue2[i]) {
                return -1;
            }
        }
        return 0;
    }

	
	public final void close() throws ISyncException {
		String mName = null;
		if (Log.debugEnabled) {
			mName = "close";
		}
		if (Log.debugEnabled) {
			log(mName,"enter");
		}
		// The index is saved on every close, whether or not it is dirty.
		try {
			savePrimaryKey();
		} catch (ISyncException e) {
			try {
				keyStore.closeRecordStore();
			} catch (RecordStoreException ignored) {
			}
			throw e;
		}

		try {
			keyStore.closeRecordStore();

		} catch (RecordStoreException e) {
			if (Log.debugEnabled) {
				if (Log.verbosity > 5) {
					log(mName,e.toString());
				}
			}
			throw new ISyncException("Error attempting to close Index: "
					+ e.toString());
		}

		table = null;
        resetStreams();

	}

    public final int getRecordSize(int rowID) throws RecordStoreException, IOException{
		if (table != null) {
			return table.getRecordSize(rowID);
		} else {
            return recordStore.getRecordSize(rowID);
        }
        
    }
    
    public final byte[] getRecord(int rowID) throws RecordStoreException, IOException{
		if (table != null) {
			return table.getRecord(rowID);
		} else {
            return recordStore.getRecord(rowID);
        }
        
    }
    
    public final int readRecordInto(int rowID,byte[] buffer) throws RecordStoreException, IOException{
		if (table != null) {
			return table.readRecord(rowID, buffer, 0);
		} else {
            return recordStore.getRecord(rowID,buffer,0);
        }
    }

    /**
	 * Reset streams
	 */
	private void resetStreams() {
		keyInput = StreamUtils.closeQuietly(keyInput);
        keyOutput = StreamUtils.closeQuietly(keyOutput);
    }
	
	/**
	 * Static delete methods, deletes the underlying rms stores.
	 * @param storeName
	 * @throws ISyncException
	 */
	public final static void deleteStore(String storeName) throws ISyncException {
	    String methodName = null;
	    if (Log.debugEnabled) {
	        methodName = "delete";
	    }
	    
	    try {
	        if (Log.debugEnabled) {
	            log(methodName, "Deleting " + storeName);
	        }
	        // Removes only the index store, using the same "_IDX" suffix as open().
	        RecordStore.deleteRecordStore(storeName + "_IDX");
	    } catch (RecordStoreException e) {
	        if (Log.debugEnabled) {
	            if (Log.verbosity > 5) {
	                log(methodName, "Can't delete index " + e.toString());
	            }
	        }	        
			throw new ISyncException(storeName +": Problem deleting Index RMS table: " + e.toString());
	    }
	    catch (Exception e) {
	        if (Log.debugEnabled) {
	            if (Log.verbosity > 5) {
	                log(methodName, "Some other problem " + e.toString());
	            }
	        }	        
			throw new ISyncException(storeName +" : Some other problemm.... " + e.toString());	        
	    }
	    
	}


	private final static void log(String method, String message) {
		if (Log.externalLogging) {
			Log.logExternal("Index", method, message);
		} else {
			if (Log.debugEnabled) {
				String s = "Index." + method + ": " + message;
				System.out.println(s);
			}
		}

	}

}
