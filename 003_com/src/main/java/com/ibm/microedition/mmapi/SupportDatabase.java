/*
 * Builds three shared lookup tables once, in the static initializer, when the class is first
 * loaded: the content types accepted for each protocol name, the player class to load for each
 * content type or device locator, and an ordered list of media-type checkers. The accessors return
 * the live static objects rather than copies. A change made through one caller is therefore seen
 * by every other caller. The flags and tables are static, so all instances and threads share one
 * set.
 */
package com.ibm.microedition.mmapi;

import com.ibm.microedition.mmapi.typechecker.AmrNbContentTypeChecker;
import com.ibm.microedition.mmapi.typechecker.AviContentTypeChecker;
import com.ibm.microedition.mmapi.typechecker.CaptureTypeChecker;
import com.ibm.microedition.mmapi.typechecker.DefaultTypeChecker;
import com.ibm.microedition.mmapi.typechecker.DrmContentTypeChecker;
import com.ibm.microedition.mmapi.typechecker.GifContentTypeChecker;
import com.ibm.microedition.mmapi.typechecker.MidiContentTypeChecker;
import com.ibm.microedition.mmapi.typechecker.ToneSeqContentTypeChecker;
import com.ibm.microedition.mmapi.typechecker.WavContentTypeChecker;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Every member is static, so instances carry no state of their own.
 */
public class SupportDatabase implements MediaConstants {
    public SupportDatabase() {
        super();
    }

    /**
     * Declared final, so unlike the two capture flags below it cannot be switched at run time.
     */
    public static final boolean JSR075Supported = false;

    /** if the platform supports Video CAMERA device  **/
    public static boolean gSupportsVideoCapture = false;
    /** if the platform supports Audio CAPTURE device **/
    public static boolean gSupportsAudioCapture = false;
     
    /** A map between protocols (capture, file, http,...) and supported content types **/
    static Hashtable gSupportTable = null;
    
   /** 
   * The list of players implemented in mmapi. 
   * Key is the content type.
   * Value is the name of the player class. 
   * We use this list to launch the correct player
   */
	static Hashtable gPlayers = null;
	
  /**
   * List that holds all the Media Type checkers used for determining the media type.
   */   
	static Vector gTypeCheckers = null;
	
