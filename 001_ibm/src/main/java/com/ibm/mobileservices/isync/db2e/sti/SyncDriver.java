package com.ibm.mobileservices.isync.db2e.sti;

import com.ibm.mobileservices.isync.ISync;
import com.ibm.mobileservices.isync.ISyncDriver;
import com.ibm.mobileservices.isync.ISyncException;
import com.ibm.mobileservices.isync.event.ISyncEvent;
import com.ibm.mobileservices.isync.event.ISyncListener;
import com.ibm.oti.palmos.Callback;
import com.ibm.oti.palmos.CharPtr;
import com.ibm.oti.palmos.Int32Ptr;
import com.ibm.oti.palmos.OSBase;

import java.sql.Types;
import java.util.Vector;

/**
 * object representing the isyncore in an ISync service environment used to
 * control the synchronization operation.
 * 
 * @see ISyncDriver
 */

class SyncDriver extends SyncBase implements ISyncDriver {

	/**
	 * Reference to the configuration store to which this ISyncDriver belongs.
	 */
	private ConfigStore confStore = null;

	/**
	 * Native isyncore handle.
	 */
	private int hSDCB;

	/**
	 * Reference to the ISyncListener registered by the application.
	 */
	private ISyncListener syncListener = null;

	/**
	 * We want to know if an sync operation is in progress.
	 */
	private boolean syncInProg;

	/**
	 * our encoding
	 */
	private String encoding;

	/**
	 * count the number of objects currently in memory.
	 */
	private static int objCnt = 0;

	/**
	 * library reference of the isyncore library
	 */
	private static int ISYNCORE_LIBREF = 0;

	/**
	 * take over the library reference from the provider
	 */
	static {
		// Copies the isyncore library reference set by SyncService. The value is fixed when this
		// class is loaded, so the constructor reads it again.
		ISYNCORE_LIBREF = DB2eISyncProviderImpl.ISYNCORE_LIBREF;
	}

	/** parameter type tag */
	public static final long INT = 0x100000000L;

	/** parameter type tag */
	public static final long SHORT = 0x200000000L;

	/** parameter type tag */
	public static final long BYTE = 0x300000000L;

	/**
	 * maximum allowable size (number of bytes) of the authentication field for
	 * the change login event.
	 */
	private static final int AUTH_MAX_LEN = 19;

	/**
	 * the size of the targetDir parameter of the change target directory
	 * event.
	 */
	private static final int IMSLEN_TARGETDIR = 100;

	/**
	 * the event type for fatal errors, will be thrown as ISyncException
	 */
	private static final int FATAL_EVENT_TYPE = 6;

	/**
	 * the default encoding
	 */
	private static final String DEFAULT_ENCODING = "8859_1";

	/**
	 * Trap numbers of the isyncore library entry points.
	 */
	static final int trapEngineGetProcAddress = 43013;
	static final int trapEngineOpen = 43014;
	static final int trapEngineClose = 43015;
	static final int trapGetVersion = 43016;
	static final int trapEngineGetInfo = 43017;
	static final int trapEngineSetListener = 43018;
	static final int trapEngineSetPref = 43019;
	static final int trapEngineGetPref = 43020;
	static final int trapEngineSync = 43021;
	static final int trapEngineSyncConfig = 43022;
	static final int trapGetBuildDate = 43023;

	/** most commonly used params */
	static final long paramS = 8589934592L;
	static final long paramSI = 38654705664L;
	static final long paramSII = 158913789952L;
	static final long paramSIII = 639950127104L;
	static final long paramSIIII = 2564095475712L;

	/**
	 * Base buffer size for calls to the isyncore library that take both the
	 * buffer and the buffer size as input parameters.
	 */
	private static final int MAX_PREF_LEN = 512;

	/**
	 * Event code asking whether the sync operation is to be cancelled.
	 */
	private static final int EVT_QUE_CANCEL = 5000;

	/**
	 * Returned value from ISyncOR library indicating an unknown ID in the call
	 * to nvEngineSetPref or nvEngineGetPref.
	 */
	private static final int RTN_UNKNOWN_ID = -4;

