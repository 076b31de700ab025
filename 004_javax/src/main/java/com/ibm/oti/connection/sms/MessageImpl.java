package com.ibm.oti.connection.sms;

import java.util.Date;

import javax.wireless.messaging.Message;

/**
 * A Message is the base implementation for all messages
 * that are sent over the gsm network.
 */


public  class MessageImpl implements Message {
	String spareText;	///< not used by this class
	String address;		///< message sender/recver address
	Date timestamp;		///< the date and time of the message

	/**
	 * The constructor for a new MessageImpl object.
	 *
	 * @param address   	destination address
	 */
	public MessageImpl(String address) {
		this.address = address;
	}

	/**
	 * The constructor for a new MessageImpl object.
	 *
	 * @param address   	destination address
	 * @param timestamp   	the date and time of the message
	 */
	public MessageImpl(String address, Date timestamp) {
		this.address = address;
		this.timestamp = timestamp;
	}


	public String getAddress() {
		return address;
	}

	public Date getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(Date timestamp) {
		this.timestamp = timestamp;
	}

	public void setAddress(String address) {
		this.address = address;
	}
}
