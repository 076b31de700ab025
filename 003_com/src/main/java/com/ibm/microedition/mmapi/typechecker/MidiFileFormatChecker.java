/*
 * Checks a stream built from chunks, each a four-byte ID (MThd or MTrk), a four-byte big-endian
 * length and that many data bytes, and requires every MTrk chunk to end with FF 2F 00. Both public
 * methods first store the given data source in the shared field. The private helpers then read
 * from it in a fixed order: ID, length, body, repeated until the data ends. isValid turns each
 * outcome into a boolean, while parseMidiFile logs what it reads and stops at the first bad chunk
 * without returning a result.
 */
package com.ibm.microedition.mmapi.typechecker;

import com.ibm.ive.logging.ILogger;
import com.ibm.ive.logging.Logger;
import com.ibm.microedition.mmapi.protocol.AbstractDataSource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class MidiFileFormatChecker {
    private static final ILogger logger = ILogger.defaultLogger;

    private static final int READ_BLOCK_SIZE = 4096;

    /**
     * Set by parseMidiFile or isValid before any helper runs; every read goes through it, so the
     * position advances one chunk at a time.
     */
    private AbstractDataSource dataSource;

    /**
     * Combines the first four bytes as a big-endian signed int, e.g. 00 00 01 00 gives 256; a
     * first byte of 0x80 or more gives a negative size.
     */
    private int getChunkSize(byte[] data) throws IOException {
        int iRet = (0xff & data[0]) << 24 | (0xff & data[1]) << 16
        | (0xff & data[2]) << 8 | (0xff & data[3]) << 0;
        return iRet;
    }

    /**
     * Reads up to cunkSize bytes in blocks of at most READ_BLOCK_SIZE, shrinking the last block so
     * nothing past the chunk is consumed; for 10000 the requests are 4096, 4096 and 1808.
     */
    private byte[] getChunkData(int cunkSize) throws IOException {
        if (cunkSize < 0) {
            throw new IOException("ChunkSize is negative");
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] block = new byte[Math.min(cunkSize, READ_BLOCK_SIZE)];
        int remaining = cunkSize;
        // A size of zero skips the loop and yields an empty array; a read returning zero or less
        // ends the loop early, so the result can be shorter than requested.
        while (remaining > 0) {
            if (remaining < block.length) {
                block = new byte[remaining];
            }
            int n = dataSource.read(block);
            if (n <= 0) {
                break;
            }
            out.write(block, 0, n);
            remaining -= n;
        }
        
        return out.toByteArray();
    }

    public void parseMidiFile(AbstractDataSource ds) throws IOException {
        this.dataSource = ds;

        while (true) {
            byte[] data = readFourByte();

            if (data == null) {
                break;
            }

            printByteArray(data);
            
            if(!isMthd(data) && !isMtrk(data)) {
                logger.log(486539407, 33554432, "header not found");
                printByteArray(data);
                break;
            }
            boolean track = isMtrk(data);

            data = readFourByte();
            if (data == null) {
                break;
            }
            printByteArray(data);
            int cunkSize = getChunkSize(data);

            // A negative size makes getChunkData throw, and the IOException leaves this method.
            data = getChunkData(cunkSize);

            // Only MTrk chunks are checked for the end marker; an MThd body is read just to move
            // past it.
            if (track && !checkEndofTrak(data)) {
                logger.log(486539407, 33554432, "Invalid");
                break;
            }

        }
    }

    // checks whether the chunk ends with the End Of Track meta event (FF 2F 00)
    private boolean checkEndofTrak(byte[] data) {
        // Fewer than three bytes, including an empty chunk, counts as no end marker.
        int l = data.length;
        if (l >= 3 && data[l - 3] == (byte) 0xFF && data[l - 2] == (byte) 0x2F
                && data[l - 1] == (byte) 0x00) {
            return true;
        }
        return false;
    }

    private void printByteArray(byte[] data) {

        for (int i = 0 ; i < data.length; i++) {
            // Integer.toHexString sign-extends the byte, so 0xFF is logged as ffffffff while 0x4D
            // is logged as 4d.
            logger.log(486539407, 67108864, Integer.toHexString(data[i]) + " ");
        }

    }

    private byte[] readFourByte() throws IOException {
        byte[] buffer = new byte[4];
        // Only -1 counts as end of data; any other count returns the whole four-byte buffer.
        int nReaded = dataSource.read(buffer);
        
        if (nReaded == -1) {
            return null;
        }
        return buffer;
    }

    private boolean isMtrk(byte[] header) {

        if ((header[0] == 'M' && header[1] == 'T' && header[2] == 'r' && header[3] == 'k')) {
            return true;

        } else {
            return false;
        }
    }

    private boolean isMthd(byte[] header) {
        if ((header[0] == 'M' && header[1] == 'T' && header[2] == 'h' && header[3] == 'd')) {
            return true;

        } else {
            return false;
        }
    }

    public boolean isValid(AbstractDataSource datasource) {
        logger.log(486539407, 67108864, 
                new StringBuffer()
                        .append("IN : ").append(datasource.getLocator())
                        .toString());
        
        dataSource = datasource;
        try {
            while (true) {
                byte[] data = readFourByte();
                // Data that ends cleanly between chunks, including an empty stream, is valid; data
                // that ends after an ID but before the length is not.
                if (data == null) {
                    return true;
                }
                if (!isMthd(data) && !isMtrk(data)) {
                    logger.log(486539407, 67108864, "Header is not found");
                    return false;
                }
                boolean track = isMtrk(data);
                
                data = readFourByte();
                if (data == null) {
                    return false;
                }
                int cunkSize = getChunkSize(data);
                
                // Checked here so a negative size returns false with its own log message instead
                // of reaching the exception in getChunkData.
                if (cunkSize < 0) {
                    logger.log(486539407, 67108864, "ChunkSize is negative");
                    return false;
                }
                
                data = getChunkData(cunkSize);
                
                if (track && !checkEndofTrak(data)) {
                    logger.log(486539407, 67108864, "End Of Track is not found");
                    return false;
                }
            }
        } catch (IOException e) {
            // Any read failure, whether from the data source or from getChunkData, makes the data
            // invalid.
            return false;
        }
    }
}
