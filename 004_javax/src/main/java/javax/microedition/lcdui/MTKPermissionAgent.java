/*
 * Decides MIDlet permission requests by combining the MIDlet's JAM setting with a native user
 * prompt, and returns a grant or deny mode constant. checkPermission reads the setting mode and
 * returns at once for always-grant or always-deny. Otherwise it maps the permission name to a
 * numeric ID and calls getPermissionFromUser, which sends the native request and pumps VM events
 * until the native side reports an answer. For an answer in blanket mode, group-specific helpers
 * keep network and push from both staying always-granted: a second, exclusive prompt can lower one
 * side to session in the shared permission cache, and the static haveModified/modifiedEntity pair
 * then short-circuits later checks from the same entity. Other blanket answers are written back
 * through MidletManager settings, and the name table is filled lazily on the first check.
 */
package javax.microedition.lcdui;

import com.ibm.ive.logging.ILogger;
import com.ibm.ive.midp.Device;
import com.ibm.ive.midp.MidletEntity;
import com.ibm.ive.midp.ams.midlet.execution.MidletManager;
import com.ibm.ive.midp.ams.ui.PermissionGroupInfo;
import com.ibm.oti.lang.Entity;
import com.ibm.oti.midlet.help.MidletLoader;
import com.ibm.oti.security.midp.SecurityPolicy;
import com.ibm.oti.security.midp.UserPermissionAgent;
import com.ibm.oti.vm.VM;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * All state is static, so every instance shares the name table and the modified flag.
 */
public class MTKPermissionAgent extends UserPermissionAgent {

    /**
     * Permission IDs passed to nativePermissionRequest to select the prompt; only IDs that
     * initialized() puts into PERMISSION_NAME_2_ID can be reached from checkPermission, and MIDP
     * and AMS are not put there.
     */
    private final static int MIDP = 0;

    private final static int AMS = 1;

    private final static int HTTP = 2;

    private final static int TCP = 3;

    private final static int HTTPS = 4;

    private final static int SSL = 5;

    private final static int TCP_SERVER = 6;

    private final static int UDP = 7;

    private final static int UDP_SERVER = 8;

    private final static int RTSP = 9;

    private final static int COMM = 10;

    private final static int PUSH = 11;

    private final static int SMS_SERVER = 12;

    private final static int CBS_SERVER = 13;

    private final static int SMS_SEND = 14;

    private final static int SMS_RECEIVE = 15;

    private final static int CBS_RECEIVE = 16;

    private final static int MMS_SERVER = 17;

    private final static int MMS_SEND = 18;

    private final static int MMS_RECEIVE = 19;

    private final static int MMA_RECORD = 20;

    private final static int MMA_SNAPSHOT = 21;

    private final static int JSR_75_FILE_READ = 22;

    private final static int JSR_75_FILE_WRITE = 23;

    private final static int JSR_75_CONTACT_READ = 24;

    private final static int JSR_75_CONTACT_WRITE = 25;

    private final static int JSR_75_EVENT_READ = 26;

    private final static int JSR_75_EVENT_WRITE = 27;

    private final static int JSR_75_TODO_READ = 28;

    private final static int JSR_75_TODO_WRITE = 29;

    public final static int JSR177_APDU_AID = 31;

    public final static int JSR177_JCRMI = 32;

    public final static int JSR177_APDU_SAT = 33;

    public final static int JSR257_CONTACTLESS_DISCOVERY = 34;

    public final static int JSR257_CONTACTLESS_WRITE = 35;

    public final static int JSR257_NDEFTAG_OPEN = 36;

    public final static int JSR257_PLAINTAG_OPEN = 37;

    public final static int JSR257_ISOOFFFFT_OPEN = 38;

    public final static int JSR257_VISUALTAG_OPEN = 39;

    // JSR-179
    public final static int LOC_LOCATION = 40;

    public final static int LOC_ORIENTATION = 41;

    public final static int LOC_PRXLISTENER = 42;

    public final static int LMS_READ = 43;

    public final static int LMS_WRITE = 44;

    public final static int LMS_CATEGORY = 45;

    public final static int LMS_MANAGEMENT = 46;

    /**
     * These IDs lie outside the 2 to 46 range of the other table IDs; TELEPHONE is reached through
     * platformRequest, while the two exclusive IDs are never in the table and are passed straight
     * to getPermissionFromUser for the second network/push prompt.
     */
    private final static int TELEPHONE = 50000;

