package com.ibm.ive.midp.ams.data;

import com.ibm.ive.midp.FastVector;
import com.ibm.ive.midp.PropertiesParser;
import com.ibm.ive.midp.ams.AmsException;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.rms.RecordStore;

/**
 * Information about an installed MIDlet Suite. This class provides 
 * convenient methods to manage information both from the deployment 
 * descriptor and the manifest.
 */


public class MidletSuiteInfo
{
	// attribute keys
	static final int KEY_PREFIX          = 0;
	/**
	 * getKey turns each key kind into "MidletSuiteInfo." plus a suffix. loadProperties sends every
	 * key with that prefix into jadAttributes and everything else into manifestAttributes.
	 */
	static final int KEY_JAD_FILE                   = 1; 
	static final int KEY_JAD_URL                    = 2;
	static final int KEY_JAR_FILE                   = 3;
	static final int KEY_DOMAIN                     = 4;
	static final int KEY_X509_PRINCIPAL             = 5;
	static final int KEY_RECORD_ID                  = 6;
	static final int KEY_X509_SUBJECT               = 7;
    static final int KEY_SHORTCUT_FILE              = 8;
    static final int KEY_ATTACHED_MIDLET            = 9;
    static final int KEY_PUSH                       = 10;
    static final int KEY_CLASS                      = 11;
    static final int KEY_CATEGORY_NAME              = 12;
	
    public static final int PRIVILEGE_USER = 0;
    public static final int PRIVILEGE_UPDATE = 1;
    public static final int PRIVILEGE_SYSTEM = 2;

    // system attributes
	private Hashtable jadAttributes;
	
	// attributes from jad and manifest files
	private Hashtable manifestAttributes;
	
	private String nameOverride;
	private String vendorOverride;
	private String jadFileName;
	private String jarFileName;
	private String fStorageName;
	

	/**
	 * Create a new suite info from a suite id.
	 */
	public MidletSuiteInfo(int pSuiteId)
	{
	    fStorageName = convertToStorageName(pSuiteId);
	    // These derived names are never null, so getJadFile and getJarFile return them
	    // rather than any stored jad_file or jar_file entry.
	    jadFileName = fStorageName + ".jad";
	    jarFileName = fStorageName + ".jar";
		// Both tables start empty; loadProperties or setManifestAttributes fills them.
		jadAttributes = new Hashtable();
		manifestAttributes = new Hashtable();
	}

	/**
	 * Create an info from the storage name.
	 */
	public MidletSuiteInfo(String pJarJadStorageName)
	{
	    fStorageName = pJarJadStorageName;
	    jadFileName = fStorageName + ".jad";
	    jarFileName = fStorageName + ".jar";
		jadAttributes = new Hashtable();
		manifestAttributes = new Hashtable();
	}

	
	/** 
	 * Return the suite name.
	 */
	public String getSuiteName()
	{
	    return(String)manifestAttributes.get("MIDlet-Name");
	}
	
	/** 
	 * Return the icon path, falling back to the icon of the first MIDlet.
	 */
	public String getIconPath()
	{
		// With no MIDlet-Icon, the icon comes from the text between the first and second commas of
		// MIDlet-1. For example, "Game, /img/g.png, com.x.Game" gives "/img/g.png", and after
		// trimming and stripping it returns "img/g.png".
		String rtn = (String)manifestAttributes.get("MIDlet-Icon");
		if (rtn == null) {
			String midlet1 = (String)manifestAttributes.get("MIDlet-1");
			int loc = midlet1.indexOf(',')+1;
			rtn = midlet1.substring(loc,midlet1.indexOf(',', loc));
		}
		if (rtn != null)
		{
			rtn = rtn.trim();
			// A blank icon field gives null rather than an empty string.
			if (rtn.length() != 0)
			{
				char ch = rtn.charAt(0);
				// Only one leading '/' or '\' is removed.
				if (ch == '/' || ch == '\\')
				{
					rtn = rtn.substring(1);					
				}
				return rtn;
			}
		}
		return null;
	}
	
