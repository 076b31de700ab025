/*
 * Caches prepared statements for one JDBC connection, keyed by JDBCQuery, so each query is
 * prepared once per connection and then reused. getPreparedStatement prepares a statement on first
 * use and stores it. release closes every cached statement and then the connection, after which
 * the object should not be used again.
 */
package com.ibm.mobileservices.servlet.jdbcHandler;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;

// a connection together with the prepared statements cached for it,
// keyed by query
public class JDBCConnPStmts {
	private Hashtable queryPstmtTable;
	private String connUrl;
	private Connection conn;

	public JDBCConnPStmts(Connection conn) 
	{
		this.conn = conn;
		queryPstmtTable = new Hashtable();
	}

	public Connection getConnection() throws SQLException
	{
		return conn;
	}

	public void setPreparedStatement(JDBCQuery jdbcQuery, PreparedStatement pstmt)
	{
		queryPstmtTable.remove(jdbcQuery);
		queryPstmtTable.put(jdbcQuery, pstmt);
	}

	public PreparedStatement getPreparedStatement(JDBCQuery jdbcQuery)
						throws SQLException
	{
		// Lookup relies on JDBCQuery's equals and hashCode. On a miss the query's current
		// getQuery() text is prepared and cached, so later calls with an equal query return that
		// same statement.
		PreparedStatement pstmt =
				(PreparedStatement)queryPstmtTable.get(jdbcQuery);
		if (pstmt == null) {
			pstmt = conn.prepareStatement(jdbcQuery.getQuery());
			setPreparedStatement(jdbcQuery, pstmt);
		}
		return pstmt;
	}

	public void release() throws SQLException
	{
		Enumeration e = queryPstmtTable.elements();
		while (e.hasMoreElements()) {
			PreparedStatement pstmt = (PreparedStatement)e.nextElement();
			if (pstmt != null) {
				pstmt.close();
			}
		}
		conn.close();
	}


}
