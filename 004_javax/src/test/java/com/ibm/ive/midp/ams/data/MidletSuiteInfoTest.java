/*
 * Round-trips a suite info through writeTo and readFrom and checks the privilege reads back as
 * System.
 */
package com.ibm.ive.midp.ams.data;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import org.junit.Test;

public class MidletSuiteInfoTest {

	@Test
	public void privilegeSurvivesWriteAndRead() throws Exception {
		MidletSuiteInfo info = new MidletSuiteInfo("M3");
		info.setPrivilege(MidletSuiteInfo.PRIVILEGE_SYSTEM);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		info.writeTo(new DataOutputStream(bytes));
		// A fresh instance reads the bytes, so the privilege can only come from the stream.
		MidletSuiteInfo read = new MidletSuiteInfo("M3");
		read.readFrom(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
		assertEquals("System", read.getPrivilege());
	}
}
