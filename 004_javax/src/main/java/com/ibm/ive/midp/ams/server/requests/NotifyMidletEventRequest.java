/*
 * Holds the data for one MIDlet event notification: the constructors store a suite storage name,
 * display name, vendor, class name, numeric type and id, and the getters return them. getContextId
 * decides which execution context the event belongs to, depending on whether the device runs in
 * multi-MIDlet mode.
 */
package com.ibm.ive.midp.ams.server.requests;

import com.ibm.ive.midp.Device;
import com.ibm.ive.midp.ams.core.ExecutionContextUtil;

public class NotifyMidletEventRequest {
	/**
	 * Numeric codes 0 through 13 for the type argument; nothing in this class checks that a given
	 * type falls in this range.
	 */
	public static final int TYPE_0			= 0x0000;
	public static final int TYPE_1			= 0x0001;
	public static final int TYPE_2			= 0x0002;
	public static final int TYPE_3			= 0x0003;
	public static final int TYPE_4			= 0x0004;
	public static final int TYPE_5			= 0x0005;
	public static final int TYPE_6			= 0x0006;
	public static final int TYPE_7			= 0x0007;
	public static final int TYPE_8			= 0x0008;
	public static final int TYPE_9			= 0x0009;
	public static final int TYPE_10		= 0x000a;
	public static final int TYPE_11		= 0x000b;
	public static final int TYPE_12		= 0x000c;
	public static final int TYPE_13		= 0x000d;
	
	
	String fStorageName;
	String displayName;
	String vendorName;
	String className;
	int type;
	int fId;
	/**
	 * The no-argument constructor leaves all four strings null and type and id at 0, unlike the
	 * other constructors, which turn null strings into "".
	 */
	public NotifyMidletEventRequest() {
		
	}
	public NotifyMidletEventRequest(String storageName, String displayName, String vendorName, String className, int type, int id) {
		fStorageName=(storageName==null)?"":storageName;
		this.displayName=(displayName==null)?"":displayName;
		this.vendorName=(vendorName==null)?"":vendorName;
		this.className=(className==null)?"":className;
		this.type=type;
		this.fId=id;
	}
	/**
	 * Delegates with an empty class name, so getClassName returns "" for requests built this way.
	 */
	public NotifyMidletEventRequest(String storageName, String displayName, String vendorName, int type, int id) {
		this(storageName, displayName, vendorName, "", type, id);
	}

	public int getContextId() {
		if (Device.isRunningInMultiMidletMode()) {
		    // in multi midlet mode the request carries its own context id
		    return fId;
		} else {
		    // Outside multi-MIDlet mode fId is ignored, and the id reported by
		    // ExecutionContextUtil at the time of the call is returned instead.
		    return ExecutionContextUtil.getContextID();
		}
	}
	public String getStorageName() {
		return fStorageName;
	}
	public String getDisplayName() {
		return displayName;
	}
	public String getVendorName() {
		return vendorName;
	}
	public String getClassName() {
		return className;
	}
	public int getType() {
		return type;
	}
}
