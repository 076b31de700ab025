/*
 * Holds one content handler's registration data: id, UI name, authority, version, types, suffixes,
 * actions and action name maps. It also keeps the suite app id and the MIDlet index. Queries on
 * types, suffixes and actions are answered from the arrays. App name, authority, id and version
 * are looked up in MidletStorage by app id, and authority and id are cached in their fields once
 * computed. Static methods serialize handlers to data streams, and readArray relies on the
 * no-argument constructor before readFromStream fills the fields.
 */
package com.ibm.weme.content;

import com.ibm.ive.logging.Logger;
import com.ibm.ive.midp.ams.core.SerializableRequest;
import com.ibm.ive.midp.ams.data.MidletSuiteInfo;
import com.ibm.ive.midp.ams.server.AmsMidletSecurityOfficer;
import com.ibm.ive.midp.ams.server.MidletStorage;
import com.ibm.oti.connection.file.FileInputStream;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.content.ActionNameMap;
import javax.microedition.content.ContentHandler;
import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.pki.CertificateException;

public class ContentHandlerImpl implements ContentHandler {

    /**
     * Declared as an int holding the character '-', which lastIndexOf uses to strip locale
     * suffixes.
     */
    public static final int LOCALE_DELIMITER = '-';
    protected String fId; 
    protected String fAppUiName;
    protected String fAuthority;
    protected String fVersion;
    protected String[] fTypes;
    protected String[] fSuffixes;
    protected String[] fActions;
    protected ActionNameMap[] fActionNameMaps;
    
    /**
     * Key for MidletStorage lookups. getAppName and getAuthority consult storage only when this is
     * above 15000.
     */
    int fAppId;
    /**
     * Selects the "MIDlet-<n>" application property in getAppName, where a value of 0 or less
     * falls back to MIDlet-1.
     */
    int fmidlet_index;
    
    
    /**
     * Leaves every field null or zero; readArray uses it and then fills the fields with
     * readFromStream.
     */
    public ContentHandlerImpl() {
    }
    
    public ContentHandlerImpl(int suiteId, 
             int midletIndex, 
             String fId, 
             String fAppUiName, 
             String authority,
             String version,
             String[] types, 
             String[] suffixes, 
             String[] actions, 
             ActionNameMap[] actionNameMaps) {
        
        fAppId = suiteId;
        fmidlet_index = midletIndex;
        this.fId = fId;
        this.fAppUiName = fAppUiName;
        this.fAuthority = authority;
        // An empty authority is stored as null. getAuthority computes the authority only while the
        // field is null, so this enables that lookup.
        if (fAuthority != null && fAuthority.length() == 0) {
            fAuthority = null;
        }
        this.fVersion = version;
        this.fTypes = types;
        this.fSuffixes = suffixes;
        this.fActions = actions;
        this.fActionNameMaps = actionNameMaps;
        
        // Null strings become "" and null arrays become empty arrays, so the lookup loops below
        // never see a null array. An empty fId makes getID generate an id later.
        if (this.fId == null) {
            this.fId = "";
        }
        if (this.fAppUiName == null) {
            this.fAppUiName = "";
        }
        if (fVersion == null) {
            fVersion = "";
        }
        if (fTypes == null) {
            fTypes = new String[0];
        }
        if (fSuffixes == null) {
            fSuffixes = new String[0];
        }
        if (fActions == null) {
            fActions = new String[0];
        }
        if (fActionNameMaps == null) {
            fActionNameMaps = new ActionNameMap[0];
        }
        
    }
    
    /* (non-Javadoc)
     * @see javax.microedition.content.ContentHandler#getAction(int)
     */
    public String getAction(int index) {
        return fActions[index];
    }
    
    /* (non-Javadoc)
     * @see javax.microedition.content.ContentHandler#getActionCount()
     */
    public int getActionCount() {
        return null == fActions ? 0 : fActions.length;
    }
    
    /* (non-Javadoc)
     * @see javax.microedition.content.ContentHandler#getActionNameMap()
     */
    public ActionNameMap getActionNameMap() {
        // Looks up the map for the device locale given by the microedition.locale system property.
        return getActionNameMap(System.getProperty("microedition.locale"));
    }
    
    /* (non-Javadoc)
     * @see javax.microedition.content.ContentHandler#getActionNameMap(int)
     */
    public ActionNameMap getActionNameMap(int index) {
        return fActionNameMaps[index];
    }
    
