/*
 * Substitutes single-digit {n} placeholders into message text and loads message tables from
 * locale-specific .properties resources. loadMessages picks the most specific resource name that
 * exists for the current language, region and variant, then hands its stream to load. load parses
 * the bytes with a character-by-character state machine into a Hashtable of key to value strings
 * and closes the stream once it reaches the end.
 */
package com.ibm.oti.vm;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

public final class MsgHelp {
	
	public static String format (String str, Object[] args) {
		// Capacity guesses 20 characters per argument. A null argument prints as "<null>".
		StringBuffer buffer = new StringBuffer(str.length() + args.length * 20);
		String strs[] = new String[args.length];
		
		for (int i = 0 ; i < args.length ; i++)
			if (args[i] == null)
				strs[i] = "<null>";
			else 
				strs[i] =  args[i].toString();
		
		int next;
		int last = 0;
		int brace = str.indexOf('{', 0);
		while (brace >= 0) {
			char closing;
			// A brace preceded by a backslash is an escaped literal and takes the else branch.
			if (brace == 0 || str.charAt(brace - 1) != '\\') {
				// A placeholder needs two more characters. For "ab{0" (length 4) the brace at 2 is
				// past 1, so the rest is copied as-is and the scan stops.
				if (brace > str.length() - 3) {
					buffer.append(str.substring(last, str.length()));
					last = str.length();
					break;
				}
				// Only one decimal digit is read, so "{12}" is not a placeholder; digit returns -1
				// for a non-digit.
				byte argIndex = (byte) Character.digit(str.charAt(brace + 1), 10);
				closing = str.charAt(brace + 2);
				// Not a placeholder: copy up to and including the brace and resume after it.
				if (argIndex < 0 || closing != '}') {
					buffer.append(str.substring(last, brace + 1));
					next = brace + 1;
				} else {
					// For "a{0}b" with argument "X" this appends "a", then "X", and resumes at
					// "b", giving "aXb".
					buffer.append(str.substring(last, brace));
					if (argIndex < strs.length)
						buffer.append(strs[argIndex]);
					else
						buffer.append("<missing argument>");
					next = brace + 3;
				}
			} else {
				// Drop the backslash and emit the brace. With the backslash at index 0 there is no
				// text before it to copy.
				if (brace != 1)
					buffer.append(str.substring(last, brace - 1));
				buffer.append('{');
				next = brace + 1;
			}
			last = next;
			brace = str.indexOf('{', next);
		}
		if (last < str.length())
			buffer.append(str.substring(last, str.length()));
		
		return buffer.toString();
	}

	public static Hashtable loadMessages (String dir) throws IOException {
		InputStream stream;		
		// With the properties unset, language defaults to "en" and region to "US".
		String language = System.getProperty("user.language");
		if (language == null)
			language = "en";		
		String country = System.getProperty("user.region");
		if (country == null)
			country = "US";		
		String variant = System.getProperty("user.variant");
		// Names are tried from most to least specific. For dir "x", language "fr", region "CA" and
		// no variant, it tries x_fr_CA, then x_fr, then x.properties, and returns null when none
		// exists.
		if (variant != null && variant.length() > 0) {
			stream = VM.getResourceAsStream(dir + "_" + language + "_" + country + "_" + variant + ".properties", true);
			if (stream != null)
				return load(stream); // exact
		}
		stream = VM.getResourceAsStream(dir + "_" + language + "_" + country + ".properties", true);
		if (stream != null) // country
			return load(stream);		
		stream = VM.getResourceAsStream(dir + "_" + language + ".properties", true);
		if (stream != null) // language
			return load(stream);		
		stream = VM.getResourceAsStream(dir + ".properties", true);
		if (stream != null) // default
			return load(stream);		
		return null; // missing
	}

