/*
 * Holds a PIN id and one APDU string per PIN command, parsed from comma separated key value pairs.
 * getPinADPU turns the string for a command type into a four-byte array, and checkifIdentical
 * compares all six fields.
 */
package com.ibm.midp.io.j2me.apdu.security;

import com.ibm.ive.midp.FastVector;
import com.ibm.midp.io.j2me.apdu.util.Util;

class APDUPinEntry {
	int authID;
	String verifyPinAPDU = "";
	String changePinAPDU = "";
	String disablePinAPDU = "";
	String enablePinAPDU = "";
	String unblockPinAPDU = "";

	static APDUPinEntry transform(String authentrystr) {
		APDUPinEntry apdupe = new APDUPinEntry();
		try {
			FastVector pairs = Util
					.split(',', authentrystr.trim());
			for (int i = 0; i < pairs.size(); i++) {
				String[] val = Util.split((String) pairs.elementAt(i));
				String key = val[0];
				String value = val[1];
				// Keys match by prefix, so any key starting with "verify" sets verifyPinAPDU. The
				// id is hex, so "0A" gives 10.
				if (key.length() > 0) {
					if (key.startsWith("id")) {
						apdupe.authID = Integer.parseInt(value, 16);					
					} else if (key.startsWith("verify"))
						apdupe.verifyPinAPDU = value;
					else if (key.startsWith("change"))
						apdupe.changePinAPDU = value;
					else if (key.startsWith("disable"))
						apdupe.disablePinAPDU = value;
					else if (key.startsWith("enable"))
						apdupe.enablePinAPDU = value;
					else if (key.startsWith("unblock"))
						apdupe.unblockPinAPDU = value;
				}
			}
		} catch (Exception e) {
		}

		return apdupe;
	}
	boolean checkifIdentical(APDUPinEntry pinentry) {
		if (pinentry.authID == authID
				&& pinentry.verifyPinAPDU.equals(verifyPinAPDU)
				&& pinentry.changePinAPDU.equals(changePinAPDU)
				&& pinentry.disablePinAPDU.equals(disablePinAPDU)
				&& pinentry.enablePinAPDU.equals(enablePinAPDU)
				&& pinentry.unblockPinAPDU.equals(unblockPinAPDU)) {
			return true;
		} else
			return false;
	}
	
	byte[] getPinADPU(int commandType)
	{
		byte[] returnArray = new byte[4];
		try
		{
			/* command types: 0 verify, 1 change, 2 disable, 3 enable, 4 unblock */
			String stringval = null;
			if(commandType == 0)	
				stringval = verifyPinAPDU;
			else if(commandType == 1)
				stringval = changePinAPDU;
			else if(commandType == 2)
				stringval = disablePinAPDU;
			else if(commandType == 3)
				stringval = enablePinAPDU;
			else if(commandType == 4)
				stringval = unblockPinAPDU;
			// An unset APDU string gives null. An unknown command type leaves stringval null, and
			// the caught exception yields four zero bytes.
			if (stringval.length() == 0)
				return null;
			FastVector v = Util.split(' ',Util.removeControlCharcters(stringval).trim());
			for(int i = 0;i < v.size();i++)
			{			
				// "00 20 00 81" gives 0x00, 0x20, 0x00 and (byte)0x81, which is -127. A fifth
				// token throws, and the bytes parsed so far are returned.
				returnArray[i]=(byte)Integer.parseInt((String)v.elementAt(i),16);
			}		
		}
		catch(Exception e){}
		return returnArray;
		
	}
}
