package com.ibm.oti.util;

/**
 * Utility class to provide methods for formatting 
 * exception or error messages.
 */
public class Msg {
    
    // IOExceptions
    private static final String STREAM_CLOSED = "Stream is closed";
    private static final String CONNECTION_CLOSED = "Connection is closed";
    
    // StreamExceptions
    private static final String NOT_OPEN_FOR_WRITE 
                                   = "Not open for WRITE";
    
    private static final String STREAM_ALREADY_OPEN
                                   = "Stream already opened";

    // SecurityExceptions
    private static final String ACCESS_DENIED_BY_JAD = "access denied by JAD";
    private static final String ACCESS_DENIED_BY_PROTECTION_DOMAIN = 
    		                      "access denied by protection domain";
    private static final String ACCESS_DENIED_BY_USER = "access denied by user";
    
    /**
     * Gets the corresponding message from a message type. 
     *
     * @param messageType a string representing the message type.
     * @return a string representing the message. In case an unknown
     * <code>messageType</code> is provided, its value is returned.
     */
    public static String getString(String messageType) {
        int id;

        try {
            // The first character is skipped and the rest is read as hex. For example, "K0059"
            // gives 0x59, which maps to STREAM_CLOSED. Non-hex text falls back to 0, which matches
            // no case.
            id = Integer.parseInt(messageType.substring(1), 16);
        }
        catch (NumberFormatException e) {
            id = 0;
        }

        switch (id) {

        case 0x59:     return STREAM_CLOSED;
        case 0xAA:     return NOT_OPEN_FOR_WRITE;
        case 0xAC:     return CONNECTION_CLOSED;
        case 0x192:    return STREAM_ALREADY_OPEN;

        // Unknown codes are returned unchanged as the message.
        default:       return messageType;
        }
    }


    /**
     * Gets the corresponding message from a message type and detail.
     *
     * @param messageType a string representing the message type.
     * @param detail message details.
     * @return a string representing the message. In case an unknown
     * <code>messageType</code> is provided, its value is used instead.
     */
    public static String getString(String messageType, Object detail) {
        String prefix;
        int id;
    
        try {
            // Parsed the same way as in getString(String): the first character is skipped and the
            // rest is read as hex.
            id = Integer.parseInt(messageType.substring(1), 16);
        }
        catch (NumberFormatException e) {
            id = 0;
        }

        switch (id) {

        case 0x1E1:     prefix = ACCESS_DENIED_BY_JAD; break;
        case 0x1E2:     prefix = ACCESS_DENIED_BY_PROTECTION_DOMAIN; break;
        case 0x1E3:     prefix = ACCESS_DENIED_BY_USER; break;
  
        // Unknown codes use the type text itself as the prefix, so the result is still "type:
        // detail".
        default:        prefix = messageType; 
        }

        return prefix + ": " + detail;
    } 


    /**
     * Formats and returns an int-detail message.
     *
     * @param messageType the message type. 
     * @param detail an int value to be included in message.
     * @return a string containing the detail.
     */
    public static String getString(String messageType, int detail) {
    	
        return messageType + ": " + detail;
    }

    /**
     * Formats and returns a char-detail message.
     *
     * @param messageType the message type. 
     * @param detail a char value to be included in message.
     * @return a string containing the detail.
     */
    public static String getString(String messageType, char detail) {
    	
        return messageType + ": " + detail;
    }

    /**
     * Formats and returns a pair Object-detail message. The references to
     * detail Objects are simply appended to the returned string.
     *
     * @param messageType the message type. 
     * @param detail1 Object value to be included in the resulting message.
     * @param detail2 Object value to be included in the resulting message.
     * @return a string containing the details.
     */
    public static String getString(String messageType, 
                                      Object detail1, Object detail2) {
    	
        return messageType + ": " + detail1 + ", " + detail2;
    }


    /**
     * Formats and returns an Object-array-detail message. The reference to
     * the array is simply appended to the returned string.
     *
     * @param messageType the message type. 
     * @param details an array of Objects representing the details.
     * @return a string containing the details.
     */
    public static String getString(String messageType, 
                                             Object[] details) {
    	// The array's own string form is appended, not its elements.
    	return messageType + ": " + details;
    	
    }
}
