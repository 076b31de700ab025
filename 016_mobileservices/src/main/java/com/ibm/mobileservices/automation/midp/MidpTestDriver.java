/*
 * A servlet that turns a byte stream of commands from a MIDP client into a reply stream of
 * automation commands. init loads the JDBC driver and admin credentials from the properties and
 * opens the log, so it must run before any request. doGet forwards to doPost. doPost reads one
 * command byte at a time and passes it to execCommand, which reads that command's operands from
 * the same stream and writes reply bytes into an in-memory buffer. The whole buffer is sent as one
 * octet-stream response. The database helpers share connUrl and the credentials through
 * getConnection.
 */
package com.ibm.mobileservices.automation.midp;

import com.ibm.mobileservices.isync.debug.ServletDebug;
import com.ibm.mobileservices.servlet.Log;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletInputStream;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This is a servlet that can drive MIDP automation tests.
 */
public class MidpTestDriver extends HttpServlet {

    	/**
    	 * Filled by init from WriteAutomationMIDP.loadProperties and read only there, for the
    	 * driver and admin keys.
    	 */
    	private static PropertyResourceBundle   configProps    = null;
    	private String             driver = null;
       	private String             admin = null;
        private String             adminPw = null;

        /**
         * Used only when the properties supply no driver name.
         */
        private static final String  DEF_DRIVER = "COM.ibm.db2.jdbc.net.DB2Driver";
	
	String connUrl                        = "jdbc:db2://127.0.0.1/";

	/**
	 * Created again on each doPost around that request's reply stream. sendSQLToclient writes
	 * through it.
	 */
	WriteAutomationMIDP wam;
	int deleteRecordId =  11;
	int updateRecordId =  16;
	int insertRecordId = 125;
	ByteArrayOutputStream tmpBaout;
	DataOutputStream tmpDout;

	/**
	 * Created in init. Every method here logs through it, so it is null until init has run.
	 */
	private Log log                   = null;
	
    /**
     * Do any long initialization here that is necessary only once.
     */
    public void init(ServletConfig config) throws ServletException {
	ServletContext ctx = config.getServletContext();
	String  logPath = ctx.getRealPath("/autolog.out");

	log = new Log(logPath, true);
	 try {
	     configProps = WriteAutomationMIDP.loadProperties();
	     log.log("Loaded properties");
		 
	     driver = configProps.getString("driver");
	     admin = configProps.getString("adminName");
		 adminPw = configProps.getString("adminPassword");
	  }catch (MissingResourceException mre) {
  	     log.log("Can't locate the Config.properties file");
          }
	 
	 // getString throws rather than returning null, so one missing key leaves that key and every
	 // later one unset. The admin name and password come from the file alone: without them the
	 // connection is made with no user.
	 if (driver==null)
	     driver = DEF_DRIVER;


	 // Only a mask is logged in place of the password.
	 log.log(" admin " + admin + " pw ********");
	 log.log(" driver " + driver);
	 try {
	     // Loading the class lets a JDBC driver register itself with DriverManager. A failure is
	     // only logged, so later getConnection calls throw SQLException instead.
	     Class.forName(driver);
	     log.log(" MidpTestDriver: Loaded Driver ");
	 } catch ( Exception e ) {
	     log.log(" Failed to find driver " + e.toString());
	 }
	 if (ServletDebug.SERVLET_DEBUG)
	     log.log(" MIDPAUTO: Servlet init");
    }
    /**
     * This is the main entry point of the Servlet.
     */
    public void doGet(HttpServletRequest req, HttpServletResponse res)
        throws ServletException, IOException {
    	// GET requests take the same path as POST.
    	doPost(req, res);
    }
	