	/**
	 * Returned value from ISyncOR library indicating a value was too long for
	 * the field setting in the the call to nvEngineSetPref.
	 */
	private static final int RTN_VAL_TOO_LONG = -5;

	/**
	 * Returned value from ISyncOR library indicating a value which has been too
	 * long was truncated in the call to nvEngineSetPref or nvEngineGetPref.
	 */
	private static final int RTN_VAL_TRUNCATED = -6;

	/**
	 * Sets whether tracing is on or off for debugging purposes.
	 */
	private static final boolean DEBUG = false;

	/**
	 * Native call back.
	 */
	private Callback cb;

	/**
	 * Temp. holder for the isycore Vector
	 */
	private Vector ssVec;

	/**
	 * Have we gotten a subscriber specific object handle.
	 */
	private boolean bSSObtained;

	private boolean bCancelSync;

	private boolean bSyncInProg;

	/**
	 * prepared ISyncEvent.
	 */
	private ISyncEvent evt;

	/**
	 * The constructor. Ensures that the configuration store is open and passed
	 * in object is valid. A reference to the configuration store which spawned
	 * this ISyncDriver is held and a native isyncore handle is obtained.
	 * 
	 * @param cConfStore
	 *            The configuration store requesting a new ISyncDriver.
	 */
	SyncDriver(ConfigStore cConfStore, String encoding) throws ISyncException {

		// Re-read on every construction because SyncService reloads the library when its first
		// instance is created, which may happen after this class was loaded.
		ISYNCORE_LIBREF = DB2eISyncProviderImpl.ISYNCORE_LIBREF;

		/*
		 * Check if the store state is valid, and if so get a native handle for
		 * the store.
		 */
		if (null == cConfStore) {
			throw new ISyncException(ISync.EXC_ILLEGAL_STATE);
		}

		confStore = cConfStore;

		this.encoding = encoding;

		cConfStore = confStore;
		// Locking the store keeps its state from changing between the validity check and opening
		// the engine on its native handle.
		synchronized (cConfStore) {
			if (!cConfStore.isStateValid()) {
				throw new ISyncException(ISync.EXC_ILLEGAL_STATE);
			}

			int hCSCB = cConfStore.getNativeHandle();
			// A zero handle means the engine did not open. No count is taken and no event object
			// is made.
			hSDCB = nvEngineOpen(hCSCB);
			if (hSDCB == 0) {
				throw new ISyncException(ISync.EXC_ILLEGAL_STATE);
			}

			// Preference 6 is the encoding. The engine starts at the default, and sync() and
			// syncConfig() read it back into encoding. So the encoding passed to this constructor
			// holds only until the first sync.
			innerSetPref(ISync.PREF_CODE_PAGE, DEFAULT_ENCODING);

			// create an reuseable ISyncEvent object to serve different
			// event issued to the user.
			evt = new ISyncEvent(this, 0, 0, null, null, 0, 0, 0, null);

			// Counted only after a successful open; close() lowers it again.
			objCnt++;
		}
	} // End constructor

	/**
	 * Syncs the configuration store corresponding to this ISyncDriver object
	 * with the user configuration store on the server side.
	 * 
	 * @return integer indicating the outcome of the synchronization operation.
	 * @see ISyncDriver#syncConfig
	 */
	public final synchronized int syncConfig() throws ISyncException {

		int rc = 0;
		ConfigStore cConfStore = null;

		if (null == confStore) {
			throw new ISyncException(ISync.EXC_ILLEGAL_STATE);
		}

		cConfStore = confStore;
		synchronized (cConfStore) {
			/* Check if the store state is valid. */
			if (!isStateValid(true)) {
				throw new ISyncException(ISync.EXC_ILLEGAL_STATE);
			}
			// Picks up any encoding set through setPref(6, ...) so getCharEncoding() matches the
			// engine during this sync.
			encoding = innerGetPref(ISync.PREF_CODE_PAGE);

			// While syncInProg is set, isStateValid(true) fails, so getPref, setPref,
			// setSyncListener and close are refused during the native call. Clearing bCancelSync
			// drops a cancel request left over from before this sync.
			syncInProg = true;
			bCancelSync = false;
			try { /*

				  * Sync this configuration store and corresponding user
				  * configuration store on the server side.
				  */
				rc = nvEngineConfigSync(hSDCB);
			}
			finally {
				// Both flags are reset in finally, so a failed or throwing sync never leaves the
				// driver marked busy or cancelled.
				syncInProg = false;
				bCancelSync = false;
			}
		}
		return rc;
	} // End syncConfig

