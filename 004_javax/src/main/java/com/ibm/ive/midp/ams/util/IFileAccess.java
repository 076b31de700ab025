package com.ibm.ive.midp.ams.util;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connection;

public interface IFileAccess {

	/**
	 * A "file:" prefix on name is optional; the rest is trimmed before opening.
	 */
	public Connection openConnection(String name, int modes)
		throws IOException;
	
	
	/**
	 * Saves the specified input stream to the specified destination name in the specified destination directory.
	 * If a file name collision occurs in the destination directory, the filename will be
	 * created by appending a number to the destination name (e.g. name0001.extension)
	 * 
	 * @return the resulting destination filename including path
	 */
	public String /* filename*/ saveToFile(InputStream inputStream, String directory, String filename, String extension, int[] ret /* byteCount */, IDataProgressListener listener) throws IOException;


	/**
	 * Deletes the specified file
	 */
	public boolean delete(String filename);
	
	
	/**
	 * Renames the specified file with a new filename generated from the specified destination name.
	 * If a file name collision occurs in the file's directory, the filename will be
	 * created by appending a number to the destination name (e.g. name0001.extension)
	 * 
	 * @return the resulting destination filename including path
	 * @throws IOException
	 */
	public String /* filename */ renameFile(String oldFilename, String newName, String extension) throws IOException;


	/**
	 * True only for connections produced by this implementation's openConnection.
	 */
	public boolean isFileConnection(Connection connection);


	/**
	 * Only accepts connections for which isFileConnection returns true. The connection must have
	 * been opened with read access.
	 */
	public InputStream openInputStream2(Connection connection) throws IOException;	

	/**
	 * @param filename
	 * @return true if a file with the given name exists
	 */
	public boolean exists(String filename) throws IOException;	
}
