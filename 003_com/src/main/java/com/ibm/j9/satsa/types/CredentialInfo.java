/*
 * Bundles a credential's certificate details, its secure element description, its alias and the
 * credential manager SPI that serves it into one record. The constructor sets all four fields, and
 * the class offers no setters.
 */
package com.ibm.j9.satsa.types;

import com.ibm.j9.satsa.interfaces.SEUserCredentialManagerSPI;

public class CredentialInfo {
SEUserCredentialManagerSPI managerSpi = null;
CertInfo certinf = null;
SEInfo seinf = null;
String credAlias = null;

public CredentialInfo(SEUserCredentialManagerSPI spi,CertInfo certinf,SEInfo seInfo,String credAlias)
{
	this.managerSpi = spi;
	this.certinf = certinf;
	this.seinf = seInfo;
	this.credAlias = credAlias;
}
public SEUserCredentialManagerSPI getManager()
{
	return this.managerSpi;
}
public CertInfo getCertInfo()
{
	return this.certinf;
}
public SEInfo getSeInfo()
{
	return this.seinf;
}
public String getCredAlias()
{
	return this.credAlias;
}
}
