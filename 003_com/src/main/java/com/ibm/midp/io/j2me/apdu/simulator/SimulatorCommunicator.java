/*
 * Talks to a simulated smart card reader over a local socket, implementing SmartCardCommunicator.
 * connectToCard opens the socket for a slot and stores its streams in a new instance. powerup,
 * exchangeAPDU and isCardPresent then share one round trip: build a command whose first byte picks
 * the ISO input or output direction, wrap it with TLP224Protocol.encode, write it, wait for a
 * reply frame ending in EOT, and unwrap it with decode. These calls need the streams, so they work
 * only on an instance returned by connectToCard. An IOException inside isoIn or isoOut is reported
 * as the card-removed status instead of being thrown.
 */
package com.ibm.midp.io.j2me.apdu.simulator;

import com.ibm.ive.midp.MidletEntity;
import com.ibm.midp.io.j2me.apdu.Response;
import com.ibm.midp.io.j2me.apdu.SmartCardCommunicator;
import com.ibm.midp.io.j2me.apdu.util.TLP224Protocol;
import com.ibm.oti.multimidlet.BaseEntity;
import com.ibm.oti.security.midp.PermissionManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.io.Connector;
import javax.microedition.io.InputConnection;
import javax.microedition.io.OutputConnection;
import javax.microedition.io.StreamConnection;

public class SimulatorCommunicator implements SmartCardCommunicator {

	static final byte ISO_INPUT = (byte) 0xda;
	static final byte ISO_OUTPUT = (byte) 0xdb;
	static final byte STATUS_SUCCESS = (byte) 0x00;
	static final byte CARD_REMOVED = (byte) 0xf7;

	/**
	 * Payload sent by powerup; it goes through encode like any command but has no direction byte
	 * in front.
	 */
	static byte[] powerupAPDU = new byte[] { 'n', 0, 0, 0 };
	/**
	 * Sent by isCardPresent as a four-byte APDU, which exchangeAPDU routes to isoIn with no
	 * command data.
	 */
	static byte[] closeChannel0APDU = new byte[] { 0, (byte) 0x70, (byte) 0x80, 0 };

	/**
	 * Set only by connectToCard on the instance it returns.
	 */
	StreamConnection fStreamConnection = null;

	InputStream gInputStream;
	OutputStream gOutputStream;

	/**
	 * Blocks until at least one byte is available, polling every 500 ms, then reads the frame up
	 * to and including its EOT, which may come in a later segment; interruption, or the end of
	 * the stream before the EOT, becomes IOException.
	 */
	byte[] readResponse() throws IOException {

		ByteArrayOutputStream received;

		try {

			// The first sleep happens even when data is already waiting, so each exchange takes at
			// least 500 ms.
			Thread.sleep(500);

			int available;

			while ((available = gInputStream.available()) == 0) {

				Thread.sleep(500);

			}

			// available is only the starting capacity; the loop keeps reading past it until EOT.
			received = new ByteArrayOutputStream(available);
			int b;
			do {
				b = gInputStream.read();
				if (b == -1)
					throw new IOException("error while reading data");
				received.write(b);
			} while (b != TLP224Protocol.EOT);

			return received.toByteArray();

		} catch (InterruptedException e) {

			throw new IOException("error while reading data");

		}

	}

	/**
	 * The le argument is the count of command data bytes copied from offset 5, and exchangeAPDU
	 * passes Lc here. For a bare 4-byte APDU, le is 0 and the command is ISO_INPUT, the four
	 * header bytes, then 0; an Lc of 2 gives an 8-byte command.
	 */
	Response isoIn(byte[] theAPDU, int le) {

		Response aResponse = new Response();

		try {
			byte[] dataBytes = null;
			byte[] cmdBytes = null;

			if (le == 0)
				cmdBytes = new byte[6];
			else
				cmdBytes = new byte[6 + le];

			cmdBytes[0] = ISO_INPUT;

			System.arraycopy(theAPDU, 0, cmdBytes, 1, 4);
			cmdBytes[5] = (byte) le;

			if (le != 0)
				System.arraycopy(theAPDU, 5, cmdBytes, 6, le);

			writeCommand(TLP224Protocol.encode(cmdBytes));

			dataBytes = TLP224Protocol.decode(readResponse());

			aResponse.putExchangeStatus(dataBytes[0]);
			// The trailer starts right after the status byte; no response data is taken in this
			// direction.
			aResponse.putResponseTrailer(dataBytes, 1);

		} catch (IOException e) {

			aResponse.putExchangeStatus(CARD_REMOVED);
		}

		return aResponse;

	}

	void writeCommand(byte[] toWrite) throws IOException {

		gOutputStream.write(toWrite);

	}

