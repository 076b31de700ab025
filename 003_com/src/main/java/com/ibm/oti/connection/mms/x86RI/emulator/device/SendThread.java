/*
 * Writes command bytes to the MMSC socket through a PrintStream. Its thread body is empty, so
 * callers use sendMessage on their own thread. Because the method is synchronized and sleeps 500
 * ms while holding the monitor, back-to-back sends are spaced at least half a second apart.
 */
package com.ibm.oti.connection.mms.x86RI.emulator.device;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;

public class SendThread extends Thread{
	
	private DeviceEmulator parent = null;
	
	private OutputStream out = null;
	
	private PrintStream outStream;
	
	public SendThread(DeviceEmulator parent, OutputStream out){
		this.parent = parent;
		this.out = out;
		outStream = new PrintStream(out);
	}
	
	public void run(){
		
	}
	
	public synchronized void sendMessage(byte[] b){
		System.out.println(new StringBuffer().append("SendThread sendMessage:").append(new String(b)).toString());
		try {
			// PrintStream records write failures in its error flag rather than throwing, so a
			// failed write is not reported by this catch.
			outStream.write(b);;
		} catch (IOException e) {
			e.printStackTrace();
		}
		try{
			Thread.sleep(500);
		}catch(InterruptedException e){
			e.printStackTrace();
		}
	}

}
