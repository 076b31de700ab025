package com.ibm.midp.io.j2me.apdu;

import com.ibm.ive.midp.ams.client.commands.NotifyMidletSuiteLauncherEventCommand;
import com.ibm.ive.midp.ams.core.IMidletSuiteLauncherListener;
import com.ibm.midp.io.j2me.apdu.midp.ui.SatsaMidpUI;
import com.ibm.midp.io.j2me.apdu.security.APDUAccessPermission;
import com.ibm.midp.io.j2me.apdu.security.AccessControlManager;
import com.ibm.midp.io.j2me.apdu.security.PINAttributes;

import java.io.IOException;
import java.io.InterruptedIOException;

import javax.microedition.apdu.APDUConnection;

/**
 * One connection to a selected card application, bound to a channel number and a slot number. It
 * registers itself as a launcher listener so that midlet or suite shutdown closes its channel.
 */
public class APDUImpl implements APDUConnection,IMidletSuiteLauncherListener,Constants{
	public int fChannelnumber;
	public int fSlotNumber;
	APDUAccessPermission fAccessPermission;
	public boolean isConnectionclosed;
	public APDUImpl(int channelNumber, int slotNumber, APDUAccessPermission accessPermission ) {
		fChannelnumber = channelNumber;
		fSlotNumber = slotNumber;
		fAccessPermission = accessPermission;
		// Only the two shutdown callbacks act on this registration; both close the connection.
		NotifyMidletSuiteLauncherEventCommand.setListener(this);
		
	}
	/**
	 * @param pinRef to indicate the pin id for which operation is to performed 
	 * @param unblockRef to indicate the unblock PIN for Unblock operation only other values for ther operations
	 * @param command the command which is for which this method is invoked 
	 * @throws IOException
	 */
	byte[] handlePINOpertion(int pinRef , int unblockRef,int  command)throws IOException {
		
		int pinIDs[];
		byte[] pin;
		PINAttributes[] fAttributes;
		String[] pinData;
		byte[][] encryptedData;
		/*
		 * For unblock command there are two pins to be taken from the user
		 * and for all other commands only one is asked for
		 */
		byte[] responseData;
		// -1 means a single PIN. Any other value is a second PIN reference, stored at index 1.
		if(unblockRef!= -1){
			pinIDs = new int[2];
			pinIDs[1] = unblockRef;	
		}else{
			pinIDs = new int[1];
		}
		pinIDs[0] = pinRef;
		if(isConnectionclosed){
			throw new IOException("Closed Connection");
		}
		// Only the first four bytes of the returned array are used, as the command header (CLA INS
		// P1 P2).
		pin = AccessControlManager.getPin(pinIDs , command, fSlotNumber, fAccessPermission);
		fAttributes = new PINAttributes[pinIDs.length];
		String[] labels = new String[fAttributes.length];  
		for(int i =0 ; i < pinIDs.length ; i++){
			fAttributes[i] = AccessControlManager.getPinAttribute(pinIDs[i] , fSlotNumber);	
			labels[i] =  fAttributes[i].label ; 
		}
		SatsaMidpUI satsaMidpUI = new SatsaMidpUI();
		pinData = satsaMidpUI.getPINData(labels,command);
		/*
		 * if the user cancelled the dialog then return null
		 */
		if(pinData == null){
			return null;
		}
		// Change and unblock carry two PIN values and the other commands one. The loop below runs
		// over pinData, so the UI must not return more entries than this array holds.
		encryptedData = new byte[((command==CMD_CHANGE || command==CMD_UNBLOCK ? 2 : 1))][];
		for(int i =0 ; i < pinData.length ; i++ ){
			byte[] encryptpin = null;
			// For unblock, the second value is transformed with the second PIN's attributes. For
			// change, both values use the first reference's attributes.
			if(command==CMD_UNBLOCK &&  i ==1  ){
				encryptpin = fAttributes[1].transformPin(pinData[i]);	
			}else{
				encryptpin = fAttributes[0].transformPin(pinData[i]);
			}
			if(encryptpin == null){
				throw new IOException("could not be communicated to card");
			}
			encryptedData[i] = encryptpin;
		}
		// Lc is written as one byte, so the combined length must stay below 256. Example: two
		// 8-byte blocks give Lc 16 and a 21-byte command.
		int len = encryptedData[0].length;
		if(encryptedData.length == 2){
			len = len + encryptedData[1].length;
		}
		byte[] completeAPDU = new byte[len+5];
		System.arraycopy(pin,0,completeAPDU,0,4);
		completeAPDU[4] =  (byte)len; 
	
		System.arraycopy(encryptedData[0],0,completeAPDU,5,encryptedData[0].length);
		
		if(encryptedData.length==2){
			System.arraycopy(encryptedData[1],0,completeAPDU,5+encryptedData[0].length,encryptedData[1].length);
		}
		// The low two bits of CLA carry the logical channel, so they are cleared before the
		// channel is ORed in. Example: CLA 0x80 on channel 2 becomes 0x82.
		completeAPDU[0] = (byte) ((byte) (completeAPDU[0] &  0xFC ) | fChannelnumber);
		Response response =  APDUManager.exchangeAPDU(completeAPDU,fSlotNumber);
		// close() can run on another thread while the exchange blocks; the flag is checked
		// afterwards so a closed connection reports an interruption instead of returning data.
		if(isConnectionclosed){
			throw new InterruptedIOException("connection object closed during exchange operation"); 
		}
		// The result is the response data followed by SW1 SW2; with no data it is just the two
		// status bytes.
		responseData = new byte[(response.getResponseData() == null ? 2 : response.getResponseData().length+2)];
		if(response.getResponseData()!=null){  
			System.arraycopy(response.getResponseData(),0,responseData,0,response.getResponseData().length); 
			
		}
		System.arraycopy(response.getResponseTrailer(),0,responseData,responseData.length-2,2);
		return responseData;
	}
	
	
	public byte[] changePin(int pinRef) throws IOException  {
		return handlePINOpertion(pinRef, -1,CMD_CHANGE);
	}
	
