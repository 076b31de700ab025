/*
 * Keeps static maps from class name to Registry and from class name to content handler server,
 * shared by all callers in this runtime. Adding under a name already present replaces the old
 * entry. Hashtable is synchronized, so single calls need no extra locking, and a null name or
 * value throws NullPointerException.
 */
package com.ibm.weme.content.client;

import com.ibm.weme.content.ContentHandlerServerImpl;

import java.util.Hashtable;

import javax.microedition.content.Registry;

/**
 * This class keeps track of which Registry and ContentHandlerServer objects
 * are currently active on the client side.
 */
public class RegistryLookup {
	private static Hashtable gRegistries = new Hashtable();
	private static Hashtable gServers = new Hashtable();
	
	public static Registry getRegistry(String className) {
		return (Registry)gRegistries.get(className);
	}
	
	/**
	 * Casts to ContentHandlerServer_ClientImpl, so a server added under a name must be that
	 * subtype for this lookup to succeed.
	 */
	public static ContentHandlerServer_ClientImpl getServer(String className) {
		return (ContentHandlerServer_ClientImpl)gServers.get(className);
	}
	
	public static void addRegistry(String className, Registry registry) {
		gRegistries.put(className, registry);
	}
	
	public static void addServer(String className, ContentHandlerServerImpl server) {
		gServers.put(className, server);
	}
	
	public static void removeRegistry(String className) {
		gRegistries.remove(className);
	}
	
	public static void removeServer(String className) {
		gServers.remove(className);
	}
}
