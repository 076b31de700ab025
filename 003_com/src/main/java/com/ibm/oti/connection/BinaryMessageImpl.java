/*
 * Holds a binary message: the address and timestamp are kept in the MessageImpl parent, and the
 * payload byte array is kept here. The three constructors differ only in which fields they fill.
 * The payload constructor, setter and getter log the bytes as text whenever the array is not null.
 */
package com.ibm.oti.connection;

import com.ibm.ive.logging.Logger;

import java.util.Date;

import javax.wireless.messaging.BinaryMessage;

public class BinaryMessageImpl extends MessageImpl implements BinaryMessage {
    byte[] bytePayLoad ;
    public BinaryMessageImpl(String address) {
        super(address);
    }
    public BinaryMessageImpl(String address, java.util.Date timestamp) {
        super(address, timestamp);
    }
    public BinaryMessageImpl(String address, java.util.Date timestamp, byte[] payload) {
        super(address, timestamp);
        if (payload != null) {
            Logger.log (486540303, 67108864,
			    "[Java][BinaryMessageImpl.java][BinaryMessageImpl] payLoad : " +new String(payload));
        }
        // The array reference itself is stored, so later changes to the caller's array show
        // through getPayloadData.
        this.bytePayLoad = payload;
    }


    public byte[] getPayloadData() {
        if (this.bytePayLoad != null) {
            Logger.log (486540303, 67108864,
			    "[Java][BinaryMessageImpl.java][getPayloadData] bytePayLoad : " +new String(this.bytePayLoad));
        }
        return bytePayLoad;
    }    

    public void setPayloadData(byte[] data) {
        if (data != null) {
            Logger.log (486540303, 67108864,
			    "[Java][BinaryMessageImpl.java][setPayloadData] data : " +new String(data));
        }
        bytePayLoad = data;        
    }
    public String getType() {
        // Fixed label "binary", replacing the parent's label.
        return (new String("binary"));
    }
}
