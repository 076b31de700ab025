/*
 * Declares a Resource that opens a Connection from a string, an int and a boolean, or throws
 * IOException.
 */
package com.ibm.oti.connection;

import com.ibm.oti.multimidlet.Resource;

import java.io.IOException;

import javax.microedition.io.Connection;

public interface CreateConnection extends Resource {
    Connection openConnection(String connectionString, int timeouts, boolean flags)
            throws IOException;
}
