/*
 * Provides the factory that builds SyncService connections. When the class loads, it briefly loads
 * two native shared libraries to read the sync core version, build date and character encoding.
 * The static initializer loads the configuration library, then the core library, makes three trap
 * calls through their reference numbers, and unloads both again, so the cached statics stay fixed
 * for the life of the class. Both createSyncService variants pass the cached encoding to the
 * SyncService they create, and the URL variant strips the prefix that acceptsURL recognises.
 */
package com.ibm.mobileservices.isync.db2e.sti;

import com.ibm.mobileservices.isync.ISync;
import com.ibm.mobileservices.isync.ISyncException;
import com.ibm.mobileservices.isync.ISyncProvider;
import com.ibm.mobileservices.isync.ISyncService;
import com.ibm.oti.palmos.CharPtr;
import com.ibm.oti.palmos.Int16Ptr;
import com.ibm.oti.palmos.Int32Ptr;
import com.ibm.oti.palmos.MemPtr;
import com.ibm.oti.palmos.OS;
import com.ibm.oti.palmos.OSBase;

import java.util.Hashtable;

/**
 * <p>
 * There can only be one ISyncProvider per device, but it will be capable of
 * operating with multiple user accounts. The ISyncProvider is only responsible
 * for creating ISyncService objects and is therefore
 * implemented as a singleton. </p>
 */
class DB2eISyncProviderImpl implements ISyncProvider
{

    //--------------------------------------------------------------------------
    // Fields
    //--------------------------------------------------------------------------
    private static final boolean DEBUG = false;

    // Sync Core
    static final String ISYNCORE_LIBNAME = "isyncore.lib";
    static final int ISYNCORE_CREATOR = 0x49535952;  // "ISYR"
    static final int LIBTYPE = 0x6C696272;  // "libr" 
    static final String ICONF_LIBNAME = "isyncconf.lib";
    static final int ICONF_CREATOR = 0x49535943;  // "ISYC"
    /**
     * Set by nvLoadSharedLib in the static initializer; nvGetVersion, nvGetBuildDate and
     * nvGetCharEncoding trap through these reference numbers.
     */
    static int ISYNCORE_LIBREF = 0;
    static int ICONF_LIBREF = 0;
    
    static {
      ISYNCORE_LIBREF = 0;
      ICONF_LIBREF = 0;
      // Order matters: the three reads below trap into these libraries, so both must be loaded
      // first. nvLoadSharedLib throws an Error if either cannot be loaded or opened, which fails
      // initialization of this class.
      ICONF_LIBREF = nvLoadSharedLib(ICONF_LIBNAME, LIBTYPE, ICONF_CREATOR );
      ISYNCORE_LIBREF = nvLoadSharedLib(ISYNCORE_LIBNAME, LIBTYPE, ISYNCORE_CREATOR);

      // Read once here and kept in statics; getVersion, getBuildDate and both createSyncService
      // methods use these cached values without calling native code again.
      version = nvGetVersion();
      buildDate = nvGetBuildDate();
      encoding = nvGetCharEncoding();
      
      // Unloaded right after the reads; none of this class's instance methods trap into the
      // libraries afterwards.
      nvUnLoadSharedLib(ICONF_LIBNAME, LIBTYPE, ICONF_CREATOR);
      nvUnLoadSharedLib(ISYNCORE_LIBNAME, LIBTYPE, ISYNCORE_CREATOR);
    }
 
    // Static data sizes
    static final long SHORT = 0x0000000200000000l;
    static final long INT = 0x0000000100000000l;
    /**
     * Character capacity of the buffers that nvGetBuildDate and nvGetCharEncoding allocate for the
     * native string results.
     */
    static final int MAX_BUF_SIZE = 40;
    
    // Internal values
    private static int version;
    private static String buildDate;
    private static String encoding;

    // Library trap numbers
    private static final int trapGetVersion = 43016;
    private static final int trapGetBuildDate = 43023;
    private static final int trapGetCharEncoding = 43029;
    
    // creates a connection to a SyncService (sync server)
    public final synchronized ISyncService createSyncService(final String host,
        final String port, final String user, final String password)
        throws ISyncException
    {
    	// Uses the encoding read at class load; the host, port, user and password arguments go to
    	// SyncService unchecked here.
    	return new SyncService(host, port, user, password,
    	            encoding);
    }
        
    // ------------------------------------------------------------------------
    /**
     * Creates a synchronization connection to a SyncService (sync server).
     *
     * @param url the url, optionally of the form
     * <code>isync:db2e:&lt;realUrl&gt;</code>
     * @param connectionProperties the properties for creating the service,
     * as a <code>Hashtable</code>
     * @return   the <code>ISyncService</code>.
     */
    public ISyncService createSyncService(String url,
                                          Object connectionProperties)
                                          throws ISyncException
    {
        // A null url is rejected, and so is a null or non-Hashtable property object, because
        // instanceof is false for null.
        if (url == null || !(connectionProperties instanceof Hashtable)) {
            throw new ISyncException(ISync.EXC_ILLEGAL_ARG);
        }
        
        String realUrl = url;
        // Only URLs with the isync:db2e: prefix are trimmed to the text after the second colon;
        // other URLs reach SyncService unchanged. Example: in isync:db2e:host:8080 the first colon
        // is at 5 and the second at 10, so realUrl becomes host:8080.
        if(acceptsURL(url)) {
            int iFirstColon = url.indexOf(":");
            if (iFirstColon >= 0) {
                iFirstColon = url.indexOf(":", iFirstColon+1);
                if (iFirstColon < 0) {
                    throw new ISyncException(ISync.EXC_ILLEGAL_ARG,
                    "Bad format uri " + url);
                }
            } else {
                throw new ISyncException(ISync.EXC_ILLEGAL_ARG,
                "Bad format uri " + url);
            }

            realUrl = url.substring(iFirstColon+1);
        }
        // Unlike the host/port variant, this one also passes the DB2e service type along with the
        // properties table.
        return new SyncService(realUrl, (Hashtable)connectionProperties, ISync.SERVICETYPE_DB2e, encoding);
    }

