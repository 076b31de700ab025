package com.ibm.db2e.jdbc;

import java.sql.SQLFeatureNotSupportedException;

/**
 * Thrown by each JDBC method that the driver does not support.
 */
public class DB2eUnsupportedOperationException extends SQLFeatureNotSupportedException
{
    public DB2eUnsupportedOperationException()
    {
        super("Unsupported operation", "IM001");
    }
}
