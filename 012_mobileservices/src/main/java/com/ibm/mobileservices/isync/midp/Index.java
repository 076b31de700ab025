package com.ibm.mobileservices.isync.midp;

import com.ibm.mobileservices.isync.Util;
import com.ibm.mobileservices.isync.debug.Debug;
import com.ibm.mobileservices.util.ProtocolDumper;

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

/**
 * Keeps a primary key index for one record store in a second store whose name has an "_IDX"
 * suffix. The index is a single record of entries, each a 16-bit row id followed by that row's
 * primary key values. A buffered copy lives in pkBytesOut, and pkIn reads over it.
 */
public class Index {
    private RecordStore recordStore;   // handle to the RecordStore
    private RecordStore indexStore;    // handle to this indexes storage
    private String storeName;          // name of the RecordStore
    private TableMetaData tableMeta;   // Table metadata
    private DataInputStream pkIn;      // Primary key values for fast
                                       // access
    private DataOutputStream pkOut;    // Primary key values to be saved
    private DataOutputStream valueOut; // used for calculating
                                       // the key value
    private ByteArrayInputStream pkBytesIn; // backing-up streams for the
                                            // data input & output streams
    private ByteArrayOutputStream pkBytesOut;
    private ByteArrayOutputStream valueBytes;
    static short
    // Types of searches
      MODE_UPDATE_LOOKUP = 1,
      MODE_DELETE_LOOKUP = 2,
      MODE_UPDATE_ROW = 3,
      MODE_DELETE_ROW = 4,
      MODE_FIND = 5;
    private boolean pkStale,           // primary key index is stale
      pkEmpty;                         // primary key index is empty
    short[] pkTypes;
    private FastRecordStore fastStore;
    
    // ----------------------------
    // Methods
    // ----------------------------
    public Index(FastRecordStore store, TableMetaData meta)
      throws IndexException {
      openIndex(store, meta);
    }

    public final void openIndex(FastRecordStore fastRS, TableMetaData meta)
    		throws IndexException {
      fastStore = fastRS;
      storeName = fastStore.getName();
      // With the four-character "_IDX" suffix, 26 characters gives at most 30, within the 32 that
      // MIDP allows for a record store name.
      if (storeName.length() > 26) {
        throw new IndexException("Record Store name too long, reduce to " +
          "26 characters or less");
      }
      loadIndex(meta);
    }

    // Method loadIndex
    // ---------------------------------------------
    private final void loadIndex(TableMetaData gTab) throws IndexException {
      String n = null;
      if (Debug.PK_DEBUG)
        n = "loadIndex";
      // Close any open indexes first
      if (indexStore != null) {
        // Saves the buffered entries of an index that is already open before another is opened.
        FastRecordStore openedStore = fastStore;
        close();
        fastStore = openedStore;
        pkStale = false;
      }
      if (gTab == null)
        throw new IndexException("null TableMetaData");
      tableMeta = gTab;
      try {
        if (Debug.PK_DEBUG)
          log(n, "store name = " + storeName);
        indexStore = RecordStore.openRecordStore(storeName + "_IDX", true);
        // Filled in column order below; findRow reads each entry's key values with these types in
        // this same order.
        pkTypes = new short[tableMeta.getNumPrimaryKeys()];
        // Debug information
        if (Debug.PK_DEBUG)
          log(n, "number of PKs = " + tableMeta.getNumPrimaryKeys());
        // insert into the types, the types of the PK columns (in order)
        int k = 0;
        int l = tableMeta.getNumCols();
        for (int j = 0; j < l; j++) {
          if (tableMeta.isPrimaryKey(j))
            pkTypes[k++] = tableMeta.getType(j);
          if (Debug.PK_DEBUG && Debug.PK_LEVEL > 5)
            try {
              log(n, "col: " + j + " gTab.nullable = " +
                tableMeta.isNullable(j) +
                " isPK = " + tableMeta.isPrimaryKey(j) +
                " type = " + tableMeta.getType(j));
            } catch (Exception e) {}
        }
      } catch (Exception e) {
        if (Debug.DEBUG)
          log(n, e.toString());
        throw new IndexException("Problem creating Primary Key index: " +
          e.toString());
      }
      if (Debug.PK_DEBUG)
        log(n, "Name of the store = " + storeName);
      // save some memory by creating the streams now
      initStreams();
      loadPk();
    }

