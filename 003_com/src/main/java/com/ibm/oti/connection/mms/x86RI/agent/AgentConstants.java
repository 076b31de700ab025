/*
 * Tables of MMS header names, their enumerated values, charsets and content types, with static
 * helpers that translate between text and one-byte codes. getByte maps a header name or value
 * string to its byte through one case-insensitive chain of comparisons. The charset pair
 * (str2b/b2str) and the content-type pair (str2b2/b2str2) instead use two Hashtables that the
 * static initializers fill when the class loads. Value codes only make sense inside their group,
 * because several groups reuse the same bytes. generateTransactionID is the one method with state:
 * every call advances the shared StaticIndex counter.
 */
package com.ibm.oti.connection.mms.x86RI.agent;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Every member is static, so each caller in the VM sees the same tables and the same transaction
 * counter.
 */
public class AgentConstants {

	/**
	 * Header names in text form; getByte turns most of them into the matching B_ code below and
	 * compares them without regard to case.
	 */
	public static final String BCC = "X-Mms-BCC";

	public static final String CC = "X-Mms-CC";

	public static final String CONTENT_LOCATION = "X-Mms-Content-Location";

	public static final String CONTENT_TYPE = "Content-Type";

	public static final String DATE = "X-Mms-Date";

	public static final String DELIVERY_REPORT = "X-Mms-Delivery-Report";

	public static final String DELIVERY_TIME = "X-Mms-Delivery-Time";

	/**
	 * Has no X-Mms prefix and no branch in getByte, so getByte returns 0x00 for it; it is kept as
	 * its own key beside DELIVERY_TIME.
	 */
	public static final String IS_DELIVERY_TIME_ABSOLUTE = "isDeliveryTimeAbsolute";

	public static final String EXPIRY = "X-Mms-Expiry";

	/**
	 * Like IS_DELIVERY_TIME_ABSOLUTE, getByte gives it no byte code and returns 0x00 for it.
	 */
	public static final String IS_EXPIRY_ABSOLUTE = "isExpiryAbsolute";

	public static final String FROM = "X-Mms-From";

	public static final String MESSAGE_CLASS = "X-Mms-Message-Class";

	public static final String MESSAGE_ID = "X-Mms-Message-ID";

	public static final String MESSAGE_TYPE = "X-Mms-Message-Type";

	public static final String MESSAGE_SIZE = "X-Mms-Message-Size";

	public static final String MMS_VERSION = "X-Mms-MMS-Version";

	public static final String PRIORITY = "X-Mms-Priority";

	public static final String READ_REPLY = "X-Mms-Read-Reply";

	public static final String REPORT_ALLOWED = "X-Mms-Report-Allowed";

	public static final String RESPONSE_STATUS = "X-Mms-Response-Status";

	public static final String RESPONSE_TEXT = "X-Mms-Response-Text";

	public static final String SENDER_VISIBILITY = "X-Mms-Sender-Visibility";

	public static final String STATUS = "X-Mms-Status";

	public static final String SUBJECT = "X-Mms-Subject";

	public static final String TO = "X-Mms-To";

	public static final String TRANSACTION_ID = "X-Mms-Transaction-ID";

	/**
	 * BODY has no B_ counterpart, and getByte falls through to 0x00 for it.
	 */
	public static final String BODY = "X-Mms-Body";

	/**
	 * Header codes run from 0x01 to 0x18, and none of them is 0x00, so the 0x00 that getByte
	 * returns on a miss never equals a real header code.
	 */
	public static final byte B_BCC = (byte) 0x01;

	public static final byte B_CC = (byte) 0x02;

	public static final byte B_CONTENT_LOCATION = (byte) 0x03;

	public static final byte B_CONTENT_TYPE = (byte) 0x04;

	public static final byte B_DATE = (byte) 0x05;

	public static final byte B_DELIVERY_REPORT = (byte) 0x06;

	public static final byte B_DELIVERY_TIME = (byte) 0x07;

	public static final byte B_EXPIRY = (byte) 0x08;

	public static final byte B_FROM = (byte) 0x09;

