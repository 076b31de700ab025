package com.ibm.mobileservices.isync;

/** 
 * Interface for a Table which is used to access data from a table.
 * @see com.ibm.mobileservices.isync.RowCursor
 */

public interface Table {    
    
    /**
     * Returns all of the Row objects in a table.
     * @return array of rows
     */
	
	public Row[] getRows() throws DatabaseException;
	
	 /**
     * Flushes changes within the local cache to the remote endpoint.
     */
	
    public void flush() throws DatabaseException;
    
    /**
     * Closes the Table and indicates that the Table is no longer in active use.
     */
    
    public void close() throws DatabaseException;
    
   /**
    * Opens a RowCursor into the Row values of this Table.
    * @return new Cursor
    */

   public RowCursor openCursor() throws DatabaseException;
   
}
