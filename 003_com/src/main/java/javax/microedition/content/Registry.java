package javax.microedition.content;

import com.ibm.ive.logging.Logger;
import com.ibm.ive.midp.MidletEntity;
import com.ibm.ive.midp.ams.data.MidletSuiteInfo;
import com.ibm.ive.midp.ams.server.MidletStorage;
import com.ibm.ive.midp.ams.server.MidletSuiteLauncher;
import com.ibm.oti.lang.Entity;
import com.ibm.oti.multimidlet.BaseEntity;
import com.ibm.weme.content.Access;
import com.ibm.weme.content.ContentHandlerRegistry;
import com.ibm.weme.content.ContentHandlerServerImpl;
import com.ibm.weme.content.IInvocationAccessor;
import com.ibm.weme.content.client.ContentHandlerServer_ClientImpl;
import com.ibm.weme.content.client.RegistryLookup;
import com.ibm.weme.content.requests.GetContentHandlerRequest;
import com.ibm.weme.content.requests.IChapiRequestConstants;
import com.ibm.weme.content.requests.InvocationEventRequest;

import java.util.Hashtable;
import java.util.Vector;

public class Registry
{
	/**
	 * The class name this registry was obtained for. It is used for getID and for the invoking
	 * application name.
	 */
	private String				fClassName;
	// The ResponseListener
	private ResponseListener	fListener;

	// Lock guarding the response queue
	private Object				fResponseLock		= new Object();

	// The invocations that have been sent out	
	// Used to match up reply request later
	private Hashtable			fInvocations		= new Hashtable();
	// The responses that have come back
	private Vector				fResponses			= new Vector();
	// Count of cancelGetResponse calls, guarded by fResponseLock
	private int					fCancelCount;
	// Transaction Id.  Used to match up invocations
	// with responses.
	private int					fTransactionId;
	// The mapping between registries and their command factories
	private static Hashtable	fCommandFactories	= new Hashtable();

	/**
	 * Runs on class initialisation, so the registry accessor is set before any Registry method can
	 * be used.
	 */
	static
	{
		// Register the accessor used to access registry info.
		com.ibm.weme.content.Access.setRegistryAccessor(new RegistryAccessor());
	}

	/**
	 * Instances are created only by getRegistry, which caches them in RegistryLookup by class
	 * name.
	 */
	private Registry(String classname)
	{
		fClassName = classname;
	}

	public static Registry getRegistry(String classname) throws java.lang.IllegalArgumentException, java.lang.NullPointerException
	{
		// Classname cannot be null
		if (classname == null)
		{
			// Thrown before any cache lookup or AMS request.
			throw new java.lang.NullPointerException("Null class name argument.");
		}

		// First check the cache.
		Registry r = RegistryLookup.getRegistry(classname);

		// Assumes the current base entity is a MidletEntity; otherwise the cast throws
		// ClassCastException.
		MidletEntity mEntity = (MidletEntity) BaseEntity.getCurrentBaseEntity();
		com.ibm.ive.midp.ams.core.ICommandFactory commandFactory = mEntity.getMidletManager().getExecutionContext().getCommandFactory();

		// These commands are added on every call, before the cache lookup, so they are in place
		// even when a cached registry is returned. The Class objects are looked up once and kept
		// in static fields.
		commandFactory.add(invocationEventRequestClass == null ? (invocationEventRequestClass = classForName("com.ibm.weme.content.requests.InvocationEventRequest")) : invocationEventRequestClass, clientInvocationEventCommandClass == null ? (clientInvocationEventCommandClass = classForName("com.ibm.weme.content.client.ClientInvocationEventCommand")) : clientInvocationEventCommandClass);
		commandFactory.add(getClientRunningRequestClass == null ? (getClientRunningRequestClass = classForName("com.ibm.weme.content.client.GetClientRunningRequest")) : getClientRunningRequestClass, getClientRunningCommandClass == null ? (getClientRunningCommandClass = classForName("com.ibm.weme.content.client.GetClientRunningCommand")) : getClientRunningCommandClass);

		if (r != null)
		{
			return r;
		}

		// No cached registry, so legality can only be deduced
		// from the application registry.

	    // Send request to AMS for the handlers. If any exist, registry is good
	    com.ibm.weme.content.requests.GetContentHandlerRequest req = new com.ibm.weme.content.requests.GetContentHandlerRequest(com.ibm.weme.content.IdFactory.generateId(classname), GetContentHandlerRequest.FOR_CLASSNAME, classname);
	    try
	    {
			com.ibm.ive.midp.ams.communications.RequestDispatcherAccess.getDispatcher().sendSyncRequest(req);
		}
		catch (Exception e)
		{
			// A failed send is only printed; the handler array of the request is still read below.
			e.printStackTrace();
		}
		// A registry is created when the AMS reports at least one handler for the class, or else
		// when the class is a registered application. Otherwise the call fails.
		if (req.getContentHandlers().length > 0)
		{ 
			r = new Registry(classname);
			RegistryLookup.addRegistry(classname, r);

			// Only add the command if it isn't already in there
			if (!fCommandFactories.contains(commandFactory))
			{
				commandFactory.add(invocationEventRequestClass == null ? (invocationEventRequestClass = classForName("com.ibm.weme.content.requests.InvocationEventRequest")) : invocationEventRequestClass, clientInvocationEventCommandClass == null ? (clientInvocationEventCommandClass = classForName("com.ibm.weme.content.client.ClientInvocationEventCommand")) : clientInvocationEventCommandClass);
				commandFactory.add(getClientRunningRequestClass == null ? (getClientRunningRequestClass = classForName("com.ibm.weme.content.client.GetClientRunningRequest")) : getClientRunningRequestClass, getClientRunningCommandClass == null ? (getClientRunningCommandClass = classForName("com.ibm.weme.content.client.GetClientRunningCommand")) : getClientRunningCommandClass);
				fCommandFactories.put(r, commandFactory);
			}

			return r;
		}
		else if(mEntity.getMidletManager().hasMidletClass(classname))
		{
			r = new Registry(classname);
			RegistryLookup.addRegistry(classname, r);

			// Only add the command if it isn't already in there
			if (!fCommandFactories.contains(commandFactory))
			{
				commandFactory.add(invocationEventRequestClass == null ? (invocationEventRequestClass = classForName("com.ibm.weme.content.requests.InvocationEventRequest")) : invocationEventRequestClass, clientInvocationEventCommandClass == null ? (clientInvocationEventCommandClass = classForName("com.ibm.weme.content.client.ClientInvocationEventCommand")) : clientInvocationEventCommandClass);
				commandFactory.add(getClientRunningRequestClass == null ? (getClientRunningRequestClass = classForName("com.ibm.weme.content.client.GetClientRunningRequest")) : getClientRunningRequestClass, getClientRunningCommandClass == null ? (getClientRunningCommandClass = classForName("com.ibm.weme.content.client.GetClientRunningCommand")) : getClientRunningCommandClass);
				fCommandFactories.put(r, commandFactory);
			}

			return r;
		}
		else
		{
			throw new IllegalArgumentException("The class \"" + classname + "\" is not a registered content handler or application.");
		}
	}

