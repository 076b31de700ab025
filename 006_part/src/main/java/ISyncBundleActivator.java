/*
 * Loads the native libraries for the detected operating system when the bundle starts, then loads
 * and initializes the provider class; stopping the bundle does nothing.
 */
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

public class ISyncBundleActivator implements BundleActivator{


	public void start ( BundleContext context ) throws java.lang.Exception{
		// Lowercasing lets the substring checks below match regardless of how the platform
		// capitalizes its name.
		String osName = System.getProperty("os.name").toLowerCase();
		// Checks run in order and the first match wins; if no name matches, no library is loaded
		// but the provider class is still loaded below.
		if ((osName.indexOf("linux") >= 0) || (osName.indexOf("neutrino") >= 0)) {
			System.loadLibrary("libimsaconfig");
			System.loadLibrary("libimsadb2e");
			System.loadLibrary("libimsafile");
			System.loadLibrary("libisyncconf");
			System.loadLibrary("libisyncore");
			System.loadLibrary("libisyncxpt");
			System.loadLibrary("libwbxml");
		}else if(osName.indexOf("palm") >= 0) {
			System.loadLibrary("imsaconfig");
			System.loadLibrary("imsadb2e");
			System.loadLibrary("imsafile");
			System.loadLibrary("isyncconf");
			System.loadLibrary("isynccore");
			System.loadLibrary("isyncxpt");
			System.loadLibrary("SSLlib");
			System.loadLibrary("wbxmllib");
		}else if(osName.indexOf("symbian") >= 0) {
			System.loadLibrary("IMSAFILE");
			System.loadLibrary("ISYNCORE");
			System.loadLibrary("WBXMLLIB");
			System.loadLibrary("IMSACONFIG");
			System.loadLibrary("ISYNCXPT");
			System.loadLibrary("IMSADB2E");
			System.loadLibrary("ISYNCCONF");
			System.loadLibrary("SSLLIB");
		}else if(osName.indexOf("windows") >= 0) {
			System.loadLibrary("imsaconfig");
			System.loadLibrary("imsadb2e");
			System.loadLibrary("imsafile");
			System.loadLibrary("isyncconf");
			System.loadLibrary("isyncore");
			System.loadLibrary("isyncxpt");
			System.loadLibrary("wbxmllib");
		}
		// Runs on every platform after the native libraries, so the class is initialized only once
		// they are loaded.
		Class.forName("com.ibm.mobileservices.isync.db2e.jni.DB2eISyncProvider");
	}


	/**
	 * Loaded native libraries and the initialized class are not released here.
	 */
	public void stop ( BundleContext context ) throws java.lang.Exception{

	}
}
