/*
 * Stand-in for the device's database engine behind the jdbc:db2e: driver (009_jdbc). The native
 * library stand-in db2ejdbc (src/main/c) hands each of the driver's engine calls to the
 * same-named method here. The SQL runs on embedded Apache Derby: one Derby database per
 * jdbc:db2e: name, in the folder that derby.system.home names (the working folder by default).
 * Like the device's engine it works on bytes: SQL text, names and values pass one char per byte
 * (ISO-8859-1), so their encoding stays the driver's. A call's error is kept as its handle's
 * diagnostics until the next call on that handle.
 */
package stub.db2e;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class Engine
{
    static final int SQL_HANDLE_ENV = 1, SQL_HANDLE_DBC = 2;
    static final int SQL_SUCCESS = 0, SQL_ERROR = -1, SQL_NO_DATA = 100;
    static final int SQL_CLOSE = 0, SQL_DESC_DISPLAY_SIZE = 6;

    static final class Env
    {
    }

    /** A connection handle: its Derby connection while connected. */
    static final class Dbc
    {
        Connection con;
    }

    /** A statement handle: its Derby statement and the cursor or row count of its last SQL. */
    static final class Stmt
    {
        Statement st;
        ResultSet rs;
        int count = -1;
    }

    private static final Map<Integer, Object> handles = new HashMap<>();
    private static final Map<Integer, SQLException> diagnostics = new HashMap<>();
    private static int lastHandle = 0;

    private Engine()
    {
    }

    public static synchronized int SQLAllocHandle(int type, int parent, int[] handle)
    {
        try
        {
            Object o;
            if (type == SQL_HANDLE_ENV)
                o = new Env();
            else if (type == SQL_HANDLE_DBC)
            {
                get(parent, Env.class);
                o = new Dbc();
            }
            else
            {
                Stmt s = new Stmt();
                s.st = connection(get(parent, Dbc.class)).createStatement();
                o = s;
            }
            handles.put(++lastHandle, o);
            handle[0] = lastHandle;
            return SQL_SUCCESS;
        }
        catch (SQLException e)
        {
            return error(parent, e);
        }
    }

    public static synchronized int SQLFreeHandle(int type, int handle)
    {
        try
        {
            Object o = get(handle, Object.class);
            handles.remove(handle);
            if (o instanceof Stmt)
                ((Stmt) o).st.close();
            else if (o instanceof Dbc && ((Dbc) o).con != null)
                ((Dbc) o).con.close();
            return SQL_SUCCESS;
        }
        catch (SQLException e)
        {
            return error(handle, e);
        }
    }

    /**
     * Opens (creating it if need be) the Derby database of the name; a login timeout above 0
     * bounds the wait in seconds.
     */
    public static synchronized int SQLConnect(int hdbc, byte[] database, byte[] user,
        byte[] password, int loginTimeout)
    {
        try
        {
            Dbc d = get(hdbc, Dbc.class);
            String url = "jdbc:derby:" + text(database) + ";create=true";
            Properties info = new Properties();
            if (user != null && user.length > 0)
                info.setProperty("user", text(user));
            if (password != null && password.length > 0)
                info.setProperty("password", text(password));
            // Derby's own driver: DriverManager.getConnection would ask the jdbc:db2e: driver too
            Driver derby = DriverManager.getDriver(url);
            FutureTask<Connection> open = new FutureTask<>(() -> derby.connect(url, info));
            Thread opener = new Thread(open, "db2e-connect");
            opener.setDaemon(true);
            opener.start();
            try
            {
                d.con = loginTimeout > 0 ? open.get(loginTimeout, TimeUnit.SECONDS) : open.get();
            }
            catch (TimeoutException e)
            {
                throw new SQLException("Login timeout expired", "HYT00");
            }
            catch (ExecutionException | InterruptedException e)
            {
                Throwable cause = e.getCause() == null ? e : e.getCause();
                throw cause instanceof SQLException ? (SQLException) cause : new SQLException(cause);
            }
            return SQL_SUCCESS;
        }
        catch (SQLException e)
        {
            return error(hdbc, e);
        }
    }

    public static synchronized int SQLDisconnect(int hdbc)
    {
        try
        {
            Dbc d = get(hdbc, Dbc.class);
            connection(d).close();
            d.con = null;
            return SQL_SUCCESS;
        }
        catch (SQLException e)
        {
            return error(hdbc, e);
        }
    }

    public static synchronized int SQLExecDirect(int hstmt, byte[] sql)
    {
        try
        {
            Stmt s = get(hstmt, Stmt.class);
            s.rs = null;
            s.count = -1;
            if (s.st.execute(text(sql)))
                s.rs = s.st.getResultSet();
            else
                s.count = s.st.getUpdateCount();
            return SQL_SUCCESS;
        }
        catch (SQLException e)
        {
            return error(hstmt, e);
        }
    }

    public static synchronized int SQLRowCount(int hstmt, int[] count)
    {
        try
        {
            count[0] = get(hstmt, Stmt.class).count;
            return SQL_SUCCESS;
        }
        catch (SQLException e)
        {
            return error(hstmt, e);
        }
    }

    public static synchronized int SQLNumResultCols(int hstmt, int[] count)
    {
        try
        {
            Stmt s = get(hstmt, Stmt.class);
            count[0] = s.rs == null ? 0 : s.rs.getMetaData().getColumnCount();
            return SQL_SUCCESS;
        }
        catch (SQLException e)
        {
            return error(hstmt, e);
        }
    }

    public static synchronized int SQLFetch(int hstmt)
    {
        try
        {
            return cursor(hstmt).next() ? SQL_SUCCESS : SQL_NO_DATA;
        }
        catch (SQLException e)
        {
            return error(hstmt, e);
        }
    }

    public static synchronized int SQLGetData(int hstmt, int column, byte[][] value)
    {
        try
        {
            String v = cursor(hstmt).getString(column);
            value[0] = v == null ? null : v.getBytes(StandardCharsets.ISO_8859_1);
            return SQL_SUCCESS;
        }
        catch (SQLException e)
        {
            return error(hstmt, e);
        }
    }

    public static synchronized int SQLDescribeCol(int hstmt, int column, byte[][] name)
    {
        try
        {
            name[0] = cursor(hstmt).getMetaData().getColumnName(column)
                .getBytes(StandardCharsets.ISO_8859_1);
            return SQL_SUCCESS;
        }
        catch (SQLException e)
        {
            return error(hstmt, e);
        }
    }

    public static synchronized int SQLColAttribute(int hstmt, int column, int field, int[] value)
    {
        try
        {
            ResultSet rs = cursor(hstmt);
            if (field != SQL_DESC_DISPLAY_SIZE)
                throw new SQLException("Invalid descriptor field identifier", "HY091");
            value[0] = rs.getMetaData().getColumnDisplaySize(column);
            return SQL_SUCCESS;
        }
        catch (SQLException e)
        {
            return error(hstmt, e);
        }
    }

    /** SQL_CLOSE closes the statement's cursor, if it has one. */
    public static synchronized int SQLFreeStmt(int hstmt, int option)
    {
        try
        {
            Stmt s = get(hstmt, Stmt.class);
            if (option != SQL_CLOSE)
                throw new SQLException("Invalid option identifier", "HY092");
            if (s.rs != null)
                s.rs.close();
            s.rs = null;
            return SQL_SUCCESS;
        }
        catch (SQLException e)
        {
            return error(hstmt, e);
        }
    }

    /**
     * Fills the driver's DB2eError (its strSQLSTATE, strSQLMSG and nSQLCODE, as the native does)
     * from the handle's diagnostics: Derby's SQLSTATE and message, and its error code negated as
     * SQLCODE. SQL_NO_DATA when the handle has none.
     */
    public static synchronized int SQLGetDiagRec(Object error, int rc, int option, int handle,
        String msgDirContactRep)
    {
        SQLException e = diagnostics.get(handle);
        if (e == null)
            return SQL_NO_DATA;
        set(error, "strSQLSTATE", e.getSQLState());
        set(error, "strSQLMSG", e.getMessage());
        set(error, "nSQLCODE", -e.getErrorCode());
        return SQL_SUCCESS;
    }

    /** The handle's object, checked for its kind; a call on a handle clears its diagnostics. */
    private static <T> T get(int handle, Class<T> kind) throws SQLException
    {
        diagnostics.remove(handle);
        Object o = handles.get(handle);
        if (!kind.isInstance(o))
            throw new SQLException("Invalid handle", "HY000");
        return kind.cast(o);
    }

    private static Connection connection(Dbc d) throws SQLException
    {
        if (d.con == null)
            throw new SQLException("Connection not open", "08003");
        return d.con;
    }

    private static ResultSet cursor(int hstmt) throws SQLException
    {
        Stmt s = get(hstmt, Stmt.class);
        if (s.rs == null)
            throw new SQLException("Invalid cursor state", "24000");
        return s.rs;
    }

    private static int error(int handle, SQLException e)
    {
        diagnostics.put(handle, e);
        return SQL_ERROR;
    }

    private static String text(byte[] b)
    {
        return new String(b, StandardCharsets.ISO_8859_1);
    }

    private static void set(Object o, String name, Object value)
    {
        try
        {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            f.set(o, value);
        }
        catch (ReflectiveOperationException e)
        {
            throw new IllegalStateException(e);
        }
    }
}
