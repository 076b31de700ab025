package com.ibm.mobileservices.isync;

/** 
 * Interface object with a Row in a Table.
 */

public interface Row {

	/**
	 * Gets the Row's Key in a Key=Value pair.  This is the unique value which represents this row.  The calling function
	 * has no knowledge of the underlying columns that are part of this Key, only that they represent the value which is returned.
	 * @return key
	 */

	public String getKey() throws DatabaseException;
	
	/**
	 * Gets the Row's Value in a Key=Value pair.  This is the non-unique value which represents this row.  The calling function
	 * has no knowledge of the underlying columns that are part of this Value, only that they represent the value which is returned.
	 * @return value
	 */

	public String getValue() throws DatabaseException;

	/**
	 * Returns true if this row is null.  If the row is null, then it has no accessible columns.
	 * @return true if row is null
	 */

	public boolean isNull() throws DatabaseException;

    /**
     * Returns true if this Row has been modified.
     * @return true if Row has been modified
     */

    public boolean isModified() throws DatabaseException;
    
	/**
	 * Deletes a Row from a Table.  An exception will be thrown if the Row cannot be deleted.
	 * Once this Row object is closed, it can no longer be used.
	 */

	public void delete() throws DatabaseException;

  	/**
     * Saves a Row to a Table.  This function is a commit function
     * the Row (once modified) will not be updated within the remote
     * delegate until it is saved.
     */

   public void save() throws DatabaseException;

   /**
    * Reverts this Row back to the saved values, prior to modifications.
    */

   public void revert() throws DatabaseException;
	
   /**
    * Returns the index of this Row within the parent Table.
    * @return index of row in table
    */

   public int getColumnIndex() throws DatabaseException;

	
}
