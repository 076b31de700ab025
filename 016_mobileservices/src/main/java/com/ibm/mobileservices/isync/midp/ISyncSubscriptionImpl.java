/*
 * Holds one subscription's name, id, target adapter, type, directory settings and a list of table
 * metadata. Whether the name is null decides the target, the adapter name and the number returned
 * by getSubsType. The table list may start null; addTableMetaData creates it on first use, and
 * lookups scan it by table name. Callers read and write the public fields directly.
 */
package com.ibm.mobileservices.isync.midp;

import com.ibm.mobileservices.isync.debug.Debug;

import java.util.Vector;

/**
 * A portable invocations subscription
 */

public class ISyncSubscriptionImpl {
    // Subscription types
    private final static int SUB_NORMAL = 0; // downloads to device
    private final static int SUB_UPLOAD = 1; // uploads
    private final static int SUB_FILE   = 2; // downloads file to device

    // targets of subscriptions
    private final static String CONFIG_ADAPTER = "ConfigAdapter";
    private final static String RDB_ADAPTER    = "rdbadapter";
    protected String            subName;
    protected String            id;
    protected String            target;
    protected int               subType       = SUB_NORMAL;
    protected String            subsTargetDir;
    private String              jdbcUrl;
    public Vector               tables;
    public int                  syncMode;
    public String               operation;

    public ISyncSubscriptionImpl(String sub, String id) {
        doConstructor(sub, id);
        syncMode   = MIDPSubscriptionSet.MODE_REFRESH;
    }


    /**
     * Shared by both constructors. A null name marks a configuration subscription and routes it to
     * the config adapter; any other name, even an empty one, goes to the rdb adapter.
     */
    private final void doConstructor(String sub, String id) {
        this.subName = sub;
        this.id = id;

        if (sub == null) {
            target = CONFIG_ADAPTER;
        }
        else {
            target = RDB_ADAPTER;
        }
    }

    /**
     * With null tables the field stays null until addTableMetaData creates a Vector. Otherwise the
     * caller's Vector itself is stored, so later changes to it show up here.
     */
    public ISyncSubscriptionImpl(String sub, String id, Vector tables) {
        doConstructor(sub, id);

        if (tables != null) {
            this.tables = tables;
        }
    }

    public String getName() {
        return subName;
    }

    public String getId() {
        return id;
    }

    public String getTarget() {
        return target;
    }

    /**
     * Returns "CONFIG" only when the subscription was built with a null name; a named subscription
     * gets null.
     */
    public String getAdapterName() {
        if (subName == null) {
            return "CONFIG";
        }

        return null;
    }

    /**
     * Scans in insertion order and returns the first table whose name equals tableName, so a later
     * duplicate is never found here. A null or empty list yields null.
     */
    public TableMetaData getTableMetaDataByName(String tableName) {

        for (int t = 0; (tables != null) && (t < tables.size()); t++) {
            TableMetaData table = (TableMetaData) tables.elementAt(t);

            if (table.getTableName().equals(tableName)) {
                return table;
            }
        }

        return null;
    }

    /**
     * Creating the Vector lazily lets subscriptions built without tables still collect metadata. A
     * table with a name already present is appended, not replaced.
     */
    public void addTableMetaData(TableMetaData table) {

        if (tables == null) {
            tables = new Vector();
        }

        tables.addElement(table);
    }

    public Vector getTableMetaDataVector() {
        return tables;
    }
    public void setTableMetaDataVector(Vector t) {
        tables = t;
    }

    /**
     * Get information about this subscription as a String
     */

    public String toString() {
        String s = null;
        // With debugging on, the result is a multi-line dump of name, id, target, the optional
        // operation and each table. Otherwise it is only the name, which may be null.
        if (Debug.DEBUG) {
            s = "sub=" + subName + " id=" + id + " target=" + target;

            if (operation != null) {
                s += (" op=" + operation);
            }

            if (tables != null) {
                s += ("\n\ttables=" + "\n\t\t");

                for (int t = 0; t < tables.size(); t++) {
                    TableMetaData table = (TableMetaData) tables.elementAt(t);
                    s += (table.toString() + "\n\t\t");
                }
                return s;
            }
        } else {
            s = subName;
        }
        return s;
    }

    public int getSubsType() {
        // target always holds one of the adapter constants, so identity comparison is enough
        if (target == CONFIG_ADAPTER) {
            return 100;
        } else {
            return 102;
        }
    }

    /**
     * Stores any int unchecked; the SUB_* constants 0 to 2 name the known types.
     */
    public void setSubscriptionType(int type) {
        subType = type;
    }

    public int getSubscriptionType() {
        return subType;
    }

    public String getSubscriptionDir() {
        return subsTargetDir;
    }

    public void setSubscriptionDir(String d) {
        subsTargetDir = d;
    }

    public String getSubsDirJdbcUrl() {
        return jdbcUrl;
    }
    public void setSubsDirJdbcUrl(String j) {
        jdbcUrl = j;
    }

}
