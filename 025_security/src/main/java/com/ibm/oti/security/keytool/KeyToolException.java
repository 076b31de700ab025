/*
 * Checked exception for key tool errors that keeps its message in its own field as well as in the
 * superclass.
 */
package com.ibm.oti.security.keytool;

public class KeyToolException extends Exception 
{
	String message;
	public KeyToolException()
	{
	}
	public KeyToolException(String mes)
	{
		super(mes);
		message = mes;
	}
}
