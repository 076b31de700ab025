/*
 * Holds the runtime state of one MIDlet suite: the merged JAD and manifest attributes, the running
 * MIDlet instances with their accessors, displays and per-instance properties, and permission
 * levels read from a binary settings file. Each constructor finds and parses the descriptors,
 * requires MIDlet-Name and MIDlet-Vendor, adds a platform id attribute and sizes the per-MIDlet
 * tables from the count of MIDlet-n entries. Only the storage-name constructor fills
 * permissionLevels, which getPermissionState then maps to codes. setSecurity reads the declared
 * permission lists and installs a PermissionManager on the current base entity. Many lookups walk
 * MIDlet-1, MIDlet-2, ... until the first missing number, splitting each entry on commas into
 * label, icon and class.
 */
package com.ibm.ive.midp.ams.midlet.execution;

import com.ibm.ive.logging.ILogger;
import com.ibm.ive.midp.FastVector;
import com.ibm.ive.midp.PropertiesParser;
import com.ibm.ive.midp.ams.AmsException;
import com.ibm.ive.midp.ams.core.IExecutionContext;
import com.ibm.ive.midp.widgets.IDisplayListener;
import com.ibm.oti.connection.file.FileInputStream;
import com.ibm.oti.multimidlet.BaseEntity;
import com.ibm.oti.security.midp.PermissionManager;
import com.ibm.oti.security.midp.UserPermissionAgent;
import com.ibm.oti.vm.VM;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class MidletManager {

	/**
	 * Count of MIDlet-n attributes found at construction; it only sizes the tables below, while
	 * getMidletCount reports registered instances instead.
	 */
	int midletCount;
	/**
	 * Registered MIDlet instances in the order addMidlet received them; removeMidlet takes them
	 * out again.
	 */
	Vector midlets;
	Hashtable accessors;
	/**
	 * midletDisplays and displayMidlets form a two-way map between a MIDlet and its Display, kept
	 * in step by setDisplay and removeMidlet.
	 */
	Hashtable midletDisplays;
	Hashtable displayMidlets;
	/**
	 * Per-MIDlet property tables, created on first request by getMidletProperties.
	 */
	Hashtable midletProperties;
	IExecutionContext executionContext;
	IMidletLifecycleManager lifecycleManager = null;
	IDisplayListener fDisplayListener;
	Hashtable properties;
	/**
	 * Filled lazily by getProfileLevel and cached from then on.
	 */
	int profileVersion = 0; // 0 = undecided, 1=MIDP 1.0, 2=MIDP 2.0
	/**
	 * Set to name + "_" + vendor by the descriptor constructor and to the caller's value by the
	 * other; getAuthority passes it to the native lookup.
	 */
	String fStorageName;
	String midletName;
	String vendorName;
	String authorityOverride;
	/**
	 * Set by setSecurity when the chosen domain string is exactly "untrusted".
	 */
	boolean untrusted = false;
	/**
	 * Handed out by getLock for callers to synchronize on; no method here locks it.
	 */
	Object fLock = new Object();
	/**
	 * Cached by getSmsPushIndex; the flag below records that the system property was already read.
	 */
	int smsPushIndex = -1;
	boolean smsPushIndexLoaded;
	boolean paused;
	/**
	 * True unless the LcduiEnablePauseBehavior system property equals "false", ignoring case.
	 */
	boolean pauseBehavior = true;
	/**
	 * The Display most recently passed to setDisplay; removeMidlet does not clear it.
	 */
	Display currentDisplay;

	// access control
	Hashtable permissionLevels;
	/**
	 * Byte 3 of the permission settings file.
	 */
	int securityLevel;
	/**
	 * Byte 1 of the permission settings file, turned into a domain name by getSecurityDomain.
	 */
	byte securityDomain;
	/**
	 * Filled by setSecurity from MIDlet-Permissions and MIDlet-Permissions-Opt; hasPermission
	 * searches it.
	 */
	String[] permissions;

	
	
	/**
	 * Looks for the JAD first as a file path, then as a classpath resource "/" + descriptor, and
	 * finally under the name findDescriptorName picks. Only a JAD is parsed here; no manifest
	 * stream is opened and permissionLevels stays null.
	 */
	public MidletManager(String descriptor) throws AmsException {
		smsPushIndexLoaded = false;
		
		String pauseProp = System.getProperty("LcduiEnablePauseBehavior");
		if (pauseProp != null && pauseProp.equalsIgnoreCase("false"))
			pauseBehavior = false;
		else
			pauseBehavior = true;

		InputStream jadInput = null;
		InputStream manifestInput = null;

		if (descriptor != null) {
			try {
				jadInput = new FileInputStream(descriptor);
			} catch (ConnectionNotFoundException e) {
				jadInput = null;
			}
			// A ConnectionNotFoundException from the file open leaves jadInput null, which sends
			// the lookup to the classpath.
			if (jadInput == null) {
				jadInput = MidletManager.class.getResourceAsStream("/" + descriptor);
			}
		}

		// Also reached when descriptor is null.
		if (jadInput == null)
			jadInput = MidletManager.class.getResourceAsStream('/' + findDescriptorName());
		properties = PropertiesParser.parseMerged(jadInput, manifestInput);

		// A missing name or vendor ends construction with a NullPointerException, not an
		// AmsException.
		if (!isValidDescriptor(properties))
			throw new NullPointerException("Parse jad or manifest !!");

		String platformId = getPlatformIdNameImpl();
		if (platformId == null)
			platformId = "PlatformID";
		// The native name defaults to "PlatformID"; storing the pair in properties makes it
		// visible through getProperties like any descriptor attribute.
		properties.put(platformId, getPlatformIdValueImpl());

		midletName = (String)properties.get("MIDlet-Name");
		vendorName = (String)properties.get("MIDlet-Vendor");
		// For example, MIDlet-Name "Demo" and MIDlet-Vendor "Lab" give the storage name
		// "Demo_Lab".
		fStorageName = midletName + "_" + vendorName;
		// countMidlets reads properties, so it must run after parsing.
		midletCount = countMidlets();
		midlets = new Vector(midletCount);
		midletDisplays = new Hashtable(midletCount);
		displayMidlets = new Hashtable(midletCount);
		accessors = new Hashtable(midletCount);
		midletProperties = new Hashtable(midletCount);
	}

	/**
	 * Every file path comes from the storage name; for "/apps/suite" it opens "/apps/suite.jad",
	 * "/apps/suite.mf" and "/apps/suite.bin" and falls back to "/apps/suite.jar".
	 */
	public MidletManager(IMidletLifecycleManager lifecycleManager, String storageName) throws AmsException {
		String jadPath = storageName + ".jad";
		String jarPath = storageName + ".jar";
		String manifestPath = storageName + ".mf";
		String binPath = storageName + ".bin";
		this.lifecycleManager = lifecycleManager;

		String pauseProp = System.getProperty("LcduiEnablePauseBehavior");
		if (pauseProp != null && pauseProp.equalsIgnoreCase("false"))
			pauseBehavior = false;

		FileInputStream jadInput = null;
		InputStream manifestInput = null;

		if (jadPath != null) {
			try {
				jadInput = new FileInputStream(jadPath);
			} catch (ConnectionNotFoundException e) {
				jadInput = null;
			}
		}
		if (manifestPath != null) {
			try {
				manifestInput = new FileInputStream(manifestPath);
			} catch (ConnectionNotFoundException e) {
				manifestInput = null;
			}
		}
		// fall back to the manifest inside the jar, or the VM's own manifest
		if (manifestInput == null && jarPath != null) {
			// When no .mf file opens, the manifest bytes are taken from the jar; a null result
			// leaves the manifest stream null.
			byte[] manifestBytes = VM.manifestFromZip(jarPath);
			if (manifestBytes != null)
				manifestInput = new ByteArrayInputStream(manifestBytes);
		} else if (manifestInput == null && jarPath == null) {
			manifestInput = VM.getManifest();
		}
		// JAD and manifest attributes are merged into one table used by every lookup below.
		properties = PropertiesParser.parseMerged(jadInput, manifestInput);

		if (!isValidDescriptor(properties))
			throw new NullPointerException("Parse jad or manifest !!");

		String platformId = getPlatformIdNameImpl();
		if (platformId == null)
			platformId = "PlatformID";
		properties.put(platformId, getPlatformIdValueImpl());

		fStorageName = storageName;
		midletName = (String)properties.get("MIDlet-Name");
		vendorName = (String)properties.get("MIDlet-Vendor");
		midletCount = countMidlets();
		midlets = new Vector(midletCount);
		midletDisplays = new Hashtable(midletCount);
		displayMidlets = new Hashtable(midletCount);
		accessors = new Hashtable(midletCount);
		midletProperties = new Hashtable(midletCount);
		permissionLevels = new Hashtable();
		securityLevel = 0;
		// Must follow the creation of permissionLevels; when the .bin file cannot be read this
		// throws NullPointerException and the constructor fails.
		loadPermissionSettings(binPath);
	}
	
	/**
	 * Maps a stored permission byte to a code; only zero and the single-bit values have cases, so
	 * any other byte, such as 0x03, gives 0. For example 0x04 gives 3 and 0x20 gives 6.
	 */
	private int toPermissionCode(int perm) {
		switch (perm) {
			case 0x00: return 1;
			case 0x01: return 5;
			case 0x02: return 4;
			case 0x04: return 3;
			case 0x08: return 0;
			case 0x10: return 0;
			case 0x20: return 6;
			case 0x40: return 1;
			case 0x80: return 1;
			default: return 0;
		}
	}
	
	/**
	 * Second mapping chosen when getPermissionState is called with alt true; the same byte maps
	 * differently, so 0x04 gives 7 here against 3 above, and 0x00 gives 0 here against 1.
	 */
	private int toPermissionCodeAlt(int perm) {
		switch (perm) {
			case 0x02: return 5;
			case 0x04: return 7;
			case 0x08: return 4;
			case 0x10: return 3;
			case 0x80: return 1;
			default: return 0;
		}	
	}
	
	/**
	 * platformRequest always answers 7 without a table lookup, and a name missing from
	 * permissionLevels answers 2. Needs permissionLevels, which only the storage-name constructor
	 * creates.
	 */
	public int getPermissionState(String perm, boolean alt) {
		if(perm.equals("javax.microedition.midlet.platformRequest"))
			return 7;
		int permissionLevel = 2;
		Byte level = (Byte) permissionLevels.get(perm);
		if (level != null) {
			if(alt) {
				// Masking with 0xFF turns a stored byte of -128 into 128 so it reaches case 0x80.
				permissionLevel = toPermissionCodeAlt(level.byteValue() & 0xFF);
			} else {
				permissionLevel = toPermissionCode(level.byteValue() & 0xFF);
			}
			
		}

		
		return permissionLevel;
	}
	
	/**
	 * Reads the whole settings file into a buffer sized by available(). Layout used: byte 1
	 * domain, byte 3 level, then from byte 6 one byte per permission in the fixed order below,
	 * through byte 50, so a shorter file throws ArrayIndexOutOfBoundsException.
	 */
	private void loadPermissionSettings(String binPath) {
		InputStream permissionInput = null;
		byte[] buffer = null;
		try {
			permissionInput = new FileInputStream(binPath);
			int totalRead = 0;
			int availableBytes = permissionInput.available();
			buffer = new byte[availableBytes];
			totalRead = permissionInput.read(buffer, totalRead, availableBytes);
		} catch (IOException ioe) {
			// fall through, buffer is null
			buffer = null;
		} finally {
			// Runs on success and on failure; any exception from close is ignored so it cannot
			// mask the result.
			try {
				if(permissionInput != null)
					permissionInput.close();
			} catch (Exception e2) {

			}
		}

		// Any IOException, including a file that does not open, reaches this point with a null
		// buffer.
		if (buffer == null)
			throw new NullPointerException("Read permission settings failed !!");
		securityDomain = buffer[1];
		securityLevel = buffer[3];
		// Each put below takes the next byte, so the order of the puts must match the file; moving
		// one line shifts which permission gets which byte.
		int i = 6;
		//the bytes index
		//HTTP
		permissionLevels.put("javax.microedition.io.Connector.http", new Byte(buffer[i++]));
		//SOCKET
		permissionLevels.put("javax.microedition.io.Connector.socket", new Byte(buffer[i++]));
		//HTTPS
		permissionLevels.put("javax.microedition.io.Connector.https", new Byte(buffer[i++]));
		//SSL
		permissionLevels.put("javax.microedition.io.Connector.ssl", new Byte(buffer[i++]));
		//SERVER_SOCKET
		permissionLevels.put("javax.microedition.io.Connector.serversocket", new Byte(buffer[i++]));
		//DATAGRAM
		permissionLevels.put("javax.microedition.io.Connector.datagram", new Byte(buffer[i++]));
		//DATAGRAM_RECEIVER
		permissionLevels.put("javax.microedition.io.Connector.datagramreceiver", new Byte(buffer[i++]));
		//RTSP
		permissionLevels.put("javax.microedition.io.Connector.rtsp", new Byte(buffer[i++]));
		//COMM
		permissionLevels.put("javax.microedition.io.Connector.comm", new Byte(buffer[i++]));
		//PUSH
		permissionLevels.put("javax.microedition.io.PushRegistry", new Byte(buffer[i++]));
		//SMS
		permissionLevels.put("javax.microedition.io.Connector.sms", new Byte(buffer[i++]));
		//CBS
		permissionLevels.put("javax.microedition.io.Connector.cbs", new Byte(buffer[i++]));
		//SMS_SEND
		permissionLevels.put("javax.wireless.messaging.sms.send", new Byte(buffer[i++]));
		//SMS_RECEIVE
		permissionLevels.put("javax.wireless.messaging.sms.receive", new Byte(buffer[i++]));
		//CBS_RECEIVE
		permissionLevels.put("javax.wireless.messaging.cbs.receive", new Byte(buffer[i++]));
		//MMS
		permissionLevels.put("javax.microedition.io.Connector.mms", new Byte(buffer[i++]));
		//MMS_SEND
		permissionLevels.put("javax.wireless.messaging.mms.send", new Byte(buffer[i++]));
		//MMS_RECEIVE
		permissionLevels.put("javax.wireless.messaging.mms.receive", new Byte(buffer[i++]));
		//RECORD_CONTROL
		permissionLevels.put("javax.microedition.media.control.RecordControl", new Byte(buffer[i++]));
		//VIDEO_CONTROL_GET_SNAPSHOT
		permissionLevels.put("javax.microedition.media.control.VideoControl.getSnapshot", new Byte(buffer[i++]));
		//FILE_READ
		permissionLevels.put("javax.microedition.io.Connector.file.read", new Byte(buffer[i++]));
		//FILE_WRITE
		permissionLevels.put("javax.microedition.io.Connector.file.write", new Byte(buffer[i++]));
		//CONTACT_READ
		permissionLevels.put("javax.microedition.pim.ContactList.read", new Byte(buffer[i++]));
		//CONTACT_WRITE
		permissionLevels.put("javax.microedition.pim.ContactList.write", new Byte(buffer[i++]));
		//EVENT_READ
		permissionLevels.put("javax.microedition.pim.EventList.read", new Byte(buffer[i++]));
		//EVENT_WRITE
		permissionLevels.put("javax.microedition.pim.EventList.write", new Byte(buffer[i++]));
		//TODO_READ
		permissionLevels.put("javax.microedition.pim.ToDoList.read", new Byte(buffer[i++]));
		//TODO_WRITE
		permissionLevels.put("javax.microedition.pim.ToDoList.write", new Byte(buffer[i++]));
		//Content handler
		permissionLevels.put("javax.microedition.content.ContentHandler", new Byte(buffer[i++]));
		//SIM AID
		permissionLevels.put("javax.microedition.apdu.aid", new Byte(buffer[i++]));
		//JCRMI
		permissionLevels.put("javax.microedition.jcrmi", new Byte(buffer[i++]));
		//SIM SAT
		permissionLevels.put("javax.microedition.apdu.sat", new Byte(buffer[i++]));
		//Contactless
		permissionLevels.put("javax.microedition.contactless.DiscoveryManager", new Byte(buffer[i++]));
		//javax.microedition.contactless.ndef.NDEFTagConnection.write
		permissionLevels.put("javax.microedition.contactless.ndef.NDEFTagConnection.write", new Byte(buffer[i++]));
		//javax.microedition.io.Connector.ndef
		permissionLevels.put("javax.microedition.io.Connector.ndef", new Byte(buffer[i++]));
		//javax.microedition.io.Connector.rf
		permissionLevels.put("javax.microedition.io.Connector.rf", new Byte(buffer[i++]));
		//javax.microedition.io.Connector.sc
		permissionLevels.put("javax.microedition.io.Connector.sc", new Byte(buffer[i++]));
		//javax.microedition.io.Connector.vtag
		permissionLevels.put("javax.microedition.io.Connector.vtag", new Byte(buffer[i++]));
		//Location
		permissionLevels.put("javax.microedition.location.Location", new Byte(buffer[i++]));
		//Orientation
		permissionLevels.put("javax.microedition.location.Orientation", new Byte(buffer[i++]));
		//Proximity
		permissionLevels.put("javax.microedition.location.ProximityListener", new Byte(buffer[i++]));
		//Landmark read
		permissionLevels.put("javax.microedition.location.LandmarkStore.read", new Byte(buffer[i++]));
		//Landmark write
		permissionLevels.put("javax.microedition.location.LandmarkStore.write", new Byte(buffer[i++]));
		//Landmark category
		permissionLevels.put("javax.microedition.location.LandmarkStore.category", new Byte(buffer[i++]));
		//Landmark management
		permissionLevels.put("javax.microedition.location.LandmarkStore.management", new Byte(buffer[i++]));
	}

	public boolean isPauseBehaviorEnabled() {
		return pauseBehavior;
	}

	public Object getLock() {
		return fLock;
	}

	public Hashtable getProperties() {
		return properties;
	}
	
	public String getStorageName() {
		return fStorageName;
	}	
	
	public String getSuiteName() {
		return midletName;
	}

	/**
	 * Null when the descriptor has no MIDlet-Version attribute.
	 */
	public String getSuiteVersion() {
		return (String) getProperties().get("MIDlet-Version");
	}
	
	public String getVendorName() {
		return vendorName;
	}

	public void setPaused(boolean paused) {
		this.paused = paused;
	}

	public boolean isPaused() {
		return this.paused;
	}

	/**
	 * Only MIDlet-Name and MIDlet-Vendor are required; other attributes are not checked.
	 */
	boolean isValidDescriptor(Hashtable descriptorHash) {
		if (descriptorHash == null)
			return false;
		if (descriptorHash.get("MIDlet-Name") == null)
			return false;
		if (descriptorHash.get("MIDlet-Vendor") == null)
			return false;

		return true;
	}

	public IMidletLifecycleManager getLifecycleManager() {
		return lifecycleManager;
	}

	public void setLifecycleManager(IMidletLifecycleManager lifecycleManager) {
		this.lifecycleManager = lifecycleManager;
	}

	public IExecutionContext getExecutionContext() {
		return executionContext;
	}

	public void setExecutionContext(IExecutionContext executionContext) {
		this.executionContext = executionContext;
	}

	/**
	 * Linear scan comparing each instance's runtime class name exactly; the first match wins and
	 * null means none is registered.
	 */
	public MIDlet getMidletByClassName(String name) {
		Enumeration en = midlets.elements();
		while (en.hasMoreElements()) {
			MIDlet midlet = (MIDlet) en.nextElement();
			if (midlet.getClass().getName().equals(name)) {
				return midlet;
			}
		}
		return null;
	}
	
	/**
	 * Takes the text after the last comma, trimmed: "Demo, /d.png, demo.Main" gives "demo.Main".
	 * With no comma, lastIndexOf returns -1 and the whole trimmed value comes back.
	 */
	public String getMidletClass(int index) {
		String nameProp = (String) properties.get("MIDlet-" + index);
		if (nameProp != null) {
			return nameProp.substring(nameProp.lastIndexOf(',') + 1).trim();		
		}
		return null;
	}
	
	/**
	 * Clears the instance from midlets, accessors and both display maps; its midletProperties
	 * entry stays.
	 */
	public void removeMidlet(MIDlet midlet) {
		midlets.removeElement(midlet);	
		accessors.remove(midlet);	
		Object display = midletDisplays.remove(midlet);
		if(display != null) {
			displayMidlets.remove(display);
		}
	}

	/**
	 * The accessor gets the lifecycle manager current at this moment; a later setLifecycleManager
	 * does not reach accessors already added.
	 */
	public void addMidlet(MIDlet midlet, IMidletAccessor accessor) {
		accessor.setLifecycleManager(lifecycleManager);
		midlets.addElement(midlet);
		accessors.put(midlet, accessor);
	}

	public IMidletAccessor getAccessor(MIDlet midlet) {
		return (IMidletAccessor) accessors.get(midlet);
	}

	/**
	 * Returns the text before the first comma of each MIDlet-n entry, untrimmed, unlike
	 * getMidletLabel. An entry without a comma throws StringIndexOutOfBoundsException.
	 */
	public String[] getMidletNames() {
		int midletNumber = 1;
		FastVector names = new FastVector();
		String nameProp = (String) properties.get("MIDlet-" + midletNumber);
		while (nameProp != null) {
			names.addElement(nameProp.substring(0, nameProp.indexOf(',')));
			nameProp = (String) properties.get("MIDlet-" + ++midletNumber);
		}
		String[] nameArray = new String[names.size()];
		names.copyInto(nameArray);
		return nameArray;
	}
	
	/**
	 * Same split as getMidletClass applied to every entry from MIDlet-1 up to the first gap.
	 */
	public String[] getMidletClassNames() {
		int midletNumber = 1;
		FastVector names = new FastVector();
		String nameProp = (String) properties.get("MIDlet-" + midletNumber);
		while (nameProp != null) {
			names.addElement(nameProp.substring(nameProp.lastIndexOf(',') + 1).trim());
			nameProp = (String) properties.get("MIDlet-" + ++midletNumber);
		}
		String[] nameArray = new String[names.size()];
		names.copyInto(nameArray);
		return nameArray;
	}
	
	/**
	 * Matches className against each entry's trimmed class field and returns that entry's label;
	 * with no match it returns the suite's MIDlet-Name.
	 */
	public String getMidletName(String className) {
		int midletNumber = 1;
		String nameProp = (String) properties.get("MIDlet-" + midletNumber);
		while (nameProp != null) {
			if(nameProp.substring(nameProp.lastIndexOf(',') + 1).trim().equals(className)) {
				return nameProp.substring(0, nameProp.indexOf(','));
			}
			nameProp = (String) properties.get("MIDlet-" + ++midletNumber);			
		}
		// if not found return the global MIDlet name
		return (String) properties.get("MIDlet-Name");
	}


	public String getMidletLabel(int index) {
		String nameProp = (String) properties.get("MIDlet-" + index);
		if (nameProp != null) {
			return nameProp.substring(0, nameProp.indexOf(',')).trim();		
		}
		return null;
	}

	
	/**
	 * Creates and stores an empty table on first request, so callers always receive a table and
	 * changes to it persist.
	 */
	public Hashtable getMidletProperties(MIDlet midlet) {
		Hashtable midletProp = (Hashtable) midletProperties.get(midlet);
		if (midletProp == null) {
			midletProp = new Hashtable(10);
			midletProperties.put(midlet, midletProp);
		}	
		return midletProp;
	}

	/**
	 * Writes into the same table getMidletProperties hands out, creating it on first use.
	 */
	public void setMidletProperty(MIDlet midlet, String key, String value) {
		Hashtable midletProp = getMidletProperties(midlet);
		if (midletProp == null) {
			midletProp = new Hashtable(10);
			midletProperties.put(midlet, midletProp);
		}
		midletProp.put(key, value);
	}
	
	/**
	 * The icon is the field between the first and second commas: "Demo, /d.png, demo.Main" gives
	 * "/d.png", and "Demo,,demo.Main" gives a null element. Each entry needs at least two commas,
	 * or the inner substring throws.
	 */
	public String[] getMidletIcons() {
		int midletNumber = 1;
		FastVector names = new FastVector();
		String nameProp = (String) properties.get("MIDlet-" + midletNumber);
		while (nameProp != null) {
			String icon = null;
			int start = nameProp.indexOf(',') + 1;
			String tmp = nameProp.substring(start, nameProp.indexOf(',', start)).trim();
			if (tmp.length() != 0)
				icon = tmp;
			names.addElement(icon);
			nameProp = (String) properties.get("MIDlet-" + ++midletNumber);
		}
		String[] iconArray = new String[names.size()];
		names.copyInto(iconArray);
		return iconArray;
	}

	/**
	 * Splits on commas and trims spaces and tabs on both sides of each item: "a.b, c.d" adds "a.b"
	 * and "c.d". Duplicates are kept and items are appended to perms.
	 */
	void parsePermissionList(String s, Vector perms) {
		int last = s.length();
		for (int startIndex = 0; startIndex < last; ) {
			while (s.charAt(startIndex) == ' ' || s.charAt(startIndex) == '\t') ++startIndex;
			int commaIndex = s.indexOf(',', startIndex + 1);
			if (commaIndex == -1)
				commaIndex = last;
			int endIndex = commaIndex;
			//eat trailing whitespace
			while (s.charAt(endIndex - 1) == ' ' || s.charAt(endIndex - 1) == '\t') --endIndex;
			perms.addElement(s.substring(startIndex, endIndex));
			startIndex = commaIndex + 1; //move past the comma
		}
	}

	/**
	 * Required permissions come first, then optional ones; empty or absent attributes add nothing.
	 */
	String[] getPermissions() {
		Vector perms = new Vector();

		String permList = (String) properties.get("MIDlet-Permissions");
		if (permList != null) {
			if (permList.length() != 0)
				parsePermissionList(permList, perms);
		}

		permList = (String) properties.get("MIDlet-Permissions-Opt");
		if (permList != null) {
			if (permList.length() != 0)
				parsePermissionList(permList, perms);
		}
		String[] ret = new String[perms.size()];
		perms.copyInto(ret);
		return ret;

	}
	
	/**
	 * Maps the byte from the settings file; any value other than 1 to 3 is reported as
	 * "untrusted".
	 */
	public String getSecurityDomain() {
		switch (securityDomain) {
			case 0x00: return "untrusted";
			case 0x01: return "3rd-dmn";
			case 0x02: return "operator";
			case 0x03: return "manufacturer";
			default: return "untrusted";
		}
	}

	/**
	 * A null name makes the constructors use "PlatformID" as the key.
	 */
	private native String getPlatformIdNameImpl();
	private native String getPlatformIdValueImpl();

	/**
	 * Passes perm as the network value and domain as the push value to the native update.
	 */
	public void setNetworkPushPermission(int perm, int domain, String appName) {
		ILogger.defaultLogger.debug("[PERM] Midlet:" + appName + " - [NETWORK_PERM:" + perm
				 + " ,| PUSH_PERM:" + domain + " ]");
	 updatePermNetworkPushSetting(perm, domain, appName);
	}

	/**
	 * Swaps the roles of the arguments: domain becomes the network value and perm the push value,
	 * and the log labels follow the same swap.
	 */
	public void setPushNetworkPermission(int perm, int domain, String appName) {
		ILogger.defaultLogger.debug("[PERM] Midlet:" + appName + " - [NETWORK_PERM:" + domain
				 + " ,| PUSH_PERM:" + perm + " ]");
	 updatePermNetworkPushSetting(domain, perm, appName);
	}

	private native void updatePermNetworkPushSetting(int networkperm, int pushperm, String appName);		
	public native void updatePermSetting(int perm, int domain, String appName);

	/**
	 * The device's screen settings for this suite: landscape screen, on-screen navigation keys.
	 */
	public native boolean getLandscapeMode();

	public native boolean getUseVirtualNaviKey();

	/**
	 * The permission list is filled for every suite, but "AMSMidlet" returns before domain,
	 * untrusted and the PermissionManager are set. A null domain falls back to the byte from the
	 * settings file.
	 */
	public void setSecurity(UserPermissionAgent userPermissionAgent, 
						String domain) {
	permissions = getPermissions();
	if ("AMSMidlet".equals(midletName)) {
		return;
	}
	if (domain == null) {
		domain = getSecurityDomain();
	}
	untrusted = "untrusted".equals(domain);
	System.out.println("[setSecurity]domain=" + domain + ",storageName=" + fStorageName + ",fUnstrusted=" + untrusted);
			BaseEntity.getCurrentBaseEntity().setPermissionManager(new PermissionManager(midletName, permissions, domain, userPermissionAgent));
	}

	/**
	 * Exact string match against the declared list; false until setSecurity has run.
	 */
	public boolean hasPermission(String permission) {
		if (permissions == null)
			return false;

		for (int i = 0; i < permissions.length; ++i) {
			if (permissions[i].equals(permission)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Uses the domain byte from the settings file, not the domain passed to setSecurity, so it can
	 * disagree with isUntrusted.
	 */
	public boolean isTrusted() {
	if (getSecurityDomain().equals("untrusted")) 
		return false;
	else return true;
	}

	public boolean isUntrusted() {
		return untrusted;
	}

	/**
	 * Defaults to "examples.jad". When /META-INF/JXE.MF has a "jxeName " entry, that name plus
	 * ".jad" is used, but only if the resource opens; any exception keeps the default.
	 */
	String findDescriptorName() {
		String jadName = "examples.jad";
		try {
			InputStream jxeInput = jadName.getClass().getResourceAsStream("/META-INF/JXE.MF");
			if (jxeInput != null) {
				StringBuffer jxeNameBuffer;
				try {
					jxeNameBuffer = readJxeName(jxeInput);
				} finally {
					jxeInput.close();
				}
				if (jxeNameBuffer != null) {
					String jxeJadName = jxeNameBuffer.append(".jad").toString();

					InputStream jadInput = jxeJadName.getClass().getResourceAsStream('/' + jxeJadName);
					if (jadInput != null) {
						jadName = jxeJadName;
						jadInput.close();
					}
				}
			}
		} catch (Exception e) {
		}

		return jadName;
	}

	/**
	 * Reads the rest of the line after the prefix up to CR, LF or end of input and drops one
	 * trailing character at or below space: "jxeName demo \n" gives "demo".
	 */
	StringBuffer readJxeName(InputStream jxeInput) throws IOException {
		if (matchesPrefix("jxeName ", jxeInput)) {
			StringBuffer nameBuffer = new StringBuffer();
			int nextChar = jxeInput.read();    
			while (nextChar != -1 && nextChar != '\r' && nextChar != '\n') {
				nameBuffer.append((char)nextChar);
				nextChar = jxeInput.read();    			
			}
			int lastChar = nameBuffer.length() - 1;
			if (nameBuffer.charAt(lastChar) <= ' ')
				nameBuffer.deleteCharAt(lastChar);				
			return nameBuffer;
		} else {
			return null;
		}
	}

	/**
	 * Consumes the stream until the whole prefix has matched in a row; a mismatched character is
	 * consumed and matching starts again with the next one. On true the stream sits just after the
	 * prefix; end of input gives false.
	 */
	boolean matchesPrefix(String prefix, InputStream jxeInput) throws IOException {
		boolean foundPrefix = false;
		while (!foundPrefix) {
			int readPos = 0;
			int prefixLength = prefix.length();
			while (readPos < prefixLength) {
				int nextChar = jxeInput.read();
				if (nextChar == -1) {
					return foundPrefix;  // end of input, returns false
				}
				if (nextChar != prefix.charAt(readPos))
					break;  // keep looking from current position if no match
				++readPos;
			}
			foundPrefix = readPos == prefixLength;
		}  // while not found prefix
		return foundPrefix;
	}


	/**
	 * Also true when MicroEdition-Profile is absent, since getProfileLevel then settles on 1.
	 */
	public boolean isMidp10() {
		if (getProfileLevel() == 1)
			return true;
		return false;
	}

	/**
	 * Starts at 1 and changes to 2 when any space-separated token equals MIDP-2.0 or MIDP-2.1,
	 * then caches the result. For "MIDP-1.0 MIDP-2.1", the first token "MIDP-1.0" fails, the
	 * second slice " MIDP-2.1" trims to a match, giving 2.
	 */
	public int getProfileLevel() {
		if (profileVersion == 0) {		// undecided
			String profiles = (String)properties.get("MicroEdition-Profile");
			profileVersion = 1;
			if (profiles != null) {
				String trimmedProfiles = profiles.trim();
				int profileStart = 0;
				int profileEnd = 0;
				int last = trimmedProfiles.length();
				while (profileEnd != -1) {					
					int spaceIndex = trimmedProfiles.indexOf(' ', profileEnd + 1);							
					profileStart = profileEnd;
					profileEnd = spaceIndex;
					if (trimmedProfiles.substring(profileStart, spaceIndex == -1 ? last : spaceIndex).trim().equals("MIDP-2.0") ||
					trimmedProfiles.substring(profileStart, spaceIndex == -1 ? last : spaceIndex).trim().equals("MIDP-2.1")) {
						profileVersion = 2;
						break;
					}					
				}
			}
		}
		return profileVersion;
	}

	/**
	 * Same split as getMidletClass; null once index passes the last entry.
	 */
	public String getMidletClassName(int i) {
		String midletClass = (String)properties.get("MIDlet-" + i);
		if (midletClass == null) return null;
		int s = midletClass.lastIndexOf(',');
		return midletClass.substring(s + 1).trim();
	}


	/**
	 * Null when no display has been set for this MIDlet; a null argument throws
	 * IllegalArgumentException.
	 */
	public Display getDisplay(MIDlet midlet) {
		if (midlet == null) throw new IllegalArgumentException();
		return (Display)midletDisplays.get(midlet);
	}


	public IDisplayListener getDisplayListener() {
		return fDisplayListener;
	}


	public void setDisplayListener(IDisplayListener displayListener) {
		fDisplayListener = displayListener;
	}

	/**
	 * Both maps are updated together so lookups work in either direction, and the display becomes
	 * the current one.
	 */
	public void setDisplay(MIDlet midlet, Display disp) {
		if (midlet == null) throw new IllegalArgumentException();
		if (disp == null) throw new IllegalArgumentException();
		
		midletDisplays.put(midlet, disp);
		displayMidlets.put(disp, midlet);
		currentDisplay = disp;
	}

	public Display getCurrentDisplay() {
		return currentDisplay;
	}

	/**
	 * Counts consecutive entries from 1: with MIDlet-1, MIDlet-2 and MIDlet-4 it returns 2,
	 * because the gap at 3 stops the scan.
	 */
	int countMidlets() {
		int midletNumber = 1;
		while (properties.get("MIDlet-" + midletNumber) != null) {
			++midletNumber;
		}
		return midletNumber - 1;
	}


	/**
	 * Counts registered instances, which can differ from the descriptor's entry count.
	 */
	public int getMidletCount() {
		return midlets.size();
	}

	public MIDlet getMidletByDisplay(Display disp) {
		if (disp == null) throw new IllegalArgumentException();
		return (MIDlet)displayMidlets.get(disp);	
	}

	/**
	 * Reads the SMSPushIndex system property once; a missing or non-numeric value gives -1, and
	 * the flag set first means a failed parse is not retried.
	 */
	public int getSmsPushIndex() {
		if (!smsPushIndexLoaded) {
			String indexString;
			smsPushIndexLoaded = true;
			smsPushIndex = -1;
			indexString = System.getProperty("SMSPushIndex");
			if (indexString != null) {
				try {
					smsPushIndex = Integer.parseInt(indexString);
				} catch (NumberFormatException e) {
					smsPushIndex = -1;
				}
			}
		}
		return smsPushIndex;
	}
	public boolean isAmsMidlet() {
		return "AMSMidlet".equals(midletName);
	}
		
	/**
	 * Returns a new array, so later changes to the list do not show in it.
	 */
	public MIDlet[] getMidlets() {
		MIDlet[] midletArray = new MIDlet[midlets.size()];
		midlets.copyInto(midletArray);
		return midletArray;
	}


	private native String getAuthorityImpl(String appName);
	/**
	 * An empty string stands in for a null native result.
	 */
	public String getAuthority() {
		String authority = getAuthorityImpl(fStorageName);
		if (authority == null)
			return "";
		return authority;
	}

	/**
	 * Checks registered instances first, then the class field of each descriptor entry up to the
	 * first gap.
	 */
	public boolean hasMidletClass(String name) {
		// midlet instance is the best evidence
		if (getMidletByClassName(name) != null) {
			return true;
		}
		// try to match the name among descriptor property values
		int midletNumber = 1;
		String className = getMidletClassName(midletNumber++);
		while (className != null) {
			if (className.equals(name)) {
				return true;
			}
			className = getMidletClassName(midletNumber++);
		}
		return false;

	}

	public String getAuthorityOverride() {
		return authorityOverride;
	}
	public void setAuthorityOverride(String override) {
		authorityOverride = override;
	}



}
