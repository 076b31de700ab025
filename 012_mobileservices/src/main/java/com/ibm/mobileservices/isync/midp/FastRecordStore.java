/*
 * Packs rows into fewer MIDP RMS records: rows get ids from 1, each ten consecutive ids form a
 * page, and each page is one RMS record holding its page id, then per row an id, deleted flag,
 * length and bytes, then a -1 marker. RMS record 1 holds counters saved by saveState and restored
 * by readState. New rows build up in rowOut, which flush writes out when the page fills, before
 * reads, updates or deletes, and on close. loadPage finds a page by scanning RMS records,
 * cacheRecord keeps the last fetched row, and updates and deletes rebuild a page in pageOut.
 */
package com.ibm.mobileservices.isync.midp;

import com.ibm.mobileservices.isync.Util;
import com.ibm.mobileservices.isync.debug.Debug;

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

/**
 * The FastRecordStore keeps several records together in pages, each page
 * stored as a single record of an underlying RMS record store.
 */
public class FastRecordStore {

	/**
	 * Rows per page. Both getPageNum and the page-full check in addRecord use it, so row ids 1-10
	 * sit in page 1, ids 11-20 in page 2, and so on.
	 */
	private int tupsPerPage = 10; // default
	/**
	 * Page id written at the start of the next page begun in rowOut. It starts at 1 and rowFull
	 * advances it.
	 */
	private short nextPageId;
	/**
	 * Id the next added row receives. Ids start at 1 and are never reused, which keeps getPageNum
	 * valid after deletes; it is also the exclusive upper bound for valid ids.
	 */
	private short nextRecordId;
	/**
	 * Rows in the unfinished page; rowFull resets it to 0. A nonzero value after reopening means
	 * the partial page must be reloaded from RMS before appending.
	 */
	private short tupleCount;
	/**
	 * Count of live rows: addRecord raises it, deleteRecord lowers it, and getRecordIDs sizes its
	 * array from it.
	 */
	private short recordCount;
	/**
	 * Page id currently loaded in pageBuffer, or 0 when nothing valid is loaded. cacheRecord skips
	 * loadPage when the target page matches.
	 */
	private short curPage;
	/**
	 * RMS id of the record holding the unfinished page. addRecord reloads it from here and flush
	 * replaces it.
	 */
	int partialRecId;
	/**
	 * True once the unfinished page has an RMS record of its own, which makes flush overwrite or
	 * replace that record instead of adding another.
	 */
	private boolean partialRow;
	private boolean unusedFlag;
	/**
	 * Set when an update moved a page to a new RMS record, so the highest RMS id may no longer be
	 * the partial page. flush then adds a new record and deletes partialRecId instead of
	 * overwriting by id.
	 */
	private boolean newPage;
	private short spare;

	/**
	 * Stands in a page where a row id would be read, so every reader stops at it.
	 */
	private static final short PAGE_MARKER = -1; // not an id
	/**
	 * ACTION_DELETE and ACTION_REPLACE share the value 2, so in deleteSetCommon a delete also
	 * takes the REPLACE branch, which overwrites the page in place.
	 */
	private static final short ACTION_DELETE = 2;
	private static final short ACTION_UPDATE = 1;
	private static final short ACTION_REPLACE = 2;

	private RecordStore recordStore; // raw storage
	/**
	 * Reusable buffer that loadPage reads page records into; checkDataSize grows it and wraps it
	 * in pageIn and pageDataIn.
	 */
	private byte[] pageBuffer;

	/**
	 * Holds the page currently being appended to, starting with its page id. A size of 2 means
	 * only the id is there and there is nothing to flush.
	 */
	private ByteArrayOutputStream rowOut; // incoming raw stream
	/**
	 * Scratch buffer where deleteSetCommon rebuilds a page before writing it back.
	 */
	private ByteArrayOutputStream pageOut; // temp buffer

	private DataOutputStream rowDataOut; // incoming data stream
	private DataOutputStream pageDataOut; // temp output

	/**
	 * Read streams over pageBuffer. Readers rely on reset() returning to the buffer start, because
	 * the mark is never moved.
	 */
	private ByteArrayInputStream pageIn;
	private DataInputStream pageDataIn;

	/**
	 * Milliseconds spent in flush, summed only when PERF_DEBUG is on and reported at close.
	 */
	private long flushTime; // track flush time

	/**
	 * Cache of the last row fetched by cacheRecord, with its length in curRecLen and its id in
	 * curRecId. An id of 0 means nothing is cached, because row ids start at 1.
	 */
	private byte[] curRecData = new byte[64];
	private short curRecLen;
	private short curRecId;

	private String name;

	/**
	 * Set when added or updated data is longer than one byte and its first byte is nonzero. It is
	 * saved in the meta record and cleared only by clearDirtyRows.
	 */
	private boolean hasDirtyRows = false;

	boolean hasDirtyRows()
	{
		if (com.ibm.mobileservices.isync.debug.Debug.RMS_DEBUG && com.ibm.mobileservices.isync.debug.Debug.RMS_LEVEL > 2)
			System.out.println("hasDirtyRows " + hasDirtyRows);
		return hasDirtyRows;
	}

	/**
	 * The cleared value reaches storage only at the next saveState, which runs on close.
	 */
	void clearDirtyRows()
	{
		hasDirtyRows = false;
	}

	/**
	 * Private, so instances come only from openRecordStore, which also opens the RMS store. No
	 * read streams are created here; checkDataSize opens them on the first page load.
	 */
	private FastRecordStore(String storeName) {
		rowOut = new ByteArrayOutputStream(512);
		rowDataOut = new DataOutputStream(rowOut);
		pageOut = new ByteArrayOutputStream(512);
		pageDataOut = new DataOutputStream(pageOut);
		pageBuffer = new byte[128];
		pageDataIn = null;
		pageIn = null;
		name = storeName;
	}

	// stash current state in record 1
	private void saveState() throws RecordStoreNotOpenException,
			InvalidRecordIDException, RecordStoreException {
		// Builds 14 bytes (four shorts, a boolean, an int, a boolean) for RMS record 1. readState
		// reads the same fields in the same order, so both must change together; partialRow is not
		// stored because readState derives it from tupleCount.
		DataOutputStream mDout = null;
		try {
			ByteArrayOutputStream mBout = new ByteArrayOutputStream(12);
			mDout = new DataOutputStream(mBout);
			mDout.writeShort(nextPageId); // 2
			mDout.writeShort(nextRecordId); // 2
			mDout.writeShort(tupleCount); // 2
			mDout.writeShort(recordCount); // 2
			mDout.writeBoolean(newPage);// 1
			mDout.writeInt(partialRecId); // 4
			mDout.writeBoolean(hasDirtyRows); // 1

			byte[] rec = mBout.toByteArray();
			// setRecord needs record 1 to exist; on a new store, openRecordStore creates it as a
			// placeholder.
			recordStore.setRecord(1, rec, 0, rec.length);
			if (com.ibm.mobileservices.isync.debug.Debug.RMS_DEBUG
					&& com.ibm.mobileservices.isync.debug.Debug.RMS_LEVEL > 8)
				log("saveState", "Meta data written: nextPageID = " + nextPageId
						+ " nextRecordID = " + nextRecordId + " tupleCount = "
						+ tupleCount +" hasDirty " + hasDirtyRows);
		} catch (IOException ioe) {
			throw new RecordStoreException("Meta data save failed: "
					+ ioe.toString());
		} finally {
			try {
				if (mDout != null)
					mDout.close();
			} catch (IOException ee) {
			}
		}

	}