    // Method initStreams
    //-------------------------------------------------
    // this method will initialise all the stream used
    // by the Index object
    //-------------------------------------------------
    private final void initStreams() {
      valueBytes = new ByteArrayOutputStream(64);
      valueOut = new DataOutputStream(valueBytes);
      pkBytesOut = new ByteArrayOutputStream(64);
      pkOut = new DataOutputStream(pkBytesOut);
    }

    /**
     * Method insertRecord
     * 
     * Inserts a new record into the index Adds the primary key into the Primary
     * key (index)
     * @param data
     *          the new row
     * @param numBytes
     *          length of the new row (as is in data[])
     * @return int the id of the new record
     * @throws RecordStoreNotOpenException
     * @throws RecordStoreException
     * @throws RecordStoreFullException
     * @exception IndexException
     */
    public final int insertRecord(byte[] data, int numBytes)
        throws RecordStoreNotOpenException, RecordStoreException,
        RecordStoreFullException, IndexException {
      String n = null;
      if (Debug.PK_DEBUG)
        n = "insertRecord";
      int id;
      if (fastStore != null) {
        id = fastStore.addRecord(data, 0, numBytes);
        if (Debug.PK_DEBUG && Debug.PK_LEVEL > 5)
          log(n, "Added the row to the FRS....");
      } else
        id = recordStore.addRecord(data, 0, numBytes);
      try {
        ByteArrayInputStream bin = new ByteArrayInputStream(data);
        DataInputStream idin = new DataInputStream(bin);
        // Read off the dirty byte
        idin.read();
        // Always insert at the end of the index
        // (no need to search for PK which is most important)
        // write the rowid
        pkOut.writeShort(id);
        // find all the PK values in 'row' and append them to pkBout
        Util.copyPrimaryKeys(tableMeta, idin, pkOut);
        if (Debug.PK_DEBUG && Debug.PK_LEVEL > 5)
          log(n, "length of pkBout = " + pkBytesOut.size());
        // tidy up
        idin.close();
        idin = null;
        // mark index as dirty (needs saving)
        pkStale = true;
        pkEmpty = false;
        return id;
      } catch (Exception e) {
        if (Debug.DEBUG)
          log(n, "Error trying to append PK..." + e.toString());
        throw new IndexException("Failed to update Primary Key: " +
          e.toString());
      }
    }

    // Method deleteRecord
    // ----------------------------------------------------
    public void deleteRecord(int id) throws RecordStoreNotOpenException,
        InvalidRecordIDException, RecordStoreException, IndexException {
      // The row leaves the store before its index entry is dropped, so if the lookup below fails
      // the row stays deleted.
      if (fastStore != null)
        fastStore.deleteRecord(id);
      else
        recordStore.deleteRecord(id);
      try {
        // A non-zero id makes findRow match by row id rather than by key value.
        findRow(null, (short)id, MODE_DELETE_ROW);
      } catch (Exception e) {
        if (Debug.DEBUG)
          log("deleteRecord", e.toString());
        throw new IndexException("Problem locating row in Primary Key: " +
          e.toString());
      }
    }

    // Method updateRecord
    // ---------------------------------------------------------
    // Updates a record saved in the recordStore, but also needs
    // to find the value (to be updated in the PK index) from
    // the 'row'.
    //----------------------------------------------------------
    public final void updateRecord(int id, byte[] row, int numBytes)
        throws RecordStoreNotOpenException, InvalidRecordIDException,
        RecordStoreException, IndexException {
      String n = null;
      if (Debug.PK_DEBUG)
        n = "updateRecord";
      if (fastStore != null)
        fastStore.setRecord(id, row, 0, numBytes);
      else
        recordStore.setRecord(id, row, 0, numBytes);
      // Create the streams to be able to access the primary key value(s)
      ByteArrayInputStream bin = new ByteArrayInputStream(row);
      DataInputStream din = new DataInputStream(bin);
      if (Debug.PK_DEBUG && Debug.PK_LEVEL > 5)
        ProtocolDumper.printBytes(row, numBytes, System.out, 16);
      // Twelve is only the starting capacity; the stream grows for longer keys.
      ByteArrayOutputStream bout = new ByteArrayOutputStream(12);
      DataOutputStream pkValueOut = new DataOutputStream(bout);
      try {
        // ignore the dirty byte
        din.read();
        // get the primary key values
        Util.copyPrimaryKeys(tableMeta, din, pkValueOut);
      } catch (Exception e) {
        if (Debug.PK_DEBUG && Debug.PK_LEVEL > 5)
          log(n, e.toString());
        e.printStackTrace();
        throw new IndexException("Failed to update index: " + e.toString());
      }
      // get the primary key values
      byte[] pkValue = bout.toByteArray();
      // tidy up
      try {
        pkValueOut.close();
        bout.close();
        din.close();
        bin.close();
      } catch (IOException e) {
        if (Debug.DEBUG)
          log(n, e.toString());
      }
      // not required anymore
      bout = null;
      bin = null;
      din = null;
      pkValueOut = null;
      // Replaces the key bytes of the entry for id with the new values; throws
      // InvalidRecordIDException if no entry has that id.
      findRow(pkValue, (short)id, MODE_UPDATE_ROW);
    }

