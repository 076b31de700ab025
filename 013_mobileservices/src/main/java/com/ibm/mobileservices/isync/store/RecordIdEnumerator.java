/*
 * Walks the record ids of a FastRecordStore, fetched once at construction, forwards or backwards
 * with a cursor that starts before any element. nextRecordId and previousRecordId move the cursor
 * and return the id there, and nextRecord and previousRecord fetch that id's bytes from the store.
 * reset puts the cursor back to its starting state.
 */
package com.ibm.mobileservices.isync.store;

import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotOpenException;

import com.ibm.mobileservices.isync.logging.Log;

public class RecordIdEnumerator {

    private FastRecordStore store;
    int[] recordIds;
    private int position;
    /**
     * Marks a cursor that has not moved yet: nextRecordId then goes to index 0 and
     * previousRecordId to the last index.
     */
    private static final int NO_POSITION = -1;

    protected RecordIdEnumerator(FastRecordStore s) {
        this.store = s;
        try {
            // A failure here is only printed, and recordIds is then empty.
            recordIds = s.getRecordIds();
        } catch (Exception e) {
            System.out.println(e.toString());
            recordIds = new int[0];
        }

        if (Log.traceEnabled) {
            if (Log.traceLevel > 5) {
                for (int i = 0; i < recordIds.length; i++) {
                    System.out.println("records[n] = " + recordIds[i]);
                }
            }
        }        
        position = NO_POSITION;
    }


    public void release() {
         store = null;
         recordIds = null;
     }


    public boolean hasNextRecord() {
        // With no ids and position -1, length-1 is also -1, so this is false; with 3 ids it turns
        // false once position reaches 2.
        if(position == recordIds.length-1){
            return false;
        } else {
            return true;
        }
    }

     public boolean hasPreviousRecord() {
         if(recordIds.length == 0){
             return false;
         } else if(position==0){
             return false;
         } else {
            return true;
         }
    }


     public boolean checkSupported() throws Exception {
        throw new Exception("Method not supported");
    }


    public byte[] nextRecord()
             throws InvalidRecordIDException, RecordStoreNotOpenException,
                    RecordStoreException, Exception {

        return store.getRecord(nextRecordId());

    }

    public int nextRecordId() throws InvalidRecordIDException {

        // Uses the same end test as hasNextRecord, so an empty array throws here instead of
        // reading index 0.
        if(position == (recordIds.length-1)){
            throw new InvalidRecordIDException("No more in Enum array");
        } else if(position==NO_POSITION){
            position = 0;
        } else {
            position++;
        }
        
        return recordIds[position];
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

        if(position==0||recordIds.length==0){
            throw new InvalidRecordIDException();
        }
        // From the unmoved cursor a backward walk starts at the end, so 3 ids give index 2, then
        // 1, then 0.
        if(position==(NO_POSITION)){
            position = recordIds.length-1;
        } else{
            position--;
        }

        return recordIds[position];

    }

    void reset(){
        position = NO_POSITION;
    }


}