	// read in meta data and re-init indices
	private void readState() throws RecordStoreException {
		String thisMethod = null;
		if (com.ibm.mobileservices.isync.debug.Debug.RMS_DEBUG)
			thisMethod = "readState";
		try {
			// Record 1 is the meta record; its fields follow saveState's order.
			byte[] rec = recordStore.getRecord(1);

			ByteArrayInputStream mBin = new ByteArrayInputStream(rec);
			DataInputStream mDin = new DataInputStream(mBin);
			nextPageId = mDin.readShort();
			nextRecordId = mDin.readShort();
			tupleCount = mDin.readShort();
			recordCount = mDin.readShort();
			newPage = mDin.readBoolean();
			partialRecId = mDin.readInt();
			hasDirtyRows = false;
		     // Read on its own so that a meta record ending before this byte leaves the flag false
		     // instead of failing the whole read.
		     try{
			 hasDirtyRows = mDin.readBoolean();
		     } catch(IOException e){}

			// set page bucket flag
			if (tupleCount > 0) {
				// A nonzero tupleCount means the unfinished page was flushed to partialRecId
				// before close, so flush must treat that record as existing.
				partialRow = true;
			} else {
				partialRow = false;
			}

			if (com.ibm.mobileservices.isync.debug.Debug.RMS_DEBUG
					&& com.ibm.mobileservices.isync.debug.Debug.RMS_LEVEL > 8)
				log(thisMethod, "nextPageID = " + nextPageId
						+ "nextRecordID = " + nextRecordId + " tupleCount = "
						+ tupleCount + ", partialRow = " + partialRow + " hasDirtyRows " + hasDirtyRows);
		} catch (RecordStoreException re) {
			if (com.ibm.mobileservices.isync.debug.Debug.RMS_DEBUG)
				log(thisMethod, re.toString());
			throw re;
		} catch (IOException ioe) {
			throw new RecordStoreException("Meta data read failed: "
					+ ioe.toString());
		}
	}

	/**
	 * Row id the next addRecord will return; ids below it may still be deleted.
	 */
	public short getNextRecordID() {
		return nextRecordId;
	}

	/**
	 * Appends a row to the page in rowOut and returns its id. Nothing is written to RMS until the
	 * page reaches tupsPerPage rows; until then the row waits in memory for the next flush.
	 * Example: on a fresh store the first call returns 1, and the tenth call fills page 1 and
	 * triggers rowFull.
	 */
	protected int addRecord(byte[] data, int offset, int numBytes)
			throws RecordStoreNotOpenException, RecordStoreException, RecordStoreFullException {
		String thisMethod = null;
		if (com.ibm.mobileservices.isync.debug.Debug.RMS_DEBUG)
			thisMethod = "addRecord";
		
		if (data == null && numBytes > 0)
			throw new NullPointerException();
		 // Same dirty rule as in deleteSetCommon: data longer than one byte whose first byte is
		 // nonzero.
		 if(data!=null && data.length>1 && data[0]!=0){
			 hasDirtyRows = true;
			 System.out.println("addRecord hasDirtyRows " + hasDirtyRows);
		 }

		// resurrect last partially filled bucket
		if (rowOut.size() == 0 && tupleCount > 0) {
			if (com.ibm.mobileservices.isync.debug.Debug.RMS_DEBUG
					&& com.ibm.mobileservices.isync.debug.Debug.RMS_LEVEL > 5)
				log(thisMethod, "Read partial row " + partialRecId
						+ " getNextRecordID = "
						+ recordStore.getNextRecordID());

			int recSize = 0;
			recSize = recordStore.getRecordSize(partialRecId);

			if (com.ibm.mobileservices.isync.debug.Debug.RMS_DEBUG
					&& com.ibm.mobileservices.isync.debug.Debug.RMS_LEVEL > 5)
				log(thisMethod, "Partially full bucket = " + recSize + " Bytes");

			byte[] buf = new byte[recSize];
			// rowOut is empty after any flush, so the page at partialRecId is read back and copied
			// without its last two bytes, the -1 marker. That leaves rowOut open for more rows in
			// the same page.
			byte[] rec = recordStore.getRecord(partialRecId);
			try {
				rowDataOut.write(rec, 0, recSize - 2); // drop the trailing page marker
			}
			catch (IOException e) {
				throw new RecordStoreException(thisMethod + e.toString());
			}
		} else if (rowOut.size() == 0 && tupleCount == 0) {
			try {
				// No rows are pending and no partial page exists, so a new page begins with
				// nextPageId.
				rowDataOut.writeShort(nextPageId);
			} catch (IOException e) {
				throw new RecordStoreException("aR" + e.toString());
			}
		}
		try {
			// Row layout: id, deleted flag (false for a new row), length as a short, then the
			// bytes.
			rowDataOut.writeShort(nextRecordId);
			rowDataOut.writeBoolean(false); // new row
			rowDataOut.writeShort((short) numBytes);
			rowDataOut.write(data, offset, numBytes);
		} catch (IOException e) {
			throw new RecordStoreException("aR" + e.toString());
		}
		if (com.ibm.mobileservices.isync.debug.Debug.RMS_DEBUG
				&& com.ibm.mobileservices.isync.debug.Debug.RMS_LEVEL > 5)
			log(thisMethod, "Added a record, Record ID = " + nextRecordId
					+ " and size = " + numBytes);
		// Example: with nextRecordId 10 and tupleCount 9, this row gets id 10, tupleCount becomes
		// 10, and rowFull closes the page.
		nextRecordId++;
		tupleCount++;

		// flush current tuple page when it's full
		if (tupleCount == tupsPerPage) {
			if (com.ibm.mobileservices.isync.debug.Debug.RMS_DEBUG
					&& com.ibm.mobileservices.isync.debug.Debug.RMS_LEVEL > 5)
				log(thisMethod, "Flush complete row " + tupleCount + " >= "
						+ tupsPerPage);

			// rowFull ends and flushes the page and starts the next one, leaving only the new page
			// id in rowOut.
			rowFull(rowOut);
		}
		recordCount++;

		// nextRecordId has already been advanced, so subtracting one gives this row's id.
		return nextRecordId - 1;
	}