	public byte[] disablePin(int pinRef)throws IOException {
		return handlePINOpertion(pinRef , -1, CMD_DISABLE);
		
	}
	
	public byte[] enablePin(int pinRef) throws IOException {
		return handlePINOpertion(pinRef , -1, CMD_ENABLE);
	}
	
	public byte[] enterPin(int pinRef )throws IOException {
		return handlePINOpertion(pinRef , -1, CMD_VERIFY);
	}
	
	public byte[] unblockPin(int oldPinRef, int newPINRef) throws IOException{
		return handlePINOpertion(oldPinRef,newPINRef,CMD_UNBLOCK);
		
	}	
	
	
	/**
	 * Validates the command, checks permission, sets the channel bits and returns the response
	 * data plus the status word. The caller's array is modified in place.
	 */
	public byte[] exchangeAPDU(byte[] cmdAPDU) throws IOException ,IllegalArgumentException ,SecurityException, InterruptedIOException{
		/*
		 * check for invalid or malformed APDU
		 */
		if(cmdAPDU == null || cmdAPDU.length == 0 ){
			throw new IllegalArgumentException("Null or zero legth argument");
		}
		if(cmdAPDU.length < 4){
			throw new IllegalArgumentException("Malformed APDU");
		}
		// MANAGE CHANNEL (0x70) and SELECT (0xA4) are refused because they would change channel
		// state owned by APDUManager.
		if(cmdAPDU[1] == (byte)0x70 || cmdAPDU[1] == (byte)0xA4){
			throw new IllegalArgumentException("Select or Manage command not allowed");
		}
		byte cla = (byte) (cmdAPDU[0] & 0xF0);
		// Only CLA high nibbles 0x0, 0x8, 0x9 and 0xA are accepted.
		if(cla == 0x00 || (cla == (byte)0x80) || (cla == (byte)0x90) || (cla == (byte)0xA0)){
			//do nothing the case is legal
		}else{
			throw new IllegalArgumentException("Invalid cla byte");
		}
		
		
		/*
		 * Check if the connection is closed or not
		 */
		if(isConnectionclosed){
			throw new IOException("Closed Connection");
		}
		
		/*
		 * check if the length is proper or not
		 */
		int len;
		// Byte 4 is Lc only when the command is longer than the 4-byte header.
		if( cmdAPDU.length == 4){ //for command without payload
			len = 0;
		}else{
			len  = 0xFF & cmdAPDU[4];
		}
		// A 5-byte command is not checked against Lc. Longer ones need 5+Lc bytes; example: Lc 3
		// needs at least 8 bytes, and any extra trailing byte is allowed.
		if(cmdAPDU.length > 5){ //for command with payload
			if((5+len) > cmdAPDU.length){
				throw new IllegalArgumentException("Malformed APDU");
			}
		}
		/*
		 *Exchange the APDu only if the permission is granted
		 */  
		AccessControlManager.checkAPDUPermission(cmdAPDU,fAccessPermission);
		//change the channel
		cmdAPDU[0] = (byte) ((byte) (cmdAPDU[0] &  0xFC ) | fChannelnumber); 
			
		//Perform the Exchange of the APDU and return the response data APDU 
		
		Response response = APDUManager.exchangeAPDU(cmdAPDU,fSlotNumber);
		if(isConnectionclosed){
			throw new InterruptedIOException("connection object closed during exchange operation"); 
		}
		// Card removal is reported as an interruption and other link failures as IOException.
		if(response.getExchangeStatus() == CARD_ABSENT){
			throw new InterruptedIOException("card Removed"); 
		}else if(response.getExchangeStatus() == STATUS_COMMUNICATION_ERROR){
			throw new IOException("unable to communicate to the card");
		}else{
			byte[] temp = new byte[(response.getResponseData() == null ? 2 : response.getResponseData().length+2)];
			if(response.getResponseData() != null){
				System.arraycopy(response.getResponseData(),0,temp,0,response.getResponseData().length);
			}
			System.arraycopy(response.getResponseTrailer(),0,temp,temp.length-2,2);
			return temp;
		}
	}

