package com.galrara.epoc.awt;

import java.awt.ActiveEvent;
import java.awt.Event;

/**
 * An {@code ActiveCBAEvent} is an active event that is dispatched
 * in the context of the AWT event queue to the command button group
 * it was created for.
 */

class ActiveCBAEvent extends CBAEvent implements ActiveEvent {
    
    // Associated CBA group
    private EikCommandButtonGroup fGroup;

    /**
     * Creates an {@code ActiveCBAEvent} for a pressed command button.
     * @param group the associated group.
     * @param buttonID the button identifier.
     */	
    ActiveCBAEvent(EikCommandButtonGroup group, int buttonID) {
        // The button position becomes the event id and the group becomes its source, because
        // AWTEvent takes both from this java.awt.Event.
        super(new Event(group, buttonID, null));

        // Save associated reference
        fGroup = group;
    }

    /**
     * Dispatches current event to the associated group.
     */	
    public void dispatch() {
        // Called by the event dispatch thread when this event leaves the queue, so listeners run
        // on that thread.
        fGroup.cbaNotify(this);
    }
}
