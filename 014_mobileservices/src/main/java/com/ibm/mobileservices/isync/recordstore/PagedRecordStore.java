package com.ibm.mobileservices.isync.recordstore;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordComparator;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordFilter;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotFoundException;
import javax.microedition.rms.RecordStoreNotOpenException;

import com.ibm.mobileservices.isync.StreamUtil;

/**
 * Stores variable-length rows in an RMS record store, packing up to rowsPerPage rows into each RMS
 * record (a page). Record 1 holds the metadata. Row ids start at 1 and only ever increase. The
 * page being filled stays in pageBuffer until it is flushed.
 */
public class PagedRecordStore {
	/**
	 * Both pageOf and the page-full test in addRow depend on this value, so a store must always be
	 * read with the value it was written with.
	 */
	private int rowsPerPage = 10;
	// Local field for caching the RecordStore name
	private String storeName;
	// The Record Store to persist data in
	private RecordStore store;
	// The current row ID
	private short currentRowId;
	// The current page ID 
	private short currentPageId;

	// Meta data for the RMS file.
	// nextRowId: The next row ID to assign
	private short nextRowId;
	// pageCounter: The 'page number' for the next page that gets created
	//    Page1 = TEN records, and so on
	private short pageCounter;
	// pageRowCount: The number of rows in the current page
	private short pageRowCount;
	// totalRows: The total number of rows in the RecordStore
	private short totalRows;
	// currentRecordId: The record ID holding the current page
	int currentRecordId;
	// pageMoved indicates that the page has to be moved
	// to a different RecordStore record, so our next update should be
	// done as an addRecord followed by a deleteRecord of the old record
	private boolean pageMoved;
	private short spare;

	private boolean pending;
	
	// Marker written at the end of each page
	private static final short PAGE_MARKER = -1;
	private static final short OP_NONE = 2;
	// The opcodes for modifying a row
	private static final short OP_UPDATE = 1;
	private static final short OP_DELETE = 2;


	private boolean hasDirtyRows = false;


	boolean isDirty() {
		return hasDirtyRows;
	}

	void clearDirty() {
		hasDirtyRows = false;
	}

	// RMS file layout:
	// 1 - Metadata (see above)
	// 2...n Page storage.
	// 	Page format: page id, then repeating 'RowID FLG len bytes', then the page marker
	//	 where
	//   RowID, len are shorts.  FLG is a boolean deleted flag.
	//	 bytes is 'len' bytes.


	// Buffer for the current row
	private byte[] rowData = new byte[64];
	// We reuse a buffer and output streams for Pages to reduce GC activity
	private ByteArrayOutputStream pageBuffer = new ByteArrayOutputStream(512);
	/**
	 * pageBuffer holds the page being filled: a two-byte page id, then the entries. A size of 2
	 * means a header with no rows, which flushPage treats as nothing to write.
	 */
	private DataOutputStream pageOut = new DataOutputStream(pageBuffer);
	// We need another buffer to hold while we are iterating thru the current
	// page and doing an updateRecord, since the updates will be writing
	// to the pageBuffer as we read the current page's records
	private ByteArrayOutputStream rewriteBuffer = new ByteArrayOutputStream(512);
	private DataOutputStream rewriteOut = new DataOutputStream(rewriteBuffer);
	/**
	 * Backing array for readIn. getRecord copies pages straight into it, so after a reset readIn
	 * sees each newly read page without being rebuilt.
	 */
	private byte[] buffer = new byte[128];
	// DataInputStream for reading buffer	
	private DataInputStream readIn = null;
	private ByteArrayInputStream readBuffer = null;
	// Timestamp of last modification	
	private long timestamp;

	// Data for current record
	// The length of the byte array for current record
	private short rowLength;

	// private constructor to ensure no instances can be made outside the class.
	private PagedRecordStore(String storeName) {
		this.storeName = storeName;
	}

