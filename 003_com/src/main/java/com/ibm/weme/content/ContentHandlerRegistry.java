package com.ibm.weme.content;

import com.ibm.ive.logging.Logger;
import com.ibm.ive.midp.Device;
import com.ibm.oti.multimidlet.Resource;
import com.ibm.weme.content.storage.ContentHandlerStorage;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.content.ActionNameMap;
import javax.microedition.content.ContentHandlerException;
import javax.microedition.content.Invocation;

/**
 * Holds the registered content handlers keyed by class name. Changes to the native registry run on
 * the device thread through Device.syncExec, and the Java map is updated afterwards.
 */
public class ContentHandlerRegistry implements Resource {

	/**
	 * Shared instance returned by getDefault. The public constructor still allows further
	 * instances, each with its own map.
	 */
	private static ContentHandlerRegistry gDefault = new ContentHandlerRegistry();

	/**
	 * Collection constants
	 */
	public static final int
		TYPES = 0,
		ACTIONS = 1,
		SUFFIXES = 2,
		IDS = 3,
		ALL = 4;

	private ContentHandlerStorage fStorage;
	/**
	 * Maps class name to ContentHandlerServer_AmsImpl, so each class name has at most one entry.
	 */
	private Hashtable fContentHandlers;
	
	private static ContentHandlerServer_AmsImpl ch;
	/**
	 * Filled inside syncExec runnables and read once syncExec returns. It is reset to null after
	 * each use so the next read only sees the result of the next native call.
	 */
	private static ContentHandlerServer_AmsImpl[] ch_array;
	/**
	 * Set by nRegister inside syncExec and read after syncExec returns. It is static, so all
	 * instances share it.
	 */
	private static boolean result;
	
	public static boolean active = false;

	public static ContentHandlerRegistry getDefault() {
		return gDefault;
	}

	public ContentHandlerRegistry() {
		fStorage = new ContentHandlerStorage(this);
		
		fContentHandlers = new Hashtable();
	}


	/**
	 * Copies the handler's lists into arrays and registers them natively as a MIDP handler. An
	 * existing entry with the same class name is replaced.
	 */
	public void registerAndPersist(ContentHandlerServer_AmsImpl chd) throws ContentHandlerException {
		int i;
		String[] mTypes = new String[chd.getTypeCount()];
		for (i = 0; i < mTypes.length; i++) {
			mTypes[i] = chd.getType(i);
		}
		String[] mSuffixes = new String[chd.getSuffixCount()];
		for (i = 0; i < mSuffixes.length; i++) {
			mSuffixes[i] = chd.getSuffix(i);
		}
		String[] mActions = new String[chd.getActionCount()];
		for (i = 0; i < mActions.length; i++) {
			mActions[i] = chd.getAction(i);
		}
		String[] mAllowedIds = new String[chd.accessAllowedCount()];
		for (i = 0; i < mAllowedIds.length; i++) {
			mAllowedIds[i] = chd.getAccessAllowed(i);
		}
		ActionNameMap[] mMaps = new ActionNameMap[chd.getActionNameMapCount()];
		for (i = 0; i < mMaps.length; i++) {
			mMaps[i] = chd.getActionNameMap(i);
		}
		

		if (registerContentHandler(chd.getAppId(), chd.getMidletIndex(), ContentHandlerServerImpl.CONTENT_HANDLER_TYPE_MIDP,chd.getClassName() ,chd.getSuiteName(),chd.getAppName(),
				chd.getVendorName(), chd.getAuthority(), chd.getVersion(), mTypes, mSuffixes, mActions, mMaps, chd.getID(), mAllowedIds) == null) {
			throw new ContentHandlerException("Registration failed", ContentHandlerException.AMBIGUOUS);
		}
	}

	/**
	 * Java-only registration. The old entry is removed before the collision check so its own ID
	 * cannot collide with the new one. If the check throws, the old entry stays removed.
	 */
	public void register(ContentHandlerServer_AmsImpl chd) throws ContentHandlerException {
		// replace any existing registration for the same class
		fContentHandlers.remove(chd.getClassName());
		checkForIdCollision(chd.getID());
		fContentHandlers.put(chd.getClassName(), chd);
	}