	/** 
	 * Return the vendor.
	 */
	public String getVendor()
	{
		// When an override is set it wins over the manifest's MIDlet-Vendor.
		if (vendorOverride != null) {
			return vendorOverride;
		}
	    return(String)manifestAttributes.get("MIDlet-Vendor");
	}
	
	/**
	 * Return the suite profile.
	 */
	public String getProfile()
	{
	    return(String)manifestAttributes.get("MicroEdition-Profile");	
	}
	
	/**
	 * Get the suite configuration.
	 */
	public String getConfiguration()
	{
		return(String)manifestAttributes.get("MicroEdition-Configuration");
	}
	
	/**
	 * Return the permissions.
	 */
	public String getPermissions()
	{
	    return(String)manifestAttributes.get("MIDlet-Permissions");
	}
	
	/**
	 * Return the version.
	 */
	public String getVersion()
	{
	    return(String)manifestAttributes.get("MIDlet-Version");
	}
	
	/**
	 * Get the jar size.
	 */
	public String getJarSize()
	{
	    return(String)manifestAttributes.get("MIDlet-Jar-Size");
	}
	
	/**
	 * Get the data size.
	 */
	public String getDataSize()
	{
		return(String)manifestAttributes.get("MIDlet-Data-Size");
	}
	
	/**
	 * Get the jar url.
	 */
	public String getJarUrl()
	{
		return(String)manifestAttributes.get("MIDlet-Jar-URL");		
	}
	
	/**
	 * Save information in the rms.
	 */
	public synchronized void save(RecordStore pRecordStore)
	{
		// Jad entries come first, then manifest entries, one "key: value" line each.
		StringBuffer buf = new StringBuffer();
		appendProperties(buf, jadAttributes);
		appendProperties(buf, manifestAttributes);
		String propertyString = buf.toString();
		
		try{
		// A record id equal to the store's next id means the record does not exist yet, so it is
		// added. Any other id overwrites an existing record. Every failure, including a missing or
		// non-numeric id, is printed and swallowed, and the caller gets no error.
		if(Integer.parseInt(getRecordID()) == pRecordStore.getNextRecordID()){
			
			// getBytes uses the platform default encoding.
			pRecordStore.addRecord(propertyString.getBytes(), 0, propertyString.getBytes().length);
	    }else{
	    	pRecordStore.setRecord(Integer.parseInt(getRecordID()), propertyString.getBytes(), 0, propertyString.getBytes().length);           
	    }
		} catch(Exception err){
			err.printStackTrace();
		}
	}
	
	
	/*
	 * Append the properties.
	 */
	private void appendProperties(StringBuffer pBuf, Hashtable pProperties)
	{
		// Hashtable enumeration order is unspecified, so the line order varies. Reloading splits
		// entries by key prefix, not by position.
		Enumeration keyItr = pProperties.keys();
		while(keyItr.hasMoreElements())
		{
			String key = (String)keyItr.nextElement();
			String value = ((String)pProperties.get(key));
			pBuf.append(key);
			pBuf.append(": ");
			pBuf.append(value);
			pBuf.append("\n");
		}			
	}
	
