/*
 * Holds a fixed table of JDBC interface names and method keys that the code-assist support treats
 * as supported. Constructing an instance runs init, which fills the two static vectors and then
 * stores the key vector's string form in methods. All state is static and shared, so
 * isSupportedMethod returns false for every key until some instance has been constructed. Each
 * later construction appends the same entries again. This adds duplicates but does not change what
 * contains reports.
 */
package com.ibm.db2e.eclipse.jdt.codeassist;

import java.util.Vector;

public class DB2eSupport {
	
	/**
	 * Package-private and shared by all instances. The 400 is only the initial capacity, and the
	 * Vector grows if more keys are added. Entries are compared with String.equals, so keys must
	 * match exactly.
	 */
	static Vector supportedMethods = new Vector(400);
	/**
	 * Stays null until init has run at least once. It then holds Vector.toString of the keys, a
	 * bracketed, comma-and-space separated list. That list is a snapshot: keys added later appear
	 * only after init runs again.
	 */
	public static String methods = null;

	/**
	 * Simple interface names with no package prefix, matching the prefix before the dot in each
	 * method key. init appends the same eight names on every call.
	 */
	public static Vector jdbcInterfaces = new Vector(10);
	
	/**
	 * Each new instance appends every entry again to the static vectors, because init does not
	 * check whether they are already filled.
	 */
	public DB2eSupport() {
		init();
	}
	
	/**
	 * @param method the method key, e.g. "Interface.name(" followed by the parameter types
	 * @return true if the method key is in the list of supported methods
	 */
	static boolean isSupportedMethod(String method) {
		// Exact, case-sensitive match against the stored keys. Overloads are separate keys. For
		// example, "ResultSet.getInt(.int" and "ResultSet.getInt(java.lang.String" both match, but
		// "ResultSet.getInt(int" does not. Keys never end with a closing parenthesis. A key that
		// differs only in spacing or separators is reported as unsupported.
		return supportedMethods.contains(method);
	}
	
