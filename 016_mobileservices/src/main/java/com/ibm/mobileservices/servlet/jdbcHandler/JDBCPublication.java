/*
 * Holds one publication's connection settings and its JDBCQuery objects, sorted into three vectors
 * by table mode: download, query and upload. addQuery turns a mode word into a JDBCQuery constant,
 * stamps that constant on the query and appends the query to the matching vector. setTableMode
 * later moves a query by removing it and passing it back through addQuery. Upload argument lists
 * are parsed from type words into java.sql.Types codes, and every name lookup matches each query's
 * store name exactly.
 */
package com.ibm.mobileservices.servlet.jdbcHandler;

import java.sql.Types;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

public class JDBCPublication {
	private String pubName;
	private String cntrlDbUrl;
	private String cntrlDbUser;
	private String cntrlDbPassword;
	private String driver;
	private String url;
	private Vector downloadQueries;
	private Vector queryQueries;
	private Vector uploadQueries;
	private Properties pubParams;
	private Properties defParams;
	private JDBCConnectionPool connPool;
	/**
	 * Pool size limit reported by getMaxConnPool; stays 10 unless setMaxConnPool is called.
	 */
	private int maxConnPool = 10;
	private String targetInfoUrl;
	private String targetInfoType;
	private String targetInfoDriver;

	public JDBCPublication(String pubName) {
		this.pubName = pubName;
		downloadQueries = new Vector();
		queryQueries = new Vector();
		uploadQueries = new Vector();
	}

	public String getPublicationName() {
		return pubName;
	}

	public void setControlDatabaseUrl(String val) {
		cntrlDbUrl = val;
	}

	public String getControlDatabaseUrl() {
		return cntrlDbUrl;
	}

	public void setControlDatabaseUser(String val) {
		cntrlDbUser = val;
	}

	public String getControlDatabaseUser() {
		return cntrlDbUser;
	}

	public void setControlDatabasePassword(String val) {
		cntrlDbPassword = val;
	}

	public String getControlDatabasePassword() {
		return cntrlDbPassword;
	}

	void setDriver(String driver) {
		this.driver = driver;
	}

	public String getDriver() {
		return driver;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}

	// Default to download mode
	void addQuery(JDBCQuery jdbcQuery, String args) {
		addQuery(jdbcQuery, "download", args);
	}

	/**
	 * Args are parsed before the mode is applied; null args leave any earlier upload args as they
	 * were. Because translateMode returns only the three constants, the switch always places the
	 * query in exactly one vector. Nothing checks for duplicates, so adding the same query twice
	 * stores it twice.
	 */
	void addQuery(JDBCQuery jdbcQuery, String mode, String args) {
		if (args != null) {
			Vector argV = parseArgs(args);
			jdbcQuery.setUploadArgs(argV);
		}
		int internalMode = translateMode(mode);
		jdbcQuery.setTableMode(internalMode);
		switch (internalMode) {
		case JDBCQuery.QUERY:
			addQueryQuery(jdbcQuery);
			break;
		case JDBCQuery.DOWNLOAD:
			addDownloadQuery(jdbcQuery);
			break;
		case JDBCQuery.UPLOAD:
			addUploadQuery(jdbcQuery);
			break;
		}
	}