    /* (non-Javadoc)
     * @see javax.microedition.content.ContentHandler#getActionNameMap(java.lang.String)
     */
    public ActionNameMap getActionNameMap(String locale) {
        // Tries an exact locale match first, then progressively shorter prefixes. Returns null if
        // nothing matches.
        if (locale == null) {
            throw new NullPointerException();
        }
        for (int i = 0; i < fActionNameMaps.length; ++i) {
            ActionNameMap map = fActionNameMaps[i];
            if (map.getLocale().equals(locale)) {
                return map;
            }
        }
        // Each pass cuts the locale at its last '-'. For example, "en-US-x" is tried as "en-US"
        // and then "en", and the loop stops when no '-' remains.
        for (int index = locale.lastIndexOf(LOCALE_DELIMITER); index >= 0; index = locale.lastIndexOf(LOCALE_DELIMITER)) {
            locale = locale.substring(0, index);
           for (int i = 0; i < fActionNameMaps.length; ++i) {
                ActionNameMap  map = fActionNameMaps[i];
                if (map.getLocale().equals(locale)) {
                    return map;
                }
            }
        }
        return null;
    }
    
    /* (non-Javadoc)
     * @see javax.microedition.content.ContentHandler#getActionNameMapCount()
     */
    public int getActionNameMapCount() {
        return null == fActionNameMaps ? 0 : fActionNameMaps.length;
    }
    
    /* (non-Javadoc)
     * @see javax.microedition.content.ContentHandler#getAppName()
     */
    public String getAppName() {
        
        StringBuffer midletKey = null;
        String callerFullName = null, appName=null;
        
        // Only app ids above 15000 are looked up. Any other id, or an id with no stored suite
        // info, yields null.
        if ( fAppId > 15000 ) {
            MidletSuiteInfo info = MidletStorage.getByAppID(fAppId);
            if (info == null) {
                return null;
            }
            if (fmidlet_index > 0) { 
                midletKey = new StringBuffer("MIDlet-");
                midletKey.append(fmidlet_index);   
                callerFullName = (String) info.getAppProperties().get(midletKey.toString());
            } else {
                midletKey = new StringBuffer("MIDlet-");
                midletKey.append(1);   
                callerFullName = (String) info.getAppProperties().get(midletKey.toString());
            }
           
            if (callerFullName == null) {
                appName = "";
                
            } else {
                // The app name is the text before the first comma of the MIDlet attribute, e.g.
                // "Viewer, v.png, a.Viewer" gives "Viewer". A missing attribute gives "".
                appName = callerFullName.substring(0, callerFullName.indexOf(','));
            }
            return appName;
        }else {
            return null;
        }
    }
    
    /* (non-Javadoc)
     * @see javax.microedition.content.ContentHandler#getAuthority()
     */
    public String getAuthority() {
		
    	String authority = null;
		
        // A cached non-null fAuthority skips all of this and is returned directly.
        if ( fAppId > 15000 && fAuthority == null ) {
            MidletSuiteInfo info = MidletStorage.getByAppID(fAppId);

            if (info == null) {
                return null;
            }

            Logger.log(486543375, 67108864,
            		new StringBuffer("midlet appid : ").append(fAppId).toString());
            Logger.log(486543375, 67108864,
            		new StringBuffer("security domain : ").append(info.getSecurityDomain()).toString());
            // A null security domain, or one equal to "untrusted" ignoring case, leaves the
            // authority null.
            if (info.getSecurityDomain() != null) {
                if (!info.getSecurityDomain().equalsIgnoreCase("untrusted")) {
                    // A stored certificate subject is preferred and cached in fAuthority for later
                    // calls.
                    authority = info.getCertificateSubject(); 
                    if (authority != null) {
                    	fAuthority = authority;
                    	return fAuthority;
                    } else {
                        Hashtable allProp = info.getAppProperties();
                    	int certiNum = 0; // number of certificate chains
                    	int chainNum = 0; // length of the first certificate chain
                    	// determine if we have multi authorities - if so, we should go with AMS verifying instead
                    	for (certiNum = 0; 
                    	allProp.get(new StringBuffer("MIDlet-Certificate-").append(certiNum + 1).append("-").append(1).toString()) != null; ++certiNum) {}                
                    	// With two or more chains, for example keys for 1-1 and 2-1, the authority
                    	// comes from verifying the jar.
                    	if (certiNum > 1) {     
                    		Logger.log(486543375, 67108864,"certiNum : " +certiNum);
                    		return getAuthorityWithVerification();
                    	} 
                    	Logger.log(486543375, 67108864,"certiNum : " +certiNum);
                    	// Counts certificates in the first chain by probing
                    	// "MIDlet-Certificate-1-1", "-1-2" and so on. Zero certificates means the
                    	// suite carries no signature, so the authority is null.
                    	for (chainNum = 0; allProp.get(new StringBuffer("MIDlet-Certificate-1-").append(chainNum + 1).toString()) != null; ++chainNum) {}
                    	Logger.log(486543375, 67108864,"chain length : " + chainNum);
                    	if (chainNum == 0) {
                    		fAuthority = null;
                    		return fAuthority;
                    	}
                    	
                    	// the signer's subject comes from verifying the jar against its signature
                    	return getAuthorityWithVerification();
                    }
                } else {
                	
                    fAuthority = null;
                }
                
            } else {
            	
                fAuthority = null;
            }
            
        }  
        Logger.log(486543375, 67108864,"Authority : " + fAuthority);
        return fAuthority;
    }
    
