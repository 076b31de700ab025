package com.ibm.oti.connection.mms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class MMSAddressTest {

	@Test
	public void splitsDeviceAddressAndApplicationId() {
		// With an empty device part, the address is just an application id.
		MMSAddress server = MMSAddress.parseAndReturnAddress("mms://:com.example.app");
		assertEquals(MMSAddress.APPLICATION_ID, server.getType());
		assertEquals("com.example.app", server.getAppId());

		MMSAddress phone = MMSAddress.parseAndReturnAddress("mms://+358401234567:app_1");
		assertEquals(MMSAddress.PHONE_NUMBER, phone.getType());
		assertEquals("+358401234567", phone.getAddress());
		assertEquals("app_1", phone.getAppId());

		// With no colon, there is no application id, and the type comes from the form of the
		// device part: an email address, an IPv4 address, or a short code.
		assertEquals(MMSAddress.EMAIL, MMSAddress.parseAndReturnAddress("mms://me@example.com").getType());
		assertEquals(MMSAddress.IPV4, MMSAddress.parseAndReturnAddress("mms://10.0.0.1").getType());
		assertEquals(MMSAddress.SHORTCODE, MMSAddress.parseAndReturnAddress("mms://INFO").getType());
	}

	@Test
	public void refusesMalformedAddresses() {
		assertNull(MMSAddress.parseAndReturnAddress("sms://+1234"));
		assertEquals(MMSAddress.INVALID_ADDRESS, MMSAddress.parseAndReturnAddress("mms://").getType());
		assertEquals(MMSAddress.INVALID_ADDRESS, MMSAddress.parseAndReturnAddress("mms://:bad/id").getType());
		assertEquals(MMSAddress.INVALID_ADDRESS, MMSAddress.parseAndReturnAddress("mms://+12-34").getType());
		// An application id of 33 characters is refused, as are a '/' in the id and a '-' inside a
		// phone number.
		assertEquals(MMSAddress.INVALID_ADDRESS, MMSAddress.parseAndReturnAddress("mms://:123456789012345678901234567890123").getType());
	}
}
