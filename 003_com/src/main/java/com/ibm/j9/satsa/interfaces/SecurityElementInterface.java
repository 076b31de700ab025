/*
 * Lists available security element descriptions, looks one up by ID and checks its availability.
 */
package com.ibm.j9.satsa.interfaces;

import com.ibm.j9.satsa.types.SEInfo;

public interface SecurityElementInterface 
{
	SEInfo[] getSEInfo();
	SEInfo getSEInfo(String aSEID);
	boolean isAvailable(String aSEID);
}
