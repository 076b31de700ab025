/*
 * Counts WMA initializations in a static counter guarded by WMAResourceLock, so every read and
 * change happens under that lock. Each addToInitialize is meant to be matched by one
 * destroyInitialize.
 */
package com.ibm.oti.connection;

import com.ibm.ive.logging.Logger;

import java.io.IOException;

/* WMA resource manager that counts initializations */
class WMAResourceManager {
    static int initializeCount = 0;
    static Object WMAResourceLock = new Object();

    static void addToInitialize() {
        synchronized(WMAResourceLock) {
            initializeCount++;
        }

    }

    static void destroyInitialize() throws IOException {
        synchronized(WMAResourceLock) {
            // A call made when the count is already zero throws IOException and leaves the count
            // at zero.
            if (initializeCount <=0) {
                Logger.log (486540303, 67108864,
               		        "[Java][WMAResourceManager][destryInitialize] destroyed more than initialized!!!");
                throw new IOException("destroyed more than initialized!!!");
            }
            initializeCount--;
        }
    }
    
    static int getIntializeCount() {
        synchronized(WMAResourceLock) {
            return initializeCount;
        }
    }
}
