package com.ibm.ive.midp.ams.core;

import com.ibm.ive.midp.ams.AmsException;
import com.ibm.ive.midp.ams.data.MidletSuiteInfo;

/**
 * Checks a suite before it is installed; an AmsException refuses it with its status code.
 */
public interface IMidletSuiteVerifier {
	public void verifyMidletSuite(IInstallAdviser adviser, MidletSuiteInfo info) throws AmsException;
}
