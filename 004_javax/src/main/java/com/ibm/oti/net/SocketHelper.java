package com.ibm.oti.net;

/**
 * Helper class used to get socket properties.
 */
public class SocketHelper
{
	/**
	 *	Returns the socket flags.
	 */
	public static native int	getSocketFlags();

}
