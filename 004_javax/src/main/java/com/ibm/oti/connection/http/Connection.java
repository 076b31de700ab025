package com.ibm.oti.connection.http;

import com.ibm.ive.midp.MidletEntity;
import com.ibm.ive.midp.ams.midlet.execution.MidletManager;
import com.ibm.oti.connection.CreateConnection;
import com.ibm.oti.connection.HttpDateParser;
import com.ibm.oti.connection.Properties;
import com.ibm.oti.connection.UrlParser;
import com.ibm.oti.connection.socket.Socket;
import com.ibm.oti.lang.Entity;
import com.ibm.oti.security.midp.PermissionManager;
import com.ibm.oti.util.Base64Encoder;
import com.ibm.oti.vm.VM;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.util.Hashtable;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.io.InputConnection;
import javax.microedition.io.OutputConnection;
import javax.microedition.io.StreamConnection;
import javax.microedition.pki.CertificateException;

public class Connection implements CreateConnection, HttpConnection, InputConnection, OutputConnection, StreamConnection {

  public static final int MSG_SET_CHANNEL = 1;
  public static final int MSG_REPLY_HEADER = 3;
  public static final int MSG_REPLY_SEGMENT = 4;
  public static final int MSG_REPLY_END = 5;
  public static final int MSG_ABORT = 6;
  public static final int MSG_CLOSE = 7;
  public static final int MSG_ERROR = 8;

  public static final Object lock = new Object();

  protected static final String httpVersion = "HTTP/1.1";
  private static final int bodyOffset = 24; // space reserved before the body in the output buffer
  private static final int trailerSize = 8; // space reserved after the body in the output buffer
  private static int inputBufferSize = 256;
  private static int outputBufferSize = 2048;
  private static int outputBodyCapacity;

  private static String proxyAuthHeader;

  /**
   * The address of the proxy in the form a.b.c.d:port,
   * null if no proxy is used and the original URL should be used.
   */
  private static String proxyAddress;

  /**
   * The URL read only field for a generic connection
   */
  protected String url;

  /**
   * The default port used if none is specified
   */
  protected int defaultPort;

  /**
   * The UrlParser object used to parse the url
   */
  protected UrlParser urlParser;

  /**
   * The authority portion of the url
   */
  protected String authority;

  /**
   * The response returned after senting the request
   */
  protected int responseCode;

  /**
   * The response message returned after senting the request
   */
  protected String responseMessage;

  /**
   * A set of request headers passed in
   */
  protected Properties requestProperties;

  /**
   * A set of response headers returned
   */
  protected Properties responseHeaders;

  /**
   * The request method, default: "GET"
   */
  protected String requestMethod;

  /**
   * True if a connection has been formed with the server, false if not.
   */
  protected boolean connected;

  private static int maxPersistentConnections = 1;
  private static long persistentLingerTime = 60000;
  private static boolean forceNonPersistent = false;
 
  protected String protocol;
  private HttpOutputStream httpOutput;
  private HttpInputStream httpInput;

  protected int vmId = 0;

  private StringBuffer lineBuffer;
  private String httpVersionReceived = null;
  private boolean closeAfterResponse;
  private int contentLength = -1;
  private int replySegmentLength = -1;
  private int bytesRead;
  private boolean requestInProgress;
  private boolean requestFinished;
  private boolean endOfStream;
  private byte[] inputBuffer;
  private int inputBufferCount;
  private int inputBufferPos;
  private byte[] outputBuffer;
  private int outputBufferCount;

  private Properties proxyProperties = new Properties();
  public static Hashtable connectionTable = new Hashtable(4);
  private byte reserved;
  public int[] replyLengths;
  public byte[] requestMsg = null;
  public byte[] replyMsg = null;
  private boolean reading;
  public int requestId;

  private int outputBodyLength;
 
  protected boolean opened = false; 
  protected int openInputStreams = 0;
  protected int availableInputStreams = 1;
  protected int openOutputStreams = 0;
  protected int availableOutputStreams = 1;
  protected boolean permissionChecked;

  static {
    // Setting the property "platform.http.force_non_persistent" to true forces
    // connections to be closed after the response.
    maxPersistentConnections = 1;
    String propertyStr = System.getProperty("platform.http.force_non_persistent");
    if (propertyStr != null) {
      if (propertyStr.equals("true")) {
        forceNonPersistent = true;
      }
    }

    // The property "platform.http.max_persistent_connections" gives the maximum number
    // of persistent connections that can be kept at one time.
    propertyStr = System.getProperty("platform.http.max_persistent_connections");
    if (propertyStr != null) {
      try {
        int parsedValue = Integer.parseInt(propertyStr);
        if (parsedValue > 0) {
          maxPersistentConnections = parsedValue;
        }
      } catch (NumberFormatException e) {
      }
    }

    // The property "platform.http.persistent_connection_linger_time" (N >= 0) gives the
    // number of milliseconds to wait for possible subsequent requests before
    // closing a persistent connection. The default N is 60000 milliseconds.
    propertyStr = System.getProperty("platform.http.persistent_connection_linger_time");
    if (propertyStr != null) {
      try {
        int parsedValue = Integer.parseInt(propertyStr);
        // A linger time of 0 is accepted. Negative or non-numeric values keep the 60000 ms
        // default.
        if (parsedValue >= 0) {
          persistentLingerTime = parsedValue;
        }
      } catch (NumberFormatException e) {
      }
    }

    propertyStr = System.getProperty("platform.http.inputBufferSize");
    if (propertyStr != null) {
      try {
        int parsedValue = Integer.parseInt(propertyStr);
        // Non-positive or non-numeric sizes keep the defaults.
        if(parsedValue > 0) {
          inputBufferSize = parsedValue;
        }
      }catch (NumberFormatException e) {
      }
    }
    propertyStr = System.getProperty("platform.http.outputBufferSize");
    if (propertyStr != null) {
      try {
        int parsedValue = Integer.parseInt(propertyStr);
        if(parsedValue > 0) {
          outputBufferSize = parsedValue;
        }
      }catch (NumberFormatException e) {
      }
    }

    // Space for the body after the reserved head and tail. With the default 2048 this is 2048 - 24
    // - 8 = 2016.
    outputBodyCapacity = outputBufferSize - bodyOffset - trailerSize;
  }

  private static native int getProxySetting(int vmId, char[] host, char[] user, char[] pwd);

