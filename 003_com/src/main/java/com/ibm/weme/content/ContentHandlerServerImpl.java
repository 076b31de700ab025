package com.ibm.weme.content;

import com.ibm.ive.midp.ams.core.SerializableRequest;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.content.ActionNameMap;

/**
 * Content handler with registration related properties: class name,
 * application name, vendor, handler type and access-allowed IDs.
 */
public abstract class ContentHandlerServerImpl extends ContentHandlerImpl {

	String fClassName;
	String fApplicationName;
	String fVendor;

	String[] fAccessAllowedIds;

	public static final int CONTENT_HANDLER_TYPE_MIDP = 0;
	public static final int CONTENT_HANDLER_TYPE_AMS = 1;
	public static final int CONTENT_HANDLER_TYPE_NATIVE = 2;

	protected int fHandlerType;

	/**
	 * Replaces null fields with empty strings and arrays so getters and the lookups in the
	 * registry see no nulls. readFromStream later turns empty names back into null.
	 */
	public ContentHandlerServerImpl(){
		if (fAccessAllowedIds == null) fAccessAllowedIds = new String[0];

		if (fClassName == null) fClassName = "";

		if (fApplicationName == null) fApplicationName = "";

		if (fVendor == null) fVendor = "";
		if (fId == null) fId = "";

		if (fAppUiName == null) fAppUiName = "";

		if (fVersion == null) fVersion = "";

		if (fTypes == null) fTypes = new String[0];

		if (fSuffixes == null) fSuffixes = new String[0];

		if (fActions == null) fActions = new String[0];

		if (fActionNameMaps == null) fActionNameMaps = new ActionNameMap[0];
	}

	public ContentHandlerServerImpl(int aHandlerType){
		this.fHandlerType = aHandlerType;

		if (fAccessAllowedIds == null) fAccessAllowedIds = new String[0];

		if (fClassName == null) fClassName = "";

		if (fApplicationName == null) fApplicationName = "";

		if (fVendor == null) fVendor = "";

		if (fId == null) fId = "";

		if (fAppUiName == null) fAppUiName = "";

		if (fVersion == null) fVersion = "";

		if (fTypes == null) fTypes = new String[0];

		if (fSuffixes == null) fSuffixes = new String[0];

		if (fActions == null) fActions = new String[0];

		if (fActionNameMaps == null) fActionNameMaps = new ActionNameMap[0];
	}

	/**
	 * Creates a content handler with the given registration properties; null
	 * values are replaced by empty defaults.
	 */
	public ContentHandlerServerImpl(int appID, int midletIdx, int aHandlerType, String idStr, String className,
			String suiteName, String appName, String vendor, String authority, String version, String[] types,
			String[] suffixes, String[] actions, ActionNameMap[] map, String[] accessAllowedIds){
		// Base fields are set by the superclass first; the null defaults are applied after the
		// assignments below.
		super(appID, midletIdx, idStr, suiteName, authority, version, types, suffixes, actions, map);

		this.fHandlerType = aHandlerType;

		fClassName = className;
		fApplicationName = appName;
		fVendor = vendor;
		fAccessAllowedIds = accessAllowedIds;

		if (fAccessAllowedIds == null) fAccessAllowedIds = new String[0];

		if (fClassName == null) fClassName = "";

		if (fApplicationName == null) fApplicationName = "";

		if (fVendor == null) fVendor = "";

		if (fId == null) fId = "";

		if (fAppUiName == null) fAppUiName = "";

		if (fVersion == null) fVersion = "";

		if (fTypes == null) fTypes = new String[0];

		if (fSuffixes == null) fSuffixes = new String[0];

		if (fActions == null) fActions = new String[0];

		if (fActionNameMaps == null) fActionNameMaps = new ActionNameMap[0];
	}
	
	protected abstract void createProxy();

	public String getSuiteName(){
		return fApplicationName;
	}

	public String getVendorName(){
		return fVendor;
	}

	public String getClassName(){
		return fClassName;
	}

	public int accessAllowedCount(){
		if(fAccessAllowedIds == null) return 0;
		return fAccessAllowedIds.length;
	}

	/*
	 * Each access-allowed entry is an ID prefix of the applications that may
	 * invoke this content handler. If no entries exist, no checking is
	 * performed.
	 */
	public String getAccessAllowed(int idx){
		return fAccessAllowedIds[idx];
	}

	/**
	 * Throws NullPointerException for a null caller even when the allowed list is empty. Example:
	 * with entries {"com.a"}, "com.a" and "com.a.x" are allowed and "com.b" is not. Null entries
	 * are skipped.
	 */
	public boolean isAccessAllowed(String checkCalleruid){
		if(checkCalleruid == null) throw new NullPointerException();

		int nAccess = accessAllowedCount();
		String validAccess = null;

		if(nAccess == 0)
			// no set, then allow...
			return true;

		else
		for (int i = 0; i < nAccess; ++i){
			validAccess = fAccessAllowedIds[i];
			// return true on first match
			if(validAccess != null && checkCalleruid.startsWith(validAccess)){
				return true;
			}
		}
		return false;
	}

	/**
	 * Reads the state of an object from a data input stream.
	 * 
	 * @param aStream
	 *            the stream to read data from.
	 */
	public void readFromStream(DataInputStream aStream) throws IOException{
		// The read order must match writeToStream: base fields, handler type, class name,
		// application name, vendor, then access IDs.
		ContentHandlerImpl.readFromStream(this, aStream);

		fHandlerType = aStream.readInt();

		// Runs after the handler type is read but before the names, so at this point the names
		// still hold their earlier values.
		createProxy();
		
		// empty strings are read back as null
		String classname = aStream.readUTF();
		// Reverses writeToStream, so a name that was null or empty is read back as null.
		fClassName = (classname.length() == 0) ? null : classname;

		String appName = aStream.readUTF();
		fApplicationName = (appName.length() == 0) ? null : appName;

		String vendorname = aStream.readUTF();
		fVendor = (vendorname.length() == 0) ? null : vendorname;

		fAccessAllowedIds = SerializableRequest.readStringArray(aStream);
	}

	/**
	 * Writes the state of an object to a data output stream.
	 * 
	 * @param aStream
	 *            the stream to write data to.
	 */
	public void writeToStream(DataOutputStream aStream) throws IOException{
		// The write order must match readFromStream.
		ContentHandlerImpl.writeToStream(this, aStream);
		aStream.writeInt(fHandlerType);
		// null names are written as empty strings
		aStream.writeUTF(fClassName == null ? "" : fClassName);

		aStream.writeUTF(fApplicationName == null ? "" : fApplicationName);
		aStream.writeUTF(fVendor == null ? "" : fVendor);
		SerializableRequest.writeArray(fAccessAllowedIds, aStream);
	}
}
