package com.ibm.db2e.jdbc;

/**
 * Base of the driver's classes: the handle types, return codes and fields of the engine's calls
 * (see DB2eUtil).
 */
public abstract class DB2eBase
{
    static final int SQL_HANDLE_ENV = 1;
    static final int SQL_HANDLE_DBC = 2;
    static final int SQL_HANDLE_STMT = 3;

    static final int SQL_SUCCESS = 0;
    static final int SQL_ERROR = -1;
    static final int SQL_NO_DATA = 100;

    /** SQLFreeStmt option: closes the statement's cursor. */
    static final int SQL_CLOSE = 0;
    /** SQLColAttribute field: the column's display size. */
    static final int SQL_DESC_DISPLAY_SIZE = 6;
}