    private final static int NET_EXCLUSIVE = 50001;

    private final static int PUSH_EXCLUSIVE = 50002;

    /**
     * Permission name to Integer ID, filled by initialized() on the first checkPermission call; a
     * name missing here is denied for the session without a prompt, and both record names map to
     * MMA_RECORD.
     */
    private final static Hashtable PERMISSION_NAME_2_ID = new Hashtable();

    /**
     * Guards the lazy fill; it is read and set only inside the synchronized checkPermission.
     */
    private static boolean isInitialized = false;

    /**
     * Once set, it stays set while the same entity is current. Every later check from that entity
     * then returns right after the prompt and skips all group handling.
     */
    private static boolean haveModified = false;

    /**
     * Entity that was current when haveModified was set; a check arriving from any other entity
     * clears haveModified before it is used.
     */
    private static Entity modifiedEntity = null;

    /**
     * Grant values
     */
    private static final int MODE_GRANT_DEFAULT = 0;

    /**
     * Setting codes that mapPermGroup2JamSetting returns for updatePermSetting;
     * JAM_SETTING_CONTACTLESS_COMMUNICATION is instead passed directly by
     * updateNfcPermssionToAllow.
     */
    private static final int JAM_SETTING_NETWORK = 0x0;

    private static final int JAM_SETTING_PUSH = 0x1;

    private final static int JAM_SETTING_MESSAGE = 0x2;

    private final static int JAM_SETTING_MULTIMEDIA = 0x3;

    private final static int JAM_SETTING_READDATA = 0x4;

    private final static int JAM_SETTING_WRITEDATA = 0x5;

    private final static int JAM_SETTING_LOACLCONNCTIVITY = 0x6;

    private static final int JAM_SETTING_CONTACTLESS_COMMUNICATION = 0x7;

    private static final int JAM_SETTING_LOCATION = 0x8;

    /**
     * The seven connector permissions treated as the network side of the network/push pairing;
     * rtsp and comm are not among them, so they are neither examined by the isNetworkPermission
     * scans nor lowered by modifyNetworkPermssionAsSession.
     */
    private static final String[] NETWORK_PERMISSION_NAME = { "javax.microedition.io.Connector.http",
            "javax.microedition.io.Connector.https", "javax.microedition.io.Connector.ssl",
            "javax.microedition.io.Connector.datagram", "javax.microedition.io.Connector.datagramreceiver",
            "javax.microedition.io.Connector.serversocket", "javax.microedition.io.Connector.socket" };

    /**
     * Outcomes of getPermissionFromUser; INTERRUPT means the device or the MIDlet's serial thread
     * stopped before an answer arrived, and checkPermission maps it to MODE_DENY_ONCE, or to
     * MODE_GRANT_ONCE during the exclusive second prompt.
     */
    private static final int USER_PERMISSION_ALLOWED = 1;

    private static final int USER_PERMISSION_DENY = 0;

    private static final int USER_PERMISSION_INTERRUPT = 2;

