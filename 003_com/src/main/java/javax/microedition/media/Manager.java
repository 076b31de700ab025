package javax.microedition.media;

import com.norsalix.mmapi.BAESystem;
import com.ibm.ive.logging.ILogger;
import com.ibm.ive.logging.Logger;
import com.ibm.microedition.mmapi.CameraPlayer;
import com.ibm.microedition.mmapi.DefaultTimeBase;
import com.ibm.microedition.mmapi.IContentManager;
import com.ibm.microedition.mmapi.MediaPlayer;
import com.ibm.microedition.mmapi.MsgJSR135Common;
import com.ibm.microedition.mmapi.SupportDatabase;
import com.ibm.microedition.mmapi.VideoPlayer;
import com.ibm.microedition.mmapi.protocol.AbstractDataSource;
import com.ibm.microedition.mmapi.protocol.FileDataSource;
import com.ibm.microedition.mmapi.protocol.HTTPDataSource;
import com.ibm.microedition.mmapi.protocol.HTTPSDataSource;
import com.ibm.microedition.mmapi.protocol.InputStreamDataSource;
import com.ibm.microedition.mmapi.protocol.RTSPDataSource;
import com.ibm.microedition.mmapi.protocol.RecordDataSource;
import com.ibm.microedition.mmapi.protocol.VideoCaptureDataSource;
import com.ibm.oti.vm.VM;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.media.protocol.DataSource;

/**
 * The Manager class provides static methods to create objects that implement
 * the Player interface. All media content instances are created through
 * Manager.
 * 
 * 
 * @see javax.microedition.media.Player
 */

public final class Manager {
	
    private static final ILogger logger = ILogger.defaultLogger;
    
	/** The Constant PROTOCOL_FILE. */
	private static final String PROTOCOL_FILE = "file://";

