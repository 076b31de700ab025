/*
 * Keeps the server-side state of one content handler: the types, suffixes, actions and ID it
 * matches, a queue of incoming invocations and a list of those handed out to the handler.
 * handleNewInvocation and handleNativeInvocation stamp each invocation with a server ID from a
 * static counter and append it to the queue. getNextInvocation moves the head of the queue into
 * the dispatched list. handleInvocationFinished finds it there again by server ID, and
 * handleShutdown clears what is left. Requests reach the running handler through an
 * IContentHandlerServerSideProxy, which is either supplied to a constructor or built on first use
 * by createProxy.
 */
package com.ibm.weme.content;

import com.ibm.ive.logging.Logger;
import com.ibm.ive.midp.Device;
import com.ibm.weme.content.client.ContentHandlerServer_ClientImpl;
import com.ibm.weme.content.proxy.AmsServerProxy;
import com.ibm.weme.content.proxy.IContentHandlerServerSideProxy;
import com.ibm.weme.content.proxy.MidpServerProxy;

import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.content.ActionNameMap;
import javax.microedition.content.Invocation;

/**
 * Content handler server side wrapper
 * 
 */
public class ContentHandlerServer_AmsImpl extends ContentHandlerServerImpl {
	/**
	 * NATIVE_SHOP and MUSIC_SHOP only choose the parsing branch in handleNativeInvocation; the
	 * other codes are the launch type passed on to launchNative.
	 */
	static final int NATIVE_SHOP = 10;
	static final int MUSIC_SHOP = 20;
	static final int MUSIC_SHOP_TRACK_ID = 210;
	static final int MUSIC_SHOP_ALBUM_ID = 220;
	static final int MUSIC_SHOP_ARTIST_ID = 230;
	static final int MUSIC_SHOP_SEARCH_TRACK_ID = 240;
	static final int MUSIC_SHOP_SEARCH_ALBUM_ID = 250;
	static final int NATIVE_SHOP_DETAIL_PAGE = 110;
	static final int NATIVE_SHOP_WELLKNOWNNODE = 120;
	static final int NATIVE_SHOP_SEARCH_RESULT = 130;
	
	/**
	 * Matched with case-sensitive equals against the text between the first and second '=' of a
	 * "musicid" argument.
	 */
	static final String TRACK_ARG_NAME = "vfmusic:track/id";
	static final String ALBUM_ARG_NAME = "vfmusic:album/id";
	static final String ARTIST_ARG_NAME = "vfmusic:artist/id";
	static final String SEARCH_TRACK_ARTIST = "vfmusic:search/track/title";
	static final String SEARCH_ALBUM_ARTIST = "vfmusic:search/album/title";
	
	/**
	 * Both lists are FIFO: new invocations are appended to the queued list and getNextInvocation
	 * takes element 0 of it.
	 */
	Vector fQueuedInvocations = new Vector();	// of type Invocation
	Vector fDispatchedInvocations = new Vector();	// of type Invocation
	// Records information about whether we have ever dispatched a request.
	// This is used to differentiate cases where the
	// fDispatchedInvocations.size() is zero because we already started
	// processing a request, or because we just haven't gotten one yet.
	boolean fDispatchedAtLeastOneInvocation;
	
	/**
	 * Null until a constructor or createProxy sets it; isPersistent and handleInvocationFinished
	 * dereference it without checking.
	 */
	protected IContentHandlerServerSideProxy fProxy;
	
	/**
	 * Static, so one counter is shared by every handler instance and server IDs stay distinct
	 * across them; handleInvocationFinished relies on this to find an invocation.
	 */
	static int gInvocationUID = 0;
	
	public ContentHandlerServer_AmsImpl() {
	}

	/**
	 * Reported by isDynamicRegistration; it is set only by the constructors that take the flag.
	 */
	boolean fIsDynamicRegistration;
	public ContentHandlerServer_AmsImpl(int midNum) {
		super(midNum);
	}

