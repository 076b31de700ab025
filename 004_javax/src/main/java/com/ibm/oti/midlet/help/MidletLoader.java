/*
 * Maps a suite's record stores to files and serializes RMS access through a native mutex. Each
 * store is a file named store directory + suite storage name + "_" + encoded store name + ".rss".
 * encode builds that file-name part, and decode turns it back into a store name when
 * listStoreNames rebuilds names from the files found by the native prefix scan. The mutex is taken
 * and dropped through native calls and tracked in mutexHeld under lock, so acquire and release
 * calls must pair. Most public methods throw SecurityException unless the caller is
 * bootstrap-loaded. The file-touching ones switch to the base memory controller and restore the
 * thread's controller in a finally block.
 */
package com.ibm.oti.midlet.help;

import com.ibm.ive.logging.ILogger;
import com.ibm.ive.midp.MidletEntity;
import com.ibm.ive.midp.ams.util.FileAccess;
import com.ibm.oti.lang.MemoryController;
import com.ibm.oti.multimidlet.BaseEntity;

import java.util.Vector;

import javax.microedition.rms.RecordStoreException;

/**
 * MidletLoader gives access to the record store files of a Midlet suite and
 * to the RMS mutex. Most of these methods may only be called from classes
 * loaded by the bootstrap classloader.
 */
public final class MidletLoader
{
	/**
	 * Guards mutexHeld. releaseMutex calls the native release while holding it, but both acquire
	 * methods call the native acquire before taking it.
	 */
	private static Object lock = new Object();
	/**
	 * True between a successful acquire and its matching release; a second acquire or an unmatched
	 * release throws Error.
	 */
	private static boolean mutexHeld = false;

	private final static String separator = "_";

	private MidletLoader() {
		super();
	}

	private static final char hexDigits[] =
        {'0','1','2','3','4','5','6','7','8','9','a','b','c','d','e','f'};