	/**
	 * For example, "com.a" collides with "com.a.b" in either order, and equal IDs collide too.
	 * Failure throws code 3.
	 */
	private void checkForIdCollision(final String id) throws ContentHandlerException {
		// an ID collides when either ID is a prefix of the other
		Enumeration iter = fContentHandlers.elements();
		while (iter.hasMoreElements()) {
			String s = ((ContentHandlerServer_AmsImpl) iter.nextElement()).getID();

			if ((id.startsWith(s)) || (s.startsWith(id))) {
				throw new ContentHandlerException(
						"Invalid ID", ContentHandlerException.AMBIGUOUS);
			}
		}
	}

	public Hashtable getContentHandlers() {
		return fContentHandlers;
	}
	
	/**
	 * The map is keyed by class name, so the argument is looked up as a class name. Returns null
	 * when no entry exists.
	 */
	public ContentHandlerServer_AmsImpl getContentHandler(String id) {
		return ((ContentHandlerServer_AmsImpl) fContentHandlers.get(id));
	}
	


	/**
	 * Returns the ContentHandler objects that can handle the specified type
	 * and may be accessed by the given caller.
	 * 
	 * @param accessId
	 *            the caller's ID
	 * @param type
	 *            the requested content type
	 * @return matching ContentHandler objects
	 */
	public ContentHandlerServer_AmsImpl[] getContentHandlersForType(String accessId, String type) {
		Vector handlers = new Vector();

		Enumeration iter = fContentHandlers.elements();
		while (iter.hasMoreElements()) {
			ContentHandlerServer_AmsImpl handler = (ContentHandlerServer_AmsImpl) iter.nextElement();
			if (handler.handlesType(type)) {
				if (handler.isAccessAllowed(accessId)) {
					handlers.addElement(handler);
				}
			}
		}

		// Returns an empty array, never null, when nothing matches.
		ContentHandlerServer_AmsImpl[] fResult = new ContentHandlerServer_AmsImpl[handlers.size()];
		handlers.copyInto(fResult);
		return fResult;
	}

	/**
	 * Returns the ContentHandler objects that can handle the specified action
	 * and may be accessed by the given caller.
	 * 
	 * @param accessId
	 *            the caller's ID
	 * @param action
	 *            the requested action
	 * @return matching ContentHandler objects
	 */
	public ContentHandlerServer_AmsImpl[] getContentHandlersForAction(String accessId, String action) {
		Vector handlers = new Vector();

		Enumeration iter = fContentHandlers.elements();
		while (iter.hasMoreElements()) {
			ContentHandlerServer_AmsImpl handler = (ContentHandlerServer_AmsImpl) iter.nextElement();

			if (handler.handlesAction(action)) {
				if (handler.isAccessAllowed(accessId)) {
					handlers.addElement(handler);
				}
			}
		}

		ContentHandlerServer_AmsImpl[] fResult = new ContentHandlerServer_AmsImpl[handlers.size()];
		handlers.copyInto(fResult);
		return fResult;
	}

	public ContentHandlerServer_AmsImpl[] getContentHandlersForSuffix(String accessId, String suffix) {
		Vector handlers = new Vector();

		Enumeration iter = fContentHandlers.elements();
		while (iter.hasMoreElements()) {
			ContentHandlerServer_AmsImpl handler = (ContentHandlerServer_AmsImpl) iter.nextElement();

			if (handler.handlesSuffix(suffix)) {
				if (handler.isAccessAllowed(accessId)) {
					handlers.addElement(handler);
				}
			}
		}

		ContentHandlerServer_AmsImpl[] fResult = new ContentHandlerServer_AmsImpl[handlers.size()];
		handlers.copyInto(fResult);
		return fResult;
	}

	/**
	 * Returns the first match in Hashtable enumeration order, which is unspecified when several
	 * handlers match. Returns null if no handler both matches and allows the caller.
	 */
	public ContentHandlerServer_AmsImpl getContentHandlerForId(String accessId, String id, boolean aIsExact) {
		Enumeration iter = fContentHandlers.elements();
		while (iter.hasMoreElements()) {
			ContentHandlerServer_AmsImpl chd = (ContentHandlerServer_AmsImpl) iter.nextElement();

			if (chd.matchesId(id, aIsExact)) {
				if (chd.isAccessAllowed(accessId)) {
					return chd;
				}
			}
		}
		return null;
	}
	
	
	
