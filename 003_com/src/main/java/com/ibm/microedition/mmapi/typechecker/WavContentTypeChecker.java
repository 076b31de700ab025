/*
 * Decides whether a data source holds WAVE audio by requiring RIFF at bytes 0 to 3 and WAVE at
 * bytes 8 to 11, returning audio/x-wav on a match and null otherwise. The protocol from
 * getProtocol picks the path. Null means an InputStreamDataSource that is connected here, file
 * means a FileDataSource that is rewound or connected, and any other protocol goes to the
 * inherited checkDataSource. In the first two paths the header already cached on the data source
 * is reused, topped up from the first stream to twelve bytes and stored back with setHeader; a
 * missing first stream raises IOException.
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
 * Wave content type checker.
 * 
 */
public class WavContentTypeChecker extends AbstractTypeChecker {

    public String check(DataSource dataSource) throws IOException {
        Logger.log(486539407, 67108864, "<<<");
        String protocol = getProtocol(dataSource);
        SourceStream sourceStream = null;

        if (protocol == null) {
            dataSource.connect();
            ((AbstractDataSource)dataSource).fDisconnect = true;
            
            sourceStream = dataSource.getStreams()[0]; /* assuming one SourceStream */

            if (sourceStream != null) {
                // Twelve bytes cover the RIFF tag, the four-byte size field and the WAVE tag.
                byte[] wavHeader = new byte[12];
                int headerLength = 0;
                int read = 0;
                byte[] buffer = ((InputStreamDataSource) dataSource).getHeader();
                
                // A cached header of more than twelve bytes is copied whole, e.g. 20 cached bytes
                // give a 20-byte array and no stream read; a shorter one fills the start of the
                // twelve-byte array.
                if (buffer != null) {
                    headerLength = buffer.length;
                    if(headerLength > 12) {
                        wavHeader = new byte[buffer.length];
                    }
                    System.arraycopy(buffer, 0, wavHeader, 0, headerLength);
                }
                read = headerLength;

                // Keeps reading into the gap until twelve bytes are present: with 5 cached bytes
                // the first request is for 7 at offset 5, and a short read repeats for the rest.
                // End of stream leaves zeros, which fail the tag check.
                if(read < 12) {
                    do {
                        headerLength = sourceStream.read(wavHeader, read, 12 - read); 

                        if(headerLength < 0) {
                            break;
                        }
                        read += headerLength;
                        
                    } while (read < 12);
                }
                
                // update the header Buffer
                ((InputStreamDataSource)dataSource).setHeader(wavHeader);

                // Bytes 4 to 7, the size field, are not examined, so any value there passes.
                if((wavHeader[0] == 'R' && wavHeader[1] == 'I' && wavHeader[2] == 'F' && wavHeader[3] == 'F')
                        && (wavHeader[8] == 'W' && wavHeader[9] == 'A' && wavHeader[10] == 'V' && wavHeader[11] == 'E')) {

                    return "audio/x-wav";
                }
            } else {
                throw new IOException(MsgJSR135Common.getString("WavContentTypeChecker.NoInputStream"));
            }
        } else if(protocol.equals("file")) {
            // An open stream is rewound to offset zero before the header is read; otherwise the
            // source is connected only when fDisconnect is not yet set, so an already flagged
            // source is not connected again.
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
                byte[] wavHeader = new byte[12];
                int headerLength = 0;
                int read = 0;
                byte[] buffer = ((FileDataSource) dataSource).getHeader();
                
                if (buffer != null) {
                    headerLength = buffer.length;
                    if(headerLength > 12) {
                        wavHeader = new byte[buffer.length];
                    }
                    System.arraycopy(buffer, 0, wavHeader, 0, headerLength);
                }
                read = headerLength;

                if(read < 12) {
                    do {
                        headerLength = sourceStream.read(wavHeader, read, 12 - read); 

                        if(headerLength < 0) {
                            break;
                        }
                        read += headerLength;
                        
                    } while (read < 12);
                }
                // update the header Buffer
                ((FileDataSource)dataSource).setHeader(wavHeader);

                if((wavHeader[0] == 'R' && wavHeader[1] == 'I' && wavHeader[2] == 'F' && wavHeader[3] == 'F')
                        && (wavHeader[8] == 'W' && wavHeader[9] == 'A' && wavHeader[10] == 'V' && wavHeader[11] == 'E')) {
                    return "audio/x-wav";
                }
            } else {
                throw new IOException(MsgJSR135Common.getString("MidiContentTypeChecker.NoInputStream"));
            }
        } else {
            // Other protocols are delegated to checkDataSource with audio/x-wav as the expected
            // type.
            if (checkDataSource(dataSource, protocol, "audio/x-wav")) {
                return "audio/x-wav";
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
