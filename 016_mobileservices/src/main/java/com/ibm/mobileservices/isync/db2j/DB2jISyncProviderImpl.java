package com.ibm.mobileservices.isync.db2j;

import com.ibm.mobileservices.isync.ISync;
import com.ibm.mobileservices.isync.ISyncException;
import com.ibm.mobileservices.isync.ISyncProvider;
import com.ibm.mobileservices.isync.ISyncService;

/**
* This class implements the com.ibm.mobileservices.isync.ISyncProvider interface for 
* DB2jMobile
*/ 
class DB2jISyncProviderImpl implements ISyncProvider {

  // The major, minor  and mod version numbers for this code
  private static final int MAJOR_VERSION = 8;
  private static final int MINOR_VERSION = 2;
  private static final int MOD_VERSION = 0;
  
  /**
   * Differs from the device name of the "isync:db2:" provider; both are handed to SyncService
   * unchanged.
   */
  private static final String deviceName = "11";
  private static final String protoVersion = "8.1.4";
    
  // The service implementation that is created by this service provider
  private ISyncService service;
  
  /**
  * Creates a object implementing the ISyncService interface.
  * 
  * Set the HTTP URL, user and password.
  *
  * @param host Host of the ServerEdition server or Personal Edition
  * gateway.
  * @param port Port to use on the server or gateway.
  * @param user A valid user for <code>host</code>.
  * @param password The password for <code>user</code>.
  *
  * @return Implement of the ISyncService interface.
  */
  public ISyncService createSyncService(String host, String port, String user, String password) 
  {
		// Each call replaces the stored service; only the last one created is kept.
		service = new SyncService(deviceName, protoVersion, host, port, user, password);
		return service;
  }
	/**
	 * To be part of the service implementors contract.  This 
	 * method creates a object implementing the ISyncService 
	 * interface. This object can be used to synchronize data.
	 * 
   * The second parameter will contain a DB2j AppConnection
   * object.
   * @param propObj a DB2j appConnection instance.
   * @return Implement of the ISyncService interface
   * @see com.ibm.mobileservices.isync.ISyncService
   */
	public ISyncService createSyncService(String uri, Object propObj) 
			throws ISyncException{
    String realUrl = uri;
    // A uri without the "isync:db2j:" prefix reaches SyncService unchanged.
    if ( acceptsURL(uri)) {
      int index = uri.indexOf(":");
      if (index >= 0 ) {
        // Look for the second colon
        index = uri.indexOf(":",index+1);
      }
      // acceptsURL already guarantees two colons, so this error is not raised on this path.
      if (index < 0) {
        throw new ISyncException(ISync.EXC_ILLEGAL_ARG,"Bad format uri "+uri);
      }
      realUrl = uri.substring(index+1);
    }
		service = new SyncService(deviceName, protoVersion, realUrl, propObj);
		return service;
	}
  
  /**
  * Return the major, minor and mod version numbers for this ISyncProvider
  *
  * @return a int represents the version (XX_XX_XX) of this ISyncService.
  */
  public int getVersion()
  {
      // Same packing as the db2 provider: 8.2.0 gives 0x08020000 (134348800), and bits 8-15 stay
      // zero.
      return ((MAJOR_VERSION<<24)|(MINOR_VERSION<<16)|(MOD_VERSION));
  }

  /**
  * The build date of this version of ISyncProvider.
  */
  public String getBuildDate() throws ISyncException{
     return "10/16/2003 06:55 PM";
	}
  
  	/**
	 * The DB2j protocol. 
	 * For example, "isync:db2j:". 
	 *
	 * <p>The syntax of the net or http "isync:db2j" protocol is:</p>
	 * <pre>
	 * A full URL has the following syntax:
	 * isync:db2j:http://&lt;host&gt;[:&lt;port&gt;][/&lt;service&gt;]</pre>
	 *
	 * <p>Where:</p>
	 * <p><strong>http://</strong> tells the device to use the HTTP protocol.</p>
	 * <p><strong>host-name</strong> is the IP address or the name of the HTTP server.</p>
	 * <p><strong>:port-number</strong> is an integer that identifies the port in the HTTP server.</p>
	 * <p><strong>/service</strong> identifies the DB2&reg; mobile servlet on the HTTP server.</p>
	 *
	 * <p>Samples:</p>
	 *
	 * <pre>
	 * isync:db2j:http://localhost:port/mobile
	 * </pre>
	 *
	 * @see com.ibm.mobileservices.isync.ISyncProvider#createSyncService(String, Object)
	 */
    public boolean acceptsURL(String url) {
      // A null url is rejected rather than causing an exception.
      if ((url != null) && (url.startsWith("isync:db2j:")) ) 
        return true;
      else 
        return false;
    }
    
}