	public static final byte B_MESSAGE_CLASS = (byte) 0x0A;

	public static final byte B_MESSAGE_ID = (byte) 0x0B;

	public static final byte B_MESSAGE_TYPE = (byte) 0x0C;

	/**
	 * MESSAGE_SIZE takes 0x0E and MMS_VERSION takes 0x0D, so the codes do not follow the order of
	 * these declarations; go by the value, not the position.
	 */
	public static final byte B_MESSAGE_SIZE = (byte) 0x0E;

	public static final byte B_MMS_VERSION = (byte) 0x0D;

	public static final byte B_PRIORITY = (byte) 0x0F;

	public static final byte B_READ_REPLY = (byte) 0x10;

	public static final byte B_REPORT_ALLOWED = (byte) 0x11;

	public static final byte B_RESPONSE_STATUS = (byte) 0x12;

	public static final byte B_RESPONSE_TEXT = (byte) 0x13;

	public static final byte B_SENDER_VISIBILITY = (byte) 0x14;

	public static final byte B_STATUS = (byte) 0x15;

	public static final byte B_SUBJECT = (byte) 0x16;

	public static final byte B_TO = (byte) 0x17;

	public static final byte B_TRANSACTION_ID = (byte) 0x18;

	public static final String MESSAGE_CLASS_PERSONAL = "Personal";

	public static final String MESSAGE_CLASS_ADVERTISEMENT = "Advertisement";

	public static final String MESSAGE_CLASS_INFORMATIONAL = "Informational";

	public static final String MESSAGE_CLASS_AUTO = "Auto";

	/**
	 * Each value group (message class, message type, priority, sender visibility, yes/no) starts
	 * at 0x80. So 0x80 can stand for Personal, m-send-req, Low, Hide or Yes, and the header it
	 * belongs to decides which.
	 */
	public static final byte B_MESSAGE_CLASS_PERSONAL = (byte) 0x80;

	public static final byte B_MESSAGE_CLASS_ADVERTISEMENT = (byte) 0x81;

	public static final byte B_MESSAGE_CLASS_INFORMATIONAL = (byte) 0x82;

	public static final byte B_MESSAGE_CLASS_AUTO = (byte) 0x83;

	public static final String S_MESSAGE_TYPE_M_SEND_REQ = "m-send-req";

	public static final String S_MESSAGE_TYPE_M_SEND_CONF = "m-send-conf";

	public static final String S_MESSAGE_TYPE_M_NOTIFICATION_IND = "m-notification-ind";

	public static final String S_MESSAGE_TYPE_M_NOTIFYRESP_IND = "m-notifyresp-ind";

	public static final String S_MESSAGE_TYPE_M_RETRIEVE_CONF = "m-retrieve-conf";

	public static final String S_MESSAGE_TYPE_M_ACKNOWLEDGE_IND = "m-acknowledge-ind";

	public static final String S_MESSAGE_TYPE_M_DELIVERY_IND = "m-delivery-ind";

	/**
	 * Message-type codes run from 0x80 to 0x86, in the same order as the S_MESSAGE_TYPE strings
	 * above.
	 */
	public static final byte B_MESSAGE_TYPE_M_SEND_REQ = (byte) 0x80;

	public static final byte B_MESSAGE_TYPE_M_SEND_CONF = (byte) 0x81;

	public static final byte B_MESSAGE_TYPE_M_NOTIFICATION_IND = (byte) 0x82;

	public static final byte B_MESSAGE_TYPE_M_NOTIFYRESP_IND = (byte) 0x83;

	public static final byte B_MESSAGE_TYPE_M_RETRIEVE_CONF = (byte) 0x84;

	public static final byte B_MESSAGE_TYPE_M_ACKNOWLEDGE_IND = (byte) 0x85;

	public static final byte B_MESSAGE_TYPE_M_DELIVERY_IND = (byte) 0x86;

	public static final String S_PRIORITY_LOW = "Low";

	public static final String S_PRIORITY_NORMAL = "Normal";

	public static final String S_PRIORITY_HIGH = "High";

