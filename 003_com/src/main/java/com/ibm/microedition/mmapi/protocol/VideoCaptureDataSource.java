package com.ibm.microedition.mmapi.protocol;

import com.ibm.ive.logging.Logger;
import com.ibm.microedition.mmapi.MediaPlayer;
import com.ibm.microedition.mmapi.typechecker.AbstractTypeChecker;

import java.io.IOException;
import java.io.OutputStream;

import javax.microedition.media.MediaException;
import javax.microedition.media.protocol.SourceStream;

/**
 * Writes to capture://video connection
 * 
 */
public class VideoCaptureDataSource extends AbstractDataSource {
    private static final String DEFAULT_ENCODING = "h263";
    private static final int DEFAULT_WIDTH = 320;
    private static final int DEFAULT_HEIGHT = 240;
    private static final int DEFAULT_FPS = 15;

    private String m_src_encoding; // video encoding
    private int m_rate; // video encoding rate
    private int m_src_width; // V-capture video width
    private int m_src_height; // V-capture video height
    private int m_src_fps; // V-capture video frame rate
    /**
     * Set only through the setters; nothing in this class derives it from the source width and
     * height.
     */
    private int capturedFrameWidth;
    private int capturedFrameheight;
    private String camcorderLocation = null;
    private OutputStream outputStream;

    /**
     * Construct a DataSource and set the locator.
     * 
     * @param locator
     *            capture locator, optionally with encoding=, width=, height= and fps= parameters
     */
    public VideoCaptureDataSource(String locator) throws MediaException, IOException {
	super(locator);
	Logger.log(486539407, 67108864, "<<<");

	if (!checkLocator(locator)) {
	    throw new MediaException(MediaPlayer.getTranslatedString("Manager.msg6")
		    + " \"" + locator + "\" does not support");
	}
    }

    /**
     * next returns the characters before the first delimiter and keeps the text after it; for
     * "a&b" with '&' it returns "a" and leaves "b", the next call returns "b" and leaves "", and
     * further calls return "".
     */
    class MeStringTokenizer {
	private String currentString;
	private char[] tokenizers;

	public MeStringTokenizer(String inputString, char[] tokenizers) {
	    currentString = inputString;
	    this.tokenizers = tokenizers;
	}

	public String next() {
	    StringBuffer buffer = new StringBuffer();
	    boolean tokenizerEqual = false;
	    int i = 0;
	    for (i = 0; i < currentString.length(); i++) {
		char curChar = currentString.charAt(i);
		tokenizerEqual = false;
		for (int k = 0; k < tokenizers.length; k++) {
		    if (curChar == tokenizers[k]) {
			tokenizerEqual = true;
			break;
		    }
		}

		if (tokenizerEqual == true) {
		    break;
		} else {
		    buffer.append(curChar);
		}
	    }

	    // When no delimiter was found, i equals the length and the remainder becomes empty;
	    // otherwise the delimiter at i is skipped.
	    if (i + 1 > currentString.length()) {
		currentString = "";
	    } else {
		currentString = currentString.substring(i + 1);
	    }

	    return buffer.toString();
	}

    }

    public int getSrcWidth() {
	return m_src_width;
    }

    public int getSrcHeight() {
	return m_src_height;
    }

    public int getSrcFps() {
	return m_src_fps;
    }

    public String getSrcEncoding() {
	return m_src_encoding;
    }

    private boolean checkLocator(String locator) throws IOException {
	// Lowercasing makes parameter names case-insensitive, and the parsed encoding is stored in
	// lower case.
	String lowerCaseLocator = locator.toLowerCase();
	String parm_encoding;
	String parm_width;
	String parm_height;
	String parm_fps;

	// Null and -1 mark a parameter as not given; IsEncodingSupported relies on these markers to
	// decide which keys a matching entry may contain.
	m_src_encoding = null;
	m_src_width = -1;
	m_src_height = -1;
	m_src_fps = -1;

	if (null != (parm_encoding = getParamValue(lowerCaseLocator, "encoding="))) {
	    m_src_encoding = parm_encoding;
	}

	if (null != (parm_width = getParamValue(lowerCaseLocator, "width="))) {
	    // Integer.parseInt throws NumberFormatException for a non-numeric value; it is unchecked
	    // and propagates out of the constructor.
	    m_src_width = Integer.parseInt(parm_width);
	}

	if (null != (parm_height = getParamValue(lowerCaseLocator, "height="))) {
	    m_src_height = Integer.parseInt(parm_height);
	}

	if (null != (parm_fps = getParamValue(lowerCaseLocator, "fps="))) {
	    m_src_fps = Integer.parseInt(parm_fps);
	}

	if (IsEncodingSupported() == false) {
	    Logger.log(486539407, 33554432, "locator : '" + locator + "' is not supported.");
	    return false;
	} else {
	    return true;
	}

    }

