package com.ibm.oti.palmos.builder;

import com.ibm.oti.palmos.runner.Runner;

/**
 *	This class should be launched to build the Palm app.
 *
 *	It relies on four external programs: jxelink, jxe2prc, pilrc and the emulator.
 *
 *	This script should be called from a macro.  This check is performed by looking for the command file "jxelink.opt".
 *
 *	This class is part of the "VAME Palm Build Utility" project.
 */

public class Build {

	/**
	 * Read by launch() and by BuildLibrary for the Autoload copy.
	 */
	static String EMULATOR_PATH = "c:/Program Files/Metrowerks/CW for Palm OS R6/Palm OS Emulator";
	/**
	 * Relative to the working directory.
	 */
	static String SMARTLINKER_PATH = "../../../Smartlinker";


	static String name;
	static String id;
	static String title;
	
	static boolean projectWithRcp;



	public static void main(String[] args) {
	
		// usage() exits the VM, so the args below are never read short.
		if (args.length != 3)
			usage();
		 
		name = args[0];
		id = args[1];
		title = args[2];
			
		
		// This file is both the sign of a macro launch and the option file runSmartLinker passes
		// to jxelink.
		if (!Runner.doesFileExist("jxelink.opt")) {
			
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
		
		// Decides whether pilrc runs and whether *.bin goes to jxe2prc.
		projectWithRcp = Runner.doesFileExist(name + ".rcp");
		
		// && stops at the first failing step; each step uses files made by the one before.
		boolean ok = runSmartLinker() && runPilrc() && buildPrc();
		
		if (ok)
			if (!launch()) {
				System.out.println("");
				System.out.println("Could not locate POSE (PalmOS Emulator) in:");
				System.out.println("");
				System.out.println("     " + EMULATOR_PATH);
				System.out.println("");
				System.out.println("Please fix class com.ibm.oti.palmos.builder.Build");
				System.out.println("(see project \"VAME Palm Build Utility\").");
				System.out.println("");
			}
	}
	
	
	
	
	/**
	 *	Show usage.
	 */
	public static void usage() {
		System.out.println("");
		System.out.println("j9 com.ibm.oti.palmos.builder.Build <name> <id> <title>");
		System.out.println("with:");
		System.out.println("        <name>   output name (without .prc)");
		System.out.println("        <id>     4 character Palm ID");
		System.out.println("        <title>  application long name");
		System.out.println("");
		
		System.exit(1);
	}
 

 
	/**
	 *	Runs jxelink.
	 */
	public static boolean runSmartLinker() {
		return exec(new String[] {"jxelink", "@jxelink.opt"});	
	}
	 
	 
	/**
	 *	Runs pilrc.
	 */
	public static boolean runPilrc() {
		if (projectWithRcp)
			return exec(new String[] {"pilrc", name + ".rcp"});
		else
			return true;
	}
	
	/**
	 *	Runs jxe2prc.
	 */
	public static boolean buildPrc() {
		if (projectWithRcp)
			return exec(new String[] {"jxe2prc", id, title, name + ".jxe", "*.bin", name + ".prc"});
		else
			return exec(new String[] {"jxe2prc", id, title, name + ".jxe", name + ".prc"});
	}
	 
	 
	/**
	 *	Launches the emulator.
	 */
	public static boolean launch() {
		
		String original = name + ".prc";
		String copy = EMULATOR_PATH + "/Autoload/" + name + ".prc";
		// Copy results are not checked; only the emulator's own exit decides the return value.
		Runner.cp(original, copy);
		
		original = name + ".sym";
		copy = SMARTLINKER_PATH + "/" + name + "/" + name + ".sym";
		Runner.cp(original, copy);
		
		original = name + ".jxe";
		copy = SMARTLINKER_PATH + "/" + name + "/" + name + ".jxe";
		Runner.cp(original, copy);
		
		return exec(EMULATOR_PATH + "/emulator");
	}


	/**
	 *	Executes a given command.<br>
	 *	The standard output is copied to stdout.
	 *	@return boolean whether command succeeded
	 */
	public static boolean exec(String cmd) {
		return exec(new String[] {cmd});
	}


	/**
	 *	Executes a given command.<br>
	 *	The standard output is copied to stdout.
	 *	@return boolean whether command succeeded
	 */
	public static boolean exec(String[] cmd) {
	
		int result;
		try {
			System.out.println("===================================================");
			// A nonzero exit code or any exception counts as failure.
			result = Runner.exec(cmd, System.out);
			// Ends the tool's last line in case its output lacked a newline.
			System.out.println();
			System.out.println("===================================================");
			System.out.println("");
		}
		catch (Exception e) {
			System.out.println("Error during execution: " + e.getMessage());
			return false;
		}
		
		if (result != 0)
			return false;
		else
			return true;
	}

}
