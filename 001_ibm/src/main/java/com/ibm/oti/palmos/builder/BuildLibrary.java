package com.ibm.oti.palmos.builder;

import com.ibm.oti.palmos.runner.Runner;

/**
 *	This class can be used to build a library. The parameters are the same as for class
 *	com.ibm.oti.palmos.builder.Build.
 *
 *	It relies on the external programs jxelink, pilrc and jxe2prc.
 *
 *	This script should be called from a macro similar to
 *	<br>
 *<br><code>j9 com.ibm.oti.palmos.builder.BuildLibrary&nbsp;&nbsp;&nbsp;&nbsp;XYZ&nbsp;&nbsp;&nbsp; ABCD &nbsp;&nbsp;&nbsp; My XYZ Library</code>
 */

public class BuildLibrary extends Build {

	/**
	 * Static, so BuildLibrary.main calls below resolve to this class's runSmartLinker and
	 * buildPrc, while runPilrc comes from Build.
	 */
	static String optionsFile;
	


	public static void main(String[] args) {
	
		// An optional fourth argument names the jxelink option file.
		if (args.length != 3 && args.length != 4)
			usage();
		 
		name = args[0];
		id = args[1];
		title = args[2];

		optionsFile = "libraryDefJxelink.opt";
		if (args.length > 3)
			optionsFile = args[3];			
		
		// The option file, default or given, must exist or nothing is built.
		if (!Runner.doesFileExist(optionsFile)) {
			
			System.out.println("");
			System.out.println("Please run this Build Script with a macro");
			System.out.println("");
			System.out.println("    On Windows:  runWin.vamemacro");
			System.out.println("    On Linux:    runLinux.vamemacro");
			System.out.println("");
			System.out.println("Select the macro, and do popup \"Run Macro\"");
			System.out.println("");
			
			return;
		}
		
		projectWithRcp = Runner.doesFileExist(name + ".rcp");
		
		boolean ok = runSmartLinker() && runPilrc() && buildPrc();
		
		// A library is only copied to Autoload; the emulator is not launched.
		if (ok) {
			String original = name + ".prc";
			String copy = EMULATOR_PATH + "/Autoload/" + name + ".prc";
			Runner.cp(original, copy);
			
			System.out.println("Library built. Exiting...");
			System.out.println();
		}
	}
	

	/**
	 *	Runs jxelink.
	 */
	public static boolean runSmartLinker() {
		return exec(new String[] {"jxelink", "@"+optionsFile});	
	}
	

	/**
	 *	Runs jxe2prc.
	 */
	public static boolean buildPrc() {
		if (projectWithRcp)
			return exec(new String[] {"jxe2prc", id, title, "-library", name + ".jxe", "*.bin", name + ".prc"});
		else
			return exec(new String[] {"jxe2prc", id, title, "-library", name + ".jxe", name + ".prc"});
	}	
		

}