	// load the given page
	private int loadPage(short targetPage) throws RecordStoreException,
			IOException {
		// Scans RMS records until one whose first short is targetPage, leaves it in pageBuffer
		// with pageDataIn just past the page id, and returns its RMS id. Throws
		// RecordStoreException if no record matches.
		int loop = 0;
		int numRecs = recordStore.getNumRecords();
		String thisMethod = null;
		if (com.ibm.mobileservices.isync.debug.Debug.RMS_DEBUG)
			thisMethod = "loadPage";

		if (com.ibm.mobileservices.isync.debug.Debug.RMS_DEBUG
				&& com.ibm.mobileservices.isync.debug.Debug.RMS_LEVEL > 8)
			log(thisMethod, "#recs " + numRecs);

		// A null filter and comparator enumerate every record in no guaranteed order, so the page
		// is found by its content, not by its RMS id.
		RecordEnumeration recEnum = recordStore.enumerateRecords(null, null,
				false);
			    while (recEnum.hasNextElement())  {

				int recId = recEnum.nextRecordId();
				// skip old meta data
				if (recId == 1) {
					// Record 1 is the meta record, not a page.
					continue;
				} else {
					loop = recId;
				}
				int recSize = recordStore.getRecordSize(recId);
				if (recSize == 0) {
					if (com.ibm.mobileservices.isync.debug.Debug.RMS_DEBUG
							&& com.ibm.mobileservices.isync.debug.Debug.RMS_LEVEL > 3)
						log(thisMethod, "empty page!!");
					continue;
				}
				// Ensures pageBuffer can hold the record and that pageDataIn reads from its start.
				checkDataSize(recSize);
				// find row that has targetPage in it
				try {
					// The record lands at the start of pageBuffer. Bytes past its length may be
					// left from earlier pages, but the -1 marker stops every scan before them.
					recordStore.getRecord(recId, pageBuffer, 0);
					curPage = pageDataIn.readShort();

					if (com.ibm.mobileservices.isync.debug.Debug.RMS_DEBUG
							&& com.ibm.mobileservices.isync.debug.Debug.RMS_LEVEL > 3)
						log(thisMethod, "curPg = " + curPage + " targPg = "
								+ targetPage);

					if (curPage == targetPage) {
						if (com.ibm.mobileservices.isync.debug.Debug.RMS_DEBUG
								&& com.ibm.mobileservices.isync.debug.Debug.RMS_LEVEL > 3)
							log(thisMethod, "Found page ");
						// The enumeration is released before returning; the stream stays
						// positioned after the page id for the caller.
						recEnum.destroy();
						return recId;
					} else {
						// Rewinds to offset 0 so the next candidate's page id is read from the
						// start.
						pageDataIn.reset();
					}
				} catch (IOException ioe) {
					if (com.ibm.mobileservices.isync.debug.Debug.RMS_DEBUG)
						log(thisMethod, ioe.toString());

					throw ioe;
				}
			}
		recEnum.destroy();
		throw new RecordStoreException("Page not in record store!!");
	}

	/**
	 * Replaces the bytes of an existing row; the row keeps its id and page. deleteSetCommon does
	 * the work and chooses between overwriting the page record and moving it to a new RMS record.
	 */
	protected void setRecord(int recordId, byte[] data, int offset, int numBytes)
			throws RecordStoreNotOpenException, InvalidRecordIDException,
			RecordStoreException {
		if (com.ibm.mobileservices.isync.debug.Debug.RMS_DEBUG
				&& com.ibm.mobileservices.isync.debug.Debug.RMS_LEVEL > 4)
			dumpDB();

		deleteSetCommon((short) recordId, ACTION_UPDATE, data, offset, numBytes);

		if (com.ibm.mobileservices.isync.debug.Debug.RMS_DEBUG
				&& com.ibm.mobileservices.isync.debug.Debug.RMS_LEVEL > 4)
			dumpDB();
	}

	/**
	 * Marks a row deleted inside its page. The flagged row stays until another update or delete
	 * rewrites that page, which drops it.
	 */
	protected void deleteRecord(int recordId)
			throws RecordStoreNotOpenException, InvalidRecordIDException,
			RecordStoreException {
		// delete is same as update without data
		deleteSetCommon((short) recordId, ACTION_DELETE, null, 0, 0);

		// Reached only when deleteSetCommon did not throw, so deleting an already deleted row does
		// not lower the count again.
		recordCount--;
	}