	public ContentHandlerServer_AmsImpl(
			int midNum,
			int companionMidletId, int handlerType,
			String id, String classname, String appName, String suiteName, String vendorName,
			String authority, String appVersion,
			String types[], String suffixes[], String actions[],
			ActionNameMap actionNameMaps[], String[] accessIds,
			boolean isDynamicRegistration) {
		super(midNum, companionMidletId, handlerType, id, classname, appName, suiteName, vendorName,
				authority, appVersion,
				types, suffixes, actions,
				actionNameMaps, accessIds);
		fIsDynamicRegistration = isDynamicRegistration;
	}
	
	/**
	 * Passes zero as both the MIDlet number and the companion ID, then stores the given proxy so
	 * createProxy is never needed.
	 */
	public ContentHandlerServer_AmsImpl (AmsServerProxy proxy,
		int handlerType, String id, String classname, String appName, String suiteName, String vendorName,
		String authority, String appVersion,
		String types[], String suffixes[], String actions[],
		ActionNameMap actionNameMaps[], String[] accessIds, boolean isDynamicRegistration) {
		this(0/*mid num*/, 0, handlerType, id, classname, appName, suiteName, vendorName,
			authority, appVersion,
			types, suffixes, actions, actionNameMaps, accessIds, isDynamicRegistration);
		fProxy = proxy;
	}

	/**
	 * Create the proxy.
	 * Note: This may require determining the proper subclass to construct.
	 * Self-contained logic for creating the proxy.
	 */
	protected void createProxy() {
		IContentHandlerServerSideProxy proxy;
		
		// Only CONTENT_HANDLER_TYPE_MIDP gets a proxy; any other handler type throws a
		// RuntimeException, which propagates out of handleNewInvocation.
		switch (fHandlerType) {
		case CONTENT_HANDLER_TYPE_MIDP:
			proxy = new MidpServerProxy(this);
			break;
		default:
			throw new RuntimeException("Failed to create content handler proxy.");
		}
		fProxy = proxy;
	}
	
	/**
	 * A registered "*" matches every type, and a handler with null fTypes matches none;
	 * handlesExactType ignores the wildcard.
	 */
	public boolean handlesType(String type) {
		if (fTypes != null)
			for (int j = 0; j < fTypes.length; ++j)
				if (fTypes[j].equalsIgnoreCase(type)
						|| fTypes[j].equalsIgnoreCase("*"))
					return true;
		return false;
	}
	
	public boolean handlesExactType(String type) {
		for (int j = 0; j < fTypes.length; ++j)
			if (fTypes[j].equalsIgnoreCase(type))
				return true;
		return false;
	}
	
	/**
	 * Actions are compared case-sensitively, while types and suffixes are compared ignoring case.
	 */
	public boolean handlesAction(String action) {
		for (int j = 0; j < fActions.length; ++j)
			if (fActions[j].equals(action))
				return true;
		return false;
	}
	
	public boolean handlesSuffix(String suffix) {
		for (int j = 0; j < fSuffixes.length; ++j)
			if (fSuffixes[j].equalsIgnoreCase(suffix))
				return true;
		return false;
	}
	
	/**
	 * Does this content handler match the ID.
	 * @param id ID to compare to
	 * @param exact indicates if the match must be exact or content handler should starts with the id
	 * @return true if the ID matches
	 */
	public boolean matchesId(String id, boolean exact) {
		// The non-exact match is a prefix test on the argument: with fId "v-s-h", the id
		// "v-s-h-extra" matches but "v-s" does not.
		if (exact) {
			return fId.equals(id);
		} else {
			return id.startsWith(fId);
		}
	}
	
	public boolean isDynamicRegistration() {
		return fIsDynamicRegistration;
	}
	
