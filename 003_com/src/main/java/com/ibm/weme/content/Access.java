/*
 * Loads the "chapi" native library and initializes the default ContentHandlerRegistry's handlers
 * once, when the class is first initialized. Any exception is only printed, so the class still
 * loads. It also holds two static accessor slots, which stay null until some caller sets them.
 */
package com.ibm.weme.content;

import com.ibm.oti.vm.VM;

import java.io.IOException;

public class Access {

    static {
    	try {
    		VM.loadLibrary("chapi");
    		System.out.println("ACCESS>>>>>>>>>>>>>>>>>>>>>>>"); //$NON-NLS-1$
    		ContentHandlerRegistry.getDefault().initializeContentHandlers();
    	} catch (IOException ioe) {
    		ioe.printStackTrace();
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }
    
    /* invocation accessor */
    static IInvocationAccessor gInvocationAccessor;
    
    public static void setInvocationAccessor(IInvocationAccessor accessor) {
        gInvocationAccessor = accessor;
    }

    /**
     * Returns whatever was last passed to the setter, or null if none.
     */
    public static IInvocationAccessor getInvocationAccessor() {
        return gInvocationAccessor;
    }
    
    /* registry accessor */
    static IRegistryAccessor gRegistryAccessor;
    
    public static void setRegistryAccessor(IRegistryAccessor accessor) {
        gRegistryAccessor = accessor;
    }
    
    public static IRegistryAccessor getRegistryAccessor() {
        return gRegistryAccessor;
    }

}
