/*
 * Runs an interactive SQL prompt over JDBC: main reads one line at a time with getSQLStatement,
 * classifies it with stmtType, and sends it either to executeQuery followed by displayResultSet or
 * to executeUpdate. All statements share the single Connection and Statement opened by the
 * constructor and released by stop. Each SQL error prints its whole exception chain through
 * handleSQLException. The loop ends at end of input or on a line starting with quit or exit.
 */
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;

public class DB2eJavaCLP {

  /**
   * Codes returned by stmtType and switched on in main.
   */
  public static final int SELECT_STMT = 1;
  public static final int UPDATE_STMT = 2;
  public static final int MAX_SQL_STMT_LEN = 256;
  public static final String DB_DRIVER = "com.ibm.db2e.jdbc.DB2eDriver";
  public static final String DB_URL = "jdbc:db2e:mysample";
  /**
   * Once the constructor has run, con and stmt stay open for the whole session; rs and rsmd hold
   * the latest query result for displayResultSet.
   */
  private Connection      con  = null;
  private Statement       stmt = null;
  private ResultSet       rs   = null;
  private ResultSetMetaData rsmd = null;

  // constructor
  public DB2eJavaCLP() {
    // If loading or connecting fails, the message is printed and con and stmt stay null.
    try {
      Class.forName(DB_DRIVER);
      con = DriverManager.getConnection(DB_URL);
      stmt = con.createStatement();
    } catch (Exception e) {
      System.out.println(e.toString());
    }
  }

  
  public void stop() {
    try {
      if (stmt != null) stmt.close();
      if (con != null)  con.close();
    } 
    catch (SQLException ex) {
      handleSQLException(ex);
    }
  }
  
  public String getSQLStatement() {
  	// At most MAX_SQL_STMT_LEN bytes are read per call, so any rest of a longer line is returned
  	// by the next call.
  	byte[] inBuff = new byte[MAX_SQL_STMT_LEN];
  	
    try {
    	int i = 0;
      int c = -1;
      
      while (i < inBuff.length) {
        c = System.in.read();
        // Stops at end of input or at newline (0xa). The trim below also drops a trailing carriage
        // return. End of input with nothing read yields null, which ends the prompt.
        if (c == -1 && i == 0) return null;
        if (c == -1 || c == 0xa) break;
        inBuff[i++] = (byte)c;
      }
      // Bytes are decoded with the platform default charset.
      return (new String(inBuff, 0, i)).trim();
    } 
    catch (IOException e) {
    	System.out.println(e.toString());
      return null;
    }
  }
  
  public static int stmtType(String stmt) {
  	int type; 
    // Matching is case-insensitive and looks for the words anywhere, e.g. "select * from t" gives
    // SELECT_STMT and "delete from t" gives UPDATE_STMT.
    String s = stmt.toUpperCase();
    if ((s.indexOf("SELECT", 0) != -1) &&
        (s.indexOf("FROM", 0) != -1))
      type = SELECT_STMT; 
      else type = UPDATE_STMT;
      return type;
  }
  
  public boolean executeQuery(String SQL) {
  	boolean ok = false;
    try {
      // A new query on the same Statement closes the previous ResultSet; ok becomes true only
      // after both the query and its metadata succeed.
      rs = stmt.executeQuery(SQL);
      rsmd = rs.getMetaData();
      ok = true;
    } 
    catch (SQLException ex) {
      handleSQLException(ex);
    }
    catch (Exception e) {
      System.out.println(e.toString());
    }
    return ok;
  }
  
