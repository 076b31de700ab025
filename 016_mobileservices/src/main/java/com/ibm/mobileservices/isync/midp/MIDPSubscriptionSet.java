/*
 * Groups subscriptions under one named set with an id, status, sync mode and enabled flag. enable
 * and disable set the public modified flag only when the state actually flips. reset always sets
 * it and forces refresh mode on the set and on every subscription in it. Table lookups go to each
 * subscription in turn.
 */
package com.ibm.mobileservices.isync.midp;

import com.ibm.mobileservices.isync.ISyncSubscriptionSet;

import java.util.Vector;

/**
 * see ISyncSubscriptionSet interface
 */

public class MIDPSubscriptionSet implements ISyncSubscriptionSet {
    private boolean enabled = true;
    private String subsetName;
    private String id;
    private int mode;               // synchronize or refresh
    private int status;
    protected Vector subs;
    public boolean modified; // changed by enable, disable or reset
    public String operation;

    public static final int    MODE_SYNCHRONIZE = 1;
    public static final int    MODE_REFRESH = 2;

    /**
     * Name and id stay null here. Mode and status start at 0, which is neither mode constant, and
     * the set starts enabled.
     */
    public MIDPSubscriptionSet() {
        subs = new Vector();
    }

    public MIDPSubscriptionSet(String name, String id, int status, int mode) {
        this.subs = new Vector();
        this.subsetName = name;
        this.id = id;
        this.mode = mode;
        this.status = status;
    }

    public void addSubscription(ISyncSubscriptionImpl sub) {
        subs.addElement(sub);
    }

    public String getName() {
        return subsetName;
    }

    public void setName(String n) {
        subsetName = n;
    }

    public String getId() {
        return id;
    }

    public int getSyncMode() {
        return mode;
    }

    public Vector getSubscriptions() {
        return subs;
    }

    /**
     * The first subscription that has the table wins, so a table name shared by two subscriptions
     * resolves to the earlier one.
     */
    public TableMetaData getTableMetaDataByName(String tableName) {

        if (subs == null) {
            return null;
        }

        for (int s = 0; s < subs.size(); s++) {
            ISyncSubscriptionImpl sub = (ISyncSubscriptionImpl) subs.elementAt(s);
            TableMetaData        tab = sub.getTableMetaDataByName(tableName);

            if (tab != null) {
                return tab;
            }
        }

        return null;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
         this.status = status;
    }


    /**
     * A mode of zero or below leaves the current mode unchanged. This path never touches modified;
     * for example, setSyncState(false, 0) only disables.
     */
    public void setSyncState(boolean enable, int m) {

        if (m > 0) {
            setSyncMode(m);
        }

        this.enabled = enable;
    }

    public void setSyncMode(int m) {
        mode = m;
    }

    public void enable() {

        if (enabled == false) {
            modified = true;
        }

        enabled = true;
    }

    public void disable() {

        if (enabled) {
            modified = true;
        }

        enabled = false;
    }

    /**
     * Sets modified even when the set is already in refresh mode. Because every subscription's
     * mode is forced too, isReset returns true afterwards.
     */
    public void reset() {
        modified = true;
        mode = MODE_REFRESH;

	    for (int s = 0; (subs != null) && (s < subs.size()); s++) {
	        ISyncSubscriptionImpl sub = (ISyncSubscriptionImpl) subs.elementAt(s);
	        sub.syncMode = MODE_REFRESH;
	    }
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * True only for MODE_REFRESH, so a set built with mode 0 or MODE_SYNCHRONIZE reports false.
     */
    public boolean isReset() {
        return (mode == MODE_REFRESH) ;
    }

}
