package com.ibm.oti.connection.mms.x86RI.agent;

import java.util.Hashtable;

/**
 * Encodes and decodes MMS data with the multipart message coders.
 */
public class MMSAgentImpl implements MMSAgent {
	/* (non-Javadoc)
	 * @see com.ibm.oti.connection.mms.x86RI.agent.MMSAgent#decodeMMS(byte[])
	 */
	public Hashtable decodeMMS(byte[] bMmsData) {
		// Each call builds a fresh decoder or encoder around its input. The agent has no fields,
		// so it keeps no state between calls.
		MultipartMessageDecoder decoder = new MultipartMessageDecoder(
				bMmsData);
		return decoder.getDecodedMessage();
	}

	/* (non-Javadoc)
	 * @see com.ibm.oti.connection.mms.x86RI.agent.MMSAgent#encodeMMS(java.util.Hashtable)
	 */
	public byte[] encodeMMS(Hashtable dataTable) {
		MultipartMessageEncoder encoder = new MultipartMessageEncoder(dataTable);
		return encoder.getEncodedMessage();
	}

}
