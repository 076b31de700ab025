package com.ibm.mobileservices.isync.midp;

/*
 * Thrown when the primary key index cannot be used.
 */
public class IndexException extends Exception
{
	public IndexException()
	{
	}

	/**
	 * Only a message is kept; the underlying cause is not.
	 */
	public IndexException(String s)
	{
		super(s);
	}
}
