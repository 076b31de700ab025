package javax.microedition.content;

import com.ibm.weme.content.Access;

import java.io.IOException;

import javax.microedition.io.Connection;
import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.io.Connector;
import javax.microedition.io.ContentConnection;

/**
 * An Invocation object is similar to an envelope which is passed 
 * between ContentHandlers. It contains a variety of relevant information 
 * relating to one invocation, including the URL/type for the content 
 * which the client wants to operate on, the action to be  
 * performed, etc.
 * <p>
 * When an application invokes another application it may provide also content 
 * data related to the invocation. This may be achieved by leaving the URL empty 
 * and providing the content data parameters. The type parameter is required 
 * if there are data parameters. In case of multiple data parameters the receiver 
 * application is responsible for retrieving the data elements. 
 */
public final class Invocation {
	
	/**
	 * Invocation with INIT status will change to ACTIVE when invoked.
	 */
	public static final int INIT      = 1;

	/**
	 * Invocation with ACTIVE status is currently being processed.
	 */
	public static final int ACTIVE    = 2;

	/**
	 * Invocation with WAITING status was previously held and is waiting for 
	 * for resources before being processed.
	 */
	public static final int WAITING   = 3;

	/**
	 * Invocation with HOLD status has been queued by the receiving content 
	 * handler for later delivery.
	 */
	public static final int HOLD      = 4;

	/**
	 * Invocation with OK status has been completed successfully.
	 */
	public static final int OK        = 5;

	/**
	 * Invocation with CANCELLED status was explicitly cancelled.
	 */
	public static final int CANCELLED = 6;

	/**
	 * Invocation with ERROR status could not be started.
	 */
	public static final int ERROR     = 7;
	
	/**
	 * Invocation with INITIATED status is set by the registry server
	 * before forwarding the request to the content handler application.
	 */
    public static final int INITIATED     = 8;
    
    
    /**
     * fArgs and fData are never null: the constructors and setters substitute zero-length arrays.
     */
    String[] fArgs;
    byte[] fData;
	String fAction;
	String fId;
	String fType;
	String fUrl;
	boolean fIsResponseRequired;
	String fInvokingAuthority;
	String fInvokingID;
	String fInvokingAppName;
	String fInvokingRegistryClassName;
	String fInvokingSuiteName;
	String fInvokingAppVendorName;
	String fContentHandlerClassName; // used by Registry server
	Invocation fPrevious;
	int fStatus;
	int fRegistryId;
	int fServerId;
	
	static {
	    // Runs once when the class is initialized, so code in other packages can reach the
	    // package-private members only after Invocation has been loaded.
	    Access.setInvocationAccessor (new InvocationAccessor ());
	}
	/**
	 * Constructs an Invocation object with no parameters, and
	 * with its status as INIT. All 
	 * following parameters can be set by explicit sets in the
	 * object.
	 */
	public Invocation() {
	    // Every constructor funnels into the full one, so each instance starts in INIT with empty
	    // arrays.
	    this(null, null, null,false, null);
	}

	/**
	 * Constructs an Invocation object specifying only the URL, 
	 * with the type defaulting to null and its status as INIT.
	 * 
	 * @param url the content to operate on
	 */
	public Invocation(String url) {
		this(url, null, null, false, null);
	}

	/**
	 * Constructs an Invocation object specifying only the URL 
	 * and type, and its status as INIT. The rest of the attributes 
	 * need to be set explicitly.
	 * <p>
	 * If type is null, it can be resolved later using {@link #findType()}.
	 * 
	 * @param url the content to operate on
	 * @param type an optional CONTENT-TYPE for the URL, used by Registry 
	 *             to identify a ContentHandler when the invoke is called
	 */
	public Invocation(String url, String type) {
		this(url, type, null, false, null);
	}

