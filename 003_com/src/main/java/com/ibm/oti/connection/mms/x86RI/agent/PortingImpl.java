/*
 * Connects a native MMS library to the Java connection agent. The static block loads the native
 * library, initializeImpl creates the list of registered application IDs and sets the local
 * number, and the register and unregister methods edit that list. listenMsgImpl starts the device
 * emulator thread and a poller that parses queued push strings once a second, passing those for
 * registered IDs to nativeGetMsg. closeImpl interrupts the threads listenMsgImpl started and
 * clears the shared state, so initializeImpl and listenMsgImpl must run first.
 */
package com.ibm.oti.connection.mms.x86RI.agent;

import com.ibm.oti.connection.mms.x86RI.emulator.device.DeviceEmulator;
import com.ibm.oti.vm.VM;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class PortingImpl {
	static final String NATIVE_LIB_NAME = "j9mms";
	private static boolean JSR185_SUPPORT = false;

	static{
		System.err.println("Loading JSR205IBM library...");
		try {
			VM.loadLibrary(NATIVE_LIB_NAME);
		} catch (IOException e) {
			e.printStackTrace();
		}
		System.err.println("Loading JSR205IBM library finished.");
	}

	static Vector vec; 
	static Vector appIdVector; 
	/**
	 * Holds the last ID passed to registerAppIdImpl; when non-null, MultipartMessageEncoder writes
	 * it as the start part of a multipart/related message.
	 */
	public static String cAppId = null; 

	public static native void setCallBackMsg(Hashtable hash);

	public static native void nativeGetMsg(String appId,String url);

	public static native void setPhoneNum(String phoneNum);

	public static boolean sendMsgImpl(Hashtable hash) throws IOException{
		ConnectionAgent localAgent = AgentFactory.getConnectionAgent();
		localAgent.sendMMS(hash);
		return true;
	}

	public static boolean getMsgImpl(String url){
		ConnectionAgent localAgent = AgentFactory.getConnectionAgent();
		Hashtable hash = localAgent.receiveMMS(url);
		// The hashtable from the agent goes straight to the native callback.
		setCallBackMsg(hash);
		return true;
	}

	static Thread thread;
	static Thread listen;

	public static boolean listenMsgImpl(){
		System.out.println("listenMsgImpl()");
		DeviceEmulator emulator = DeviceEmulator.getDeviceEmulator();
		thread = new Thread(emulator);
		thread.start();

		listen = new Thread(){
			public void run(){
				while(true){
					// An interrupt during the sleep is the only way this loop ends.
					try {
						sleep(1000);
					} catch (InterruptedException e) {
						// interrupted by closeImpl(): stop listening
						return;
					}
					
					Vector tmp = emulator.getPushMsgVector();
					if(tmp.size() > 0){
						int processed = 0;
						Enumeration enumeration = tmp.elements();
						String msgTemp = null; 
						while(enumeration.hasMoreElements()){
							msgTemp = (String)enumeration.nextElement();
							processed++;
							// Skips past the 13-character label; for
							// "CONTENT-TYPE:x\nAPPLICATION-ID:a1\nURL:u" the type is "x", the ID
							// "a1" and the URL "u".
							msgTemp = msgTemp.substring(msgTemp.indexOf("CONTENT-TYPE:"));
							msgTemp = msgTemp.substring(13);
							String messageType = msgTemp.substring(0,msgTemp.indexOf("\n"));
							msgTemp = msgTemp.substring(msgTemp.indexOf("\n")+1);
							int index1 = msgTemp.indexOf("APPLICATION-ID:");
							// Drops 15 characters, the length of "APPLICATION-ID:", so that label
							// must open the remaining text.
							msgTemp = msgTemp.substring(15);
							String msgAppId = msgTemp.substring(0,msgTemp.indexOf("\n"));
							msgTemp = msgTemp.substring(msgTemp.indexOf("\n")+1);
							int index2 = msgTemp.indexOf("URL:");
							String msgURL = msgTemp.substring(index2 + 4);
							if(appIdVector.contains(msgAppId)){
								nativeGetMsg(msgAppId,msgURL);
							}
						}
						// Removes from the front only as many entries as this pass parsed.
						for (int i = 0; i < processed; i++) {
							tmp.removeElementAt(0);
						}
					}
				}
			}
		};
		listen.start();
		return true;
	}

	public static boolean initializeImpl(String phoneNum) throws IOException{
		appIdVector = new Vector();
		ConnectionAgent localAgent = AgentFactory.getConnectionAgent();
		localAgent.setLocalPhoneNum(phoneNum);
		return localAgent.getMMSCAddress();
	}

	public static boolean registerAppIdImpl(String appId) throws IOException{
		// Records the ID as current even when it is already registered and false is returned.
		cAppId = appId;
		
		if(appIdVector.contains(appId)) return false;
		else appIdVector.addElement(appId);
		return true;
	}

	public static boolean unregisterAppIdImpl(String appId) throws IOException{
		if(appIdVector.contains(appId)) appIdVector.removeElement(appId);
		else return false;
		return true;
	}

	public static boolean closeImpl() throws IOException{
		thread.interrupt();
		listen.interrupt();
		DeviceEmulator.getDeviceEmulator().reset();
		AgentFactory.reset();
		appIdVector = null;
		cAppId = null;
		return true;
	}

	public static void setLocalPhoneNum(String phoneNum) {
		setPhoneNum(phoneNum);
	}
}
