/*
 * Text message that adds a string payload and an integer encoding type to the base address and
 * timestamp. The two shorter constructors leave the payload null and set the encoding type to -1.
 * The four-argument constructor stores both values as given.
 */
package com.ibm.oti.connection;

import com.ibm.ive.logging.Logger;

import java.util.Date;

import javax.wireless.messaging.TextMessage;

public class TextMessageImpl extends MessageImpl implements TextMessage {
    String strPayLoad;
    int encodingType;

    public TextMessageImpl(String address) {
        super(address);
        encodingType = -1;
    }
    public TextMessageImpl(String address, java.util.Date timestamp) {
        super(address, timestamp);
        encodingType = -1;
    }

    public TextMessageImpl(String address, Date timestamp, String payLoad, int encodingType) {
        super(address, timestamp);
        this.strPayLoad   = payLoad;
        this.encodingType = encodingType;
    }
    public String getPayloadText() {
        Logger.log (486540303, 67108864,
					"[Java][TextMessageImpl][getPayloadText] strPayLoad : "+strPayLoad);
        return strPayLoad;
    }

    public void setPayloadText(String data) {
        Logger.log (486540303, 67108864,
			        "[Java][TextMessageImpl][setPayloadText] strPayLoad : "+data);                	
        this.strPayLoad = data;
    }
    /**
     * Fixed label "text", replacing the parent's label.
     */
    public String getType() {
        return (new String("text"));
    }
    
    /**
     * The value is stored as given, with no range check.
     */
    public void setEncodingType(int type) {
    	encodingType = type;
    }
    public int getEncodingType() {
    	return encodingType;
    }
}
