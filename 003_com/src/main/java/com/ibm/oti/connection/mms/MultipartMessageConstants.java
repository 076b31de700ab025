/*
 * Collects the string keys and values used for MMS message headers and multipart properties, plus
 * the text and byte forms of the priority and sender-visibility values. Every member is a public
 * static final constant, so callers read the fields directly and never need an instance.
 */
package com.ibm.oti.connection.mms;

public class MultipartMessageConstants
{
    /**
     * Most header names below carry the X-Mms- prefix; CONTENT_TYPE, the two is...Absolute keys
     * and the multipart keys do not.
     */
    public static final String CONTENT_TYPE = "Content-Type";
    public static final String DATE = "X-Mms-Date";
    
    public static final String MESSAGE_CLASS = "X-Mms-Message-Class";
    public static final String MESSAGE_TYPE = "X-Mms-Message-Type";
    public static final String TRANSACTION_ID = "X-Mms-Transaction-ID";
    
    public static final String MESSAGE_ID = "X-Mms-Message-ID";
    
    public static final String MMS_VERSION = "X-Mms-MMS-Version";
    
    public static final String TO = "X-Mms-To";
    public static final String FROM = "X-Mms-From";
    public static final String CC = "X-Mms-CC";
    public static final String BCC = "X-Mms-BCC";
    public static final String SUBJECT = "X-Mms-Subject";
    
    public static final String DELIVERY_REPORT = "X-Mms-Delivery-Report";
    public static final String DELIVERY_TIME = "X-Mms-Delivery-Time";
    /**
     * Not an X-Mms- header: this key sits beside DELIVERY_TIME as the name of a flag for how that
     * time is meant.
     */
    public static final String IS_DELIVERY_TIME_ABSOLUTE = "isDeliveryTimeAbsolute";
    public static final String READ_REPLY = "X-Mms-Read-Reply";
    public static final String REPORT_ALLOWED = "X-Mms-Report-Allowed";
    public static final String PRIORITY = "X-Mms-Priority";
    
    public static final String EXPIRY = "X-Mms-Expiry";
    /**
     * Same pairing as IS_DELIVERY_TIME_ABSOLUTE, here for EXPIRY.
     */
    public static final String IS_EXPIRY_ABSOLUTE = "isExpiryAbsolute";
    
    public static final String RESPONSE_STATUS = "X-Mms-Response-Status";
    public static final String RESPONSE_TEXT = "X-Mms-Response-Text";
    
    public static final String STATUS = "X-Mms-Status";
    
    public static final String MESSAGE_SIZE = "X-Mms-Message-Size";
    
    public static final String CONTENT_LOCATION = "X-Mms-Content-Location";
    
    // Multipart
    public static final String APPID = "Application-ID";
    public static final String REPLYAPPID = "Reply-To-Application-ID";
    public static final String START_CONTENT_ID = "Start-Content-ID";
    public static final String MULTIPART_RELATED_TYPE = "Multipart-Related-Type";

	public static final String SENDER_VISIBILITY = "X-Mms-Sender-Visibility"; 
    
    // message type field value for an MMS message
    public static final String S_MESSAGE_TYPE_M_SEND_REQ = "m-send-req";
    /**
     * The remaining values keep the lowercase m-<name> form used for MESSAGE_TYPE values.
     */
    public static final String S_MESSAGE_TYPE_M_SEND_CONF = "m-send-conf";
    public static final String S_MESSAGE_TYPE_M_NOTIFICATION_IND = "m-notification-ind";
    public static final String S_MESSAGE_TYPE_M_NOTIFYRESP_IND = "m-notifyresp-ind";
    public static final String S_MESSAGE_TYPE_M_RETRIEVE_CONF = "m-retrieve-conf"; 
    public static final String S_MESSAGE_TYPE_M_ACKNOWLEDGE_IND = "m-acknowledge-ind";
    public static final String S_MESSAGE_TYPE_M_DELIVERY_IND = "m-delivery-ind";
    
    public static final String BODY = "X-Mms-Body";
    
    //header for the priority  
    public static final String S_PRIORITY_LOW = "Low";
    public static final String S_PRIORITY_NORMAL = "Normal";
    public static final String S_PRIORITY_HIGH = "High";

	/**
	 * Byte forms of the three priorities, in the same low-normal-high order as the strings; as
	 * unsigned bytes they read 0x80, 0x81 and 0x82, each one above the one before.
	 */
	public static final byte B_PRIORITY_LOW    = -128;
	public static final byte B_PRIORITY_NORMAL = -127;
	public static final byte B_PRIORITY_HIGH   = -126;

	/**
	 * Values for SENDER_VISIBILITY, written in the same capitalised form as the priority strings.
	 */
	public static final String S_SENDER_VISIBILITY_HIDE = "Hide";
	public static final String S_SENDER_VISIBILITY_SHOW = "Show";	
}
