package com.ibm.db2e.jdbc;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Hashtable;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * @version 8.1
 */
public class DB2eDriver extends DB2eBase
    implements java.sql.Driver
{

    /**
     * Default constructor
     */
    public DB2eDriver()
    {
    }

    /** Attempts to make a database connection to the given database URL. The driver should return "null"
     * if it realizes it is the wrong kind of driver to connect to the given URL. This will be common, as
     * when the JDBC driver manager is asked to connect to a given URL, it passes the URL to each loaded
     * driver in turn.
     *
     * <P>The driver should raise an SQLException if it is the right driver to connect to the given
     * URL, but has trouble connecting to the database.
     *
     * <P>The java.util.Properties argument can be used to pass arbitrary string
     * tag/value pairs as connection arguments.
     * Normally at least "user" and "password" properties should be
     * included in the Properties.
     * @param url - the URL of the database to which to connect
     * @param info - a list of arbitrary string tag/value pairs as connection arguments; normally at least a "user" and "password"
     * property should be included
     * @throws SQLException - if a database access error occurs
     * @return returns a Connection
     **/
    public Connection connect(String url, Properties info)
        throws SQLException
    {
        String          username = "";
        String          password = "";
        String          charEncode = null;
        int             loginTimeout = 0;
        String                  strLoginTimeout = null;

        // The properties are read under the shared DB2eUtil lock. The connection itself is opened
        // after the lock is released.
        synchronized(DB2eUtil.lock)
        {
            // Returning null instead of throwing lets DriverManager try the next registered driver
            // when this one does not handle the URL.
            if(DB2eUtil.acceptsURL(url) == false)
                return null;

            // With null info every default stays: empty user and password, no encoding, and a
            // timeout of 0 rather than the DriverManager value.
            if (info != null)
            {
                // A value that is not a whole number makes Integer.parseInt throw
                // NumberFormatException out of connect, not SQLException.
                strLoginTimeout = info.getProperty("LOGIN_TIMEOUT");
                if (strLoginTimeout != null)
                    loginTimeout = Integer.parseInt(strLoginTimeout);

                // if strLoginTimeout is null,use the login timeout in DriverManager
                else
                    loginTimeout = DriverManager.getLoginTimeout();

                charEncode = info.getProperty("DB2e_ENCODING");
                // A missing user or password becomes an empty string, never null.
                username = info.getProperty("user", "");
                password = info.getProperty("password", "");
            }
        } //synchronized(DB2eUtil.lock)

        return DB2eConnection.getConnection(url, username, password, charEncode, loginTimeout, true);
    }   //  end of public Connection

    /** Returns true if the driver thinks that it can open
     * a connection to the given URL. Typically,
     * drivers will return true if they understand the
     * subprotocol specified in the URL (e.g., "jdbc:odbc:" , "jdbc:db2e:", etc.)
     * @param url - the URL of the database
     * @throws SQLException - if a database access error occurs
     * @return return true if this driver thinks it can open a connection to the given URL; false otherwise
     **/
    public boolean acceptsURL(String url)
        throws SQLException
    {
        return DB2eUtil.acceptsURL(url);
    }

    /** This method is not supported.
     * @param url - the URL of the database to which to connect
     * @param info
     * @throws SQLException - Unsupported method
     * @return unsupported
     **/
    public DriverPropertyInfo[] getPropertyInfo
    (
        String url,
        Properties info
    ) throws SQLException
    {
        throw new DB2eUnsupportedOperationException();
    }   //  end of public DriverPropertyInfo[] getPropertyInfo

    /** Gets the driver's major version number.
     * @return major version number
     **/
    public int getMajorVersion()
    {
        // Kept in step with the @version 8.1 tag and getMinorVersion.
        return 8;
    }   //  end of public int getMajorVersion

    /** Gets the driver's minor version number.
     * @return minor version number
     **/
    public int getMinorVersion()
    {
         return 1;
    }   //  end of public int getMinorVersion

    /** Report whether the Driver is a genuine JDBC COMPLIANT driver.
    * A driver may only report true here if it passes the JDBC compliance tests, otherwise it is
    * required to return false. JDBC compliance requires full support for the JDBC API and full support
    * for SQL 92 Entry Level. It is expected that JDBC compliant drivers will be available for all the
    * major commercial databases.
    *
    * @return true  = JDBC compliant; false = not JDBC compliant
    **/
    public boolean jdbcCompliant()
    {
        return false;
    }   //  end of public boolean jdbcCompliant

    public Logger getParentLogger() throws SQLFeatureNotSupportedException
    {
        return null;
    }

    /** Java.sql.Driver
     *
     * Connect to a database.  The driver manager will try whatever
     * drivers it has in order until it finds one that accepts the
     * URL string.  <P>As above, the username and password information
     * should be passed in the property struct to this method.
     * @param url - jdbc:<subprotocol>:<subname>.
     * @param info - user id and password
     * @throws SQLException - if connection cannot be established
     * @return returns a Connection object.
     **/
    public Connection connect
    (
        String url,
        Hashtable info
    ) throws SQLException
    {
        String                          username = "";
        String                          password = "";

        synchronized(DB2eUtil.lock)
        {
            if(DB2eUtil.acceptsURL(url) == false)
                return null;

            if (info != null)
            {
                // Values must be Strings, or the cast throws ClassCastException. Missing keys fall
                // back to empty strings.
                username = (String) info.get("user");
                if (username == null)
                    username = "";

                password = (String) info.get("password");
                if (password == null)
                    password = "";
            }
        } //synchronized(DB2eUtil.lock)

        // This variant never passes an encoding or a login timeout; it always sends null and 0.
        return DB2eConnection.getConnection(url, username, password, null, 0, true);
    }   //  end of public Connection connect

    /**
     * Like the Properties variant, this always throws.
     */
    public DriverPropertyInfo[] getPropertyInfo
    (
        String url,
        Hashtable info
    ) throws SQLException
    {
        throw new DB2eUnsupportedOperationException();
    }   //  end of public DriverPropertyInfo[] getPropertyInfo

    /**
     * Loading this class registers one instance with DriverManager, so loading the class is enough
     * to make the driver available.
     */
    static
    {
        DB2eUtil.initJDBCDriver();

        try
        {
            DriverManager.registerDriver(new DB2eDriver());
        }
        catch(SQLException e)
        {
            // A registration failure is only printed. Class loading still succeeds and leaves the
            // driver unregistered.
            DB2eUtil.printSQLMsg(e);
        }
    }   //  end of static
}