	private Vector parseArgs(String args) {
		if (args == null)
			return null;
		// Each comma and each space separates tokens and empty tokens are skipped. For example,
		// "int, String" yields [Types.INTEGER, Types.VARCHAR]. An unrecognised word is printed and
		// dropped, so every type after it moves up one position.
		StringTokenizer st = new StringTokenizer(args, ", ");
		Vector argV = new Vector();

		System.out.println(" >>>>>>>>>>>>>>>>>>>>> ");
		while (st.hasMoreElements()) {
			String tok = (String) st.nextElement();
			System.out.println(" parseArgs " + tok);
			if (tok.equalsIgnoreCase("int") || tok.equalsIgnoreCase("integer"))
				argV.addElement(new Integer(Types.INTEGER));
			else if (tok.equalsIgnoreCase("short"))
				argV.addElement(new Integer(Types.SMALLINT));
			else if (tok.equalsIgnoreCase("Date") || tok.equalsIgnoreCase("datetime"))
				argV.addElement(new Integer(Types.DATE));
			else if (tok.equalsIgnoreCase("Time"))
				argV.addElement(new Integer(Types.TIME));
			else if (tok.equalsIgnoreCase("Timestamp"))
				argV.addElement(new Integer(Types.TIMESTAMP));
			else if (tok.equalsIgnoreCase("String"))
				argV.addElement(new Integer(Types.VARCHAR));
			else if (tok.equalsIgnoreCase("char"))
				argV.addElement(new Integer(Types.VARCHAR));
			else {
				System.out.println(" ####### Unsupported Argument data type to UPLOAD method");
			}
		}
		System.out.println(" >>>>>>>>>>>>>>>>>>>>> ");
		return argV;
	}

	void addDownloadQuery(JDBCQuery jdbcQuery) {
		downloadQueries.addElement(jdbcQuery);
	}

	void addQueryQuery(JDBCQuery jdbcQuery) {
		queryQueries.addElement(jdbcQuery);
	}

	void addUploadQuery(JDBCQuery jdbcQuery) {
		uploadQueries.addElement(jdbcQuery);
	}

	public Vector getDownloadQueries() {
		return downloadQueries;
	}

	public Vector getDownloadQueries(Vector queryNames) {
		return findIntersection(this.downloadQueries, queryNames);
	}

	public Vector getQueryQueries() {
		return queryQueries;
	}

	public Vector getQueryQueries(Vector queryNames) {
		return findIntersection(this.queryQueries, queryNames);
	}

	public Vector getUploadQueries() {
		return uploadQueries;
	}

	public Vector getUploadQueries(Vector queryNames) {
		return findIntersection(this.uploadQueries, queryNames);
	}

	/**
	 * The outer loop runs over the requested names, so the result follows the order of queryNames,
	 * not the stored order. A name listed twice adds its query twice: stored [A, B] with names [B,
	 * A, B] gives [B, A, B]. The result is null, not empty, when nothing matches or either input
	 * is null.
	 */
	private Vector findIntersection(Vector jdbcQueries, Vector queryNames) {
		if (jdbcQueries == null || queryNames == null)
			return null;
		Vector ret = null;
		for (Enumeration qNames = queryNames.elements(); qNames.hasMoreElements();) {
			String queryName = (String) qNames.nextElement();
			System.out.println("queryName " + queryName);
			for (Enumeration jq = jdbcQueries.elements(); jq.hasMoreElements();) {
				JDBCQuery jdbcQuery = (JDBCQuery) jq.nextElement();
				if (jdbcQuery.getStoreName().equals(queryName)) {
					if (ret == null)
						ret = new Vector();
					System.out.println(" add " + queryName);
					ret.addElement(jdbcQuery);
				}
			}
		}
		return ret;
	}

	/**
	 * Matching ignores case. An empty string or any unknown word falls back to DOWNLOAD. A null
	 * mode throws NullPointerException at equalsIgnoreCase.
	 */
	private int translateMode(String mode) {
		int modeVal = 0;
		if (mode.equalsIgnoreCase("download") || mode.equals(""))
			modeVal = JDBCQuery.DOWNLOAD;
		else if (mode.equalsIgnoreCase("query"))
			modeVal = JDBCQuery.QUERY;
		else if (mode.equalsIgnoreCase("upload"))
			modeVal = JDBCQuery.UPLOAD;
		else
			modeVal = JDBCQuery.DOWNLOAD;
		return modeVal;
	}

