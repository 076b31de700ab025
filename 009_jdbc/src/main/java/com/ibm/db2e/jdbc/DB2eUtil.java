package com.ibm.db2e.jdbc;

import java.sql.SQLException;

/**
 * The driver's shared state and the engine's calls. The engine is the device's native library
 * (db2ejdbc); each call returns SQL_SUCCESS, SQL_NO_DATA or an error code and hands its results
 * back in the array it is given. After an error the engine's diagnostics are read by DB2eError.
 */
class DB2eUtil extends DB2eBase
{
    /** Serialises the driver's calls into the engine and the reading of their diagnostics. */
    static final Object lock = new Object();

    static final String URL_PREFIX = "jdbc:db2e:";

    /** The engine's environment handle, allocated once by initJDBCDriver. */
    static int henv = 0;

    /**
     * A URL is the driver's when it starts with jdbc:db2e: and names a database after it.
     */
    static boolean acceptsURL(String url)
    {
        return url != null && url.startsWith(URL_PREFIX) && url.length() > URL_PREFIX.length();
    }

    /**
     * Loads the engine and allocates its environment; later calls do nothing.
     */
    static void initJDBCDriver()
    {
        synchronized (lock)
        {
            if (henv != 0)
                return;
            System.loadLibrary("db2ejdbc");
            int[] handle = new int[1];
            if (SQLAllocHandle(SQL_HANDLE_ENV, 0, handle) == SQL_SUCCESS)
                henv = handle[0];
        }
    }

    /**
     * Prints each exception of the chain: its SQLSTATE, message and vendor code.
     */
    static void printSQLMsg(SQLException e)
    {
        for (; e != null; e = e.getNextException())
            System.err.println("[SQLException] SQLState: " + e.getSQLState() + ", Message: "
                + e.getMessage() + ", Vendor: " + e.getErrorCode());
    }

    /**
     * Reports a call's return code: any code but SQL_SUCCESS goes to DB2eError, which reads the
     * handle's diagnostics and throws them as an SQLException (all but success with info).
     */
    static void check(int rc, int type, int handle) throws SQLException
    {
        if (rc != SQL_SUCCESS)
            new DB2eError(rc, rc, type, handle, null);
    }

    /**
     * Allocates a handle of the given type under its parent; a failure is reported on the parent.
     */
    static int allocHandle(int type, int parentType, int parent) throws SQLException
    {
        int[] handle = new int[1];
        check(SQLAllocHandle(type, parent, handle), parentType, parent);
        return handle[0];
    }

    static native int SQLAllocHandle(int type, int parent, int[] handle);

    static native int SQLFreeHandle(int type, int handle);

    static native int SQLConnect(int hdbc, byte[] database, byte[] user, byte[] password,
        int loginTimeout);

    static native int SQLDisconnect(int hdbc);

    static native int SQLExecDirect(int hstmt, byte[] sql);

    static native int SQLRowCount(int hstmt, int[] count);

    static native int SQLNumResultCols(int hstmt, int[] count);

    static native int SQLFetch(int hstmt);

    /** value[0] gets the column's bytes, null for SQL NULL. */
    static native int SQLGetData(int hstmt, int column, byte[][] value);

    static native int SQLDescribeCol(int hstmt, int column, byte[][] name);

    static native int SQLColAttribute(int hstmt, int column, int field, int[] value);

    static native int SQLFreeStmt(int hstmt, int option);
}
