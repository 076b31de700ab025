package com.ibm.oti.connection.mms.x86RI.agent;

/**
 * Factory for returning an instance of ConnectionAgent and MMSAgent It follows
 * singleton pattern
 */

public class AgentFactory {

	/**
	 * Both instances are null until the first get call or after reset, and are created lazily on
	 * demand.
	 */
	static ConnectionAgent connAgent = null;

	static MMSAgent mmsAgent = null;

	/**
	 * 
	 * @return an instance of the ConnectionAgent interface
	 */
	public static ConnectionAgent getConnectionAgent() {
		if (connAgent == null) {
			connAgent = new ConnectionAgentImpl();
		}
		return connAgent;
	}

	/**
	 * 
	 * @return an instance of the MMSAgent interface
	 */
	public static MMSAgent getMMSAgent() {
		if (mmsAgent == null) {
			mmsAgent = new MMSAgentImpl();
		}
		return mmsAgent;
	}

	/**
	 * reset instance
	 */
	public static void reset() {
		// Callers that already hold the old instances keep them. Only later get calls see new
		// ones.
		connAgent = null;
		mmsAgent = null;
	}
}