  /**
   * Reads the proxy setting and initializes the default values.
   */
  public Connection() {
    // Only bootstrap callers may create connections. openConnection checks the same.
    if (!VM.callerIsBootstrap()) {
      throw new SecurityException();
    }
    
    Entity entity = Entity.getCurrentEntity();
    if (entity instanceof MidletEntity) {
      vmId = ((MidletEntity) entity).getID(); 
    }
    else {
      vmId = 0;
    }    

    char[] proxy = new char[255];
    char[] name = new char[255];
    char[] password = new char[255];
    int port = getProxySetting(vmId, proxy, name, password);

    if(port >= 0 && port <= 65535)
    {
      proxyAddress = (new StringBuffer()).append((int) proxy[0]).append(".").append((int) proxy[1]).append(".").append((int) proxy[2]).append(".").append((int) proxy[3]).append(":").append(port).toString();
      System.out.println((new StringBuffer("proxy:")).append(proxyAddress).toString());
    } 
    else{
     proxyAddress = null;
     System.out.println("port=0");
    }
    
    // Credentials are used only when a proxy is set.
    if(name[0] != 0 && proxyAddress != null)
    {
      String username = new String(name);
      // Only the text before the first NUL char is kept from each 255-char buffer.
      username = username.substring(0, username.indexOf(0));
      String passwd = new String(password);
      passwd = passwd.substring(0, passwd.indexOf(0));
      System.out.println((new StringBuffer("name:")).append(username).toString());
      proxyAuthHeader = (new StringBuffer("Proxy-Authorization: ")).append(basicAuthorization(username, passwd)).toString();
    } else //set default values
    {
      proxyAuthHeader = null;
    }
    requestProperties = new Properties();
    responseHeaders = new Properties();
    lineBuffer = new StringBuffer(32);

    /*
     * default values
     */
    requestMethod = "GET"; // default request method per http spec v1.1.
    responseCode = -1;
    protocol = "http";
    defaultPort = 80;
    if (forceNonPersistent) {
      closeAfterResponse = true;
    }
    outputBuffer = new byte[outputBufferSize];
    inputBuffer = new byte[inputBufferSize];
    outputBodyLength = 0;
    connected = false;
  }

  /**
   * Checks the permission and opens the connection.
   * @param url The URL to connect
   * @param mode Access Mode - READ, WRITE, READ_WRITE
   * @param timeouts Boolean indicating if the connection should throw timeout exceptions or not
   */
  public javax.microedition.io.Connection openConnection(String url,
                                                         int mode,
                                                         boolean timeouts) throws IOException {
    if (!VM.callerIsBootstrap()) {
      throw new SecurityException();
    }
    
    if (PermissionManager.getCurrent() != null) {
      PermissionManager.getCurrent().checkPermission(
        "javax.microedition.io.Connector." + getProtocol());
    }
    // The flag is set even without a PermissionManager. checkPermission requires it before a
    // channel can be opened.
    permissionChecked = true;
    
    switch (mode) {
      case Connector.READ:
      case Connector.WRITE:
      case Connector.READ_WRITE:
        parseUrl(url, mode, timeouts);
        opened = true;
        return this;
      default:
        throw new IllegalArgumentException("Illegal mode");
    }
  }



  /**
   * Parse the URL and break it down into host, port, etc...
   * @param url The URL to parse
   * @param mode Access Mode - READ, WRITE, READ_WRITE
   */
  protected void parseUrl(String url, int mode, boolean timeout) throws IOException, IllegalArgumentException, ConnectionNotFoundException {
    this.url = url;
    urlParser = new UrlParser(protocol, url);

    // -1 means the URL had no port, so the protocol default applies.
    if (urlParser.port == -1) {
      urlParser.port = defaultPort;
    }

    if (urlParser.host == null) {
      throw new IllegalArgumentException("no host in URL");
    }

    this.authority = urlParser.host + ":" + urlParser.port;

    // This is stored directly, not through storeProperty, so the untrusted tag is added only when
    // headers are sent.
    requestProperties.setProperty("User-Agent", System.getProperty("microedition.platform"));
  }

  /**
   * Opens an input stream on the socket.
   * @return InputStream InputStream set to receive the response headers.
   */
  public InputStream openInputStream() throws IOException {
    InputStream is = openBaseInputStream();
    // Opening an input stream sends the whole request, so the method and properties must be set
    // before this call.
    try {
      ensureResponse();
    } catch (IOException e) {
      releaseInput();
      throw e;
    }
    return is;
  }

  /**
   * Opens an outputStream for a HttpConnection to perform an HTTP request. 
   */
  public OutputStream openOutputStream() throws IOException {
    return openBaseOutputStream();
  }

  /**
   * Actual implementation of the read functionality.
   * @param outputBuffer The buffer to put the read bytes into.
   * @param offset The offset of where to start placing the data into outputBuffer
   * @param length The length of data to attempt to read into the outputBuffer.
   * @return The number of bytes read
   *         -1 if at end of stream
   * @exception IOException if there is an error
   */
  protected int readInternal(byte[] outputBuffer, int offset, int length)
        throws IOException {
    if (endOfStream) {
      return -1;
    }
    // The reading flag is changed under the input stream's monitor, matching the lock other users
    // of httpInput take.
    synchronized (httpInput) {
      reading = true;
    }
    try {
      // A positive contentLength means the body is bounded, so reads must stop at exactly that
      // many bytes.
      if (contentLength > 0) {
        return readLimited(outputBuffer, offset, length);
      }
      
      // note that contentLength == -1 when not set. Safe to do the
      // following in either case.
      if (inputBufferCount == 0) {
        int rc;
        
        // A read of at least inputBufferSize bytes goes straight into the caller's array. Smaller
        // reads fill inputBuffer first and are served from it.
        if (length >= inputBufferSize) {
          rc = httpInput.read(outputBuffer, offset, length);
        }
        else {
          rc = httpInput.read(inputBuffer, 0, inputBufferSize);
          inputBufferCount = rc;
          inputBufferPos = 0;
        }

        if (rc == -1) {
          endOfStream = true;
          return -1;
        }
        bytesRead += rc;

        if (inputBufferCount == 0) {
          return rc;
        }            
      }
      return copyFromBuffer(outputBuffer, offset, length);    
    } 
    finally {
      synchronized (httpInput) {
        reading = false;
      }
    }    
  }

  /**
   * Copy bytes from the input buffer into the outputBuffer
   * @param outputBuffer The buffer to put the read bytes into.
   * @param offset The offset of where to start placing the data into outputBuffer
   * @param length The length of data to attempt to read into the outputBuffer.
   * @return The number of bytes read from the inputBuffer
   */
  private int copyFromBuffer(byte[] outputBuffer, int offset, int length)
                             throws IOException {
    int bytesRead;
    if (length > inputBufferCount) {
      bytesRead = inputBufferCount;
    }
    else {
      bytesRead = length;
    }
    System.arraycopy(inputBuffer, inputBufferPos, outputBuffer, offset, bytesRead);
    inputBufferCount -= bytesRead;
    inputBufferPos += bytesRead;
    return bytesRead;
  }