	/**
	 * Explicit invocations may be dispatched immediately.
	 * 
	 * Queue the explicit invocation to keep track of the valid invocations.
	 * 
	 * @param midNum
	 * @param invocation
	 */
	public void handleNewInvocation(int midNum, Invocation invocation) {
		// Queues the invocation before the proxy is touched, so it is already waiting when the
		// running handler is told about it or asks for it.
		IInvocationAccessor invocationAccessor = Access.getInvocationAccessor();
		Logger.log(486543375, 67108864, "handleNewInvocation");

		/*
		 * Prepare the invocation
		 */
		invocationAccessor.setContentHandlerClassName(invocation, this.fClassName);
		// The server ID is what handleInvocationFinished later compares to find this invocation in
		// the dispatched list.
		invocationAccessor.setServerId(invocation, gInvocationUID++);
		if (fQueuedInvocations == null)
			fQueuedInvocations = new Vector();
		fQueuedInvocations.addElement(invocation);

		/*
		 * Ensure the proxy is initialized.
		 */
		if (fProxy == null) {
			createProxy();
		}

		/*
		 * Ensure we are set up to run the handler in the midlet suite again if
		 * it is not currently running
		 */
		if (! fProxy.isHandlerClassRunning()) {
			// A handler that is not running has not taken anything from this queue yet, so
			// handleShutdown must treat a shutdown as happening before any dispatch.
			fDispatchedAtLeastOneInvocation = false;
		}

		fProxy.activate(midNum);

		// When the suite is not yet running, no notice is sent here; the invocation simply waits
		// in the queue.
		if (fProxy.isMidletSuiteRunning(midNum)) {
			fProxy.notifyNewInvocation(invocation);
		}
	}


