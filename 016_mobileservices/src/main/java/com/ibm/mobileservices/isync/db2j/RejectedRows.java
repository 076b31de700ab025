/*
 * SyncService.reportConflicts creates one of these per table and rejected operation and passes it
 * as the info of a conflict event. The rows are kept as read from the reply, and each call to
 * getPrimaryKeys or getRejectedRows prepares and runs a new statement on the local connection.
 */
package com.ibm.mobileservices.isync.db2j;

import com.ibm.mobileservices.isync.ConflictReader;
import com.ibm.mobileservices.isync.ISync;
import com.ibm.mobileservices.isync.ISyncException;
import com.ibm.mobileservices.isync.midp.TableMetaData;
import com.ibm.mobileservices.util.JDBCRowIO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Vector;

/**
 * The rows of one table whose operation the server rejected. The result sets are had from the
 * local database as a VALUES query over the rows.
 */
class RejectedRows implements ConflictReader {
    private Connection local;
    private TableMetaData table;
    private int operation;
    /**
     * Each element is the Object[] of one rejected row, in the column order of table, as
     * JDBCRowIO.readRow produced it.
     */
    private Vector rows;

    RejectedRows(Connection local, TableMetaData table, int operation, Vector rows) {
        this.local = local;
        this.table = table;
        this.operation = operation;
        this.rows = rows;
    }

    public String getTableName() {
        return table.getTableName();
    }

    public int getOperation() {
        return operation;
    }

    public ResultSet getPrimaryKeys() throws ISyncException {
        return query(true);
    }

    public ResultSet getRejectedRows() throws ISyncException {
        return query(false);
    }

    /**
     * For a table with key ID INTEGER and a NAME column and two rows, keyOnly gives SELECT * FROM
     * (VALUES (CAST(? AS INTEGER)), (CAST(? AS INTEGER))) AS R ("ID"); without keyOnly each row
     * also gets CAST(? AS VARCHAR(4000)) and the list gets "NAME". The CASTs give each parameter
     * marker a type.
     */
    private ResultSet query(boolean keyOnly) throws ISyncException {
        try {
            StringBuffer row = new StringBuffer();
            StringBuffer names = new StringBuffer();
            for (int c = 0; c < table.getNumCols(); c++) {
                if (keyOnly && !table.isPrimaryKey(c))
                    continue;
                // This builds one parenthesized row template, which the loop below repeats once
                // per rejected row.
                row.append(row.length() > 0 ? ", " : "(").append("CAST(? AS ").append(sqlType(table.getType(c))).append(")");
                names.append(names.length() > 0 ? ", " : "").append(SyncService.q(table.getColumnName(c)));
            }
            row.append(")");
            StringBuffer sql = new StringBuffer("SELECT * FROM (VALUES ");
            for (int r = 0; r < rows.size(); r++)
                sql.append(r > 0 ? ", " : "").append(row);
            sql.append(") AS R (").append(names).append(")");
            PreparedStatement ps = local.prepareStatement(sql.toString());
            try {
                // p carries the next parameter index from row to row. bind returns it after
                // filling the key columns, and the other columns as well unless keyOnly is set.
                for (int r = 0, p = 1; r < rows.size(); r++)
                    p = JDBCRowIO.bind(table, (Object[]) rows.elementAt(r), ps, p, true, !keyOnly);
                return ps.executeQuery();
            } catch (Exception e) {
                try {
                    ps.close();
                } catch (SQLException ignored) {
                }
                throw e;
            }
        } catch (Exception e) {
            // Every failure, whether from SQL or from binding, reaches the caller as an
            // ISyncException with EXC_INTERNAL_ERROR.
            throw new ISyncException(e, ISync.EXC_INTERNAL_ERROR);
        }
    }

    /**
     * The SQL type of a column of the given java.sql.Types code.
     */
    static String sqlType(short type) {
        // SyncService.createTable also uses this mapping for the local columns. TINYINT widens to
        // SMALLINT, and any type not listed becomes VARCHAR(4000).
        switch (type) {
            case Types.INTEGER: return "INTEGER";
            case Types.SMALLINT:
            case Types.TINYINT: return "SMALLINT";
            case Types.BIGINT: return "BIGINT";
            case Types.DATE: return "DATE";
            case Types.TIME: return "TIME";
            case Types.TIMESTAMP: return "TIMESTAMP";
            default: return "VARCHAR(4000)";
        }
    }
}
