package com.ibm.oti.awt.metal.widgets;

import com.ibm.oti.awt.metal.qt.OS;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Maps native handles to peers. Every access locks the table, and handle 0 is never stored or
 * looked up.
 */
class WidgetTable {
    static Hashtable widgets = new Hashtable(100);

    /**
     * Gets a widget.
     * <p>
     * 
     * @param handle the handle for the widget
     * @return the widget
     */
    public static WidgetPeer get(int handle) {
        synchronized (widgets) {
            if (handle == 0) {
                return null;
            }
            return (WidgetPeer)widgets.get(new Integer(handle));
        }
    }


    /**
     * Associates the specified widget with the handle.
     * <p>
     * 
     * @param handle the handle for the widget
     * @param widget the widget for the handle
     */
    public static void put(int handle, WidgetPeer widget) {
        synchronized (widgets) {
            if (handle == 0) {
                return;
            }
            widgets.put(new Integer(handle), widget);
        }
    }


    /**
     * Removes the associated widget from the receiver.
     * <p>
     * 
     * @param handle the handle for the widget
     * @return the widget or NULL
     */
    public static WidgetPeer remove(int handle) {
        synchronized (widgets) {
            if (handle == 0) {
                return null;
            }
            return (WidgetPeer)widgets.remove(new Integer(handle));
        }
    }


    /**
     * Returns all top level windows.
     */
    public static WindowPeer[] allWindows() {
        Hashtable clone;
        synchronized (widgets) {
            if (widgets.size() == 0) {
                return new WindowPeer[0];
            }
            // Copied under the lock, so the native lock is never taken while the table is held.
            clone = (Hashtable)widgets.clone();
        }
        Enumeration enumeration = clone.keys();
        WindowPeer[] shells = new WindowPeer[clone.size()];
        int count = 0;
        while (enumeration.hasMoreElements()) {
            Integer key = (Integer)enumeration.nextElement();
            boolean topLevel;
            OS.lock(Display.qApp);
            try {
                topLevel = OS.a1295(key.intValue());
            }
            finally {
                OS.unlock(Display.qApp, false);
            }
            // Only handles that are native top levels and belong to a WindowPeer are kept.
            if (topLevel) {
                WidgetPeer widget = (WidgetPeer)clone.get(key);
                if (widget instanceof WindowPeer) {
                    shells[count++] = (WindowPeer)widget;
                }
            }
        }
        // The array is trimmed only when some entries were skipped.
        if (count == clone.size()) {
            return shells;
        }
        WindowPeer[] result = new WindowPeer[count];
        System.arraycopy(shells, 0, result, 0, count);
        return result;
    }


    /**
     * Returns the number of widgets.
     * <p>
     * 
     * @return the number of widgets
     */
    public static int size() {
        synchronized (widgets) {
            return widgets.size();
        }
    }
}
