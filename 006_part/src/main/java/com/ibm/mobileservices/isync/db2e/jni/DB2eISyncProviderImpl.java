package com.ibm.mobileservices.isync.db2e.jni;

import com.ibm.mobileservices.isync.ISync;
import com.ibm.mobileservices.isync.ISyncException;
import com.ibm.mobileservices.isync.ISyncManager;
import com.ibm.mobileservices.isync.ISyncProvider;
import com.ibm.mobileservices.isync.ISyncService;

import java.util.Hashtable;

/**
 * <p>
 * The ISyncProvider over the sync engine's native libraries, which ISyncBundleActivator loads
 * before this class: its natives are found in them. There is one per device; it only creates
 * ISyncService objects.
 * </p>
 */
class DB2eISyncProviderImpl implements ISyncProvider
{
    // creates a connection to a SyncService (sync server)
    public final synchronized ISyncService createSyncService(final String host,
        final String port, final String user, final String password)
        throws ISyncException
    {
        return nvCreateSyncService(host, port, user, password, nvGetCharEncoding());
    }

    // ------------------------------------------------------------------------
    /**
     * Creates a synchronization connection to a SyncService (sync server).
     *
     * @param url the url, optionally of the form
     * <code>isync:db2e:&lt;realUrl&gt;</code>
     * @param connectionProperties the properties for creating the service,
     * as a <code>Hashtable</code>
     * @return   the <code>ISyncService</code>.
     */
    public ISyncService createSyncService(String url,
                                          Object connectionProperties)
                                          throws ISyncException
    {
        if (url == null || !(connectionProperties instanceof Hashtable)) {
            throw new ISyncException(ISync.EXC_ILLEGAL_ARG);
        }
        String realUrl = acceptsURL(url)
            ? url.substring(ISyncManager.ISYNC_DB2E_PROTOCOL.length()) : url;
        return nvCreateSyncService(realUrl, (Hashtable)connectionProperties,
            nvGetCharEncoding());
    }

    /**
     * Accessor method to the sync core version information
     *
     * @return - the version information
     */
    public final synchronized int getVersion()
    {
        return nvGetVersion();
    }

    /**
     * Accessor method to the sync core build date information
     *
     * @return - the driver build date information
     */
    public final synchronized String getBuildDate()
    {
        return nvGetBuildDate();
    }

    //--------------------------------------------------------------------------
    /**
     * Returns whether this iSync provider handles a given URL
     *
     * @return true if this provider handles the URL
     */
    public boolean acceptsURL(final String url)
    {
        return url != null && url.startsWith(ISyncManager.ISYNC_DB2E_PROTOCOL);
    }

    // the sync engine's entry points: sync core, sync configuration, sync service
    static native int nvGetVersion();

    static native String nvGetBuildDate();

    static native String nvGetCharEncoding();

    static native ISyncService nvCreateSyncService(String host, String port,
        String user, String password, String encoding) throws ISyncException;

    static native ISyncService nvCreateSyncService(String url,
        Hashtable properties, String encoding) throws ISyncException;
}
