/*
 * Attaches or detaches a multimedia item listener on a Canvas or StringItem: setIt true adds the
 * listener, false removes it.
 */
package javax.microedition.lcdui;

import com.ibm.microedition.media.MMCreator;
import com.ibm.microedition.media.MMItemListener;

/**
 * Implementation of MMCreator.
 */
class MMCImp implements MMCreator {

    public void setMMCanvas(Canvas canvas,
                            MMItemListener listener,
                            boolean setIt) {
        if (setIt) {
            canvas.addMMListener(listener);
        }
        else {
            canvas.removeMMListener(listener);
        }
    }

    public void setMMItem(StringItem item,
                          MMItemListener listener,
                          boolean setIt) {
        if (setIt) {
            item.addMMListener(listener);
        }
        else {
            item.removeMMListener(listener);
        }
    }
}
