package com.ibm.oti.connection.socket;

import com.ibm.oti.util.Msg;
import com.ibm.oti.vm.VM;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.io.ConnectionNotFoundException;

// -------------------------------------------------------------------------
// Title:			Socket
// Description:		Utility class for socket connections
//
// -------------------------------------------------------------------------
public abstract class Socket
{
	public int descriptor = -1;
	public int dns_idx = -1;
	public String address;
	public int localport;
	private native void socketCloseImpl(int ID);
	public native void setSocketOptionImpl(int ID, int val) throws IOException;
	public native int getSocketOptionImpl(int ID) throws IOException;

	private static Hashtable openSockets = new Hashtable(15);
	protected static int vmId = -1;

	/**
	 * 127 << 24 | 1 is 0x7F000001, which is 127.0.0.1.
	 */
	public static final int LOOPBACK = 127 << 24 | 1;

	static
	{
		VM.closeSockets();
	}

	public Socket()
	{
		address = "0.0.0.0";
	}

	public byte[] getAddressByName(String name) throws IOException
	{
		int result = -1;
		byte arg[] = new byte[4];
		// Retry every 100 ms for as long as the lookup returns -4; an interrupted sleep is ignored
		// and the loop simply goes on.
		while( (result=getHostByNameImpl(name, arg, vmId)) == -4)
		{
			try {
				Thread.sleep(100);
			} catch (Exception e) {
			}

		}
		System.out.println("  tryGetHostByNameImpl()");
		// On -2, poll until the pending lookup settles, then query once more; any other outcome
		// throws ConnectionNotFoundException. Any result other than 0, -2 or -4 returns null.
		if (result == -2)
		{
			while( (result=tryGetHostByNameImpl()) == -2)
			{
				try {
					Thread.sleep(100);
				} catch (Exception e) {
				}
			}
			if(result == 0 )
			{
					int result1 = getHostByNameImpl(name, arg, vmId);
					if(result1 == 0)
					{
						return arg;
					}
			}
			result = -1;
			throw new ConnectionNotFoundException("getHostByName: Connection Failed");
		}
		else if (result==0)
		{
			return arg;
		}

		return null;

	}
	private native int getHostByNameImpl(String name, byte[] arg, int ID);
	private native int tryGetHostByNameImpl();
	public native static void iowait();
	public native static int getIPImpl(String address);



	public byte[] resolveAddress(String address) throws IOException
	{
		char label = 0;
		int lastDot = address.lastIndexOf('.');
		boolean isIPStyle = false;
		int searchedFragment = 0;

System.out.println("\nResolve Host");

		// if the last character is not a dot ..
		if(lastDot!=-1 && lastDot+1 < address.length())
		{
			// Check if a digit follows the last dot ..
			label = address.charAt(lastDot + 1);
			isIPStyle = (label >= '0' && label <= '9');
		}


		if (isIPStyle)
		{
			// verify that address is a valid IP ..
			try
			{
				byte addr[] = new byte[4];
				storeIntAsBytes(getIPImpl(address), addr, 0);
				return addr;
			}
			catch (IllegalArgumentException e)
			{
				throw new IllegalArgumentException(Msg.getString("K01cd", address));
			}
		}
		// Perform DNS query only for a valid host name ..

		if (searchedFragment!=0)
		{
			throw new IllegalArgumentException(Msg.getString("K01cd", address));
		}
		else if (!isValidHostname(address))
		{
			throw new IllegalArgumentException(Msg.getString("K01cd", address));
		}
		else
		{
			try
			{
				return getAddressByName(address);
			}
			catch (IOException e)
			{
				// Since ConnectionNotFoundException is an IOException, a failed lookup of exactly
				// "localhost" still resolves to 127.0.0.1.
				if( address.equals("localhost") )
				{
					byte addr[] = new byte[4];
					storeIntAsBytes(LOOPBACK, addr, 0);
					return addr;
				}

				throw e;
			}
		}
	}

	/**
	 * Accepts letters, digits, dots and dashes only. A label may not be empty or start or end with
	 * a dash, and the name needs at least one letter. Only the last label may not start with a
	 * digit, because each new label resets numericLabelStart: "1b.com" passes, "a.1b" fails, ""
	 * fails.
	 */
	private static boolean isValidHostname(String address)
	{
		char lastC = 0;
		boolean dotted = true;
		boolean sawLetter = false;
		boolean numericLabelStart = false;
		for (int i = 0; i < address.length(); i++)
		{
			char c = address.charAt(i);
			if (c == '.')
			{
				if	(dotted)
					return false;		// double dot or leading dot
				if	(lastC == '-')
					return false;		// trailing dash
				dotted = true;
			}
			else if ((c >= '0') && (c <= '9'))
			{
				if (dotted)
					numericLabelStart = true;
				dotted = false;
			}
			else if (c == '-')
			{
				if	(dotted)
					return false;		// leading dash
				dotted = false;
			}
			else if (((c < 'A') || (c > 'Z')) && ((c < 'a') || (c > 'z')))
			{
				return false;			// bad character in name
			}
			else
			{
				sawLetter = true;
				if (dotted)
					numericLabelStart = false;
				dotted = false;
			}
			lastC = c;
		}
		if	(lastC == '-')
			return false;
		if	(!sawLetter)
			return false;
		if	(numericLabelStart)
			return false;
		return true;
	}

