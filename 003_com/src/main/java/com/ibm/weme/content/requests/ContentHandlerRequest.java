/*
 * Request carrying a single class-name string, written and read as one modified-UTF value; the
 * subclasses here call these stream methods first and then append their own fields.
 */
package com.ibm.weme.content.requests;

import com.ibm.ive.midp.ams.core.SerializableRequest;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ContentHandlerRequest extends SerializableRequest {

	private String fClassName;
	
	/**
	 * Leaves the name null until readFromStream fills it.
	 */
	public ContentHandlerRequest() {
	}
	
	public ContentHandlerRequest(String requestName) {
		fClassName = requestName;
	}

	/**
	 * @return Returns the requestName.
	 */
	public String getClassName() {
		return fClassName;
	}

	public void writeToStream(DataOutputStream stream) throws IOException {
		stream.writeUTF(fClassName);
	}

	public void readFromStream(DataInputStream stream) throws IOException {
		fClassName = stream.readUTF();
	}
}
