/*
 * Provider for URLs starting with "isync:db2j:", with the same structure as the db2 provider but a
 * different device name. It builds a SyncService from explicit host, port and credentials, or from
 * a URL whose two leading sub-protocol names are removed. The most recently created service is
 * kept in an instance field, overwriting any earlier one.
 */
package com.ibm.mobileservices.isync.db2j;

import com.ibm.mobileservices.isync.BuildDate;
import com.ibm.mobileservices.isync.ISyncException;
import com.ibm.mobileservices.isync.ISyncManager;
import com.ibm.mobileservices.isync.ISyncProvider;
import com.ibm.mobileservices.isync.ISyncService;

class DB2jISyncProviderImpl implements ISyncProvider {
    private final static String deviceName = "11";
    private final static String protoVersion = "8.1.4";
    private ISyncService service;
    final static private int MAJOR_VERSION = 8;
    final static private int MINOR_VERSION = 2;
    final static private int MOD_VERSION = 0;

    public ISyncService createSyncService(String host, String port, String user, String passwd) {
        service = new SyncService(deviceName, protoVersion, host, port, user, passwd);
        return service;
    }

    public ISyncService createSyncService(String url, Object propObj) throws ISyncException {
        /* strips the two leading sub-protocol names from the url */
        String realURL;

        if (acceptsURL(url)) {
            int idx = url.indexOf(":");
            if ((idx >= 0) && ((idx = url.indexOf(":", idx + 1)) >= 0)) {
                realURL = url.substring(idx + 1);
            } else {
                throw new ISyncException(8, "Bad format uri " + url);
            }
        } else {
            realURL = url;
        }
        service = new SyncService(deviceName, protoVersion, realURL, propObj);
        return service;
    }

    public boolean acceptsURL(String url) {
        // Matching is case-sensitive and needs the exact prefix, so "ISYNC:db2j:" is refused.
        if ((url != null) && (url.startsWith(ISyncManager.ISYNC_DB2J_PROTOCOL)))
            return true;
        return false;
    }

    public int getVersion() {
        // A fixed literal; the MAJOR, MINOR and MOD fields are not consulted.
        return 134348800;
    }

    public String getBuildDate() throws ISyncException {
        return BuildDate.buildDate;
    }
}