    /**
     * Clears before filling, so a repeated call rebuilds the same table rather than mixing in
     * stale entries.
     */
    private static void initialized() {
        PERMISSION_NAME_2_ID.clear();
        PERMISSION_NAME_2_ID.put("javax.microedition.io.Connector.http", new Integer(HTTP));
        PERMISSION_NAME_2_ID.put("javax.microedition.io.Connector.socket", new Integer(TCP));
        PERMISSION_NAME_2_ID.put("javax.microedition.io.Connector.https", new Integer(HTTPS));
        PERMISSION_NAME_2_ID.put("javax.microedition.io.Connector.ssl", new Integer(SSL));
        PERMISSION_NAME_2_ID.put("javax.microedition.io.Connector.datagram", new Integer(UDP));
        PERMISSION_NAME_2_ID.put("javax.microedition.io.Connector.serversocket", new Integer(TCP_SERVER));
        PERMISSION_NAME_2_ID.put("javax.microedition.io.Connector.datagramreceiver", new Integer(UDP_SERVER));
        PERMISSION_NAME_2_ID.put("javax.microedition.io.Connector.rtsp", new Integer(RTSP));
        PERMISSION_NAME_2_ID.put("javax.microedition.io.Connector.comm", new Integer(COMM));
        PERMISSION_NAME_2_ID.put("javax.microedition.io.Connector.sms", new Integer(SMS_SERVER));
        PERMISSION_NAME_2_ID.put("javax.wireless.messaging.sms.send", new Integer(SMS_SEND));
        PERMISSION_NAME_2_ID.put("javax.wireless.messaging.sms.receive", new Integer(SMS_RECEIVE));
        PERMISSION_NAME_2_ID.put("javax.microedition.io.Connector.mms", new Integer(MMS_SERVER));
        PERMISSION_NAME_2_ID.put("javax.wireless.messaging.mms.send", new Integer(MMS_SEND));
        PERMISSION_NAME_2_ID.put("javax.wireless.messaging.mms.receive", new Integer(MMS_RECEIVE));
        PERMISSION_NAME_2_ID.put("javax.microedition.io.Connector.cbs", new Integer(CBS_SERVER));
        PERMISSION_NAME_2_ID.put("javax.wireless.messaging.cbs.receive", new Integer(CBS_RECEIVE));
        PERMISSION_NAME_2_ID.put("javax.microedition.media.RecordControl.startRecord", new Integer(MMA_RECORD));
        PERMISSION_NAME_2_ID.put("javax.microedition.media.control.RecordControl", new Integer(MMA_RECORD));
        PERMISSION_NAME_2_ID.put("javax.microedition.media.control.VideoControl.getSnapshot", new Integer(
                MMA_SNAPSHOT));

        PERMISSION_NAME_2_ID.put("javax.microedition.io.PushRegistry", new Integer(PUSH));

        PERMISSION_NAME_2_ID.put("javax.microedition.pim.ContactList.read", new Integer(JSR_75_CONTACT_READ));
        PERMISSION_NAME_2_ID.put("javax.microedition.pim.ContactList.write", new Integer(JSR_75_CONTACT_WRITE));
        PERMISSION_NAME_2_ID.put("javax.microedition.pim.EventList.read", new Integer(JSR_75_EVENT_READ));
        PERMISSION_NAME_2_ID.put("javax.microedition.pim.EventList.write", new Integer(JSR_75_EVENT_WRITE));
        PERMISSION_NAME_2_ID.put("javax.microedition.pim.ToDoList.read", new Integer(JSR_75_TODO_READ));
        PERMISSION_NAME_2_ID.put("javax.microedition.pim.ToDoList.write", new Integer(JSR_75_TODO_WRITE));
        PERMISSION_NAME_2_ID.put("javax.microedition.io.Connector.file.read", new Integer(JSR_75_FILE_READ));
        PERMISSION_NAME_2_ID.put("javax.microedition.io.Connector.file.write", new Integer(JSR_75_FILE_WRITE));

        PERMISSION_NAME_2_ID.put("javax.microedition.midlet.platformRequest", new Integer(TELEPHONE));

        PERMISSION_NAME_2_ID.put("javax.microedition.apdu.aid", new Integer(JSR177_APDU_AID));
        PERMISSION_NAME_2_ID.put("javax.microedition.jcrmi", new Integer(JSR177_JCRMI));
        PERMISSION_NAME_2_ID.put("javax.microedition.apdu.sat", new Integer(JSR177_APDU_SAT));

        PERMISSION_NAME_2_ID.put("javax.microedition.contactless.DiscoveryManager", new Integer(
                JSR257_CONTACTLESS_DISCOVERY));
        PERMISSION_NAME_2_ID.put("javax.microedition.contactless.ndef.NDEFTagConnection.write", new Integer(
                JSR257_CONTACTLESS_WRITE));
        PERMISSION_NAME_2_ID.put("javax.microedition.io.Connector.ndef", new Integer(JSR257_NDEFTAG_OPEN));
        PERMISSION_NAME_2_ID.put("javax.microedition.io.Connector.rf", new Integer(JSR257_PLAINTAG_OPEN));
        PERMISSION_NAME_2_ID.put("javax.microedition.io.Connector.sc", new Integer(JSR257_ISOOFFFFT_OPEN));
        PERMISSION_NAME_2_ID.put("javax.microedition.io.Connector.vtag", new Integer(JSR257_VISUALTAG_OPEN));

        PERMISSION_NAME_2_ID.put("javax.microedition.location.Location", new Integer(LOC_LOCATION));
        PERMISSION_NAME_2_ID.put("javax.microedition.location.Orientation", new Integer(LOC_ORIENTATION));
        PERMISSION_NAME_2_ID.put("javax.microedition.location.ProximityListener", new Integer(LOC_PRXLISTENER));
        PERMISSION_NAME_2_ID.put("javax.microedition.location.LandmarkStore.read", new Integer(LMS_READ));
        PERMISSION_NAME_2_ID.put("javax.microedition.location.LandmarkStore.write", new Integer(LMS_WRITE));
        PERMISSION_NAME_2_ID.put("javax.microedition.location.LandmarkStore.category", new Integer(LMS_CATEGORY));
        PERMISSION_NAME_2_ID.put("javax.microedition.location.LandmarkStore.management", new Integer(LMS_MANAGEMENT));
    }

