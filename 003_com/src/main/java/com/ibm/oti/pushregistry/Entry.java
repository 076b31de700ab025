package com.ibm.oti.pushregistry;

/**
 * One push connection: its connection string, the MIDlet class it launches, the sender filter
 * and the suite, whether data waits on it, and the thread that launched its MIDlet.
 */
public class Entry {
	private String fConnection;
	private String fMidletClassName;
	private String fFilter;
	private int fAppId;
	private boolean fData;
	private Thread fThread;

	public Entry(String connection, String midletClassName, String filter, int appId) {
		fConnection = connection;
		fMidletClassName = midletClassName;
		fFilter = filter;
		fAppId = appId;
	}

	public String getConnection() {
		return fConnection;
	}

	public String getMidletClassName() {
		return fMidletClassName;
	}

	public String getFilter() {
		return fFilter;
	}

	public int getAppId() {
		return fAppId;
	}

	public boolean hasData() {
		return fData;
	}

	public void setData(boolean data) {
		fData = data;
	}

	public Thread getThread() {
		return fThread;
	}

	public void setThread(Thread thread) {
		fThread = thread;
	}
}
