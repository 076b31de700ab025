package com.ibm.mobileservices.isync;

/**
 * The ISync class provides all the necessary constants/macros for programming ISync.
 */
public class ISync
{
///////////////////////////////////////////////////////////////////////////
//  Constants
///////////////////////////////////////////////////////////////////////////
// SaveRow Operation codes
  /** A delete operation */
   public static final int OP_DELETE = 1;
  /** An insert operation */
   public static final int OP_INSERT = 2;
  /** An update operation */
   public static final int OP_UPDATE = 3;

// Preference IDs
  /** Enable/disable trace */
   public static final int PREF_TRACE = 1;
  /** Connection timeout */
   public static final int PREF_TIMEOUT = 2;
  /** Device ID */
   public static final int PREF_DEVICE_ID = 3;
  /** Maximum upstream packet size */
   public static final int PREF_PACKET_UP_MAX = 4;
  /** Maximum downstream packet size */
   public static final int PREF_PACKET_DOWN_MAX = 5;
  /** Code page */
   public static final int PREF_CODE_PAGE = 6;
  /** Accumulate trace */
   public static final int PREF_ACCUMULATE_TRACE = 7;
  
  /** 
	* Preference: Trace
	* <br>Possible values are:
    * <br> ISync.TRACE_ON == enable trace
    * <br> ISync.TRACE_OFF == disable trace
    */
   public static final String TRACE_ON = "Y";
  /** 
	* Preference: Trace
	* <br> Disable trace
    */
   public static final String TRACE_OFF = "N";

  /** 
	* Preference: Connection Timeout
	* <br> Possible values are:
    * <br> ISync.TIMEOUT_NEVER == Wait indefinitely for the reply from the server.
    * <br> ISync.TIMEOUT_MINIMUM == Use the system's minimum value for a connection timeout.
    */
   public static final String TIMEOUT_NEVER = "-1";
  /** 
	* Preference: Connection Timeout
	* <br> Possible values are:
    * <br> ISync.TIMEOUT_NEVER == Wait indefinitely for the reply from the server.
    * <br> ISync.TIMEOUT_MINIMUM == Use the system's minimum value for a connection timeout.
    */
   public static final String TIMEOUT_MINIMUM = "0";

  /** Operation in progress or start state for beginning new operation */
   public static final int RTN_READY = 1;
  /** Operation successful state */
   public static final int RTN_SUCCEEDED = 0;
  /** Operation failed state */
   public static final int RTN_FAILED = -1;
  /** Operation canceled state */
   public static final int RTN_CANCELED = -2;
  /** Operation unknown state */
   public static final int RTN_NOT_FOUND = -3;

// Possible return values from a callback routine.
   public static final int RTNCB_DEFAULT = 0;
   /**
    * Callback return codes steer the running sync and are compared as plain ints, so each value
    * must stay distinct within this group.
    */
   public static final int RTNCB_DONE = 1 ;
   public static final int RTNCB_REPLY_NO = 2 ;
   public static final int RTNCB_REPLY_YES = 3 ;
   public static final int RTNCB_CANCEL = 4 ;

// Synchronization Status
   public static final int STATUS_READY = 1;
   /**
    * Status values match the RTN_ codes one for one: 1 ready, 0 completed, -1 failed, -2 canceled.
    * Change both groups together.
    */
   public static final int STATUS_CANCELED = -2;
   public static final int STATUS_FAILED = -1;
   public static final int STATUS_COMPLETED = 0;

// Subscription Type
   public static final int SUBSTYPE_CONFIG = 100;
   public static final int SUBSTYPE_FILE = 101;
   public static final int SUBSTYPE_DB2E = 102;
   public static final int SUBSTYPE_JDBC = 102;

