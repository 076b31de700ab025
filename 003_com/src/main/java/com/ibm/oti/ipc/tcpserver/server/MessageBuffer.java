package com.ibm.oti.ipc.tcpserver.server;

import com.ibm.oti.ipc.HostID;
import com.ibm.oti.ipc.Message;

/**
 * Class to keep track of an IPC Message as it travels from or to a client
 * 
 */
public class MessageBuffer {

    boolean completemessage = false;
    byte[] data; // Used to hold all incoming data
    byte[] lengthData = new byte[3];
    int position = 0;
    int length = 0;

	/**
     * Method to check if all data have arrived.
     * @return true if there is a complete message in the buffer.
     */
    public boolean isMessageComplete() {
        return this.completemessage;
    }

    /**
     * Method to add data to a buffer, the header is parsed out. 
     * @param b byte that is appended to the message buffer. 
     * @return true if the message is complete.
     */
    public boolean appendByte(byte b) {

        if (this.position == 0) {         
            this.length += (b & 0xFF) << 16;
            lengthData[this.position] = b;
        } else if (this.position == 1) {
            this.length += (b & 0xFF) << 8;
            lengthData[this.position] = b;
        } else if (this.position == 2) {
            this.length += (b & 0xFF) << 0;
            lengthData[this.position] = b;
            this.data = new byte[36 + 3 + length];
            System.arraycopy(lengthData, 0, this.data, 0, 3);
        } else if(this.position < 38 + length) {
        	this.data[this.position] = b;
        } else if (this.position == 38 + length) {
        	this.data[this.position] = b;	
            this.completemessage = true;
        } else {
            throw (new ArrayIndexOutOfBoundsException("Tried to append a byte to a full message buffer (we already have a complete message in here)."));
        }
        this.position++;
        
        return this.completemessage;
    }

    /**
     * @return Return the IPC part of this message. Cannot be null.
     * @throws NullPointerException if this message isn't complete yet. 
     */
    public byte[] getByteMessage() {
        if (isMessageComplete()) {
            return this.data;
        }
        throw new NullPointerException("We don't have a complete message yet.");
    }

    /**
     * @return Returns an IPC Message object.  Cannot be null.
     * @throws NullPointerException if this message isn't complete yet.
     */
    public Message toMessage() {
        if (isMessageComplete()) {
        	//Sort data into parts
            byte[] sourceData = new byte[16];
            byte[] destData = new byte[16];
            byte[] msgID = new byte[4];
            byte[] payloadData = new byte[this.length];
            System.arraycopy(this.data, 3, destData, 0, destData.length);//Read Destination device id
            System.arraycopy(this.data, 19, sourceData, 0, sourceData.length);//Read source device id
            System.arraycopy(this.data, 35, msgID, 0, msgID.length);//Read message id
            System.arraycopy(this.data, 39, payloadData, 0, payloadData.length);//Read pay load
            
            return new Message(new HostID(destData), new HostID(sourceData), msgID, payloadData);
        }
        throw new NullPointerException("We don't have a complete message yet.");
    }
}