	/**
	 * Return true if this is a midp 1.0 app, false otherwise.
	 */
	public boolean isMidp1()
	{
		String profile = (String)manifestAttributes.get("MicroEdition-Profile");
		// A suite with no MicroEdition-Profile counts as MIDP 1.
		boolean isMidp1 = true;
		if (profile != null)
		{
			profile = profile.trim();
			int profileCount = profile.length();
			int pLast = 0;
			int pCurrent = 0;
			// The profile is a space-separated list. Any token equal to MIDP-2.0 or MIDP-2.1 makes
			// the result false. For example, "MIDP-1.0 MIDP-2.0" gives false and "MIDP-1.0" gives
			// true.
			do
			{
			    pLast = pCurrent;
			    pCurrent = profile.indexOf(' ', pLast + 1);
			    // Every token after the first starts at its leading space, hence the trim.
			    if (profile.substring(pLast, pCurrent == -1 ? profileCount : pCurrent).trim().equals("MIDP-2.0") ||
			        profile.substring(pLast, pCurrent == -1 ? profileCount : pCurrent).trim().equals("MIDP-2.1"))
			    {
		    	     isMidp1 = false;
		    	     break;
			    }
			}
			while (pCurrent != -1);
	    }
	    return isMidp1;
	}
	


	/**
     * Return the storage name.
     * 
     * @return the storage name.
     */
    public String getStorageName() 
    {
        return fStorageName;
    }

	/**
	 * Return the jad file name.
	 */
	public String getJadFile()
	{
		if (jadFileName != null) {
			return jadFileName;
		}
		return(String)jadAttributes.get(getKey(KEY_JAD_FILE));
	}
	
	/**
	 * Return the jar file name.
	 */
	public String getJarFile()
	{
        if (jarFileName != null) {
            return jarFileName;
        }
	    return(String)jadAttributes.get(getKey(KEY_JAR_FILE));
	}
	
	/**
	 * Return the jad url.
	 */
	public String getJadUrl()
	{
	    return(String)jadAttributes.get(getKey(KEY_JAD_URL));
	}
	
	/**
	 * Get the record id.
	 */
	public String getRecordID()
	{
	    return(String)jadAttributes.get(getKey(KEY_RECORD_ID));
	}
	
	/**
	 * Return a string representation of the principal that signed this suite.
	 */
	public String getKeyPrincipalName()
	{
	    return(String)jadAttributes.get(getKey(KEY_X509_PRINCIPAL));
	}
	
	/**
	 * Return the domain.
	 */
	public String getSecurityDomain()
	{
		String domain = (String)jadAttributes.get(getKey(KEY_DOMAIN));
		if (domain == null) {
			domain = "untrusted";
		}
	    return domain;
	}
	
	/**
	 * Return a representation of the certificate subject.
	 */
	public String getCertificateSubject()
	{
	    return(String)jadAttributes.get(getKey(KEY_X509_SUBJECT));
	}
	
	/**
	 * Get the manifest attributes.
	 * @return A hashtable containing the keys and attributes found in the
	 * jad manifest file.
	 */
	public Hashtable getAppProperties()
	{
	    return manifestAttributes;
	}
	
    /**
     * Return an array of midlet names from the information given.
     */
    public String[] getMidletNames()
    {
        Hashtable attrs = getAppProperties();
        // MIDlet-<n> keys are read from 1 upward and reading stops at the first missing number.
        // With MIDlet-1 and MIDlet-3 but no MIDlet-2, only one name is returned.
        int i = 1;
        String name = (String)attrs.get("MIDlet-"+i);
        FastVector rtn = new FastVector();
        while (name != null)
        {
            // The name is the text before the first comma, untrimmed. An entry with no comma
            // throws StringIndexOutOfBoundsException.
            rtn.addElement(name.substring(0, name.indexOf(',')));
            i++;
            name = (String)attrs.get("MIDlet-"+i);
        }
        String[] midletNames = new String[rtn.size()];
    	rtn.copyInto(midletNames);
    	return midletNames;
    }
    
    /**
     * Return the class name of a given midlet.
     */
    public String getMIDletClassName(int pMidletIndex)
    {
    	// pMidletIndex is 1-based. The class is the trimmed text after the last comma. With no
    	// comma, the whole entry is returned trimmed.
    	String entry = (String)getAppProperties().get("MIDlet-"+pMidletIndex);
    	if (entry != null) {
    		return entry.substring(entry.lastIndexOf(',') + 1).trim();
    	}
    	else {
    		return null;
    	}
    }
    
