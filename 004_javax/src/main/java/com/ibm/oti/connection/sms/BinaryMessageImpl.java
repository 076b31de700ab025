package com.ibm.oti.connection.sms;

import java.util.Date;

import javax.wireless.messaging.BinaryMessage;

/**
 * A BinaryMessage object represents data to be sent over the
 * gsm network.
 */
public class BinaryMessageImpl extends MessageImpl implements BinaryMessage {
	
	byte[] payloadData;		///< binary message data
	
	/**
	 * The constructor for a new BinaryMessageImpl object.
	 *
	 * @param address 	destination address
	 */
	public BinaryMessageImpl(String address) {
		super(address);
	}

	public BinaryMessageImpl(String address, Date timeStamp){
		super(address, timeStamp);
	}
	
	/**
	 * The constructor for a new BinaryMessageImpl object.
	 *
	 * @param address 	destination address
	 * @param timeStamp timeStamp for this message
	 * @param payloadData message data
	 */
	public BinaryMessageImpl(String address, Date timeStamp, byte[] payloadData) {
		super(address, timeStamp);
		this.payloadData = payloadData;
	}


	/**
	 * Returns the payload data for this binary message.
	 *
	 * @return the payload data
	 *
	 */
	public byte[] getPayloadData() {
		return payloadData;
	}
	
	/**
	 * Sets the payload data for this binary message.
	 * 
	 * @param data the payload data
	 */
	public void setPayloadData(byte[] data) {
		payloadData = data;
	}
}