    /**
     * This is the main entry point of the Servlet.
     */
    public void doPost(HttpServletRequest req, HttpServletResponse res)
        throws ServletException, IOException {
		
		ByteArrayOutputStream baout = null;
		DataOutputStream      dout = null;
		
		DataInputStream      din = null;
		boolean              doneParsingCommands = false;
		byte                 b;
		int                  len;
		byte[]               data = null;
	
	log.log("================================================================================");
	
	// Headers are logged before the body is read, with credential headers masked.
	requestHeaderDump(req);
	
	ServletInputStream in = req.getInputStream();

	din = new DataInputStream(in);
	log.log(" MIDPAUTO:  din Available " + din.available());
	try{
	    	// The reply is built in memory first, so Content-Length can be set before anything is
	    	// written to the response.
	    	tmpBaout = new ByteArrayOutputStream();
		tmpDout = new DataOutputStream(tmpBaout);
		baout = new ByteArrayOutputStream();
		dout  = new DataOutputStream( baout );
		wam = new WriteAutomationMIDP( dout, log );
		// The loop ends when execCommand returns true (T_TEST_END) or when a byte read fails. At
		// the end of the body an EOFException is thrown, so a body without T_TEST_END still gets
		// whatever was buffered.
		while (!doneParsingCommands) {
		    try {
			b=din.readByte();
		    }catch (IOException ioe) {
			log.log(" MIDPAUTO:  din.readByte " + ioe.toString());
			break;
		    }
		    log.log(" MIDPAUTO:  Command '" + b + "'" );
		    // execCommand reads its own operands from din, so operands are never seen here as
		    // commands. A byte with no case is consumed and skipped, and any operands it carries
		    // are then read as later commands.
		    doneParsingCommands = execCommand(din, b, dout );
		}
			
		data = baout.toByteArray();
		len = data.length;
		log.log(" MIDPAUTO: doPost data len " + len );
		ServletOutputStream resOut = res.getOutputStream();
		// Content type and length are set before the body is written, because writing may commit
		// the response.
		res.setContentType( "application/octet-stream" );
		res.setContentLength( data.length );
		resOut.write( data );
	} catch ( Exception e ) {
	    log.log(" MIDPAUTO: doGet " + e.toString() );
	    e.printStackTrace(log.getStream());
	    // Once the response is committed the status can no longer change, so the error is only
	    // logged.
	    if ( !res.isCommitted() )
		res.sendError( HttpServletResponse.SC_INTERNAL_SERVER_ERROR );
	} finally {
		log.log("================================================================================");
		// Closing dout also closes the byte buffer under it; the bytes were already copied into
		// data.
		if ( din != null )
			din.close();
		if ( dout != null )
			dout.close();
	}
    }
    /**
     * Handles one command byte; returns true once the test stream is complete.
     */
    private boolean execCommand(DataInputStream din, byte cmd, DataOutputStream dout) throws Exception {
	int time;
	long millis;
	String storeName;
	    switch (cmd ) {		
	    // 's' is byte 115. It is positive, so it cannot clash with the negative tokens. The bytes
	    // 's', 0, 5 become a T_SLEEP command with 5.
	    case 's':
		time = 0;
		try {
		    time = din.readShort();
		} catch (IOException ioe) {
		    log.log(" MIDPAUTO:  din.readShort " + ioe.toString());
		    // If the short cannot be read, nothing is written and the loop goes on to the next
		    // read, which then fails at the end of the body.
		    break;
		}
		log.log(" Sleep for " +time + " seconds");
		WriteAutomationMIDP.writeCmd(AutoMidpTokens.T_SLEEP,time, dout);
		break;
	    case AutoMidpTokens.T_RESET_CONFIG:
		    WriteAutomationMIDP.writeCmd(AutoMidpTokens.T_RESET_CONFIG, dout);
		    break;
	    // The server address, port, device id, user id and password go into the stream ahead of
	    // the create command.
	    case AutoMidpTokens.T_CREATE_ISYNC:
		WriteAutomationMIDP.writeServerIp("127.0.0.1", dout);
		WriteAutomationMIDP.writePort("9080", dout);
		WriteAutomationMIDP.writeDeviceId("211", dout);
		WriteAutomationMIDP.writeUserId("nurse1", dout);
		WriteAutomationMIDP.writePassword("nurse1", dout);
		WriteAutomationMIDP.writeCmd(AutoMidpTokens.T_CREATE_ISYNC, dout); 
		break;
	    case AutoMidpTokens.T_SYNC:
		WriteAutomationMIDP.writeCmd(AutoMidpTokens.T_SYNC, dout); 
		break;
	    // Only consumes and prints the client's select results; nothing is added to the reply.
	    case AutoMidpTokens.T_SELECT:
		this.readSelectData(din);
		break;
	    // Asks the client for the contents of two stores, each as a T_SELECT byte followed by the
	    // store name.
	    case AutoMidpTokens.T_SELECT_REQ:	
		requestSelect(dout, "VNMEDICALRECORD");
		requestSelect(dout, "VNCONTACT");
		break;
	    case AutoMidpTokens.T_GET_TOTAL_RUN:
		// Needs eight bytes. If fewer remain, the EOFException leaves execCommand and doPost replies
		// with an error status.
		millis = din.readLong();
		// Printed to standard output, not to the servlet log.
		System.out.println("Last run took " + millis + " millis");
		break;
	    case AutoMidpTokens.T_TEST_END:
		WriteAutomationMIDP.writeCmd(AutoMidpTokens.T_TEST_END, dout);
		// Returning true stops doPost's loop; any bytes after this in the body are not read.
		return true;
	    default:
		break;
	    }
	    return false;
    }
    /**
     * Expects a UTF store name, a four-byte row count and then that many UTF rows. A count of 2
     * reads two rows; a count of zero or below reads none. If a read fails partway, the rest of
     * the stream is left where it stopped and doPost goes on parsing from there.
     */
    private void readSelectData(DataInputStream din) {
	System.out.println("readSelectData");
	String storeName;

	int numRows;
	String row;
	
	try {
	    storeName = din.readUTF();
	    System.out.println("\tstoreNamem " + storeName );
	    numRows = din.readInt();
	    while (numRows-- >0) {
		row = din.readUTF();
		System.out.println("\t\t row='" + row + "'");
	    }
	} catch (IOException ioe) {
	    System.out.println("readSelectData failed " + ioe.toString());
	    ioe.printStackTrace();
	}
    }
    private void requestSelect(DataOutputStream dout,String storeName) throws Exception {
	dout.writeByte(AutoMidpTokens.T_SELECT);
	// writeUTF puts a two-byte length ahead of the modified UTF-8 bytes, the form the client reads
	// back.
	dout.writeUTF(storeName);
    }
   /**
    * Changes the server copy of vnmedicalrecord directly. After repopulate, "recordid < 5" updates
    * rows 1 to 4 and the delete removes rows 6 to 9; row 5 matches neither condition. Any failure
    * is passed on to the caller after the finally block has run.
    */
   private void  changeSourceData() throws SQLException,  Exception {
       log.log(" >>>>>>>>>>>> trying some SQL ");
       int            cnt;	
       PreparedStatement  pstmt= null;
       ResultSet          rs = null;
       Statement          stmt = null;
       Connection         conn = null;
       
       try {
	   conn = getConnection("vnurse");
	   stmt = conn.createStatement();
	   
	   cnt = stmt.executeUpdate("update dsysample.vnmedicalrecord "
				    + " set comment='Automated update' where recordid < 5");
	   log.log("Updated " + cnt + " rows");

	   cnt = stmt.executeUpdate("delete from dsysample.vnmedicalrecord "
				    + " where recordid > 5 and recordid < 10");

	   log.log("Deleted " + cnt + " rows");
	   log.log(" >>>>>>>>>>>> done with SQL ");
       } catch ( Exception e ) {
	   throw e;
       } finally {
	   if ( conn != null )
	       conn.close();
	   if ( rs != null )
	       rs.close();
	   if ( pstmt != null )
	       pstmt.close();
	   if (stmt != null  )
	       stmt.close();
       }
   }
   /**
    * The caller owns the returned connection and must close it. A failure is logged with the URL
    * and thrown again.
    */
   private Connection getConnection(String db) throws SQLException {
       
       Connection conn = null;
       String url = connUrl + db;
       try {
	   conn = DriverManager.getConnection(url, admin, adminPw);
	   // New JDBC connections start in autocommit mode by default, so each executeUpdate then
	   // commits on its own.
	   log.log(" >>>>>>>>>>> autocommit "  + conn.getAutoCommit());
       } catch (SQLException sqle) {
	   log.log(" Failed to make connection to db " + url);
	   throw sqle;
       }
       return conn;
   }
	/**
	 * Sends three statements through wam in a fixed order: an insert of record 123, then a delete
	 * of record 18, then an update of record 19. The table name has no schema prefix, unlike the
	 * server-side SQL.
	 */
	private void sendSQLToclient( DataOutputStream dout ) throws IOException, Exception {
		String sql;
		// insert
		log.log(" MIDPAUTO: \t\tinsert");
		sql =  "insert into vnmedicalrecord values  (123,'2001-09-11','09:10:00','900000001','160/95',  80,104.2,150.5,'cinsert1')";
		wam.writeSQL( sql, dout );
		// delete
		log.log(" MIDPAUTO: \t\tdelete");
		sql = "delete from vnmedicalrecord where recordid=18";
		wam.writeSQL( sql, dout );
		// update
		sql = "update vnmedicalrecord set pulserate= 99, comment='cupdate5' where recordid=19";
		wam.writeSQL( sql, dout );
	}
	
