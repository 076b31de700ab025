/*
 * Parses one ace text into PIN APDU entries, allowed APDU masks and principals. For each keyword,
 * every occurrence is found and the text between the next '{' and the following '}' is converted;
 * entries whose conversion yields null are skipped.
 */
package com.ibm.midp.io.j2me.apdu.security;

import com.ibm.ive.midp.FastVector;
import com.ibm.midp.io.j2me.apdu.util.Util;

public class ACE 
{
	FastVector principal = new FastVector();
	FastVector permissions = new FastVector();
	FastVector usrAuthentication = new FastVector();
	
	final static String PIN_DATA = "pin_apdu";
	final static String  APDU = "allowed_apdu";
	final static String  PRINCIPAL = "principal";	
	
	ACE(){}
	
	static ACE getACE(String loadstr)
	{
		ACE ace = new ACE();
		String[] commands = new String[] {PIN_DATA,APDU,PRINCIPAL};
		for(int i = 0;i < commands.length;i++)
		{
			String str = commands[i];
			int startoffset = 0 ;
			while(true)
			{
				startoffset = loadstr.indexOf(str,startoffset);
				if(startoffset  == -1)
					break;
				int openbracketindex = loadstr.indexOf('{',startoffset);
				int closebracketindex = loadstr.indexOf('}',openbracketindex);
				// Nested brackets are not followed, so the body ends at the first '}'. An
				// allowed_apdu body holds comma separated masks, and each one becomes one
				// APDUPermission.
				String finalstr = loadstr.substring(openbracketindex + 1,closebracketindex);
				if(i == 0)
				{
					APDUPinEntry pinentry = APDUPinEntry.transform(finalstr);
					if(pinentry != null)
						ace.usrAuthentication.addElement(pinentry);
				}
				else if(i == 1) 
				{
					FastVector vec = Util.split(',',finalstr);
					for(int count = 0;count < vec.size();count++)
					{
						String apduperms = (String)vec.elementAt(count);
						APDUPermission permission = APDUPermission.transform(apduperms);
						if(permission != null)
							ace.permissions.addElement(permission);
					}
				}
				else
				{
					Principal principal = Principal.transform(finalstr);
					if(principal != null)
						ace.principal.addElement(principal);
				}
				// Searching resumes past this body, so each occurrence is read once.
				startoffset = closebracketindex + 1;
			}
		}
		return ace;
	}
}
