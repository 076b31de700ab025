/*
 * Callback an ISyncDriver receives through setSyncListener, to be told of a sync's events.
 */
package com.ibm.mobileservices.isync.event;

public interface ISyncListener
{
	/**
	 * The returned int is the listener's answer to the event.
	 */
	int eventIssued(ISyncEvent event);
}