    /**
     * Return an array of midlet classes from the information given.
     */
    public String[] getMidletClasses()
    {
        Hashtable attrs = getAppProperties();
        int i = 1;
        String name = (String)attrs.get("MIDlet-"+i);
        FastVector rtn = new FastVector();
        while (name != null)
        {
            rtn.addElement(name.substring(name.lastIndexOf(',') + 1).trim());
            i++;
            name = (String)attrs.get("MIDlet-"+i);
        }
        String[] midletClasses = new String[rtn.size()];
        rtn.copyInto(midletClasses);
        return midletClasses;
    }
    
    /**
     * Return an array of push entries.
     */
    public String[] getPushEntries()
    {
        Hashtable attrs = getAppProperties();
        int i = 1;
        // Push entries are returned unparsed and follow the same stop-at-first-gap rule as
        // MIDlet-<n>.
        String name = (String)attrs.get("MIDlet-Push-"+i);
        FastVector rtn = new FastVector();
        while (name != null)
        {
        	rtn.addElement(name);
            i++;
            name = (String)attrs.get("MIDlet-Push-"+i);
        }
        String[] pushEntries = new String[rtn.size()];
        rtn.copyInto(pushEntries);
        return pushEntries;
    }
    
    /**
     * Append a summary of the suite info to the buffer.
     * 
     * It does not print midlet classnames.
     */
    public void appendSummary(StringBuffer pBuf)
    {
        pBuf.append ("  Name: ");
        pBuf.append (manifestAttributes.get ("MIDlet-Name"));
        pBuf.append ("\n  Vendor: ");
        pBuf.append (manifestAttributes.get ("MIDlet-Vendor"));
        pBuf.append ("\n  Version: ");
        pBuf.append (manifestAttributes.get ("MIDlet-Version"));
        pBuf.append ("\n  Storage name: ");
        pBuf.append (getStorageName());
        pBuf.append ("\n  Size: ");
        pBuf.append (manifestAttributes.get ("MIDlet-Jar-Size"));
        pBuf.append ("\n  Installed From: ");
        // The jad URL is preferred and the manifest jar URL is the fallback. A missing value is
        // appended as the text "null".
        String loc = getJadUrl ();
        if (loc == null) {
            loc = (String) manifestAttributes.get ("MIDlet-Jar-URL");
        }
        pBuf.append (loc);
        pBuf.append ("\n  MIDlets: ");
        String mn[] = getMidletNames ();
        for (int i = 0; i < mn.length; i++)
        {
            pBuf.append ("\n    ");
            pBuf.append (mn[i]);
        }
        pBuf.append ("\n");
    }
	
	/**
	 * Set the manifest attributes.
	 */
	public void setManifestAttributes(Hashtable pAttrs)
	{
	    manifestAttributes = pAttrs;
	}
	
	/** 
	 * Set the jad file name.
	 */
	public void setJadFileName(String pFileName)
	{
		if (pFileName == null) {
			jadAttributes.remove(getKey(KEY_JAD_FILE));
		}
		else {
			jadAttributes.put(getKey(KEY_JAD_FILE), pFileName);
		}
	}
	
	/**
	 * Set the jad url.
	 */
	public void setJadUrl(String pUrl)
	{
	    jadAttributes.put(getKey(KEY_JAD_URL), pUrl);
	}

	/** 
	 * Set the jar file name.
	 */
	public void setJarFileName(String pFileName)
	{
		if (pFileName == null) {
			jadAttributes.remove(getKey(KEY_JAR_FILE));
		}
		else {
			jadAttributes.put(getKey(KEY_JAR_FILE), pFileName);
		}		
	}
	
	/**
	 * Set the principal.
	 */
	public void setPrincipal(String pPrincipal)
	{
		jadAttributes.put(getKey(KEY_X509_PRINCIPAL), pPrincipal);
	}
	