	public static ContentHandlerServer getServer(String classname) throws ContentHandlerException
	{
		if (classname == null)
		{
			throw new NullPointerException("Null class name argument.");
		}

		// Make sure one doesn't exist in this VM already
		com.ibm.weme.content.client.ContentHandlerServer_ClientImpl couh = RegistryLookup.getServer(classname);

		if (couh != null)
		{
			// A cached server is returned only to the MIDlet suite that owns it.
			if (couh.getAppId() != ((MidletEntity) Entity.getCurrentEntity()).getMidletSuiteAppId())
			{
				throw new ContentHandlerException("The server class name requested is not part of the current MIDlet suite.", ContentHandlerException.NO_REGISTERED_HANDLER);
			}

			// The queue length is refreshed from the AMS on every call, including cache hits.
			com.ibm.weme.content.requests.GetInvocationQueueLengthRequest gqcr = new com.ibm.weme.content.requests.GetInvocationQueueLengthRequest(classname);
			com.ibm.ive.midp.ams.communications.RequestDispatcherAccess.getDispatcher().sendSyncRequest(gqcr);
			couh.setInvocationQueueLength(gqcr.getLength());
			return couh;
		}

		// OK, it wasn't in the cache. Make a request to try to get a handler
		// from the AMS
		// This request is initiated by the application process.
		com.ibm.weme.content.requests.GetContentHandlerServerRequest req = new com.ibm.weme.content.requests.GetContentHandlerServerRequest(classname);
		com.ibm.ive.midp.ams.communications.RequestDispatcherAccess.getDispatcher().sendSyncRequest(req);

		if (req.getResult() == 1)
		{
			throw new ContentHandlerException("Unable to create content handler server.", ContentHandlerException.NO_REGISTERED_HANDLER);
		}

		couh = (com.ibm.weme.content.client.ContentHandlerServer_ClientImpl) req.getContentHandlerServer();
		
		// Make sure that the server belongs to the calling application	
		if (couh.getAppId() != ((MidletEntity) Entity.getCurrentEntity()).getMidletSuiteAppId())
		{
			throw new ContentHandlerException("The server class name requested is not part of the current MIDlet suite.", ContentHandlerException.NO_REGISTERED_HANDLER);
		}

		// Get the invocation queue length for this server
		com.ibm.weme.content.requests.GetInvocationQueueLengthRequest req2 = new com.ibm.weme.content.requests.GetInvocationQueueLengthRequest(classname);
		com.ibm.ive.midp.ams.communications.RequestDispatcherAccess.getDispatcher().sendSyncRequest(req2);

		// Only a result of 0 from the server request leads to caching the length and returning the
		// server.
		if (req.getResult() == 0)
		{
			couh.setInvocationQueueLength(req2.getLength());
			RegistryLookup.addServer(classname, couh);
			return couh;
		}
		else
		{
			throw new ContentHandlerException("Unable to create content handler server.", ContentHandlerException.NO_REGISTERED_HANDLER);
		}
	}

