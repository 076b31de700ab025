/*
 * Watches registered SMS push connections and starts the owning MIDlet when a message arrives on
 * one, and runs a local datagram handshake that passes message data between two ends on one port.
 * register and unregister keep pushentries, keyed by connection string, while start and stop keep
 * pushconnections, which maps each started Entry to its open MessageConnection with this object as
 * listener. On an incoming message, notifyIncomingMessage finds the Entry by reverse lookup, stops
 * its connection and asks PushRegistry to run the MIDlet with a system property built from the
 * connection string. run is the serving end of the datagram exchange and consumeSMS the requesting
 * end, so their send and receive steps must stay in matching order.
 */
package com.ibm.oti.pushregistry;

import com.ibm.ive.logging.Logger;
import com.ibm.oti.connection.sms.Connection;
import com.ibm.oti.multimidlet.BaseEntity;
import com.ibm.oti.security.midp.PermissionManager;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.io.Connector;
import javax.microedition.io.Datagram;
import javax.microedition.io.DatagramConnection;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;

public class SMSPushHandler implements IPushHandler, MessageListener, Runnable {

    /**
     * Port used by both ends of the local datagram exchange: run listens on it and consumeSMS
     * sends to it on localhost.
     */
    public static final String WMA2AMS = "6311";
    //Dynamic property index to notify running MIDlet which is the message connection the MIDlet should use
    public static final String SMSPUSHOPTION =  "SMSPushIndex";
    /**
     * Connection string to Entry; registering the same string again replaces the earlier Entry.
     */
    private Hashtable pushentries;
    /**
     * Entry to open MessageConnection; an entry is present only between a successful start and its
     * stop.
     */
    private Hashtable pushconnections;
    private byte[] content;
    private byte[] msgdata;
    
    public SMSPushHandler(){
        pushentries = new Hashtable();
        pushconnections = new Hashtable();
        Logger.log(486540303, 67108864, "[Java][SMSPushHandler][SMSPushHandler] ");
    }

    public void register(Entry entry) {
        pushentries.put(entry.getConnection(), entry);
    }