	/**
	 * Constructs an Invocation object specifying the URL, 
	 * its type, and its ID, and its status as INIT. The rest 
	 * of the attributes need to be set explicitly.
     * 
	 * @param url the content to operate on
	 * @param type an optional CONTENT-TYPE for the URL, used by Registry 
	 *             to find a {@link ContentHandler} when the invoke is called
	 * @param ID an optional ID string, used to 
	 *           support Invocation tracking
	 */
	public Invocation(String url, String type, String ID) {
		this(url, type, ID, false, null);
	}
    
	/**
	 * All parameter constructor for an Invocation.
	 * 
	 * @param url the content to operate on
	 * @param type an optional CONTENT-TYPE for the URL, used by Registry 
	 *             to identify a content handler when the invoke is called
	 * @param ID an optional ID string, used to 
	 *           support Invocation tracking
	 * @param responseRequired indicates whether the sender wishes to receive a
	 *                         response via the Invocation status change
	 * @param action optional action to be performed
 	 */    
    public Invocation(String url, String type, String ID, 
                      boolean responseRequired, String action) {        
       fUrl = url;
       fType = type;
       fId = ID;
       fIsResponseRequired = responseRequired;
       fAction = action;
       fStatus = INIT;
       fArgs = new String[0];
       fData = new byte[0];
    }

	/**
	 * Creates a copy of this invocation with copied argument and data arrays.
	 * 
	 * @return the copy
	 */
	Invocation cloneInvocation() {
		// The constructor resets status to INIT and allocates empty arrays, so status and the
		// remaining fields are set afterwards; fContentHandlerClassName is left null in the copy.
		Invocation clonedObject = new Invocation (fUrl, fType, fId, fIsResponseRequired, fAction);
		clonedObject.fStatus = fStatus;
		clonedObject.fInvokingAuthority = fInvokingAuthority;	
		clonedObject.fInvokingID = fInvokingID;
		clonedObject.fInvokingAppName = fInvokingAppName;		
		clonedObject.fInvokingRegistryClassName = fInvokingRegistryClassName;
		clonedObject.fInvokingSuiteName = fInvokingSuiteName;		
		clonedObject.fInvokingAppVendorName = fInvokingAppVendorName;
		// The previous invocation is shared, not cloned; both copies point to the same chain.
		clonedObject.fPrevious = fPrevious;
		clonedObject.fServerId = fServerId;
		clonedObject.fRegistryId = fRegistryId;
        	        		
		// New arrays keep later changes to the clone's args or data from reaching this invocation;
		// the String elements are shared.
		String[] argsCopy = new String[fArgs.length];
		System.arraycopy (fArgs, 0, argsCopy, 0, fArgs.length);		        		
	 	clonedObject.fArgs = argsCopy;
        	
		byte[] buffCopy = new byte[fData.length];
		System.arraycopy (fData, 0, buffCopy, 0, fData.length);		        		
	 	clonedObject.fData = buffCopy;
            	
		return (clonedObject);
	}
    
	/**
	 * Returns the previous invocation for this request.
	 * 
	 * @return the previous invocation for this request, or null if none is set
	 */
	public Invocation getPrevious() {
		return (fPrevious);
	}