	public ContentHandlerServer register(String classname, String[] types, String[] suffixes, String[] actions, ActionNameMap[] map, String id, String[] logicalNames) throws java.lang.SecurityException, java.lang.IllegalArgumentException, java.lang.ClassNotFoundException, ContentHandlerException
	{
		// It's possible for exceptions to be thrown here
		validateRegistrationArgs(classname, types, suffixes, actions, map, id, logicalNames);

		// Make sure the registration is allowed
		// If no permission manager is installed, then allow anything.
		if (!com.ibm.oti.vm.VM.callerIsBootstrap() && ((MidletEntity) BaseEntity.getCurrentBaseEntity()).getPermissionManager() != null)
		{
			((MidletEntity) BaseEntity.getCurrentBaseEntity()).getPermissionManager().checkPermission("javax.microedition.content.ContentHandler");
		}

		// Get the runtime of the classname - its global index
		// within the MIDlet
		// If the classname is not actually in the suite, the
		// behavior here will be to use the index of the current
		// classname

		// Forces the app id to be the MIDlet suite id
		int appid = ((MidletEntity) Entity.getCurrentEntity()).getMidletSuiteAppId();
		// Gets the run time
		int classrt = MidletStorage.getByAppID(appid).getMidletJadIndex(classname);
		// A JAD index of 0 or less means the class was not found in the suite, and the index of
		// the running MIDlet is used instead.
		if (classrt <= 0)
		{
			classrt = ((MidletEntity) Entity.getCurrentEntity()).getRunningMidletIndex();
		}
		
		// Without an id, generate one from the class name
		if (id == null)
		{
			id = com.ibm.weme.content.IdFactory.generateId(classname);
		}
		// Register it
		String appTitle = ((MidletEntity) BaseEntity.getCurrentBaseEntity()).getMidletManager().getMidletName(classname);
		String suiteName = ((MidletEntity) BaseEntity.getCurrentBaseEntity()).getMidletManager().getSuiteName();
		String vendorName = ((MidletEntity) BaseEntity.getCurrentBaseEntity()).getMidletManager().getVendorName();
		String suiteURL = ((MidletEntity) BaseEntity.getCurrentBaseEntity()).getMidletManager().getAuthority();
		String suiteVersion = ((MidletEntity) BaseEntity.getCurrentBaseEntity()).getMidletManager().getSuiteVersion();
		com.ibm.weme.content.requests.RegisterRequest req = new com.ibm.weme.content.requests.RegisterRequest(ContentHandlerServerImpl.CONTENT_HANDLER_TYPE_MIDP, classname, appTitle, suiteName, vendorName, suiteURL, suiteVersion, types, suffixes, actions, map, id, logicalNames, appid, classrt);
		com.ibm.ive.midp.ams.communications.RequestDispatcherAccess.getDispatcher().sendSyncRequest(req);

		// A result of 100 means the AMS refused the registration, reported with reason code 3.
		if (req.getResult() == IChapiRequestConstants.CONTENT_HANDLER_EXCEPTION)
		{
			throw new ContentHandlerException("Error registering content handler.", ContentHandlerException.AMBIGUOUS);
		}

		// Was it already registered?
		RegistryLookup.removeServer(classname);
		RegistryLookup.addServer(classname, req.getContentHandler());

		return (ContentHandlerServer) req.getContentHandler();
	}

	//	======================================================
	//	Error checking functions
	//	======================================================

	private void checkArrayElements(Object[] objs) throws java.lang.IllegalArgumentException
	{
		// A null element gives NullPointerException and an empty String gives
		// IllegalArgumentException. Non-String elements such as ActionNameMap are only checked for
		// null.
		for (int i = 0; i < objs.length; i++)
		{
			if (objs[i] == null)
			{
				throw new java.lang.NullPointerException("Array contains null element");
			}
			if ((objs[i] instanceof java.lang.String) && ((java.lang.String) objs[i]).length() == 0)
			{
				throw new java.lang.IllegalArgumentException("String has length of 0.");
			}
		}
	}

