package com.ibm.mobileservices.servlet;

import com.ibm.mobileservices.util.ProtocolIO;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A reply message and its packets. A message longer than the packet size is sent in packets as
 * ProtocolIO lays out: each a header and one END_PACKET command holding the packet number, the
 * number of packets and a piece of the message.
 */
public class Message {
    private int packetSize;
    private byte[] message;
    private byte[][] packets;

    /**
     * @param packetSize the largest packet the client takes, 0 or less for no limit
     */
    public Message(int packetSize) {
        this.packetSize = packetSize;
    }

    /**
     * Keeps data as the complete message and returns its first packet (data itself when it fits in
     * one).
     */
    public synchronized byte[] splitIntoPackets(byte[] data) throws IOException {
        message = data;
        // 6 bytes of header, 3 of END_PACKET command and length, 8 of packet number and count
        int room = Math.min(packetSize, 32767) - 17;
        if (packetSize <= 0 || data.length <= packetSize || room <= 0) {
            packets = new byte[][] { data };
        } else {
            int format = data[5];
            int body = data.length - 6;
            int count = (body + room - 1) / room;
            packets = new byte[count][];
            for (int n = 0; n < count; n++) {
                int off = 6 + n * room;
                int len = Math.min(room, data.length - off);
                ByteArrayOutputStream bout = new ByteArrayOutputStream(len + 17);
                DataOutputStream dout = new DataOutputStream(bout);
                ProtocolIO.writeHeader(format, dout);
                dout.writeByte(ProtocolIO.END_PACKET);
                dout.writeShort(len + 8);
                dout.writeInt(n);
                dout.writeInt(count);
                dout.write(data, off, len);
                packets[n] = bout.toByteArray();
            }
        }
        notifyAll();
        return packets[0];
    }

    public synchronized byte[] getCompleteMessage() throws IOException {
        if (message == null)
            throw new IOException("No message");
        return message;
    }

    /**
     * Returns packet n, null while the message is not split yet, and an empty array for a packet
     * the message does not have.
     */
    public synchronized byte[] getData(int n) {
        if (packets == null)
            return null;
        if (n < 0 || n >= packets.length)
            return new byte[0];
        return packets[n];
    }

    public synchronized int getNumPD() {
        return packets == null ? 0 : packets.length;
    }
}
