/*
 * Holds one subscription read from a request: its name, id, sync mode and the table metadata added
 * to it, kept in the order addTableMetaData received them. Lookups by name and by position both
 * walk that list, and the mode stays 0 until setSyncMode is called, since the constructor leaves
 * it unset.
 */
package com.ibm.mobileservices.isync.filterISync;

import com.ibm.mobileservices.isync.ISyncSubscription;
import com.ibm.mobileservices.isync.midp.TableMetaData;
import com.ibm.mobileservices.servlet.Log;

import java.util.Vector;

/**
 * A subscription as the servlet reads it from a client's request.
 */
public class FISyncSubscription implements ISyncSubscription {
    private String name;
    private String id;
    private int syncMode;
    private Vector tables = new Vector();
    private Log log;

    public FISyncSubscription(String name, String id, Log log) {
        this.name = name;
        this.id = id;
        this.log = log;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public int getSyncMode() {
        return syncMode;
    }

    public void setSyncMode(int mode) {
        syncMode = mode;
    }

    public TableMetaData getTableMetaDataByName(String tableName) {
        for (int t = 0; t < tables.size(); t++) {
            TableMetaData tab = (TableMetaData) tables.elementAt(t);
            // Names match exactly, case included; if two tables share a name the first one added
            // wins, and no match gives null.
            if (tab.getTableName().equals(tableName))
                return tab;
        }
        return null;
    }

    /**
     * Table n of this subscription, or null past the last one.
     */
    public TableMetaData getTable(int n) {
        return n < tables.size() ? (TableMetaData) tables.elementAt(n) : null;
    }

    public void addTableMetaData(TableMetaData table) {
        tables.addElement(table);
    }

    public String toString() {
        return "sub " + name + " id " + id + " mode " + syncMode;
    }
}