	/**
	 * Queues the invocation like handleNewInvocation but never passes it to a proxy; it parses the
	 * string arguments into a launch type and up to two values and calls launchNative through
	 * Device.syncExec.
	 */
	public synchronized void handleNativeInvocation(final int midNum, final Invocation invocation) {
		IInvocationAccessor invocationAccessor = 
			Access.getInvocationAccessor();
		
		invocationAccessor.setContentHandlerClassName(invocation, this.fClassName);
		invocationAccessor.setServerId(invocation, gInvocationUID++);
		if (fQueuedInvocations == null)
		    fQueuedInvocations = new Vector();
		fQueuedInvocations.addElement(invocation);
		
		String type = "";
		int n = -1;
		int launchType = -1;
		String arg1 = null;
		String arg2 = null;
		String typeName = null;
		String arg_value1 = null;
		int i = 0;
		int j = 0;
		final String url = invocation.getURL();
		String[] args = invocation.getArgs();

		Logger.log(486543375, 67108864, "length of args to the invocation : " + args.length);
		
		// Exactly two arguments starting with "deeparticle" for MIDlet number 38 go straight to
		// the detail-page launch with args[1] as the ID, skipping all later parsing.
		if( (midNum == 38) && (args.length == 2) && (args[0].equals("deeparticle")) ) {
			Logger.log(486543375, 67108864, "args are for shop detail page for specific content, ID == "+args[1]);
			final String tmp_arg = new String(args[1]);
			// Locals used inside the anonymous Runnable must be final, hence the final copies.
			Device.syncExec(new Runnable() {
				public void run() {
					ContentHandlerRegistry.getDefault().launchNative(midNum, url, NATIVE_SHOP_DETAIL_PAGE, tmp_arg, null);
				} 
			});
			return;
		}
		
		
		for (i=0; i < args.length; i++ ) {
			Logger.log(486543375, 67108864, "args[cnt] == "+args[i]);
		}
		
		// the last matching argument decides the shop type
		for (i=0; i < args.length; i++ ) {
			Logger.log(486543375, 67108864, "args[cnt] == "+args[i]);
		    // Null entries are skipped; ContentListener leaves trailing slots of its three-element
		    // array null when the modifier has fewer than three parts.
		    if (args[i] == null) continue;
		    type = new String(args[i]);
		    if (type.startsWith(new String("musicid"))) {
		    	n = MUSIC_SHOP;
		    	Logger.log(486543375, 67108864, "type == "+typeName);
		    	Logger.log(486543375, 67108864, "param == "+ type);
		    }
		    else if (type.startsWith(new String("startView"))) {
		    	n = NATIVE_SHOP;	//startView=testid
		    	Logger.log(486543375, 67108864, "type == "+typeName);
		    	Logger.log(486543375, 67108864, "param == "+type);
		    }
		}
		
		// n holds the kind of the last argument with a known prefix, while type holds the last
		// non-null argument.
		switch (n) {
		    case NATIVE_SHOP:
		    	// For the native shop, the whole argument string is passed through unparsed as the
		    	// first value.
		    	arg1 = type;	//startView=testid
		    	Logger.log(486543375, 67108864, "shop arguments : "+ arg1);
		    	break;
		    case MUSIC_SHOP:
			    // Worked example for "musicid=vfmusic:track/id=x42": i is 8 and temp is
			    // "vfmusic:track/id=x42", whose '=' at 16 gives j = 24, the index of the second
			    // '='.
			    i = type.indexOf("=")+1;
			    String temp = type.substring(i);
				Logger.log(486543375, 67108864, "param == "+ type);
			    j = temp.indexOf("=")+i;	//j is the ending index of parameter type
				
				String param_type = null;
				Logger.log(486543375, 67108864, "index_startpoint == "+i);
				Logger.log(486543375, 67108864, "index_endpoint == "+j);
				String tmp_temp;
				// i is never negative; j is -1 only when type has no '=' at all.
				if (i >= 0 && j >= 0) {
				    try {
						// With only one '=', j is i-1, so substring throws; the break leaves
						// launchType at -1 and arg1 null, and launchNative is still called after
						// the switch.
						param_type = type.substring(i, j);	//musicid=vfmusic:track/id
						Logger.log(486543375, 67108864, "parameter type == "+param_type);
				    } catch(Exception ex) {
				    	ex.printStackTrace();
				    	break;
				    }
			    	
			    	if (param_type.equals(TRACK_ARG_NAME)) {
			    		launchType = MUSIC_SHOP_TRACK_ID;
			    		try {
			    		    // Continuing the example, substring(26) yields "42".
			    		    arg1 = type.substring(j+2);	// skip '=' and the following character
			    			Logger.log(486543375, 67108864, "arg_id == "+TRACK_ARG_NAME);
					    	Logger.log(486543375, 67108864, "arg_value == "+arg1);
			    		}
			    		catch(Exception e) {
			    			arg1 = null;
			    			e.printStackTrace();
			    		}
			    	}
			    	else if (param_type.equals(ALBUM_ARG_NAME)) {
			    		launchType = MUSIC_SHOP_ALBUM_ID;
					    try {
						    arg1 = type.substring(j+2);
						    Logger.log(486543375, 67108864, "arg_id == "+ALBUM_ARG_NAME);
					        Logger.log(486543375, 67108864, "arg_value == "+arg1);
						}
						catch(Exception e) {
							arg1 = null;
			    			e.printStackTrace();
			    		}
			    	}
			    	else if (param_type.equals(ARTIST_ARG_NAME)) {
					    launchType = MUSIC_SHOP_ARTIST_ID;
					    try {
						    arg1 = type.substring(j+2);
						    Logger.log(486543375, 67108864, "arg_id == "+ARTIST_ARG_NAME);
					        Logger.log(486543375, 67108864, "arg_value == "+arg1);
					    }
					    catch(Exception e) {
					    	arg1 = null;
					    	e.printStackTrace();
					    }
					}
			    	else if (param_type.equals(SEARCH_TRACK_ARTIST)) {
			    		launchType = MUSIC_SHOP_SEARCH_TRACK_ID;
			            try {
			            	// For
			            	// "musicid=vfmusic:search/track/title=src&vfmusic:search/track/title=A%20B",
			            	// tmp_temp is "src&vfmusic:search/track/title=A%20B". That gives
			            	// arg_value1 "src" and arg2 "A%20B", and arg1 becomes "src A%20B".
			            	tmp_temp = type.substring(j+1);		// audioscrobbler&vfmusic:search/track/title=3%20Doors%20Down	
			            	i = tmp_temp.indexOf("&");
			            	// With no '&', or '&' first, no prefix exists, and all values become
			            	// null while launchType stays set.
			            	if (i > 0) {
			            	    arg_value1 = tmp_temp.substring(0, i);	// audioscrobbler
			            	    arg2 = tmp_temp.substring(tmp_temp.indexOf("=")+1);	// 3%20Doors%20Down
			                
			                    Logger.log(486543375, 67108864, "arg_id == "+SEARCH_TRACK_ARTIST);
			                    Logger.log(486543375, 67108864, "arg_value1 == "+arg_value1);
			                    Logger.log(486543375, 67108864, "arg_value2 == "+arg2);
			                    arg1 = arg_value1+" "+arg2;
			                    Logger.log(486543375, 67108864, "final arg_value == "+ arg1);	                    
			            	} 
			            	else {
			        			arg_value1 = null;
			        			arg1 = null;
			        			arg2 = null;
			            	}
			                Logger.log(486543375, 67108864, "arg_id == "+SEARCH_TRACK_ARTIST);
			                Logger.log(486543375, 67108864, "arg_value == "+arg1);
			            }
			            catch(Exception e) {
			            	arg_value1 = null;
			        	    arg1 = null;
			        	    arg2 = null;
			        	    e.printStackTrace();
			            }
					}
					else if (param_type.equals(SEARCH_ALBUM_ARTIST)) {
						launchType = MUSIC_SHOP_SEARCH_ALBUM_ID; 
			    		try {
			    		    tmp_temp = type.substring(j+1);
			    		    i = tmp_temp.indexOf("&");
			    		    if (i > 0) {
			    		        arg_value1 = tmp_temp.substring(0, i);
			    		        arg2 = tmp_temp.substring(tmp_temp.indexOf("=")+1);
		                
		                        Logger.log(486543375, 67108864, "arg_id == "+SEARCH_ALBUM_ARTIST);
		                        Logger.log(486543375, 67108864, "arg_value1 == "+arg_value1);
		                        Logger.log(486543375, 67108864, "arg_value2 == "+arg2);
		                        arg1 = arg_value1+" "+arg2;
		                        Logger.log(486543375, 67108864, "final arg_value == "+arg1);
		    		        }
		    		        else {
		        				arg1 = null;
		        				arg2 = null;
		    		        }
			    		}
			    		catch(Exception e) {
			    			arg1 = null;
			    			arg2 = null;
			    			e.printStackTrace();
			    		}
					}
				}
				else {
					Logger.log(486543375, 67108864, "invalid arguments");
					break;
				}
				break;
		    default:
		    	Logger.log(486543375, 67108864, "Didn't find any argument type");
		}
		// launchNative always runs here, even when parsing failed or no argument matched, and then
		// receives launch type -1.
		final int type1 = launchType;
		final String arg11 = arg1;
		final String arg21 = arg2;
		Device.syncExec(new Runnable() {
		    public void run() {
 			    ContentHandlerRegistry.getDefault().launchNative(midNum, url, type1, arg11, arg21);
		    }
		});
	}
	
