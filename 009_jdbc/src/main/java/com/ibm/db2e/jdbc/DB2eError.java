/*
 * Converts a native return code into an SQLException, under the shared utility lock. A zero handle
 * just keeps the given code; otherwise codes 57011 and 99 throw at once with fixed SQLSTATEs, and
 * any other code asks native SQLGetDiagRec for the details.
 */
package com.ibm.db2e.jdbc;

import java.sql.SQLException;

public class DB2eError
{
    int nSQLCODE;
    String strSQLSTATE;
    String strSQLMSG;
    DB2eError(int nRC, int nSQLCODE, int nOption,
        int Handle, String msgDirContactRep)throws SQLException
    {
        synchronized (DB2eUtil.lock)
        {
            if(Handle == 0)
                this.nSQLCODE = nSQLCODE;
            else {
                if(nSQLCODE == 57011) {
                    strSQLSTATE = new Integer(57011).toString();
                this.nSQLCODE = 0;
                throw new SQLException(strSQLMSG, strSQLSTATE, this.nSQLCODE);
                } else if(nSQLCODE == 99) {
                    strSQLSTATE = "58004";
                    this.nSQLCODE = 0;
                    throw new SQLException(strSQLMSG, strSQLSTATE, this.nSQLCODE);
                } else
                    // fills strSQLSTATE, strSQLMSG and nSQLCODE from the native diagnostics
                    SQLGetDiagRec(nRC, nOption, Handle, msgDirContactRep);
            }
            // Tests the argument rather than the field, so a code of 1 lets construction finish
            // without throwing.
            if(nSQLCODE != 1)
                throw new SQLException(strSQLMSG, strSQLSTATE, this.nSQLCODE);
        }

    }   //  end of DB2eError

    public native int SQLGetDiagRec(int nRC, int nOption,
        int Handle, String msgDirContactRep);
}