    // Method findByPrimaryKey
    // ---------------------------------------------------
    public final int findByPrimaryKey(byte[] pk, int numBytes) throws IndexException,
        InvalidRecordIDException {
      if (pkEmpty)
        throw new IndexException("Primary key is empty");
      // Copying exactly numBytes lets the caller pass a larger buffer, since compareKeys rejects
      // any key of a different length.
      byte[] pkValue = new byte[numBytes];
      System.arraycopy(pk, 0, pkValue, 0, numBytes);
      // MODE_FIND returns the row id of the first entry with equal key bytes and leaves the index
      // unchanged.
      return findRow(pkValue, (short) 0, MODE_FIND);
    }

    // Method deleteByPrimaryKey
    // --------------------------------------------------------
    // Deletes a row in the record store, given a primary key
    // value
    // --------------------------------------------------------
    public void deleteByPrimaryKey(byte[] pkValue, int numBytes)
        throws IndexException, InvalidRecordIDException, RecordStoreException {
      String n = null;
      if (Debug.PK_DEBUG)
        n = "deleteByPrimaryKey";
      try {
        if (Debug.PK_DEBUG && Debug.PK_LEVEL > 20) {
          log(n, "key value ");
          for (int j = 0; j < numBytes; j++)
            log(n, " " + Integer.toHexString(pkValue[j] & 0xff));
        }
        if (pkEmpty)
          throw new IndexException("Primary key is empty");
        // valueOut writes into valueBytes, so the buffer is emptied before this key is collected.
        valueBytes.reset();
        ByteArrayInputStream bin = new ByteArrayInputStream(pkValue);
        DataInputStream idin = new DataInputStream(bin);
        // ignore 'dirty byte'
        idin.read();
        if (Debug.PK_DEBUG)
          log(n, "Finished reading the dirty byte");
        // get the values from the 'pk' and insert into 'valueBout'
        for (int i = 0; i < pkTypes.length; i++) {
          Util.switchTypes(pkTypes[i], idin, valueOut, false);
        }
        // toByteArray hands findRow a copy, which matters because findRow resets valueBytes for
        // every entry it reads. MODE_DELETE_LOOKUP leaves each matching entry out of the rebuilt
        // index.
        short rowId = findRow(valueBytes.toByteArray(), (short)
          0, MODE_DELETE_LOOKUP);
        // mark index as dirty
        pkStale = true;
        if (Debug.PK_DEBUG)
          log(n, "Found the row to delete: " + rowId);
        // The row id returned by the search is the one removed from the store.
        if (fastStore != null)
          fastStore.deleteRecord(rowId);
        else
          recordStore.deleteRecord(rowId);
      } catch (IOException ioe) {
        throw new IndexException(ioe.toString());
      }
    }

