package com.ibm.mobileservices.isync.recordstore;

import com.ibm.mobileservices.isync.RecordTransfer;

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
 * Keeps an index from primary-key values to record ids beside a record store. The whole index
 * lives in one record of a separate store named storeName + "_IDX". It is a run of entries: the
 * record id as a short, then the key column values in column order. Entries wait in indexOut to be
 * saved, and search reads indexIn.
 */
public class PrimaryKeyIndex {
    private PagedRecordStore source;
    private RecordStore recordStore;
    private RecordStore indexStore;
    private String storeName;
    private TableMetaData metadata;
    private DataInputStream indexIn;
    private DataOutputStream indexOut;
    private DataOutputStream dataOut;
    private ByteArrayInputStream indexBytesIn;
    private ByteArrayOutputStream indexBytesOut;
    private ByteArrayOutputStream dataBytesOut;
    // modes for use in the search routine
    static short MODE_UPDATE = 1;
    static short MODE_DELETE = 2;
    static short MODE_SET = 3;
    static short MODE_LOOKUP = 4;
    static short MODE_FIND = 5;
    /**
     * Set when indexOut holds entries that indexIn lacks. The next search or readIndex then saves
     * indexOut to RMS and reloads it.
     */
    private boolean indexStale; // is the Index out of synch with RMS
    private boolean empty; // Index/Key is empty
    /**
     * Types of the primary key columns in column order; its length is the key count.
     */
    short[] keyColumns; // Array of column types eg VARCHAR/INT etc.
    
    public PrimaryKeyIndex(PagedRecordStore st, TableMetaData m)
            throws StoreException {
        open(st, m);
    }
    /**
     * Opens a PKI for an existing RecordStore.
     * 
     * @param st
     *            the underlying store
     * @param m
     *            TableMetaData
     */
    public final void open(PagedRecordStore st, TableMetaData m)
            throws StoreException {
        source = st;
        storeName = source.getStoreName();
        // With "_IDX" appended, the index store name stays within the 32-character limit RMS puts
        // on record store names: 26 + 4 = 30.
        if (storeName.length() > 26)
            throw new StoreException(
                    "Record Store name too long, reduce to 26 characters or less");
        openIndex(m);
    }
    
