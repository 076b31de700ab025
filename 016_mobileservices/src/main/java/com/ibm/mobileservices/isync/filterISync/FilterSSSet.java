package com.ibm.mobileservices.isync.filterISync;

import com.ibm.mobileservices.isync.java.ISSSet;
import com.ibm.mobileservices.servlet.Log;

/**
 * A subscription set as the servlet reads it from a client's request. configOnly is not 0 when
 * the client asks for the set's configuration alone.
 */
public class FilterSSSet extends ISSSet {
    private byte configOnly;
    private transient Log log;

    public FilterSSSet(String name, String externalName, byte defaultMode, byte configOnly, Log log) {
        super(name, externalName, 0, defaultMode);
        this.configOnly = configOnly;
        this.log = log;
    }

    public boolean isConfigOnly() {
        return configOnly != 0;
    }

    public String toString() {
        return "set " + getName() + " id " + getId() + " mode " + getSyncMode() + (isConfigOnly() ? " config only" : "");
    }
}
