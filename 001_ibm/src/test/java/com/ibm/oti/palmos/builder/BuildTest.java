/*
 * Runs the Build, BuildLibrary and Runner mains as separate java processes inside a temporary
 * project folder, then checks their combined output and the files they leave. Before each test the
 * project gets a class file, a jxelink.opt naming it, and a copy of the emulator tool under
 * Build.EMULATOR_PATH. The tools folder is put first on PATH, so commands started by the build
 * resolve there before any installed ones.
 */
package com.ibm.oti.palmos.builder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the Palm build tools as their users do: java in a project folder, with the stand-ins of
 * stubs/palm-tools on PATH and the emulator stand-in in EMULATOR_PATH under that folder.
 */
public class BuildTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * When basedir is unset, the working directory is used; the tools folder lies one level above
	 * it.
	 */
	static final File TOOLS = new File(System.getProperty("basedir", "."), "../stubs/palm-tools");

	File ws;
	File dir;

	@Before
	public void project() throws IOException {
		// The temporary root plays the workspace; the checks look for the smart linker's output in
		// ws/Smartlinker.
		ws = tmp.getRoot();
		// SMARTLINKER_PATH is three folders up
		dir = new File(ws, "a/b/hello");
		write("classes/demo/Hello.class", "class bytes");
		write("jxelink.opt", "# the demo\n-o Hello\nclasses\n");
		File emulator = new File(dir, Build.EMULATOR_PATH + "/emulator");
		emulator.getParentFile().mkdirs();
		// COPY_ATTRIBUTES keeps the file's permissions, so the copied tool can still be executed.
		Files.copy(new File(TOOLS, "emulator").toPath(), emulator.toPath(), StandardCopyOption.COPY_ATTRIBUTES);
	}

	@Test
	public void buildLinksCompilesResourcesPacksAndStartsTheEmulator() throws Exception {
		write("Hello.rcp", "FORM ID 1000 AT (0 0 160 160)\nBEGIN\n  TITLE \"Hello\"\nEND\n");
		// The arguments are the program name, a four-letter creator id and the title shown by the
		// emulator.
		String out = run(Build.class.getName(), "Hello", "HELO", "Hello World");
		assertTrue(out, out.contains("emulator: installed \"Hello World\" (appl HELO) from Autoload/Hello.prc"));
		// The form ID 1000 in Hello.rcp is 0x03e8 in hex, so its compiled form resource is named
		// tFRM03e8.bin.
		assertTrue(out, out.contains("emulator:   tFRM03e8.bin"));
		assertTrue(read(new File(ws, "Smartlinker/Hello/Hello.sym")).startsWith("demo.Hello "));
		assertTrue(new File(ws, "Smartlinker/Hello/Hello.jxe").isFile());
	}

	@Test
	public void buildLibraryUsesItsOptionFileAndStartsNoEmulator() throws Exception {
		write("lib.opt", "-o HLib classes");
		String out = run(BuildLibrary.class.getName(), "HLib", "HLIB", "Hello Lib", "lib.opt");
		assertTrue(out, out.contains("Library built."));
		assertFalse(out, out.contains("emulator:"));
		String prc = read(new File(dir, Build.EMULATOR_PATH + "/Autoload/HLib.prc"));
		assertTrue(prc, prc.startsWith("PRC libr HLIB Hello Lib\nRES HLib.jxe "));
	}

	@Test
	public void aFailingStepStopsTheBuild() throws Exception {
		// An input that does not exist makes the link step fail; the later pack step and the
		// Autoload folder must then never appear.
		write("jxelink.opt", "-o Hello missing");
		String out = run(Build.class.getName(), "Hello", "HELO", "Hello World");
		assertTrue(out, out.contains("jxelink: input missing not found"));
		assertFalse(out, out.contains("EXEC jxe2prc"));
		assertFalse(new File(dir, Build.EMULATOR_PATH + "/Autoload").exists());
	}

	@Test
	public void withoutTheOptionFileOnlyTheHintIsPrinted() throws Exception {
		new File(dir, "jxelink.opt").delete();
		String out = run(Build.class.getName(), "Hello", "HELO", "Hello World");
		assertTrue(out, out.contains("Please run this Build Script with a macro"));
		assertFalse(out, out.contains("EXEC"));
	}

	@Test
	public void runnerSavesTheLinkerOutput() throws Exception {
		// Runner is started with no arguments in the project folder and must leave jxelink.out and
		// Hello.jxe there.
		run(com.ibm.oti.palmos.runner.Runner.class.getName());
		String saved = read(new File(dir, "jxelink.out"));
		assertTrue(saved, saved.startsWith("EXEC jxelink @jxelink.opt"));
		assertTrue(saved, saved.contains("jxelink: 1 classes from classes -> Hello.jxe, Hello.sym"));
		assertTrue(new File(dir, "Hello.jxe").isFile());
	}

	void write(String name, String text) throws IOException {
		File f = new File(dir, name);
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), text.getBytes("UTF-8"));
	}

	static String read(File f) throws IOException {
		// ISO-8859-1 maps each byte to one char, so files that hold binary data read without
		// decoding errors.
		return new String(Files.readAllBytes(f.toPath()), "ISO-8859-1");
	}

	String run(String... mainAndArgs) throws Exception {
		// Three more slots hold the java binary, -cp and the class path, ahead of the main class
		// and its arguments.
		String[] cmd = new String[mainAndArgs.length + 3];
		cmd[0] = System.getProperty("java.home") + "/bin/java";
		cmd[1] = "-cp";
		// The child gets the test's own class path, so it runs the same compiled classes.
		cmd[2] = System.getProperty("java.class.path");
		System.arraycopy(mainAndArgs, 0, cmd, 3, mainAndArgs.length);
		// Merging stderr into stdout puts the tools' error text into the returned output too.
		ProcessBuilder pb = new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true);
		pb.environment().put("PATH", TOOLS.getCanonicalPath() + File.pathSeparator + System.getenv("PATH"));
		Process p = pb.start();
		// All output is read before waitFor, so a child that writes more than the pipe holds
		// cannot block on a full pipe.
		String out = new String(readAll(p), "UTF-8");
		// A non-zero exit fails the test; even aFailingStepStopsTheBuild expects exit code 0.
		assertEquals(out, 0, p.waitFor());
		return out;
	}

	static byte[] readAll(Process p) throws IOException {
		java.io.ByteArrayOutputStream b = new java.io.ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		// With a 4096-byte buffer, read returns -1 only at end of stream, so the loop stops once
		// the child closes its output.
		for (int n; (n = p.getInputStream().read(buf)) > 0;)
			b.write(buf, 0, n);
		return b.toByteArray();
	}
}