    /**
     * Only bootstrap callers may construct an agent; any other caller gets a SecurityException,
     * and the file name argument is not used.
     */
    public MTKPermissionAgent(String filename) {
        if (!VM.callerIsBootstrap()) {
            throw new SecurityException();
        }
    }

    /**
     * Passes no NCI list, so the prompt shows the permission name, and no platform request, so an
     * allowed blanket answer outside the special groups is written back to the JAM setting.
     */
    public int checkPermission(String midletName, String permissionName, int[] nPermission, int mode) {
        return checkPermission(midletName, permissionName, nPermission, mode, null, false);
    }

    /**
     * Returns a mode constant from UserPermissionAgent; being synchronized, one agent runs one
     * prompt at a time, and the static table and modified state change under that lock.
     */
    public synchronized int checkPermission(String midletName, String permissionName, int[] nPermission, int mode,
            String[] nciList, boolean isPlatformReq) {
        int[] permissionResults;
        // A nonzero value from the MIDlet's JAM setting overrides the caller's mode, and
        // currentMode keeps it for the blanket checks below; zero leaves the caller's mode in
        // place.
        int currentMode = MidletLoader.registerMidletId(permissionName);
        if (currentMode != 0) {
            mode = currentMode;
        }

        ILogger.defaultLogger.debug(" [PERM] JAM SET MODE=" + currentMode + " ,Name=" + midletName + " , "
                + permissionName);

        // This return comes before the name lookup, so an always-setting is honoured even for a
        // name the table does not know.
        if ((mode == MODE_GRANT_ALWAYS) || (mode == MODE_DENY_ALWAYS)) {
            // settled by the JAM setting, no prompt
            return mode;
        }
        // results for allowed and denied answers
        if ((mode == MODE_GRANT_SESSION) || (mode == MODE_DENY_SESSION)) {
            // The pair is indexed by answer, [0] for allowed and [1] for denied; for example, a
            // caller mode of MODE_DENY_SESSION with no JAM override gives {MODE_GRANT_SESSION,
            // MODE_DENY_SESSION}, so a user who allows gets a session grant.
            permissionResults = new int[] { MODE_GRANT_SESSION, MODE_DENY_SESSION };
        } else if ((mode == MODE_DENY_ONCE) || (mode == MODE_GRANT_ONCE)) {
            permissionResults = new int[] { MODE_GRANT_ONCE, MODE_DENY_ONCE };
        } else {
            // platform default
            permissionResults = new int[] { MODE_GRANT_ALWAYS, MODE_DENY_ALWAYS };
            ILogger.defaultLogger.debug("[PERM]Unknown=" + mode);
        }

        if (!isInitialized) {
            initialized();
            isInitialized = true;
        }
        // Unknown names are rejected before any prompt is shown and before any group handling.
        Integer permissionID = (Integer) PERMISSION_NAME_2_ID.get(permissionName);
        if (permissionID == null) {
            ILogger.defaultLogger.error(" [PERM] Unknown perm:" + permissionName);
            return MODE_DENY_SESSION;
        }
        String name = permissionName;
        // Only the first NCI entry is shown, and it replaces the name only for display; the ID
        // still comes from permissionName.
        if (nciList != null && nciList.length > 0) {
            name = nciList[0];
        }
        int result = getPermissionFromUser(permissionID.intValue(), name);
        ILogger.defaultLogger.debug(" [PERM] " + permissionName + "==" + result + ",mode=" + currentMode);
        ILogger.defaultLogger.debug(" [PERM] haveModified= " + haveModified + " isPlatfromReq=" + isPlatformReq);
        // After an earlier grant was lowered by the current entity, the answer is mapped straight
        // to a result with no further group updates.
        if (haveModified && modifiedEntity != Entity.getCurrentEntity()) {
            haveModified = false;
        }
        if (haveModified) {
            if (result == USER_PERMISSION_ALLOWED) {
                return permissionResults[0];
            } else if (result == USER_PERMISSION_DENY) {
                return permissionResults[1];
            } else {
                return MODE_DENY_ONCE;
            }
        }
        // Group handling runs only when the JAM setting is blanket mode; every other mode goes
        // straight to the final mapping.
        if ((result == USER_PERMISSION_ALLOWED) && (currentMode == MODE_GRANT_BLANKET)) {
            // Group names here come from PermissionGroupInfo in underscored form, whereas
            // mapPermGroup2JamSetting takes the SecurityPolicy group name.
            String group = (String) PermissionGroupInfo.getPermissionToGroup().get(permissionName);
            if (group.equals("Net_Access") || group.equals("Low_Level_Net_Access")) {
                ILogger.defaultLogger.debug(" [PERM] in network group");
                Integer pushMode = (Integer) getPermissionManager().getCache()
                        .get("javax.microedition.io.PushRegistry");
                // When push is already always-granted, the user gets an exclusive second prompt.
                // Allowing it lowers push to session; denying it leaves push unchanged and still
                // returns the grant for this network request; an interrupt returns
                // MODE_GRANT_ONCE.
                if (pushMode != null && pushMode.intValue() == MODE_GRANT_ALWAYS) {
                    ILogger.defaultLogger.debug(" [PERM] push has set ALLOWED_ALWAYS");
                    int result2 = getPermissionFromUser(PUSH_EXCLUSIVE, null);
                    if (result2 == USER_PERMISSION_ALLOWED) {
                        // Sets haveModified, so later checks from this entity return right after
                        // their prompt with no group updates.
                        modifyPushRegisterPermssionAsSession();
                        haveModified = true;
                        modifiedEntity = Entity.getCurrentEntity();
                    } else if (result2 == USER_PERMISSION_INTERRUPT) {
                        return MODE_GRANT_ONCE;
                    }
                } else {
                    // pushMode may be null here when push has no cached value.
                    updateNetworkPermssionToAllow(pushMode);
                }
            } else if (group.equals("Application_Auto_Invocation")) {
                ILogger.defaultLogger.debug(" [PERM] in push group");
                // Mirror of the network case: if any of the seven network permissions is cached as
                // always-granted, the exclusive prompt follows, and allowing it lowers every
                // always-granted network group to session.
                if (isNetworkPermissionAlways()) {
                    ILogger.defaultLogger.debug(" [PERM] network has set ALLOWED_ALWAYS");
                    int result2 = getPermissionFromUser(NET_EXCLUSIVE, null);
                    if (result2 == USER_PERMISSION_ALLOWED) {
                        modifyNetworkPermssionAsSession();
                        haveModified = true;
                        modifiedEntity = Entity.getCurrentEntity();
                    } else if (result2 == USER_PERMISSION_INTERRUPT) {
                        return MODE_GRANT_ONCE;
                    }
                } else {
                    updatePushRegisterPermssionToAllow();
                }
            } else if (group.equals("Contactless_Communication")) {
                ILogger.defaultLogger.debug(" [PERM] in ContactLess group");
                // An allowed contactless answer in blanket mode writes value 5 for the contactless
                // setting; a denial below writes 1.
                updateNfcPermssionToAllow(true);
            } else if (!isPlatformReq) {
                // in cache mode modify
                modifyPermInCacheMode();
                // Writes value 5 to the JAM setting of the permission's SecurityPolicy group; a
                // group with no mapping passes -1.
                MidletManager midletMgr = ((MidletEntity) Entity.getCurrentEntity()).getMidletManager();
                midletMgr.updatePermSetting(mapPermGroup2JamSetting(SecurityPolicy.getInstance().findGroupOf(
                        permissionName)), 5, midletMgr.getStorageName());
            }
        } else if ((result == USER_PERMISSION_DENY) && (currentMode == MODE_GRANT_BLANKET)) {
            // On a blanket denial, only the contactless and location groups write back a setting
            // (value 1); every other group just returns the deny result.
            String group = (String) PermissionGroupInfo.getPermissionToGroup().get(permissionName);
            if (group.equals("Contactless_Communication")) {
                ILogger.defaultLogger.debug(" [PERM] in ContactLess group Deny user permission--->>>>>");
                updateNfcPermssionToAllow(false);
            } else if (group.equals("Location_Access")) {

                ILogger.defaultLogger.debug(" [PERM] in Location group Deny user permission--->>>>>");
                MidletManager midletMgr = ((MidletEntity) Entity.getCurrentEntity()).getMidletManager();
                midletMgr.updatePermSetting(mapPermGroup2JamSetting(SecurityPolicy.getInstance().findGroupOf(
                        permissionName)), 1, midletMgr.getStorageName());

            }
        }

        // Final mapping for every path that did not return earlier, including the exclusive-prompt
        // denial, which still returns the grant for the original request.
        if (result == USER_PERMISSION_ALLOWED) {
            return permissionResults[0];
        } else if (result == USER_PERMISSION_DENY) {
            return permissionResults[1];
        } else {
            return MODE_DENY_ONCE;
        }

    }