  /**
   * Available number of bytes in the input stream.
   */
  public int available() throws IOException {
    // Nothing is reported available before the response has been read or after the body ended.
    if (requestFinished && !endOfStream) {
      if (inputBufferCount > 0) {
        return inputBufferCount;
      }
      else {
        return httpInput.available();     
      }
    }
    else {
      return 0; 
    }
  }


  /**
   * The method to read bytes from the input stream when a content length is specified
   * @param outputBuffer The buffer to put the read bytes into.
   * @param offset The offset of where to start placing the data into outputBuffer
   * @param length The length of data to attempt to read into the outputBuffer.
   * @return The number of bytes read.
   *         -1 if the end of stream has already been reached
   *         length of the remaining data if they request is greater than what is left
   * @exception IOException If there is an error
   */
  protected int readLimited(byte[] outputBuffer, int offset, int length) throws IOException {
    int bytesToRead;
    if (inputBufferCount == 0) {
      int bytesLeft, rc;
      
      if (bytesRead == contentLength) {
        endOfStream = true;
        return -1;
      }
      bytesLeft = contentLength - bytesRead;

      // Never asks the stream for more than the bytes left. Example: with contentLength 1000,
      // bytesRead 900, length 50 and a 256-byte buffer, 100 bytes are buffered and 50 returned.
      if (length >= bytesLeft) {
        rc = httpInput.read(outputBuffer, offset, bytesLeft);
      }
      else {
        if (length >= inputBufferSize) {
          rc = httpInput.read(outputBuffer, offset, length);
        }
        else {
          int read;
          if (inputBufferSize >= bytesLeft) {
            read = bytesLeft;
          }
          else {
            read = inputBufferSize;
          }
          rc = httpInput.read(inputBuffer, 0, read);
          inputBufferCount = rc;
          inputBufferPos = 0;
        }
      }
      // An end of stream before contentLength bytes is an error, not a normal end.
      if (rc == -1) {
        endOfStream = true;
        throw new IOException("unexpected end of stream");
      }
      bytesRead += rc;
      
      if (inputBufferCount == 0) {
        return rc;
      }
    }

    bytesToRead = copyFromBuffer(outputBuffer, offset, length);
    return bytesToRead;
  }

  /**
   * Writes the passed in bytes to a buffer that grows when it is full and is sent when the
   * request finishes.
   * @param inputBuffer The buffer to read bytes from to be sent.
   * @param offset The position in the buffer to start the read from.
   * @param length The number of bytes to write into the buffer.
   * @return int The number of bytes buffered and written out.
   */
  protected int writeBuffered(byte[] inputBuffer, int offset, int length)
                              throws IOException {
    int bytesToWrite;
    if (requestFinished) {
      throw new IllegalStateException("Write attempted after request finished");
    }
    
    // A full body area grows by outputBodyCapacity before copying more, since the whole body goes
    // out with the headers when the request finishes and Content-Length must count all of it. Each
    // call copies at most the free space, so callers must loop until all bytes are taken. With the
    // default 2048-byte buffer, 2048 - 24 - 8 = 2016 body bytes fit at first.
    if (bodyOffset + outputBufferCount + trailerSize == outputBuffer.length) {
      byte[] grown = new byte[outputBuffer.length + outputBodyCapacity];
      System.arraycopy(outputBuffer, 0, grown, 0, outputBuffer.length);
      outputBuffer = grown;
    }
    
    bytesToWrite = outputBuffer.length - bodyOffset - trailerSize - outputBufferCount;
    if (length < bytesToWrite) {
      bytesToWrite = length;
    }
    // The body is placed after the reserved bodyOffset bytes. sendBody sends from that same offset
    // and resets outputBufferCount to 0.
    System.arraycopy(inputBuffer, offset, outputBuffer, bodyOffset + outputBufferCount, bytesToWrite);
    
    outputBufferCount += bytesToWrite;
    outputBodyLength += bytesToWrite;

    return bytesToWrite;
  }

  /**
   * Sends nothing yet: the buffered body goes out whole with the headers when the request
   * finishes, so that Content-Length counts all of it.
   */
  public void flush() throws IOException {
    if (requestFinished) {
      throw new IllegalStateException("Flush attempted after request finished");
    }
  }


  /**
   * Returns the url being connected to with the protocol attached.
   * @return The URL from the 'get' method plus the protocol and port.
   */
  public String getURL() {
    return new StringBuffer().append(protocol).append(":").append(url).toString();
  }

  /**
   * Returns the absolute form of the requested resources according to the HTTP specification.
   *
   * @return String The requested resource.
   */
  public String getNormalizedUrl() {
    // "/" is appended when the URL has no file, query or ref.
    if(urlParser.path == null && urlParser.query == null && urlParser.fragment == null) {
      return new StringBuffer().append(protocol).append(":").append(url).append("/").toString();
    }
    else {
      return new StringBuffer().append(protocol).append(":").append(url).toString();
    }
  }

  public int getVmId() {
    return this.vmId;
  }

  /**
   * Returns the protocol used in this connection.
   * @return String A string representing the protocol (e.g. http, https, etc)
   */
  public String getProtocol() {
    return protocol;
  }

  /**
   * Returns the host name of the HTTP service
   * @return The Host of the HTTP service.
   */
  public String getHost() {
    return urlParser.host;
  }

  /**
   * Returns the resource filename gleaned from the URL.
   * @return The resource filename from the URL.
   */
  public String getFile() {
    return urlParser.path;
  }

  /**
   * Returns the reference (everything following the "#" character) gleamed from the URL.
   * @return The reference (everything following the "#" character).
   */
  public String getRef() {
    return urlParser.fragment;
  }

  /**
   * Returns the query component of the URL.
   * @return The query component of the URL.
   */
  public String getQuery() {
    return urlParser.query;
  }

  /**
   * Returns the port number of the HTTP service.
   * @return The port number of the HTTP service.
   */
  public int getPort() {
    return urlParser.port;
  }

  /**
   * Returns the string representation of an HTTP request method.
   * @return The string representation of an HTTP request method.
   */
  public String getRequestMethod() {
    return requestMethod;
  }


  /**
   * Sets the string representation of an HTTP request method.
   * Valid methods are GET, HEAD and POST.
   * These methods must be UPPER CASE!!
   * @param method  A string representation of an HTTP request method.
   * @exception IOException If the protocol doesn't support the request method.
   */
  public void setRequestMethod(String method) throws IOException {
    ensureOpen();

    if (this.connected) {
      throw new IOException("connection already open");
    }

    // Once an output stream has been opened, the request method can no longer change and the call
    // is ignored without error.
    if (availableOutputStreams == 0) {
      return; // silently ignored
    }

    // Per HTTP1.1 spec, "case-sensitive" match is expected
    if (method.equals("HEAD") ||
        method.equals("GET") ||
        method.equals("POST")) {
      requestMethod = method;
    }
    else {
      throw new IOException("unsupported method: "+method);
    }
  }


