package com.ibm.mobileservices.isync.db2e.sti;

import java.util.Hashtable;

/**
 * <p>
 * Calls into the sync configuration library (isyncconf.lib) that the services, config stores
 * and subscription sets make. They are native: the device supplies them. Handles are the
 * library's; 0 means the call failed.
 * </p>
 */
class SyncBridge
{
    static native int nvSvcOpen(String host, String port, String user, String password, int type);

    static native int nvSvcExOpen(String uri, Hashtable properties);

    static native int nvSvcClose(int hSvc);

    static native int nvConfOpen(String store, int hSvc);

    static native int nvConfPurge(int hCSCB);

    static native int nvConfClose(int hCSCB);

    /**
     * Opens a cursor over the store's subscription sets; rc 0 on success.
     */
    static native ConfCursor nvConfCursorOpen(int hCSCB);

    /**
     * The next subscription set of the cursor, made for cs, or null after the last one.
     */
    static native SubscriptionSet nvConfGetNextSubsSet(int hCSCB, ConfigStore cs, int hCursor, String encoding);

    static native int nvConfCursorClose(int hCSCB, int hCursor);

    // The subscription set calls answer 1 (true) or 0 (false), -3 when the set is not found.
    static native int nvConfSubsSetIsReset(int hCSCB, String id);

    static native int nvConfSubsSetIsEnabled(int hCSCB, String id);

    static native int nvConfEnableSubsSet(int hCSCB, String id);

    static native int nvConfDisableSubsSet(int hCSCB, String id);

    static native int nvConfResetSubsSet(int hCSCB, String id);

    static native int nvConfGetSubsSetStatus(int hCSCB, String id);
}
