package com.ibm.ive.midp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.ibm.ive.midp.ams.AmsException;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Hashtable;

import org.junit.Test;

public class PropertiesParserTest {

	private static InputStream text(String s) throws Exception {
		return new ByteArrayInputStream(s.getBytes("UTF8"));
	}

	@Test
	public void jadAttributesOverrideTheManifest() throws Exception {
		Hashtable props = PropertiesParser.parseMerged(
				text("MIDlet-Name: Demo\r\nMIDlet-Jar-URL: demo.jar\r\n"),
				text("MIDlet-Name: Other\nMIDlet-Vendor: ACME\nMIDlet-1: Demo, /demo.png, demo.DemoMidlet\n"));
		assertEquals("Demo", props.get("MIDlet-Name"));
		assertEquals("demo.jar", props.get("MIDlet-Jar-URL"));
		assertEquals("ACME", props.get("MIDlet-Vendor"));
		assertEquals("Demo, /demo.png, demo.DemoMidlet", props.get("MIDlet-1"));
	}

	@Test
	public void continuationLinesEscapesAndBareColons() throws Exception {
		Hashtable props = PropertiesParser.parseMerged(
				text("MIDlet-Description: a long\n  description\nMIDlet-Info-URL:http://x/\nMIDlet-Icon: \\u0041.png"), null);
		assertEquals("a long description", props.get("MIDlet-Description"));
		assertEquals("http://x/", props.get("MIDlet-Info-URL"));
		assertEquals("A.png", props.get("MIDlet-Icon"));
	}

	@Test
	public void controlCharacterRejectsTheJad() throws Exception {
		try {
			PropertiesParser.parseMerged(text("MIDlet-Name: De\u0007mo\n"), text("MIDlet-Vendor: ACME\n"));
			fail();
		} catch (AmsException e) {
			// the jad, the higher priority stream, is the one reported
		}
		assertNull(PropertiesParser.parseMerged(null, null));
	}

	@Test
	public void backslashUWithoutHexDigitsIsKept() throws Exception {
		Hashtable props = PropertiesParser.parseMerged(text("MIDlet-Description: C:\\users\\docs\nMIDlet-Name: Demo\n"), null);
		assertEquals("C:\\users\\docs", props.get("MIDlet-Description"));
		assertEquals("Demo", props.get("MIDlet-Name"));
	}

	@Test
	public void decodedCharacterIsNotReadAgain() throws Exception {
		Hashtable props = PropertiesParser.parseMerged(text("MIDlet-Icon: a\\u005cb.png\nMIDlet-Name: x\\u000ay\n"), null);
		assertEquals("a\\b.png", props.get("MIDlet-Icon"));
		assertEquals("xy", props.get("MIDlet-Name"));
	}
}