	/**
	 * Uses the same two-way prefix rule as checkForIdCollision but skips the access check. Returns
	 * the first match found.
	 */
	public ContentHandlerServer_AmsImpl searchForMatchingId(final String id) {
		ContentHandlerServer_AmsImpl chs = null;
		Enumeration iter = fContentHandlers.elements();
		while (iter.hasMoreElements()) {
			chs = (ContentHandlerServer_AmsImpl) iter.nextElement();
			String s = chs.getID();

			if (id.startsWith(s) || s.startsWith(id)) {
				return chs;
			}
		}
		return null;
	}



	/**
	 * Types, actions and suffixes are de-duplicated with equals. IDs are added once per allowed
	 * handler. ALL or any unknown value gives an empty array.
	 */
	public String[] getInfo(final int info, String accessId) {
		final Vector result = new Vector();

		Enumeration iter = fContentHandlers.elements();
		while (iter.hasMoreElements()) {
			ContentHandlerServer_AmsImpl handler = (ContentHandlerServer_AmsImpl) iter.nextElement();

			if (handler.isAccessAllowed(accessId)) {
				switch (info) {
					case TYPES :
						for (int i = 0; i < handler.getTypeCount(); i++) {
							if (!result.contains(handler.getType(i))) {
								result.addElement(handler.getType(i));
							}
						}
						break;
					case ACTIONS :
						for (int i = 0; i < handler.getActionCount(); i++) {
							if (!result.contains(handler.getAction(i))) {
								result.addElement(handler.getAction(i));
							}
						}
						break;
					case SUFFIXES :
						for (int i = 0; i < handler.getSuffixCount(); i++) {
							if (!result.contains(handler.getSuffix(i))) {
								result.addElement(handler.getSuffix(i));
							}
						}
						break;
					case IDS :
						result.addElement(handler.getID());
						break;
					default :
				}
			}
		}

		String[] fResult = new String[result.size()];
		result.copyInto(fResult);
		return fResult;
	}

	public String[] getHandledTypes(String accessId) {
		return getInfo(TYPES, accessId);
	}

	public String[] getHandledSuffixes(String accessId) {
		return getInfo(SUFFIXES, accessId);
	}


	public String[] getHandledActions(String accessId) {
		return getInfo(ACTIONS, accessId);
	}

	public String[] getHandledIds(String accessId) {
		return getInfo(IDS, accessId);
	}

	public ContentHandlerServer_AmsImpl[] getContentHandlersForInvocation(String accessId, Invocation invoc)
			throws ContentHandlerException, IOException {
		ContentHandlerServer_AmsImpl[] allSrvrs = null;

		// An ID takes precedence over type, URL and action, and the action filter below is not
		// applied to it.
		if (invoc.getID() != null) {
			return getInvocationHandlerById(accessId, invoc);
		}

		if (invoc.getID() == null
				&& invoc.getType() == null
				&& invoc.getURL() !=
				null) {
			// Only reached when neither type nor ID is set. findType may derive the type from the
			// URL and may throw IOException.
			invoc.findType();
		}

		if (invoc.getType() != null) {
			allSrvrs = getInvocationHandlersByType(accessId, invoc);
		} else if (invoc.getURL() != null) {
			// Suffix lookup is used when no type could be found for the URL.
			allSrvrs = getInvocationHandlersForSuffix(accessId, invoc);
		} else {
			// no type, or url set. force user selection from all content handlers.
			allSrvrs = getAllContentHandlers(accessId);
		}

		// at this point, we have matched all ContentHandlers based on the
		// invocation's type or URL suffix.
		if (invoc.getAction() != null) {
			// invocation has an action -- filter out any ContentHandlers that
			// don't explicitly support handling it.
			allSrvrs = filterInvocationHandlersForAction(accessId, invoc.getAction(), allSrvrs);
		}
		return allSrvrs;
	}

	/**
	 * Throws code 1 when the caller may access no handler at all.
	 */
	private ContentHandlerServer_AmsImpl[] getAllContentHandlers(String accessId)
			throws
				ContentHandlerException {
		Vector vSrvrs = new Vector();

		Enumeration iter = fContentHandlers.elements();
		while (iter.hasMoreElements()) {
			ContentHandlerServer_AmsImpl handler = (ContentHandlerServer_AmsImpl) iter.nextElement();

			if (handler.isAccessAllowed(accessId)) {
				vSrvrs.addElement(handler);
			}
		}

		if (vSrvrs.size() == 0) {
			throw new ContentHandlerException(
					"Invocation handler lookup failed.",
					ContentHandlerException.NO_REGISTERED_HANDLER);
		}

		ContentHandlerServer_AmsImpl[] allSrvrs = new ContentHandlerServer_AmsImpl[vSrvrs.size()];
		vSrvrs.copyInto(allSrvrs);

		return allSrvrs;
	}

