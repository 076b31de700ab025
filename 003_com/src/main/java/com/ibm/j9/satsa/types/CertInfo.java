package com.ibm.j9.satsa.types;

/** 
 * This class holds the relevant information from an X.509 certificate for display purposes
 * i.e what the user needs to know when making a decision on whether or not to sign a challenge
 * 
 *  
 * 
 */
public class CertInfo {
	private String friendlyName = null;
	private String certId = null;

	private String certificateIssuer = null;
	private String certificateSubject = null;
	/**
	 * Both dates are passed to java.util.Date for display, so they are milliseconds since the
	 * epoch, and 0 shows as the epoch itself.
	 */
	private long notBefore = 0;
	private long notAfter = 0;
	/**
	 * Nothing is checked. A null string shows as "null" when the certificate is listed for the
	 * user.
	 */
	public CertInfo(String friendlyName,String certId,String issuer,String subject,long notBefore,long notAfter)
	{
		this.friendlyName = friendlyName;
		this.certId = certId;
		this.certificateIssuer = issuer;
		this.certificateSubject = subject;
		this.notBefore = notBefore;
		this.notAfter = notAfter;
	}
	/**
	 * The friendly name of this certificate
	 * @return
	 */
	public String getFriendlyName()
	{
		return this.friendlyName;
	}
	/**
	 * A unique identifier for this certificate
	 * @return
	 */
	public String getCertId()
	{
		return this.certId;
	}
	/**
	 * The cert issuer information
	 * @return
	 */
	public String certificateIssuer()
	{
		return this.certificateIssuer;
	}
	/**
	 * The cert subject information
	 * 
	 * @return
	 */
	public String certificatSubject()
	{
		return this.certificateSubject;
	}
	/**
	 * The valid from date of the certificate
	 * 
	 * @return
	 */
	public long certificateNotBefore()
	{
		return this.notBefore;
	}
	/**
	 * The valid to date of the certificate
	 * @return
	 */
	public long certificateNotAfter()
	{
		return this.notAfter;
	}
	
}