    /**
     * True when any of the seven network permissions is cached as MODE_GRANT_ALWAYS; a name absent
     * from the cache counts as not granted.
     */
    private boolean isNetworkPermissionAlways() {
        Hashtable perms = getPermissionManager().getCache();
        for (int i = 0; i < NETWORK_PERMISSION_NAME.length; i++) {
            Integer cachedMode = (Integer) perms.get(NETWORK_PERMISSION_NAME[i]);
            if (cachedMode != null && cachedMode.intValue() == MODE_GRANT_ALWAYS) {
                return true;
            }
        }

        return false;
    }

    /**
     * Same scan for MODE_GRANT_SESSION in the cache; it is used together with the setting-based
     * scan, so a session grant from either source counts.
     */
    private boolean isNetworkPermissionSessionFromCache() {
        Hashtable perms = getPermissionManager().getCache();
        for (int i = 0; i < NETWORK_PERMISSION_NAME.length; i++) {
            Integer cachedMode = (Integer) perms.get(NETWORK_PERMISSION_NAME[i]);
            if (cachedMode != null && cachedMode.intValue() == MODE_GRANT_SESSION) {
                return true;
            }
        }

        return false;
    }

    /**
     * Reads the JAM setting instead of the cache; true when any network permission is set to
     * MODE_GRANT_SESSION.
     */
    private boolean isNetworkPermissionSessionFromSetting() {
        for (int i = 0; i < NETWORK_PERMISSION_NAME.length; i++) {
            int mode = MidletLoader.registerMidletId(NETWORK_PERMISSION_NAME[i]);
            if (mode == MODE_GRANT_SESSION) {
                return true;
            }
        }

        return false;
    }

