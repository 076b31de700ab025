package com.ibm.mobileservices.isync;

/**
 * Interface for a Connection to the target endpoint.
 * Must have a driver type such as SAP or rowset db.
 */

public interface Connection {    	
	
	/**
	 * Gets the current status code.  This value is reset when a new function is called.
	 * @return status string
	 */	

	public String getStatus() throws DatabaseException;
	
	/**
	 * Gets the message that corresponds to the status code.  This value is reset when a new function is
	 * called.
	 * @return status message
	 */	
	
	public String getMessage() throws DatabaseException;
    
 	/**
	 * Opens a table on the target endpoint.  Use this Table to gain access to the content of the table.
	 */

	public Table openTable(String name) throws DatabaseException;
	
    /**
     * Returns the schema name prefix.  If a schema name exists, it must be used when creating
     * a Table with createTable().  If schema does not exist then null will be returned.
     * @return schema name
     */	

    public String getSchema() throws DatabaseException;
 	
	/**
	 * Closes down the connection.  Must be called when finished with the Connection.
	 */	
	
	public void close() throws DatabaseException;
 
}
