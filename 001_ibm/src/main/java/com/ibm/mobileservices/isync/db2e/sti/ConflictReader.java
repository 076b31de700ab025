package com.ibm.mobileservices.isync.db2e.sti;

import com.ibm.mobileservices.isync.ISyncException;

import java.sql.ResultSet;

/**
 * <p>
 * A ConflictReader contains information from a single table conflict that occurred
 * during a sync operation.  When supplied with the result of the
 * ISyncSession.getConflicts() method call, the ResultSet contains one row for each
 * conflict pertaining to the table, although the order of the columns may not exist
 * in the original table. </p>
 * 
 */

public final class ConflictReader extends SyncBase implements
    com.ibm.mobileservices.isync.ConflictReader
{
    // driver - that created this conflict reader 
    private SyncDriver driver;
    // The table name for this conflict
    private String tableName;
    // The operation that caused this conflict
    private int operation;
    // the # columns in the given table for this conflict
    private int numCols;
    // The characteristics for each column
    private ColumnInfo[] cols;
    // The encoding value from the driver
    private String encoding;
    // The single row rejected resultSet
    private CRResultSet crrs;
    // The single row primary key resultSet
    private CRResultSet pkrs;

    // constants 
    final static int RSTYPE_DEFAULT = 0;

    // constants  
    final static int RSTYPE_PK = 1;
    
    // Copyright
    private static final String COPYRIGHT_NOTICE = 
          "Licensed Materials - Property of Example Corp " 
        + "(c) Copyright Example Corp. 2000, 2002 All Rights Reserved. " 
        + "US Government Users Restricted Rights - Use, duplication or disclosure "
        + "restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final boolean DEBUG = false;

    /**
     * Constructor that creates the conflictReader from the information passed in
     *
     * @param driver - the syncDriver that created this conflictReader
     * @param tableName - the name of this table that had the conflict
     * @param operation - the operation that caused this object so create
     * @param numCols -  number of columns in this table
     * @param cols -  column information for this table
     */
    ConflictReader(final SyncDriver driver, final String tableName,
        final int operation, final int numCols, final ColumnInfo[] cols)
    {
        // cols is shared by reference with both result sets built from this reader.
        this.driver = driver;
        this.tableName = tableName;
        this.operation = operation;
        this.numCols = numCols;
        this.cols = cols;
        // With a null driver, encoding stays null and is passed on as null.
        if(null != driver)
        {
            this.encoding = driver.getCharEncoding();
        }
        // Create the row that represents the row that was rejected
        this.crrs = new CRResultSet( driver,
                                     tableName, 
                                     numCols,
                                     cols,
                                     encoding,
                                     RSTYPE_DEFAULT);
    }

    /**
     * Returns the table name for this conflict
     *
     * @return - the name of the table as a string
     *
     */
    public final String getTableName() throws ISyncException
    {
        return tableName;
    }

    /**
     * Returns the operation that caused this conflict
     * @return - the operation as an int
     *
     */
    public final int getOperation() throws ISyncException
    {
        return operation;
    }

    /**
     * Returns a resultSet representation for the primary key values for this conflict
     *
     * @return - a resultSet representation for the pk values
     *
     */
    public synchronized final ResultSet getPrimaryKeys() throws ISyncException
    {
        // The primary-key view is built on first request and then cached. Synchronization ensures
        // concurrent callers get the same instance.
        if(pkrs == null)
        {
            pkrs = new CRResultSet( driver,
                                    tableName, 
                                    numCols,
                                    cols, 
                                    encoding,
                                    RSTYPE_PK);
        }

        return pkrs;
    }

    /**
     * Returns a resultSet that contains the conflict information
     *
     * @return - the resultSet that contains the conflicts
     *
     */
    public synchronized final ResultSet getRejectedRows() throws ISyncException
    {
        return crrs;
    }

    int getNativeHandle()
    {
        // Owns no native resource, so it always reports 0.
        return 0;
    }
}