	/**
	 * Priority codes rise with priority: Low 0x80, Normal 0x81, High 0x82.
	 */
	public static final byte B_PRIORITY_LOW = (byte) 0x80;

	public static final byte B_PRIORITY_NORMAL = (byte) 0x81;

	public static final byte B_PRIORITY_HIGH = (byte) 0x82;

	public static final String S_SENDER_VISIBILITY_HIDE = "Hide";

	public static final String S_SENDER_VISIBILITY_SHOW = "Show";

	public static final byte B_SENDER_VISIBILITY_HIDE = (byte) 0x80;

	public static final byte B_SENDER_VISIBILITY_SHOW = (byte) 0x81;

	/**
	 * These two strings serve every yes/no header; getByte matches them without regard to case, so
	 * "yes" gives B_YES.
	 */
	public static final String S_YES = "Yes";

	public static final String S_NO = "No";

	public static final byte B_YES = (byte) 0x80;

	public static final byte B_NO = (byte) 0x81;

	public static final byte HFN_CONTENT_LOCATION = (byte) 0x0E;

	public static final byte HFN_CONTENT_ID = (byte) 0x40;

	public static final byte WKPA_TYPE = (byte) 0x09;

	public static final byte WKPA_START = (byte) 0x0A;

	public static final byte WKPA_CHARSET = (byte) 0x01;

	public static final byte WKPA_NAME = (byte) 0x05;

	public static final byte WKPA_FILENAME = (byte) 0x06;

	public static final byte WKPA_APPID = (byte) 0x0B;

	public static final byte WKPA_REAPPID = (byte) 0x0C;

	public static final String CT_TEXT_HTML = "text/html";

	public static final String CT_TEXT_PLAIN = "text/plain";

	public static final String CT_TEXT_WML = "text/vnd.wap.wml";

	public static final String CT_IMAGE_GIF = "image/gif";

	public static final String CT_IMAGE_JPEG = "image/jpeg";

	public static final String CT_IMAGE_TIFF = "image/tiff";

	public static final String CT_IMAGE_PNG = "image/png";

	public static final String CT_IMAGE_WBMP = "image/vnd.wap.wbmp";

	public static final String CT_APPLICATION_MULTIPART_MIXED = "application/vnd.wap.multipart.mixed";

	public static final String CT_APPLICATION_MULTIPART_RELATED = "application/vnd.wap.multipart.related";

	public static final String CT_APPLICATION_SMIL = "application/smil";

	/**
	 * Unlike the value groups above, the address-type codes start at 0 and run to 4.
	 */
	public static final byte B_ADDRESS_TYPE_UNKNOWN = 0;

	public static final byte B_ADDRESS_TYPE_PLMN = 1;

	public static final byte B_ADDRESS_TYPE_IPV4 = 2;

	public static final byte B_ADDRESS_TYPE_IPV6 = 3;

	public static final byte B_ADDRESS_TYPE_EMAIL = 4;

	/**
	 * Public, static and mutable, so all callers draw from one sequence and any code can read or
	 * overwrite it between calls.
	 */
	public static int StaticIndex = 0;

	//the method to create a transaction id based on the current time and the
	// self-defined rules
	public static String generateTransactionID() {
		// The counter advances before it is used, so the first ID after the class loads carries 1.
		// After 999 the modulo wraps back: (999 + 1) % 1000 = 0. Two IDs made in the same
		// millisecond still differ by index, unless 1000 calls fall within one millisecond.
		StaticIndex = (StaticIndex + 1) % 1000; //from 0 to 999
		StringBuffer buffer = new StringBuffer();
		// The result has the form index.millis.suffix; for example, index 7 at time 1000 gives
		// "7.1000." followed by the fixed suffix. The dots keep index and time apart, since
		// neither is zero-padded.
		buffer.append(StaticIndex)
				.append('.')
				.append(System.currentTimeMillis())
				.append('.')
				.append("MMS@agent.example");
		// The string is built anew on each call, so callers may keep or change it without
		// affecting later IDs.
		return buffer.toString();
	}

