/*
 * Checks that Runner.exec returns the command's exit code and saves into the named file the
 * command line, after EXEC, followed by what the command printed.
 */
package com.ibm.oti.palmos.runner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RunnerTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Test
	public void execSavesTheCommandAndItsOutputInTheFile() throws Exception {
		File out = new File(dir.getRoot(), "tool.out");
		// exit 3 gives a non-zero code that can only come from the command itself.
		int rc = Runner.exec(new String[] { "sh", "-c", "echo linked; exit 3" }, out.getPath());
		assertEquals(3, rc);
		String saved = new String(Files.readAllBytes(out.toPath()));
		assertTrue(saved, saved.startsWith("EXEC sh -c echo linked; exit 3"));
		assertTrue(saved, saved.contains("linked\n"));
	}
}