	// --------------------------------------------------------------------------------
	// Saves metaData to the INDEX record.
	private void saveMeta()
		throws RecordStoreNotOpenException, InvalidRecordIDException, RecordStoreException {
		DataOutputStream out = null;
		ByteArrayOutputStream buffer = null;
		byte[] bytes = null;
		try {
			buffer = new ByteArrayOutputStream(12);
			out = new DataOutputStream(buffer);
			// Field order must match loadMeta: four shorts, pageMoved, currentRecordId, then the
			// dirty flag, 14 bytes in all.
			out.writeShort(pageCounter);
			out.writeShort(nextRowId);
			out.writeShort(pageRowCount);
			out.writeShort(totalRows);
			out.writeBoolean(pageMoved);
			out.writeInt(currentRecordId);
			out.writeBoolean(hasDirtyRows);
			bytes = buffer.toByteArray();
			// Record 1 is the index record that open adds, so it is overwritten here and never
			// added.
			store.setRecord(1, bytes, 0, bytes.length);
		} catch (IOException ioExc) {
			throw new RecordStoreException("Meta data save failed: " + ioExc.toString());
		} finally {
			try {
				if (out != null) out.close();
			} catch (IOException ioe) {}
		}
	}

	// Loads the metadata from the INDEX record.
	// The INDEX record is always the first record, and always exists.
	private void loadMeta() throws RecordStoreException {
		byte[] bytes = null;
		DataInputStream in = null;
		ByteArrayInputStream buffer = null;
		try {
			bytes = store.getRecord(1);
			buffer = new ByteArrayInputStream(bytes);
			in = new DataInputStream(buffer);
			this.pageCounter = in.readShort();
			this.nextRowId = in.readShort();
			this.pageRowCount = in.readShort();
			this.totalRows = in.readShort();
			this.pageMoved = in.readBoolean();
			this.currentRecordId = in.readInt();
			hasDirtyRows = false;
			try {// the dirty flag may be missing at the end of the record
				this.hasDirtyRows = in.readBoolean();
			} catch(IOException ioe) {
			}
			// if the pageRowCount is > 0, 
			// the page is open with space on it
			if (this.pageRowCount > 0) {
				// An open page makes the next flushPage overwrite its record rather than add a new
				// one.
				pageOpen = true;
			} else {
				pageOpen = false;
			}
		} catch (RecordStoreException rse) {
			throw rse;
		} catch (IOException ioe) {
			throw new RecordStoreException("Meta data read failed: " + ioe.toString());
		}
	}

	// Returns next rowId value
	public short getNextRowId() {
		return nextRowId;
	}

	// Whether the current page is open
	private boolean pageOpen;

	// Creates a new Row, appended to the end of the RecordStore
	protected int addRow(byte[] data, int offset, int len)
		throws RecordStoreNotOpenException, RecordStoreException, RecordStoreFullException {
		byte[] b;
		String caller = null;
		//	NPE test
		if (data == null && len > 0) {
			throw new NullPointerException();
		}
		// check the record - if the first byte is non-zero, mark dirty
		if (data != null && data.length > 1) {
			// Only arrays of at least two bytes are inspected, so a one-byte row never sets the
			// dirty flag.
			if (data[0] != 0) {
				hasDirtyRows = true;
				System.out.println("addRecord hasDirtyRows " + hasDirtyRows);
			}
		}
		// "Continue an existing page"
		if (pageBuffer.size() == 0 && pageRowCount > 0) {
			// retrieve the preexisting page into the pagebuffer
			// get the current page recordId, its a byteArray
			int psize = store.getRecordSize(currentRecordId);
			byte[] pbytes = new byte[psize];
			b = store.getRecord(currentRecordId);
			try {
				// Drops the trailing two-byte page marker so new entries follow the last row. The
				// marker is written again before the page is flushed.
				pageOut.write(b, 0, psize - 2);
			} catch (IOException ioe) {
				throw new RecordStoreException(caller + ioe.toString());
			}
		}
		// "New page"
		else if (pageBuffer.size() == 0 && pageRowCount == 0) {
			try {
				// Each page starts with its page id, which findPageRecordId matches on.
				pageOut.writeShort(pageCounter);
			} catch (IOException ioe) {
				throw new RecordStoreException("aR" + ioe.toString());
			}
		}
		try {
			// Entry layout: row id, deleted flag, length as a short, then the bytes. The length
			// must fit in a short.
			pageOut.writeShort(nextRowId);
			pageOut.writeBoolean(false);
			pageOut.writeShort((short) len);
			pageOut.write(data, offset, len);
		} catch (IOException ioe) {
			throw new RecordStoreException("aR" + ioe.toString());
		}
		nextRowId++;
		pageRowCount++;
		// A full page is closed with its marker and flushed. The buffer then already holds the
		// next page's id.
		if (pageRowCount == rowsPerPage) {
			startNewPage(pageBuffer);
		}
		totalRows++;
		// The id just assigned. Ids run 1, 2, 3 and so on, in insertion order.
		return nextRowId - 1;
	}

