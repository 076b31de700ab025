/*
 * Builds security policies from ISO-8859-1 bytes and checks domain counts, per-domain permission
 * levels, alias expansion (including an alias of aliases), group lookup and rejection of a bad
 * permission line.
 */
package com.ibm.oti.security.midp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import org.junit.Test;

public class SecurityPolicyTest {

	/**
	 * The net alias covers http and https; trusted allows rms and grants net per session with
	 * oneshot in brackets, while untrusted grants http once.
	 */
	private static final String POLICY = "alias: net\n"
			+ "javax.microedition.io.Connector.http, javax.microedition.io.Connector.https\n"
			+ "domain: trusted\n"
			+ "allow: javax.microedition.rms\n"
			+ "session(oneshot): net\n"
			+ "domain: untrusted\n"
			+ "oneshot: javax.microedition.io.Connector.http\n";

	@Test
	public void domainsAndAliasesAreParsed() throws Exception {
		SecurityPolicy policy = new SecurityPolicy(POLICY.getBytes("ISO8859_1"));
		// Only the two domain headers count; the alias block adds no domain.
		assertEquals(2, policy.getDomainCount());
		ProtectionDomain trusted = policy.findDomain("trusted");
		assertEquals(ProtectionDomain.UNRESTRICTED, trusted.getPermission("javax.microedition.rms"));
		// the alias stands for both of its names
		assertEquals(ProtectionDomain.PROMPT_SESSION, trusted.getPermission("javax.microedition.io.Connector.https"));
		// getPermissionMode answers the bracketed default, oneshot, while getPermission answers
		// the session level for the same line.
		assertEquals(ProtectionDomain.PROMPT_ONCE, trusted.getPermissionMode("javax.microedition.io.Connector.http"));
		// findGroupOf answers the alias that lists the permission name.
		assertEquals("net", policy.findGroupOf("javax.microedition.io.Connector.https"));
		ProtectionDomain untrusted = policy.findDomain("untrusted");
		assertEquals(ProtectionDomain.PROMPT_ONCE, untrusted.getPermission("javax.microedition.io.Connector.http"));
		// rms is not named in untrusted, so it answers DENIED.
		assertEquals(ProtectionDomain.DENIED, untrusted.getPermission("javax.microedition.rms"));
		// A domain that the policy never declares answers null.
		assertNull(policy.findDomain("operator"));
	}

	@Test
	public void aliasOfTwoAliasesHoldsBoth() throws Exception {
		SecurityPolicy policy = new SecurityPolicy(("alias: http\njavax.microedition.io.Connector.http\n"
				+ "alias: https\njavax.microedition.io.Connector.https\n"
				+ "alias: net\nhttp, https\n"
				+ "domain: trusted\nallow: net\n").getBytes("ISO8859_1"));
		ProtectionDomain trusted = policy.findDomain("trusted");
		// https reaches trusted through net, then through the https alias it names.
		assertEquals(ProtectionDomain.UNRESTRICTED, trusted.getPermission("javax.microedition.io.Connector.https"));
	}

	@Test
	public void malformedPolicyIsRejected() throws Exception {
		try {
			// perhaps is not a permission keyword, so the constructor throws ParserException.
			new SecurityPolicy("domain: trusted\nperhaps: javax.microedition.rms\n".getBytes("ISO8859_1"));
			fail();
		} catch (SecurityPolicy.ParserException e) {
			// a domain needs a valid permission line
		}
	}
}
