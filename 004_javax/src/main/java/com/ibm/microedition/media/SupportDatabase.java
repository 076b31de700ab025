/*
 * Keeps static lookup tables for the media layer: file extension to content type, content type to
 * an integer code, and protocol or content type to the name of a handling class, all filled once
 * in the static initializer. Per-protocol lists of playable content types are built lazily from
 * the bits of supportFlags on the first call to getSupportedContentTypes or getSupportedProtocols.
 * Both of those methods are synchronized, so the build runs only once. isSupportedContentType2
 * tests the same bits, so the lists and that check agree only while each type is tied to the same
 * bit in both places. Two helpers split a locator at its first colon.
 */
package com.ibm.microedition.media;

import com.ibm.ive.logging.ILogger;

import java.util.Hashtable;
import java.util.Vector;

/**
 * This class contains database of supported content types, extensions and
 * locator protocols
 */
public class SupportDatabase implements MediaConstants {

	/**
	 * Maps a content type to an Integer code; "audio/midi" and "audio/sp-midi" share code 0, so a
	 * code alone cannot tell them apart.
	 */
	private static Hashtable contentTypeCodes = new Hashtable();

	/**
	 * Keys are extensions without a dot, matched exactly; several can share one type, such as "au"
	 * and "snd" for "audio/basic".
	 */
	private static Hashtable extensionToContentType = new Hashtable(30);

	/**
	 * Keys are both protocol names and content types; each value is a class name held as a String.
	 */
	private static Hashtable contentTypeToHandler = new Hashtable(15);

	/**
	 * Maps a protocol name, or "all", to a Vector of content type strings; it stays null until
	 * buildSupportedContentTypes runs.
	 */
	private static Hashtable supportedContentTypesByProtocol = null;

	// bit set of the enabled formats and features
	private static int supportFlags = 851455;

	/**
	 * getSupportedProtocols checks these in this order, which is also the order of its result;
	 * "rtsp" has a list in the table but is not here, so it is never reported.
	 */
	private static String[] supportedProtocols = { 
		"http", "https", "device", "file",
			"capture" 
	};

	static {
		// These tables do not depend on supportFlags, so a type whose bit is clear still has an
		// extension, code and handler here.
		extensionToContentType.put("mid", "audio/midi");
		extensionToContentType.put("tone", "audio/x-tone-seq");
		extensionToContentType.put("midi", "audio/midi");
		extensionToContentType.put("jts", "audio/x-tone-seq");
		contentTypeCodes.put("audio/midi", new Integer(0));
		contentTypeCodes.put("audio/sp-midi", new Integer(0));
		contentTypeCodes.put("audio/x-tone-seq", new Integer(1));

		extensionToContentType.put("wav", "audio/x-wav");
		extensionToContentType.put("imy", "audio/imelody");
		extensionToContentType.put("amr", "audio/amr");
		contentTypeCodes.put("audio/x-wav", new Integer(2));
		contentTypeCodes.put("audio/imelody", new Integer(3));
		contentTypeCodes.put("audio/amr", new Integer(4));

		extensionToContentType.put("aac", "audio/aac");
		contentTypeCodes.put("audio/aac", new Integer(7));

		extensionToContentType.put("m4a", "audio/m4a");
		contentTypeCodes.put("audio/m4a", new Integer(11));

		extensionToContentType.put("au", "audio/basic");
		extensionToContentType.put("snd", "audio/basic");
		contentTypeCodes.put("audio/basic", new Integer(8));

		extensionToContentType.put("awb", "audio/amr-wb");
		contentTypeCodes.put("audio/amr-wb", new Integer(9));

		extensionToContentType.put("aiff", "audio/x-aiff");
		extensionToContentType.put("aif", "audio/x-aiff");
		extensionToContentType.put("aifc", "audio/x-aiff");
		contentTypeCodes.put("audio/x-aiff", new Integer(12));

		contentTypeToHandler
				.put("file", "com.ibm.microedition.media.protocol.CommonDataSource");
		contentTypeToHandler
				.put("http", "com.ibm.microedition.media.protocol.CommonDataSource");
		contentTypeToHandler
				.put("https", "com.ibm.microedition.media.protocol.CommonDataSource");
		contentTypeToHandler
				.put("capture", "com.ibm.microedition.media.protocol.CaptureDataSource");
		contentTypeToHandler.put("audio/midi",
				"com.ibm.microedition.media.AudioPlayer");
		contentTypeToHandler.put("audio/sp-midi",
				"com.ibm.microedition.media.AudioPlayer");
		contentTypeToHandler.put("audio/x-tone-seq",
				"com.ibm.microedition.media.AudioPlayer");
		contentTypeToHandler.put("audio/x-wav",
				"com.ibm.microedition.media.AudioPlayer");
		contentTypeToHandler.put("audio/imelody",
				"com.ibm.microedition.media.AudioPlayer");
		contentTypeToHandler.put("audio/amr",
				"com.ibm.microedition.media.AudioPlayer");
		contentTypeToHandler.put("audio/amr-wb",
				"com.ibm.microedition.media.AudioPlayer");
		contentTypeToHandler.put("audio/aac",
				"com.ibm.microedition.media.AudioPlayer");
		contentTypeToHandler.put("audio/m4a",
				"com.ibm.microedition.media.AudioPlayer");
		contentTypeToHandler.put("audio/x-aiff",
				"com.ibm.microedition.media.AudioPlayer");
		contentTypeToHandler.put("audio/basic",
				"com.ibm.microedition.media.AudioPlayer");
	}

