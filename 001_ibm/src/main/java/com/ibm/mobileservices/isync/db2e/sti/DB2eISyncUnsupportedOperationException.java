/*
 * Unsupported-operation exception for this DB2e package, thrown by CRResultSetMetaData for every
 * metadata query it does not answer.
 */
package com.ibm.mobileservices.isync.db2e.sti;

import com.ibm.mobileservices.isync.ISyncUnsupportedOperationException;

/**
 * The constructors are package-private, so only code in this package can create it.
 */
public class DB2eISyncUnsupportedOperationException extends
    ISyncUnsupportedOperationException
{
    //--------------------------------------------------------------------------
    /**
     * Default constructor
     */
    DB2eISyncUnsupportedOperationException()
    {
        super();
    }
    
    //--------------------------------------------------------------------------
    /**
     * Constructor with a message
     * 
     * @param message a <code>String</code> describing the exception
     */
    DB2eISyncUnsupportedOperationException(String message)
    {
        super(message);
    }
}
