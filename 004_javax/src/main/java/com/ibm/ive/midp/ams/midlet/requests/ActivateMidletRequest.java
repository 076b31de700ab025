package com.ibm.ive.midp.ams.midlet.requests;

import com.ibm.ive.midp.ams.core.SerializableRequest;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Asks a running suite to bring the MIDlet of a class to the front, launching it if it is not
 * running.
 */
public class ActivateMidletRequest extends SerializableRequest {
	private String fClassName;

	public ActivateMidletRequest() {
	}

	public ActivateMidletRequest(String className) {
		fClassName = className;
	}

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