	/**
	 * Syncs the configuration store corresponding to this ISyncDriver object
	 * with the user configuration store on the server side.
	 * 
	 * @return integer indicating the outcome of the synchronization operation.
	 * @see ISyncDriver#sync
	 */
	public final synchronized int sync() throws ISyncException {

		int rc = 0;
		ConfigStore cConfStore = null;

		if (null == confStore) {
			throw new ISyncException(ISync.EXC_ILLEGAL_STATE);
		}

		cConfStore = confStore;
		synchronized (cConfStore) {
			/* Check if the store state is valid. */
			if (!isStateValid(true)) {
				throw new ISyncException(ISync.EXC_ILLEGAL_STATE);
			}

			encoding = innerGetPref(ISync.PREF_CODE_PAGE);

			// Same busy and cancel handling as syncConfig().
			syncInProg = true;
			bCancelSync = false;
			try {
				/*
				 * Sync this configuration store and corresponding user
				 * configuration store on the server side.
				 */
				rc = nvEngineSync(hSDCB);
			}
			finally {
				syncInProg = false;
				bCancelSync = false;
			}

		}
		return rc;
	} // End sync

	/**
	 * Cancels a synchronization in progress.
	 * 
	 * @see ISyncDriver#cancelSync
	 */
	public final void cancelSync() throws ISyncException {
		// Not synchronized, since sync() holds this monitor for the whole native call. Passing
		// false allows the request while a sync runs; the flag is read by the cancel query in
		// eventIssuedFunc.
		if (isStateValid(false)) {
			bCancelSync = true;
		}
		else {
			throw new ISyncException(ISync.EXC_ILLEGAL_STATE);
		}
	} // End cancelSync

	/**
	 * Places an event listener to receive events. Only one listener can be
	 * placed at a time.
	 * 
	 * @see ISyncDriver#setSyncListener
	 */
	public final synchronized void setSyncListener(ISyncListener cSyncListener) throws ISyncException {

		/* Check if the isyncore is still open. */
		if (!isStateValid(true)) {
			throw new ISyncException(ISync.EXC_ILLEGAL_STATE);
		}
		syncListener = cSyncListener;
		// This only stores the listener. The native callback is registered once, in nvEngineOpen.
		nvEngineSetListener(hSDCB, syncListener, 0);
		return;
	} // End setSyncListener

	/**
	 * IDs 3, 4, 5 and 7 are refused through the public getPref and setPref. innerGetPref and
	 * innerSetPref skip this check.
	 */
	private boolean isPrefIDSupported(int prefID) {
		if ((prefID == ISync.PREF_DEVICE_ID)
				|| (prefID == ISync.PREF_PACKET_UP_MAX)
				|| (prefID == ISync.PREF_PACKET_DOWN_MAX)
				|| (prefID == ISync.PREF_ACCUMULATE_TRACE)) {
			return false;
		}
		else {
			return true;
		}
	}

	/**
	 * Gets a directive setting previously set in the isyncdata library.
	 * 
	 * @see ISyncDriver#getPref
	 */
	public final synchronized String getPref(int prefID) throws ISyncException {

		String prefVal = null;

		/* Check to make sure the state of the isyncore is still valid. */
		if (!isStateValid(true)) {
			throw new ISyncException(ISync.EXC_ILLEGAL_STATE);
		}

		if (!isPrefIDSupported(prefID)) {
			throw new ISyncException(ISync.EXC_NOT_SUPPORTED);
		}

		prefVal = innerGetPref(prefID);

		return prefVal;
	} // End getPref

