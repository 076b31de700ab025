/*
 * Walks a snapshot of a PagedRecordStore's row ids in either direction, taken once from getRowIds
 * at construction, so rows added or deleted later are not seen. A cursor starts at -1, before any
 * row; nextRecord and previousRecord move it and read that row's bytes from the store.
 */
package com.ibm.mobileservices.isync.recordstore;

import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotOpenException;

public class IndexEnumerator{
    
    private int position;
    private PagedRecordStore table;
    int[] ids;
    private final static int NO_INDEX=-1;
    
    protected IndexEnumerator(PagedRecordStore t){
        table=t;
        try{
            // If this throws, the error is printed and ids is left empty.
            ids=t.getRowIds();
        }catch(Exception e){System.out.println(e.toString());ids=new int[0];}
        position=NO_INDEX;
    }
    
    /**
     * After this, calls that touch ids or table throw NullPointerException.
     */
    public void release(){
        table=null;
        ids=null;
    }
    
    public boolean hasNext(){
        // With no ids, ids.length-1 is -1, equal to NO_INDEX, so an empty enumerator reports no
        // next row.
        return (position!=ids.length-1)?true:false;
    }
    
    public boolean hasPrevious(){
        if (ids.length==0) return false;
        // At the unstarted position this is true, since previousId then jumps to the last id.
        return (position==0)?false:true;
    }
    
    public boolean remove() throws Exception{
        throw new Exception("Method not supported");
    }
    
    public byte[] nextRecord() throws InvalidRecordIDException, RecordStoreNotOpenException,
            RecordStoreException,Exception{
        return table.readRow(nextId());
    }
    
     public int nextId() throws InvalidRecordIDException{
        if (position == ids.length-1)
            throw new InvalidRecordIDException("No more in Enum array");

        //position will equal -1 if enumeration was previously reset
        if (position == NO_INDEX)
          position = 0;
        else
          position++;
        
       return ids[position];
    }
    
    public int size() throws Exception{
        return ids.length;
    }
    
    public synchronized byte[] previousRecord() throws InvalidRecordIDException,
            RecordStoreNotOpenException, RecordStoreException,Exception{
        return table.readRow(previousId());
    }
    
    public int previousId() throws InvalidRecordIDException{
        if((position==0)||(ids.length==0)) throw new InvalidRecordIDException();
        
        // Stepping back from the unstarted position begins at the last id, so {7, 9, 12} yields
        // 12, 9, 7.
        if (position==NO_INDEX)
            position=ids.length-1;
        else
            position--;
        
        return ids[position];
    }
    
    void reset(){
        position=NO_INDEX;
    }
    
}
