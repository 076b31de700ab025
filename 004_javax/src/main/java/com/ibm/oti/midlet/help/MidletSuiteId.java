/*
 * Holds a suite's name and vendor plus the storage name that MidletLoader uses to build record
 * store paths. The two-argument constructor derives the storage name as vendor + "_" + name, so
 * vendor "IBM" and name "Unknown" give "IBM_Unknown". The three-argument constructor takes the
 * storage name as given. Both constructors reject null arguments with NullPointerException.
 */
package com.ibm.oti.midlet.help;

public class MidletSuiteId {
    private String name;
    private String vendor;

    private String fStorageName;

    /**
     * Create a MidletSuiteId with the specified Midlet name and vendor
     */
    public MidletSuiteId(String name, String vendor) {
        if (name == null || vendor == null) {
            throw new NullPointerException();
        }
        this.name = name;
        this.vendor = vendor;

        fStorageName = ((new StringBuffer(vendor).append("_").append(name)).toString());
    }

    public MidletSuiteId(String name, String vendor, String storageName) {
        if ((storageName == null || name == null || vendor == null)) {
            throw new NullPointerException();
        }
        this.name = name;
        this.vendor = vendor;
        this.fStorageName = storageName;
    }

    /**
     * Return whether the MidletSuiteId objects have matching names and vendors
     */
    public boolean matches(MidletSuiteId suiteId2) {
        // Compares only name and vendor, so two ids with different storage names still match; a
        // null argument throws NullPointerException.
        if (this.name.equals(suiteId2.getName()) &&
            this.vendor.equals(suiteId2.getVendorName())) {
            return true;
        }
        return false;
    }

    public String getName() {
        return name;
    }

    public String getVendorName() {
        return vendor;
    }

    public String getStorageName() {
        return fStorageName;
    }

    /**
     * Returns the storage name
     */
    public String getStorageKey() {
        // Returns the same value as getStorageName.
        return fStorageName;
    }
}
