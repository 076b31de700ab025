/*
 * Parses a space separated list of hex bytes into an eight-byte array; slots not given stay zero.
 */
package com.ibm.midp.io.j2me.apdu.security;

import com.ibm.ive.midp.FastVector;
import com.ibm.midp.io.j2me.apdu.util.Util;

class APDUPermission {

	byte[] apduWithMask;

	public APDUPermission() {
		apduWithMask = new byte[8];
	}

	static APDUPermission transform(String apdulist) 
	{
		APDUPermission permission = new APDUPermission();
		FastVector v = Util.split(' ',Util.removeControlCharcters(apdulist).trim());
		for(int i = 0;i < v.size();i++)
		{			
			// A ninth token or a non-hex token throws.
			permission.apduWithMask[i]=(byte)Integer.parseInt((String)v.elementAt(i),16);
		}				
		return permission;
	}
}
