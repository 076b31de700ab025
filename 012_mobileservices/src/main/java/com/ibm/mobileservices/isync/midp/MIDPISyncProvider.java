package com.ibm.mobileservices.isync.midp;

import com.ibm.mobileservices.isync.BuildDate;
import com.ibm.mobileservices.isync.ISync;
import com.ibm.mobileservices.isync.ISyncException;
import com.ibm.mobileservices.isync.ISyncProvider;
import com.ibm.mobileservices.isync.ISyncService;

import java.util.Hashtable;

/**
 * The ISyncProvider of the MIDP client: its services keep the subscribed tables in record stores
 * (see MIDPSyncService). MIDlets reach it through getInstance; it is not registered with
 * ISyncManager.
 */
public class MIDPISyncProvider implements ISyncProvider {

    // The major, minor and mod version numbers for this code
    private static final int MAJOR_VERSION = 8;
    private static final int MINOR_VERSION = 2;
    private static final int MOD_VERSION = 0;

    private static MIDPISyncProvider instance;

    /**
     * The single instance of the provider.
     */
    public static synchronized ISyncProvider getInstance() {
        if (instance == null)
            instance = new MIDPISyncProvider();
        return instance;
    }

    /**
     * A service of the sync servlet at http://host:port/db2e/db2eFilter.
     */
    public ISyncService createSyncService(String host, String port, String user, String password)
            throws ISyncException {
        return new MIDPSyncService(host + ":" + port, user, password, null, null);
    }

    /**
     * @param url [http://]host[:port][/servlet path]; without a path the servlet's
     *            /db2e/db2eFilter
     * @param propObj a Hashtable with isync.user, isync.password, and optionally isync.encoding
     *            and isync.trace ("Y" or "N")
     */
    public ISyncService createSyncService(String url, Object propObj) throws ISyncException {
        if (url == null)
            throw new ISyncException(ISync.EXC_ILLEGAL_ARG, "Bad format uri " + url);
        Hashtable props = propObj instanceof Hashtable ? (Hashtable) propObj : new Hashtable();
        return new MIDPSyncService(url, (String) props.get("isync.user"), (String) props.get("isync.password"),
                (String) props.get("isync.encoding"), (String) props.get("isync.trace"));
    }

    /**
     * @return version, major &lt;&lt; 24 | minor &lt;&lt; 16 | mod
     */
    public int getVersion() {
        return (MAJOR_VERSION << 24) | (MINOR_VERSION << 16) | MOD_VERSION;
    }

    public String getBuildDate() {
        return BuildDate.buildDate;
    }

    /**
     * The servlet's URLs as createSyncService takes them; those of the other providers
     * ("isync:db2e:" ...) are not this provider's.
     */
    public boolean acceptsURL(String url) {
        return url != null && !url.startsWith("isync:");
    }
}
