package com.ibm.j9.satsa.types;

/**
* defines the attributes of a PIN
 * 
 *  
 * 
 */
public class PINAttributes {

	private int maxPinLength;
	private int minPinLength;
	/**
	 * The maximum comes before the minimum. Neither is checked, so the minimum may exceed the
	 * maximum.
	 */
	public PINAttributes(int maxPinLength,int minPinLength)
	{
		this.maxPinLength = maxPinLength;
		this.minPinLength	= minPinLength;
	}
	/**
	* Max acceptable length of pin
	* @return
	*/
	public int getMaxPinLength()
	{
		return this.maxPinLength;
	}
	/**
	* Min length for pin
	* @return
	*/
	public int getMinPinLength()
	{
		return this.minPinLength;
	}
}
