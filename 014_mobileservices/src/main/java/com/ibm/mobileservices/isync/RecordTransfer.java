package com.ibm.mobileservices.isync;

import com.ibm.mobileservices.isync.recordstore.TableMetaData;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies typed column values from one data stream to another, reading each value in the exact
 * binary form a DataOutputStream writes it.
 */
public class RecordTransfer {
	
	//Transfer rows from one stream to another
	//Column type
	public static final void transferRows(TableMetaData row, DataInputStream in, DataOutputStream out) throws Exception, IOException {
		int vectlen = row.getColumnCount();

		// When primaryOnly is true, transferColumn reads a value but does not write it. It is true
		// here for non-key columns, so only key columns reach out. Example: a non-nullable INTEGER
		// key id and a VARCHAR name give 4 output bytes; name's UTF length and bytes are read and
		// dropped.
		for (int i = 0; i < vectlen; i++) { // for each column!
			if (!(row.isPrimaryKey(i))) {
				transferColumn(row, i, in, out, true);
			} else {
				transferColumn(row, i, in, out, false);
			}
		}
	}	

	
	//Transfer a column value between streams.
	public static final void transferColumn(TableMetaData tmd, int colnum,
	DataInputStream in, DataOutputStream out, boolean primaryOnly) throws IOException, Exception {
		boolean nullable = false, isnull = false;
		boolean dump = ((0 & 0) != 0);
		if (dump) System.out.print("Inside of transferCol: ");
		nullable = tmd.isNullable(colnum);

		if (nullable) {
			isnull = in.readBoolean();
			if (primaryOnly){
				;
			}
			else
			{
				out.writeBoolean(isnull);
			}

			// A null value has no payload after its flag, so nothing more is read for it.
			if (isnull) {
				return;
			}
		}

		transferValue(tmd.getColumnType(colnum), in, out, primaryOnly);
		return;
}
	
	//Read value from DataInputStream and write it back to DataOutputStream for keeping it in a cache.
	//Column type codes are those of java.sql.Types.
	public static final void transferValue(short columnType, DataInputStream in, DataOutputStream out, boolean primaryOnly) throws IOException{
		
		short sh=0;
		int in_i=0;
		long lg=0L;
		byte abyte=0;
		String in_str=null;
		
		// Each case reads exactly as many bytes as the matching write. DATE and TIME travel as
		// 4-byte ints and TIMESTAMP as an 8-byte long. A type not listed reads nothing.
		switch (columnType) {
		case 1: // CHAR
		case 3: // DECIMAL
		case 12: // VARCHAR
			in_str=in.readUTF();
			
			if (primaryOnly){
				;
				}
			else
			{	
				out.writeUTF(in_str);
			}



			break;

		case -6: // TINYINT
			abyte=in.readByte();
			if (primaryOnly)
				{
					;
				}
			else
				{
					out.writeByte(abyte);
				}

		break;			

		case 5: // SMALLINT
			sh = in.readShort();
			if (primaryOnly){
				;
			}
			else
		            {
			        out.writeShort(sh);
			        }
			break;
		case 4: // INTEGER
		case 91: // DATE
		case 92: // TIME
			in_i = in.readInt();
			if (primaryOnly){
				;
			}
			else
			{
			out.writeInt(in_i);}
			break;
		case -5: // BIGINT
		case 93: // TIMESTAMP
			lg = in.readLong();
			if (primaryOnly){
				;
				}
			else
	            {out.writeLong(lg);}
			;
	        break;

	    default:
	       break;

		}
		
		
	}
	
	/**
	 * Always returns null so a caller can close a stream and clear its field in one assignment.
	 * Close errors are ignored.
	 */
	public static DataOutputStream closeOutput(OutputStream os) {
		try {
			if (os != null) os.close();
		} catch (IOException e) {
			//Ignore
		}
		return null;
	}
	
	public static DataInputStream closeInput(InputStream is) {
		try {
			if (is != null) is.close();
		} catch (IOException e) {
			//Ignore
		}
		return null;
	}
}
