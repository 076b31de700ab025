/*
 * Packs many small logical records into MIDP RMS records called pages, each holding up to
 * tuplesPerPage entries. RMS record 1 holds metadata (counters, flags and the RMS id of the partly
 * filled page), read by loadMetaData on open and written by saveMetaData on close. Every other RMS
 * record is a page laid out as a short page id, then for each entry a short record id, a deleted
 * flag, a short length and the bytes, ended by PAGE_MARKER. Appends collect in rowBuffer and reach
 * RMS through flushPage, either when a page fills or before a read, update, delete or close. Reads
 * find a page by scanning RMS for its id and cache the last record read. Callers obtain an
 * instance from openStore and must call close, or the metadata is not saved.
 */
package com.ibm.mobileservices.isync.store;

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

import com.ibm.mobileservices.isync.StreamUtils;
import com.ibm.mobileservices.isync.debug.Log;

/**
 * This class stores and reads collections of data in RMS using pages that
 * hold a fixed number of records
 */
public class FastRecordStore {

	/**
	 * Backing RMS store; close sets it to null, so a second close returns at once.
	 */
	private RecordStore recordStore;

	/**
	 * Next logical id that addRecord hands out; ids start at 1, so valid ids run from 1 to
	 * nextRecordId - 1, and updateOrDeleteRecord and cacheRecord check against this range.
	 */
	private short nextRecordId;
	/**
	 * Number of entries in the last page, the one still being appended to; startNewPage resets it
	 * to 0 when that page reaches tuplesPerPage.
	 */
	private short tupleCount;

	/**
	 * Array that pageIn and pageInput read from; findPageRecordId loads one page into it, and
	 * ensureBufferSize replaces it with a larger array when a page does not fit.
	 */
	private byte[] pageBuffer;

	/**
	 * Bytes of the last page being built, starting with its page id; size 2 means only the header
	 * is present, and size 0 means the page exists only in RMS.
	 */
	private ByteArrayOutputStream rowBuffer;

	private DataOutputStream rowOut;

	/**
	 * Count of live records: addRecord raises it and a successful deleteRecord lowers it;
	 * getRecordIds sizes its result from it.
	 */
	private short recordCount;

	/**
	 * Page id written at the head of rowBuffer; it advances by one each time a page fills, which
	 * keeps it equal to pageForRecord of the ids being appended.
	 */
	private short nextPageId;

	/**
	 * True while an RMS page holds fewer than tuplesPerPage entries; flushPage then rewrites that
	 * page instead of adding another one.
	 */
	private boolean hasPartialRow;

	private boolean flushPending;
	/**
	 * Set after an update changed a page's size, which deletes and re-adds that page so it becomes
	 * the newest RMS record; flushPage then replaces the partial page by partialRecordId rather
	 * than overwriting getNextRecordID() - 1.
	 */
	private boolean newPageNeeded;

	/**
	 * Terminates every page; the reading loops stop when they read this value where a record id
	 * would be.
	 */
	private static final short PAGE_MARKER = -1;

	private ByteArrayOutputStream tmpBuffer;

	private DataOutputStream tmpOut;

	private ByteArrayInputStream pageIn;
	private DataInputStream pageInput;

	private short reservedShort;

	/**
	 * Sum of flush durations in milliseconds, gathered only when timing is enabled and reported by
	 * close.
	 */
	private long totalFlushTime;

	/**
	 * Bytes of currentRecordId; only the first recordLength bytes are valid, because the array is
	 * grown with slack and then reused.
	 */
	private byte[] recordData;

	private short recordLength;

	/**
	 * Logical id whose bytes are cached in recordData; 0 means nothing is cached, since ids start
	 * at 1.
	 */
	private short currentRecordId;

	/**
	 * Page id most recently read into pageBuffer; setting it to 0 forces a reload, because
	 * pageForRecord returns at least 1 for any valid id.
	 */
	private short currentPage;

	private String storeName;

	/**
	 * RMS record id of the partly filled page; addRecord reloads that page from here, and it is
	 * kept in the metadata.
	 */
	int partialRecordId;

	private static final short ACTION_UPDATE = 1;
	private static final short ACTION_DELETE = 2;
	/**
	 * Set when added or updated data has more than one byte and a nonzero first byte; stored in
	 * the metadata and cleared only by clearDirtyRows.
	 */
	private boolean dirtyRows = false;
	/**
	 * Page ids are derived from record ids by pageForRecord using this value, so it must stay the
	 * same for as long as a store's data exists.
	 */
	private int tuplesPerPage = 10;
	/**
	 * Has the same value as ACTION_DELETE, so deleteRecord takes the branch that marks an entry
	 * deleted rather than removing its bytes.
	 */
	private static final short ACTION_HARD_DELETE = 2;

	/**
	 * Only openStore creates instances, and it sets recordStore and either loads the metadata or
	 * writes the page 1 header before returning.
	 */
	private FastRecordStore(String name) {

		int size = 64;
		recordData = new byte[size];

		// Output buffers and streams are reused across calls; the page input streams are opened
		// lazily by ensureBufferSize.
		rowBuffer = new ByteArrayOutputStream(512);
		rowOut = new DataOutputStream(rowBuffer);

		tmpBuffer = new ByteArrayOutputStream(512);
		tmpOut = new DataOutputStream(tmpBuffer);

		pageBuffer = new byte[128];

		pageInput = null;
		pageIn = null;

		this.storeName = name;
	}