	private ContentHandlerServer_AmsImpl[] filterInvocationHandlersForAction(
			String accessId,
			String action,
			ContentHandlerServer_AmsImpl[] handlers)
			throws
				ContentHandlerException {
		Vector vSrvrs = new Vector();

		// The access check is repeated here even though the input came from access-filtered
		// lookups.
		for (int i = 0; i < handlers.length; i++) {
			if (handlers[i].handlesAction(action)) {
				if (handlers[i].isAccessAllowed(accessId)) {
					vSrvrs.addElement(handlers[i]);
				}
			}
		}

		if (vSrvrs.size() == 0) {
			throw new ContentHandlerException(
					"Invocation handler lookup failed.",
					ContentHandlerException.NO_REGISTERED_HANDLER);
		}

		ContentHandlerServer_AmsImpl[] allSrvrs = new ContentHandlerServer_AmsImpl[vSrvrs.size()];
		vSrvrs.copyInto(allSrvrs);

		return allSrvrs;
	}

	private ContentHandlerServer_AmsImpl[] getInvocationHandlersForSuffix(
			String accessId,
			Invocation invoc)
			throws
				ContentHandlerException {
		// The suffix includes the dot, so ".../pic.jpg" gives ".jpg", the same form used for
		// registered suffixes.
		int dot = invoc.getURL().lastIndexOf('.');
		ContentHandlerServer_AmsImpl[] allSrvrs = (dot < 0) ? new ContentHandlerServer_AmsImpl[0]
				: getContentHandlersForSuffix(accessId, invoc.getURL().substring(dot));

		if (allSrvrs.length == 0) {
			throw new ContentHandlerException(
					"Invocation handler lookup failed.",
					ContentHandlerException.NO_REGISTERED_HANDLER);
		}

		return allSrvrs;
	}

	private ContentHandlerServer_AmsImpl[] getInvocationHandlerById(
			String accessId,
			Invocation invoc)
			throws
				ContentHandlerException {
		ContentHandlerServer_AmsImpl[] allSrvrs = null;

		// find ContentHandler directly from id.
		ContentHandlerServer_AmsImpl singleSrvr = getContentHandlerForId(accessId,
				invoc.getID(), false);

		// if found, return it immediately.
		if ((singleSrvr == null)
				|| // not found
				(!singleSrvr.isAccessAllowed(accessId))) {
			throw new ContentHandlerException(
					"Invocation handler lookup failed.",
					ContentHandlerException.NO_REGISTERED_HANDLER);
		}
		allSrvrs = new ContentHandlerServer_AmsImpl[1];
		allSrvrs[0] = singleSrvr;

		return allSrvrs;
	}

	private ContentHandlerServer_AmsImpl[] getInvocationHandlersByType(
			String accessId,
			Invocation invoc)
			throws
				ContentHandlerException {
		ContentHandlerServer_AmsImpl[] allSrvrs = null;
		// check for ContentHandlers that can handle it.
		allSrvrs = getContentHandlersForType(accessId, invoc.getType());

		if (allSrvrs.length == 0) {
			throw new ContentHandlerException(
				"Invocation handler lookup failed.",
				ContentHandlerException.NO_REGISTERED_HANDLER);
		}

		return allSrvrs;
	}

	/**
	 * Replaces the registered content handlers with those stored in the
	 * native registry database.
	 */
	public void initializeContentHandlers() {
		final Invocation invoc = new Invocation();
		ContentHandlerServer_AmsImpl reg = null;
		
		Enumeration iter = fContentHandlers.elements();
		while (iter.hasMoreElements()) {
			reg = (ContentHandlerServer_AmsImpl) iter.nextElement();
			fContentHandlers.remove(reg.getClassName());
		}
		// Any exception from the native read is swallowed, which leaves ch_array null and the
		// registry empty.
		Device.syncExec(new Runnable() {
			public void run() {
				try {
					ch_array = getAllDBContentHandlers();
				} catch (Exception ex) {
				}
			}
		});
		if (ch_array != null) {
			for (int i = 0; i < ch_array.length; i++) {
				fContentHandlers.put(
					ch_array[i].getClassName(),
					ch_array[i]);	
			}
		}
		// Reset so a later caller never reuses this result.
		ch_array = null;
	}