	/**
	 * inner method to invoke the native call with parameter validations.
	 * 
	 * @param prefID
	 * @return the preference (directive) value
	 * @throws ISyncException
	 */
	final String innerGetPref(int prefID) throws ISyncException {
		// nvEngineGetPref returns null for any nonzero return code, which ends in reason 5.
		int rsn = ISync.EXC_PREF_ERROR;

		/* Get the preference directive from the isyncore. */
		NVResult nro = nvEngineGetPref(hSDCB, prefID);
		if (nro != null) {
			switch (nro.rc) {
				case 0:
					/* Return the preference. */
					return nro.val;
				case RTN_UNKNOWN_ID:
					/* Found an unknown ID so throw an exception. */
					rsn = ISync.EXC_PREF_UNKNOWN_ID;
					break;
				default:
					/* An error condition was detected. */
					rsn = ISync.EXC_PREF_ERROR;
					break;
			}
		}

		throw new ISyncException(rsn);
	}

	/**
	 * Sets a directive setting previously set in the isyncdata library.
	 * 
	 * @see ISyncDriver#setPref
	 */
	public final synchronized void setPref(int prefID, String value) throws ISyncException {

		/*
		 * Check if the store and isyncore is still open.
		 */
		if (!isStateValid(true)) {
			throw new ISyncException(ISync.EXC_ILLEGAL_STATE);
		}

		if (!isPrefIDSupported(prefID)) {
			throw new ISyncException(ISync.EXC_NOT_SUPPORTED);
		}

		innerSetPref(prefID, value);
		return;
	} // End setPref

	/**
	 * Inner method to invoke the native call, with parameter validations.
	 * 
	 * @param prefID
	 * @param value
	 * @throws ISyncException
	 */
	final void innerSetPref(int prefID, String value) throws ISyncException {
		int rsn = ISync.EXC_PREF_ERROR;

		/* Set the preference within the isyncdata library. */
		int rc = nvEngineSetPref(hSDCB, prefID, value);

		switch (rc) {
			case 0:
				return;
			case RTN_UNKNOWN_ID:
				/* Unknown ID -- throw an exception. */
				rsn = ISync.EXC_PREF_UNKNOWN_ID;
				break;
			default:
				/* An error condition was detected. */
				rsn = ISync.EXC_PREF_ERROR;
				break;
		}

		throw new ISyncException(rsn);
	}

	/**
	 * Closes the isyncore ending any synchronization in progress. The
	 * configuration store will be closed when the last reference is removed.
	 * 
	 * @see ISyncDriver#close
	 */
	public final synchronized void close() throws ISyncException {
		// Only an open driver with no sync running can close. A second close, or a close during
		// sync, throws reason 9.
		if (0 != hSDCB && !syncInProg) {
			nvEngineClose(hSDCB);
			hSDCB = 0;
			// With confStore null, isStateValid fails from now on.
			confStore = null;
			objCnt--;
		}
		else {
			throw new ISyncException(ISync.EXC_ILLEGAL_STATE);
		}
	} // End close

	/**
	 * build a ConflictReader Object from a native pointer.
	 */
	ConflictReader buildConflictReaderObj(int info) {

		ConflictReader cr = null;

		ColumnInfo cis[] = null;
		int op = 0;
		int i = 0;
		Object o;

		// the table name is at the start of the conflict descriptor
		CharPtr tnPtr = new CharPtr(info);
		// Descriptor layout: table name at offset 0, operation at +20, column count at +24,
		// pointer to the column records at +28.
		String tableName = tnPtr.getString();

		op = OSBase.getLong(info + 20);

		int colc = OSBase.getLong(info + 24);

		int colv = OSBase.getPointer(info + 28);

		// for each colc build corresponding colInfo object.
		cis = new ColumnInfo[colc];
		int pos, pkseq, type, size, data;
		String name;
		// Each column record is 28 bytes: position, key sequence, type, size, data pointer, then a
		// name pointer at +20. A count of 0 gives an empty array.
		for (i = 0; i < colc; i++) {
			// position, NC_SEQUENCE, data type, datasize, datap, column name
			pos = OSBase.getLong(colv);
			pkseq = OSBase.getLong(colv + 4);
			type = OSBase.getLong(colv + 8);
			size = OSBase.getLong(colv + 12);
			data = OSBase.getPointer(colv + 16);
			int namePtr = OSBase.getPointer(colv + 20);

			name = new CharPtr(namePtr).getString();
			// blob columns are handled as binary data
			if (type == -98) {
				type = Types.LONGVARBINARY;
			}

			if (data != 0) {
				if (type == Types.LONGVARBINARY) {
					o = new byte[size];
					OSBase.memCopy((byte[]) o, 0, data, size);
				}
				else {
					o = new CharPtr(data).getString();
				}
			}
			else {
				o = null;
			}

			cis[i] = new ColumnInfo(name, pos, pkseq, type, size, o);
			colv += 28;
		}

		cr = new ConflictReader(this, tableName, op, colc, cis);
		return cr;
	}

