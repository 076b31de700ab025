/*
 * Serves a binary sync protocol over HTTP POST and a plain HTML status page over GET. init builds
 * one publication request handler per type ("FILTER" and "JDBC") by reflection, passes it the host
 * and port read from a defaults class, the shared Log and per-publication properties, and stores
 * it in pubRequestHandlers. Each POST checks the request header, writes a response header with a
 * per-session message id and the encoded servlet URL, then reads the command stream in
 * processProtocol, handling control commands itself and passing the rest to the current handler.
 * Per-client state lives in session attributes "RequestContext", "lastMsgId", "message" and
 * "Messages", so init must finish before requests are served.
 */
package com.ibm.mobileservices.servlet;

import com.ibm.mobileservices.isync.ISyncSubscription;
import com.ibm.mobileservices.isync.ISyncSubscriptionSet;
import com.ibm.mobileservices.isync.debug.ServletDebug;
import com.ibm.mobileservices.isync.filterISync.FISyncSubscription;
import com.ibm.mobileservices.isync.filterISync.FilterSSSet;
import com.ibm.mobileservices.util.ProtocolIO;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.TimeZone;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletInputStream;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * <p>The ServletDriver front-ends all requests to
 * Publications created by DB2 Everyplace.
 * </p>
 */
public class ServletDriver
  extends HttpServlet
{
  /**
   * Log writing to filter.out under the web application root; it is created first in init so the
   * tracing and stack traces that follow have somewhere to go.
   */
  private Log log;

  /**
   * Key used to pick this servlet's Properties out of the publication table when each handler is
   * initialized.
   */
  private String PUB_NAME = "vnurse";

  private final String appName = "ServletDriver";

  /**
   * Reader for the file named by the propfilelocation init parameter; stays null when that
   * parameter is absent.
   */
  private PubPropFileReader pubProps;

  /**
   * Maps a type string ("FILTER", "JDBC") to its handler instance; written only by initTypeHandler
   * during init and read per request by processProtocol and getDefaultHandler.
   */
  private Hashtable pubRequestHandlers = new Hashtable();

  /**
   * Publication table taken from pubProps; null when no property file is configured, in which case
   * each handler gets null per-publication properties.
   */
  private Hashtable pubs;

  /**
   * Class name of the FILTER handler, used by getDefaultHandler to find that handler when an
   * APPLICATION_START command names no type.
   */
  private String defaultTypeClass;

  /**
   * Start time text shown on the GET status page.
   */
  private String loadTime;

  /**
   * Counts both GET and POST calls; its value is only displayed by doGet.
   */
  private int lastAccessed;

  /**
   * Resolves the log path, records the start time, reads host, port and trace settings, and then
   * creates the handlers; any handler failure makes init throw ServletException.
   */
  public void init(ServletConfig config) throws ServletException 
  {
    //	Make the servlet log available to other classes
    ServletContext ctx = config.getServletContext();
    String filterOutPath = ctx.getRealPath("/filter.out");
    log = new Log(filterOutPath, true);
    traceln("init","filter.out is "+filterOutPath);

    if (ServletDebug.SERVLET_DEBUG)
    	traceln("init","Servlet init");

    // Month/day/year with a 24-hour time in the server's default time zone.
    SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
    sdf.setTimeZone(TimeZone.getDefault());
    loadTime = sdf.format(new Date());

    String file = config.getInitParameter("propfilelocation");

    // Runs before the handlers are built because initTypeHandler hands them the host and port this
    // sets; readDebugPropFile runs afterwards, so for a key present in both sources its value is
    // the last one applied.
    openDSYGprops();
    readDebugPropFile();

    // Load the handlers
    try {
      // The publications, from the property file the servlet is configured with
      if (file != null) {
        // Reads the publication property file; an IOException here skips both handlers and fails
        // init.
        pubProps = new PubPropFileReader(file);
        pubs = pubProps.getPublicationTable();
      }
      // FILTER is registered first and its class name is kept as the default type.
      String typeClass = "com.ibm.mobileservices.servlet.filterHandler.FilterHandler";
      defaultTypeClass = typeClass;
      String type = "FILTER";
      initTypeHandler(config, type, typeClass, pubs);

      // JDBC handler is registered the same way; if its class cannot be loaded, initTypeHandler
      // throws and init fails even though FILTER was already registered.
      typeClass = "com.ibm.mobileservices.servlet.jdbcHandler.JDBCHandler";
      type = "JDBC";
      initTypeHandler(config, type, typeClass, pubs);
    } catch (java.io.IOException ioe) {
      // Reported both to the container log and as the ServletException that aborts init.
      ctx.log(ioe.toString());
      throw new ServletException(ioe.toString());
    }
  }

  /**
   * Both start as null; each is passed as the second argument of getString when read, and the
   * result replaces it.
   */
  protected String host = null, port = null;
  /**
   * Base name of the resource bundle read by readDebugPropFile.
   */
  private final static String PROP_FILE = "debug";
    private PropertyResourceBundle testProps;

  /**
   * Reaches the defaults class only through reflection, so a missing class, method or property is
   * logged and init goes on with host and port left as they were.
   */
  private void openDSYGprops() {
    // Read DSYGdflt.properties to get host, port and trace flags
    Class dsygPropClass;
    Object dsyProp = null;
    try {
      String className = "com.ibm.mobileservices.DSYGdfltProperties";
      // A ClassNotFoundException or NoSuchMethodException from these lookups is handled by the
      // outer catch at the end of the method.
      dsygPropClass = Class.forName(className);
      Class[] classArgs = null;
      Method getInstance =
        dsygPropClass.getMethod("getSingleInstance", classArgs);

      try {

        dsyProp = null;
        // getSingleInstance is invoked with the class object as target; Method.invoke ignores the
        // target for a static method.
        dsyProp = getInstance.invoke(dsygPropClass, null);
      } catch (java.lang.reflect.InvocationTargetException ite) {
    	  traceln("openDSYGprops"," dsyProp: Failed to invoke "+ite.toString());
        if (log!=null) ite.printStackTrace(log.getStream());
        // Without an instance there is nothing to read, so host, port and trace flags keep their
        // previous values.
        return;
      } catch (Throwable t) {
    	  traceln("openDSYGprops",
          "ServletDriver init Failed to read DSYGdflt.properties "
            + t.toString());
        if (log!=null) t.printStackTrace(log.getStream());
        return;
      }

      classArgs = new Class[2];
      classArgs[0] = Class.forName("java.lang.String");
      classArgs[1] = Class.forName("java.lang.String");

      Method getString = dsygPropClass.getMethod("getString", classArgs);

      try {
        // Declared as String[] so only strings can be stored; the same array is refilled for each
        // of the three lookups.
        Object[] getStringArgs = new String[2];
        getStringArgs[0] = "MIDPSyncServer.Host";
        getStringArgs[1] = host;
        host = (String) getString.invoke(dsyProp, getStringArgs);
        getStringArgs[0] = "MIDPSyncServer.Port";
        getStringArgs[1] = port;
        port = (String) getString.invoke(dsyProp, getStringArgs);
        getStringArgs[0] = "MIDPSyncServer.Trace";
        // A null second argument here, so setTraceFlags is called only when the trace property
        // yields a value.
        getStringArgs[1] = null;
        String traceFlags = (String) getString.invoke(dsyProp, getStringArgs);
        if (traceFlags != null)
          setTraceFlags(traceFlags);
      } catch (java.lang.reflect.InvocationTargetException ite) {
    	  traceln("openDSYGprops",
          "ServletDriver: Failed to read DSYGdflt.properties "
            + ite.toString());
        if (log!=null) ite.printStackTrace(log.getStream());
      } catch (Throwable t) {
    	  traceln("openDSYGprops",
          "ServletDriver: Failed to read DSYGdflt.properties "
            + t.toString());
        if (log!=null) t.printStackTrace(log.getStream());
      }

      if (ServletDebug.PROTO_DEBUG && ServletDebug.PROTO_LEVEL > 10)
    	  traceln("openDSYGprops",
        "Read from DSYgdflt.properties: host "
          + host
          + " port "
          + port);
    } catch (Exception e) {
    	traceln("openDSYGprops"," Failed to invoke DSYGdfltProperties.getString "+e.toString());
      if (log!=null) e.printStackTrace(log.getStream()); 
    }
  }

  /**
   * Reads the trace keys and levels from the debug property bundle.
   */
  private void readDebugPropFile() {
      String func = "readDebugPropFile";
      PropertyResourceBundle props;
      try {
          props = (PropertyResourceBundle)ResourceBundle.getBundle(PROP_FILE);
          // The bundle is also kept in testProps.
          testProps = props;
          traceln(func, "Loaded properties "+props);

          Enumeration keys = props.getKeys();
          while (keys.hasMoreElements()) {
              String key = (String)keys.nextElement();
              String value = props.getString(key);
              traceln(func, "Key "+key+"="+value);
              int iVal = 0;
              try {
                  iVal = Integer.parseInt(value);
              } catch (NumberFormatException nfe) {
                  System.out.println("Bad value in debug key=value of "+key+"="+value);
              }
              ServletDebug.setFlag(key, iVal);
          }
      } catch (MissingResourceException mre) {
          traceln(func, "CAN'T OPEN DEBUG PROP FILE "+mre.toString());
      }
  } 

  /**
   * Update the levels and tracing flags based on string that looks like:
   * SETTINGS.SETTINGS_LEVEL=1|PROTOCOL.PROTO_LEVEL=99
   */
  private void setTraceFlags(String flags) {
    String func = "setTraceFlags";
    traceln(func, "setTraceFlags(" + flags + ")");
    if (flags == null)
      return;

    String delim;
    // The third argument true makes '|' and '=' come back as tokens, which is how the loop tells a
    // name with a value from a bare name.
    StringTokenizer tok = new StringTokenizer(flags, "|=", true);
    while (tok.hasMoreTokens()) {
      String flag = tok.nextToken();
      delim = null;
      if (tok.hasMoreTokens())
        delim = tok.nextToken();
      traceln(func, "delim " + delim);
      // A name without "=value", or with a non-numeric value, gets level 1.
      int level = 1;
      if (delim != null && delim.equals("=") && tok.hasMoreTokens()) {
        String value = tok.nextToken();
        traceln(func, "flag " + flag + "=" + value);
        try {
          level = Integer.parseInt(value);
        } catch (NumberFormatException nfe) {
          System.out.println(
            "Bad value in debug flag=value of " + flag + "=" + value);
        }
      } else
        traceln(func, "No = sign flt " + flag + "=" + level);
      ServletDebug.setFlag(flag, level);
      if (tok.hasMoreTokens()) {
        delim = tok.nextToken();
        traceln(func, "delim should be | " + delim);
      }
    }
  }

  /**
   * Creates a handler with its no-arg constructor, sets host, port and log before initFromServlet
   * and init(config), and registers it under type only after both calls return, so a handler whose
   * initialization throws is never put in the table.
   */
  private void initTypeHandler(
    ServletConfig config,
    String type,
    String typeName,
    Hashtable pubs)
    throws java.io.IOException, ServletException {
    if (ServletDebug.PROTO_DEBUG && ServletDebug.PROTO_LEVEL > 10)
      traceln(
        "initTypeHandler",
        " initTypeHandler "
          + type
          + " typeName "
          + typeName)
          ;
    // Instantiate and initialize the method handler
    PublicationRequestHandler prh = null;
    try {
      // Any instantiation failure, including a class that is not a PublicationRequestHandler, is
      // logged to the servlet context and rethrown as ServletException.
      prh = (PublicationRequestHandler) Class.forName(typeName).newInstance();
    } catch (Exception e) {
      ServletContext ctx = config.getServletContext();
      ctx.log(new StringBuffer().append("Failed to instantiate handler for ")
        .append(
        typeName)
        .append(
        " ")
        .append(
        e.toString())
        .toString());
      throw new ServletException(
          new StringBuffer()
          .append(
          "Failed to instantiate handler. ")
          .append(
          e.toString())
          .toString());
    }

    prh.setHostAddress(host);
    prh.setPort(port);
    prh.setLog(log);

    Properties perPubProps = null;
    if (pubs != null) {
      // Null when the table has no entry for PUB_NAME; the handler then receives null properties.
      perPubProps = (Properties) pubs.get(PUB_NAME);

      traceln(
          "initTypeHandler",
          " initTypeHandler: perPubProps "
        + perPubProps);
    }
    prh.initFromServlet(type, perPubProps);

    prh.init(config);

    pubRequestHandlers.put(type, prh);

  }

  /**
   * Processes GET requests.
   */

  public void doGet(
    HttpServletRequest req,
    HttpServletResponse res)
    throws ServletException, java.io.IOException {
    // Get response stream
    PrintWriter out = res.getWriter();
    // Counts the call before the page is written, so the page includes the current request.
    lastAccessed++;
    try {

      out.println("<html> <head><title>");
      out.println("DB2 Everyplace Filter Servlet Information");
      out.println("</title></head>");
      out.println("<body bgcolor=\"white\">");
      out.println("<body><center>");
      out.println("<h2>DB2 Everyplace MIDP Filter Servlet Information</h2>");
      out.println("</center>");
      out.println(
        new StringBuffer().append("<p><h3>Servlet Class: ")
          .append(
          this.getClass().getName())
          .append("</h3>")
          .toString());
      out.println(
        new StringBuffer().append("<p><h3>Started at: ")
          .append(
          loadTime)
          .append("</h3>")
          .toString());
      out.println(
        new StringBuffer().append("<p><h3>Number of accesses: ")
          .append(
          lastAccessed)
          .append("</h3>")
          .toString());

      out.println("</body></html>");

    } catch (Exception e) {
      if (log!=null)
        e.printStackTrace(log.getStream());
    }
  }

  /**
   * Writes one key/value pair as a PARAM_KEY tag byte plus writeUTF string, then a PARAM_VALUE tag
   * byte plus writeUTF string; writeUTF puts a two-byte length before modified UTF-8 bytes.
   */
  private void writeParam(String key, String value, DataOutputStream dout)
    throws java.io.IOException {
    dout.writeByte(ProtocolIO.PARAM_KEY); // parameter name
    dout.writeUTF(key);
    dout.writeByte(ProtocolIO.PARAM_VALUE); // parameter value
    dout.writeUTF(value);
  }

  /**
   * The driver has to check for a new message request or
   * a resume request.  
   */
  public void doPost(
    HttpServletRequest req,
    HttpServletResponse res)
    throws ServletException, java.io.IOException {
      lastAccessed++;

      // getSession() with no argument creates a session when none exists, which the session
      // attributes used by doDoPost rely on.
      HttpSession session = req.getSession();

      DataInputStream din = getDataInputStream(req);
      doDoPost(req, res, din, session);
  }

  /**
   * Builds the response in memory: after the incoming header is checked it writes header,
   * PROTOCOL_BEGIN, message id and encoded URL to a byte buffer, and processProtocol adds to that
   * buffer and decides what is sent. Every failure is turned into a ServletException.
   */
  public void doDoPost(
    HttpServletRequest req,
    HttpServletResponse res,
    DataInputStream din,
    HttpSession session)
    throws ServletException, java.io.IOException {
    if (ServletDebug.SERVLET_DEBUG)
      requestHeaderDump(req);

    if (ServletDebug.SERVLET_DEBUG)
      traceln(
        "doDoPost",
        "ServletDriver.doPost:");
    try {
      // The third header byte is the format code passed to every ProtocolIO read and write below.
      byte deviceName = readProtocolHeader(din);
      if (ServletDebug.SERVLET_DEBUG) {
        if (session == null)
        	traceln(
            "doDoPost",
            ">>>>>>> session == null");
        else {
        	traceln(
            "doDoPost",
            ">>>>> session.getId() = "
              + session.getId());
        	traceln(
            "doDoPost",
            ">>>>>> session.getMaxInactiveInterval() = "
              + session.getMaxInactiveInterval());
        	traceln(
            "doDoPost",
            ">>>>>> session.getLastAccessedTime() = "
              + session.getLastAccessedTime());
        	traceln(
            "doDoPost",
            ">>>>>> session.isNew() = "
              + session.isNew());
          // Only when servlet debugging is on, the session timeout is set to 30 * 60 = 1800
          // seconds, i.e. 30 minutes.
          session.setMaxInactiveInterval(30 * 60);
        }
      }

      // One context object lives across the POSTs of a session; its streams, request and response
      // are replaced on each call because they belong to a single HTTP exchange.
      PublicationRequestContextImpl prc =
        (PublicationRequestContextImpl) session.getAttribute("RequestContext");

      // 128 bytes is only the starting capacity; the buffer grows as commands are written.
      java.io.ByteArrayOutputStream baOut =
        new java.io.ByteArrayOutputStream(128);
      DataOutputStream dout = new DataOutputStream(baOut);

      // Use the request context that was stored in the session, if any.
      if (prc == null) {
        prc =
          new PublicationRequestContextImpl(req, res, dout, baOut);
        session.setAttribute("RequestContext", prc);
      } else { // reuse existing PublicationRequestContextImpl
        prc.setResponseStream(dout);
        prc.setByteArrayOutputStream(baOut);
        prc.setHttpServletResponse(res);
        prc.setHttpServletRequest(req);
      }

      // Advances the session's message counter, so the first POST of a session gets id 1, the next
      // 2, and so on.
      int msgId = getMessageId(session);
      // Mirrors what readProtocolHeader checks: magic int, version byte, format byte.
      writeProtocolHeader(deviceName, dout);
      // Write protocol begin, message id and server session id
      dout.writeByte(ProtocolIO.PROTOCOL_BEGIN); // protocol begin
      // The context's command number is bumped once for each command tag written to the response.
      prc.incrementCommandNumber();
      dout.writeByte(ProtocolIO.MSGID); // message id
      prc.incrementCommandNumber();
      com.ibm.mobileservices.util.ProtocolIO.writeBytes(
        msgId,
        deviceName,
        dout);

      // encodeURL adds the session id to the path when the container needs URL rewriting, so the
      // client can come back to this session, e.g. for a resume.
      String sessionId =
        res.encodeURL("db2e/db2eFilter");
      dout.writeByte(ProtocolIO.JSESSIONID); // server session id
      prc.incrementCommandNumber();
      com.ibm.mobileservices.util.ProtocolIO.writeString(
        sessionId,
        deviceName,
        dout);

      // Process the commands of the request
      processProtocol(
        prc,
        din,
        req,
        res,
        deviceName,
        session,
        baOut);

    } catch (java.io.IOException ioe) {
      // I/O failures are traced and logged with a stack trace, then rethrown as ServletException.
      traceln(
        "doDoPost",
        "IOException "
          + ioe.toString());
      if (log!=null)
        ioe.printStackTrace(log.getStream());
      else
        ioe.printStackTrace();
      throw new ServletException(
        "POST request failed: " + ioe.toString());
    } catch (Exception e) {
      traceln(
        "doDoPost",
        "POST request failed: " + e.toString());
      if (log!=null)
        e.printStackTrace(log.getStream());
      throw new ServletException(
        "POST request failed: " + e.toString());
    }

  }

  /**
   * Reads one command byte at a time until PROTOCOL_END or END_PACKET. Control commands are
   * handled here; any other command goes to the current handler, whose startRequest is called once
   * before the first such command after each APPLICATION_START. The finally block calls cleanup on
   * whichever handler is current, even after an exception.
   */
  private void processProtocol(
    PublicationRequestContextImpl prc,
    DataInputStream din,
    HttpServletRequest req,
    HttpServletResponse res,
    int format,
    HttpSession session,
    ByteArrayOutputStream baOut)
    throws Exception, ServletException, IOException {

    byte commandId = 0;

    short len;
    boolean reqStarted = false;
    byte[] msgId = null;
    PublicationRequestHandler prh = null;
    String curKey = null, curValue = null, typeName = null;

    MessageManager mm = null;

    // Reused for SEND_NEXT_PACKET payloads and replaced with a larger array only when a payload
    // exceeds it.
    byte[] data = new byte[64]; // Used to read in packets.

    DataOutputStream dout = 
        (DataOutputStream) prc.getResponseStream();
    // FILTER is the handler until an APPLICATION_START chooses another.
    prh = (PublicationRequestHandler) pubRequestHandlers.get("FILTER");

    try {
      // Stop after protocol end or a partial upload request
      while (commandId != ProtocolIO.PROTOCOL_END && commandId != ProtocolIO.END_PACKET) {
        commandId = din.readByte();
        switch (commandId) {

          //////////////////////////////////////
          // Client limitations commands 
          case ProtocolIO.CONFIG_BEGIN : // configuration parameter request
            // The configuration payload is a two-byte length followed by bytes that are skipped
            // one by one; the context's subscription sets are cleared so later SUBSCRIPTION_SET
            // commands build a fresh list.
            int len2 = din.readShort();
            while (len2-- > 0) {
              din.readByte();
            }
            prc.clearSubscriptionSets();
            break; // CONFIGPARM_REQ

          case ProtocolIO.TABLE_DEF :
            // Not expected from the client; ignored
            break;

          ////////////////////////////////////
          // Application Control Protocol Commands
          // Marks the beginning of a new request
          case ProtocolIO.PROTOCOL_BEGIN : // protocol begin
            if (ServletDebug.PROTO_DEBUG && ServletDebug.PROTO_LEVEL > 3)
              traceln("processProtocol", " PROTO_BEGIN");
            break; // PROTO_BEGIN

          // Drop the connection
          case ProtocolIO.PROTOCOL_END : // protocol end
            if (ServletDebug.PROTO_DEBUG && ServletDebug.PROTO_LEVEL > 3)
              traceln("processProtocol", " PROTO_END");
            break; // PROTO_END

          case ProtocolIO.APPLICATION_END : // encoder end
            // completeRequest and cleanup run only if a handler command was sent since the last
            // APPLICATION_START; publication info is reset in both cases so the next application
            // in the same POST starts empty.
            if (reqStarted) {
              prh.completeRequest(prc);
              prh.cleanup(prc);
            }
            prc.resetPublicationInfo();
            break; // ENCODER_END

          // Requests the transmission of the next packet
          case ProtocolIO.SEND_NEXT_PACKET :
            // Payload is a two-byte length and the packet number bytes; readShort is signed, so
            // checkLength rejects lengths read as negative before they reach the array code.
            len = din.readShort();
            checkLength(len);
            if (data.length
              < len) {
              data = new byte[len];
            }

            din.readFully(data, 0, len);
            int packetNumber = com.ibm.mobileservices.util.ProtocolIO.convertToInt(data, format);
            if (ServletDebug.SERVLET_DEBUG)
              traceln(
                "processProtocol",
                "CMD_SEND_NEXT_PACKET: pN "
                  + packetNumber);
            Message m = (Message) session.getAttribute("message");

            if (ServletDebug.SERVLET_DEBUG)
              traceln(
                "processProtocol",
                " case SEND_NEXT_PACKET: need "
                  + packetNumber
                  + " have "
                  + m.getNumPD());

            // Each pass waits up to 1000 ms on the Message's monitor and then asks for the packet,
            // so even without notify the request polls once a second until getData returns
            // non-null.
            do {
              try {
                if (ServletDebug.SERVLET_DEBUG)
                  traceln(
                    "processProtocol", " SEND_NEXT_PKT: wait");
                // Wait in short steps until the packet is available
                synchronized (m) {
                  m.wait(1000);
                }
                if (ServletDebug.SERVLET_DEBUG)
                  traceln(
                    "processProtocol", " while loop: AWAKE");
              } catch (Exception e) {
            	  traceln(
                  "processProtocol",
                  " m.wait tossed "
                    + e.toString());
                if (log!=null)
                  e.printStackTrace(log.getStream());
                // An exception from wait is rethrown, ending the loop and reaching doDoPost's
                // catch.
                throw e;
              }
              if (ServletDebug.SERVLET_DEBUG)
                traceln(
                  "processProtocol",
                  " while loop: awake: "
                    + packetNumber);
              data = m.getData(packetNumber);
              if (ServletDebug.SERVLET_DEBUG)
                traceln(
                  "processProtocol",
                  " do/while loop: got "
                    + data);
            } while (data == null);

            if (ServletDebug.PROTO_DEBUG && ServletDebug.PROTO_LEVEL > 3)
              traceln(
                "processProtocol",
                " got pkt "
                  + packetNumber
                  + " len "
                  + data.length);

            // The packet bytes go straight to the response and not through the buffered stream, so
            // the header already in the buffer is not sent by this command.
            flushDataToClient(res, data);
            break;

          ///////////////////////////////////////////////////
          // Application Protocol Commands
          case -25 : // resume

            if (ServletDebug.SERVLET_DEBUG)
              traceln(
                "processProtocol",
                ">>>>>> RESUME ");

            // Payload is a two-byte length; when it is at least 4, the first 4 bytes are the
            // command number and the rest are skipped. With a shorter payload, nothing is read and
            // cmdNoBA keeps its initial zero bytes.
            short packetLength = din.readShort();
            byte[] cmdNoBA = new byte[4]; // COMMAND_NUMBER
            boolean error = false;
            if (packetLength
              >= 4) {
              din.readFully(cmdNoBA, 0, cmdNoBA.length);
              packetLength -= 4;
              while (packetLength-- > 0) {
                din.readByte();
              }
            }
            // Needs the session's MessageManager and a message id from a MSGID command earlier in
            // this same POST, since msgId is local; if either is missing, an ERROR record (tag,
            // int 0, text) and PROTOCOL_END are added and the whole buffer, header included, is
            // sent.
            mm =
              (MessageManager) session.getAttribute("Messages");
            if (mm
              == null) {
              error = true;
              dout.writeByte(ProtocolIO.ERROR); // error response
              prc.incrementCommandNumber();
              dout.writeInt(0);
              dout.writeUTF("Filter Sync Servlet Has no state to resume");
            } else if (msgId == null) {
              error = true;
              dout.writeByte(ProtocolIO.ERROR); // error response
              prc.incrementCommandNumber();
              dout.writeInt(0);
              dout.writeUTF("No message Id");
            }
            if (error) {
              dout.writeByte(ProtocolIO.PROTOCOL_END); // protocol end
              data = baOut.toByteArray();
              flushDataToClient(res, data);
              break;
            }
            // The stored message is looked up by the numeric id; an unknown id throws
            // ServletException and ends the request.
            int iMsgId =
              com.ibm.mobileservices.util.ProtocolIO.convertToInt(msgId, format);
            // Look up message in message manager
            MsgBuffer mb =
              mm.getMessage(iMsgId);

            if (mb
              == null)
              throw new ServletException(
                "Cannot find buffer to resume");

            int cmdNo =
              com.ibm.mobileservices.util.ProtocolIO.convertToInt(cmdNoBA, format);
            // ResendMessage parses the stored message data and rewrites it into the response
            // buffer using the command number from the payload; if that fails with an IOException,
            // an ERROR record is added instead.
            try {
              resumeMessage(
                mb.getMsgData(),
                cmdNo,
                dout);
            } catch (IOException ioe) {
              traceln(
                "processProtocol",
                "message.getCompleteMessage failed "
                  + ioe.toString());
              dout.writeByte(ProtocolIO.ERROR); // error response
              prc.incrementCommandNumber();
              dout.writeInt(0);
              com.ibm.mobileservices.util.ProtocolIO.writeString(
                "No message Id",
                format,
                dout);

            }
            // Send message

            data = baOut.toByteArray();
            // Give Filter handler a chance to break
            // message back into pieces to send
            // this allows a client application to get a message chunk at a time
            m = mb.getMsg();
            // The whole buffer, header included, is handed to the stored Message, and the bytes it
            // returns are what gets sent.
            data = m.splitIntoPackets(data);
            if (ServletDebug.RESUME_DEBUG && ServletDebug.RESUME_LEVEL > 5) {
              traceln(
                "processProtocol", "*-- Contents of RESUME Packet sent --*");
              dump(data);
              traceln(
                "processProtocol", "*-----------*");
            }

            flushDataToClient(res, data);

            break; // RESUME
          // Answers with an END_PACKET tag and a zero-length short; since END_PACKET also ends the
          // while loop, this is the last command read.
          case ProtocolIO.END_PACKET : // partial upload request
            // Got partial upload req, send response to use partial upload
            // Response has no payload
            dout.writeByte(ProtocolIO.END_PACKET);
            dout.writeShort(0);
            data = baOut.toByteArray();
            if (ServletDebug.PROTO_DEBUG && ServletDebug.PROTO_LEVEL > 5) {
                traceln(
                  "processProtocol", "*-- Contents of PARTIAL Upload Response Packet sent --*");
                dump(data);
                traceln(
                  "processProtocol", "*-----------*");
            }
            flushDataToClient(res, data);
            break; // Partial Upload Req

          // Message ID
          case ProtocolIO.MSGID :
            len = din.readShort();
            checkLength(len);
            // The array is reallocated only when missing or too short; readFully fills the first
            // len bytes.
            if (msgId == null || msgId.length < len) {
                msgId = new byte[len];
            }
            din.readFully(msgId, 0, len);

            break; // MSGID

          // Request ID
          case ProtocolIO.IDENTITY :
            // The requester id bytes are stored on the context.
            len =
              din.readShort();
            checkLength(len);
            byte[] requesterId = new byte[len];
            din.readFully(requesterId);
            prc.setRequesterId(requesterId);
            // rId decodes the same bytes with the platform default charset.
            String rId = new String(requesterId);
            break;

          case ProtocolIO.APPLICATION_START : // application start
            if (ServletDebug.PROTO_DEBUG && ServletDebug.PROTO_LEVEL > 3)
              traceln(
                "processProtocol",
                " APP_START");

            // Get the type name. Existance of name indicates doing
            // replacment handling.
            typeName = com.ibm.mobileservices.util.ProtocolIO.readString(din, format);
            if (ServletDebug.PROTO_DEBUG && ServletDebug.PROTO_LEVEL > 10)
              traceln(
                "processProtocol",
                " >>> typeName is "
                  + typeName);
            // A missing or empty type name selects the default handler, otherwise the name must be
            // a key in pubRequestHandlers.
            if (typeName
              == null
              || typeName
                .equals(
                "")) { // no typeName field on CMD_APP_START
              prh = getDefaultHandler();
            } else {
              prh = (PublicationRequestHandler) pubRequestHandlers.get(typeName);
            }
            if (prh
              == null) // typeName not found
              throw new ServletException("Servlet Type "
                +										typeName+" does not exist.");
            // Reset so that the next handler command calls startRequest on the newly chosen
            // handler.
            reqStarted = false;
            break;

          case ProtocolIO.PARAM_KEY : // parameter name
            // Key and value may arrive in either order; whichever comes second stores the pair in
            // the publication params and clears both, e.g. KEY "user" then VALUE "x" stores
            // user=x.
            curKey = com.ibm.mobileservices.util.ProtocolIO.readString(din, format);
            if (curValue != null) {
              prc.getPublicationParams().setProperty(curKey, curValue);
              curKey = null;
              curValue = null;
            }
            break;

          case ProtocolIO.PARAM_VALUE : // parameter value
            curValue = com.ibm.mobileservices.util.ProtocolIO.readString(din, format);
            if (curKey != null) {
              if (curKey.equalsIgnoreCase("user"))
                prc.getPublicationParams().setProperty(curKey, curValue);
              else
                prc.getPublicationParams().setProperty(curKey, curValue);
              curKey = null;
              curValue = null;
            }
            break; // case PARAM_VALUE

          // After length, flags and sync mode, writeUTF strings follow for flag bits 1 (name), 2
          // (id) and 4 (target), in that order; flags 3 reads a name and an id but no target. The
          // subscription is built from name and id only.
          case ProtocolIO.SUBSCRIPTION : // subscription
            len = din.readShort();
            short subFlags = din.readShort();
            short syncMode = din.readShort();
            if (ServletDebug.PROTO_DEBUG && ServletDebug.PROTO_LEVEL > 3)
              traceln("processProtocol", "SUBSCRIPTION len "+ len +" flags "+subFlags+" syncMode "+syncMode);            
            String subscriptionName = null;
            if ((subFlags & 1) != 0) // name present
            	subscriptionName = din.readUTF();
            String subscriptionId = null;
            if ((subFlags & 2) != 0) // id present
            	subscriptionId = din.readUTF();
            String subscriptionTarget  = null;
            if ((subFlags & 4) != 0) // target present
            	subscriptionTarget = din.readUTF();
            if (ServletDebug.PROTO_DEBUG && ServletDebug.PROTO_LEVEL > 3)
            	traceln("processProtocol", "SUBSCRIPTION name is "+subscriptionName+" id "+subscriptionId+" target "+subscriptionTarget);            
            ISyncSubscription subscription = 
                new FISyncSubscription(subscriptionName, subscriptionId, log);
            subscription.setSyncMode(syncMode);
            prc.addSubscription(subscription);
            break;
            
          // Flag bit 2 adds a name, bit 4 an external name, bit 0x10 forces the name "CONFIG" and
          // adds a "configentry" subscription with the set's default mode; configOnly keeps the
          // masked value, 0 or 0x20 (32), e.g. flags 0x32 gives name "CONFIG" and configOnly 32.
          case ProtocolIO.SUBSCRIPTION_SET : // subscription set
              if (ServletDebug.PROTO_DEBUG && ServletDebug.PROTO_LEVEL > 3)
                  traceln("processProtocol", " SUB_SET");            
              len = din.readShort();
              short subSetFlags = din.readShort();
              byte defaultMode = din.readByte();
              String name = null;
              if ((subSetFlags & 2) != 0) // name present
                  name = din.readUTF();
              String externalName = null;
              if ((subSetFlags & 4) != 0) // external name present
                  externalName = din.readUTF();
              if ((subSetFlags & 0x10) != 0) // config set
                  name = "CONFIG";
              byte configOnly = (byte) (subSetFlags & 0x20);
              
              if (ServletDebug.PROTO_DEBUG && ServletDebug.PROTO_LEVEL > 3)
                  traceln("processProtocol", "SUBSCRIPTION_SET name is "+name+" id "+externalName+" mode "+defaultMode+" CONFIG ONLY "+((subSetFlags & 0x20) != 0));
              
              ISyncSubscriptionSet set = new FilterSSSet(name, externalName, defaultMode, configOnly, log); 
              prc.addSubscriptionSet(set);
              if ((subSetFlags & 0x10) != 0) {
                  subscription = 
                          new FISyncSubscription(null, "configentry", log);
                  // Add a subscription for the config entry
                  subscription.setSyncMode(defaultMode);
                  prc.addSubscription(subscription);
              }
              break;
                
          default :
            // The handler receives the input stream and must read the command's own payload,
            // because the next byte read here is taken as the next command id.
            if (!reqStarted) {
              prh.startRequest(prc, format);
            }
            prh.handleCommand(prc, session, commandId, din);
            reqStarted = true;
            break;
        }
      }
    } finally {
      // Runs on normal exit and on exceptions; after an APPLICATION_END this is a second cleanup
      // call for the same context.
      if (prh
        != null)
        prh.cleanup(prc);
    }
    
  }

  /**
   * Throws IOException for negative lengths; for a signed short this means any wire value of
   * 0x8000 or above, e.g. 0x8000 reads as -32768.
   */
  private static void checkLength(int len) throws IOException {
    if (len < 0)
      throw new IOException("Bad length " + len);
  }

  /**
   * Sets the binary content type and appends the bytes to the response stream; several calls in
   * one request append one after another.
   */
  private void flushDataToClient(
    HttpServletResponse res,
    byte[] data)
    throws ServletException, IOException {
    ServletOutputStream resOut = res.getOutputStream();

    res.setContentType("application/octet-stream");

    resOut.write(data);
  }

  /**
   * Writes a 6-byte header: 4-byte magic, 1-byte version, 1-byte format.
   */
  private void writeProtocolHeader(int format, DataOutput dout)
    throws IOException {

    if (ServletDebug.PROTO_DEBUG && ServletDebug.PROTO_LEVEL > 3)
      traceln(
        "writeProtocolHeader",
        " >>>>>>>>>> writeProtocolHeader ");
    dout.writeInt(ProtocolIO.MAGIC); // protocol magic
    dout.writeByte(ProtocolIO.VERSION); // dsync protocol
    dout.writeByte(format);

  }

  /**
   * Keeps the last id as an Integer in session attribute "lastMsgId": absent gives 1, otherwise
   * the stored value plus one, which is written back before returning.
   */
  private int getMessageId(HttpSession session) {
    Integer msgIdObj = (Integer) session.getAttribute("lastMsgId");
    int msgId;
    if (msgIdObj == null)
      msgId = 1;
    else {
      msgId = msgIdObj.intValue();
      ++msgId;
    }
    if (ServletDebug.PROTO_DEBUG && ServletDebug.PROTO_LEVEL > 10)
      traceln(
        "getMessageId",
        " >>>>>>>>>> new MSGID "
          + msgId);
    session.setAttribute("lastMsgId", new Integer(msgId));
    return msgId;
  }

  /**
   * Wraps the raw request body; the header and command bytes are read from it in order.
   */
  private DataInputStream getDataInputStream(HttpServletRequest req)
    throws IOException, java.io.FileNotFoundException {
    ServletInputStream in = req.getInputStream();
    DataInputStream realInput = new DataInputStream(in);
    int length = req.getContentLength();
    return realInput;
  }

  /**
   * Reads the 4-byte magic and 1-byte version and rejects mismatches with ServletException, which
   * doDoPost wraps again; the returned third byte is the client's format code.
   */
  private byte readProtocolHeader(DataInputStream din)
    throws java.io.IOException, ServletException {
    int magic = din.readInt();

    if (ServletDebug.SERVLET_DEBUG && ServletDebug.SERVLET_LEVEL > 2)
      traceln(
        "getDataInputStream",
        "doPost got magic " + magic);
    if (ProtocolIO.MAGIC != magic)
      throw (new ServletException("Bad magic"));

    byte version = din.readByte();
    if (ServletDebug.SERVLET_DEBUG && ServletDebug.SERVLET_LEVEL > 2)
      traceln(
        "getDataInputStream",
        "doPost got version " + version);
    if (ProtocolIO.VERSION != version)
      throw (new ServletException("Server version and target version are different."));

    byte deviceName = din.readByte();
    return deviceName;
  }

  /**
   * Builds a ResendMessage over the stored message bytes and lets it write into the given output.
   */
  private void resumeMessage(byte[] msgData, int cmdNo, DataOutput dout) throws ServletException, IOException {
    ResendMessage resender = new ResendMessage(msgData, cmdNo, dout, log);
    resender.parseAndReWriteMessage();
  }

  /**
   * With exactly one registered handler that handler is used; otherwise the handlers are searched
   * for one whose class name equals defaultTypeClass, because they are keyed by type, not class.
   * Null results when none matches, which APPLICATION_START turns into a ServletException.
   */
  private PublicationRequestHandler getDefaultHandler() {
    PublicationRequestHandler prh = null;
    if (pubRequestHandlers.size() == 1) {
      Enumeration handlers = pubRequestHandlers.elements();
      prh = (PublicationRequestHandler) handlers.nextElement();          
    } else {
        if (defaultTypeClass != null) {
            // Handlers are keyed by type, so find the one created from the default class
            Enumeration handlers = pubRequestHandlers.elements();
            while (prh == null && handlers.hasMoreElements()) {
                PublicationRequestHandler candidate = (PublicationRequestHandler) handlers.nextElement();
                if (defaultTypeClass.equals(candidate.getClass().getName()))
                    prh = candidate;
            }
        }
    }
    return prh;
  }

  /**
   * Returns a short description of the servlet.
   */

  public String getServletInfo() {
    return "Filter Servlet: reformat SyncServer messages to avoid round trips";
  }
  /**
   * Traces the request method and every header; values of authorization, proxy-authorization and
   * cookie headers, matched case-insensitively, are replaced with asterisks.
   */
  public void requestHeaderDump(HttpServletRequest req) {
    traceln(
      "requestHeaderDump",
      "Request type is "
        + req.getMethod());
    traceln("requestHeaderDump", "---> Header fields");
    for (Enumeration items = req.getHeaderNames();
      items.hasMoreElements();
      ) {
      String name = (String) items.nextElement();
      String value = req.getHeader(name);
      if (name.equalsIgnoreCase("authorization") || name.equalsIgnoreCase("proxy-authorization")
        || name.equalsIgnoreCase("cookie"))
        value = "********";

      traceln(
        "requestHeaderDump",
        "Name: \'"
          + name
          + "\'  Value: \'"
          + value
          + "\'");
    }
    traceln("requestHeaderDump", "---> End Header fields");
  }


	
	/**
	 * Routes every trace line through Trace with the fixed tag ".ServletDriver" and the calling
	 * method's name.
	 */
	private final void traceln(String method, String msg) {
		Trace.traceln(".ServletDriver",method,msg);
	}


    /**
     * Renders the bytes with ProtocolDumper into memory and writes the text to the log as a single
     * trace entry.
     */
    private void dump(byte[] bytes) {
         java.io.ByteArrayOutputStream bas = new java.io.ByteArrayOutputStream();
         java.io.PrintStream ps = new java.io.PrintStream(bas);
         com.ibm.mobileservices.util.ProtocolDumper.dump(bytes, ps);
         log.traceln("dump",new String(bas.toByteArray()));
         ps.close();
    }
    
}