	/**
	 * Needs fProxy set, either by a constructor or by an earlier handleNewInvocation.
	 */
	public boolean isPersistent() {
		return fProxy.isPersistent();
	}
	
	/**
	 * An invocation finished processing - notify the proxy.
	 * 
	 * Remove it from the dispatched list.
	 * Inform the caller if an invocation delivered reply is needed.
	 * If no reply is needed, just delete it from memory.
	 * 
	 * @param invocation
	 */
	public void handleInvocationFinished(Invocation invocation) {
		// Matches by server ID instead of object identity, so a different Invocation object
		// carrying the same ID still removes the dispatched entry. Only the first match is
		// removed.
		IInvocationAccessor invocationAccessor = Access.getInvocationAccessor();
		int serverId = invocationAccessor.getServerId(invocation);
		
		// remove the invocation from the queue:
		for (int i = 0; i < fDispatchedInvocations.size(); i++) {
			Invocation inv = (Invocation)fDispatchedInvocations.elementAt(i);
			if (serverId == invocationAccessor.getServerId(inv)) {
				fDispatchedInvocations.removeElementAt(i);
				break;
			}
		}
		
		// The proxy is told only when the sender asked for a response.
		if (invocation.getResponseRequired()) {
			fProxy.notifyInvocationFinished(invocation);
		}
		
		// if no response required, leave it for garbage collection
	}
	
