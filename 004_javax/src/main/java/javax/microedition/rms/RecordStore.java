/*
 * Implements the MIDP record store. Each RecordStore wraps one native store file, reached through
 * sourceFD and dbHeaderPtr. Public methods check openCount under the per-store lock, then delegate
 * to private *Implement helpers that call native methods. Open instances are cached in the static
 * openStores table, keyed by suite storage key and store name, so repeated opens of one store
 * share a single reference-counted object. Opening, closing, deleting and listing serialize on
 * rssLock, and store-file access also takes the MidletLoader mutex. Writes reserve or release
 * space through the ResourceManager, bump Java-side counters and notify RecordListeners while
 * still holding lock.
 */
package javax.microedition.rms;

import com.ibm.ive.logging.ILogger;
import com.ibm.ive.midp.MidletEntity;
import com.ibm.ive.midp.ams.core.ExecutionContextUtil;
import com.ibm.oti.lang.Entity;
import com.ibm.oti.midlet.help.MidletLoader;
import com.ibm.oti.midlet.help.MidletSuiteId;
import com.ibm.oti.multimidlet.Resource;
import com.ibm.oti.multimidlet.ResourceManager;
import com.ibm.oti.util.Msg;
import com.ibm.oti.util.Util;
import com.ibm.oti.vm.VM;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class RecordStore {
	/* AuthMode: records may be read only by the MIDlet suite (vendorName/MIDletSuite Name) that owns the store */
    public static final int AUTHMODE_PRIVATE = 0;
    /* AuthMode: records of this store may be read by any MIDlet suite on the device.*/
    public static final int AUTHMODE_ANY = 1;
    /* owner true (false) — store is owned (not owned) by the MIDlet suite that opened it. */
    private boolean owner=true;
    /* writable true (false) — store is writable (not writable) by the caller. */
    private boolean writable=true;
    /**
     * Maps an OpenStoresKey to the single open instance for that suite and store name. It is read
     * and written under rssLock, and an entry is removed when the close that finds openCount at 1
     * runs.
     */
    static Hashtable openStores = new Hashtable();
    
    /**
     * Per-instance monitor for record operations and open-count checks; closeStore takes it before
     * rssLock, and the open helpers take it after the MidletLoader mutex.
     */
    Object lock = new Object();
    /**
     * Class-wide monitor serializing the open, close, delete and list operations and every access
     * to openStores from these methods.
     */
    static Object rssLock = new Object();
    /**
     * Registered RecordListeners; add and remove synchronize on the Vector itself, notifications
     * run while lock is held, and the last close empties it.
     */
    Vector listeners = new Vector();
    /**
     * Number of successful opens not yet matched by a close; at zero every public record operation
     * throws RecordStoreNotOpenException.
     */
    short openCount = 0;
    String name;
    /**
     * Value reported by getNextRecordID; only addRecord changes it, to the returned ID plus one,
     * so adding record 5 sets it to 6.
     */
    int nextRecordID = 1;
    private MidletSuiteId fMidletSuiteId;
    /**
     * Handle registered with the ResourceManager at open. When the manager calls forceFree, the
     * store is closed with force=true, which skips the freeResource call; close errors are
     * ignored.
     */
    private Resource resourceWrapper = new Resource() {
		public void forceFree() {
			try {
                ILogger.defaultLogger.debug("[RMS]>> forceFree");
				closeStore(true);
			} catch (RecordStoreException e) {
			}
			
		}
    };
    /**
     * Java-side counters: storeVersion rises on each successful add, set and delete, and
     * storeNumRecords follows adds and deletes; getVersion and getNumRecords return them without a
     * native call.
     */
    int storeVersion;
    int storeNumRecords;
    
    /**
     * Native file descriptor; -1 before the first open and again after closeRecordStoreImplement
     * returns.
     */
    private long sourceFD = -1;
    /**
     * Full store path as bytes from Util.getBytes, handed to the native open.
     */
    private byte[] path;
    
    /**
     * Native header pointer passed alongside sourceFD to most native calls; close does not reset
     * it.
     */
    private long dbHeaderPtr = -1;

    static {
        // Registers the Runnable built below so that stores still open are closed when the VM
        // shuts down.
        VM.addShutdownClass(shutdownClass());
        new RecordStoreFullException();
    }

    // closes every store that is still open when the VM shuts down
    private static Runnable shutdownClass() {
        return new Runnable() {
            public void run() {
                ILogger.defaultLogger.debug("[RMS]>> shutdownClass");
                Enumeration en = RecordStore.openStores.elements();
                while (en.hasMoreElements()) {
                    RecordStore store = (RecordStore) en.nextElement();
                    try {
                        // Closes repeatedly because one instance may have been opened several
                        // times; each close lowers openCount by one and only the last releases the
                        // native file. Exceptions are swallowed so the remaining stores are still
                        // visited.
                        while (store.openCount > 0) {
                            store.closeRecordStore();
                        }
                    } catch (RecordStoreException e) {
                    }
                }
            }
        };
    }

    /**
     * Instances come only from the openRecordStore methods, which set openCount and run the native
     * open before caching them.
     */
    private RecordStore(MidletSuiteId midletSuiteId) {
        this.fMidletSuiteId = midletSuiteId;
    }
    
	public int addRecord(byte[] data, int offset, int numBytes)
			throws RecordStoreException, RecordStoreNotOpenException,
			RecordStoreFullException {
		
		int result = -1;
		Entity entity=Entity.getCurrentEntity();
		// The caller's entity ID drives the background check and is also passed through to the
		// native add.
		int me = ((MidletEntity)entity).getID();
		
		// slow down writes coming from a midlet running in the background
		if (ExecutionContextUtil.isContextBGRunningImpl(me)) {
			try {
				Thread.currentThread().sleep(1000);
			} catch (InterruptedException e) {
			}
			ILogger.defaultLogger.warn(
				"addRecord in background");
		}

		synchronized (lock) {
			// Same check order as deleteRecord and setRecord: open first, then writable, then the
			// space reservation.
			if (openCount == 0) {
				throw new RecordStoreNotOpenException();
			}
			if (!writable) {
				throw new SecurityException();
			}
			// Reserves numBytes before the native write, the counterpart of the negative
			// reservations made by deleteRecord and setRecord.
			ResourceManager.getInstance().reserveResource(resourceWrapper,
					1, numBytes);

			result = addRecordImplement(data, offset, numBytes, me);
			nextRecordID=result+1;
			// Listeners are called synchronously under lock, so a listener that calls back into
			// this store re-enters the same monitor, which Java permits.
			if (listeners.size() > 0) {
				Enumeration en = listeners.elements();
				while (en.hasMoreElements()) {
					((RecordListener) en.nextElement()).recordAdded(this,
							result);
				}
			}
		}
		return result;

	}

	public void addRecordListener(RecordListener listener) {
		
		synchronized (listeners) {
			// Duplicates are ignored, so a listener registered twice is still notified once per
			// change.
			if (!listeners.contains(listener))
				listeners.addElement(listener);
		}
		
	}

	public void closeRecordStore() throws RecordStoreNotOpenException,
			RecordStoreException {
        ILogger.defaultLogger.debug("[RMS]>> closeRecordStore");
		closeStore(false);
	}

	/**
	 * openCount is decremented in finally, so the count drops even when the native close throws.
	 * Only the call that finds openCount at 1 removes the table entry, closes the file and drops
	 * listeners. For example, after two opens the first close only takes the count from 2 to 1.
	 */
	private void closeStore(boolean force)
			throws RecordStoreNotOpenException, RecordStoreException {
		synchronized (lock) {
			synchronized (rssLock) {
                ILogger.defaultLogger.debug("[RMS]>> closeStore, openCount="+openCount+";force="+force);
				if (openCount == 0) {
					throw new RecordStoreNotOpenException();
				}
				try {
					if (openCount == 1) {
						if (!force) { //when force, it needn't call freeResource
							ResourceManager.getInstance()
									.freeResource(
											resourceWrapper,
											1);
						}

                        ILogger.defaultLogger.debug("[RMS]>> closeStore, name="+name+";StorageName="+fMidletSuiteId.getStorageName());

						// The key is rebuilt from fMidletSuiteId and name, which is what every
						// openRecordStore used when it cached this instance.
						RecordStore.OpenStoresKey key = new RecordStore.OpenStoresKey(fMidletSuiteId, name);
						openStores.remove(key);
						closeRecordStoreImplement();
						
						listeners.removeAllElements();
					}
				} finally {
					openCount--;
				}
			}
		}

	}

	public void deleteRecord(int recordId) throws RecordStoreNotOpenException,
			InvalidRecordIDException, RecordStoreException {
		
		synchronized (lock) {
			if (openCount == 0) {
				throw new RecordStoreNotOpenException();
			}

			if (!writable) {
				throw new SecurityException();
			}

			// The size is read first because the record no longer exists after
			// deleteRecordImplement; the negative reservation below returns exactly that many
			// bytes.
			int recordSize = getRecordSizeImplement(recordId);
			deleteRecordImplement(recordId);
			// give the space of the deleted record back to the resource manager
			ResourceManager.getInstance().reserveResource(resourceWrapper,
					1, -recordSize);

			if (listeners.size() > 0) {
				Enumeration en = listeners.elements();
				while (en.hasMoreElements()) {
					((RecordListener) en.nextElement()).recordDeleted(this,
							recordId);
				}
			}
		}
		
	}

	public static void deleteRecordStore(String recordStoreName)
			throws RecordStoreException, RecordStoreNotFoundException {

		// Names longer than 32 characters are rejected before any lock is taken, so a 33-character
		// name throws IllegalArgumentException; a null name fails with NullPointerException on
		// length().
		int nameLength = recordStoreName.length();
		if (nameLength > 32) {
            System.out.println("nameLength="+nameLength);
			throw new IllegalArgumentException(Msg.getString(
					"K01a7", recordStoreName));
		}
		
		synchronized (rssLock) {
			// Only stores of the calling suite are looked up and deleted.
			MidletSuiteId midletSuiteId = MidletLoader.getMidletSuiteId();
			RecordStore.OpenStoresKey key = new RecordStore.OpenStoresKey(midletSuiteId, recordStoreName);
			RecordStore rs = (RecordStore) openStores.get(key);
			
			// an open store can't be deleted
			if(rs!=null){
				throw new RecordStoreException("deleteRecordStore fail: store still opened");
			}
			// Still inside rssLock, so no openRecordStore can open this store between the
			// open-check and the delete.
			deleteRecordStoreImplement(midletSuiteId, recordStoreName);
		}
		
	}

	public RecordEnumeration enumerateRecords(RecordFilter filter,
			RecordComparator comparator, boolean keepUpdated)
			throws RecordStoreNotOpenException {
		
		RecordEnumeration enu = null;
		synchronized (lock) {
			if (openCount == 0) {
				throw new RecordStoreNotOpenException();
			}
			// The enumeration receives this instance and is constructed while lock is held and the
			// store is known to be open.
			enu = new RecordEnumerationImpl(this, filter, comparator, keepUpdated);
		}
		return enu;
	}

	
	public long getLastModified() throws RecordStoreNotOpenException {
		long result = 0;

		synchronized (lock) {
			if (openCount == 0) {
				throw new RecordStoreNotOpenException();
			}

			result = getLastModifiedImplement();
		}

		return result;

	}

	public String getName() throws RecordStoreNotOpenException {
		String result;

		synchronized (lock) {
			if (openCount == 0) {
				throw new RecordStoreNotOpenException();            
			}

			result = name;
		}

		return result;

	}

	public int getNextRecordID() throws RecordStoreNotOpenException,
			RecordStoreException {
		int result;

		synchronized (lock) {
			if (openCount == 0) {
				throw new RecordStoreNotOpenException();
			}

			// Read from the field rather than the file, so it reflects only adds made through this
			// instance.
			result = nextRecordID;

		}

		return result;

	}

	public int getNumRecords() throws RecordStoreNotOpenException {
		int result = 0;

		synchronized (lock) {
			if (openCount == 0) {
				throw new RecordStoreNotOpenException();

			}

			// Returns storeNumRecords as maintained by addRecordImplement and
			// deleteRecordImplement.
			result = getNumRecordsImplement();

		}

		return result;

	}

	public byte[] getRecord(int recordId) throws RecordStoreNotOpenException,
			InvalidRecordIDException, RecordStoreException {
		byte result[] = null;

		synchronized (lock) {
			if (openCount == 0) {
				throw new RecordStoreNotOpenException();

			}

			result = getRecordImplement(recordId);

		}

		return result;

	}

	public int getRecord(int recordId, byte[] buffer, int offset)
			throws RecordStoreNotOpenException, InvalidRecordIDException,
			RecordStoreException {
		int result = 0;

		synchronized (lock) {
			if (openCount == 0) {
				throw new RecordStoreNotOpenException();
			}
			// Fills buffer starting at offset and returns the native result;
			// ArrayIndexOutOfBoundsException is declared to propagate from the native call.
			result = getRecordImplement(recordId, buffer, offset);

		}
		return result;

	}

	public int getRecordSize(int recordId) throws RecordStoreNotOpenException,
			InvalidRecordIDException, RecordStoreException {
		int result = 0;

		synchronized (lock) {
			if (openCount == 0) {
				// Unlike the other open checks, this exception carries the store name as its
				// message.
				throw new RecordStoreNotOpenException(name);
			}

			result = getRecordSizeImplement(recordId);
		}
		return result;

	}

	public int getSize() throws RecordStoreNotOpenException {
		int result;

		synchronized (lock) {
			if (openCount == 0) {
				throw new RecordStoreNotOpenException();
			}

			result = getSizeImplement();
		}

		return result;

	}

	public int getSizeAvailable() throws RecordStoreNotOpenException {
		int result;

		synchronized (lock) {
			if (openCount == 0) {
				throw new RecordStoreNotOpenException();
			}

			// Queried by the suite's storage name, not by this store's descriptor.
			result = getSizeAvailableImpl(fMidletSuiteId
					.getStorageName());
		}

		return result;

	}

	/**
	 * get the available memory size for the given midlet storage
	 * 
	 * @param midletStorage
	 * @return available memory size
	 */
	private native static int getSizeAvailableImpl(String midletStorage);

	public int getVersion() throws RecordStoreNotOpenException {
		int result;

		synchronized (lock) {
			if (openCount == 0) {
				throw new RecordStoreNotOpenException();
			}

			result = getVersionImplement();

		}

		return result;

	}

	public static String[] listRecordStores() {
		String[] result;
		synchronized (rssLock) {
			// Lists only the stores of the calling suite, under rssLock.
			result = listRecordStoresImplement();
		}

		return result;

	}

	public static RecordStore openRecordStore(String recordStoreName,
			boolean createIfNecessary) throws RecordStoreException,
			RecordStoreFullException, RecordStoreNotFoundException {
		
		RecordStore result = null;
        synchronized (rssLock)
        {
            // Here the length check runs inside rssLock, unlike in deleteRecordStore.
            if (recordStoreName.length() > 32)
            {
                throw new IllegalArgumentException(Msg.getString("K01a7",
                        recordStoreName));
            }

            // MidletSuiteId identifies the midlet suite
            // that is opening the requested record store            
            MidletSuiteId midletSuiteId = MidletLoader.getMidletSuiteId();

            // check for store already opened
            // if opened increment ref count and exit
            // if not opened continue with new instantiation
            RecordStore.OpenStoresKey key = new RecordStore.OpenStoresKey(midletSuiteId, recordStoreName);
            // A cached instance is returned as is with openCount raised. A second open of the same
            // name by the same suite yields the identical object, and createIfNecessary is not
            // consulted.
            result = (RecordStore) openStores.get(key);
            if (result != null) {
                result.openCount++;
                return result;
            }

            // The threshold is set before a new instance is registered; on failure onTrim(1) is
            // called before the exception is rethrown.
            ResourceManager.getInstance().setThreshold(
                    1);

            try {
                result = new RecordStore(midletSuiteId);
                // openCount is 1 before the native open, so the instance already counts as open
                // when it enters the table.
                result.openCount = 1;

                // This form passes authMode 0, which is AUTHMODE_PRIVATE, and writable false to
                // the native open.
                result.openRecordStoreImplement(recordStoreName, createIfNecessary, 0, false);
                // Cached and registered only after the native open succeeds, so a failed open
                // leaves no table entry.
                openStores.put(key, result);
                ResourceManager.getInstance().registerResource(
                        result.resourceWrapper, 1);
            } catch (RecordStoreException ex) {
                ResourceManager.getInstance()
                        .onTrim(1);
                throw ex;
            }
        } //end synchronized for openStores, rssLock

		
		return result;

	}

	public static RecordStore openRecordStore(String recordStoreName,
			boolean createIfNecessary, int authmode, boolean writable)
			throws RecordStoreException, RecordStoreFullException,
			RecordStoreNotFoundException {
		
		
		RecordStore result = null;
		synchronized (rssLock) {
			if (recordStoreName.length() > 32) {
				throw new IllegalArgumentException(Msg.getString(
						"K01a7", recordStoreName));
			}
			// Only AUTHMODE_PRIVATE (0) and AUTHMODE_ANY (1) pass; 2 or -1 throws
			// IllegalArgumentException.
			if( (authmode < RecordStore.AUTHMODE_PRIVATE) || (authmode > RecordStore.AUTHMODE_ANY) )
			{	
				throw new IllegalArgumentException(Msg.getString(
						"K01ca"));
			}

			// MidletSuiteId identifies the midlet suite
			// that is opening the requested record store            
			MidletSuiteId midletSuiteId = MidletLoader.getMidletSuiteId();

			// check for store already opened
			// if opened increment ref count and exit
			// if not opened continue with new instantiation
			RecordStore.OpenStoresKey key = new RecordStore.OpenStoresKey(midletSuiteId, recordStoreName);
			result = (RecordStore) openStores.get(key);
			if (result != null) {
				result.openCount++;
				return result;
			}

			ResourceManager.getInstance().setThreshold(
					1);

			try {
				result = new RecordStore(midletSuiteId);
				result.openCount = 1;

				// The caller's authmode and writable values are handed to the native open together
				// with the create flag.
				result.openRecordStoreImplement(recordStoreName,
					createIfNecessary, authmode, writable);
				openStores.put(key, result);
				ResourceManager.getInstance().registerResource(
						result.resourceWrapper, 1);
			} catch (RecordStoreException ex) {
				ResourceManager.getInstance()
						.onTrim(1);
				throw ex;
			}
		}
		
		return result;

	}

	// ------------------------------------
	// This is the internal cache key for all the open RecordStores
	// ------------------------------------
	private final static class OpenStoresKey {
		String suiteId;
		String recordStoreName;
		
		OpenStoresKey(MidletSuiteId midletSuiteId, String recordStoreName) {
			
			// The suite part is the storage key plus a fixed suffix. Equality therefore depends
			// only on the storage key and the store name, not on any other field of MidletSuiteId.
			suiteId= midletSuiteId.getStorageKey()+"KEN";
			this.recordStoreName= recordStoreName;
			
		}
		
		public int hashCode() {
			
			// Sum of the two string hashes, with 0 for a null store name, so keys that are equal
			// also hash equally.
			return (suiteId.hashCode() + (
					(recordStoreName != null) ? recordStoreName.hashCode() : 0 
					));
			
		}
		
		public boolean equals(Object object) {
			
			if (object == null) return false;
			if (this == object) return true;
			if (!(object instanceof OpenStoresKey)) return false;
			
			OpenStoresKey key = (OpenStoresKey)object;
			// A null store name equals only a key that also has a null name and the same suite
			// string.
			if( recordStoreName == null)
			{
				if( suiteId.equals(key.suiteId) && (key.recordStoreName == null) )
					return true;
				else
					return false;
			}
			if (!(suiteId.equals(key.suiteId) && 
					recordStoreName.equals(key.recordStoreName))) 
			{
				return false;
			}
			return true;

		}
		
	}

	
	/**
	 * Opens a record store of the suite given by vendor and suite name.
	 * A store of another suite is only opened if it already exists.
	 * @param recordStoreName
	 * @param midletVendor
	 * @param midletSuiteName
	 * @return the opened record store
	 * @throws RecordStoreException
	 * @throws RecordStoreNotFoundException
	 */
	public static RecordStore openRecordStore(String recordStoreName,
			String midletVendor, String midletSuiteName)
			throws RecordStoreException, RecordStoreNotFoundException {
		RecordStore result = null ;
		
		synchronized (rssLock) {
			if (recordStoreName.length() > 32) {
				throw new IllegalArgumentException(Msg.getString(
						"K01a7", recordStoreName));
			}
			
			// Native lookup of the storage for this vendor and suite; a null result is reported as
			// RecordStoreNotFoundException.
			String storage = getIdStorageName(midletVendor, midletSuiteName); 
			if(storage==null)
			{
				throw new RecordStoreNotFoundException("Can't find for special vendorName/suiteName: "+ midletVendor+"/" +midletSuiteName);
			}
			// suite id built from the vendor/suitename 
			MidletSuiteId midletSuiteId = new MidletSuiteId(midletSuiteName, 
					midletVendor, storage);			

			// check for store already opened
			// if opened increment ref count and exit
			// if not opened continue with new instantiation
			result = (RecordStore) openStores.get(new RecordStore.OpenStoresKey(midletSuiteId, recordStoreName));
			if (result != null) {
				result.openCount++;
				return result;
			}
			
			ResourceManager.getInstance().setThreshold(
					1);
			
			try {
				result = new RecordStore(midletSuiteId);
				result.openCount = 1;
				
				// Neither branch creates the store, so a missing store throws
				// RecordStoreNotFoundException either way.
				if (midletSuiteId.matches(MidletLoader.getMidletSuiteId()))  {	
				    // own suite: open without creating the store
				    result.openRecordStoreImplement(recordStoreName, false, 0, false);
				}else{
					// another suite: open the existing store only
					result.openRecordStoreImplement(recordStoreName);
				}
					
				openStores.put(new RecordStore.OpenStoresKey(midletSuiteId, recordStoreName), result);
				ResourceManager.getInstance().registerResource(
						result.resourceWrapper, 1);
			} catch (RecordStoreException ex) {
				ResourceManager.getInstance()
						.onTrim(1);
				throw ex;
			}
		}
		
		return result;

	}

	
	private native static String getIdStorageName(String midletVendor,
			String midletSuiteName);

	public void setMode(int authmode, boolean writable) throws RecordStoreException
	{
		// Same range rule as the four-argument openRecordStore: only 0 or 1 is accepted.
		if( (authmode < RecordStore.AUTHMODE_PRIVATE) || (authmode > RecordStore.AUTHMODE_ANY) )
		{	
			throw new IllegalArgumentException(Msg.getString(
					"K01ca"));
		}
		// only the owning suite may change the mode
		if( owner==false )
		{
			throw new SecurityException();
		}
        
		// Unlike the record methods, setMode reads openCount without taking lock.
		if(openCount == 0) {
			throw new RecordStoreNotOpenException();
		}
        
		setModeImplement( authmode, writable);

	}

	public void removeRecordListener(RecordListener listener) {

		synchronized (listeners) {
			listeners.removeElement(listener);
		}
		
	}

	public void setRecord(int recordId, byte[] newData, int offset,
			int numBytes) throws RecordStoreNotOpenException,
			InvalidRecordIDException, RecordStoreException,
			RecordStoreFullException { 
		
		synchronized (lock) {
			if (openCount == 0) {
				throw new RecordStoreNotOpenException();
			}
			
			if (!writable) {
				throw new SecurityException();
			}

			// the size of the existing record is released before the new size is reserved
			int recordSize = getRecordSizeImplement(recordId);

			// Releasing first and reserving second makes the net change equal to numBytes minus
			// the old size. Replacing a 100-byte record with 30 bytes reserves -100 and then 30,
			// freeing 70 bytes net.
			ResourceManager.getInstance().reserveResource(resourceWrapper,
					1, -recordSize);

			ResourceManager.getInstance().reserveResource(resourceWrapper,
					1, numBytes);
			setRecordImplement(recordId, newData, offset, numBytes);
			// Listeners are notified on every successful set, even when the list is empty.
			Enumeration en = listeners.elements();
			while (en.hasMoreElements()) {
				((RecordListener) en.nextElement()).recordChanged(this, recordId);
			}
		}
	}

   
    private native int addRecordImpl(byte[] data, int offset, int length, long fileDescriptor, 
            long pdbHeaderStruct, String MIDletStorage, int me) 
            throws RecordStoreException, RecordStoreNotOpenException, RecordStoreFullException;

    private int addRecordImplement(byte[] data, int offset, int length, int me) 
            throws RecordStoreException, RecordStoreNotOpenException, RecordStoreFullException
    {
        
        int result = 0;
        try {
            String midletStorage = fMidletSuiteId.getStorageName();
            result = addRecordImpl(data, offset, length, sourceFD, 
                    dbHeaderPtr, midletStorage, me);
        } catch (RecordStoreException e ) {
            // Not-open errors pass through unchanged; every other RecordStoreException from the
            // native add is reported as a new RecordStoreFullException without the original
            // message.
            if(e instanceof RecordStoreNotOpenException)
                throw e;
            RecordStoreFullException fe =  new RecordStoreFullException();
            throw fe;
        }
        //set record store to be changed
        storeVersion++;
        // The counters change only when the native add returned normally.
        storeNumRecords++;
            
        return result;
        
    }



	private native void closeRecordStoreImpl(long sourceFD, long dbHeaderPtr)
			throws RecordStoreNotOpenException, RecordStoreException;
	private void closeRecordStoreImplement() throws RecordStoreNotOpenException, RecordStoreException
	{
		closeRecordStoreImpl(sourceFD, dbHeaderPtr);
		// The descriptor is reset only after the native close returns; if that call throws,
		// sourceFD keeps its old value.
		sourceFD = -1;
	}

	private native void deleteRecordImpl(int recordId, long sourceFD, long dbHeaderPtr, String MIDletStorage)
			throws RecordStoreException ;
	private void deleteRecordImplement(int recordId)
			throws RecordStoreNotOpenException, InvalidRecordIDException, RecordStoreException 
	{
		String MIDletStorage = fMidletSuiteId.getStorageName();
		// The counters change only when the native delete returned normally.
		deleteRecordImpl(recordId, sourceFD, dbHeaderPtr, MIDletStorage);
        
        // set record store being changed
        storeVersion++;
        storeNumRecords--;
	}

	private static void deleteRecordStoreImplement(MidletSuiteId midletSuiteId, String recordStoreName) 
			throws RecordStoreException, RecordStoreNotFoundException
	{
		// The MidletLoader mutex is released in finally, whether the existence check or the delete
		// throws.
		MidletLoader.acquireMutex();
		try {
            
			if (!MidletLoader.storeExists(midletSuiteId, recordStoreName))
			{
				throw new RecordStoreNotFoundException();
			}
		
			MidletLoader.deleteStore(midletSuiteId, recordStoreName);
		} finally {
			MidletLoader.releaseMutex();
		}
	}

	private native int[] getBaseRecordIndexImpl(long sourceFD, long dbHeaderPtr)
			throws RecordStoreException;
	/**
	 * Package-private passthrough to the native record index of the open store.
	 */
	int[] getBaseRecordIndexImplement()
			throws RecordStoreException
	{
		return getBaseRecordIndexImpl(sourceFD, dbHeaderPtr);
	}
    
    private native long getLastModifiedImpl(long sourceFD, long dbHeaderPtr)
    throws RecordStoreNotOpenException;
    private long getLastModifiedImplement() 
    	throws RecordStoreNotOpenException 
    {
        return getLastModifiedImpl(sourceFD, dbHeaderPtr);
    }

    private int getNumRecordsImplement()
            throws RecordStoreNotOpenException
    {
        
        // No native call; the count lives in storeNumRecords.
        return storeNumRecords;
    }

    
    private native byte[] getRecordImpl(int recordId, long sourceFD, long dbHeaderPtr)
		throws RecordStoreNotOpenException, 
		   InvalidRecordIDException,
		    RecordStoreException;
	private byte[] getRecordImplement(int recordId)
			throws RecordStoreNotOpenException, InvalidRecordIDException, RecordStoreException
			{
		return getRecordImpl(recordId, sourceFD, dbHeaderPtr);
	}	
	

	private native int getRecordImpl(int recordId, byte[] buffer, int offset, long sourceFD, long dbHeaderPtr)
		throws RecordStoreNotOpenException, 
		   InvalidRecordIDException,				
		    RecordStoreException,
		    ArrayIndexOutOfBoundsException;
	private int getRecordImplement(int recordId, byte[] buffer, int offset) 
			throws RecordStoreNotOpenException, InvalidRecordIDException, RecordStoreException, ArrayIndexOutOfBoundsException
			{
		return getRecordImpl(recordId, buffer, offset, sourceFD, dbHeaderPtr);
	}

	private native int getRecordSizeImpl(int recordId, long sourceFD, long dbHeaderPtr)
			throws InvalidRecordIDException, RecordStoreException;
	private int getRecordSizeImplement(int recordId)
            throws RecordStoreNotOpenException, InvalidRecordIDException, RecordStoreException
    {
		return getRecordSizeImpl(recordId, sourceFD, dbHeaderPtr);
	}

	private native int getSizeImpl(long sourceFD)
			throws RecordStoreNotOpenException;

	private int getSizeImplement()
			throws RecordStoreNotOpenException {

		return getSizeImpl(sourceFD);
	}

	private int getVersionImplement()
			throws RecordStoreNotOpenException {

		return storeVersion;
	}

	private static String[] listRecordStoresImplement() {

		// Stores are listed for the suite id of the caller.
		return MidletLoader.listStores(MidletLoader.getMidletSuiteId());
	}
	
	//open a recordstore of another suite
	private native void openOtherSuiteRecordStoreImpl(byte[] fullPath)
		throws RecordStoreException, SecurityException;
	
	private native void openRecordStoreImpl(byte[] fullPath, boolean create, int authMode, boolean writable, String vendorSuiteName)
			throws RecordStoreException;
	
	/* opens a store of another suite; the store must exist and is never created,
	 * otherwise RecordStoreNotFoundException is thrown
	 */
	private void openRecordStoreImplement(String recordStoreName) 
			throws RecordStoreException, RecordStoreFullException, RecordStoreNotFoundException 
	{
		// Takes the MidletLoader mutex and then lock, the same order as the own-suite open below.
		MidletLoader.acquireMutex();
		synchronized(lock)
		{
			try{
				if(!MidletLoader.storeExists(fMidletSuiteId, recordStoreName))//exist test
					throw new RecordStoreNotFoundException();
				
				// With owner false, setMode throws SecurityException for this instance.
				owner = false;// this recordstore is NOT owned by this Midlet suite
				name = recordStoreName;
				
				String fullPath = MidletLoader.getRecordStorePath(fMidletSuiteId, name);
                
				// The path string is converted with Util.getBytes before it reaches native code.
				path = Util.getBytes(fullPath);
                try{
                    //not create this recordstore, assume it is exist.
                    openOtherSuiteRecordStoreImpl(path);
                }catch(RecordStoreException rse)
                {
                    throw rse;
                }
			}finally
	        {
	            MidletLoader.releaseMutex();
	        }
		}
	}
	
	
	/* opens a store of the own suite, creating it when createIfNecessary is set */
	private void openRecordStoreImplement(String recordStoreName, boolean createIfNecessary,  int authMode, boolean writable) 
			throws RecordStoreException, RecordStoreFullException, RecordStoreNotFoundException 
	{
		MidletLoader.acquireMutex();
		synchronized(lock)
		{
			try{
				// exist is remembered so a failed native open can tell whether this call created
				// the store.
				boolean exist = MidletLoader.storeExists(fMidletSuiteId, recordStoreName);
				if(!createIfNecessary && !exist) //exist test
					throw new RecordStoreNotFoundException();
                                
				name = recordStoreName;
				String fullPath = MidletLoader.getRecordStorePath(fMidletSuiteId, name);
				
                path = Util.getBytes(fullPath);
                try{
                    final String MIDletStorage = fMidletSuiteId.getStorageName();
                    // The suite's storage name is passed together with the path, create flag and
                    // mode arguments.
                    openRecordStoreImpl(path, createIfNecessary, authMode, writable, MIDletStorage);
                }catch(RecordStoreException rse)
                {
                    // A store that did not exist before this open is deleted through MidletLoader
                    // before the exception is rethrown.
                    if(createIfNecessary && !exist)
                        MidletLoader.deleteStore(fMidletSuiteId, recordStoreName);
                    throw rse;
                }
			}finally
	{
		MidletLoader.releaseMutex();
	}
		}
	}
	
	private native void setModeImpl(int authMode, boolean isWritable, long sourceFD, long dbHeaderPtr) 
		throws RecordStoreException, RecordStoreNotFoundException;
	private void setModeImplement(int authmode, boolean writable) throws RecordStoreException {
		MidletLoader.acquireMutex();
		try{
			// The store must still exist under name; otherwise SecurityException is thrown rather
			// than RecordStoreNotFoundException.
			if (MidletLoader.storeExists(fMidletSuiteId, name)) {
				setModeImpl( authmode, writable, sourceFD, dbHeaderPtr);
			} else {
				throw new SecurityException();
			}
		}finally
		{
			MidletLoader.releaseMutex();
		}
	}
    
	private native void setRecordImpl(int recordId, byte[] newData, int offset, int numBytes, 
            long sourceFD, long dbHeaderPtr, String MIDletStorage)
            throws InvalidRecordIDException, RecordStoreException, RecordStoreFullException;
	private void setRecordImplement(int recordId, byte[] newData, int offset, int numBytes) 
			throws InvalidRecordIDException, RecordStoreException, RecordStoreFullException
			{
		try {
			String MIDletStorage = fMidletSuiteId.getStorageName();
			setRecordImpl(recordId, newData, offset, numBytes, sourceFD,  dbHeaderPtr, MIDletStorage);
		} catch (RecordStoreException e ) {
			// Only InvalidRecordIDException passes through; any other native failure becomes
			// RecordStoreFullException, and storeVersion is then left unchanged.
			if(e instanceof InvalidRecordIDException) {
				throw e;
			}else {
				RecordStoreFullException fe =  new RecordStoreFullException();
				throw fe;
			}
		}
		//set record store to be changed
		storeVersion++;		
	}
	
}