	/**
	 * Determine the MIME type of the content that is the target of this invocation.
	 * If the type has already been set, it is returned; otherwise the URL is
	 * opened to resolve it.
	 * 
	 * <p>
	 * The returned type string is expressed as a MIME content-type string in
	 * this manner:
	 * <pre>Type "/" Subtype *(";" Parameter)</pre>
	 * The
	 * type string consists of the following parts:
	 * <ul>
	 * <li>The type of content.</li>
	 * <li>The subtype of content.</li>
	 * <li>Zero or more ";" separated parameters.</li>
	 * </ul>
	 * <p>
	 * The following are some examples:
	 * <pre>
	 * text/vcard; name="Sample"
	 * audio/wav; name="sample.wav"
	 * text/x-vcalendar
	 * image/jpeg
	 * </pre>
	 * 
	 * @return MIME type string.
	 * @throws IOException if the type cannot be found.
	 * @throws ContentHandlerException if type is null and url is null
	 * @throws SecurityException if opening the URL is not permitted
	 * @see Registry
	 */
	public String findType() throws IOException, ContentHandlerException, 
	                                SecurityException
	{
		// If type has been set, just return it
		if (fType != null) {
			// Once resolved, the type stays cached in fType and later calls do not reopen the URL.
			return fType;
		}

		// If URL has not been set, we cannot find the type
		if (fUrl == null) {
			throw new ContentHandlerException ("Type unknown", ContentHandlerException.TYPE_UNKNOWN);
		}

		// If we can open the URL, then see if the connection provides the type
		Connection conn = Connector.open (getURL ());
		if (conn instanceof ContentConnection) {
			fType = ((ContentConnection) conn).getType ();
		}
		else { // Not a content connection
		    // For connections that do not report a type, the type is looked up natively from the
		    // URL.
		    fType = getMimeType (fUrl);
		}

		// The connection is closed before the null check, so both outcomes release it.
		conn.close ();
	    
	    // If the type is still not known, then it cannot be resolved
	    if (fType == null) {
		   // A plain IOException here means the URL was tried but gave no type, unlike the
		   // TYPE_UNKNOWN case above where no URL is set.
		   throw new IOException (); //Could not find MIME type
	    }
	    
	    return (fType);
	}

	private native String getMimeType (String url);

	/**
	 * Returns the action specified at invocation.
	 * There is no restriction on characters and length.
	 * 
	 * @return ACTION to be performed, represented as a String. 
	 *         Returns null if action is not set.
	 */
	public String getAction() {
		return (fAction);
	}

	/**
	 * Returns invocation arguments.
	 * 
	 * @return array of String arguments used for invocation, 
	 *         or a zero-length array if arguments have not been set.
	 */
	public String[] getArgs() {
		// Returns the stored array itself; changing its elements changes this invocation.
		return (fArgs);
	}

    /**
     * Returns data parameter of the invocation object. Application may
     * set this attribute to provide content data related to the invocation.
     * 
     * If the type attribute is not set, a content handler should try
     * to resolve the type before using this property, as it may contain
     * data.
     * 
     * @return data parameter, or a zero-length byte array if no data is available.
     */
	public byte[] getData() {
		// Returns the stored array itself; changing its bytes changes this invocation.
		return fData;
	}

	/**
	 * Gets the ID that was passed in the first constructor.
	 * @return invocation ID, or null if the id has not been set
	 */
	public String getID() {
		return (fId);
	}

	/**
	 * Returns application name of the invoking application.
	 * @return invoking application name, or null if the status is neither ACTIVE nor HOLD
	 */
	public String getInvokingAppName() {
        // Invoking-side details are returned only while ACTIVE or HOLD; in other states null is
        // returned even if a value is set.
        if ((fStatus != ACTIVE) && (fStatus != HOLD))
            return (null);
            
		return (fInvokingAppName);
	}

	/**
	 * Returns the authority of the invoking application.
	 * 
	 * @return authority of the invoking application,
	 *          or null if not available or the status is neither ACTIVE nor HOLD
	 */
	public String getInvokingAuthority() {
        if ((fStatus != ACTIVE) && (fStatus != HOLD))
            return (null);
        
		return (fInvokingAuthority);
	}

	/**
	 * Gets the ID that was set or generated by the calling Application.
	 * 
	 * @return ID of the calling application, or null if an ID is not available
	 *         or the status is neither ACTIVE nor HOLD
	 */
	public String getInvokingID() {
        if ((fStatus != ACTIVE) && (fStatus != HOLD))
            return (null);
            
		return (fInvokingID);
	}

    /**
     * Gets response required parameter.
     * 
     * @return true, if response required parameter has been set
     */
	public boolean getResponseRequired() {
		return (fIsResponseRequired);
	}

