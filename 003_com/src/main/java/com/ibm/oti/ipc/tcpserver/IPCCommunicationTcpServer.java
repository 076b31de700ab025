/*
 * Implements IPCCommunication over one socket to a relay server on the local host at a fixed port.
 * The first send or listener change opens the connection, and connectToServer starts an
 * AsyncRecieve thread that reads framed messages and passes each to the shared ListenerGroup. A
 * failed send closes and clears the streams, so the next call reconnects.
 */
package com.ibm.oti.ipc.tcpserver;

import com.ibm.oti.ipc.HostID;
import com.ibm.oti.ipc.IPCCommunication;
import com.ibm.oti.ipc.ListenerGroup;
import com.ibm.oti.ipc.Message;
import com.ibm.oti.ipc.tcpserver.server.MessageBuffer;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Random;

import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;

public class IPCCommunicationTcpServer extends IPCCommunication {
	
	static final int DEFAULT_PORT = 12345;
	private AsyncRecieve recieveThread;

	/**
	 * Private Class for handling of incoming messages.
	 *
	 */
	private static class AsyncRecieve extends Thread {
		private DataInputStream inStream;
		private ListenerGroup listeners;
		final IPCCommunicationTcpServer server;

		public AsyncRecieve(IPCCommunicationTcpServer server, DataInputStream inStream, ListenerGroup listeners) {
			this.server = server;
			this.inStream = inStream;			
			this.listeners = listeners;
		}
		
		/**
		 * The loop ends only when readByte throws IOException, as when the stream is closed.
		 * inStream is never reassigned, so the null check only stops a null given to the
		 * constructor.
		 */
		public void run() {
			try {
				while(this.inStream != null) {
					// Each message needs a new buffer, because a buffer that already holds a
					// complete message throws on the next byte.
					MessageBuffer buffer = new MessageBuffer();
					//TODO: Make this more efficient, e.g. read data in bigger "chunks".
					do{
					} while(!buffer.appendByte(this.inStream.readByte()));
					// Listeners are called on this reader thread, not on the thread that sent.
					this.listeners.notifyMessageArrived(buffer.toMessage());
				}
			}
			catch (IOException e) {
				//Connection was closed. Nothing to do really. Just stop the thread 
			} 
		}
	}	
	
	private HostID hostID;

	private StreamConnection connection;
	private OutputStream outputStream;
	private DataInputStream inputStream;
	
	
	/**
	 * @see com.ibm.oti.ipc.IPCCommunication#getHostID()
	 */
	public HostID getHostID() {
		// The ID is created on the first call and then reused for this instance, and the seed
		// mixes identity hash and time.
		if (this.hostID==null) { //Generate if not used earlier.
			Random r = new Random(System.identityHashCode(this)+System.currentTimeMillis());
			this.hostID = new HostID(ByteHelper.longLong2ByteArray(r.nextLong(), r.nextLong()));
		}
		return this.hostID;
	}

	/**
	 * @see com.ibm.oti.ipc.IPCCommunication#sendMessage(com.ibm.oti.ipc.Message)
	 */
	public void sendMessage(Message message) throws IOException {
		try {
			if (this.outputStream == null) {
				connectToServer();
			}
			this.outputStream.write(ByteHelper.message2ByteArray(message));
		} catch (IOException e) {
			// The streams are cleared after closing, so the next send or listener change sees a
			// null outputStream and reconnects.
			closeConnection();
			this.outputStream = null;
			this.inputStream = null;
			throw e;
		}
	}

	private void closeConnection() {
		try { if (this.outputStream != null) this.outputStream.close(); } catch (IOException ignored) { }
		try { if (this.inputStream != null) this.inputStream.close(); } catch (IOException ignored) { }
		try { if (this.connection != null) this.connection.close(); } catch (IOException ignored) { }
		// The stream fields are not cleared here, so callers must null them themselves.
		this.connection = null;
	}

	/**
	 * @see com.ibm.oti.ipc.IPCCommunication#listenerCountChanged(int)
	 */
	protected void listenerCountChanged(int listenerCount) {
		//Check if there are listeners to be notify (we need to read from the Server).
		try {
			// Any count, even zero, opens the link when none is open. A failure is dropped and
			// retried on the next call.
			if (this.outputStream == null) {
				connectToServer();
			}
		} catch (IOException e) {
			this.outputStream = null;
			this.inputStream = null;
		}
	}

	private void connectToServer() throws IOException {
		this.connection = (StreamConnection) Connector.open("socket://127.0.0.1:"+DEFAULT_PORT);//$NON-NLS-1$
		this.outputStream = this.connection.openOutputStream();
		this.inputStream = this.connection.openDataInputStream();
		this.recieveThread = new AsyncRecieve(this, this.inputStream, this.listeners); //Each connection gets its own reader
		this.recieveThread.start();
	}
}
