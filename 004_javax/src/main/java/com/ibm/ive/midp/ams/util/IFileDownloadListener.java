package com.ibm.ive.midp.ams.util;

/**
 * A listener for an entire JAR or midlet file download.
 */
public interface IFileDownloadListener extends IDataProgressListener {

	/**
	 * Called when the total number of expected bytes is known, prior to
	 * downloading
	 * 
	 * @param total
	 */
	public void onTotalSize(int total);


	/**
	 * Called once the whole download is done, after the progress reports.
	 */
	public void onFinished();

	
	/**
	 * Returns the paths associated with the given url.
	 */
	public String[] getPathsFor(String url);
}
