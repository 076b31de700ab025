/*
 * Keeps up to maxPoolSize idle JDBCConnPStmts for one url in a fixed array, where a null slot
 * means empty. getConnPStmts takes an idle entry out of the array, or opens a new connection with
 * auto-commit off when none is idle. release puts the entry back in the first free slot, or closes
 * it when every slot is full. A caller owns an entry between those two calls; only the number of
 * idle entries is capped, not the number of connections open at once.
 */
package com.ibm.mobileservices.servlet.jdbcHandler;

import com.ibm.mobileservices.isync.debug.ServletDebug;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class JDBCConnectionPool {

	private JDBCConnPStmts[] connAndPrepStmts;
	private int maxPoolSize;
	private String connUrl;
	private String user;
	private String passwd;

	// user and password are taken from the ";"-separated parts of the url
	public JDBCConnectionPool(int maxPoolSize, String connUrl)
	{
		this.maxPoolSize = maxPoolSize;
		this.connUrl = connUrl;
		if (maxPoolSize <= 0) {
			maxPoolSize = 10;
			this.maxPoolSize = maxPoolSize;
		}
		connAndPrepStmts = new JDBCConnPStmts[maxPoolSize];
		// Example: "jdbc:x;user=u1;password=p1" yields user "u1" and passwd "p1", because the text
		// up to '=' in each part is dropped. When a ';' is present there must be a second ';'
		// after the user part, otherwise substring throws.
		int index = connUrl.indexOf(";");
		if (index >= 0) {
			index++;
			int end = connUrl.indexOf(";", index);
			user = connUrl.substring(index, end);
			index = end+1;
			end = connUrl.indexOf(";", index);
			if (end > 0) {
				passwd = connUrl.substring(index, end);
			} else {
				passwd = connUrl.substring(index);
			}
			index = user.indexOf("=");
			if (index > 0) {
				user = user.substring(index+1);
			}
			index = passwd.indexOf("=");
			if (index > 0) {
				passwd = passwd.substring(index+1);
			}
		}
	}

	public JDBCConnPStmts getConnPStmts() throws SQLException
	{
		for (int i = 0; i < maxPoolSize; ++i) {
			if (connAndPrepStmts[i] != null) {
				if (ServletDebug.JDBC_DEBUG && ServletDebug.JDBC_LEVEL > 6) {
					System.out.println("Found connection");
				}
				JDBCConnPStmts connStmt = connAndPrepStmts[i];
				// Clearing the slot gives the entry to this caller alone until it is passed back
				// to release.
				connAndPrepStmts[i] = null;
				return connStmt;
			}
		}
		if (ServletDebug.JDBC_DEBUG && ServletDebug.JDBC_LEVEL > 6) {
			System.out.println("new connection");
		}
		// log the url without its credential parts
		int credStart = connUrl.indexOf(";");
System.out.println(" getConnPStmts "+ (credStart < 0 ? connUrl : connUrl.substring(0, credStart)));


		Connection conn;
		// Credentials are passed only when both were parsed from the url; otherwise the driver
		// reads the url as given.
		if ((user != null) && (passwd != null)) {
			conn = DriverManager.getConnection(connUrl, user, passwd);
		} else {
			conn = DriverManager.getConnection(connUrl);
		}
		conn.setAutoCommit(false);
		return new JDBCConnPStmts(conn);
	}

	public void release(JDBCConnPStmts connStmt) throws SQLException
	{
		for (int i = 0; i < maxPoolSize; ++i) {
			if (connAndPrepStmts[i] == null) {
				if (ServletDebug.JDBC_DEBUG && ServletDebug.JDBC_LEVEL > 6) {
					System.out.println("Put connection in list");
				}
				connAndPrepStmts[i] = connStmt;
				return;
			}
		}
		if (ServletDebug.JDBC_DEBUG && ServletDebug.JDBC_LEVEL > 6) {
			System.out.println("Close excess connection");
		}
		connStmt.release();
	}

}
