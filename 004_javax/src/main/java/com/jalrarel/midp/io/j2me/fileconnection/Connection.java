/*
 * Implements a JSR 75 file connection. It turns each file URL into a drive-letter path and hands
 * file operations to native methods from the jsr75_fileconn library. openConnection rewrites
 * shorthand names and runs the permission checks. connectFile then validates the URL, asks the
 * native layer for attributes, and fills fileName, pathChars, driveLetter and the directory,
 * writable and hidden flags that later methods read. Streams use at most one native input handle
 * and one output handle held here; the stream wrappers are handed this connection. A static alias
 * table maps alias drive names to real drive letters both ways, so caller-visible paths use
 * aliases while native calls use real letters.
 */
package com.jalrarel.midp.io.j2me.fileconnection;

import com.ibm.ive.logging.ILogger;
import com.ibm.ive.midp.MidletEntity;
import com.ibm.oti.connection.CreateConnection;
import com.ibm.oti.lang.Entity;
import com.ibm.oti.security.midp.PermissionManager;
import com.ibm.oti.vm.VM;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.file.ConnectionClosedException;
import javax.microedition.io.file.FileConnection;
import javax.microedition.io.file.FileSystemRegistry;
import javax.microedition.io.file.IllegalModeException;

public class Connection implements CreateConnection, DRMFile, FileConnection {
	
	/**
	 * Bit masks applied to the attribute word returned by getAttribute in connectFile.
	 */
	private static final int DIRECTORYMASK = 0x01;
	private static final int WRITABLEMASK = 0x02;
	private static final int HIDDENMASK = 0x04;
	/**
	 * OR'd into the open mode by create() so the native open makes a new file.
	 */
	private static final int CREATE = 4;
	
	/**
	 * Holds the native search handle while list() walks a directory, and is -1 otherwise.
	 */
	private int findHandle = -1;
	/**
	 * Native form of the path, from the drive letter to the end with '/' turned into '\\'. For
	 * example, "///C:/a/b.txt" becomes "C:\a\b.txt".
	 */
	private char[] pathChars;
	private char[] rootNameChars;
	/**
	 * Uppercase drive letter taken from the URL, passed to the native disk size queries.
	 */
	private char driveLetter;
	
	private boolean directory = false;
	private boolean writable = false;
	private boolean hidden = false;
	private int mode = 0;
	/**
	 * URL path form such as "///C:/dir/". connectFile gives directories a trailing slash and
	 * strips it from files.
	 */
	private String fileName = null;
	/**
	 * Set only by reset(). Skip the permission checks and allow private folder access.
	 */
	private boolean skipReadCheck = false;
	private boolean skipWriteCheck = false;
	private boolean privateAccess = false;
	/**
	 * Chooses which handle openHandle opens: 0 for input, 1 for output.
	 */
	private int streamType = 0;
	/**
	 * Native handles, where -1 means none is open. A handle of 0 is rewound but not closed by the
	 * close paths, which test for > 0.
	 */
	private int inputHandle = -1;
	private int outputHandle = -1;
	/**
	 * Set only by release(). Passed to the native open, close and read calls.
	 */
	private boolean createIfMissing = false;
	private boolean isRootDrive = false;
	private String relativeName = "";
	private int vmId;

	protected boolean connected = false;
	protected int inputStreamCount = 0;
	protected int availableInputStreams = 1; // only one input stream
												// can be opened at a time.
	protected int outputStreamCount = 0;
	protected int availableOutputStreams = 1; // only one output stream
												// can be opened at a time.
	protected boolean permissionChecked;
	/**
	 * Set by openOutputStream(long) so the next openHandle keeps the seek it made instead of
	 * rewinding to 0.
	 */
	boolean positionPending = false;

    /**
     * Maps alias drive keys such as "Name:/" to real drive values such as "E:/". It is filled by
     * initAliasDriveTable and read by getRealDrive and getAliasDrive.
     */
    public static Hashtable AliasDriveTable = null;
    /**
     * Copies of earlier alias entries. getRealDrive consults it only when no live alias matches.
     */
    public static Hashtable BackupDriveTable = new Hashtable();

	static {
		try {
			// A load failure is only logged, so the class still initializes and later native calls
			// fail instead.
			VM.loadLibrary("jsr75_fileconn");
		}	catch (Exception e) {
			ILogger.defaultLogger.debug(("[JSR75-FC] Exception happened when load library jsr75_fileconn.dll!") + e.toString());
		}
		
	    // Builds the alias table once, when the class is loaded.
	    initAliasDriveTable();
	}
	
	/**
	 * reset
	 */
	public void reset() {
		// Only bootstrap callers may switch off permission checks and private-folder denial for
		// this connection.
		if (!VM.callerIsBootstrap()) {
			throw new SecurityException();
		}
		skipReadCheck = true;
		skipWriteCheck = true;
		privateAccess = true;
	}

	/**
	 * activate
	 */
	public void activate() {
		if (!VM.callerIsBootstrap()) {
			throw new SecurityException();
		}
		// Native switch whose effect is undone by deactivate().
		setSuperModeImpl();
	}

	/**
	 * deactivate
	 */
	public void deactivate() {
		if (!VM.callerIsBootstrap()) {
			throw new SecurityException();
		}
		resetSuperModeImpl();
	}

	/**
	 * release
	 */
	public void release() {
		if (!VM.callerIsBootstrap()) {
			throw new SecurityException();
		}
		createIfMissing = true;
	}

	/**
	 * isActive
	 */
	public boolean isActive() {
		if (!connected) {
			throw new ConnectionClosedException();
		}
		// Connection state is checked first; the result comes entirely from the native call on the
		// current path.
		return checkPlayRightAndConsume(pathChars);
	}