	/**
	 * Checks the download vector first, then query, then upload. It returns the first vector that
	 * holds the name, or null if none does.
	 */
	private Vector findStoreInQueries(String storeName) {
		int index = searchQueries(downloadQueries, storeName);
		if (index >= 0)
			return downloadQueries;
		index = searchQueries(queryQueries, storeName);
		if (index >= 0)
			return queryQueries;

		index = searchQueries(uploadQueries, storeName);
		if (index >= 0)
			return uploadQueries;

		return null;
	}

	/**
	 * An unknown name makes findStoreInQueries return null, and searchQueries turns that null into
	 * -1, so the exception is thrown. Re-adding with null args keeps the query's upload args. The
	 * query moves to the end of its new vector even when the mode does not change.
	 */
	public void setTableMode(String storeName, String mode) throws Exception {
		Vector foundInQueries = findStoreInQueries(storeName);
		int index = searchQueries(foundInQueries, storeName);
		if (index < 0)
			throw new Exception("Can not find " + storeName + " to setTableMode");
		JDBCQuery jq = (JDBCQuery) foundInQueries.get(index);
		foundInQueries.removeElementAt(index);
		addQuery(jq, mode, null);
	}

	/**
	 * A null args value returns before any lookup, so a missing store name is not reported in that
	 * case. Parsed types are appended to any the query already holds.
	 */
	public void setUploadArgs(String storeName, String args) throws Exception {
		if (args == null)
			return;
		Vector foundInQueries = findStoreInQueries(storeName);
		int index = searchQueries(foundInQueries, storeName);
		if (index < 0)
			throw new Exception("Can not find " + storeName + " to setUploadArgs");
		JDBCQuery jq = (JDBCQuery) foundInQueries.get(index);
		Vector argV = parseArgs(args);
		jq.setUploadArgs(argV);
	}

	JDBCQuery getQueryByName(Vector queries, String storeName) {
		int i = searchQueries(queries, storeName);
		if (i < 0)
			return null;

		return (JDBCQuery) queries.get(i);

	}

	/**
	 * Returns the index of the first query whose store name equals storeName exactly, including
	 * case. Returns -1 for a null or empty vector.
	 */
	private int searchQueries(Vector queries, String storeName) {
		if (queries == null || queries.isEmpty())
			return -1;
		for (int i = 0; i < queries.size(); i++) {
			JDBCQuery jq = (JDBCQuery) queries.get(i);
			if (jq.getStoreName().equals(storeName)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Only the names matter here, so each value is an empty string. The Properties object is
	 * created on first use, so getPubParams returns null until a name has been added.
	 */
	void addParamName(String name) {
		if (pubParams == null)
			pubParams = new Properties();
		pubParams.put(name, "");
	}

	public Properties getPubParams() {
		return pubParams;
	}

	/**
	 * Created on first use like pubParams, so getDefaultParams returns null until a default has
	 * been added. A repeated name replaces the earlier value.
	 */
	void addDefaultParam(String name, String value) {
		if (defParams == null)
			defParams = new Properties();
		defParams.put(name, value);
	}

	public Properties getDefaultParams() {
		return defParams;
	}

	void setMaxConnPool(int maxConnPool) {
		this.maxConnPool = maxConnPool;
	}

	int getMaxConnPool() {
		return maxConnPool;
	}

	JDBCConnectionPool getConnectionPool() {
		return connPool;
	}

	void setConnectionPool(JDBCConnectionPool conns) {
		this.connPool = conns;
	}

	void setTargetInfoUrl(String url) {
		this.targetInfoUrl = url;
	}

	void setTargetInfoType(String type) {
		this.targetInfoType = type;
	}

	void setTargetInfoDriver(String driver) {
		this.targetInfoDriver = driver;
	}

	String getTargetInfoUrl() {
		return this.targetInfoUrl;
	}

	String getTargetInfoType() {
		return this.targetInfoType;
	}

	String getTargetInfoDriver() {
		return this.targetInfoDriver;
	}

}
