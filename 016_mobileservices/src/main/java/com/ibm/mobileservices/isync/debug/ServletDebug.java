package com.ibm.mobileservices.isync.debug;

/**
 * Trace flags and levels of the sync servlet. Callers trace when an area's flag is set and its
 * level is above their threshold. The debug bundle and the MIDPSyncServer.Trace setting set them
 * through setFlag.
 */
public class ServletDebug {
    public static boolean DEBUG = false;
    public static int LEVEL = 0;
    public static boolean SERVLET_DEBUG = false;
    public static int SERVLET_LEVEL = 0;
    public static boolean PROTO_DEBUG = false;
    public static int PROTO_LEVEL = 0;
    public static boolean RESUME_DEBUG = false;
    public static int RESUME_LEVEL = 0;
    public static boolean JDBC_DEBUG = false;
    public static int JDBC_LEVEL = 0;

    /**
     * Sets a flag by name. The part after the last '.' names it, so "PROTOCOL.PROTO_LEVEL" sets
     * PROTO_LEVEL. A name ending in _LEVEL sets that level and turns its area on when the level is
     * above 0; a name ending in _DEBUG turns its area on (level above 0) or off. Unknown names are
     * ignored.
     */
    public static void setFlag(String name, int level) {
        name = name.substring(name.lastIndexOf('.') + 1).trim();
        boolean on = level > 0;
        boolean isLevel = name.endsWith("_LEVEL") || name.equals("LEVEL");
        String area = name.endsWith("_LEVEL") ? name.substring(0, name.length() - 6)
                    : name.endsWith("_DEBUG") ? name.substring(0, name.length() - 6) : name;
        if (area.equals("LEVEL") || area.equals("DEBUG")) {
            DEBUG = on;
            if (isLevel) LEVEL = level;
        } else if (area.equals("SERVLET")) {
            SERVLET_DEBUG = on;
            if (isLevel) SERVLET_LEVEL = level;
        } else if (area.equals("PROTO")) {
            PROTO_DEBUG = on;
            if (isLevel) PROTO_LEVEL = level;
        } else if (area.equals("RESUME")) {
            RESUME_DEBUG = on;
            if (isLevel) RESUME_LEVEL = level;
        } else if (area.equals("JDBC")) {
            JDBC_DEBUG = on;
            if (isLevel) JDBC_LEVEL = level;
        }
    }
}