	private void validateRegistrationArgs(String classname, String[] types, String[] suffixes, String[] actions, ActionNameMap[] map, String id, String[] locales) throws java.lang.NullPointerException, java.lang.IllegalArgumentException, java.lang.ClassNotFoundException
	{
		// The classname cannot be null
		if (classname == null)
		{
			throw new java.lang.NullPointerException("Classname is null");
		}

		// Null arrays are replaced by empty ones so the map checks below can compare against
		// actions. With no actions, every map must have size 0.
		if (types == null)
		{
			types = new String[0];
		}
		else
		{
			checkArrayElements(types);
		}

		if (suffixes == null)
		{
			suffixes = new String[0];
		}
		else
		{
			checkArrayElements(suffixes);
		}

		if (actions == null)
		{
			actions = new String[0];
		}
		else
		{
			checkArrayElements(actions);
		}

		if (map != null)
		{
			checkArrayElements(map);
			String[] localestring = new String[map.length];
			// All of the action maps must have the same action strings
			// and must have different locales
			for (int i = 0; i < map.length; i++)
			{
				ActionNameMap m = map[i];

				// Each map must list exactly the actions, in the same order. For example, with
				// actions {"open","edit"} every map needs size 2, getAction(0) "open" and
				// getAction(1) "edit".
				if (m.size() != actions.length)
				{
					throw new IllegalArgumentException("Actions and maps not same size");
				}

				for (int j = 0; j < m.size(); j++)
				{
					if (!actions[j].equals(m.getAction(j)))
					{
						throw new IllegalArgumentException("Actions don't match");
					}
				}

				// Each locale is compared with those of the earlier maps only, so any repeated
				// locale is caught once its second occurrence is reached.
				for (int k = 0; k < i; k++)
				{
					if (localestring[k].equals(m.getLocale()))
					{
						throw new IllegalArgumentException("Duplicate locale");
					}
				}

				localestring[i] = m.getLocale();
			}
		}

		if (locales != null)
		{
			checkArrayElements(locales);
		}
		else
		{
			locales = new String[0];
		}

		// Check the ID	
		if (id != null)
		{
			// The ID must have a length >= 1
			if (id.length() == 0)
			{
				throw new IllegalArgumentException();
			}

			for (int i = 0; i < id.length(); i++)
			{
				char c = id.charAt(i);
				// control characters and spaces are not allowed
				if ((c == ' ') || ((c >= 0) && (c <= 0x20)))
				{
					throw new IllegalArgumentException();
				}
			}
		}

		// Let's do the ClassNotFoundException check here
		if (!classExtendsMidlet(classname))
		{
			// A loadable class that is not a MIDlet is an illegal argument
			Class newClass = ((MidletEntity) BaseEntity.getCurrentBaseEntity()).getClassLoader().loadClass(classname);

			if (newClass != null)
			{
				throw new IllegalArgumentException("Class name not midlet: " + classname);
			}
			else
			{
				throw new ClassNotFoundException(classname);
			}
		}
	}

	/**
	 * Returns true only for a loadable proper subclass of MIDlet. MIDlet itself and classes that
	 * cannot be loaded both give false.
	 */
	boolean classExtendsMidlet(String classname) 
	{
		Class newClass = null;
		try
		{
			newClass = ((MidletEntity) BaseEntity.getCurrentBaseEntity()).getClassLoader().loadClass(classname);
			if (newClass != null)
			{
				if (newClass.equals((midletClass == null ? (midletClass = classForName("javax.microedition.midlet.MIDlet")) : midletClass)))
					return false; // it must be a subclass, not MIDlet itself.
				return ((midletClass == null ? (midletClass = classForName("javax.microedition.midlet.MIDlet")) : midletClass)).isAssignableFrom(newClass);
			}
			else
				throw new ClassNotFoundException(classname);
		}
		catch (ClassNotFoundException e)
		{
			return false;
		}
	}

	public boolean unregister(String classname) throws java.lang.SecurityException
	{
		if (classname == null)
		{
			throw new NullPointerException();
		}

		// Don't check security yet

		// Remove it from the cache
		// If this classname is not registered in the MIDlet
		// then this request will fail	
		// First check to see if this is a server
		try
		{
			// If we are not already, get the server
			getServer(classname);
		}
		catch (ContentHandlerException che)
		{
			// There is no such server - this can't be an unregistration
			return false;
		}

		// Both local caches are cleared before the AMS is asked, so they are empty even if the AMS
		// request then fails.
		RegistryLookup.removeRegistry(classname);

		RegistryLookup.removeServer(classname);

		com.ibm.weme.content.requests.UnregisterRequest req = new com.ibm.weme.content.requests.UnregisterRequest(classname);
		com.ibm.ive.midp.ams.communications.RequestDispatcherAccess.getDispatcher().sendSyncRequest(req);

		return req.getResult() == 0;
	}

	//	======================================================
	//	Query methods
	//	======================================================
	public String[] getTypes()
	{
		// Query selector numbering used throughout this class: 0 is type, 1 action, 2 suffix, 3
		// ID.
		com.ibm.weme.content.requests.GetRegistryInfoRequest req = new com.ibm.weme.content.requests.GetRegistryInfoRequest(getID(), 0);
		com.ibm.ive.midp.ams.communications.RequestDispatcherAccess.getDispatcher().sendSyncRequest(req);

		return req.getInfo();
	}

	public String[] getIDs()
	{
		com.ibm.weme.content.requests.GetRegistryInfoRequest req = new com.ibm.weme.content.requests.GetRegistryInfoRequest(getID(), 3);
		com.ibm.ive.midp.ams.communications.RequestDispatcherAccess.getDispatcher().sendSyncRequest(req);

		return req.getInfo();
	}

