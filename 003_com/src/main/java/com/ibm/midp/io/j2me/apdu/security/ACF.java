/*
 * Turns an acf block into its application id and a list of ACE objects. The id is the trimmed text
 * between "acf" and the first '{'. Without an "acl" the list stays null, and with an acl but no
 * "ace" it is empty.
 */
package com.ibm.midp.io.j2me.apdu.security;

import com.ibm.ive.midp.FastVector;
import com.ibm.midp.io.j2me.apdu.util.Util;

public class ACF {

	
	String fAppID;
	FastVector aces;
	
	final static String ACL_BLOCK_IDENTIFIER = "acl";
	final static String ACE_BLOCK_IDENTIFIER = "ace";

	ACF(String aid) {
		fAppID = aid;
	}
	
	public static ACF getACF(String load) 
	{
		Object obj = null;		
		String aid = load.substring(load.indexOf("acf")+3,load.indexOf('{')).trim();
		ACF acf = new ACF(aid);		
		if(load.indexOf(ACL_BLOCK_IDENTIFIER) == -1)
			return acf;
		int offset = load.indexOf(ACE_BLOCK_IDENTIFIER);
		acf.aces = new FastVector(0);
		if(offset == -1) return acf;
		boolean lastentry=false;
		while(true)
		{		
			int newoffset = load.indexOf(ACE_BLOCK_IDENTIFIER,offset + 1);			
			if(newoffset == -1)
			{
				/* the last ace ends before the closing brackets of the acl and the acf */
				int skipbracketcount = 2;
				lastentry = true;
				// For "acf A { acl { ace { x } ace { y } } }", the last '}' closes the acf, and
				// two more steps back land on the '}' after y, giving "ace { y }".
				newoffset = load.lastIndexOf('}');
				while(skipbracketcount-- > 0) {
					newoffset = load.lastIndexOf('}',newoffset - 1);
				}
			}
			else {
				newoffset = load.lastIndexOf('}',newoffset);
			}
			
			String aceentry = Util.removeControlCharcters(load.substring(offset,newoffset + 1));
			ACE ace = null;
			ace = ACE.getACE(aceentry);			
			if(ace != null)
				acf.aces.addElement(ace);
			
			if(lastentry)
			{			
				break;
			}
			offset = load.indexOf(ACE_BLOCK_IDENTIFIER,newoffset);
		}
		return acf;
	}
}