	/**
	 * Set the record id.
	 */
	public void setRecordId(String pId)
	{
	    jadAttributes.put(getKey(KEY_RECORD_ID), pId);
	}
	
	/**
	 * Set the domain
	 */
	public void setDomain(String pDomain)
	{
	    jadAttributes.put(getKey(KEY_DOMAIN), pDomain);
	}
	
	/**
	 * Set the certificate subject.
	 */
	public void setCertificateSubject(String pSubject)
	{
		jadAttributes.put(getKey(KEY_X509_SUBJECT), pSubject);
	}  
	
	/**
	 * Set a name override.
	 */
	public void setNameOverride(String pNameOverride) {
		nameOverride = pNameOverride;
	}
	
	public void setVendorOverride(String pVendorOverride) {
		vendorOverride = pVendorOverride;
	}
	

    /**
     * Write information about the suite.
     */
    public synchronized void writeTo(DataOutputStream pOut) throws IOException
    {
    	// The count covers both tables. readFrom reads back exactly this many UTF strings, so the
    	// two writes together must emit one string per entry.
    	pOut.writeInt(jadAttributes.size() + manifestAttributes.size());
    	PropertiesParser.writeProperties(jadAttributes, pOut);
        PropertiesParser.writeProperties(manifestAttributes, pOut);
    }

    /**
     * Read information from an input stream.
     */
    public synchronized void readFrom(DataInputStream pIn) throws IOException
    {
    	int size = pIn.readInt();
    	// A zero count leaves the current tables untouched.
    	if (size == 0) {return;}
    	
    	StringBuffer pBuf = new StringBuffer();
    	for (int i = 0; i < size; i++) {
    		// The strings are joined with nothing between them, so any separator between entries
    		// has to be inside the strings themselves.
    		pBuf.append(pIn.readUTF());
    	}
    	
    	loadProperties(new ByteArrayInputStream(pBuf.toString().getBytes()));
    }  
    
    
    /**
     * Reload the jad/manifest information with a new stream.
     */
    public void loadProperties(InputStream pIn) throws IOException
    {
        Hashtable newProps = null;
        try {
        	// A parse failure is reported as an IOException.
        	newProps = PropertiesParser.parseMerged(pIn, null);
        } catch (AmsException pErr) {
        	throw new IOException(pErr.getMessage());
        }
        Enumeration keys = newProps.keys();
        while (keys.hasMoreElements()) {
        	String key = (String)keys.nextElement();
        	String value = (String)newProps.get(key);
        	// New entries are merged into the existing tables. Keys that are not in the stream
        	// keep their old values.
        	if (key.startsWith(getKey(KEY_PREFIX))) {
        		jadAttributes.put(key, value);
        	}
        	else {
        		manifestAttributes.put(key, value);
        	}
        }        
    }
    
    
    /**
     * True if this info is the right info.
     */
    public boolean matches(String pDisplayName, String pVendorName)
    {
    	// A suite without MIDlet-Name throws NullPointerException here. The vendor is compared
    	// with getVendor, so the override wins over MIDlet-Vendor. A null vendor matches only when no
    	// override is set.
    	if (!this.getSuiteName().equals(pDisplayName)) return false;
    	if (pVendorName == null) {
    		if (vendorOverride == null) {
    			return true;
    		}
    		else {
    			return false;
    		}
    	}
    	else {
    		return pVendorName.equals(getVendor());
    	}
    }

	public void setCategoryName(String pBayName) {
	    jadAttributes.put(getKey(KEY_CATEGORY_NAME), pBayName);
	}
	
	public String getPrivilege() {
		return (String)jadAttributes.get(getKey(KEY_PREFIX) + "MIDlet-Privilege");
	}
	