    /**
     * opens a new index for a new rms store
     * 
     * @param m
     *            TableMetaData
     */
    private final void openIndex(TableMetaData m) throws StoreException {
        // Reopening saves and closes the previous index first.
        if (indexStore != null) {
            PagedRecordStore st = source;
            closeIndex();
            source = st;
            indexStale = false;
        }
        if (m == null)
            throw new StoreException("null TableMetaData");
        else {
            metadata = m;
            try {
                // find out how many primary key columns are in the underlying
                // metadata and remember their column types
                indexStore = RecordStore.openRecordStore(storeName + "_IDX",
                        true);
                keyColumns = new short[metadata.getKeyCount()];
                int rows = metadata.getColumnCount();
                // i walks all columns and j only key columns, so j ends at getKeyCount(), which
                // counts the same flag.
                for (int i = 0, j = 0; i < rows; i++) {
                    if (metadata.isPrimaryKey(i)) {
                        keyColumns[j] = metadata.getColumnType(i);
                        j++;
                    }
                }
            } catch (Exception ex) {
                throw new StoreException(
                        "Problem creating Primary Key index: " + ex.toString());
            }
        }
        // create DataInput & DataOutput classes
        createBuffers();
        // READ to end of file so new bytes can be written
        readIndex();
    }
    /**
     * create buffers if a new pki is created
     * 
     */
    private final void createBuffers() {
        dataBytesOut = new ByteArrayOutputStream(64);
        dataOut = new DataOutputStream(dataBytesOut);
        indexBytesOut = new ByteArrayOutputStream(64);
        indexOut = new DataOutputStream(indexBytesOut);
    }
    /**
     * Insert a record into underlying Recordstore
     * 
     * @param byt
     *            record bytes
     * @param len
     *            number of bytes to write
     * @return record id
     */
    public final int insertRecord(byte byt[], int len)
            throws RecordStoreNotOpenException, RecordStoreException,
            RecordStoreFullException, StoreException {
        // Adds the row, then appends its entry to indexOut. The id is written as a short, so it
        // must fit in 16 bits. The entry is searchable only after the stale flag forces a save and
        // reload.
        DataInputStream dataIn = null;
        int rec = 0;
        if (source != null)
            rec = source.addRow(byt, 0, len);
        else
            rec = recordStore.addRecord(byt, 0, len);
        try {
            // create streams to do the insert
            ByteArrayInputStream bais = new ByteArrayInputStream(byt);
            dataIn = new DataInputStream(bais);
            // Every record starts with one status byte before the column values.
            dataIn.read(); // read the status byte
            // Let's grab the columns and put in the primary key index....
            indexOut.writeShort(rec);
            // transfer the columns from the data to the index
            RecordTransfer.transferRows(metadata, dataIn, indexOut);
            dataIn.close();
            dataIn = null;
            indexStale = true;
            empty = false;
        } catch (Exception ex) {
            throw new StoreException("Failed to update Primary Key: "
                    + ex.toString());
        }
        return rec;
    }
    public void removeRecord(int recordID) throws RecordStoreNotOpenException,
            InvalidRecordIDException, RecordStoreException, StoreException {
        // The row is removed before its index entry. If no entry has this id, the row stays
        // removed and StoreException is thrown.
        if (source != null) {
            source.deleteRow(recordID);
        } else {
            recordStore.deleteRecord(recordID);
        }
        // remove
        try {
            // With a non-zero id, search matches on record id, and MODE_LOOKUP drops that entry.
            search(null, (short) recordID, MODE_LOOKUP);
        } catch (Exception ex) {
            throw new StoreException(
                    "Problem locating row in Primary Key: " + ex.toString());
        }
    }
    /**
     * Updates a row within the RMS and replaces its keys in the index.
     * 
     * @param recordID
     *            int
     * @param byt
     *            byte[]
     * @throws RecordStoreNotOpenException
     * @throws InvalidRecordIDException
     * @throws RecordStoreException
     */
    public final void updateRecord(int recordID, byte[] byt, int len)
            throws RecordStoreNotOpenException, InvalidRecordIDException,
            RecordStoreException, StoreException {
        DataInputStream dataIn = null;
        // As in removeRecord, the row is written before the index is touched.
        if (source != null)
            source.updateRow(recordID, byt, 0, len);
        else
            recordStore.setRecord(recordID, byt, 0, len);
        // create streams to do the insert
        ByteArrayInputStream bais = new ByteArrayInputStream(byt);
        dataIn = new DataInputStream(bais);
        ByteArrayOutputStream keysOut = new ByteArrayOutputStream(12);
        DataOutputStream keysOutS = new DataOutputStream(keysOut);
        try {
            // The new key bytes come from the full record; non-key columns are read and skipped.
            dataIn.read(); // read the status byte
            // transfer the columns from the data to the index
            RecordTransfer.transferRows(metadata, dataIn, keysOutS);
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new StoreException("Failed to update index: " + ex.toString());
        }
        byte[] keysWritten = keysOut.toByteArray();
        try {
            keysOutS.close();
            keysOutS = null;
            keysOut.close();
            keysOut = null;
            dataIn.close();
            dataIn = null;
            bais.close();
            bais = null;
        } catch (IOException ex) {
        }
        // MODE_SET swaps in keysWritten for the entry with this id. It throws
        // InvalidRecordIDException if there is none.
        search(keysWritten, (short) recordID, MODE_SET);
    }
    /**
     * To find a key within the PKI.
     * 
     * @param byt
     * @param len
     *            actual length of the byte array
     * @return recordStore RMS record id.
     */
    public final int lookup(byte[] byt, int len) throws StoreException,
            InvalidRecordIDException {
        if (empty)
            throw new StoreException("Primary key is empty");
        // Keys compare by length first, so only the first len bytes are kept. Spare bytes of a
        // larger buffer would stop any match.
        byte[] byts = new byte[len];
        System.arraycopy(byt, 0, byts, 0, len);
        int rec = search(byts, (short) 0, MODE_FIND);
        return rec;
    }
    public void deleteByKey(byte[] byt, int len) throws StoreException,
            InvalidRecordIDException, RecordStoreException {
        DataInputStream dataIn = null;
        try {
            if (empty)
                throw new StoreException("Primary key is empty");
            // The key is taken as the first keyColumns.length values after the status byte, read
            // with the key types, so the key columns must lead the record.
            dataBytesOut.reset();
            ByteArrayInputStream bais = new ByteArrayInputStream(byt);
            dataIn = new DataInputStream(bais);
            dataIn.read(); // read the status byte
            // transfer primary keys to data output
            for (int x = 0; x < keyColumns.length; x++)
                RecordTransfer.transferValue(keyColumns[x], dataIn, dataOut,
                        false);
            // toByteArray copies the bytes. This matters because search reuses dataBytesOut as
            // scratch for every entry.
            byte bt[] = dataBytesOut.toByteArray();
            // Throws InvalidRecordIDException when no entry matches, before any row is deleted.
            int rec = search(bt, (short) 0, MODE_DELETE);
            indexStale = true;
            if (source != null) {
                source.deleteRow(rec);
            } else
                recordStore.deleteRecord(rec);
        } catch (IOException ex) {
            throw new StoreException(ex.toString());
        }
    }
    public void updateByKey(byte[] byt, int len) throws StoreException,
            InvalidRecordIDException, RecordStoreException {
        DataInputStream dataIn = null;
        int rec = 0;
        // Unlike lookup and deleteByKey, an empty index is reported here as
        // InvalidRecordIDException.
        if (empty) {
            throw new InvalidRecordIDException("Primary key is empty");
        }
        try {
            // create streams for getting the Primary keys
            dataBytesOut.reset();
            ByteArrayInputStream bais = new ByteArrayInputStream(byt);
            dataIn = new DataInputStream(bais);
            dataIn.read(); // read the status byte
            // transfer primary keys to data output
            for (int x = 0; x < keyColumns.length; x++)
                RecordTransfer.transferValue(keyColumns[x], dataIn, dataOut,
                        false);
            byte[] bt = dataBytesOut.toByteArray();
            // Let's search the index to see if the record is within the index.
            rec = search(bt, (short) 0, MODE_UPDATE);
            indexStale = true;
            if (source != null) {
                source.updateRow(rec, byt, 0, len);
            } else {
                recordStore.setRecord(rec, byt, 0, len);
            }
        } catch (IOException ex) {
            throw new StoreException("Probem reading from streams in Index");
        } catch (RecordStoreException ex1) {
            throw ex1; // updating RecordStore failed
        }
    }
    /**
     * Search all the keys in the index stream for an operation. With a record
     * id, the matching entry is dropped (MODE_LOOKUP) or given new keys
     * (MODE_SET). Without one, the entry whose keys match is given new keys
     * (MODE_UPDATE), dropped (MODE_DELETE) or only located (MODE_FIND).
     * Throws InvalidRecordIDException if nothing matches.
     */
    private short search(final byte[] primary, short recordID, short MODE)
            throws InvalidRecordIDException, StoreException {
        String TAG = null;
        // Saves pending inserts and reloads indexIn so they are searched too.
        if (indexStale)
            readIndex();
        // hold collects the entries to keep. For every mode but MODE_FIND, it replaces indexIn
        // afterwards.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream(128);
        DataOutputStream hold = new DataOutputStream(bytes);
        boolean found = false;
        short rec = 0;
        boolean loop = true;
        while (loop) {
            dataBytesOut.reset();
            try {
                if (indexIn.available() > 0) {
                    short id = indexIn.readShort();
                    for (int x = 0; x < keyColumns.length; x++)
                        RecordTransfer.transferValue(keyColumns[x], indexIn,
                                dataOut, false);
                    byte[] bt = dataBytesOut.toByteArray();
                    // Record id 0 selects matching by key. RMS record ids start at 1, so 0 is
                    // never a real id.
                    if (recordID != 0) {
                        // Comparing the id's within the index stream against the
                        // record id passed in
                        if (recordID == id) {
                            if (MODE != MODE_LOOKUP) {
                                if (MODE == MODE_SET) {
                                    hold.writeShort(id);
                                    hold.write(primary, 0, primary.length);
                                }
                            }
                            log(TAG, "Found = true");
                            found = true;
                        } else {
                            hold.writeShort(id);
                            hold.write(bt, 0, bt.length);
                        }
                        // Every entry is visited in id mode, so all entries with this id are
                        // affected.
                        continue; // if we got here hold has been modified
                    }
                    if (compareKeys(primary, bt) == 0) {
                        // Have to compare the value being passed against the
                        // primary key to find a hit.
                        rec = id;
                        // Key modes also go on past a hit, except MODE_FIND. With duplicate keys,
                        // MODE_DELETE drops them all and rec holds the last match.
                        if (MODE != MODE_DELETE)
                            if (MODE == MODE_UPDATE) {
                                hold.writeShort(id);
                                hold.write(primary, 0, primary.length);
                            } else if (MODE == MODE_FIND)
                                loop = false;
                        found = true;
                    } else { // have to pass this back to the stream since it's
                        // immutable
                        hold.writeShort(id);
                        hold.write(bt, 0, bt.length);
                    }
                } else
                    break;
            } catch (IOException ex) {
                throw new StoreException(ex.toString());
            }
        }
        // We're out of loop and hopefully we found primary in the index
        try {
            if (found && MODE == MODE_FIND) {
                // MODE_FIND changes no entries, so the same stream is rewound to its start for the
                // next search.
                indexIn.reset(); // set it back to the start
            } else {
                // MODE_FIND reaches this branch only when no key matched, so both cases throw.
                if (!found || MODE == MODE_FIND) {
                    indexIn.reset(); // set it back to the start
                    throw new InvalidRecordIDException("Record " + recordID
                            + " not found in Index");
                }
                // The rebuilt entries replace indexIn and indexBytesOut; the RMS record is
                // written at the next save.
                byte[] bt = bytes.toByteArray();
                indexBytesOut.reset();
                indexOut.write(bt, 0, bt.length);
                indexIn = null;
                indexBytesIn = null;
                indexBytesIn = new ByteArrayInputStream(bt);
                indexIn = new DataInputStream(indexBytesIn);
            }
            return rec;
        } catch (IOException ioe) {
            throw new StoreException(ioe.toString());
        }
    }
    /**
     * Reads the index stream from the RMS index
     */
    private void readIndex() throws StoreException {
        byte[] bytes = null;
        try {
            if (indexStale)
                saveIndex();
            // RMS ids start at 1 and are never reused, and saveIndex keeps a single record that is
            // always the last one added. Its id is therefore getNextRecordID() - 1, and 0 means
            // nothing was ever saved.
            int recs = indexStore.getNextRecordID() - 1;
            // On an empty store, indexIn is not set here, and empty stays true until an insert or a
            // save.
            if (recs == 0) {
                empty = true;
            } else {
                bytes = new byte[indexStore.getRecordSize(recs)];
                indexStore.getRecord(recs, bytes, 0);
                indexBytesIn = new ByteArrayInputStream(bytes);
                indexIn = new DataInputStream(indexBytesIn);
                // Copy the in the stream to the output
                // note writing the bytes in to the output
                // stream = currentStream + inputStream
                indexBytesOut.reset();
                // indexOut is refilled with the saved entries, so later inserts append to them and
                // the next save writes the full index.
                indexOut.write(bytes, 0, bytes.length);
                indexStale = false;
            }
        } catch (Exception ex) {
            throw new StoreException("Error loading Primary Key index");
        }
    }
    /**
     * Save the index to the RMS store
     * 
     */
    private void saveIndex() throws StoreException {
        byte[] bytes = null;
        try {
            // Replaces the single index record by deleting the newest and adding the buffer as a
            // new one. An empty buffer still saves a zero-length record and clears empty.
            int recs = indexStore.getNextRecordID();
            if (recs > 1)
                indexStore.deleteRecord(recs - 1);
            bytes = indexBytesOut.toByteArray();
            indexStore.addRecord(bytes, 0, bytes.length);
            indexBytesOut.reset(); // so the stream is reset
            empty = false;
        } catch (Exception ex) {
            throw new StoreException("Error saving Primary Key");
        }
    }
    /**
     * Compare two keys by length, then byte by byte. Returns 0 if they match,
     * 1 if the first is greater and -1 if it is smaller.
     */
    private int compareKeys(byte[] primary, byte[] indexPrimary) {
        // Example: {5} against {0, 5} gives -1 by length alone. Bytes compare as signed values,
        // and callers test only for 0.
        int pLen = primary.length;
        int iPLen = indexPrimary.length;
        if (pLen > iPLen)
            return 1;
        if (pLen < iPLen)
            return -1;
        for (int i = 0; i < pLen; i++) {
            if (primary[i] > indexPrimary[i])
                return 1;
            if (primary[i] < indexPrimary[i])
                return -1;
        }
        return 0;
    }
    /**
     * Close the Index stream.
     * 
     * @throws StoreException
     */
    public final void closeIndex() throws StoreException {
        // Saves indexOut before the store is closed; the streams are then closed and set to null.
        try {
            saveIndex();
        } catch (StoreException ex) {
            try {
                indexStore.closeRecordStore();
            } catch (RecordStoreException ignored) {
            }
            throw ex;
        }
        try {
            indexStore.closeRecordStore();
        } catch (RecordStoreException ex) {
            throw new StoreException("Error attempting to close Index: "
                    + ex.toString());
        }
        source = null;
        closeStreams();
    }
    /**
     * Returns the size of a particular record.
     * 
     * @param recordId
     *            int
     * @throws RecordStoreException
     * @throws IOException
     * @return int
     */
    public final int getRecordSize(int recordId) throws RecordStoreException,
            IOException {
        if (source != null) {
            return source.getRowLength(recordId);
        } else
            return recordStore.getRecordSize(recordId);
    }
    /**
     * Gets the record from the RecordStore itself
     * 
     * @param recordId
     *            int
     * @throws RecordStoreException
     * @throws IOException
     * @return byte[]
     */
    public final byte[] getRecord(int recordId) throws RecordStoreException,
            IOException {
        if (source != null) {
            return source.readRow(recordId);
        } else {
            return recordStore.getRecord(recordId);
        }
    }
    /**
     * reads a particular record from the RecordStore itself into the buffer
     * that is passed in.
     * 
     * @param recordId
     *            int
     * @param buffer
     *            byte []
     * @throws RecordStoreException
     * @throws IOException
     * @return int
     */
    public final int readRecord(int recordId, byte[] buffer)
            throws RecordStoreException, IOException {
        if (source != null)
            return source.readRowInto(recordId, buffer, 0);
        else
            return recordStore.getRecord(recordId, buffer, 0);
    }
    private void closeStreams() {
        indexIn = RecordTransfer.closeInput(indexIn);
        indexOut = RecordTransfer.closeOutput(indexOut);
    }
    public static final void deleteIndex(String recordStoreName)
            throws StoreException {
        try {
            // Uses the same "_IDX" suffix as openIndex, so pass the base store name.
            RecordStore.deleteRecordStore(recordStoreName + "_IDX");
        } catch (RecordStoreException ex) {
            throw new StoreException(recordStoreName
                    + ": Problem deleting Index RMS table: " + ex.toString());
        } catch (Exception ex2) {
            throw new StoreException(recordStoreName
                    + " : Some other problemm.... " + ex2.toString());
        }
    }
    // logging methods *******************************************************
    private static final void log(String TAG, String s) {
    }
    // *************************************************************************
    
}
