/*
 * Turns the per-publication Properties into a JDBCPublication. Each key prefixed with the
 * publication name sets the driver, url, pool size, default parameters, target info service or
 * control database settings, or defines a store's query with an optional mode and upload args.
 * Each query is parsed so that named parameters such as ?id become plain '?' markers, and the
 * names are recorded on both the query and the publication. Because property enumeration order is
 * not fixed, a store's mode or args that the publication rejects are held until that store's query
 * key is seen.
 */
package com.ibm.mobileservices.servlet.jdbcHandler;

import com.ibm.mobileservices.isync.debug.ServletDebug;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

public class JDBCPropertyManager {
	private Properties perPubProps;
	private String pubName;
	
	public JDBCPropertyManager(String pubName, Properties perPubProps)
	{
		this.pubName = pubName;
		this.perPubProps = perPubProps;
	}

	public JDBCPublication convertProperties() throws Exception
	{
		// No properties means no publication, so callers get null rather than an empty one.
		if (perPubProps == null) {
			return null;
		}

		Enumeration propEnum = perPubProps.propertyNames();
		return getPublicationEntries(propEnum, pubName);
	}

	private JDBCPublication getPublicationEntries(Enumeration propEnum,
				       String pubName) throws Exception 
	{

		String queryPropName = pubName + ".query";
		String driverPropName = pubName + ".driver";
		String urlPropName = pubName + ".url";
		String defaultParam = pubName + ".defaultparam";
		String maxConnPool = pubName + ".maxConnPool";
		String targetInfoService = pubName + ".targetinfoservice";
		String ctlDbPropName = pubName + ".ctldb.url";
		String ctlDbUserPropName = pubName + ".ctldb.user";
		String ctlDbPasswdPropName = pubName + ".ctldb.password";

		String query = null;
		Hashtable modeTable = new Hashtable();
		Hashtable argsTable = null;
		JDBCPublication jdbcPub = new JDBCPublication(pubName);
		while (propEnum.hasMoreElements()) {
			String key = (String)propEnum.nextElement();
			// The .mode and .args tests come before the plain query-prefix test, since those keys
			// share the prefix. Example: with pubName "p", key "p.query.orders.mode" gives the
			// store name "orders".
			if (key.startsWith(queryPropName) && key.endsWith(".mode")) {
				int storeNameStart = queryPropName.length() + 1;
				int storeNameEnd = key.lastIndexOf('.');
				String storeName = key.substring(storeNameStart, storeNameEnd);
				String mode = perPubProps.getProperty(key);
				try {
					jdbcPub.setTableMode(storeName, mode);
				} catch (Exception e){
					// A mode the publication rejected by throwing waits here and is applied when
					// the store's query key arrives.
					modeTable.put(storeName, mode);
				}
			} else if (key.startsWith(queryPropName) && key.endsWith(".args")) {
				int storeNameStart = queryPropName.length() + 1;
				int storeNameEnd = key.lastIndexOf('.');
				String storeName = key.substring(storeNameStart, storeNameEnd);
				String args = perPubProps.getProperty(key);
				try {
					jdbcPub.setUploadArgs(storeName, args);
				} catch (Exception e) {
					if (argsTable == null) {
						argsTable = new Hashtable();
					}
					argsTable.put(storeName, args);
				}
			} else if (key.startsWith(targetInfoService)) {
				if (ServletDebug.JDBC_DEBUG) {
					System.out.println(" Found targetInfo entry "+key);
				}
				if (key.endsWith(".url")) {
					String url = perPubProps.getProperty(key);
					jdbcPub.setTargetInfoUrl(url);
				} else if (key.endsWith(".type")) {
					String type = perPubProps.getProperty(key);
					jdbcPub.setTargetInfoType(type);
				} else if (key.endsWith(".driver")) {
					String driver = perPubProps.getProperty(key);
					// The alias JDBC is replaced by a full driver class name.
					if (driver.equals("JDBC")) {
						driver = "com.ibm.db2j.jdbc.DB2jDriver";
System.out.println(" >>>>>>>>>>>>>> driver is "+driver);
					}
					jdbcPub.setTargetInfoDriver(driver);
				}
			} else if (key.startsWith(queryPropName)) {
				int storeNameStart = queryPropName.length() + 1;
				String storeName = key.substring(storeNameStart);
				query = perPubProps.getProperty(key);
				JDBCQuery jdbcQuery = parseQueryParams(jdbcPub, storeName, query);
				if (ServletDebug.JDBC_DEBUG) {
					System.out.println("\tfound store "+storeName+
						        " query "+ key + "="+query);
				}
				// Only a mode or args that was seen earlier in the enumeration and rejected at
				// that time is found here.
				String mode = (String)modeTable.get(storeName);
				String args = null;
				if (argsTable != null) {
					args = (String)argsTable.get(storeName);
				}
				if (mode != null) {
					jdbcPub.addQuery(jdbcQuery, mode, args);
				} else {
					jdbcPub.addQuery(jdbcQuery, args);
				}
			} else if (key.endsWith(".type")) {
				int dot = key.indexOf(".");
				if (dot < 0) {
					System.out.println("Bad property entry: missing '.' : "+key);
					continue;
				}
				String type = perPubProps.getProperty(key);
				if (type.equals("JDBCHandler")) {
					type = "com.ibm.mobileservices.servlet.jdbcHandler.JDBCHandler";
				}
			} else if (key.equals(driverPropName)) {
				if (ServletDebug.JDBC_DEBUG) {
					System.out.println("\tfound driver "+key);
				}
				// Surrounding whitespace is trimmed before the JDBC alias check.
				String driver = perPubProps.getProperty(key).trim();
				if (driver.equals("JDBC")) {
					driver = "com.ibm.db2j.jdbc.DB2jDriver";
System.out.println(" >>>>>>>>>>>>>> driver is "+driver);
				}
				jdbcPub.setDriver(driver.trim());
			} else if (key.equals(urlPropName)) {
				if (ServletDebug.JDBC_DEBUG) {
					System.out.println("\tfound url "+key);
				}
				jdbcPub.setUrl(perPubProps.getProperty(key));
			} else if (key.startsWith(defaultParam)) {
				int storeNameStart = defaultParam.length() + 1;
				String paramName = key.substring(storeNameStart);
				String paramValue = perPubProps.getProperty(key);
				if (ServletDebug.JDBC_DEBUG) {
					System.out.println("\tfound param "+paramName+"="+paramValue);
				}
				jdbcPub.addDefaultParam(paramName, paramValue);
			} else if (key.equals(maxConnPool)) {
				if (ServletDebug.JDBC_DEBUG) {
					System.out.println("\tfound maxConnPool "+key);
				}
				String val = perPubProps.getProperty(key);
				// A non-numeric value throws NumberFormatException out of convertProperties.
				int max = Integer.parseInt(val);
				jdbcPub.setMaxConnPool(max);
			} else if (key.equals(ctlDbPropName)) {
System.out.println(" CONTROL DATABASE ");
				String val = perPubProps.getProperty(key);
				jdbcPub.setControlDatabaseUrl(val);
			} else if (key.equals(ctlDbUserPropName)) {
System.out.println(" CONTROL DATABASE ");
				String val = perPubProps.getProperty(key);
				jdbcPub.setControlDatabaseUser(val);
			} else if (key.equals(ctlDbPasswdPropName)) {
System.out.println(" CONTROL DATABASE Passwd");
				String val = perPubProps.getProperty(key);
				jdbcPub.setControlDatabasePassword(val);
			}
		}
		return jdbcPub;
	}
		
