package com.ibm.oti.pushregistry;

import com.ibm.ive.midp.MidletEntity;
import com.ibm.ive.midp.PushRegisterRecord;
import com.ibm.ive.midp.ams.AmsException;
import com.ibm.ive.midp.ams.core.IMidletSuiteLauncherListener;
import com.ibm.ive.midp.ams.data.MidletSuiteInfo;
import com.ibm.ive.midp.ams.server.MidletStorage;
import com.ibm.ive.midp.ams.server.MidletSuiteLauncher;
import com.ibm.oti.lang.Entity;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The AMS side of push: the handler of each scheme, and the push connections that running
 * MIDlets open themselves (temporary connections), which are delivered to the MIDlet at run
 * time. Connections registered for push with javax.microedition.io.PushRegistry are held by the
 * device (PushRegistryImpl), which listens on them itself. Once the suite of an entry's MIDlet
 * has exited, the scheme's handler listens on the entry's connection, until the suite runs again.
 */
public class PushRegistry implements IMidletSuiteLauncherListener {
	private static PushRegistry instance;
	private Hashtable factories = new Hashtable();
	private Hashtable tempEntries = new Hashtable();

	public static synchronized PushRegistry getDefault() {
		if (instance == null) {
			instance = new PushRegistry();
		}
		return instance;
	}

	public synchronized void registerHandlerFactory(String scheme, IPushHandlerFactory factory) {
		factories.put(scheme, factory);
	}

	/**
	 * The handler for the connection's scheme ("sms" for "sms://:5000"), or null.
	 */
	synchronized IPushHandler getHandler(String connection) {
		int index = connection.indexOf(':');
		IPushHandlerFactory factory = index < 0 ? null
			: (IPushHandlerFactory) factories.get(connection.substring(0, index));
		return factory == null ? null : factory.getHandler();
	}

	/**
	 * Records a connection the current MIDlet opened as a server: its messages are delivered to
	 * the MIDlet at run time. A connection another MIDlet holds is refused.
	 */
	public synchronized void registerTempConnection(String connection, String midletClassName, String filter,
			int remoteID) throws ClassNotFoundException, AmsException {
		if (midletClassName == null || midletClassName.length() == 0) {
			throw new ClassNotFoundException(String.valueOf(midletClassName));
		}
		Entry old = (Entry) tempEntries.get(connection);
		if (old != null && !old.getMidletClassName().equals(midletClassName)) {
			throw new AmsException(0, "Connection already registered", connection);
		}
		Entity entity = Entity.getCurrentEntity();
		int appId = entity instanceof MidletEntity && ((MidletEntity) entity).getMidletManager() != null
			? ((MidletEntity) entity).getMidletSuiteAppId() : -1;
		Entry entry = new Entry(connection, midletClassName, filter, appId);
		tempEntries.put(connection, entry);
		PushRegisterRecord.getInstance().addRuntimeDelevery(deliveryKey(connection), connection);
		IPushHandler handler = getHandler(connection);
		if (handler != null) {
			handler.register(entry);
		}
	}

	public synchronized void unregisterTempConnection(String connection) {
		Entry entry = (Entry) tempEntries.remove(connection);
		if (entry != null) {
			IPushHandler handler = getHandler(connection);
			if (handler != null) {
				handler.unregister(entry);
			}
		}
	}

	/**
	 * The key of a connection's runtime delivery: its port ("sms://:5000" gives 5000) or, when
	 * that is not a number, its application id ("mms://:app.id" gives "app.id").
	 */
	static Object deliveryKey(String connection) {
		String key = connection.substring(connection.lastIndexOf(':') + 1);
		try {
			return new Integer(Integer.parseInt(key));
		} catch (NumberFormatException e) {
			return key;
		}
	}

	/**
	 * Whether opening the connection must register it with the device: not when the device
	 * already listens on it for a push registration.
	 */
	public boolean checkNativeRegisterReq(String connection) {
		return PushRegistryImpl.getInstance().getStorageName(connection) == null;
	}

	/**
	 * Whether closing the connection must unregister it from the device: not when a push
	 * registration still needs the device to listen on it.
	 */
	public boolean checkNativeUnregisterReq(String connection) {
		return PushRegistryImpl.getInstance().getStorageName(connection) == null;
	}

	public synchronized void setHasDataByConnection(String connection, boolean hasData) {
		Entry entry = (Entry) tempEntries.get(connection);
		if (entry != null) {
			entry.setData(hasData);
		}
	}

	/**
	 * Launches the entry's MIDlet on a new thread, which becomes the entry's thread. The option
	 * names the connection the MIDlet is to read ("-DSMSPushIndex=5000").
	 */
	public void runMidlet(final Entry entry, String option) {
		final MidletSuiteInfo info = MidletStorage.getByAppID(entry.getAppId());
		if (info == null) {
			return;
		}
		Thread launcher = new Thread() {
			public void run() {
				MidletSuiteLauncher.getDefault().launchMidlet(info, info.getMidletJadIndex(entry.getMidletClassName()));
			}
		};
		entry.setThread(launcher);
		launcher.start();
	}

	/**
	 * Starts (or stops) the handler of each entry whose MIDlet belongs to the suite.
	 */
	void startHandlers(String suiteName, String vendorName, boolean start) {
		for (Enumeration e = tempEntries.elements(); e.hasMoreElements();) {
			Entry entry = (Entry) e.nextElement();
			MidletSuiteInfo info = MidletStorage.getByAppID(entry.getAppId());
			IPushHandler handler = getHandler(entry.getConnection());
			if (info != null && handler != null && suiteName.equals(info.getSuiteName()) && vendorName.equals(info.getVendor())) {
				if (start) {
					handler.start(entry);
				} else {
					handler.stop(entry);
				}
			}
		}
	}

	public boolean midletSuiteLaunching(String suiteName, String vendorName) {
		startHandlers(suiteName, vendorName, false);
		return true;
	}

	public void midletSuiteExit(String suiteName, String vendorName) {
		startHandlers(suiteName, vendorName, true);
	}

	public void midletSuiteShuttingDown(String suiteName, String vendorName) {
	}

	public void midletSuiteUnresponsive(String suiteName, String vendorName) {
	}

	public boolean midletLaunching(String suiteName, String vendorName, String className) {
		return true;
	}

	public void midletLaunched(String suiteName, String vendorName, String className) {
	}

	public void midletPaused(String suiteName, String vendorName, String className) {
	}

	public void midletResumed(String suiteName, String vendorName, String className) {
	}

	public void midletShuttingDown(String suiteName, String vendorName, String className) {
	}
}
