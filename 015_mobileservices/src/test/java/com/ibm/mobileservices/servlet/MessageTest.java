/*
 * Builds a sample reply with ProtocolIO and checks two things: Message splits it into numbered
 * packets that rebuild it byte for byte, and ResendMessage replays it from a given command number.
 */
package com.ibm.mobileservices.servlet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.ibm.mobileservices.util.ProtocolIO;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import org.junit.Test;

/**
 * The protocol's rules for long replies (packets) and resumed ones, which the servlet writes and
 * the client engines read.
 */
public class MessageTest {

    /**
     * The reply holds a header, PROTOCOL_BEGIN, a MSGID of 7, a JSESSIONID string, then one
     * ROW_INSERT payload per row carrying "row 0", "row 1" and so on, and finally PROTOCOL_END.
     */
    private static byte[] message(int rows) throws Exception {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bout);
        ProtocolIO.writeHeader(ProtocolIO.FORMAT_DB2J, out);
        out.writeByte(ProtocolIO.PROTOCOL_BEGIN);
        out.writeByte(ProtocolIO.MSGID);
        ProtocolIO.writeBytes(7, ProtocolIO.FORMAT_DB2J, out);
        out.writeByte(ProtocolIO.JSESSIONID);
        out.writeUTF("db2e/db2eFilter");
        for (int r = 0; r < rows; r++) {
            byte[] row = ("row " + r).getBytes("UTF-8");
            ProtocolIO.writePayload(ProtocolIO.ROW_INSERT, row, row.length, out);
        }
        out.writeByte(ProtocolIO.PROTOCOL_END);
        return bout.toByteArray();
    }

    @Test
    public void aLongReplyComesInNumberedPacketsThatJoinToIt() throws Exception {
        byte[] data = message(40);
        // With 40 rows and a packet size of 64 bytes, the reply has to be split into several
        // packets.
        Message m = new Message(64);
        byte[] first = m.splitIntoPackets(data);
        assertSame(first, m.getData(0));
        ByteArrayOutputStream joined = new ByteArrayOutputStream();
        // The rebuilt copy starts with the message's first 6 bytes, which no packet slice repeats.
        // Each packet's slice is then appended in packet order.
        joined.write(data, 0, 6);
        for (int n = 0; n < m.getNumPD(); n++) {
            byte[] packet = m.getData(n);
            // Each packet starts with a header and END_PACKET. Its payload starts with two ints,
            // the packet's own number and the packet count, so the slice of the message begins at
            // payload byte 8.
            assertEquals(true, packet.length <= 64);
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(packet));
            assertEquals(ProtocolIO.FORMAT_DB2J, ProtocolIO.readHeader(in));
            assertEquals(ProtocolIO.END_PACKET, in.readByte());
            byte[] payload = ProtocolIO.readPayload(in);
            DataInputStream p = new DataInputStream(new ByteArrayInputStream(payload));
            assertEquals(n, p.readInt());
            assertEquals(m.getNumPD(), p.readInt());
            joined.write(payload, 8, payload.length - 8);
        }
        assertArrayEquals(data, joined.toByteArray());
        // Asking for the packet after the last one gives an empty array, and a packet size of 0
        // returns the message itself unsplit.
        assertEquals(0, m.getData(m.getNumPD()).length);
        assertSame(data, new Message(0).splitIntoPackets(data));
    }

    @Test
    public void aResumedReplyRepeatsTheCommandsFromTheGivenNumberOn() throws Exception {
        // With three rows and a start number of 4, the replay skips the header and the first four
        // commands. It begins at the second row, "row 1", and still ends with PROTOCOL_END.
        byte[] data = message(3);
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        new ResendMessage(data, 4, new DataOutputStream(bout), null).parseAndReWriteMessage();
        // commands 0..2 are PROTOCOL_BEGIN, MSGID, JSESSIONID; 3..5 the rows
        byte[] row2 = "row 1".getBytes("UTF-8");
        ByteArrayOutputStream expected = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(expected);
        ProtocolIO.writePayload(ProtocolIO.ROW_INSERT, row2, row2.length, out);
        byte[] row3 = "row 2".getBytes("UTF-8");
        ProtocolIO.writePayload(ProtocolIO.ROW_INSERT, row3, row3.length, out);
        out.writeByte(ProtocolIO.PROTOCOL_END);
        assertArrayEquals(expected.toByteArray(), bout.toByteArray());
    }
}
