package javax.microedition.io.file;

import com.ibm.ive.logging.ILogger;
import com.ibm.oti.security.midp.InternalSecurity;
import com.ibm.oti.security.midp.PermissionManager;
import com.ibm.oti.vm.VM;
import com.jalrarel.midp.io.j2me.fileconnection.Connection;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * FileSystemRegistry class
 */
public class FileSystemRegistry {

	/**
	 * listenerVector store FileSystemListeners
	 */
	static Vector listenerVector = new Vector();

	/**
	 * rootDeviceList store return result of native method getRootDeviceList()
	 */
	private static int rootDeviceList;

	/**
	 * listRootVector store return result of method getListRootVector(int dl)
	 */
	private static Vector listRootVector = null;

	/**
	 * Guards the lazy alias table setup in listRoots and the listener walk in the notification
	 * thread.
	 */
	static Object lockObject = new Object();

	protected static boolean permissionChecked;

	protected static int requiredPermission = -1;

	static {
		// An Exception here is only logged; rootDeviceList then stays 0, so no roots are known
		// until rootChanged.
		try {
			VM.loadLibrary("jsr75_fileconn");
			rootDeviceList = getRootDeviceList();
		} catch (Exception e) {
			ILogger.defaultLogger.debug("Excep:load jsr75_fileconn"
					+ e.toString());
		}
	}

	/**
	 * Constructor
	 */
	public FileSystemRegistry() {
		// nothing
	}

	/**
	 * invokeNative method getRootDevices() is to return the return value of
	 * method getRootDeviceList
	 * 
	 * @return int return value of native method getRootDeviceList
	 */
	public static int getRootDevices() {
		// Cached mask from class setup or the latest rootChanged; no native call is made here.
		return rootDeviceList;
	}

	/**
	 * invokeNative method addFileSystemListener(listener) is to add listener in
	 * listenerVector
	 * 
	 * @param FileSystemListener
	 *            listener to be invoked by callback
	 * @return boolean true if the listener is not in the vector else return
	 *         false
	 */
	public static boolean addFileSystemListener(FileSystemListener listener) {
		// The permission check comes before the null check, so a denied caller fails on permission
		// even when passing null.
		if (PermissionManager.getCurrent() != null) {
			PermissionManager.getCurrent().checkPermission(
					"javax.microedition.io.Connector.file.read");
		}
		if (listener == null) {
			throw new NullPointerException();
		}
		if (listenerVector.contains(listener)) {
			return false;
		}
		listenerVector.addElement(listener);
		return true;
	}

	/**
	 * invokeNative method listRoots() is to return an Enumeration of currently
	 * available roots
	 * 
	 * @return Enumeration a list of the currently available roots
	 */
	public static Enumeration listRoots() {
		if (PermissionManager.getCurrent() != null) {
			PermissionManager.getCurrent().checkPermission(
					"javax.microedition.io.Connector.file.read");
		}
		Enumeration enumRoots = null;
		// Get current root drives
		Hashtable AliasDriveTable = Connection.AliasDriveTable;
		// The table is built on first use under the lock, so concurrent callers do not both build
		// it.
		synchronized (lockObject) {
			if (AliasDriveTable == null) {
				Connection.initAliasDriveTable();
				AliasDriveTable = Connection.AliasDriveTable;
			}
			enumRoots = AliasDriveTable.keys();
		}
		return enumRoots;
	}

	/**
	 * invokeNative method removeFileSystemListener(listener) is to remove
	 * listener from listenerVector
	 * 
	 * @param FileSystemListener
	 *            listener to be removed
	 * @return boolean true listerner successfully removed
	 * @throws NullPointerException
	 */
	public static boolean removeFileSystemListener(FileSystemListener listener) {
		// Removing needs no permission; an unregistered listener gives false.
		if (listener == null) {
			throw new NullPointerException();
		}
		return listenerVector.removeElement(listener);
	}

	/**
	 * getListRootVector used to get a Vector of root paths
	 * 
	 * @param dl bit mask returned by native method getRootDeviceList()
	 * @return Vector a list of roots
	 */

	private static Vector getListRootVector(int dl) {

		// local variable Int
		int deviceNo, deviceList;
		// local variable String
		String rootName;
		// Vector to be returned as the method result
		Vector listRootVector = new Vector();

		// parse the number of 1 bit
		for (deviceNo = 0, deviceList = dl; deviceNo < 25; deviceNo++, deviceList >>>= 1) {
			// Only bits 0 to 24 map to roots, 'A' to 'Y'; a mask of 9 gives "A:/" and "D:/".
			if ((deviceList & 0x00000001) != 0) {
				// construct the root path
				rootName = (char) ('A' + deviceNo) + ":/";

				// store root path into listRootVector
				listRootVector.addElement(rootName);
			}
		}
		return listRootVector;
	}

	public static void rootChanged(InternalSecurity newRootsToken) {
		if (!newRootsToken.isCreated()) {
			throw new SecurityException();
		}

		// Get old root drives and new root drives
		final int oldRootList = rootDeviceList;
		// The old mask is captured first so the thread can compare it with the new one.
		rootDeviceList = getRootDeviceList();
		listRootVector = getListRootVector(rootDeviceList);
		final int newRootList = rootDeviceList;

		// The alias table is rebuilt before the thread starts, so listeners resolve the new roots.
		Connection.initAliasDriveTable();

		// Listeners run on their own thread, so the caller does not wait on them.
		Thread listenerThread = new Thread() {

			public void run() {
				// Notify all of the listeners in listenerVector
				int temp1 = oldRootList;
				int temp2 = newRootList;

				synchronized (lockObject) {
					for (int i = 0; i < 25; i++) {

						// Once the remaining bits match, no later root changed; old 0b101 and new
						// 0b011 report B added, C removed, then stop.
						if (temp1 == temp2) {
							return;
						}
						if ((temp2 & 0x00000001) != (temp1 & 0x00000001)) {
							String rootName = (char) ('A' + i) + ":/";
							int event = -1;
							if (((temp2 & 0x00000001) != 0)) {
								/* rootAdded */
								event = 0;
							} else {
								/* rootRemoved */
								event = 1;
							}

							Object[] listeners;
							synchronized (listenerVector) {
								listeners = new Object[listenerVector.size()];
								listenerVector.copyInto(listeners);
							}
							for (int j = 0; j < listeners.length; j++) {
								FileSystemListener listener;

								listener = (FileSystemListener) listeners[j];
								// A failing listener is skipped so the rest still hear of the
								// change.
								try {
									listener.rootChanged(event, Connection
											.getAliasDrive(rootName));
								} catch (Exception e) {
								}
							}

						}
						temp1 >>>= 1;
						temp2 >>>= 1;
					}
				}
			}
		};

		listenerThread.start();
	}

	/**
	 * native function
	 * 
	 * @return int that store all the available roots in the file system. Bit n
	 *         is set to 1 if there is a root with first character of the name
	 *         is "a"+n. For example, bit 0 is set if 'A' is a root and bit 3 is
	 *         set if 'D' is a root.
	 */
	private static native int getRootDeviceList();
}
