package com.ibm.ive.midp;

import com.ibm.ive.midp.ams.AmsException;
import com.ibm.ive.midp.ams.MidpConstants;
import com.ibm.oti.connection.file.FileInputStream;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Reads and writes "name: value" attribute lines. The read position and buffer are static fields
 * shared by every call, so only one parse may run at a time.
 */
public class PropertiesParser {
    static byte[] inputBuffer;
    static int bufferPos;
    static int bufferLimit;

    private static final boolean enabled = true;
    private static final String ENCODING = "UTF8";

    /**
     * Parse the given stream into the given table and close the stream.
     * 
     * @param is the stream to parse, ignored if <code>null</code>
     * @param props the table that receives the properties
     * @throws IOException if the stream cannot be parsed
     */
    private static void parseStream(InputStream is, Hashtable props) throws IOException {
        if (is != null) {
            try {
                readProperties(is, props);
            } catch (IOException ioe) {
                // Only the cause's message survives. Callers see a plain IOException with that
                // text appended.
                throw new IOException("JadParser.parse.InvalidJadFile: 0=" + ioe.getMessage());
            } finally {
                // Make sure the stream is closed
                try {
                    // A failure while closing is ignored, so it cannot replace the parse result or
                    // a parse error.
                    is.close();
                } catch (Exception ioe) {
                }
            }
        }
    }

    /**
     * Parse a jad file stream.
     * 
     * @param is the inputstream to parse
     * @return the properties that are retrieved from the inputstream, or <code>null</code> if the stream is <code>null</code>
     * @throws IOException if the jad file stream cannot be parsed
     */
    public static Hashtable parse(InputStream is) throws IOException {
        if (null == is)
            return null;
        Hashtable props = new Hashtable(10);
        parseStream(is, props);
        return props;
    }

    /**
     * Parse a jad file.
     * 
     * @param fileName the file name of the file to parse
     * @return the properties that are retrieved from the file, or <code>null</code> if the file cannot be opened
     * @throws IOException if the jad file stream cannot be parsed
     */
    public static Hashtable parse(String fileName) throws IOException {
        if (null == fileName)
            return null;

        InputStream jad = null;

        try {
            // access the jad file of the suite
            FileInputStream in = new FileInputStream(fileName);

            // If the file cannot be opened, jad stays null and the call returns null instead of
            // throwing.
            jad = in;
        } catch (IOException ioe) {
        }

        return PropertiesParser.parse(jad);
    }

    /**
     * Parses and merges two properties files. The first has priority over the second. If two properties are the same, then
     * the properties from the first are used.
     * 
     * @param higherPri the inputstream of the needed properties
     * @param lowerPri the inputstream of the optional properties
     * @return <code>Hashtable</code> of the properties
     * @throws AmsException if the properties cannot be parsed
     */
    public static Hashtable parseMerged(InputStream higherPri, InputStream lowerPri) throws AmsException {

        Hashtable props;
        // One null stream is allowed. parseStream skips it and the other stream alone fills the
        // table.
        if (null == higherPri && null == lowerPri) {
            return null;
        }
        props = new Hashtable(15);

        try {
            // The lower priority stream is read first so that put() from the higher priority
            // stream overwrites any duplicate name.
            parseStream(lowerPri, props);
        } catch (IOException ioex) {
            // The higher priority stream is then not parsed, but it is closed all the same.
            try {
                if (higherPri != null)
                    higherPri.close();
            } catch (IOException e) {
            }
            throw new AmsException(MidpConstants.ERROR_JAR_PARSE);
        }

        try {
            parseStream(higherPri, props);
        } catch (IOException ioex) {
            throw new AmsException(MidpConstants.ERROR_JAD_PARSE);
        }

        return props;
    }

    /**
     * Read in properties from a properties file and store them in a <code>Hashtable</code>.
     * 
     * @param is the inputstream of the properties file
     * @param props the <code>Hashtable</code> used to store strings with the property names and values
     */
    private static void readProperties(InputStream is, Hashtable props) throws IOException {
        String line;
        String key;
        int separator;

        // Reset the shared state. A fresh 512-byte buffer is allocated for every stream and grows
        // in readLine.
        bufferPos = 0;
        bufferLimit = 0;
        inputBuffer = new byte[512];

        line = readLine(is);
        while (line != null) {
            // Read in the next line and keep concatening if the line begins with a space
            key = line;
            line = readLine(is);
            // A line that starts with a space continues the previous one, minus that one space:
            // "Name: ab" then " cd" gives "Name: abcd". A blank line ends the continuation.
            while (line != null && line.length() > 0 && line.charAt(0) == ' ') {
                key += line.substring(1);
                line = readLine(is);
            }

            // Without a separator the whole line is the key, and the value is
            // the empty string
            String value = "";

            // The key ends at the first ": " in the line
            if ((separator = key.indexOf(": ")) > 0) {
                // separator is at least 1 here, so a line starting with ": " falls to the
                // single-colon branch. Example: "MIDlet-Name:  Foo " gives name "MIDlet-Name" and
                // value "Foo". The name itself is never trimmed.
                String name = key.substring(0, separator);
                // Check to see that the key is not the whole string
                if (name.length() < key.length()) {
                    // Make value = substring from after the ": " up to but not including
                    // the newline.
                    value = key.substring(separator + 2);
                    value = value.trim();
                }
                key = name;
            } else {
                // See if the value is just separated from the key by a single ":" with
                // no space
                separator = key.indexOf(':');
                // A colon at index 0 is accepted here, storing the value under the empty name.
                if (separator != -1) {
                    String name = key.substring(0, separator);
                    if (name.length() < key.length()) {
                        // Make value = substring from after the ":" up to but not
                        // including the newline.
                        value = key.substring(separator + 1);
                        value = value.trim();
                    }
                    key = name;
                }
            }

            // A later line with the same name replaces the earlier value. A blank line is stored
            // as name "" with value "".
            props.put(key, value);
        }

        inputBuffer = null;
    }

