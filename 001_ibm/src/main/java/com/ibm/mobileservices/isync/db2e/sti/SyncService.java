package com.ibm.mobileservices.isync.db2e.sti;

import com.ibm.mobileservices.isync.ISync;
import com.ibm.mobileservices.isync.ISyncConfigStore;
import com.ibm.mobileservices.isync.ISyncException;
import com.ibm.mobileservices.isync.ISyncService;

import java.util.Hashtable;

/**
 * object used to encapsulate the synchronization conduit information and to be
 * the factory performing an ISyncService interface. This class is used to
 * create a ConfigStore.
 * 
 * @see com.ibm.mobileservices.isync.ISyncService
 */

class SyncService extends SyncBase implements ISyncService {

	/**
	 * Host name associated with this ISyncService.
	 */
	private String host;

	/**
	 * Port associated with this ISyncService.
	 */
	private String port;

	/**
	 * Set to 1 by the host and port constructor; the URI constructor takes it from its caller.
	 */
	private int serviceType;
	/*
	 * IBM mServices client user id associated with this ISyncService.
	 */
	private String user;

	/*
	 * IBM mServices client user's password associated with this ISyncService.
	 */
	private String password;

	/**
	 * Native isyncconf service handle.
	 */
	private int hSvc;

	/**
	 * the encoding.
	 */

	private String encoding;

	/**
	 * count the number of SyncService objects in this JVM.
	 */
	private static int libCnt = 0;

	private static final boolean DEBUG = false;

	/**
	 * constructs an object encapsulating a synchronization configuration
	 * service via MOBILITY (direct connect via IBM mServices).
	 * 
	 * @param host
	 *            The host containing the user configuration store on the server
	 *            side.
	 * @param port
	 *            The port on the host containing the user configuration store
	 *            on the server side.
	 * @param user
	 *            The IBM mServices client user id owning the user config store.
	 * @param password
	 *            The password used to access the IBM mServices client application
	 *            database.
	 * @param encoding
	 *            the encoding.
	 */

	public SyncService(String host, String port, String user, String password, String encoding) throws ISyncException {
		// The first service loads both shared libraries for all services. They stay loaded until
		// the last close() brings libCnt back to 0.
		if (libCnt == 0) {
			DB2eISyncProviderImpl.ICONF_LIBREF = DB2eISyncProviderImpl.nvLoadSharedLib(
					"isyncconf.lib", DB2eISyncProviderImpl.LIBTYPE, DB2eISyncProviderImpl.ICONF_CREATOR);
			// SyncDriver copies this reference, so drivers must be created after a service exists.
			DB2eISyncProviderImpl.ISYNCORE_LIBREF = DB2eISyncProviderImpl.nvLoadSharedLib(
					"isyncore.lib", DB2eISyncProviderImpl.LIBTYPE, DB2eISyncProviderImpl.ISYNCORE_CREATOR);
		}
		// create a new iconf service for the remote server talk
		hSvc = SyncBridge.nvSvcOpen(host, port, user, password, ISync.SERVICETYPE_DB2e);
		if (hSvc == 0) {
			throw new ISyncException(ISync.EXC_ILLEGAL_STATE);
		}

		this.host = host;
		this.port = port;
		this.serviceType = ISync.SERVICETYPE_DB2e;
		this.user = user;
		this.password = password;
		this.encoding = encoding;

		// Counted only after a handle is obtained, so a constructor that throws leaves libCnt
		// unchanged.
		libCnt++;

	}

