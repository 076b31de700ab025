package com.ibm.db2e.eclipse.jdt.builder;

import org.eclipse.core.runtime.IPluginDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Plug-in class of the builder; also offers debug output that is
 * printed only when DEBUG is set.
 */
public class BuilderPlugin extends AbstractUIPlugin {

	/**
	 * Stays false unless changed in code, so debug output is off by default.
	 */
	private static boolean DEBUG = false;
	private static BuilderPlugin plugin;

	public BuilderPlugin(IPluginDescriptor descriptor) {
		super(descriptor);
		// The plug-in runtime creates one instance; getDefault returns null until then.
		plugin = this;
	}

	public static BuilderPlugin getDefault() {
		return plugin;
	}

	public static void debug(String s) {
		if (DEBUG)
			System.out.println(s);
	}
}