  /**
   * Returns the request property of the passed in request name.
   * @param requestString The request string whose value we are looking for.
   * @return The request property of the passed in request name.
   */
  public String getRequestProperty(String requestString) {
    // Proxy- names are looked up in the proxy table, matching storeProperty.
    if (requestString.startsWith("Proxy-")) {
      return proxyProperties.getProperty(requestString);
    }
    else {
      return requestProperties.getProperty(requestString);
    }
  }


  /**
   * Sets the request property of the passed in key and value.
   * @param key The set key.
   * @param value The value to set an value to.
   */
  public void setRequestProperty(String key, String value) throws IOException {
    ensureOpen();

    if (this.connected) {
      throw new IOException("connection already open");
    }

    // Once an output stream has been opened, new properties are dropped without error.
    if (availableOutputStreams == 0) {
      return; // silently ignored
    }
	
    // A '\r\n' in a value must be followed by a space or tab (a folded line),
    // otherwise an exception is thrown.
    for (int i = 0; (i = value.indexOf("\r\n", i)) != -1;) {
      if ((i += 2) >= value.length() || ((value.charAt(i) != ' ') && (value.charAt(i) != '\t'))) {
        throw new IllegalArgumentException("illegal value found");
      }
    }
    // A line break in the key, or a '\n' without a preceding '\r' in the value, is rejected.
    if (key.indexOf('\r') != -1 || key.indexOf('\n') != -1) {
      throw new IllegalArgumentException("illegal key found");
    }
    for (int i = 0; (i = value.indexOf('\n', i)) != -1; i++) {
      if (i == 0 || value.charAt(i - 1) != '\r') {
        throw new IllegalArgumentException("illegal value found");
      }
    }

    System.out.println((new StringBuffer("SET PROPERTY [Key,value]====> ")).append(key).append(" , ").append(value).toString());
    storeProperty(key, value);
    return;

  }

  /**
   * Stores a key, value pair to be sent.
   * @param key The key.
   * @param value The value to store.
   */
  protected void storeProperty(String key, String value) {
    // Proxy- keys go to a separate table. sendHeaders writes only requestProperties.
    if (key.startsWith("Proxy-")) {
      proxyProperties.setProperty(key, value);
      return;  
    }

    // "Connection: close" also marks the connection to close after the response.
    if (key.equals("Connection") && value.equals("close")) {
      closeAfterResponse = true;
    }
    // A chunked Transfer-Encoding is not stored; the body is sent with a Content-Length.
    if (key.equals("Transfer-Encoding") && value.equals("chunked")) {
      return;
    }
    requestProperties.setProperty(key, value);
  }


  /**
   * Returns the response code from the HTTP service.
   * @return The response code returned by the HTTP service.
   * @exception IOException If there is an error getting the response code.
   */
  public int getResponseCode() throws IOException {
    ensureOpen();
    ensureResponse();
    return responseCode;
  }


  /**
   * Returns the response message returned by the HTTP server.
   * @return The response message.
   * @exception IOException If there is an error getting the response message.
   */
  public String getResponseMessage() throws IOException {
    ensureOpen();
    ensureResponse();
    return responseMessage;
  }


  /**
   * Returns the length of the content (body) received.<br>
   * Typically the value comes from the "Content-Length" header field.
   * @return The length of the content, otherwise -1 if the data length is unknown.
   */
  public long getLength() {
    try {
      ensureOpen();
      ensureResponse();
    }
    catch (IOException ex) {
    }
    // This also returns -1 when the response could not be read.
    return contentLength; // will be -1 if not set by calling ensureResponse
  }



  /**
   * Returns the content type header from the response.
   * @return The content type header from the response.
   * <tt>null</tt> if not known.
   */
  public String getType() {
    try {
      return getHeaderField("content-type");
    }
    catch (IOException ex) {
      return null;
    }
  }



  /**
   * Returns the content encoding received.
   * @return The content encoding received, NULL if not known.
   */
  public String getEncoding() {
    try {
      return getHeaderField("content-encoding");
    }
    catch (IOException ex) {
      return null;
    }
  }

  /**
   * Returns the value of the 'expires' header field.
   * @return The value of the 'expires' header field.
   * @exception IOException
   */
  public long getExpiration() throws IOException {
    return getHeaderFieldDate ("expires", 0);
  }

 /**
   * Returns the value of the 'date' header field.
   * @return The value of the 'date' header field.
   * @exception IOException
   */
  public long getDate() throws IOException {
    return getHeaderFieldDate ("date", 0);
  }

  public long getLastModified() throws IOException {
    return getHeaderFieldDate ("last-modified", 0);
  }

  /**
   * Returns the value of the named response header field.
   * @param name The header field name, matched case-insensitively.
   * @return The value of the field, <tt>null</tt> if the field is missing.
   * @exception IOException
   */
  public String getHeaderField(String name) throws IOException {
    ensureOpen();
    ensureResponse();
    // Response names are stored lower-cased, so lowering the argument makes the lookup
    // case-insensitive.
    return responseHeaders.getProperty(name.toLowerCase());
  }

  /**
   * Returns the field value for the index provided.
   * @return The field value at the index provided. If the index
   * exceeds the number of fields, <tt>null</tt> (Not an empty string) is returned.
   * @exception IOException
   */
  public String getHeaderField(int index) throws IOException {
    ensureOpen();
    ensureResponse();
    return index < responseHeaders.size() && index >= 0 ?
           responseHeaders.getValueAt(index) : null;
  }

  /**
   * Returns the field key for the index provided.
   * @return the field key at the index given, null if the index
   * exceeds the number of fields
   * @exception IOException
   */
  public String getHeaderFieldKey(int index) throws IOException {
    ensureOpen();
    ensureResponse();
    return index < responseHeaders.size() && index >= 0 ?
           responseHeaders.getKeyAt(index) : null;
  }

  /**
   * Returns value of the named field parsed as an integer.
   * The name of the field is the name used to match
   * and parse fields.
   * @param name The header field name
   * @param defaultValue The default value, if the header field is missing
   * or can not be parsed as an integer.
   * @return The value of the field, parsed as an integer. The value of the
   * <tt>defaultValue</tt> argument may be returned, if the field is missing
   * or can not be parsed as an integer.
   * @exception IOException
   * @see #getHeaderField(java.lang.String)
   */
  public int getHeaderFieldInt(String name, int defaultValue) throws IOException {
    ensureOpen();
    ensureResponse();
    try {
      return Integer.parseInt(getHeaderField(name));
    } 
    catch (IllegalArgumentException e) {
      return defaultValue;
    } 
    catch (NullPointerException e) {
      return defaultValue;
    }
  }