	/**
	 * Opens this connection for the given URL and access mode.
	 */
	public javax.microedition.io.Connection openConnection(String name, int mode, boolean timeouts)
			throws IOException {
        ILogger.defaultLogger.debug("[VM-JAVA]name:Before decode" + name);
		// Percent-escapes are resolved before any parsing, so "%20" becomes a space. A malformed
		// escape throws IllegalArgumentException from decode. The local fileName shadows the field
		// until connectFile stores it.
		String fileName = decode(name);
		String custName = null;
		String connectorName = fileName;
		String localhostName = "//localhost/";
        // Throws ClassCastException if the current entity is not a MidletEntity. The id is passed
        // to most native calls.
        vmId = ((MidletEntity) Entity.getCurrentEntity()).getID();

		// Only names without a drive colon are rewritten here. Names such as "///C:/x" go straight
		// to the checks.
		if (connectorName.indexOf(':') < 0) { 
			// Covers the "///name/..." form. A name shorter than three characters makes charAt(2)
			// throw StringIndexOutOfBoundsException.
			if (connectorName.charAt(2) == '/') {
				custName = connectorName.substring(3);
				connectorName = custName;
			} else if (connectorName.regionMatches(true, 0, localhostName, 0, 12)) {
				custName = connectorName.substring(12);
				connectorName = custName;
			}
			if (custName != null) {
			    
                int pos = 0;        

                pos = custName.indexOf('/');
                if (pos > 0) {
                    // Keeps only the first path segment as the root name. For example, "dir/f.txt"
                    // gives "dir".
                    custName = custName.substring(0, pos);
                }                
                rootNameChars = custName.replace('/', '\\').toCharArray();
                // A root accepted by the native private-folder check is replaced by the running
                // suite's private folder, and the full remaining name is appended after it.
                if (cmccPrivateFolderCheck(rootNameChars, vmId)) {
                    ILogger.defaultLogger.debug("[VM-JAVA]CMCC private folder");
                    String result = getCurrentRunningPrivateFolder(vmId);
                    custName = result.replace('\\', '/');
                    fileName = "///" + custName + "/" + connectorName;
                } else if (connectorName.startsWith("memory_card/")) {
                    // The memory card directory property is mapped back to its alias form and the
                    // prefix is swapped. substring(5) then drops the first five characters of the
                    // combined string. The later branches do the same with other prefixes and
                    // properties.
                    String sdCard = getAliasDrive(System.getProperty("fileconn.dir.memorycard"));
                    fileName = sdCard + connectorName.substring("memory_card/".length());
                    fileName = fileName.substring(5);
                    ILogger.defaultLogger.debug("[VM-JAVA]CMCC memory_card = " + fileName);
                 } else if (connectorName.startsWith("card/")) {
                    String sdCard = getAliasDrive(System.getProperty("fileconn.dir.memorycard"));
                    fileName = sdCard + connectorName.substring("card/".length());
                    fileName = fileName.substring(5);
                    ILogger.defaultLogger.debug("[VM-JAVA]CMCC card = " + fileName);
                } else if (connectorName.startsWith("TFCard/")) {
                    String sdCard = getAliasDrive(System.getProperty("fileconn.dir.memorycard"));
                    fileName = sdCard + connectorName.substring("TFCard/".length());
                    fileName = fileName.substring(5);
                    ILogger.defaultLogger.debug("[VM-JAVA]CMCC TFCard = " + fileName);
                }else if (connectorName.startsWith("user/")) {
                    String sdCard = getAliasDrive(System.getProperty("fileconn.dir.music"));
                    fileName = sdCard + connectorName.substring("user/".length());
                    fileName = fileName.substring(5);
                    ILogger.defaultLogger.debug("[VM-JAVA]CMCC user = " + fileName);
                }  else if (connectorName.startsWith("music/")) {
                    String sdCard = getAliasDrive(System.getProperty("fileconn.dir.music"));
                    fileName = sdCard + connectorName.substring("music/".length());
                    fileName = fileName.substring(5);
                    ILogger.defaultLogger.debug("[VM-JAVA]CMCC music = " + fileName);                    
                }
                 
			}
		}
		// The checks get the rewritten fileName, not the raw URL. They are skipped after reset()
		// or when PermissionManager.getCurrent() returns null.
		if (mode == Connector.READ) {
			// PermissionManager.checkPermissionWithInfo is relied on to throw when access is
			// denied, which stops the connection before any fields are set.
			if (!skipReadCheck && PermissionManager.getCurrent() != null) {  
				PermissionManager.getCurrent().checkPermissionWithInfo(
									"javax.microedition.io.Connector.file.read", fileName);
			}
		} else if (mode == Connector.WRITE) {
			if (!skipWriteCheck && PermissionManager.getCurrent() != null) {
				PermissionManager.getCurrent().checkPermissionWithInfo(
									"javax.microedition.io.Connector.file.write", fileName);
			}
		} else if (mode == Connector.READ_WRITE) {
			if (!skipReadCheck && PermissionManager.getCurrent() != null) {
				PermissionManager.getCurrent().checkPermissionWithInfo(
									"javax.microedition.io.Connector.file.read", fileName);
			}
			if (!skipWriteCheck && PermissionManager.getCurrent() != null) {
				PermissionManager.getCurrent().checkPermissionWithInfo(
									"javax.microedition.io.Connector.file.write", fileName);
			}
		}
		// Checks are completed before setting fields.
		switch (mode) {
		case Connector.READ:
		case Connector.WRITE:
		case Connector.READ_WRITE:
			// Only the three Connector modes reach setup; any other value throws before connected
			// is set.
			setupConnection(fileName, mode, timeouts);
			connected = true;
			return this;
		default:
			throw new IllegalArgumentException("Illegal mode");
		}
	}

	/**
	 * setupConnection 
	 */
	public void setupConnection(String fileName, int mode, boolean timeouts) throws IOException {
			connectFile(fileName, mode);
	}