	// Find the record ID of the page page header
	private int findPageRecordId(short pageId) throws RecordStoreException, IOException {
		
		// Scans every RMS record except the index for one whose leading short equals pageId. On
		// success readIn is left just past the page id, ready to read entries, and currentPageId
		// equals pageId. Throws RecordStoreException when no page matches.
		int curSize;
		int recordId = 0;
		RecordEnumeration re = null;
		boolean atEnd = false;
		int numRecords = store.getNumRecords();
		re = store.enumerateRecords(null, null, false);
		while (!atEnd && re.hasNextElement()) {
			recordId = re.nextRecordId();
			if (recordId == 1) {
				continue;
			}
			curSize = store.getRecordSize(recordId);
			// Empty records hold no page id and are skipped.
			if (curSize == 0) {
				continue;
			} 
			ensureBuffer(curSize);
			try {
				int readLen = store.getRecord(recordId, buffer, 0);
				currentPageId = readIn.readShort();
				if (currentPageId == pageId) {
					atEnd = true;
				} else {
					// Rewinds so the next record is read from the start of the buffer.
					readIn.reset();
				}
			} catch (IOException ioe) {
				throw ioe;
			}
		}
		re.destroy();
		if (atEnd) return recordId;
		throw new RecordStoreException("Page not in record store!!");
	}

	// Updates values in an existing row
	protected void updateRow(int recordId, byte[] data, int offset, int len)
		throws RecordStoreNotOpenException, InvalidRecordIDException, RecordStoreException {
		modifyRow((short) recordId, OP_UPDATE, data, offset, len);
	}

	// Deletes row.  Updates page in RMS accordingly.
	protected void deleteRow(int recordId)
		throws RecordStoreNotOpenException, InvalidRecordIDException, RecordStoreException {
		modifyRow((short) recordId, OP_DELETE, null, 0, 0);
		// Only reached if modifyRow returned normally, so a failed delete leaves the count
		// unchanged.
		totalRows--;
	}

