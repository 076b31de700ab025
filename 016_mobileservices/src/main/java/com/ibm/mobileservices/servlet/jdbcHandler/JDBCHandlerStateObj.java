/*
 * Holds a handler's JDBC state between calls: the pooled connection cache, the upload query being
 * processed along with its prepared statement, and a transaction state byte that starts as
 * XA_INACTIVE.
 */
package com.ibm.mobileservices.servlet.jdbcHandler;

import com.ibm.mobileservices.servlet.HandlerStateObj;

import java.sql.PreparedStatement;

public class JDBCHandlerStateObj extends HandlerStateObj {
	private JDBCConnPStmts connAndPreps;
	private JDBCQuery curUploadQuery;
	/**
	 * Callers set this together with curUploadQuery; nothing here keeps the two in step.
	 */
	private PreparedStatement curPreparedStmt;

	public static final byte XA_INACTIVE = 0x0;
	public static final byte XA_ACTIVE = 0x1;
	public static final byte XA_ERROR = 0x2;

	/**
	 * Meant to hold XA_INACTIVE, XA_ACTIVE or XA_ERROR, but setTransactionState accepts any byte.
	 */
	private byte transactionState;

	public JDBCHandlerStateObj()
	{
		// we start assuming the transaction has not started yet:
		transactionState = JDBCHandlerStateObj.XA_INACTIVE;
	}

	public void setConnectionCache(JDBCConnPStmts c) {
		connAndPreps = c;
	}

	public JDBCConnPStmts getConnectionCache()
	{
		return connAndPreps;
	}

	public void setUploadQuery(JDBCQuery jq) 
	{
		curUploadQuery = jq;
	}

	public JDBCQuery getUploadQuery() 
	{
		return curUploadQuery;
	}

	public void setPreparedStmt(PreparedStatement pstmt) 
	{
		curPreparedStmt = pstmt;
	}

	public PreparedStatement getPreparedStmt() 
	{
		return curPreparedStmt;
	}

	public void setTransactionState(byte state)
	{
		transactionState = state;
	}

	public byte getTransactionState()
	{
		return transactionState;
	}

}