	/**
	 * connectFile 
	 */
	public void connectFile(String fileName, int mode) throws IOException  {
		int pos = 0;

		// A READ connection gets no output stream slot; every other mode gets one. There is always
		// one input slot.
		if (mode == Connector.READ) {
			availableOutputStreams = 0;
		} else {
			availableOutputStreams = 1;
		}

		availableInputStreams = 1;

		// Reconnecting, as setFileConnection does, needs both handles released first; disconnect()
		// sets them to -1.
		if (inputHandle != -1) {
			throw new IOException(
					"Disconnect the stream before reconnecting.");
		}
		if (outputHandle != -1) {
			throw new IOException(
					"Disconnect the stream before reconnecting.");
		}

		// Alias drive names are replaced with real letters before validation. For example, if the
		// table maps "Card:/" to "E:/", "///Card:/a" becomes "///E:/a".
		fileName = getRealDrive(fileName);
		// Rejects any "/." sequence, which covers "." and ".." segments and dot-prefixed names,
		// and rejects any backslash.
		if ((fileName.indexOf("/.") >= 0)
				|| (fileName.indexOf('\\') >= 0)) {
			throw new IllegalArgumentException(
					"Invalid file name in FileConnection Url: "
							+ fileName);
		}
		String upperName = fileName.toUpperCase();
		pos = upperName.indexOf(':');
		if (pos < 0) {
			throw new IOException("Bad format URL");
		}

		// The character just before the first colon is the drive letter. A colon at index 0 makes
		// charAt(-1) throw.
		char ch = upperName.charAt(pos - 1);
		int fsflag = FileSystemRegistry.getRootDevices();

		// The letter becomes a 0-based index, so 'C' gives 2. A character below 'A' wraps around
		// as a char to a large value and fails the >= 25 test, which rejects 'Z' as well.
		char diskDrive = (char) (ch - 'A');
		driveLetter = ch;
		// drives mapped in the alias table skip the mount check
		if (!AliasDriveTable.contains((char) ('A' + diskDrive) + ":/")) {
			if (diskDrive >= 25) {
				throw new IOException(
						"Root device not mounted, diskDrive:"
								+ diskDrive);
			}
			// Shifts the root device bitmask right diskDrive times, so bit 0 then tells whether
			// that drive is mounted. For 'C', two shifts test original bit 2.
			for (int i=diskDrive; i > 0; i--) {
				fsflag = fsflag >>> 1;
			}
			if ((fsflag & 0x01) == 0) {
				throw new IOException(
						"Root device not mounted, rootDevice:"
								+ fsflag);
			}
		}

		// temp is everything before the drive letter. It must be "//" followed by an optional host
		// and exactly one slash. For example, "///C:/" gives "/" after the first two characters
		// are removed, and "//LOCALHOST/C:/" gives "LOCALHOST/".
		String temp = upperName.substring(0, pos - 1);

		if (temp.length() < 3 || temp.charAt(0) != '/'
				|| temp.charAt(1) != '/') {
			throw new IllegalArgumentException(
					"Invalid host name in FileConnection Url: "
							+ fileName);
		}
		temp = temp.substring(2);
		if (temp.indexOf('/') < 0) {
			throw new IllegalArgumentException(
					"Invalid host name in FileConnection Url: "
							+ fileName);
		}
		if (temp.indexOf('/') != (temp.length() - 1)) {
			throw new IllegalArgumentException(
					"Invalid host name in FileConnection Url: "
							+ fileName);
		}
		if (temp.indexOf('/') != temp.lastIndexOf('/')) {
			throw new IllegalArgumentException(
					"Invalid host name in FileConnection Url: "
							+ fileName);
		}
		pathChars = fileName.substring(fileName.indexOf(':') - 1,
				fileName.length()).replace('/', '\\').toCharArray();

		// Negative results are error codes: -4, -3 and -2 have the meanings in their messages. Any
		// other negative value, or -2 under privateAccess, is handled as a path that does not
		// exist yet.
		int result = getAttribute(pathChars, vmId);
		if (result == -4) {
			throw new IOException("midlet suite has been terminated");
		} else if (result == -3){
			throw new IOException("file path exceed the max limit");
		} else if (!privateAccess && result == -2){
			throw new IOException("access deny for private folder(files)");
		}else if (result >= 0) {
			if ((result & DIRECTORYMASK) != 0) {
				directory = true;
			} else {
				directory = false;
			}
			if ((result & WRITABLEMASK) != 0) {
				writable = true;
			} else {
				writable = false;
			}
			if ((result & HIDDENMASK) != 0) {
				hidden = true;
			} else {
				hidden = false;
			}
			// relativeName is what follows the first slash after the colon. It has no further
			// slash only at the drive root. For example, "///C:/" gives "" (root), while
			// "///C:/dir/" gives "dir/" (not root).
			if (directory) {
				relativeName = fileName;
				if (relativeName.indexOf(':') >= 0) {
					relativeName = relativeName
							.substring(relativeName.indexOf(':') + 1);
				}
				if (relativeName.indexOf('/') >= 0) {
					relativeName = relativeName
							.substring(relativeName.indexOf('/') + 1);
				}
				if (relativeName.indexOf('/') >= 0) {
					isRootDrive = false;
				} else {
					isRootDrive = true;
				}
				if (!fileName.endsWith("/")) {
					fileName += "/";
				}
			} else {
				if (fileName.endsWith("/")) {
					fileName = fileName.substring(0, fileName
							.length() - 1);
				}
			}
			// Rebuilt because the trailing slash on fileName may have changed.
			pathChars = fileName.substring(fileName.indexOf(':') - 1,
					fileName.length()).replace('/', '\\').toCharArray();
		} else {
			// For a missing target, a trailing slash alone decides whether it is treated as a
			// directory.
			if (fileName.endsWith("/")) {
				directory = true;
				relativeName = fileName;
				if (relativeName.indexOf(':') >= 0) {
					relativeName = relativeName
							.substring(relativeName.indexOf(':') + 1);
				}
				if (relativeName.indexOf('/') >= 0) {
					relativeName = relativeName
							.substring(relativeName.indexOf('/') + 1);
				}
				if (relativeName.indexOf('/') >= 0) {
					isRootDrive = false;
				} else {
					isRootDrive = true;
				}
			} else {
				directory = false;
			}
			writable = false;
			hidden = false;
		}
		this.fileName = fileName;
		this.mode = mode;

		connected = true;
	}

	/**
	 * disconnect 
	 */
	public void disconnect() throws IOException {
		// Handle 0 is not closed here, but both fields are still reset to -1.
		if (inputHandle > 0) {

			close(inputHandle, createIfMissing, vmId);
		}
		inputHandle = -1;

		if (outputHandle > 0) {

			close(outputHandle, createIfMissing, vmId);
		}
		outputHandle = -1;

		// After this, disconnectIfUnused has nothing left to release.
		connected = false;
	}

	/**
	 * openHandle 
	 */
	protected void openHandle() throws IOException {
		if (!connected) {
			throw new IOException("Connection closed");
		}
		
		// An existing handle is reused and rewound to 0. Only a seek made by
		// openOutputStream(long) is preserved, and the flag is cleared after one use.
		if (streamType == 0) {
			if (inputHandle < 0) {
				// Directories are opened without createIfMissing. The directory test comes after
				// the open, so the handle stays stored when the IOException is thrown.
				if (directory) {
					inputHandle = open(pathChars, mode, false, vmId);
				} else {
					inputHandle = open(pathChars, mode, createIfMissing, vmId);
				}
			} else {

				if (!positionPending) {
					position(inputHandle, 0);					
				}
				positionPending = false;
			}
			if (inputHandle < 0) {
				throw new IOException(
						"File not created or file access error.");
			}
			if (directory) {
				throw new IOException(
						"Can not open stream on a directory.");
			}
		} else {
			if (outputHandle < 0) {
				if (directory) {
					outputHandle = open(pathChars, mode, false, vmId);
				} else {
					outputHandle = open(pathChars, mode, createIfMissing, vmId);
				}
			} else {

				if (!positionPending) {
					position(outputHandle, 0);
				}
				positionPending = false;
			}
			if (outputHandle < 0) {
				throw new IOException(
						"File not created or file access error.");
			}
			if (directory) {
				throw new IOException(
						"Can not open stream on a directory.");
			}
		}
	}

	/**
	 * createOutputStream 
	 */
	private OutputStream createOutputStream() throws IOException {
		// The slot test runs before openHandle, so a handle held by an open stream is not rewound
		// when no slot is left.
		if (availableOutputStreams == 0) {
			throw new IOException("no more output streams available");
		}
		openHandle();

		FileConnectionOutputStream fcos = new FileConnectionOutputStream(this);
		// Slots are taken only after openHandle succeeds, so a failed open leaves the counts
		// unchanged.
		availableOutputStreams--;
		outputStreamCount++;
		return fcos;
	}

	/**
	 * openDataOutputStream 
	 */
	public DataOutputStream openDataOutputStream() throws IOException {
		return new DataOutputStream(openOutputStream());
	}

	/**
	 * openOutputStream 
	 */
	public OutputStream openOutputStream() throws IOException {
		// Both mode and permission are tested before any native work. An output stream needs the
		// file to already exist, made earlier by create().
		if ((mode & Connector.WRITE) == 0) {
			throw new IllegalModeException("Not open for write");
		}
		checkWritePermission();
		if (!existsImpl(pathChars)) {
			throw new IOException("File not found.");
		}
		if (directory) {
			throw new IOException("Can not perform this operation on a directory.");
		}
		// Must be set before createOutputStream because openHandle reads it to pick the output
		// handle.
		streamType = 1;
		return createOutputStream();
	}