	private void persistRegistry() {
	}

	

	public void shutdown() {
	}

	public void unregisterDynamicRegistrations(String suite, String vendor) {
		unregisterSuite(suite, vendor, true);
	}

	/**
	 * Removes Java entries only. Native registrations are untouched.
	 */
	public void unregisterSuite(int app_id) {
		ContentHandlerServer_AmsImpl do_not_unregister = null;

		Enumeration iter = fContentHandlers.elements();
		while (iter.hasMoreElements()) {
			do_not_unregister = (ContentHandlerServer_AmsImpl) iter.nextElement();

			if (do_not_unregister.getAppId() == app_id) {
				fContentHandlers.remove(do_not_unregister.getClassName());
			}
		}
	}

	/**
	 * Loads the content handlers stored in the native registry for the given
	 * application suite, replacing any with the same class name.
	 */
	public void registerSuite(final int app_id) {
		final Invocation invoc = new Invocation();
		ContentHandlerServer_AmsImpl reg = null;

		// Exceptions are logged, and in that case no handlers are added.
		Device.syncExec(new Runnable() {
			public void run() {
				try {
					ch_array = getContentHandlersForID(app_id);
				} catch (Exception ex) {
					Logger.log(486543375, 67108864, "Exception Thrown" + ex);
				}
			}
		});
		if (ch_array != null) {
			for (int i = 0; i < ch_array.length; i++) {
				// Any existing entry with the same class name is replaced by the one loaded from
				// the native registry.
				if (fContentHandlers.containsKey(ch_array[i].getClassName())) {
					Logger.log(486543375, 67108864, "Already Contains");
					fContentHandlers.remove(ch_array[i].getClassName());
					
				}
				fContentHandlers.put(ch_array[i].getClassName(),
					ch_array[i]);	
				
			}
		}
		ch_array = null;
	}

	/**
	 * Class names are collected first and removed after the loop, so the map is not changed while
	 * it is being enumerated. Suite and vendor must both be equal. With dynamicOnly set, only
	 * dynamic registrations go.
	 */
	public void unregisterSuite(String suite, String vendor, boolean dynamicOnly) {
		Vector classNames = new Vector();
		ContentHandlerServer_AmsImpl reg = null;

		Enumeration iter = fContentHandlers.elements();
		while (iter.hasMoreElements()) {
			reg = (ContentHandlerServer_AmsImpl) iter.nextElement();

			if ((reg.getSuiteName().equals(suite))
					&& (reg.getVendorName().equals(vendor))) {
				if (dynamicOnly) {
					if (reg.isDynamicRegistration()) {
						classNames.addElement(reg.getClassName());
					}
				} else {
					classNames.addElement(reg.getClassName());
				}
			}
		}

		for (int i = 0; i < classNames.size(); i++) {
			fContentHandlers.remove(classNames.elementAt(i));
		}
	}

	/**
	 * Counterpart of unregisterSuite with dynamicOnly set: only non-dynamic registrations of the
	 * suite and vendor are removed.
	 */
	public void unregisterStaticRegistrations(String suite, String vendor) {
		Vector classNames = new Vector();
		ContentHandlerServer_AmsImpl reg = null;

		Enumeration iter = fContentHandlers.elements();
		while (iter.hasMoreElements()) {
			reg = (ContentHandlerServer_AmsImpl) iter.nextElement();

			if ((reg.getSuiteName().equals(suite))
					&& (reg.getVendorName().equals(vendor))) {
				if (!reg.isDynamicRegistration()) {
					classNames.addElement(reg.getClassName());
				}
			}
		}

		for (int i = 0; i < classNames.size(); i++) {
			fContentHandlers.remove(classNames.elementAt(i));
		}
	}

