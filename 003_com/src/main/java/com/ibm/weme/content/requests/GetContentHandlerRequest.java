/*
 * Lookup request that bundles a registry id, a FOR_* selector, a string argument, a boolean flag,
 * an Invocation and an array of content handlers, and moves them through one fixed-order stream
 * layout. A caller builds it with an argument constructor. The receiving side uses the no-argument
 * constructor and readFromStream, which fills the Invocation object already held rather than
 * making a new one. The handler array, set through setContentHandlers, is written last.
 */
package com.ibm.weme.content.requests;

import com.ibm.ive.midp.ams.core.SerializableRequest;
import com.ibm.weme.content.Access;
import com.ibm.weme.content.ContentHandlerImpl;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.content.Invocation;

public class GetContentHandlerRequest extends SerializableRequest {

	/**
	 * Values stored in fType; only FOR_INVOCATION is chosen by a constructor here, the others come
	 * from the caller.
	 */
	public final static int FOR_TYPE = 0;
	public final static int FOR_ACTION = 1;
	public final static int FOR_SUFFIX = 2;
	public final static int FOR_ID = 3;
	public final static int FOR_INVOCATION = 4;
	public final static int FOR_CLASSNAME = 5;
	
	private int fType;
	private String fRegistryId;
	private String fString;
	private boolean fBoolean;
	/**
	 * Starts empty so writeToStream has an array to pass before setContentHandlers is called.
	 */
	private ContentHandlerImpl[] fContentHandlers = new ContentHandlerImpl[0];
	/**
	 * This default gives readFromStream a target to fill on an instance made by the no-argument
	 * constructor.
	 */
	private Invocation fInvocation = new Invocation();

	public GetContentHandlerRequest() {
	}
	
	public GetContentHandlerRequest(String registryId, int type, String string) {
		this(registryId, type, string, false);
	}

	public GetContentHandlerRequest(String registryId, int type, String string, boolean bool) {
		fRegistryId = registryId;
		fType = type;
		fString = string;
		fBoolean = bool;
		fInvocation = new Invocation();
	}

	public GetContentHandlerRequest(String registryId, Invocation invocation) {
		fRegistryId = registryId;
		fType = FOR_INVOCATION;
		fInvocation = invocation;
		// Empty rather than null because writeToStream passes it to writeUTF.
		fString = "";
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
	 * @return Returns the stringArg.
	 */
	public String getStringArg() {
		return fString;
	}

	/**
	 * @return Returns the invocation.
	 */
	public Invocation getInvocation() {
		return fInvocation;
	}

	/**
	 * @return Returns the fBoolean.
	 */
	public boolean getBooleanArg() {
		return fBoolean;
	}

	/**
	 * @return Returns the contentHandlers.
	 */
	public ContentHandlerImpl[] getContentHandlers() {
		return fContentHandlers;
	}

	/**
	 * @param contentHandlers The contentHandlers to set.
	 */
	public void setContentHandlers(ContentHandlerImpl[] contentHandlers) {
		fContentHandlers = contentHandlers;
	}

	public void writeToStream(DataOutputStream stream) throws IOException {
		stream.writeUTF(fRegistryId);
		stream.writeInt(fType);
		stream.writeUTF(fString);
		stream.writeBoolean(fBoolean);
		
		Access.getInvocationAccessor().writeToStream(fInvocation, stream);
		ContentHandlerImpl.writeArray(fContentHandlers, stream);
	}

	/**
	 * Reads in exactly the order writeToStream wrote: id, type, string, boolean, invocation,
	 * handlers.
	 */
	public void readFromStream(DataInputStream stream) throws IOException {
		fRegistryId = stream.readUTF();
		fType = stream.readInt();
		fString = stream.readUTF();
		fBoolean = stream.readBoolean();
		
		Access.getInvocationAccessor().readFromStream(fInvocation, stream);
		fContentHandlers = ContentHandlerImpl.readArray(stream);
	}
}
