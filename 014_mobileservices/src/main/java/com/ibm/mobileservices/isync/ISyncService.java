package com.ibm.mobileservices.isync;

/**
 * Interface for a service of the sync server.
 * Gives the configuration stores from which the sync drivers are had.
 */

public interface ISyncService {    	
	
	/**
	 * Gets the host of the sync server.
	 * @return host name
	 */	

	public String getHost() throws ISyncException;
	
	/**
	 * Gets the port of the sync server.
	 * @return port number
	 */	
	
	public String getPort() throws ISyncException;
    
 	/**
	 * Opens a configuration store at a local storage location.  Use this store to gain access to the subscription sets.
	 */

	public ISyncConfigStore getConfigStore(String name) throws ISyncException;
	
    /**
     * Returns the character encoding that this service uses for strings.
     * @return encoding name
     */	

    public String getCharEncoding() throws ISyncException;
 	
	/**
	 * Closes down the service.  Must be called when finished with the ISyncService.
	 */	
	
	public void close() throws ISyncException;
 
}