	/**
	 * Returns the shared table itself, so a change made by a caller is seen by every other user.
	 */
	public static Hashtable getContentTypeCodes() {
		return contentTypeCodes;
	}

	public static Hashtable getExtensionToContentType() {
		return extensionToContentType;
	}

	public static Hashtable getContentTypeToHandler() {
		return contentTypeToHandler;
	}

	public static String getScheme(String locator) {
		int index;
		String scheme = "";

		index = locator.indexOf(':');
		if (index != -1) {
			scheme = locator.substring(0, index);
		}
		return scheme;
	}

	public static String getSchemeSpecificPart(String locator) {
		int index;
		String schemeSpecific = "";

		index = locator.indexOf(':');
		if (index != -1) {
			schemeSpecific = locator.substring(index + 1);
		}
		return schemeSpecific;
	}

	/**
	 * Runs only while the class lock is held by the two synchronized getters, after they find the
	 * table null. "audio/x-tone-seq" is always added, and each other type only when its bit is
	 * set. The order of the if blocks is the order callers see.
	 */
	private static void buildSupportedContentTypes() {
		String s;
		Vector vAll = new Vector(30);
		Vector vHttp = new Vector(30);
		Vector vHttps = new Vector(30);
		Vector vDevice = new Vector(3);
		Vector vCapture = new Vector(7);
		Vector vFile = new Vector(30);
		Vector vRtsp = new Vector(6);

		supportedContentTypesByProtocol = new Hashtable(7);

		vAll.addElement(s = "audio/x-tone-seq");
		vHttp.addElement(s);
		vHttps.addElement(s);
		vDevice.addElement(s);
		vFile.addElement(s);

		if ((supportFlags & 1) != 0) {
			vAll.addElement(s = "audio/x-wav");
			vHttp.addElement(s);
			vHttps.addElement(s);

			// A capture entry needs bit 0x10 as well as the format's own bit; with 0x10 clear the
			// capture list stays empty.
			if ((supportFlags & 0x10) != 0) {
				vCapture.addElement(s);
			}
			vFile.addElement(s);
		}

		if ((supportFlags & 2) != 0) {
			vAll.addElement(s = "audio/midi");
			vHttp.addElement(s);
			vHttps.addElement(s);
			vDevice.addElement(s);
			vFile.addElement(s);

			vAll.addElement(s = "audio/sp-midi");
			vHttp.addElement(s);
			vHttps.addElement(s);
			vFile.addElement(s);
		}

		if ((supportFlags & 0x80) != 0) {
			vAll.addElement(s = "audio/imelody");
			vHttp.addElement(s);
			vHttps.addElement(s);
			vFile.addElement(s);
		}

		if ((supportFlags & 0x100) != 0) {
			vAll.addElement(s = "audio/amr");
			vHttp.addElement(s);
			vHttps.addElement(s);
			vFile.addElement(s);

			if ((supportFlags & 0x10) != 0) {
				vCapture.addElement(s);
			}
		}

		if ((supportFlags & 0x80000) != 0) {
			vAll.addElement(s = "audio/x-aiff");
			vHttp.addElement(s);
			vHttps.addElement(s);
			vFile.addElement(s);
		}

		if ((supportFlags & 0x4000) != 0) {
			vAll.addElement(s = "audio/amr-wb");
			vHttp.addElement(s);
			vHttps.addElement(s);
			vFile.addElement(s);

			if ((supportFlags & 0x10) != 0) {
				vCapture.addElement(s);
			}
		}

		if ((supportFlags & 0x400) != 0) {
			vAll.addElement(s = "audio/aac");
			vHttp.addElement(s);
			vHttps.addElement(s);
			vFile.addElement(s);
		}

		if ((supportFlags & 0x40000) != 0) {
			vAll.addElement(s = "audio/m4a");
			vHttp.addElement(s);
			vHttps.addElement(s);
			vFile.addElement(s);
		}

		if ((supportFlags & 0x800) != 0) {
			vAll.addElement(s = "audio/basic");
			vHttp.addElement(s);
			vHttps.addElement(s);
			vFile.addElement(s);
		}

		supportedContentTypesByProtocol.put("all", vAll);
		supportedContentTypesByProtocol.put("http", vHttp);
		supportedContentTypesByProtocol.put("https", vHttps);
		supportedContentTypesByProtocol.put("device", vDevice);
		supportedContentTypesByProtocol.put("capture", vCapture);
		supportedContentTypesByProtocol.put("file", vFile);
		// The rtsp list is never filled, so asking for "rtsp" always yields an empty array.
		supportedContentTypesByProtocol.put("rtsp", vRtsp);
	}

