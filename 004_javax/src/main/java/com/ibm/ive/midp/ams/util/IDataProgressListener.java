/*
 * Lets a copy loop report the bytes read so far and ask whether it should stop.
 */
package com.ibm.ive.midp.ams.util;

public interface IDataProgressListener {
	public void onProgress(final int numBytesRead);
	public boolean isCancelled();
}
