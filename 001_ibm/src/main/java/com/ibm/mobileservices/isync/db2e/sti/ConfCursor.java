package com.ibm.mobileservices.isync.db2e.sti;

/**
 * <p>
 * Contains the both the return code from a cursor opperation and 
 * a resultSet cursor value (or 0 if it wasn't returned)    
 * </p>
 * 
 */
class ConfCursor
{
    public int hCursor;
    public int rc;
    
    /**
     * rc 0 means the open succeeded; otherwise hCursor may be 0.
     */
    public ConfCursor(final int hCursor, final int rc)
    {
        this.hCursor = hCursor;
        this.rc = rc;
    }
}
