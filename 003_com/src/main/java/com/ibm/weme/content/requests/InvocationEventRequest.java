package com.ibm.weme.content.requests;

import com.ibm.ive.midp.ams.core.SerializableRequest;
import com.ibm.weme.content.Access;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.content.Invocation;

public class InvocationEventRequest extends SerializableRequest {

	/**
	 * Values for fEvent.
	 */
	public final static int NOTIFY_NEW_INVOCATION_AVAILABLE = 0;
	public final static int NOTIFY_INVOCATION_FINISHED = 1;
	
	private String fId;
	/**
	 * Set only by the four-argument constructor and written to the stream, so getAppId on a
	 * request that was read back returns the value given there.
	 */
	private int fApp_id;
	private int fEvent;
	private Invocation fInvocation = new Invocation();
	
	public InvocationEventRequest() {
	}
	
	public InvocationEventRequest(String id,int event, Invocation invocation) {
		fId = id;
		fEvent = event;
		fInvocation = invocation;
	}

	public InvocationEventRequest(String id,int event, int app_id, Invocation invocation) {
		this(id, event, invocation);
		fApp_id = app_id;
	}
	
	/**
	 * @return Returns the id.
	 */
	public String getId() {
		return fId;
	}

	public int getAppId() {
		return fApp_id;
	}

	/**
	 * @return Returns the event.
	 */
	public int getEvent() {
		return fEvent;
	}

	/**
	 * @return Returns the invocation.
	 */
	public Invocation getInvocation() {
		return fInvocation;
	}

	/**
	 * @param invocation The invocation to set.
	 */
	public void setInvocation(Invocation invocation) {
		fInvocation = invocation;
	}

	public void writeToStream(DataOutputStream stream) throws IOException {
		stream.writeUTF(fId);
		stream.writeInt(fEvent);
		stream.writeInt(fApp_id);
		stream.writeBoolean(fInvocation != null);
		if (fInvocation != null)
			Access.getInvocationAccessor().writeToStream(fInvocation, stream);
	}

	public void readFromStream(DataInputStream stream) throws IOException {
		fId = stream.readUTF();
		fEvent = stream.readInt();
		fApp_id = stream.readInt();
		boolean readInvocation = stream.readBoolean();
		
		// Reads into the existing fInvocation. When the flag is false, it keeps the empty
		// Invocation from the field initializer and does not become null.
		if (readInvocation)
			Access.getInvocationAccessor().readFromStream(fInvocation, stream);
	}
}
