package com.ibm.mobileservices.isync.db2e.jni;

import com.ibm.mobileservices.isync.ISyncManager;
import com.ibm.mobileservices.isync.ISyncProvider;

/**
 * <p>
 * Wrapper class for the ISyncProvider over the sync engine's native libraries
 * </p>
 * 
 */
public class DB2eISyncProvider
{
    private static DB2eISyncProviderImpl instance;

    /**
     * Loading this class registers the singleton with ISyncManager, so referencing the class is
     * enough to make the provider available.
     */
    static
    {
        ISyncManager.registerProvider(getInstance());
    }

    private DB2eISyncProvider() {}

    //--------------------------------------------------------------------------
    /**
     * Accessor method for the single instance of this ISyncProvider
     * 
     * @return the instance
     */
    public static final synchronized ISyncProvider getInstance()
    {
        if (null == instance)
        {
            instance = new DB2eISyncProviderImpl();
        }
        return instance;
    }
}
