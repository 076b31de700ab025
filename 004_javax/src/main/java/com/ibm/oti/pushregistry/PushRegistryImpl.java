/*
 * Keeps push registrations in a native table as comma-separated entries of the form
 * connection,className,filter,storageName,midletID. registerConnection validates its arguments and
 * finds the MIDlet-n manifest attribute naming the class. It then loads the class, checks
 * permissions and adds the entry. getFilter, getMIDletClassName and getStorageName look an entry
 * up by connection and cut out one field. unregisterConnection and listConnections are scoped by
 * the calling suite's storage name. Every public instance method except registerConnection is
 * synchronized on the shared instance from getInstance.
 */
package com.ibm.oti.pushregistry;

import com.ibm.ive.logging.ILogger;
import com.ibm.ive.midp.MidletEntity;
import com.ibm.ive.midp.ams.midlet.execution.MidletManager;
import com.ibm.oti.multimidlet.BaseEntity;

import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.io.ConnectionNotFoundException;

public class PushRegistryImpl
{
	private static PushRegistryImpl instance;

	/**
	 * isValidConnection gives index 0 the extra NDEF check, so "ndef:" must stay first.
	 */
	private static final String[] SCHEME_PREFIXES = {
		"ndef:",
		"sms://",
	};
	/**
	 * The type names accepted between "ndef:" and the first '?' of an NDEF connection.
	 */
	private static final String[] SUPPORTED_TYPES = {
		"rtd",
		"external_rtd",
		"mime",
		"uri",
	};

	public static synchronized PushRegistryImpl getInstance() {
		if (instance == null) {
			instance = new PushRegistryImpl();
		}
		return instance;
	}

	/**
	 * The storage name of the suite that registered the connection (the entry's fourth field), or
	 * null.
	 */
	public synchronized String getStorageName(String connection) {
		String entry = getPushEntryImpl(connection);
		if (entry == null) {
			return null;
		}
		int index = entry.indexOf(',', entry.indexOf(',', entry.indexOf(',') + 1) + 1);
		int endIndex = entry.indexOf(',', index + 1);
		if (index < 0) {
			return null;
		}
		// With no fifth field, the storage name runs to the end of the entry.
		return (endIndex < 0 ? entry.substring(index + 1) : entry.substring(index + 1, endIndex)).trim();
	}