	/**
	 * A null protocol means "all", and other names are lowercased, so "HTTP" finds "http". An
	 * unknown name gives an empty array. Each call copies into a new array, so callers cannot
	 * alter the stored list.
	 */
	public static synchronized String[] getSupportedContentTypes(String protocol) {
		if (supportedContentTypesByProtocol == null) {
			buildSupportedContentTypes();
		}

		if (protocol == null) {
			protocol = "all";
		} else {
			protocol = protocol.toLowerCase();
		}

		Vector v = (Vector) supportedContentTypesByProtocol.get(protocol);
		if (v == null) {
			return new String[0];
		}
		String[] a = new String[v.size()];
		v.copyInto(a);
		return a;
	}

	/**
	 * With a null content type, every protocol whose list is non-empty is returned; otherwise the
	 * lowercased type must be in that protocol's list. For example, "audio/x-tone-seq" yields
	 * http, https, device and file but not capture, because it is never added to the capture list.
	 */
	public static synchronized String[] getSupportedProtocols(String contentType) {
		if (supportedContentTypesByProtocol == null) {
			buildSupportedContentTypes();
		}
		if (contentType != null) {
			contentType = contentType.toLowerCase();
		}

		Vector v = new Vector(supportedProtocols.length);
		int i;

		for (i = 0; i < supportedProtocols.length; i++) {
			Vector vList = (Vector) supportedContentTypesByProtocol
					.get(supportedProtocols[i]);
			// vList is not null here, because buildSupportedContentTypes gives a list to each name
			// in supportedProtocols.
			if (((contentType == null) && (vList.size() != 0))
					|| vList.contains(contentType)) {
				v.addElement(supportedProtocols[i]);
			}
		}
		String[] a = new String[v.size()];
		v.copyInto(a);
		return a;
	}

	/**
	 * Starts at true and becomes false only for a listed type whose bit is clear. So null,
	 * "audio/x-tone-seq" and unknown types all count as supported. The locator matters only for
	 * the two MIDI types. The inputs and the result are both logged.
	 */
	public static boolean isSupportedContentType2(String contentType,
			String locator) {
		boolean isSupport = true;

		ILogger.defaultLogger.info("isSupportedContentType() ct = "
			+ contentType + ", locator = " + locator);

		// MIDI content types stay supported for the "device://midi" locator
		// even when MIDI playback is disabled
		if ((("audio/x-wav".equals(contentType)) && ((supportFlags & 1) == 0))
				|| (("audio/midi".equals(contentType))
						&& ((supportFlags & 2) == 0) && (!"device://midi"
						.equals(locator)))
				|| (("audio/sp-midi".equals(contentType))
						&& ((supportFlags & 2) == 0) && (!"device://midi"
						.equals(locator)))
				|| (("audio/imelody".equals(contentType)) && ((supportFlags & 0x80) == 0))
				|| (("audio/amr-wb".equals(contentType)) && ((supportFlags & 0x4000) == 0))
				|| (("audio/aac".equals(contentType)) && ((supportFlags & 0x400) == 0))
				|| (("audio/m4a".equals(contentType)) && ((supportFlags & 0x40000) == 0))
				|| (("audio/x-aiff".equals(contentType)) && ((supportFlags & 0x80000) == 0))
				|| (("audio/basic".equals(contentType)) && ((supportFlags & 0x800) == 0))
				|| (("audio/amr".equals(contentType)) && ((supportFlags & 0x100) == 0))) {
			isSupport = false;
		}
		ILogger.defaultLogger.info("isSupportedContentType(), isSupport = "
				+ isSupport);
		return isSupport;
	}
}
