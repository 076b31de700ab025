/*
 * Walks a snapshot of a FastRecordStore's record IDs, taken once at construction, with a cursor
 * that moves forward or backward and fetches record bytes from the store by ID. The cursor starts
 * before any element, so either direction can be walked first.
 */
package com.ibm.mobileservices.isync.midp;

import com.ibm.mobileservices.isync.debug.Debug;

import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotOpenException;

public class FastRecordEnumeration {
  private static final int NO_RECORD = -1;
  int[] recordIds;
  private FastRecordStore store;
  private int currentPos;

  protected FastRecordEnumeration(FastRecordStore store) {
    this.store = store;
    try {
      recordIds = store.getRecordIDs();
    } catch (Exception e) {
      System.out.println(e.toString());
      recordIds = new int[0];
    }
    if (Debug.RMS_DEBUG && Debug.RMS_LEVEL > 5)
      for (int i = 0; i < recordIds.length; i++)
        System.out.println("records[n] = " + recordIds[i]);
    currentPos = NO_RECORD;
  }

  public void destroy() {
    store = null;
    recordIds = null;
  }

  public boolean hasNextElement() {
    // With an empty snapshot, length - 1 is -1, which equals NO_RECORD, so this is false.
    return (currentPos != recordIds.length - 1);
  }

  public boolean hasPreviousElement() {
    if (recordIds.length == 0)
      return false;
    return currentPos != 0;
  }

  public boolean isKeptUpdated() throws Exception {
    throw new Exception("Method not supported");
  }

  public byte[] nextRecord()
  		throws InvalidRecordIDException, RecordStoreNotOpenException,
  		RecordStoreException, Exception  {
    return store.getRecord(nextRecordId());
  }

  public int nextRecordId() throws InvalidRecordIDException {
    // With three IDs, the cursor at 2 is the last one, so this throws.
    if (currentPos == recordIds.length - 1)
      throw new InvalidRecordIDException("No more in Enum array");
    if (currentPos == NO_RECORD)
      currentPos = 0;
    else
      currentPos++;
    return recordIds[currentPos];
  }

  public int numRecords() throws Exception {
    return recordIds.length;
  }

  public synchronized byte[] previousRecord()
  		throws InvalidRecordIDException, RecordStoreNotOpenException,
  		RecordStoreException, Exception {
    return store.getRecord(previousRecordId());
  }

  public int previousRecordId() throws InvalidRecordIDException {
    if (currentPos == 0 || recordIds.length == 0)
      throw new InvalidRecordIDException();
    // From the start state, backward walking jumps to the last ID, which is position 2 of 3.
    if (currentPos == NO_RECORD)
      currentPos = recordIds.length - 1;
    else
      currentPos--;
    return recordIds[currentPos];
  }

  /**
   * Rewinds the cursor without re-reading the store's IDs.
   */
  void reset() {
    currentPos = NO_RECORD;
  }
}
