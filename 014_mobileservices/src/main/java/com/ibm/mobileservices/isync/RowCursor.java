package com.ibm.mobileservices.isync;

import com.ibm.mobileservices.isync.column.Column;

/** 
 * RowCursor is the main interface for interacting with a Table.
 */

public interface RowCursor {
    
    /**
     * Returns the number of rows in this cursor.  This value may be slow to calculate.
     * @return number of rows
     */

    public int getRowCount() throws DatabaseException;
    
    /**
     * Gets the Cursor's current position within the list of rows.
     * @return position
     */

    public int getPosition() throws DatabaseException;
    
    /**
     * Resets the cursor to the initial position.
     */

    public void reset() throws DatabaseException;
    
    /**
     * Binds this Column to the current row within the table.  This will allow the Column to update
     * data for the current row.  This is useful when modifying each row in the table.
     */    
    
    public void bind(Column col) throws DatabaseException;
    
    /**
     * Gets a value from the row's columns.
     * @param col column position
     */

    public String getValue(int col) throws DatabaseException;
    
    /**
     * Sets a value within the row's columns.
     * @param col column position
     * @param value new value
     */

    public void setValue(int col, String value) throws DatabaseException;
    
    /**
     * Closes the cursor and indicates that the Cursor is no longer in active use.
     */

    public void close() throws DatabaseException;
    
}
