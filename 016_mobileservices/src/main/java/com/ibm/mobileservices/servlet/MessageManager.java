package com.ibm.mobileservices.servlet;

import com.ibm.mobileservices.isync.debug.ServletDebug;

import java.util.Hashtable;

/**
 * MessageManager.java
 */

public class MessageManager {

    /**
     * Ids are boxed as Integer keys. Adding a second buffer with the same id replaces the first.
     */
    private Hashtable msgTable;
    /**
     * -1 means no message has been recorded as sent yet.
     */
    private int lastSentMsgId=-1;
    private Log log;
    /**
     * Construct a MessageManager
     */
    public MessageManager(Log log) {
        msgTable = new Hashtable();
        this.log = log;
    }

    /**
     * addMessage -- stores a message buffer under its id
     */
    public void addMessage(int msgId, MsgBuffer mbuf) {
         if (ServletDebug.SERVLET_DEBUG && (ServletDebug.SERVLET_LEVEL > 1))  {
           Trace.traceln(".MessageManager","addMessage",msgId+" BUFFER");
         }
        msgTable.put(new Integer(msgId), mbuf);
    }

    /**
     * getMessage - returns the message buffer stored under the id
     */
    MsgBuffer getMessage(int msgId) {

           if (ServletDebug.SERVLET_DEBUG && (ServletDebug.SERVLET_LEVEL > 1))  {
             Trace.traceln(".MessageManager","getMessage",":FS: msgId "+msgId);
            }
        // Returns null for an id that was never added.
        return (MsgBuffer) msgTable.get(new Integer(msgId));
    }

    /**
     * setLastSentMsgId -- records the id of the last sent message
     */
    void setLastSentMsgId(int msgid) {
        lastSentMsgId = msgid;
    }

}