	/**
	 * Rewrites named parameters to positional ones. Example: "select * from t where a = ?id and b
	 * = ?x_2" records id as parameter 1 and x_2 as parameter 2, and becomes "select * from t where
	 * a = ? and b = ?".
	 */
	private JDBCQuery parseQueryParams(JDBCPublication jdbcPub, String 
						storeName, String query)
	{
		int index = 0;
		String newQuery = "";
		int len = query.length();
		int lastPiece = 0;
		int paramNum = 1;
		if (ServletDebug.JDBC_DEBUG) {
			System.out.println("\tparseQueryParams: "+query);
		}
		JDBCQuery jdbcQuery = new JDBCQuery(storeName, query);
		// indexOf returns -1 when no '?' remains, which ends the loop; a '?' at position 0 also
		// ends it.
		while (index < len && (index = query.indexOf("?", index)) > 0) {
			int questionMark = index;
			index++;
			if (ServletDebug.JDBC_DEBUG) {
				System.out.println("\t\tfound ? at index "+index);
			}
			while (index < len && isIdentChar(query, index)) {
				index++;
			}
			// A '?' with no name stays in the text unchanged, because lastPiece does not move, and
			// it takes no parameter number.
			if (index == questionMark+1) {
				// bare question mark
				if (ServletDebug.JDBC_DEBUG) {
					System.out.println("parseQueryParams found nothing after ?");
				}
				continue;
			}
			String paramName = query.substring(questionMark+1, index);
			if (ServletDebug.JDBC_DEBUG) {
				System.out.println("\tparamName is "+paramName);
			}
			jdbcPub.addParamName( paramName);
			jdbcQuery.addParamName(paramNum++, paramName);
			// Copies everything from the end of the previous name up to and including this '?',
			// which drops the name itself.
			newQuery += query.substring(lastPiece, questionMark + 1);
			if (ServletDebug.JDBC_DEBUG) {
				System.out.println("new query piece is "+newQuery);
			}
			lastPiece = index;
		}
		// Without any named parameter, jdbcQuery keeps the text it was built with.
		if (newQuery.equals("")) {
			// no named parameters
			return jdbcQuery;
		}
		// Appends whatever follows the last name, such as a trailing clause.
		if (lastPiece < len) {
			if (ServletDebug.JDBC_DEBUG) {
				System.out.println("\t\t index "+index+" len "+len);
			}
			newQuery += query.substring(lastPiece, len);
		}
		jdbcQuery.updateQuery(newQuery);

		return jdbcQuery;
	}

	/**
	 * Only ASCII letters, digits and '_' count, so any other character ends a parameter name.
	 */
	private boolean isIdentChar(String query, int index)
	{
		char c = query.charAt(index);
		if ((c >= 'a' && c <= 'z')
				|| (c >= 'A' && c <= 'Z')
				|| (c >= '0' && c <= '9')
				|| (c == '_')) {
			return true;
		} else {
			return false;
		}
	}
}