    // Method updateByPrimaryKey
    // ----------------------------------------------
    // Update value in the recordStore, given a
    // primary key value.
    public void updateByPrimaryKey(byte[] rowData, int numBytes)
        throws IndexException, InvalidRecordIDException, RecordStoreException {
      String n = null;
      if (Debug.PK_DEBUG) {
        n = "updateRecord";
        log(n, "numBytes " + numBytes);
      }
      // Unlike the other lookups, an empty index is reported here as InvalidRecordIDException.
      if (pkEmpty)
        throw new InvalidRecordIDException("Primary key is empty");
      try {
        // Use the same valueBout from the loadIndex method as we can
        valueBytes.reset();
        ByteArrayInputStream bin = new ByteArrayInputStream(rowData);
        DataInputStream idin = new DataInputStream(bin);
        // ignore 'dirty byte'
        idin.read();
        if (Debug.PK_DEBUG)
          log(n, "Finished reading the dirty byte");
        // get the values from the 'rowData' and insert into 'valueBout'
        for (int i = 0; i < pkTypes.length; i++) {
          Util.switchTypes(pkTypes[i], idin, valueOut, false);
        }
        byte[] pkValues = valueBytes.toByteArray();
        if (Debug.PK_DEBUG)
          log(n, "pkValue.length = " + pkValues.length);
        if (Debug.PK_DEBUG)
          log(n, "pkValue.length = " + pkValues.length);
        // MODE_UPDATE_LOOKUP writes each matching entry back with the same key bytes.
        short rowId = findRow(pkValues, (short)
          0, MODE_UPDATE_LOOKUP);
        // mark index as dirty
        pkStale = true;
        // set the record in the DB
        if (fastStore != null)
          fastStore.setRecord(rowId, rowData, 0, numBytes);
        else
          recordStore.setRecord(rowId, rowData, 0, numBytes);
      } catch (IOException ioe) {
        throw new IndexException("Probem reading from streams in Index");
      } catch (RecordStoreException e) {
        throw e;
      }
    }

    // Method findRow
    // ---------------------------------------------
    // private method that does the primary key
    // searching
    // ----------------------------------------------
    private short findRow(byte[] target, short targetRowId, short mode)
        throws InvalidRecordIDException, IndexException {
      String n = null;
      if (Debug.PK_DEBUG)
        n = "findInPK";
      if (Debug.PK_DEBUG && Debug.PK_LEVEL > 5 && target != null)
        log(n, "findInPK, pkValues.length = " + target.length);
      short foundRowId = 0;
      // Load the index (if its stale)
      if (pkStale)
        loadPk();
      // -----------------------------------
      // Set up the streams used for comparison
      // and data transfer
      byte[] data;
      boolean found = false;
      boolean match;
      // used to store the 'rebuilt' index
      ByteArrayOutputStream newIndex = new ByteArrayOutputStream(
        128);
      DataOutputStream idOut = new DataOutputStream(newIndex);
      // While search &/or update the index
      boolean search = true;
      while (search) {
        // clear the buffer
        valueBytes.reset();
        try {
          // any entries left in the index?
          if (pkIn.available() > 0) {
            short rowId = pkIn.readShort();
            if (Debug.PK_DEBUG && Debug.PK_LEVEL > 5)
              log(n, "rowID from PK  = " + rowId);
            // read the row's PK values
            for (int j = 0; j < pkTypes.length; j++)
              Util.switchTypes(pkTypes[j], pkIn, valueOut, false);
            // Next bit is purely for debugging purposes
            if (Debug.PK_DEBUG && Debug.PK_LEVEL > 5 && target != null && target.length >= 4) {
              ByteArrayInputStream b = new ByteArrayInputStream(
                target);
              DataInputStream di = new DataInputStream(b);
              log(n, "pkValue = " + di.readInt());
            }
            // get a reference to the PKs of this row
            data = valueBytes.toByteArray();
            if (Debug.PK_DEBUG && Debug.PK_LEVEL > 5)
              log(n, "Total length of tmpBout = " + valueBytes.size());
            // searching by key value, not by row id
            if (targetRowId == 0) {
              // check if the PK value(s) match
              match = (compareKeys(target, data) == 0);
              if (match) {
                if (Debug.PK_DEBUG && Debug.PK_LEVEL > 5)
                  log(n, "Match, rowID = " + rowId);
                foundRowId = rowId;
                // its a match just need to copy the
                // data to the 'newIndex' if mode requires
                if (mode == MODE_DELETE_LOOKUP) {
                  // we don't write the data to the
                  // new-index as this is a delete
                  if (Debug.PK_DEBUG)
                    log(n, "Match on this DELETE");
                } else if (mode == MODE_UPDATE_LOOKUP) {
                  // we need to save the pk to replace the old one
                  idOut.writeShort(rowId);
                  idOut.write(target, 0, target.length);
                } else if (mode == MODE_FIND)
                  search = false;
                // mark that we found what we
                // came looking for
                if (Debug.PK_DEBUG && Debug.PK_LEVEL > 5)
                  log(n, "Found = true");
                found = true;
              } else {
                // save data - matches nothing we're
                // looking for
                idOut.writeShort(rowId);
                idOut.write(data, 0, data.length);
              }
            } else {
              // save everything except the current PK
              // index that we're updating
              if (targetRowId == rowId) {
                // we need to 'delete' the PK
                // information
                if (mode == MODE_DELETE_ROW) {
                  if (Debug.PK_DEBUG)
                    log(n, "ROWDELETE - ignore data?");
                } else if (mode == MODE_UPDATE_ROW) {
                  // need to save the data
                  if (Debug.PK_DEBUG)
                    log(n, "ROWUPDATE");
                  idOut.writeShort(rowId);
                  idOut.write(target, 0, target.length);
                }
                found = true;
                // log checks the debug flags itself, so this prints nothing when they are off.
                log(n, "Found = true");
              } else {
                idOut.writeShort(rowId);
                idOut.write(data, 0, data.length);
              }
            }
          } else {
            // reached the end of the index
            if (Debug.PK_DEBUG && Debug.PK_LEVEL > 5)
              System.out.println("End of the index, pkDin.available == 0 ");
            break;
          }
        } catch (IOException ioe) {
          throw new IndexException(ioe.toString());
        }
      }
      // Some tidying up to be done if we should ...
      try {
        // pkIn reads from a ByteArrayInputStream with no mark set, so reset returns it to the
        // first entry for the next search.
        if (found && mode == MODE_FIND)
          // only searched, so rewind the stream
          pkIn.reset();
        else {
          // Any mode without a match throws here; pkIn is not replaced, only rewound for the
          // next search.
          if (!found || mode == MODE_FIND) {
            pkIn.reset();
            throw new InvalidRecordIDException("Record " + targetRowId +
              " not found in Index");
          }
          if (Debug.PK_DEBUG)
            log(n, "Inside if(found) - 'reloading' the data");
          // rewrite the stream with updated data
          byte[] updateData = newIndex.toByteArray();
          // close the old streams
          pkIn = null;
          pkBytesIn = null;
          pkBytesIn = new ByteArrayInputStream(updateData);
          pkIn = new DataInputStream(pkBytesIn);
          // the copy that savePk stores gets the change too
          pkBytesOut.reset();
          pkOut.write(updateData, 0, updateData.length);
        }
      } catch (IOException ioe) {
        throw new IndexException(ioe.toString());
      }
      return foundRowId;
    }