    /**
     * JAM setting scan for MODE_GRANT_ONCE, consulted only when neither session scan matched.
     */
    private boolean isNetworkPermissionOnce() {
        for (int i = 0; i < NETWORK_PERMISSION_NAME.length; i++) {
            int mode = MidletLoader.registerMidletId(NETWORK_PERMISSION_NAME[i]);
            if (mode == MODE_GRANT_ONCE) {
                return true;
            }
        }

        return false;
    }

    private void modifyPermInCacheMode() {
    }

    /**
     * Case-insensitive match on SecurityPolicy group names; for example "messaging" gives
     * JAM_SETTING_MESSAGE (0x2). Any unmatched name gives -1, which callers pass on unchanged, and
     * no name maps to JAM_SETTING_CONTACTLESS_COMMUNICATION.
     */
    private int mapPermGroup2JamSetting(String groupName) {
        int permType = -1;
        if (groupName.equalsIgnoreCase("NetAccess")) {
            permType = JAM_SETTING_NETWORK;
        } else if (groupName.equalsIgnoreCase("AppAutoInvoke")) {
            permType = JAM_SETTING_PUSH;
        } else if (groupName.equalsIgnoreCase("Messaging")) {
            permType = JAM_SETTING_MESSAGE;
        } else if (groupName.equalsIgnoreCase("MMRecording")) {
            permType = JAM_SETTING_MULTIMEDIA;
        } else if (groupName.equalsIgnoreCase("ReadUserData")) {
            permType = JAM_SETTING_READDATA;
        } else if (groupName.equalsIgnoreCase("WriteUserData")) {
            permType = JAM_SETTING_WRITEDATA;
        } else if (groupName.equalsIgnoreCase("LocalConnectivity")) {
            permType = JAM_SETTING_LOACLCONNCTIVITY;
        } else if (groupName.equalsIgnoreCase("LocationAccess")) {
            permType = JAM_SETTING_LOCATION;
        }
        ILogger.defaultLogger.debug("groupName= " + groupName + " , permType= " + permType);
        return permType;
    }