	/**
	 * Sends only the header and Le, then splits the reply into status, data and trailer. For a
	 * decoded reply of 5 bytes, the status is at 0, 2 data bytes start at 1 and the trailer is at
	 * 3; a 3-byte reply carries no data.
	 */
	Response isoOut(byte[] theAPDU, int le) {

		Response aResponse = new Response();

		try {
			byte[] dataBytes = null;
			byte[] cmdBytes = new byte[6];

			cmdBytes[0] = ISO_OUTPUT;

			System.arraycopy(theAPDU, 0, cmdBytes, 1, 4);
			cmdBytes[5] = (byte) le;

			writeCommand(TLP224Protocol.encode(cmdBytes));

			dataBytes = TLP224Protocol.decode(readResponse());

			aResponse.putExchangeStatus(dataBytes[0]);
			aResponse.putResponseTrailer(dataBytes, (dataBytes.length - 2));

			if (!(dataBytes.length == 3))
				aResponse.putResponseData(dataBytes, 1, (dataBytes.length - 3));

		} catch (IOException e) {

			aResponse.putExchangeStatus(CARD_REMOVED);
		}

		return aResponse;
	}

	public Response exchangeAPDU(byte[] anAPDU) {

		/* byte 4 is Lc when command data follows, otherwise Le; Le may follow the data */
		int lc = 0;
		// Byte 4 is read unsigned; a 4-byte APDU has neither Lc nor Le, which is marked -1.
		int le = (anAPDU.length != 4) ? ((int) anAPDU[4]) & 0xff : -1;

		if (anAPDU.length > 5) {

			lc = le;
			// Example: a 9-byte APDU whose byte 4 is 3 has data at bytes 5 to 7 and Le at byte 8;
			// an 8-byte APDU with the same byte 4 gets le -1.
			le = (5 + lc != anAPDU.length) ? ((int) anAPDU[5 + lc]) & 0xff : -1;

		}

		// Only the case with Le and no data goes to isoOut; every other case, including a bare
		// 4-byte header, goes to isoIn with lc.
		Response aResponse = ((le != -1) && (lc == 0)) ? isoOut(anAPDU, le)
				: isoIn(anAPDU, lc);

		// Maps status 0x00 to 0 and the card-removed code to 3; any other status passes through
		// unchanged.
		switch (aResponse.getExchangeStatus()) {

		case STATUS_SUCCESS:
			aResponse.putExchangeStatus((byte) 0);
			break;
		case (byte) 0xf7:
			aResponse.putExchangeStatus((byte) 3);
			break;
		}

		return aResponse;

	}

	public boolean isCardPresent() {

		try {
			// Only the mapped card-removed status 3 or an exception counts as absent, so a command
			// that fails but still gets a reply reads as present.
			if (exchangeAPDU(closeChannel0APDU).getExchangeStatus() == 3) {

				return false;
			}

			return true;

		} catch (Exception e) {

			return false;
		}

	}

	/**
	 * On success, decoded byte 3 is the ATR length and the ATR starts at byte 4. A non-zero status
	 * and any exception, including a TLP224 decode error, both end in ConnectionNotFoundException.
	 */
	public Response powerup() throws ConnectionNotFoundException {

		Response resp = new Response();

		byte[] atr = null;

		try {

			writeCommand(TLP224Protocol.encode(powerupAPDU));

			byte[] dataBytes = TLP224Protocol.decode(readResponse());

			if (dataBytes[0] == STATUS_SUCCESS) {

				resp.putExchangeStatus((byte) 0);

				if (dataBytes.length > 6) {

					atr = new byte[dataBytes[3]];
					System.arraycopy(dataBytes, 4, atr, 0, dataBytes[3]);

				}

				resp.putResponseData(atr, 0, atr.length);

				return resp;

			}

		} catch (Exception e) {
		}

		throw new ConnectionNotFoundException("CARD NOT INSERTED");

	}

	public SmartCardCommunicator connectToCard(int anId)
			throws ConnectionNotFoundException {

		// Slot 0 uses local port 9025 and every other id uses 9026; any failure while opening
		// becomes ConnectionNotFoundException.
		SimulatorCommunicator toReturn = new SimulatorCommunicator();

		/* the permission manager is cleared while the simulator socket is opened */
		PermissionManager permissionManager = PermissionManager.getCurrent();
		((MidletEntity) BaseEntity.getCurrentBaseEntity())
				.setPermissionManager(null);

		// The finally block restores the saved permission manager on success and on failure alike,
		// so it is never left cleared.
		try {

			if (anId == 0) {

				toReturn.fStreamConnection = (StreamConnection) Connector
						.open("socket://127.0.0.1:9025");

				toReturn.gInputStream = ((InputConnection) toReturn.fStreamConnection)
						.openInputStream();

				toReturn.gOutputStream = ((OutputConnection) toReturn.fStreamConnection)
						.openOutputStream();

			} else {

				toReturn.fStreamConnection = (StreamConnection) Connector
						.open("socket://127.0.0.1:9026");

				toReturn.gInputStream = ((InputConnection) toReturn.fStreamConnection)
						.openInputStream();

				toReturn.gOutputStream = ((OutputConnection) toReturn.fStreamConnection)
						.openOutputStream();
			}

		} catch (Exception e) {

			throw new ConnectionNotFoundException("Cannot establish connection");
		} finally {

			((MidletEntity) BaseEntity.getCurrentBaseEntity())
					.setPermissionManager(permissionManager);

		}

		return toReturn;
	}

}
