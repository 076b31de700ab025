/*
 * Forwards to native code to get an execution-context id for an application name and suite id, and
 * to check whether an id exists.
 */
package com.ibm.ive.midp.ams.core;

public class ExecutionContextRegister 
{

    /**
     * Synchronized on the class, so concurrent fetchId calls reach the native lookup one at a
     * time; exists is not serialized.
     */
    public synchronized static int fetchId(String pAppName, int pSuiteId)
    {
        return fetchIdImpl(pAppName, pSuiteId);        
    }

    public static boolean exists(int executionContextId)
    {
        return existsImpl(executionContextId);
    }

    private static native int fetchIdImpl(String pAppName, int pSuiteId);
    private static native boolean existsImpl(int executionContextId);

}
