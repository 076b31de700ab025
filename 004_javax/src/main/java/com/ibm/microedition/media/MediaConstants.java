/*
 * Shared constants for the media implementation: MIME type strings for supported formats, URL
 * scheme names for supported protocols, and one-bit int flags. Interface fields are implicitly
 * public, static and final, so each string here is a compile-time constant, whether or not static
 * final is written.
 */
package com.ibm.microedition.media;

public interface MediaConstants {
    
    // supported formats
	public String MIME_MIDI = "audio/midi";
	public String MIME_SP_MIDI = "audio/sp-midi";
	public String MIME_TONE_SEQ = "audio/x-tone-seq";
	public String MIME_WAV = "audio/x-wav";
    public String MIME_IMELODY = "audio/imelody";
    public String MIME_AMR = "audio/amr";
	public String MIME_AIFF = "audio/x-aiff";
    public String MIME_AMR_WB = "audio/amr-wb";
    public String MIME_AAC = "audio/aac";
    public String MIME_M4A = "audio/m4a";

	/**
	 * Set apart from the formats above but used the same way, as a MIME type string.
	 */
	public String MIME_BASIC = "audio/basic";
	
    // supported protocols
    public String PROTOCOL_FILE = "file";
    /**
     * Scheme names are written without the colon or slashes that follow them in a locator.
     */
    public String PROTOCOL_HTTP = "http";
    public String PROTOCOL_HTTPS = "https";
    public String PROTOCOL_DEVICE = "device";
    public String PROTOCOL_CAPTURE = "capture";
    
    /**
     * Each flag is 1 shifted left by its bit number, for example FLAG_BIT_4 is 1 << 4 = 0x10 = 16.
     * Because every flag has a distinct single bit, flags combine with bitwise OR and are tested
     * with AND.
     */
    public static final int FLAG_BIT_0 =  0x00000001;
    public static final int FLAG_BIT_1 =  0x00000002;
    public static final int FLAG_BIT_2 =  0x00000004;
    public static final int FLAG_BIT_3 =  0x00000008;
    public static final int FLAG_BIT_4 =  0x00000010;
    public static final int FLAG_BIT_5 =  0x00000020;
	public static final int FLAG_BIT_6 =  0x00000040;
	public static final int FLAG_BIT_7 =  0x00000080;
	public static final int FLAG_BIT_8 =  0x00000100;
	public static final int FLAG_BIT_9 =  0x00000200;
	public static final int FLAG_BIT_10 = 0x00000400;
	public static final int FLAG_BIT_11 = 0x00000800;
	public static final int FLAG_BIT_12 = 0x00001000;
	public static final int FLAG_BIT_13 = 0x00002000;
	public static final int FLAG_BIT_14 = 0x00004000;
	public static final int FLAG_BIT_15 = 0x00008000;
	public static final int FLAG_BIT_16 = 0x00010000;
	/**
	 * This name takes the place of bit 17 in the sequence: 0x00020000 equals 1 << 17.
	 */
	public static final int RTSP        = 0x00020000;
	public static final int FLAG_BIT_18 = 0x00040000;
	public static final int FLAG_BIT_19 = 0x00080000;
	public static final int FLAG_BIT_20 = 0x00100000;
	public static final int FLAG_BIT_21 = 0x00200000;
	public static final int FLAG_BIT_22 = 0x00400000;
	public static final int FLAG_BIT_23 = 0x00800000;
	public static final int FLAG_BIT_24 = 0x01000000;
	public static final int FLAG_BIT_25 = 0x02000000;
	public static final int FLAG_BIT_26 = 0x04000000;
	public static final int FLAG_BIT_27 = 0x08000000;
	public static final int FLAG_BIT_28 = 0x10000000;
	public static final int FLAG_BIT_29 = 0x20000000;

}