	/**
	 * Digits and lowercase letters pass through unchanged, and an uppercase letter gets a '#' in
	 * front. Every other char becomes '_' plus its full 16-bit value as four lowercase hex digits.
	 * For example "My Store" encodes to "#My_0020#Store". Because uppercase is marked, names that
	 * differ only in case still give encoded forms that differ when compared without case.
	 */
	static private String encode(String s)
	{
		StringBuffer encoding = new StringBuffer();
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++)
		{
			int code = chars[i];
			if ((chars[i] >= '0' && chars[i] <= '9') ||
			  (chars[i] >= 'a' && chars[i] <= 'z'))
			{
				encoding.append(chars[i]);
			} else if (chars[i] >= 'A' && chars[i] <= 'Z')
			{
				encoding.append('#');
				encoding.append(chars[i]);
			}
			else
			{
				encoding.append('_');
				encoding.append(hexDigits[(code & 0xf000) >> 12]);
				encoding.append(hexDigits[(code & 0x0f00) >> 8]);
				encoding.append(hexDigits[(code & 0x00f0) >> 4]);
				encoding.append(hexDigits[(code & 0x000f) >> 0]);
			}
		}
		return encoding.toString();
	}

	/**
	 * Handles only the lowercase hex digits that encode emits.
	 */
	static private int hexValue(char c)
	{
		if (c >= '0' && c <= '9') return c-'0';
		else return (c - 'a' + 10);
	}

	/**
	 * Reverses encode. A '#' is dropped, and a '_' followed by a hex digit starts a four-hex-digit
	 * escape. For example, "#Ab_002e" decodes to "Ab.".
	 */
	static private String decode(String s)
	{
		StringBuffer buffer = new StringBuffer();
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++)
		{
			if ((chars[i] == '_') && ((chars[i+1] >= '0' && chars[i+1] <= '9') ||
			  (chars[i+1] >= 'a' && chars[i+1] <= 'f')))
			{
				int code =
					    hexValue(chars[i+1]) << 12;
				code += hexValue(chars[i+2]) <<  8;
				code += hexValue(chars[i+3]) <<  4;
				code += hexValue(chars[i+4]) <<  0;
				i+=4;
				buffer.append((char) (code & 0xffff));
			}
			else if (chars[i] != '#')
			{
				buffer.append(chars[i]);
			}
		}
		return buffer.toString();
	}

    /**
     * Returns true only if the ".rss" file for the store exists; an IOException from the file
     * check yields false.
     */
    public static boolean storeExists(MidletSuiteId midletId, String recordStoreName)
    {
		boolean result = false;
        MemoryController controller = MemoryController.switchToBase();
        try
        {
            String fileName = getRecordStorePath(midletId, recordStoreName) + ".rss";
            result = FileAccess.getInstance().exists(fileName);

        } catch (java.io.IOException ioe)
        {
        } finally {
            if (null != controller) {
                controller.setMemoryController(Thread.currentThread());
            }
        }

        return result;
    }

	/**
	 * Returns null when the suite has no stores, but an empty array when the RMS mutex cannot be
	 * acquired.
	 */
	public static String[] listStores(MidletSuiteId midletId) {
		MemoryController controller = MemoryController.switchToBase();
		try {
			return listStoreNames(midletId, true);
		} finally {
            if (null != controller) {
                controller.setMemoryController(Thread.currentThread());
            }
        }
	}

    /**
     * When acquireMutex is true, the scan runs while holding the RMS mutex and releases it
     * afterwards; false leaves mutex handling to the caller.
     */
    private static String[] listStoreNames(MidletSuiteId midletId, boolean acquireMutex)
    {
		try {
			if (acquireMutex)
			{
				acquireMutex();
			}
		} catch (javax.microedition.rms.RecordStoreException ex) {
			return new String[0];
		}
		Vector stores = new Vector();
		// With a null store name the path ends in storage name plus "_", the prefix shared by this
		// suite's store files.
		String rmsPath = getRecordStorePath(midletId, null);
		Vector fileNames = listFilesWithPrefix(rmsPath);
		for (int i = 0, imax = fileNames.size(); i < imax; i++)
		{
			String fileName = (String)fileNames.elementAt(i);
			if (!fileName.endsWith(".rss"))
			{
				continue;
			}
			String suitePrefix = midletId.getStorageName() + separator;
			// Points at the last character of the suite prefix, so the encoded name starts one
			// past it and ends before the four-character ".rss". For storage name "IBM_Unknown"
			// and a file ending "IBM_Unknown_#My_0020#Store.rss", the extracted text is
			// "#My_0020#Store", which decodes to "My Store".
			int indexOfPrefix = fileName.indexOf(suitePrefix) + suitePrefix.length() - 1;
			ILogger.defaultLogger.debug("[RMS] file=" + fileName + " startIndex=" + indexOfPrefix);
			String encodedStoreName = fileName.substring(indexOfPrefix+1, (fileName.length()-4));
			stores.addElement(decode(encodedStoreName));
		}
		if (acquireMutex)
		{
			releaseMutex();
		}
		if (stores.size() == 0) {
			return null;
		}
		String[] returnArray = new String[stores.size()];
		stores.copyInto(returnArray);
		return returnArray;
	}

	/**
	 * getNextFileThatStartsWith takes no prefix, so it continues the scan opened by
	 * getFirstFileThatStartsWith for the same entity id. The method is synchronized, so scans
	 * started here run one at a time.
	 */
	private static synchronized Vector listFilesWithPrefix(String prefix)
	{
		Vector filesFound = new Vector();

		// Get the first file name
		int callingEntityId = ((com.ibm.ive.midp.MidletEntity)com.ibm.oti.lang.Entity.getCurrentEntity()).getID();
		String fileName = getFirstFileThatStartsWith(prefix, callingEntityId);
		while (fileName != null)
		{
			filesFound.addElement(fileName);
			fileName = getNextFileThatStartsWith(callingEntityId);
		}
		return filesFound;
	}

	private static native String getFirstFileThatStartsWith(String prefix, int currentEntityId);
	private static native String getNextFileThatStartsWith(int currentEntityId);

    /**
     * Delete the store.
     */
	private static native void deleteStoreImpl(byte[] recordStoreName, boolean delAll)
	  throws RecordStoreException;
    private static native boolean acquireRMSMutex();
	private static native boolean releaseRMSMutex();

    /**
     * Release the mutex.
     */
    public static void releaseMutex()
    {
		if (!com.ibm.oti.vm.VM.callerIsBootstrap()) {
			throw new SecurityException();
		}
		synchronized (lock) {
			if (!mutexHeld) 
			{
				throw new Error("Mutex was not acquired.");
			}
			// mutexHeld is cleared only after the native release succeeds, so a failed release
			// leaves it true and throws Error.
			boolean result = releaseRMSMutex();
			if (!result)
			{
				throw new Error("Mutex was not released.");
			}
			mutexHeld = false;
		}
    }

	/**
	 * Takes the native mutex first and throws RecordStoreException if that fails, then records the
	 * hold in mutexHeld.
	 */
	public static void acquireMutex() throws RecordStoreException
    {
		if (!com.ibm.oti.vm.VM.callerIsBootstrap()) {
			throw new SecurityException();
		}
		if (!acquireRMSMutex())
		{
			throw new RecordStoreException("Unable to acquire Mutex.");
		}
		synchronized (lock) {
			if (mutexHeld) {
				throw new Error("Mutex already acquired.");
			}
			mutexHeld = true;
		}

    }

	/**
	 * Same sequence as acquireMutex, but a native failure throws Error instead of the checked
	 * RecordStoreException.
	 */
	public static void acquireMutexStrict()
    {
    	// Don't allow normal Midlet to acquire the mutex.  Force the system to
    	// handle the synchronism.
		if (!com.ibm.oti.vm.VM.callerIsBootstrap()) {
			throw new SecurityException();
		}
		boolean result = acquireRMSMutex();
		if (!result)
		{
			throw new Error("Unable to acquire Mutex.");
		}
		synchronized (lock) {
			if (mutexHeld) {
				throw new Error("Mutex already acquired.");
			}
			mutexHeld = true;
		}

    }

	/**
	 * Deletes the store at the path from getRecordStorePath, passing the path as bytes with delAll
	 * set to true, while running under the base memory controller.
	 */
	public static void deleteStore(MidletSuiteId midletId, String recordStoreName)
      throws RecordStoreException
    {
		// Don't allow normal Midlet to call this directly.
		if (!com.ibm.oti.vm.VM.callerIsBootstrap()) {
			throw new SecurityException();
		}
		MemoryController controller = MemoryController.switchToBase();
		try {
		    byte[] rn = com.ibm.oti.util.Util.getBytes(getRecordStorePath(midletId, recordStoreName));
                deleteStoreImpl(rn, true);
		} finally {
			if (null != controller) {
				controller.setMemoryController(Thread.currentThread());
			}
		}
    }

    public static String getStorageName(MidletSuiteId suiteId)
    {
        return suiteId.getStorageName();
    }

	/**
	 * @param suiteId - a valid MidletId
	 * @param RMSName - a valid RecordStoreName String or null.  If null, the path
	 * prefix shared by all record stores of the suite is returned.
	 *
	 * @return the path of the record store files, without extension.
	 */
	public static String getRecordStorePath(MidletSuiteId suiteId, String RMSName) {
		// Don't allow normal Midlet to call this directly.
		if (!com.ibm.oti.vm.VM.callerIsBootstrap()) {
			throw new SecurityException();
		}
		String rmsPath = null;
		{
			if (RMSName != null)
			{
				// For storage name "IBM_Unknown" and store "My Store" this gives the store
				// directory followed by "IBM_Unknown_#My_0020#Store". storeExists appends ".rss"
				// itself.
				rmsPath = getStoreDirectory(suiteId.getStorageName()) +
						suiteId.getStorageName() + separator + encode(RMSName);
			}
			else
			{
				rmsPath = getStoreDirectory(suiteId.getStorageName()) +
						suiteId.getStorageName() + separator;
			}

		}
		return rmsPath;
	}

	/**
	 * Takes the native root directory for the suite and makes sure it ends in a backslash, so
	 * "root" becomes "root\" while "root\" is kept as is.
	 */
	public static String getStoreDirectory(String vendorNameMidletName) {
		String fileSeparator = "\\";
		StringBuffer storeDirectory = new StringBuffer();

		String rootDir = getStorePathImpl(vendorNameMidletName);
		storeDirectory.append(rootDir);
		if (!rootDir.endsWith(fileSeparator))
		{
			storeDirectory.append(fileSeparator);
		}
		return storeDirectory.toString();
	}

	private static native String getStorePathImpl(String vendorNameMidletName);

	/** Only checks that the caller was loaded by the bootstrap classloader.
	 */
	public static void verifyAccess(String vendorNamesuiteID, String MidletActionStringID) {
		if (!com.ibm.oti.vm.VM.callerIsBootstrap()) {
			throw new SecurityException();
		}
	}

	/**
	 * The current entity must be a BaseEntity or the cast throws ClassCastException.
	 */
	public static MidletSuiteId getMidletSuiteId()
	{
        return ((BaseEntity)BaseEntity.getCurrentEntity()).getMidletSuiteId();
    }

	/**
	 * lookupMidletId and registerMidletId both return the current MIDlet manager's permission
	 * state for s. They differ only in the boolean passed: false here and true in
	 * registerMidletId.
	 */
	public static int lookupMidletId(String s)
	{
		return ((MidletEntity)com.ibm.oti.lang.Entity.getCurrentEntity()).getMidletManager().getPermissionState(s, false);
	}

	public static int registerMidletId(String s)
	{
		return ((MidletEntity)com.ibm.oti.lang.Entity.getCurrentEntity()).getMidletManager().getPermissionState(s, true);
	}
}