	/**
	 * createInputStream 
	 */
	private InputStream createInputStream() throws IOException {
		if (availableInputStreams == 0) {
			throw new IOException("no more input streams available");
		}
		openHandle();
		FileConnectionInputStream fcis = new FileConnectionInputStream(this);
		availableInputStreams--;
		inputStreamCount++;
		return fcis;
	}

	/**
	 * openDataInputStream 
	 */
	public DataInputStream openDataInputStream() throws IOException {
		return new DataInputStream(openInputStream());
	}

	/**
	 * openInputStream 
	 */
	public InputStream openInputStream() throws IOException {
		if ((mode & Connector.READ) == 0) {
			throw new IllegalModeException("Not open for read");
		}
		checkReadPermission();
		if (!existsImpl(pathChars)) {
			throw new IOException("File not found.");
		}
		if (directory) {
			throw new IOException("Can not perform this operation on a directory.");
		}
		streamType = 0;
		return createInputStream();
	}

	/**
	 * openOutputStream 
	 */
	public OutputStream openOutputStream(long offset) throws IOException {
		// Offsets above the int range are clamped because the native position call takes an int.
		if (offset > Integer.MAX_VALUE) {
			offset = Integer.MAX_VALUE;
		}

		if (!connected) {
			throw new IOException("Connection is closed");
		}
		if (directory) {
			throw new IOException("openOutputStream must operate on a file.");
		}
		// The handle is opened here, ahead of openOutputStream, so it can be positioned first.
		// Later checks can throw while it stays stored.
		if (outputHandle < 0) {
			outputHandle = open(pathChars, mode, createIfMissing, vmId);
		}
		if (outputHandle < 0) {
			throw new IOException("openOutputStream must operate on an existing file.");
		}
		if (offset < 0L) {
			throw new IllegalArgumentException("Illegal mode");
		}
		if (outputStreamCount > 0) {
			throw new IOException("no more output streams available");
		}
		
		// Seeks to the smaller of the offset and the file size, so an offset past the end appends.
		// For example, a 100-byte file with offset 250 is positioned at 100.
		int len = getFileSize(outputHandle);
		if (len < offset) {
			position(outputHandle, len);
		} else {
			position(outputHandle, (int) offset);
		}
		// Tells openHandle, reached through openOutputStream, not to rewind the handle just
		// positioned.
		positionPending = true;
		return openOutputStream();
	}

	/**
	 * close 
	 */
	public void close() throws IOException {
		// Closing only marks the connection closed. Open streams keep working, and native handles
		// are released when the last stream closes.
		if (connected) {
			connected = false;
			disconnectIfUnused();
		}
	}

	/**
	 * closeInputStream 
	 */
	protected void closeInputStream() throws IOException {

		if (inputHandle >= 0) {
			// Rewinds before closing. A handle of 0 is rewound but left open.
			position(inputHandle, 0);
		}
		if (inputHandle > 0) {
			close(inputHandle, createIfMissing, vmId);
		}
		inputHandle = -1;
		// Frees the single input slot, then releases everything if close() was already called.
		availableInputStreams = 1;
		inputStreamCount--;
		disconnectIfUnused();
	}

	/**
	 * closeOutputStream 
	 */
	protected void closeOutputStream() throws IOException {
		if (outputHandle >= 0) {
			position(outputHandle, 0);
		}

		// Restores the output slot using the same mode rule as connectFile.
		if (mode == Connector.READ) {
			availableOutputStreams = 0;
		} else {
			availableOutputStreams = 1;
		}
		if (outputHandle > 0) {
			close(outputHandle, createIfMissing, vmId);
		}
		outputHandle = -1;
		outputStreamCount--;
		disconnectIfUnused();
	}

	/**
	 * disconnectIfUnused 
	 */
	void disconnectIfUnused() throws IOException {
		// Runs after close() and after each stream close. Only the last of these to happen reaches
		// disconnect().
		if (!connected && inputStreamCount == 0
				&& outputStreamCount == 0) {
			disconnect();
		}
	}

	/**
	 * available 
	 */
	public int available() throws IOException {
		// Always 0; no buffered byte count is reported.
		return 0;
	}

	/**
	 * readBytes 
	 */
	public int readBytes(byte[] buffer, int offset, int length) throws IOException {
		if (inputHandle < 0) {
            throw new IOException("Please reopen the stream.");
        }
		// A zero-length request returns before any array access, so an empty buffer is accepted.
		if (length == 0) {
			return 0;
		}
		// Each indexed read throws ArrayIndexOutOfBoundsException when out of range, so bad offset
		// or length values fail in Java before the native read.
		byte b = buffer[offset];
		b = buffer[length - 1];
		b = buffer[offset + length - 1];
		return read(inputHandle, buffer, offset, length, createIfMissing);
	}

	/**
	 * writeBytes 
	 */
	public int writeBytes(byte[] buffer, int offset, int length) throws IOException {
		if (outputHandle < 0) {
            throw new IOException("Please reopen the stream.");
        }
		if (length == 0) {
			return 0;
		}
		byte b = buffer[offset];
		b = buffer[length - 1];
		b = buffer[offset + length - 1];

		// divides data to blocks and writes each block separately
		int blocksize = 3072;
		int total = 0;
		int len2write = 0;

		total = 0;
		while (total < length) {
			if (length - total > blocksize) {
				len2write = blocksize;
			} else {
				len2write = (length - total);
			}
			// Each block advances by the count the native write returns. For example, 7000 bytes
			// go out as 3072, 3072 and 856. The method reports the requested length.
			total = total + write(outputHandle, buffer, offset + total,
					len2write);
		}
		return length;
	}

	/**
	 * setPosition 
	 */
	public void setPosition(int pos) throws IOException {
		if (inputHandle < 0) {
            throw new IOException("Please reopen the stream.");
        }
		// Moves only the input handle.
		position(inputHandle, pos);
	}

	/**
	 * markSupported 
	 */
	public boolean markSupported() {
		ILogger.defaultLogger.debug("protocol markSupported");
		return true;
	}

	/**
	 * forceFree 
	 */
	public void forceFree() {
		return;
	}

	/**
	 * availableSize 
	 */
	public long availableSize() {
		if (!connected) {
			throw new ConnectionClosedException();
		}
		if ((mode & Connector.READ) == 0) {
			throw new IllegalModeException("Not open for read");
		}
		try {
			checkReadPermission();
		} catch (Exception e) {
			throw new IllegalModeException("Permission check fail");
		}
		// Space is queried for the whole drive letter, not this path.
		return diskAvailableSize(driveLetter);
	}