	// Method to modify a row - called by Update and Delete methods
	// Takes the recordId to modify, the operation, and the new value with its offset and length
	private void modifyRow(short recordId, short op, byte[] newVal, int offset, int newLen)
		throws RecordStoreNotOpenException, InvalidRecordIDException, RecordStoreException {
		// Rebuilds the page holding recordId in rewriteBuffer and writes it back. The target row
		// is either rewritten with newVal or kept with its deleted flag set. Throws
		// InvalidRecordIDException if the row is absent or already deleted.
		short pageId = -1;

		// check the record - if the first byte is non-zero, mark dirty
		if (newVal != null && newVal.length > 1) {
			if (newVal[0] != 0) {
				hasDirtyRows = true;
			}
		}
		// Are we attempting to modify a record past the current max rowID
		// which also must take into account rows previously deleted
		if (recordId >= nextRowId || recordId == 0) {
			throw new InvalidRecordIDException("Record not in data store");
		}

		boolean rowFound = false;
		boolean prevSame = false;
		int itemId = 0;
		int itemLen = 0;
		int pageLen = 0;
		boolean rowDelete = false;
		byte[] itemData = new byte[128];	// shared buffer for reading items
		pageId = (short) pageOf(recordId);

		// flush any pending page data before reading the page
		if (pageBuffer.size() > 2) {
			try {
				pageOut.writeShort(0xFFFF);// page marker
			} catch (IOException ioe) {
				throw new RecordStoreException("Error writing PAGE_MARKER: " + ioe.toString());
			}
			flushPage(pageBuffer);
		}
		int firstRecordId;
		try {
			// This also loads the page into buffer and positions readIn at its first entry.
			firstRecordId = findPageRecordId(pageId);
		} catch (IOException ioe) {
			throw new RecordStoreException(
				"Error accessing FastRecordStore for Update or Delete of recordId "
					+ recordId);
		}

		rewriteBuffer.reset();

		try {
			rewriteOut.writeShort(pageId);// write the page id as first item in page
		} catch (IOException ioe) {
			throw new RecordStoreException("FastRecordStore internal error");
		}

		try {
			for (;;) {
				itemId = readIn.readShort();
				// writeShort(0xFFFF) writes the same two bytes that readShort returns as -1, so it
				// is recognized as PAGE_MARKER.
				if (itemId == PAGE_MARKER) {
					break;
				}
				rowDelete = readIn.readBoolean();
				itemLen = readIn.readShort();
				// Make sure the temp byte array is big enough to read the current item in
				if (itemLen > itemData.length) {
					itemData = new byte[itemLen];
				}
				readIn.readFully(itemData, 0, itemLen);
				if (rowDelete && itemId == recordId) {
					// rowFound is left false, insuring exception
					break;
				} 
				else if (!rowDelete) {
					// Only live entries reach here. Deleted entries of other rows are not copied,
					// so each rewrite drops them from the page.
					rewriteOut.writeShort(itemId);
					if (itemId == recordId) {
						if (op == OP_DELETE) {
							// mark the row deleted, keeping its old value
							rowFound = true;
							// The deleted entry keeps its old length and bytes.
							rewriteOut.writeBoolean(true);
							rewriteOut.writeShort(itemLen);
							rewriteOut.write(itemData, 0, itemLen);
						} else if (op == OP_UPDATE) {
							rowFound = true;
							rewriteOut.writeBoolean(false);
							rewriteOut.writeShort(newLen);
							rewriteOut.write(newVal, offset, newLen);
							// If the item lengths are equal, we dont create
							// hole in the file which could force an addRecord, so set flag to true.
							if (newLen == itemLen) {
								prevSame = true;
							}
						}
					} else if (itemId != recordId) {
						rewriteOut.writeBoolean(rowDelete);
						rewriteOut.writeShort(itemLen);
						rewriteOut.write(itemData, 0, itemLen);
					}
				}
				itemLen = 0;
			}
		} catch (IOException ioe) {
			throw new RecordStoreException("Problem in during update or delete of recordID : " + recordId + " " + ioe.toString());
		}

		if (!rowFound) {
			throw new InvalidRecordIDException("Row " + Integer.toString(recordId) + " not found");
		}
		try {
			rewriteOut.writeShort(0xFFFF);// page marker
		} catch (IOException ioExc) {
			throw new RecordStoreException("Error writing PAGE_MARKER: " + ioExc.toString());
		}

		itemData = rewriteBuffer.toByteArray();
		// A changed length replaces the RMS record: delete then add gives the page a new record
		// id.
		if (op == OP_UPDATE && !prevSame) {
			store.deleteRecord(firstRecordId);
			int newRecordId = store.addRecord(itemData, 0, itemData.length);
			// if current recordId is pointing to this record, update currentRecId
			if (currentRecordId == firstRecordId) {
				currentRecordId = newRecordId;
			}
			// Tells the next flushPage of the open page to add a new record and delete
			// currentRecordId, instead of overwriting the last record.
			pageMoved = true;
		} else if (op == OP_UPDATE && prevSame) {
			store.setRecord(firstRecordId, itemData, 0, itemData.length);
		} else if (op == OP_DELETE) {
			store.setRecord(firstRecordId, itemData, 0, itemData.length);
		}

		rewriteBuffer.reset();
		// reset internal indexes
		try {
			readIn.reset();
			// Clears the cached row and page so the next loadRow reads from disk instead of using
			// stale rowData.
			currentRowId = 0;
			currentPageId = 0;
			itemData = null;
		} catch (IOException ioe) {
			readIn = null;
		}
	}

