/*
 * Receives suite install, failed-install and uninstall callbacks. On install it reads the suite's
 * application properties without keeping them. On uninstall it parses the record ID as an integer,
 * which throws NumberFormatException if the ID is not numeric.
 */
package com.ibm.weme.content;

import com.ibm.ive.midp.ams.core.IMidletSuiteInstallerListener;
import com.ibm.ive.midp.ams.data.MidletSuiteInfo;

/**
 * IMidletSuiteInstallerListener implementation to be notified of MID(let)
 * installation transactions.
 * 
 */
public class MidletSuiteInstallerListener implements IMidletSuiteInstallerListener {
	
	public void midletSuiteInstalled(MidletSuiteInfo data, boolean isReboot) {
		int handlerType = 1;
		
		data.getAppProperties();
	}

	public void midletSuiteInstallFailed(int errorCode, String s, String t) {
	}

	public void midletSuiteUninstalled(MidletSuiteInfo data) {
		Integer.parseInt(data.getRecordID());
	}
}
