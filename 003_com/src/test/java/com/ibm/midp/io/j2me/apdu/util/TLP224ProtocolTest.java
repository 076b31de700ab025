package com.ibm.midp.io.j2me.apdu.util;

import java.io.IOException;

import org.junit.Test;

public class TLP224ProtocolTest {

	/** A frame that starts with E0 is the reader's negative acknowledge, no reply. */
	@Test(expected = IOException.class)
	public void aNegativeAcknowledgeIsNoReply() throws IOException {
		TLP224Protocol.decode("E0009000\003".getBytes());
	}
}
