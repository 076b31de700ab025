/*
 * Base message that holds an address and an optional timestamp, and logs each read or write of the
 * address. BinaryMessageImpl and TextMessageImpl extend it and override getType with their own
 * labels.
 */
package com.ibm.oti.connection;

import com.ibm.ive.logging.Logger;

import java.util.Date;

import javax.wireless.messaging.Message;

public class MessageImpl implements Message {
    Date    timeStamp ;
    String  messageType;
    String  messageAddress ;
    /**
     * The single-argument constructor leaves the timestamp null until setTimestamp is called.
     */
    public MessageImpl(String address) {
        Logger.log (486540303, 67108864,
        			"\n\n\n\n\n MessageImpl : "+address);
        messageAddress = address;
	}
	public MessageImpl(String address, java.util.Date timestamp) {
		Logger.log (486540303, 67108864,
					"\n\n\n\n\n MessageImpl : "+address);
		messageAddress  = address ;
		timeStamp       = timestamp ;
    }
    public String getAddress() {
    	Logger.log (486540303, 67108864,
			        "\n\n\n\n\n getAddress : "+messageAddress);
        return messageAddress;
    }

    public Date getTimestamp() {
    	return timeStamp;
	}
	public void setTimestamp(java.util.Date timestamp) {
	    timeStamp = timestamp;
    }
    public void setAddress(String address) {
    	Logger.log (486540303, 67108864,
			        "\n\n\n\n\n setAddress : "+address);
        messageAddress = address;        
    }
    
    /**
     * This label is returned only when a subclass does not override getType.
     */
    public String getType() {
        return (new String("unkonwn"));
    }
}
