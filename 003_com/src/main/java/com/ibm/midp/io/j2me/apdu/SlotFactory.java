package com.ibm.midp.io.j2me.apdu;

import com.ibm.midp.io.j2me.apdu.pkcs.PKCSReader;

/**
 * Creates per-slot implementations named by system properties.
 */
public class SlotFactory {
	public static String SLOT_COMMUNICATOR = "communicatorslot";
	public static String PKCS_READER = "pkcsreaderslot";
	/*
	 * factory to get the slot class object which communicates with the smart card on that slot
	 */
	public static SmartCardCommunicator getSlotCommunicator(int slotNumber){
		try{
			StringBuffer className = new StringBuffer("");
			className.append(SLOT_COMMUNICATOR);
			className.append(Integer.toString(slotNumber));
			String slotCommunicatorClassName = System.getProperty(className.toString());
			slotCommunicatorClassName = slotCommunicatorClassName.trim();
			slotCommunicatorClassName = slotCommunicatorClassName.trim();
			return (SmartCardCommunicator) Class.forName(slotCommunicatorClassName).newInstance();
		}catch(Exception exp){
			return null;
		}
	}
	/*
	 * factory to get the PKcs class object which is defined according to the smartCard provider
	 */
	public static PKCSReader PKCSCommunicator(int slotNumber){
		try{
			StringBuffer className = new StringBuffer("");
			className.append(PKCS_READER);
			className.append(slotNumber);
			String slotCommunicatorClassName = System.getProperty(className.toString());
			slotCommunicatorClassName = slotCommunicatorClassName.trim();
			slotCommunicatorClassName = slotCommunicatorClassName.trim();
			return (PKCSReader) Class.forName(slotCommunicatorClassName).newInstance();
		}catch(Exception exp){
			return null;
		}
	}
}
