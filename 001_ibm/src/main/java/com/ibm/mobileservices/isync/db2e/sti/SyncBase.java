package com.ibm.mobileservices.isync.db2e.sti;

/**
 * Classes that encapsulate native data extend this class
 */
abstract class SyncBase
{
    /**
     * Returns the wrapped native handle, or 0 for subclasses that own none.
     */
    abstract int getNativeHandle();    
}
