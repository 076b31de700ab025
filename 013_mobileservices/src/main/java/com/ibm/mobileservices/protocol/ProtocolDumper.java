/*
 * Prints a readable trace of a binary protocol buffer: a 6-byte header, then one-byte commands
 * whose payload shape dump chooses from the command value. Byte-array payloads go through dumpHex
 * and strings are printed inline, each entry labelled with Log.describeCode and its stream offset.
 * dumpHex numbers its lines from the static offset field, which dump advances command by command.
 */
package com.ibm.mobileservices.protocol;

import com.ibm.mobileservices.isync.trace.Log;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.PrintStream;

public class ProtocolDumper {

	/**
	 * Reset to 0 at the start and after a complete dump, but left where reading stopped after an
	 * IOException.
	 */
	private static int offset = 0;

    public static void dump(byte[] protocol, PrintStream out)	{
        offset = 0;
        DataInputStream in;
        String s = "";
        byte[] b = new byte[32];
        int bin = -1;
        byte cmd = 0;

        ByteArrayInputStream bais = new ByteArrayInputStream(protocol);

        in = new DataInputStream(bais);
        out.println("=================== Dump Begin ======================");
        int sz = protocol.length;
        out.println("ProtocolDumper.dump: protocol size is "+sz);
        if (sz <= 0) {
            out.println("=================== Dump END ======================");
            return;
        }

		try {
			// version info
			int magic = in.readInt();
            out.println("Magic "+magic);
			byte version = in.readByte();
            out.println("Version "+version);
			byte format = in.readByte();
            out.println("Format "+format);

            // 4 bytes of magic, 1 of version and 1 of format.
            offset = 6;

			// The end test runs before the next read, so the end command itself is printed first;
			// -12 also carries a byte array, which is dumped before the loop stops.
			while (true) {

                // stop after an end command
                if (cmd == 120 || cmd == -12) {
                    break;
                }
                if (in.available() <= 0) {
                    out.println("EARLY end of Protocol (ok during resume processing)");
                    break;
                }
				cmd = in.readByte();
                offset++;
				
				short csz = -1;		// size of a byte array, 0 for a string, else -1
				// streamOffset is where the next command begins; an unlisted command leaves it
				// equal to offset, so it is treated as having no payload.
				int streamOffset = offset;
				switch (cmd)	{
				// commands followed by a length-prefixed byte array
				case -48:
				case -47:
				case -46:
				case -45:
				case -31:
				case -30:
				case -29:
				case -25:
				case -23:
				case -22:
				case -21:
				case -20:
				case -17:
				case -13:
				case -12:
				case -11:
					// For a command at offset 6, offset becomes 7 after the command byte and 9
					// after this length; with csz 4 the next command starts at 13, and the hex
					// lines are numbered from 9.
					csz = in.readShort();			// array length
                   offset += 2;
					// The buffer starts at 32 bytes and only grows, so only its first csz bytes
					// belong to this command.
					if (b.length < csz)	{
						b = new byte[csz];
					}
					in.readFully(b, 0, csz);
					streamOffset = offset + csz;
					s = null;
					break;

				// commands followed by a UTF string
				case -33:
				case -32:
				case -28:
				case -27:
				case -26:
				case -24:
				case -16:
				case -14:
				case -10:
				case -9:
                    s = in.readUTF();
					csz = 0;
                    // Counts the 2-byte length prefix plus the encoded bytes; e.g. a 5-char ASCII
                    // string at offset 10 gives 17.
                    streamOffset = offset + (csz+2) + utfLength(s);
					break;

				// command followed by an int and a UTF string
				case -15:
					bin = in.readInt();
					s = in.readUTF();
                    csz = 0;
					streamOffset = offset + (4 + csz+2) + utfLength(s);
                    // This case prints its own entry and uses continue to skip the shared printing
                    // below; the 4 in streamOffset counts the int ahead of the string's prefix.
                    out.println(Log.describeCode(cmd)+"\t"+offset+" | "+s.length()+"\t | "+bin+" "+s);
                    offset = streamOffset;
					continue;
				}
				out.print(Log.describeCode(cmd));
				// s.length() counts chars, not encoded bytes, so for non-ASCII strings the printed
				// size differs from the bytes skipped.
				if (s != null && csz == 0) {
					out.print("\t"+offset+" | "+s.length()+"\t | "+s);
				}
				else if (csz > 0)	{
					out.println("\t"+offset+" | "+csz+"\t | ");
				dumpHex(b, csz, out, 32);
				}
				out.println();
                offset = streamOffset;
			}
            out.println("=================== Dump END ======================");
            offset = 0;
		}
		catch (IOException e)	{
			out.println("Error reading protocol, last cmd: "+Log.describeCode(cmd)
				+": " + Integer.toHexString(cmd & 0xff) + " e: " + e.toString());
				e.printStackTrace();
		}
    }

	// Number of bytes s takes in modified UTF-8, without the length prefix
	private static int utfLength(String s) {
		int n = 0;
		for (int k = 0; k < s.length(); k++) {
			char c = s.charAt(k);
			// Char 0 fails this test and takes 2 bytes, as in modified UTF-8; for example "aé€"
			// gives 1 + 2 + 3 = 6.
			if (c >= 0x0001 && c <= 0x007f) {
				n++;
			}
			else if (c > 0x07ff) {
				n += 3;
			}
			else {
				n += 2;
			}
		}
		return n;
	}

	// Prints the first nc bytes as hex and characters, ncPerLine bytes per line
	public static void dumpHex(byte [] b, int nc, PrintStream out, int ncPerLine)	{
		if (nc == 0)
			return;

		StringBuffer sb1 = new StringBuffer();
		StringBuffer sb2 = new StringBuffer();
		String spc3 = "   ";
		int n = 0;
		sb1.setLength(0);
		sb2.setLength(0);

		int i;
		int nextOff = 0;
		for (i = 0; i < nc; i++)	{
			// Masking keeps the value in 0 to 255, so a negative byte such as -1 prints as ff.
			char c = (char) ((char) b[i] & 0xff);
			if (c < 0x10)	{
				sb1.append('0');
			}
			sb1.append(Integer.toHexString(c));
			sb1.append(' ');
			// Bytes above 127 that Character counts as letters or digits, such as 0xE9, are kept;
			// other unprintable bytes become '.'.
			if (c < 32 || c > 127)	{
				// not printable
				if( ! Character.isDigit(c) && 
					! Character.isLowerCase(c) &&
					! Character.isUpperCase(c)) {
					c = '.'; }
			}
			sb2.append(c);
			n++;

			// Each byte takes 3 columns in sb1, so a short last line gets 3 spaces per missing
			// byte to keep the character column aligned.
			if (n >= ncPerLine || i == nc-1)	{
				// pad a short last line
				while (n++ < ncPerLine)	{
					sb1.append(spc3);
				}
				sb1.append(' ');
				sb1.append(sb2.toString());

				String fcolo = "";
				// Right-aligns offsets below 1000 to four columns; for example, at offset 9 with
				// 32 bytes per line, the second line is numbered 41.
				if (offset+nextOff < 10)	{
					fcolo = "   ";
				}
				else	if (offset+nextOff < 100)	{
					fcolo = "  ";
				}
				else	if (offset+nextOff < 1000)	{
					fcolo = " ";
				}
				out.println(fcolo+Integer.toString(offset+nextOff)+": "+sb1.toString());
				nextOff = i+1;
				sb1.setLength(0);
				sb2.setLength(0);
				n = 0;
			}
		}
	}	
}
