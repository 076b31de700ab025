package com.ibm.ive.profiler.runtime;

public class TargetProfiling {

	/**
	 * The user event type to use in trace file
	 */
	public final static int USER_TRACE_EVENT_START = 100;
	
	/**
	 * The port to use on the target device
	 */
	private final static int defaultTargetPort = 4820;

	/**
	 * The port forwarded to on the host 
	 */
	private final static int defaultHostPort = 4821;

	private static boolean userEventDllFound = false;
	private static String libraryName;
	static {
		// The library name is "j9prf" plus the VM library version property, which defaults to "12"
		// and gives "j9prf12".
		libraryName = "j9prf" + System.getProperty("com.ibm.oti.vm.library.version", "12");
		try {
			System.loadLibrary(libraryName);
			userEventDllFound = true;
		} catch (UnsatisfiedLinkError e) {
			System.out.println("User events are not available because the native library " +libraryName+" is missing."); //$NON-NLS-2$ //$NON-NLS-1$
		}
	}
	
	private static native void profUserEvent(int eventNumber);

	/**
	 * Trace a event that has occured.
	 * @param eventNumber an event id of 100 or more
	 */
	public static synchronized void traceEvent(int eventNumber) {
		// Without the native library, events are dropped silently. The range check below is also
		// skipped, so invalid numbers raise no error.
		if (!userEventDllFound) {
			return;
		}
		if (eventNumber < USER_TRACE_EVENT_START) {
			throw new RuntimeException("Invalid user event number."); //$NON-NLS-1$
		}
		profUserEvent(eventNumber);
	}
}
