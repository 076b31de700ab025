/*
 * Represents a readable file connection. The name is split into a path and ;key=value parameters,
 * then validated, percent-decoded and stored, and only after that can an input stream be opened on
 * it. openConnection and openWithParams both go through initialize, which sets the name, mode and
 * append flag. close clears the name, so later reads fail. Only callers accepted by
 * VM.callerIsBootstrap can construct it.
 */
package com.ibm.ive.midp.ams.util;

import com.ibm.oti.connection.ConnectionUtil;
import com.ibm.oti.connection.CreateConnection;
import com.ibm.oti.connection.file.FileInputStream;
import com.ibm.oti.util.Msg;
import com.ibm.oti.vm.VM;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connection;
import javax.microedition.io.Connector;
import javax.microedition.io.InputConnection;

class DefaultFileConnection implements CreateConnection, InputConnection {
    private String      name;
    private int         mode;
    private boolean     append = false;

    public DefaultFileConnection() {
        if (!VM.callerIsBootstrap())
            throw new SecurityException();
    }

    /**
    *  openConnection method.
    * @param name the name of the URL connection
    * @param mode the mode, is one of '{@link javax.microedition.io.Connector#READ Connector.READ}',
    *        '{@link javax.microedition.io.Connector#WRITE Connector.WRITE}', or
    *        '{@link javax.microedition.io.Connector#READ_WRITE Connector.READ_WRITE}',  
    * @param timeouts a flag to indicate that the caller wants timeout exceptions
    * @return The open connection
    */  
    public Connection openConnection(String name, int mode, boolean timeouts) throws IOException {
        openWithParams(name, mode, timeouts);
        return this;
    }

    public void openWithParams(String name, int mode, boolean timeouts) throws IOException {
        String[][]  params = ConnectionUtil.NO_PARAMETERS;

        // Text after the first ';' is parsed as parameters. Without a ';', the default
        // ConnectionUtil.NO_PARAMETERS table is used.
        int qmark_index = name.indexOf(';');
        if (qmark_index != -1) {
            String qmarks = name.substring(qmark_index + 1);
            params = ConnectionUtil.getParameters(qmarks);
            name = name.substring(0, qmark_index);
        }

        initialize(name, params, mode, timeouts);
    }

    public void initialize(String name, String[][] params, int mode, boolean timeouts) throws IOException { 
        // A leading // must be followed by a / or \ before any colon or space appears in the scan
        // from index 2; otherwise the name is rejected.
        int start = 0;
        if (name.startsWith("//")) { //$NON-NLS-1$
            boolean slashfound = false;
            int length = name.length();
            for (start = 2; start < length; start++) {
                char ch = name.charAt(start);
                if (ch == '/' || ch == '\\') {
                    slashfound = true;
                    break;
                } else if (ch == ':' || ch == ' ')
                    break;
            }
            if (!slashfound)
                throw new IllegalArgumentException(name);
        }
        // start stays 0 for names without //, and it equals 2 only when the character right after
        // // is a slash, so only then are the two leading slashes dropped; otherwise the name is
        // kept whole.
        if (start == 2)
            this.name = name.substring(2);
        else
            this.name = name;       
            
        this.mode = mode;

        // The only accepted parameter is append, matched case-insensitively, and it needs a value
        // of true or false in any case; any other key or a missing value throws, so append=TRUE
        // sets the flag.
        for (int i = 0; i < params.length; ++i) {
            if (!params[i][0].toLowerCase().equals("append") || params[i][1] == null) //$NON-NLS-1$
                throw new IllegalArgumentException(Msg.getString("K00a5", params[i][0]));
            String p = params[i][1].toLowerCase();
            if (p.equals("true")) //$NON-NLS-1$
                append = true;
            else if (!p.equals("false")) //$NON-NLS-1$
                throw new IllegalArgumentException(Msg.getString("K00b5")); 
        }

        // decode %
        StringBuffer name_buffer = new StringBuffer();
        ByteArrayOutputStream utfbytes = new ByteArrayOutputStream();
        int index = 0;
        while (index < this.name.length()) {
            char c = this.name.charAt(index);
            if (c == '%') {
                utfbytes.reset();
                // Consecutive %XX escapes are gathered into one byte run so that multi-byte UTF-8
                // characters decode together; for example, %C3%A9 becomes the single character é.
                do {
                    // Each escape needs two characters after the %, so a name ending in %A fails
                    // here because index + 2 equals the length.
                    if (index + 2 >= this.name.length())
                        throw new IllegalArgumentException("Incomplete % sequence at: " + index); //$NON-NLS-1$
                    int hbyte = Character.digit(this.name.charAt(index + 1), 16);
                    int lbyte = Character.digit(this.name.charAt(index + 2), 16);
                    if (hbyte == -1 || lbyte == -1)
                        throw new IllegalArgumentException("Invalid % sequence (" + this.name.substring(index, index + 3) + ") at: " + index); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                    // For %4a, the high digit 4 and the low digit 10 give the byte 0x4A.
                    utfbytes.write((byte)((hbyte << 4) + lbyte));
                    index += 3;
                } while (index < this.name.length() && this.name.charAt(index) == '%');
                // The collected bytes are decoded as UTF-8.
                name_buffer.append(new String(utfbytes.toByteArray(), "UTF-8")); //$NON-NLS-1$
            } else {
                name_buffer.append(c);
                index += 1;
            }
        }
        this.name = name_buffer.toString();
    }

    public void close() throws IOException {
        name = null;
    }

    public DataInputStream openDataInputStream() throws IOException {
        return new DataInputStream(openInputStream());
    }
        
	public InputStream openInputStream() throws IOException {
		if (name == null)
			throw new IOException(Msg.getString("K00ac")); //$NON-NLS-1$
		// only READ (1) and READ_WRITE (3) connections can be read from
		if (mode != Connector.READ && mode != Connector.READ_WRITE)
			throw new IOException(Msg.getString("K00a9")); //$NON-NLS-1$
		// Reads from the stored, decoded path; the append flag plays no part in reading.
		return new FileInputStream(name);
	}
	
	
	/**
	 * Releases the connection without throwing, since close only clears the name.
	 */
	public void forceFree() {
		try {
			close();
		} catch (IOException e) {}
	}
}