	boolean hasDirtyRows() {
		if (Log.debug && Log.debugLevel > 2) {
			System.out.println("hasDirtyRows " + dirtyRows);
		}
		return dirtyRows;
	}

	void clearDirtyRows() {
		dirtyRows = false;
	}

	/**
	 * Writes 14 bytes: four shorts, a boolean, an int and a boolean. Field order must match
	 * loadMetaData. setRecord(1, ...) requires record 1 to exist, which openStore ensures by
	 * adding a placeholder to a new store.
	 */
	private void saveMetaData() throws RecordStoreNotOpenException, InvalidRecordIDException, RecordStoreException {
		final String M = Log.debug ? "saveState" : null;

		ByteArrayOutputStream gBout = null;
		DataOutputStream dataOut = null;

		try {
			gBout = new ByteArrayOutputStream(12);
			dataOut = new DataOutputStream(gBout);

			// Record 1 holds the meta data

			dataOut.writeShort(nextPageId);
			dataOut.writeShort(nextRecordId);
			dataOut.writeShort(tupleCount);
			dataOut.writeShort(recordCount);

			dataOut.writeBoolean(newPageNeeded);

			dataOut.writeInt(partialRecordId);

			dataOut.writeBoolean(dirtyRows);

			byte[] metaData = gBout.toByteArray();

			recordStore.setRecord(1, metaData, 0, metaData.length);

			if (Log.debug && Log.debugLevel > 8) {
				log(M, "Meta data written: nextPageID = " + nextPageId + " nextRecordID = " + nextRecordId + " tupleCount = " + tupleCount
						+ " hasDirty " + dirtyRows);
			}
		} catch (IOException e) {
			throw new RecordStoreException("Meta data save failed: " + e.toString());
		} finally {
			try {
				if (dataOut != null) {
					dataOut.close();
				}
			} catch (IOException e) {
			}
		}
	}

	/**
	 * Restores the counters written by saveMetaData. rowBuffer stays empty, so the next addRecord
	 * reloads the partial page from partialRecordId instead of starting a new one.
	 */
	private void loadMetaData() throws RecordStoreException {
		final String M = Log.debug ? "readState" : null;

		try {
			byte[] b = recordStore.getRecord(1);

			ByteArrayInputStream gBin = new ByteArrayInputStream(b);
			DataInputStream dataIn = new DataInputStream(gBin);

			nextPageId = dataIn.readShort();
			nextRecordId = dataIn.readShort();
			tupleCount = dataIn.readShort();
			recordCount = dataIn.readShort();

			newPageNeeded = dataIn.readBoolean();

			partialRecordId = dataIn.readInt();
			dirtyRows = false;
			// If the metadata record ends before this last boolean, the IOException is swallowed
			// and dirtyRows stays false.
			try {
				dirtyRows = dataIn.readBoolean();
			} catch (IOException e) {
			}

			// A page that fills resets tupleCount to 0, so a nonzero count means the last page in
			// RMS is only partly filled.
			if (tupleCount > 0) {
				hasPartialRow = true;
			} else {
				hasPartialRow = false;
			}

			if (Log.debug && Log.debugLevel > 8) {
				log(M, "nextPageID = " + nextPageId + "nextRecordID = " + nextRecordId + " tupleCount = " + tupleCount + ", partialRow = "
						+ hasPartialRow + " hasDirtyRows " + dirtyRows);
			}

		} catch (RecordStoreException e) {
			if (Log.debug) {
				log(M, e.toString());
			}
			throw e;

		} catch (IOException e) {
			throw new RecordStoreException("Meta data read failed: " + e.toString());
		}
	}

	public short getNextRecordId() {
		return nextRecordId;
	}

	/**
	 * Append a record to this RMS.
	 */
	protected int addRecord(byte[] data, int offset, int numBytes) throws RecordStoreNotOpenException, RecordStoreException,
			RecordStoreFullException {

		final String M = Log.debug ? "addRecord" : null;

		if ((data == null) && (numBytes > 0)) {
			throw new NullPointerException();
		}

		// The dirty rule: data of more than one byte whose first byte is nonzero marks the store
		// as having dirty rows.
		if (data != null && data.length > 1 && data[0] != 0) {
			dirtyRows = true;

			System.out.println("addRecord hasDirtyRows " + dirtyRows);
		}

		// The buffer was emptied by an earlier flush, but the last page still has room. That page
		// is loaded back without its 2-byte trailing marker, so the buffer holds its page id and
		// existing entries. For example, a page with 3 entries receives the new one as its 4th.
		if ((rowBuffer.size() == 0) && (tupleCount > 0)) {
			if (Log.debug && Log.debugLevel > 5) {
				log(M, "Read partial row " + partialRecordId + " getNextRecordID = " + recordStore.getNextRecordID());
			}

			int bucketSize = recordStore.getRecordSize(partialRecordId);
			if (Log.debug && Log.debugLevel > 5) {
				log(M, "Partially full bucket = " + bucketSize + " Bytes");
			}
			byte[] partialRow = new byte[bucketSize];

			byte[] b = recordStore.getRecord(partialRecordId);

			try {
				// Copy the partial page without its trailing page marker
				rowOut.write(b, 0, bucketSize - 2);

			} catch (IOException e) {
				throw new RecordStoreException(M + e.toString());
			}
		} else if (rowBuffer.size() == 0 && tupleCount == 0) {
			try {
				rowOut.writeShort(nextPageId);

			} catch (IOException e) {
				throw new RecordStoreException("aR" + e.toString());
			}
		}

		try {
			// Each entry is a short id, a deleted flag, a short length and the bytes; the readers
			// in cacheRecord and updateOrDeleteRecord parse the same layout.
			rowOut.writeShort(nextRecordId);
			rowOut.writeBoolean(false); // not deleted
			rowOut.writeShort(numBytes);
			rowOut.write(data, offset, numBytes);

		} catch (IOException e) {
			throw new RecordStoreException("aR" + e.toString());
		}

		if (Log.debug && Log.debugLevel > 5) {
			log(M, "Added a record, Record ID = " + nextRecordId + " and size = " + numBytes);
		}
		nextRecordId++;
		tupleCount++;

		// For example, adding ids 1 to 10 fills page 1. The 10th add writes it to RMS, and the
		// buffer then starts page 2, so id 11 lands where pageForRecord(11) = 2 expects it.
		if (tupleCount == tuplesPerPage) {

			if (Log.debug && Log.debugLevel > 5) {
				log(M, "Flush complete row " + tupleCount + " >= " + tuplesPerPage);
			}

			startNewPage(rowBuffer);
		}

		recordCount++;

		// nextRecordId has already been incremented, so this returns the id just assigned.
		return nextRecordId - 1;
	}

