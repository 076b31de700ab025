package javax.microedition.lcdui;

import com.ibm.ive.midp.Device;

/**
 * <code>Choice</code> groups implement the <i>exclusive</i>, <i>multiple</i>
 * and <i>popup</i> types of the <code>Choice</code> interface.
 *
 * @see Form
 */
public class ChoiceGroup extends Item implements Choice {

    /**
     * Holds all state. Every Choice method delegates to it.
     */
    ChoiceImpl fChoice;
    
    /**
     * Creates a new empty <code>ChoiceGroup</code> with the
     * specified <code>label</code> and
     * with choice type <code>choiceType</code>, which must be
     * <code>Choice.EXCLUSIVE</code>,
     * <code>Choice.MULTIPLE</code>, or
     * <code>Choice.POPUP</code>.
     *
     * @param label the label 
     * @param choiceType the <code>ChoiceGroup</code> type
     * @exception IllegalArgumentException if choiceType is invalid
     */ 
    public ChoiceGroup(String label, int choiceType) {
        super(label);
        // IMPLICIT and any other value are rejected here.
        switch(choiceType){
        case Choice.EXCLUSIVE:
        case Choice.MULTIPLE:
        case Choice.POPUP:
            fChoice = new ChoiceImpl(choiceType);
            // Marks the model as shown by a ChoiceGroup. ChoiceElement tests this value for soft
            // highlighting.
            fChoice.fWidget = 2;
            break;
        default:
            throw new IllegalArgumentException("ChoiceGroup.constructor.InvalidType");
        }
    }
    /**
     * Creates a new <code>ChoiceGroup</code> with the
     * specified <code>label</code>, with choice type
     * <code>choiceType</code>, and populated with the elements
     * from the <code>stringElements</code> and <code>imageElements</code>
     * arrays.
     * The <code>stringElements</code> parameter must not be <code>null</code>. The length of the
     * created <code>ChoiceGroup</code> will be the length of <code>stringElements</code>.
     * The <code>imageElements</code> parameter may be <code>null</code>
     * or the length of <code>imageElements</code> must equal the length of <code>stringElements</code>.
     * <p>
     * The choiceType parameter must be <code>Choice.EXCLUSIVE</code>,
     * <code>Choice.MULTIPLE</code>, or
     * <code>Choice.POPUP</code>.
     * </p>
     * <p>
     * An element of <code>imageElements</code> may be
     * <code>null</code> (or the entire imageElements array may be
     * <code>null</code>).
     * </p>
     * <p>If an element of <code>imageElements</code> is <code>null</code>, then the 
     * element contains only a string. If an element of <code>stringElements</code>
     * is <code>null</code>, <code>NullPointerException</code> is thrown.
     * </p>
     * <p>Images may be mutable. The <code>ChoiceGroup</code> displays
     * a snapshot created from the contents of the original <code>Image</code>.</p>
     * @param label the label
     * @param choiceType the <code>ChoiceGroup</code> type
     * @param stringElements set of strings for the string elements
     * @param imageElements set of images for the image elements
     * @exception NullPointerException if <code>stringElements</code> is <code>null</code>
     * @exception NullPointerException if any element of <code>stringElements</code> is <code>null</code>
     * @exception IllegalArgumentException if the length of <code>imageElements</code> is
     * not <code>null</code> and not equal to the length of <code>stringElements</code>
     * @exception IllegalArgumentException if <code>choiceType</code> is not a valid type
     * 
     */
    public ChoiceGroup(String label, int choiceType, String[] stringElements,
            Image[] imageElements) {
        this(label, choiceType);
        // The type is checked first, so an invalid type throws before the contents are validated.
        fChoice.setContents(stringElements, imageElements);
    }
    public int append(String text, Image image) {
        // Every public method holds Device.gDisplayableLock, so model changes and the peer updates
        // made inside ChoiceImpl are serialized with other holders of that lock.
        synchronized (Device.gDisplayableLock) {
	    return fChoice.append(text, image);
        }
    }
    /**
     * Deletes the element referenced by elementNum.
     * @param elementNum the index of the element to be deleted
     *
     * @exception IndexOutOfBoundsException if <code>elementNum</code> is invalid
     */
    public void delete(int elementNum) {
        synchronized (Device.gDisplayableLock) {
            fChoice.delete(elementNum);
        }
    }
    public Image getImage(int elementNum) {
        synchronized (Device.gDisplayableLock) {
	    return fChoice.getImage(elementNum);
        }
    }
    public int getSelectedFlags(boolean[] selectedArray_return) {
        synchronized (Device.gDisplayableLock) {
	    return fChoice.getSelectedFlags(selectedArray_return);
        }
    }
    public int getSelectedIndex() {
        synchronized (Device.gDisplayableLock) {
	    return fChoice.getSelectedIndex();
        }
    }
    public String getString(int elementNum) {
        synchronized (Device.gDisplayableLock) {
	    return fChoice.getString(elementNum);
        }
    }
    public void insert(int elementNum, String stringPart, Image imagePart) {
        synchronized (Device.gDisplayableLock) {
	    fChoice.insert(elementNum, stringPart, imagePart);
        }
    }
    public boolean isSelected(int elementNum) {
        synchronized (Device.gDisplayableLock) {
	    return fChoice.isSelected(elementNum);
        }
    }
    public void set(int elementNum, String stringPart, Image imagePart) {
        synchronized (Device.gDisplayableLock) {
            fChoice.set(elementNum, stringPart, imagePart);
        }
    }
    public void setSelectedFlags(boolean[] selectedArray) {
        synchronized (Device.gDisplayableLock) {
	    fChoice.setSelectedFlags(selectedArray);
        }
    }
    /** 
     * @param elementNum the index of the element 
     * @param selected the new selected value of the element
     * @exception IndexOutOfBoundsException if elementNum is invalid
     */
    public void setSelectedIndex(int elementNum, boolean selected) {
        synchronized (Device.gDisplayableLock) {
	    fChoice.setSelectedIndex(elementNum, selected);
        }
    }
    public int size() {
        synchronized (Device.gDisplayableLock) {
	    return fChoice.size();
        }
    }
    public void deleteAll() {
        synchronized (Device.gDisplayableLock) {
	    fChoice.deleteAll();
        }
    }
    public int getFitPolicy() {
        synchronized (Device.gDisplayableLock) {
	    return fChoice.getFitPolicy();
        }
    }
    public Font getFont(int elementNum) {
        synchronized (Device.gDisplayableLock) {
	    return fChoice.getFont(elementNum);
        }
    }
    public void setFitPolicy(int fitPolicy) {
        synchronized (Device.gDisplayableLock) {
	    fChoice.setFitPolicy(fitPolicy);
        }
    }
    public void setFont(int elementNum, Font font) {
        synchronized (Device.gDisplayableLock) {
	    fChoice.setFont(elementNum, font);
        }
    }
    
    // internal
    int getType() {
        return Item.TYPE_CHOICEGROUP;
    }
    int getHAlignment() {
        return 1;
    }
    ItemComponent getItemComponent() {
        // Null until a peer is attached. The item component is the parent of the peer widget, so
        // the peer must be a Widget.
        if (fChoice.fPeer == null) {
            return null;
        }
        return (ItemComponent)((Widget)fChoice.fPeer).fParent;
    }
}
