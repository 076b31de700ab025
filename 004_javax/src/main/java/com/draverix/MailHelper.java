/*
 * Keeps mail objects in a Vector that getMail hands out by reference, so callers share it;
 * getNumberMail counts its entries and reports 0 if the Vector is null.
 */
package com.draverix;

import java.util.Vector;

public class MailHelper 
{
	Vector vMail = new Vector();
	
	public MailHelper()
	{
		
	}
	
	public Vector getMail()
	{
		return vMail;
	}
	
	public int getNumberMail()
	{
		int iResult = 0;
		if(vMail != null)
		{
			iResult = vMail.size();
		}
		return iResult;
	}
	
	public boolean sendMail(Mail mail)
	{
		return true;
	}
	
	public boolean writeDraftMail(String sAddress, String sContent)
	{
		return true;
	}
	
	public boolean sendMail(String sAddress, String sContent)
	{
		return true;
	}
	
	public boolean deleteMail(Mail mail)
	{
		return true;
	}
	
	public boolean deleteMail(int id)
	{
		return true;
	}
}