	public void forceFree() 
	{
	}
	
	
	/**
	 * Registers a content handler in the native registry and, on success,
	 * adds it to this registry.
	 * 
	 * @param app_id The application suite ID
	 * @param midlet_index Index of the MIDlet that handles the invocation requests
	 * @param handler_type Type of the content handler
	 * @param className Class Name of the Content Handler
	 * @param suiteName Name of the suite
	 * @param app_name Application name
	 * @param vendor Name of vendor enabling content handler
	 * @param authority Authority of the content handler
	 * @param version Version of the content handler
	 * @param types List of types the content handler can process
	 * @param suffixes List of suffixes (".gif", ".jpg") the content handler can process
	 * @param actions List of actions the content handler supports
	 * @param maps Action name maps of the content handler
	 * @param actionID Associated Content Handler ID
	 * @param access_allowed List of access control identifiers for the content handler
	 * 
	 * @return the registered content handler, or null if the native registration failed
	 */
	
	public synchronized ContentHandlerServer_AmsImpl registerContentHandler(final int app_id, final int midlet_index, int handler_type, 
							final String className, final String suiteName, final String app_name, final String vendor,
							final String authority, final String version,
							final String[] types, final String[] suffixes, 
							final String[] actions, ActionNameMap[] maps, final String actionID, 
							final String[] access_allowed) throws ContentHandlerException
	{
		Invocation invoc = new Invocation();
		ContentHandlerServer_AmsImpl do_not_unregister = null;
		String[] faction_names;
		String[] flocales;
		
		faction_names = new String[0];
		flocales = new String[0];
		
		ContentHandlerServer_AmsImpl hipd = null;
		
		//If Handler Already Registered we should unregister in both locations (JAVA and Native)
		if (fContentHandlers.containsKey(className) ) {
			unregisterContentHandler(className);//Java Implementation
		}
		
		//Make Sure that the Content Handler is not Defining the same ID as another one Before registering
		checkForIdCollision(actionID);
		
		// With null maps, two empty arrays are passed to the native side.
		if (maps != null)
		{
			int size = maps.length;
			faction_names = new String[size];
			flocales = new String[size];
			
			// flocales and faction_names share an index. For example, a map for locale "en" with
			// names "Open" and "Edit" gives "en" and "Open#Edit". An empty map gives "".
			for (int i = 0; i < size; i++)
			{
				flocales[i] = new String(maps[i].getLocale() );
				faction_names[i] = new String("");
				
				// action names of one map are joined with '#'
				for (int k = 0; k < maps[i].size(); k++)
				{
					faction_names[i] = faction_names[i].concat(maps[i].getActionName(k));
					if (k < (maps[i].size() -1) )
					{
						faction_names[i] = faction_names[i].concat("#"); 
					}
				}
			}
		}
		else {
			Logger.log(486543375, 67108864, "Action Name Map NULL");
		}
		
		// Final copies so the anonymous Runnable can capture them.
		final String[] faction_names1 = faction_names;
		final String[] flocales1 = flocales;

		Device.syncExec(new Runnable(){
			public void run ()
			{
				result = nRegister (
					app_id,
					midlet_index,
					className,
					actionID,
					types,
					suffixes,
					actions,
					access_allowed,
					faction_names1,
					flocales1);
			}
		});
		
		ContentHandlerServer_AmsImpl chd = null;
		// On native failure nothing is added and null is returned.
		if (result) {
			chd = new ContentHandlerServer_AmsImpl(app_id, midlet_index, handler_type, 
												   actionID, className, suiteName, app_name, 
												   vendor, authority, version, types, 
												   suffixes, actions, maps, access_allowed, true);
			
			// The proxy is created before the handler becomes visible in the map.
			chd.createProxy();
			fContentHandlers.put(
					className,
					chd);
		} 
		return chd;
	}

	/**
	 * The native unregister runs only when a Java entry existed. Returns false otherwise, and
	 * ignores the result of nUnregister.
	 */
	public synchronized boolean unregisterContentHandler (final String className)
	{
		if (fContentHandlers.remove(className) == null)
		{
			return false;
		}
		
		Device.syncExec(new Runnable(){
			public void run ()
			{
				nUnregister (className);
			}
		});
		return true;
	}
	
	private native boolean nRegister(
		int app_id, int midlet_idx, String className, String id,
		String[] types, String[] suffixes, String[] actions,
		String[] allowed_access, String[] names, String[] locales
	);
	
	private native boolean nUnregister(String className);
	private native ContentHandlerServer_AmsImpl[] getAllDBContentHandlers();
	private native ContentHandlerServer_AmsImpl[] getContentHandlersForID(int appID);
	private static native boolean nInitDB();
	public static native boolean launchNative(int appID, String midletName, int arg, String values, String suiteName);
}
