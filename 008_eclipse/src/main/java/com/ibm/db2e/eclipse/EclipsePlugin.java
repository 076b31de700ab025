package com.ibm.db2e.eclipse;

import com.ibm.db2e.eclipse.jdt.codeassist.DB2eSupport;

import java.io.IOException;
import java.net.URL;

import org.eclipse.core.runtime.IPluginDescriptor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The plug-in class: the builder, code assist and the property page share it.
 */
public class EclipsePlugin extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "com.ibm.db2e.eclipse"; //$NON-NLS-1$

	/**
	 * The property page's jar entries start with this variable; it points at the plug-in's folder.
	 */
	public static final String DB2E_CLASSPATH_VAR = "DB2E_PLUGIN_PATH"; //$NON-NLS-1$

	private static EclipsePlugin plugin;

	public EclipsePlugin(IPluginDescriptor descriptor) {
		super(descriptor);
		plugin = this;
		// fills the supported JDBC interfaces and methods that the builder and code assist read
		new DB2eSupport();
	}

	public static EclipsePlugin getDefault() {
		return plugin;
	}

	public static void log(Throwable t) {
		log(new Status(IStatus.ERROR, PLUGIN_ID, IStatus.ERROR, String.valueOf(t.getMessage()), t));
	}

	public static void log(String message) {
		log(new Status(IStatus.ERROR, PLUGIN_ID, IStatus.ERROR, message, null));
	}

	private static void log(IStatus status) {
		getDefault().getLog().log(status);
	}

	/**
	 * Sets the classpath variable to the folder the plug-in is installed in.
	 */
	public static void createDB2eClasspathVar() {
		try {
			URL installURL = Platform.asLocalURL(getDefault().getDescriptor().getInstallURL());
			JavaCore.setClasspathVariable(DB2E_CLASSPATH_VAR, new Path(installURL.getFile()), null);
		} catch (IOException e) {
			log(e);
		} catch (JavaModelException e) {
			log(e);
		}
	}
}
