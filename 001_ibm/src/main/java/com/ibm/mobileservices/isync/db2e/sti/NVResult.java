package com.ibm.mobileservices.isync.db2e.sti;

/**
 * <p>
 * Contains both the return code from a native operation and 
 * the string value it returned
 * </p>
 * 
 */
class NVResult
{
    public String val;
    public int rc;
    
    /**
     * Holds a native call's string result together with its return code; both fields are public
     * and mutable.
     */
    public NVResult(final String val, final int rc)
    {
        this.val = val;
        this.rc = rc;
    }
}
