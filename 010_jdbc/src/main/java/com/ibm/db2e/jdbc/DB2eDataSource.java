package com.ibm.db2e.jdbc;

import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.logging.Logger;

import javax.sql.DataSource;

/**
 * This class is an implementation of javax.sql.DataSource.
 * <p>
 * This class is currently configured to use DB2 Everyplace JDBC driver so that
 * DB2 Everyplace clients can use DataSource easily.
 */
public class DB2eDataSource extends DB2eBase implements DataSource
{
  /**
   * Runs once when the class is loaded, so the driver is initialised before any getConnection call
   * checks or opens a URL.
   */
  static
  {
    DB2eUtil.initJDBCDriver();
  }

  PrintWriter logWriter = null;

  /**
   * Zero is the default and is passed unchanged to every connection attempt.
   */
  int loginTimeout = 0;

  String description = "DB2 Everyplace database";

  String password = "";

  String user = "";

  String encoding = null;

  String url = null;

  /**
   * Opens a connection with the stored user, password, encoding and timeout. Returns null rather
   * than throwing when the driver does not accept the URL.
   */
  public Connection getConnection() throws SQLException
  {
    // The URL check holds the same shared lock the setters take.
    synchronized (DB2eUtil.lock)
    {
      if (!DB2eUtil.acceptsURL(url))
        return null;
    }

    return DB2eConnection.getConnection(url, user, password, encoding,
        loginTimeout, false);
  }

  /**
   * The given user and password replace the stored ones for this call only. The URL, encoding and
   * timeout still come from this DataSource, and an unaccepted URL still yields null.
   */
  public Connection getConnection(String user, String password)
      throws SQLException
  {
    synchronized (DB2eUtil.lock)
    {
      if (!DB2eUtil.acceptsURL(url))
        return null;
    }

    return DB2eConnection.getConnection(url, user, password, encoding,
        loginTimeout, false);
  }

  public int getLoginTimeout()
  {
    return loginTimeout;
  }

  public PrintWriter getLogWriter()
  {
    return logWriter;
  }

  /**
   * Each getConnection call reads the current value, so a change applies only to connections
   * opened after it.
   */
  public void setLoginTimeout(int seconds)
  {
    synchronized (DB2eUtil.lock)
    {
      loginTimeout = seconds;
    }
  }

  public void setLogWriter(PrintWriter out)
  {
    synchronized (DB2eUtil.lock)
    {
      logWriter = out;
    }
  }

  /**
   * Gets the description for this DataSource.
   * 
   * @return the description.
   */
  public String getDescription()
  {
    return description;
  }

  /**
   * Sets the description for this DataSource.
   * 
   * @param description
   *          DataSource description.
   */

  public void setDescription(String description)
  {
    synchronized (DB2eUtil.lock)
    {
      this.description = description;
    }
  }

  /**
   * Gets the password for this DataSource.
   * <p>
   * Default value is "".
   * 
   * @return the password.
   */
  public String getPassword()
  {
    return password;
  }

  /**
   * Sets the password for this DataSource.
   * <p>
   * Default value is ""; a null password is ignored.
   * 
   * @param password
   *          database password.
   */

  public void setPassword(String password)
  {
    synchronized (DB2eUtil.lock)
    {
      if (password != null)
        this.password = password;
    }
  }

  /**
   * Gets the user for this DataSource.
   * <p>
   * Default value is "".
   * 
   * @return the user.
   */
  public String getUser()
  {
    return user;
  }

  /**
   * Sets the default user for this DataSource.
   * <p>
   * Default value is ""; a null user is ignored.
   * 
   * @param user
   *          database user.
   */

  public void setUser(String user)
  {
    synchronized (DB2eUtil.lock)
    {
      if (user != null)
        this.user = user;
    }
  }

  /**
   * Gets the encoding for this DataSource.
   * 
   * @return the encoding.
   */
  public String getEncoding()
  {
    return encoding;
  }

  /**
   * Sets the encoding for this DataSource.
   * 
   * @param encoding
   *          default encoding.
   */

  public void setEncoding(String encoding)
  {
    synchronized (DB2eUtil.lock)
    {
      this.encoding = encoding;
    }
  }

  /**
   * Gets the URL for this DataSource.
   * 
   * @return the URL.
   */
  public String getUrl()
  {
    return url;
  }

  /**
   * Sets the URL for this DataSource.
   * 
   * @param url
   *          default URL.
   */

  public void setUrl(String url)
  {
    synchronized (DB2eUtil.lock)
    {
      this.url = url;
    }
  }

  public Logger getParentLogger() throws SQLFeatureNotSupportedException
  {
    return null;
  }

  @Override
  public <T> T unwrap(Class<T> iface) throws SQLException
  {
    return null;
  }

  @Override
  public boolean isWrapperFor(Class<?> iface) throws SQLException
  {
    return false;
  }
}
