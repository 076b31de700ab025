package com.ibm.mobileservices.isync.events;

public interface SyncEventListener
{
	/**
	 * Each listener returns an int result for the given event.
	 */
	int eventIssued(SyncEvent event);
}
