package com.ibm.mobileservices.isync.db2j;

import com.ibm.mobileservices.isync.ISyncManager;
import com.ibm.mobileservices.isync.ISyncProvider;

/**
 * Wrapper class for the Java providers: loading it registers the "isync:db2j:" and "isync:db2:"
 * providers with ISyncManager.
 */
public class DB2jISyncProvider {
    private static DB2jISyncProviderImpl instance;
    private static DB2PeISyncProviderImpl db2Instance = new DB2PeISyncProviderImpl();

    static {
        ISyncManager.registerProvider(getInstance());
        ISyncManager.registerProvider(db2Instance);
    }

    private DB2jISyncProvider() {}

    /**
     * The single instance of the "isync:db2j:" provider.
     */
    public static final synchronized ISyncProvider getInstance() {
        if (instance == null)
            instance = new DB2jISyncProviderImpl();
        return instance;
    }
}