	public String getHostByAddress(int address)
	{
		String ret;
		int result = -1;

		ret = getHostByAddrImpl(vmId, address);
		// A null result means the reverse lookup is pending; poll it, and on success return
		// whatever the repeated query gives.
		if( ret==null )
		{
			while( (result=tryGetHostByAddrImpl()) == -2)
			{
				try {
					Thread.sleep(100);
				} catch (Exception e) {
				}

			}
			if( result==0 )
			{
				ret = getHostByAddrImpl(vmId, address);
				System.out.println("hostname[A]=" + ret);
				return ret;
			}
			else
			{
				ret = (address>>>24) + "." +  // top byte
						((address << 8)>>>24) + "." + // 2nd byte
						((address << 16)>>>24) + "." +
						((address << 24)>>>24);       // 4th byte
				System.out.println("hostname[B]=" + ret);
				return ret;
			}

		}
		else
		{
			return ret;
		}
	}
	public static native int tryGetHostByAddrImpl();


	private static native String getHostByAddrImpl(int ID, int address);

	public static String parseHostAndPort(String address, int[] port, boolean required, boolean allowBlankPort)
	{
		// -------------------------------------------------------------------------
		// Processing the connection string
		// ParseHostAndPort
		// From the string passed in, extract the hostname and port
		// * the string is the URL passed in
		// * the port is a int[] of length 1 as out "argument" (there is no pass
		//	by reference in java)
		// * the required flag is whether or not the port is required
		// * the allowBlankPort flag is whether or not the port is allowed to have *no* value
		// -------------------------------------------------------------------------
		int colon;
		int last_close;

		// Remove any leading two slashes ..
		if (address.startsWith("//"))
		{
			address = address.substring(2);
		}

		// Look for a colon ..
		colon = address.lastIndexOf(':');
		// A colon at or before the last ']' lies inside an IPv6 literal and is not a port
		// separator.
		last_close = address.lastIndexOf(']');    // last IPv6 char if any

		// Did we find it ? If it's not required, and it's not there, return the whole thing .
		if (colon != -1 && colon >= last_close)   // If not found, return from this if block
		{
			// If there is anything that looks like a host extension, it's illegal .
			if (-1 != address.indexOf('/') || -1 != address.indexOf('@') ||
					colon != address.indexOf(':') || -1 != address.indexOf('?') ||
					-1 != address.indexOf(';'))
			{
				throw new IllegalArgumentException(Msg.getString("K039d"));
			}

			// Get the port ..
			String portString = address.substring(colon + 1, address.length());
			int test_port;

			// The port may be blank (read as 0) only when allowBlankPort is set. Otherwise it must
			// parse to 0..65535, e.g. "//host:80" returns "host" with port[0] = 80. With no port,
			// port[0] is left untouched.
			if (allowBlankPort && portString.equals(""))
			{
				test_port = 0;
			}
			else
			{
				try
				{
					test_port = Integer.parseInt(portString);
				}
				catch (NumberFormatException e)
				{
					throw new IllegalArgumentException(Msg.getString("K00a7", portString));
				}
			}
			if (test_port < 0 || test_port > 65535)
			{
				throw new IllegalArgumentException(Msg.getString("K0325", test_port));
			}

			// This is the real result ..
			port[0] = test_port;
			return address.substring(0, colon);
		}

		// Is a port required ?
		if (required)
		{
			throw new IllegalArgumentException(Msg.getString("K00a6"));
		}
		return address;
	}

	// -------------------------------------------------------------------------
	// Closing the socket
	// -------------------------------------------------------------------------
	public void register()
	{
		// The socket is its own key, so registering twice keeps one entry.
		openSockets.put(this, this);
	}

	public void close() throws IOException
	{
System.out.println("socketCloseImpl: thread="+Thread.currentThread() + " descriptor=" + descriptor);

		socketCloseImpl(vmId);
		openSockets.remove(this);
	}

	public static void closeAllSockets() throws IOException
	{
		// Only bootstrap callers may close every socket. Entries stay in openSockets afterwards.
		if (!VM.callerIsBootstrap())
		{
			throw new SecurityException();
		}
		for (Enumeration e = openSockets.keys(); e.hasMoreElements();)
			((Socket)e.nextElement()).socketCloseImpl(vmId);
	}

	// -------------------------------------------------------------------------
	// Address formatting and translation
	// -------------------------------------------------------------------------
	public static String formatAddress(byte[] addr)
	{
		// Masking with 0xFF reads each byte as unsigned, so (byte)-64 prints as 192.
		return ((addr[0]&0xFF) + "." + (addr[1]&0xFF) + "." + (addr[2]&0xFF)
			+ "." + (addr[3]&0xFF));
	}

	// -------------------------------------------------------------------------
	// Get number of open sockets
	// -------------------------------------------------------------------------
	public static int getOpenSocketCount()
	{
		return openSockets.size();
	}

	public static void storeIntAsBytes(int value, byte[] buf, int offset)
	{
		// Big-endian order, most significant byte first; buf needs four bytes from offset.
		buf[offset] = (byte)((value >> 24) & 0xFF);
		buf[offset+1] = (byte)((value >> 16) & 0xFF);
		buf[offset+2] = (byte)((value >> 8) &0xFF);
		buf[offset+3] = (byte)((value >> 0) &0xFF);

	}

	public int getDescriptor()	{		return descriptor;	}



	/**
	 * Distinct bits, so the flags can be combined with OR.
	 */
	public static final int //
	FLAG_BROKEN_TCP_NODELAY = 4, //
	FLAG_BROKEN_SO_LINGER_SHUTDOWN = 8 //
	;


}
