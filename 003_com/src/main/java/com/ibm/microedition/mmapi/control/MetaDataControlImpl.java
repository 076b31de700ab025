package com.ibm.microedition.mmapi.control;

import com.ibm.microedition.mmapi.MsgJSR135Common;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.media.control.MetaDataControl;

/**
* <p>The MetaDataControlImpl class is a implementation for the MetaDataControl interface.</p>
* 
*/
public class MetaDataControlImpl implements MetaDataControl {

/**
* Keep the key-value pair.
*/
private Hashtable table = null;

/**
* Constructor: Initialize key-value pair.
*/
    public MetaDataControlImpl() {
        // The table is filled with two fixed entries when the control is built.
        table = new Hashtable();
        table.put("Key1", "Value1");
        table.put("Key2", "Value2");
        return;
    }

/**
 * Get keys of MetaData.
 * 
 * @return Keys of MetaData.
 */
public String[] getKeys() {
String results[] = null;
// Hashtable enumeration order is unspecified, so callers cannot rely on key order.
Enumeration enumKeys = table.keys();
int k = 0;
results = new String[table.size()];
while (enumKeys.hasMoreElements()) {
results[k++] = (String)enumKeys.nextElement();
}
return results;
}

/**
* Gets the value of keys.
*
* @param key key to look up
* @return the value stored for the key
*/
public String getKeyValue(String key) {

String result = null;

// checking parameter
if (key != null && table.containsKey(key)) {
result = (String)table.get(key);
} else {
throw new IllegalArgumentException(MsgJSR135Common.getString("MetaDataControlImpl.IllegalKey"));
}
return result;
}

}
