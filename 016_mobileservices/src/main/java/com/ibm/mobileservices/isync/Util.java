package com.ibm.mobileservices.isync;

import com.ibm.mobileservices.isync.midp.TableMetaData;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * This class contains various static utility methods that are used by classes in
 * different packages
 */

public class Util
{
	/**
   * Copy the primary keys in the currently positioned row for the given schema
   * 
   * @param rs schema for the current row
   * @param din row data in
   * @param dout row data out
	 * @exception Exception
	 * @exception IOException
	 */
	public static final void copyPrimaryKeys(TableMetaData rs, DataInputStream din,DataOutputStream dout) throws Exception,IOException { 
		// Only primary-key columns reach dout; every other column is still read with skip set, so
		// din stays positioned at the next column.
		for (int c=0,numcols=rs.getNumCols();c<numcols;c++){
			boolean pk = rs.isPrimaryKey(c);
			if ( !pk )
				transferCol(rs,c,din,dout,true);
			else
				transferCol(rs,c,din,dout,false);
		}
	}
	/**
	 * Copy the current column
   * @exception Exception
	 * @exception IOException
	 */
	public static final void transferCol(TableMetaData rs,int c, DataInputStream din,
											DataOutputStream dout, boolean skip) throws IOException, Exception {
		boolean isnull=false;
		if ( (0 & 0) != 0 ) System.out.print ("Inside of transferCol: ");
		// Nullable columns carry a leading boolean. When it is true no value follows, so nothing
		// more is read or written.
		if ( rs.isNullable(c)) {
			isnull = din.readBoolean();
			if ( !skip ) 
				dout.writeBoolean(isnull);
			if ( isnull ) return;
		}
		switchTypes(rs.getType(c),din,dout,skip);
				
	}

	/**
	 * Reads one value of the given JDBC type code and writes it out unless skip is set.
	 * Unknown type codes are ignored.
	 */
	public static final void switchTypes(short type, DataInputStream din, DataOutputStream dout,
										  boolean skip) throws IOException {
							// Each case reads exactly the width its writer used: DATE and TIME
							// travel as int, TIMESTAMP as long, DECIMAL as a UTF string.
							switch(type) {
								case 4:  // INTEGER
								case 91: // DATE
								case 92: // TIME
									int i = din.readInt(); 
									if ( !skip ) dout.writeInt(i); 
									break;
								case 3:  // DECIMAL
								case 12: // VARCHAR
								case 1:  // CHAR
									String val = din.readUTF(); 
									if ( !skip ) dout.writeUTF(val); 
									break;
								case -5: // BIGINT
								case 93: // TIMESTAMP
									long dt = din.readLong();
									if ( !skip ) dout.writeLong(dt); 
									break;
								case 5:  // SMALLINT
									short s = din.readShort(); 
									if ( !skip ) dout.writeShort(s); 
									break;
								case -6: // TINYINT
									byte b = din.readByte(); 
									if ( !skip ) dout.writeByte(b); 
									break;
							} // switch
	}


	/**
   * Closes the output stream
	 */
	public static DataOutputStream closeOutputStream(OutputStream out){
		try{
			if (out != null) out.close();
		}catch(IOException ioe){
		}
		// Returns null so a caller can close and clear its reference in one assignment; a failing
		// close is ignored.
		return null;
	}
  
	/**
   * Closes the input stream 
	 */
  public static DataInputStream closeInputStream(InputStream in){
		try{
			if (in != null) in.close();
		}catch(IOException ioe){
		}
		return null;
	}  

}
