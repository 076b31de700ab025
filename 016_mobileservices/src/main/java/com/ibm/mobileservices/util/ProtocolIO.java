package com.ibm.mobileservices.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The rules of the sync protocol that the servlet (ServletDriver and its handlers) and the client
 * engines share. A message is a header (int magic 0xDEADBABE, byte version 0, byte format) and
 * commands, each a command byte and its payload, up to PROTOCOL_END. Payloads are a UTF string, a
 * short length and that many bytes, or nothing (see ProtocolDumper). The format byte names the
 * client: FORMAT_MIDP, FORMAT_DB2J or FORMAT_DB2; all of them use Java's big-endian forms of
 * DataOutput, so the format only travels along.
 *
 * <pre>
 * request:  header PROTOCOL_BEGIN [MSGID] [IDENTITY] APP_START(type, "" for the default)
 *           PARAM_KEY/PARAM_VALUE pairs (user, password, PacketDownSize)
 *           CONFIG_BEGIN(empty)                      asks for the configuration
 *           or, per subscription set, SUBSCRIPTION_SET and its SUBSCRIPTIONs, then per changed
 *           table TABLE_START(name) ROW_INSERT/ROW_REPLACE(row) ROW_DELETE(key) TABLE_END
 *           APP_SYNCHRONIZE  APPLICATION_END PROTOCOL_END
 * reply:    header PROTOCOL_BEGIN MSGID JSESSIONID
 *           configuration: SUBSCRIPTION_SET, SUBSCRIPTION, TABLE_DEF ... CONFIG_END
 *           data: per set SUBSET_START(name), per table TABLE_START(name) [TABLE_TRUNCATE]
 *           ROW_INSERT(row)... [TABLE_CONFLICT_ROWS ROW_INSERT(rejected row)...] TABLE_END,
 *           SUBSET_END; ERROR(int code, UTF text) on failure; APPLICATION_END PROTOCOL_END
 * </pre>
 * Payloads (a short length first): request SUBSCRIPTION_SET: short flags (2 name, 4 id), byte sync
 * mode, the name and id (UTF); request SUBSCRIPTION: short flags (1 name, 2 id), short sync mode,
 * the name and id; reply SUBSCRIPTION_SET: short flags (2 name, 4 id), name, id; reply SUBSCRIPTION:
 * short flags (1 name, 2 id), name, id; TABLE_DEF: short flags (1 name, 4 schema), name, short
 * length and the schema as TableMetaData reads it. A subscription's name is its table's. The
 * handler answers when it has had a command of its own, so a request always carries
 * APP_SYNCHRONIZE. The rows after TABLE_CONFLICT_ROWS are rejected rows, up to TABLE_TRUNCATE or
 * TABLE_END. A wrong user or password gets ERROR ISync.EVT_ERR_INVALID_USER. Later requests of
 * the same sync (SEND_NEXT_PACKET) carry the session's cookie, or go to the JSESSIONID url.
 * <p>
 * A row is a status byte (0 clean) and the column values in table order, a nullable column
 * preceded by a boolean null flag (a null value has no bytes), as Util.switchTypes reads them:
 * INTEGER, DATE and TIME an int, SMALLINT a short, TINYINT a byte, BIGINT and TIMESTAMP a long,
 * CHAR, VARCHAR and DECIMAL a UTF string. A key is the primary key columns alone. A rejected row
 * is the rejected operation (byte, ISync.OP_...), the reason and the conflict type (UTF), then the
 * row's columns.
 * <p>
 * A reply longer than the client's PacketDownSize comes in packets: each is a header and one
 * END_PACKET command whose payload is the packet number (int), the number of packets (int) and a
 * piece of the message; the client asks for packet n with SEND_NEXT_PACKET(int n) and joins the
 * pieces.
 */
public class ProtocolIO {

    public static final int MAGIC = 0xDEADBABE;
    public static final byte VERSION = 0;

    public static final byte FORMAT_MIDP = 10;
    public static final byte FORMAT_DB2J = 11;
    public static final byte FORMAT_DB2 = 12;