	/**
	 * Scans every RMS record for the page whose leading short equals targPage. On success,
	 * pageInput is left just after the page id, ready to read the first entry, and currentPage
	 * holds that id.
	 */
	private int findPageRecordId(short targPage) throws RecordStoreException, IOException {

		int recId = 0;
		int numRecs = recordStore.getNumRecords();

		final String M = Log.debug ? "loadPage" : null;

		if (Log.debug && Log.debugLevel > 8) {
			log(M, "#recs " + numRecs);
		}

		RecordEnumeration re = recordStore.enumerateRecords(null, null, false);

		while (re.hasNextElement()) {

			recId = re.nextRecordId();
			// Record 1 is metadata, not a page.
			if (recId == 1) {
				continue;
			}

			int len = 0;

			len = recordStore.getRecordSize(recId);
			if (len == 0) {
				if (Log.debug && Log.debugLevel > 3) {
					log(M, "empty page!!");
				}
				continue;
			}

			this.ensureBufferSize(len);
			try {
				// ensureBufferSize has already rewound pageInput to the start of pageBuffer, so
				// the first short read is this record's page id.
				recordStore.getRecord(recId, pageBuffer, 0);

				currentPage = pageInput.readShort();

				if (Log.debug && Log.debugLevel > 3) {
					log(M, "curPg = " + currentPage + " targPg = " + targPage);
				}

				if (currentPage == targPage) {
					if (Log.debug && Log.debugLevel > 3) {
						log(M, "Found page ");
					}
					re.destroy();
					return recId;
				} else {
					// Rewinds so the next candidate record is read from the start of the buffer.
					pageInput.reset();
				}
			} catch (IOException e) {
				if (Log.debug) {
					log(M, e.toString());
				}
				throw e;
			}
		}

		re.destroy();
		// Reached when no page carries targPage, for example when its id is beyond every page
		// written so far.
		throw new RecordStoreException("Page not in record store!!");
	}

	protected void updateRecord(int recordId, byte[] data, int offset, int numBytes) throws RecordStoreNotOpenException,
			InvalidRecordIDException, RecordStoreException {

		if (Log.debug && Log.debugLevel > 4) {
			this.dumpRecords();
		}
		updateOrDeleteRecord((short) recordId, ACTION_UPDATE, data, offset, numBytes);

		if (Log.debug && Log.debugLevel > 4) {
			this.dumpRecords();
		}
	}

	/**
	 * The count is lowered only when updateOrDeleteRecord returns normally; if it throws, the
	 * count is unchanged.
	 */
	protected void deleteRecord(int recordId) throws RecordStoreNotOpenException, InvalidRecordIDException, RecordStoreException {

		updateOrDeleteRecord((short) recordId, ACTION_HARD_DELETE, null, 0, 0);

		recordCount--;

	}