	// !!! this method has to be public
	public int eventIssuedFunc(int args) throws ISyncException {
		// nvEngineOpen calls this with 0 before registering the callback. It returns before any
		// native memory is read.
		if (args == 0)
			return 0; // first time callback
		int ret = 0;
		int code = 0;
		int type = 0;
		int event = 0;
		int retries = 0;
		int subsType = 0;
		int info = 0;
		String ssName = null;
		String sName = null;
		CharPtr ssPtr = null;
		CharPtr sPtr = null;
		int progress = 0;

		int rc = 0;

		Object infoObj = null;
		int arrSize = 0;
		String[] infoArr = null;
		ConflictReader cr = null;

		// if there is no registered SyncListener, do nothing
		if (syncListener == null) {
			return rc;
		}
		else if (evt == null) {
			return rc;
		}

		// The event record is found through the pointer at args+4. It holds code at +0, type at
		// +4, retries at +8, the subscription set name inline at +12, the subscription name inline
		// at +32, subscription type at +52, progress at +56 and the info pointer at +60.
		event = OSBase.getPointer(args + 4);
		code = OSBase.getLong(event);

		type = OSBase.getULong(event + 4);

		// The cancel query is answered here without calling the listener: 3 cancels, 2 continues.
		if (type == ISync.EVTTYPE_QUERY && code == EVT_QUE_CANCEL) {
			if (bCancelSync) {
				ret = ISync.RTNCB_REPLY_YES; // cancel the sync operation
			}
			else {
				ret = ISync.RTNCB_REPLY_NO; // ignore the event, continue processing
			}
			return ret;
		}

		if (type == FATAL_EVENT_TYPE) {
			// A fatal event ends callback processing, with the event code as the exception reason.
			throw new ISyncException(code);
		}

		retries = OSBase.getLong(event + 8);

		info = OSBase.getPointer(event + 60);

		subsType = OSBase.getULong(event + 52);

		progress = OSBase.getLong(event + 56);
		ssPtr = new CharPtr(event + 12);
		ssName = ssPtr.getString();

		sPtr = new CharPtr(event + 32);
		sName = sPtr.getString();

		if (info != 0) {
			// conflict event
			if (code == ISync.EVT_CFT_REJECT) {
				infoObj = buildConflictReaderObj(info);
			}
			else {
				// get CFAIL_ARGS
				arrSize = OSBase.getLong(info);

				infoArr = new String[arrSize];

				// For 5001 only the first argument is read. The rest stay null for the listener to
				// fill in.
				if (code != ISync.EVT_QUE_LOGIN) {
					// get CFAIL_ARGS VAL0
					int argv = OSBase.getPointer(info + 4);

					for (int i = 0; i < arrSize; i++) {
						int arg = OSBase.getPointer(argv);
						CharPtr cPtr = new CharPtr(arg);
						infoArr[i] = cPtr.getString();
						argv += 4;
					}
				}
				else if (code == ISync.EVT_QUE_LOGIN) {
					int argv = OSBase.getPointer(info + 4);
					int arg = OSBase.getPointer(argv);
					CharPtr cPtr = new CharPtr(arg);
					infoArr[0] = cPtr.getString();
				}
				infoObj = infoArr;

			}
		}
		else {
			infoObj = null;
		}

		// The same event object is reused for every event, so a listener must not keep it past
		// this call.
		evt.setEventValues(this, type, code, ssName, sName, subsType, retries, progress, infoObj);

		// link sl to this, post callback, return value set
		rc = syncListener.eventIssued(evt);

		// handling change login event
		if (rc == ISync.RTNCB_DONE && code == ISync.EVT_QUE_LOGIN) {
			int argv = OSBase.getPointer(info + 4);
			argv += 4; // LOGIN ID

			byte[] barr;
			for (int i = 1; i < arrSize; i++) {
				int arg = OSBase.getPointer(argv);
				if (infoArr[i] != null) {
					barr = infoArr[i].getBytes();
					// make sure clear out authentication strings, pal os may
					// put login id, pw there.
					int len = barr.length;
					// Each value is cut to AUTH_MAX_LEN - 1 bytes plus a terminator. For example,
					// a 25-byte value is written as 18 bytes with a 0 at offset 18.
					if (len >= AUTH_MAX_LEN) {
						len = AUTH_MAX_LEN - 1;
					}
					OSBase.memCopy(arg, barr, 0, len);
					OSBase.setUChar(arg + len, 0);
				}
				argv += 4;
			}
		}

		// handling change targetDirectory event
		if (rc == ISync.RTNCB_DONE && code == ISync.EVT_QUE_SUBSCRIPTION_TARGET) {
			int argv = OSBase.getPointer(info + 4);
			int arg = OSBase.getPointer(argv);
			if (infoArr[0] != null) {
				String userArg = infoArr[0];
				// The "jdbc:db2e:" prefix (10 characters) is dropped. The rest is cut to 99 bytes
				// plus a terminator.
				if (userArg.startsWith("jdbc:db2e:")) {
					userArg = userArg.substring(10);
				}
				byte[] barr = userArg.getBytes();
				int len = barr.length;
				if (len >= IMSLEN_TARGETDIR) {
					len = IMSLEN_TARGETDIR - 1;
				}
				OSBase.memCopy(arg, barr, 0, len);
				OSBase.setUChar(arg + len, 0);
			}
		}

		// The listener's value is passed back to the native engine.
		return rc;
	} // eventIssuedFunc

