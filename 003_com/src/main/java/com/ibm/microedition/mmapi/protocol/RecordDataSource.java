package com.ibm.microedition.mmapi.protocol;

import com.ibm.ive.logging.Logger;
import com.ibm.microedition.mmapi.MediaPlayer;
import com.ibm.microedition.mmapi.MsgJSR135Common;
import com.ibm.microedition.mmapi.typechecker.AbstractTypeChecker;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;

import javax.microedition.media.MediaException;
import javax.microedition.media.protocol.SourceStream;

/**
 * Writes to capture://audio connection
 */
public class RecordDataSource extends FileDataSource {

	/**
	 * Filled from supportedRates by initTable; checkLocator matches the rate= text against these
	 * strings exactly, so "12200" passes but "12200.0" does not.
	 */
	private Vector supportRateVector = new Vector();
	private String[] supportedRates = { "4750", "5150", "5900", "6700", "7400", "7950", "10200",
		"12200"};
	private Vector supportEncodingVector = new Vector();
	private String[] supportedEncodings = { "amr-nb"};
	private static final String DEFAULT_ENCODING = "amr-nb";
	/**
	 * Used when no rate= is given; it is not checked against supportedRates.
	 */
	private static final int DEFAULT_RATE = 8000;
	private OutputStream outputStream;

	private String m_encoding; // audio encoding
	private int m_rate; // audio encoding rate

	private String recordedLocation = null;

	/**
	 * Construct a DataSource and set the locator.
	 * 
	 * @param locator
	 *            capture locator, optionally with encoding= and rate= parameters
	 */
	public RecordDataSource(String locator) throws MediaException, IOException {
		super(locator);
		Logger.log(486539407, 67108864, "<<<");

		// Must run before checkLocator, which looks values up in the two vectors; with them empty,
		// every explicit encoding= or rate= would be rejected.
		initTable();
		if (!checkLocator(locator)) {
			throw new MediaException(MediaPlayer.getTranslatedString("Manager.msg6")
					+ " \"" + locator + "\" does not support");
		}
	}

	private void initTable() {
		for (int i = 0; i < supportedRates.length; ++i) {
			supportRateVector.addElement(supportedRates[i]);
		}

		for (int i = 0; i < supportedEncodings.length; ++i) {
			supportEncodingVector.addElement(supportedEncodings[i]);
		}
	}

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

	private boolean checkLocator(String locator) throws IOException {
		String paramValue = null;

		// The bare locator takes both defaults without any parsing; any other locator is searched
		// for parameters, and a missing one also falls back to its default.
		if (locator.equals("capture://audio")) {
			Logger.log(486539407, 67108864, "Locator is "
					+ locator + " Use default rate");
			m_encoding = DEFAULT_ENCODING;
			m_rate = DEFAULT_RATE;
			return true;
		} else {
			paramValue = getParamValue(locator, "encoding=");
			// A present but unlisted encoding fails the whole locator, so the constructor throws;
			// only an absent one gets the default.
			if (null == paramValue || !supportEncodingVector.contains(paramValue)) {
				if (null != paramValue) {
					Logger.log(486539407, 67108864,
							"ERROR encoding: " + paramValue);
					return false;
				} else {
					m_encoding = DEFAULT_ENCODING;
				}
			} else {
				m_encoding = paramValue;
				Logger.log(486539407, 67108864,
						"encoding: " + m_encoding);
			}

			paramValue = getParamValue(locator, "rate=");
			if (null == paramValue || !supportRateVector.contains(paramValue)) {
				if (null != paramValue) {
					return false;
				} else {
					m_rate = DEFAULT_RATE;
				}
			} else {
				// The value has already matched a listed digit string, so parsing yields that
				// number, e.g. "7400" gives 7400.
				try {
					m_rate = Integer.parseInt(paramValue);
				}catch(NumberFormatException e) {
					e.printStackTrace();
				}
				
				Logger.log(486539407, 67108864,
						"rate: " + m_rate);
			}

			return true;
		}
	}

	void connectImpl() throws IOException {
	}

	public SourceStream[] getStreams() {

		// connected is inherited state; streams are only handed out after connecting.
		if (!connected) {
			throw new IllegalStateException(MsgJSR135Common.getString("FileDataSource.NoConnection"));
		}
		// The data source is its own single stream, so callers write recorded data through this
		// object.
		return new SourceStream[] { this };
	}

	public void setRecordStream(OutputStream stream) {
		outputStream = stream;
	}

	public void setRecordLocation(String strURI) {
		recordedLocation = strURI;
	}

	/**
	 * Writes the first data bytes of byt; setRecordStream must be called first because
	 * outputStream starts out null.
	 */
	public void write(byte[] byt, int data) throws IOException {
		outputStream.write(byt, 0, data);
	}

	public String getContentType() {
		Logger.log(486539407, 67108864, "<<<");
		return "capture/audio";
	}

	public String getRecContentType() {
		Logger.log(486539407, 67108864, "<<<");

		String mimeType = null;

		// Unlike getContentType, this reflects the encoding chosen in checkLocator, whether given
		// or defaulted.
		mimeType = AbstractTypeChecker.getEncodingMimeType(m_encoding);

		return mimeType;
	}

	public int getEncodingRate() {
		return m_rate;
	}
}
