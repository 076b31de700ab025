package com.ibm.mobileservices.isync;

import com.ibm.mobileservices.isync.recordstore.TableMetaData;

import java.util.Vector;

/**
 * Settings for one server adapter: address parts, password, timeout in seconds, port, protocol,
 * charset, retry count, and the metadata of the tables it serves.
 */
public interface AdapterConfig {
	/**
	 * Kinds of adapter, as distinct int codes starting at zero.
	 */
	public final static int TYPE_LOCAL=0;
	public final static int TYPE_REMOTE=1;
	public final static int TYPE_HYBRID=2;
	
	//Name of the Configuration Adapter Server Side
	public final static String CONFIG_ADAPTER_NAME="ConfigAdapter";
	public final static String RDB_ADAPTER_NAME="rdbadapter";
	
	/**
	 * Returns the name of the server at the server url.
	 * @return name
	 */

	public String getName();
	
	/**
	 * Returns the host portion of the server url.
	 * @return name
	 */

	public String getHost();	
	
	/**
	 * Returns the path portion of the server url
	 */

	public String getPath();
	
	/**
	 * Returns the password for this server.
	 * @return password
	 */

	public String getPassword();
	
	/**
	 * Returns the TableMetaData for a particular Table in the Adapter.
	 * @param tableName name of table
	 * @return TableMetaData
	 */

	public TableMetaData getTableMetadata(String tableName);
	
	/**
	 * Sets the TableMetaData into the AdapterConfig TableMetaData vector.
	 * @param metadata TableMetaData to set
	 */

	public void setTableMetadata(TableMetaData metadata);
	
	/**
	 * Returns all of the Table objects in a adapter
	 * @return vector of tables
	 */

	public Vector getTables();
	
	/**
	 * Sets all of the Table objects in a adapter 
	 * @param tables  Vector of table objects that 
	 * will be registered on the adapter.
	 */

	public void setTables(Vector tables);
	
	/**
	 * Get Timeout in seconds
	 * @return timeout
	 */

    public int getTimeout();
    
    /**
     * Set timeout in seconds.
     * @param timeoutSeconds - Timeout in seconds.
     */

    public void setTimeout(int timeoutSeconds);
    
    /**
     * Gets port number the adapter is listening on
     * @return port number
     */

    public int getPort();
    
    /**
     * Set port that the adapter will listen on.
     * @param portNum - Port number the adapter is listening on.
     */

    public void setPort(int portNum);
    
    /**
     * Set password.
     * @param password - Adapter password.
     */

    public void setPassword(String password);
    
    /**
     * Returns string URL for the server.
     * @return URL of the server
     */

    public String getServerUrl();
    
    /**
     * Get the protocol - HTTP/HTTPS.
     * @return protocol
     */

    public String getProtocol();
    
    /**
     * Set protocol - HTTP/HTTPS.
     * @param protocol - New protocol
     */

    public void setProtocol(String protocol);
    
    /**
     * Get the character set - Available values: iso8859-1, iso8859-2, iso8859-7, utf-8.
     * @return the charset encoding scheme - iso8859-1/iso8859-2/iso8859-7/utf-8.
     */

    public String getCharset();
    
    /**
     * Set the Charset for this Adapter - Available values: iso8859-1, iso8859-2, iso8859-7, utf-8.
     * @param charset - the charset encoding scheme to set - iso8859-1/iso8859-2/iso8859-7/utf-8.
     */

    public void setCharset(String charset);
    
    /**
     * Get the number of retries of client connection to server.
     * @return number of retries.
     */

    public int getRetryCount();
	

}
