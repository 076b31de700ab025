package com.ibm.ive.midp.ams.server;

import com.ibm.ive.midp.PropertiesParser;
import com.ibm.ive.midp.ams.AmsException;
import com.ibm.ive.midp.ams.data.MidletSuiteInfo;
import com.ibm.oti.connection.file.FileInputStream;
import com.ibm.oti.pushregistry.PushRegistryImpl;
import com.ibm.oti.vm.VM;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.io.ConnectionNotFoundException;

/**
 * The installed suites as the AMS reads them: a suite id names the storage ("M3" for suite 3)
 * whose jad and jar (manifest) give the suite's attributes. Suites read once are kept by id.
 */
public class MidletStorage {
	private static Hashtable suites = new Hashtable();

	/**
	 * The suite with this id, or null when its storage holds neither a jad nor a manifest.
	 */
	public static synchronized MidletSuiteInfo getByAppID(int appId) {
		Integer key = new Integer(appId);
		MidletSuiteInfo info = (MidletSuiteInfo) suites.get(key);
		if (info == null) {
			info = load(new MidletSuiteInfo(appId));
			if (info != null) {
				suites.put(key, info);
			}
		}
		return info;
	}

	/**
	 * The suite with this MIDlet-Name and MIDlet-Vendor among the registered suites and those
	 * read before, or null.
	 */
	public static synchronized MidletSuiteInfo get(String suiteName, String vendorName) {
		MidletSuiteProxy proxy = MidletSuiteLauncher.getDefault().getProxy(suiteName, vendorName);
		if (proxy != null) {
			return getByAppID(MidletSuiteInfo.parseIndex(proxy.getEntity().getMidletManager().getStorageName()));
		}
		for (Enumeration e = suites.elements(); e.hasMoreElements();) {
			MidletSuiteInfo info = (MidletSuiteInfo) e.nextElement();
			if (suiteName.equals(info.getSuiteName()) && vendorName.equals(info.getVendor())) {
				return info;
			}
		}
		return null;
	}

	/**
	 * The id of the suite that registered this push connection, or -1.
	 */
	public static int getAppIDByConnectionString(String connection) {
		String storageName = PushRegistryImpl.getInstance().getStorageName(connection);
		if (storageName == null) {
			return -1;
		}
		return MidletSuiteInfo.parseIndex(storageName);
	}

	/**
	 * Reads the jad, and the manifest from the jar, into the info; the jad's values come first.
	 */
	static MidletSuiteInfo load(MidletSuiteInfo info) {
		InputStream jad = null;
		InputStream manifest = null;
		try {
			jad = new FileInputStream(info.getJadFile());
		} catch (ConnectionNotFoundException e) {
			jad = null;
		}
		byte[] manifestBytes = VM.manifestFromZip(info.getJarFile());
		if (manifestBytes != null) {
			manifest = new ByteArrayInputStream(manifestBytes);
		}
		try {
			Hashtable properties = PropertiesParser.parseMerged(jad, manifest);
			if (properties == null) {
				return null;
			}
			info.setManifestAttributes(properties);
		} catch (AmsException e) {
			return null;
		}
		return info;
	}
}
