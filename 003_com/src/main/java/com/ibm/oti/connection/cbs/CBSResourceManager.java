/*
 * Keeps one static count of initializations for the package: each add raises it, each destroy
 * lowers it, and a destroy at zero logs and throws IOException rather than letting the count go
 * negative.
 */
package com.ibm.oti.connection.cbs;

import com.ibm.ive.logging.Logger;

import java.io.IOException;

/**
 *  This class is used to keep the count of the initialize.
 */

class CBSResourceManager {

	static int initializeCount = 0;
	
	
	static void addToInitialize () {
		initializeCount++;
	}
	
	static void destroyInitialize() throws IOException {
		if (initializeCount<=0) {
			Logger.log(486540303, 67108864, "[Java][CBSResourceManager][destryInitialize] destroyed more than initialized!!!");
			throw new IOException("destroyed more than initialized!!!");
		} 
		initializeCount--;
	}
	
	
	static int getIntializeCount() {
		return initializeCount;
	}
}