    private boolean IsEncodingSupported() {
	Logger.log(486539407, 67108864, "<<<");

	boolean ret = false;
	// video.encodings must be set, since a null value fails at length(); it is split on spaces
	// into entries.
	String supportedVideoEncodings = System.getProperty("video.encodings");
	int strLength = supportedVideoEncodings.length();
	int beginIndex = 0;

	String strEnc = null;
	String strWidth = null;
	String strHeight = null;
	String strFps = null;
	// Missing parameters take defaults for the getters, but their key strings stay null, so a
	// matching entry must then omit that key entirely.
	if (m_src_encoding == null) {
	    m_src_encoding = DEFAULT_ENCODING;
	} else {
	    strEnc = "encoding=" + m_src_encoding;
	}

	if (m_src_width == -1) {
	    m_src_width = DEFAULT_WIDTH;
	} else {
	    strWidth = "width=" + m_src_width;
	}

	if (m_src_height == -1) {
	    m_src_height = DEFAULT_HEIGHT;
	} else {
	    strHeight = "height=" + m_src_height;
	}

	if (m_src_fps == -1) {
	    m_src_fps = DEFAULT_FPS;
	} else {
	    strFps = "fps=" + m_src_fps;
	}

	for (int i = 0; i < strLength; i++) {
	    // An entry ends at a space or at the last character; in the second case the substring runs
	    // to the end so that the final character is included.
	    if ((supportedVideoEncodings.charAt(i) == ' ' && beginIndex < i)
		    || (i == strLength - 1 && beginIndex < i)) {
		String supportedEncoding;
		if (i == strLength - 1) {
		    supportedEncoding = supportedVideoEncodings.substring(beginIndex);
		} else {
		    supportedEncoding = supportedVideoEncodings.substring(beginIndex, i);
		}

		if (((strEnc != null && supportedEncoding.indexOf(strEnc) != -1) || (strEnc == null && supportedEncoding
			.indexOf("encoding=") == -1))
			&& ((strWidth != null && supportedEncoding.indexOf(strWidth) != -1) || (strWidth == null && supportedEncoding
				.indexOf("width=") == -1))
			&& ((strHeight != null && supportedEncoding.indexOf(strHeight) != -1) || (strHeight == null && supportedEncoding
				.indexOf("height=") == -1))
			&& ((strFps != null && supportedEncoding.indexOf(strFps) != -1) || (strFps == null && supportedEncoding
				.indexOf("fps=") == -1))) {
		    return true;
		} else {
		    // On a mismatch the next entry starts just after the current character.
		    beginIndex = i + 1;
		}
	    }
	}

	return ret;
    }

    /**
     * Returns the text after the first occurrence of paramName up to the next '&' or the end, or
     * null if paramName is absent; "width=176&height=144" with "width=" gives "176".
     */
    private String getParamValue(String locator, String paramName) {
	int pos1 = locator.indexOf(paramName);
	if (pos1 < 0)
	    return null;
	pos1 = pos1 + paramName.length();

	int pos2 = locator.indexOf('&', pos1);
	if (pos2 < 0)
	    return locator.substring(pos1);
	else
	    return locator.substring(pos1, pos2);
    }

    void connectImpl() throws IOException {
    }

    void disconnectImpl() {
    }

    void startImpl() throws IOException {
    }

    void stopImpl() throws IOException {
    }

    public SourceStream[] getStreams() {
	return null;

    }

    public void setRecordStream(OutputStream stream) {
	outputStream = stream;
    }

    /**
     * setRecordStream must be called first because outputStream starts out null; only the first
     * data bytes of byt are written.
     */
    public void write(byte[] byt, int data) throws IOException {
	outputStream.write(byt, 0, data);
    }

    /**
     * A fixed capture type; getRecContentType gives the MIME type of the chosen encoding.
     */
    public String getContentType() {
	return "capture/video";
    }

    public String getRecContentType() {
	Logger.log(486539407, 67108864, "<<<");

	String mimeType = null;

	mimeType = AbstractTypeChecker.getEncodingMimeType(m_src_encoding);

	return mimeType;
    }

    /**
     * Returns everything after the first '='; "fps=15" gives "15", and a string without '=' comes
     * back whole, since indexOf gives -1 and the substring then starts at 0.
     */
    private String getValue(String substring) {
	return substring.substring(substring.indexOf("=") + 1);
    }

    public int getCapturedFrameWidth() {
	return capturedFrameWidth;
    }

    public void setCapturedFrameWidth(int capturedFrameWidth) {
	this.capturedFrameWidth = capturedFrameWidth;
    }

    public int getCapturedFrameheight() {
	return capturedFrameheight;
    }

    public void setCapturedFrameheight(int capturedFrameheight) {
	this.capturedFrameheight = capturedFrameheight;
    }

    public void setRecordLocation(String strURI) {
	camcorderLocation = strURI;
    }
}
