/*
 * Checks that UrlParser separates user info at '@' from host and port, and ends the host at a '?'
 * query.
 */
package com.ibm.oti.connection;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UrlParserTest {

	@Test
	public void userInfoIsNotTakenForPort() {
		UrlParser url = new UrlParser("http://user:pw@host:8080/a");
		assertEquals("user:pw", url.userInfo);
		assertEquals("host", url.host);
		assertEquals(8080, url.port);
	}

	@Test
	public void queryAfterHostIsNotPartOfHost() {
		UrlParser url = new UrlParser("http://host?q=1");
		assertEquals("host", url.host);
		assertEquals("q=1", url.query);
	}
}
