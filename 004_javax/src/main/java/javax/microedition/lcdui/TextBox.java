/*
 * A public text-entry screen that hands all of its text work to one TextImpl object, fText. Each
 * public method takes Device.gDisplayableLock and then calls the TextImpl method of the same name.
 * TextImpl keeps the contents itself until a peer is attached, and after that it reads from and
 * writes to fPeer. hideNotify uses that same peer to sync the text before the screen is hidden.
 */
package javax.microedition.lcdui;

import com.ibm.ive.logging.ILogger;
import com.ibm.ive.midp.Device;

public class TextBox extends Screen {
    //fText is the implementation of this class. in the peer case, it
    //is the delegate object.
    TextImpl fText;


    /**
     * The title goes to Screen first. The TextImpl constructor turns null text into "". It throws
     * IllegalArgumentException when maxSize is zero or less, when the constraints are not
     * accepted, or when the text is longer than maxSize.
     */
    public TextBox(String title, String text, int maxSize, int constraints) {
        super(title);
        fText = new TextImpl(text, maxSize, constraints);
    }

    /**
     * @see TextImpl#delete
     */
    public void delete(int offset, int length) {
        // Holding the shared lock for the whole call means the size check and the edit inside
        // TextImpl.delete run as one step, as seen by other code that takes the same lock.
        synchronized (Device.gDisplayableLock) {
            fText.delete(offset, length);
        }
    }
    
    /**
     * @see TextImpl#getCaretPosition
     */
    public int getCaretPosition() {
        synchronized (Device.gDisplayableLock) {
            return fText.getCaretPosition();
        }
    }

    /**
     * @see TextImpl#getChars
     */
    public int getChars(char[] data) {
        synchronized (Device.gDisplayableLock) {
            return fText.getChars(data);
        }
    }
    
    /**
     * @see TextImpl#getConstraints
     */
    public int getConstraints() {
        synchronized (Device.gDisplayableLock) {
            return fText.getConstraints();
        }
    }

    /**
     * @see TextImpl#getMaxSize
     */
    public int getMaxSize() {
        synchronized (Device.gDisplayableLock) {
            return fText.getMaxSize();
        }
    }

    /**
     * @see TextImpl#getString
     */
    public String getString() {
        synchronized (Device.gDisplayableLock) {
            return fText.getString();
        }
    }

    /**
     * @see TextImpl#insert(char[],int,int,int)
     */
    public void insert(char[] data, int offset, int length, int position) {
        synchronized (Device.gDisplayableLock) {
            fText.insert(data, offset, length, position);
        }
    }

    /**
     * @see TextImpl#insert(String,int)
     */
    public void insert(String src, int position) {
        synchronized (Device.gDisplayableLock) {
            fText.insert(src, position);
        }
    }

    /**
     * @see TextImpl#setChars
     */
    public void setChars(char[] data, int offset, int length) {
        synchronized (Device.gDisplayableLock) {
            fText.setChars(data, offset, length);
        }
    }

    /**
     * @see TextImpl#setConstraints
     */
    public void setConstraints(int constraints) {
        synchronized (Device.gDisplayableLock) {
            fText.setConstraints(constraints);
        }
    }

    public void setInitialInputMode(String characterSubset) {
        synchronized (Device.gDisplayableLock) {
            fText.setInitialInputMode(characterSubset);
        }
    }

    /**
     * @see TextImpl#setMaxSize
     */
    public int setMaxSize(int maxSize) {
        // The value returned is the maxSize passed in. If it is smaller than the current text
        // length, TextImpl cuts the text down to that length first.
        synchronized (Device.gDisplayableLock) {
            return fText.setMaxSize(maxSize);
        }
    }

    /**
     * @see TextImpl#setString
     */
    public void setString(String text) {
        synchronized (Device.gDisplayableLock) {
            fText.setString(text);
        }
    }

    /**
     * @see TextImpl#size
     */
    public int size() {
        synchronized (Device.gDisplayableLock) {
            return fText.size();
        }
    }


    int getDisplayableType() {
        return Displayable.TYPE_TEXTBOX;        
    }

    void hideNotify() {
        ILogger.defaultLogger.debug("[TextBox]hidNotify,"+this);
        // The peer only exists once the screen has a UI, so these checks skip the sync before
        // then. The sync runs before super.hideNotify, while the peer is still attached.
        if(fText != null && (fText.fPeer != null)){
            fText.fPeer.syncText();
        }
        super.hideNotify();
    }
    
    void showNotify() {
        ILogger.defaultLogger.debug("[TextBox]showNotify,"+this);
        super.showNotify();
    }
}
