package com.galrara.epoc.awt;

import com.ibm.oti.awt.metal.ext.CommandButtonListener;
import com.ibm.oti.awt.metal.ext.OS;

import java.awt.EventQueue;
import java.awt.Toolkit;
import java.security.AccessController;
import java.security.PrivilegedAction;

/**
* Help mechanism to dispatch native events to a given group.
*/
class CommandButtonHelper implements CommandButtonListener {
    /**
     * Group     
     */
    private EikCommandButtonGroup fGroup;
    
    /**
     * Event queue
     */
    private EventQueue fEventQueue;
    

    /**
     * Constructor associates with user provided group.
     * @param group user provided associated group.
     */
    CommandButtonHelper(EikCommandButtonGroup group) {
        fGroup = group;
        // Registers on the group's native handle, so fHandle must already be nonzero; addNotify
        // stores it before building this helper.
        OS.setCommandButtonListener(fGroup.fHandle, this);
        // The queue is looked up once and reused for every press.
        fEventQueue = (EventQueue) AccessController.doPrivileged(new PrivilegedAction() {
            public Object run() {
                return Toolkit.getDefaultToolkit().getSystemEventQueue();
            }
        });
    }

    /**
     * Asynchronous notification from the native layer.
     * An {@code ActiveCBAEvent} is posted to the system event queue,
     * from where it is dispatched to the associated
     * {@code EikCommandButtonGroup} instance.
     * @param buttonID the identifier of the pressed button.
     */	
    public void commandButtonPressed(int buttonID) {
        // This is called from the native layer, so the event is queued rather than delivered here.
        ActiveCBAEvent e = new ActiveCBAEvent(fGroup, buttonID);
        // Posting defers cbaNotify to the event dispatch thread, so listeners never run on the
        // native callback thread.
        fEventQueue.postEvent(e);
    }
}
