/*
 * Holds one store name, its SQL text, an ordered list of parameter names, the upload argument type
 * codes and a table mode. The mode starts as DOWNLOAD and JDBCPublication sets it.
 */
package com.ibm.mobileservices.servlet.jdbcHandler;

import java.util.Vector;

public class JDBCQuery {
	private String storeName;
	private String query;
	private Vector params;
	private Vector uploadArgs;
	private int modeVal = DOWNLOAD;

	public static final int QUERY = 1;
	public static final int DOWNLOAD = 2;
	public static final int UPLOAD = 3;

	public JDBCQuery(String storeName, String query) {
		this.storeName = storeName;
		this.query = query;
	}

	public String getStoreName() {
		return storeName;
	}

	public String getQuery() {
		return query;
	}

	public void updateQuery(String query) {
		this.query = query;
	}

	/**
	 * paramNum is ignored; names are kept in the order of the calls.
	 */
	void addParamName(int paramNum, String paramName) {
		if (params == null)
			params = new Vector(1);
		params.addElement(paramName);
	}

	public Vector getParameters() {
		if (params == null)
			return null;
		params.trimToSize();
		return params;
	}

	void setTableMode(int modeVal) {
		this.modeVal = modeVal;
	}

	public int getTableMode() {
		return modeVal;
	}

	/**
	 * The first call keeps the caller's vector itself, so each later call appends to, and changes,
	 * that same vector.
	 */
	void setUploadArgs(Vector uploadArgs) {
		if (this.uploadArgs != null)
			this.uploadArgs.addAll(uploadArgs);
		else
			this.uploadArgs = uploadArgs;
	}

	public Vector getUploadArgs() {
		return uploadArgs;
	}

}
