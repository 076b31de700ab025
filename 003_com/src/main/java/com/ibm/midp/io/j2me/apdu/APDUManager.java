package com.ibm.midp.io.j2me.apdu;

import com.ibm.ive.midp.FastVector;
import com.ibm.midp.io.j2me.apdu.security.APDUAccessPermission;
import com.ibm.midp.io.j2me.apdu.security.AccessControlManager;
import com.ibm.midp.io.j2me.apdu.util.Util;

import java.io.IOException;

import javax.microedition.io.ConnectionNotFoundException;

/* manages the different slots and provides communication and other services to other modules 
 * 
 */
public class APDUManager {
	/*
	check whether the slot number is one of those provided in microedition.smartcardslots
	*/
	static public boolean isExistingSlot(int slotid) throws ConnectionNotFoundException {
		// Returns true or throws; false is never returned.
		if(gSlotNumbers == null){
			throw new ConnectionNotFoundException("Slots info not provided in microedition.smartcardslots property"); 
		}
		for(int i=0; i < gSlotNumbers.length ;i++ ){
			if(slotid == gSlotNumbers[i]){
				return true;
			}
		}
		throw new ConnectionNotFoundException ("invalid slot number") ;
	}

	
	
	
	/**
	 * Fixed headers: SELECT by AID, MANAGE CHANNEL open with Le 1 (the card returns the new
	 * channel number) and MANAGE CHANNEL close, whose P2 is set to the channel.
	 */
	static byte[] gSelectAPDUHeader = {0x00, (byte)0xA4, 0x04, 0x00} ; 
	static byte[] gGetChannelAPDU = {0x00, 0x70, 0x00, 0x00, 01};
	static byte[] closeChannelAPDU = {0x00, 0x70, (byte)0x80,0x00};
	
