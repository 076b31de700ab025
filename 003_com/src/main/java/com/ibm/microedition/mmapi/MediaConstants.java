/*
 * Shared string and int constants for media handling: MIME content types for audio, video,
 * capture, streaming and DRM content, locator protocol names, the two capture locators, the Java
 * volume range and encoding names. Players take their contentType from here, as MP3Player does
 * with MIME_TYPE_MP3. Interface fields are implicitly public static final, so any class can read
 * them directly.
 */
package com.ibm.microedition.mmapi;

/**
 * Constants for media formats, protocols and locators.
 */
public interface MediaConstants {
	
	/**
	 * Same string that MP4Player sets as a literal, and different from MIME_TYPE_MP4 below, which
	 * is application/mpeg4-generic.
	 */
	String MIME_TYPE_VIDEO_MP4			= "video/mp4";
	String MIME_TYPE_AVI				= "video/x-msvideo";
	
	String MIME_TYPE_WAVE				= "audio/x-wav";
	String MIME_TYPE_TONE				= "audio/x-tone-seq";
	String MIME_TYPE_MP3				= "audio/mpeg";
	String MIME_TYPE_XMPEG3				= "audio/x-mpeg-3";
	/**
	 * Holds audio/x-mpeg, not audio/x-mp3; that value is MIME_TYPE_X_MP3.
	 */
	String MIME_TYPE_XMP3				= "audio/x-mpeg";

	
	/**
	 * Midi content type
	 */
	String MIME_TYPE_MIDI				= "audio/midi";
	/**
	 * Midi content type
	 */
	String MIME_TYPE_XMIDI				= "audio/x-midi";
	/**
	 * Midi content type
	 */
	String MIME_TYPE_SPMIDI				= "audio/sp-midi";	
	
	/**
	 * MMF content type
	 */
	String MIME_TYPE_XMMF				= "audio/x-mmf";
	
	/**
	 *  MMF http header string.
	 */
	String MIME_TYPE_MMF				= "audio/mmf";
	
	String MIME_TYPE_AMR				= "audio/amr";
	String MIME_TYPE_AMRNB				= "audio/amr-nb";
	
	String MIME_TYPE_AAC				= "audio/aac";
	
	String MIME_TYPE_3GP_AUDIO			= "audio/3gp";
	String MIME_TYPE_WMA				= "audio/x-ms-wma";
	
	String MIME_TYPE_MP4				= "application/mpeg4-generic";
	
	String MIME_TYPE_3GP				= "video/3gpp";
	String MIME_TYPE_H263				= "video/h263";
	
	String MIME_TYPE_CAPTURE_VIDEO		= "capture/video";
	

	String MIME_TYPE_CAPTURE_AUDIO		= "capture/audio";
	String MIME_TYPE_RTSP_AUDIO			= "audio/streaming";
	String MIME_TYPE_RTSP_VIDEO			= "video/streaming";
	String MIME_TYPE_GIF				= "image/gif";
	
