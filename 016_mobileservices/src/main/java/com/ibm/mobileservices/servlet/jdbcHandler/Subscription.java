/*
 * Describes one subscription: its name, id, connection details and the Table objects added to it,
 * in order. buildBinarySchema connects over JDBC and reads each table's column metadata and
 * primary keys, then stores a byte block on each Table. writeProtocol emits a SUBSCRIPTION record
 * followed by one TABLE_DEF record per table. Each record increments the request context's command
 * number. A table carries its schema bytes only if buildBinarySchema ran before writeProtocol.
 */
package com.ibm.mobileservices.servlet.jdbcHandler;

import com.ibm.mobileservices.servlet.PublicationRequestContext;
import com.ibm.mobileservices.util.ProtocolIO;

import java.io.ByteArrayOutputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.Vector;

public class Subscription {
	private String subName;
	private String subscription_id;
	Vector tables;// Table

	private String db;
	private String user;
	private String pw;

	public Subscription(String name, String id) {
		tables = new Vector();
		subName = name;
		subscription_id = id;
	}

	public String getName() {
		return subName;
	}

	public String getId() {
		return subscription_id;
	}

	public void addTable(Table tab) {
		System.out.println("added tab " + tab.toString());
		tables.addElement(tab);
	}

	public void addConnectionInfo(String db, String user, String pw) {
		System.out.println("addConnection: " + this.subName);
		this.db = db;
		this.user = user;
		this.pw = pw;
	}

	/**
	 * For each table, writes a short column count and the version 1, then per column a short
	 * type, a short flags value and the name, as TableMetaData reads them; flag bit 1 means
	 * nullable and bit 2 primary key.
	 */
	public void buildBinarySchema(SubscriptionSet ss, Subscription s, String url, String user, String passwd)
			throws SQLException {
		if (tables.size() == 0) {
			System.out.println(" no tables ");
			return;
		}
		System.out.println(" buildBinarySchema url " + url);
		Connection conn = null;
		try {
			// The overload with credentials is used only when both user and password are non-null;
			// otherwise the URL alone is passed.
			if (user != null && passwd != null)
				conn = DriverManager.getConnection(url, user, passwd);
			else
				conn = DriverManager.getConnection(url);

			// This one buffer is reset after each table, so each Table receives only its own
			// bytes.
			ByteArrayOutputStream tmpBout = new ByteArrayOutputStream();
			DataOutputStream tmpDout = new DataOutputStream(tmpBout);

			for (int t = 0; t < tables.size(); t++) {
				Table tab = (Table) tables.elementAt(t);
				String tabName = tab.getName();
				Statement stmt = conn.createStatement();
				// The query is run only to obtain result-set metadata; no rows are read.
				ResultSet rs = stmt.executeQuery("select * from " + tabName);
				ResultSetMetaData rsmd = rs.getMetaData();
				int ncols = rsmd.getColumnCount();
				System.out.println("	ncols " + ncols);
				tmpDout.writeShort(ncols);
				// version 1: each column carries its name after its flags
				tmpDout.writeShort(1);
				java.util.HashSet keys = new java.util.HashSet();
				// Splits at the first dot: "APP.ORDERS" gives schema "APP" and table "ORDERS".
				// With no dot, dot is -1, so the schema is null and substring(0) is the whole
				// name.
				int dot = tabName.indexOf('.');
				ResultSet pkRs = conn.getMetaData().getPrimaryKeys(null, dot < 0 ? null : tabName.substring(0, dot), tabName.substring(dot + 1));
				// Column 4 of the JDBC getPrimaryKeys result is COLUMN_NAME.
				while (pkRs.next())
					keys.add(pkRs.getString(4));
				pkRs.close();
				for (int c = 1; c <= ncols; c++) {
					boolean isNullable = true;
					if (rsmd.isNullable(c) == ResultSetMetaData.columnNoNulls)
						isNullable = false;
					int datatype = rsmd.getColumnType(c);
					int flags = 0;
					if (isNullable)
						flags |= 1;
					// Compares names exactly as the two metadata calls report them. A nullable key
					// column gets flags 3, and a NOT NULL non-key column gets 0.
					if (keys.contains(rsmd.getColumnName(c)))
						flags |= 2;
					// Unsupported column types are sent as VARCHAR
					switch (datatype) {
					case Types.TINYINT:
					case Types.CHAR:
					case Types.INTEGER:
					case Types.SMALLINT:
					case Types.VARCHAR:
					case Types.DATE:
					case Types.TIME:
					case Types.TIMESTAMP:
						break;
					default:
						datatype = Types.VARCHAR;

					}
					System.out.println("datatype " + datatype + " flags " + flags);
					tmpDout.writeShort(datatype);
					tmpDout.writeShort(flags);
					tmpDout.writeUTF(rsmd.getColumnName(c));
				}
				rs.close();
				stmt.close();
				byte data[] = tmpBout.toByteArray();
				System.out.println(" binarySchema len is " + data.length);
				tab.setBinarySchema(data);
				tmpBout.reset();
			}
		} catch (IOException ioe) {
			System.out.println(" buildBinSchema: " + ioe.toString());
		} catch (SQLException se) {
			System.out.println(" buildBinSchema: getConnection Failed " + se.toString());
			throw se;
		} finally {
			try {
				if (conn != null)
					conn.close();
			} catch (SQLException se) {
			}
		}
	}

	/**
	 * Bit 1 marks a name and bit 2 an id; only the strings that are present follow the flags. The
	 * body is framed as a type byte, a short length and the body bytes. Example: name "S1" with a
	 * null id gives flags 1 and a 6-byte body (2 for flags and 4 for the UTF string).
	 */
	public void writeProtocol(PublicationRequestContext prc, DataOutput dout) throws IOException {
		ByteArrayOutputStream tmpBout = new ByteArrayOutputStream();
		DataOutputStream tmpDout = new DataOutputStream(tmpBout);

		short flags = 0;
		if (subName != null)
			flags |= 1;
		if (subscription_id != null)
			flags |= 2;

		tmpDout.writeShort(flags);

		if (subName != null)
			tmpDout.writeUTF(subName);

		if (subscription_id != null)
			tmpDout.writeUTF(subscription_id);

		dout.writeByte(ProtocolIO.SUBSCRIPTION);
		prc.incrementCommandNumber();
		byte[] data = tmpBout.toByteArray();
		dout.writeShort(data.length);
		dout.write(data, 0, data.length);
		tmpDout.close();

		// Tables follow their subscription record in the order they were added.
		for (int t = 0; t < tables.size(); t++) {
			Table tab = (Table) tables.elementAt(t);
			tab.writeProtocol(prc, dout);
		}
	}

	public String toString() {
		String ret;

		// The password is shown only as "****", or as null when none is set.
		ret = "	SUB: " + subName + " id " + subscription_id + " db " + db + " user " + user + " pw "
				+ (pw == null ? null : "****") + "\n";
		for (int t = 0; t < tables.size(); t++) {
			Table tab = (Table) tables.elementAt(t);
			ret += "		" + tab.toString() + "\n";
		}
		return ret;
	}
}