	// Loads a given row into the RowData buffer and sets the current rowId
	private void loadRow(short recordId)
		throws InvalidRecordIDException, IOException, RecordStoreException {
		// Valid ids run from 1 to nextRowId - 1.
		if (recordId >= nextRowId || recordId == 0) {
			throw new InvalidRecordIDException("Record not in RMS");
		}
		int itemId = 0;
		int itemLen = 0;
		int pageLen = 0;
		boolean rowDelete = false;
		short pageId = 0;

		int recordsLeft = store.getNumRecords();
		pageId = (short) pageOf(recordId);

		// When the page is already current, readIn is expected to sit just after its page id. The
		// reset at the end of each call leaves it there.
		if (pageId != currentPageId) {
			// Set ready for first read
			int testc;
			try {
				testc = findPageRecordId(pageId);
			} catch (IOException ioe) {
				throw ioe;
			}
		}
		boolean rowFound = false;
		while (!rowFound) {
			try {
				itemId = readIn.readShort();
				if (itemId == PAGE_MARKER) {
					break;
				}
				rowDelete = readIn.readBoolean();
				itemLen = readIn.readShort();
				if (itemId != recordId) {
					// Skips the bytes of other rows to reach the next entry header.
					readIn.skip(itemLen);
					continue;
				} 
				if (rowDelete) {
					// found, but a deleted row
					rowFound = true;
				} else {
					if (itemLen > rowData.length) {
						// Grown with 40 spare bytes so slightly longer rows do not force another
						// allocation.
						rowData = new byte[itemLen + 40];
					}
					currentRowId = (short) itemId;
					rowLength = (short) itemLen;
					readIn.readFully(rowData, 0, itemLen);
					rowFound = true;
				}
			} catch (IOException ioe) {
				throw ioe;
			}
		}
		// reset the input for next read
		try {
			// Rewinds and reads past the page id, so a later call on this page starts at its first
			// entry.
			readIn.reset();
			pageLen = readIn.readShort();
		} catch (IOException ioe) {
			readIn = null;
		}
		if (rowFound && rowDelete) {
			throw new InvalidRecordIDException("Record has previously been deleted");
		}
		else if (!rowFound) {
			throw new InvalidRecordIDException("Record not in RMS");
		}
	}

	// Returns the length of a given row
	public int getRowLength(int recordId)
		throws RecordStoreNotOpenException, InvalidRecordIDException, RecordStoreException, IOException {
		short rowId;

		rowId = (short) recordId;
		// Flushes rows still held in pageBuffer so they can be found on disk.
		if (pageBuffer.size() > 2) {
			try {
				pageOut.writeShort(0xFFFF);// page marker
			} catch (IOException ioExc) {
				throw new RecordStoreException("Error writing PAGE_MARKER: " + ioExc.toString());
			}
			flushPage(pageBuffer);
		}
		// A row already loaded is served from rowData without another read.
		if (rowId != currentRowId) {
			loadRow(rowId);
		}

		return rowLength;
	}

	// Reads one row from the RMS.
	public byte[] readRow(int recordId)
		throws RecordStoreNotOpenException, InvalidRecordIDException, RecordStoreException, IOException {
		// Sizing the array through getRowLength also loads the row, so readRowInto finds it
		// cached.
		byte[] data = new byte[getRowLength(recordId)];
		readRowInto(recordId, data, 0);
		return data;
	}

	// Reads one row from the RMS into the provided buffer
	// Returns the length of the data read into the buffer.
	public int readRowInto(int recordId, byte[] buffer, int offset)
		throws RecordStoreNotOpenException, InvalidRecordIDException, RecordStoreException {
		short rowId;

		rowId = (short) recordId;
		if (pageBuffer.size() > 2) {
			try {
				pageOut.writeShort(0xFFFF);// page marker
			} catch (IOException ioExc) {
				throw new RecordStoreException("Error writing PAGE_MARKER: " + ioExc.toString());
			}
			flushPage(pageBuffer);
		}

		if (rowId != currentRowId) {
			try {
				loadRow(rowId);
			} catch (IOException ioExc) {
				throw new RecordStoreException("Error writing PAGE_MARKER: " + ioExc.toString());
			}
		}

		// The target buffer must hold at least offset + rowLength bytes. The row is copied starting
		// at offset.
		System.arraycopy(rowData, 0, buffer, offset, rowLength);
		return rowLength;
	}