	public String[] getActions()
	{
		com.ibm.weme.content.requests.GetRegistryInfoRequest req = new com.ibm.weme.content.requests.GetRegistryInfoRequest(getID(), 1);
		com.ibm.ive.midp.ams.communications.RequestDispatcherAccess.getDispatcher().sendSyncRequest(req);

		return req.getInfo();
	}

	public String[] getSuffixes()
	{
		com.ibm.weme.content.requests.GetRegistryInfoRequest req = new com.ibm.weme.content.requests.GetRegistryInfoRequest(getID(), 2);
		com.ibm.ive.midp.ams.communications.RequestDispatcherAccess.getDispatcher().sendSyncRequest(req);

		return req.getInfo();
	}

	public ContentHandler[] forType(String type)
	{
		if (type == null)
		{
			throw new NullPointerException();
		}

		com.ibm.weme.content.requests.GetContentHandlerRequest req = new com.ibm.weme.content.requests.GetContentHandlerRequest(getID(), GetContentHandlerRequest.FOR_TYPE, type);
		com.ibm.ive.midp.ams.communications.RequestDispatcherAccess.getDispatcher().sendSyncRequest(req);

		return req.getContentHandlers();
	}

	public ContentHandler[] forAction(String action)
	{
		if (action == null)
		{
			throw new NullPointerException();
		}

		com.ibm.weme.content.requests.GetContentHandlerRequest req = new com.ibm.weme.content.requests.GetContentHandlerRequest(getID(), GetContentHandlerRequest.FOR_ACTION, action);
		com.ibm.ive.midp.ams.communications.RequestDispatcherAccess.getDispatcher().sendSyncRequest(req);

		return req.getContentHandlers();
	}

	public ContentHandler[] forSuffix(String s)
	{
		if (s == null)
		{
			throw new NullPointerException();
		}

		com.ibm.weme.content.requests.GetContentHandlerRequest req = new com.ibm.weme.content.requests.GetContentHandlerRequest(getID(), GetContentHandlerRequest.FOR_SUFFIX, s);
		com.ibm.ive.midp.ams.communications.RequestDispatcherAccess.getDispatcher().sendSyncRequest(req);

		return req.getContentHandlers();
	}

	public ContentHandler forID(String id, boolean exactMatch)
	{
		if (id == null)
		{
			throw new NullPointerException();
		}

		com.ibm.weme.content.requests.GetContentHandlerRequest req = new com.ibm.weme.content.requests.GetContentHandlerRequest(getID(), GetContentHandlerRequest.FOR_ID, id, exactMatch);
		com.ibm.ive.midp.ams.communications.RequestDispatcherAccess.getDispatcher().sendSyncRequest(req);

		// The first handler found is returned, or null when there is none.
		return req.getContentHandlers().length == 0 ? null : req.getContentHandlers()[0];
	}

	//	======================================================
	//	Application-level invocation dispatching
	//	======================================================
	public ContentHandler[] findHandler(Invocation invoc) throws java.io.IOException, ContentHandlerException, java.lang.SecurityException
	{
		if (invoc == null)
		{
			throw new NullPointerException();
		}

		// at least one search parameter
		if (invoc.getID() == null && invoc.getURL() == null && invoc.getType() == null && invoc.getAction() == null)
		{
			throw new IllegalArgumentException();
		}

		// Open the URL; only a SecurityException is passed on
		if (invoc.getID() == null && invoc.getType() == null && invoc.getURL() != null)
		{
			javax.microedition.io.Connection con = null;
			try
			{
				con = javax.microedition.io.Connector.open(invoc.getURL());
			}
			catch (java.lang.SecurityException se)
			{
				// only throw a security exception
				throw (se);
			}
			catch (Exception e)
			{
				// Don't throw the exception here
			}
			finally
			{
				if (con != null)
				{
					con.close();
				}
			}
		}

		// Send the requests
		com.ibm.weme.content.requests.GetContentHandlerRequest req = new com.ibm.weme.content.requests.GetContentHandlerRequest(getID(), invoc);
		com.ibm.ive.midp.ams.communications.RequestDispatcherAccess.getDispatcher().sendSyncRequest(req);

		// Result codes: 100 lookup failure, 101 I/O failure, 102 invalid argument. Anything else
		// counts as success.
		if (req.getResult() == IChapiRequestConstants.CONTENT_HANDLER_EXCEPTION)
		{
			throw new ContentHandlerException("Invocation handler lookup failed.", ContentHandlerException.NO_REGISTERED_HANDLER);
		}
		if (req.getResult() == IChapiRequestConstants.IO_EXCEPTION)
		{
			throw new java.io.IOException();
		}
		if (req.getResult() == IChapiRequestConstants.ILLEGAL_ARGUMENT_EXCEPTION)
		{
			throw new IllegalArgumentException();
		}

		// Success
		return req.getContentHandlers();
	}