    public String getAuthorityWithVerification() {
    	
    	/* 
    	 * The authority is the suite's stored certificate subject or, failing that,
    	 * the subject obtained by verifying the jar against its signature.
    	 */
        if ( fAppId > 15000 && fAuthority == null ) {
            // Uses the stored certificate subject if present. Otherwise it opens the suite's jar
            // and takes the signer subject from verification.
            MidletSuiteInfo info = MidletStorage.getByAppID(fAppId);
            
            fAuthority = info.getCertificateSubject();
            if (fAuthority == null) {
                FileInputStream jarFile = null;
                try {
                    // If the jar cannot be opened, the authority stays null.
                    jarFile = new FileInputStream(info.getJarFile());
                } catch (ConnectionNotFoundException e) {
                    fAuthority = null;
                    return fAuthority;
                }
                try {                    
                    // On success the subject is also written back to the suite info, so later
                    // lookups find it without verifying again. On a SecurityException or
                    // CertificateException the field keeps its null from above.
                    fAuthority = AmsMidletSecurityOfficer.verify(info.getAppProperties(), jarFile).getSubject();
                    info.setCertificateSubject(fAuthority);     
                } catch ( SecurityException e1) {
                }
                catch ( CertificateException e2) {
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                } finally {
                    // The jar stream is closed on every path after it was opened, and a failure
                    // while closing is ignored.
                    try {
                        jarFile.close();
                    } catch (IOException e) {
                    }
                } 
           } 
        }
        return fAuthority;
    }
    
    
    /* (non-Javadoc)
     * @see javax.microedition.content.ContentHandler#getID()
     */	
    public String getID() {
    	
        // An id that is null or empty, whether from the constructor's "" or from readFromStream's
        // null, is generated from suite name, vendor and MIDlet class name, then cached.
        if (fId == null || fId.length() == 0) {
            MidletSuiteInfo info = MidletStorage.getByAppID(fAppId);      
            fId = IdFactory.generateId(info.getSuiteName(), info.getVendor(), info.getMIDletClassName(fmidlet_index));
        } 
        
        return fId;
    }
    
    /* (non-Javadoc)
     * @see javax.microedition.content.ContentHandler#getSuffix(int)
     */
    public String getSuffix(int index) {
        return fSuffixes[index];
    }
    
    /* (non-Javadoc)
     * @see javax.microedition.content.ContentHandler#getSuffixCount()
     */
    public int getSuffixCount() {
        return null == fSuffixes ? 0 : fSuffixes.length;
    }
    
    /* (non-Javadoc)
     * @see javax.microedition.content.ContentHandler#getType(int)
     */
    public String getType(int index) {
        return fTypes[index];
    }
    
    /* (non-Javadoc)
     * @see javax.microedition.content.ContentHandler#getTypeCount()
     */
    public int getTypeCount() {
        return null == fTypes ? 0 : fTypes.length;
    }
    
    /* (non-Javadoc)
     * @see javax.microedition.content.ContentHandler#getVersion()
     */
    public String getVersion() {
        // The version reported comes from stored suite info, not from fVersion.
        return MidletStorage.getByAppID(fAppId).getVersion();
    }
    
