/*
 * Assembles the first twelve bytes of a stream-based or file-based source and compares them with
 * fixed values at offsets 0–3 and 8–11. It stores the assembled bytes back on the source with
 * setHeader, so later checkers can reuse them. A locator with no protocol is handled as an
 * InputStreamDataSource, "file" as a FileDataSource, and other protocols are not examined. Every
 * path through check, and so through getMimeType, returns null. The chain therefore gets no type
 * from this checker, although it still connects the source and may consume stream bytes.
 */
package com.ibm.microedition.mmapi.typechecker;

import com.ibm.microedition.mmapi.MsgJSR135Common;
import com.ibm.microedition.mmapi.protocol.AbstractDataSource;
import com.ibm.microedition.mmapi.protocol.FileDataSource;
import com.ibm.microedition.mmapi.protocol.InputStreamDataSource;

import java.io.IOException;

import javax.microedition.media.protocol.DataSource;
import javax.microedition.media.protocol.SourceStream;

public class AviContentTypeChecker extends AbstractTypeChecker{


	


	public String check(DataSource ds) throws IOException {

		 String protocol = getProtocol(ds);		        
	     SourceStream ss = null;
	     
	        if(protocol == null){
	        	
			        // The casts below need a protocol-less source to be an InputStreamDataSource.
			        // It connects unconditionally, and fDisconnect records that a checker opened
			        // the connection.
			        ds.connect();
			        ((AbstractDataSource)ds).fDisconnect = true;
			        ss = ds.getStreams()[0];

			        if(ss==null) {
			        	throw new IOException(MsgJSR135Common.getString("WavContentTypeChecker.NoInputStream"));
			        }
			        
			        // Starts from any header an earlier checker cached, growing the buffer when
			        // that cache is longer than twelve bytes, then reads only the missing bytes. A
			        // cached 8-byte header leads to a read for 4 more bytes at offset 8. End of
			        // stream stops the loop early and leaves the remaining bytes zero.
			        byte[] header = new byte[12]; 
			        int headerLength = 0;
			        
			        byte[] fileHeader = ((InputStreamDataSource)ds).getHeader();
			        if (fileHeader != null ) {
			        	headerLength = fileHeader.length;
			        	if (headerLength > 12 ) {
			        		header = new byte[fileHeader.length];
			        	}
			        	System.arraycopy(fileHeader, 0, header, 0, headerLength);
			        }

			        if (headerLength < 12 ) {
			        	int partialRead = 0;
			        	do{
			        		partialRead = ss.read(header, headerLength, 12-headerLength);
			        		if(partialRead < 0){
			        		break;
			        		}else{
			        			headerLength += partialRead;
			        		}
			        	}while (headerLength < 12);
			        }
			        
			        ((InputStreamDataSource)ds).setHeader(header);

			        if((header[0]==0x52)&&(header[1]==0x49)&&(header[2]==0x46)&&(header[3]==0x46)&&
			                (header[8]==0x41)&&(header[9]==0x56)&&(header[10]==0x49)&&(header[11]==0x20)){
			            return null;
			        }

	        	
	        	
	        }else if(protocol.equals("file")){	        	
	        	// A file that already has an open stream is rewound to the start. Otherwise it
	        	// connects only if fDisconnect shows no checker has connected it yet.
	        	if(((FileDataSource)ds).hasInputStream()) {
	        		((FileDataSource)ds).seek(0);
	        	}else{
		        	if(((AbstractDataSource)ds).fDisconnect==false) {
			            ds.connect();
			            ((AbstractDataSource)ds).fDisconnect = true;
		        	}
	    		}
	        	ss = ds.getStreams()[0];
	        	
		        // Same header assembly as the protocol-less branch, but cached through
		        // FileDataSource.
		        byte[] header = new byte[12]; 
		        int headerLength = 0;
		        
		        byte[] fileHeader = ((FileDataSource)ds).getHeader();
		        if (fileHeader != null ) {
		        	headerLength = fileHeader.length;
		        	if (headerLength > 12 ) {
		        		header = new byte[fileHeader.length];
		        	}
		        	System.arraycopy(fileHeader, 0, header, 0, headerLength);
		        }

		        if (headerLength < 12 ) {
		        	int partialRead = 0;
		        	do{
		        		partialRead = ss.read(header, headerLength, 12-headerLength);
		        		if(partialRead < 0){
		        		break;
		        		}else{
		        			headerLength += partialRead;
		        		}
		        	}while (headerLength < 12);
		        }
		        
			    
			    

		        ((FileDataSource)ds).setHeader(header);

		        if((header[0]==0x52)&&(header[1]==0x49)&&(header[2]==0x46)&&(header[3]==0x46)&&
		                (header[8]==0x41)&&(header[9]==0x56)&&(header[10]==0x49)&&(header[11]==0x20)){
		            return null;
		        }	        	
	        	
			}
		
			return  null;
		}


    

	@Override
		public String getMimeType(DataSource dataSource) throws IOException {
            // Delegates to check, so this call also reads and caches the header.
            return check(dataSource);
		}



}