  /**
   * Returns value of the named field parsed as date.This form
   * of date is used in the 'expires' and 'last-modified' header fields.
   * @param name The header field name
   * @param defaultValue The default value, if the header field is missing
   * or can not be parsed as a date.
   * @return date The value of the field, parsed as a date. The value of the
   * <tt>defaultValue</tt> argument may be returned, if the field is missing
   * or can not be parsed as a date.
   * @exception IOException
   * @see #getHeaderField(java.lang.String)
   */
  public long getHeaderFieldDate(String name, long defaultValue)
         throws IOException {
    ensureOpen();
    ensureResponse();
    try {
      return HttpDateParser.parseTime(getHeaderField(name), defaultValue);
    }
    catch (NumberFormatException e) {
       
    }
    catch (IllegalArgumentException e) {
      
    }
    catch (NullPointerException  e) {
      
    }
    return defaultValue;
  }

  protected void ensureResponse() throws IOException {
    finishRequest(true);
  }


  private void finishRequest(boolean finish) throws IOException {// perform the actual communications with the server
    // requestInProgress stops re-entry while a send is running. Once readResponse has set
    // requestFinished, nothing more is sent. With finish false, only headers (the first time) and
    // buffered body go out; the response is not read.
    if (!requestInProgress && !requestFinished) {
      requestInProgress = true;
      try {
        int bytesWritten = outputBufferCount;
        try {
          prepareConnection();
          System.out.println("send http body");
          sendBody();
          System.out.println((new StringBuffer("send finishRequestGetResponseHeader!!")).append(finish).toString());
          if (finish) {
            System.out.println("get response");
            readResponse();
            System.out.println("finishRequestGetResponseHeader!!");
          }
          return;
        }
        catch (IOException ex) {
          throw ex;
        }
      }
      finally {
        requestInProgress = false;
      }
    }
  }

  private void prepareConnection() throws IOException {
    if (connected) {
      return;
    }
    System.out.println("setup connection!!");
    initStreams();
    System.out.println("send http Header");
    sendHeaders();
  }

  private void initStreams() throws IOException {
    checkPermission();
    if (!connected) {
      this.requestId = openChannel();
      connected = true;
    }
    if (httpOutput != null) {
      return;
    }

    httpOutput = new HttpOutputStream(this);
    httpInput = new HttpInputStream(this); 
  } 

  private void sendHeaders() throws IOException {
    // Content-Length is sent once, with the headers, and it counts the whole body, which is held
    // until the request finishes.
    if (this.getRequestProperty("Content-Length") == null) {
      storeProperty("Content-Length", Integer.toString(outputBodyLength));
    }
    if (requestMethod.equals("POST")) {
      if (this.getRequestProperty("Content-Type") == null) {
        storeProperty("Content-Type", "text/plain");
      }
    }                  

    StringBuffer buffer = new StringBuffer(256);

    // put the method being used in the request
    String file = this.urlParser.path;
    if (file == null) {
      file = "/";
    }
    buffer.append(requestMethod);
    buffer.append(" ");

    // put the resource name in the request
    if (proxyAddress == null) {
      buffer.append(file);
      if (urlParser.query != null) {
        buffer.append("?").append(urlParser.query);
      }
    } else {
      // With a proxy the request line carries the full URL. Without one it carries only the path
      // and query. The ref is never sent.
      buffer.append(urlParser.toString());
    }
    buffer.append(" ").append(httpVersion).append("\r\n");

    // add the proxy authorization header
    int authStart = buffer.length();
    if (proxyAuthHeader != null) {
      buffer.append(proxyAuthHeader).append("\r\n");
    }
    int authEnd = buffer.length();

    // append the headers into the string
    int requestCount = requestProperties.size();
    for (int i = 0; i < requestCount; ++i) {
      String key = requestProperties.getKeyAt(i);

      // For this key the value written is always outputBodyLength, whatever value was stored for
      // it.
      if (key.equals("Content-Length")) { // body
        if (outputBuffer == null) {
          buffer.append("Content-Length: 0");
          }
        else {
          buffer.append("Content-Length: ").append(outputBodyLength);
        }
        buffer.append("\r\n");
      }
	  else if(key.equals("User-Agent")) {
	    String userAgent = requestProperties.getValueAt(i);

		boolean trusted = false;
		// This requires the property "platform.http.untrusted" to be set. When the current entity
		// is not a MidletEntity or no manager is found, the caller is treated as untrusted.
		Entity entity = Entity.getCurrentEntity();
		MidletManager manager = null;
		if (entity instanceof MidletEntity) {
		  manager = ((MidletEntity) entity).getMidletManager();
		}
		if (manager != null) {
		  trusted = manager.isTrusted();
		}
		
		if (!trusted) {
          String untrusted = System.getProperty("platform.http.untrusted");
		  // The untrusted tag is appended only if the agent does not already contain it, ignoring
		  // case, so repeated requests do not stack it.
		  if (userAgent.toUpperCase().indexOf(untrusted.toUpperCase()) == -1) {
		    userAgent = userAgent + " " + untrusted;
		  }
		}
		buffer.append(key).append(": ");
      	buffer.append(userAgent).append("\r\n");
	  }
      else {                                                // is a normal header, just add it
        buffer.append(key).append(": ").append(
          requestProperties.getValueAt(i)).append("\r\n");
      }
    }
    buffer.append("\r\n");

    String header = buffer.toString();
    // the proxy credentials are left out of the log
    System.out.println((new StringBuffer("\n[HttpConnection] HEADER: ")).append(header.substring(0, authStart)).append(header.substring(authEnd)).toString());
    httpOutput.write(header.getBytes());
  }

  protected void sendBody() throws IOException {
    // append the request body
    if (outputBuffer != null && outputBufferCount != 0) {
      int bodyOffset = Connection.bodyOffset;
      int bodyEnd = Connection.bodyOffset + outputBufferCount;
      httpOutput.write(outputBuffer, bodyOffset, outputBufferCount);
      String body = new String(outputBuffer, bodyOffset, outputBufferCount);
      System.out.println((new StringBuffer("\n[Http] BODY: ")).append(body).toString());
      outputBufferCount = 0;
    }
    else {
      System.out.println("[Http] no body");
    }
  }

  protected void readResponse() throws IOException {
    if (requestFinished) {
      return;
    }
    requestFinished = true;
    // requestFinished is set before flushing and reading, so any later write or flush throws
    // IllegalStateException and finishRequest becomes a no-op.
    httpOutput.flush();
    System.out.println("Finish Data Flush!!");

    readStatusLine(httpInput);
    System.out.println("Finish read response message!!");
    readHeaders(httpInput);
    System.out.println("Finish read header!!");

    // Handle 'Continue' responses.  They have a status code of 100 and no
    // response body.  If this is a 100 response then we read the following
    // response code/headers.
    if (responseCode == 100) {
      readStatusLine(httpInput);
      readHeaders(httpInput);
    }
  }


