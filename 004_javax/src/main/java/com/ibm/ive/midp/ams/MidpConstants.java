/*
 * Gathers constants shared across the AMS code: descriptor attribute names and prefixes, trust and
 * domain names, permission group ids, MIDP permission names, and error codes. Nothing here runs;
 * callers read the values. For example, PropertiesParser.parseMerged passes ERROR_JAR_PARSE and
 * ERROR_JAD_PARSE to AmsException, and RtspRequest passes CONNECTOR_RTSP to PermissionManager.
 */
package com.ibm.ive.midp.ams;

public interface MidpConstants {

    /**
     * PropertiesParser.parseMerged uses ERROR_JAR_PARSE when the lower-priority stream fails to
     * parse and ERROR_JAD_PARSE when the higher-priority one does.
     */
    public static final int ERROR_JAD_PARSE = 8;
    public static final int ERROR_JAR_PARSE = 18;

    /**
     * These are descriptor attribute names. A line such as "MIDlet-Name: Game" or
     * "MIDlet-Name:Game" is stored by PropertiesParser under the exact string MIDLET_NAME with
     * value "Game", and Hashtable lookups on these keys are case-sensitive.
     */
    public static final String INSTALL_NOTIFY = "MIDlet-Install-Notify";
    public static final String DELETE_NOTIFY = "MIDlet-Delete-Notify";

    public static final String MIDLET_NAME = "MIDlet-Name";
    public static final String MIDLET_VENDOR = "MIDlet-Vendor";
    /**
     * A value like "1.2" can be read with new Version, which yields components 1, 2, 0.
     */
    public static final String MIDLET_VERSION = "MIDlet-Version";
    public static final String MIDLET_DESCRIPTION = "MIDlet-Description";
    public static final String MIDLET_INFO_URL = "MIDlet-Info-URL";
    public static final String MICROEDITION_PROFILE = "MicroEdition-Profile";
    public static final String MICROEDITION_CONFIGURATION = "MicroEdition-Configuration";
    /**
     * MIDLET_PERMISSIONS is a leading substring of MIDLET_PERMISSIONS_OPT, so tell these two apart
     * by equality rather than startsWith.
     */
    public static final String MIDLET_PERMISSIONS = "MIDlet-Permissions";
    public static final String MIDLET_PERMISSIONS_OPT = "MIDlet-Permissions-Opt";
    public static final String MIDLET_ICON = "MIDlet-Icon";
    public static final String MIDLET_JAR_URL = "MIDlet-Jar-URL";
    /**
     * Values come back from PropertiesParser as trimmed strings and must be converted before they
     * are used as numbers.
     */
    public static final String MIDLET_JAR_SIZE = "MIDlet-Jar-Size";
    public static final String MIDLET_DATA_SIZE = "MIDlet-Data-Size";
    /**
     * MIDlet-1 is the first of the numbered MIDlet entries; later ones follow the same MIDlet-<n>
     * pattern.
     */
    public static final String MIDLET_1 = "MIDlet-1";

    /**
     * Every attribute name above except the two MicroEdition ones begins with MIDLET_PREFIX, so a
     * startsWith test on it also matches MIDlet-Name, MIDlet-1 and the rest. The two derived
     * prefixes resolve to "MIDlet-Certificate-" and "MIDlet-Push-".
     */
    public static final String MIDLET_PREFIX = "MIDlet-";
    public static final String MIDLET_CERTIFICATE_PREFIX = MIDLET_PREFIX + "Certificate-";
    public static final String MIDLET_PUSH_PREFIX = MIDLET_PREFIX + "Push-";

    public static final String MIDLET_PRIVILEGE = "MIDlet-Privilege";

    public final static String RUNTIME_EXECUTION_ENVIRONMENT = "Runtime-Execution-Environment";
    public final static String PLATFORM_ID = "PlatformID";

    /**
     * These are two separate sets of trust names with different capitalization. String comparison
     * on them is case-sensitive, so "user" does not equal TRUST_USER.
     */
    public static final String TRUST_USER = "User";
    public static final String TRUST_SYSTEM = "System";
    public static final String TRUST_UPDATE = "Update";

    public static final String TRUST_UNTRUSTED = "untrusted";
    public static final String TRUST_THIRD_DOMAIN = "3rd-dmn";
    public static final String TRUST_OPERATOR = "operator";
    public static final String TRUST_MANUFACTURER = "manufacturer";

    /**
     * Consecutive integers 0 to 3, so levels can be compared numerically.
     */
    public static final int DOMAIN_LEVEL_0 = 0;
    public static final int DOMAIN_LEVEL_1 = 1;
    public static final int DOMAIN_LEVEL_2 = 2;
    public static final int DOMAIN_LEVEL_3 = 3;