	/**
	 * Shared path for update and delete. It flushes pending rows, loads the target's page, and
	 * copies it into pageOut with the target row flagged deleted or given new data. It then writes
	 * the page back to RMS and drops the cached page and row state. Rows already flagged deleted
	 * are left out of the copy, so each rewrite compacts the page. Throws InvalidRecordIDException
	 * for ids outside 1 to nextRecordId-1 and for rows that are missing or already deleted.
	 */
	private void deleteSetCommon(short targetRec, short action, byte[] data,
			int offset, int numBytes) throws RecordStoreNotOpenException,
			InvalidRecordIDException, RecordStoreException {
		String thisMethod = null;
		if (com.ibm.mobileservices.isync.debug.Debug.RMS_DEBUG)
			thisMethod = "deleteSetCommon";

         if(data!=null && data.length>1 && data[0]!=0){
			 hasDirtyRows = true;
			 if (com.ibm.mobileservices.isync.debug.Debug.RMS_DEBUG
						&& com.ibm.mobileservices.isync.debug.Debug.RMS_LEVEL > 5)
					log(thisMethod, "DeleteRecordCommon hasDirtyRows "+ hasDirtyRows);
		 }
		 if (com.ibm.mobileservices.isync.debug.Debug.RMS_DEBUG
					&& com.ibm.mobileservices.isync.debug.Debug.RMS_LEVEL > 5)
				log(thisMethod, targetRec + " action[DELETE=2,UPDATE=1] "
						+ action + " data  " + data + " numBytes " + numBytes);
		 

		// make sure we know about the record
		if (targetRec >= nextRecordId || targetRec == 0) {
			// Id 0 never exists, and ids at or above nextRecordId were never handed out.
			throw new InvalidRecordIDException("Record not in data store");
		}

			if (targetRec < nextRecordId) {
			// process record
			int pageBytesLeft = 0;
			int tempCount = 0;
			int curRec = 0;
			boolean didUpdate = false;
			// Holds one row's bytes while copying; it is replaced when a row is longer than 128
			// bytes.
			byte[] tempBuf = new byte[128];

			// determine which page contains record
			int targetPage = getPageNum(targetRec);

			// flush current page
			if (rowOut.size() > 2) {
				if (com.ibm.mobileservices.isync.debug.Debug.RMS_DEBUG
						&& com.ibm.mobileservices.isync.debug.Debug.RMS_LEVEL > 10)
					log(thisMethod, "gBout.size() > 2");

				try {
					// Pending rows may belong to the target page, so they are closed with a marker
					// and flushed before the page is read from RMS.
					rowDataOut.writeShort(PAGE_MARKER);
				} catch (IOException e) {
					throw new RecordStoreException(
							"Error writing PAGE_MARKER: " + e.toString());
				}
				flush(rowOut);
			}

			// find target page that contains row to be deleted/updated
			int rmsPos = 0;
			try {
				// rmsPos is the RMS id of the page record, used below to overwrite or delete it.
				rmsPos = loadPage((short) targetPage);
			} catch (IOException ioe) {
				if (com.ibm.mobileservices.isync.debug.Debug.RMS_DEBUG)
					log(thisMethod, "Problem loading page");
				throw new RecordStoreException(
						"Error accessing FastRecordStore for Update or Delete of recordId "
								+ targetRec);
			}

			// prepare to copy page to temp output stream
			pageOut.reset();

			// write page marker id
			try {
				// The rebuilt page begins with the same page id, so loadPage can still find it.
				pageDataOut.writeShort(targetPage);
				if (com.ibm.mobileservices.isync.debug.Debug.RMS_DEBUG
						&& com.ibm.mobileservices.isync.debug.Debug.RMS_LEVEL > 10)
					log(thisMethod, "tmpBout len " + pageOut.size());
			} catch (IOException e) {
				if (com.ibm.mobileservices.isync.debug.Debug.RMS_DEBUG)
					log(thisMethod, "Problem writing PageNum: " + e.toString());
				throw new RecordStoreException("FastRecordStore internal error");
			}
			int iter = 0;
			boolean found = false;
			if (com.ibm.mobileservices.isync.debug.Debug.RMS_DEBUG)
				log(thisMethod, "loop tupsPerPage=" + tupsPerPage);
			try {
				// copy current page and flag record to be deleted
				while (true) {
					// read new page marker
					short curTup = pageDataIn.readShort();

					// check for page marker
					if (curTup == PAGE_MARKER) {
						// End of page. If the target was not seen, found stays false and the id is
						// rejected below.
						break;
					}
					// copy to target page if not record to be
					// deleted/updated

					boolean isDel = pageDataIn.readBoolean();
					short tupLen = pageDataIn.readShort();
					if (tupLen > tempBuf.length) {
						// Example: a 200-byte row replaces the 128-byte scratch buffer with a
						// 200-byte one.
						tempBuf = new byte[tupLen];
					}
					pageDataIn.readFully(tempBuf, 0, tupLen);

					// skip deleted rows
					if (isDel) {
						// The target is already deleted, so copying stops. found is still false,
						// so the call fails and the page is not rewritten.
						if (curTup == targetRec) {
							if (com.ibm.mobileservices.isync.debug.Debug.RMS_DEBUG)
								System.out
										.println("Row has been deleted!");
							break;
						}

					} else {

						// Only rows not flagged deleted reach here, so earlier deleted rows vanish
						// from the rebuilt page.
						pageDataOut.writeShort(curTup);

						if (com.ibm.mobileservices.isync.debug.Debug.RMS_DEBUG
								&& com.ibm.mobileservices.isync.debug.Debug.LEVEL > 5)
							log(thisMethod, "curTup=" + curTup + " isDel="
									+ isDel + " tupLen=" + tupLen);

						if (curTup == targetRec) { // do DELETE or UPDATE here
							if (action == ACTION_DELETE) {
								if (com.ibm.mobileservices.isync.debug.Debug.RMS_DEBUG
										&& com.ibm.mobileservices.isync.debug.Debug.RMS_LEVEL > 3)
									System.out
											.println("Found record to be deleted!");
								// A delete keeps the row's id, length and bytes but sets the flag,
								// so row ids and page numbering stay intact.
								pageDataOut.writeBoolean(true);
								pageDataOut.writeShort(tupLen);
								pageDataOut.write(tempBuf, 0, tupLen);
							} else if (action == ACTION_UPDATE) {
								if (com.ibm.mobileservices.isync.debug.Debug.RMS_DEBUG
										&& com.ibm.mobileservices.isync.debug.Debug.RMS_LEVEL > 3)
									log(thisMethod,
											"Found record to update numBytes "
													+ numBytes
													+ " data.length "
													+ data.length);
								// An update writes the new length and bytes; didUpdate records
								// whether the row's size is unchanged.
								pageDataOut.writeBoolean(false);
								pageDataOut.writeShort(numBytes);
								pageDataOut.write(data, offset, numBytes);
								if (numBytes == tupLen)
									didUpdate = true;
							}
							found = true;

						}
						// no match, copy to the backup stream
						else if (curTup != targetRec) {
							// copy to stream
							if (com.ibm.mobileservices.isync.debug.Debug.RMS_DEBUG
									&& com.ibm.mobileservices.isync.debug.Debug.RMS_LEVEL > 3)
								log(thisMethod, "copy recId " + curTup
										+ " to stream");
							// write out deleted flag
							pageDataOut.writeBoolean(isDel);
							// write out size and data
							pageDataOut.writeShort(tupLen);
							pageDataOut.write(tempBuf, 0, tupLen);
						}
						// check length
						if (com.ibm.mobileservices.isync.debug.Debug.RMS_DEBUG
								&& com.ibm.mobileservices.isync.debug.Debug.RMS_LEVEL > 3) {
							int pageOutSize = pageOut.size();
							iter++;
							log(thisMethod, "Iter # " + iter + "lBout len " + pageOutSize);
						}
					}
				}
			} catch (IOException ioe) {
				if (com.ibm.mobileservices.isync.debug.Debug.RMS_DEBUG)
					System.out.println("Problem with underlying streams");
				throw new RecordStoreException(
						"Problem in during update or delete of recordID : "
								+ targetRec + " " + ioe.toString());
			}
			if (!found) {
				throw new InvalidRecordIDException("Row " + targetRec
						+ " not found");
			}
			// close off page
			try {
				// The rebuilt page needs its closing marker, just like a flushed one.
				pageDataOut.writeShort(PAGE_MARKER);
			} catch (IOException e) {
				throw new RecordStoreException(
						"Error writing PAGE_MARKER: " + e.toString());
			}
			// get page into bytes
			byte[] ba = pageOut.toByteArray();
			if (com.ibm.mobileservices.isync.debug.Debug.RMS_DEBUG
					&& com.ibm.mobileservices.isync.debug.Debug.RMS_LEVEL > 4)
				log(thisMethod, "ba.length = " + ba.length);

			// determine how to store updated page

			if (action == ACTION_UPDATE && !didUpdate) {
				if (com.ibm.mobileservices.isync.debug.Debug.RMS_DEBUG
						&& com.ibm.mobileservices.isync.debug.Debug.RMS_LEVEL > 4)
					log(thisMethod, "delete rmsPos " + rmsPos);
				// size changed: replace the old page with a new record
				recordStore.deleteRecord(rmsPos);
				// The row's size changed, so the old page record is deleted and the new bytes are
				// added under a fresh RMS id. Lookups are unaffected because loadPage finds pages
				// by page id.
				int newPos = recordStore.addRecord(ba, 0, ba.length);

				if (com.ibm.mobileservices.isync.debug.Debug.RMS_DEBUG
						&& com.ibm.mobileservices.isync.debug.Debug.RMS_LEVEL > 4)
					log(thisMethod, "added new row " + newPos);
				// update the partial record id if we
				// replaced that page
				if (partialRecId == rmsPos) {
					// If the moved page was the unfinished one, addRecord must reload it from its
					// new RMS id.
					partialRecId = newPos;
				}
				if (com.ibm.mobileservices.isync.debug.Debug.RMS_DEBUG
						&& com.ibm.mobileservices.isync.debug.Debug.RMS_LEVEL > 4)
					log(thisMethod, "newPgReq t");
				// The page just added now has the highest RMS id, so flush must not overwrite that
				// id. With newPage set, flush adds the partial page anew and deletes partialRecId.
				newPage = true;
				if (com.ibm.mobileservices.isync.debug.Debug.RMS_DEBUG
						&& com.ibm.mobileservices.isync.debug.Debug.RMS_LEVEL > 4)
					dumpDB();
			} else if (action == ACTION_UPDATE && didUpdate) {
				// record is the same size, overwrite it
				if (com.ibm.mobileservices.isync.debug.Debug.RMS_DEBUG
						&& com.ibm.mobileservices.isync.debug.Debug.RMS_LEVEL > 4)
					log(thisMethod,
							"(action == UPDATE) && sameSize, row = " + rmsPos);
				// Same-size update: the page is overwritten in place and keeps its RMS id.
				recordStore.setRecord(rmsPos, ba, 0, ba.length);

				if (com.ibm.mobileservices.isync.debug.Debug.RMS_DEBUG
						&& com.ibm.mobileservices.isync.debug.Debug.RMS_LEVEL > 4)
					dumpDB();
			} else if (action == ACTION_REPLACE) {
				if (com.ibm.mobileservices.isync.debug.Debug.RMS_DEBUG
						&& com.ibm.mobileservices.isync.debug.Debug.RMS_LEVEL > 4)
					log(thisMethod, "DEBUG: Did a hard delete... at " + rmsPos);
				// Deletes land here, since ACTION_REPLACE equals ACTION_DELETE. The page, possibly
				// shorter after compaction, overwrites the same RMS id.
				recordStore.setRecord(rmsPos, ba, 0, ba.length);
				if (com.ibm.mobileservices.isync.debug.Debug.RMS_DEBUG
						&& com.ibm.mobileservices.isync.debug.Debug.RMS_LEVEL > 4)
					dumpDB();
			}
			pageOut.reset();
			try {
				if (com.ibm.mobileservices.isync.debug.Debug.RMS_DEBUG
						&& com.ibm.mobileservices.isync.debug.Debug.RMS_LEVEL > 4)
					log(thisMethod, "RESETTING AT THE BOTTOM");
				// pageBuffer still holds the old page. Setting curPage and curRecId to 0 forces
				// the next read to reload both the page and the row from RMS.
				pageDataIn.reset();
				curRecId = 0;
				curPage = 0;
			} catch (IOException ioe) {
				if (com.ibm.mobileservices.isync.debug.Debug.RMS_DEBUG)
					log(thisMethod, "Exc close lBout " + ioe);

				pageDataIn = null; // dispose on failed reset
			}
		} else {
			throw new InvalidRecordIDException("Record not in data store");
		}

	
	}

