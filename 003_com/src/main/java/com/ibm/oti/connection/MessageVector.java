/*
 * Node of a singly linked queue of incoming messages, built from an address and either text or
 * binary data. The constructor gives the message a type code: 1 for text whose every character
 * fits the GSM 7-bit tables, 2 for other text, and 0 for binary. PortList chains the nodes through
 * next.
 */
package com.ibm.oti.connection;

import com.ibm.ive.logging.Logger;

import java.io.UnsupportedEncodingException;

public class MessageVector {
    private String  address      = null ;
    private String  textMessage  = null ;
    private byte [] binaryMessage= null ;
    private int     messageType  = 0 ;
    private MessageVector next   = null ;
    
    public MessageVector(String address, String textMessage, byte [] binMessage){
        setAddress(address);
        // Text takes precedence: when both are given, binMessage is ignored. When both are null,
        // only the address is set and the type stays 0.
        if (textMessage != null) {
            setTextMessage(textMessage);

            byte  []encodingType = null;
		    int encodingCode = 0;
			try{
			// Java's UTF-16 encoding writes a FE FF mark and then high-byte-first pairs, which is
			// the layout isGsm7 expects. For example, "Hi" gives FE FF 00 48 00 69, which passes.
			encodingType = textMessage.getBytes("UTF16");
        	} catch(UnsupportedEncodingException e) {
        		e.printStackTrace();
        	}
			if(TextEncoder.isGsm7(encodingType )) {
			    Logger.log(486540303, 67108864,
						   "[Java][Connection][numberOfSegments] encodingType = WMA_TYPE_GSM7");
			    setMessageStatus(1);
			} else {
			    Logger.log(486540303, 67108864,
						   "[Java][Connection][numberOfSegments] encodingType = WMA_TYPE_UCS2");
			    setMessageStatus(2);        
			}
        } else if (binMessage != null) {
            setBinaryMessage(binMessage);
            setMessageStatus(0);
        }
    }
    public  void setAddress(String address) {
        this.address = address;
    }

    public  void setTextMessage(String textMessage) {
        this.textMessage = textMessage;
    }

    public  void setBinaryMessage(byte [] binMessage) {
        this.binaryMessage = binMessage;
    }

    public  void setNext(MessageVector next) {
 	    this.next = next;
    }
    
    public  void setMessageStatus(int type) {
        this.messageType = type;
    }

    public  String getAddress() {
        return this.address;
    }

    public String getTextMessage() {
        return this.textMessage;
    }

    public byte [] getBinaryMessage() {
        return this.binaryMessage;
    }
    
    public int getMessageType() {
        return this.messageType;
    }
    
    public  MessageVector getNext() {
        return this.next;
    }
    
}
