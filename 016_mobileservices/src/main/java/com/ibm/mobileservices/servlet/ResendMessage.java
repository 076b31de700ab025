package com.ibm.mobileservices.servlet;

import com.ibm.mobileservices.util.ProtocolIO;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.IOException;

/**
 * Writes the rest of a message again for a client that resumes it: the commands from command
 * number cmdNo on. The first three commands (PROTOCOL_BEGIN, MSGID, JSESSIONID) are never copied,
 * since the resume reply has its own.
 */
public class ResendMessage {
    private byte[] msgData;
    private int cmdNo;
    private DataOutput dout;
    private Log log;

    public ResendMessage(byte[] msgData, int cmdNo, DataOutput dout, Log log) {
        this.msgData = msgData;
        this.cmdNo = cmdNo;
        this.dout = dout;
        this.log = log;
    }

    public void parseAndReWriteMessage() throws IOException {
        DataInputStream din = new DataInputStream(new ByteArrayInputStream(msgData));
        ProtocolIO.readHeader(din);
        int first = Math.max(cmdNo, 3);
        byte cmd = 0;
        for (int n = 0; cmd != ProtocolIO.PROTOCOL_END; n++) {
            cmd = din.readByte();
            DataOutput out = n >= first ? dout : null;
            if (out != null)
                out.writeByte(cmd);
            ProtocolIO.copyPayload(cmd, din, out);
        }
    }
}