  public int executeUpdate(String SQL) {
    // -1 marks failure, and main prints a row count only for other values.
    int rc = -1;
    try {
      rc = stmt.executeUpdate(SQL);
    } 
    catch (SQLException ex) {
      handleSQLException(ex);
    }
    catch (Exception e) {
      System.out.println(e.toString());
    }
    return rc;
  }

  
  public void displayResultSet() {
  	int rowNum = 0;
    try {
      System.out.print("\n");
      // Each column is as wide as its display size, left-aligned by format with j = 1, and
      // followed by two spaces.
      for (int i = 1; i <= rsmd.getColumnCount(); i++) {
        System.out.print(format(rsmd.getColumnName(i).toUpperCase(), 
                                rsmd.getColumnDisplaySize(i), " ", 1));
        System.out.print("  ");
      }
      System.out.print("\n");
      for (int i = 1; i <= rsmd.getColumnCount(); i++) {
        // Padding "-" with "-" yields a rule exactly as wide as the column.
        System.out.print(format("-", rsmd.getColumnDisplaySize(i), "-", 1));
        System.out.print("  ");
      }
      System.out.print("\n");
      // Must follow a successful executeQuery, because it reads rs and rsmd from that call; a null
      // value prints as blanks.
      while (rs.next()) {
        for (int i = 1; i <= rsmd.getColumnCount(); i++) {
          System.out.print(format(rs.getString(i), rsmd.getColumnDisplaySize(i), 
                                  " ", 1));
          System.out.print("  ");
        }
        rowNum++;
        System.out.print("\n");
      }
      System.out.print("\n");
      System.out.println("Number of rows: " + rowNum);
    }
    catch (SQLException ex) {
      handleSQLException(ex);
    }
  }

  
  /**
   * Pads value to width with the first character of m, e.g. format("ab", 5, "xy", 1) gives "abxxx"
   * and j = -1 gives "xxxab"; a null value counts as empty.
   */
  public static String format(String value, int width, String m, int j) {
    String output = "";
    int nprefx = 0;

    if (value == null)
      value = "";
    nprefx = width - value.length();
    // Only the first character of the fill string is used.
    if (m.length() > 1) 
      m = m.substring(0, 1);
    
    // A value longer than width is cut, e.g. format("abcdef", 3, " ", 1) gives "abc".
    if (nprefx < 0) {
      output = value.substring(0, width);
      return output;
    }
    
    // Any j other than -1 or 1 adds no padding.
    if (j == -1) {
      for (int i = 0; i < nprefx; i++) output += m; 
    }
    
    output += value;

    if (j == 1) {
      for (int i = 0; i < nprefx; i++) output += m; 
    }
    return output;
  }
  
  
  public void handleSQLException(SQLException ex) {
    SQLException nextEx = ex; 
    String sqlStateStr = "", messageStr = "", vendorCodeStr = "";
    
    while (nextEx != null) {
      sqlStateStr = nextEx.getSQLState();
      messageStr = nextEx.getMessage();
      vendorCodeStr = String.valueOf(nextEx.getErrorCode());
      System.out.println("[SQLException] SQLState: " + sqlStateStr  +
                         ", Message: " + messageStr  + ", Vendor: " +
                         vendorCodeStr);
      nextEx = nextEx.getNextException();
    }
  }

  
  public static void main(String args[]) throws Exception {
    int appType;
    String SQLstmt = null;
    DB2eJavaCLP clp = new DB2eJavaCLP();
    
    System.out.println("\n------------------------------------------------------------");
    System.out.println("DB2 Everyplace Command Line Processor for Java");
    System.out.println("------------------------------------------------------------");
    
    while (true) {
      appType = 0;
      System.out.print("\nCLP:> ");
      System.out.flush();
      SQLstmt = clp.getSQLStatement();
      if (SQLstmt == null)
        break;
      if (SQLstmt.equals(""))
        continue;
      // Case-insensitive prefix test, so "QUIT" and "exit;" both end the loop.
      if (SQLstmt.toLowerCase().indexOf("quit", 0) == 0 ||
          SQLstmt.toLowerCase().indexOf("exit", 0) == 0)
        break;

      switch (stmtType(SQLstmt)) {
        case SELECT_STMT: 
          if (clp.executeQuery(SQLstmt))
            clp.displayResultSet();
          break;
        case UPDATE_STMT: 
          int retVal = clp.executeUpdate(SQLstmt);
          if (retVal != -1)
            System.out.println(retVal + " row(s) updated");
          break;
      }
    }
    // Runs after end of input or quit/exit and closes the shared Statement and Connection.
    clp.stop();
  }
}
