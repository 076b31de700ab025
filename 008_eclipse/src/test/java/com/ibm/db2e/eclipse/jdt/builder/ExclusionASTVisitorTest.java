package com.ibm.db2e.eclipse.jdt.builder;

import static org.junit.Assert.assertEquals;

import com.ibm.db2e.eclipse.jdt.codeassist.DB2eSupport;

import java.util.Arrays;
import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;

public class ExclusionASTVisitorTest {

	/**
	 * Must equal the message text mark appends after type and method, or every expected mark fails
	 * to match.
	 */
	private static final String NOT_SUPPORTED = "(): not supported by the embedded database";

	@BeforeClass
	public static void startPlugin() {
		new DB2eSupport();
	}

	private static String unit(String body) {
		return "import java.sql.*;\n"
				+ "class T {\n"
				+ "  void run(Connection con) throws SQLException {\n"
				+ "    Statement stmt = con.createStatement();\n"
				+ body
				+ "  }\n"
				+ "}\n";
	}

	@Test
	public void marksTheCallsTheExclusionListNamesAndNothingInACleanSource() {
		String body = "    ResultSet rs = stmt.executeQuery(\"SELECT 1\");\n"
				+ "    rs.next();\n"
				+ "    stmt.cancel();\n"
				+ "    System.exit(1);\n";
		assertEquals(Arrays.asList("7: java.sql.Statement.cancel" + NOT_SUPPORTED,
				"8: java.lang.System.exit" + NOT_SUPPORTED),
				BuilderExample.mark("T.java", unit(body)));
		assertEquals(Collections.emptyList(),
				BuilderExample.mark("T.java", unit("    stmt.executeQuery(\"SELECT 1\").next();\n    stmt.close();\n")));
	}

	@Test
	public void marksJdbcMethodsOutsideTheSupportedList() {
		String body = "    stmt.setQueryTimeout(5);\n"
				+ "    con.prepareStatement(\"SELECT 1\").clearParameters();\n";
		assertEquals(Arrays.asList("5: java.sql.Statement.setQueryTimeout" + NOT_SUPPORTED),
				BuilderExample.mark("T.java", unit(body)));
	}

	@Test
	public void leavesSupportedMetaDataCallsUnmarked() {
		String body = "    DatabaseMetaData md = con.getMetaData();\n"
				+ "    md.supportsColumnAliasing();\n"
				+ "    md.supportsFullOuterJoins();\n"
				+ "    md.supportsOrderByUnrelated();\n"
				+ "    md.supportsSchemasInTableDefinitions();\n";
		assertEquals(Collections.emptyList(), BuilderExample.mark("T.java", unit(body)));
	}

	@Test
	public void theExclusionListMatchesArgumentTypesToo() {
		String body = "    System.out.println(\"text\");\n"
				+ "    System.out.println(3);\n"
				+ "    java.util.Arrays.binarySearch(new byte[1], (byte) 0);\n";
		assertEquals(Arrays.asList("5: java.io.PrintStream.println" + NOT_SUPPORTED,
				"7: java.util.Arrays.binarySearch" + NOT_SUPPORTED),
				BuilderExample.mark("T.java", unit(body)));
	}
}
