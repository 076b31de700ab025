/*
 * Pairs a message id and identity bytes with a Message so it can be looked up later. The complete
 * bytes are not cached: getMsgData asks the Message for them on each call.
 */
package com.ibm.mobileservices.servlet;

import com.ibm.mobileservices.isync.debug.ServletDebug;

import java.io.IOException;

/**
 * MsgBuffer.java
 */

public class MsgBuffer {
    private  int msgId;
    private byte[] identity;
    private Message message;
    private Log log;

    /**
     * MsgBuffer constructor
     */
    public MsgBuffer(int msgId, byte[] identity, Message message, Log log) {
        this.log = log;

        if (ServletDebug.SERVLET_DEBUG && (ServletDebug.SERVLET_LEVEL > 1))  {
            Trace.traceln(".MsgBuffer","init",""+msgId);
        }

        this.msgId = msgId;
        this.identity = identity;
        this.message = message;
    }

    /**
     * Get the corresponding data for the message
     */
    public byte[] getMsgData() throws IOException
    {
        // Any IOException from building the complete message goes straight to the caller.
        return message.getCompleteMessage();
    }

    /**
     * Get the Message
     */
    public Message getMsg()
    {
        return message;
    }

}
