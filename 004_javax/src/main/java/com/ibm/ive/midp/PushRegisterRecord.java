package com.ibm.ive.midp;

import java.util.Hashtable;

/**
 * The push connections a running MIDlet receives on itself (its open server connections), by
 * port number or application id: messages for them go to the MIDlet, not to a push launch.
 */
public class PushRegisterRecord {
	private static PushRegisterRecord instance;
	private Hashtable runtimeDeliveries = new Hashtable();

	public static synchronized PushRegisterRecord getInstance() {
		if (instance == null) {
			instance = new PushRegisterRecord();
		}
		return instance;
	}

	public void addRuntimeDelevery(Object key, String connection) {
		runtimeDeliveries.put(key, connection);
	}

	public boolean isRuntimeDelevery(Object key) {
		return runtimeDeliveries.containsKey(key);
	}

	public void removeRuntimeDelevery(Object key) {
		runtimeDeliveries.remove(key);
	}
}