	/**
	 * Rebuilds the target's page in tmpBuffer, copying its live entries and writing the changed
	 * entry in place. It then writes the rebuilt page back and clears the page and record caches.
	 * Deleting marks the entry deleted but keeps its bytes; updating replaces the length and
	 * bytes.
	 */
	private void updateOrDeleteRecord(short targetRec, short action, byte[] data, int offset, int numBytes) throws RecordStoreNotOpenException,
			InvalidRecordIDException, RecordStoreException {

		final String M = Log.debug ? "deleteSetCommon" : null;

		if (data != null && data.length > 1 && data[0] != 0) {
			dirtyRows = true;
			if (Log.debug && Log.debugLevel > 5) {
				log(M, "DeleteRecordCommon hasDirtyRows " + dirtyRows);
			}
		}

		if (Log.debug && Log.debugLevel > 5) {
			log(M, targetRec + " action[DELETE=2,UPDATE=1] " + action + " data  " + data + " numBytes " + numBytes);
		}

		// Ids outside 1 to nextRecordId - 1 were never assigned.
		if (targetRec >= nextRecordId || targetRec == 0) {
			throw new InvalidRecordIDException("Record not in data store");
		}

		// Scratch buffer for one entry's bytes; it grows when an entry is longer than 128 bytes.
		byte[] tup = new byte[128];

		int found = 0;
		boolean isDeleted = false;
		int tuplen = 0;
		int sameSize = 0;

		// figure out which page targetRec is in
		int targetPage = pageForRecord(targetRec);

		// Pending appends are written to RMS first, so the page about to be rebuilt contains every
		// entry added so far. The flush empties rowBuffer, so the next addRecord reloads the
		// partial page.
		if (rowBuffer.size() > 2) {

			if (Log.debug && Log.debugLevel > 10) {
				log(M, "gBout.size() > 2");
			}
			try {
				rowOut.writeShort(PAGE_MARKER);
			} catch (IOException e) {
				throw new RecordStoreException("Error writing PAGE_MARKER: " + e.toString());
			}
			flushPage(rowBuffer);

		}

		// find targetPage in RMS
		int rmsRecPtr = 0;
		try {
			rmsRecPtr = findPageRecordId((short) targetPage);
		} catch (IOException e) {
			if (Log.debug) {
				log(M, "Problem loading page");
			}
			throw new RecordStoreException("Error accessing FastRecordStore for Update or Delete of recordId " + targetRec);
		}

		// Rebuild the page in tmpBuffer
		tmpBuffer.reset();

		try {
			// The rebuilt page keeps the same page id as its header.
			tmpOut.writeShort(targetPage);

			if (Log.debug && Log.debugLevel > 10) {
				log(M, "tmpBout len " + tmpBuffer.size());
			}
		} catch (IOException e) {
			if (Log.debug) {
				log(M, "Problem writing PageNum: " + e.toString());
			}
			throw new RecordStoreException("FastRecordStore internal error");
		}

		int curTup = 0;
		int iter = 0;
		found = 0;

		if (Log.debug) {
			log(M, "loop tupsPerPage=" + tuplesPerPage);
		}

		try {
			// Reads entries until PAGE_MARKER; findPageRecordId left pageInput just past the page
			// id.
			for (int i = 0;; i++) {
				curTup = pageInput.readShort();

				if (curTup == PAGE_MARKER) {
					break;
				}

				isDeleted = pageInput.readBoolean();
				tuplen = pageInput.readShort();

				if (tuplen > tup.length) {
					tup = new byte[tuplen];
				}
				pageInput.readFully(tup, 0, tuplen);

				// Entries already marked deleted are not copied, so each rebuild drops them. If
				// the target itself is one of them, the loop stops with found still 0, which leads
				// to InvalidRecordIDException.
				if (isDeleted) {
					if (curTup == targetRec) {
						if (Log.debug) {
							System.out.println("Row has been deleted!");
						}
						break;
					}
				} else {
					tmpOut.writeShort(curTup);

					if (Log.debug && Log.traceLevel > 5) {
						log(M, "curTup=" + curTup + " isDel=" + isDeleted + " tupLen=" + tuplen);
					}
					if (curTup == targetRec) {
						// This is the one we want to update or delete
						if (action == ACTION_DELETE) {
							// Mark this record as deleted
							if (Log.debug && Log.debugLevel > 3) {
								System.out.println("Found record to be deleted!");
							}
							// The entry keeps its length and bytes with the flag set; cacheRecord
							// then reports the id as previously deleted.
							tmpOut.writeBoolean(true);
							tmpOut.writeShort(tuplen);
							tmpOut.write(tup, 0, tuplen);
						} else if (action == ACTION_UPDATE) {
							// Write the new data
							if (Log.debug && Log.debugLevel > 3) {
								log(M, "Found record to update numBytes " + numBytes + " data.length " + data.length);
							}

							// not deleted
							tmpOut.writeBoolean(false);
							tmpOut.writeShort(numBytes);
							tmpOut.write(data, offset, numBytes);

							// The in-place setRecord path below is taken only when the new length
							// equals the old one.
							if (numBytes == tuplen) {
								sameSize = 1;
							}
						}
						found = 1;
					} else if (curTup != targetRec) {
						// Copy this record and continue
						if (Log.debug && Log.debugLevel > 3) {
							log(M, "copy recId " + curTup + " to stream");
						}
						tmpOut.writeBoolean(isDeleted);
						tmpOut.writeShort(tuplen);
						tmpOut.write(tup, 0, tuplen);
					}

					if (Log.debug && Log.debugLevel > 3) {

						log(M, "Iter # " + (++iter) + "lBout len " + tmpBuffer.size());
					}
				}
			}

		} catch (IOException e) {
			if (Log.debug) {
				System.out.println("Problem with underlying streams");
			}
			throw new RecordStoreException("Problem in during update or delete of recordID : " + targetRec + " " + e.toString());
		}

		// The id is in range, but its page has no live entry for it.
		if (found == 0) {
			throw new InvalidRecordIDException("Row " + targetRec + " not found");
		}

		// Done updating or deleting the record
		try {
			tmpOut.writeShort(PAGE_MARKER);
		} catch (IOException e) {
			throw new RecordStoreException("Error writing PAGE_MARKER: " + e.toString());
		}

		byte[] ba = tmpBuffer.toByteArray();
		if (Log.debug && Log.debugLevel > 4) {
			log(M, "ba.length = " + ba.length);
		}

		// Check to see if we updated at the same size
		if ((action == ACTION_UPDATE) && (sameSize == 0)) {
			if (Log.debug && Log.debugLevel > 4) {
				log(M, "delete rmsPos " + rmsRecPtr);
			}
			// A different size takes the delete-then-add path, so the rebuilt page gets a new RMS
			// id.
			recordStore.deleteRecord(rmsRecPtr);
			int newRowId = recordStore.addRecord(ba, 0, ba.length);
			if (Log.debug && Log.debugLevel > 4) {
				log(M, "added new row " + newRowId);
			}

			// If the rebuilt page was the partial page, partialRecordId follows it to its new RMS
			// id, so later reloads and replacements still find it.
			if (partialRecordId == rmsRecPtr) {
				partialRecordId = newRowId;
			}

			// This in a sense dirties the meta data
			if (Log.debug && Log.debugLevel > 4) {
				log(M, "newPgReq t");
			}
			// The rebuilt page is now the newest RMS record, so flushPage must not treat
			// getNextRecordID() - 1 as the partial page.
			newPageNeeded = true;

			if (Log.debug && Log.debugLevel > 4) {
				this.dumpRecords();
			}

		} else if ((action == ACTION_UPDATE) && sameSize != 0) {
			if (Log.debug && Log.debugLevel > 4) {
				log(M, "(action == UPDATE) && sameSize, row = " + rmsRecPtr);
			}
			// Same size: the page is overwritten in place and keeps its RMS id, so partialRecordId
			// and newPageNeeded stay valid.
			recordStore.setRecord(rmsRecPtr, ba, 0, ba.length);
			if (Log.debug && Log.debugLevel > 4) {
				this.dumpRecords();
			}
		} else if (action == ACTION_DELETE) {
			if (Log.debug && Log.debugLevel > 4) {
				log(M, "DEBUG: Did a hard delete... at " + rmsRecPtr);
			}
			recordStore.setRecord(rmsRecPtr, ba, 0, ba.length);
			if (Log.debug && Log.debugLevel > 4) {
				this.dumpRecords();
			}
		}

		tmpBuffer.reset();

		// Reset input stream
		try {
			if (Log.debug && Log.debugLevel > 4) {
				log(M, "RESETTING AT THE BOTTOM");
			}
			// The page bytes changed, so the cached record and page are invalidated and the next
			// read reloads them from RMS.
			pageInput.reset();
			currentRecordId = 0;
			currentPage = 0;
		} catch (IOException e) {
			if (Log.debug) {
				log(M, "Exc close lBout " + e);
			}
			pageInput = null;
		}
	}

