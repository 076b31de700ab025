package com.ibm.oti.connection.mms.x86RI.agent;

import java.util.Hashtable;

/**
 * AgentFactory hands out one shared ConnectionAgentImpl as this interface, replaced only after
 * reset.
 */
public interface ConnectionAgent {

	/*
	 * check if MMSC address exists
	 */
	public boolean getMMSCAddress();

	/*
	 * get the phone number of the local device that this agent is running on
	 */
	public String getLocalPhoneNum();

	/*
	 * set the local phone number
	 */
	public void setLocalPhoneNum(String localPhoneNum);

	/*
	 * get the from address
	 */
	public String getFromAddress();

	/*
	 * set the from address
	 */
	public void setFromAddress(String fromAddress);

	/*
	 * send the MMS described by the given header table
	 */
	public boolean sendMMS(Hashtable msgHeader);

	/*
	 * receive the MMS with the given transaction ID
	 */
	public Hashtable receiveMMS(String tID);

}