	public boolean reinvoke(Invocation invoc) throws java.lang.IllegalArgumentException, java.io.IOException, ContentHandlerException, SecurityException
	{
		if (invoc == null)
		{
			throw new NullPointerException();
		}
		// Only an invocation with status 2 can be reinvoked.
		if (invoc.getStatus() != Invocation.ACTIVE)
		{
			throw new IllegalStateException();
		}

		// No null strings
		String[] strings = invoc.getArgs();
		if (strings != null)
		{
			for (int i = 0; i < strings.length; i++)
			{
				if (strings[i] == null)
				{
					throw new java.lang.IllegalArgumentException("Invocation argument array constains a null reference");
				}
			}
		}

		// At least one of ID, TYPE, or URL must be specified
		if ((invoc.getID() == null) && (invoc.getType() == null) && (invoc.getURL() == null))
		{
			throw new IllegalArgumentException("Invocation ID, Type, and URL are all null.");
		}

		// Open the URL; only a SecurityException is passed on
		if (invoc.getID() == null && invoc.getType() == null && invoc.getURL() != null)
		{
			javax.microedition.io.Connection con = null;
			try
			{
				con = javax.microedition.io.Connector.open(invoc.getURL());
			}
			catch (java.lang.SecurityException se)
			{
				// only throw a security exception
				throw (se);
			}
			catch (Exception e)
			{
				// Don't throw the exception here
			}
			finally
			{
				if (con != null)
				{
					con.close();
				}
			}
		}
		IInvocationAccessor accessor = Access.getInvocationAccessor();
		// Update the invocation status
		accessor.setStatus(invoc, Invocation.OK);
		// Clone the invocation
		Invocation newinvoc = accessor.cloneInvocation(invoc);
		// Set the status of the clone
		accessor.setStatus(newinvoc, Invocation.ACTIVE);

		// Forces the app id to be the MIDlet suite id
		MidletEntity entity = (MidletEntity) Entity.getCurrentEntity();
		int appid = entity.getMidletSuiteAppId();

		com.ibm.weme.content.requests.InvocationEventRequest req = new com.ibm.weme.content.requests.InvocationEventRequest(getID(), InvocationEventRequest.NOTIFY_NEW_INVOCATION_AVAILABLE, appid, newinvoc);
		com.ibm.ive.midp.ams.communications.RequestDispatcherAccess.getDispatcher().sendSyncRequest(req);

		// If the request did not succeed, set the invocation status back
		// and notify the requester of an exception
		if (req.getResult() != 0)
		{
			// Error occurred -- set the invocation status back
			accessor.setStatus(invoc, Invocation.ACTIVE);
			// Now throw the correct exception
			if (req.getResult() == IChapiRequestConstants.ILLEGAL_ARGUMENT_EXCEPTION)
			{
				throw new IllegalArgumentException("Invalid argument in invocation request.");
			}
			else if (req.getResult() == IChapiRequestConstants.CONTENT_HANDLER_EXCEPTION)
			{
				throw new ContentHandlerException("No Class registered", ContentHandlerException.NO_REGISTERED_HANDLER);
			}
			else if (req.getResult() == IChapiRequestConstants.IO_EXCEPTION)
			{
				throw new java.io.IOException("Unable to access the content.");
			}
			throw new java.lang.RuntimeException();

		}

		// Only reached after a successful send.
		entity.setRequestedFlag();

		// reinvoke always returns false.
		return false;
	}

	//	======================================================
	//	Application-level response handling
	//	======================================================
	public Invocation getResponse(boolean block)
	{

		// Only a cancelGetResponse issued after this call starts can end its wait.
		synchronized (fResponseLock)
		{
			int cancelCount = fCancelCount;
			Invocation invocation = getNextResponse();

			if (block && invocation == null)
			{
				// Wait until one is received or the notification
				// has been cancelled
				while (fResponses.size() == 0)
				{
					try
					{
						fResponseLock.wait();
					}
					catch (InterruptedException e)
					{
						// An interrupt does not end the wait; the loop keeps waiting until a
						// response arrives or the wait is cancelled.
						e.printStackTrace();
					}

					if (fCancelCount != cancelCount)
					{
						return null;
					}
				}
				invocation = getNextResponse();
			}
			return invocation;
		}
	}