    // Method loadPk
    // -------------------------------------
    // load the primary key data
    // -------------------------------------
    private void loadPk() throws IndexException {
      // Reads the single index record into both pkIn and pkBytesOut, saving buffered changes
      // first.
      String n = null;
      if (Debug.PK_DEBUG)
        n = "pkLoad";
      byte[] pkData;
      try {
        // only save 'dirty' data
        if (pkStale)
          savePk();
        // get current number of records in the primary key index
        // subtracting 1 as we're only interested in the last record
        // (results from deleting/replacing the index each time)
        int numRec = indexStore.getNextRecordID() - 1;
        // the index is empty!
        if (numRec == 0) {
          pkEmpty = true;
          if (Debug.PK_DEBUG)
            log(n, "PK is empty ");
          // pkIn is not created in this case; the key lookups check pkEmpty before searching.
          return;
        }
        if (Debug.PK_DEBUG)
          log(n, "row id for pk value = " + numRec);
        int recordSize = indexStore.getRecordSize(numRec);
        // create space for the primary key data
        pkData = new byte[recordSize];
        if (Debug.PK_DEBUG)
          log(n, "created new pkData, size = " + recordSize);
        indexStore.getRecord(numRec, pkData, 0);
        // need to create new streams
        pkBytesIn = new ByteArrayInputStream(pkData);
        pkIn = new DataInputStream(pkBytesIn);
        if (Debug.PK_DEBUG)
          log(n, "created new stream, pkDin");
        // and use existing 'ByteArrayOuputStream'
        pkBytesOut.reset();
        pkOut.write(pkData, 0, pkData.length);
        pkStale = false;
      } catch (Exception e) {
        if (Debug.PK_DEBUG && Debug.PK_LEVEL > 5)
          log(n, "PK_LOAD: " + e.toString());
        throw new IndexException("Error loading Primary Key index");
      }
    }