	static {
	    // Some types appear twice in this list, for example "audio/x-wav" and "audio/x-midi". Any
	    // search over the array still matches, and a caller that counts entries sees the repeats.
	    String HTTP_contentTypes[] = {
	    		"audio/x-tone-seq",
	    		"audio/x-wav",
	    		"audio/midi",
	    		"audio/sp-midi",
	    		"audio/x-midi",
	    		"audio/mpeg",
	    		"video/3gpp",
	    		"image/gif",
	    		"audio/amr",
	    		"video/mp4",
	    		"audio/aac",
	    		"audio/g72",
	    		"audio/imelody",
	    		"audio/imy",
	    		"audio/m4a",
	    		"audio/melody",
	    		"audio/mobile-xmf",
	    		"audio/mp3",
	    		"audio/mp4",
	    		"audio/MP4A-LATM",
	    		"audio/mpeg3",
	    		"audio/mpeg4",
	    		"audio/mpg",
	    		"audio/mpg3",
	    		"audio/smaf",
	    		"audio/vnd.rn-realaudio",
	    		"audio/wav",
	    		"audio/x-wav",
	    		"audio/x-ms-wma",
	    		"audio/x-amr",
	    		"audio/x-iMelody",
	    		"audio/xmf",
	    		"audio/x-midi",
	    		"audio/x-mp3",
	    		"audio/x-mpeg3",
	    		"audio/x-mpegaudio",
	    		"audio/x-mpg",
	    		"audio/x-ms-asf",
	    		"audio/x-smaf",
	    		"audio/x-wave",
	    		"audio/x-xmf",
				"video/3gp",
				"video/H264",
				"video/mp4v-es",
				"video/mpeg4",
				"video/sdp",
				"video/vnd.rn-realmedia",
				"video/x-ms-asf",
				"video/x-ms-wmv",
				"video/x-pv-mp4"
	    };
	    		    		
	    // Differs from the HTTP list mainly by including "media/drm", so DRM content is listed
	    // only for local files.
	    String FILE_contentTypes[] = {
		    		"audio/x-tone-seq",
		    		"audio/x-wav",
		    		"audio/midi",
		    		"audio/sp-midi",
		    		"audio/x-midi",
		    		"audio/mpeg",
					"video/3gpp",
					"image/gif",
					"audio/amr",
					"video/mp4",
					"audio/aac",
					"media/drm",
					"audio/g72",
					"audio/imelody",
					"audio/imy",
					"audio/m4a",
					"audio/melody",
					"audio/mobile-xmf",
					"audio/mp3",
					"audio/mp4",
					"audio/MP4A-LATM",
					"audio/mpeg3",
					"audio/mpeg4",
					"audio/mpg",
					"audio/mpg3",
					"audio/smaf",
					"audio/vnd.rn-realaudio",
					"audio/wav",
					"audio/x-wav",
		    		"audio/x-ms-wma",
		    		"audio/x-amr",
		    		"audio/x-iMelody",
		    		"audio/xmf",
		    		"audio/x-midi",
		    		"audio/x-mp3",
		    		"audio/x-mpeg3",
		    		"audio/x-mpegaudio",
		    		"audio/x-mpg",
					"audio/x-ms-asf",
					"audio/x-smaf",
					"audio/x-wave",
					"audio/x-xmf",
					"video/3gp",
					"video/H264",
	    			"video/mp4v-es",
	    			"video/mpeg4",
					"video/sdp",
					"video/vnd.rn-realmedia",
					"video/x-ms-asf",
					"video/x-ms-wmv",
					"video/x-pv-mp4"
					};
	    
	    // Includes the generic "audio/streaming" and "video/streaming" types, which gPlayers maps
	    // to RTSPPlayer and VideoPlayer respectively.
	    String RTSP_contentTypes[] = {
					"video/3gpp",
					"video/mp4",
					"audio/streaming",
					"video/streaming"
					};
	    
	    String RTP_contentTypes[] = {
				"video/mp4",
				"video/streaming"
				};

	    String captureContentType[] = {
	    		"capture/video",
	    		"capture/audio"
		    		};
		
		// The capacity is only a starting size, so the five puts below still fit because the
		// Hashtable grows on demand.
		gSupportTable = new Hashtable (4);
		gSupportTable.put ("http", HTTP_contentTypes);
		gSupportTable.put ("file", FILE_contentTypes);
		gSupportTable.put ("capture", captureContentType);
		gSupportTable.put ("rtsp", RTSP_contentTypes);	
		gSupportTable.put ("rtp", RTP_contentTypes);	

		
		gPlayers = new Hashtable(30);
		gPlayers.put( "audio/sp-midi",				"com.norsalix.mmapi.BAEMidiPlayer");
		gPlayers.put( "audio/midi",					"com.norsalix.mmapi.BAEMidiPlayer");
		gPlayers.put( "audio/x-midi",				"com.norsalix.mmapi.BAEMidiPlayer");
		gPlayers.put( "device://midi",				"com.norsalix.mmapi.BAEDeviceMidiPlayer");
	    	    		    
		gPlayers.put( "audio/amr",					"com.ibm.microedition.mmapi.AMRPlayer");
		gPlayers.put( "audio/x-wav",				"com.ibm.microedition.mmapi.WAVPlayer");
		gPlayers.put( "audio/wav",					"com.ibm.microedition.mmapi.WAVPlayer");
		gPlayers.put( "audio/x-wave",				"com.ibm.microedition.mmapi.WAVPlayer");
		gPlayers.put( "audio/mpeg",					"com.ibm.microedition.mmapi.MP3Player");
		gPlayers.put( "audio/x-mpeg-3",				"com.ibm.microedition.mmapi.MP3Player");
		gPlayers.put( "audio/x-mpeg",				"com.ibm.microedition.mmapi.MP3Player");
		gPlayers.put( "video/3gpp",					"com.ibm.microedition.mmapi.TGPPlayer");
		gPlayers.put( "audio/x-tone-seq",			"com.norsalix.mmapi.BAESequencePlayerImpl");
		gPlayers.put( "audio/streaming",			"com.ibm.microedition.mmapi.RTSPPlayer");
		gPlayers.put( "video/streaming",			"com.ibm.microedition.mmapi.VideoPlayer");
		gPlayers.put( "image/gif",					"com.ibm.microedition.mmapi.GIFPlayer");
		gPlayers.put( "audio/amr-nb",				"com.ibm.microedition.mmapi.Recorder");
		gPlayers.put( "audio/x-ms-wma",				"com.ibm.microedition.mmapi.AudioPlayer");
		gPlayers.put( "audio/mmf",					"com.ibm.microedition.mmapi.AudioPlayer");
		gPlayers.put( "audio/aac",					"com.ibm.microedition.mmapi.AudioPlayer");
		gPlayers.put( "audio/x-mmf",				"com.ibm.microedition.mmapi.AudioPlayer");
		gPlayers.put( "capture://video",			"com.ibm.microedition.mmapi.CameraPlayer");
		gPlayers.put( "capture://audio",			"com.ibm.microedition.mmapi.Recorder");
		gPlayers.put( "application/mpeg4-generic",	"com.ibm.microedition.mmapi.MP4Player");
		gPlayers.put( "video/mp4",					"com.ibm.microedition.mmapi.MP4Player");
		gPlayers.put( "audio/drm",					"com.ibm.microedition.mmapi.DRMAudioPlayer");
		gPlayers.put( "video/drm",					"com.ibm.microedition.mmapi.DRMVideoPlayer");
		gPlayers.put( "video/x-msvideo",			"com.ibm.microedition.mmapi.VideoPlayer");
	
		gPlayers.put( "audio/g72",					"com.ibm.microedition.mmapi.AudioPlayer");
		gPlayers.put( "audio/imelody",				"com.ibm.microedition.mmapi.AudioPlayer");
		gPlayers.put( "audio/imy",					"com.ibm.microedition.mmapi.AudioPlayer");
		gPlayers.put( "audio/m4a",					"com.ibm.microedition.mmapi.AudioPlayer");
		gPlayers.put( "audio/melody",				"com.ibm.microedition.mmapi.AudioPlayer");
		gPlayers.put( "audio/mobile-xmf",			"com.ibm.microedition.mmapi.AudioPlayer");
		gPlayers.put( "audio/mp3",					"com.ibm.microedition.mmapi.MP3Player");
		gPlayers.put( "audio/mp4",					"com.ibm.microedition.mmapi.MP3Player");
		gPlayers.put( "audio/MP4A-LATM",			"com.ibm.microedition.mmapi.AudioPlayer");
		gPlayers.put( "audio/mpeg3",				"com.ibm.microedition.mmapi.MP3Player");
		gPlayers.put( "audio/mpeg4",				"com.ibm.microedition.mmapi.AudioPlayer");
		gPlayers.put( "audio/mpg",					"com.ibm.microedition.mmapi.AudioPlayer");
		gPlayers.put( "audio/mpg3",					"com.ibm.microedition.mmapi.MP3Player");
		gPlayers.put( "audio/smaf",					"com.ibm.microedition.mmapi.AudioPlayer");
		gPlayers.put( "audio/vnd.rn-realaudio",		"com.ibm.microedition.mmapi.AudioPlayer");
		gPlayers.put( "audio/x-ms-wma",				"com.ibm.microedition.mmapi.AudioPlayer");
		
		gPlayers.put( "audio/x-amr",				"com.ibm.microedition.mmapi.AMRPlayer");
		gPlayers.put( "audio/x-iMelody",			"com.ibm.microedition.mmapi.AudioPlayer");
		gPlayers.put( "audio/xmf",					"com.ibm.microedition.mmapi.AudioPlayer");
			    		    		
		gPlayers.put( "audio/x-mp3",				"com.ibm.microedition.mmapi.MP3Player");
		gPlayers.put( "audio/x-mpeg3",				"com.ibm.microedition.mmapi.MP3Player");
		gPlayers.put( "audio/x-mpegaudio",			"com.ibm.microedition.mmapi.MP3Player");
		
		gPlayers.put( "audio/x-mpg",				"com.ibm.microedition.mmapi.MP3Player");
		
		gPlayers.put( "audio/x-ms-asf",				"com.ibm.microedition.mmapi.AudioPlayer");
		gPlayers.put( "audio/x-smaf",				"com.ibm.microedition.mmapi.AudioPlayer");
		gPlayers.put( "audio/x-xmf",				"com.ibm.microedition.mmapi.AudioPlayer");
		// "audio/x-midi" was already put above with the same class name; this put replaces it and
		// leaves the mapping unchanged. "audio/x-ms-wma" is handled the same way.
		gPlayers.put( "audio/x-midi",				"com.norsalix.mmapi.BAEMidiPlayer");

		gPlayers.put( "video/3gp",					"com.ibm.microedition.mmapi.TGPPlayer");
		gPlayers.put( "video/H264",					"com.ibm.microedition.mmapi.VideoPlayer");
		gPlayers.put( "video/mp4v-es",				"com.ibm.microedition.mmapi.MP4Player");
		gPlayers.put( "video/mpeg4",				"com.ibm.microedition.mmapi.VideoPlayer");
		gPlayers.put( "video/sdp",					"com.ibm.microedition.mmapi.VideoPlayer");
		gPlayers.put( "video/vnd.rn-realmedia",		"com.ibm.microedition.mmapi.VideoPlayer");
		gPlayers.put( "video/x-ms-asf",				"com.ibm.microedition.mmapi.VideoPlayer");
		gPlayers.put( "video/x-ms-wmv",				"com.ibm.microedition.mmapi.VideoPlayer");
		gPlayers.put( "video/x-pv-mp4",				"com.ibm.microedition.mmapi.MP4Player");

		
        // Insertion order is the order callers get when they walk the Vector.
        gTypeCheckers = new Vector(9);
        gTypeCheckers.addElement(new MidiContentTypeChecker());
        gTypeCheckers.addElement(new WavContentTypeChecker());
        gTypeCheckers.addElement(new AviContentTypeChecker());
        gTypeCheckers.addElement(new ToneSeqContentTypeChecker());
        gTypeCheckers.addElement(new CaptureTypeChecker());
        gTypeCheckers.addElement(new AmrNbContentTypeChecker());
        gTypeCheckers.addElement(new GifContentTypeChecker());
        gTypeCheckers.addElement(new DrmContentTypeChecker());
        // fallback checker for unknown media types, must stay last
        gTypeCheckers.addElement(new DefaultTypeChecker());
    }
		
	/**
	* get SupportTable , this table has (key-supported media type array) association
	* @see MediaConstants
	 */
	public static Hashtable getSupportTable (){		
		// Returns null only if the static initializer failed; otherwise the table is always
		// populated.
		return gSupportTable;
	}
	
    public static Hashtable getPlayers() {
		return gPlayers;
	}
	
		
    public static String getRecPlayerName()	{
		return "com.ibm.microedition.mmapi.Recorder";
	}
	
    public static String getCamPlayerName()	{
		return "com.ibm.microedition.mmapi.CameraPlayer";
	}
	
    public static Vector getTypeCheckers() {
        return gTypeCheckers;
    }
	
}