    static final int nvGetVersion()  {
        int ret = 0;

        ret = OSBase.trap(ISYNCORE_LIBREF, 0x28000A808L);
        
        return ret;
    }

    static final String nvGetBuildDate(){
        int rc = 0;
        int bufLen = MAX_BUF_SIZE;
        CharPtr buffer = null;
        String val = "";

        try
        {
            // The native buffer is freed in the finally block even if the trap or getString
            // throws; a failed allocation becomes an Error rather than a NullPointerException.
            buffer = CharPtr.newArray(bufLen);
            if(null != buffer)
               rc = OSBase.trap(ISYNCORE_LIBREF, buffer.pointer, bufLen, 0x258000A80FL);
            else
        	   throw new Error("Failed to allocate buffer");

            val = buffer.getString();
        }
        finally
        {
            if(null != buffer)
        	   buffer.dispose();
        }

        return val;
    }

    static final String nvGetCharEncoding(){
        int rc = 0;
        int bufLen = MAX_BUF_SIZE;
        CharPtr buffer = null;
        String val = "";

        try
        {
            // Same buffer handling as nvGetBuildDate, but the trap goes through the configuration
            // library's reference number, so that library must already be loaded.
            buffer = CharPtr.newArray(bufLen);
            if(null != buffer)
               rc = OSBase.trap(ICONF_LIBREF, buffer.pointer, bufLen, 0x258000A815L);
            else
        	   throw new Error("Failed to allocate buffer");

            val = buffer.getString();
        }
        finally
        {
            if(null != buffer)
        	   buffer.dispose();
        }

        return val;
    }

    static final int nvLoadSharedLib(final String libName, final int libType,
        final int creator)
    {
        int err = 0;
        int libRefNum = 0;
        CharPtr libPtr = new CharPtr(libName);
        Int16Ptr libRef = new Int16Ptr();
        Int32Ptr tmpPtr = new Int32Ptr();
        
        try
        {
            // if the library is in memory, then we will remove it.
            err = OS.SysLibFind(libPtr, libRef);
             
            // A copy already in memory is removed first, so the load below does not reuse it.
            if (0 == err)
            {
               OS.SysLibRemove(libRef.getShortAt(0));
            }

            err = OS.SysLibLoad(libType, creator, libRef);
            if (0 == err)
            {
                libRefNum = libRef.getShortAt(0);
                                
                // The open trap receives a pointer to a cell holding the reference number, not the
                // number itself.
                tmpPtr.setLongAt(0, libRefNum);
                // open the library
                err = OSBase.trap(libRefNum, tmpPtr.pointer, 0x98000A801L);
                // Both failure branches throw an Error, so the method returns only a reference to
                // a library that was loaded and opened.
                if (0 != err)
                {
                    throw new Error("Unable to open " + libName + " runtime");
                }
            }
            else
            {
                throw new Error("Unable to load " + libName + " runtime");
            }
        }
        finally
        {
            // Native allocations are released whether loading succeeds or throws.
            if (null != libPtr)
            {
                libPtr.dispose();
            }
            if (null != libRef)
            {
                libRef.dispose();
            }
            if (null != tmpPtr)
            {
                tmpPtr.dispose();
            }
        }
        return libRefNum;
    }
    
    static final void nvUnLoadSharedLib(final String libName, 
        final int libType, final int creator)
    {
        int err = 0;
        int libRefNum = 0;
        int libRel = 0;
        
        CharPtr libPtr = new CharPtr(libName);
        Int16Ptr libRef = new Int16Ptr();
        try
        {  
            // Does nothing when the library is not found; otherwise it closes the library through
            // a trap and then removes it.
            err = OS.SysLibFind(libPtr, libRef);
            if (0 == err)
            {
                libRefNum = libRef.getShortAt(0);
                // close the library
                err = OSBase.trap(libRefNum, libRel, 0x98000A802L);
                OS.SysLibRemove(libRef.getShortAt(0));
            }
        }
        finally
        {
            if (null != libPtr)
            {
                libPtr.dispose();
            }
            if (null != libRef)
            {
                libRef.dispose();
            }
        }    
    }

    /**
     * Accessor method to the sync core version information
     *
     * @return - the version information
     */
    public final synchronized int getVersion()
    {
        return version;
    }
    
    /**
     * Accessor method to the sync core build date information
     *
     * @return - the driver build date information
     */
    public final synchronized String getBuildDate()
    {
        return buildDate;
    }

    //--------------------------------------------------------------------------
    /**
     * Returns whether this iSync provider handles a given URL
     *
     * @return true if this provider handles the URL
     */
    public boolean acceptsURL(final String url) 
    {
        // True only for a non-null string starting with isync:db2e:; the prefix match is
        // case-sensitive.
        if (url != null
            && url.length() > 0
            && url.startsWith("isync:db2e:") )
        {
            return true;
        }
        return false;
    }

}