	/**
	 * constructor with iConf attribute handling.
	 * 
	 * @param uri
	 * @param ht
	 * @param st
	 * @param encoding
	 * @throws ISyncException
	 */
	public SyncService(String uri, Hashtable ht, int st, String encoding) throws ISyncException {
		if (libCnt == 0) {
			DB2eISyncProviderImpl.ICONF_LIBREF = DB2eISyncProviderImpl.nvLoadSharedLib(
					"isyncconf.lib", DB2eISyncProviderImpl.LIBTYPE, DB2eISyncProviderImpl.ICONF_CREATOR);
			DB2eISyncProviderImpl.ISYNCORE_LIBREF = DB2eISyncProviderImpl.nvLoadSharedLib(
					"isyncore.lib", DB2eISyncProviderImpl.LIBTYPE, DB2eISyncProviderImpl.ISYNCORE_CREATOR);
		}

		// A null or empty table, or one without "isync.user", gives reason 8. The password may be
		// missing.
		if (ht == null) {
			throw new ISyncException(ISync.EXC_ILLEGAL_ARG);
		}

		int sz = ht.size();
		if (sz == 0) {
			throw new ISyncException(ISync.EXC_ILLEGAL_ARG);
		}

		user = (String) ht.get("isync.user");
		if (user == null) {
			throw new ISyncException(ISync.EXC_ILLEGAL_ARG);
		}
		password = (String) ht.get("isync.password");

		serviceType = st;
		this.encoding = encoding;

		// split the uri, get host addr and port
		int i = uri.indexOf("//", 0);
		if (i > 0) {
			host = uri.substring(i + 2);
			int end = host.indexOf(":", 0);
			port = null;
			if (end > 0) {
				port = host.substring(end + 1);
				host = host.substring(0, end);
			}
		}
		if (host == null) {
			throw new ISyncException(ISync.EXC_ILLEGAL_ARG);
		}

		// create a new iconf service for the remote server talk
		hSvc = SyncBridge.nvSvcExOpen(uri, ht);
		if (hSvc == 0) {
			throw new ISyncException(ISync.EXC_ILLEGAL_STATE);
		}

		libCnt++;
	}

	/**
	 * returns the IBM mServices server hostname.
	 * 
	 * @return name of host.
	 * @throws ISyncException
	 *             if not in valid state.
	 * @see ISyncService#getHost
	 */
	public final String getHost() throws ISyncException {
		// Host and port are refused after close().
		if (0 == hSvc) {
			throw new ISyncException(ISync.EXC_ILLEGAL_STATE);
		}
		return host;
	}

	/**
	 * returns the port number.
	 * 
	 * @return port number in string format.
	 * @throws ISyncException
	 *             if not in valid state.
	 * @see ISyncService#getPort
	 */
	public final String getPort() throws ISyncException {
		if (0 == hSvc) {
			throw new ISyncException(ISync.EXC_ILLEGAL_STATE);
		}
		return port;
	}

	/**
	 * get the service type.
	 * 
	 * @return
	 */
	final int getServiceType() {
		return serviceType;
	}

	/**
	 * returns the IBM mServices client user id.
	 * 
	 * @return id (in String).
	 */

	final String getUser() {
		return user;
	}

	/**
	 * returns the IBM mServices client user's password.
	 * 
	 * @return password (in String).
	 */

	final String getPassword() {
		return password;
	}

	/**
	 * returns the native handle for the management object for the server-side
	 * synchronization service software.
	 * 
	 * @return handle.
	 */

	final synchronized int getNativeHandle() {
		return hSvc;
	}

	/**
	 * closes the service handle to the server-side synchronization service
	 * software.
	 * 
	 * @throws ISyncException
	 *             if not in valid state.
	 * @see ISyncService#close
	 */

	public final synchronized void close() throws ISyncException {
		if (0 == hSvc) {
			throw new ISyncException(ISync.EXC_ILLEGAL_STATE);
		}

		// The last service to close unloads both libraries. A second close throws reason 9 because
		// hSvc is already 0.
		SyncBridge.nvSvcClose(hSvc);
		hSvc = 0;
		libCnt--;
		if (libCnt == 0) {
			// unload the shared libraries
			DB2eISyncProviderImpl.nvUnLoadSharedLib("isyncconf.lib", DB2eISyncProviderImpl.LIBTYPE, DB2eISyncProviderImpl.ICONF_CREATOR);
			DB2eISyncProviderImpl.nvUnLoadSharedLib("isyncore.lib", DB2eISyncProviderImpl.LIBTYPE, DB2eISyncProviderImpl.ISYNCORE_CREATOR);
		}
	}

	/**
	 * creates an object representing the configuration side of the user
	 * configuration store.
	 * 
	 * @param dataDir
	 *            (local) storage location
	 * @return a ISyncConfigStore object.
	 * @throws ISyncException
	 *             if not in valid state.
	 * @see ISyncService#getConfigStore
	 */

	public final synchronized ISyncConfigStore getConfigStore(String dataDir) throws ISyncException {
		ISyncConfigStore cs = null;
		if (0 == hSvc) {
			throw new ISyncException(ISync.EXC_ILLEGAL_STATE);
		}
		// Each config store gets this service's encoding.
		cs = new ConfigStore(dataDir, this, encoding);
		return cs;
	}

	/**
	 * get this SycnService object's encoding.
	 */
	public final synchronized String getCharEncoding() {
		return encoding;
	}
}
