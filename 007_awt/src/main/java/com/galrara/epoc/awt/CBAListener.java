package com.galrara.epoc.awt;

import java.util.EventListener;

/**
 * This interface is used when listeners want to register themselves for
 * receiving notifications about CBA events.  This interface is used with the
 * {@link EikCommandButtonGroup EikCommandButtonGroup} class.
 *
 * @see EikCommandButtonGroup#addCBAListener(CBAListener)
 */
public interface CBAListener extends EventListener {
   /**
    * Once registered, when any button in the associated
    * group is pressed, that group will tell us what
    * happened.
    * @param e the corresponding event.
    */
    public void cbaActionPerformed(CBAEvent e);
}
