/*
 * Loads a slot's access control file, whose path comes from the system property acfpathslot plus
 * the slot number, and splits it into text blocks. connect opens the file, and readallentries
 * walks it line by line. Each line containing "acf" or "pin_data" goes to getBlock, which gathers
 * lines until the brackets balance. The blocks land in two vectors that readAcfs and
 * readPINAttributes return; both are null until connect has run.
 */
package com.ibm.midp.io.j2me.apdu.pkcs;

import com.ibm.ive.midp.MidletEntity;
import com.ibm.midp.io.j2me.apdu.util.Util;
import com.ibm.oti.multimidlet.BaseEntity;
import com.ibm.oti.security.midp.PermissionManager;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;

public class PKCSTextReader implements PKCSReader {
	Vector acfs = null;
	Vector pinattributes = null;
	DataInputStream reader = null;

	public static final int OPEN_BRACKET = (int) '{';
	public static final int CLOSE_BRACKET = (int) '}';
	public static final int CR = (int) '\r';
	public static final int LF = (int) '\n';
	static final int SP = (int) ' ';
	static final int TAB = (int) '\t';
	
	final static String ACF_BLOCK_IDENTIFIER = "acf";
	final static String PIN_DATA_IDENTIFIER = "pin_data";
	static final String ACF_PATH = "acfpathslot";

	/**
	 * Lines end only at CR, which is dropped; an LF stays in the text. Returns null only at end of
	 * file when nothing was read, and an empty string for a bare CR.
	 */
	String readLine() throws IOException {

		StringBuffer buffer = new StringBuffer(0);
		int read = reader.read();
		if(read == -1)
			return null;
		while (read != -1) {
			/* Read up to the next carriage return */
			if(read != CR) {
				buffer.append((char)read);
			}
			else {
				break;
			}
			read = reader.read();
		}
		return buffer.toString();
	}

	/**
	 * Counts lines that hold a bracket, not the brackets themselves. So "acf A0 {", then "x", then
	 * "}" ends at the third line with all three joined. An identifier line without any bracket is
	 * returned alone, and end of file before the brackets balance throws IOException.
	 */
	String getBlock(String identifier) throws IOException 
	{
		StringBuffer buffer = new StringBuffer();
		int openBracketCount = 0;
		int closeBracketCount = 0;
		

		String line = identifier;
		while(true) {		
			buffer.append(Util.removeControlCharcters(line));
			if(line.indexOf(OPEN_BRACKET) != -1) openBracketCount++;
			if(line.indexOf(CLOSE_BRACKET) != -1) closeBracketCount++;			
			if(openBracketCount == closeBracketCount)
			{
				break;
			}
			line = readLine();
			if(line == null)
				throw new IOException();
		}			
		return buffer.toString();
	}

	void readallentries()
	{
		acfs = new Vector(0);
		pinattributes = new Vector(0);	
		String identifier = null;
		String value=null;
		
		try {
			identifier = readLine();
			
			while (identifier != null) {
				try {
					if (identifier.indexOf(ACF_BLOCK_IDENTIFIER) != -1) {
						value = getBlock(identifier);			
						if(value!=null)
							acfs.addElement(value);
					}

					if (identifier.indexOf(PIN_DATA_IDENTIFIER) != -1) {
						value = getBlock(identifier);
						if(value!=null)
							pinattributes.addElement(value);
					}
					identifier = readLine();
				} catch (IOException e) {
					break;
				}
			}
		} catch (IOException e) {
		}	
		
	}

	public Vector readAcfs() {
		return acfs;
	}

	public Vector readPINAttributes() {		
		return pinattributes;
	}

	public PKCSReader connect(int slot) throws IOException {
		String filename=System.getProperty(ACF_PATH + slot);		
		if(filename == null)
			throw new IOException(MISSING_PKCS);
		PermissionManager pm=PermissionManager.getCurrent();
		((MidletEntity)BaseEntity.getCurrentBaseEntity()).setPermissionManager(null);
		FileConnection fileConnection = null;
		try
		{
			fileConnection = (FileConnection) Connector.open("file:///" + filename);
			reader = fileConnection.openDataInputStream();		
			readallentries();
		}
		catch(IOException e)
		{
			throw new IOException(ERROR_CONNECTING_PKCS);
		}
		finally
		{
			((MidletEntity)BaseEntity.getCurrentBaseEntity()).setPermissionManager(pm);
			if(fileConnection != null) {
				try {
					fileConnection.close();
				} catch (IOException e) {
				}
			}
		}				
		return this;
	}

	public void closeReader() throws IOException {
		reader.close();
	}

	public static void main(String[] args) throws IOException {
		System.out.println(System.getProperty("pkcsreaderslot1"));
	}
}
