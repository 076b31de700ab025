/*
 * Opens a connection by the scheme before the first colon. open checks the name and mode,
 * lowercases the scheme, loads the class for that scheme by reflection as a CreateConnection, and
 * hands it everything after the colon. The stream helpers open a connection in READ or WRITE mode,
 * take one stream from it and close the connection, so callers only ever hold the stream.
 */
package javax.microedition.io;

import com.ibm.oti.connection.CreateConnection;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens connections: "scheme:rest" is opened by the class com.ibm.oti.connection.scheme.Connection
 * (file: by the device's file connection), which is handed "rest".
 */
public class Connector {
	public static final int READ = 1;
	public static final int WRITE = 2;
	public static final int READ_WRITE = 3;

	private static final String FILE_CONNECTION = "com.jalrarel.midp.io.j2me.fileconnection.Connection";

	private Connector() {
	}

	public static Connection open(String name) throws IOException {
		return open(name, READ_WRITE, false);
	}

	public static Connection open(String name, int mode) throws IOException {
		return open(name, mode, false);
	}

	public static Connection open(String name, int mode, boolean timeouts) throws IOException {
		if (name == null)
			throw new NullPointerException();
		if (mode != READ && mode != WRITE && mode != READ_WRITE)
			throw new IllegalArgumentException("Illegal mode");
		int colon = name.indexOf(':');
		// A colon at index 0 is rejected along with a missing colon, so ":x" fails like "x".
		if (colon < 1)
			throw new IllegalArgumentException("Missing protocol: " + name);
		String scheme = name.substring(0, colon).toLowerCase();
		String className = scheme.equals("file") ? FILE_CONNECTION : "com.ibm.oti.connection." + scheme + ".Connection";
		CreateConnection connection;
		try {
			// Any failure to load or instantiate the class is reported as
			// ConnectionNotFoundException naming the scheme.
			connection = (CreateConnection)Class.forName(className).newInstance();
		} catch (ClassNotFoundException e) {
			throw new ConnectionNotFoundException(scheme);
		} catch (InstantiationException e) {
			throw new ConnectionNotFoundException(scheme);
		} catch (IllegalAccessException e) {
			throw new ConnectionNotFoundException(scheme);
		}
		return connection.openConnection(name.substring(colon + 1), mode, timeouts);
	}

	public static DataInputStream openDataInputStream(String name) throws IOException {
		return new DataInputStream(openInputStream(name));
	}

	public static DataOutputStream openDataOutputStream(String name) throws IOException {
		return new DataOutputStream(openOutputStream(name));
	}

	public static InputStream openInputStream(String name) throws IOException {
		// The cast throws ClassCastException if the scheme's connection does not support input.
		InputConnection connection = (InputConnection)open(name, READ);
		try {
			return connection.openInputStream();
		} finally {
			// The connection is closed even when openInputStream throws; the returned stream is
			// the caller's to close.
			connection.close();
		}
	}

	public static OutputStream openOutputStream(String name) throws IOException {
		OutputConnection connection = (OutputConnection)open(name, WRITE);
		try {
			return connection.openOutputStream();
		} finally {
			connection.close();
		}
	}
}
