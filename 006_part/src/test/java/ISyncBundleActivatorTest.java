/*
 * Checks that starting the bundle depends on the sync engine's native libraries. With libwbxml
 * absent from NATIVES, start fails with an UnsatisfiedLinkError, the bundle stays RESOLVED and
 * ISyncManager has no isync:db2e: provider. Once the library is copied in, a second start succeeds
 * and the registered provider is DB2eISyncProviderImpl. The libraries are copied into NATIVES
 * before Felix starts.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.mobileservices.isync.ISyncException;
import com.ibm.mobileservices.isync.ISyncManager;
import com.ibm.mobileservices.isync.ISyncProvider;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Test;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleException;
import org.osgi.framework.launch.Framework;

public class ISyncBundleActivatorTest {

	private static final File STAND_INS = new File("../stubs/isync-native/target");
	// java.library.path of this JVM (see the pom)
	private static final File NATIVES = new File("target/natives");

	/**
	 * Fails with a hint to run the build script when the source file is absent; REPLACE_EXISTING
	 * lets reruns overwrite earlier copies.
	 */
	private static void copy(String library) throws Exception {
		File from = new File(STAND_INS, library);
		assertTrue(from + " missing: run stubs/isync-native/build.sh", from.isFile());
		Files.copy(from.toPath(), new File(NATIVES, library).toPath(), StandardCopyOption.REPLACE_EXISTING);
	}

	@Test
	public void withALibraryMissingTheBundleFailsToStartAndWithAllItRegistersTheProvider() throws Exception {
		NATIVES.mkdirs();
		String[] libraries = { "imsaconfig", "imsadb2e", "imsafile", "isyncconf", "isyncore", "isyncxpt" };
		for (int i = 0; i < libraries.length; i++)
			copy("liblib" + libraries[i] + ".so");
		// Deleted in case an earlier run left it there, so that the first start meets a missing
		// library.
		new File(NATIVES, "liblibwbxml.so").delete();

		Framework felix = BundleHost.startFelix();
		try {
			Bundle bundle = felix.getBundleContext().installBundle("reference:file:target/classes");
			try {
				bundle.start();
				fail("started without libwbxml");
			} catch (BundleException e) {
				assertTrue(String.valueOf(e.getCause()), e.getCause() instanceof UnsatisfiedLinkError);
			}
			assertEquals(Bundle.RESOLVED, bundle.getState());
			try {
				ISyncManager.getISyncProvider("isync:db2e:");
				fail("a provider without its libraries");
			} catch (ISyncException e) {
				// no provider registered
			}

			copy("liblibwbxml.so");
			// The same installed bundle is started again; after the failed start it stayed
			// RESOLVED, so a retry is possible.
			bundle.start();
			assertEquals(Bundle.ACTIVE, bundle.getState());
			ISyncProvider provider = ISyncManager.getISyncProvider("isync:db2e:");
			assertEquals("com.ibm.mobileservices.isync.db2e.jni.DB2eISyncProviderImpl", provider.getClass().getName());
			// its natives are found in the libraries the bundle loaded
			assertEquals(1, provider.getVersion());
		} finally {
			felix.stop();
			felix.waitForStop(0);
		}
	}
}
