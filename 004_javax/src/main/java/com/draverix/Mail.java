package com.draverix;

/**
 * A mail as MailHelper takes it.
 */
public class Mail
{
	public Mail()
	{
		
	}
}
