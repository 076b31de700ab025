/*
 * Adds an int length to the inherited class name, written after it so the stream holds the name
 * and then the length.
 */
package com.ibm.weme.content.requests;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class GetInvocationQueueLengthRequest extends ContentHandlerRequest {
	
	private int fLength;

	public GetInvocationQueueLengthRequest() {
		super();
	}
	
	public GetInvocationQueueLengthRequest(String requestName) {
		super(requestName);
	}

	/**
	 * @return Returns the length.
	 */
	public int getLength() {
		return fLength;
	}

	/**
	 * @param length The length to set.
	 */
	public void setLength(int length) {
		fLength = length;
	}

	public void writeToStream(DataOutputStream stream) throws IOException {
		super.writeToStream(stream);
		stream.writeInt(fLength);
	}

	/**
	 * Calls super first to consume the name, mirroring writeToStream; reversing the order would
	 * read the name's bytes as the int.
	 */
	public void readFromStream(DataInputStream stream) throws IOException {
		super.readFromStream(stream);
		fLength = stream.readInt();
	}
}
