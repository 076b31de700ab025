package com.ibm.oti.connection;

import com.ibm.ive.logging.Logger;

import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.Datagram;
import javax.microedition.io.UDPDatagramConnection;

/**
 * This class provides functions to exchange WMA test messages
 * with a TCK server over datagram connections.
 */
public class WmaJdtsTck {

	/**
	 * MAX_DATAGRAM_PACKET_LENGTH is the max datagram buffer size.
	 */
	public static final int MAX_DATAGRAM_PACKET_LENGTH = 100;
	UDPDatagramConnection tckIPSendConnection;
	UDPDatagramConnection tckPacketReceiveConnection;
	String messageType;
	byte [] wmaMessage;
	/** wmaMessageLength is the real WMA message length.
	 *  it is same with the length attribute of Datagram package class
	 */
	int wmaMessageLength;
	String serverIP;

	public WmaJdtsTck() {
		super();
	}
	
	Thread tckCbsReceiveThread;
	
	/**
	 * Starts a receive thread whose body does nothing.
	 */
	public void TckCbsReceive(int port) {
		Runnable r = new Runnable() {
			public void run() { 				
				return;
			}
		};
		tckCbsReceiveThread = new Thread(r);
		tckCbsReceiveThread.start();
	}

	/**
	 * This function sends local IP to TCK server.
	 * tckPort is port of TCK server.
	 * The server address is taken from the "IpOfTckServer" system property.
	 */
	public void sendLocalIPToTckServer(int tckPort) {
		
		// When the property is unset, a built-in default server address is used.
		serverIP = System.getProperty("IpOfTckServer");

		if (serverIP == null){
			serverIP = "192.168.129.1";
		}
		
		String localIP;

		Logger.log(486540303, 67108864, "[Java][WmaJdtsTck][sendLocalIPToTckServer] TCK server IP : "+serverIP);
		
		try {
			tckIPSendConnection =
				(UDPDatagramConnection)Connector.open("datagram://"+serverIP+":"+tckPort);
			Logger.log(486540303, 67108864, "[Java][WmaJdtsTck][sendLocalIPToTckServer] connected to TCK server");
			
			localIP = tckIPSendConnection.getLocalAddress();

			// A missing or loopback local address is replaced by a fixed address before it is sent
			// to the server.
			if (localIP == null || localIP.equalsIgnoreCase("127.0.0.1")) {
				localIP = "192.168.129.3";
			}
			Logger.log(486540303, 67108864, "[Java][WmaJdtsTck][sendLocalIPToTckServer] local IP : "+localIP);
			
			// writeUTF writes a two-byte length and then modified UTF-8, so the encoded address
			// must fit in the 100-byte buffer. A longer one throws, and the exception is only
			// printed.
			Datagram data = tckIPSendConnection.newDatagram(MAX_DATAGRAM_PACKET_LENGTH);
			data.writeUTF(localIP);
			tckIPSendConnection.send(data);
		} catch (Exception e) {
		    e.printStackTrace();
		} finally {
			// Runs even when open failed. If no connection was ever opened, the field is null and
			// the resulting exception is caught here.
			try
			{
				tckIPSendConnection.close();
			}	catch (Exception e) {
				e.printStackTrace();
			}
		}
		Logger.log(486540303, 67108864, "[Java][WmaJdtsTck][sendLocalIPToTckServer] send local IP to TCK server end.");
	}

	/**
	 * This function waits for packets from TCK server:
	 * first the message type, then the WMA message.
	 */
	public void receivePacketFromServer(int port) {
		byte [] messageTypeArray;
		String connectionString;

		try {
			// Before wait for packet, we need open local port.
			connectionString =
				"datagram://:" + port;
			// With no host in the string, the connection is in server mode and receives on the
			// given local port.
			tckPacketReceiveConnection =
				(UDPDatagramConnection)Connector.open(connectionString);

			Logger.log(486540303, 67108864, "[Java][WmaJdtsTck][receivePacketFromServer] ["+port+"] port open");
			
			Datagram data = tckPacketReceiveConnection.newDatagram(MAX_DATAGRAM_PACKET_LENGTH);

			// Two datagrams are expected in order: the message type first, then the message body.
			// Each receive blocks until a datagram arrives.
			tckPacketReceiveConnection.receive(data);
			messageTypeArray = data.getData();
			// the datagram buffer is reused by the next receive, so convert it now
			messageType = new String(messageTypeArray, data.getOffset(), data.getLength());
			tckPacketReceiveConnection.receive(data);
			wmaMessage = data.getData();
			// wmaMessage is the whole buffer, and only its first wmaMessageLength bytes are the
			// received message.
			wmaMessageLength = data.getLength();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				tckPacketReceiveConnection.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		Logger.log(486540303, 67108864, "[Java][WmaJdtsTck][receivePacketFromServer] receivePacketFromServer end.");
	}
		
	public void sendMessageNative(int port) {
		try
		{
			// Sends whatever the last receivePacketFromServer stored. If nothing was received,
			// these are null and 0.
			sendMessageNativeImpl(messageType, wmaMessage, wmaMessageLength, port);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/* Passes the received message to the native layer for the given port */
	private native int sendMessageNativeImpl(String messageType, byte buffer[], int msgLength, int port) throws IOException;
}