    /**
     * These are values of the MicroEdition-Profile attribute as defined by MIDP. They differ only
     * in the final digit, so plain string comparison orders them.
     */
    public static final String MIDP_VERSION_2_0 = "MIDP-2.0";
    public static final String MIDP_VERSION_2_1 = "MIDP-2.1";
    
    /**
     * Equals the code an AmsException holds when none is set, since its code field starts at 0.
     */
    public final static int NO_ERROR = 0;
    public final static int DEFAULT_TIMEOUT = 3000;
    
    /**
     * Name of the property holding the host name of the AMS server.
     */
    public static final String AMS_SERVER_HOST_NAME = "AmsServerHostName";
    
    /**
     * Prefix for AMS service extension attributes. 
     */
    public static final String AMS_SERVICE_PREFIX = "AmsService-"; //$NON-NLS-1$
    
    /** Attribute name for the runtime execution UI environment. */
    public final static String RUNTIME_EXECUTION_UI_ENVIRONMENT = "Runtime-Execution-UI-Environment";

    // Security permission group ids
    public final static String PERM_CALL_CONTROL = "Call_Control";
    /**
     * Group ids use underscores and contain no dots, while the permission names that follow are
     * dotted, so no group id ever equals a permission name.
     */
    public final static String PERM_NET_ACCESS = "Net_Access";
    public final static String PERM_LOW_LEVEL_NET_ACCESS = "Low_Level_Net_Access";
    public final static String PERM_MESSAGING = "Messaging";
    public final static String PERM_RESTRICTED_MESSAGING = "Restricted_Messaging";
    public final static String PERM_APPLICATION_AUTO_INVOCATION = "Application_Auto_Invocation";
    public final static String PERM_LOCAL_CONNECTIVITY = "Local_Connectivity";
    public final static String PERM_AUTHENTICATION = "Authentication";
    public final static String PERM_MULTIMEDIA_RECORDING = "Multimedia_Recording";
    public final static String PERM_READ_USER_DATA_ACCESS = "Read_User_Data_Access";
    public final static String PERM_WRITE_USER_DATA_ACCESS = "Write_User_Data_Access";
    public final static String PERM_SMART_CARD_COMMUNICATION = "Smart_Card_Communication";
    public final static String PERM_LOCATION_ACCESS = "Location_Access";
    public final static String PERM_PHONE_CALL = "Phone_Call";
    public static final String PERM_CONTACTLESS_COMMUNICATION = "Contactless_Communication";
    