    public static final byte APPLICATION_START = -32;
    public static final byte APPLICATION_END = 112;
    public static final byte MSGID = -31;
    public static final byte IDENTITY = -30;
    public static final byte JSESSIONID = -14;
    public static final byte CONFIG_BEGIN = -48;
    public static final byte CONFIG_END = 103;
    public static final byte PROTOCOL_BEGIN = 104;
    public static final byte PROTOCOL_END = 120;
    public static final byte SUBSET_START = -10;
    public static final byte SUBSET_END = 102;
    public static final byte SUBSCRIPTION_SET = -47;
    public static final byte SUBSCRIPTION = -46;
    public static final byte TABLE_DEF = -45;
    public static final byte PARAM_KEY = -27;
    public static final byte PARAM_VALUE = -26;
    public static final byte APP_SYNCHRONIZE = 115;
    public static final byte TABLE_START = -24;
    public static final byte TABLE_END = 116;
    public static final byte TABLE_CONFLICT_ROWS = 101;
    public static final byte TABLE_TRUNCATE = 119;
    public static final byte ROW_INSERT = -23;
    public static final byte ROW_DELETE = -22;
    public static final byte ROW_REPLACE = -21;
    public static final byte ERROR = -15;
    public static final byte END_PACKET = -12;
    public static final byte SEND_NEXT_PACKET = -11;

    public static void writeHeader(int format, DataOutput out) throws IOException {
        out.writeInt(MAGIC);
        out.writeByte(VERSION);
        out.writeByte(format);
    }

    /**
     * Reads a header and returns its format byte.
     */
    public static byte readHeader(DataInput in) throws IOException {
        if (in.readInt() != MAGIC)
            throw new IOException("Bad magic");
        if (in.readByte() != VERSION)
            throw new IOException("Server version and target version are different.");
        return in.readByte();
    }

    /**
     * The first four bytes of data as an int.
     */
    public static int convertToInt(byte[] data, int format) {
        return ((data[0] & 0xff) << 24) | ((data[1] & 0xff) << 16) | ((data[2] & 0xff) << 8) | (data[3] & 0xff);
    }

    /**
     * Writes an int as a payload: the short length 4 and the four bytes.
     */
    public static void writeBytes(int value, int format, DataOutput out) throws IOException {
        out.writeShort(4);
        out.writeInt(value);
    }

    public static String readString(DataInput in, int format) throws IOException {
        return in.readUTF();
    }

    public static void writeString(String s, int format, DataOutput out) throws IOException {
        out.writeUTF(s == null ? "" : s);
    }

    /**
     * Writes a command with a payload of bytes: the command, the short length and the bytes.
     */
    public static void writePayload(byte command, byte[] data, int len, DataOutput out) throws IOException {
        out.writeByte(command);
        out.writeShort(len);
        out.write(data, 0, len);
    }

    /**
     * Reads the short length and the bytes of a payload.
     */
    public static byte[] readPayload(DataInput in) throws IOException {
        int len = in.readShort();
        if (len < 0)
            throw new IOException("Bad length " + len);
        byte[] data = new byte[len];
        in.readFully(data);
        return data;
    }

    /**
     * The payload of a command, to read its parts from.
     */
    public static DataInputStream payload(DataInput in) throws IOException {
        return new DataInputStream(new ByteArrayInputStream(readPayload(in)));
    }

    /**
     * Starts a request: header, PROTOCOL_BEGIN and the start of the default application.
     */
    public static void startMessage(int format, DataOutput out) throws IOException {
        writeHeader(format, out);
        out.writeByte(PROTOCOL_BEGIN);
        out.writeByte(APPLICATION_START);
        writeString("", format, out);
    }

    /**
     * Writes a request's parameter, unless its value is null.
     */
    public static void writeParam(String key, String value, int format, DataOutput out) throws IOException {
        if (value == null)
            return;
        out.writeByte(PARAM_KEY);
        writeString(key, format, out);
        out.writeByte(PARAM_VALUE);
        writeString(value, format, out);
    }

    /**
     * Ends a request: APP_SYNCHRONIZE, APPLICATION_END and PROTOCOL_END.
     */
    public static void endMessage(DataOutput out) throws IOException {
        out.writeByte(APP_SYNCHRONIZE);
        out.writeByte(APPLICATION_END);
        out.writeByte(PROTOCOL_END);
    }