	/**
	 * Loads the bytes of targetRec into recordData and records its id and length. The page is
	 * reloaded only when it differs from currentPage; otherwise the scan relies on pageInput
	 * having been left just after the page id by the previous call's rewind.
	 */
	private void cacheRecord(short targetRec) throws InvalidRecordIDException, IOException, RecordStoreException {

		if (targetRec >= nextRecordId || targetRec == 0) {
			throw new InvalidRecordIDException("Record not in RMS");
		}
		// figure out which page targetRec is in

		int curPageRec = 0;
		boolean isDeleted = false;

		short curRecId = 0;

		int recLen = 0;

		int numRecs = recordStore.getNumRecords();

		int targetPage = pageForRecord(targetRec);

		final String M = Log.debug ? "cacheRecord" : null;

		if (Log.debug && Log.debugLevel > 8) {
			log(M, "targetPage = " + targetPage);
		}

		// Check if we are already in the page
		if (targetPage != currentPage) {
			// Loads the target page and positions pageInput at its first entry.
			curPageRec = findPageRecordId((short) targetPage);
		}

		if (Log.debug && Log.debugLevel > 15) {
			log(M, "Loaded targetPage");
		}

		int found = 0;
		int len = 0;
		try {
			while (found == 0) {
				curRecId = pageInput.readShort();

				if (curRecId == PAGE_MARKER) {
					break;
				}

				isDeleted = pageInput.readBoolean();

				len = pageInput.readShort();
				if (Log.debug && Log.debugLevel > 5) {
					log(M, "isDel = " + isDeleted + " tuplen = " + len + " target record = " + targetRec);
				}

				if (curRecId != targetRec) {
					// Skips the bytes of entries that are not the target.
					pageInput.skip(len);
					continue;
				}

				if (Log.debug && Log.debugLevel > 5) {
					System.out.println("Found row: " + curRecId);
				}

				if (isDeleted) {
					if (Log.debug && Log.debugLevel > 5) {
						log(M, "deleted from RMS!");
					}
					found = 1;
					break;
				} else {
					// The cache grows to the entry length plus 40 bytes of slack, so slightly
					// longer records later reuse the array.
					if (len > recordData.length) {
						// Grow with some slack
						recordData = new byte[len + 40];
					}
					currentRecordId = curRecId;
					recordLength = (short) len;
					pageInput.readFully(recordData, 0, len);
					found = 1;
				}
				break;
			}// end while found == 0
		} catch (IOException e) {
			if (Log.debug) {
				log(M, "Prob reading stream" + e.toString());
			}
			throw e;
		}

		// Rewind to just past the page number
		int j = 0;
		try {
			// Rewinds to the start of pageBuffer and reads past the page id, so a later call on
			// the same page starts at its first entry.
			pageInput.reset();

			j = pageInput.readShort();
		} catch (IOException e) {
			if (Log.debug) {
				log(M, "gDin failed...");
			}
			pageInput = null;
		}

		// Deleted and missing ids both raise InvalidRecordIDException, which getRecordIds uses to
		// skip them.
		if ((found != 0) && isDeleted) {
			throw new InvalidRecordIDException("Record has previously been deleted");
		}

		if (found == 0) {
			throw new InvalidRecordIDException("Record not in RMS");
		}

	}