	/**
	 * Must be called while holding fResponseLock. Responses are taken first in, first out, and
	 * matched by registry ID to the Invocation stored by invoke, so the caller gets back the same
	 * object it passed to invoke.
	 */
	private Invocation getNextResponse()
	{
		if (fResponses.size() == 0)
		{
			return null;
		}

		// Get the first element
		Invocation invoc = (Invocation) fResponses.firstElement();
		fResponses.removeElementAt(0);

		// get the old invocation
		Invocation oldinvoc = (Invocation) fInvocations.get(new Integer(invoc.getRegistryId()));

		///////////////////////////////////////////////////////////////////
		// The only things updated is 
		// the action, arg, data, type, status, and url
		///////////////////////////////////////////////////////////////////	

		// Update the invocation
		oldinvoc.setAction(invoc.getAction());
		oldinvoc.setArgs(invoc.getArgs());
		oldinvoc.setData(invoc.getData());
		oldinvoc.setType(invoc.getType());
		oldinvoc.setURL(invoc.getURL());
		oldinvoc.setStatus(invoc.getStatus());

		// A forwarded previous invocation, which invoke marked with status 4, returns to status 2
		// once the response to the forwarding invocation arrives.
		if (oldinvoc.getPrevious() != null)
		{
			Access.getInvocationAccessor().setStatus(oldinvoc.getPrevious(), Invocation.ACTIVE);
		}

		return oldinvoc;
	}

	//	======================================================
	//	Invocation dispatching
	//	======================================================
	public boolean invoke(Invocation invoc) throws java.lang.IllegalArgumentException, java.io.IOException, ContentHandlerException, java.lang.SecurityException
	{
		return invoke(invoc,null);
	}
	public boolean invoke(Invocation invoc, Invocation previous) throws java.lang.IllegalArgumentException, java.io.IOException, ContentHandlerException, java.lang.SecurityException
	{
		if (invoc == null)
		{
			throw new NullPointerException("Invocation is null.");
		}
		// Only an invocation with status 1 can be invoked.
		if (invoc.getStatus() != Invocation.INIT)
		{
			throw new IllegalStateException("Invalid invocation state.");
		}

		// A previous invocation is forwarded to the new invocation,
		// which must then require a response
		if (previous != null)
		{		
			if (previous.getStatus() != Invocation.ACTIVE)
			{
				throw new IllegalStateException("Previous invocation has bad state.");
			}
			if (!invoc.getResponseRequired())
			{
				throw new IllegalArgumentException("Previous invocation must require a response.");
			}
		}
		
		
		// At least one search parameter
		if (invoc.getID() == null && invoc.getType() == null && invoc.getAction() == null && invoc.getURL() == null)
		{
			throw new IllegalArgumentException("Invoke called with invalid invocation arguments.");
		}

		// Open the URL; only a SecurityException is passed on
		if (invoc.getID() == null && invoc.getType() == null && invoc.getURL() != null)
		{
			javax.microedition.io.Connection con = null;
			try
			{
				con = javax.microedition.io.Connector.open(invoc.getURL());
			}
			catch (java.lang.SecurityException se)
			{
				// only throw a security exception
				throw (se);
			}
			catch (Exception e)
			{
				// Don't throw the exception here
			}
			finally
			{
				if (con != null)
				{
					con.close();
				}
			}
		}

		// No null strings
		String[] strings = invoc.getArgs();
		if (strings != null)
		{
			for (int i = 0; i < strings.length; i++)
			{
				if (strings[i] == null)
				{
					throw new java.lang.IllegalArgumentException("An invocation arg is NULL.");
				}
			}
		}

		// Set the invoking application information
		invoc.setInvokingID(this.getID());
		invoc.setInvokingAppName(((MidletEntity) BaseEntity.getCurrentBaseEntity()).getMidletManager().getMidletName(fClassName));
		invoc.setInvokingSuiteName(((MidletEntity) BaseEntity.getCurrentBaseEntity()).getMidletManager().getSuiteName());
		invoc.setInvokingAppVendorName(((MidletEntity) BaseEntity.getCurrentBaseEntity()).getMidletManager().getVendorName());

		// If the response is requested
		// then the response needs to be received by the registry
		// Each invocation has a registry ID
		// the response retains the same ID 
		synchronized (fResponseLock)
		{
			invoc.setRegistryId(fTransactionId++);
		}

		// Forces the app id to be the MIDlet suite id
		MidletEntity entity = (MidletEntity) Entity.getCurrentEntity();
		int appid = entity.getMidletSuiteAppId();

		// Add this id to the list of ids to keep track of
		// Needed to match up the responses later

		fInvocations.put(new Integer(invoc.getRegistryId()), invoc);

		// previous invocation is forwarded to new invocation
		if (previous != null)
		{
			previous.setStatus(Invocation.HOLD);

			// remember responded invocation
			invoc.setPrevious(previous);
		}

		// clone for service router
		Invocation newinvoc = invoc.cloneInvocation();
		newinvoc.setStatus(Invocation.ACTIVE);
		newinvoc.setInvokingRegistryClassName(fClassName);

		// change status of my invocation
		invoc.setStatus(Invocation.WAITING);

		com.ibm.weme.content.requests.InvocationEventRequest req = new com.ibm.weme.content.requests.InvocationEventRequest(getID(), InvocationEventRequest.NOTIFY_NEW_INVOCATION_AVAILABLE, appid, newinvoc);
		com.ibm.ive.midp.ams.communications.RequestDispatcherAccess.getDispatcher().sendSyncRequest(req);

		if (req.getResult() != 0)
		{
			// Error occurred -- set the invocation status back
			invoc.setStatus(Invocation.INIT);
			if (previous != null)
			{
				previous.setStatus(Invocation.ACTIVE);
				invoc.setPrevious(null);
			}
			// Now throw the correct exception
			if (req.getResult() == IChapiRequestConstants.ILLEGAL_ARGUMENT_EXCEPTION)
			{
				throw new IllegalArgumentException("Invalid argument in invocation request.");
			}
			else if (req.getResult() == IChapiRequestConstants.CONTENT_HANDLER_EXCEPTION)
			{
				throw new ContentHandlerException("Failed to find registered handler for: " + invoc, ContentHandlerException.NO_REGISTERED_HANDLER);
			}
			else if (req.getResult() == IChapiRequestConstants.IO_EXCEPTION)
			{
				throw new java.io.IOException();
			}
			// Any nonzero result other than 100, 101 or 102 ends in a RuntimeException.
			throw new java.lang.RuntimeException();
		}

		entity.setRequestedFlag();

		// Return true if a response is expected 
		// from the target application
		if (invoc.getResponseRequired())
		{
			return true;
		}

		return false;
	}

