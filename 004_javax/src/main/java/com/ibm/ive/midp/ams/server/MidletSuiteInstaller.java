package com.ibm.ive.midp.ams.server;

import com.ibm.ive.midp.Device;
import com.ibm.ive.midp.PropertiesParser;
import com.ibm.ive.midp.ams.AmsException;
import com.ibm.ive.midp.ams.core.IInstallAdviser;
import com.ibm.ive.midp.ams.core.IMidletSuiteInstallerListener;
import com.ibm.ive.midp.ams.core.IMidletSuiteVerifier;
import com.ibm.ive.midp.ams.data.MidletSuiteInfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.io.Connector;

/**
 * Installs a suite from the URL of its descriptor: the jad is read and checked by every
 * registered verifier, then the device's installer downloads and stores the suite, and the
 * listeners are told of the outcome.
 */
public class MidletSuiteInstaller {
	private static MidletSuiteInstaller instance;
	private Vector verifiers = new Vector();
	private Vector listeners = new Vector();

	public static synchronized MidletSuiteInstaller getDefault() {
		if (instance == null) {
			instance = new MidletSuiteInstaller();
		}
		return instance;
	}

	public void addVerifier(IMidletSuiteVerifier verifier) {
		verifiers.addElement(verifier);
	}

	public void addListener(IMidletSuiteInstallerListener listener) {
		listeners.addElement(listener);
	}

	/**
	 * Returns the suite's info, or null when the descriptor cannot be read, a verifier refuses
	 * the suite or the device's installer does not start.
	 */
	public MidletSuiteInfo installMidletSuite(String url, IInstallAdviser adviser, boolean isReboot) {
		MidletSuiteInfo info = new MidletSuiteInfo(url);
		try {
			InputStream jad = Connector.openInputStream(url);
			Hashtable properties;
			try {
				properties = PropertiesParser.parse(jad);
			} finally {
				jad.close();
			}
			info.setManifestAttributes(properties);
			for (int i = 0; i < verifiers.size(); i++) {
				((IMidletSuiteVerifier) verifiers.elementAt(i)).verifyMidletSuite(adviser, info);
			}
		} catch (IOException e) {
			notifyFailed(0, url, e.toString());
			return null;
		} catch (AmsException e) {
			notifyFailed(e.getCode(), url, e.getMessage());
			return null;
		}
		if (!Device.openPlatformBrowser(url)) {
			notifyFailed(0, url, null);
			return null;
		}
		for (int i = 0; i < listeners.size(); i++) {
			((IMidletSuiteInstallerListener) listeners.elementAt(i)).midletSuiteInstalled(info, isReboot);
		}
		return info;
	}

	private void notifyFailed(int code, String url, String message) {
		for (int i = 0; i < listeners.size(); i++) {
			((IMidletSuiteInstallerListener) listeners.elementAt(i)).midletSuiteInstallFailed(code, url, message);
		}
	}
}
