package com.ibm.mobileservices.isync.db2e.sti;

import com.ibm.mobileservices.isync.ISync;
import com.ibm.mobileservices.isync.ISyncConfigStore;
import com.ibm.mobileservices.isync.ISyncDriver;
import com.ibm.mobileservices.isync.ISyncException;
import com.ibm.mobileservices.isync.ISyncSubscriptionSet;

import java.util.Vector;

/**
 * <p>
 * Represents a database of configuration information.  Persisted as a database
 * </p>
 * 
 */
class ConfigStore extends SyncBase implements ISyncConfigStore
{

    private static final boolean DEBUG = false;
    private SyncService svc;    // Associated service
    private int hCSCB;            // Config Store Handle
    String encoding;
    
    private static int objCnt = 0;

    /**
     * Opens the native config store through the service's handle. A null svc raises code 8. A
     * service with no native handle, or a failed open, raises code 9.
     */
    public ConfigStore(final String store, final SyncService svc, final String encoding) throws ISyncException
    {
        int hSvc = 0;

        if(null == svc)
        {
            throw new ISyncException(ISync.EXC_ILLEGAL_ARG);
        }
        
        this.svc = svc;
        this.encoding = encoding;
        // Get the service's native handle
        hSvc = svc.getNativeHandle();
        if (hSvc != 0)
        {
            hCSCB = SyncBridge.nvConfOpen(store, hSvc);

            if (0 == hCSCB)
            {
                throw new ISyncException(ISync.EXC_ILLEGAL_STATE);
            }
        }
        else
        {
            throw new ISyncException(ISync.EXC_ILLEGAL_STATE);
        }
    	// Counted only after a successful native open, so failed constructions never change
    	// objCnt.
    	++objCnt;
    }

    public final synchronized ISyncSubscriptionSet[] getSubscriptionSets()
        throws ISyncException
    {
        ISyncSubscriptionSet[] subsSetsArr = null;
        Vector v = null;
        int nSubSets = 0;

        if (!isStateValid())
        {
            throw new ISyncException(ISync.EXC_ILLEGAL_STATE);
        }
        // Get a list of the subscription sets from the backing store
        v = getInternalSubsSets();
        // A null result means the native cursor could not be opened and becomes code 15. An empty
        // Vector yields an empty array, not an exception.
        if (v != null)
        {
            nSubSets = v.size();
            subsSetsArr = new ISyncSubscriptionSet[ nSubSets ];
            for (int i = 0; i < nSubSets; i++)
            {
                subsSetsArr[i] = (ISyncSubscriptionSet) v.elementAt(i);
            }
        }
        else
        { 
            throw new ISyncException(ISync.EXC_CONFIG_ERROR);
        }
        return subsSetsArr;
    }

    public final synchronized void purge() throws ISyncException
    {
        int rc;

        if(!isStateValid())
        {
            throw new ISyncException(ISync.EXC_ILLEGAL_STATE);
        }

        //purge this ISyncConfigStore's backing store
         rc = SyncBridge.nvConfPurge(hCSCB);

        if (rc != 0)
        {
            throw new ISyncException(ISync.EXC_CONFIG_ERROR);
        }
    }


    public final synchronized void close() throws ISyncException
    {
        int rc = 0;

        //close this ISyncConfigStore's backing store
        if (hCSCB != 0)
        {
	        rc = SyncBridge.nvConfClose(hCSCB);
        }
        else
        {
            throw new ISyncException(ISync.EXC_ILLEGAL_STATE);
        }

        // Handle and service are cleared even when the native close fails, so the store is
        // unusable afterwards either way, and a second close raises code 9.
        hCSCB = 0;
        svc = null;

        if (rc != 0)
        {
            throw new ISyncException(ISync.EXC_CONFIG_ERROR);
        }
        	// Reached only when the native close returned 0; on failure the exception skips the
        	// decrement.
        	--objCnt;
    }

    /**
     * Populates a list of the subscription sets exposed by this ConfigStore,
     * leaving out the configuration job. 
     * Null is returned if the cursor could not be opened.
     *
     * @return - Vector object, containing 0 or more SubscriptionSet objects
     * @exception ISyncException if reading a subscription set fails
     *
     */
    private Vector getInternalSubsSets() throws ISyncException
    {
        //if a cursor is used, it should be able to be referenced, and hence closed
        //in the block that did the opening.
        ISyncSubscriptionSet ss = null;
        ConfCursor cursor = null;
        Vector v = new Vector(5);
        int rc;

        //create a cursor
        cursor = SyncBridge.nvConfCursorOpen(hCSCB);
        try
        {
	        if(cursor.rc == 0)
	        {
                // Reads until the native side returns null. The set with id "configjob" is left
                // out of the result.
                while ((ss = SyncBridge.nvConfGetNextSubsSet(hCSCB, this, cursor.hCursor, encoding))!=null)
	            {
                    if (!ss.getId().equals("configjob"))
                    {
                        v.addElement(ss);
                    }
	            }
            }
            else
            {
                return null;
            }
        }
        finally
        {
	        //destroy the cursor.
	        rc = SyncBridge.nvConfCursorClose(hCSCB, cursor.hCursor);
            cursor = null;
        }
        return v;
    }

    public final synchronized ISyncDriver getSyncDriver() throws ISyncException
	{

		ISyncDriver driver = null;

		if(!isStateValid())
		{
			throw new ISyncException(ISync.EXC_ILLEGAL_STATE);
		}

		// The driver shares this store and its encoding.
		driver = new SyncDriver(this, this.encoding);

		return driver;
	}

    /**
     * Returns the native handle
     * @return the native handle as an int
     */
    final int getNativeHandle()
    {
        return hCSCB;
    }

    final boolean isStateValid()
    {
        // True only while this store is open and its service still holds a native handle. Closing
        // the service invalidates the store and every subscription set that checks this.
        return !(hCSCB == 0 || svc == null || svc.getNativeHandle() == 0);
    }
}
