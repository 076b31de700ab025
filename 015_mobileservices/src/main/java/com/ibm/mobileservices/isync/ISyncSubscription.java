package com.ibm.mobileservices.isync;

import com.ibm.mobileservices.isync.midp.TableMetaData;

/**
 * A subscription of a subscription set: the tables it synchronizes and its sync mode.
 */
public interface ISyncSubscription {

    /**
     * Returns the metadata of the named table, or null when the subscription has no such table.
     */
    public TableMetaData getTableMetaDataByName(String tableName);

    /**
     * Adds a table to this subscription.
     */
    public void addTableMetaData(TableMetaData table);

    /**
     * Sets the synchronization mode, MODE_SYNCHRONIZE (1) or MODE_REFRESH (2).
     */
    public void setSyncMode(int mode);
}