	/**
	 * Flushes pending appends so newly added ids are readable, then answers from the cache when
	 * targetRec is the record already held.
	 */
	public int getRecordSize(int recordId) throws RecordStoreNotOpenException, InvalidRecordIDException, RecordStoreException, IOException {

		short targetRec = (short) recordId;

		// Flush any partial page first
		if (rowBuffer.size() > 2) {
			try {
				rowOut.writeShort(PAGE_MARKER);
			} catch (IOException e) {
				throw new RecordStoreException("Error writing PAGE_MARKER: " + e.toString());
			}
			flushPage(rowBuffer);
		}

		if (targetRec != currentRecordId) {
			cacheRecord(targetRec);
		}

		return recordLength;
	}

	/**
	 * getRecordSize caches the record, so readRecord then finds currentRecordId equal to the id
	 * and copies without scanning again.
	 */
	public byte[] getRecord(int recordId) throws RecordStoreNotOpenException, InvalidRecordIDException, RecordStoreException, IOException {
		byte[] b = new byte[getRecordSize(recordId)];
		readRecord(recordId, b, 0);

		return b;
	}

	/**
	 * The caller's buffer must have room for recordLength bytes from offset. The result is copied
	 * from the cache filled by cacheRecord.
	 */
	public int readRecord(int recordId, byte[] buffer, int offset) throws RecordStoreNotOpenException, InvalidRecordIDException,
			RecordStoreException {
		short targetRec = (short) recordId;

		final String M = Log.debug ? "getRecord" : null;

		// Flush any partial page first
		if (rowBuffer.size() > 2) {
			try {
				rowOut.writeShort(PAGE_MARKER);
			} catch (IOException e) {
				throw new RecordStoreException("Error writing PAGE_MARKER: " + e.toString());
			}

			flushPage(rowBuffer);
		}

		if (targetRec != currentRecordId) {
			if (Log.debug && Log.debugLevel > 8) {
				log(M, "targetRec != currentRecID");
			}

			try {
				cacheRecord(targetRec);
			} catch (IOException e) {
				throw new RecordStoreException("Error writing PAGE_MARKER: " + e.toString());
			}
		}

		if (Log.debug && Log.debugLevel > 8) {
			log(M, "curRecData.len = " + recordData.length + " buffer.len " + buffer.length);
		}

		System.arraycopy(recordData, 0, buffer, offset, recordLength);
		return recordLength;
	}

	/**
	 * Opens or creates the RMS store. For an existing store it loads the metadata; for a new one
	 * it reserves record 1 and starts page 1 in rowBuffer.
	 */
	public static FastRecordStore openStore(String recordStoreName, boolean createIfNecessary) throws RecordStoreException,
			RecordStoreFullException, RecordStoreNotFoundException, Exception {

		final String M = Log.debug ? "openRecordStore" : null;

		if (Log.debug && Log.debugLevel > 2) {
			log(M, "open " + recordStoreName);
		}

		FastRecordStore frs = new FastRecordStore(recordStoreName);

		frs.recordStore = RecordStore.openRecordStore(frs.storeName, createIfNecessary);

		// RMS ids start at 1, so a next id above 1 means records were added before and the
		// metadata record exists.
		if (frs.recordStore.getNextRecordID() > 1) {

			if (Log.debug && Log.debugLevel > 2) {
				log(M, "Open existing " + recordStoreName + " getNextRecordID = " + frs.recordStore.getNextRecordID());
			}

			// Db already exists
			int numRows = frs.recordStore.getNumRecords();

			if (Log.debug && Log.debugLevel > 8) {
				log(M, "have #rows " + numRows);
			}

			frs.loadMetaData();
		} else {
			if (Log.debug && Log.debugLevel > 8) {
				log(M, "new store");
			}

			// Init stuff
			frs.nextRecordId = 1;
			frs.tupleCount = 0;

			try {
				byte[] b = new byte[4];
				// In a new store this is the first record, so it receives RMS id 1; saveMetaData
				// overwrites it on close.
				frs.recordStore.addRecord(b, 0, b.length);

				if (Log.debug && Log.debugLevel == 10) {
					log(M, "Wrote dummy meta (4 Bytes)");
				}

				// These go on every page
				frs.rowOut.writeShort(1);

				// Matches the page id just written as the header of page 1.
				frs.nextPageId = 1;

			} catch (RecordStoreException e) {
				if (Log.debug) {
					log(M, e.toString());
				}
				throw e;
			} catch (IOException e) {
				if (Log.debug) {
					log(M, e.toString());
				}
				throw e;
			}

		}

		return frs;
	}

	/**
	 * With debug enabled, the store name is added to the exception messages; otherwise RMS
	 * exceptions pass through unchanged.
	 */
	public static void deleteStore(String recordStoreName) throws RecordStoreException, RecordStoreNotFoundException {
		if (Log.debug) {
			try {
				RecordStore.deleteRecordStore(recordStoreName);
			} catch (RecordStoreNotFoundException e) {
				throw new RecordStoreNotFoundException(recordStoreName + ": " + e.getMessage());
			} catch (RecordStoreException e) {
				throw new RecordStoreException(recordStoreName + ": " + e.getMessage());
			}
		} else {
			RecordStore.deleteRecordStore(recordStoreName);
		}
	}

	public long getLastModified() throws RecordStoreNotOpenException {
		return recordStore.getLastModified();
	}

