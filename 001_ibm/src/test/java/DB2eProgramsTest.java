/*
 * Runs two console programs in the same JVM by swapping System.in and System.out around each main,
 * then checks the text they printed. The CLP is fed a whole script as its input, and once more an
 * empty input, to check that it stops at the end. All tests share one new Derby home, set before
 * any of them runs.
 */
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.BeforeClass;
import org.junit.Test;

public class DB2eProgramsTest {
	interface Main {
		void run() throws Exception;
	}

	@BeforeClass
	public static void freshDatabases() throws Exception {
		// createTempDirectory makes a new, uniquely named folder under target, so databases left
		// by earlier runs are not seen; target must already exist relative to the working
		// directory, or the call throws.
		System.setProperty("derby.system.home", Files.createTempDirectory(Paths.get("target"), "derby").toString());
	}

	/** Runs a program's main on the input and returns what it printed. */
	static String run(String input, Main main) throws Exception {
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(input.getBytes("US-ASCII")));
		System.setOut(new PrintStream(printed, true));
		try {
			main.run();
		} finally {
			System.setIn(in);
			System.setOut(out);
		}
		return printed.toString("US-ASCII");
	}

	@Test
	public void applPrintsTheRowsItInserted() throws Exception {
		String out = run("", () -> DB2eAppl.main(new String[0]));
		// Each assertion passes the whole output as its message, so a failure shows what was
		// printed.
		assertTrue(out, out.contains("EMPNO=112233, FIRSTNAME=John\nEMPNO=445566, FIRSTNAME=Mary\n"));
		assertTrue(out, out.endsWith("*** Deleted table: employee\n"));
	}

	@Test(timeout = 120000)
	public void clpRunsAScriptPrintingRowsAndTheDriversError() throws Exception {
		String out = run("create table pet (name varchar(10), kind char(5))\n"
				+ "insert into pet values ('Rex', 'dog')\n"
				+ "insert into pet values ('Tom', 'cat')\n"
				+ "select * from pet\n"
				+ "select * from nosuch\n"
				+ "quit\n"
				+ "select * from afterquit\n", () -> DB2eJavaCLP.main(new String[0]));
		// The expected table pads each column to its declared width (10 for NAME, 5 for KIND) plus
		// two spaces.
		assertTrue(out, out.contains("NAME        KIND   \n----------  -----  \nRex         dog    \nTom         cat    \n"));
		assertTrue(out, out.contains("Number of rows: 2"));
		assertTrue(out, out.contains("[SQLException] SQLState: 42X05, Message: Table/View 'NOSUCH' does not exist."));
		// Derby reports table names in upper case, as NOSUCH shows, so AFTERQUIT appears only if a
		// line after quit was run.
		assertTrue(out, !out.contains("AFTERQUIT"));
	}

	@Test(timeout = 120000)
	public void clpEndsAtTheEndOfItsInput() throws Exception {
		String out = run("", () -> DB2eJavaCLP.main(new String[0]));
		// With empty input the program must print its prompt and return rather than wait; the
		// timeout of 120000 ms, two minutes, turns a hang into a failure.
		assertTrue(out, out.endsWith("-\n\nCLP:> "));
	}
}
