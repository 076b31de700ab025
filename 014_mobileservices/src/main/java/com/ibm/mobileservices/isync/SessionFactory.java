package com.ibm.mobileservices.isync;

/** 
 * Factory class which manages communication sessions with remote servers.  This Factory will return an instance 
 * of {@link com.ibm.mobileservices.isync.Connection Connection} which can then be used
 * to obtain access to remote data.
 */

public interface SessionFactory {

    
    /**
         * Constructs a Connection to a remote endpoint.
         * @param name - Unique identifier for the connection.
         * @param driverName - The driver name.
         * @param protocol - Connection protocol - HTTP/HTTPS.
         * @param charset - The charset encoding scheme - iso8859-1/iso8859-2/iso8859-7/utf-8.
         */

    public Connection openSession(String name, String driverName, String protocol, String charset) throws DatabaseException;
    
    /**
     * Constructs a Connection with supplied AdapterConfig.
     * @param driverName driver name.
     * @param adapterConfig the AdapterConfig used to construct the Connection.
     */

    public Connection openSessionWith(String driverName, Object adapterConfig) throws DatabaseException;
    /**
     * Gets the size of this pool of Connection objects.
     * @return size of pool
     */

    public int getPoolSize() throws DatabaseException;
    
    /**
     * Gets the name of the driver class.
     */

    public String getDriverName() throws DatabaseException;
    
    /**
     * Returns true if this SessionFactory is already registered.
     * @return true if registered
     */

    public boolean isRegistered(String driverName);
    
    
}