	/**
	 * canRead 
	 */
	public boolean canRead() {
		if (!connected) {
			throw new ConnectionClosedException();
		}
		if ((mode & Connector.READ) == 0) {
			throw new IllegalModeException("Not open for read");
		}
		try {
			checkReadPermission();
		} catch (Exception e) {
			throw new IllegalModeException("Permission check fail");
		}
		if (existsImpl(pathChars)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * canWrite 
	 */
	public boolean canWrite() {
		if (!connected) {
			throw new ConnectionClosedException();
		}
		// This check uses the READ mode bit and the read permission. The result is the writable
		// flag cached at connect time, or later changed by create, mkdir or setWritable.
		if ((mode & Connector.READ) == 0) {
			throw new IllegalModeException("Not open for read");
		}
		try {
			checkReadPermission();
		} catch (Exception e) {
			throw new IllegalModeException("Permission check fail");
		}
		if (!existsImpl(pathChars)) {
			return false;
		} else {
			return writable;
		}
	}

	/**
	 * create 
	 */
	public void create() throws IOException {
		if (!connected) {
			throw new ConnectionClosedException();
		}
		if ((mode & Connector.WRITE) == 0) {
			throw new IllegalModeException("Not open for write");
		}
		// A trailing slash marks a directory name, which must go through mkdir().
		if (fileName.endsWith("/")) {
			throw new IOException("Please use mkdir to create a directory");
		}
		if (existsImpl(pathChars)) {
			throw new IOException("Can not create an existent file");
		}
		checkWritePermission();
		// The temporary handle is closed straight away; only the file's creation matters.
		int h = open(pathChars, mode | CREATE, false, vmId);
		if (h < 0) {
			throw new IOException("create file fail");
		}
		if ((mode & Connector.WRITE) != 0) {
			writable = true;
		}
		close(h, false, vmId);
	}

	/**
	 * delete 
	 */
	public void delete() throws IOException {
		if (!connected) {
			throw new ConnectionClosedException();
		}
		if ((mode & Connector.WRITE) == 0) {
			throw new IllegalModeException("Not open for write");
		}
		checkWritePermission();
		if (!existsImpl(pathChars)) {
			throw new IOException("File not found.");
		}
		// Open stream handles are closed first, and fields are reset even for handle 0, so a later
		// stream call fails with "Please reopen the stream."
		if (inputHandle >= 0) {
			close(inputHandle, false, vmId);
		}
		inputHandle = -1;

		if (outputHandle >= 0) {
			close(outputHandle, false, vmId);
		}
		outputHandle = -1;

		if (directory) {
			deleteDir(pathChars);
		} else {
			deleteFile(pathChars);
		}
	}

	/**
	 * directorySize 
	 */
	public long directorySize(boolean includeSubDirs) throws IOException {
		if (!connected) {
			throw new ConnectionClosedException();
		}
		checkReadPermission();
		// A missing directory gives -1 instead of an exception, as fileSize does for files.
		if (!existsImpl(pathChars)) {
			/* return undefined file size if directory does not exist */
			return -1L;
		}
		if (!directory) {
			throw new IOException("Cannot get directory size on a file.");
		}
		if ((mode & Connector.READ) == 0) {
			throw new IllegalModeException("Not open for read");
		}
		return getFolderSize(pathChars, includeSubDirs, vmId);
	}

	/**
	 * exists 
	 */
	public boolean exists() {
		if (!connected) {
			throw new ConnectionClosedException();
		}
		if ((mode & Connector.READ) == 0) {
			throw new IllegalModeException("Not open for read");
		}
		try {
			checkReadPermission();
		} catch (Exception e) {
			throw new IllegalModeException("Permission check fail");
		}
		return existsImpl(pathChars);
	}

	/**
	 * fileSize 
	 */
	public long fileSize() throws IOException {
		int h;
		if (!connected) {
			throw new ConnectionClosedException();
		}
		if (!existsImpl(pathChars)) {
			/* return undefined file size if file does not exist */
			return -1L;
		}
		if (directory) {
			throw new IOException("Cannot get file size on a directory.");
		}
		if ((mode & Connector.READ) == 0) {
			throw new IllegalModeException("Not open for read");
		}
		checkReadPermission();
		// Uses a separate short-lived handle, so any open stream position is untouched.
		h = open(pathChars, mode, false, vmId);
		if (h < 0) {
			throw new IOException("Open file fail");
		}
		long size = getFileSize(h);
		close(h, false, vmId);
		return size;
	}

	/**
	 * getName 
	 */
	public String getName() {
		if (fileName == null) {
			return null;
		}
		// Takes the text after the second-to-last slash, so directories keep their trailing slash.
		// For example, "///C:/dir/f.txt" gives "f.txt", "///C:/dir/" gives "dir/", and the root
		// "///C:/" gives "C:/", which the colon test turns into "".
		String name = fileName.substring(fileName.lastIndexOf('/', fileName
				.length() - 2) + 1, fileName.length());
		if (name.indexOf(':') >= 0) {
			return "";
		}
		return name;
	}

	public String getPath() {
		String result;
		if (fileName == null) {
			return null;
	    }
		// Starts at the slash before the drive letter and ends at the parent's trailing slash. For
		// example, "///C:/dir/f.txt" gives "/C:/dir/".
		String path = fileName.substring(fileName.indexOf(":/") - 2 , fileName.lastIndexOf('/', fileName
		.length() - 2) + 1);
		// Only at the root does the slice shrink to "/". The drive part is then returned instead;
		// for "///C:/" this gives "/C:/", shown with its alias name.
		if(path.equals("/")){
			result = fileName.substring(fileName.indexOf(":/") - 2, fileName.length());
			result = getAliasDrive(result);
			return result;	
		}

		path = getAliasDrive(path);
		return path;
	}

	/**
	 * getURL 
	 */
	public String getURL() {
		if (fileName == null) {
			return null;
		}
		String ret = "";
		// The real drive is mapped back to its alias before encoding, so callers see alias names.
		ret = getAliasDrive(("file:" + fileName));
		return encode(ret);
	}
    
	/**
	 * isDirectory 
	 */
	public boolean isDirectory() {
		if (!connected) {
			throw new ConnectionClosedException();
		}
		if ((mode & Connector.READ) == 0) {
			throw new IllegalModeException("Not open for read");
		}
		try {
			checkReadPermission();
		} catch (Exception e) {
			throw new IllegalModeException("Permission check fail");
		}
		// Uses the flag set at connect time, or by mkdir, only while the path still exists.
		if (existsImpl(pathChars))
			return directory;
		else
			return false;
	}

	/**
	 * isHidden 
	 */
	public boolean isHidden() {
		if (!connected) {
			throw new ConnectionClosedException();
		}
		if ((mode & Connector.READ) == 0) {
			throw new IllegalModeException("Not open for read");
		}
		try {
			checkReadPermission();
		} catch (Exception e) {
			throw new IllegalModeException("Permission check fail");
		}
		// Returns the cached flag without checking whether the path still exists.
		return hidden;
	}

	/**
	 * isOpen 
	 */
	public boolean isOpen() {
		return connected;
	}

	/**
	 * lastModified 
	 */
	public long lastModified() {
		if (!connected) {
			throw new ConnectionClosedException();
		}
		if ((mode & Connector.READ) == 0) {
			throw new IllegalModeException("Not open for read");
		}
		if (!existsImpl(pathChars)) {
			return 0;
		}
		// Reached only when the path exists; a drive root always throws here.
		if (isRootDrive) {
			throw new IllegalModeException(
					"Can not get last modified date in root disk");
		}

		int h;

		try {
			if (directory) {
				// Opened with the write bit cleared so the file is not opened for writing. Any
				// failure, including the IOException above, becomes IllegalModeException.
				h = open(pathChars, mode & ~Connector.WRITE, false, vmId);
			} else {
				h = open(pathChars, mode & ~Connector.WRITE, false, vmId);
			}
			if (h < 0) {
				throw new IOException("open file fail");
			}

			long lm = getLastModified(h);
			close(h, false, vmId);
			return lm;
		} catch (Exception e) {
			throw new IllegalModeException("File failed to access.");
		}
	}

	/**
	 * list 
	 */
	public Enumeration list() throws IOException {
		return list("*", false);
	}

	/**
	 * list 
	 */
	public Enumeration list(String filter, boolean includeHiddenFiles)
			throws IOException {
		checkReadPermission();
		filter = decode(filter);
		if (!connected) {
			throw new ConnectionClosedException();
		}
		if (!existsImpl(pathChars)) {
			throw new IOException("The directory does not exist.");
		}
		if (!directory) {
			throw new IOException("list() can only operate on a directory.");
		}
		if (filter == null) {
			throw new NullPointerException("fileter should not be null");
		}
		if ((mode & Connector.READ) == 0) {
			throw new IllegalModeException("Not open for read");
		}

		// Rejects separators, drive and path characters so the filter stays inside this directory.
		// '*' is allowed, and "*" is what list() passes.
		if ((filter.indexOf('<') >= 0) || (filter.indexOf('>') >= 0)
				|| (filter.indexOf(':') >= 0) || (filter.indexOf('"') >= 0)
				|| (filter.indexOf('/') >= 0) || (filter.indexOf('\\') >= 0)
				|| (filter.indexOf('|') >= 0) || (filter.indexOf('?') >= 0)) {
			throw new IllegalArgumentException(
					"an invalid charactor in filter string.");
		}
		Vector list = new Vector();
		// The native search writes each entry name into this 512-char buffer as a '\0'-terminated
		// string, and an empty first char ends the loop.
		char fn[] = new char[512];
		fn[0] = 0;
		// Locked because findHandle is a field that a second list() on the same connection would
		// overwrite.
		synchronized (this) {
			String path = new String(pathChars);
			if (!path.endsWith("\\")) {
				path += "\\";
			}
			path += filter;
			findHandle = FindFirstFile(path.toCharArray(), fn, includeHiddenFiles, vmId);
			while (fn[0] != 0) {
				String strName = new String(fn);
				strName = strName.substring(0, strName.indexOf('\0'));
				// Current and parent entries are skipped in both plain and slash-suffixed forms;
				// directory entries may carry a trailing slash.
				if (!strName.equals(".") && !strName.equals("..")
						&& !strName.equals("./") && !strName.equals("../")) {
					list.addElement(strName);
				}
				FindNextFile(findHandle, fn, includeHiddenFiles, vmId);
			}
			findHandle = -1;
		}

		return list.elements();
	}

	/**
	 * mkdir 
	 */
	public void mkdir() throws IOException {
		if (!connected) {
			throw new ConnectionClosedException();
		}
		// Existence is tested before the mode check. The directory flag is set before the native
		// call, whose failure is not reported.
		if (existsImpl(pathChars)) {
			throw new IOException("Create an existing directory.");
		}
		if ((mode & Connector.WRITE) == 0) {
			throw new IllegalModeException("Not open for write");
		}
		checkWritePermission();
		directory = true;
		createDir(pathChars);
		if ((mode & Connector.WRITE) != 0) {
			writable = true;
		}
	}

	/**
	 * rename 
	 */
	public void rename(String newName) throws IOException {

		if (!connected) {
			throw new ConnectionClosedException();
		}
		if ((mode & Connector.WRITE) == 0) {
			throw new IllegalModeException("Not open for write");
		}
		checkWritePermission();

		if (newName == null) {
			throw new NullPointerException("new name is Null");
		}
		newName = decode(newName);
		if (!existsImpl(pathChars)) {
			throw new IOException("The file or directory does not exist");
		}
		if ((newName.indexOf('<') >= 0) || (newName.indexOf('>') >= 0)
				|| (newName.indexOf(':') >= 0) || (newName.indexOf('"') >= 0)
				|| (newName.indexOf('\\') >= 0) || (newName.indexOf('|') >= 0)
				|| (newName.indexOf('?') >= 0) || newName.equals(".") || newName.equals("..")
				|| newName.equals("./") || newName.equals("../")) {
			throw new IOException("an invalid charactor in newName string.");
		}
		// A slash is allowed only as a final character, and only when renaming a directory.
		if (newName.indexOf('/') >= 0) {
			if (!directory) {
				throw new IllegalArgumentException(
						"an invalid charactor in newName string.");
			}
			if (newName.indexOf('/') != (newName.length() - 1)) {
				throw new IllegalArgumentException(
						"Can not rename to a sub-directory.");
			}
		}
		String path = getPath();

		/* fileName must be same as path */
		path = getRealDrive(decode(path.substring(1)) + newName);
		fileName = "///" + path;
		if (inputHandle >= 0) {
			close(inputHandle, false, vmId);
		}
		inputHandle = -1;

		if (outputHandle >= 0) {
			close(outputHandle, false, vmId);
		}
		outputHandle = -1;
		// Handles were closed first so the native rename runs with no open file handle on the old
		// path.
		renameImpl(pathChars, path.replace('/', '\\') .toCharArray());
		pathChars = path.replace('/', '\\').toCharArray();
	}

	/**
	 * setFileConnection 
	 */
	public void setFileConnection(String filename) throws IOException {
		if (!connected) {
			throw new ConnectionClosedException();
		}
		if ((mode & Connector.READ) != 0) {
			checkReadPermission();
		}
		if ((mode & Connector.WRITE) != 0) {
			checkWritePermission();
		}
		if (filename == null) {
			throw new NullPointerException();
		}
		if (!directory) {
			throw new IOException(
					"setFileConnection can only operate on a directory");
		}
		if ((filename.indexOf('<') >= 0) || (filename.indexOf('>') >= 0)
				|| (filename.indexOf(':') >= 0)
				|| (filename.indexOf('"') >= 0)
				|| (filename.indexOf('\\') >= 0)
				|| (filename.indexOf('|') >= 0)
				|| (filename.indexOf('?') >= 0)) {
			throw new IOException(
					"an invalid charactor in filter string.");
		}
		// "." keeps the current target. ".." cuts the trailing slash and then the last segment.
		// For example, "///C:/a/b/" becomes "///C:/a/".
		if (filename.equals(".")) {
			return;
        }
		String newFileName = fileName;
		if (filename.equals("..")) {
			if (fileName.endsWith(":/")) {
				throw new IOException("can't goback from root");
			}

			newFileName = newFileName.substring(0, newFileName.length() - 1);
			newFileName = newFileName.substring(0, newFileName.lastIndexOf('/') + 1);
        } else {
            if (filename.indexOf('/') >= 0) {
                if (filename.indexOf('/') != (filename.length()-1)) {
                    throw new IllegalArgumentException("File name format error.");
                }
            }
            newFileName += filename;
        }
        // The first test uses the old pathChars and the second the new name.
        if (!existsImpl(pathChars)) {
	        throw new IOException("directory not exists");
        }
        // The new target must already exist. Only then is this connection disconnected and
        // reconnected to it, which re-reads its attributes.
        if (!existsImpl(newFileName.substring(newFileName.indexOf(':')-1,
                    newFileName.length()).replace('/', '\\').toCharArray())) {
                throw new IllegalArgumentException("file not exist");
            }
            disconnect();
            fileName = newFileName;
            connectFile(fileName, mode);            
            return;
	}

	/**
	 * setHidden 
	 */
	public void setHidden(boolean b) throws IOException {
		if (!connected) {
			throw new ConnectionClosedException();
		}
		if ((mode & Connector.WRITE) == 0) {
			throw new IllegalModeException("Not open for write");
		}
		checkWritePermission();
		if (existsImpl(pathChars)) {
			// The cached flag changes only after the native call, and is reset to false when the
			// path is gone.
			setHidden(0, pathChars, b);
			hidden = b;
		} else {
			hidden = false;
			throw new IOException("file not found");
		}

	}

	/**
	 * setReadable 
	 */
	public void setReadable(boolean access) throws IOException {
		if (!connected) {
			throw new ConnectionClosedException();
		}
		if ((mode & Connector.WRITE) == 0) {
			throw new IllegalModeException("Not open for write");
		}
		checkWritePermission();
		// Checks state, permission and existence; no attribute is changed.
		if (!existsImpl(pathChars)) {
			throw new IOException("file does not exist");
		}
	}

	/**
	 * setWritable 
	 */
	public void setWritable(boolean access) throws IOException {
		if (!connected) {
			throw new ConnectionClosedException();
		}
		if ((mode & Connector.WRITE) == 0) {
			throw new IllegalModeException("Not open for write");
		}
		checkWritePermission();
		if (!existsImpl(pathChars)) {
			throw new IOException("file does not exist");
		}
		writable = access;
		setWritable(0, pathChars, access);
	}

	/**
	 * totalSize 
	 */
	public long totalSize() {
		if (!connected) {
			throw new ConnectionClosedException();
		}
		if ((mode & Connector.READ) == 0) {
			throw new IllegalModeException("Not open for read");
		}
		try {
			checkReadPermission();
		} catch (Exception e) {
			throw new IllegalModeException("Permission check fail");
		}
		return getTotalSize(driveLetter);
	}

	/**
	 * truncate 
	 */
	public void truncate(long size) throws IOException {
		if (!connected) {
			throw new ConnectionClosedException();
		}
		if ((mode & Connector.WRITE) == 0) {
			throw new IllegalModeException("Not open for write");
		}
		checkWritePermission();
		if (directory) {
			throw new IOException("A directory cannot be truncated.");
		}
		if (!existsImpl(pathChars)) {
			throw new IOException("The file does not exist.");
		}

		// Sizes beyond the int range return without doing anything, since the native truncate
		// takes an int.
		if (size > Integer.MAX_VALUE) {
			return;
		} else if (size < 0L) {
			throw new IllegalArgumentException(
					"can not truncate a file to negative value");
		}
		int h = -1;
		// An open stream handle is reused, with output preferred over input when both exist.
		// Otherwise a temporary handle is opened and closed again below.
		if ((inputHandle <= 0) && (outputHandle <= 0)) {
			h = open(pathChars, mode, false, vmId);
			if (h < 0) {
				throw new IOException("file open fail");
			}
		} else {
			if (inputHandle > 0) {
				h = inputHandle;
			}
			if (outputHandle > 0) {
				h = outputHandle;
			}
		}
		long len = getFileSize(h);

		// Only shrinks. A size equal to or above the current length leaves the file unchanged.
		if (len > size) {
			truncateStream(h, (int) size);

		}
		if ((inputHandle < 0) && (outputHandle < 0)) {
			close(h, false, vmId);
		}

	}

	/**
	 * usedSize 
	 */
	public long usedSize() {
		if (!connected) {
			throw new ConnectionClosedException();
		}
		if ((mode & Connector.READ) == 0) {
			throw new IllegalModeException("Not open for read");
		}
		try {
			checkReadPermission();
		} catch (Exception e) {
			throw new IllegalModeException("Permission check fail");
		}
		return getUsedSize(driveLetter);
	}

	/**
	 * encode: percent-encodes every character outside the allowed URL set
	 */
	public static String encode(String str) {
		StringBuffer buf = new StringBuffer(str.length());
		for (int i = 0; i < str.length(); i++) {
			char ch = str.charAt(i);
			// Letters, digits and the listed marks pass through. Every other char is converted to
			// bytes with the platform default charset, and each byte becomes "%XX" with uppercase
			// hex. For example, a space becomes "%20".
			if ((ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z')
					|| (ch >= '0' && ch <= '9')
					|| "-_.!~*'()//:".indexOf(ch) > -1) {
				buf.append(ch);
			} else {
				byte[] bytes = new String(new char[] { ch }).getBytes();
				for (int j = 0; j < bytes.length; j++) {
					buf.append('%');
					buf.append("0123456789ABCDEF".charAt((bytes[j] & 0xf0) >> 4));
					buf.append("0123456789ABCDEF".charAt(bytes[j] & 0xf));
				}
			}
		}
		return buf.toString();
	}

	/**
	 * decode: resolves percent-encoded byte sequences
	 */
	public static String decode(String str) {
		StringBuffer buf = new StringBuffer(str.length());
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		int i = 0;
		while (i < str.length()) {
			char ch = str.charAt(i);
			if (ch != '%') {
				buf.append(ch);
				i++;
				continue;
			}
			bytes.reset();
			do {
				// Needs two characters after '%'. A trailing "%4" throws IllegalArgumentException.
				if (i + 2 >= str.length()) {
					throw new IllegalArgumentException(
							"Incomplete % sequence at: " + i);
				}
				int high = Character.digit(str.charAt(i + 1), 16);
				int low = Character.digit(str.charAt(i + 2), 16);
				if (high == -1 || low == -1) {
					throw new IllegalArgumentException("Invalid % sequence ("
							+ str.substring(i, i + 3) + ") at: "
							+ String.valueOf(i));
				}
				bytes.write((byte) ((high << 4) + low));
				i += 3;
			} while (i < str.length() && str.charAt(i) == '%');
			buf.append(bytes.toString());
		}
		return buf.toString();
	}

	private static native int open(char[] fName, int flags, boolean createIfMissing, int VMId)
			throws IOException;

	private static native void close(int h, boolean abort, int VMId) throws IOException;

	private static native int read(int h, byte[] buf, int off, int len, boolean createIfMissing)
			throws IOException;

	private static native int write(int h, byte[] buf, int off, int len)
			throws IOException;

	private static native int getAttribute(char[] fName, int VMId);


	private static native void setHidden(int isSuper, char fname[], boolean hidden);

	private static native void setWritable(int isSuper, char fname[], boolean writable);

	private static native int truncateStream(int h, int len)
			throws IOException;

	private static native void position(int h, int position)
			throws IOException;

	private static native long diskAvailableSize(char diskDrive);

	private static native long getUsedSize(char diskDrive);

	private static native long getTotalSize(char diskDrive);

	private static native long getLastModified(int h);

	private static native void createDir(char[] fName);

	private static native int getFileSize(int h);

	private static native void deleteDir(char[] fName);

	private static native void deleteFile(char[] fName);

	private static native void renameImpl(char[] oldName, char[] newName);

	private static native int getFolderSize(char[] fName, boolean recurse, int vmID);

	private static native int FindFirstFile(char[] fileName, char[] curFile, boolean includeHiddenFiles, int VMId);

	private static native void FindNextFile(int fDir, char[] fileName, boolean includeHiddenFiles, int VMId);

	private static native boolean existsImpl(char[] file);

	protected native void finalize();

	private native boolean checkPlayRightAndConsume(char[] midletName);
    
	private static native int getAliasDriveCount();
    private static native int getAliasDriveType(int drv_index);
	private static native String getAliasDrive(int drv_index);
	private static native int getRealDriveN(int drv_index);
	private static native int getRealDriveByIndex(int drv_index);
	private static native int getRootDeviceList();
	private static native boolean needBackupAliasTable();
	private static native void setSuperModeImpl();
	private static native void resetSuperModeImpl();

	public static synchronized void initAliasDriveTable() {
		ILogger.defaultLogger.debug("[fileconnection] AliasDriveTable="+AliasDriveTable);
		if (AliasDriveTable == null) {
			AliasDriveTable = new Hashtable();
        }
        
        int nAliasDriveCount = getAliasDriveCount();
        
		// The native layer decides whether the current entries are copied to BackupDriveTable
		// before the table is cleared and rebuilt.
		if (needBackupAliasTable()) {
			backupAliasDriveTable();			        
		} 
		if (!AliasDriveTable.isEmpty()) {
		    AliasDriveTable.clear();
		}
        String  driveName = null;
        for (int i = 0; i < nAliasDriveCount; i++) {
            driveName = getAliasDrive(i);
            // Ensures the alias name ends with ':' before '/' is appended to form the key. For
            // example, alias index i named "Card" with real drive index 4 yields the key "Card:/"
            // and the value "E:/".
            if (driveName.lastIndexOf(':')+1 != driveName.length()) {
				driveName += ":";
            }
			getAliasDriveType(i);
			int n = getRealDriveByIndex(i);
			String key = driveName + '/';
			String value = (String.valueOf((char) ('A' + n)) + ":/");
			// When two aliases share a name, the first one read is kept.
			if (!AliasDriveTable.containsKey(key) && value!=null) 
                            AliasDriveTable.put(key,value);
        }
    }
    public static void backupAliasDriveTable() {
        String key = null;
        String value = null;
        for(Enumeration e = AliasDriveTable.keys(); e.hasMoreElements();) {
            key = (String) e.nextElement();
            value = (String)AliasDriveTable.get(key);
            BackupDriveTable.put(key,value);
        }
    }
    public static String getRealDrive(String dirName) {
        String backupkey = null;
        String key = null;
        for(Enumeration e = AliasDriveTable.keys(); e.hasMoreElements();) {
            key = (String)e.nextElement();
            // The first key found anywhere in the name is replaced once, and the result is
            // returned. Hashtable enumeration order decides which key wins when several match.
            if(dirName.indexOf(key) >= 0) {
                String buf = dirName.substring(0, dirName.indexOf(key));
                String buf1 = dirName.substring(dirName.indexOf(key) + key.length());
                dirName = (buf + (String)AliasDriveTable.get(key) + buf1);
                return  dirName;
            }
        }
		// Reached only when no live alias matched. A name with no match in either table is
		// returned unchanged.
		for(Enumeration e1 = BackupDriveTable.keys(); e1.hasMoreElements();) {
			backupkey = (String)e1.nextElement();
			if (dirName.indexOf(backupkey) >= 0) {
				String buf = dirName.substring(0, dirName.indexOf(backupkey));

				String buf1 = dirName.substring(dirName.indexOf(backupkey) + backupkey.length());
				dirName = (buf + (String)BackupDriveTable.get(backupkey) + buf1);
				return dirName;
			}
		}
        return dirName;
    }
public static String getAliasDrive(String realDrive) {
    String key = null;
    String realDriveValue = null;
	// Reverse mapping: finds a real-drive value contained in the input, then a key mapped to it,
	// and replaces the first occurrence with that alias key. The key enumeration is created once
	// and shared across all values.
	for(Enumeration e = AliasDriveTable.elements(), k = AliasDriveTable.keys(); e.hasMoreElements();) {
            realDriveValue = (String) e.nextElement();
            if (realDrive.indexOf(realDriveValue)>=0) {
                 while(k.hasMoreElements()) {
                     key = (String) k.nextElement();
                     if (((String)AliasDriveTable.get(key)).equals(realDriveValue)) {
					 	String buf = realDrive.substring(0, realDrive.indexOf(realDriveValue));
						String buf1 = realDrive.substring(realDrive.indexOf(realDriveValue) + realDriveValue.length());
                        realDrive = buf + key + buf1;
				 	return realDrive;
                     }
				}
            }
    }
	return realDrive;
}
	/**
	 * checkReadPermission 
	 */
	private void checkReadPermission() throws IOException {
		// Passes fileName as it stands after connect or rename, so the checked path follows the
		// connection's current target.
		if (!skipReadCheck && PermissionManager.getCurrent() != null) {
			PermissionManager.getCurrent().checkPermissionWithInfo(
					"javax.microedition.io.Connector.file.read", fileName);
		}
	}

	/**
	 * checkWritePermission 
	 */
	private void checkWritePermission() throws IOException {
		if (!skipWriteCheck && PermissionManager.getCurrent() != null) {
			PermissionManager.getCurrent().checkPermissionWithInfo(
					"javax.microedition.io.Connector.file.write",
					fileName);
		}
	}


    public void flush() throws IOException {
        if (outputHandle < 0) {
            throw new IOException("Please reopen the stream.");
        }
        // Flushes only the output handle; an unopened output stream throws instead.
        toFlush(outputHandle);
    }


    private static native void toFlush(int h);

	private static native boolean cmccPrivateFolderCheck(char[] name, int vmID);
	private static native String getCurrentRunningPrivateFolder(int vmID);
}
