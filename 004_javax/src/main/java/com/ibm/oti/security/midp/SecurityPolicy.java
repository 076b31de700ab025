/*
 * Loads the security policy once per process into a shared instance. The source is the file named
 * by a path property, then a classpath resource named by a second property, then security.policy
 * under java.home; when nothing is read and parsed, a built-in policy with a single "untrusted"
 * domain is used. The inner Parser reads "domain:" blocks of permission lines and "alias:" blocks
 * that define groups, storing each group in the outer groupTable so later lines can expand a group
 * name into its members. Callers find domains by their trimmed name and query groups by group name
 * or by member.
 */
package com.ibm.oti.security.midp;

import com.ibm.oti.connection.file.FileInputStream;
import com.ibm.oti.lang.MemoryController;
import com.ibm.oti.util.Msg;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class SecurityPolicy {

	public class ParserException extends Exception {

		public ParserException(String s) {
			super(s);
		}

	}

	private static SecurityPolicy instance = null;
	private Hashtable groupTable = new Hashtable();
	private ProtectionDomain domains[];

	/**
	 * Synchronized so that only one thread builds the instance; once it is set, including to the
	 * default policy after a failure, later calls return it without reading again.
	 */
	public static synchronized SecurityPolicy getInstance() {
		if (instance == null) {
			// Loading runs under MemoryController.switchToBase, and the controller it returns is
			// handed back to the current thread in the finally block.
			MemoryController mc = MemoryController.switchToBase();
			try {
				InputStream in = null;
				String pathName = null;
				if ((pathName = System.getProperty("com.ibm.securitypolicy.path")) != null) {
					in = openPolicyFile(pathName, false);
				}
				String resourceName = null;
				// The resource is tried only when no path property was set or the file at that
				// path could not be opened.
				if (in == null
						&& (resourceName = System.getProperty("com.ibm.securitypolicy.resourcename")) != null) {
					in = openResource(resourceName);
				}
				// The java.home file is used only when neither property is set; a property that is
				// set but cannot be opened leads straight to the default policy.
				if (pathName == null && resourceName == null) {
					// try open security.policy
					// file in jdk home
					in = openPolicyFile("security.policy", true);
				}
				if (in != null) {
					try {
						// The stream is read to its end, since available() need not be its
						// full length.
						ByteArrayOutputStream bout = new ByteArrayOutputStream();
						int b;
						while ((b = in.read()) != -1) {
							bout.write(b);
						}
						in.close();
						byte data[] = bout.toByteArray();
						instance = new com.ibm.oti.security.midp.SecurityPolicy(
								data);
					} catch (IOException e) {
						System.err.println(Msg.getString("K01f5", e.getMessage()));
						e.printStackTrace();
					} catch (com.ibm.oti.security.midp.SecurityPolicy.ParserException e1) {
						System.err.println(Msg.getString("K01f5", e1
								.getMessage()));
						e1.printStackTrace();
					}
				}
				// A read error or a ParserException leaves instance null, and it is replaced by
				// the built-in default.
				if (instance == null) {
					System.err.println(Msg.getString("K01f3"));
					instance = createDefaultPolicy();
				}
			} finally {
				if (mc != null) {
					mc.setMemoryController(Thread.currentThread());
				}
			}
		}
		return instance;
	}

	// open the security policy file
	static InputStream openPolicyFile(String policyFileName, boolean java_home) {
		try {
			StringBuffer fullPath = new StringBuffer();
			// With java_home, "/" is added unless the home already ends in "/" or "\", so
			// "security.policy" under "/opt/jre" becomes "/opt/jre/security.policy".
			if (java_home) {
				String jdkHome = System.getProperty("java.home");
				fullPath.append(jdkHome);
				if (!endsWithSeparator(jdkHome))
					fullPath.append("/");
			}
			fullPath.append(policyFileName);
			FileInputStream fis = new FileInputStream(fullPath.toString());
			// The file is read with one read of available() bytes, then handed on as an in-memory
			// stream; an IOException gives null.
			int length = fis.available();
			byte data[] = new byte[length];
			int read = fis.read(data, 0, length);
			fis.close();
			if (read != length)
				System.out.println("Error!! Read Policy File");
			return new ByteArrayInputStream(data);
		} catch (IOException e) {
			System.err
					.println(Msg.getString("K01f2", policyFileName));
			e.printStackTrace();
			return null;
		}
	}

	private static boolean endsWithSeparator(String jdkHome) {
		if (jdkHome.endsWith("/") || jdkHome.endsWith("\\"))
			return true;
		return false;
	}

	/* this method is for retriving resource in MIDP */
	static InputStream openResource(String resourceName) {
		// The name is prefixed with "/" so it is looked up from the classpath root; null means not
		// found.
		InputStream in = null;
		try {
			in = Class
					.forName("com.ibm.oti.security.midp.SecurityPolicy")
					.getResourceAsStream("/" + resourceName);
		} catch (ClassNotFoundException e) {
		}
		if (in == null) {
			System.err.println(Msg.getString("K01f4", resourceName));
			return null;
		} else {
			return in;
		}
	}


	static com.ibm.oti.security.midp.SecurityPolicy createDefaultPolicy() {
		// Builds a single "untrusted" domain: UI, storage and media names are UNRESTRICTED at both
		// levels, while HTTP, HTTPS, RTSP and platformRequest are PROMPT_ONCE at both levels, so
		// getPermissionModes offers promptOnceModes for them.
		Hashtable untrustedTable = new Hashtable(7);

		int performP[] = new int[] {
				com.ibm.oti.security.midp.ProtectionDomain.UNRESTRICTED,
				com.ibm.oti.security.midp.ProtectionDomain.UNRESTRICTED };
		int restrictedP[] = new int[] {
				com.ibm.oti.security.midp.ProtectionDomain.PROMPT_ONCE,
				com.ibm.oti.security.midp.ProtectionDomain.PROMPT_ONCE };

		untrustedTable.put("javax.microedition.rms", performP);
		untrustedTable.put("javax.microedition.midlet",
				performP);
		untrustedTable.put("javax.microedition.lcdui", performP);
		untrustedTable.put("javax.microedition.lcdui.game",
				performP);
		untrustedTable
				.put("javax.microedition.media", performP);
		untrustedTable.put("javax.microedition.media.control",
				performP);

		// Use restricted level for HTTP, HTTPS and PLATFORM
		untrustedTable.put("javax.microedition.io.Connector.http",
				restrictedP);
		untrustedTable.put(
				"javax.microedition.io.Connector.https",
				restrictedP);
		untrustedTable.put(
				"javax.microedition.midlet.platformRequest", restrictedP);
		untrustedTable.put("javax.microedition.io.Connector.rtsp", restrictedP);

		ProtectionDomain allDomains[] = new com.ibm.oti.security.midp.ProtectionDomain[1];
		allDomains[0] = new com.ibm.oti.security.midp.ProtectionDomain(
				"untrusted", untrustedTable);
		return new com.ibm.oti.security.midp.SecurityPolicy(allDomains);
	}

	private SecurityPolicy(ProtectionDomain[] d) {
		domains = d;
	}

	public SecurityPolicy(byte[] data) throws ParserException {
		com.ibm.oti.security.midp.SecurityPolicy.Parser p = new com.ibm.oti.security.midp.SecurityPolicy.Parser(
				data);
		// The Parser has already consumed the whole input in its constructor, so pos is at the end
		// when this call runs.
		p.parseAll();
		domains = p.getDomains();
	}

	public int getDomainCount() {
		return domains.length;
	}

	public ProtectionDomain getDomain(int idx) {
		return domains[idx];
	}

	/**
	 * Names are compared with the trimmed domain names; the first domain in the array with that
	 * name wins, and null means none matched.
	 */
	public ProtectionDomain findDomain(String name) {
		for (int i = 0; i < domains.length; i++) {
			if (domains[i].getName().equals(name)) {
				return domains[i];
			}
		}
		return null;
	}

	public Enumeration getGroupNames() {
		return groupTable.keys();
	}

	public String findGroupOf(String name) {
		// Walks keys() and elements() side by side, pairing each group name with its member
		// Vector.
		Enumeration ns = groupTable.keys();
		Enumeration gs = groupTable.elements();
		String gname = null;
		Vector groupNames = null;
		while (ns.hasMoreElements()) {
			gname = (String) ns.nextElement();
			groupNames = (Vector) gs.nextElement();
			if (groupNames.contains(name)) {
				return gname;
			}
		}
		return null;
	}

	/**
	 * Returns null for an unknown group name.
	 */
	public Enumeration getGroupElements(String name) {
		Vector gelems = (Vector) groupTable.get(name);
		if (gelems != null) {
			return gelems.elements();
		}
		return null;
	}

	/**
	 * Returns the members of the first group found that contains name, or null when no group
	 * contains it.
	 */
	public Enumeration getGroupMembersFor(String name) {
		Enumeration gs = groupTable.elements();
		Vector groupNames = null;
		while (gs.hasMoreElements()) {
			groupNames = (Vector) gs.nextElement();
			if (groupNames.contains(name)) {
				return groupNames.elements();
			}
		}
		return null;
	}

	private class Parser {
		private final byte[] domainKeyword = { 'd', 'o', 'm', 'a', 'i', 'n',
				':' };
		private final byte[] aliasKeyword = { 'a', 'l', 'i', 'a', 's', ':' };
		private final byte[] allowKeyword = { 'a', 'l', 'l', 'o', 'w' };
		private final byte[] blanketKeyword = { 'b', 'l', 'a', 'n', 'k', 'e',
				't' };
		private final byte[] sessionKeyword = { 's', 'e', 's', 's', 'i', 'o',
				'n' };
		private final byte[] oneshotKeyword = { 'o', 'n', 'e', 's', 'h', 'o',
				't' };

		private byte[] input;

		/**
		 * pos is the read position in input; each parse step rewinds it to its start when it
		 * fails, so the caller can try another rule.
		 */
		private int pos;

		/**
		 * lineNumber and lineStart exist only to report a line and column in ParserException.
		 */
		private int lineNumber;

		private int lineStart;

		private String currentName;

		/**
		 * level and userLevel are set by parsePermissionSpec and read by parsePermissionLine when
		 * it builds the mode array.
		 */
		private int level;

		private int userLevel;

		/**
		 * Buffer filled by parseNameList and read by the block and line parsers right after it.
		 */
		private Vector names;

		/**
		 * Grants of the domain block being parsed; a fresh table is created for each block.
		 */
		private Hashtable currentGrants;

		private Hashtable domainTable;

		private com.ibm.oti.security.midp.ProtectionDomain[] domainArray;

		public Parser(byte[] policy) throws ParserException {
			lineNumber = 1;
			lineStart = 0;
			currentName = null;
			level = -1;
			userLevel = -1;

			names = new Vector();
			currentGrants = new Hashtable();
			domainTable = new Hashtable();

			input = policy;
			pos = 0;
			parseAll();
			// Domain order follows the Hashtable's key order; a later block with the same name
			// replaces the earlier one's grants.
			domainArray = new com.ibm.oti.security.midp.ProtectionDomain[domainTable
					.size()];
			int j = 0;
			Enumeration enumeration = domainTable.keys();
			while (enumeration.hasMoreElements()) {
				String pdName = (String) enumeration.nextElement();
				Hashtable grants = (Hashtable) domainTable.get(pdName);
				domainArray[j++] = new com.ibm.oti.security.midp.ProtectionDomain(
						pdName, grants);
			}
		}

		public com.ibm.oti.security.midp.ProtectionDomain[] getDomains() {
			return domainArray;
		}

		private void parseAll() throws ParserException {
			while (pos < input.length)
				parseEntry();
		}

		/**
		 * A domain block is tried before an alias block; if neither matches, the error reports the
		 * line and the column pos - lineStart + 1, and blank lines after an entry are skipped.
		 */
		private boolean parseEntry() throws ParserException {

			if (parseDomainBlock())
				;
			else if (parseAliasBlock())
				;
			else {
				throw new ParserException(Msg.getString("K01df",
						Integer.toString(lineNumber), Integer
								.toString(pos - lineStart + 1)));

			}
			while (skipLineBreak())
				;
			return true;
		}

		/**
		 * A domain block needs at least one valid permission line; without one, pos goes back to
		 * the keyword and the block is not stored.
		 */
		private boolean parseDomainBlock() throws ParserException {
			int start = pos;
			if (!matchesAt(domainKeyword)) {
				return false;
			}
			pos = pos + domainKeyword.length;
			if (!parseBlockName()) {
				pos = start;
				return false;
			}
			while (skipLineBreak())
				;

			currentGrants = new Hashtable();
			if (!parsePermissionLine()) {
				pos = start;
				return false;
			}
			while (parsePermissionLine())
				;

			domainTable.put(currentName, currentGrants);

			return true;
		}

		/**
		 * An alias block needs a line break after its name, then one logical line of
		 * comma-separated names.
		 */
		private boolean parseAliasBlock() throws ParserException {
			int start = pos;
			if (!matchesAt(aliasKeyword)) {
				return false;
			}
			pos = pos + aliasKeyword.length;
			if (!parseBlockName()) {
				pos = start;
				return false;
			}
			if (!skipLineBreak()) {
				pos = start;
				return false;
			}
			while (skipLineBreak())
				;
			if (!parseNameList(true)) {
				pos = start;
				return false;
			}

			// Resolve group
			Vector v;

			// A name that is already a group is replaced by that group's members; i is stepped
			// back to examine the element moved into slot i. Example: "net" holds [http, https],
			// so an alias over "net, rms" becomes [rms, http, https].
			for (int i = 0; i < names.size(); i++) {
				String gName = (String) names.elementAt(i);
				v = (Vector) com.ibm.oti.security.midp.SecurityPolicy.this.groupTable.get(
						gName);
				if (v != null) {
					names.removeElementAt(i);
					i--;
					Enumeration e = v.elements();
					while (e.hasMoreElements()) {
						names.addElement(e.nextElement());
					}
				}

			}
			com.ibm.oti.security.midp.SecurityPolicy.this.groupTable.put(currentName,
					names);
			// The stored Vector now belongs to groupTable, so a new buffer is started for later
			// lists.
			names = new Vector();
			return true;
		}

		/**
		 * Scans ahead to the next line break, trims spaces and continuations from both ends, and
		 * decodes the rest as ISO8859_1, leaving pos at the line break; for "domain: operator\n"
		 * the name is "operator". It fails if the input ends before a line break or the name is
		 * blank.
		 */
		private boolean parseBlockName() throws ParserException {
			int endProbe = pos;

			while (true) {
				// scan line break
				if (isLineBreak(endProbe)) {
					int nameStart = pos;

					/*
					 * skip white space (if any)
					 */
					while (true) {
						if (isBlank(nameStart)) {
							nameStart++;
							if (nameStart == endProbe) {
								return false;
							}
						} else {
							/* reach the tail */
							int tailProbe = endProbe;
							while (true) {
								if (isBlank(tailProbe - 1)) {
									tailProbe--;
									if (tailProbe == pos) {
										return false;
									}
								} else {
									try {
										currentName = new String(input,
												nameStart, tailProbe
														- nameStart,
												"ISO8859_1");
									} catch(UnsupportedEncodingException e) {
										// should never happen, so throw a runtime exception
										throw new RuntimeException(e.getMessage());
									}
									/*
									 * set start position of permission line just
									 * before EOL
									 */
									pos = endProbe;
									return true;
								}

							}
						}
					}
				}
				endProbe++;
				if (endProbe == input.length) {
					return false;
				}
			}
		}

		/**
		 * A line is a spec, a ':', then a name list, for example "blanket(session): a, b".
		 */
		private boolean parsePermissionLine() throws ParserException {
			int start = pos;
			if (!parsePermissionSpec()) {
				return false;
			}

			if (pos == input.length || input[pos] != (byte) ':') { // find ':'
																	// character
				pos = start;
				return false;
			}
			pos = pos + 1;
			if (!parseNameList(true)) {
				pos = start;
				return false;
			}
			while (skipLineBreak())
				;

			// assign permission modes to the name list
			int[] permissionModes = new int[2];
			permissionModes[0] = level;
			permissionModes[1] = userLevel;
			Vector v;

			Enumeration e = names.elements();
			while (e.hasMoreElements()) {
				String name = (String) e.nextElement();
				v = (Vector) com.ibm.oti.security.midp.SecurityPolicy.this.groupTable.get(name);
				if (v != null) {
					for (int i = 0; i < v.size(); i++)
						currentGrants.put(v.elementAt(i), permissionModes);
				} else {
					currentGrants.put(name, permissionModes);
				}
			}
			return true;
		}

		/**
		 * "allow" sets both levels to UNRESTRICTED; "session" alone sets both to PROMPT_SESSION;
		 * "blanket(session)" sets level GRANTED and userLevel PROMPT_SESSION. The '(' must follow
		 * the keyword directly; a missing ')' throws, while a bad level inside the parentheses
		 * only fails the line.
		 */
		private boolean parsePermissionSpec() throws ParserException {
			int start = pos;
			if (matchesAt(allowKeyword)) {
				pos = pos + allowKeyword.length;
				level = com.ibm.oti.security.midp.ProtectionDomain.UNRESTRICTED;
				userLevel = com.ibm.oti.security.midp.ProtectionDomain.UNRESTRICTED;
				return true;
			}
			if (!parseLevel(false))
				return false;

			if ((pos >= input.length) || (input[pos] != '(')) {
				userLevel = level;
				return true;
			}
			pos++; // skip '('

			if (!parseLevel(true)) {
				pos = start;
				return false;
			}
			if ((pos >= input.length) || (input[pos] != ')')) {
				throw new ParserException(Msg.getString("K01de",
						start));

			}
			pos++; // skip ')'

			return true;
		}

		/**
		 * A name ends at a space, a line break, a comma or the end of input; after a comma the
		 * method recurses until no further name is found. For example " a , b,c" gives [a, b, c],
		 * and finding no name restores pos and returns false.
		 */
		private boolean parseNameList(boolean first) throws ParserException {
			int tailStart,
				start = pos;

			int inputLength = input.length;

			if (first) {
				names.removeAllElements();
			}

			// skip space

			for (;;) {
				if (!skipBlank())
					break;
			}

			// find tail

			tailStart = pos;

			while (tailStart < inputLength && !isBlank(tailStart)
					&& !isLineBreak(tailStart) && input[tailStart] != ',') {
				tailStart++;
			}
			if (tailStart == pos) { // no name found
				pos = start;
				return false;
			}

			try {
				names.addElement(new String(input, pos, tailStart - pos,
						"ISO8859_1"));
			} catch(UnsupportedEncodingException e) {
				// should never happen, so throw a runtime exception
				throw new RuntimeException(e.getMessage());
			}
			pos = tailStart;

			// skip space

			for (;;) {
				if (!skipBlank())
					break;
			}

			if ((pos == input.length) || (input[pos] != ',')) {
				return true;
			} else {
				pos = pos + 1; // skip ','
				while (parseNameList(false))
					;
				return true;
			}
		}

		/**
		 * Matches one keyword exactly and case-sensitively at pos, with no spaces skipped first,
		 * and stores it in userLevel or level.
		 */
		private boolean parseLevel(boolean user) throws ParserException {

			int l = -1;
			if (matchesAt(blanketKeyword)) {
				pos = pos + blanketKeyword.length;
				l = com.ibm.oti.security.midp.ProtectionDomain.GRANTED;
			} else if (matchesAt(sessionKeyword)) {
				pos = pos + sessionKeyword.length;
				l = com.ibm.oti.security.midp.ProtectionDomain.PROMPT_SESSION;
			} else if (matchesAt(oneshotKeyword)) {
				pos = pos + oneshotKeyword.length;
				l = com.ibm.oti.security.midp.ProtectionDomain.PROMPT_ONCE;
			}
			if (l == -1) { // any permission level has not been found
				return false;
			}
			if (user) {
				userLevel = l;
			} else {
				level = l;
			}
			return true;
		}

		/*
		 * BASIC ATOMIC TOKENS
		 */

		private boolean isLineBreak(int arrayPos) {
			if (lineBreakLength(arrayPos) > 0) {
				return true;
			}
			return false;
		}

		/**
		 * Counts the line and moves lineStart, so error columns are measured from the new line.
		 */
		private boolean skipLineBreak() {
			int l = lineBreakLength(pos);
			if (l > 0) {
				pos = pos + l;
				lineNumber++;
				lineStart = pos;
				return true;
			}
			return false;
		}

		/**
		 * CR LF counts as one two-byte break; a lone CR or LF counts as one byte.
		 */
		private int lineBreakLength(int arrayPos) {

			if (arrayPos >= input.length) {
				return 0;
			}
			if (input[arrayPos] == (byte) '\r') {
				if (arrayPos + 1 < input.length
						&& input[arrayPos + 1] == (byte) '\n') {
					return 2;
				}
				return 1;
			}
			if (input[arrayPos] == (byte) '\n') {
				return 1;
			}
			return 0;
		}

		private boolean isBlank(int arrayPos) {
			if (spaceLength(arrayPos) > 0 || continuationLength(arrayPos) > 0) {

				return true;
			}
			return false;
		}

		/**
		 * A line break followed by a space is a continuation and counts as blank; lineStart is set
		 * to the space, so columns on the continued line count from it.
		 */
		private boolean skipBlank() {
			int l = spaceLength(pos);

			if (l > 0) {
				pos = pos + l;
				return true;
			}

			l = continuationLength(pos);

			if (l > 0) {
				pos = pos + l;
				lineNumber++;
				lineStart = pos - 1;
				return true;
			}

			return false;
		}

		private int spaceLength(int arrayPos) {
			if (arrayPos >= input.length) {
				return 0;
			}
			if (input[arrayPos] == ' ') {
				return 1;
			}
			return 0;
		}

		/**
		 * Example: CR LF followed by a space gives 3; a break without a following space gives 0.
		 */
		private int continuationLength(int arrayPos) {
			int l = lineBreakLength(arrayPos);

			if (l > 0 && arrayPos + l < input.length
					&& input[arrayPos + l] == ' ') {

				return l + 1;
			}
			return 0;
		}

		/**
		 * matchesAt - does the current position in the input stream match the
		 * tested bytes
		 * 
		 * @param needle
		 *            bytes to test the begining of the input stream against.
		 */
		private boolean matchesAt(byte[] needle) {
			// The remaining length is checked first, so the byte comparison never reads past the
			// end of input.
			int haystackLen = input.length - pos;
			int needleLen = needle.length;

			if (haystackLen < needleLen) {
				return false;
			}
			for (int i = 0; i < needleLen; i++) {
				if (input[pos + i] != needle[i])
					return false;
			}
			return true;
		}

	}
}
