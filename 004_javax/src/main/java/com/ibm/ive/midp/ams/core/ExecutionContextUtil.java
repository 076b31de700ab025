/*
 * Declares static native bindings with no Java bodies, so each call goes straight to native code.
 * They give the current context id and, for a context, its maximum heap size, full jar path, and
 * terminating, running and background-running states. They also send Jam a message code or an
 * application error.
 */
package com.ibm.ive.midp.ams.core;

public class ExecutionContextUtil
{
    /**
     * Public integer constants; nothing in this class reads them.
     */
    public static final int CODE_160 = 160;
    public static final int CODE_180 = 180;
    public static final int CODE_163 = 163;
    public static final int CODE_9   = 9;
    
    public static final int CODE_209 = 209;
 
    public static final int CODE_182         = 182;
    public static final int CODE_181         = 181;

    public static native int getContextID ();
    public native static void notifyToJamImpl(int messageCode, int contextId, int param);
    public native static int fetchMaxHeapSizeFromJamImpl(int executionContextID);
    public native static String getFullJarPathImpl(int executionContextID);
    public native static boolean isContextTerminatingImpl(int executionContextID);
    /**
     * This overload also hands a filter class name to the native check, which the int-only form
     * does not take.
     */
    public native static boolean isContextTerminatingImpl(String filterClassName, int executionContextID);
    public native static boolean isContextRunningImpl(int executionContextID);
    public native static boolean isContextBGRunningImpl (int executionContextID);
    public native static boolean isContextBGRunningImpl (String filterClassName, int executionContextID);
    public native static void notifyErrorToJamImpl(String pAppName, int pSuiteId, int pErrorCode, boolean pForegroundApplication);
}
