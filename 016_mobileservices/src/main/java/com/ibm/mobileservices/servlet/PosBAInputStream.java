package com.ibm.mobileservices.servlet;

import java.io.ByteArrayInputStream;
import java.io.IOException;

/**
 * A ByteArrayInputStream which allows access to the current position
 */
public class PosBAInputStream extends ByteArrayInputStream 
{

    /**
     * A ByteArrayInputStream which allows access to the current position
     */
    public PosBAInputStream(byte [] data) {
        super(data);
    }

    /**
     * Get the current position offset
     */
    public int getPos() {
        // pos is the inherited index of the next byte to be read.
        return pos;
    }

    /**
     * Big-endian, with the sign taken from the high byte. For example, 0x01 0x02 gives 258, and
     * 0xFF 0xFE gives -2. Past the end, read() returns -1, so a missing byte counts as 0xFF.
     */
    public int readShort() throws IOException {
        byte a = (byte) super.read();
        byte b =  (byte) super.read();
        return (a << 8) | (b & 0xff);
    }

    /**
     * Big-endian order: the first byte read is the most significant. For example, 0x00 0x00 0x01
     * 0x00 gives 256.
     */
    public int readInt() throws IOException {
        byte a = (byte) super.read();
        byte b = (byte) super.read();
        byte c =  (byte) super.read();
        byte d =  (byte) super.read();
        return (a << 24) | ((b & 0xff) << 16) | ((c & 0xff) << 8) | (d & 0xff);
    }
}