	/**
	 * Writes any pending page and the metadata, then closes RMS and the streams. On a failed write
	 * it still closes everything before rethrowing.
	 */
	public void close() throws RecordStoreException, RecordStoreNotOpenException {
		final String M = Log.debug || Log.timing ? "closeRecordStore" : null;

		if (recordStore == null) {
			return;
		}

		if (Log.debug && Log.debugLevel > 3) {
			log(M, "Close " + storeName);
		}

		if (Log.timing) {
			log(M, "Total flush time " + storeName + "=" + totalFlushTime);
		}
		try {
			// add Partial Page Marker
			if (rowBuffer.size() > 2) {
				// The marker is appended only when the buffer holds at least one entry beyond its
				// 2-byte header.
				try {
					rowOut.writeShort(PAGE_MARKER);
				} catch (IOException e) {
					throw new RecordStoreException("Error writing PAGE_MARKER: " + e.toString());
				}

				flushPage(rowBuffer);
			}
			// Without this call, counters and the partial page id would not persist to the next
			// openStore.
			saveMetaData();
		} catch (RecordStoreException e) {
			// a full store must not leave the store open
			recordStore.closeRecordStore();
			closeStreams();
			recordStore = null;
			throw e;
		}

		if (Log.debug && Log.debugLevel > 4) {
			RecordEnumeration re = recordStore.enumerateRecords(null, null, false);

			while (re.hasNextElement()) {
				int recId = re.nextRecordId();
				int len = recordStore.getRecordSize(recId);
				log(M, "rec len " + recId + " = " + len);
			}
		}

		recordStore.closeRecordStore();

		closeStreams();

		recordStore = null;
	}

	/**
	 * Ends a full page: adds the marker, writes the page to RMS, then puts the next page id into
	 * the emptied buffer and resets the entry count.
	 */
	private void startNewPage(ByteArrayOutputStream gBout) throws RecordStoreException {

		try {
			rowOut.writeShort(PAGE_MARKER);
		} catch (IOException e) {
			throw new RecordStoreException("Error writing PAGE_MARKER: " + e.toString());
		}

		flushPage(gBout);

		// Write new nextPageID to stream
		try {
			++nextPageId;
			rowOut.writeShort(nextPageId);

			if (Log.debug && Log.debugLevel > 8) {
				log("rowFull", "Wrote nextPageID " + nextPageId);
			}

		} catch (IOException e) {
			log("rowFull", "Exc writing gDout " + e.toString());
			throw new RecordStoreException("Error writing to stream: " + e.toString());
		}
		// The page just written is full, so no partial page remains until the next flush of a
		// short page.
		tupleCount = 0;
		hasPartialRow = false;
	}

	/**
	 * Save the current row buffer to successive page of RMS
	 * 
	 * @param gBout
	 *            ByteStream to be written
	 * @throws RecordStoreException
	 */
	private void flushPage(ByteArrayOutputStream gBout) throws RecordStoreException {

		long startTime = 0;
		final String M = Log.debug || Log.timing ? "flush" : null;

		try {
			if (Log.timing && Log.timingLevel > 5) {
				startTime = System.currentTimeMillis();
			}

			// An empty buffer, or one holding only the page id, has no entries to write.
			if (rowBuffer.size() == 0) {
				return;
			} else if (rowBuffer.size() == 2) {
				return;
			}

			// Update the partial page in place rather than allocating a new page
			if (!newPageNeeded && hasPartialRow) {

				if (Log.debug && Log.debugLevel > 8) {
					log(M, "Overwrite partial bucket");
				}
				// This branch relies on the partial page being the newest RMS record, which holds
				// while newPageNeeded is false.
				byte[] ba = gBout.toByteArray();

				if (Log.debug && Log.debugLevel > 8) {
					int numSlots = recordStore.getNumRecords();
					log(M, "Before setRecord #recs " + numSlots);

					int rli = 1;
					for (rli = 1; rli <= numSlots; rli++) {

						try {
							int len = recordStore.getRecordSize(rli);
							log(M, "rec len " + rli + " is " + len);
						} catch (InvalidRecordIDException e) {
							log(M, "\t\tskipping invalid rec " + rli);
						}
					}

				}

				int lastPage = recordStore.getNextRecordID() - 1;
				recordStore.setRecord(lastPage, ba, 0, ba.length);

				if (Log.debug && Log.debugLevel > 8) {
					int numSlots = recordStore.getNumRecords();
					log(M, "After setRecord #recs " + numSlots);

					int rli = 1;
					for (rli = 1; rli <= numSlots; rli++) {

						try {
							int len = recordStore.getRecordSize(rli);
							log(M, "rec len " + rli + " is " + len);
						} catch (InvalidRecordIDException e) {
							log(M, "\t\tskipping invalid rec " + rli);
						}
					}

				}
			} else if (newPageNeeded && hasPartialRow) {

				// Replace the partial page with a new one
				if (Log.debug && Log.debugLevel > 4) {
					System.out.println("Adding a new page to the RMS, and deleting and old one");
				}
				// The partial page's RMS id is no longer the newest, so it is replaced explicitly
				// by its stored id.
				byte[] ba = gBout.toByteArray();

				int newPageId = recordStore.addRecord(ba, 0, ba.length);
				// The new page is added before the old one is deleted, so a failing add leaves the
				// old partial page in place.
				recordStore.deleteRecord(partialRecordId);

				partialRecordId = newPageId;

				if (Log.debug && Log.debugLevel > 4) {
					this.dumpRecords();
					log(M, "Set newPage f");
				}
				newPageNeeded = false;

			} else {
				if (Log.debug && Log.debugLevel > 5) {
					log(M, "Adding new page");
				}

				// No partial page exists, so the buffer becomes a new RMS record.
				byte[] ba = gBout.toByteArray();

				int newPageId = recordStore.addRecord(ba, 0, ba.length);

				if (Log.debug && Log.debugLevel > 4) {
					this.dumpRecords();
				}

				if (Log.debug && Log.debugLevel > 5) {
					log(M, "Set newPage f");
				}
				newPageNeeded = false;

				// A page that is not full becomes the partial page
				if (tupleCount < tuplesPerPage) {
					// A page with fewer than tuplesPerPage entries becomes the partial page; from
					// startNewPage the count equals tuplesPerPage, so a full page is never marked
					// partial.
					partialRecordId = newPageId;
					hasPartialRow = true;
				}
			}

			// Page contents in RMS changed, so currentPage is cleared to force cacheRecord to
			// reload its page.
			gBout.reset();
			currentPage = 0;
		} catch (RecordStoreException e) {
			if (Log.debug && Log.debugLevel > 5) {
				log(M, e.toString());
			}

			throw e;
		}

		if (Log.timing && Log.timingLevel > 5) {
			long endTime = System.currentTimeMillis();
			log(M, "Time flush one page: " + (endTime - startTime));
			totalFlushTime = totalFlushTime + (endTime - startTime);
		}

	}

