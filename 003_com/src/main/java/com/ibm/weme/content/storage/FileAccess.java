/*
 * Opens data streams on one fixed registry file, and when writing creates its directory and the
 * file first. Both open methods store their connection in one shared static field, and close
 * closes whatever that field holds. Each open must therefore be followed by close before the next
 * open, or the earlier connection can no longer be reached.
 */
package com.ibm.weme.content.storage;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;

public class FileAccess {

	static private final String FILE_NAME = "registry.dat";
	static private final String FILE_DIR = "file:///Games/midlets/";
	public static final String FILE_LOCATION = "file:///Games/midlets/registry.dat";
	
	private static FileConnection fConnection;

	public static DataInputStream openInputStream () throws IOException
	{
		fConnection = (FileConnection) Connector.open(FILE_LOCATION);
		return (fConnection.openDataInputStream());
	}
	
	public static DataOutputStream openOutputStream () throws IOException
	{
		//Check if the directory exists, if not, create it.
		FileConnection fcd = (FileConnection) Connector.open(FILE_DIR);
		try {
			if (!fcd.exists())
				fcd.mkdir();
		} finally {
			// The directory connection is closed even if exists or mkdir throws; only the file
			// connection stays open for the caller.
			fcd.close();
		}
		//Now do the work on the file itself.
		fConnection = (FileConnection) Connector.open(FILE_LOCATION);
		// The file is created only when it is missing, so an existing file is reused.
		if (!fConnection.exists())    
			fConnection.create();

		return (fConnection.openDataOutputStream());
	}
	
	public static void close () throws IOException
	{
		fConnection.close();
	}

}
