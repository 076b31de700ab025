/*
 * Provider for URLs starting with "isync:db2:". It builds a SyncService from either explicit
 * connection parts or a URL. For a URL, it first drops the "isync:db2:" prefix. Each create call
 * replaces the instance's stored service, so the instance keeps only the latest one.
 */
package com.ibm.mobileservices.isync.db2j;

import com.ibm.mobileservices.isync.BuildDate;
import com.ibm.mobileservices.isync.ISyncException;
import com.ibm.mobileservices.isync.ISyncManager;
import com.ibm.mobileservices.isync.ISyncProvider;
import com.ibm.mobileservices.isync.ISyncService;

class DB2PeISyncProviderImpl implements ISyncProvider {
    private final static String deviceName = "12";
    private final static String protoVersion = "8.1.4";
    private ISyncService service;
    final static private int MAJOR_VERSION = 8;
    final static private int MINOR_VERSION = 2;
    final static private int MOD_VERSION = 0;

    public int getVersion() {
        // Returned as a literal; the version fields of this class are not read here.
        return 134348800;
    }

    public String getBuildDate() throws ISyncException{
		return BuildDate.buildDate;
	}

    public ISyncService createSyncService(String host, String port,
                       String user, String passwd) {
        service = new SyncService(deviceName, protoVersion,
                                  host, port, user, passwd);
        return service;
    }

    public ISyncService createSyncService(String url, Object propObj) 
            throws ISyncException {
	    /* strips the two leading sub-protocol names from the url */
        String realURL;

        // A URL this provider does not accept is passed through unchanged instead of being
        // rejected.
        if (acceptsURL(url)) {
            // The substring starts after the second colon, for example "isync:db2:host:50000" has
            // colons at 5 and 9 and yields "host:50000".
            int idx = url.indexOf(":");
            if ( (idx >= 0) &&
                 ( (idx = url.indexOf(":",idx+1)) >= 0) 
               ) {
                realURL = url.substring(idx+1);
            } else {
                throw new ISyncException(8,
                      "Bad format uri " + url);
            }
        } else realURL = url; 
        service = new SyncService(deviceName, protoVersion, realURL, 
                      propObj);
        return service;
    }

    public boolean acceptsURL(String url) {
        // A null URL returns false. "isync:db2j:" does not match, since its tenth character is 'j'
        // rather than ':'.
        if ((url != null) && (url.startsWith(ISyncManager.ISYNC_DB2PE_PROTOCOL))) return true;
        return false;
    }

}
