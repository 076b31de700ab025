package com.ibm.j9.satsa.types;

import java.util.Hashtable;

/**
* crypto service description
*  
 * 
 */
public class CryptoServices {
	// services supported by the crypto service
	private long timestamp;
	private Hashtable services;
	/**
	 * The table is kept by reference, not copied, so later changes by the caller show through
	 * getServices.
	 */
	public CryptoServices(long timestamp,Hashtable services)
	{
		this.timestamp = timestamp;
		this.services = services;
	}
	public long getTimeStamp()
	{
		return this.timestamp;
	}
	public Hashtable getServices()
	{
		return this.services;
	}
}
