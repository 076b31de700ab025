package javax.microedition.apdu;

import java.io.IOException;

import javax.microedition.io.Connection;

/**
 * A connection to a smart card application: command APDUs out and responses back, the card's
 * answer to reset, and the PIN operations.
 */
public interface APDUConnection extends Connection {
	public byte[] exchangeAPDU(byte[] commandAPDU) throws IOException;

	public byte[] getATR();

	public byte[] enterPin(int pinID) throws IOException;

	public byte[] changePin(int pinID) throws IOException;

	public byte[] disablePin(int pinID) throws IOException;

	public byte[] enablePin(int pinID) throws IOException;

	public byte[] unblockPin(int blockedPinID, int unblockingPinID) throws IOException;
}