    // MIDP permission names
    public final static String CONNECTOR_COMM_PERM = "javax.microedition.io.Connector.comm";
    /**
     * Several names are leading substrings of others: OBEX client and client.tcp, OBEX server and
     * server.tcp, sip and sips, http and https, datagram and datagramreceiver. Compare permission
     * names for equality, not by prefix.
     */
    public final static String CONNECTOR_BLUETOOTH_CLIENT = "javax.microedition.io.Connector.bluetooth.client";
    public final static String CONNECTOR_OBEX_CLIENT = "javax.microedition.io.Connector.obex.client";
    public final static String CONNECTOR_OBEX_CLIENT_TCP = "javax.microedition.io.Connector.obex.client.tcp";
    public final static String CONNECTOR_BLUETOOTH_SERVER = "javax.microedition.io.Connector.bluetooth.server";
    public final static String CONNECTOR_OBEX_SERVER = "javax.microedition.io.Connector.obex.server";
    public final static String CONNECTOR_OBEX_SERVER_TCP = "javax.microedition.io.Connector.obex.server.tcp";
    public static final String CONNECTOR_SIP = "javax.microedition.io.Connector.sip";
    public static final String CONNECTOR_SIPS = "javax.microedition.io.Connector.sips";
    public static final String CONNECTOR_HTTP = "javax.microedition.io.Connector.http";
    public static final String CONNECTOR_HTTPS = "javax.microedition.io.Connector.https";
    /**
     * RtspRequest.prepare checks this one strictly through PermissionManager, with the trimmed
     * RTSP URL as the single argument.
     */
    public static final String CONNECTOR_RTSP = "javax.microedition.io.Connector.rtsp";
    public static final String RECORD_CONTROL_START_RECORD = "javax.microedition.media.RecordControl.startRecord";
    /**
     * Names ending in _CLASS hold a fully qualified class name. Some others, such as PUSH_REGISTRY
     * and CONTENT_HANDLER, are class names too without that suffix.
     */
    public static final String RECORD_CONTROL_CLASS = "javax.microedition.media.control.RecordControl";
    public static final String VIDEO_CONTROL_GET_SNAPSHOT = "javax.microedition.media.control.VideoControl.getSnapshot";
    public static final String CAMERA_ENABLE_SHUTTER_FEEDBACK = "javax.microedition.amms.control.camera.enableShutterFeedback";
    public static final String CONNECTOR_DATAGRAM = "javax.microedition.io.Connector.datagram";
    public static final String CONNECTOR_DATAGRAM_RECEIVER = "javax.microedition.io.Connector.datagramreceiver";
    public static final String CONNECTOR_SOCKET = "javax.microedition.io.Connector.socket";
    public static final String CONNECTOR_SERVER_SOCKET = "javax.microedition.io.Connector.serversocket";
    public static final String CONNECTOR_SSL = "javax.microedition.io.Connector.ssl";
    public final static String LANDMARK_STORE_READ = "javax.microedition.location.LandmarkStore.read";
    public  final static String LANDMARK_STORE_WRITE = "javax.microedition.location.LandmarkStore.write";
    public final static String LANDMARK_STORE_CATEGORY = "javax.microedition.location.LandmarkStore.category";
    public final static String LANDMARK_STORE_MANAGEMENT = "javax.microedition.location.LandmarkStore.management";
    /**
     * The messaging send and receive names sit under javax.wireless.messaging, while the matching
     * connector names (CONNECTOR_SMS, CONNECTOR_MMS, CONNECTOR_CBS) sit under
     * javax.microedition.io.Connector.
     */
    public static final String SMS_SEND = "javax.wireless.messaging.sms.send";
    public static final String SMS_RECEIVE = "javax.wireless.messaging.sms.receive";
    public static final String CONNECTOR_SMS = "javax.microedition.io.Connector.sms";
    public static final String CONNECTOR_MMS = "javax.microedition.io.Connector.mms";
    public static final String MMS_SEND = "javax.wireless.messaging.mms.send";
    public static final String MMS_RECEIVE = "javax.wireless.messaging.mms.receive";
    /**
     * PIM read and write names come in pairs for contact, event and to-do lists; the write set is
     * listed further down next to CONNECTOR_FILE_WRITE.
     */
    public static final String CONTACT_LIST_READ = "javax.microedition.pim.ContactList.read";
    public static final String EVENT_LIST_READ = "javax.microedition.pim.EventList.read";
    public static final String TODO_LIST_READ = "javax.microedition.pim.ToDoList.read";
    public static final String CONNECTOR_FILE_READ = "javax.microedition.io.Connector.file.read";
    public static final String PUSH_REGISTRY = "javax.microedition.io.PushRegistry";
    public static final String CONTENT_HANDLER = "javax.microedition.content.ContentHandler";
    public static final String CONNECTOR_CBS = "javax.microedition.io.Connector.cbs";
    public static final String CBS_RECEIVE = "javax.wireless.messaging.cbs.receive";
    public static final String LOCATION_CLASS = "javax.microedition.location.Location";
    public static final String ORIENTATION_CLASS = "javax.microedition.location.Orientation";
    public static final String PROXIMITY_LISTENER = "javax.microedition.location.ProximityListener";
    public static final String CMS_MESSAGE_SIGNATURE_SERVICE = "javax.microedition.securityservice.CMSMessageSignatureService";
    public static final String CONTACT_LIST_WRITE = "javax.microedition.pim.ContactList.write";
    public static final String EVENT_LIST_WRITE = "javax.microedition.pim.EventList.write";
    public static final String TODO_LIST_WRITE = "javax.microedition.pim.ToDoList.write";
    public static final String CONNECTOR_FILE_WRITE = "javax.microedition.io.Connector.file.write";
    public static final String TUNER_SET_PRESET = "javax.microedition.amms.control.tuner.setPreset";
    public static final String PLATFORM_REQUEST = "javax.microedition.midlet.platformRequest";
    public static final String APDU_AID = "javax.microedition.apdu.aid";
    public static final String JCRMI = "javax.microedition.jcrmi";
    public static final String APDU_SAT = "javax.microedition.apdu.sat";
    public static final String DISCOVERY_MANAGER = "javax.microedition.contactless.DiscoveryManager";
    public static final String NDEF_TAG_CONNECTION_WRITE = "javax.microedition.contactless.ndef.NDEFTagConnection.write";
    public static final String CONNECTOR_NDEF = "javax.microedition.io.Connector.ndef";
    public static final String CONNECTOR_RF = "javax.microedition.io.Connector.rf";
    public static final String CONNECTOR_SC = "javax.microedition.io.Connector.sc";
    public static final String CONNECTOR_VTAG = "javax.microedition.io.Connector.vtag";
    
    /**
     * These are plain lowercase keys without a hyphenated prefix, so they never equal any MIDlet-
     * or AmsService- attribute name above.
     */
    public static final String LIST_KEY = "list";
    public static final String GROUP_KEY = "group";  
}