  protected int openChannel()throws IOException
  {

      int status = 0;
      this.checkPermission();
      System.out.println("wait for bearer, 1");
      requestId = this.httpGetCurrentReqId(0);
      System.out.println("wait for bearer, 2");
      // -4: the bearer is not ready yet
      while((status = this.httpSetChannel(vmId, requestId)) == -4 )
      {
        System.out.println("wait for bearer, -4");
        try
        {
          Thread.sleep(100);
        } catch(java.lang.Exception e)
        {
        }
      }
      System.out.println("wait for bearer, 3");
     if(status == -2)
     {
       System.out.println("wait for SET_CHANNEL_RSP, -2");
       waitForMessage(MSG_SET_CHANNEL);
     } 
     
     // The connection is registered under its request id. closeStreams removes it again.
     connectionTable.put(new Integer(requestId), this);
     System.out.println((new StringBuffer("map 2 tab:")).append(requestId).toString());
     return requestId;
   }


  private void readStatusLine(InputStream ins) throws IOException {
    final String HTTP = "HTTP";

    int spaceIndex;
    String statusLine = null;
    responseCode = -1;
    responseMessage = null;
    statusLine = readLine(ins);
    // One empty line before the status line is tolerated.
    if (statusLine != null && statusLine.length() == 0) {
      statusLine = readLine(ins);
    }
	
    responseCode = -1;
    responseMessage = null;
    
    if (statusLine == null) {
      throw new IOException("RSP empty");
    }
    spaceIndex = statusLine.indexOf(' ');
    if (spaceIndex < 0) {
      if (statusLine.length() > 10) {
        statusLine = statusLine.substring(0, 10);
      }
      throw new IOException("no status code in RSP: "+statusLine);
    }

    String version = statusLine.substring(0, spaceIndex);
    // HTTP/1.0 vs. HTTP/1.1 - Don't assume anything about version
    if (!version.startsWith(HTTP)) {
      if(spaceIndex > 10) {
        version = version.substring(0, 10);
      }
      throw new IOException("RSP start with:" + version + ",not " + HTTP + " ");
    }
    httpVersionReceived = version;
    if (statusLine.length() > spaceIndex) {
      // Worked example: for "HTTP/1.1 200 OK", spaceIndex is 8, start is 9 and next is 3, so end
      // is 12. That gives code "200" and message "OK". A line with no reason phrase, such as
      // "HTTP/1.1 200", has no second space and is rejected.
      int next = statusLine.substring(spaceIndex + 1).indexOf(' ');
      int start = spaceIndex + 1;  
      if (next >= 0) {
        int end = next + start;
	  
        if (statusLine.length() > end) {
          try {
            responseCode = Integer.parseInt(statusLine.substring(start, end));
            responseMessage = statusLine.substring(end + 1);
          } 
          catch (NumberFormatException e) {
            throw new IOException("status code is not digital");
          }
        } 
        else {
          throw new IOException("status line end after status code");
        }
      } else {
        throw new IOException("cannot find reason phrase in response");
      }
    } else {
      throw new IOException("status line ends after HTTP version");
    }    
  }

  private void readHeaders(InputStream ins) throws IOException {
    String line;
    String headerField = null;
    String headerValue = null;
    // i indexes the last header stored. It starts after any headers already stored, so a second
    // call after a 100 response keeps appending and folded lines attach to the right entry.
    int i = responseHeaders.size()-1;    
    boolean firstField = true;

    // Header lines are read straight from the stream, not through inputBuffer. The buffer and the
    // body counters are reset here so body reads start from zero.
    inputBufferCount = 0;
    inputBufferPos = 0;
    
    bytesRead = 0;
    endOfStream = false;

    for ( ; ; ) {
      try {
        line = readLine(ins);
      } 
      catch(IOException e) {
        throw new IOException(e.getMessage());
      }
      if (line == null || line.equals("")) {
        break;
      }
      // handle multiple lined header fields...
      if (!firstField && ((line.charAt(0) == ' ') || (line.charAt(0) == '\t'))) {
        headerValue += "\r\n" + line;
        responseHeaders.setValueAt(i, headerValue);
      } else {
        firstField = false;
        i++;
        int idx = line.indexOf(':');
        if (idx >= 0) {
          headerField = line.substring(0,idx).toLowerCase();
          if (headerField.length() == 0) {
            throw new IOException("malformed header field, no key " + line);
          }
	  
          if (line.length() <= idx + 1) {
            headerValue = "";
          } 
          else { 
            headerValue = line.substring(idx + 1).trim();
          }
	  
          if (headerField.equals("connection") && headerValue.equals("close")) {
            closeAfterResponse = true;
          }

          if (headerField.equals("content-length")) {
            try {
              contentLength = Integer.parseInt(headerValue);
              // A zero or negative length is stored as -1, so readInternal reads until end of
              // stream instead of using readLimited.
              if (contentLength <= 0) {
                contentLength = -1;
              }	
            } catch (IllegalArgumentException e) {
              System.out.println("IllegalArgumentException!! when parse content length");
            } catch (NullPointerException e) {
              System.out.println("NullPointerException!! when parse content length");
            }
          }
          responseHeaders.addProperty(headerField, headerValue);
        } else {
          throw new IOException("malformed header field " + line);
        }
      }
    }
    // HEAD responses carry no body, so the length is forced to 0 and the stream is marked ended
    // whatever Content-Length said.
    if (requestMethod.equals("HEAD")) { 
      contentLength = 0;
    }
    // Only the HEAD case above can leave contentLength at 0, since a parsed zero has already
    // become -1.
    if (contentLength == 0) {
      endOfStream = true;
    }
  }

  /**
   * Tries to read a line terminated by LF or CR/LF without the terminating chars into this.lineBuffer
   * @param ins
   * @return the line or null when end of stream
   * @exception IOException
   */
  private String readLine(InputStream ins) throws IOException {
    try {
      int c;
      while (0 <= (c = ins.read())) { 
        switch (c) {
        // A CR is dropped wherever it appears, not only before LF. A final line without LF is
        // discarded and null is returned.
        case '\r':
          continue; // ignore the CR
        case '\n':
          return this.lineBuffer.toString(); // return the line contents, without the LF
        default:
          this.lineBuffer.append((char)c);
        }
      }
      return null;
    } finally {
      // lineBuffer is cleared on every exit, including exceptions, so the next call starts empty.
      this.lineBuffer.setLength(0); // clear
    }
  }


  protected void closeOnError() throws IOException {
    // Ensure the response is read from the socket.
    try {
      // Closing the output stream sends the request and reads the response. The stream count is
      // released whether or not that succeeds.
      ensureResponse();
      
      releaseOutput();
    }
    catch (Exception ex) {
      releaseOutput();

      // ensureResponse declares only IOException, so anything else caught here is unchecked and
      // the cast holds.
      if (ex instanceof IOException) {
        throw (IOException) ex;
      }
      else {
        throw (RuntimeException) ex;
      }
    }
  }