    // Method savePk
    // replaces the stored PK index with the buffered one
    private void savePk() throws IndexException {
      // Replaces the stored index with the contents of pkBytesOut and empties the buffer.
      String n = null;
      if (Debug.PK_DEBUG)
        n = "pkSave";
      if (Debug.PK_DEBUG)
        log(n, "");
      try {
        // With next id 5, record 4 is deleted and the buffer is added as record 5; on a fresh
        // store the next id is 1 and nothing is deleted.
        int n1 = indexStore.getNextRecordID();
        if (n1 > 1)
          indexStore.deleteRecord(n1 - 1);
        byte[] ba = pkBytesOut.toByteArray();
        if (Debug.PK_DEBUG)
          log(n, "ba.length " + ba.length);
        indexStore.addRecord(ba, 0, ba.length);
        // Reset the buffer
        pkBytesOut.reset();
        // A record now exists, so later loads find data.
        pkEmpty = false;
      } catch (Exception e) {
        if (Debug.PK_DEBUG && Debug.PK_LEVEL > 5)
          log(n, e.toString());
        throw new IndexException("Error saving Primary Key");
      }
    }

    // Method compareKeys
    // compares two key values, first by
    // length, then byte by byte
    private int compareKeys(byte[] one, byte[] two) {
      // Compares bytes as signed values, so 0x80 (-128) sorts below 0x7F; findRow only tests for
      // equality.
      int i;
      if (one.length > two.length)
        return 1;
      else if (one.length < two.length)
        return -1;
      else
        for (i = 0; i < one.length; i++)
          if (one[i] > two[i])
            return 1;
          else if (one[i] < two[i])
            return -1;
      return 0;
    }

    // Method close
    // saves and closes the index
    // --------------------------------
    public final void close() throws IndexException {
      String n = null;
      if (Debug.PK_DEBUG)
        n = "close";
      if (Debug.PK_DEBUG)
        log(n, "enter");
      // save the index
      try {
        savePk();
      } catch (IndexException e) {
        try {
          indexStore.closeRecordStore();
        } catch (RecordStoreException ignored) {
        }
        throw e;
      }
      try {
        indexStore.closeRecordStore();
      } catch (RecordStoreException e) {
        if (Debug.PK_DEBUG && Debug.PK_LEVEL > 5)
          log(n, e.toString());
        throw new IndexException("Error attempting to " +
          "close Index: " + e.toString());
      }
      fastStore = null;
      closeStreams();
    }

    // Method findRecordSize
    // returns the size of a stored record
    public final int findRecordSize(int rec) throws RecordStoreException,
        IOException {
      if (fastStore != null)
        return fastStore.getRecordSize(rec);
      return recordStore.getRecordSize(rec);
    }

    // Method findRecord
    // reads a stored record
    public final byte[] findRecord(int rec) throws RecordStoreException,
        IOException {
      if (fastStore != null)
        return fastStore.getRecord(rec);
      return recordStore.getRecord(rec);
    }

    public final int findRecord(int id, byte[] row) throws RecordStoreException,
        IOException {
      if (fastStore != null)
        return fastStore.getRecord(id, row, 0);
      return recordStore.getRecord(id, row, 0);
    }

    // Method closeStreams
    // private method called by Index.close() to
    // tidy up the streams used by the Index
    // methods
    private void closeStreams() {
      pkIn = Util.closeInputStream(pkIn);
      pkOut = Util.closeOutputStream(pkOut);
    }

    // Method delete
    // remove the index record store.
    public final static void delete(String storeName) throws IndexException {
      String n = null;
      if (Debug.PK_DEBUG)
        n = "delete";
      try {
        if (Debug.PK_DEBUG)
          log(n, "Deleting " + storeName);
        // storeName must be the data store's name, since the suffix is added here as in loadIndex.
        // RecordStore refuses to delete a store that is still open, so the Index is closed first.
        RecordStore.deleteRecordStore(storeName + "_IDX");
      } catch (RecordStoreException e) {
        if (Debug.PK_DEBUG && Debug.PK_LEVEL > 5)
          log(n, "Can't delete index " + e.toString());
        throw new IndexException(storeName + ": Problem deleting Index RMS" +
          " table: " + e.toString());
      } catch (Exception e)
      {
        if (Debug.PK_DEBUG && Debug.PK_LEVEL > 5)
          log(n, "Some other problem " + e.toString());
        throw new IndexException(storeName + " : Some other problemm.... " +
          e.toString());
      }
    }

    // Method log
    private static final void log(String method, String message) {
      // AUTO_DEBUG takes precedence; plain console output is used only when PK_DEBUG is set
      // without it.
      if (Debug.AUTO_DEBUG)
        com.ibm.mobileservices.isync.debug.Debug.traceln("Index", method,
          message);
      else if (Debug.PK_DEBUG) {
        System.out.println("Index." + method + ": " + message);
      }
    }
}
