package com.ibm.oti.connection.ssl;

import com.ibm.ive.midp.MidletEntity;
import com.ibm.oti.connection.CreateConnection;
import com.ibm.oti.connection.UrlParser;
import com.ibm.oti.connection.socket.Socket;
import com.ibm.oti.lang.Entity;
import com.ibm.oti.security.midp.PermissionManager;
import com.ibm.oti.util.Msg;
import com.ibm.oti.util.Util;
import com.ibm.oti.vm.VM;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;

import javax.microedition.io.InputConnection;
import javax.microedition.io.OutputConnection;
import javax.microedition.io.SecureConnection;
import javax.microedition.io.SecurityInfo;
import javax.microedition.io.SocketConnection;
import javax.microedition.pki.CertificateException;

public class Connection implements CreateConnection, InputConnection,
OutputConnection, SecureConnection, SocketConnection {
  static {
    
    String buf = System.getProperty("platform.socket.buffersize");
    
    if (buf != null) {
      try {
        bufferSize = Integer.parseInt(buf);
      } catch (NumberFormatException e) {
        
      }
    }
  }
	
  private static final int STATUS_PENDING = -2;
  private static final int STATUS_RETRY_NO_CHECK = -5;
  private static final int STATUS_INVALID_CERT = -6;
  private static final int STATUS_RETRY_WITH_FLAG = -7;
  
  private com.ibm.oti.connection.socket.Connection socketConnection;
  
  private SSLSecurityInfo securityInfo = new SSLSecurityInfo();

  private int vmId;

  /** 
   * Buffer size
   */
  protected static int bufferSize;
  /** 
   * Indicates whether connection is open or not 
   */
  protected boolean open = false;

  /** 
   * Number of open input streams 
   */
  protected int inputStreamCount = 0;

  /** 
   * Maximum number of input streams 
   */
  protected int maxInputStreams = 1;

  /** 
   * Number of open output streams 
   */
  protected int outputStreamCount = 0;

  /** 
   * Maximum number of output streams 
   */
  protected int maxOutputStreams = 1;

  protected String interfaceName;


  protected boolean permissionChecked;

  /** 
   * Whether the end of stream has been seen 
   */
  protected boolean endOfStream;

  /**
   * Internal buffer
   */
  protected byte[] buf;
  /** 
   * Number of bytes in buffer 
   */
  protected int count;
  /** 
   * Position in buffer 
   */
  protected int pos;

  protected void allocBuffer(int size)
  {
    if (size > 0) {
      buf = new byte[size];
    } else {
      buf = new byte[1];
    }
  }

  /**
   * Checks if the permission check has been performed.
   * Throws a SecurityException if it was bypassed.
   */
  protected void checkPermissionChecked()
  {
    if (!permissionChecked) {
      throw new SecurityException("The permission check was bypassed");
    }
  }
  
  /**
   * Public Constructor.  Only VM can create ssl streams.
   */
  public Connection() {
    
    if (!VM.callerIsBootstrap())
      throw new java.lang.SecurityException();
    
    PermissionManager pm = PermissionManager.getCurrent();
    if (pm != null)
      pm.checkPermission("javax.microedition.io.Connector.ssl");
    
    MidletEntity me = (MidletEntity) Entity.getCurrentEntity();
    vmId = me.getID();
    allocBuffer(bufferSize);
  }

  /**
   * Reads some bytes from the underlying socket (unbuffered) 
   * @param buf
   * @param offset
   * @param length
   * @return 
   */
  protected int readData(byte[] buf, int offset, int length)
  throws IOException {return 0;}

  protected void skipTo(int offset) throws IOException {}

  protected boolean markSupported() {return false;}

  /**
   * Reads data into a destination buffer
   * @param data
   * @param offset
   * @param length
   * @return Number of bytes read or -1 if the end of stream is reached
   */
  protected int readBuffered(byte[] data, int offset, int length) throws IOException {
    if (endOfStream) {
      if (count <= 0)
        return -1;
      if (count > 0) {
        if (length >= count) {
          length = count;
        }
        System.arraycopy(buf, pos, data, offset, length);
        count -= length;
        pos += length;
        return length;
      } else {
        return -1;	
      }
    }

    if (count == 0) {
      if (length >= buf.length) {
        return readBytes(data, offset, length); // returns without filling buf
      }

      int i = readBytes(buf, 0, buf.length);
      if (i == -1) {
        return i;
      }
      count = i;
      pos = 0;
      if(length >= count){length = count;}
      System.arraycopy(buf, pos, data, offset, length);
      count -= length;
      pos += length;
      return length;
    }

    if(length >= count){length = count;}
    System.arraycopy(buf, pos, data, offset, length);
    count -= length;
    pos += length;
    return length;
  }

  /**
   * Ensure connection open
   * @exception IOException
   */
  protected void ensureOpen() throws IOException{
    if(!open)
      throw new IOException("Connection closed");
  }

  /**
   * Open and return an InputStream for this connection.
   * @return InputStream 
   * @exception IOException
   */
  public InputStream openInputStream() throws IOException {

    ensureOpen();
    if (inputStreamCount == maxInputStreams) {
      throw new IOException("inputStreams not available");
    }
    SSLInputStream is = new SSLInputStream(this);
    inputStreamCount++;
    return is;
  }

  /**
   * Open and return a DataInputStream for this connection.
   * @return DataInputStream
   * @exception IOException
   */

  public DataInputStream openDataInputStream() throws IOException {
    return new DataInputStream(openInputStream());
  }

  /**
   * Open and return an OutputStream for this connection.
   * @return OutputStream
   * @exception IOException 
   */
  public OutputStream openOutputStream() throws IOException {
    ensureOpen();

    if (outputStreamCount == maxOutputStreams) {
      throw new IOException("outputStreams not available");
    }
    SSLOutputStream os = new SSLOutputStream(this);
    outputStreamCount++;
    return os;
  }

  /**
   * Open and return a DataOutputStream for this connection.
   * @return DataOutputStream
   * @exception IOException 
   */
  public DataOutputStream openDataOutputStream() throws IOException {
    return new DataOutputStream(openOutputStream());
  }

  /**
   * Return the number of bytes available to be read without blocking.
   * @return number of bytes available 
   * @exception IOException
   */
  public int available() throws IOException {
    if (count > 0) {
      return count;
    }

    int i = readData(buf, 0, buf.length);
    if (i == -1) {
      return 0;
    }

    pos = 0;
    count = i;

    return i;
  }


  /**
   * Flush the stream.
   * @exception IOException
   */
  protected void flush() throws IOException {
  }
 
  /**
   * Close the connection.
   * @exception IOException 
   */
  public void close() throws IOException {
    if (open) {
      open = false;
      disconnectIfUnused();
    }
  }

  /**
   * Close the output stream.  This will physically drop the connection if the
   * input is also closed.
   * @exception IOException
   */
  protected void closeOutput() throws IOException {
    outputStreamCount--;
    disconnectIfUnused();
  }

  /**
   * Close the input stream.  This will physically drop the connection if the
   * output is also closed.
   * @exception IOException
   */
  protected void closeInput() throws IOException {
    inputStreamCount--;
    disconnectIfUnused();
  }

  /**
   * Actually drop the connection if both the input and the output are closed.
   * If either the input or the output are still active, then don't drop
   * the connection.
   * @exception IOException
   */
  void disconnectIfUnused() throws IOException {
    if (!open && inputStreamCount == 0 && outputStreamCount == 0) {
      disconnect();
    }
  }
  
  /**
   * Verify the connection name and open the connection
   * @param name
   * @param mode
   * @param timeouts
   * @return
   * @throws IOException
   */
  public javax.microedition.io.Connection openConnection(String name, int mode, boolean timeouts)throws IOException{
    if (!VM.callerIsBootstrap())
      throw new java.lang.SecurityException();
  
    // Verify the connection name 
    if (name.charAt(0) != '/' || name.charAt(1) != '/') {
      throw new IllegalArgumentException ("Connection must start with \"//\"");
    }
    
    connectSsl(name, mode, timeouts);
    registerCleanup();
    open = true;
    return this;
  }
       
  /**
   * Connect to given URL, retrying the handshake when the native layer asks for it.
   * @param name
   * @param mode
   * @param timeouts
   * @exception IOException
   */		
  protected void connectSsl(String name, int mode, boolean timeouts) throws IOException {
  	
int sslHandle = -1;	
    int stat = -1;
    boolean noCheckPerformed = true;
    boolean noVerifyDate = false;
    int[] valuePointer = null;
    int[] intArrPointer = null;
    UrlParser pu = new UrlParser("ssl", name);
    if (pu.port == 443) {
      // untrusted callers may not connect to the default SSL port
      PermissionManager pm = PermissionManager.getCurrent();
      if (pm != null && pm.isUntrusted()) {
        throw new SecurityException(Msg.getString("K043E", "ssl", new Integer(pu.port)));
      }
    }

    if (pu.path != null || pu.query != null || pu.fragment != null) {
      throw new IllegalArgumentException("Malformed address");
    }

    int[] validity = new int[8];
    int[] versionArr = new int[2];
    stat = connectAndHandshake(name, timeouts, noCheckPerformed, noVerifyDate, validity, versionArr);

    while ( stat == STATUS_RETRY_NO_CHECK || stat == STATUS_RETRY_WITH_FLAG) {
      if (stat == STATUS_RETRY_NO_CHECK) {
        socketConnection.close();
        noCheckPerformed = false;
        stat = connectAndHandshake(name, timeouts, noCheckPerformed, noVerifyDate, validity, versionArr);
      }

      if (stat == STATUS_RETRY_WITH_FLAG) {
        socketConnection.close();
        noVerifyDate = true;
        stat = connectAndHandshake(name, timeouts, noCheckPerformed, noVerifyDate, validity, versionArr);
      }
    }
  }
  
  
  private int connectAndHandshake(String name, boolean timeouts, boolean noCheckPerformed, boolean noVerifyDate, int[] validity, int[] versionArr) throws IOException {
    int sslHandle = -1;	
    int stat = -1;
    UrlParser pu = new UrlParser("ssl", name);
	socketConnection = new com.ibm.oti.connection.socket.Connection(0);
	String connectionString = "//" + pu.host + ":" + pu.port;
	socketConnection.openConnection(connectionString, 3, timeouts);            
    byte[] host = Util.toCString(socketConnection.getAddress());
	try {
			int connHandle = socketConnection.getDescriptor();
            sslHandle = openSSLStream0(vmId, connHandle, host, pu.port, noCheckPerformed, noVerifyDate, validity, versionArr[0]);
            stat = sslHandle;
            if ( sslHandle == STATUS_PENDING ) {
              // poll until the handshake is no longer pending
              do {
                stat = trygetSSLStream0(vmId, connHandle, validity, versionArr);
                if ( stat == STATUS_PENDING ) {
                  try {
                    Thread.sleep(100);
                  } catch (Exception e) {}
                } else {
                  break;
                }
              } while (true);
            }
            if ( stat == STATUS_INVALID_CERT ) {
      		  throw new CertificateException("invalid cert", null, (byte) 14);
            }
            return stat;

	} catch (IOException e) {
		socketConnection.close();
		throw e;
	}
  }

  /**
   * Disconnect from server. Must always be called after connect to free system resources.
   * @exception IOException
   */
  public void disconnect() throws IOException
  {
	  try {
		  close0(socketConnection.getDescriptor());
	  } finally {
		socketConnection.close();
	  }  	
  }
  
  /**
   * Set socket option. If invalid, IllegalArgumentException is thrown.
   * @param optID
   * @param value
   * @exception IllegalArgumentException
   * @exception IOException
   */
  public void setSocketOption(byte optID, int value) 
  		throws IllegalArgumentException, IOException {
  	socketConnection.setSocketOption(optID, value);
  }

  /**
   * Get socket option. If invalid, IllegalArgumentException is thrown.
   * @param optID
   * @return 
   * @exception IllegalArgumentException
   * @exception IOException
   */
  public int getSocketOption(byte optID) 
  		throws IllegalArgumentException, IOException {
  	return socketConnection.getSocketOption(optID);
  }

  /**
   * Return the name of the local device.
   * @return 
   * @exception IOException
   */
  public String getLocalAddress() throws IOException {
    return socketConnection.getLocalAddress();
  }
  
  /**
   * Return the port number being used on local device.
   * @return port number
   * @exception IOException 
   */
  public int getLocalPort() throws IOException {
    return socketConnection.getLocalPort();
  }
  
  /**
   * Return the name of the remote device.
   * @return 
   * @exception IOException
   */
  public String getAddress() throws IOException {
    return socketConnection.getAddress();
  }
  
  /**
   * Return the port number being used on remote device.
   * @return 
   * @exception IOException
   */
  public int getPort() throws IOException {
    return socketConnection.getPort();
  }

  // Used by SSLInputStream read 
  protected int readBytes(byte[] data, int offset, int length) throws IOException {    
    while (true) {
      int returned = -1;
      try { 
        returned = read0(socketConnection.getDescriptor(), data, offset, length);
      } finally {
        if (inputStreamCount == 0) {
          throw new InterruptedIOException("Stream closed");
        }
      }
      if (returned == -1) {
        endOfStream = true;
        return -1;
      }     
      Socket.iowait();
      if (returned != 0) {
        return returned;
      }
      try {
        Thread.sleep(100);
      }  catch(Exception e){}          
    }
  }

  //Used by SSLOutputStream write
  public int writeBytes(byte[] data, int offset, int length) throws IOException {
    try { 
      Thread.yield();
    } catch (Exception e) {}
    return write0(socketConnection.getDescriptor(), data, offset, length);
  }
  
  /**
   * Return a SecurityInfo associated with connection.
   * @return instance of SecurityInfo
   * @throws IOException
   */
  public SecurityInfo getSecurityInfo() throws IOException {
    if (!open) {
      throw new IOException("Connection closed");
    }
    // refresh the info from the current socket descriptor
    securityInfo.update(socketConnection.getDescriptor());
    return securityInfo;
  }
   
  public void forceFree() {

  }
 

  public int ssl_handle;
  public int ctx_id;

  private native void registerCleanup();

  private native int openSSLStream0(int vm_Id, int conn_handle, byte host[], int port, boolean doLookupOnly, boolean verifyDate, int valuePointer[], int valueArrSize) throws IOException;

  private native int trygetSSLStream0(int vm_Id, int conn_handle, int valuePointer[], int intArrayPointer[]) throws IOException;

  private native void close0(int vm_Id) throws IOException;

  private native int read0(int vm_Id, byte data[], int offset, int length) throws IOException;

  private native int write0(int vm_Id, byte data[], int offset, int length) throws IOException;

  class SSLInputStream extends InputStream {
    private Connection connection;

    /**
     * Single byte buffer
     */
    byte[] buf = new byte[1];
    /** 
     * Position in buffer 
     */
    protected int pos;
    /** 
     * Position of mark in buffer 
     */
    protected int markPos;
    /** 
     * Marked read limit 
     */
    protected int markLimit;
    
    /**
     * Create an SSLInputStream for the given connection.
     * @param connection
     * @exception IOException
     */
    SSLInputStream(Connection connection) throws IOException {
      this.connection = connection;
      pos = 0;
      markPos = 0;
      markLimit = 0;
    }

    private void ensureOpen() throws InterruptedIOException {
      if(connection == null)
        throw new InterruptedIOException("SSL Connection closed");
    }
    
    /**
     * Returns an estimated number of bytes that can be read without blocking
     * @return number of bytes available
     * @exception IOException 
     */
    public int available() throws IOException {
      ensureOpen();
      return connection.available();
    }

    /**
     * Read a single byte, returns -1 for end of stream 
     * @return next byte in stream (0-255) or -1 if end of stream
     * @exception IOException
     */
    public int read() throws IOException {
      if(read(buf, 0, 1) > 0)
        return buf[0] & 0xff;
      else
        return -1;
    }

    /**
     * Read up to length bytes and return number of bytes read
     * Returns -1 at end of stream
     * @param data
     * @param offset
     * @param length
     * @return 
     * @exception IOException 
     */
    public int read(byte[] data, int offset, int length) throws IOException {
      ensureOpen();

      if (length == 0) {
        return 0;
      }

      // Throw NullPointerException if data is null
      byte sink = data[offset];
      sink += data[length - 1];
      sink += data[offset + length - 1];
      int read = connection.readBuffered(data, offset, length);

      if(read > -1) {
        pos += read;
        if (pos > markLimit) {
          markPos = pos;
        }
      }
      return read;
    }

    public void close() throws IOException {
      if (connection != null) {
        connection.closeInput();
        connection = null;
      }
    }

    public synchronized void mark(int readLimit) {
      markPos = pos;
      markLimit = pos + readLimit;
    }

    public synchronized void reset() throws IOException {
      pos = markPos;
      connection.skipTo(pos);
    }

    public boolean markSupported() {
      return connection.markSupported();
    }

  } 

  class SSLOutputStream extends OutputStream {
    private Connection connection;

    /**
     * Single byte buffer
     */
    byte[] buf = new byte[1];

    /**
     * Create an SSLOutputStream for the given connection
     * @param connection
     */
    SSLOutputStream(Connection connection) {
      this.connection = connection;
    }

    private void ensureOpen() throws InterruptedIOException {
      if(connection == null)
        throw new InterruptedIOException("SSL Connection closed");
    }
    
    /**
     * Write a single byte to the stream
     * @param data
     * @exception IOException
     */
    public void write(int data) throws IOException {
      buf[0] = (byte)data;
      write(buf, 0, 1);
    }

    /**
     * Write length bytes from buffer to stream
     * @param data
     * @param offset
     * @param length
     * @exception IOException
     */
    public void write(byte[] data, int offset, int length) throws IOException {
     
      ensureOpen();

      if(length == 0) {return;}

      // Throw NullPointerException if data is null
      byte sink = data[offset];
      sink += data[length - 1];
      sink += data[offset + length - 1];
      int written = 0;
      do {
        int n;
        try {
          n = connection.writeBytes(data, offset + written, length - written);
        } finally {
          if(connection == null) {
            throw new InterruptedIOException("SSL Connection closed");
          }
        }
        if (n > 0) {
          written += n;
        } else if (n != 0 && n != STATUS_PENDING) {
          throw new IOException("SSL write failed");
        }
        if (written == length) {
          break;
        }
        if (n == STATUS_PENDING) {
          try {
            Thread.sleep(100);
          } catch (Exception e) {}
        } else {
          Socket.iowait();
        }
      } while (true);
    }

    /**
     * Flush the stream
     * @exception IOException
     */
    public void flush() throws IOException {
      ensureOpen();
      connection.flush();
    }

    /**
     * Close the stream
     * @exception IOException
     */
    public void close() throws IOException {
      if (connection != null) {
        connection.closeOutput();
        connection = null;
      }
    }

  }

}
