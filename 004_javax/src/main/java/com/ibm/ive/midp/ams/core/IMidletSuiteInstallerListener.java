package com.ibm.ive.midp.ams.core;

import com.ibm.ive.midp.ams.data.MidletSuiteInfo;

/**
 * Told of each suite installation, failed installation and removal.
 */
public interface IMidletSuiteInstallerListener {
	public void midletSuiteInstalled(MidletSuiteInfo info, boolean isReboot);

	public void midletSuiteInstallFailed(int errorCode, String url, String message);

	public void midletSuiteUninstalled(MidletSuiteInfo info);
}
