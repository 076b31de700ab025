import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Sample Java application connecting to the mysample
 * database and creating a temporary table. 
 */
public class DB2eAppl {

	/**
	 * Create, fill, query and drop a sample table.  
	 */
	public static void main(String[] args) {   	

    String driver  = "com.ibm.db2e.jdbc.DB2eDriver";
    String url     = "jdbc:db2e:mysample";    
        	
    Connection con = null;
    Statement stmt = null;
    ResultSet rs = null;
    try {
    	// Loading the driver class by name registers it with DriverManager, which getConnection
    	// needs in order to resolve the jdbc:db2e URL.
    	Class.forName(driver);
      con=DriverManager.getConnection(url);
      stmt=con.createStatement();
          
      // Create table.
      stmt.executeUpdate("CREATE TABLE employee (EMPNO CHAR(6), FIRSTNAME VARCHAR(12))");
      System.out.println("*** Created table: employee");

      // Insert a couple of rows.
      stmt.executeUpdate ("INSERT INTO employee VALUES ('112233','John')");
      stmt.executeUpdate ("INSERT INTO employee VALUES ('445566','Mary')");
      System.out.println("*** Inserted two records");
          
      // Retrieve rows and display.
      rs = stmt.executeQuery("SELECT * FROM employee");
      System.out.println("*** Query results:");
      while (rs.next()) {
      	// Columns come back in CREATE order, so index 1 is EMPNO and index 2 is FIRSTNAME.
      	System.out.print("EMPNO=" + rs.getString(1) + ", ");
      	System.out.println("FIRSTNAME=" + rs.getString(2));
      }
          
      // Delete table.
      stmt.executeUpdate("Drop table employee");
      System.out.println("*** Deleted table: employee");
          
      // close the result set, statement, and the connection
      rs.close();
      stmt.close();
      con.close();    
    } 
    // Extract the details of the SQLException chain in case of error.
    catch (SQLException ex) {	        	        
      SQLException nextEx = ex;
      String sqlStateStr="", messageStr="", vendorCodeStr="";
      // One failure can carry several linked SQLExceptions, so the whole chain is walked and each
      // one prints on its own line.
      while (nextEx != null) {
      	sqlStateStr = nextEx.getSQLState();
        messageStr = nextEx.getMessage();
        vendorCodeStr = String.valueOf(nextEx.getErrorCode());
        System.out.println("[SQLException] SQLState: " + sqlStateStr  +
            ", Message: " + messageStr  + ", Vendor: " + vendorCodeStr);
        nextEx = nextEx.getNextException();
      }
    }   
    catch (Exception ex) {ex.printStackTrace();}
    finally {
      try { if (rs != null) rs.close(); } catch (SQLException e) {}
      try { if (stmt != null) stmt.close(); } catch (SQLException e) {}
      try { if (con != null) con.close(); } catch (SQLException e) {}
    }
	}
}
