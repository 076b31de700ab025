/*
 * Identifies AMR narrowband audio by reading the start of the stream and comparing it byte by byte
 * with a fixed header. check rewinds the AbstractDataSource before reading and again afterwards,
 * so later readers start from byte zero. If the header fails but the reported type or locator
 * still claims "audio/amr", it throws IOException instead of passing on. A mislabelled source
 * therefore stops the chain rather than reaching another checker.
 */
package com.ibm.microedition.mmapi.typechecker;

import com.ibm.ive.logging.ILogger;
import com.ibm.ive.logging.Logger;
import com.ibm.microedition.mmapi.protocol.AbstractDataSource;

import java.io.IOException;

import javax.microedition.media.protocol.DataSource;

public class AmrNbContentTypeChecker extends AbstractTypeChecker{

	private static final ILogger logger =  ILogger.defaultLogger;

	/**
	 * Byte counts read after each frame header, indexed by bits 4–6 of that header byte.
	 */
	private int [] frameSizeArray = { 13, 14, 16, 18, 20, 21, 27, 32 };
	private static final byte[] AMR_NB_HEADER = { 0x23, 0x21, 0x41 , 0x4D , 0x52 , 0x0A };  // #!AMR\n
	public String check(DataSource dataSource) throws IOException{
	
		// Seeking and reading need an AbstractDataSource, so any other type gets null at once and
		// the chain continues.
		if ( ! (dataSource instanceof AbstractDataSource)) {
			return null;
		}
		String retVal = null;
		
		
		((AbstractDataSource)dataSource).seek(0);
		
		boolean isValidHeader = isValidAmrNbHeader((AbstractDataSource)dataSource);
		if ( isValidHeader ) {
			retVal = "audio/amr";
		} else {
			// On a header mismatch, only a claimed "audio/amr" type turns into an error; any other
			// claim gives null.
			String mimeType = getMimeType(dataSource);
			if (mimeType != null && mimeType.equals("audio/amr")) {
				throw new IOException("Invalid AMR file format");
			}
			retVal =  null;
		}

	
		((AbstractDataSource)dataSource).seek(0);
		return retVal;
		
	}

	private boolean isValidAmrNbHeader(AbstractDataSource dataSource) throws IOException {
		// A single read fills the buffer. If fewer bytes arrive, the zero bytes left in the tail
		// fail the comparison.
		byte[] buffer = new byte[AMR_NB_HEADER.length];
		dataSource.read(buffer);
		
		boolean isValidHeader = true ;
		for ( int i=0; i < buffer.length; i++ ) {
			if (buffer[i] != AMR_NB_HEADER[i]) {
				isValidHeader = false;
				logger.log(486539407, 67108864, "Invalid AMR Header : "+buffer);
				break;
			}
		}
		return isValidHeader;
	}

	/**
	 * Walks the remaining stream one frame at a time. A header byte is masked with 0x7F and
	 * shifted right four places: 0x3C gives 3, so an 18-byte frame is read next. Returns false on
	 * a short frame, and true when the stream ends right after a complete frame.
	 */
	protected boolean checkFrames(AbstractDataSource dataSource) throws IOException {
		
		byte[] frameHeaderBuffer = new byte[1];
		int uIntFrameHeader;
		int codecModeRequest;
		
		int readedSize = -1;
		
		while(  (readedSize = dataSource.read(frameHeaderBuffer)) != -1) {
			uIntFrameHeader = frameHeaderBuffer[0] & 0x7F;
			codecModeRequest = uIntFrameHeader >> 4 ;
			if ( codecModeRequest < 0 || codecModeRequest >= frameSizeArray.length ) {
				logger.log(486539407, 67108864, "Invalid Codec Mode Request : " + codecModeRequest);
				return false;
			}
			int frameSize = frameSizeArray[codecModeRequest];
			byte [] frameBuffer = new byte[frameSize];
			readedSize = dataSource.read(frameBuffer);
			if (readedSize != frameSize) {
				logger.log(486539407, 67108864, "Bad Frame Size, "  + "expected:" + frameSize + " readed:" + readedSize);
				return false;
			}
		}
		return true;
	}	

	@Override
	public String getMimeType(DataSource dataSource) throws IOException {
		// The content type the source reports takes precedence; protocol-based detection runs only
		// when that is null.
		String mimeType = dataSource.getContentType();
		if ( mimeType == null) {			
			String protocol = getProtocol(dataSource);
			if(protocol == null){
				mimeType = null;
			}else if(protocol.equals("file")){
				mimeType = getMimeTypeFromFileExtension(dataSource);
			}else if(checkDataSource(dataSource, protocol, "audio/amr")){
				mimeType = "audio/amr";
			}
		}
        return mimeType;		
	}

}
