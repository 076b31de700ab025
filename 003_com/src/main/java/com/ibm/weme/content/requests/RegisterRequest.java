/*
 * Registration request that bundles a handler's identity strings, its app id and midlet index, the
 * types, suffixes, actions, action-name maps and access-allowed ids it declares, and optionally a
 * ContentHandlerServerImpl. The fifteen-argument constructor fills every field except the server,
 * which is attached later through setContentHandler. writeToStream emits the scalars first, then
 * the arrays, then a presence flag and the server. readFromStream mirrors that order exactly and
 * rebuilds any server as a ContentHandlerServer_ClientImpl.
 */
package com.ibm.weme.content.requests;

import com.ibm.ive.midp.ams.core.SerializableRequest;
import com.ibm.weme.content.ActionNameMapSerializer;
import com.ibm.weme.content.ContentHandlerServerImpl;
import com.ibm.weme.content.client.ContentHandlerServer_ClientImpl;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.content.ActionNameMap;

public class RegisterRequest extends SerializableRequest {
	
	private int fHandlerType;
	private String fClassName;
	private String fId;
	private String fAppUiName;
	private String fApplicationName;
	private String fVendor;
	private String fAuthority;
	private String fVersion;
	private String[] fTypes;
	private String[] fSuffixes;
	private String[] fActions;
	private ActionNameMap[] fActionNameMaps;
	private String[] fAccessAllowedIds;
	private ContentHandlerServerImpl fContentHandler;
	private int fapp_id;
	private int fmidlet_index;
	
	/**
	 * Leaves every field at its default so readFromStream can fill them.
	 */
	public RegisterRequest() {
		super();
	}
	
	/**
	 * The id argument comes after the action maps here but is written to the stream right after
	 * the version, so parameter order does not match stream order.
	 */
	public RegisterRequest(int handlerType, String name, String appUiName, String appName, String vendor, String authority,
						 String version, String[] types, String[] suffixes, String[] actions, ActionNameMap[] actionmaps, String id,
						 String[] accessAllowedIds, int app_id, int midletIndex) {
		super();
		fHandlerType = handlerType;
		fClassName = name;
		fAppUiName = appUiName;
		fApplicationName = appName;
		fVendor = vendor;
		fAuthority = authority;
		fVersion = version;
		fTypes = types;
		fSuffixes = suffixes;
		fActions = actions;
		fActionNameMaps = actionmaps;
		fId = id;
		fAccessAllowedIds = accessAllowedIds;
		fapp_id = app_id;
		fmidlet_index = midletIndex;
	}

	/**
	 * @return Returns the handlerType.
	 */
	public int getHandlerType() {
		return fHandlerType;
	}

	public int getAppId() {
		return fapp_id;
	}

	public int getMidletIndex() {
		return fmidlet_index;
	}

	/**
	 * @return Returns the className.
	 */
	public String getClassName() {
		return fClassName;
	}

	/**
	 * @return Returns the authority.
	 */
	public String getAuthority() {
		return fAuthority;
	}

	/**
	 * @return Returns the version.
	 */
	public String getVersion() {
		return fVersion;
	}

	/**
	 * @return Returns the types.
	 */
	public String[] getTypes() {
		return fTypes;
	}

	/**
	 * @return Returns the suffixes.
	 */
	public String[] getSuffixes() {
		return fSuffixes;
	}

	/**
	 * @return Returns the actions.
	 */
	public String[] getActions() {
		return fActions;
	}

	/**
	 * @return Returns the actionMaps.
	 */
	public ActionNameMap[] getActionNameMaps() {
		return fActionNameMaps;
	}
	/**
	 * @return Returns the id.
	 */
	public String getId() {
		return fId;
	}

	/**
	 * @return Returns the accessAllowedIds.
	 */
	public String[] getAccessAllowedIds() {
		return fAccessAllowedIds;
	}

	/**
	 * @return Returns the contentHandler.
	 */
	public ContentHandlerServerImpl getContentHandler() {
		return fContentHandler;
	}

	/**
	 * @param contentHandler The contentHandler to set.
	 */
	public void setContentHandler(ContentHandlerServerImpl contentHandler) {
		fContentHandler = contentHandler;
	}

	/**
	 * @return Returns the appUiName.
	 */
	public String getAppUiName() {
		return fAppUiName;
	}

	/**
	 * @return Returns the applicationName.
	 */
	public String getApplicationName() {
		return fApplicationName;
	}

	/**
	 * @return Returns the vendor.
	 */
	public String getVendor() {
		return fVendor;
	}

	/**
	 * Each of the seven strings goes through writeUTF, so each must be non-null and encode to at
	 * most 65535 bytes, or an exception is thrown.
	 */
	public void writeToStream(DataOutputStream stream) throws IOException {
		stream.writeInt(fHandlerType);
		stream.writeUTF(fClassName);
		stream.writeUTF(fAppUiName);
		stream.writeUTF(fApplicationName);
		stream.writeUTF(fVendor);
		stream.writeUTF(fAuthority);
		stream.writeUTF(fVersion);
		stream.writeUTF(fId);
		stream.writeInt(fapp_id);
		stream.writeInt(fmidlet_index);
		
		// Four string arrays go in a fixed order: types, suffixes, actions, access-allowed ids;
		// readFromStream depends on this sequence.
		writeArray(fTypes, stream);
		writeArray(fSuffixes, stream);
		writeArray(fActions, stream);
		writeArray(fAccessAllowedIds, stream);
		// Action-name maps use their own serializer rather than the string-array helper.
		ActionNameMapSerializer.writeArray(fActionNameMaps, stream);
		
		// Written last so the flag and optional server data close the record; a null handler
		// writes only false.
		stream.writeBoolean(fContentHandler != null);
		if (fContentHandler != null)
			fContentHandler.writeToStream(stream);
	}

	/**
	 * Any change to the field order in writeToStream must be repeated here, or every later field
	 * is read from the wrong bytes.
	 */
	public void readFromStream(DataInputStream stream) throws IOException {
		fHandlerType = stream.readInt();
		fClassName = stream.readUTF();
		fAppUiName = stream.readUTF();
		fApplicationName = stream.readUTF();
		fVendor = stream.readUTF();
		fAuthority = stream.readUTF();
		fVersion = stream.readUTF();
		fId = stream.readUTF();
		fapp_id = stream.readInt();
		fmidlet_index = stream.readInt();
		
		fTypes = readStringArray(stream);
		fSuffixes = readStringArray(stream);
		fActions = readStringArray(stream);
		fAccessAllowedIds = readStringArray(stream);
		
		fActionNameMaps = ActionNameMapSerializer.readArray(stream);
		
		boolean flag = stream.readBoolean();
		// When false the handler field keeps its previous value, null on an instance from the
		// no-argument constructor.
		if (flag) {
			fContentHandler  = new ContentHandlerServer_ClientImpl();
			fContentHandler.readFromStream(stream);			
		}		
	}
}