	/**
	 * Returns the status of the invocation as a numeric constant.
	 * Valid values are: {@link #INIT}, {@link #ACTIVE}, {@link #HOLD}, 
	 *  {@link #WAITING}, {@link #OK}, {@link #CANCELLED}, {@link #ERROR},
	 *  {@link #INITIATED}. 
	 * 
	 * @return status of the invocation
	 */
	public int getStatus() {
		return (fStatus);
	}

    /**
     * Returns the type parameter for this invocation.
     * 
     * @return the type for this invocation, or null if no type parameter is set
     */
	public String getType() {
		return (fType);
	}

	/**
	 * Returns the URL for this invocation.
	 * 
	 * @return the URL, or null if no URL parameter is set
	 */
	public String getURL() {
		return fUrl;
	}
	
	/**
	 * Opens a read connection to the URL of this invocation after checking
	 * that the URL has a valid scheme.
	 * 
	 * @param timeouts flag indicating that the caller wants timeout exceptions
	 * @return open connection
	 * @throws NullPointerException if the URL is null
	 * @throws IOException if a connection of the appropriate 
	 *         type cannot be opened.
	 * @throws IllegalArgumentException whenever the scheme (protocol part before ":") 
	 *         of the associated URL is invalid.
	 * @throws ConnectionNotFoundException whenever a connection with the protocol, 
	 *         indicated in URL is not registered with Connector
	 * @throws SecurityException if opening the connection is not permitted
	 */
	public Connection open (boolean timeouts) throws IOException, SecurityException {
		String url = getURL ();
		if (url == null) throw new NullPointerException ("URL cannot be null.");
		/* Verify that the protocol part is valid, and throw IllegalArgument if it is not */
		int position = url.indexOf ("://");
		// Rejects a URL without "://" (-1) or with an empty scheme, e.g. "://x" gives 0.
		if (position <= 0)       throw new IllegalArgumentException ();
		if ((url.length () - position - 3) <= 0) throw new IllegalArgumentException ();
		// The scheme is lowercased first, so uppercase letters pass the letter test.
		byte[] protocol = url.substring (0, position).toLowerCase ().getBytes ();		
		for (int i = 0; i < protocol.length; i++) {
			// Letters are accepted anywhere in the scheme.
			if ((protocol[i] >= (byte) 'a') && (protocol[i] <= (byte) 'z')) continue;
			// Anything other than a letter in the first position is rejected.
			if (i == 0) throw new IllegalArgumentException ();
			// Later characters may also be a digit from '0' to '9', '+', '.' or '-'.
			if (((protocol[i] >= (byte) '0') && (protocol[i] <= (byte) '9')) ||
				(protocol[i] == (byte) '+') || (protocol[i] == (byte) '.') || (protocol[i] == (byte) '-')) continue;
			else throw new IllegalArgumentException ();
		}
		// Java requires ConnectionNotFoundException to be caught before its superclass
		// IOException; these three are rethrown as they are, and any other exception becomes
		// IllegalArgumentException.
		try {
		    return Connector.open (url, Connector.READ, timeouts);
		}
		catch (ConnectionNotFoundException cnfe) {
			throw cnfe;
		}
		catch (IOException ioe) {
			throw ioe;
		}
		catch (SecurityException se) {
			throw se;
		}
		catch (Exception e) {
			// Any other failure is reported as an invalid URL
			throw new IllegalArgumentException ();
		}
		
	}
	
	/**
     * Sets the action parameter of this invocation.
     * 
     * Invoking application may request some action from receiving application.
     * 
     * @param action attribute, or null to leave the attribute unspecified 
     */
	public void setAction(String action) {
		fAction = action;
	}

