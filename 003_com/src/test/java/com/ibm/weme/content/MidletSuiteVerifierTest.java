/*
 * Checks that hasContentHandlerPermission finds the content handler permission when it follows a
 * comma and a blank.
 */
package com.ibm.weme.content;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MidletSuiteVerifierTest {

	@Test
	public void findsPermissionAfterBlank() {
		assertTrue(new MidletSuiteVerifier().hasContentHandlerPermission(
			"javax.microedition.io.Connector.http, javax.microedition.content.ContentHandler"));
	}
}
