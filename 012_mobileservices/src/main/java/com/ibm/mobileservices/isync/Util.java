package com.ibm.mobileservices.isync;

import com.ibm.mobileservices.isync.debug.Debug;
import com.ibm.mobileservices.isync.midp.TableMetaData;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Collection of utility methods used by iSync classes
 */
public class Util {

    /**
     * Copy the primaryKey column values from table t to disout
     * @param t TableMetaData holding meta data of table
     * @param disin  DataInputStream to read values from
     * @param disout DataOutputTream output stream to write into
     *
     */

    public static final void copyPrimaryKeys(TableMetaData t, DataInputStream disin, DataOutputStream disout)
            throws Exception,IOException {

        // Column values sit back to back in disin with no lengths or offsets, so every column must
        // be read in table order. Only primary key columns reach disout, in their column order.
        int ncols;
        if (Debug.PK_DEBUG && Debug.PK_LEVEL > 5) {
            System.out.println("copyPrimaryKeys: table "+t.getTableName()+" ncols "+t.getNumCols()+" #PK "+t.getNumPrimaryKeys());
        }
        ncols = t.getNumCols();
        for (int i=0;i<ncols;i++) {
        	boolean ispk=t.isPrimaryKey(i);
            if (Debug.DEBUG && Debug.LEVEL > 20) {
                System.out.println("pk(" + i + ") " + ispk);
            }
            if (!ispk) {
                //NOTE: We have to read the column values to keep the stream pointer accurate
                // but we should not write the column values
                transferCol(t, i, disin, disout, true);
            } else  {
                transferCol(t, i, disin, disout, false);
            }
        }
    }

	/**
	* Copy one column from TableMetaData table to disout stream
	*
	*@param t  TableMetaData for table to copy cols from
	*@param column the column (index) to copy
	*@param disin the DataInputStream
	*@param disout the DataOutputStream
	*@param skip if true skip the writing, but update the disin pointer
	*/
    public static final void transferCol(TableMetaData t, int column,DataInputStream disin,
                                         DataOutputStream disout, boolean skip)
            throws IOException, Exception {
        boolean isnull;
        short type;
        if (Debug.RMS_DEBUG &  Debug.RMS_LEVEL > 10) {
            System.out.print("Inside of transferCol: ");
        }
        isnull = false;
        // A nullable column starts with a boolean null flag. A null value has no data after the
        // flag, so the method returns before reading any value bytes.
        if (t.isNullable(column)) {
            isnull = disin.readBoolean();
            if (Debug.DEBUG && Debug.LEVEL > 20) {
                System.out.println("DEBUG: nullable: null=" + isnull);
            }
            if (!skip) {
                disout.writeBoolean(isnull);
            }
            if (isnull) {
                if (Debug.DEBUG && Debug.LEVEL > 20) {
                    System.out.println("DEBUG: isnull, skip");
                }
                return;
            }
        }
        // Non-nullable columns have no flag and go straight to the value.
        type = t.getType(column);

        switchTypes(type, disin, disout, skip);
    }

    /**
     * Switch according to the type, read the value from disin and optionally write it to disout
     * @param type the type of the meta data, see constants in java.sql.Types
     * @param disin DataInputStream to read data from
     * @param disout DataOutputStream to write immediately
     * @param skip if true only read the value, do not write it
     *
     */
    public static final void switchTypes(short type, DataInputStream disin, DataOutputStream disout,
                                         boolean skip) throws IOException {
        String utf;
        int idata;
        long ldata;
        short sdata;
        byte bdata;

        // Codes follow java.sql.Types. Sizes read are SMALLINT 2 bytes, TINYINT 1, BIGINT and
        // TIMESTAMP 8, and INTEGER, DATE and TIME 4. The string types take a 2-byte length plus
        // the encoded bytes. disin and disout must use this same layout.
        switch (type) {

        case 5: // SMALLINT
            sdata = disin.readShort();
            if (Debug.RMS_DEBUG &  Debug.RMS_LEVEL > 3) {
                System.out.println("SMALLINT " + sdata);
            }
            if (!skip) { disout.writeShort(sdata); }
            break;
        case -6: // TINYINT
            bdata = disin.readByte();
            if (Debug.RMS_DEBUG &  Debug.RMS_LEVEL > 3) {
                System.out.println("TINYINT " + bdata);
            }
            if (!skip) { disout.writeByte(bdata); }
            break;
        case -5: // BIGINT
        // TIMESTAMP travels as an 8-byte long, the same as BIGINT.
        case 93: // TIMESTAMP

            ldata = disin.readLong();
            if (Debug.RMS_DEBUG &  Debug.RMS_LEVEL > 3) {
                System.out.println("BIGINT/TSTAMP " + ldata);
            }
            if (!skip) { disout.writeLong(ldata); }
            break;
        case 4: // INTEGER
        case 91: // DATE
        // DATE and TIME travel as a 4-byte int, the same as INTEGER.
        case 92: // TIME

            idata = disin.readInt();
            if (Debug.RMS_DEBUG &  Debug.RMS_LEVEL > 3) {
                System.out.println("INT/DATE/TIME " + idata);
            }
            if (!skip) { disout.writeInt(idata); }
            break;

        // DECIMAL, CHAR and VARCHAR are all carried as strings. The fall-through only picks the
        // debug label.
        case 3: // DECIMAL
            if (Debug.RMS_DEBUG &  Debug.RMS_LEVEL > 3) {
                System.out.print("DECIMAL ");
            }
            // fall through
        case 1: // CHAR
            if (type==1) {
                if (Debug.RMS_DEBUG &  Debug.RMS_LEVEL > 3) {
                    System.out.print("CHAR ");
                }
            }
            // fall through
        case 12: // VARCHAR
            if (type==12) {
                if (Debug.RMS_DEBUG &  Debug.RMS_LEVEL > 3) {
                    System.out.print("VARCHAR ");
                }
            }

            // readUTF reads an unsigned 2-byte length and then modified UTF-8 bytes, so "ab" takes
            // 4 bytes. writeUTF throws UTFDataFormatException when the encoded form is longer than
            // 65535 bytes.
            utf = disin.readUTF();
            if (Debug.RMS_DEBUG &  Debug.RMS_LEVEL > 3) {
                System.out.println("'" + utf + "'");
            }
            if (!skip) { disout.writeUTF(utf); }
            break;
        // For an unlisted type nothing is read or written, so the stream stays aligned only if
        // such a column carries no bytes.
        default:
            if (Debug.RMS_DEBUG &  Debug.RMS_LEVEL > 3) {
                System.out.println("\n transferCol unsupported case "+type);
            }
        }
    }

    /**
     * Close the given output stream, catch I/O exceptions, return null
     * @param os OutputStream to close
     * @return null;
     */
    public static DataOutputStream closeOutputStream(OutputStream os)
    {
        // Returns null so a caller can close and clear its reference in one statement, e.g. dos =
        // Util.closeOutputStream(dos). A null stream does nothing, and an IOException on close is
        // dropped.
        try {
            if (os!=null) {
                os.close();
            }
        } catch (IOException ioe) {}
        return null;
    }
    /**
     * Close the given input stream, catch I/O exceptions, return null
     * @param is InputStream to close
     * @return null;
     */
    public static DataInputStream closeInputStream(InputStream is)
    {
        // Same contract as closeOutputStream: null does nothing, close errors are dropped, and the
        // result is always null.
        try {
            if (is!=null) {
                is.close();
            }
        } catch (IOException ioe) {}
        return null;
    }
}