	/**
	 * Checks fieldName first against the header names, then against message class, message type,
	 * priority, sender visibility and yes/no values, all with equalsIgnoreCase, and returns the
	 * first match. For example, "x-mms-to" returns B_TO (0x17) and "HIGH" returns B_PRIORITY_HIGH
	 * (0x82). A null fieldName throws NullPointerException at the first comparison.
	 */
	public static byte getByte(String fieldName) {

		if (fieldName.equalsIgnoreCase(AgentConstants.BCC)) {
			return AgentConstants.B_BCC;

		}
		else if (fieldName.equalsIgnoreCase(AgentConstants.CC)) {
			return AgentConstants.B_CC;
		}

		else if (fieldName.equalsIgnoreCase(AgentConstants.CONTENT_LOCATION)) {
			return AgentConstants.B_CONTENT_LOCATION;
		}
		else if (fieldName.equalsIgnoreCase(AgentConstants.CONTENT_TYPE)) {
			return AgentConstants.B_CONTENT_TYPE;
		}
		else if (fieldName.equalsIgnoreCase(AgentConstants.DATE)) {
			return AgentConstants.B_DATE;
		}
		else if (fieldName.equalsIgnoreCase(AgentConstants.DELIVERY_REPORT)) {
			return AgentConstants.B_DELIVERY_REPORT;
		}
		else if (fieldName.equalsIgnoreCase(AgentConstants.DELIVERY_TIME)) {
			return AgentConstants.B_DELIVERY_TIME;
		}
		else if (fieldName.equalsIgnoreCase(AgentConstants.EXPIRY)) {
			return AgentConstants.B_EXPIRY;
		}
		else if (fieldName.equalsIgnoreCase(AgentConstants.FROM)) {
			return AgentConstants.B_FROM;
		}
		else if (fieldName.equalsIgnoreCase(AgentConstants.MESSAGE_CLASS)) {
			return AgentConstants.B_MESSAGE_CLASS;
		}
		else if (fieldName.equalsIgnoreCase(AgentConstants.MESSAGE_ID)) {
			return AgentConstants.B_MESSAGE_ID;
		}
		else if (fieldName.equalsIgnoreCase(AgentConstants.MESSAGE_TYPE)) {
			return AgentConstants.B_MESSAGE_TYPE;
		}
		else if (fieldName.equalsIgnoreCase(AgentConstants.MESSAGE_SIZE)) {
			return AgentConstants.B_MESSAGE_SIZE;
		}
		else if (fieldName.equalsIgnoreCase(AgentConstants.MMS_VERSION)) {
			return AgentConstants.B_MMS_VERSION;
		}
		else if (fieldName.equalsIgnoreCase(AgentConstants.PRIORITY)) {
			return AgentConstants.B_PRIORITY;
		}
		else if (fieldName.equalsIgnoreCase(AgentConstants.READ_REPLY)) {
			return AgentConstants.B_READ_REPLY;
		}
		else if (fieldName.equalsIgnoreCase(AgentConstants.REPORT_ALLOWED)) {
			return AgentConstants.B_REPORT_ALLOWED;
		}
		else if (fieldName.equalsIgnoreCase(AgentConstants.RESPONSE_STATUS)) {
			return AgentConstants.B_RESPONSE_STATUS;
		}
		else if (fieldName.equalsIgnoreCase(AgentConstants.RESPONSE_TEXT)) {
			return AgentConstants.B_RESPONSE_TEXT;
		}
		else if (fieldName.equalsIgnoreCase(AgentConstants.SENDER_VISIBILITY)) {
			return AgentConstants.B_SENDER_VISIBILITY;
		}
		else if (fieldName.equalsIgnoreCase(AgentConstants.STATUS)) {
			return AgentConstants.B_STATUS;
		}
		else if (fieldName.equalsIgnoreCase(AgentConstants.SUBJECT)) {
			return AgentConstants.B_SUBJECT;
		}
		else if (fieldName.equalsIgnoreCase(AgentConstants.TO)) {
			return AgentConstants.B_TO;
		}
		else if (fieldName.equalsIgnoreCase(AgentConstants.TRANSACTION_ID)) {
			return AgentConstants.B_TRANSACTION_ID;
		}

		// Check message class fields
		else if (fieldName
				.equalsIgnoreCase(AgentConstants.MESSAGE_CLASS_PERSONAL)) {
			return AgentConstants.B_MESSAGE_CLASS_PERSONAL;
		}
		else if (fieldName
				.equalsIgnoreCase(AgentConstants.MESSAGE_CLASS_ADVERTISEMENT)) {
			return AgentConstants.B_MESSAGE_CLASS_ADVERTISEMENT;
		}
		else if (fieldName
				.equalsIgnoreCase(AgentConstants.MESSAGE_CLASS_INFORMATIONAL)) {
			return AgentConstants.B_MESSAGE_CLASS_INFORMATIONAL;
		}
		else if (fieldName.equalsIgnoreCase(AgentConstants.MESSAGE_CLASS_AUTO)) {
			return AgentConstants.B_MESSAGE_CLASS_AUTO;
		}

		// Check message type
		else if (fieldName
				.equalsIgnoreCase(AgentConstants.S_MESSAGE_TYPE_M_SEND_REQ)) {
			// From here on the results come from the 0x80 range, so the byte alone does not tell
			// which group matched: "m-send-req" and "Personal" both give 0x80.
			return AgentConstants.B_MESSAGE_TYPE_M_SEND_REQ;
		}
		else if (fieldName
				.equalsIgnoreCase(AgentConstants.S_MESSAGE_TYPE_M_SEND_CONF)) {
			return AgentConstants.B_MESSAGE_TYPE_M_SEND_CONF;
		}
		else if (fieldName
				.equalsIgnoreCase(AgentConstants.S_MESSAGE_TYPE_M_NOTIFICATION_IND)) {
			return AgentConstants.B_MESSAGE_TYPE_M_NOTIFICATION_IND;
		}
		else if (fieldName
				.equalsIgnoreCase(AgentConstants.S_MESSAGE_TYPE_M_NOTIFYRESP_IND)) {
			return AgentConstants.B_MESSAGE_TYPE_M_NOTIFYRESP_IND;
		}
		else if (fieldName
				.equalsIgnoreCase(AgentConstants.S_MESSAGE_TYPE_M_RETRIEVE_CONF)) {
			return AgentConstants.B_MESSAGE_TYPE_M_RETRIEVE_CONF;
		}
		else if (fieldName
				.equalsIgnoreCase(AgentConstants.S_MESSAGE_TYPE_M_ACKNOWLEDGE_IND)) {
			return AgentConstants.B_MESSAGE_TYPE_M_ACKNOWLEDGE_IND;
		}
		else if (fieldName
				.equalsIgnoreCase(AgentConstants.S_MESSAGE_TYPE_M_DELIVERY_IND)) {
			return AgentConstants.B_MESSAGE_TYPE_M_DELIVERY_IND;
		}

		// Check priority
		else if (fieldName.equalsIgnoreCase(AgentConstants.S_PRIORITY_LOW)) {
			return AgentConstants.B_PRIORITY_LOW;
		}
		else if (fieldName.equalsIgnoreCase(AgentConstants.S_PRIORITY_NORMAL)) {
			return AgentConstants.B_PRIORITY_NORMAL;
		}
		else if (fieldName.equalsIgnoreCase(AgentConstants.S_PRIORITY_HIGH)) {
			return AgentConstants.B_PRIORITY_HIGH;
		}

		// Check sender visibility
		else if (fieldName
				.equalsIgnoreCase(AgentConstants.S_SENDER_VISIBILITY_HIDE)) {
			return AgentConstants.B_SENDER_VISIBILITY_HIDE;
		}
		else if (fieldName
				.equalsIgnoreCase(AgentConstants.S_SENDER_VISIBILITY_SHOW)) {
			return AgentConstants.B_SENDER_VISIBILITY_SHOW;
		}

		// Check if it is yes or no field
		else if (fieldName.equalsIgnoreCase(AgentConstants.S_YES)) {
			// Yes and No are tested last. No earlier string equals them ignoring case, and all
			// strings in the chain are distinct ignoring case, so reordering the branches would
			// not change any result.
			return AgentConstants.B_YES;
		}
		else if (fieldName.equalsIgnoreCase(AgentConstants.S_NO)) {
			return AgentConstants.B_NO;
		}

		// This is the result for any string not listed above, including BODY and the two
		// "is...Absolute" keys. No branch that matches returns 0x00.
		return (byte) 0x00;

	}

