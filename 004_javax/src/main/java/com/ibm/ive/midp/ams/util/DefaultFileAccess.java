/*
 * Implements file access on top of native routines and the platform file connection classes. A
 * connection is opened by stripping a file: prefix and passing the rest to a new
 * DefaultFileConnection. saveToFile and renameFile both get their target path from uniqueFileName,
 * which probes existsImpl and adds a four-digit counter until no file matches, then write to or
 * rename into that path. delete and renameFile throw SecurityException for callers that
 * VM.callerIsBootstrap rejects.
 */
package com.ibm.ive.midp.ams.util;

import com.ibm.oti.connection.file.FileOutputStream;
import com.ibm.oti.vm.VM;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

import javax.microedition.io.Connection;

class DefaultFileAccess extends FileAccess {
    protected final static String userHome = System.getProperty("user.home");
    protected final static String fileSeparator = System.getProperty("file.separator");

    public Connection openConnection(String name, final int modes) throws IOException {
        DefaultFileConnection c = new DefaultFileConnection();

		// Retrieve the file portion of the url
		if (name.startsWith("file:")) { //$NON-NLS-1$
			// Removes the five characters of "file:"; the rest, trimmed, is passed to the
			// connection with timeouts requested.
			name = name.substring(5);
		}
        
        c.openConnection(name.trim(), modes, true);

        return c;
    }
        
	static Random random = new Random();
	
	/**
	 * Zero-pads a counter to four digits, so 7 gives 0007 and 42 gives 0042; values above 9999
	 * throw, which caps how many names uniqueFileName can try.
	 */
	private static String format(int i) throws IOException {
		if (i > 9999)
			throw new IOException();
		if (i < 10)
			return "000" + i;
		else if (i < 100)
			return "00" + i;
		else if (i < 1000)
			return "0" + i;
		else
			return Integer.toString(i);
	}

	private static String uniqueFileName(String directory, String filename, String extension) throws IOException {
		extension = new StringBuffer(".").append(extension).toString(); //$NON-NLS-1$
		String fullName = new StringBuffer(String.valueOf(directory)).append(fileSeparatorChar).append(filename).append(extension).toString();
		int suffix = 0;
		// The first try has no counter, so for base "a" and extension "jar" the sequence is
		// dir/a.jar, dir/a0000.jar, dir/a0001.jar and so on.
		while (existsImpl(fullName)) {
			fullName = new StringBuffer(String.valueOf(directory)).append(fileSeparatorChar).append(filename).append(format(suffix)).append(extension).toString();
			suffix++;
		}
		return fullName;
	}
	
	public synchronized String /* filename*/ saveToFile(InputStream inputStream, String directory, String filename, String extension, int[] ret /* byteCount */, IDataProgressListener listener) throws IOException {		
		String fullName = uniqueFileName(directory, filename, extension);
		FileOutputStream outputStream = new com.ibm.oti.connection.file.FileOutputStream(fullName, false);
		try {			
			// The copied byte count is returned through ret[0]; if the copy fails, the stream is
			// closed, any close error is dropped, and the original exception is rethrown.
			ret[0] = copyStream(inputStream, outputStream, listener);
			outputStream.close();
		} catch (IOException ex) {
			try {
				outputStream.close();
			} catch (IOException ex2) { }
			throw ex;
		} 			
		return fullName;
	}

    public boolean delete(String name) {
        if (!VM.callerIsBootstrap())
            throw new SecurityException();
        
        return deleteImpl(name);
    }

    private static native boolean deleteImpl(String name);

	public String /* filename */ renameFile(String filename, String name, String extension) throws IOException {
        if (!VM.callerIsBootstrap())
            throw new SecurityException();
		
		// The directory is everything before the last separator; for a name with no separator,
		// lastIndexOf returns -1 and substring throws.
		String dir = filename.substring(0, filename.lastIndexOf(fileSeparatorChar));
		String newName = uniqueFileName(dir, name, extension);
		
		// A native result of zero counts as a failed rename.
		if (renameImpl(filename, newName) == 0)
			throw new IOException();
		return newName;
	}
    
    private static native int renameImpl(String filename, String newName);

	public boolean exists(String filename) throws IOException {
		return existsImpl(filename);
	}
	
	private static native boolean existsImpl(String name);

	public boolean isFileConnection(Connection connection) {
		return connection instanceof DefaultFileConnection;
	}

	public InputStream openInputStream2(Connection connection) throws IOException {
		DefaultFileConnection fc = (DefaultFileConnection)connection;
		return fc.openInputStream();
	}
    
}
