package javax.microedition.io;

import com.ibm.ive.logging.ILogger;
import com.ibm.ive.midp.MidletEntity;
import com.ibm.ive.midp.ams.midlet.execution.MidletManager;
import com.ibm.oti.multimidlet.BaseEntity;
import com.ibm.oti.pushregistry.PushRegistryImpl;
import com.ibm.oti.security.midp.PermissionManager;

import java.io.IOException;

/**
 * This class can be used to register alarm event. 
 */
public class PushRegistry {

	/**
	 * Only static entry points; the class is never instantiated.
	 */
	private PushRegistry() {} 
	public static String getFilter(String connection) {
		return PushRegistryImpl.getInstance().getFilter(connection);
	}

	public static String getMIDlet(String connection) {
		return PushRegistryImpl.getInstance().getMIDletClassName(connection);
	}

	public static String[] listConnections(boolean available) {
		return PushRegistryImpl.getInstance().listConnections(available);
	}

	/**
	 * Registers an alarm that launches the given MIDlet class of the
	 * current suite.
	 * <p>
	 * @param midlet The name of the MIDlet class is registered for launch
	 *        by the alarm.
	 * @param time The earliest time in ms that an alarm launch will succeed.
	 * @return The value returned by the native alarm registration.
	 *         <p>
	 * @exception ClassNotFoundException is thrown if the name is null, the
	 *            suite has no storage name or the MIDlet class cannot be found.
	 */
	public static long registerAlarm(String midletName, long time)
		throws ClassNotFoundException, ConnectionNotFoundException {

	    // midp security check
	    PermissionManager permissionManager = PermissionManager.getCurrent();

	    // The check runs only when a permission manager is current; with none, registration goes
	    // ahead unchecked.
	    if (permissionManager != null) {
	        permissionManager.checkPermission(
	            "javax.microedition.io.PushRegistry");
	    }

	    // A null name is reported as ClassNotFoundException, before any suite lookup.
	    if (midletName == null) {
	        throw new ClassNotFoundException();
	    }

	    // get current entity
	    BaseEntity entity = BaseEntity.getCurrentBaseEntity();
	    // get midletManager
	    MidletManager midletManager =
            ((MidletEntity)entity).getMidletManager();
	    // get suite name
	    String suitename = midletManager.getStorageName();
	    // Without a storage name the alarm cannot be tied to a suite, so it is refused the same
	    // way.
	    if (suitename == null) {
	        throw new ClassNotFoundException();
	    }
	    // must find a corresponding midletclassname/midletname
	    String midletname = null;
	    String[] midletClassNames =
            midletManager.getMidletClassNames();

	    // The ID is 1-based: it is incremented before the compare, so a match at index 2 gives 3.
	    int midletID = 0;
	    // searching midletname
	    for (int i=0; i < midletClassNames.length; i++) {
	        // save currentMidletClassName
	        String currentMidletClassName = midletClassNames[i];
	        // increase midletid value
	        midletID = midletID + 1;
	        // currentMidletClassName equals midletName
	        if (midletName.equals(currentMidletClassName)) {
	            // find corresponding midletname
	            midletname = midletManager.getMidletLabel(midletID);
	            ILogger.defaultLogger.debug("[Push] registerAlarm: "
	                + "midletID=" + midletID + " midletName=" + midletname
	                + " midletClassName=" + currentMidletClassName
	            );
	            // The first matching class wins; stopping here keeps midletID at its position.
	            break;
	        }
	    }
	    // Also reached when the class is found but its label is null.
	    if (midletname == null) {
	        // unable to find a corresponding midletname
	        throw new ClassNotFoundException();
	    }

	    // define a connection name
	    String connectionName =
	        midletname + "," + time
	            + "," + suitename + "," + midletID;
        // The connection name joins label, time, storage name and ID with commas, e.g.
        // "Clock,60000,Suite1,3".
        ILogger.defaultLogger.debug("[Push] registerAlarm: "
            + "connectionName=" + connectionName
        );

	    // provide alarm registration success
        return addAlarmImpl(connectionName, time);
    }

	/**
	 * Unlike the lookup and unregister methods, registering a connection needs the push permission
	 * when a manager is current.
	 */
	public static void registerConnection(
			String connection, String midlet, String filter)
		throws ClassNotFoundException, IOException {

        PermissionManager permissionManager = PermissionManager.getCurrent();

        if (permissionManager != null) {
            permissionManager.checkPermission(
                "javax.microedition.io.PushRegistry");
        }

		PushRegistryImpl.getInstance().registerConnection(
				connection, midlet, filter);
	}

	public static boolean unregisterConnection(String connection) {
		return PushRegistryImpl.getInstance().unregisterConnection(connection);
	}

    /**
     * Add an alarm connection for registry.
     * <p>
     * @param connection The connection string that is registered for
     *        launch by the alarm.
     * @param time The earliest time (ms) that an alarm launch will succeed.
     * @return The value returned by the native alarm registration.
     *         <p>
     */
    private static native long addAlarmImpl(String connection, long time);

}
