package com.ibm.microedition.mmapi;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

/**
 * Loads a message table: the resource name + ".properties", one "key=value" a line, '#' lines
 * skipped. IOException when the resource is missing.
 */
public class MsgJSR135 {

	protected static Hashtable loadMessages(String resourceName) throws IOException {
		InputStream in = MsgJSR135.class.getResourceAsStream("/" + resourceName + ".properties");
		if (in == null) {
			throw new IOException(resourceName);
		}
		Hashtable messages = new Hashtable();
		StringBuffer line = new StringBuffer();
		try {
			int c;
			do {
				c = in.read();
				if (c == '\n' || c == -1) {
					String text = line.toString().trim();
					int equals = text.indexOf('=');
					if (equals > 0 && !text.startsWith("#")) {
						messages.put(text.substring(0, equals).trim(), text.substring(equals + 1).trim());
					}
					line.setLength(0);
				} else if (c != '\r') {
					line.append((char) c);
				}
			} while (c != -1);
		} finally {
			in.close();
		}
		return messages;
	}
}