	/**
	 * Initializes the supported JDBC interfaces and the keys of their supported methods.
	 */
	void init() {	
		// Registers the interfaces whose methods the keys below cover, in the order they are
		// added.
		jdbcInterfaces.add("Blob");
		jdbcInterfaces.add("Connection");
		jdbcInterfaces.add("DatabaseMetaData");
		jdbcInterfaces.add("Driver");
		jdbcInterfaces.add("PreparedStatement");
		jdbcInterfaces.add("ResultSet");
		jdbcInterfaces.add("ResultSetMetaData");
		jdbcInterfaces.add("Statement");
		
		// Key format: interface simple name, a dot, the method name and "(", then each parameter
		// type appended in order. A primitive type gets a leading dot, while a qualified class
		// name is appended with no separator. For example, getBytes(long, int) becomes
		// "Blob.getBytes(.long.int". A method with no parameters ends right after "(".
		supportedMethods.add("Blob.getBinaryStream(");
		supportedMethods.add("Blob.getBytes(.long.int");
		supportedMethods.add("Blob.length(");
		// A class-typed first parameter follows "(" directly, with no dot. This overload and the
		// three-parameter one after it are separate keys, and only these two prepareStatement
		// forms are listed.
		supportedMethods.add("Connection.prepareStatement(java.lang.String");
		supportedMethods.add("Connection.prepareStatement(java.lang.String.int.int");		
		supportedMethods.add("Connection.createStatement(.int.int");
		supportedMethods.add("Connection.createStatement(");
		supportedMethods.add("Connection.clearWarnings(");
		supportedMethods.add("Connection.getWarnings(");
		supportedMethods.add("Connection.getMetaData(");
		supportedMethods.add("Connection.close(");
		supportedMethods.add("Connection.rollback(");
		supportedMethods.add("Connection.commit(");
		supportedMethods.add("Connection.setAutoCommit(.boolean");		
		// The inherited Object methods are listed for each interface with no parameter types. So
		// only a key ending at "(" matches them. For example, "Connection.equals(java.lang.Object"
		// would not match, and the same applies to the other wait overloads.
		supportedMethods.add("Connection.equals(");
		supportedMethods.add("Connection.hashCode(");
		supportedMethods.add("Connection.notify(");
		supportedMethods.add("Connection.notifyAll(");
		supportedMethods.add("Connection.toString(");
		supportedMethods.add("Connection.wait(");
		supportedMethods.add("Connection.isClosed(");
		supportedMethods.add("Connection.prepareCall(java.lang.String");

		// Four String parameters concatenate with nothing between them, giving "java.lang.String"
		// written four times in a row after "(".
		supportedMethods.add("DatabaseMetaData.getColumns(java.lang.Stringjava.lang.Stringjava.lang.Stringjava.lang.String");
		supportedMethods.add("DatabaseMetaData.getConnection(");
		supportedMethods.add("DatabaseMetaData.getCrossReference(java.lang.Stringjava.lang.Stringjava.lang.Stringjava.lang.Stringjava.lang.Stringjava.lang.String");
		supportedMethods.add("DatabaseMetaData.getDatabaseProductVersion(");
		supportedMethods.add("DatabaseMetaData.getDatabaseProductName(");
		supportedMethods.add("DatabaseMetaData.getDriverMinorVersion(");
		supportedMethods.add("DatabaseMetaData.getDriverMajorVersion(");
		supportedMethods.add("DatabaseMetaData.getDriverVersion(");
		supportedMethods.add("DatabaseMetaData.getDriverName(");
		supportedMethods.add("DatabaseMetaData.getExportedKeys(java.lang.Stringjava.lang.Stringjava.lang.String");
		supportedMethods.add("DatabaseMetaData.getImportedKeys(java.lang.Stringjava.lang.Stringjava.lang.String");
		supportedMethods.add("DatabaseMetaData.getIdentifierQuoteString(");
		supportedMethods.add("DatabaseMetaData.getMaxColumnsInSelect(");
		supportedMethods.add("DatabaseMetaData.getMaxColumnsInOrderBy(");
		supportedMethods.add("DatabaseMetaData.getMaxColumnsInIndex(");
		supportedMethods.add("DatabaseMetaData.getMaxColumnsInGroupBy(");
		supportedMethods.add("DatabaseMetaData.getMaxColumnNameLength(");
		supportedMethods.add("DatabaseMetaData.getMaxCharLiteralLength(");
		supportedMethods.add("DatabaseMetaData.getMaxBinaryLiteralLength(");
		supportedMethods.add("DatabaseMetaData.getMaxRowSize(");
		supportedMethods.add("DatabaseMetaData.getMaxIndexLength(");
		supportedMethods.add("DatabaseMetaData.getMaxConnections(");
		supportedMethods.add("DatabaseMetaData.getMaxTablesInSelect(");
		supportedMethods.add("DatabaseMetaData.getMaxTableNameLength(");
		supportedMethods.add("DatabaseMetaData.getMaxStatements(");
		supportedMethods.add("DatabaseMetaData.getMaxStatementLength(");
		supportedMethods.add("DatabaseMetaData.getMaxUserNameLength(");
		supportedMethods.add("DatabaseMetaData.getUserName(");
		supportedMethods.add("DatabaseMetaData.getURL(");
		supportedMethods.add("DatabaseMetaData.getPrimaryKeys(java.lang.Stringjava.lang.Stringjava.lang.String");
		supportedMethods.add("DatabaseMetaData.getSearchStringEscape(");
		supportedMethods.add("DatabaseMetaData.supportsTransactions(");
		// Array parameters keep the "[]" after the type name. ".int[]" is an int array and
		// "java.lang.String[]" a String array. Each follows the same dot-or-no-dot rule as its
		// element type.
		supportedMethods.add("DatabaseMetaData.getUDTs(java.lang.Stringjava.lang.Stringjava.lang.String.int[]");				
		supportedMethods.add("DatabaseMetaData.getTables(java.lang.Stringjava.lang.Stringjava.lang.Stringjava.lang.String[]");	
		supportedMethods.add("DatabaseMetaData.supportsColumnAliasing(");
		supportedMethods.add("DatabaseMetaData.supportsFullOuterJoins(");
		supportedMethods.add("DatabaseMetaData.supportsMixedCaseIdentifiers(");
		supportedMethods.add("DatabaseMetaData.supportsMixedCaseQuotedIdentifiers(");
		supportedMethods.add("DatabaseMetaData.supportsNonNullableColumns(");
		supportedMethods.add("DatabaseMetaData.supportsOrderByUnrelated(");
		supportedMethods.add("DatabaseMetaData.supportsOuterJoins(");
		supportedMethods.add("DatabaseMetaData.supportsPositionedDelete(");
		supportedMethods.add("DatabaseMetaData.supportsPositionedUpdate(");
		supportedMethods.add("DatabaseMetaData.supportsSchemasInTableDefinitions(");
		// Both primitives and class types can mix within a key, as in setBigDecimal below: ".int"
		// then "java.math.BigDecimal" with no separator between them.
		supportedMethods.add("DatabaseMetaData.supportsResultSetType(.int");
		supportedMethods.add("DatabaseMetaData.equals(");
		supportedMethods.add("DatabaseMetaData.hashCode(");
		supportedMethods.add("DatabaseMetaData.notify(");
		supportedMethods.add("DatabaseMetaData.notifyAll(");
		supportedMethods.add("DatabaseMetaData.toString(");
		supportedMethods.add("DatabaseMetaData.wait(");

		supportedMethods.add("Driver.jdbcCompliant(");
		supportedMethods.add("Driver.getMinorVersion(");
		supportedMethods.add("Driver.getMajorVersion(");
		supportedMethods.add("Driver.acceptsURL(java.lang.String");
		supportedMethods.add("Driver.connect(java.lang.Stringjava.util.Properties");
		supportedMethods.add("Driver.equals(");
		supportedMethods.add("Driver.hashCode(");
		supportedMethods.add("Driver.notify(");
		supportedMethods.add("Driver.notifyAll(");
		supportedMethods.add("Driver.toString(");
		supportedMethods.add("Driver.wait(");

		supportedMethods.add("PreparedStatement.clearParameters(");
		supportedMethods.add("PreparedStatement.execute(");
		supportedMethods.add("PreparedStatement.executeUpdate(");
		supportedMethods.add("PreparedStatement.executeQuery(");
		// The first int is the parameter index. Every setter here takes it first, so each key
		// starts with ".int" after "(".
		supportedMethods.add("PreparedStatement.setBigDecimal(.intjava.math.BigDecimal");
		supportedMethods.add("PreparedStatement.setBoolean(.int.boolean");
		supportedMethods.add("PreparedStatement.setBlob(.intjava.sql.Blob");
		supportedMethods.add("PreparedStatement.setBytes(.int.byte[]");
		supportedMethods.add("PreparedStatement.setDate(.intjava.sql.Date");
		supportedMethods.add("PreparedStatement.setInt(.int.int");
		supportedMethods.add("PreparedStatement.setDouble(.int.double");
		supportedMethods.add("PreparedStatement.setFloat(.int.float");
		supportedMethods.add("PreparedStatement.setLong(.int.long");
		supportedMethods.add("PreparedStatement.setShort(.int.short");
		supportedMethods.add("PreparedStatement.setNull(.int.int");		
		supportedMethods.add("PreparedStatement.setString(.intjava.lang.String");
		supportedMethods.add("PreparedStatement.setTimestamp(.intjava.sql.Timestamp");
		supportedMethods.add("PreparedStatement.setTime(.intjava.sql.Time");				
		// Only the three-parameter setObject form, whose last argument is an int, is listed. A
		// two-argument setObject key ending in "java.lang.Object" does not match.
		supportedMethods.add("PreparedStatement.setObject(.intjava.lang.Object.int");						
		supportedMethods.add("PreparedStatement.close(");								
		// The String-taking execute forms inherited from Statement are listed under
		// PreparedStatement too. Lookups use the receiver's interface name, so a key built with
		// "PreparedStatement." needs its own entry.
		supportedMethods.add("PreparedStatement.executeUpdate(java.lang.String");
		supportedMethods.add("PreparedStatement.executeQuery(java.lang.String");
		supportedMethods.add("PreparedStatement.execute(java.lang.String");
		supportedMethods.add("PreparedStatement.getConnection(");
		supportedMethods.add("PreparedStatement.getResultSet(");
		supportedMethods.add("PreparedStatement.getResultSetConcurrency(");
		supportedMethods.add("PreparedStatement.getResultSetType(");
		supportedMethods.add("PreparedStatement.getMoreResults(");
		supportedMethods.add("PreparedStatement.equals(");
		supportedMethods.add("PreparedStatement.hashCode(");
		supportedMethods.add("PreparedStatement.notify(");
		supportedMethods.add("PreparedStatement.notifyAll(");
		supportedMethods.add("PreparedStatement.toString(");
		supportedMethods.add("PreparedStatement.wait(");


		// The Statement entries are listed separately from PreparedStatement. Keys are not shared
		// between interfaces, so Statement-only methods such as addBatch and getUpdateCount match
		// only with the "Statement." prefix.
		supportedMethods.add("Statement.close(");
		supportedMethods.add("Statement.addBatch(java.lang.String");
		supportedMethods.add("Statement.clearBatch(");
		supportedMethods.add("Statement.executeBatch(");
		supportedMethods.add("Statement.executeUpdate(java.lang.String");
		supportedMethods.add("Statement.executeQuery(java.lang.String");
		supportedMethods.add("Statement.execute(java.lang.String");
		supportedMethods.add("Statement.getConnection(");
		supportedMethods.add("Statement.getResultSet(");
		supportedMethods.add("Statement.getResultSetConcurrency(");
		supportedMethods.add("Statement.getResultSetType(");
		supportedMethods.add("Statement.getMoreResults(");
		supportedMethods.add("Statement.getUpdateCount(");
		supportedMethods.add("Statement.equals(");
		supportedMethods.add("Statement.hashCode(");
		supportedMethods.add("Statement.notify(");
		supportedMethods.add("Statement.notifyAll(");
		supportedMethods.add("Statement.toString(");
		supportedMethods.add("Statement.wait(");
				
		// Most ResultSet getters are listed twice: once taking the column number (".int") and once
		// taking the column name ("java.lang.String"). A lookup for either overload then succeeds.
		supportedMethods.add("ResultSet.absolute(.int");
		supportedMethods.add("ResultSet.afterLast(");
		supportedMethods.add("ResultSet.beforeFirst(");
		supportedMethods.add("ResultSet.clearWarnings(");
		supportedMethods.add("ResultSet.close(");
		supportedMethods.add("ResultSet.findColumn(java.lang.String");
		supportedMethods.add("ResultSet.first(");
		supportedMethods.add("ResultSet.getBigDecimal(java.lang.String");
		supportedMethods.add("ResultSet.getBigDecimal(.int");
		// The scale-taking getBigDecimal overloads add ".int" after the column argument. So
		// "ResultSet.getBigDecimal(java.lang.String.int" and "ResultSet.getBigDecimal(.int.int"
		// are distinct keys.
		supportedMethods.add("ResultSet.getBigDecimal(java.lang.String.int");
		supportedMethods.add("ResultSet.getBigDecimal(.int.int");
		supportedMethods.add("ResultSet.getBlob(java.lang.String");
		supportedMethods.add("ResultSet.getBlob(.int");
		supportedMethods.add("ResultSet.getBoolean(java.lang.String");
		supportedMethods.add("ResultSet.getBoolean(.int");

		supportedMethods.add("ResultSet.getFloat(java.lang.String");
		supportedMethods.add("ResultSet.getFloat(.int");
		supportedMethods.add("ResultSet.getBytes(.int");
		supportedMethods.add("ResultSet.getBytes(java.lang.String");
		supportedMethods.add("ResultSet.getByte(java.lang.String");
		supportedMethods.add("ResultSet.getByte(.int");
		supportedMethods.add("ResultSet.getConcurrency(");
		supportedMethods.add("ResultSet.getDate(java.lang.String");
		supportedMethods.add("ResultSet.getDate(.int");
		// Only the column-name form of getDate with a Calendar is listed. The column-number
		// Calendar variant does not match.
		supportedMethods.add("ResultSet.getDate(java.lang.Stringjava.util.Calendar");

		supportedMethods.add("ResultSet.getDouble(java.lang.String");
		supportedMethods.add("ResultSet.getDouble(.int");
		supportedMethods.add("ResultSet.getLong(java.lang.String");
		supportedMethods.add("ResultSet.getLong(.int");
		supportedMethods.add("ResultSet.getInt(java.lang.String");
		supportedMethods.add("ResultSet.getInt(.int");
		supportedMethods.add("ResultSet.getMetaData(");
		supportedMethods.add("ResultSet.getObject(java.lang.String");
		supportedMethods.add("ResultSet.getObject(.int");
		supportedMethods.add("ResultSet.getRow(");
		supportedMethods.add("ResultSet.getShort(java.lang.String");
		supportedMethods.add("ResultSet.getShort(.int");
		supportedMethods.add("ResultSet.getStatement(");
		supportedMethods.add("ResultSet.getString(java.lang.String");
		supportedMethods.add("ResultSet.getString(.int");
		supportedMethods.add("ResultSet.getTime(java.lang.String");
		supportedMethods.add("ResultSet.getTime(.int");
		supportedMethods.add("ResultSet.getTimestamp(java.lang.String");
		supportedMethods.add("ResultSet.getTimestamp(.int");
		// "ResultSet.getTime(.int" appears for the second time here. Vector.contains still returns
		// true once, so this has no effect on lookups.
		supportedMethods.add("ResultSet.getTime(.int");
		supportedMethods.add("ResultSet.getType(");
		supportedMethods.add("ResultSet.getWarnings(");
		supportedMethods.add("ResultSet.isAfterLast(");
		supportedMethods.add("ResultSet.isLast(");
		supportedMethods.add("ResultSet.isFirst(");
		supportedMethods.add("ResultSet.isBeforeFirst(");
		supportedMethods.add("ResultSet.last(");
		supportedMethods.add("ResultSet.next(");
		supportedMethods.add("ResultSet.previous(");
		supportedMethods.add("ResultSet.relative(.int");
		supportedMethods.add("ResultSet.wasNull(");
		supportedMethods.add("ResultSet.equals(");
		supportedMethods.add("ResultSet.hashCode(");
		supportedMethods.add("ResultSet.notify(");
		supportedMethods.add("ResultSet.notifyAll(");
		supportedMethods.add("ResultSet.toString(");
		supportedMethods.add("ResultSet.wait(");
		
		// ResultSetMetaData methods take the column number as their only parameter, except
		// getColumnCount and the Object methods.
		supportedMethods.add("ResultSetMetaData.getCatalogName(.int");
		supportedMethods.add("ResultSetMetaData.getColumnLabel(.int");
		
		supportedMethods.add("ResultSetMetaData.getColumnCount(");
		supportedMethods.add("ResultSetMetaData.getColumnName(.int");
		supportedMethods.add("ResultSetMetaData.getColumnDisplaySize(.int");
		supportedMethods.add("ResultSetMetaData.isNullable(.int");
		supportedMethods.add("ResultSetMetaData.getPrecision(.int");
		supportedMethods.add("ResultSetMetaData.getColumnType(.int");
		supportedMethods.add("ResultSetMetaData.getColumnTypeName(.int");
		supportedMethods.add("ResultSetMetaData.getScale(.int");
		supportedMethods.add("ResultSetMetaData.getSchemaName(.int");
		supportedMethods.add("ResultSetMetaData.isWritable(.int");
		supportedMethods.add("ResultSetMetaData.equals(");
		supportedMethods.add("ResultSetMetaData.hashCode(");
		supportedMethods.add("ResultSetMetaData.notify(");
		supportedMethods.add("ResultSetMetaData.notifyAll(");
		supportedMethods.add("ResultSetMetaData.toString(");
		supportedMethods.add("ResultSetMetaData.wait(");

		// Runs after every add, so the snapshot includes the whole table. On repeated init calls
		// it also shows the duplicated entries.
		methods = supportedMethods.toString();
	}
}