    /*
     * Sets the push registry permissions to session mode.
     */
    private void modifyPushRegisterPermssionAsSession() {
        // Writes the MidletManager setting with values 5 and 4, then marks every member of the
        // push registry's SecurityPolicy group as MODE_GRANT_SESSION in the cache, so the network
        // branch of checkPermission no longer finds push always-granted and does not prompt again.
        MidletManager midletMgr = ((MidletEntity) Entity.getCurrentEntity()).getMidletManager();
        midletMgr.setNetworkPushPermission(5, 4, midletMgr.getStorageName());

        Enumeration enumPermissionForPush = SecurityPolicy.getInstance().getGroupMembersFor(
                "javax.microedition.io.PushRegistry");
        String nameTemp = null;
        while (enumPermissionForPush.hasMoreElements()) {
            nameTemp = (String) enumPermissionForPush.nextElement();
            getPermissionManager().getCache().put(nameTemp, new Integer(MODE_GRANT_SESSION));
        }
    }

    /**
     * For each network name cached as MODE_GRANT_ALWAYS, every member of its SecurityPolicy group
     * is set to MODE_GRANT_SESSION in the cache; network names with any other cached value are
     * left alone.
     */
    private void modifyNetworkPermssionAsSession() {
        Hashtable perms = getPermissionManager().getCache();
        for (int i = 0; i < NETWORK_PERMISSION_NAME.length; i++) {
            Integer cachedMode = (Integer) perms.get(NETWORK_PERMISSION_NAME[i]);
            if (cachedMode != null && cachedMode.intValue() == MODE_GRANT_ALWAYS) {
                ILogger.defaultLogger.debug("modify>>" + NETWORK_PERMISSION_NAME[i] + ",oldValue=" + cachedMode.intValue());

                Enumeration enumPermissionForNetwork = SecurityPolicy.getInstance().getGroupMembersFor(
                        NETWORK_PERMISSION_NAME[i]);
                String nameTemp = null;
                while (enumPermissionForNetwork.hasMoreElements()) {
                    nameTemp = (String) enumPermissionForNetwork.nextElement();
                    getPermissionManager().getCache().put(nameTemp, new Integer(MODE_GRANT_SESSION));
                }
            }
        }

    }

    /**
     * Handles an allowed network request when push is not always-granted. If push is cached as
     * session, or otherwise its JAM setting is MODE_GRANT_ONCE, the network/push setting is
     * written with values 5 and 0; in every other case nothing changes, and a null pushMode takes
     * the setting branch.
     */
    private void updateNetworkPermssionToAllow(Integer pushMode) {
        if (pushMode != null && pushMode.intValue() ==MODE_GRANT_SESSION) {
            ILogger.defaultLogger.debug(" [PERM] [Prompt Once | Prompt at first ]: MODE_GRANT_SESSION");
            MidletManager midletMgr = ((MidletEntity) Entity.getCurrentEntity()).getMidletManager();
            midletMgr.setNetworkPushPermission(5, 0, midletMgr.getStorageName());
        }
        else {
            int isNetworkOnce = MidletLoader.registerMidletId("javax.microedition.io.PushRegistry");
            ILogger.defaultLogger.debug(" [PERM] [Prompt Once |  Prompt always]:" + isNetworkOnce);
            if (isNetworkOnce == MODE_GRANT_ONCE) {
                MidletManager midletMgr = ((MidletEntity) Entity.getCurrentEntity()).getMidletManager();
                midletMgr.setNetworkPushPermission(5, 0, midletMgr.getStorageName());
            }
        }
    }