    /**
     * If the entry's thread is still alive, the pending exchange is drained through consumeSMS and
     * the thread cleared before listening again. If opening fails, the entry is never added to
     * pushconnections, so a later stop does nothing.
     */
    public void start(final Entry entry) {
        MessageConnection messageconnection;
        try {
            if(entry.getThread() != null && entry.getThread().isAlive() ){
                
                Logger.log(486540303, 67108864, "SMSPushHandler.start Entry.thread is alive: " + entry.getThread().isAlive()  );
                consumeSMS(0);
                Logger.log(486540303, 67108864, "SMSPushHandler.start Entry.thread is alive: After consumeSMS.");
                entry.setThread(null);
            }
            messageconnection = (MessageConnection)Connector.open( entry.getConnection() );
            messageconnection.setMessageListener(this);
            pushconnections.put(entry, messageconnection);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Removing before closing means a second stop for the same entry finds nothing; a failed close
     * is printed but the entry is still removed.
     */
    public void stop(final Entry entry) {
        MessageConnection messageconnection;
        if( (messageconnection=(MessageConnection)pushconnections.remove(entry)) != null ){
            try {
                messageconnection.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            messageconnection = null;
        }
    }

    /**
     * Only the registration is dropped; a connection opened by start stays open until stop is
     * called.
     */
    public void unregister(Entry entry) {
        pushentries.remove(entry.getConnection());
    }

    /**
     * Method:  getEntryFromConnection
     * Purpose: to find the Entry in the pushconnections Hashtable whose connection matches the
     * message connection provided.
     * @param connection
     * @return Entry
     */
    private Entry getEntryFromConnection(MessageConnection connection) {
        Object key;
        MessageConnection conn;
        Enumeration enums;
        Logger.log(486540303, 67108864, "SMSPushHandler.getEntryFromConnection Entry: " + connection);
        // Hashtable.contains tests values, so this skips the key scan when the connection is not
        // held at all.
        if (pushconnections.contains(connection)) {
            for(enums = pushconnections.keys() ; enums.hasMoreElements(); ){
                key=enums.nextElement();
                conn = (MessageConnection)pushconnections.get(key);
                Logger.log(486540303, 67108864, "SMSPushHandler.getEntryFromConnection return connection: " + conn + " from " + key);
                if(conn == connection){
                    Logger.log(486540303, 67108864, "SMSPushHandler.getEntryFromConnection return Entry: " + key );
                    return (Entry)key;
                }
                
            }
            
        }
        Logger.log(486540303, 67108864, "SMSPushHandler.getEntryFromConnection return NULL Entry for "  + connection);
        return null;
    }

    public void notifyIncomingMessage(MessageConnection connection) {
        
        String connstr;
        byte index[];
        
        // The cast exposes the server port, which is used only in the log line.
        int port=((Connection)connection).getServerPort();
        Entry entry=getEntryFromConnection(connection);
        Logger.log(486540303, 67108864, "In SMSPushHandler.notifyIncomingMessage() from port: " + port + "|" + entry);
        // A connection with no entry, for example one already stopped, is ignored.
        if(entry == null){
            return;
        }
        entry.setData(true);
        index=null;
        //The MessageConnection must be unregistered before the MIDlet thread start
        stop(entry);
        connstr = "-D" + SMSPUSHOPTION + "="+entry.getConnection().substring(7);
        PushRegistry.getDefault().runMidlet(entry, connstr);
        

    }    

    /**
     * Tolerates null and prints rather than throws a close failure, so error paths can call it
     * unconditionally.
     */
    private void closeDatagramConnection(DatagramConnection c){
        if(c != null){
            try{
                c.close();
            }catch(IOException e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Serving end: each receive waits for one send from consumeSMS and is answered at the sender's
     * address, first with content, then with msgdata; the third receive only marks the end. Any
     * exception closes the connection.
     */
    public void run() {
        DatagramConnection dgramconnection = null;
        Datagram datagram;
        
        //SMSSERVER
        try{
            dgramconnection = (DatagramConnection)Connector.open("datagram://:" + WMA2AMS);
            //1***************** receive and send back content *************
            datagram = dgramconnection.newDatagram(dgramconnection.getMaximumLength() );
            dgramconnection.receive(datagram);
            dgramconnection.send(dgramconnection.newDatagram(content, content.length,datagram.getAddress()));
            //2****************** receive conType/sender/msgSize only *****
             //send back msgData to release the MessageLoop thread in SMSManager.
            datagram = dgramconnection.newDatagram(dgramconnection.getMaximumLength() );
            dgramconnection.receive(datagram);
            dgramconnection.send(dgramconnection.newDatagram(msgdata, msgdata.length,datagram.getAddress()));
           // receive something to notify the END of AMS MessageLoop
           datagram = dgramconnection.newDatagram(dgramconnection.getMaximumLength() );
           dgramconnection.receive(datagram);
           dgramconnection.close();
        }catch(Exception e){
            e.printStackTrace();
            closeDatagramConnection(dgramconnection);
        }
       
    }
    
   
    /**
     * Requesting end: sends a greeting, receives the header datagram, acknowledges it, receives
     * the content, acknowledges again and closes, then parses the header. It returns a copy of the
     * content, or null if the first send or any IO step fails.
     */
    private byte[] consumeSMS(int time){
        byte[] content = null;
        byte[] msgdata=null;
        int msgLengh=0;
        int index=0;
        DatagramConnection dgramconnection = null;
        
        Logger.debug("SMSPushHandler: consumeSMS(): Entered.");
        try{
            // get the security manager in order to temporarily turn it off.
            PermissionManager thisPermissionManager = BaseEntity.getCurrentBaseEntity().getPermissionManager();
            BaseEntity.getCurrentBaseEntity().setPermissionManager(null);
            try{
                dgramconnection = (DatagramConnection)Connector.open("datagram://localhost:" + WMA2AMS);
            }finally{
                // turn the security manager back on, we no longer need to have it off.
                BaseEntity.getCurrentBaseEntity().setPermissionManager(thisPermissionManager);
            }
            
            Datagram datagram=dgramconnection.newDatagram("hi1".getBytes(), "hi1".length());
            try{
                dgramconnection.send(datagram);
            }catch(IOException e){
                closeDatagramConnection(dgramconnection);
                return null;
            }
            
            //1***************** receive message data and send back hi2 *************
            datagram=dgramconnection.newDatagram(dgramconnection.getMaximumLength());
            dgramconnection.receive(datagram);
            msgLengh=datagram.getLength();
            // getData returns the whole receive buffer, so msgLengh, the datagram's real length,
            // bounds all header parsing.
            msgdata=datagram.getData();
            dgramconnection.send(dgramconnection.newDatagram("hi2".getBytes(), "hi2".length()));
            //2****************** receive content *****
            datagram=dgramconnection.newDatagram(dgramconnection.getMaximumLength());
            dgramconnection.receive(datagram);
            int clen=datagram.getLength();
            byte[] cdata=datagram.getData();
                        
            // Copies only the clen received bytes, so the result is not padded to the buffer size.
            content=new byte[clen];
            for(int i=0;i<clen;i++){
                content[i]=cdata[i];
            }
            dgramconnection.send(dgramconnection.newDatagram("hi3".getBytes(), "hi3".length()));
            dgramconnection.close();
            int msgType=0;
            int conLengh=0, senderLength=0, portLength=0;
            String conType="", sender="", destPort="";
            //fields of the expected SMS PDU are read within the received length
            if(msgLengh > msgdata.length){
                msgLengh = msgdata.length;
            }
            // "0;" sets msgType 1, "1;" leaves it 0, and any other prefix also leaves 0; parsing
            // still starts at index 2.
            if(msgLengh >= 2 && msgdata[0]=='0' && msgdata[1]==';'){
                msgType=1;
            } else if(msgLengh >= 2 && msgdata[0]=='1' && msgdata[1]==';'){
                msgType=0;
            }
            index=2;
            
            // Digits up to the next ';' are accumulated in decimal, so "12" gives 1*10+2 = 12.
            // Each loop also stops at msgLengh, so a short header cannot read past the data.
            while(index < msgLengh && msgdata[index]!=';'){
                conLengh=conLengh*10+msgdata[index]-'0';
                index++;
            }
            index++;
            while(index < msgLengh && msgdata[index]!=';'){
                conType=conType+(char)msgdata[index];
                index++;
            }
            
            index++;
            while(index < msgLengh && msgdata[index]!=';'){
                senderLength=senderLength*10+msgdata[index]-'0';
                index++;
            }
            index ++;
            while(index < msgLengh && msgdata[index]!=';'){
                sender=sender+(char)msgdata[index];
                index++;
            }
            
            //skip protocol_Identifier, data_Code
            index+=6;
            // The index starts six characters past the semicolon that ended the sender field.
            while(index < msgLengh && msgdata[index]!=';'){
                portLength=portLength*10+msgdata[index]-'0';
                index++;
            }
            
            Logger.debug("[SMSPushHandler]:consumeSMS:conLengh|index = " + msgLengh + "|" + index);
            // destPort is read only when at least two bytes remain after index; only content is
            // returned, and the header fields stay local.
            if(msgLengh-1 > index) {
                index ++;
                while(index < msgLengh && msgdata[index]!=';'){
                    destPort=destPort+(char)msgdata[index];
                    index++;
                }
                Logger.debug("[SMSPushHandler]:consumeSMS:destPort=" + destPort);
            }
            return content;
        } catch (IOException e) {
            Logger.debug("SMSPushHandler: consumeSMS:exception:"+e);
            e.printStackTrace();
            closeDatagramConnection(dgramconnection);
            return null;
        }
        

    }

}
