/*
 * Translates message ids through a table loaded on first use from the common JSR 135 message
 * resource; if loading fails or an id is missing, the id itself is returned, and a failed load is
 * retried on the next call.
 */
package com.ibm.microedition.mmapi;

import java.io.IOException;
import java.util.Hashtable;

public class MsgJSR135Common extends MsgJSR135 {

    private static Hashtable messages = null;

    public static String getString(String msg) {
        if (messages == null) {
            try{
                messages = loadMessages("com/ibm/microedition/mmapi/ExternalMessagesJSR135Common");
            }catch(IOException e){
                e.printStackTrace();
            }
            if (messages == null) {
                return msg;
            }
        }

        String ressource = (String) messages.get(msg);
        if (ressource == null) {
            return msg;
        }
        return ressource;
    }

}