	public static Hashtable load (InputStream in) throws IOException {
		Hashtable props = new Hashtable();
		int mode = 0, unicode = 0, count = 0;
		// buf holds key and value run together. keyLength marks the split and stays -1 until a key
		// has been seen on the line.
		char nextChar, buf[] = new char[40];
		int offset = 0, keyLength = -1, intVal;
		boolean firstChar = true;
		byte buffer[] = new byte[256];
		int bufferLen = 0, bufferOffset = 0;
		while (true) {
			if (bufferOffset == bufferLen) {
				bufferOffset = 0;
				// At end of input, any entry still pending is stored before returning.
				if ((bufferLen = in.read(buffer)) == -1) {
					if (keyLength >= 0) {
						String key = new String(buf, 0, offset);
						props.put(key.substring(0, keyLength), key.substring(keyLength));
					}
					break;
				}
			}

			// Each byte is read as one Latin-1 character.
			nextChar = (char)(buffer[bufferOffset++] & 0xFF);

			// Grow buf by doubling so the next store always fits.
			if (offset == buf.length) {
				char[] newBuf = new char[buf.length * 2];
				System.arraycopy(buf, 0, newBuf, 0, offset);
				buf = newBuf;
			}
			if (mode == 2) {
				intVal = Character.digit(nextChar, 16);
				if (intVal >= 0) {
					unicode = (unicode << 4) + intVal;
					count++;
					if (count < 4)
						continue;
				}
				mode = 0;
				buf[offset++] = (char) unicode;
				if (nextChar != '\n')
					continue;
			}
			if (mode != 1) {
				switch (nextChar) {
					case '\n':
						// LF right after backslash-CR continues the logical line instead of ending
						// it.
						if (mode == 3) {
							mode = 5;
							continue;
						}
						//$FALL-THROUGH$
					case '\r':
						// end of line: store the pending entry
						mode = 0;
						firstChar = true;
						if (keyLength >= 0) {
							String key = new String(buf, 0, offset);
							props.put(key.substring(0, keyLength), key.substring(keyLength));
						}
						keyLength = -1;
						offset = 0;
						continue;
					case '!':
					case '#':
						// A '#' or '!' starting a line skips to its end. An end of input sets
						// bufferOffset to -1, which equals bufferLen, so the next pass takes the
						// end-of-input path.
						if (firstChar) {
							while (true) {
								if (bufferOffset == bufferLen) {
									bufferOffset = 0;
									if ((bufferLen = in.read(buffer)) == -1) {
										bufferOffset = -1;
										break;
									}
								}
								nextChar = (char) buffer[bufferOffset++];
								if (nextChar == '\r' || nextChar == '\n')
									break;
							}
							continue;
						}
						break;
					case ':':
					case '=':
						// Only the first ':' or '=' splits key from value; later ones are value
						// text.
						if (keyLength == -1) {
							keyLength = offset;
							continue;
						}
						break;
					case '\\':
						mode = 1;
						continue;
				}
				if (isWhitespace(nextChar)) {
					if (mode == 3)
						mode = 5;
					// Whitespace is skipped at line start, right after the separator, and at the
					// start of a continuation line.
					if (offset == 0 || offset == keyLength || mode == 5)
						continue;
					// Whitespace after key text with no separator yet ends the key. For "a b" the
					// key is "a" and the value is "b".
					if (keyLength == -1) {
						mode = 4;
						continue;
					}
				}
				// Any other character ends the continuation whitespace skip.
				if (mode == 5 || mode == 3)
					mode = 0;
			} else {
				// Escapes map to control characters. Any other escaped character is taken
				// literally.
				mode = 0;
				switch (nextChar) {
					case 'b':
						nextChar = '\b';
						break;
					case 'f':
						nextChar = '\f';
						break;
					case 'n':
						nextChar = '\n';
						break;
					case 'r':
						nextChar = '\r';
						break;
					case 't':
						nextChar = '\t';
						break;
					// A backslash before a line end joins the next line onto the current entry.
					case '\r':
						mode = 3;
						continue;
					case '\n':
						mode = 5;
						continue;
					case 'u':
						mode = 2;
						unicode = count = 0;
						continue;
				}
			}
			firstChar = false;
			// The first character after key-ending whitespace starts the value here.
			if (mode == 4) {
				keyLength = offset;
				mode = 0;
			}
			buf[offset++] = nextChar;
		}
		in.close();
		return props;
	}

	private static boolean isWhitespace (char c) {
		// Treats 0x9-0xd, 0x1c-0x20, 0x2000-0x200b, 0x2028, 0x2029 and 0x3000 as whitespace. load
		// passes only values 0-255, so only the first two ranges matter there.
		if (c >= 0x1c && c <= 0x20 || c >= 0x9 && c <= 0xd)
			return true;
		if (c >= 0x2000) {
			if (c > 0x200b && c != 0x2028 && c != 0x2029 && c != 0x3000)
				return false;
			return true;
		}
		return false;
	}
}
