/*
 * A public form item for editing text that, like TextBox, gives every text operation to a TextImpl
 * under Device.gDisplayableLock. It also tracks whether the field qualifies for phone-number
 * insertion, and it recomputes that flag whenever the constraints change. getItemComponent and
 * getHAlignment tell the layout code how the field is placed.
 */
package javax.microedition.lcdui;

import com.ibm.ive.midp.Device;

public class TextField extends Item {

    /**
     * The low 16 bits of a constraints value pick exactly one of these input types.
     */
    public static final int ANY = 0x0000;

    public static final int EMAILADDR = 0x0001;

    public static final int NUMERIC = 0x0002;

    public static final int PHONENUMBER = 0x0003;

    public static final int URL = 0x0004;
    
    public static final int DECIMAL = 0x0005;

    /**
     * The modifier flags sit above CONSTRAINT_MASK and combine with a type using OR. For example,
     * NUMERIC | PASSWORD is 0x10002, and masking it gives 2, which is NUMERIC. TextImpl rejects
     * any bit outside 0x3FFFFF.
     */
    public static final int PASSWORD = 0x10000;

    public static final int CONSTRAINT_MASK = 0x0000FFFF;

    public static final int INITIAL_CAPS_SENTENCE = 0x200000;

    public static final int INITIAL_CAPS_WORD = 0x100000;

    public static final int NON_PREDICTIVE = 0x080000;

    public static final int SENSITIVE = 0x040000;

    public static final int UNEDITABLE = 0x020000;

    TextImpl fText;
    
    /**
     * Indicates whether this is a candidate for Phone number insertion.
     */
    boolean fPhoneNumberInsertable = false;
    

    public TextField(String label, String text, int maxSize, int constraints) {
        super(label);
        fText = new TextImpl(text, maxSize, constraints);

        // This must run after fText is assigned, because isPhoneNumberInsertable reads the
        // constraints from fText.
        fPhoneNumberInsertable = isPhoneNumberInsertable();
    }

    /**
     * See TextImpl.
     */
    public void delete(int offset, int length) {
        synchronized (Device.gDisplayableLock) {
            fText.delete(offset, length);
        }
    }

    /**
     * see TextImpl.
     */
    public int getCaretPosition() {
        synchronized (Device.gDisplayableLock) {
            return fText.getCaretPosition();
        }
    }

    /**
     * See TextImpl.
     */
    public int getChars(char[] data) {
        synchronized (Device.gDisplayableLock) {
            return fText.getChars(data);
        }
    }

    /**
     * See TextImpl.
     */
    public int getConstraints() {
        synchronized (Device.gDisplayableLock) {
            return fText.getConstraints();
        }
    }

    /**
     * See TextImpl.
     */
    public int getMaxSize() {
        synchronized (Device.gDisplayableLock) {
            return fText.getMaxSize();
        }
    }

    /**
     * See TextImpl.
     */
    public String getString() {
        synchronized (Device.gDisplayableLock) {
            return fText.getString();
        }
    }

    /**
     * See TextImpl.
     */
    public void insert(char data[], int offset, int length, int position) {
        synchronized (Device.gDisplayableLock) {
            fText.insert(data, offset, length, position);
        }
    }

    /**
     * See TextImpl.
     */
    public void insert(String src, int position) {
        synchronized (Device.gDisplayableLock) {
            fText.insert(src, position);
        }
    }

    /**
     * See TextImpl.
     */
    public void setChars(char data[], int offset, int length) {
        synchronized (Device.gDisplayableLock) {
            fText.setChars(data, offset, length);
        }
    }

    /**
     * See TextImpl.
     */
    public void setConstraints(int constraints) {
        synchronized (Device.gDisplayableLock) {
            fText.setConstraints(constraints);

            // The flag is recomputed inside the lock, so it never disagrees with constraints that
            // another thread has just set.
            fPhoneNumberInsertable = isPhoneNumberInsertable();
        }
    }

    public void setInitialInputMode(String characterSubset) {
        synchronized (Device.gDisplayableLock) {
            fText.setInitialInputMode(characterSubset);
        }
    }

    /**
     * See TextImpl.
     */
    public int setMaxSize(int maxSize) {
        synchronized (Device.gDisplayableLock) {
            return fText.setMaxSize(maxSize);
        }
    }

    /**
     * See TextImpl.
     */
    public void setString(String text) {
        synchronized (Device.gDisplayableLock) {
            fText.setString(text);
        }
    }

    /**
     * See TextImpl.
     */
    public int size() {
        synchronized (Device.gDisplayableLock) {
            return fText.size();
        }
    }

    int getType() {
        return Item.TYPE_TEXTFIELD;
    }


    /**
     * The alignment of the text field is left unless the layout
     * flag 0x4000 is set.
     */
    int getHAlignment() {
        if ((fLayout & LAYOUT_2) != 0) {
            return super.getHAlignment();
        } else {
            return LAYOUT_LEFT;
        }
    }


    ItemComponent getItemComponent(){
        // This returns null until a peer exists. Otherwise it casts the peer's parent to
        // ItemComponent.
        if(fText.fPeer == null){
            return null;
        }
        return (ItemComponent) fText.fPeer.fParent;
    }

    boolean isPhoneNumberInsertable() {
        // The result is true only when all four hold: the JTWI version property is exactly "1.0",
        // a PIM version property exists, the base type is PHONENUMBER, and UNEDITABLE is clear.
        // For example, PHONENUMBER | UNEDITABLE (0x20003) masks to 3, but the 0x20000 bit gives
        // false.
        if ("1.0".equals(System.getProperty("microedition.jtwi.version"))
            && System.getProperty("microedition.pim.version") != null
            && (fText.getConstraints() & CONSTRAINT_MASK) == PHONENUMBER
            && (fText.getConstraints() & UNEDITABLE) == 0)
            return true;
        else
            return false;
    }
}
