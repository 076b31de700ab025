package com.ibm.mobileservices.isync;

import java.sql.ResultSet;

/**
 * Tells about the rows of one table that the server rejected in a sync. It is the event info of an
 * ISync.EVT_CFT_REJECT conflict event.
 */
public interface ConflictReader {

    /**
     * Returns the name of the table the rows were rejected in.
     */
    public String getTableName() throws ISyncException;

    /**
     * Returns the rejected operation, ISync.OP_DELETE, OP_INSERT or OP_UPDATE.
     */
    public int getOperation() throws ISyncException;

    /**
     * Returns the primary key columns of the rejected rows.
     */
    public ResultSet getPrimaryKeys() throws ISyncException;

    /**
     * Returns the rejected rows.
     */
    public ResultSet getRejectedRows() throws ISyncException;
}
