package com.ibm.mobileservices.isync.db2e.sti;

import com.ibm.mobileservices.isync.ISync;
import com.ibm.mobileservices.isync.ISyncException;
import com.ibm.mobileservices.isync.ISyncSubscriptionSet;

/**
 * <p>
 * A single subscription set associated with a ConfigStore </p>
 * 
 */

class SubscriptionSet extends SyncBase implements ISyncSubscriptionSet
{
    // The name of this subscription set
    private String name;
    // The unique identifier with in the config store for this subscription set
    private String id;
    // the config store this subscription set belongs to
    private ConfigStore cs;
    // native handle of the config store
    private int hCSCB;

    /**
     * RTN_EMPTY and RTN_FALSE share the value 0, so a 0 reply always reads as false in isReset and
     * isEnabled.
     */
    private static final int RTN_EMPTY = 0;
    private static final int RTN_TRUE = 1;
    private static final int RTN_FALSE = 0;
    private static final int RTN_NOT_FOUND = -3;
    private static final int RTN_FAILED = -1;

    /**
     * @param cs the owning config store
     * @param id the id of this subscription set
     * @param name the name of this subscription set
     */
    public SubscriptionSet(final ConfigStore cs, final String id, final String name)
    {
        super();
        this.cs = cs; 
        this.id = id;
        this.name = name;
        // cs must not be null. The handle is cached here, and every native call first checks
        // cs.isStateValid, so after the store closes callers get code 9 and no native call is
        // made.
        hCSCB = cs.getNativeHandle();
    }

    public final String getName() throws ISyncException
    {
        // Even the cached name is withheld, with code 9, once the store or its service is closed.
        if (!cs.isStateValid())
        {
            throw new ISyncException(ISync.EXC_ILLEGAL_STATE);
        }
        return name;
    }

    public final String getId() throws ISyncException
    {
        if (!cs.isStateValid())
        {
            throw new ISyncException(ISync.EXC_ILLEGAL_STATE);
        }
        return id;
    }

    /**
     * Returns whether this subscription set is marked for reset.
     * @return true if the set is reset
     * @exception ISyncException
     *                if an error occurs .
     */
    public final boolean isReset() throws ISyncException
    {
        boolean bReset = false;
        int rc;

        if (!cs.isStateValid())
        {
            throw new ISyncException(ISync.EXC_ILLEGAL_STATE);
        }

        //get status from iConfig
        rc = SyncBridge.nvConfSubsSetIsReset(hCSCB, id);

        // Reply 1 means true, 0 means false, -3 raises code 2, and any other value raises code 15.
        if (rc == RTN_TRUE)
        {
            bReset = true;
        }
        else if (rc == RTN_FALSE)
        {
            bReset = false;
        }
        else if(rc == RTN_NOT_FOUND)
        {
            throw new ISyncException(ISync.EXC_NOT_EXIST);
        }
        else // RTN_FAILED or other
        {
            throw new ISyncException(ISync.EXC_CONFIG_ERROR);
        }
        return bReset;
    }
    
    public final boolean isEnabled() throws ISyncException
    {
        boolean bEnabled = false;
        int rc;

        if (!cs.isStateValid())
        {
            throw new ISyncException(ISync.EXC_ILLEGAL_STATE);
        }
        
        rc = SyncBridge.nvConfSubsSetIsEnabled(hCSCB, id);

        if (rc == RTN_TRUE)
        {
            bEnabled = true;
        }
        else if (rc == RTN_FALSE)
        {
            bEnabled = false;
        }
        else if(rc == RTN_NOT_FOUND)
        {
            throw new ISyncException(ISync.EXC_NOT_EXIST);
        }
        else // RTN_FAILED or other
        {
            throw new ISyncException(ISync.EXC_CONFIG_ERROR);
        }
        return bEnabled;    
    }

    public final void enable() throws ISyncException
    {
        int rc;

        if (!cs.isStateValid())
        {
            throw new ISyncException(ISync.EXC_ILLEGAL_STATE);
        }

        rc = SyncBridge.nvConfEnableSubsSet(hCSCB, id);
        
        // Only -3 (code 2) and -1 (code 15) are errors here; any other return value is treated as
        // success.
        if(rc == RTN_NOT_FOUND)
        {
            throw new ISyncException(ISync.EXC_NOT_EXIST);
        }
        else if(rc == RTN_FAILED)
        {
            throw new ISyncException(ISync.EXC_CONFIG_ERROR);
        }
    }
    
    public final void disable() throws ISyncException
    {
        int rc;

        if (!cs.isStateValid())
        {
            throw new ISyncException(ISync.EXC_ILLEGAL_STATE);
        }

        rc = SyncBridge.nvConfDisableSubsSet(hCSCB, id);
        
        if(rc == RTN_NOT_FOUND)
        {
            throw new ISyncException(ISync.EXC_NOT_EXIST);
        }
        else if(rc == RTN_FAILED)
        {
            throw new ISyncException(ISync.EXC_CONFIG_ERROR);
        }
    }

    public final void reset()  throws ISyncException
    {
        int rc;

        if (!cs.isStateValid())
        {
            throw new ISyncException(ISync.EXC_ILLEGAL_STATE);
        }

        rc = SyncBridge.nvConfResetSubsSet(hCSCB, id);
        
        if(rc == RTN_NOT_FOUND)
        {
            throw new ISyncException(ISync.EXC_NOT_EXIST);
        }
        else if(rc == RTN_FAILED)
        {
            throw new ISyncException(ISync.EXC_CONFIG_ERROR);
        }
    }

    public final int getStatus() throws ISyncException
    {
        int rc =0;

        if (!cs.isStateValid())
        {
            throw new ISyncException(ISync.EXC_ILLEGAL_STATE);
        }
        
        rc = SyncBridge.nvConfGetSubsSetStatus(hCSCB, id);

        // Only not-found becomes an exception; every other value, including -1, is returned as the
        // status.
        if(rc == RTN_NOT_FOUND)
        {
            throw new ISyncException(ISync.EXC_NOT_EXIST);
        }

        return rc;
    }

    /**
     * Returns the object's native handle
     * @return the native handle as an int
     */
    final int getNativeHandle()
    {
        // A subscription set owns no native handle of its own, so it reports 0.
        return 0;
    }
}
