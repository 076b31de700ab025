/*
 * Checks that RequestDispatcher.transfer, given a RegisterRequest and its class, returns a
 * separate RegisterRequest whose fields, result code and suite identity match the one sent. Each
 * test builds a request, sets the state that must survive, transfers it, then reads the copy back
 * through its getters.
 */
package com.ibm.ive.midp.ams.communications;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ibm.weme.content.client.ContentHandlerServer_ClientImpl;
import com.ibm.weme.content.requests.RegisterRequest;

import javax.microedition.content.ActionNameMap;

import org.junit.Test;

/**
 * A content handler registration crosses to the AMS as a new request rebuilt from its bytes, and
 * its result code comes back with it.
 */
public class RequestTransferTest {

	@Test
	public void registrationArrivesWhole() throws Exception {
		// The types, suffixes and actions arrays each hold one entry, so both their length and
		// their content are compared. The access-allowed ids are passed as null and must come back
		// as null, not as an empty array.
		RegisterRequest sent = new RegisterRequest(0, "demo.Viewer", "Viewer", "Demo", "Acme", "", "1.0",
			new String[] {"image/png"}, new String[] {".png"}, new String[] {"open"}, new ActionNameMap[0],
			"demo.Viewer", null, 3, 1);
		// The result is set after construction, so the copy must also carry state that changed
		// after the request was built.
		sent.setResult(100);

		RegisterRequest received = (RegisterRequest) RequestDispatcher.transfer(sent, RegisterRequest.class);

		assertEquals("demo.Viewer", received.getClassName());
		assertEquals("Acme", received.getVendor());
		assertArrayEquals(new String[] {"image/png"}, received.getTypes());
		assertArrayEquals(new String[] {".png"}, received.getSuffixes());
		assertArrayEquals(new String[] {"open"}, received.getActions());
		assertNull(received.getAccessAllowedIds());
		assertEquals(100, received.getResult());
	}

	@Test
	public void registrationKeepsItsSuite() throws Exception {
		RegisterRequest sent = new RegisterRequest(0, "demo.Viewer", "Viewer", "Demo", "Acme", "", "1.0",
			null, null, null, new ActionNameMap[0], "demo.Viewer", null, 15003, 2);
		ContentHandlerServer_ClientImpl handler = new ContentHandlerServer_ClientImpl(null);
		// The handler's app id, 15003, is the same as the request's, so the received handler must
		// report that id as well.
		handler.setAppId(15003);
		sent.setContentHandler(handler);

		RegisterRequest received = (RegisterRequest) RequestDispatcher.transfer(sent, RegisterRequest.class);

		assertEquals(15003, received.getAppId());
		assertEquals(2, received.getMidletIndex());
		assertEquals(15003, received.getContentHandler().getAppId());
	}
}