	/**
	 * Specifies the set of arguments passed with an invocation.
	 * Application may provide arguments as additional information on 
	 * invocation.
	 * 
	 * @param arguments the arguments to attach to the invocation object 
	 *                  (can be null to clear arguments)
	 */
	public void setArgs(String[] arguments) {
		// A non-null array is stored without copying.
		fArgs = (arguments != null) ? arguments : new String[0];
	}

    /**
     * Sets the authentication credentials - user name and password.
     * 
     * The credentials are currently ignored.
     * 
     * @param username a String for authenticating the invocation
     * @param password a char array to authenticate the user
     */
    public void setCredentials(String username, char[] password) {
    	
    }
    
    /**
     * Sets the data parameter of the invocation.
     * 
     * Invoking application may provide data related to the invocation. 
     * The type attribute should be set if this parameter is used.
     * 
     * @param data byte buffer related to this request, or null to clear 
     *             this property
     */
	public void setData(byte[] data) {
		// A non-null array is stored without copying.
		fData = (data != null) ? data : new byte[0];
	}

	/**
	 * Sets an ID as a String.
	 * The ID will be used to identify the results of the invocation when
	 * the status changes. The value can be checked by the calling application
	 * on invocation status change. It may also be checked by the receiving
	 * application.
	 * <p>
	 * It is the responsibility of the caller to provide ID that is unique 
	 * within the application and contains application name or identifier
	 * as part of it. Such an identifier could take the form 
	 * "AppName.invocation2341".  
	 * 
	 * @param ID ID string
	 */
	public void setID(String ID) {
		fId = ID;
	}

	/**
	 * Sets the response required parameter.
	 * 
	 * @param flag response required parameter
	 * @throws IllegalStateException when invocation is not in INIT state
	 */
	public void setResponseRequired(boolean flag) {
        // Once the invocation leaves INIT, the flag can no longer change.
        if (fStatus != INIT)
            throw new IllegalStateException ("Cannot call setResponseRequired when not in INIT state.");
        fIsResponseRequired = flag;
	}

    /**
     * Sets the type of data expected as input. 
     * This type should match the TYPE field of the target URL.
     * 
     * @param type the type of the data associated with the invocation, 
     *             or null to leave the data type unspecified
     */
    public void setType(String type) {
    	fType = type;
    }
    
    
    /**
     * Sets the URL this invocation will operate on.
     * 
     * @param URL string
     */
	public void setURL(String URL) {
		fUrl = URL;
	}
	
	/**
	 * These package-private members are reached from other packages through InvocationAccessor.
	 */
	String getInvokingRegistryClassName () {
		return (fInvokingRegistryClassName);
	}

	String getInvokingSuiteName () {
		return (fInvokingSuiteName);
	}

	String getInvokingAppVendorName () {
		return (fInvokingAppVendorName);
	}

	void setInvokingAuthority (String invokingAuthority) {
		fInvokingAuthority = invokingAuthority;
	}

	void setInvokingID (String invokingId) {
		fInvokingID = invokingId;
	}

	void setInvokingAppName (String invokingAppName) {
		fInvokingAppName = invokingAppName;
	}

	void setInvokingRegistryClassName (String invokingRegistryId) {
		fInvokingRegistryClassName = invokingRegistryId;
	}

	void setInvokingSuiteName (String suiteName) {
		fInvokingSuiteName = suiteName;
	}

	void setInvokingAppVendorName (String vendorName) {
		fInvokingAppVendorName = vendorName;
	}

	/**
	 * Any int is accepted; nothing checks it against the declared status constants.
	 */
	void setStatus (int status) {
		fStatus = status;
	}

	void setPrevious (Invocation previous) {
		fPrevious = previous;
	}

	String getContentHandlerClassName() {
        return (fContentHandlerClassName);
	}

	void setContentHandlerClassName(String contentHandlerClassName) {
		fContentHandlerClassName = contentHandlerClassName;
	}

	int getRegistryId() {
		return (fRegistryId);
	}

	void setRegistryId(int registryId) {
		fRegistryId = registryId;
	}
}
