/*
 * Reads a media DataSource's entire content into a byte array. It copies 1024-byte chunks into a
 * ByteArrayOutputStream until a read returns zero or less. readAll covers non-file sources: it
 * connects the source when its fDisconnect flag is set, takes the first stream, rewinds it when
 * seeking is allowed and reads to the end. readToneSequenceData opens a FileDataSource's locator
 * directly as a file and sends every other source to readAll.
 */
package com.ibm.microedition.mmapi;

import com.ibm.ive.logging.Logger;
import com.ibm.microedition.mmapi.protocol.AbstractDataSource;
import com.ibm.microedition.mmapi.protocol.FileDataSource;
import com.ibm.oti.connection.file.FileInputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.microedition.media.protocol.DataSource;
import javax.microedition.media.protocol.SourceStream;

public class DataSourceReader {
  private static final int DEFAULT_BUFFER_SIZE = 1024;

  public static byte[] readAll(javax.microedition.media.protocol.DataSource dataSource) throws IOException
  {
    Logger.log(486539407, 64 << 20,"<<<");
    // File sources yield null here, so callers must handle a null result.
    if( dataSource instanceof FileDataSource) {
      Logger.log(486539407, 64 << 20," dataSource is FileDataSource, FileDataSource dosen't support readData()");
      return null;
    } 
    else {
      byte [] buffer = new byte[DEFAULT_BUFFER_SIZE];

      
      // Any source that is not a FileDataSource must be an AbstractDataSource, otherwise the cast
      // throws ClassCastException.
      if(((AbstractDataSource)dataSource).fDisconnect == true) {
        dataSource.connect();
        Logger.log(486539407, 64 << 20," readData() >> DataSrc is connecting");
      } else {
        Logger.log(486539407, 64 << 20," readData() >> DataSrc was connected");
      }
     
      SourceStream[] streams = dataSource.getStreams();
      if(streams == null) {
        Logger.log(486539407, 64 << 20, dataSource + ".getStream() return null");
        return null;
      }
      // Only the first stream is read, and the array must hold at least one element.
      SourceStream stream = streams[0];
      ByteArrayOutputStream baoStream = new ByteArrayOutputStream(DEFAULT_BUFFER_SIZE);
      int readSize = 0;
      int totalReaded = 0;
      if( stream != null ){
        Logger.log(486539407, 64 << 20," SourceStream : " + stream);

        // If seek to the beginning is not available, simply read from there. 
        if ( stream.getSeekType()==SourceStream.NOT_SEEKABLE ){
          Logger.log(486539407, 1 << 25," seek is not available ");
        }
        else {
          stream.seek(0);
        }
        
        readSize = stream.read(buffer, 0, buffer.length);
        // The loop ends on the first read of zero or less. For 2500 bytes the reads return 1024,
        // 1024 and 452, then -1, giving totalReaded 2500.
        while( readSize > 0 ) {
          baoStream.write(buffer, 0, readSize);
          totalReaded += readSize;
          readSize = stream.read(buffer, 0, buffer.length );
        }

      }
      else {
        Logger.log(486539407, 64 << 20,"stream is null");
        return null;
      }
      Logger.log(486539407, 64 << 20," totalReaded : " + totalReaded );
      Logger.log(486539407, 64 << 20," baoStream size : " + baoStream.size() );

      buffer = null;
      byte[] retByte = baoStream.toByteArray();
      baoStream.close();
      Logger.log(486539407, 64 << 20,">>>" );

      return retByte;
    }
  }

  /**
   * In case of FileDataSource, the file is opened directly and read to its end.
   * Other data sources are read through readAll.
   */
  public static byte[] readToneSequenceData(javax.microedition.media.protocol.DataSource dataSource) throws IOException
  {
    Logger.log(486539407, 64 << 20,"<<<");
    byte[] retByte = null;
    if( dataSource instanceof FileDataSource) {
      FileDataSource fileDataSource = (FileDataSource)dataSource;
      String locator = fileDataSource.getPlatformLocator();
      locator = removeProtocolHeader(locator);
      
      // The stream is opened before the try, so a failed open leaves nothing to close, while the
      // finally closes it even when a read throws.
      FileInputStream stream = new FileInputStream(locator);
      try {
      byte [] buffer = new byte[DEFAULT_BUFFER_SIZE];
      ByteArrayOutputStream baoStream = new ByteArrayOutputStream(DEFAULT_BUFFER_SIZE);
      
      int readSize = 0;
      int totalReaded = 0;
      readSize = stream.read(buffer, 0, buffer.length);
      while( readSize > 0 ) {
          baoStream.write(buffer, 0, readSize);
          totalReaded += readSize;
          readSize = stream.read(buffer, 0, buffer.length );
      }
      Logger.log(486539407, 64 << 20," totalReaded : " + totalReaded );
      Logger.log(486539407, 64 << 20," baoStream size : " + baoStream.size() );

      buffer = null;
      retByte = baoStream.toByteArray();
      baoStream.close();
      } finally {
        stream.close();
      }
    }
    else {
      retByte = readAll(dataSource);
    }
    Logger.log(486539407, 64 << 20,">>> retByte:"+retByte );
    return retByte;
  }
  private static String removeProtocolHeader(String locator) {
    return locator.substring(locator.indexOf(":")+3, locator.length()); //$NON-NLS-1$

    
  }
}