	public synchronized String getFilter(String connection) {
		if ((connection == null) || (connection.length() == 0)) {
			return null;
		}
		String filter = null;
		String entry = null;
		ILogger.defaultLogger.debug("[Push] getFilter: connection=" + connection);
		entry = getPushEntryImpl(connection);
		if (entry != null) {
			ILogger.defaultLogger.debug("[Push] getFilter: entry=" + entry);
			try {
				// Tokens are connection, class name and filter; the filter is the third one.
				int index = entry.indexOf(',', entry.indexOf(',', 0) + 1);
				int endIndex = entry.indexOf(',', index + 1);
				filter = entry.substring(index + 1, endIndex).trim();
			} catch (Exception e) {
				e.printStackTrace();
    		}
		}
		return filter;
	}
	/**
	 * Returns the entry's class name only if it is the last field of some MIDlet-n attribute of
	 * the calling suite. The search goes through MIDlet-1, MIDlet-2 and so on until one is
	 * missing. Otherwise, or when the entry cannot be parsed, it returns null. For MIDlet-1 =
	 * "Chat, /chat.png, com.x.Chat" the compared name is "com.x.Chat".
	 */
	public synchronized String getMIDletClassName(String connection) {
		if ((connection == null) || (connection.length() == 0)) {
			return null;
		}
		String className = null;
		String midletClass = null;
		String entry = null;
		ILogger.defaultLogger.debug("[Push] getMIDletClassName: connection=" + connection);
		entry = getPushEntryImpl(connection);
		if (entry != null) {
			ILogger.defaultLogger.debug("[Push] getMIDletClassName: entry=" + entry);
			try {
				// First token is connection, then comes the class name which we take.
				String property = null;
				int index = entry.indexOf(',', 0);
				int endIndex = entry.indexOf(',', index + 1);
				midletClass = entry.substring(index + 1, endIndex).trim();
				int i = 1;
				while (true) {
					property =
						(String) ((MidletEntity) BaseEntity.getCurrentEntity()).getMidletManager().getProperties().get("MIDlet-" + i);
					if (property == null) {
						// no more midlets
						break;
					}
					int lastComma = property.lastIndexOf(',');
					if (lastComma != -1) {
						className = property.substring(lastComma + 1).trim();
						ILogger.defaultLogger.debug("[Push] getMIDletClassName: midletClass=" + midletClass + " className=" + className);
						if (midletClass.equals(className)) {
							// midlet exists and is in the same suite as the calling midlet
							return className;
						}
					}
					i++;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	/**
	 * The checks run in order: connection present and valid, filter present and valid, class name
	 * present, then suite storage name known. Each failure throws before anything is stored. The
	 * entry is added only after the class loads and checkPermission passes.
	 */
	public void registerConnection(String connection, String className, String filter)
		throws ClassNotFoundException, IOException {
		int midletID = -1;
		String midletName = null;
		Class midletClass;

		ILogger.defaultLogger.debug("[Push] registerConnection: connection=" + connection +
				" midlet=" + className + " filter=" + filter);
		if ((connection == null) || (connection == "")) {
			throw new IllegalArgumentException("Midlet: " + className + " with no connection trying to register");
		}
		if (!isValidConnection(connection)) {
			throw new IllegalArgumentException("Midlet: " + className + " with invalid connection trying to register");
		}
		if (filter == null) {
			throw new IllegalArgumentException("Midlet: " + className + " with no filter trying to register");
		}
		if (!isValidFilter(filter)) {
			throw new IllegalArgumentException("Filter: " + filter + " with invalid filter trying to register");
		}
		if (className == null) {
			throw new ClassNotFoundException("No Midlet");
		}
		MidletManager midletManager = ((MidletEntity)BaseEntity.getCurrentEntity()).getMidletManager();
		Hashtable manifestInfo = midletManager.getProperties();

		// get the installing suite's storage name.
		String storageName = midletManager.getStorageName();
		ILogger.defaultLogger.debug("[Push] registerConnection: storgeName=" + storageName + " properties=" + manifestInfo);
		if (storageName == null) {
			throw new ClassNotFoundException();
		}

		// midletID becomes the 1-based n of the MIDlet-n attribute whose last field equals
		// className. If MIDlet-2 = "Game, /g.png, com.x.Game" matches, midletID is 2 and
		// midletName is "Game". Reaching a missing attribute first throws ClassNotFoundException.
		int i = 1;
		String property = null;
		while (true) {
			property = (String)manifestInfo.get("MIDlet-" + i);
			ILogger.defaultLogger.debug("[Push] registerConnection: entry=" + property);
			if (property == null) {
				throw new ClassNotFoundException("Midlet with no qualified name trying to register");
			}
			int lastComma = property.lastIndexOf(',');
			ILogger.defaultLogger.debug("[Push] registerConnection: commaIndex=" + lastComma);
			if (lastComma == -1) {
				throw new ClassNotFoundException();
			}
			midletName = property.substring(lastComma + 1, property.length()).trim();
			if (className.equals(midletName)) {
				break;
			}
			i++;
		}
		midletID = i;
		midletName = property.substring(0, property.indexOf(',')).trim();
		ILogger.defaultLogger.debug("[Push] registerConnection: midletID=" + midletID + " midletName=" + midletName);
		if ((midletID == -1) || (midletName == null)) {
			throw new ClassNotFoundException("Midlet with no qualified name trying to register");
		}
		// verify that a class by the same name to be registered exists. if it does not,
		// throw a ClassNotFoundException.
		midletClass = ((MidletEntity)BaseEntity.getCurrentBaseEntity()).getClassLoader().loadClass(className);
		if (midletClass == null) {
			throw new ClassNotFoundException(className);
		}
		checkPermission(connection); // can throw ConnectionNotFoundException
        if(addPushImpl(connection + "," + className + "," + filter + "," + storageName + "," + midletID) == -1) {
			throw new IOException("Connection already registered");
		}
	}
	/**
	 * delPushImpl is given the caller's storage name. A result of -2 becomes SecurityException, -1
	 * becomes false, and any other value true. A null connection or an unknown storage name
	 * returns false.
	 */
	public synchronized boolean unregisterConnection(String connection) {
		if (connection == null) {
			return false;
		}
		String storageName = ((MidletEntity)BaseEntity.getCurrentEntity()).getMidletManager().getStorageName();

		if (storageName == null) {
			return false;
		}
		int result = delPushImpl(connection, storageName);
		if (result == -2) {
			throw new SecurityException("wrong suite");
		}
		return result != -1;
	}
    /**
     * Returns null when the suite's storage name is unknown and an empty array when the native
     * list is null. Otherwise it returns the native list split on commas.
     */
    public synchronized String[] listConnections(boolean available) {
		String storageName = ((MidletEntity)BaseEntity.getCurrentEntity()).getMidletManager().getStorageName();
		if (storageName == null) {
			return null;
		}
        String connectionsString = listPushImpl(storageName, available);
		ILogger.defaultLogger.debug("[Push] listConnections: connectionsString=" + connectionsString);
		if (connectionsString == null) {
			return new String[0];
		}
		// count string delimiters
		int count = 0;
		// Counts commas plus one: for "a,b,c" the searches find 1, then 3, then -1, giving count
		// 3.
		int index = 0;
		do {
			index = connectionsString.indexOf(',', index + 1);
			count++;
		} while (index > 0);
		// copy strings to array
		String[] connections = new String[count];
		int startIndex = 0;
		index = 0;
		for (int i = 0; i < count; i++) {
			index = connectionsString.indexOf(',', startIndex);
			if (index > 0) {
				connections[i] = connectionsString.substring(startIndex, index);
			} else {
				connections[i] = connectionsString.substring(startIndex);
			}
			startIndex = index + 1;
		}
			for (int i = 0; i < connections.length; i++) {
				ILogger.defaultLogger.debug("[Push] listConnections: connections["+i+"]=" + connections[i]);
			}
        return connections;
	}

	/**
	 * Skips all checks when no PermissionManager is current. Otherwise the caller needs the
	 * PushRegistry permission, then the sms or ndef connector permission chosen by the
	 * connection's prefix; any other scheme throws ConnectionNotFoundException.
	 */
	private static void checkPermission(String connection) throws ConnectionNotFoundException {
		if (com.ibm.oti.security.midp.PermissionManager.getCurrent() == null) return;

		com.ibm.oti.security.midp.PermissionManager.getCurrent().checkPermission(
			"javax.microedition.io.PushRegistry");
		if (connection.startsWith("sms")) {
			com.ibm.oti.security.midp.PermissionManager.getCurrent().checkPermissionWithInfo(
				"javax.microedition.io.Connector.sms", connection);
		} else if (connection.startsWith("ndef")) {
			com.ibm.oti.security.midp.PermissionManager.getCurrent().checkPermissionWithInfo(
				"javax.microedition.io.Connector.ndef", connection);
		} else {
			throw new ConnectionNotFoundException("Connection not supported");
		}
	}

	private static boolean isValidConnection(String connection) {
		for (int i=0; i<SCHEME_PREFIXES.length; i++) {
			if (connection.startsWith(SCHEME_PREFIXES[i])) {
				if (i == 0) { // i.e. an "ndef:" connection
					return isValidNdefUri(connection);
				} else {
					return true;
				}
			}
		}
		return false;
	}

	private static boolean isValidNdefUri(String uri) {
		// Index 5 is just past "ndef:". For "ndef:mime?name=text/plain" the type is "mime" and the
		// name is "text/plain". An unknown type, a missing "?name=" or any name char above 0x7f
		// makes the URI invalid.
		int typeEnd = uri.indexOf("?", 5);
		if (typeEnd < 0) {
			return false;
		}
		String type = uri.substring(5, typeEnd);
		boolean isType = false;
		for (int i = 0; i < SUPPORTED_TYPES.length; i++) {
			if (SUPPORTED_TYPES[i].equals(type)) {
				isType = true;
				break;
			}
		}
		if (!isType) {
			return false;
		}
		int nameStart = uri.indexOf("?name=", typeEnd);
		if (nameStart < 0) {
			return false;
		}
		String name = uri.substring(nameStart + 6, uri.length());
		for (int i = 0; i < name.length(); i++) {
			if (name.charAt(i) > 0x7f) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Accepts only a non-empty string of digits, '?' and '*': "12*" passes, while "" and "12a"
	 * fail.
	 */
	private static boolean isValidFilter(String filter) {
		int strlen = filter.length();
		// non-empty
		if (strlen == 0) return false;
		// only digits 0-9, '?' and '*' are allowed
		for (int i = 0; i < strlen; i++) {
			if ((filter.charAt(i) != '?') && (filter.charAt(i) != '*') &&
								('0' > filter.charAt(i) || filter.charAt(i) > '9'))
				return false;
		}
		return true;
	}

	/**
	 * registerConnection treats a result of -1 as an already registered connection and throws
	 * IOException.
	 */
	private native int addPushImpl(String connection);

	// Returns String containing array of connections where each element is comma separated.
	private native String listPushImpl(String storageName, boolean connectedOnly);

	private native int delPushImpl(String connection, String storageName);

	// Returns the comma separated entry: connection, MIDlet classname, filter, ...
	private native String getPushEntryImpl(String connection);
}
