/*
 * Keeps a process-wide registry of ISyncProvider objects and picks one by URL. Providers are added
 * with registerProvider. A lookup then walks the list in registration order and uses the first
 * provider whose acceptsURL returns true, either returning it or asking it to build a sync
 * service. If no provider matches, the lookup throws ISyncException.
 */
package com.ibm.mobileservices.isync;

import java.util.Enumeration;
import java.util.Vector;

public class ISyncManager {
    public static final String ISYNC_DB2J_PROTOCOL = "isync:db2j:";
    public static final String ISYNC_DB2PE_PROTOCOL = "isync:db2:";
    public static final String ISYNC_DB2E_PROTOCOL = "isync:db2e:";

    /**
     * Static and shared by all callers; the Vector's own per-method synchronization is the only
     * locking.
     */
    private static Vector isyncproviders = new Vector();
    
/* Packaged  */    
    ISyncManager() { }

    public static void registerProvider(ISyncProvider isyncP) {
        // contains uses equals, so registering an equal provider twice leaves a single entry.
        if (!isyncproviders.contains(isyncP)) {
            isyncproviders.addElement(isyncP);
        }
    }

    public static void deregisterProvider(ISyncProvider isyncP) {
        if (isyncproviders.contains(isyncP)) {
            isyncproviders.removeElement(isyncP);
        }
    }

    public static Enumeration getISyncProviders() {
        // The enumeration walks the live registry, not a snapshot.
        return isyncproviders.elements();
    }

    public static ISyncProvider getISyncProvider(String url)
            throws ISyncException {
        ISyncProvider prov = null;
        for (int i=0; i<isyncproviders.size(); i++) {
            prov = (ISyncProvider)isyncproviders.elementAt(i);
            // The first match wins, so when two providers accept the same URL the one registered
            // earlier is chosen.
            if (prov.acceptsURL(url)) return prov;
        }
        throw new ISyncException(ISync.EXC_ILLEGAL_ARG, 
                                 "Unable to load appropriate ISync driver");
    }

    public static ISyncService getISyncService(String url, Object propObj)
            throws ISyncException {
        ISyncProvider prov = null;
        for (int i=0; i<isyncproviders.size(); i++) {
            prov = (ISyncProvider)isyncproviders.elementAt(i);
            // The full URL, prefix included, is handed to the provider, which does its own
            // parsing.
            if (prov.acceptsURL(url)) return prov.createSyncService(url, propObj);
        }
        throw new ISyncException(ISync.EXC_ILLEGAL_ARG, 
                                 "Unable to load appropriate ISync driver");
    }

}
