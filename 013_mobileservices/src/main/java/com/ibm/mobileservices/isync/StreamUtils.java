/*
 * Copies or skips column values from a record-encoded DataInputStream, using a
 * RecordStoreSession's column metadata so the input stays aligned while only selected columns
 * reach the output. copyPrimaryKeys walks the columns in order and calls transferCol, which skips
 * the columns that are not keys. transferCol consumes the optional null flag and passes the
 * column's SQL type to transferValue. transferValue reads the value with the matching
 * DataInputStream method and writes it back unless skipping. The close helpers close a stream,
 * ignore IOException and return null.
 */
package com.ibm.mobileservices.isync;

import com.ibm.mobileservices.isync.store.RecordStoreSession;
import com.ibm.mobileservices.isync.trace.Log;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Types;

public class StreamUtils {

	/**
	 * Values are stored back to back with no lengths or column markers, so every column must be
	 * read in order even when it is not written. For example, with columns (id key, name, qty
	 * key), the output holds only id then qty, each with its null flag.
	 */
	public static final void copyPrimaryKeys(RecordStoreSession rss, DataInputStream in, DataOutputStream out)
		throws Exception, IOException
	{
            if (Log.errorsOnly && Log.sampleRate > 5) {
                System.out.println("copyPrimaryKeys: table "+rss.getName()
                    +" ncols "+rss.getColumnCount()
                    +" #PK "+rss.getKeyColumnCount());
            }
		int nc = rss.getColumnCount();
            for (int i = 0; i < nc; i++) {
    
                // only key columns are written to out, the others are read and skipped
                boolean isPK = rss.isKey(i);
                if (Log.debugEnabled && Log.verboseLevel > 20) {
                    System.out.println("pk("+i+") "+isPK);
                }
                if (! isPK) {
                    transferCol(rss, i, in, out, true);
                }
                else {
                    transferCol(rss, i, in, out, false);
                }
            }
	}

	
	public static final void transferCol(RecordStoreSession recordStore, int icol, DataInputStream in, DataOutputStream out, boolean skipColumn)
		throws IOException, Exception
	{
		if(Log.nullTraceEnabled & Log.recordLimit > 10) {
			System.out.print("Inside of transferCol: ");
		}
		 
		boolean isnull = false;
		
		// Only nullable columns carry a leading boolean flag; for other columns isnull stays false
		// and a value always follows.
		if (recordStore.isNullable(icol))	{
			isnull = in.readBoolean();
			if (Log.debugEnabled && Log.verboseLevel > 20) {
				System.out.println("DEBUG: nullable: null="+isnull);
			}
			if (! skipColumn)	{
				out.writeBoolean(isnull);
			}
		}
		// A null value has no data bytes after its flag, so returning here leaves the reader at
		// the next column; a kept column has already had its flag copied.
		if (isnull)	{
			if (Log.debugEnabled && Log.verboseLevel > 20) {
				System.out.println("DEBUG: isnull, skip");
			}
			return;
		}
      
		transferValue(recordStore.getColumnType(icol), in, out, skipColumn);
	}


	/**
	 * The java.sql.Types code fixes how much is read: 8 bytes for BIGINT and TIMESTAMP, 4 for
	 * INTEGER, DATE and TIME, 2 for SMALLINT and 1 for TINYINT. DECIMAL, CHAR and VARCHAR are read
	 * as a length-prefixed modified UTF-8 string.
	 */
	public static final void transferValue(short columnTypeCode, DataInputStream in, DataOutputStream out, boolean skipColumn) throws IOException {

            switch (columnTypeCode) {
                case Types.BIGINT:
                case Types.TIMESTAMP: {
                    long v = in.readLong();
                    if (Log.nullTraceEnabled && Log.recordLimit > 3) {
                        System.out.println("BIGINT/TSTAMP " + v);
                    }
                    if (!skipColumn) {
                        out.writeLong(v);
                    }
                }
                break;
            // DECIMAL and CHAR have no break and fall through into the VARCHAR block, so both are
            // read and written as strings; the type tests on the trace lines keep each label to
            // its own type.
            case Types.DECIMAL:
                if (Log.nullTraceEnabled && Log.recordLimit > 3) {
                    System.out.print("DECIMAL ");
                }

            case Types.CHAR:
                if (columnTypeCode == Types.CHAR &&
                    Log.nullTraceEnabled && Log.recordLimit > 3) {
                    System.out.print("CHAR ");
                }

            case Types.VARCHAR: {
                if (columnTypeCode == Types.VARCHAR &&
                    Log.nullTraceEnabled && Log.recordLimit > 3) {
                    System.out.print("VARCHAR ");
                }

                String s = in.readUTF();
                if (Log.nullTraceEnabled && Log.recordLimit > 3) {
                    System.out.println("'" + s + "'");
                }
                if (!skipColumn) {
                    out.writeUTF(s);
                }
            }
            break;


                case Types.DATE:
                case Types.TIME:
                case Types.INTEGER: {
                    int k = in.readInt();
                    if (Log.nullTraceEnabled && Log.recordLimit > 3) {
                        System.out.println("INT/DATE/TIME " + k);
                    }
                    if (!skipColumn) {
                        out.writeInt(k);
                    }
                }
                break;
            case Types.SMALLINT: {
                short k = in.readShort();
                if (Log.nullTraceEnabled && Log.recordLimit > 3) {
                    System.out.println("SMALLINT " + k);
                }
                if (!skipColumn) {
                    out.writeShort(k);
                }
            }
            break;

            case Types.TINYINT: {
                byte k = in.readByte();
                if (Log.nullTraceEnabled && Log.recordLimit > 3) {
                    System.out.println("TINYINT " + k);
                }
                if (!skipColumn) {
                    out.writeByte(k);
                }
            }
            break;

            // Any other type code reads and writes nothing, so the input is not advanced for that
            // column.
            default:
                if (Log.nullTraceEnabled && Log.recordLimit > 3) {
                    System.out.println("\n transferCol unsupported case " + columnTypeCode);
                }
            }
	}

	
	
	// closes the stream, ignoring errors; always returns null
	static public DataOutputStream closeOutputStream(OutputStream out)	{
		try	{
			if (out != null)	{
				out.close();
			}
		}
		catch (IOException ex)	{
		}
		// The null return lets a caller close and clear its reference in one assignment, as in out
		// = closeOutputStream(out).
		return null;
	}
	
	// closes the stream, ignoring errors; always returns null
	static public DataInputStream closeInputStream(InputStream in)	{
		try	{
			if (in != null)	{
				in.close();
			}
		}
		catch (IOException ex)	{
		}
		return null;
	}
}
