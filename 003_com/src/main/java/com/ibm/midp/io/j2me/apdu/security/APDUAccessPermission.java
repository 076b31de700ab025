/*
 * Holds two flags, false after construction, and an ace list that stays null here.
 */
package com.ibm.midp.io.j2me.apdu.security;

import com.ibm.ive.midp.FastVector;

public class APDUAccessPermission
{
	boolean isPinAPDUAllowed;
	FastVector aces; // ace entries
	boolean isStaticAccessApplicable;
	
	public APDUAccessPermission()
	{
		isPinAPDUAllowed=false;
		isStaticAccessApplicable=false;
	}
}
