package com.ibm.mobileservices.servlet.filterHandler;

import com.ibm.mobileservices.servlet.jdbcHandler.JDBCHandler;

/**
 * The servlet's default handler, for clients whose APPLICATION_START names no type. It serves the
 * publication from its database as the JDBC handler does.
 */
public class FilterHandler extends JDBCHandler {
}