	/* (non-Javadoc)
	 * @see javax.microedition.apdu.APDUConnection#getATR()
	 */
	public byte[] getATR() {
		
		// After close this returns null rather than throwing.
		if(isConnectionclosed){
			return null;
		}else{
			return APDUManager.getATR(fSlotNumber);
		}
	}

	/* (non-Javadoc)
	 * @see javax.microedition.io.Connection#close()
	 */
	public void close() throws IOException {
		APDUManager.close(this);
	}
	/* (non-Javadoc)
	 * @see com.ibm.ive.midp.ams.core.IMidletSuiteLauncherListener#midletLaunched(java.lang.String, java.lang.String, java.lang.String)
	 */
	public void midletLaunched(String developSuiteId, String suiteId, String midletClassName) {
		///do nothing 
	}
	/* (non-Javadoc)
	 * @see com.ibm.ive.midp.ams.core.IMidletSuiteLauncherListener#midletLaunching(java.lang.String, java.lang.String, java.lang.String)
	 */
	public boolean midletLaunching(String developSuiteId, String suiteId, String midletClassName) {
		// do nothing 
		return false;
	}
	/* (non-Javadoc)
	 * @see com.ibm.ive.midp.ams.core.IMidletSuiteLauncherListener#midletShuttingDown(java.lang.String, java.lang.String, java.lang.String)
	 */
	public void midletShuttingDown(String developSuiteId, String suiteId, String midletClassName) {
		// Shutdown has no way to report a close failure, so it is dropped.
		try {
			APDUManager.close(this);
		} catch (IOException e) {
		}
	}
	/* (non-Javadoc)
	 * @see com.ibm.ive.midp.ams.core.IMidletSuiteLauncherListener#midletSuiteExit(java.lang.String, java.lang.String)
	 */
	public void midletSuiteExit(String developSuiteId, String suiteId) {
		// do nothing
	}
	/* (non-Javadoc)
	 * @see com.ibm.ive.midp.ams.core.IMidletSuiteLauncherListener#midletSuiteLaunching(java.lang.String, java.lang.String)
	 */
	public boolean midletSuiteLaunching(String developSuiteId, String suiteId) {
		//do nothing
		return false;
	}
	/* (non-Javadoc)
	 * @see com.ibm.ive.midp.ams.core.IMidletSuiteLauncherListener#midletPaused(java.lang.String, java.lang.String, java.lang.String)
	 */
	public void midletPaused(String developSuiteId, String suiteId, String midletClassName) {
		//do nothing
	}
	/* (non-Javadoc)
	 * @see com.ibm.ive.midp.ams.core.IMidletSuiteLauncherListener#midletResumed(java.lang.String, java.lang.String, java.lang.String)
	 */
	public void midletResumed(String developSuiteId, String suiteId, String midletClassName) {
		//do nothing
	}
	/* (non-Javadoc)
	 * @see com.ibm.ive.midp.ams.core.IMidletSuiteLauncherListener#midletSuiteShuttingDown(java.lang.String, java.lang.String)
	 */
	public void midletSuiteShuttingDown(String developSuiteId, String suiteId) {
		try {
			APDUManager.close(this);
		} catch (IOException e) {
			
		}
	}
	/* (non-Javadoc)
	 * @see com.ibm.ive.midp.ams.core.IMidletSuiteLauncherListener#midletSuiteUnresponsive(java.lang.String, java.lang.String)
	 */
	public void midletSuiteUnresponsive(String developSuiteId, String suiteId) {
		//do nothing
	}
	
}