	//	======================================================
	//	Response listener methods
	//	======================================================
	/**
	 * Cause the next getResponse call to a registry
	 * that is blocking to return immediately.
	 * If no getResponse calls are in progress, then
	 * this method will have no effect. 
	 */
	public void cancelGetResponse()
	{
		synchronized (fResponseLock)
		{
			fCancelCount++;
			//unblock waiting threads
			fResponseLock.notifyAll();
		}
	}

	public void setListener(ResponseListener r)
	{
		fListener = r;

		if (r == null)
		{
			return;
		}

		// Responses queued before a listener is set are announced at once, so they are not missed.
		synchronized (fResponseLock)
		{
			if (fResponses.size() > 0)
			{
				r.invocationResponseNotify(this);
			}
		}
	}

	//	======================================================
	//	Response notification from the response monitors
	//	======================================================
	void notifyListener(Invocation invoc)
	{
		// Record whether the invoking MIDlet is still running
		ContentHandlerRegistry.getDefault().active = MidletSuiteLauncher.getDefault().isMidletRunning(invoc.getInvokingSuiteName(), invoc.getInvokingAppVendorName(), invoc.getInvokingRegistryClassName());
		
		// place the invocation on the queue 
		synchronized (fResponseLock)
		{
			fResponses.addElement(invoc);
			// notify wakes a single thread blocked in getResponse; each queued response is enough
			// for one waiter.
			fResponseLock.notify();
		}

		MidletSuiteInfo msi = MidletStorage.get(invoc.getInvokingSuiteName(), invoc.getInvokingAppVendorName());
		Logger.log(486539295, 67108864, "notifyListener: info: "+msi);
		// The listener is called outside fResponseLock.
		ResponseListener listener = fListener;
		if (listener != null)
		{
			Logger.log(486539295, 67108864, "notifyListener: 3>>>>>>");
			listener.invocationResponseNotify(this);
		}

		// When a response is required and the invoking MIDlet is not running, the current entity
		// records which MIDlet to launch and its suite info.
		if (invoc.getResponseRequired())
		{		
			if (!ContentHandlerRegistry.getDefault().active)
			{
				String next = invoc.getInvokingRegistryClassName();
				// Set the midlet we are to launch.				
				((MidletEntity) BaseEntity.getCurrentBaseEntity()).midlet_active = true;
				((MidletEntity) BaseEntity.getCurrentBaseEntity()).classNameToLaunch = next;
				((MidletEntity) BaseEntity.getCurrentBaseEntity()).infoToLaunch = msi;
			}
		}
	}

	//	======================================================
	//	Utility methods
	//	======================================================
	public String getID()
	{
		// The server's ID is preferred. A ContentHandlerException falls back to an ID generated
		// from the class name, and any other failure returns an empty string.
		try
		{
			com.ibm.weme.content.ContentHandlerServerImpl server = (com.ibm.weme.content.ContentHandlerServerImpl) getServer(fClassName);
		
			return server.getID();
		}
		catch (ContentHandlerException che)
		{
			// Generate the ID for this MIDlet
			return com.ibm.weme.content.IdFactory.generateId(fClassName);
		}
		catch (Exception e)
		{
			return "";
		}
	}

	private static Class classForName(String name)
	{
		try
		{
			return Class.forName(name);
		}
		catch (ClassNotFoundException ex)
		{
			// The checked ClassNotFoundException is rethrown as NoClassDefFoundError with the
			// original as cause, so callers need no throws clause.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
		}
	}

	// Cached java.lang.Class objects used by this class.
	private static Class invocationEventRequestClass;
	private static Class clientInvocationEventCommandClass;
	private static Class getClientRunningRequestClass;
	private static Class getClientRunningCommandClass;
	private static Class midletClass;
}