   /**
    * Sits far above the built-in subscription types 100 to 102, so it cannot collide with them.
    */
   public static final int SUBSTYPE_CUSTOM = 10000 ;

// Event Type
   public static final int EVTTYPE_INFO = 1;
   public static final int EVTTYPE_CONFLICT = 2;
   public static final int EVTTYPE_QUERY = 3;
   public static final int EVTTYPE_RETRY = 4;
   public static final int EVTTYPE_ERROR = 5;
   public static final int EVTTYPE_STATS = 7;

// Event Code

// SDK Messages
   public static final int EVT_INF_GENERAL = 1000;
   /**
    * Info codes are offsets from EVT_INF_GENERAL, e.g. EVT_INF_SYNC_STARTED is 1001 and
    * EVT_INF_STATS is 1019. Changing the base shifts every one of them.
    */
   public static final int EVT_INF_SYNC_STARTED = EVT_INF_GENERAL + 1;
   public static final int EVT_INF_PREP_MSG = EVT_INF_GENERAL + 2;
   public static final int EVT_INF_SEND_MSG = EVT_INF_GENERAL + 3;
   public static final int EVT_INF_WAIT_MSG = EVT_INF_GENERAL + 4;
   public static final int EVT_INF_APPLY_MSG = EVT_INF_GENERAL + 5;
   public static final int EVT_INF_CANCELING_SYNC = EVT_INF_GENERAL + 6;
   public static final int EVT_INF_SUBSSET_STARTED = EVT_INF_GENERAL + 7;
   public static final int EVT_INF_SYNCING_SUBS = EVT_INF_GENERAL + 8;
   public static final int EVT_INF_SUBSSET_FAILED = EVT_INF_GENERAL + 9;
   public static final int EVT_INF_SUBSSET_CANCELED = EVT_INF_GENERAL + 10;
   public static final int EVT_INF_SUBSSET_SUCCEEDED = EVT_INF_GENERAL + 11;
   public static final int EVT_INF_SYNC_SUCCEEDED = EVT_INF_GENERAL + 12;
   public static final int EVT_INF_SYNC_FAILED = EVT_INF_GENERAL + 13;
   public static final int EVT_INF_SYNC_CANCELED = EVT_INF_GENERAL + 14;
   public static final int EVT_INF_SYNC_PROG = EVT_INF_GENERAL + 15;
   public static final int EVT_INF_NO_NEW_CHANGE = EVT_INF_GENERAL + 16;
   public static final int EVT_INF_LOGIN_FAILED = EVT_INF_GENERAL + 17;
   public static final int EVT_INF_AFTER_SEND_MSG = EVT_INF_GENERAL + 18;   
   public static final int EVT_INF_STATS = EVT_INF_GENERAL + 19;   

   /**
    * Conflict codes sit at 2000, clear of the 1000 info band and the 300 to 700 error bands.
    */
   public static final int EVT_CFT_REJECT = 2000;

   /**
    * Adapter and session errors use the 300 band. EXC_ codes with the same number mirror these.
    */
   public static final int EVT_ERR_OPEN_ADAPTER = 300;
   public static final int EVT_ERR_LOAD_ADAPTER = 301;
   public static final int EVT_ERR_CLOSE_ADAPTER = 302;
   public static final int EVT_ERR_AUTHENTICATE_KEY = 306;
   public static final int EVT_ERR_CLIENT_CRYPTO_FAILED = 307;
   public static final int EVT_ERR_ENCRYPT_NOT_AVAIL = 308;
   public static final int EVT_ERR_ENCRYPT_LIB_OPEN = 309;
   public static final int EVT_ERR_INCOMP_VERSION = 310;
   public static final int EVT_ERR_SUBS_NOT_FOUND = 311;
   public static final int EVT_ERR_SUBS_NOT_AVAIL = 312;
   public static final int EVT_ERR_INVALID_SESSION = 313;
   public static final int EVT_ERR_SYNC_GROUP = 314;
   public static final int EVT_ERR_REGISTER_DEVICE = 315;
   public static final int EVT_ERR_SUBSCRIPTION_ALTERED = 316;

// Error from the Network Adapter
   public static final int EVT_ERR_NET_CONN = 601;
   public static final int EVT_ERR_SEND_REQUEST = 602;
   public static final int EVT_ERR_RECV_REPLY = 603;
   public static final int EVT_ERR_RECV_TIMEOUT = 604;
   public static final int EVT_ERR_RECV_ACK = 605;
   public static final int EVT_ERR_CLOSE_NET_LIB = 608;
   public static final int EVT_ERR_RESOLVE_HOST = 609;
   public static final int EVT_ERR_OUT_OF_MEMORY = 610;
   public static final int EVT_ERR_SERVER_FORBIDDEN = 611;
   public static final int EVT_ERR_SERVER_NOT_FOUND = 612;
   public static final int EVT_ERR_SERVER = 613;
   public static final int EVT_ERR_SERVER_NOT_AVAIL = 614;
   public static final int EVT_ERR_PROTOCOL_NOT_SUPPORTED = 615;

   // SQL Messages

   public static final int EVT_ERR_ALLOC_RESOURCE = 400;
   public static final int EVT_ERR_CONN_DATA_SRC = 401;
   public static final int EVT_ERR_DCONN_DATA_SRC = 402;
   public static final int EVT_ERR_NO_DATA = 403;

// Message from the Server
   public static final int EVT_ERR_INVALID_USER = 416;
   /**
    * Server codes 416 to 418 sit numerically just above the client-only codes 412 to 415 declared
    * below them.
    */
   public static final int EVT_ERR_SYNC_DISABLED = 417;
   public static final int EVT_ERR_SERVER_EXCEPTION = 418;

// These are only from the Client side.
   public static final int EVT_ERR_MSG_FORMAT = 412;
   public static final int EVT_ERR_NOT_FOUND = 413;
   public static final int EVT_ERR_END_OF_DATA = 414;
   public static final int EVT_ERR_DATA_TOO_LONG = 415;

// Messages from server/client logic

   public static final int EVT_ERR_READ_ONLY = 420;         // Tried to change a read only row.

   public static final int EVT_ERR_OPERATION = 421;         // Invalid change direction.

   public static final int EVT_ERR_UNAUTHORIZED = 423;     // Access Denied Error
   public static final int EVT_ERR_NOT_AVAIL = 424;      // Service unavailable error. If you retry,
                                   // it may succeed.


