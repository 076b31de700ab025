/*
 * Decides whether a data source holds a tone sequence by looking for the two bytes FE 01 at its
 * start, returning audio/x-tone-seq on a match and null otherwise. The protocol from getProtocol
 * picks the path. Null means an InputStreamDataSource that is connected here, file means a
 * FileDataSource that is rewound or connected, and any other protocol is handed to the inherited
 * checkDataSource. In the first two paths the header bytes already cached on the data source are
 * reused, topped up from its first stream and stored back with setHeader; a missing first stream
 * raises IOException.
 */
package com.ibm.microedition.mmapi.typechecker;

import com.ibm.ive.logging.Logger;
import com.ibm.microedition.mmapi.MsgJSR135Common;
import com.ibm.microedition.mmapi.protocol.AbstractDataSource;
import com.ibm.microedition.mmapi.protocol.FileDataSource;
import com.ibm.microedition.mmapi.protocol.InputStreamDataSource;

import java.io.IOException;

import javax.microedition.media.protocol.DataSource;
import javax.microedition.media.protocol.SourceStream;

/**
 * Tone sequence content type checker.
 * 
 */
public class ToneSeqContentTypeChecker extends AbstractTypeChecker {

    public String check(DataSource dataSource) throws IOException {
        Logger.log(486539407, 67108864, "<<<");
        String protocol = getProtocol(dataSource);
        SourceStream sourceStream = null;

        if (protocol == null) {
            // fDisconnect is set right after connecting; the file branch tests the same flag so it
            // does not connect a source that is already flagged.
            dataSource.connect();
            ((AbstractDataSource)dataSource).fDisconnect = true;
            
            sourceStream = dataSource.getStreams()[0]; /* assuming one SourceStream */

            if (sourceStream != null) {
                byte[] wavHeader = new byte[2];
                int headerLength = 0;
                int read = 0;
                byte[] buffer = ((InputStreamDataSource) dataSource).getHeader();
                
                // A cached header longer than two bytes is copied whole into a larger array, so no
                // stream read is needed; a shorter one fills the start of the two-byte array.
                if (buffer != null) {
                    headerLength = buffer.length;
                    if(headerLength > 2) {
                        wavHeader = new byte[buffer.length];
                    }
                    System.arraycopy(buffer, 0, wavHeader, 0, headerLength);
                }
                read = headerLength;

                // Reads only the missing bytes: with one cached byte, one more is requested at
                // offset 1. End of stream leaves the rest zero, which cannot match FE 01.
                if(read < 2) {
                    do {
                        headerLength = sourceStream.read(wavHeader, read, 2 - read); 

                        if(headerLength < 0) {
                            break;
                        }
                        read += headerLength;

                    } while (read < 2);
                }
                
                // update the header Buffer
                ((InputStreamDataSource)dataSource).setHeader(wavHeader);

                // Only the first two bytes are compared, even when the cached header is longer.
                if (wavHeader[0] == (byte) 0xFE && wavHeader[1] == (byte) 0x01){
                    return "audio/x-tone-seq";
                }
            } else {
                throw new IOException(MsgJSR135Common.getString("WavContentTypeChecker.NoInputStream"));
            }
        } else if(protocol.equals("file")) {
            // An open stream is rewound so the header is read from offset zero; otherwise the
            // source is connected only if fDisconnect is not yet set.
            if( ((FileDataSource) dataSource).hasInputStream() ) {
                ((FileDataSource) dataSource).seek(0); // reset the position.
                
            } else {
                if(!((AbstractDataSource)dataSource).fDisconnect) {
                    dataSource.connect();
                    ((AbstractDataSource)dataSource).fDisconnect = true;
                }
            }
            
            
            sourceStream = dataSource.getStreams()[0]; /* assuming one SourceStream */

            if (sourceStream != null) {
                byte[] wavHeader = new byte[2];
                int headerLength = 0;
                int read = 0;
                byte[] buffer = ((FileDataSource) dataSource).getHeader();
                
                if (buffer != null) {
                    headerLength = buffer.length;
                    if(headerLength > 2) {
                        wavHeader = new byte[buffer.length];
                    }
                    System.arraycopy(buffer, 0, wavHeader, 0, headerLength);
                }
                read = headerLength;

                if(read < 2) {
                    do {
                        headerLength = sourceStream.read(wavHeader, read, 2 - read); 

                        if(headerLength < 0) {
                            break;
                        }
                        read += headerLength;

                    } while (read < 2);
                }
                // update the header Buffer
                ((FileDataSource)dataSource).setHeader(wavHeader);

                if (wavHeader[0] == (byte) 0xFE && wavHeader[1] == (byte) 0x01) {
                    return "audio/x-tone-seq";
                }                
            } else {
                throw new IOException(MsgJSR135Common.getString("MidiContentTypeChecker.NoInputStream"));
            }
        } else {
            // For other protocols the decision is delegated to the inherited checkDataSource with
            // the expected type.
            if (checkDataSource(dataSource, protocol, "audio/x-tone-seq")) {
                return "audio/x-tone-seq";
            }
        }

        return null;
    }

    /**
     * Gives the same result as check, with no logic of its own.
     */
    public String getMimeType(DataSource dataSource) throws IOException {
        return check(dataSource);
    }
}
