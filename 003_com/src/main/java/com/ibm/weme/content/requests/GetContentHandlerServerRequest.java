/*
 * Request naming a class and optionally carrying a ContentHandlerServerImpl, serialized as the
 * name, a presence boolean, then the server's own stream form when present. On read the server is
 * always rebuilt as a ContentHandlerServer_ClientImpl, whatever concrete type was written.
 */
package com.ibm.weme.content.requests;

import com.ibm.ive.midp.ams.core.SerializableRequest;
import com.ibm.weme.content.ContentHandlerServerImpl;
import com.ibm.weme.content.client.ContentHandlerServer_ClientImpl;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class GetContentHandlerServerRequest extends SerializableRequest {
	
	private String fClassName;
	private ContentHandlerServerImpl fContentHandlerServer;

	public GetContentHandlerServerRequest() {
	}
	
	public GetContentHandlerServerRequest(String requestName) {
		fClassName = requestName;
	}

	/**
	 * @return Returns the requestName.
	 */
	public String getClassName() {
		return fClassName;
	}

	/**
	 * @param requestName The requestName to set.
	 */
	public void setClassName(String requestName) {
		fClassName = requestName;
	}

	/**
	 * @return Returns the contentHandlerServer.
	 */
	public ContentHandlerServerImpl getContentHandlerServer() {
		return fContentHandlerServer;
	}

	/**
	 * @param contentHandlerServer The contentHandlerServer to set.
	 */
	public void setContentHandlerServer(
			ContentHandlerServerImpl contentHandlerServer) {
		fContentHandlerServer = contentHandlerServer;
	}

	public void writeToStream(DataOutputStream stream) throws IOException {
		stream.writeUTF(fClassName);
		// The boolean tells readFromStream whether server data follows; a null server writes only
		// the name and false.
		stream.writeBoolean(fContentHandlerServer != null);
		if (fContentHandlerServer != null)
			fContentHandlerServer.writeToStream(stream);			
	}

	public void readFromStream(DataInputStream stream) throws IOException {
		fClassName = stream.readUTF();
		boolean flag = stream.readBoolean();
		// When the flag is false the field is left as it was, which is null on a freshly
		// constructed instance.
		if (flag) {
			fContentHandlerServer  = new ContentHandlerServer_ClientImpl();
			fContentHandlerServer.readFromStream(stream);			
		}		
	}
}
