/*
 * Keeps one shared counter under a single lock: addToInitialize raises it, getIntializeCount reads
 * it, and destroyInitialize lowers it.
 */
package com.ibm.oti.connection.sms;

import com.ibm.ive.logging.Logger;

import java.io.IOException;

/**
 * Counts how many times the SMS resources have been initialized.
 */
class SMSResourceManager {

	static int initializeCount = 0;
	static Object SMSResourceLock = new Object();
	
	static void addToInitialize() {
		synchronized(SMSResourceLock) {
			initializeCount++;
		}
	}

	static void destroyInitialize() throws IOException {
		synchronized(SMSResourceLock) {
			// The count never goes below zero. A call at zero is logged and throws IOException
			// instead of decrementing.
			if(initializeCount > 0) {
				initializeCount--;
			}else{
				Logger.log(486540303, 67108864, "[Java][SMSResourceManager][destryInitialize] destroyed more than initialized!!!");
				throw new IOException("destroyed more than initialized!!!");
			}
		}
	}

	static int getIntializeCount() {
		synchronized(SMSResourceLock) {
			return initializeCount;
		}
	}
}
