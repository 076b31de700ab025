package com.ibm.ive.midp.ams;

/**
 * Default identifiers for a MIDlet suite.
 *
 */


public class AmsMidletSuiteID {


    /**
     * Default suite name.
     */
    public static final String DEFAULT_SUITE_NAME = "AMSMidlet";

    /** default suite vendor name */
    public final static String DEFAULT_VENDOR = "Example Vendor";


}