	// find the record with the given 1 based id and cache its data
	private void cacheRecord(short withId) throws InvalidRecordIDException,
			IOException, RecordStoreException {
		// process record
		if (withId >= nextRecordId || withId == 0) {
			throw new InvalidRecordIDException("Record not in RMS");
		}

		// Copies row withId from its page into curRecData and sets curRecId and curRecLen. The
		// page is loaded only when it differs from curPage; otherwise pageDataIn is expected just
		// past the page id, where the previous call left it.
		int offset = 0;
		boolean isDel = false;
		int numRecs = recordStore.getNumRecords();

		// determine which page contains record
		int targetPage = getPageNum(withId);
		String thisMethod = null;
		if (com.ibm.mobileservices.isync.debug.Debug.RMS_DEBUG)
			thisMethod = "cacheRecord";

		if (com.ibm.mobileservices.isync.debug.Debug.RMS_DEBUG
				&& com.ibm.mobileservices.isync.debug.Debug.RMS_LEVEL > 8)
			log(thisMethod, "targetPage = " + targetPage);

		// Example: with ten rows per page, id 25 maps to page 3. If page 3 is already in
		// pageBuffer, the RMS scan is skipped.
		if (targetPage != curPage) { // need to load
			loadPage((short) targetPage);
		}

		if (com.ibm.mobileservices.isync.debug.Debug.RMS_DEBUG
				&& com.ibm.mobileservices.isync.debug.Debug.RMS_LEVEL > 15)
			log(thisMethod, "Loaded targetPage");

		// read in rec
		boolean fnd = false;
		int ll = 0;
		while (!fnd) {
			try {
				// Each pass reads one row header; the -1 marker means the page ended without the
				// row.
				short m = pageDataIn.readShort();
				if (m == PAGE_MARKER) {
					break;
				}

				isDel = pageDataIn.readBoolean();
				short tupLen = pageDataIn.readShort();

				if (com.ibm.mobileservices.isync.debug.Debug.RMS_DEBUG
						&& com.ibm.mobileservices.isync.debug.Debug.RMS_LEVEL > 5)
					log(thisMethod, "isDel = " + isDel + " tuplen = " + tupLen
							+ " target record = " + withId);

				// ignore data for rec we don't want
				if (m != withId) {
					// Bytes of other rows are skipped without copying.
					pageDataIn.skip(tupLen);
				} else {
					// Found record
					if (com.ibm.mobileservices.isync.debug.Debug.RMS_DEBUG
							&& com.ibm.mobileservices.isync.debug.Debug.RMS_LEVEL > 5)
						System.out.println("Found row: " + m);
					// A deleted row counts as found so the loop stops, but the caller then gets an
					// exception below.
					if (isDel) {
						if (com.ibm.mobileservices.isync.debug.Debug.RMS_DEBUG
								&& com.ibm.mobileservices.isync.debug.Debug.RMS_LEVEL > 5)
							log(thisMethod, "deleted from RMS!");
						fnd = true;
					} else {
						// grow the record cache if needed
						if (tupLen > curRecData.length) {
							// Grown with 40 spare bytes. Example: a 100-byte row with the 64-byte
							// cache gives a 140-byte array.
							curRecData = new byte[tupLen + 40];
						}

						// set fetched rec ID, copy rec data
						curRecId = withId;
						curRecLen = tupLen;
						// offset is always 0, so the row starts at the beginning of the cache.
						pageDataIn.readFully(curRecData, offset, tupLen);
						fnd = true;
					}
				}
			}
			catch (IOException ioe) {
				if (com.ibm.mobileservices.isync.debug.Debug.RMS_DEBUG)
					log(thisMethod, "Prob reading stream" + ioe.toString());

				throw ioe;
			}
		}

		// rewind page and skip its page id
		try {
			// Rewinds and skips the page id so the next call on the same page starts at the first
			// row.
			pageDataIn.reset();
			pageDataIn.readShort();
		} catch (IOException ioe) {
			if (com.ibm.mobileservices.isync.debug.Debug.RMS_DEBUG)
				log(thisMethod, "gDin failed...");

			pageDataIn = null;
		}

		if (fnd && isDel) {
			throw new InvalidRecordIDException(
					"Record has previously been deleted");
		} else if (!fnd) {
			throw new InvalidRecordIDException("Record not in RMS");
		}
	}

	/**
	 * Returns the length of row recordId, first fetching it into the row cache unless it is
	 * already the cached row. Pending rows are flushed before the lookup so that rows still in
	 * rowOut can be found in RMS.
	 */
	public int getRecordSize(int recordId) throws RecordStoreNotOpenException,
			InvalidRecordIDException, RecordStoreException, IOException {
		short targetRec = (short) recordId;

		// writing flush to stream for now
		if (rowOut.size() > 2) {
			try {
				rowDataOut.writeShort(PAGE_MARKER);
			} catch (IOException e) {
				throw new RecordStoreException(
						"Error writing PAGE_MARKER: " + e.toString());
			}
			flush(rowOut);
		}
		// A hit uses curRecLen without touching RMS; each update or delete resets curRecId to 0,
		// which forces a fresh fetch.
		if (targetRec == curRecId) {
			// cached as last retrieved item
		} else {
			// find record in FRS in RMS
			cacheRecord(targetRec);
		}
		return curRecLen;
	}

	/**
	 * Allocates exactly the row's length, then copies the cached row into it. getRecordSize has
	 * already fetched the row, so the second call hits the cache.
	 */
	public byte[] getRecord(int recordId) throws RecordStoreNotOpenException,
			InvalidRecordIDException, RecordStoreException, IOException {
		final byte[] dest = new byte[getRecordSize(recordId)];

		getRecord(recordId, dest, 0);
		return dest;
	}

