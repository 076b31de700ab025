package com.ibm.mobileservices.servlet;

/**
 * <code>HandlerStateObj</code> - Object which holds the device name and data format
 */
public class HandlerStateObj {

    /**
     * Both values read 10 until they are set.
     */
    private int deviceName    = 10;
    private int dataFormat    = 10;

    public final static byte XA_INACTIVE = (byte)0;
    public final static byte XA_ACTIVE   = (byte)1;
    public final static byte XA_ERROR    = (byte)2;


    /**
     * HandlerStateObj Constructor
     */
    public HandlerStateObj() {
    }


    /**
     * Set the device name; also sets the data format to the same value
     */
    public void setDeviceName(int dn) {
        // Setting the device name overwrites the data format. To use a different format, call
        // setDataFormat after this.
        deviceName = dn;
        setDataFormat(dn);
    }

    /**
     * getDeviceName
     */
    public int getDeviceName() {
       return deviceName;
    }

    /**
     * setDataFormat
     */
    public void setDataFormat(int format) {
       dataFormat  = format;
    }

    /**
     * getDataFormat
     */
    public int getDataFormat() {
       return dataFormat;
    }

}