	/* Charset names and their codes */
	private static Hashtable charsetCodes = new Hashtable();

	static {
		// Charset names map to one-byte codes. Hashtable compares String keys with equals, which
		// is case-sensitive, so str2b("utf-8") finds nothing and returns 0x00.
		charsetCodes.put("US-ASCII", new Byte((byte) 0x03));
		charsetCodes.put("ISO-8859-1", new Byte((byte) 0x04));
		charsetCodes.put("UTF-8", new Byte((byte) 0x6A));
	}

	/**
	 * Reverse lookup that walks every key and compares its stored Byte with b. The three codes
	 * differ, so the order of enumeration cannot change the answer.
	 */
	public static String b2str(byte b) {
		// Starting empty means a byte with no charset, such as 0x00, returns "" rather than null.
		String str = "";
		for (Enumeration e = charsetCodes.keys(); e.hasMoreElements();) {
			String ss = (String) e.nextElement();
			if (b == ((Byte) charsetCodes.get(ss)).byteValue()) {
				str = new String(ss);
				break;
			}
		}
		return str;
	}

	/**
	 * Returns the code for an exact name, or 0x00 when str is null or unknown. For each of the
	 * three names, b2str(str2b(name)) gives the name back.
	 */
	public static byte str2b(String str) {
		byte b = (byte) 0x00;
		if (str == null) {
			return b;
		}
		// Testing for the key first keeps a missing name from reaching the Byte cast on a null
		// value; it returns the 0x00 default instead.
		if (charsetCodes.containsKey(str)) {
			b = ((Byte) charsetCodes.get(str)).byteValue();
		}
		return b;
	}

