/*
 * Prints a readable trace of a binary protocol message. The message starts with a 6-byte header
 * holding a magic int, a version byte and a format byte. A sequence of one-byte verbs follows,
 * each followed by a UTF string, a short-length byte payload or nothing, until an end verb or the
 * data runs out. dump tracks the byte position in the static offset field, and printBytes labels
 * its hex rows with offset plus the row start. dump therefore sets offset to the payload's first
 * byte before calling printBytes.
 */
package com.ibm.mobileservices.util;

import com.ibm.mobileservices.isync.debug.Debug;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.PrintStream;

public class ProtocolDumper
{
    /**
     * Byte position in the message being dumped; reset at the start of each dump.
     */
    private static int offset = 0;

    public static void dump(byte[] msg, PrintStream out)
    {
        offset=0;
        byte verb=0;
        // Reused payload buffer, grown only when a longer payload arrives.
        byte[] payload = new byte[32];
        String strData = "";

        ByteArrayInputStream bais = new ByteArrayInputStream(msg);
        DataInputStream dis = new DataInputStream(bais);

        out.println("=================== Dump Begin ======================");
        int protLen = msg.length;
        out.println("ProtocolDumper.dump: protocol size is " + protLen);

        if (protLen <= 0)
        {
            out.println("=================== Dump END ======================");
            return;
        }

        try {
            int magic = dis.readInt();
            out.println("Magic " + magic);
            byte vers = dis.readByte();
            out.println("Version " + vers);
            byte format = dis.readByte();
            out.println("Format " + format);
            // The header is 4+1+1 bytes, so the first verb sits at offset 6.
            offset = 6;
            int start = 0;
            while (verb != ProtocolIO.PROTOCOL_END && verb != ProtocolIO.END_PACKET )
            {
                // A message may stop without an end verb; this ends the loop instead of reading
                // past the data.
                if (dis.available() <= 0)
                {
                    out.println("EARLY end of Protocol (ok during resume processing)");
                    break;
                }
                verb = dis.readByte();
                offset++;
                // -1 marks verbs with no known operand, which print only their name.
                short len = -1;
                // each verb is followed by a UTF string, a length-prefixed byte payload, or nothing
                start = offset;
                switch(verb) {
                    case -33: case -32: case -28: case -27: case -26: case -24: case -16: case -14: case -10: case -9:
						strData = dis.readUTF();
                        len = 0;
                        // Skips the 2-byte UTF length plus the encoded bytes, as many as the stream
                        // has read. For example, "abc" after offset 10 gives 15.
                        start=protLen-bais.available();
                        break;
                    case -48: case -47: case -46: case -45: case -31: case -30: case -29: case -25: case -23: case -22: case -21: case -20: case -17: case -13: case -12: case -11:
							// offset now points at the payload's first byte, which printBytes uses
							// as its base address.
							len = dis.readShort();
							offset += 2;
                        if (payload.length < len)
                            payload = new byte[len];
                        dis.readFully(payload, 0, len);
                        // For example, a verb at offset 6 makes offset 7, and its length short
                        // brings it to 9, so a 5-byte payload puts the next verb at 14.
                        start=offset+len;
                        strData = null;
                        break;
                    case ProtocolIO.ERROR:
                        int support = dis.readInt();
                        strData = dis.readUTF();
                        // Skips a 4-byte int, a 2-byte UTF length and the encoded bytes. This verb
                        // prints itself and skips the common printing below.
                        start = protLen-bais.available();
                        out.println(Debug.getCmdString(verb) +"\t" + offset + " | " + strData.length() + "\t | " + support + " " + strData );
                        offset = start;
                        continue;

                    default:
                        break;
                }
                out.print(Debug.getCmdString(verb));

                // A payload verb with length 0 matches neither branch and prints only its name,
                // since strData is null there.
                if (strData != null && len==0)
                    out.print("\t" + offset + " | " + strData.length() + "\t | " + strData );
                else if (len>0)
                {
                    out.println("\t" + offset + " | " + len + "\t | " );
                    printBytes( payload, len, out, 32);
                }

                out.println();
                offset = start; // next offset
            }

            out.println("=================== Dump END ======================");

            offset = 0;
        } catch (IOException e) {
            // A truncated string or payload ends the dump here with EOFException, and the closing
            // banner is not printed.
            out.println("Error reading protocol, last cmd: " + Debug.getCmdString(verb) + ": " + Integer.toHexString(verb&0xff) + " e: " + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Prints aLen bytes as rows of aBytesPerLine hex pairs followed by the same bytes as text,
     * each row labelled with offset plus its first index. For example, 40 bytes at 32 per line
     * give one full row and a row of 8 whose hex part is padded with 24 blank triples, so both
     * text columns line up.
     */
    public static void printBytes(byte[] aBuf, int aLen, PrintStream aPrinter, int aBytesPerLine)
    {
        if (aLen == 0)
            return;
        StringBuffer bytes = new StringBuffer();
        StringBuffer ascii = new StringBuffer();
        bytes.setLength(0);
        ascii.setLength(0);
        char ch;
        int byteCount=0;
        int startPos = 0;
        for ( int i=0; i<aLen; i++ )
        {
                ch = (char)(aBuf[i]&0xff);
                if(ch<16) bytes.append('0');
                bytes.append(Integer.toHexString(ch));
                bytes.append(' ');

                // Printable ASCII runs from 0x20 to 0x7f; Latin-1 letters and digits above that
                // range also print as themselves, and every other byte shows as a dot.
                if( ch >= 0x20 && ch <= 0x7f || Character.isDigit(ch) || Character.isLowerCase(ch)
                        || Character.isUpperCase(ch))
                    ascii.append(ch);
                else
                    ascii.append('.');
                // Try and line  up hex and chars
                if( ++byteCount >= aBytesPerLine || i == (aLen-1) ) {
                    while(byteCount++ < aBytesPerLine)
                    {
                        bytes.append("   ");
                    }
                    bytes.append(' ');
                    bytes.append(ascii.toString());
                    String prefix="";
                    // Right-aligns addresses below 1000 in four characters, so address 7 becomes
                    // three spaces then 7.
                    if (offset + startPos < 10)
                        prefix="   ";
                    else if (offset + startPos < 100)
                        prefix="  ";
                    else if (offset + startPos < 1000)
                        prefix=" ";
                    aPrinter.println(prefix + Integer.toString(offset+startPos) + ": " + bytes.toString());
                    startPos=i+1;
                    bytes.setLength(0);
                    ascii.setLength(0);
                    byteCount=0;
                }
        }
    }
}