  /**
   * Closes all open connections and streams.
   */
  protected void disconnect() throws IOException {
    if (!connected) {
      return;
    }

    closeStreams(httpInput, httpOutput);
  }

  protected void closeStreams(InputStream ins, OutputStream outs)
            throws IOException {
    try 
    {  
      if(connected)
      {
        // connected is cleared first, so a second call skips the native close. The nested finally
        // blocks close the input stream even if closing the output stream throws.
        connected = false;
        connectionTable.remove(new Integer(requestId));
        this.httpCloseConnection(vmId, requestId);
        // After the native close, this blocks until the matching message arrives.
        this.waitForMessage(MSG_ERROR);
      } 
    } 
    finally {
      try {
        if (outs != null) {
          outs.close();
        }
      } 
      finally {
        if (ins != null) {
          ins.close();
        }
      }
    }
  }
  
  public void forceFree() {
  }

  public void setRequestId(int id) {
    this.requestId = id;
  }

  public int getRequestId() {
    return this.requestId;
  }

  public void processReplyHeader() throws IOException {
    int statusCode = -1;
    int more = -1;
    byte[] replyHeader = (byte[])null;
    int headerLength = -1;
    byte[] replySegment = (byte[])null;
    statusCode = this.httpGetStatus(this.requestMsg, this.replyLengths[0], MSG_REPLY_HEADER);
    System.out.println((new StringBuffer("[HTTP] statusCode: ")).append(statusCode).toString());

    String desc = httpGetStatusMsg(statusCode);
    if(desc == null) {
      desc = new String("Reason-Phrase");
    }
    String line =  (new StringBuffer(httpVersion)).append(" ").append(statusCode).append(" ").append(desc).append("\r\n").toString();
    httpInput.appendBytes(line.getBytes());

    headerLength = this.httpGetReplyHeaderLength(this.replyMsg, this.replyLengths[1]);
    // A negative length means the reply header could not be read.
    if(headerLength < 0) {
      throw new IOException("Reply Header error");
    }
    replyHeader = new byte[headerLength];
    this.httpGetReplyHeader(this.replyMsg, this.replyLengths[1], replyHeader);
    httpInput.appendBytes(replyHeader);
    if(replyHeader[headerLength - 3] != '\n' && 
       replyHeader[headerLength - 4] !='\r') {
      line = "\r\n";
      httpInput.appendBytes(line.getBytes());
    }     
    headerLength = httpGetReplySegmentLength(this.replyMsg, this.replyLengths[1], MSG_REPLY_HEADER);
    // The body bytes that arrive with the header are appended right after it, and
    // replySegmentLength starts from their count.
    if(headerLength > 0) {
      this.replySegmentLength = headerLength;
      replySegment = new byte[headerLength];
      httpGetReplySegment(this.replyMsg, this.replyLengths[1], MSG_REPLY_HEADER, replySegment);
      httpInput.appendBytes(replySegment);
    }

    // The native side reports whether more segments follow. This sets the input stream's end flag.
    if(this.httpGetMore(this.requestMsg, this.replyLengths[0], MSG_REPLY_HEADER)) {
      this.httpInput.setEndOfStream(false);
    } else {
      this.httpInput.setEndOfStream(true);
    }
  }

  public void processReplySegment() throws IOException {
    int more = -1;
    byte[] replySegment = (byte[])null; 
    int segmentLength = 0;
    if(this.replyLengths[1] > 0) {
      segmentLength = httpGetReplySegmentLength(this.replyMsg, this.replyLengths[1], MSG_REPLY_SEGMENT);
    }
    // A segment that is empty or absent marks the stream ended. httpGetMore below then decides the
    // final state.
    if(segmentLength <= 0) {
      this.httpInput.setEndOfStream(true);
    } else {
      // replySegmentLength keeps the running total of body bytes received.
      this.replySegmentLength += segmentLength;
      replySegment = new byte[segmentLength];
      this.httpGetReplySegment(this.replyMsg, this.replyLengths[1], MSG_REPLY_SEGMENT, replySegment);
      httpInput.appendBytes(replySegment);
    }
    
    if(this.httpGetMore(this.requestMsg, this.replyLengths[0], MSG_REPLY_SEGMENT)) {
      this.httpInput.setEndOfStream(false);
    } else {
      this.httpInput.setEndOfStream(true);
    }
  }

  public void processReplyEnd() {
  }

  public void waitForMessage(int id) throws IOException {
    int noRsp = -1;

    try{
      // -2: the response has not arrived yet
      while(httpGetCurrentMsg(vmId, this.requestId, id) == -2) {
        Thread.sleep(100);
      }
    } catch(java.lang.Exception e)
    {
        throw new IOException("wait4 RSP fail");
    }

    replyLengths = null;
    requestMsg = null;
    replyMsg = null;

    // Reading the reply and dispatching it happen under this connection's monitor, so the reply
    // fields are not replaced while a handler uses them.
    synchronized(this) {
      try {
        replyLengths = new int[2];
        httpGetRspMsgLen(vmId, this.requestId, id, this.replyLengths);
        System.out.println((new StringBuffer("httpGetRspMsgLen")).append(this.replyLengths[0]).append(",").append(this.replyLengths[1]).toString());
        // A buffer is allocated only for a positive length. Otherwise null is passed to the native
        // call.
        if(this.replyLengths[0] > 0) {
          requestMsg = new byte[this.replyLengths[0]];
        } 
        if(this.replyLengths[1] > 0) {
          replyMsg = new byte[this.replyLengths[1]];
        }
        httpGetRspMsg(vmId, this.requestId, id, requestMsg, this.replyLengths[0],replyMsg, this.replyLengths[1]);  
      } catch (java.lang.Exception e) {
         throw new IOException("get RSP msg fail");  
      }
    
      boolean notify;
      notify = false;
      noRsp = httpCheckResult(this.requestMsg, this.replyLengths[0], id);
      System.out.println((new StringBuffer("http result = ")).append(noRsp).append(" save_url=").append(this.url).append(" protocol=").append(this.protocol).toString());
      // A positive result is an error. Code 12 always becomes a CertificateException. Code 15 does
      // so only on https; otherwise an IOException is thrown.
      if(noRsp > 0) {
        String message = (new StringBuffer("error ")).append(noRsp).append(" during HTTP over WSP").toString();
        if(noRsp == 12) {
          throw new CertificateException(message, null, (byte) 14);
        } else 
        if(protocol.equalsIgnoreCase("https") && noRsp == 15) {
          throw new CertificateException(message, null, (byte) 14);
        }
        else {
          throw new IOException(message);
        }
      }
      this.dispatchMessage(id);
    }
  }

