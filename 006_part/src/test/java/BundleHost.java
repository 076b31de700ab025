import com.ibm.mobileservices.isync.ISyncManager;
import com.ibm.mobileservices.isync.ISyncProvider;

import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.apache.felix.framework.Felix;
import org.osgi.framework.Bundle;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;

/**
 * Does the OSGi host's part for the bundle: starts Apache Felix with the sync interfaces on its
 * system bundle, installs and starts the bundle at the location given (a jar, or
 * reference:file: of a folder), then asks ISyncManager for the provider of isync:db2e: and prints it.
 * The sync engine's libraries are looked up on java.library.path.
 */
public class BundleHost {

	public static void main(String[] args) throws Exception {
		Framework felix = startFelix();
		try {
			Bundle bundle = felix.getBundleContext().installBundle(args[0]);
			bundle.start();
			System.out.println(bundle.getSymbolicName() + " " + bundle.getVersion() + ": active");
			ISyncProvider provider = ISyncManager.getISyncProvider(ISyncManager.ISYNC_DB2E_PROTOCOL);
			System.out.println(ISyncManager.ISYNC_DB2E_PROTOCOL + " -> " + provider.getClass().getName()
					+ ", version " + provider.getVersion() + ", built " + provider.getBuildDate());
		} finally {
			felix.stop();
			felix.waitForStop(0);
		}
	}

	static Framework startFelix() throws Exception {
		Map<String, Object> config = new HashMap<String, Object>();
		config.put(Constants.FRAMEWORK_SYSTEMPACKAGES_EXTRA, "com.ibm.mobileservices.isync");
		config.put(Constants.FRAMEWORK_STORAGE, Files.createTempDirectory("felix").toString());
		config.put(Constants.FRAMEWORK_STORAGE_CLEAN, Constants.FRAMEWORK_STORAGE_CLEAN_ONFIRSTINIT);
		Framework felix = new Felix(config);
		felix.start();
		return felix;
	}
}