    /* (non-Javadoc)
     * @see javax.microedition.content.ContentHandler#hasAction(java.lang.String)
     */
    public boolean hasAction(String action) {
        if (action == null) {
            throw new NullPointerException();
        }
        for (int i = 0; i < fActions.length; ++i) {
            // Actions match case-sensitively, while suffixes and types below match ignoring case.
            if (fActions[i].equals(action)) {
                return true;
            }
        }
        return false;
    }
    
    /* (non-Javadoc)
     * @see javax.microedition.content.ContentHandler#hasSuffix(java.lang.String)
     */
    public boolean hasSuffix(String suffix) {
        if (suffix == null) {
            throw new NullPointerException();
        }
        for (int i = 0; i < fSuffixes.length; ++i) {
            if (suffix.equalsIgnoreCase(fSuffixes[i])) {
                return true;
            }
        }
        return false;
    }
    
    /* (non-Javadoc)
     * @see javax.microedition.content.ContentHandler#hasType(java.lang.String)
     */
    public boolean hasType(String type) {
        if (type == null) {
            throw new NullPointerException();
        }
           for (int i = 0; i < fTypes.length; ++i) {
            if (type.equalsIgnoreCase(fTypes[i])) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Writes the four strings, with null as "", then types, suffixes, actions and action name
     * maps, app id and MIDlet index; readFromStream must read in the same order.
     */
    public static void writeToStream(ContentHandlerImpl handler, DataOutputStream dos) throws IOException {
        dos.writeUTF(handler.fId == null ? "" : handler.fId);
        dos.writeUTF(handler.fAppUiName == null ? "" : handler.fAppUiName);
        dos.writeUTF(handler.fAuthority == null ? "" : handler.fAuthority);
        dos.writeUTF(handler.fVersion == null ? "" : handler.fVersion);
           
        SerializableRequest.writeArray(handler.fTypes, dos);
        SerializableRequest.writeArray(handler.fSuffixes, dos);
        SerializableRequest.writeArray(handler.fActions, dos);
        
        ActionNameMapSerializer.writeArray(handler.fActionNameMaps, dos);
        dos.writeInt(handler.fAppId);
        dos.writeInt(handler.fmidlet_index);
    }
    
    public static void readFromStream(ContentHandlerImpl handler, DataInputStream dis) throws IOException {
        String id = dis.readUTF();
        // Each empty string read back becomes null. A round-tripped handler therefore holds null
        // where the constructor would have stored "".
        handler.fId = id.length() == 0 ? null : id;
        String appUIname = dis.readUTF();
        handler.fAppUiName = appUIname.length() == 0 ? null : appUIname;
        String auth = dis.readUTF();
        handler.fAuthority = auth.length() == 0 ? null : auth;
        String vers = dis.readUTF();
        handler.fVersion = vers.length() == 0 ? null : vers;
        // Arrays are read in the order writeToStream wrote them: types, suffixes, actions, then
        // action name maps.
        handler.fTypes = SerializableRequest.readStringArray(dis);
        handler.fSuffixes = SerializableRequest.readStringArray(dis);
        handler.fActions = SerializableRequest.readStringArray(dis);
        handler.fActionNameMaps = ActionNameMapSerializer.readArray(dis);
        handler.fAppId = dis.readInt();
        handler.fmidlet_index = dis.readInt();
    }
    
    public static void writeArray(ContentHandlerImpl[] impls, DataOutputStream dos) throws IOException {
        // A null array is written as count 0, so readArray gives back an empty array.
        if (impls == null) {
            dos.writeInt(0);
        } else {
            dos.writeInt(impls.length);
            for (int i = 0; i < impls.length; ++i) {
                ContentHandlerImpl impl = impls[i];
                writeToStream(impl, dos);
            } 
        }
    }
    
    public static ContentHandlerImpl[] readArray(DataInputStream dis) throws IOException {
        int n = dis.readInt();
        // The leading count sizes the array, and each element is then read in stream order.
        ContentHandlerImpl[] impls = new ContentHandlerImpl[n];
        for (int i = 0; i < n; ++i) {
            impls[i] = new ContentHandlerImpl();
            ContentHandlerImpl impl = impls[i]; 
            readFromStream(impl, dis);
        } 
        return impls;
    }
    
    public int getAppId() {
        return fAppId;
    }
    
    public int getMidletIndex() {
        return fmidlet_index;
    }
    
    public void setAppId (int id) {
        fAppId = id;
    }

	public void setMidletIndex(int midletIndex) {
		fmidlet_index = midletIndex;
	}
}