   public static final int EVT_ERR_SUBSCRIPTION_TARGET = 426;
   /**
    * 698 lies in the network band, next to EXC_NET_UNKNOWN at 699.
    */
   public static final int EVT_ERR_INTERNAL = 698;

   /** Retry events, mapped from the corresponding network error codes */
   public static final int EVT_TRY_NET_CONN = EVT_ERR_NET_CONN + 4000;
   public static final int EVT_TRY_SEND_REQUEST = EVT_ERR_SEND_REQUEST + 4000;
   public static final int EVT_TRY_RECV_REPLY = EVT_ERR_RECV_REPLY + 4000;
   public static final int EVT_TRY_RECV_TIMEOUT = EVT_ERR_RECV_TIMEOUT + 4000;
   public static final int EVT_TRY_RECV_ACK = EVT_ERR_RECV_ACK + 4000;

   /**
    * Same mapping as the other retries: 614 + 4000 = 4614. Subtracting 4000 from any retry code
    * gives its network error.
    */
   public static final int EVT_TRY_SERVER_AVAIL = EVT_ERR_SERVER_NOT_AVAIL + 4000;

// EVTTYPE_QUERY Messages
   public static final int EVT_QUE_LOGIN = 5001;
   /**
    * Query codes 5001 to 5003 lie above the highest retry code, 4614, so the two groups never
    * overlap.
    */
   public static final int EVT_QUE_CANCEL_UPON_ERROR = 5002;
   public static final int EVT_QUE_SUBSCRIPTION_TARGET = 5003;

   /********************************************************************/
   /*                                                                  */
   /* Exceptions Code received on Java Exceptions                      */
   /*                                                                  */
   /********************************************************************/
   // General Exception codes defined by ISYNC
   public static final int EXC_NOT_SUPPORTED = 1; 
   /**
    * General exception codes run from 1 to 20 and are not contiguous. Match on the named constant,
    * not on a range.
    */
   public static final int EXC_NOT_EXIST = 2; 
   public static final int EXC_PREF_UNKNOWN_ID = 4; 
   public static final int EXC_PREF_ERROR = 5; 
   public static final int EXC_TIMEOUT = 6; 
   public static final int EXC_ILLEGAL_ARG = 8; 
   public static final int EXC_ILLEGAL_STATE = 9; 

   public static final int EXC_STORE_IN_USE = 11; 
   public static final int EXC_ILLEGAL_ACCESS = 12; 
   public static final int EXC_INVALID_FORMAT = 13; 
   public static final int EXC_CONFIG_ERROR = 15; 
   public static final int EXC_OUT_OF_BOUNDS = 16; 
   public static final int EXC_CONVERSION_ERROR = 17; 
   public static final int EXC_UNSUPPORTED_ENCODING = 18; 
   public static final int EXC_NO_DATA_FOUND = 19; 
   public static final int EXC_INTERNAL_ERROR = 20; 

   // ISync Exception codes defined by ISYNC
   public static final int EXC_CONFIG_SYNC = 303; 
   /**
    * These reuse the EVT_ERR_ numbers, e.g. EXC_INCOMP_VERSION and EVT_ERR_INCOMP_VERSION are both
    * 310.
    */
   public static final int EXC_AUTH_FAILED = 304; 
   public static final int EXC_INCOMP_VERSION = 310; 
   public static final int EXC_INVALID_SESSION = 313; 
   public static final int EXC_SYNC_GROUP = 314; 
   public static final int EXC_REGISTER_DEVICE = 315; 

   /**
    * 611 to 614 equal EVT_ERR_SERVER_FORBIDDEN through EVT_ERR_SERVER_NOT_AVAIL.
    */
   public static final int EXC_SERVER_FORBIDDEN = 611; 
   public static final int EXC_SERVER_NOT_FOUND = 612; 
   public static final int EXC_SERVER_ERROR = 613; 
   public static final int EXC_SERVER_NOT_AVAIL = 614; 

   // Network Exceptions
   public static final int EXC_NET_OPEN_CONN = 600; 
   /**
    * EXC_NET_RESOLVE_HOST equals EVT_ERR_RESOLVE_HOST at 609.
    */
   public static final int EXC_NET_OPEN_LIB = 606; 
   public static final int EXC_NET_RESOLVE_HOST = 609; 
   public static final int EXC_NET_UNKNOWN = 699; 

   /*******************************************************************
	*
	*  Row state constants.
	*
    */
   /** Row is unchanged. */
   public static final int ROW_CLEAN = 0;
   /** Row was added. */
   public static final int ROW_ADDED = 1;
   /** Row was changed. */
   public static final int ROW_CHANGED = 2;
   /** Row was deleted. */
   public static final int ROW_DELETED = 4;

   /** Service Type */
   public static final int SERVICETYPE_DB2e = 1;

/**
 * Private so the class cannot be instantiated; it only holds constants.
 */
private ISync() {}; 

}