    /**
     * Describes this servlet.
     */
    public String getServletInfo() {
	return "When contacted by MIDP client, feed it a test automation stream";
    }

	/**
	 * Display all the fields in the header of the request.
	 */
	public void requestHeaderDump(HttpServletRequest req) {
		Enumeration items;
		String requestType;
		
		requestType = req.getMethod();
		log.log(" MIDPAUTO: Request type is " + req.getMethod() );
		log.log(" MIDPAUTO: ---> Header fields");
		items = req.getHeaderNames();
		while ( items.hasMoreElements() ) {
			String name  = (String) items.nextElement();
			String value = req.getHeader( name );
			// Header names are compared without regard to case, so "Cookie" and "COOKIE" are both
			// masked.
			if ( name.equalsIgnoreCase("authorization") || name.equalsIgnoreCase("proxy-authorization")
			     || name.equalsIgnoreCase("cookie") )
				value = "********";
			log.log(" MIDPAUTO: Name: '" + name + "'  Value: '" + value + "'");
		}
		log.log(" MIDPAUTO: ---> End Header fields");
	}
         /**
          * Reads a UTF string from the stream first; if that read fails, nothing else is done. The
          * DSYReset class is found by name at run time, so this compiles without that class on the
          * class path.
          */
         private void resetUser(DataInputStream din) {
	     
	     String user = null;
	     Class resetClass;
	     Class stringRef;

		try {
		    user = din.readUTF();
		} catch (IOException ioe) {
		    log.log(" MIDPAUTO:  user din.readUTF "+ ioe.toString());
		    return;
		}
		try {
		    String className = "com.ibm.mobileservices.admin.tools.DSYReset";
		    resetClass  = Class.forName(className);
		    
		    // This is the same as String.class. Together with int.class it selects reset(int,
		    // String).
		    stringRef  = Class.forName("java.lang.String");
		    Class[] classArgs = { int.class, stringRef};
		    Method reset = resetClass.getMethod("reset",classArgs);
		    try {
			Integer one = new Integer(1);
			Object[] resetArgs  = {one, "user1"};
			// The target argument is ignored when reset is static. Exceptions thrown inside reset
			// arrive wrapped in InvocationTargetException.
			reset.invoke(resetClass, resetArgs);
		    } catch (InvocationTargetException  ite) {
			log.log(" ITE: Failed to invoke " + ite.toString());
			ite.printStackTrace(log.getStream());
		    } catch (Throwable t) {
			log.log(" T: Failed to invoke " + t.toString());
			t.printStackTrace(log.getStream());
		    }
		} catch (Exception e) {
		    log.log(" Failed to invoke DSYReset.reset " + e.toString());
		}
	 }
	/**
	 * Empties dsysample.vnmedicalrecord and reloads it with 25 fixed rows, record ids 1 to 25.
	 * These are the rows that changeSourceData's id ranges and sendSQLToclient's ids rely on. A
	 * failure is logged, not thrown. Under autocommit, rows already deleted or inserted before the
	 * failure stay.
	 */
	private void repopulate(DataInputStream din) {
	    String table = "vnmedicalrecord";
	    Statement stmt = null;
	    Connection conn = null;
	    
	    try {
		conn = getConnection("vnurse");
		stmt = conn.createStatement();
		
		log.log("MIDPAUTO: delete all " + table + " rows");
		int cnt = stmt.executeUpdate("delete from dsysample." + table);
		log.log("Deleted " + cnt + " rows");
		// The values are positional, so they must match the table's column order: id, date, time,
		// patient id, blood pressure, pulse, temperature, weight, comment.
		stmt.executeUpdate("INSERT INTO DSYSAMPLE.VNMedicalRecord VALUES (1,\t  '1999-07-20',\t'09:10:00',\t'900000001',\t'160/95',\t80,\t104.2,\t150.5,  'Called 911. Checked into Hospital.')");
		stmt.executeUpdate("INSERT INTO DSYSAMPLE.VNMedicalRecord VALUES (2,\t  '1999-07-19',\t'19:53:00',\t'900000001',\t'155/90',\t72,\t100.5, \t154.5,\t'Gave stronger medicine for pain.')");
		stmt.executeUpdate("INSERT INTO DSYSAMPLE.VNMedicalRecord VALUES (3,'2000-06-13','18:42:00', '900000001','130/80',65,100.2,170,\t  'Needs to take a day off from work.')");
		stmt.executeUpdate("INSERT INTO DSYSAMPLE.VNMedicalRecord VALUES (4,\t  '2000-05-07',\t'17:54:00',\t'900000001',\t'140/83',\t68,\t101,\t  175.2,  'Suggest creating a diet plan')");
		stmt.executeUpdate("INSERT INTO DSYSAMPLE.VNMedicalRecord VALUES (5,\t  '2000-04-14',\t'14:56:00',\t'900000101',\t'130/84',\t59,\t99.4,\t  192,\t  'Needs a special nurse next week.')");
		stmt.executeUpdate("INSERT INTO DSYSAMPLE.VNMedicalRecord VALUES (6,\t  '2000-03-15',\t'12:49:00',\t'900000101',\t'120/85',\t60,\t103,\t  192,\t  'Needs a special nurse tomorrow.')");
		stmt.executeUpdate("INSERT INTO DSYSAMPLE.VNMedicalRecord VALUES (7,\t  '1999-02-07',\t'01:02:00',\t'900000101',\t'115/86',\t51,\t102.8,\t189,\t  'Wounds desinfected and bandaged.')");
		stmt.executeUpdate("INSERT INTO DSYSAMPLE.VNMedicalRecord VALUES (8,\t  '1999-07-15',\t'11:02:00',\t'900000201',\t'135/87',\t73,\t104.2,\t169,\t  'Suggest moving to hospital for better care.')");
		stmt.executeUpdate("INSERT INTO DSYSAMPLE.VNMedicalRecord VALUES (9,\t  '1999-07-13',\t'11:47:00',\t'900000201',\t'180/98',\t70,\t100.7,\t174,\t  'Patient is recovering, but still needs rest.')");
		stmt.executeUpdate("INSERT INTO DSYSAMPLE.VNMedicalRecord VALUES (10,\t'1999-06-08',\t'01:17:00',\t'900000301',\t'200/99',\t55,\t99,\t\t  148,\t  'Gave medicine for headache.')");
		stmt.executeUpdate("INSERT INTO DSYSAMPLE.VNMedicalRecord VALUES (11,\t'1999-05-12',\t'16:40:00',\t'900000301',\t'175/80',\t56,\t99.6,\t  154,\t\t'Needs to take a day off from work.')");
		stmt.executeUpdate("INSERT INTO DSYSAMPLE.VNMedicalRecord VALUES (12,\t'2000-04-19',\t'00:11:00',\t'900000301',\t'166/81',\t51,\t106,\t\t145,\t  'Called 911. Checked into Hospital.')");
		stmt.executeUpdate("INSERT INTO DSYSAMPLE.VNMedicalRecord VALUES (13,\t'2000-03-19',\t'03:38:00',\t'900000401',\t'175/82',\t76,\t98.6,   117,\t  'No Change.')");
		stmt.executeUpdate("INSERT INTO DSYSAMPLE.VNMedicalRecord VALUES (14,\t'2000-02-17',\t'09:04:00',\t'900000401',\t'152/83',\t65,\t98,\t\t  115,\t  'Need to take a day off from work.')");
		stmt.executeUpdate("INSERT INTO DSYSAMPLE.VNMedicalRecord VALUES (15,\t'2000-01-20',\t'00:50:00',\t'900000401',\t'132/84',\t72,\t98,\t\t  110.2,\t'Needs to take a day off from work.')");
		stmt.executeUpdate("INSERT INTO DSYSAMPLE.VNMedicalRecord VALUES (16,\t'1999-08-08',\t'03:25:00',\t'900000501',\t'174/85',\t72,\t98,\t\t  171.2,\t'Healthy.')");
		stmt.executeUpdate("INSERT INTO DSYSAMPLE.VNMedicalRecord VALUES (17,\t'1999-07-08',\t'11:31:00',\t'900000501',\t'165/86',\t69,\t97.9,\t  171,\t  'Twisted ankle bandaged.')");
		stmt.executeUpdate("INSERT INTO DSYSAMPLE.VNMedicalRecord VALUES (18,\t'1999-06-04',\t'13:44:00',\t'900000501',\t'180/87',\t68,\t98.2,\t  181,\t  'Broken finger bandaged.')");
		stmt.executeUpdate("INSERT INTO DSYSAMPLE.VNMedicalRecord VALUES (19,\t'2000-05-04',\t'02:46:00',\t'900000601',\t'110/88',\t77,\t98.4,\t  250,\t  'Ok')");
		stmt.executeUpdate("INSERT INTO DSYSAMPLE.VNMedicalRecord VALUES (20,\t'1999-04-22',\t'02:03:00',\t'900000601',\t'175/89',\t60,\t105,\t  245,\t  'Very ill, recommend hospotal check-in.')");
		stmt.executeUpdate("INSERT INTO DSYSAMPLE.VNMedicalRecord VALUES (21,\t'2000-03-04',\t'04:46:00',\t'900000701',\t'183/90',\t51,\t99,\t\t  182,\t  'Just talked to him.')");
		stmt.executeUpdate("INSERT INTO DSYSAMPLE.VNMedicalRecord VALUES (22,\t'2000-02-16',\t'19:20:00',\t'900000701',\t'107/91',\t60,\t99.5,\t  175,\t  'Needs to take a day off from work.')");
		stmt.executeUpdate("INSERT INTO DSYSAMPLE.VNMedicalRecord VALUES (23,\t'1999-01-23',\t'15:47:00',\t'900000701',\t'122/92',\t54,\t100,\t  178,\t  'Needs to take a day off from work.')");
		stmt.executeUpdate("INSERT INTO DSYSAMPLE.VNMedicalRecord VALUES (24,\t'2000-07-20',\t'11:37:00',\t'900000801',\t'162/93',\t73,\t104.5,  130,\t  'Seriously ill, contact relatives immediately.')");
		stmt.executeUpdate("INSERT INTO DSYSAMPLE.VNMedicalRecord VALUES (25,\t'1999-07-06',\t'17:16:00',\t'900000801',\t'163/94',\t51,\t101.9,  127,\t  'Suggest moving into hospital for better care.')");
		
	    } catch ( Exception e ) {
		log.log("MIDPAUTO: repopulate failed " + e.toString());
		e.printStackTrace(log.getStream());
	    } finally {
		// Errors while closing are ignored, so a close failure never replaces the logged result.
		try {
		    if ( conn != null )
			conn.close();
		    if ( stmt != null )
			stmt.close();
		} catch ( SQLException sqle) {
		}
	    }
	}
}
