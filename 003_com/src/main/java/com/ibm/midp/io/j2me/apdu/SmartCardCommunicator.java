package com.ibm.midp.io.j2me.apdu;

import javax.microedition.io.ConnectionNotFoundException;

/**
 * Per-slot link to a card, created by SlotFactory and cached by APDUManager.
 */
public interface SmartCardCommunicator {
/**
 * @param APDU
 * @return response contains the response of the card plus the 
 * powerup response for the first command in case of pcsc
 */
public Response exchangeAPDU(byte[] APDU);
/**
 * @return the ATR of the card on the slot
 */
public Response powerup()throws ConnectionNotFoundException;
/**
 * APDUManager uses this to decide whether a slot must be connected and powered up again.
 */
public boolean isCardPresent();
/**
 * @param slotNumber the slot number against which the card 
 * @return null if smart is absent or some one else object is 
 * connected to the card 
 */
public SmartCardCommunicator connectToCard(int slotNumber) throws ConnectionNotFoundException;
}
