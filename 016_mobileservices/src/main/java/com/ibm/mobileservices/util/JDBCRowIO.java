/*
 * Converts table rows between three forms: the protocol's byte stream, a JDBC ResultSet row and
 * PreparedStatement parameters. An Object[] indexed in TableMetaData column order is the common
 * form. readRow and writeRow mirror each other, putting a null flag before each nullable column
 * and then the value through readValue or writeValue, so both ends must agree on the metadata and
 * on keyOnly. getRow fills the array from a ResultSet, and bind hands it to statement parameters.
 * Dates and times pass through a default-zone Calendar and ProtocolIO.pack.
 */
package com.ibm.mobileservices.util;

import com.ibm.mobileservices.isync.midp.TableMetaData;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Calendar;

/**
 * Moves rows between JDBC and the protocol's row form (see ProtocolIO) for the servlet's JDBC
 * handler and the DB2j client engine. Values are the objects JDBC takes and gives: Integer,
 * Short, Byte, Long, String, java.sql.Date, Time and Timestamp; null is SQL NULL.
 */
public class JDBCRowIO {

    /**
     * Reads the columns of a row, all of them or the primary key columns alone.
     */
    public static Object[] readRow(TableMetaData t, DataInput in, boolean keyOnly) throws Exception {
        // With keyOnly, the entries of non-key columns stay null, the same as SQL NULL, so callers
        // must not take them as values.
        Object[] row = new Object[t.getNumCols()];
        for (int c = 0; c < row.length; c++) {
            if (keyOnly && !t.isPrimaryKey(c))
                continue;
            // Only nullable columns carry the flag; true means NULL, and no value bytes follow it.
            if (t.isNullable(c) && in.readBoolean())
                continue;
            row[c] = readValue(t.getType(c), in);
        }
        return row;
    }

    /**
     * Writes the columns of row, all of them or the primary key columns alone.
     */
    public static void writeRow(TableMetaData t, Object[] row, DataOutput out, boolean keyOnly) throws Exception {
        for (int c = 0; c < row.length; c++) {
            if (keyOnly && !t.isPrimaryKey(c))
                continue;
            if (t.isNullable(c))
                out.writeBoolean(row[c] == null);
            if (row[c] != null)
                writeValue(t.getType(c), row[c], out);
        }
    }

    /**
     * The current row of rs, whose columns are the table's in order.
     */
    public static Object[] getRow(TableMetaData t, ResultSet rs) throws Exception {
        Object[] row = new Object[t.getNumCols()];
        for (int c = 0; c < row.length; c++) {
            // JDBC columns start at 1, hence c + 1; any type not listed, such as CHAR, VARCHAR or
            // DECIMAL, is fetched as a string.
            switch (t.getType(c)) {
                case Types.INTEGER: row[c] = new Integer(rs.getInt(c + 1)); break;
                case Types.SMALLINT: row[c] = new Short(rs.getShort(c + 1)); break;
                case Types.TINYINT: row[c] = new Byte(rs.getByte(c + 1)); break;
                case Types.BIGINT: row[c] = new Long(rs.getLong(c + 1)); break;
                case Types.DATE: row[c] = rs.getDate(c + 1); break;
                case Types.TIME: row[c] = rs.getTime(c + 1); break;
                case Types.TIMESTAMP: row[c] = rs.getTimestamp(c + 1); break;
                default: row[c] = rs.getString(c + 1); break;
            }
            // getInt and the like return 0 for NULL, so wasNull is what tells a NULL from a real
            // zero.
            if (rs.wasNull())
                row[c] = null;
        }
        return row;
    }

    /**
     * Binds the given columns of row to the parameters of ps from first on, in column order.
     */
    public static int bind(TableMetaData t, Object[] row, PreparedStatement ps, int first, boolean keys, boolean others)
            throws Exception {
        for (int c = 0; c < row.length; c++) {
            // A key column is bound only when keys is set, and any other column only when others
            // is set.
            if (t.isPrimaryKey(c) ? !keys : !others)
                continue;
            if (row[c] == null)
                ps.setNull(first++, t.getType(c));
            else
                ps.setObject(first++, row[c]);
        }
        // Returns the next free parameter index so that calls can be chained. For a table whose
        // column 0 is the key, bind(..., 1, false, true) binds columns 1 and 2 to parameters 1 and
        // 2 and returns 3, and then bind(..., 3, true, false) puts the key in parameter 3.
        return first;
    }

    static Object readValue(short type, DataInput in) throws IOException {
        switch (type) {
            case Types.INTEGER: return new Integer(in.readInt());
            case Types.SMALLINT: return new Short(in.readShort());
            case Types.TINYINT: return new Byte(in.readByte());
            case Types.BIGINT: return new Long(in.readLong());
            case Types.DATE: {
                int d = in.readInt();
                // The year sits above bit 16, with month and day in the two low bytes; the time of
                // day is local midnight.
                return new java.sql.Date(time(d >> 16, (d >> 8) & 0xff, d & 0xff, 0, 0, 0));
            }
            case Types.TIME: {
                int t = in.readInt();
                // Hour, minute and second come from the packed int on the epoch day in local time;
                // for example, 863518 gives 13:45:30.
                return new java.sql.Time(time(1970, 1, 1, t >> 16, (t >> 8) & 0xff, t & 0xff));
            }
            case Types.TIMESTAMP: {
                long l = in.readLong();
                // The high half of the long is the packed date and the low half is the packed
                // time.
                int d = (int) (l >> 32);
                int t = (int) l;
                return new java.sql.Timestamp(time(d >> 16, (d >> 8) & 0xff, d & 0xff, t >> 16, (t >> 8) & 0xff, t & 0xff));
            }
            default: return in.readUTF();
        }
    }

    static void writeValue(short type, Object v, DataOutput out) throws IOException {
        switch (type) {
            case Types.INTEGER: out.writeInt(((Number) v).intValue()); break;
            case Types.SMALLINT: out.writeShort(((Number) v).shortValue()); break;
            case Types.TINYINT: out.writeByte(((Number) v).byteValue()); break;
            case Types.BIGINT: out.writeLong(((Number) v).longValue()); break;
            case Types.DATE: out.writeInt(packDate((java.util.Date) v)); break;
            case Types.TIME: out.writeInt(packTime((java.util.Date) v)); break;
            case Types.TIMESTAMP:
                // The mask stops a sign-extended time int from setting bits in the date half.
                out.writeLong(((long) packDate((java.util.Date) v) << 32) | (packTime((java.util.Date) v) & 0xffffffffL));
                break;
            default: out.writeUTF(v.toString()); break;
        }
    }

    private static long time(int year, int month, int day, int hour, int minute, int second) {
        Calendar cal = Calendar.getInstance();
        cal.clear();
        // Calendar months start at 0, hence month - 1; clear() first zeroes the milliseconds and
        // every unset field, so the result is whole seconds in the default time zone.
        cal.set(year, month - 1, day, hour, minute, second);
        return cal.getTimeInMillis();
    }

    private static int packDate(java.util.Date d) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(d);
        // MONTH is 0-based, so 1 is added to give the 1-based month that time() takes back.
        return ProtocolIO.pack(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH));
    }

    private static int packTime(java.util.Date d) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(d);
        return ProtocolIO.pack(cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), cal.get(Calendar.SECOND));
    }
}
