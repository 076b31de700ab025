package com.ibm.oti.connection.mms.x86RI.emulator.device;

import com.ibm.oti.connection.mms.x86RI.agent.AgentFactory;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Hashtable;

/**
 * Reads from the MMSC socket and sends each read to parseIncomingMessage().
 */
public class ReceiveThread extends Thread{

	private DeviceEmulator parent = null;
	
	private DataInputStream in = null;
	
	private boolean isData = false;
	
	private int dataSize;
	
	public ReceiveThread(DeviceEmulator parent, DataInputStream in){
		this.parent = parent;
		this.in = in;
	}
	
	public void run(){
		System.out.println("ReceiveThread is running...");
		receiveMessage();
	}
	
	public void receiveMessage(){
 
		System.out.println("receiveMessage....");
		
		byte data[] = null;
		
		int length = 0;
	
		while(true){
			
			// A fresh zero-filled 10 KB buffer is used on each pass. A message longer than 10240
			// bytes arrives over several reads.
			data = new byte[1024*10];
			
			try {
				
				length = in.read(data);

			} catch (IOException e1) {
				
				// Only these three exception messages end the loop. Any other IOException is
				// printed and parsing still runs on this pass.
				if(e1.getMessage().equalsIgnoreCase("The connection was reset") ){
					System.out.println("MMSC Server was closed...");
					break;
				} else if(e1.getMessage().equalsIgnoreCase("Bad socket")){
					System.out.println("Application is closed");
					break;
				} else if(e1.getMessage().equalsIgnoreCase("The call was cancelled")){
                                       System.out.println("Application is closed");
                                       break;
				}
				e1.printStackTrace();
			}
			parseIncomingMessage(data, length);
		}
	}
	
	/**
	 * Two-step protocol: a "SEND MMS DATA:<size>" line sets isData, and the next read that matches
	 * no known prefix is decoded as the MMS body.
	 */
	private synchronized void parseIncomingMessage(byte[] b, int l){
		System.out.println("parseIncomingMessage....");
		// trim() removes the zero padding of the buffer as well as the trailing "\r\n".
		String message = new String(b).trim();

		if(message.startsWith(DeviceEmulator.PHONE_NUMBER)){
			
			parent.setPhoneNum(message.substring(DeviceEmulator.PHONE_NUMBER.length()));
		} else if (message.startsWith(DeviceEmulator.PUSH_MESSAGE)){
			System.out.println("RECEIVED A PUSH MESSAGE");
			parent.putPushMsg(message);
		} else if (message.startsWith(DeviceEmulator.SEND_MMS_DATA)){
			System.out.println("RECEIVING MMS DATA........");
			dataSize = Integer.parseInt(message.substring(0).substring(DeviceEmulator.SEND_MMS_DATA.length()));
			isData = true;
		}else if (isData){
			// The whole untrimmed buffer goes to the decoder, not the trimmed string.
			Hashtable mms = AgentFactory.getMMSAgent().decodeMMS(b);
			parent.setMmsMsg(mms);
			isData = false;
		} 
	}
}
