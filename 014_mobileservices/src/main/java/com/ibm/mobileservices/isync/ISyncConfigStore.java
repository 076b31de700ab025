package com.ibm.mobileservices.isync;

/** 
 * Interface for a configuration store which is used to access the subscription sets.
 * @see com.ibm.mobileservices.isync.ISyncDriver
 */

public interface ISyncConfigStore {    
    
    /**
     * Returns all of the subscription sets in the store.
     * @return array of subscription sets
     */
	
	public ISyncSubscriptionSet[] getSubscriptionSets() throws ISyncException;
	
	 /**
     * Removes the local configuration and data so that the next sync starts anew.
     */
	
    public void purge() throws ISyncException;
    
    /**
     * Closes the store and indicates that the store is no longer in active use.
     */
    
    public void close() throws ISyncException;
    
   /**
    * Gets the ISyncDriver which synchronizes the subscription sets of this store.
    * @return new driver
    */

   public ISyncDriver getSyncDriver() throws ISyncException;
   
}
