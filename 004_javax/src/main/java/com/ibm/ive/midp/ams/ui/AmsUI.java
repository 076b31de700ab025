package com.ibm.ive.midp.ams.ui;

import com.ibm.ive.midp.ams.core.IInstallAdviser;

/**
 * The AMS user interface as the installer sees it: it hands out the adviser of an installation.
 */
public class AmsUI {

	/**
	 * The adviser of one installation from a URL.
	 */
	public IInstallAdviser getInstallAdviser(boolean interactive, String url) {
		return new IInstallAdviser() {
		};
	}
}