    /**
     * Reads the next line from the shared buffer, refilling it from the stream as needed.
     * Decodes \\uXXXX escapes and rejects control characters other than tabs.
     * 
     * @return the line, or <code>null</code> at the end of the stream
     */
    private static String readLine(InputStream is) throws IOException {
        int ch, startPos;
        boolean eof = false;
        StringBuffer line = new StringBuffer(100);
        int escStatus = 0;
        int codeVal = 0;
        int codeCount = 0;

        startPos = bufferPos;

        while (!eof) {
            while (bufferPos < bufferLimit) {
                // Bytes are signed, so values of 0x80 and above are negative here. The
                // control-character test masks them with 0xff.
                ch = inputBuffer[bufferPos++];

                if (escStatus == 2) {
                    int digit = Character.digit((char) ch, 16);
                    if (digit >= 0) {
                        codeVal = (codeVal << 4) + digit;
                        codeCount++;

                        if (codeCount == 4) {
                            escStatus = 0;
                            ch = codeVal;
                            if (ch >= 32 && ch != 127)
                                line.append((char) ch);

                            startPos = bufferPos;
                            continue;
                        }
                    } else {
                        line.append('\\');
                        escStatus = 0;
                    }
                }

                // The states are tested in this order so that a character after a backslash that
                // is not 'u' drops to state 0. It is then handled as ordinary input in the same
                // pass, with the backslash kept in front of it.
                if (escStatus == 1) {
                    if (ch == 'u') {
                        codeCount = codeVal = 0;
                        escStatus = 2;
                    } else {
                        line.append('\\');
                        escStatus = 0;
                    }
                }

                if (escStatus == 0) {
                    // CR is dropped and only LF ends a line, so LF and CRLF files give the same
                    // lines.
                    if (ch == '\n' || ch == '\r' || ch == '\\') {
                        int count;
                        count = bufferPos - 1 - startPos;
                        // Bytes are decoded only in runs that end before an ASCII delimiter, and a
                        // refill keeps the pending run. A UTF-8 sequence is therefore never split
                        // across two decodes.
                        if (count > 0)
                            line.append(new String(inputBuffer, startPos, count, ENCODING));
                        if (ch == '\n')
                            return line.toString();

                        if (ch == '\\')
                            escStatus = 1;
                        startPos = bufferPos;
                    } else {
                        // A byte 26 ends the line only when it is the last byte currently
                        // buffered. Anywhere else it is rejected below as a control character.
                        if (ch == 26) {
                            if (bufferPos == bufferLimit) {
                                int count;
                                count = bufferPos - 1 - startPos;
                                if (count > 0)
                                    line.append(new String(inputBuffer, startPos, count, ENCODING));
                                return line.toString();
                            }
                        }

                        // ASCII control characters have codes less than 32.
                        // Special ones are CR/NL (13/10).
                        if ((ch & 0xff) < 32 || (ch & 0xff) == 127) {
                            // Eat tabs silently
                            if ((ch & 0xff) == 9)
                                continue;

                            // The message is the byte in hex, padded to two digits: byte 7 gives
                            // "0x07" and byte 27 gives "0x1b".
                            StringBuffer buf = new StringBuffer(4);
                            buf.append("0x");
                            ch = ch & 0xff;
                            // Prepend zero for values up to 0x0F
                            if (ch <= 0X0F)
                                buf.append('0');

                            buf.append(Integer.toHexString(ch));
                            System.err.println("JadParser.parse.InvalidJadFile: 0=" + buf.toString());
                            throw new IOException(buf.toString());
                        }
                    }
                }
            }

            int count;
            // Bytes from startPos to bufferPos are pending for the current line and must survive
            // the refill.
            count = bufferPos - startPos;
            byte[] tempBuffer;
            int read;
            if (count > 0) {
                // With a run pending, the buffer doubles and the run moves to the front. A line
                // longer than the buffer keeps growing it: 512, 1024, 2048 bytes.
                tempBuffer = new byte[inputBuffer.length * 2];

                System.arraycopy(inputBuffer, startPos, tempBuffer, 0, count);
                read = is.read(tempBuffer, count, tempBuffer.length - count);
                bufferLimit = count + read;
                inputBuffer = tempBuffer;
                startPos = 0;
                bufferPos = count;
            } else {
                tempBuffer = inputBuffer;
                read = is.read(tempBuffer);
                bufferLimit = read;
                startPos = bufferPos = 0;
            }

            // At the end of the stream, any pending bytes form a last line without a newline. null
            // is returned only when none are left.
            if (read == -1)
                eof = true;
        }

        int count;
        count = bufferPos - startPos;
        if (count > 0) {
            line.append(new String(inputBuffer, startPos, count, ENCODING));
            return line.toString();
        }

        return null;
    }

    /**
     * Write properties to an output stream
     * 
     * @param props the properties to write
     * @param os the stream that receives one "key: value" entry per property
     * @throws IOException if writing fails
     */
    public static void writeProperties(Hashtable props, DataOutputStream os) throws IOException {

        Enumeration e;
        String key;
        String value;

        e = props.keys();

        while (e.hasMoreElements()) {
            key = (String) e.nextElement();
            value = (String) props.get(key);
            // writeUTF puts a two-byte length before each entry, so the output is not the plain
            // text readProperties parses. An entry longer than 65535 encoded bytes throws
            // UTFDataFormatException. Entries come in Hashtable order, not the order they were
            // read.
            os.writeUTF(key + ": " + value + "\n");
        }
    }
}
