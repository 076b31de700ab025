package com.galrara.epoc.awt;

import java.awt.AWTEvent;
import java.awt.Event;

/**
 * An instance of this class is passed to listeners registered
 * with an {@code EikCommandButtonGroup}.
 * <p>
 * For example, when you implement the 
 * {@code CBAListener} interface,
 * you pass the listener as an argument to the
 * {@link EikCommandButtonGroup#addCBAListener(CBAListener)}
 * method.
 * <p>
 * When an associated native button is pressed, you will
 * get an event notification from {@code EikCommandButtonGroup}.
 */

public class CBAEvent extends AWTEvent {

    /**
     * Creates an {@code CBAEvent}.
     * @param event an AWT event whose target and id
     *        are used for this event.
     */	
    public CBAEvent(Event event) {
    	 // AWTEvent copies the target as the source and the id, which carries the button position
    	 // for CBA events.
    	 super(event);
    }
}
