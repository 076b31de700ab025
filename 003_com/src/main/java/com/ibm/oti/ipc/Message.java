package com.ibm.oti.ipc;

public class Message {
	protected HostID destination;
	protected HostID source;
	protected byte[] payload;
	protected byte[] msgID;
	
	/**
	 * Creates a new <code>Message</code> instance.
	 * 
	 * @param destinationID ID of the "receiving" host. Can be set as HostID.BROADCAST.
	 * @param sourceID The sending host ID.
	 * @param msgid To be used to identify a specific message. 
	 * @param payload is the actual communication of the message. 
	 */
	public Message(HostID destinationID, HostID sourceID, byte[] msgid, byte[] payload) {
		this.destination = destinationID;
		this.source = sourceID;
		this.payload = payload;
		this.msgID = msgid;
	}
	
	/**
	 * Get the host ID to whom this message is sent.
	 * @return the destination HostID.
	 */
	public HostID getDestinationID() {
		return this.destination;
	}

	/**
	 * Get the host ID from whom this message is sent.
	 * @return the source HostID.
	 */
	public HostID getSourceID() {
		return this.source;
	}

	/**
	 * The information from the sender to the recipient  
	 * @return the payload.
	 */
	public byte[] getPayload() {
		return this.payload;
	}
	
	/**
	 * @return the message ID.
	 */
	public byte[] getMsgID() {
		return msgID;
	}
}
