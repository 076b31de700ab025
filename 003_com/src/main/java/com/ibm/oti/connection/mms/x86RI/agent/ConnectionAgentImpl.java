/*
 * Moves MMS traffic between the messaging layer and the device emulator. sendMMS encodes a data
 * table through the MMS agent, then writes a length header and the encoded bytes to the emulator's
 * send thread. receiveMMS sends a request naming the sender and returns the emulator's message
 * table. The class also holds the local phone number, which setLocalPhoneNum copies into the
 * porting layer, and a From address that falls back to that number.
 */
package com.ibm.oti.connection.mms.x86RI.agent;

import com.ibm.oti.connection.mms.x86RI.emulator.device.DeviceEmulator;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.io.HttpConnection;

/**
 * Connection agent that hands MMS data to the device emulator.
 */
public class ConnectionAgentImpl implements ConnectionAgent {
	public String phoneNum;
	public String fromAddress;
	
	public HttpConnection getConnection(String MMSCAddress) {
		return null;
	}

	public boolean getMMSCAddress() {
		return true; 
	}
	
	public boolean sendMMS(Hashtable dataTable) {
		String mmsc = System.getProperty("wireless.messaging.mms.mmsc");
		MMSAgent mmsAgent = AgentFactory.getMMSAgent();
		byte[] bMmsData = mmsAgent.encodeMMS(dataTable);
		// Send it to mobile testing platform
		DeviceEmulator d = DeviceEmulator.getDeviceEmulator();
		// The header must go before the payload so the receiver knows how many bytes follow; a
		// 512-byte encoding gives "SEND MMS DATA:512\r\n".
		d.getSendThread().sendMessage(new String("SEND MMS DATA:" + String.valueOf(bMmsData.length) + "\r\n").getBytes());
		d.getSendThread().sendMessage(bMmsData);
		return true; 
	}

	/**
	 * Prints each key followed by its value. Strings, String arrays, Vectors (String items or
	 * nested Vectors, with nulls skipped) and Booleans are printed; any other type prints only the
	 * key.
	 */
	public void testEncode(Hashtable dataTable) {
		// Print it out for testing...
		Enumeration keys = dataTable.keys();
		while (keys.hasMoreElements()) {
			String key = (String)keys.nextElement();
			System.out.println(key + ":");
			Object obj = dataTable.get(key);
			if (obj instanceof String)
			{
				System.out.println("\t" + (String)obj);
			}
			else if(obj instanceof String[])
			{
				String[] items = (String[])obj;
				for (int i=0; i<items.length; i++) {
					System.out.println("\t" + items[i]);
				}
			}
			else if(obj instanceof Vector)
			{
				Vector v = (Vector)obj;
				for (int i=0; i< v.size(); i++) {
					Object o = v.elementAt(i);
					if (o == null)
						continue;
					if (o instanceof String) {
						System.out.println("\t" + (String)o);
					} else if (o instanceof Vector) {
						System.out.println("\t" + i);
						Vector v1 = (Vector)o;
						for (int j=0; j < v1.size(); j++) {
							System.out.println("\t\t" + v1.elementAt(j));
						}
					}
				}
			}
			else if(obj instanceof Boolean)
			{
				System.out.println("\t" + (Boolean)obj);
			}
		}
	}
	

	public Hashtable receiveMMS(String from) {
		DeviceEmulator deviceEmulator = DeviceEmulator.getDeviceEmulator();
		deviceEmulator.getSendThread().sendMessage((DeviceEmulator.RECEIVE_MMS_DATA + from + "\r\n").getBytes());
		// The result comes from DeviceEmulator's static store, not from the request sent just
		// above.
		return DeviceEmulator.getMmsMsg();
	}

	public String getLocalPhoneNum() {
		return phoneNum;
	}

	public void setLocalPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
		// Keep the porting layer in sync
		PortingImpl.setLocalPhoneNum(phoneNum);
	}
	
	/**
	 * Return application default From address.
	 * If an application does not set a From address, then return LocalPhoneNumber.
	 */
	public String getFromAddress() {
		// The fallback is stored, so a later setLocalPhoneNum no longer changes the From address.
		if (fromAddress == null) {
			fromAddress = getLocalPhoneNum();
		}
		return fromAddress;
	}

	/**
	 * Setter for From Address
	 * 
	 * @param fromAddress
	 */
	public void setFromAddress(String fromAddress) {
		this.fromAddress = fromAddress;
	}

}
