/*
 * Reads raw chunks of up to 10 KB from the MMSC input stream on its own thread and sorts each
 * chunk by its leading text. A phone-number line updates the parent. A push line is queued on the
 * parent. A "SEND MMS DATA:" line starts collecting a body of the announced size, and once that
 * size is reached the body is decoded and handed to the parent's MMS queue.
 */
package com.ibm.oti.connection.mms.x86RI.emulator.device;

import com.ibm.oti.connection.mms.x86RI.agent.AgentFactory;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Hashtable;

public class ReceiveThread extends Thread{

	private DeviceEmulator parent = null;
	
	private DataInputStream in = null;
	
	private boolean isData = false;
	
	private int dataSize;
	
	private ByteArrayOutputStream mmsData = new ByteArrayOutputStream();
	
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
			
			data = new byte[1024*10];
			
			try {
				
				// A single read may hold part of a line or several lines; each chunk is handled as
				// one unit.
				length = in.read(data);
				if(length == -1){
					System.out.println("MMSC Server was closed...");
					break;
				}

			} catch (IOException e1) {
				
				// End of stream and these three IOException messages end the loop. Any other
				// IOException is printed and the loop goes on.
				if("The connection was reset".equalsIgnoreCase(e1.getMessage()) ){
					System.out.println("MMSC Server was closed...");
					break;
				} else if("Bad socket".equalsIgnoreCase(e1.getMessage())){
					System.out.println("Application is closed");
					break;
				} else if("The call was cancelled".equalsIgnoreCase(e1.getMessage())){
                                       System.out.println("Application is closed");
                                       break;
				}
				e1.printStackTrace();
				// With length 0 the zero-filled buffer trims to an empty string, so it matches no
				// prefix and adds no bytes to a body in progress.
				length = 0;
			}
			parseIncomingMessage(data, length);
		}
	}
	
	/**
	 * Two-step protocol: a "SEND MMS DATA:<size>" line sets isData, and the following reads that match
	 * no known prefix are collected until <size> bytes are held, then decoded as the MMS body.
	 */
	private synchronized void parseIncomingMessage(byte[] b, int l){
		System.out.println("parseIncomingMessage....");
		// Decodes the whole buffer. trim drops the zero bytes past the data because they fall at
		// or below U+0020.
		String message = new String(b).trim();

		if(message.startsWith(DeviceEmulator.PHONE_NUMBER)){
			
			parent.setPhoneNum(message.substring(DeviceEmulator.PHONE_NUMBER.length()));
		} else if (message.startsWith(DeviceEmulator.PUSH_MESSAGE)){
			System.out.println("RECEIVED A PUSH MESSAGE");
			parent.putPushMsg(message);
		} else if (message.startsWith(DeviceEmulator.SEND_MMS_DATA)){
			System.out.println("RECEIVING MMS DATA........");
			int eol = 0;
			// Skips leading whitespace, then stops at the first '\n'. For "SEND MMS
			// DATA:1500\r\n..." the header text trims to a size of 1500.
			while(eol < l && b[eol] <= ' '){
				eol++;
			}
			while(eol < l && b[eol] != '\n'){
				eol++;
			}
			// A non-numeric size throws NumberFormatException, which is not caught here and so
			// ends the receive loop.
			dataSize = Integer.parseInt(new String(b, 0, eol).trim().substring(DeviceEmulator.SEND_MMS_DATA.length()));
			mmsData.reset();
			isData = true;
			if(eol + 1 < l){
				byte[] rest = new byte[l - eol - 1];
				System.arraycopy(b, eol + 1, rest, 0, rest.length);
				// Bytes after the header line are parsed again on their own. A first body fragment
				// does not start with a known prefix, so it lands in the isData branch below.
				parseIncomingMessage(rest, rest.length);
			}
		}else if (isData){
			// The untrimmed received bytes go to the decoder, not the trimmed string.
			mmsData.write(b, 0, l);
			// Example: with size 1500, chunks of 1024 and 600 bytes reach 1624. All collected
			// bytes, including those past the size, are then decoded. setMmsMsg may block here
			// until getMmsMsg lets it add.
			if(mmsData.size() >= dataSize){
				Hashtable mms = AgentFactory.getMMSAgent().decodeMMS(mmsData.toByteArray());
				parent.setMmsMsg(mms);
				mmsData.reset();
				isData = false;
			}
		} 
	}
}