    /**
     * Writes a request's SUBSCRIPTION_SET: the set's name, its id (null for none) and sync mode.
     */
    public static void writeSubscriptionSet(String name, String id, int syncMode, DataOutput out) throws IOException {
        ByteArrayOutputStream pout = new ByteArrayOutputStream();
        DataOutputStream p = new DataOutputStream(pout);
        p.writeShort(id == null ? 2 : 6);
        p.writeByte(syncMode);
        p.writeUTF(name);
        if (id != null)
            p.writeUTF(id);
        writePayload(SUBSCRIPTION_SET, pout.toByteArray(), pout.size(), out);
    }

    /**
     * Writes a request's SUBSCRIPTION: the subscription's name and its set's sync mode.
     */
    public static void writeSubscription(String name, int syncMode, DataOutput out) throws IOException {
        ByteArrayOutputStream pout = new ByteArrayOutputStream();
        DataOutputStream p = new DataOutputStream(pout);
        p.writeShort(1);
        p.writeShort(syncMode);
        p.writeUTF(name);
        writePayload(SUBSCRIPTION, pout.toByteArray(), pout.size(), out);
    }

    /**
     * Reads a reply's SUBSCRIPTION_SET payload: the set's name and id, null where not sent.
     */
    public static String[] readSubscriptionSet(DataInput in) throws IOException {
        return readNameAndId(in, 2, 4);
    }

    /**
     * Reads a reply's SUBSCRIPTION payload: the subscription's name and id, null where not sent.
     */
    public static String[] readSubscription(DataInput in) throws IOException {
        return readNameAndId(in, 1, 2);
    }

    private static String[] readNameAndId(DataInput in, int nameFlag, int idFlag) throws IOException {
        DataInputStream p = payload(in);
        int flags = p.readShort();
        String name = (flags & nameFlag) != 0 ? p.readUTF() : null;
        String id = (flags & idFlag) != 0 ? p.readUTF() : null;
        return new String[] { name, id };
    }

    /**
     * Reads the payload of a command and writes it to out, or skips it when out is null. The
     * payload kinds are those ProtocolDumper prints: a UTF string, a short length and bytes, an
     * int and a UTF string (ERROR), or nothing.
     */
    public static void copyPayload(byte command, DataInput in, DataOutput out) throws IOException {
        switch (command) {
            case -33: case -32: case -28: case -27: case -26: case -24: case -16: case -14: case -10: case -9:
                String s = in.readUTF();
                if (out != null) out.writeUTF(s);
                break;
            case -48: case -47: case -46: case -45: case -31: case -30: case -29: case -25: case -23: case -22:
            case -21: case -20: case -17: case -13: case -12: case -11:
                byte[] data = readPayload(in);
                if (out != null) {
                    out.writeShort(data.length);
                    out.write(data);
                }
                break;
            case ERROR:
                int code = in.readInt();
                String text = in.readUTF();
                if (out != null) {
                    out.writeInt(code);
                    out.writeUTF(text);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The request for packet n of a reply that comes in packets.
     */
    public static byte[] nextPacketRequest(int n, int format) throws IOException {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bout);
        writeHeader(format, out);
        out.writeByte(PROTOCOL_BEGIN);
        out.writeByte(SEND_NEXT_PACKET);
        writeBytes(n, format, out);
        out.writeByte(PROTOCOL_END);
        return bout.toByteArray();
    }

    /**
     * Reads packet n of a reply that comes in packets, appends its piece of the message to whole
     * (which starts with a header) and returns the number of packets.
     */
    public static int readPacket(byte[] packet, int n, ByteArrayOutputStream whole) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(packet));
        readHeader(in);
        if (in.readByte() != END_PACKET)
            throw new IOException("Packet " + n + " expected");
        byte[] data = readPayload(in);
        DataInputStream p = new DataInputStream(new ByteArrayInputStream(data));
        if (p.readInt() != n)
            throw new IOException("Packet " + n + " expected");
        int count = p.readInt();
        whole.write(data, 8, data.length - 8);
        return count;
    }

    /**
     * A DATE travels as year &lt;&lt; 16 | month &lt;&lt; 8 | day, a TIME as hour &lt;&lt; 16 |
     * minute &lt;&lt; 8 | second, a TIMESTAMP as the date int in the high and the time int in the
     * low half of a long.
     */
    public static int pack(int high, int middle, int low) {
        return (high << 16) | (middle << 8) | (low & 0xff);
    }
}