	/**
	 * Return the number of queued invocations
	 */
	public int getQueuedInvocationsLength() {
		// Creates the queue lazily, so a null queue counts as empty (size 0).
		if (fQueuedInvocations == null)
			fQueuedInvocations = new Vector();
		return fQueuedInvocations.size();
	}

	
	/**
	 * Inform the caller that we got an Invocation processing error.
	 * 
	 * @param invocation
	 */
	private void sendErrorStatus(Invocation invocation) {
		Access.getInvocationAccessor().setStatus(invocation, Invocation.OK);
		fProxy.notifyInvocationError(invocation);
	}
	
	public void handleShutdown() {
		// After a dispatch, or with an empty queue, the rest of the method clears the dispatched
		// list and leaves the queued invocations in place.
		if (!fDispatchedAtLeastOneInvocation && fQueuedInvocations.size() > 0) {
			// Nothing was dispatched yet: drop the first queued invocation.
			Invocation invocation = (Invocation) fQueuedInvocations.firstElement();
			fQueuedInvocations.removeElement(invocation);
			return;
		}
		
		for (Enumeration e = fDispatchedInvocations.elements(); e.hasMoreElements(); ) {
			Invocation invocation = (Invocation) e.nextElement();
			if (invocation.getResponseRequired()) {
			}
		}
		
		fDispatchedInvocations.removeAllElements();
	}

	/**
	 * Get the next invocation.
	 * 
	 * If there is one, move the invocation into the dispatched list and
	 * remove the entry in the queued list, and
	 * return the entry.
	 * 
	 * Otherwise, return null.
	 */
	public Invocation getNextInvocation() {
		// Returns null on an empty queue; otherwise the head moves to the dispatched list, where
		// handleInvocationFinished can find it.
		if (fQueuedInvocations == null)
			fQueuedInvocations = new Vector();
		if (fQueuedInvocations.size() == 0) {
			return null;
		}
		Invocation invite = (Invocation) fQueuedInvocations.elementAt(0); 
		fQueuedInvocations.removeElementAt(0);
		if (fDispatchedInvocations == null)
			fDispatchedInvocations = new Vector();
		fDispatchedInvocations.addElement(invite);
		// Lets handleShutdown tell a handler that never took an invocation from one whose queue
		// has been drained.
		fDispatchedAtLeastOneInvocation = true;
		return invite;
	}

	public ContentHandlerServer_ClientImpl getClientImpl() {
		// Builds a new client-side object from this handler's values, passing the same array
		// references.
		ContentHandlerServer_ClientImpl clientImpl = new ContentHandlerServer_ClientImpl(
				getAppId(),
				getMidletIndex(), 
				fHandlerType, 
				getID(),
				getClassName(),
				getAppName(),
				getSuiteName(),
				getVendorName(),
				getAuthority(),
				getVersion(),
				fTypes,
				fSuffixes,
				fActions,
				fActionNameMaps,
				fAccessAllowedIds);
		return clientImpl;
	}
	
	public ContentHandlerImpl getContentHandlerImpl() {
		// The arrays are assigned, not copied, so the returned object shares them with this
		// handler.
		ContentHandlerImpl contentHandlerImpl = new ContentHandlerImpl(); 
		contentHandlerImpl.fId   = fId;
		contentHandlerImpl.fAppUiName = fAppUiName;
		contentHandlerImpl.fAuthority = fAuthority;
		contentHandlerImpl.fVersion = fVersion;
		contentHandlerImpl.fTypes = fTypes;
		contentHandlerImpl.fSuffixes = fSuffixes;
		contentHandlerImpl.fActions = fActions;
		contentHandlerImpl.fActionNameMaps = fActionNameMaps;
		contentHandlerImpl.fAppId = getAppId();
		contentHandlerImpl.fmidlet_index = getMidletIndex();
		return contentHandlerImpl;
	}
}
