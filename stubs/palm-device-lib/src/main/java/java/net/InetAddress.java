/*
 * Stand-in for the Palm device class library's java.net.InetAddress (the device VM supplies the
 * real one): the members 002_com's java.net classes call, resolving names through the Palm OS
 * network library. Compiled into 002_com's device classes only, never with code that runs on the JDK.
 */
package java.net;

import com.ibm.oti.palmos.CharPtr;
import com.ibm.oti.palmos.Int16Ptr;
import com.ibm.oti.palmos.NetHostInfoBufType;
import com.ibm.oti.palmos.NetHostInfoType;
import com.ibm.oti.palmos.NetLib;
import com.ibm.oti.palmos.OSBase;

public class InetAddress {
	/**
	 * The wildcard address 0.0.0.0.
	 */
	static final InetAddress ANY = new InetAddress(0);

	/**
	 * The IPv4 address, first byte in the high bits as the network library stores it.
	 */
	int address;
	String hostName;

	InetAddress(int address) {
		this.address = address;
	}

	/**
	 * Takes a dotted address as is; any other name is looked up with the network library.
	 */
	public static InetAddress getByName(String host) throws UnknownHostException {
		CharPtr name = new CharPtr(host);
		try {
			int address = NetLib.NetLibAddrAToIN(name);
			if (address == -1) {
				NetHostInfoBufType buf = new NetHostInfoBufType();
				Int16Ptr err = new Int16Ptr();
				try {
					NetHostInfoType info = NetLib.NetLibGetHostByName(name, buf, 1000, err);
					if (err.getShortAt(0) != 0 || info.isNull())
						throw new UnknownHostException(host);
					// the first entry of the address list
					address = OSBase.getULong(OSBase.getPointer(info.getAddrListP().pointer));
				} finally {
					buf.dispose();
					err.dispose();
				}
			}
			InetAddress result = new InetAddress(address);
			result.hostName = host;
			return result;
		} finally {
			name.dispose();
		}
	}

	public byte[] getAddress() {
		return new byte[] {(byte) (address >>> 24), (byte) (address >>> 16), (byte) (address >>> 8), (byte) address};
	}

	/**
	 * The name the address was looked up by, else its dotted form.
	 */
	public String getHostName() {
		if (hostName != null)
			return hostName;
		return (address >>> 24) + "." + ((address >>> 16) & 0xff) + "." + ((address >>> 8) & 0xff) + "." + (address & 0xff);
	}
}