	/**
	 * buffer must hold the whole row starting at offset.
	 */
	public int getRecord(int recordId, byte[] buffer, int offset)
			throws RecordStoreNotOpenException, InvalidRecordIDException,
			RecordStoreException {
		// Copies row recordId into buffer at offset and returns its length. The copy throws if
		// buffer lacks curRecLen bytes after offset, and cacheRecord's IOException is rethrown as
		// RecordStoreException.
		short targetRec = (short) recordId;
		String thisMethod = null;
		if (com.ibm.mobileservices.isync.debug.Debug.RMS_DEBUG)
			thisMethod = "getRecord";

		
		// Same pending-page flush as getRecordSize: rows still in rowOut must be in RMS for
		// loadPage to find them.
		if (rowOut.size() > 2) {
			try {
				rowDataOut.writeShort(PAGE_MARKER);
			} catch (IOException e) {
				throw new RecordStoreException(
						"Error writing PAGE_MARKER: " + e.toString());
			}
			flush(rowOut);
		}
		if (targetRec == curRecId) {
			// cached as last retrieved item
		} else {
			if (com.ibm.mobileservices.isync.debug.Debug.RMS_DEBUG
					&& com.ibm.mobileservices.isync.debug.Debug.RMS_LEVEL > 8)
				log(thisMethod, "targetRec != currentRecID");

			// find record in FRS in RMS
			try {
				cacheRecord(targetRec);
			} catch (IOException e) {
				throw new RecordStoreException(
						"Error writing PAGE_MARKER: " + e.toString());
			}

		}

		if (com.ibm.mobileservices.isync.debug.Debug.RMS_DEBUG
				&& com.ibm.mobileservices.isync.debug.Debug.RMS_LEVEL > 8)
			log(thisMethod, "curRecData.len = " + curRecData.length
					+ " buffer.len " + buffer.length);

		System.arraycopy(curRecData, 0, buffer, offset, curRecLen);
		return curRecLen;
	}

	/**
	 * Opens or creates the RMS store under name and returns a wrapper ready for use. A store whose
	 * next RMS id is above 1 has had records, so its counters are read from record 1. Otherwise a
	 * placeholder takes record 1 for the later saveState, and page 1 is begun in rowOut.
	 */
	public static FastRecordStore openRecordStore(String name,
			boolean createIfNecessary) throws RecordStoreException,
			RecordStoreFullException, RecordStoreNotFoundException, Exception {
		String thisMethod = null;
		if (com.ibm.mobileservices.isync.debug.Debug.RMS_DEBUG)
			thisMethod = "openRecordStore";

		if (com.ibm.mobileservices.isync.debug.Debug.RMS_DEBUG
				&& com.ibm.mobileservices.isync.debug.Debug.RMS_LEVEL > 2)
			log(thisMethod, "open " + name);

		// get new record store instance
		FastRecordStore store = new FastRecordStore(name);
		// open raw storage
		store.recordStore = RecordStore.openRecordStore(store.name,
				createIfNecessary);
		// RMS hands out ids from 1 upward, so a next id of 1 means no record was ever added.
		if (store.recordStore.getNextRecordID() > 1) {
			if (com.ibm.mobileservices.isync.debug.Debug.RMS_DEBUG
					&& com.ibm.mobileservices.isync.debug.Debug.RMS_LEVEL > 2)
				log(thisMethod, "Open existing " + name
						+ " getNextRecordID = "
						+ store.recordStore.getNextRecordID());

			int nr = store.recordStore.getNumRecords();
			if (com.ibm.mobileservices.isync.debug.Debug.RMS_DEBUG
					&& com.ibm.mobileservices.isync.debug.Debug.RMS_LEVEL > 8)
				log(thisMethod, "have #rows " + nr);
			// reload saved meta data
			store.readState();
		} else {
			if (com.ibm.mobileservices.isync.debug.Debug.RMS_DEBUG
					&& com.ibm.mobileservices.isync.debug.Debug.RMS_LEVEL > 8)
				log(thisMethod, "new store");
			// leave dummy meta data
			store.nextRecordId = 1;
			store.tupleCount = 0;
			try {
				// The 4-byte placeholder reserves RMS id 1, so pages start at id 2. saveState
				// overwrites it with the real counters on close.
				byte[] rec = new byte[4];
				store.recordStore.addRecord(rec, 0, rec.length);
				if (com.ibm.mobileservices.isync.debug.Debug.RMS_DEBUG
						&& com.ibm.mobileservices.isync.debug.Debug.RMS_LEVEL == 10)
					log(thisMethod, "Wrote dummy meta (4 Bytes)");
				// create first stream piped to first cache row
				store.rowDataOut.writeShort(1);

				// Matches the page id just written to rowOut, so rowFull's increment makes the
				// next page 2.
				store.nextPageId = 1;
			} catch (RecordStoreException e) {
				if (com.ibm.mobileservices.isync.debug.Debug.RMS_DEBUG)
					log(thisMethod, e.toString());
				throw e;
			} catch (IOException ioe) {
				if (com.ibm.mobileservices.isync.debug.Debug.RMS_DEBUG)
					log(thisMethod, ioe.toString());
				throw ioe;
			}

		} // else: new record store

		return store;
	}

	/**
	 * Deletes the whole RMS store by name; RMS refuses to delete a store that is still open. With
	 * RMS_DEBUG on, the name is prefixed to the exception message.
	 */
	public static void deleteRecordStore(String frsName)
			throws RecordStoreException, RecordStoreNotFoundException {
		// debugging aid: name the store in the exception message
		if (com.ibm.mobileservices.isync.debug.Debug.RMS_DEBUG) {
			try {

				RecordStore.deleteRecordStore(frsName);
			} catch (RecordStoreNotFoundException e) {
				throw new RecordStoreNotFoundException(frsName + ": "
						+ e.getMessage());
			} catch (RecordStoreException e) {
				throw new RecordStoreException(frsName + ": " + e.getMessage());
			}
		} else {
			RecordStore.deleteRecordStore(frsName);
		}
	}

	public long getLastModified() throws RecordStoreNotOpenException {
		return recordStore.getLastModified();
	}

	/**
	 * Writes the pending page and the counters, then closes RMS. A second call does nothing,
	 * because recordStore is set to null. The flush runs before saveState so that the saved
	 * partialRecId names the record just written.
	 */
	public void closeRecordStore() throws RecordStoreException,
			RecordStoreNotOpenException {
		String thisMethod = null;
		if (com.ibm.mobileservices.isync.debug.Debug.RMS_DEBUG
				|| com.ibm.mobileservices.isync.debug.Debug.PERF_DEBUG)
			thisMethod = "closeRecordStore";

		if (recordStore == null) { // previously closed - treat as no op
			return;
		}

		if (com.ibm.mobileservices.isync.debug.Debug.RMS_DEBUG
				&& com.ibm.mobileservices.isync.debug.Debug.RMS_LEVEL > 3)
			log(thisMethod, "Close " + name);

		if (com.ibm.mobileservices.isync.debug.Debug.PERF_DEBUG)
			log(thisMethod, "Total flush time " + name + "=" + flushTime);

		// write page marker
		try {
			// The page is closed only when it holds rows beyond its page id; a lone id is not
			// written.
			if (rowOut.size() > 2)
				rowDataOut.writeShort(PAGE_MARKER);
		} catch (IOException e) {
			throw new RecordStoreException(
					"Error writing PAGE_MARKER: " + e.toString());
		}
		try {
			flush(rowOut);

			saveState();
		} catch (RecordStoreException e) {
			// a full store must not leave the store open
			recordStore.closeRecordStore();
			closeStreams();
			recordStore = null;
			throw e;
		}

		if (com.ibm.mobileservices.isync.debug.Debug.RMS_DEBUG
				&& com.ibm.mobileservices.isync.debug.Debug.RMS_LEVEL > 4) {
			RecordEnumeration recEnum;
			recEnum = recordStore.enumerateRecords(null, null, false);
			while (recEnum.hasNextElement()) {
				int tmpRecId = recEnum.nextRecordId();
				int tmpRecSize = recordStore.getRecordSize(tmpRecId);
				log(thisMethod, "rec len " + tmpRecId + " = " + tmpRecSize);
			}
		}
		recordStore.closeRecordStore();
		closeStreams();
		recordStore = null;
	}