	// Opens a given RecordStore RMS file by name, creating the
	// INDEX record if it doesn't exist
	public static PagedRecordStore open(String storeName, boolean create)
		throws RecordStoreException,
		RecordStoreFullException,
		RecordStoreNotFoundException,
		Exception {

		PagedRecordStore fastStore = new PagedRecordStore(storeName);
		// open the RMS
		fastStore.store = RecordStore.openRecordStore(fastStore.storeName, create);
		// An existing RMS already has its meta data record
		if (fastStore.store.getNextRecordID() > 1) {
			// load existing info from rms
			int count =  fastStore.store.getNumRecords();
			fastStore.loadMeta();
		}
		else {
			// and add 'INDEX' record to store
			// Set meta-data
			fastStore.nextRowId = 1;
			fastStore.pageRowCount = 0;
			try {
				// Placeholder for record 1. saveMeta fills it with the real metadata on close.
				byte[] rec = new byte[4];
				fastStore.store.addRecord(rec, 0, rec.length);
				// write pageCounter as first item in page
				fastStore.pageOut.writeShort(1);// pageCounter 	
				fastStore.pageCounter = 1;
			} catch (RecordStoreException rse) {
				throw rse;
			} catch (IOException ioe) {
				throw ioe;
			}
		}
		// the metaData will be saved when the RMS is closed
		return fastStore;
	}

	// Deletes a given RecordStore RMS file by name
	public static void deleteStore(String rmsName)
		throws RecordStoreException, RecordStoreNotFoundException {
			RecordStore.deleteRecordStore(rmsName);
	}

	public long getLastModified() throws RecordStoreNotOpenException{
		 return store.getLastModified();
	}

	// Closes the RecordStore.
	public void close() throws RecordStoreException, RecordStoreNotOpenException {
		if (store == null) {
			return;
		}
		// We need to close a page that may be open and save META data
		try {
			// Closes the page in the buffer. A buffer holding no rows is left as is, and flushPage
			// skips it.
			if (pageBuffer.size() > 2) {
				pageOut.writeShort(0xFFFF);// page marker
			}
		} catch (IOException ioe) {
			throw new RecordStoreException("Error writing PAGE_MARKER: " + ioe.toString());
		}
		try {
			flushPage(pageBuffer);
			// Metadata is saved after the flush so currentRecordId reflects the record just written.
			saveMeta();
		} finally {
			store.closeRecordStore();
			// release the streams
			reattachStreams();
			// A null store makes a second close return at once.
			store = null;
		}
	}

	protected void onCheckpoint() {
	}
	private void reattachStreams() {
		readIn = StreamUtil.closeInput(readIn);
		pageOut = StreamUtil.closeOutput(pageOut);
	}

	// Starts a new on-disk Page.  Starts a new record in the RMS file.
	// Page size is a tuneable value.
	private void startNewPage(ByteArrayOutputStream pageData) throws RecordStoreException {
		// Closes the full page with its marker and writes it to the RMS. It then begins the next
		// page in the same buffer with the incremented page id.
		try {
			pageOut.writeShort(0xFFFF);// page marker
		} catch (IOException ioExc) {
			throw new RecordStoreException("Error writing PAGE_MARKER: " + ioExc.toString());
		}
		flushPage(pageData);// flush the old buffer to the RMS
		try {
			pageCounter++;
			pageOut.writeShort(pageCounter);// pageCounter 	
		} catch (IOException ioExc) {
			logEvent("rowFull", "Exc writing gDout " + ioExc.toString());
			throw new RecordStoreException(
				"Error writing to stream: " + ioExc.toString());
		}
		pageRowCount = 0;
		// With pageOpen false, the next flush adds a new record for the new page.
		pageOpen = false;
	}

