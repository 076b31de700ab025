package com.ibm.oti.ipc.tcpserver.server;

import com.ibm.oti.ipc.HostID;
import com.ibm.oti.ipc.Message;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;
import javax.microedition.io.StreamConnectionNotifier;

/**
 * TCP based server for receiving and redistribution of IPC Messages.
 * 
 */
public class TcpServer extends Thread {

    private Vector connections;
    StreamConnectionNotifier notifier;
    boolean isStop = false;

    public TcpServer(int port) {
        this.connections = new Vector();
        try {
            this.notifier = (StreamConnectionNotifier) Connector
                    .open("serversocket://:" + port); //$NON-NLS-1$
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void run() {
        try {
            while(!this.isStop) {//Run until we exits
                System.out.println("-> connection = notifier.acceptAndOpen();"); //$NON-NLS-1$
                StreamConnection connection = this.notifier.acceptAndOpen();
                System.out.println("<- connection = notifier.acceptAndOpen();"); //$NON-NLS-1$
                
                System.out.println("-> new ServerConnection(connection, connections).start();"); //$NON-NLS-1$
                //Start a handling thread
                try {
                    new ServerConnection(this, connection, this.connections).start(); 
                } catch (IOException e) {
                    try {
                        connection.close();
                    } catch (IOException closeException) {
                        //Ignore, client is dropped anyway
                    }
                }
                System.out.println("<- new ServerConnection(connection, connections).start();"); //$NON-NLS-1$
            }
        }
        catch (IOException e) {
        	//TODO: we will stop when stopServer has been called.
        } 
    }

    public void stopServer(){
        try {
            this.notifier.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.notifier = null;
        this.isStop = true;
    }

    
    /**
     * Class used by the TcpServer class to distributed messages.
     *
     */
    static class ServerConnection extends Thread {
        StreamConnection connection;
        Vector otherConnections;
        HostID srcID;
        DataInputStream is;
        DataOutputStream os;
        final TcpServer server; //Link to the main class

        public ServerConnection(TcpServer server, StreamConnection connection, Vector connections) throws IOException {
            this.server = server;
            this.connection = connection;
            
            this.otherConnections = connections;
            this.is = connection.openDataInputStream();
            this.os = connection.openDataOutputStream();
            connections.addElement(this);
            System.out.println("Client connected."); //$NON-NLS-1$
        }

        public void run() {
            try {
                while(!this.server.isStop) { //Run until the server is stopped
                    MessageBuffer buffer = new MessageBuffer();
                    //Fill message with parts, blocking operation.
                    do{
                    } while(!buffer.appendByte(this.is.readByte()));
                    System.out.println("Got message: \n" + byteArrayToString(buffer.getByteMessage())); //$NON-NLS-1$
                    Message msg = buffer.toMessage();
                    this.srcID = msg.getSourceID();
                    
                    //Send message to connected devices.
                    if (msg.getDestinationID().equals(HostID.BROADCAST)) {
                        sendToAll(buffer.getByteMessage());
                    } else {
                        sendToDestination(msg.getDestinationID(), buffer.getByteMessage());
                    }
                }
            }
            catch (IOException e) {
                //Connection lost, remove
                this.otherConnections.removeElement(this);
                closeConnection();
            } 
        }

        /** 
         * Sends message to all connected devices.
         * @param message 
         */
        private void sendToAll(byte[] message) {
            Vector lost = new Vector();
            for (Enumeration e = this.otherConnections.elements(); e.hasMoreElements();) {
                ServerConnection remoteConnection = (ServerConnection) e.nextElement();
                try {
                    remoteConnection.sendToClient(message);
                } catch (IOException exception) {
                    //Connection lost, remove
                    lost.addElement(remoteConnection);
                }
            }
            for (Enumeration e = lost.elements(); e.hasMoreElements();) {
                this.otherConnections.removeElement(e.nextElement());
            }
        }

        /** 
         * Send message with output stream connected to this object.  
         * @param message 
         * @throws IOException
         */
        private synchronized void sendToClient(byte[] message) throws IOException {
            this.os.write(message);
        }

        private void closeConnection() {
            try {
                this.is.close();
            } catch (IOException e) {
                //Ignore, connection already lost
            }
            try {
                this.os.close();
            } catch (IOException e) {
                //Ignore, connection already lost
            }
            try {
                this.connection.close();
            } catch (IOException e) {
                //Ignore, connection already lost
            }
        }

        /** 
         * Send message to specific client
         * @param destID 
         * @param message 
         */
        private void sendToDestination(HostID destID, byte[] message) {
            for (Enumeration e = this.otherConnections.elements(); e.hasMoreElements();) {
                ServerConnection remoteConnection = (ServerConnection) e.nextElement();
                if (destID.equals(remoteConnection.srcID)) {
                    try {
                        remoteConnection.sendToClient(message);
                    } catch (IOException exception) {
                    	//Connection lost, remove
                        this.otherConnections.removeElement(remoteConnection);
                    }
                    break;
                }
            }
        }

        /**
         * Helper method to visual debug the byte array in HEX for hosts.
         */
        public String byteArrayToString(byte[] ary) {
            StringBuffer sb = new StringBuffer();

            for (int i = 0; i < ary.length; i++) {
            	sb.append(Integer.toHexString(ary[i] & 0xff));
                sb.append(" "); //$NON-NLS-1$
            }
            return sb.toString();
        }
    }

}
