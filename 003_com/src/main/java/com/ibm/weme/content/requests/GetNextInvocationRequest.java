/*
 * Adds an optional Invocation to the inherited class name, encoded as a presence boolean followed
 * by the invocation data when present.
 */
package com.ibm.weme.content.requests;

import com.ibm.weme.content.Access;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.content.Invocation;

public class GetNextInvocationRequest extends ContentHandlerRequest {
	
	Invocation fInvocation;

	public GetNextInvocationRequest() {
		super();
	}
	
	public GetNextInvocationRequest(String requestName) {
		super(requestName);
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
		super.writeToStream(stream);
		// A null invocation writes only false, so the reader knows no invocation data follows.
		stream.writeBoolean(fInvocation != null);
		if (fInvocation != null)
			Access.getInvocationAccessor().writeToStream(fInvocation, stream);
	}

	public void readFromStream(DataInputStream stream) throws IOException {
		super.readFromStream(stream);
		boolean flag = stream.readBoolean();
		if (flag) {
			// A new Invocation is made for each read; when the flag is false the field keeps its
			// prior value, null on a fresh instance.
			fInvocation = new Invocation();
			Access.getInvocationAccessor().readFromStream(fInvocation, stream);
		}
	}
}