	public void setPrivilege(int pPrivilege) {
	    String privString;
        // Any value other than PRIVILEGE_SYSTEM or PRIVILEGE_UPDATE, including out-of-range
        // values, is stored as "User".
        if (pPrivilege == PRIVILEGE_SYSTEM) {
	        privString = "System";
	    }
	    else if (pPrivilege == PRIVILEGE_UPDATE) {
	        privString = "Update";
	    }
	    else {
	        privString = "User";
	    }
	    jadAttributes.put(getKey(KEY_PREFIX) + "MIDlet-Privilege", privString);
	}

    public void setShortcutFile(String pShortcutFile) {
        jadAttributes.put(getKey(KEY_SHORTCUT_FILE), pShortcutFile);
    }
    
    public String getShortcutFile() {
        return (String)jadAttributes.get(getKey(KEY_SHORTCUT_FILE));
    }
    
    public boolean hasAttachedMidlet() {
        if (jadAttributes.get(getKey(KEY_ATTACHED_MIDLET)) != null) {
            return true;
        }
        return false;
    }
    
    public long getAttachedMidlet() {
        String midlet = (String)jadAttributes.get(getKey(KEY_ATTACHED_MIDLET));
        if (midlet == null) {
            // Returns -1 when nothing is attached. A stored value that is not a number throws
            // NumberFormatException.
            return -1;
        }
        return Long.parseLong(midlet);
    }
    
    public void setAttachedMidlet(long pId) {
        // The id is stored as a decimal string so it survives the text format used by save and
        // loadProperties.
        jadAttributes.put(getKey(KEY_ATTACHED_MIDLET), (new Long(pId)).toString());
    }
	

	
	/*
	* Return the midlet index.
	* 
	* @param pClassName the classname.
	* @return the midlet index or -1 if the midlet is not found.
	*/
	public int getMidletJadIndex(String pClassName) 
	{
		// Returns the 1-based position that matches the MIDlet-<n> key. A null or unknown class
		// name gives -1.
		String[] midletClasses = getMidletClasses();
		for (int i = 0; i < midletClasses.length; i++) {
			if (midletClasses[i].equals(pClassName)) {
				return i+1;
			}
		}
		return -1;
	}

	/**
	 * Convert a suite id into a storage name.
	 */
	public static native String convertToStorageName(int pSuiteId);
	
	/**
	 * Return the integer value that follows the first character of the name.
	 * @param pMidletName the name to parse
	 * @return the int value (default is -1)
	 */
	public static int parseIndex(String pMidletName)
	{
		int index;
		try {
			// The first character is skipped: "M3" gives 3 and "Mx" gives -1. An empty name throws
			// StringIndexOutOfBoundsException instead of returning -1.
			index = Integer.parseInt(pMidletName.substring(1));
		}
		catch (NumberFormatException pErr) {
			index = -1;
		}
		return index;
	}
	
    private static String getKey(int keyKind)
    {
        // KEY_PREFIX returns the bare prefix, which loadProperties uses for routing. An unknown
        // kind returns null.
        String prefix = "MidletSuiteInfo.";
    	switch(keyKind) {
    	case KEY_PREFIX: return prefix;
    	case KEY_JAD_FILE: return prefix + "jad_file";
    	case KEY_JAD_URL: return prefix + "jad_url";
    	case KEY_JAR_FILE: return prefix + "jar_file";
    	case KEY_DOMAIN: return prefix + "domain";
    	case KEY_X509_PRINCIPAL: return prefix + "x509principal";
    	case KEY_RECORD_ID: return prefix + "record.ID";
    	case KEY_X509_SUBJECT: return prefix + "x509certificate.subject";
    	case KEY_SHORTCUT_FILE: return prefix + "shortcut_file";
    	case KEY_ATTACHED_MIDLET: return prefix + "attached_midlet";
    	case KEY_PUSH: return prefix + "push";
    	case KEY_CLASS: return prefix + "class";
    	case KEY_CATEGORY_NAME: return prefix + "category_name";
    	}
        return null;
    }
}