	// Put contents of a buffer to the RMS.
	private void flushPage(ByteArrayOutputStream pageData) throws RecordStoreException {
		byte[] b = null;
		int recordId = 0;

		try {
			// Nothing is written for an empty buffer or one holding only a page id.
			if (pageBuffer.size() == 0) {
				return;
			} else if (pageBuffer.size() == 2) {
				return;
			}

			// The open page lives in the most recently added record, so that record is overwritten
			// in place.
			if (!pageMoved && pageOpen) {
				b = pageData.toByteArray();
				recordId = store.getNextRecordID() - 1;
				store.setRecord(recordId, b, 0, b.length);
			}
			else if (pageMoved && pageOpen) {
				b = pageData.toByteArray();
				int newRecId = store.addRecord(b, 0, b.length);
				store.deleteRecord(this.currentRecordId);
				this.currentRecordId = newRecId;
				pageMoved = false;
			}
			else {
				b = pageData.toByteArray();
				recordId = store.addRecord(b, 0, b.length);
				pageMoved = false;
				// only remember the record while the page still has room
				if (pageRowCount < rowsPerPage) {
					currentRecordId = recordId;
					pageOpen = true;
				}
			}
			pageData.reset();
			// The page on disk has changed, so a cached page must be read again.
			currentPageId = 0;
		} catch (RecordStoreException rse) {
			throw rse;
		}
	}

	// Makes sure the read buffer can hold the given number of bytes
	private void ensureBuffer(int size) throws IOException {
		try {
			// Reusing the buffer only rewinds readIn. getRecord then overwrites the array the
			// stream reads from.
			if (size <= buffer.length) {
				if (readBuffer == null) {// needed on first call of method
					setReadSource(buffer);
				}
				readIn.reset();
				return;// no action required
			}
			buffer = new byte[size + 40];
			if (readIn != null) {
				readIn.close();
			}
			setReadSource(buffer);

		} catch (IOException ioe) {
			throw ioe;
		}
	}
	// Sets the readSource byte[] buffer
	private void setReadSource(byte[] source) {
		readBuffer = new ByteArrayInputStream(source);
		readIn = new DataInputStream(readBuffer);
	}

	// Returns the page number of a given rowId
	private int pageOf(int rowId) {
		// With 10 rows per page: rows 1 to 10 are page 1, row 20 is page 2, and row 21 is page 3.
		if (rowId <= rowsPerPage) {
			return 1;
		} else if ((rowId % rowsPerPage) == 0) {
			return rowId / rowsPerPage;
		} else {
			return (rowId / rowsPerPage) + 1;
		}
	}

	//--------------------------------------------------------
	// Enumeration methods
	public IndexEnumerator enumerateRecords(
		RecordFilter filter,
		RecordComparator comparator,
		boolean keepUpdated) {
		return new IndexEnumerator(this);
	}
	
	// Returns all the record IDs in the RMS file
	protected int[] getRowIds() throws Exception {
		int lastRowId;
		// Sized by totalRows, which counts live rows only, so deleted ids must be skipped below.
		int[] ids = new int[getRowCount()];
		int rowId;
		int idCount = 0;
		int rowLen;
		lastRowId = getNextRowId();
		for (rowId = 1; rowId < lastRowId; rowId++) {
			try {
				// this returns only net data lengths, not
				// complete recordStore record length
				rowLen = getRowLength(rowId);
			} catch (InvalidRecordIDException ire) {
				continue;// just skip the deleted records
			} catch (Exception e) {
				throw e;
			}
			ids[idCount++] = rowId;
		}
		return ids;
	}

	public int getSizeAvailable() throws RecordStoreException {
		int count;	
		try {
			count =  store.getSizeAvailable();
		} catch (RecordStoreException rse) {
			throw rse;
		}
		return count;
	}

	public int getRowCount() {
		return totalRows;
	}

	// logging hook
	private static final void logEvent(String evtName, String msg) {
	}

	public String getStoreName() {
		return storeName;
	}

}
