package com.ibm.mobileservices.isync.midp;

import com.ibm.mobileservices.isync.ISyncDriver;
import com.ibm.mobileservices.isync.ISyncException;
import com.ibm.mobileservices.isync.ISyncService;

/**
 * This class allows reading information about rejected OK.
 */
public final class ConflictReader {
    private ISyncDriver driver; 
	private String tableName;
	private int operation;
	private int spare;
    private String charEncoding;
    private byte[] rejectedRow;

    /**
     * Constructor for ConflictReader class.
     * 
     * @param	driver         The driver allowing access to resources
     * @param	tableName	   Name of the table OK was rejected in
     * @param	rejectedRow    Row that was rejected
     * @param	operation      The operation that was rejected
     */
    ConflictReader(ISyncDriver driver, 
    			   String tableName,
    			   byte[] rejectedRow, 
    			   int operation) {
        // Setup lives in init, which is package-visible, so package code can reinitialize an
        // existing reader.
        init(driver, tableName, rejectedRow, operation);
    }

    /** 
     * Performs initialization for a ConflictReader object
     * 
     * @param	driver       The driver allowing access to resources
     * @param	tableName    Name of the table OK was rejected in
     * @param	rejectedRow  Row that was rejected
     * @param	operation    The operation that was rejected
     */
    void init(ISyncDriver driver, 
			   String tableName,
			   byte[] rejectedRow,
			   int operation) {
    	
        this.driver = driver;
        this.tableName = tableName;
        this.rejectedRow = rejectedRow;
        this.operation = operation;
        
        // With a null driver charEncoding is left alone, so a reused reader keeps the previous
        // driver's value.
        if (this.driver != null) {
            // get the charEncoding
            try {
                // The driver must also be an ISyncService, or the cast throws an uncaught
                // ClassCastException. An ISyncException leaves charEncoding unchanged, which is
                // null on first use.
                charEncoding = ((ISyncService)driver).getCharEncoding();
            } catch (ISyncException e) {}
        }
    }

    /** 
     * Returns the name of the table OK was rejected for.
     * 
     * @return   Table name
     */
    public final String getTableName() {
        return tableName;
    }
    
    /**
     * Returns the rejected row.
     * 
     * @return Rejected row
     */
    public final synchronized byte[] getRejectedRow() {
    	// Returns the same array given to init, so changes made by the caller show in this reader.
    	return rejectedRow;
    }

    /**
     * Returns the rejected operation.
     * 
     * @return Rejected operation
     */
    public final int getOperation() {
        return operation;
    }
}