	/**
	 * returns the engine info string if available
	 */
	public String toString() {

		// After close there is no engine to ask.
		if (0 == hSDCB)
			return super.toString();

		NVResult nvo = nvEngineGetInfo(hSDCB);
		if ((null != nvo) && (0 == nvo.rc)) {
			return nvo.val;
		}
		return super.toString();
	}

	// **** native methods **** //

	/**
	 * open the isyncore engine
	 * 
	 * @param hCS
	 * @return native handle of the engine
	 */
	int nvEngineOpen(int hCS) {
		Int32Ptr pHandle = null;
		try {
			int handle = 0;
			pHandle = new Int32Ptr();
			// The handle comes from the out pointer, which is freed in finally.
			int rc = OSBase.trap(ISYNCORE_LIBREF, hCS, pHandle.pointer, 161061316614L);
			handle = pHandle.getLongAt(0);

			// Register the eventIssuedFunc
			// only do so when there's none been registered
			if (cb == null) {
				// warm up the java side of the callback
				try {
					eventIssuedFunc(0);
				}
				catch (ISyncException msException) {
				}
				cb = new Callback(this, "eventIssuedFunc");
				rc = OSBase.trap(ISYNCORE_LIBREF, handle, cb.pointer, 0, 642097653770L);
			}

			return handle;
		}
		finally {
			// Make sure resources are freed even in case of an exception.
			if (null != pHandle) {
				pHandle.dispose();
			}
		}
	} // End nvEngineOpen

	/**
	 * close the isyncore engine
	 * 
	 * @param handle
	 * @return the native return code
	 */
	int nvEngineClose(int handle) {
		int rc = 0;
		int dummy = 0;
		try {

			// Close the isyncore engine.
			rc = OSBase.trap(ISYNCORE_LIBREF, handle, 40802232327L);

			return rc;
		}
		finally {
			// Make sure resources are freed even in case of an exception.
			if (null != cb) {
				cb.unbind();
				cb = null;
			}
			if (null != syncListener) {
				syncListener = null;
			}
		}
	}

	/**
	 * set SyncListener which will be called for sync events
	 * 
	 * @param handle
	 * @param sl
	 * @param dataPtr
	 * @return
	 */
	int nvEngineSetListener(int handle, ISyncListener sl, int dataPtr) {
		int rc = 0;
		syncListener = sl;
		return rc;
	}