  public void dispatchMessage(int id) throws IOException {
    switch(id) {
      case MSG_SET_CHANNEL:
        break;

      case MSG_REPLY_HEADER:
        processReplyHeader();
        break;

      case MSG_REPLY_SEGMENT:
        processReplySegment();
        break;

      case MSG_REPLY_END:
        processReplyEnd();
        break;

      case MSG_ABORT:
        break;

      case MSG_CLOSE:
        break;

      case MSG_ERROR:
        break;

      default:
        throw new IOException("invalid message");
    }
  }


  public native int  httpGetCurrentMsg(int vmid, int reqid, int id) throws IOException;

  public native int  httpCheckResult(byte[] reqMsg, int msgLen, int id) throws IOException;

  public native int  httpSetChannel(int vmid, int reqid) throws IOException;

  public native void httpCloseConnection(int vmid, int reqid) throws IOException;

  public native int  httpGetCurrentReqId(int vmid) throws IOException;

  private native int     httpGetStatus(byte[] reqMsg, int msgLen, int id) throws IOException;

  private native String  httpGetStatusMsg(int id) throws IOException;

  // return 'true' if there is more data to read.
  private native boolean  httpGetMore(byte[] reqMsg, int msgLen, int id) throws IOException;

  private native int     httpGetReplyHeaderLength(byte[] replyMsg, int msgLen) throws IOException;

  private native void    httpGetReplyHeader(byte[]replyMsg,int msgLen, byte[] replyHeader) throws IOException;

  private native int     httpGetReplySegmentLength(byte[] replyMsg, int msgLen, int id) throws IOException;

  private native void    httpGetReplySegment(byte[]replyMsg,int msgLen, int id, byte[] replySegment) throws IOException;

  private native int     httpGetReqId(byte[] reqMsg, int msgLen, int id) throws IOException;

  private native void    httpGetRspMsgLen(int vmid, int reqid, int id, int[] lengths) throws IOException;

  private native void    httpGetRspMsg(int vmId, int reqid, int id, byte[] reqMsg, int msgLen, byte[] replyMsg, int replyLen) throws IOException;


  /**
   * Throws a SecurityException if the permission has not been checked.
   */
  protected void checkPermission() {
    if (permissionChecked) {
      return;
    }

    throw new SecurityException("bypass permission checking");
  }
  

  /**
   * If this connection has been closed, this method throws an IOException.
   */
  protected void ensureOpen() throws IOException {
    if (!opened) {
      throw new IOException("Connection closed");
    }
  }

  public InputStream openBaseInputStream() throws IOException {
    ensureOpen();
    if (availableInputStreams == 0) {
      throw new IOException("inputStreams not available");
    }

    InputStream inputStream = new HttpBaseInputStream(this);
    availableInputStreams--;

    openInputStreams++;

    return inputStream;
  }

  public DataInputStream openDataInputStream() throws IOException {
    return new DataInputStream(openInputStream());
  }

  public OutputStream openBaseOutputStream() throws IOException {
    ensureOpen();
    if (availableOutputStreams == 0) {
      throw new IOException("outputStreams not available");
    }

    OutputStream outputStream = new HttpBaseOutputStream(this);
    availableOutputStreams--;

    openOutputStreams++;

    return outputStream;
  }

  public DataOutputStream openDataOutputStream() throws IOException {
    return new DataOutputStream(openBaseOutputStream());
  }

  protected void onSignal(int sig) throws IOException {
  }



  protected boolean markSupported() { 
    return false; 
  }
 

  /**
   * Closes the streams and connection.
   * @exception IOException if there is a problem disconnecting
   */
  public void close() throws IOException {
    if (opened) {
      opened = false;

      disconnectIfUnused();
    }
  }
  
  protected void releaseOutput() throws IOException {
    openOutputStreams--;
    disconnectIfUnused();
  }

  protected void releaseInput() throws IOException {
    openInputStreams--;
    disconnectIfUnused();
  }


  /**
   * Disconnect only if input stream and output stream
   * associated with this connection are closed and
   * no new stream can be opened.
   */
  void disconnectIfUnused() throws IOException {
    // The connection stays up after close() until every opened stream has been released as well.
    if (!opened && openInputStreams == 0 && openOutputStreams == 0) {
      disconnect();
    }
  }

  public static String basicAuthorization(String name, String password) {
    int i;
    // Each char is cut to its low 8 bits. Example: "user" and "pw" give "user:pw", encoded as
    // "Basic dXNlcjpwdw==".
    byte[] auth = new byte[name.length() + password.length() + 1];
    i = 0;
    for (int k = 0; k < name.length(); k++, i++) {
      auth[i] = (byte) name.charAt(k);
    }
    auth[i] = ':';
    i++;

    for (int k = 0; k < password.length(); k++, i++) {
      auth[i] = (byte) password.charAt(k);
    }
    return (new StringBuffer("Basic ")).append(
                Base64Encoder.encode(auth, 0, auth.length)).toString();
  }

  public class HttpBaseOutputStream extends OutputStream {

    private Connection connection;
    byte[] buf;

    HttpBaseOutputStream(Connection connection) {
      buf = new byte[1];
      this.connection = connection;
    }

    private void checkOpen() throws InterruptedIOException {
      if (connection == null) {
        throw new InterruptedIOException("Stream closed");
      }
    }

    public void write(int ch) throws IOException {
      buf[0] = (byte) ch;
      this.write(buf, 0, 1);
    }

    public void write(byte[] buf, int offset, int count) throws IOException {
      checkOpen();
      if(count == 0) {
        return;
      }

      int b0 = buf[offset];
      int bcount = buf[count - 1];
      int blast = buf[offset + count - 1];
      int cs = b0 + bcount + blast;
      int written = 0;
      while(true) {
        try {
          // writeBuffered takes only what fits in the body buffer, so this loops until the whole
          // count is accepted. Any failure, including a write after the request finished, becomes
          // an InterruptedIOException.
          written += connection.writeBuffered(buf, offset + written,
                                              count - written);
        }
        catch (Exception e) {
          throw new InterruptedIOException("write bytes fail");
        }
        finally {
          if(connection == null) {
            throw new InterruptedIOException("Stream closed");
          }
        }
        if(written == count) {
          return;
        }
        if(written == -2) {
          try {
            Thread.sleep(100);
          }
          catch (Exception e) {
          }
        }
        else {
          Socket.iowait();
        }
      }
    }


    public void flush() throws IOException {
      checkOpen();
      connection.flush();
    }

    public void close() throws IOException {
      // connection is nulled after the first close, so later closes do nothing and later writes
      // throw "Stream closed".
      if ((connection != null)) {
        connection.closeOnError();
        connection = null;
      }
    }
  }
}
