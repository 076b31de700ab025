/*
 * Drives DB2eDriver against a live engine: which URLs it accepts, how text travels in the
 * DB2e_ENCODING property, and how engine errors reach the caller as SQLException. Before the
 * single shared driver is created, derby.system.home is set to a new temporary directory under
 * target. Because of that, databases and tables made by one run, such as the word table, do not
 * exist when the next run starts.
 */
package com.ibm.db2e.jdbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Hashtable;
import java.util.Properties;

import org.junit.BeforeClass;
import org.junit.Test;

public class DB2eDriverTest
{
    /**
     * Shared by every test and created once, after the database home has been set.
     */
    static DB2eDriver driver;

    @BeforeClass
    public static void freshDatabases() throws Exception
    {
        // The directory is new on each run, so CREATE TABLE word cannot fail because a table of
        // that name is left over from a previous run.
        System.setProperty("derby.system.home",
            Files.createTempDirectory(Paths.get("target"), "derby").toString());
        driver = new DB2eDriver();
    }

    @Test
    public void acceptsOnlyJdbcDb2eUrlsThatNameADatabase() throws Exception
    {
        assertTrue(driver.acceptsURL("jdbc:db2e:mysample"));
        // The prefix alone names no database, so it is refused even though it starts with
        // jdbc:db2e:.
        assertFalse(driver.acceptsURL("jdbc:db2e:"));
        assertFalse(driver.acceptsURL("jdbc:derby:mysample"));
        assertFalse(driver.acceptsURL(null));
        // A URL that is not the driver's makes connect answer null instead of throwing, as a JDBC
        // Driver must; this is checked with Properties and with a plain Hashtable.
        assertNull(driver.connect("jdbc:derby:mysample", new Properties()));
        assertNull(driver.connect("jdbc:derby:mysample", new Hashtable()));
    }

    @Test
    public void textTravelsInTheEncodingProperty() throws Exception
    {
        Properties info = new Properties();
        info.setProperty("DB2e_ENCODING", "ISO-8859-1");
        Connection con = driver.connect("jdbc:db2e:encoded", info);
        Statement stmt = con.createStatement();
        stmt.executeUpdate("CREATE TABLE word (w VARCHAR(10))");
        assertEquals(1, stmt.executeUpdate("INSERT INTO word VALUES ('caf\u00e9')"));
        // the engine holds bytes: one for the accented letter in this encoding
        ResultSet rs = stmt.executeQuery("SELECT w, LENGTH(w) FROM word");
        assertTrue(rs.next());
        assertEquals("caf\u00e9", rs.getString(1));
        // In ISO-8859-1 the letters c, a, f and é take 1 byte each, giving 4. Under UTF-8 the é
        // would take 2 bytes and the length would be 5.
        assertEquals("4", rs.getString(2));
        assertFalse(rs.next());
        con.close();

        // An encoding name the platform does not know makes connect fail with HY024, the CLI state
        // for an invalid attribute value.
        info.setProperty("DB2e_ENCODING", "no-such-encoding");
        try
        {
            driver.connect("jdbc:db2e:encoded", info);
            fail("connected with an unknown encoding");
        }
        catch (SQLException e)
        {
            assertEquals("HY024", e.getSQLState());
        }
    }

    @Test
    public void anSqlErrorCarriesTheEnginesDiagnostics() throws Exception
    {
        Connection con = driver.connect("jdbc:db2e:errors", new Hashtable());
        Statement stmt = con.createStatement();
        try
        {
            stmt.executeQuery("SELECT * FROM nosuch");
            fail("queried a missing table");
        }
        catch (SQLException e)
        {
            // The SQLSTATE, the message text and a negative vendor code all come from the engine's
            // own diagnostics, not from text made up by the driver.
            assertEquals("42X05", e.getSQLState());
            assertEquals("Table/View 'NOSUCH' does not exist.", e.getMessage());
            assertTrue(String.valueOf(e.getErrorCode()), e.getErrorCode() < 0);
        }
        // the statement goes on after the error
        ResultSet rs = stmt.executeQuery("VALUES 'ok'");
        assertTrue(rs.next());
        assertEquals("ok", rs.getString(1));
        con.close();
    }
}