	/**
	 * set options for the isyncore engine.
	 * 
	 * @param handle
	 * @param prefID
	 * @param prefVal
	 * @return
	 */
	int nvEngineSetPref(int handle, int prefID, String prefVal) {

		CharPtr pref = null;
		try {
			pref = new CharPtr(prefVal);

			// Set the specified preference id and value.
			return OSBase.trap(ISYNCORE_LIBREF, handle, prefID, pref.pointer, 642097653771L);
		}
		finally {
			// Ensure resources are freed in case of exception.
			if (null != pref) {
				pref.dispose();
			}
		}
	}

	/**
	 * retrieve options of the isyncore engine.
	 * 
	 * @param handle
	 * @param prefID
	 * @return
	 */
	NVResult nvEngineGetPref(int handle, int prefID) {
		CharPtr buffer = null;
		try {
			// The buffer is twice MAX_PREF_LEN, and its length is passed so the library can bound
			// its write.
			int prefLen = MAX_PREF_LEN * 2;
			int rc = 0;

			buffer = CharPtr.newArray(prefLen);
			if (buffer == null) {
				// Allocation failure is raised as an Error, not an ISyncException, so callers'
				// reason-code handling does not see it.
				throw new Error("Failed to allocate buffer");
			}

			// Get the preference directive from the isyncore library.
			rc = OSBase.trap(ISYNCORE_LIBREF, handle, prefID, buffer.pointer, prefLen, 2566243002380L);

			// return error as well as value.
			if (rc != 0) {
				return (null);
			}

			return new NVResult(buffer.getString(), rc);
		}
		finally {
			// Ensure resources are freed.
			if (null != buffer) {
				buffer.dispose();
			}
		}
	}

	/**
	 * start sync operation by calling nvEngineSync of the isyncore library
	 * 
	 * @param handle
	 * @return
	 */
	int nvEngineSync(int handle) {
		int rc = 0;

		rc = OSBase.trap(ISYNCORE_LIBREF, handle, 40802232333L);
		return rc;
	}

	/**
	 * start configuration sync by calling nvEngineConfigSync of the isyncore
	 * library
	 * 
	 * @param handle
	 * @return
	 */
	int nvEngineConfigSync(int handle) {
		int rc = 0;

		rc = OSBase.trap(ISYNCORE_LIBREF, handle, 40802232334L);
		return rc;
	}

	/**
	 * get the engine info string.
	 * 
	 * @param handle
	 * @return
	 */
	NVResult nvEngineGetInfo(int handle) {
		CharPtr buffer = null;
		try {
			int bufLen = MAX_PREF_LEN;

			int rc = 0;

			buffer = CharPtr.newArray(bufLen);
			if (buffer == null) {
				throw new Error("Failed to allocate buffer");
			}

			// Get the engine info from the isyncore.
			rc = OSBase.trap(ISYNCORE_LIBREF, handle, buffer.pointer, bufLen, 642097653769L);

			// return error as well as value.
			if (rc != 0) {
				return (null);
			}
			return new NVResult(buffer.getString(), rc);
		}
		finally {
			// Ensure resources are freed.
			if (null != buffer) {
				buffer.dispose();
			}
		}
	}

	/**
	 * get private native handle.
	 * 
	 * @return
	 */
	final int getNativeHandle() {
		return hSDCB;
	}

	/**
	 * check if isyncore engine is still working
	 * 
	 * @param bCheckSyncProg
	 *            if the engine is in sync process
	 * @return
	 */
	final boolean isStateValid(boolean bCheckSyncProg) {
		// The driver counts as valid only while it has a handle and an open, valid store. With
		// bCheckSyncProg set, it also counts as invalid while a sync runs.
		if ((0 != hSDCB) && (confStore != null) && confStore.isStateValid()) {
			if (bCheckSyncProg && syncInProg)
				return false;
			return true;
		}
		return false;
	}

	/**
	 * get isyncore encoding
	 * 
	 * @return
	 */
	final String getCharEncoding() {
		return encoding;
	}
}