	/* Content-Type */
	private static Hashtable contentTypeCodes = new Hashtable();

	static {
		// Codes run without gaps from 0x00 to 0x44, and each is used once, so b2str2 finds at most
		// one key for any byte, and bytes above 0x44 find none.
		contentTypeCodes.put("*/*", new Byte((byte) 0x00));
		contentTypeCodes.put("text/*", new Byte((byte) 0x01));
		contentTypeCodes.put("text/html", new Byte((byte) 0x02));
		contentTypeCodes.put("text/plain", new Byte((byte) 0x03));
		contentTypeCodes.put("text/x-hdml", new Byte((byte) 0x04));
		contentTypeCodes.put("text/x-ttml", new Byte((byte) 0x05));
		contentTypeCodes.put("text/x-vCalendar", new Byte((byte) 0x06));
		contentTypeCodes.put("text/x-vCard", new Byte((byte) 0x07));
		contentTypeCodes.put("text/vnd.wap.wml", new Byte((byte) 0x08));
		contentTypeCodes.put("text/vnd.wap.wmlscript", new Byte((byte) 0x09));
		contentTypeCodes.put("text/vnd.wap.wta-event", new Byte((byte) 0x0A));
		contentTypeCodes.put("multipart/*", new Byte((byte) 0x0B));
		contentTypeCodes.put("multipart/mixed", new Byte((byte) 0x0C));
		contentTypeCodes.put("multipart/form-data", new Byte((byte) 0x0D));
		contentTypeCodes.put("multipart/byteranges", new Byte((byte) 0x0E));
		contentTypeCodes.put("multipart/alternative", new Byte((byte) 0x0F));
		contentTypeCodes.put("application/*", new Byte((byte) 0x10));
		contentTypeCodes.put("application/java-vm", new Byte((byte) 0x11));
		contentTypeCodes.put("application/x-www-form-urlencoded", new Byte((byte) 0x12));
		contentTypeCodes.put("application/x-hdmlc", new Byte((byte) 0x13));
		contentTypeCodes.put("application/vnd.wap.wmlc", new Byte((byte) 0x14));
		contentTypeCodes.put("application/vnd.wap.wmlscriptc", new Byte((byte) 0x15));
		contentTypeCodes.put("application/vnd.wap.wta-eventc", new Byte((byte) 0x16));
		contentTypeCodes.put("application/vnd.wap.uaprof", new Byte((byte) 0x17));
		contentTypeCodes.put("application/vnd.wap.wtls-ca-certificate", new Byte(
				(byte) 0x18));
		contentTypeCodes.put("application/vnd.wap.wtls-user-certificate", new Byte(
				(byte) 0x19));
		contentTypeCodes
				.put("application/x-x509-ca-cert", new Byte((byte) 0x1A));
		contentTypeCodes.put("application/x-x509-user-cert", new Byte(
				(byte) 0x1B));
		contentTypeCodes.put("image/*", new Byte((byte) 0x1C));
		contentTypeCodes.put("image/gif", new Byte((byte) 0x1D));
		contentTypeCodes.put("image/jpeg", new Byte((byte) 0x1E));
		contentTypeCodes.put("image/tiff", new Byte((byte) 0x1F));
		contentTypeCodes.put("image/png", new Byte((byte) 0x20));
		contentTypeCodes.put("image/vnd.wap.wbmp", new Byte((byte) 0x21));
		contentTypeCodes.put("application/vnd.wap.multipart.*", new Byte(
				(byte) 0x22));
		contentTypeCodes.put("application/vnd.wap.multipart.mixed", new Byte(
				(byte) 0x23));
		contentTypeCodes.put("application/vnd.wap.multipart.form-data", new Byte(
				(byte) 0x24));
		contentTypeCodes.put("application/vnd.wap.multipart.byteranges", new Byte(
				(byte) 0x25));
		contentTypeCodes.put("application/vnd.wap.multipart.alternative", new Byte(
				(byte) 0x26));
		contentTypeCodes.put("application/xml", new Byte((byte) 0x27));
		contentTypeCodes.put("text/xml", new Byte((byte) 0x28));
		contentTypeCodes.put("application/vnd.wap.wbxml", new Byte((byte) 0x29));
		contentTypeCodes.put("application/x-x968-cross-cert", new Byte(
				(byte) 0x2A));
		contentTypeCodes.put("application/x-x968-ca-cert", new Byte((byte) 0x2B));
		contentTypeCodes.put("application/x-x968-user-cert", new Byte((byte) 0x2C));
		contentTypeCodes.put("text/vnd.wap.si", new Byte((byte) 0x2D));
		contentTypeCodes.put("application/vnd.wap.sic", new Byte((byte) 0x2E));
		contentTypeCodes.put("text/vnd.wap.sl", new Byte((byte) 0x2F));
		contentTypeCodes.put("application/vnd.wap.slc", new Byte((byte) 0x30));
		contentTypeCodes.put("text/vnd.wap.co", new Byte((byte) 0x31));
		contentTypeCodes.put("application/vnd.wap.coc", new Byte((byte) 0x32));
		contentTypeCodes.put("application/vnd.wap.multipart.related", new Byte(
				(byte) 0x33));
		contentTypeCodes.put("application/vnd.wap.sia", new Byte((byte) 0x34));
		contentTypeCodes.put("text/vnd.wap.connectivity-xml", new Byte(
				(byte) 0x35));
		contentTypeCodes.put("application/vnd.wap.connectivity-wbxml", new Byte(
				(byte) 0x36));
		contentTypeCodes.put("application/pkcs7-mime", new Byte((byte) 0x37));
		contentTypeCodes.put("application/vnd.wap.hashed-certificate", new Byte(
				(byte) 0x38));
		contentTypeCodes.put("application/vnd.wap.signed-certificate", new Byte(
				(byte) 0x39));
		contentTypeCodes.put("application/vnd.wap.cert-response", new Byte(
				(byte) 0x3A));
		contentTypeCodes.put("application/xhtml+xml", new Byte((byte) 0x3B));
		contentTypeCodes.put("application/wml+xml", new Byte((byte) 0x3C));
		contentTypeCodes.put("text/css", new Byte((byte) 0x3D));
		contentTypeCodes.put("application/vnd.wap.mms-message", new Byte(
				(byte) 0x3E));
		contentTypeCodes.put("application/vnd.wap.rollover-certificate", new Byte(
				(byte) 0x3F));
		contentTypeCodes.put("application/vnd.wap.locc+wbxml", new Byte(
				(byte) 0x40));
		contentTypeCodes.put("application/vnd.wap.loc+xml", new Byte((byte) 0x41));
		contentTypeCodes.put("application/vnd.syncml.dm+wbxml", new Byte(
				(byte) 0x42));
		contentTypeCodes.put("application/vnd.syncml.dm+xml", new Byte((byte) 0x43));
		contentTypeCodes.put("application/vnd.syncml.notification", new Byte(
				(byte) 0x44));
	}