	/**
	 * Closes the full page in rowOut with the marker, flushes it, and starts the next page id in
	 * rowOut. Clearing partialRow afterwards makes the next flush of the new page add a record
	 * rather than overwrite the full one.
	 */
	private void rowFull(ByteArrayOutputStream bOut) throws RecordStoreException {
		// write page marker
		try {
			rowDataOut.writeShort(PAGE_MARKER);
		} catch (IOException e) {
			throw new RecordStoreException(
					"Error writing PAGE_MARKER: " + e.toString());
		}

		// flush data for last page
		flush(bOut);

		// update page id, set in output stream
		try {
			// The increment follows flush because the flushed page carried the old id.
			nextPageId++;
			rowDataOut.writeShort(nextPageId);
			if (com.ibm.mobileservices.isync.debug.Debug.RMS_DEBUG
					&& com.ibm.mobileservices.isync.debug.Debug.RMS_LEVEL > 8)
				log("rowFull", "Wrote nextPageID " + nextPageId);
		} catch (IOException ioe) {
			log("rowFull", "Exc writing gDout " + ioe.toString());
			throw new RecordStoreException(
					"Error writing to stream: " + ioe.toString());
		}

		// reset fnc vars
		tupleCount = 0;
		partialRow = false;

	}

	// write the current page to the record store, overwriting or replacing
	// the partial bucket if there is one
	private void flush(ByteArrayOutputStream bOut) throws RecordStoreException {
		// Writes rowOut to RMS by one of three paths. It overwrites the highest RMS id when a
		// partial page record exists and newPage is clear. It adds a new record and deletes
		// partialRecId when newPage is set. It adds a new record when no partial page record
		// exists yet. Afterwards rowOut is emptied and curPage cleared.
		String thisMethod = null;
		long cur = 0L, diff = 0;

		if (com.ibm.mobileservices.isync.debug.Debug.RMS_DEBUG
				|| com.ibm.mobileservices.isync.debug.Debug.PERF_DEBUG) {
			thisMethod = "flush";
		}

		try {
			// compute flush time
			if (com.ibm.mobileservices.isync.debug.Debug.PERF_DEBUG
					&& com.ibm.mobileservices.isync.debug.Debug.PERF_LEVEL > 5)
				cur = System.currentTimeMillis();

			// nothing to flush if empty or only a page id
			if (rowOut.size() == 0) {
				return;
			} else if (rowOut.size() == 2) {
				// Two bytes are just a page id with no rows, so nothing is written and rowOut
				// keeps the id.
				return;
			} else {
				if (newPage == false && partialRow == true) {
					if (com.ibm.mobileservices.isync.debug.Debug.RMS_DEBUG
							&& com.ibm.mobileservices.isync.debug.Debug.RMS_LEVEL > 8)
						log(thisMethod, "Overwrite partial bucket");
					byte[] buf = bOut.toByteArray();
					if (com.ibm.mobileservices.isync.debug.Debug.RMS_DEBUG
							&& com.ibm.mobileservices.isync.debug.Debug.RMS_LEVEL > 8) {
						int nr = recordStore.getNumRecords();
						log(thisMethod, "Before setRecord #recs " + nr);
						for (int i = 1; i <= nr; i++) {
							try {
								int a = recordStore.getRecordSize(i);
								log(thisMethod, "rec len " + i + " is " + a);
							} catch (InvalidRecordIDException e) {
								log(thisMethod, "\t\tskipping invalid rec " + i);
							}
						}
					}
					// getNextRecordID minus one is the newest RMS record, taken to be the partial
					// page. newPage is set by deleteSetCommon when an update adds a page record
					// after it.
					int k = recordStore.getNextRecordID() - 1;
					recordStore.setRecord(k, buf, 0, buf.length);

					if (com.ibm.mobileservices.isync.debug.Debug.RMS_DEBUG
							&& com.ibm.mobileservices.isync.debug.Debug.RMS_LEVEL > 8) {
						int nr = recordStore.getNumRecords();
						log(thisMethod, "After setRecord #recs " + nr);
						for (int i = 1; i <= nr; i++) {
							try {
								int a = recordStore.getRecordSize(i);
								log(thisMethod, "rec len " + i + " is " + a);
							} catch (InvalidRecordIDException e) {
								log(thisMethod, "\t\tskipping invalid rec " + i);
							}
						}
					}
				} else if (newPage == true && partialRow == true) {
					// page is full, had a partial bucket
					if (com.ibm.mobileservices.isync.debug.Debug.RMS_DEBUG
							&& com.ibm.mobileservices.isync.debug.Debug.RMS_LEVEL > 4)
						System.out
								.println("Adding a new page to the RMS, and deleting and old one");
					int rec = 0;
					byte[] buf = bOut.toByteArray();
					// The new copy is added before the old one is deleted, and partialRecId then
					// names the new record.
					rec = recordStore.addRecord(buf, 0, buf.length);
					recordStore.deleteRecord(partialRecId);
					partialRecId = rec;

					if (com.ibm.mobileservices.isync.debug.Debug.RMS_DEBUG
							&& com.ibm.mobileservices.isync.debug.Debug.RMS_LEVEL > 4)
						dumpDB();

					if (com.ibm.mobileservices.isync.debug.Debug.RMS_DEBUG
							&& com.ibm.mobileservices.isync.debug.Debug.RMS_LEVEL > 4)
						log(thisMethod, "Set newPage f");

					newPage = false;
					
				} else {

					// no partial bucket to worry about
					if (com.ibm.mobileservices.isync.debug.Debug.RMS_DEBUG
							&& com.ibm.mobileservices.isync.debug.Debug.RMS_LEVEL > 5)
						log(thisMethod, "Adding new page");

					byte[] rec = bOut.toByteArray();

					// add record store as new record
					int newPageRecId = recordStore.addRecord(rec, 0, rec.length);

					if (com.ibm.mobileservices.isync.debug.Debug.RMS_DEBUG
							&& com.ibm.mobileservices.isync.debug.Debug.RMS_LEVEL > 4)
						dumpDB();

					if (com.ibm.mobileservices.isync.debug.Debug.RMS_DEBUG
							&& com.ibm.mobileservices.isync.debug.Debug.RMS_LEVEL > 5)
						log(thisMethod, "Set newPage f");
					newPage = false;
					// update record ID of record containing partial row
					if (tupleCount < tupsPerPage) {
						// A page written with fewer than tupsPerPage rows becomes the partial page
						// that addRecord reloads; a full page coming from rowFull does not.
						partialRecId = newPageRecId;
						partialRow = true;
					}
				}
				// reset file stream
				bOut.reset();
				// pageBuffer may hold an outdated copy of the page just written, so cacheRecord
				// must reload it.
				curPage = 0;

			}
		}

		catch (RecordStoreException rse) {
			if (com.ibm.mobileservices.isync.debug.Debug.RMS_DEBUG
					&& com.ibm.mobileservices.isync.debug.Debug.RMS_LEVEL > 5)
				log(thisMethod, rse.toString());
			throw rse;
		} // catch

		// compute elapsed flush time if monitoring performance
		if (com.ibm.mobileservices.isync.debug.Debug.PERF_DEBUG
				&& com.ibm.mobileservices.isync.debug.Debug.PERF_LEVEL > 5) {
			diff = System.currentTimeMillis() - cur;
			log(thisMethod, "Time flush one page: " + diff);
			flushTime += diff;
		}

	} // flush