	/**
	 * Makes pageBuffer at least len bytes and rewinds pageInput to its start. A larger array gets
	 * 40 bytes of slack, and the streams are reopened on it because they wrap the old array.
	 */
	private void ensureBufferSize(int len) throws IOException {
		try {
			if (len <= pageBuffer.length) {
				if (pageIn == null) {
					openStreams(pageBuffer);
				}
				pageInput.reset();
			} else {
				pageBuffer = new byte[len + 40];

				if (pageInput != null) {
					pageInput.close();
				}
				openStreams(pageBuffer);
			}
		} catch (IOException e) {
			if (Log.debug && Log.debugLevel > 1) {
				log("checkDataSizeOpen", "IOException " + e.toString());
			}
			throw e;
		}
	}

	private void openStreams(byte[] data) {
		if (Log.debug && Log.debugLevel > 20) {
			log("openStreams", "");
		}
		pageIn = new ByteArrayInputStream(data);
		pageInput = new DataInputStream(pageIn);
	}

	/**
	 * Same as rounding targetRec / tuplesPerPage up. With 10 per page, 10 gives 1, 20 gives 20 /
	 * 10 = 2, and 21 gives 21 / 10 + 1 = 3.
	 */
	private int pageForRecord(int targetRec) {
		if (targetRec <= tuplesPerPage) {
			return 1;
		} else {
			if ((targetRec % tuplesPerPage) == 0) {
				return targetRec / tuplesPerPage;
			} else {
				return (targetRec / tuplesPerPage) + 1;
			}
		}
	}

	/**
	 * The filter, comparator and keepUpdated arguments are ignored.
	 */
	public RecordIdEnumerator enumerateRecords(RecordFilter filter, RecordComparator comparator, boolean keepUpdated) {
		return new RecordIdEnumerator(this);
	}

	/**
	 * Probes every assigned id with getRecordSize, and ids that raise InvalidRecordIDException are
	 * left out. Each probe also flushes and caches, and unused trailing slots of the array stay 0.
	 */
	protected int[] getRecordIds() throws Exception {

		int[] ids = new int[getRecordCount()];

		int numIds = getNextRecordId();

		int retIndex = 0;

		final String M = Log.debug ? "getRecordIDs" : null;

		for (int i = 1; i < numIds; i++) {
			try {

				if (Log.debug && Log.debugLevel > 8) {
					log(M, "call getRecSize " + i);
				}
				getRecordSize(i);
			} catch (InvalidRecordIDException e) {
				// Don't add it
				continue;
			} catch (Exception e) {
				if (Log.debug && Log.debugLevel > 1) {
					log(M, e.toString());
				}
				throw e;
			}

			ids[retIndex] = i;
			retIndex++;
		}

		return ids;
	}

	public int getAvailableSize() throws RecordStoreException {
		int ret = 0;
		try {
			ret = recordStore.getSizeAvailable();
		} catch (RecordStoreException e) {
			if (Log.debug && Log.debugLevel > 1) {
				log("getSizeAvailable", e.toString());
			}
			throw e;
		}

		return ret;
	}

	public int getRecordCount() {
		return recordCount;
	}

	public String getName() {
		return storeName;
	}

	/**
	 * Closes the page input and the row output; close calls this once RMS is closed.
	 */
	private void closeStreams() {
		pageInput = StreamUtils.closeInput(pageInput);
		rowOut = StreamUtils.closeOutput(rowOut);
	}

	/**
	 * Logs each RMS record's size; does nothing unless debug is enabled.
	 */
	protected void dumpRecords() {
		if (Log.debug) {
			try {
				RecordEnumeration re = recordStore.enumerateRecords(null, null, false);

				while (re.hasNextElement()) {
					int recId = re.nextRecordId();
					int len = recordStore.getRecordSize(recId);
					log("dumpDB", "rec len " + recId + " = " + len);
				}

			} catch (RecordStoreException e) {
				log("dumpDB", e.toString());
			}
		}
	}

	/**
	 * Sends messages to Log.write when a logger is configured; otherwise prints them only when
	 * debug or timing is on.
	 */
	private static final void log(String M, String msg) {
		if (Log.useLogger) {
			Log.write("FastRecordStore", M, msg);
		} else if (Log.debug || Log.timing) {
			String str = "FastRecordStore." + M + ": " + msg;
			System.out.println(str);
		}
	}

}
