/*
 * Confirms MIDI in two steps: getMimeType supplies a candidate type, then MidiFileFormatChecker
 * validates the data. check returns "audio/midi" when validation passes. It throws IOException
 * when validation fails for a source labelled "audio/midi", and returns null otherwise so the
 * chain continues. getMimeType uses the extension table for files, gives null for capture, and
 * uses the source's reported content type for anything else. checkHeader assembles an eight-byte
 * header, reusing and updating the header cached on an InputStreamDataSource, and compares it with
 * fixed bytes.
 */
package com.ibm.microedition.mmapi.typechecker;

import com.ibm.ive.logging.ILogger;
import com.ibm.ive.logging.Logger;
import com.ibm.microedition.mmapi.MsgJSR135Common;
import com.ibm.microedition.mmapi.protocol.AbstractDataSource;
import com.ibm.microedition.mmapi.protocol.InputStreamDataSource;

import java.io.IOException;

import javax.microedition.media.protocol.DataSource;
import javax.microedition.media.protocol.SourceStream;

public class MidiContentTypeChecker extends AbstractTypeChecker {


    private static final ILogger logger =  ILogger.defaultLogger;
    /**
     * One validator per checker instance, reused on every call.
     */
    private MidiFileFormatChecker formatChecker = new MidiFileFormatChecker();

    public String check(DataSource ds) throws IOException {
        logger.log(486539407, 67108864, "<<<");
        logger.log(486539407, 67108864, "ds : "+ds);

        String mimeType = null;
        mimeType = getMimeType(ds);
        logger.log(486539407, 67108864, "Mime Type : "+mimeType);

        // With no candidate type, validation is skipped and the chain continues.
        if(mimeType==null){
            return null;
        }

        // Any non-null candidate is validated, not just "audio/midi". A valid source labelled
        // "audio/mpeg" still returns "audio/midi", while an invalid one returns null instead of
        // throwing. The cast needs an AbstractDataSource.
        boolean isValid = formatChecker.isValid((AbstractDataSource)ds);
		if(isValid){
			logger.log(486539407, 67108864, "Valid");
			return "audio/midi";
		}else if(mimeType.equals("audio/midi")){
            throw new IOException("Invalid File format");
        }

        return null;
    }


	public String getMimeType(DataSource ds) throws IOException {
		String mimeType = null;
		String protocol = getProtocol(ds);
		logger.log(486539407, 67108864," protocol : "+protocol);
		// equals is called on the protocol directly, so the locator must contain a colon.
		if(protocol.equals("file")) {
		    mimeType = getMimeTypeFromFileExtension(ds);
			logger.log(486539407, 67108864, mimeType);
		} else if(protocol.equals("capture")){
			mimeType = null; //need to apply real check.
		} else {
			mimeType = ds.getContentType();
		}
		return mimeType;
	}

	protected String checkHeader(DataSource ds_p) throws IOException {
		
	    SourceStream hsourceStream_l;

	    // Connects unconditionally and sets fDisconnect. The casts below need an
	    // InputStreamDataSource.
	    ds_p.connect();
        ((AbstractDataSource)ds_p).fDisconnect = true;
        hsourceStream_l = ds_p.getStreams()[0];

        if(hsourceStream_l==null) {
        	throw new IOException(MsgJSR135Common.getString("MidiContentTypeChecker.NoInputStream"));
        }
        
        // Any cached header is copied first, with the buffer grown if that cache exceeds eight
        // bytes. The stream is then read until eight bytes arrive or the stream ends: a cached
        // 5-byte header leads to a read for 3 more bytes at offset 5. The result is stored back
        // for the next reader.
        byte[] header = new byte[8]; 
        int headerLength = 0;
        
        byte[] fileHeader = ((InputStreamDataSource)ds_p).getHeader();
        if (fileHeader != null ) {
        	headerLength = fileHeader.length;
        	if (headerLength > 8 ) {
        		header = new byte[fileHeader.length];
        	}
        	System.arraycopy(fileHeader, 0, header, 0, headerLength);
        }

        if (headerLength < 8 ) {
        	int partialRead = 0;
        	do{
        		partialRead = hsourceStream_l.read(header, headerLength, 8-headerLength);
        		if(partialRead < 0){
        		break;
        		}else{
        			headerLength += partialRead;
        		}
        	}while (headerLength < 8);
        }
        
        ((InputStreamDataSource)ds_p).setHeader(header);
		
		
			// "MThd" chunk id followed by a header length of 6
			if ( (header[0]==(byte) 0x4D) && (header[1]==(byte) 0x54)&& (header[2]==(byte) 0x68)
					  &&  (header[3]==(byte) 0x64)&& (header[4]==(byte) 0x00)  && (header[5]==(byte) 0x00)
					  && (header[6]==(byte) 0x00)  && (header[7]==(byte) 0x06))
			{
				return "audio/midi";
			}
			

		
		return null;
		
	}

}
