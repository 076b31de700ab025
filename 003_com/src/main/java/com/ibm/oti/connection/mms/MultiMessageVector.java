package com.ibm.oti.connection.mms;

import com.ibm.oti.connection.MessageVector;

import javax.wireless.messaging.Message;

/**
 * One received multipart message queued for an application id, in an AppidList chain.
 */
public class MultiMessageVector extends MessageVector {
	private Message message;

	public MultiMessageVector(String messageId, String headValue, String replyApplicationId,
			String applicationId, Message message) {
		super(message.getAddress(), null, null);
		this.message = message;
	}

	public Message getMessage() {
		return message;
	}
}