	String MIME_TYPE_DRM_AUDIO			= "audio/drm";
    String MIME_TYPE_DRM_VIDEO			= "video/drm";
    String MIME_TYPE_DRM				= "media/drm";
    String MIME_TYPE_G72 				= "audio/g72";
    String MIME_TYPE_IMELODY 			= "audio/imelody";
    String MIME_TYPE_IMY 				= "audio/imy";
    String MIME_TYPE_M4A 				= "audio/m4a";
    String MIME_TYPE_MELODY 			= "audio/melody";
    String MIME_TYPE_MOBILE_XMF 		= "audio/mobile-xmf";
	String MIME_TYPE_AUDIO_MP3 			= "audio/mp3";
    String MIME_TYPE_AUDIO_MP4	 		= "audio/mp4";
    String MIME_TYPE_MP4A 				= "audio/MP4A-LATM";
	String MIME_TYPE_MPEG3 				= "audio/mpeg3";
	String MIME_TYPE_MPEG4 				= "audio/mpeg4";
	String MIME_TYPE_MPG 				= "audio/mpg";
	String MIME_TYPE_MPG3 				= "audio/mpg3";
	String MIME_TYPE_SMAF 				= "audio/smaf";
	String MIME_TYPE_REAL_AUDIO 		= "audio/vnd.rn-realaudio";
	String MIME_TYPE_WAV 				= "audio/wav";
	String MIME_TYPE_AUDIO_WAVE	 		= "audio/wave";
	String MIME_TYPE_AUDIO_WMA 			= "audio/wma";
	String MIME_TYPE_X_AMR 			 	= "audio/x-amr";
	/**
	 * Mixed-case values here and in MIME_TYPE_MP4A and MIME_TYPE_H264 match only exact-case
	 * strings under String.equals.
	 */
	String MIME_TYPE_X_IMELODY 			= "audio/x-iMelody";
	String MIME_TYPE_XMF 				= "audio/xmf";
	/**
	 * Same value as MIME_TYPE_XMIDI, so either constant matches the same content type.
	 */
	String MIME_TYPE_X_MIDI 			= "audio/x-midi";
	String MIME_TYPE_X_MP3 			 	= "audio/x-mp3";
	String MIME_TYPE_X_MPEG3 			= "audio/x-mpeg3";
	String MIME_TYPE_X_MPEG_AUDIO 		= "audio/x-mpegaudio";
	String MIME_TYPE_X_MPG 				= "audio/x-mpg";
	String MIME_TYPE_X_MS_ASF 			= "audio/x-ms-asf";
	String MIME_TYPE_X_SMAF 			= "audio/x-smaf";
	String MIME_TYPE_X_WAVE 			= "audio/x-wave";
	String MIME_TYPE_X_XMF 				= "audio/x-xmf";
	
	String MIME_TYPE_VIDEO_3GP 			= "video/3gp";
	
	String MIME_TYPE_H264 				= "video/H264";

	String MIME_TYPE_MP4V_ES 			= "video/mp4v-es";

	String MIME_TYPE_VIDEO_MPEG4 		= "video/mpeg4";
	String MIME_TYPE_SDP 				= "video/sdp";
	String MIME_TYPE_REALMEDIA 			= "video/vnd.rn-realmedia";
	String MIME_TYPE_VIDEO_X_MS_ASF 	= "video/x-ms-asf";
	String MIME_TYPE_X_MS_WMV 			= "video/x-ms-wmv";
	String MIME_TYPE_X_PV_MP4 			= "video/x-pv-mp4";
	
	/**
	 * Scheme names without the :// separator, as used in the capture locators below.
	 */
	String PROTOCOL_DEVICE 				= "device";
	String PROTOCOL_HTTP	 			= "http";
	String PROTOCOL_RTSP	 			= "rtsp";
	String PROTOCOL_RTP		 			= "rtp";
	String PROTOCOL_HTTPS	 			= "https";
	String PROTOCOL_FILE 				= "file";
	String PROTOCOL_CAPTURE 			= "capture";
	String PROTOCOL_INPUT_STREAM 		= "inputStream";
	
	/**
	 * Spells out PROTOCOL_CAPTURE, then ://, then audio or video, the subtypes of the two capture
	 * MIME types.
	 */
	String AUDIO_CAPTURE_LOCATOR		= "capture://audio";
	String VIDEO_CAPTURE_LOCATOR		= "capture://video";

	/**
	 * Range of the Java volume level.
	 */
	int JAVA_VOL_MAX 			= 100;
	/**
	 * The 0 to 100 scale matches the volume range MIDICompiler checks before scaling to 0 to 127
	 * with fVolume*127/100, so 50 becomes 63.
	 */
	int JAVA_VOL_MIN 			= 0;
	
	String ENCODING_AMR_NB = "amr-nb";
	String ENCODING_H263 = "h263";
	String ENCODING_MP4V = "mp4v";
	String ENCODING_MPEG4 = "mpeg-4";

}
