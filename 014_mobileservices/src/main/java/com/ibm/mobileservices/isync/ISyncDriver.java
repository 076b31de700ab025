package com.ibm.mobileservices.isync;

import com.ibm.mobileservices.isync.event.ISyncListener;

/** 
 * ISyncDriver is the main interface for synchronizing a configuration store.
 */

public interface ISyncDriver {
    
    /**
     * Synchronizes the configuration (the subscription set definitions) only.
     * @return status, ISync.RTN_SUCCEEDED, RTN_FAILED or RTN_CANCELED
     */

    public int syncConfig() throws ISyncException;
    
    /**
     * Synchronizes the configuration and the data of the enabled subscription sets.
     * @return status, ISync.RTN_SUCCEEDED, RTN_FAILED or RTN_CANCELED
     */

    public int sync() throws ISyncException;
    
    /**
     * Asks a running sync to stop.
     */

    public void cancelSync() throws ISyncException;
    
    /**
     * Sets the listener that receives the events of a sync.  It can answer the queries, conflicts and
     * retries the driver issues.
     */    
    
    public void setSyncListener(ISyncListener listener) throws ISyncException;
    
    /**
     * Gets a preference value.
     * @param prefID preference id, ISync.PREF_...
     */

    public String getPref(int prefID) throws ISyncException;
    
    /**
     * Sets a preference value.
     * @param prefID preference id, ISync.PREF_...
     * @param value new value
     */

    public void setPref(int prefID, String value) throws ISyncException;
    
    /**
     * Closes the driver and indicates that the driver is no longer in active use.
     */

    public void close() throws ISyncException;
    
}
