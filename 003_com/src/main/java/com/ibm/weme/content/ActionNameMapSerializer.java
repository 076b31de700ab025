/*
 * Writes and reads ActionNameMap objects in a fixed binary layout over data streams. Each map is
 * its size as an int, its locale as UTF, then one action and action-name pair per entry. An array
 * is an int count followed by the maps. The read methods consume fields in exactly the order the
 * write methods produce them.
 */
package com.ibm.weme.content;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.content.ActionNameMap;

public class ActionNameMapSerializer {

    public static void writeArray(ActionNameMap[] maps, DataOutputStream dos) throws IOException {
        // A null array is written as count 0, so readArray returns an empty array rather than
        // null.
        if (maps == null) {
            dos.writeInt(0);
        } else {
            dos.writeInt(maps.length);
            for (int i = 0; i < maps.length; ++i) {
                write(maps[i], dos);
            }
        }
    }
    
    /**
     * For example, a map with two actions writes the int 2, the locale, and then four UTF strings.
     */
    public static void write(ActionNameMap map, DataOutputStream dos) throws IOException {
        int n = map.size();
        dos.writeInt(n);
        dos.writeUTF(map.getLocale());
        for (int i = 0; i < n; ++i) {
            dos.writeUTF(map.getAction(i));
            dos.writeUTF(map.getActionName(i));
        }
    }
    
    public static ActionNameMap[] readArray(DataInputStream dis) throws IOException {
        int n = dis.readInt();
        ActionNameMap[] result = new ActionNameMap[n];
        for (int i = 0; i < n; ++i) {
            result[i] = read(dis);
        }
        return result;
    }
    
    public static ActionNameMap read(DataInputStream dis) throws IOException {
        int n = dis.readInt();
        String locale = dis.readUTF();
        String[] actions = new String[n];
        String[] actionNames = new String[n];
        for (int i = 0; i < n; ++i) {
            actions[i] = dis.readUTF();
            actionNames[i] = dis.readUTF();
        }
        // The actions and names arrays are built in matching order, so entry i of each stays
        // paired.
        return new ActionNameMap(actions, actionNames, locale);
    }

}
