/*
 * Connects to an MMSC over a local socket and exchanges line-based text commands with it. One
 * shared instance comes from getDeviceEmulator. The constructor opens the socket, builds a
 * SendThread for writes and starts a ReceiveThread that reads replies and calls back into
 * setPhoneNum, putPushMsg and setMmsMsg. run sends the phone-number registration and getMmsMessage
 * requests an MMS body. getMmsMsg blocks until ReceiveThread has queued a decoded message. reset
 * closes the connection and clears the shared instance, so the next getDeviceEmulator call builds
 * a new one.
 */
package com.ibm.oti.connection.mms.x86RI.emulator.device;

import com.ibm.oti.connection.mms.x86RI.agent.AgentFactory;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.SocketConnection;

public class DeviceEmulator implements Runnable{
	
	public static String PUSH_MESSAGE = "PUSH MESSAGE";
	
	public static String RECEIVE_MMS_DATA = "RECEIVE MMS DATA:";

	public final static String PHONE_NUMBER = "PHONE NUMBER:";
	
	public final static String SEND_MMS_DATA = "SEND MMS DATA:";
	
	public final static String REGIST_PHONE = "REGISTER PHONE NUMBER:";
	
	private String MMSCURL;
	
	private String PhoneNumber;

	private String LocalAddress;
	
	int receivePort;
	
	int MMSCport;

	String MMSC;
	
	SendThread sendThread;
	
	ReceiveThread receiveThread;
	
	SocketConnection socket = null;
	
	DataInputStream in = null;
			
	OutputStream out = null;
	
	Vector pushMsgVector;
	
	/**
	 * Queue of decoded MMS Hashtables: ReceiveThread appends through setMmsMsg and getMmsMsg
	 * removes them oldest first.
	 */
	static Vector mmsMsgVector;

	static DeviceEmulator device = null;
	
	private static final Object deviceLock = new Object();
	
	public DeviceEmulator(){
		System.out.println("Construct a new DeviceEmulator");
		pushMsgVector = new Vector();
		// The queue is static but is reassigned here, so each new instance, for example after
		// reset, starts with an empty MMS queue.
		mmsMsgVector = new Vector();
		getMMSCinfo();
		try {
			socket = (SocketConnection)Connector.open(MMSCURL);
			setLocalAddress(new StringBuffer().append(socket.getAddress()).append(":").append(socket.getLocalPort()).toString());
			socket.setSocketOption(SocketConnection.KEEPALIVE, 1);
			out = socket.openOutputStream();
			in = socket.openDataInputStream();
		} catch (IOException e) {
			// The exception is only printed and construction goes on, so the threads below get
			// whatever streams were opened.
			e.printStackTrace();
		}
		sendThread = new SendThread(this,out);
		// Only the receive thread is started; SendThread.sendMessage runs on whichever thread
		// calls it.
		receiveThread = new ReceiveThread(this,in);
		receiveThread.start();
	}
	
	public void reset(){
		try {
			in.close();
			out.close();
			socket.close();
			socket = null;
			// The shared instance is cleared only if all three closes succeed, and then the next
			// getDeviceEmulator call opens a new connection.
			device = null;
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	
	public static DeviceEmulator getDeviceEmulator(){
		
		// Holding the lock means concurrent first callers share one instance rather than each
		// opening its own socket.
		synchronized(deviceLock) {
			if(device == null) {
				System.out.println("device is null...");
				device = new DeviceEmulator();
			}
		}
					
		return device;
	}
	
	//Register the local phone number with the MMSC
	public void run(){
		System.out.println("Device Emulator star to regist phone number..");
		String message = REGIST_PHONE;
		
		String localPhoneNum = AgentFactory.getConnectionAgent().getLocalPhoneNum();
		
		if (localPhoneNum != null){
			message += localPhoneNum;
		}

		// With number 123 the line sent is "REGISTER PHONE NUMBER:123\r\n". With no local number,
		// only the prefix and CRLF are sent.
		message += "\r\n";
		
		byte[] b = message.getBytes();
			getSendThread().sendMessage(b);
	}
	
	private void getMMSCinfo(){
		this.MMSCport = 8070;
		this.MMSCURL = "socket://127.0.0.1:8070";
	}
	
	public void registerPhoneNum(String num, String MMSC){
		
	}
	
	public void sendMessage(byte[] b){
		
	}
	
		
	public String getPhoneNum() {
		return PhoneNumber;
	}

	public void setPhoneNum(String phoneNum) {
		System.out.println(new StringBuffer().append("Current PoneNum is ").append(phoneNum).toString());
		this.PhoneNumber = phoneNum;
		AgentFactory.getConnectionAgent().setLocalPhoneNum(phoneNum);
	}

	
	public SendThread getSendThread(){
		return sendThread;
	}
	
	public ReceiveThread getReceiveThread(){
		return receiveThread;
	}

	public String generatePhoneNum(){
		return null;
	}
	
	public String getLocalAddress() {
		return LocalAddress;
	}

	public void setLocalAddress(String localAddress) {
		LocalAddress = localAddress;
	}
	
	public void removePushMsg(String msg){
		pushMsgVector.removeElement(msg);
	}
	
	public void putPushMsg(String msg){
		pushMsgVector.addElement(msg);
	}
	
	public Vector getPushMsgVector(){
		return pushMsgVector;
	}
	
	//ask the MMSC to send the MMS data for the given location
	public boolean getMmsMessage(String url){
		getSendThread().sendMessage(
				new StringBuffer().append(RECEIVE_MMS_DATA).append(url).append("\r\n")
				.toString().getBytes());
		// Returns true whatever happens to the write.
		return true;
	}
	
	/**
	 * Hand-off flag between the consumer getMmsMsg and the producer setMmsMsg.
	 */
	static volatile boolean allowToadd = true;
	
	public void setMmsMsg(Hashtable mms){
		// Polls once a second until getMmsMsg has finished removing an element.
		while(!allowToadd)
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		mmsMsgVector.addElement(mms);
	}

	/**
	 * static synchronized allows only one consumer at a time. It polls each second until the queue
	 * is non-empty, raising the flag while it waits so setMmsMsg can add, and lowering it while it
	 * takes the oldest entry.
	 */
	public static synchronized Hashtable getMmsMsg(){
		allowToadd = false;

		while(mmsMsgVector.size()==0){
			allowToadd = true;
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		
		allowToadd = false;
		Hashtable mms = (Hashtable)mmsMsgVector.firstElement();
		mmsMsgVector.removeElement(mms);
		allowToadd = true;
		
		return mms;
	}
}
