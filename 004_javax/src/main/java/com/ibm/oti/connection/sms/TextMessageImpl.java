package com.ibm.oti.connection.sms;

import java.util.Date;

import javax.wireless.messaging.TextMessage;

/**
 * A TextMessage object represents text data to be sent 
 * over the gsm network.
 */
public class TextMessageImpl extends MessageImpl implements TextMessage {
	
	String payloadText;		///< text message data

	/**
	 * The constructor for a new TextMessageImpl object.
	 *
	 * @param address 	destination address
	 */
	public TextMessageImpl(String address) {
		super(address);
	}

	public TextMessageImpl(String address, Date timeStamp){
		super(address,timeStamp);
	}


	/**
	 * The constructor for a new TextMessageImpl object.
	 *
	 * @param address 	destination address
	 * @param timeStamp timeStamp for the message
	 * @param payloadText message data
	 */
	public TextMessageImpl(String address, Date timeStamp, String payloadText) {
		super(address, timeStamp);
		this.payloadText = payloadText;
	}
	
	/**
	 * Returns the payload data for this text message.
	 *
	 * @return the payload data
	 *
	 */
	public String getPayloadText() {
		return payloadText;
	}

	/**
	 * Sets the payload data for this text message.
	 * 
	 * @param data the payload data
	 */
	public void setPayloadText(String data) {
		payloadText = data;
	}

}
