package com.ibm.mobileservices.isync;

/** 
 * Factory interface which creates synchronization services for the servers it reaches. A provider
 * returns an instance of {@link com.ibm.mobileservices.isync.ISyncService ISyncService} which can
 * then be used to obtain access to remote data; {@link ISyncManager} hands out the registered
 * provider that accepts a URL.
 */

public interface ISyncProvider {

    
    /**
         * Constructs an ISyncService for a sync server.
         * @param host - Host of the sync server.
         * @param port - Port of the sync server.
         * @param user - The user name.
         * @param password - The user's password.
         */

    public ISyncService createSyncService(String host, String port, String user, String password) throws ISyncException;
    
    /**
     * Constructs an ISyncService for a URL with supplied properties.
     * @param url the URL, optionally with the provider's "isync:...:" prefix.
     * @param propObj the provider's properties used to construct the ISyncService.
     */

    public ISyncService createSyncService(String url, Object propObj) throws ISyncException;
    /**
     * Gets the version of this provider.
     * @return version, major &lt;&lt; 24 | minor &lt;&lt; 16 | mod
     */

    public int getVersion() throws ISyncException;
    
    /**
     * Gets the build date of this provider.
     */

    public String getBuildDate() throws ISyncException;
    
    /**
     * Returns true if this provider handles the given URL.
     * @return true if accepted
     */

    public boolean acceptsURL(String url);
    
    
}