	/**
	 * The per-slot arrays are indexed by slot number directly, so slot numbers must run from 0 to
	 * count-1.
	 */
	static int[] gSlotNumbers;
	public static int[] gcla;
	static SmartCardCommunicator[] gSlotCommunicator;
	public static byte[][] gATR;
	static int[] gBasicchannelUsage;
	static int BASIC_CHANNEL_AVAILABLE = 0;
	static int BASIC_CHANNEL_INUSE = 1;
	static Object gcloseCommandLock = new Object();
	static Object gExchnageLock = new Object();
	
	
	static {
		String slotNumbers      = System.getProperty("microedition.smartcardslots");
		if(slotNumbers != null){
			FastVector slottemp ;
			slottemp = Util.split((int)',', slotNumbers);
			gSlotNumbers = new int[slottemp.size()];
			for(int j =0 ; j < slottemp.size(); j++){
				String temp  = (String) slottemp.elementAt(j);
				// Only the first character of each entry is parsed, so slot numbers are single
				// digits and the rest of the entry is ignored.
				temp = temp.substring(0,1);
				gSlotNumbers[j] = Integer.parseInt(temp);
			}
			String cla = System.getProperty("cla.slot");
			if (cla != null){
				FastVector classTemp = Util.split(',',cla);
				gcla = new int[classTemp.size()];
				for(int i =0 ; i < classTemp.size() ; i++){
					String temp = (String)classTemp.elementAt(i);
					// cla.slot entries are hexadecimal.
					gcla[i] = Integer.parseInt(temp,16);
				}
			}
			gSlotCommunicator= new SmartCardCommunicator[gSlotNumbers.length];
			gATR = new byte[gSlotNumbers.length][];
			gBasicchannelUsage = new int[gSlotNumbers.length];
		}
	}
	
	
	/**
	 * 
	 * @param slotid
	 * @param AID
	 * @param PIN
	 * @return returns a APDUImpl connection object corrs to a channel and slot number, 
	 * @throws IOException
	 * @throws ConnectionNotFoundException
	 */
	public static synchronized APDUImpl selectApp(int slotid,byte[] AID, String PIN)throws IOException ,ConnectionNotFoundException {
		/*
		 * The channel number to be used 
		 */
		int channel = -1;
		SmartCardCommunicator temp = null;
		Response response = null;
		// The first select on a slot connects, powers up and caches the ATR, and marks the basic
		// channel free.
		if(!isCardPresent(slotid)){
			temp = SlotFactory.getSlotCommunicator(slotid);
			if(temp == null){
				throw new ConnectionNotFoundException("cannot establish communication with the slot");
			}
			temp = temp.connectToCard(slotid);
			response = temp.powerup();
			gATR[slotid] = new byte[response.getResponseData().length];	
			System.arraycopy(response.getResponseData(),0,gATR[slotid],0,response.getResponseData().length);
			gSlotCommunicator[slotid] = temp;
			gBasicchannelUsage[slotid] = BASIC_CHANNEL_AVAILABLE;
		}
		/*
		 * if the channel0(the Baisc channel is already in use) then ask for logical channel via the 
		 * get channel apdu , other wise use the basic channel that is choose the channel no.0
		 */
		if(gBasicchannelUsage[slotid] != BASIC_CHANNEL_AVAILABLE){
			//ask for logical channel
			response = APDUManager.exchangeAPDU(gGetChannelAPDU,slotid);
			// Dropping the communicator makes the next select power the slot up again.
			if(response.getExchangeStatus() == Constants.CARD_NOT_POWERED_ON || response.getExchangeStatus() == Constants.CARD_ABSENT 
					|| response.getExchangeStatus() == Constants.STATUS_COMMUNICATION_ERROR){
				gSlotCommunicator[slotid] = null;
				throw new ConnectionNotFoundException("card not powered on or not inserted");
			}
			byte[] statusWord = response.getResponseTrailer() ;
			byte[] channelData = response.getResponseData();
			// Opening a channel succeeds only with status 9000, and the first data byte is taken
			// as the channel number.
			if(statusWord[0] == (byte)0x90 && statusWord[1] == 0 && channelData != null && channelData.length > 0){
				channel = channelData[0];
			}else{
				throw new IOException("Logical channel not available");
			}
			
		}else{
			channel = 0x00;
		}		
		//encode the APDU header and the data and then send the APDU 
		byte[] selectAPDUHeader = new byte[4];  
		System.arraycopy(gSelectAPDUHeader,0,selectAPDUHeader,0,gSelectAPDUHeader.length);
		selectAPDUHeader[0] = (byte) ((byte) (selectAPDUHeader[0] &  0xFC ) | channel);
		
		// Example: a 5-byte AID gives a 10-byte command, 00 A4 04 00 05 followed by the AID, with
		// the channel bits set in CLA.
		byte[] completeAPDU = new byte[gSelectAPDUHeader.length+AID.length+1];
		System.arraycopy(selectAPDUHeader,0,completeAPDU,0,gSelectAPDUHeader.length);
		completeAPDU[4] = (byte)AID.length;
		System.arraycopy(AID,0,completeAPDU,5,AID.length);
		response = exchangeAPDU(completeAPDU,slotid);
		
		if(response.getExchangeStatus() == Constants.CARD_NOT_POWERED_ON || response.getExchangeStatus() == Constants.CARD_ABSENT){
			throw new ConnectionNotFoundException("card not powered on or not inserted");
		}else{
			
			/*
			 *		Check for the status word of the select command if it is success then proceed otherwise close the
			 * channel to free the channel 
			 */
			byte[] statusWord = response.getResponseTrailer() ;
			// On a failed select only a logical channel needs closing; the basic channel was never
			// marked in use.
			if(!(statusWord[0] == (byte)0x90 && statusWord[1] == 0)){
				/*
				 * close the channel 
				 */
				if(channel != 0x00 ){
					/*
					 * channel != 0 means it is a logical channel if it is a logical channel then close it
					 */
					 System.arraycopy(closeChannelAPDU,0, selectAPDUHeader,0,4); 
					 // P2 of MANAGE CHANNEL close names the channel to free.
					 selectAPDUHeader[3] = (byte)channel;
					 exchangeAPDU(selectAPDUHeader,slotid);
				}
				
				
				throw new ConnectionNotFoundException("Application selection failed");
			}
			APDUAccessPermission permission = null;
			// If access is denied the logical channel is closed on a best-effort basis and the
			// SecurityException is rethrown.
			try{
				permission  = AccessControlManager.checkApplicationConnection(slotid,AID);
			}catch (SecurityException excp){
				if(channel != 0x00 ){
					/*
					 * channel != 0 means it is a logical channel if it is a logical channel then close it
					 */	
					System.arraycopy(closeChannelAPDU,0, selectAPDUHeader,0,4); 
					 selectAPDUHeader[3] = (byte)channel;
					 try{
						 exchangeAPDU(selectAPDUHeader,slotid);
					 }catch(Exception exception){
							//do nothing
					 }
				}
				throw excp ;
			}
			// The basic channel is marked in use only after both the select and the permission
			// check succeed.
			if(channel == 0x00){ //basic is used, mark it as used
				gBasicchannelUsage[slotid] = BASIC_CHANNEL_INUSE;
			}
		
		  return new APDUImpl(channel,slotid,permission);
			
		}
	}
	/**
	 * 
	 * @param APDU  the apdu to be exchanged with card
	 * @return   response refert to the response of the APDU after it has been processed by the slot manager,
	 * it takes care of the get response apdu limitation of the smartcard
	 */
	public static synchronized Response exchangeAPDU(byte[] APDU, int slotid){
		// Sends one command, then follows 61xx with GET RESPONSE and 6Cxx with a resend carrying
		// Le = SW2. Data is gathered until 9000 or another status ends the chain.
		// A slot dropped after a failed channel open answers as if its card were removed.
		if(gSlotCommunicator[slotid] == null){
			Response absent = new Response();
			absent.putExchangeStatus(Constants.CARD_ABSENT);
			return absent;
		}
		Response response = gSlotCommunicator[slotid].exchangeAPDU(APDU);
		if(response.getExchangeStatus() == Constants.CARD_ABSENT){
			return response;
		}
		byte[] responseData = new byte[0];
		/*
		 * to get the status word of the response APDU
		 */
		byte[] statusWord = response.getResponseTrailer();
		// The lock covers the follow-up loop, so GET RESPONSE chains from different threads do not
		// interleave.
		synchronized(gExchnageLock){
			while(statusWord[0] == (byte)0x6C  || statusWord[0] == (byte)0x61){
				byte[] temp;
				int len;
				if(statusWord[0] == (byte)0x61){	
					temp = response.getResponseData();
					if(temp != null){ // take care of the of the NULL byte array attribute in response data 	
						len = responseData.length;
						temp = responseData;
						responseData  = new byte[temp.length+response.getResponseData().length];
						System.arraycopy(temp,0,responseData,0,temp.length);
						System.arraycopy(response.getResponseData(),0,responseData,len,response.getResponseData().length);
					}
				}
				temp  = null;
				if (statusWord[0] == (byte)0x6C){
					 // 6Cxx: the last byte of the given command is taken as Le and overwritten in
					 // place with the exact length.
					 APDU[APDU.length-1] = statusWord[1];
					 temp = APDU;
				}else {
					// GET RESPONSE keeps the CLA, including its channel bits, and asks for SW2
					// bytes.
					temp = new byte[5];
					temp[0] = APDU[0];
					temp[1] = (byte)0xC0;
					temp[2] = 0; 
					temp[3] = 0 ;
					temp[4] = statusWord[1]; 
				}		
				 response = gSlotCommunicator[slotid].exchangeAPDU(temp); 
				 statusWord = response.getResponseTrailer();
				if(!(statusWord[0] == (byte)0x90 && statusWord[1] == 0 ) && !(statusWord[0] == (byte)0x61) && !(statusWord[0] == (byte)0x6C)){
					break;
				}
				if(statusWord[0] == (byte)0x90 && statusWord[1] == 0 )
				 {
					byte[] data = response.getResponseData() == null ? new byte[0] : response.getResponseData();
					len = responseData.length; 
					temp = responseData;
					responseData = new byte[temp.length+data.length];
					System.arraycopy(temp,0,responseData,0,temp.length);
					System.arraycopy(data,0,responseData,len,data.length);
					// On 9000 the response carries all chained parts joined in order.
					response.putResponseData(responseData,0,responseData.length);
					break;
				}
			 }
		}
		return response;
	}
	/**
	 * 
	 * @param slotid 
	 * @return ATR corresponding to the slot number 
	 */
	public static byte[] getATR(int slotid){
		byte[] temp = null; 
		// A copy is returned so callers cannot alter the cached ATR; null when no card is present.
		if(isCardPresent(slotid)){
			temp  = new byte[gATR[slotid].length];	
			System.arraycopy(gATR[slotid],0,temp,0,gATR[slotid].length);
		}
		return temp;
	}
	public static boolean isCardPresent(int slotid){
		// A null communicator means the slot has not been powered up or was dropped after an
		// error.
		if(gSlotCommunicator[slotid] == null){
			return false;
		}else{
		 return gSlotCommunicator[slotid].isCardPresent();
		}
	}
	static void close(APDUImpl connection) throws IOException{
		Response response = null;
		// The closed flag is set first, under the lock, so a thread returning from an exchange
		// sees it.
		synchronized (gcloseCommandLock) {
			if(connection.isConnectionclosed){
				return;
			}
			connection.isConnectionclosed = true; // sets the closed mode
			if(connection.fChannelnumber != 0){
				byte[] temp = new byte[closeChannelAPDU.length];
				System.arraycopy(closeChannelAPDU,0,temp,0,closeChannelAPDU.length);
				temp[3] = (byte)connection.fChannelnumber; 
				response = exchangeAPDU(temp,connection.fSlotNumber);
				// The connection stays marked closed even when this throws.
				if(response.getExchangeStatus() == Constants.CARD_ABSENT){
					throw new IOException("card removed");
				}
				
			}else {
				// The basic channel needs no close command; it is just made available to the next
				// select.
				gBasicchannelUsage[connection.fSlotNumber] = BASIC_CHANNEL_AVAILABLE;
			}
		}
	}
	
}
