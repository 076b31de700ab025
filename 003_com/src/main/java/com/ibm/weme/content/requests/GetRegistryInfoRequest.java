/*
 * Request holding a registry id, an int selector and a string array, serialized in that order
 * using the array helpers inherited from SerializableRequest.
 */
package com.ibm.weme.content.requests;

import com.ibm.ive.midp.ams.core.SerializableRequest;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class GetRegistryInfoRequest extends SerializableRequest {

	private int fType;
	private String fRegistryId;
	/**
	 * Starts empty so the request can be written before setInfo supplies values.
	 */
	private String[] fInfo = new String[0];

	public GetRegistryInfoRequest() {
	}
	
	public GetRegistryInfoRequest(String registryId, int type) {
		fRegistryId = registryId;
		fType = type;
	}

	/**
	 * @return Returns the id.
	 */
	public String getId() {
		return fRegistryId;
	}

	/**
	 * @return Returns the type.
	 */
	public int getType() {
		return fType;
	}

	/**
	 * @return Returns the info.
	 */
	public String[] getInfo() {
		return fInfo;
	}

	/**
	 * @param info The info to set.
	 */
	public void setInfo(String[] info) {
		fInfo = info;
	}
	
	public void writeToStream(DataOutputStream stream) throws IOException {
		stream.writeUTF(fRegistryId);
		stream.writeInt(fType);
		writeArray(fInfo, stream);
	}

	/**
	 * Field order must match writeToStream; the array is replaced by the newly read one.
	 */
	public void readFromStream(DataInputStream stream) throws IOException {
		fRegistryId = stream.readUTF();
		fType = stream.readInt();
		fInfo = readStringArray(stream);
	}
}
