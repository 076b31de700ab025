/*
 * Holds the supported protocol and MIME-type tables and the lookups between them: protocol to
 * content types, content type to protocols, and locator to content type. The tables are public,
 * static and not final, so any caller can change them and every lookup then sees the change.
 */
package com.norsalix.mmapi;

public class BAEProperties {
	public static String FILE_PROTOCOL = "file:";
	public static String[] allSupportedProtocols = new String[] {FILE_PROTOCOL};
	
	public static String JTS_MIME_TYPE = "audio/jts";
	public static String MIDI_MIME_TYPE = "audio/midi";
	public static String XMF_MIME_TYPE = "audio/xmf";
	public static String RMF_MIME_TYPE = "audio/x-rmf";
	
	public static String SMAF_MIME_TYPE = "audio/mmf";
	public static String IMELODY_MIME_TYPE = "audio/imy";
	public static String RTX_MIME_TYPE = "audio/rtx";
	public static String SMS_MIME_TYPE = "audio/sms";
		
	public static String[] allSupportedTypes = new String[] {
		JTS_MIME_TYPE,
		MIDI_MIME_TYPE,
		XMF_MIME_TYPE,
		RMF_MIME_TYPE,
		SMAF_MIME_TYPE,
		IMELODY_MIME_TYPE,
		RTX_MIME_TYPE,
		SMS_MIME_TYPE
	};
		
	public static String[] getSupportedContentTypes(String protocol) {
		// null or a protocol equal to FILE_PROTOCOL gives every type.
		if(protocol == null || FILE_PROTOCOL.equals(protocol)) {
			return allSupportedTypes;
     	} else if ("device://".startsWith(protocol)) {
     		return new String[] { JTS_MIME_TYPE, MIDI_MIME_TYPE, XMF_MIME_TYPE, RMF_MIME_TYPE
     		};
     	} else if ("device://tone".startsWith(protocol)){
     		return new String[]{JTS_MIME_TYPE};
     	} else if ("device://midi".startsWith(protocol)) {
     		return new String[] { MIDI_MIME_TYPE, XMF_MIME_TYPE, RMF_MIME_TYPE
     		};
     	} else {
     		return null;
     	}
	}
	
	public static String[] getSupportedProtocols(String content_type) {
		// Both type checks compare references, so only the String constants themselves, as
		// returned by getContentType, match; an equal string built elsewhere gets null.
		if(content_type == null || isMidiType(content_type)|| isRingtoneType(content_type)) {
			return allSupportedProtocols;
		} else {
			return null;
		}
	}
	
	public static boolean isMidiType(String contentType) {
		if((contentType == MIDI_MIME_TYPE) ||
		   (contentType == XMF_MIME_TYPE) ||
		   (contentType == RMF_MIME_TYPE)) {
			return true;
		} else {
			return false;
		}
	}
	 public static boolean isRingtoneType(String contentType) {
	    	if((contentType == SMAF_MIME_TYPE) ||
       		   (contentType == IMELODY_MIME_TYPE) ||
       		   (contentType == RTX_MIME_TYPE) ||
       		   (contentType == SMS_MIME_TYPE) ||
       		   (contentType == JTS_MIME_TYPE)) {
    	    	return true;
    	    } else {
    	    	return false;
    	    }
	 }
	 
   //
   // Maps a locator's file extension or device locator to a content type.
   //
   public static String getContentType(String locator) {
   	// A null locator throws NullPointerException here. Case is ignored and extensions are checked
   	// before the device locators, so "Tune.RTTTL" gives audio/rtx.
   	String loc = locator.toLowerCase();
   	
    	if(loc.endsWith(".jts")) {
        	return JTS_MIME_TYPE; }
    	else if(loc.endsWith(".mid")) {
        	return MIDI_MIME_TYPE; }
    	else if(loc.endsWith(".xmf")) {
        	return XMF_MIME_TYPE; }
      	else if(loc.endsWith(".rmf")) {
        	return RMF_MIME_TYPE; }
    	else if(loc.endsWith(".mmf")) {
    		return SMAF_MIME_TYPE; }
    	else if(loc.endsWith(".imy")) {
    		return IMELODY_MIME_TYPE; }
    	else if(loc.endsWith(".rtx") || loc.endsWith(".rtttl")) {
    		return RTX_MIME_TYPE; }
    	else if(loc.endsWith(".sms")) {
    		return SMS_MIME_TYPE; }
    	
    	else if(loc.equals("device://tone")) {
        	return JTS_MIME_TYPE; }
    	else if(loc.equals("device://midi")) {
        	return MIDI_MIME_TYPE; }
    	else {
    		return null; }
	}
	
}