	/** This is where it reads native library. */
	static {
        // Runs once when the class is first used. If the native library fails to load, the failure
        // is only printed and setup continues.
        String property = null;

		try {
			VM.loadLibrary("mmapi");
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		// Capture support is turned on only when the property equals "true", ignoring case. If it
		// is absent or has any other value, the SupportDatabase default stays.
		property = System.getProperty("supports.audio.capture");
		if (property != null) {
			if (property.equalsIgnoreCase("true")) {
				SupportDatabase.gSupportsAudioCapture = true;
			}
		}

		property = System.getProperty("supports.video.capture");
		if (property != null) {
			if (property.equalsIgnoreCase("true")) {
				SupportDatabase.gSupportsVideoCapture = true;
			}
		}

		boolean initThread = nInitThread();
		if (initThread) { // true means failure
			logger.log(486539407, 33554432, "fail to initialize thread");
		}

		boolean initMediaPath = nInitMediaPath();
		if (!initMediaPath) { // true is OK
			logger.log(486539407, 33554432, "fail to initialize media dir path");
		}
	}

	private static native boolean nInitThread();

	private static native boolean nInitMediaPath();

	private static native String nGetDrmMimeType(String path);

	/**
	 * This is constructor.
	 */
	private Manager() {
	}

	/** The system time base, created on first use. */
	private static TimeBase timebase = null;

	/** This is included as a convinience to the developer. */
	public static final String TONE_DEVICE_LOCATOR = "device://tone";

	/** Musical Instrument Digital Interface (MIDI) protocol. */
	public static final String MIDI_DEVICE_LOCATOR = "device://midi";

	/**
	 * Plays a tone with the given note, duration and volume.
	 * 
	 * @param note
	 *            The note parameter represents the note to be played and can be
	 *            any integer between 0 and 127.
	 * @param duration
	 *            represents the duration of the note in milliseconds and should
	 *            be greater than zero.
	 * @param volume
	 *            represents the volume of the note and can be any integer
	 *            between 0 and 100 with 0 being the lowest volume and 100 being
	 *            the highest.
	 * @throws MediaException
	 *             if playTone is not done.
	 */
	public static void playTone(int note, int duration, int volume)
			throws MediaException {
		logger.log(486539407, 67108864, "<<<");
		logger
				.log(486539407, 67108864, new StringBuffer().append(
						"note:").append(note).append(", duration:").append(
						duration).append(", volume:").append(volume)
						.toString());

		// The note must be 0..127 and the duration above zero. Volume is clamped rather than
		// rejected, so 150 plays at 100 and -5 at 0.
		if (note < 0 || note > 127)
			throw new IllegalArgumentException(MsgJSR135Common
					.getString("Manager.InvalidToneNote"));

		if (duration <= 0)
			throw new IllegalArgumentException(MsgJSR135Common
					.getString("Manager.NegativeDuration"));

		if (volume < 0)
			volume = 0;
		else if (volume > 100)
			volume = 100;

		BAESystem.playTone(note, duration, volume);

		logger.log(486539407, 67108864, ">>>");
	}

	/**
	 * Supported media contents of a protocol that can be played using a Player.
	 * 
	 * @param protocol
	 *            The protocol name that determines the communication channel.
	 *            If null is specified as input parameter by caller, the list of
	 *            content types supported for all protocols is returned.
	 * @return The list of content types supported for the protocol that can be
	 *         played using a Player is returned. An empty array will be
	 *         returned if no supported content types for the protocol exist.
	 */
    public static String[] getSupportedContentTypes(String protocol) {

        // For a named protocol, returns the array held in the support table, or an empty array if
        // the protocol is unknown.
        String[] retString = null;

        logger.log(486539407, 67108864, new StringBuffer()
                .append(" <<< protocol : ").append(protocol).toString());

        Hashtable SupTable = SupportDatabase.getSupportTable();

        Vector retVect = new Vector();

        /* IF NOT-NULL */
        if (protocol != null) {
            String[] tmpString = (String[]) SupTable.get(protocol);
            if (tmpString == null) {
                return new String[0];
            }
            return tmpString;
        }
        /* protocol is NULL then return all supported media types */
        else {

            // With a null protocol, the arrays of all protocols are merged and duplicates dropped.
            // Order follows Hashtable enumeration and is not fixed.
            Enumeration array = SupTable.elements();

            while (array.hasMoreElements()) {
                String[] str = (String[]) array.nextElement();
                for (int i = 0; i < str.length; i++) {
                    if (!retVect.contains(str[i])) {
                        retVect.addElement(str[i]);
                    }
                }
            }

            retString = new String[retVect.size()];
            retVect.copyInto(retString);
            return retString;
        }
    }

	/**
	 * This method returns the list of protocols that supports the given
	 * contentType If null is input as a parameter, the list of protocols that
	 * supports any type of content is returned.
	 * 
	 * @param contentType
	 *            The content type name that determines the communication
	 *            channel. If null is specified as input, the content type is
	 *            not filtered when creating the list of supported protocols.
	 * @return array of protocols. Returns an empty array if no protocol is
	 *         supported.
	 */
    public static String[] getSupportedProtocols(String contentType) {

        logger.log(486539407, 67108864, "<<<");
        logger.log(486539407, 67108864, new StringBuffer().append(
                "contentType : ").append(contentType).toString());

        Hashtable SupTable = SupportDatabase.getSupportTable();
        Enumeration supProt = SupTable.keys();

        /* IF contentType is NULL */
        if (contentType == null) {

            // Null content type: every protocol key is returned. The array is sized from the
            // table, so it is exactly filled.
            String[] retString = new String[SupTable.size()];
            int k = 0;
            while (supProt.hasMoreElements()) {
                retString[k] = (String) supProt.nextElement();
                k++;
            }
            return retString;

        } else {

            // Keeps only protocols whose content-type array holds exactly this string, compared
            // case-sensitively.
            Vector protVector = new Vector(SupTable.size());
            String tmpProtocol;
            Object tmpContentType = null;

            while (supProt.hasMoreElements()) {
                tmpProtocol = (String) supProt.nextElement();
                tmpContentType = SupTable.get(tmpProtocol);
                if (findProtocolByContentType(contentType, tmpContentType)) {
                    protVector.addElement(tmpProtocol);
                }
            }

            String[] retProtocol = new String[protVector.size()];
            protVector.copyInto(retProtocol);
            return retProtocol;
        }

    }

	/**
	 * Creates a player based on a locator string.
	 * 
	 * @param locator
	 *            Concatenation of protocol, content type and content in a
	 *            URL-like syntax.
	 * @return A Player is returned.
	 * @throws IOException
	 *             throws this if the IOException occurs.
	 * @throws IllegalArgumentException
	 *             if Locator is null
	 */
    public static Player createPlayer(String locator) throws IOException,
            MediaException {
        
        logger.log(486539407, 67108864, new StringBuffer().append("<<< locator : ").append(locator).toString());
        
        if (locator == null)
            throw new IllegalArgumentException();

        Player player = null;
        // The lowercased form is used only to match device locators and the scheme.
        // createDataSource still gets the caller's locator.
        String locatorString = locator.toLowerCase();
        DataSource dataSource = null;

        if (locatorString.equals(TONE_DEVICE_LOCATOR)) {

            // The tone device maps to the tone-sequence player with no data source. The MIDI
            // device uses its own locator string as the player key.
            player = createClass("audio/x-tone-seq", null);
        }        
        else if (locatorString.equals(MIDI_DEVICE_LOCATOR)) {

            player = createClass(MIDI_DEVICE_LOCATOR, null);
        } else {

            // The scheme must be a key of the support table. A locator with no ':' has a null
            // scheme and is never a key, so it falls to the unsupported branch.
            String[] supportedProtocols = getSupportedProtocols(null);
            Vector protocolVector = new Vector();

            for (int t = 0; t < supportedProtocols.length; t++) {
                protocolVector.addElement(supportedProtocols[t]);
            }

            if (protocolVector.contains(getScheme(locatorString))) {
                dataSource = createDataSource(locator);

                // An unrecognised scheme or capture kind leaves dataSource null, and in that case
                // MediaException is thrown.
                if (dataSource != null) {
                    dataSource.connect();
                    
                    // The player class is chosen from the type the connected source reports. A
                    // null type is rejected with MediaException.
                    String mimeType = dataSource.getContentType();
    
                    if (mimeType != null) {
                        logger.log(486539407, 67108864, new StringBuffer()
                        .append("mimeType(").append(mimeType).append(") is not null")
                        .toString());
                        
                        try {
                            player = createClass(mimeType, dataSource);
                        } catch (MediaException e) {
                            dataSource.disconnect();
                            throw e;
                        }
                    } else {
                        logger.log(486539407, 33554432, "dataSource.getContentType() return  NULL");
                        dataSource.disconnect();
                        throw new MediaException(new StringBuffer().append("mimeType : ").append(mimeType).append(" is NOT supported").toString());
                    }
                } else {
                    logger.log(486539407, 33554432, "dataSource is NULL");
                    throw new MediaException(new StringBuffer().append(
                            MediaPlayer.getTranslatedString("Manager.msg6"))
                            .append(locator).toString());
                }
            } else {
                logger.log(486539407, 33554432, new StringBuffer()
                        .append(locatorString).append(" is not supported")
                        .toString());
                new Exception().printStackTrace();
                throw new MediaException(new StringBuffer().append(
                        MediaPlayer.getTranslatedString("Manager.msg6"))
                        .append(locator).toString());
            }
        }
        
        return player;
    }

    /**
     * Creates a dataSource for specified locator string.
     * @param locator
     * @return dataSource for specified locator
     * @throws MediaException
     * @throws IOException
     */
    private static DataSource createDataSource(String locator)
            throws MediaException, IOException {

        // Capture sources get the lowercased locator. File, HTTP, HTTPS and RTSP sources get the
        // original, so path case is kept.
        String lowerCaseLocator = locator.toLowerCase();
        DataSource dataSource = null;
        String scheme = getScheme(lowerCaseLocator);

        logger.log(486539407, 67108864, new StringBuffer().append(
                "scheme : ").append(scheme).toString());

        if (scheme.equals("file")) {
            dataSource = new FileDataSource(locator);
        } else if (scheme.equals("http")) {
            dataSource = new HTTPDataSource(locator);
        } else if (scheme.equals("https")) {
            dataSource = new HTTPSDataSource(locator);
        } else if (scheme.equals("rtsp") || scheme.equals("rtp")) {
            dataSource = new RTSPDataSource(locator);
        } else if (scheme.equals("capture")) {
            if (lowerCaseLocator.startsWith("capture://video")) {
                dataSource = new VideoCaptureDataSource(lowerCaseLocator);
            } else if (lowerCaseLocator.startsWith("capture://audio")) {
                dataSource = new RecordDataSource(lowerCaseLocator); 
            }
        }
        return dataSource;
    }

	/**
	 * Creates player based on an input stream and content type.
	 * 
	 * @param stream
	 *            containing the data to be played by the player.
	 * @param type
	 *            MIME type of the data in stream.
	 * @return A player for the given stream.
	 * @throws IOException
	 *             If an I/O error occured.
	 * @throws MediaException
	 *             If a player for the specified MIME type is not available.
	 */
    public static Player createPlayer(InputStream stream, String type)
            throws IOException, MediaException {

        logger.log(486539407, 67108864, "<<<");
        logger.log(486539407, 67108864, new StringBuffer().append(stream).append(", ").append(type).toString());

        // Both null, or only stream null, gives IllegalArgumentException. Only type null gives
        // MediaException.
        if (type == null && stream == null) {
            throw new IllegalArgumentException("mimeType is null");
        }

        if (stream == null) {
            throw new IllegalArgumentException("stream is null");
        }

        if (type == null) {
            logger.log(486539407, 67108864, new StringBuffer().append(stream).append(", ").append(type).toString());
            throw new MediaException("IllegalArgument mimeType is null");
        }

        // create DataSouce from stream
        DataSource dataSource = new InputStreamDataSource("inputStream://");
        ((AbstractDataSource) dataSource).setInputStream(stream);
        ((AbstractDataSource) dataSource).setContentType(type);
        
        // The type must exactly match, case-sensitively, an entry in the merged list of supported
        // types.
        if (!isSupportedContentType(type)) {
            logger.log(486539407, 67108864, new StringBuffer().append(
                    "[Exception]").append(type).append(" is unsupported").toString());
            throw new MediaException(new StringBuffer().append(type).append(" is not supported")
                    .toString());
        }

        return createClass(type, dataSource);
    }

	/**
	 * Creates player based on a DataSource.
	 * 
	 * @param source
	 *            The data source to use.
	 * @return player.
	 * @throws IOException
	 *             throws this if read-write fails.
	 * @throws MediaException
	 */
    public static Player createPlayer(DataSource source) throws IOException,
            MediaException {
        
        if (source == null) {
            throw new IllegalArgumentException();
        }
        
        // The source is connected before its content type is read, and that type picks the player.
        source.connect();
        
        String type = source.getContentType();
        
        if (isSupportedContentType(type)) {
            return createClass(type, source);
        } else {
            throw new MediaException(new StringBuffer().append(
                    MediaPlayer.getTranslatedString("Manager.msg6")).append(
                    type).toString());
        }
    }

	/**
	 * Create player class according to the mime type from dataSource.
	 * 
	 * @param type
	 *            mime type
	 * @param dataSource
	 *            The data source to use.
	 * @return player.
	 * @throws MediaException
	 */
	private static Player createClass(String type, DataSource dataSource)
			throws MediaException {

		logger
				.log(486539407, 67108864, new StringBuffer().append(
						"<<< create Class(String,DataSource) : ").append(type)
						.append(", ").append(dataSource).toString());

		if (type.equals("media/drm")) {
			// need change mime type
			// get dataSource locator
			String locator = dataSource.getLocator();
			logger.log(486539407, 67108864, new StringBuffer()
					.append("dataSource locator : ").append(locator).toString());

			// remove prefix if it has
			locator = removePrefixProtocol(locator);

			// get original mime type
			String drmContentType = nGetDrmMimeType(locator);
			logger.log(486539407, 67108864, new StringBuffer()
					.append("drmContentType : ").append(drmContentType)
					.toString());

			if (drmContentType.startsWith("audio")) {
				type = "audio/drm";
			} else if (drmContentType.startsWith("video")) {
				type = "video/drm";
			}
		}
		String className;

		// Recording and camera sources choose their player by data source class, whatever the
		// type.
		if (dataSource instanceof RecordDataSource) {
			className = SupportDatabase.getRecPlayerName();
		}

		else if (dataSource instanceof VideoCaptureDataSource) {
			className = SupportDatabase.getCamPlayerName();
		} else {
			Hashtable SupportTable = SupportDatabase.getPlayers();
			className = (String) SupportTable.get(type);
		}
		logger.log(486539407, 67108864, new StringBuffer().append(
				"className : ").append(className).toString());

		Player player = null;

		if (className != null) {
			try {
				// The class needs a public no-argument constructor and must implement both Player
				// and IContentManager. Any exception while creating or initialising it is turned
				// into MediaException.
				Class playerClass = Class.forName(className);
				player = (Player) playerClass.newInstance();
				((IContentManager) player).setDataSource(dataSource);
				((IContentManager) player).setContentType(type);
				if (player != null) {
					// Video and camera players prepare their content right after creation. The
					// outcome is kept in isInitContent.
					if (player instanceof VideoPlayer
							|| player instanceof CameraPlayer) {
						((VideoPlayer) player).isInitContent = ((VideoPlayer) player)
								.initContents();
					}
					logger.log(486539407, 67108864, new StringBuffer()
							.append("player created : ").append(player)
							.toString());
				}
			} catch (Exception e) {
				e.printStackTrace();
				throw new MediaException(MsgJSR135Common
						.getString("Manager.UnableToInstantiateClass"));
			}

		} else {
            logger.log(486539407, 67108864, "className is null, throw MediaException");
			throw new MediaException(new StringBuffer().append(
					MsgJSR135Common.getString("Manager.NoRegisteredPlayer"))
					.append(type).toString());
		}
		return player;
	}

	/**
	 * remove prefix protocol if exist.
	 * 
	 * @param locator
	 * @return
	 */
	private static String removePrefixProtocol(String locator) {
		String prefix = PROTOCOL_FILE;

		if (locator.startsWith(prefix)) {
			locator = locator.substring(prefix.length());
		}

		return locator;
	}

	/**
	 * 
	 * @param contentType
	 * @param targetObject
	 * @return boolean
	 */
	private static boolean findProtocolByContentType(String contentType,
			Object targetObject) {
		// targetObject must be a String[] taken from the support table.
		for (int i = 0; i < ((String[]) targetObject).length; i++) {
			if (((String[]) targetObject)[i].equals(contentType))
				return true;
		}
		return false;
	}

    /**
     * 
     * @param locator
     * @return scheme
     */
    private static String getScheme(String locator) {
        
        int index = locator.indexOf(':');
        
        if (-1 == index) {
            return null;
        }

        return locator.substring(0, index);
    }

    /**
     * find contentType from type
     * 
     * @param type
     * @return boolean
     */
    private static boolean isSupportedContentType(String type) {
        
        // The merged list is rebuilt on every call and searched linearly.
        String[] supportContentType = getSupportedContentTypes(null);
        String tmpContentType = null;
        boolean retVal = false;
        
        for (int i = 0; i < supportContentType.length; i++) {
            tmpContentType = supportContentType[i];
            
            if (tmpContentType.equals(type)) {
                retVal = true;
                break;
            }
        }
        
        return retVal;
    }

	/**
	 * 
	 * @return TimeBase
	 */
	public static TimeBase getSystemTimeBase() {
		// Created on the first call, then the same instance is returned on later calls.
		if (timebase == null) {
			timebase = new DefaultTimeBase();
		}

		return timebase;
	}
}