    /**
     * Push-side counterpart: writes values 5 and 0 through setPushNetworkPermission when a network
     * permission has a session grant in the cache or setting, or else a once grant in the setting;
     * the two branches differ only in the logged text.
     */
    private void updatePushRegisterPermssionToAllow() {
        if ( (isNetworkPermissionSessionFromCache()) || (isNetworkPermissionSessionFromSetting()) ) {
            ILogger.defaultLogger.debug(" [PERM] [Prompt Once | Prompt at first ]: MOD_GRANT_SESSION");
            MidletManager midletMgr = ((MidletEntity) Entity.getCurrentEntity()).getMidletManager();
            midletMgr.setPushNetworkPermission(5, 0, midletMgr.getStorageName());

        } else if (isNetworkPermissionOnce()) {
            ILogger.defaultLogger.debug(" [PERM] [Prompt Once |  Prompt always]: MOD_GRANT_ONCE");
            MidletManager midletMgr = ((MidletEntity) Entity.getCurrentEntity()).getMidletManager();
            midletMgr.setPushNetworkPermission(5, 0, midletMgr.getStorageName());
        }
    }

    /**
     * True writes value 5 and false writes 1 for the contactless setting.
     */
    private void updateNfcPermssionToAllow(boolean switch2allow) {
        MidletManager midletMgr = ((MidletEntity) Entity.getCurrentEntity()).getMidletManager();
        int mode = (switch2allow ? 5 : 1);
        midletMgr.setPushNetworkPermission(mode, JAM_SETTING_CONTACTLESS_COMMUNICATION, midletMgr
                .getStorageName());
    }

    /**
     * Blocks the calling thread until the native prompt ends, pumping VM events so other events
     * are still handled during the wait. The display is flagged obscured only while waiting, and
     * the flag is cleared before the outcome is decided on both the answered and the interrupted
     * path.
     */
    private int getPermissionFromUser(int permissionID, String name) {
        MidletEntity midletEntity = (MidletEntity) Entity.getCurrentEntity();
        Display disp = midletEntity.getCurrentDisplay();
        MidletManager midletManager = midletEntity.getMidletManager();

        if (disp != null)
            disp.fPeer.fObscured = true;

        sendPermissionRequest(permissionID, !midletManager.isUntrusted(), name);

        // The loop also ends if the device stops or the serial thread ends, which the check below
        // reports as USER_PERMISSION_INTERRUPT without reading the native answer.
        while (Device.gRunning && midletEntity.fSerialThreadRunning && !checkIfPermissionCheckOver()) {
            Device.processVMEvent();
        }
        if (disp != null)
            disp.fPeer.fObscured = false;
        if (!Device.gRunning || !midletEntity.fSerialThreadRunning) {
            return USER_PERMISSION_INTERRUPT;
        }
        return checkIfPermissionIsAllowed() ? USER_PERMISSION_ALLOWED : USER_PERMISSION_DENY;
    }

    /**
     * Defers the request while the MIDlet is paused or in the background, pumping events until it
     * is resumed. If the device stops, the serial thread ends or the MIDlet terminates during the
     * wait, it returns without sending; the boolean passed on is !isUntrusted().
     */
    private void sendPermissionRequest(int permissionID, boolean bTrustedApp, String nciDispInfo) {
        MidletEntity midletEntity = (MidletEntity) Entity.getCurrentEntity();

        int midletID = midletEntity.getID();

        // Wait until the MIDlet is neither paused nor in the background.
        while (Device.gRunning && midletEntity.fSerialThreadRunning && !midletEntity.isTerminated()
                && (checkInPause(midletID) || checkInBackground(midletID))) {
            Device.processVMEvent();
        }

        if (!Device.gRunning || !midletEntity.fSerialThreadRunning || midletEntity.isTerminated())
            return;

        nativePermissionRequest(permissionID, bTrustedApp, nciDispInfo, midletID);
    }

    /**
     * Polled by getPermissionFromUser until true; checkIfPermissionIsAllowed is then read once for
     * the answer.
     */
    private static native boolean checkIfPermissionCheckOver();

    private static native boolean checkIfPermissionIsAllowed();

    private static native void nativePermissionRequest(int permissionID, boolean bTrustedApp, String nciDispInfo,
            int midletID);

    /**
     * Both are polled by sendPermissionRequest with the MIDlet's entity ID.
     */
    private static native boolean checkInPause(int midletID);

    private static native boolean checkInBackground(int midletID);

}
