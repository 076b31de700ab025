package com.ibm.mobileservices.isync;

/** 
 * Interface of a subscription set in a configuration store.
 */

public interface ISyncSubscriptionSet {

	/**
	 * Gets the name of the subscription set.
	 * @return name
	 */

	public String getName() throws ISyncException;
	
	/**
	 * Gets the id of the subscription set.
	 * @return id
	 */

	public String getId() throws ISyncException;

	/**
	 * Returns true if this subscription set is reset: its next sync refreshes the data.
	 * @return true if reset
	 */

	public boolean isReset() throws ISyncException;

    /**
     * Returns true if this subscription set takes part in a sync.
     * @return true if enabled
     */

    public boolean isEnabled() throws ISyncException;
    
	/**
	 * Enables the subscription set for the next sync.
	 */

	public void enable() throws ISyncException;

  	/**
     * Disables the subscription set; it is skipped by the next sync.
     */

   public void disable() throws ISyncException;

   /**
    * Resets the subscription set, so that its next sync refreshes the data.
    */

   public void reset() throws ISyncException;
	
   /**
    * Returns the status of the last sync of this subscription set, ISync.STATUS_...
    * @return status
    */

   public int getStatus() throws ISyncException;

	
}
