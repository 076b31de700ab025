/*
 * Holds one received SMS as a node of a singly linked queue: sender address, timestamp, a type
 * code and either a text or a byte payload. Connection.waitForIncoming builds one for each message
 * it fetches, PortList chains the nodes through next, and Connection.receive reads the type to
 * rebuild a TextMessageImpl or BinaryMessageImpl.
 */
package com.ibm.oti.connection.sms;

import java.util.Date;

public class MessageVector{
		
	private String address = null;			///< sender/recver address
	private String payloadText = null;		///< text payload
	private byte[] payloadBytes = null;		///< binary payload
	private int type = 0;					///< does this message hold text or binary
	private Date timestamp = null;			///< time and date of message
	private MessageVector next = null;		///< the next spot in the queue
	
	public MessageVector(String address, String payloadText, byte[] payloadBytes, Date timestamp, int type){
			setAddress(address);
			// Type 0 keeps only the text payload and type 1 only the bytes; any other type stores
			// neither payload and leaves type at 0, so receive turns it into a text message with a
			// null payload.
			if(type == 0){
				setPayloadText(payloadText);
				setType(0);
			}else if(type == 1){
				setPayloadBytes(payloadBytes);
				setType(1);
			}
			this.timestamp = timestamp;
	}
	
	void setAddress(String address){
		this.address = address;
	}
	
	void setPayloadText(String payloadText){
		this.payloadText = payloadText;
	}
	void setPayloadBytes(byte[] payloadBytes){
		this.payloadBytes = payloadBytes;
	}
	
	void setTimestamp(Date timestamp){
		this.timestamp = timestamp;
	}
	
	void setNext(MessageVector next){
		this.next = next;
	}

	void setType(int type){
			this.type = type;
	}

	
	String getAddress(){
		return address;
	}
	
	String getPayloadText() {
		return payloadText;
	}

	byte[] getPayloadBytes() {
		return payloadBytes;
	}
	
	Date getTimestamp(){
		return timestamp;
	}
	
	int getType() {
		return type;
	}
	
	MessageVector getNext(){
		return next;
	}
}