	public static String b2str2(byte b) {
		// A byte with no entry, such as 0x45, leaves this empty string as the result.
		String str = "";
		for (Enumeration e = contentTypeCodes.keys(); e.hasMoreElements();) {
			String ss = (String) e.nextElement();
			if (b == ((Byte) contentTypeCodes.get(ss)).byteValue()) {
				str = new String(ss);
				break;
			}
		}
		return str;
	}

	public static byte str2b2(String str) {
		byte b = (byte) 0x00;
		if (str == null) {
			return b;
		}
		// containsKey is checked before get, so an unknown key never reaches the cast and
		// byteValue call on a null entry.
		if (contentTypeCodes.containsKey(str)) {
			b = ((Byte) contentTypeCodes.get(str)).byteValue();
		}
		return b;
	}

	/*
	 * File extensions and their MIME types; the last entry of each row is the
	 * MIME type
	 */
	private static String contentType[][] = {
			{"asc", "c", "cc", "f", "f90", "h", "hh", "m", "txt", "text/plain"},
			{"htm", "html", "text/html"}, {"au", "snd", "audio/basic"},
			{"css", "text/css"}, {"aif", "aifc", "aiff", "audio/x-aiff"},
			{"avi", "video/x-msvideo"},
			{"bin", "class", "dms", "exe", "lha", "lzh",
					"application/octet-stream"},
			{"csh", "application/x-csh"}, {"doc", "application/msword"},
			{"eps", "ps", "ai", "application/postscript"},
			{"gif", "image/gif"}, {"gtar", "application/x-gtar"},
			{"gz", "application/x-gzip"}, {"jpg", "jpeg", "jpe", "image/jpeg"},
			{"js", "application/x-javascript"},
			{"kar", "mid", "midi", "audio/midi"}, {"mime", "www/mime"},
			{"mov", "qt", "video/quicktime"}, {"movie", "video/x-sgi-movie"},
			{"mp2", "mp3", "mpga", "audio/mpeg"},
			{"mpe", "mpeg", "mpg", "video/mpeg"},
			{"pbm", "image/x-portable-bitmap"}, {"pdf", "application/pdf"},
			{"pgm", "image/x-portable-graymap"}, {"png", "image/png"},
			{"pnm", "image/x-portable-anymap"},
			{"pot", "pps", "ppt", "ppz", "application/mspowerpoint"},
			{"ra", "audio/x-realaudio"}, {"ram", "rm", "audio/x-pn-realaudio"},
			{"rgb", "image/x-rgb"}, {"rpm", "audio/x-pn-realaudio-plugin"},
			{"rtf", "text/rtf"}, {"rtx", "text/richtext"},
			{"sgm", "sgml", "text/sgml"}, {"sh", "application/x-sh"},
			{"smi", "smil", "application/smil"}, {"tar", "application/x-tar"},
			{"tcl", "application/x-tcl"}, {"tif", "tiff", "image/tiff"},
			{"viv", "vivo", "video/vnd.vivo"}, {"wav", "audio/x-wav"},
			{"xbm", "image/x-xbitmap"},
			{"xlc", "xll", "xlm", "xlw", "application/vnd.ms-excel"},
			{"xml", "text/xml"}, {"xpm", "image/x-xpixmap"},
			{"xwd", "image/x-xwindowdump"}, {"zip", "application/zip"}};

}
