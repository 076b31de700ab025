/*
 * Holds a key's usage code, length, algorithm name and friendly name as given to the constructor.
 * Only the friendly name can change afterwards, through setFriendlyName.
 */
package com.ibm.j9.satsa.types;

public class KeyInfo {
	private int keyUsage;
	private int keyLength;
	private String alg;
	private String friendlyName;
	public KeyInfo(int keyUsage,int keyLength,String alg,String friendlyname)
	{
		this.keyUsage = keyUsage;
		this.keyLength = keyLength;
		this.alg = alg;
		friendlyName = friendlyname;
	}
	public int getKeyUsage()
	{
		return this.keyUsage;
	}
	public int getKeyLength()
	{
		return this.keyLength;
	}
	public String getAlg()
	{
		return this.alg;
	}
	public String getFriendlyName()
	{
		return this.friendlyName;
	}
	public void setFriendlyName(String s)
	{
		this.friendlyName = s;
	}
}