	/**
	 * Prepares pageBuffer for a record of value bytes. It reuses the buffer and rewinds pageDataIn
	 * when it is large enough; otherwise it replaces the buffer with value+40 bytes and opens new
	 * streams. Example: a 150-byte page with the initial 128-byte buffer yields a 190-byte buffer.
	 */
	private void checkDataSize(int value) throws IOException {
		try {
			// skip resizing pageBuffer if it currently is adequate
			if (value <= pageBuffer.length) {
				// pageIn is null until the first page load, because the constructor opens no read
				// streams.
				if (pageIn == null) { // initialization case
					openStreams(pageBuffer);
				} else { // not initialization case
					pageDataIn.reset();
				}
			} else {

				// resize page buffer with fudge factor
				pageBuffer = new byte[value + 40]; // add a fudge factor

				if (pageDataIn != null) {
					pageDataIn.close();
				}
				openStreams(pageBuffer);
			}
		} catch (IOException ioe) {
			if (com.ibm.mobileservices.isync.debug.Debug.RMS_DEBUG
					&& com.ibm.mobileservices.isync.debug.Debug.RMS_LEVEL > 1)
				log("checkDataSizeOpen", "IOException "
						+ ioe.toString());

			throw ioe;
		}

	} // checkDataSize

	/**
	 * Wraps the given buffer in new read streams. They share the array, so data that loadPage
	 * later reads into pageBuffer is visible without reopening them.
	 */
	private void openStreams(byte[] pageBuffer) {
		if (com.ibm.mobileservices.isync.debug.Debug.RMS_DEBUG
				&& com.ibm.mobileservices.isync.debug.Debug.RMS_LEVEL > 20)
			log("openStreams", "");

		pageIn = new ByteArrayInputStream(pageBuffer);
		pageDataIn = new DataInputStream(pageIn);
	}

	/**
	 * Maps a 1-based row id to its 1-based page: ids up to tupsPerPage are page 1, exact multiples
	 * divide evenly, and others round up. Example with 10 per page: 7 gives 1, 20 gives 2, 25
	 * gives 3.
	 */
	private int getPageNum(int recordNum) {
		int result = tupsPerPage;
		if (recordNum <= tupsPerPage) {
			result = 1;
		} else if (recordNum % tupsPerPage == 0) {
			result = recordNum / tupsPerPage;
		} else {
			result = (recordNum / tupsPerPage) + 1;
		}

		return result;
	}

	/**
	 * Filter, comparator and keepUpdated are not used; the enumeration receives only this store.
	 */
	public FastRecordEnumeration enumerateRecords(RecordFilter filter,
			RecordComparator c, boolean keepUpdated) {
		return new FastRecordEnumeration(this);
	}

	/**
	 * Lists live row ids in ascending order by probing each id from 1 to nextRecordId-1 with
	 * getRecordSize. Ids rejected with InvalidRecordIDException, because they are deleted or
	 * dropped from a page, are skipped. The array is sized from recordCount, the first probe
	 * flushes pending rows, and the last live row stays cached.
	 */
	protected int[] getRecordIDs() throws Exception {
		int[] ids = new int[getNumRecords()];
		short nr = getNextRecordID();
		int loop = 0; // index into ids
		String thisMethod = null;
		if (com.ibm.mobileservices.isync.debug.Debug.RMS_DEBUG)
			thisMethod = "getRecordIDs";

		// collect active record ID's
		for (int i = 1; i < nr; i++) {
			try {
				if (com.ibm.mobileservices.isync.debug.Debug.RMS_DEBUG
						&& com.ibm.mobileservices.isync.debug.Debug.RMS_LEVEL > 8) {
					log(thisMethod, "call getRecSize " + i);
				}
				this.getRecordSize(i);
			} catch (InvalidRecordIDException e) {
				continue;
			} catch (Exception e) {
				if (com.ibm.mobileservices.isync.debug.Debug.RMS_DEBUG
						&& com.ibm.mobileservices.isync.debug.Debug.RMS_LEVEL > 1) {
					log(thisMethod, e.toString());
				}
				throw e;

			}
			ids[loop++] = i;
		}

		return ids;
	}

	/**
	 * Passes through the RMS free-space figure; under debug, errors are logged before being
	 * rethrown.
	 */
	public int getSizeAvailable() throws RecordStoreException {
		int result = -1;
		try {
			result = recordStore.getSizeAvailable();
		} catch (RecordStoreException re) {
			if (com.ibm.mobileservices.isync.debug.Debug.RMS_DEBUG
					&& com.ibm.mobileservices.isync.debug.Debug.RMS_LEVEL > 1)
				log("getSizeAvailable", re.toString());

			throw re;
		}
		return result;
	}

	/**
	 * Returns the live-row count kept in memory and in the meta record, not the number of RMS
	 * records.
	 */
	public int getNumRecords() {
		return recordCount;
	}

	public String getName() {
		return name;
	}

	/**
	 * Closes the page reader and the row writer through Util, storing what those helpers return
	 * back in the fields.
	 */
	private void closeStreams() {
		pageDataIn = Util.closeInputStream(pageDataIn);

		rowDataOut = Util.closeOutputStream(rowDataOut);
	}

	/**
	 * Only under RMS_DEBUG, logs the id and size of every RMS record, including the meta record 1.
	 */
	protected void dumpDB() {
		if (com.ibm.mobileservices.isync.debug.Debug.RMS_DEBUG) {
			try {
				RecordEnumeration re = recordStore.enumerateRecords(null, null,
						false);
				while (re.hasNextElement()) {
					int n = re.nextRecordId();
					int a = recordStore.getRecordSize(n);
					log("dumpDB", "rec len " + n + " = "
							+ a);
				}
			} catch (RecordStoreException e) {
				log("dumpDB", e.toString());
			}
		}
	}

	/** Writes a trace line for the given method of this class. */
	private final static void log(String method, String text) {
		// Uses Debug.traceln when AUTO_DEBUG is on. Otherwise it prints to standard output when
		// RMS or performance debugging is on, and does nothing when neither is on.
		if (Debug.AUTO_DEBUG) {
			Debug.traceln("FastRecordStore", method, text);
		} else if (com.ibm.mobileservices.isync.debug.Debug.RMS_DEBUG || com.ibm.mobileservices.isync.debug.Debug.PERF_DEBUG) {
			System.out.println( "FastRecordStore." + method + ": " + text );
		}
	}
}
