package javax.microedition.lcdui;

import com.ibm.ive.midp.FastVector;

/**
 * The Implementation of Choice
 */
class ChoiceImpl implements Choice {

    /** The choice type */
    int fType;

    /** The strings of the choice sorted by insertion order */
    FastVector fStrings;

    /** The images of the choice sorted by insertion order
     * These may be mutable 
     */
    FastVector fImages;
    
    /** Immutable snapshots of the images of the choice sorted by insertion order
     */
    FastVector fImageSnapshots;

    /** Indication if images are mutable 
     */
    FastVector fIsSnapshotOfMutableImage;

    /** The selected index */
    int fSelectedIndex = -1;

    /** The selection list */
    private FastVector fSelectionList;

    /** The fitting policy */
    int fFitPolicy;
    
    /** 
     * Array of fonts (one for each element in the list). 
     * This array may be null 
     * if all of the elements are drawn using the default font
     */
    FastVector fFonts;

    /** Scroll y offset in pixels */
    int fScrollY = 0;

    /**
     * The kind of widget showing this choice
     */
    int fWidget;
    
    /**
     * The index of the element under the mouse (otherwise -1)
     */
    int fHighlightedIndex = -1;

    /**
     * The peer class for this ChoiceGroup
     */
    IChoicePeer fPeer;
    
    /**
     * No vectors are allocated. The choice stays empty, with fStrings null, until contents are
     * added.
     */
    public ChoiceImpl(int choiceType) {
        fType = choiceType;
    }
    /**
     * The four element vectors stay parallel and share indices. When the choice is empty they are
     * all null, except after setContents with an empty array.
     */
    public void setContents(String[] items, Image[] images) {
        if (items == null){
            throw new NullPointerException();
        }
        // Strings are checked before images, so a null string is reported ahead of a length
        // mismatch.
        fStrings = new FastVector(items.length);
        for (int i = 0; i < items.length; i++){
            if (items[i]  == null) {
                throw new NullPointerException();
            }
            fStrings.addElement(items[i]);
        }
        if (images != null && images.length != items.length){
            throw new IllegalArgumentException();
        }
        fImages = new FastVector(items.length);
        fImageSnapshots = new FastVector(items.length);
        fIsSnapshotOfMutableImage = new FastVector(items.length);
        if (images != null){
            for (int i = 0; i < images.length; i++){
                fImages.addElement(images[i]);
                fImageSnapshots.addElement(createSnapshot(images[i]));
                // The flag records whether the source was mutable. Set, delete and deleteAll
                // dispose only snapshots flagged true.
                fIsSnapshotOfMutableImage.addElement(new Boolean((images[i] != null) && images[i].isMutable()));
            }
        } else {
            // setSize fills with nulls, so every element has no image and the vectors stay the
            // same length as fStrings.
            fImages.setSize(items.length);
            fImageSnapshots.setSize(items.length);
            fIsSnapshotOfMutableImage.setSize(items.length);
        }
        if (fType == Choice.MULTIPLE) {
            fSelectionList = new FastVector(items.length);
            for (int i = 0; i < items.length; i++) {
                fSelectionList.addElement(new Boolean(false));
            }
        } else if (items.length != 0) {
            // Single-selection types start with element 0 selected. An empty array leaves
            // fSelectedIndex unchanged.
            updateSelectionIndex(0);
        }
    }

    /**
     * Adds a new element at the end of the <code>Choice</code>, 
     * with the specified <code>stringPart</code> and <code>imagePart</code>.
     *
     * @return the assigned index of this element
     * (the first element has index <code>0</code>) 
     * @param stringPart the string of the element
     * @param imagePart the image of the element
     * @exception NullPointerException if <code>stringPart</code> is <code>null</code>
     */
    public int append(String stringPart, Image imagePart) {
        if (stringPart == null){
            throw new NullPointerException();
        }
        if (fStrings == null){
            fStrings = new FastVector();
            fImages = new FastVector();
            fImageSnapshots = new FastVector();
            fIsSnapshotOfMutableImage = new FastVector();
        }
        // If not MULTIPLE, select the first element
        if (fType != Choice.MULTIPLE && fStrings.size() == 0){
            updateSelectionIndex(0);
        }
        fStrings.addElement(stringPart);
        fImages.addElement(imagePart);
        Image snapshot = createSnapshot(imagePart);
        fImageSnapshots.addElement(snapshot);
        fIsSnapshotOfMutableImage.addElement(new Boolean((imagePart != null) && imagePart.isMutable()));
        if (fType == Choice.MULTIPLE){
            if (fSelectionList == null){
                fSelectionList = new FastVector();
            }
            fSelectionList.addElement(new Boolean(false));
        }
        // The peer is told only after every vector is updated, so it sees a consistent model.
        int endElement = fStrings.size() - 1;
        if (fPeer != null) {
            fPeer.insert(endElement, stringPart, snapshot);
        }
        return endElement;
    }

    /**
     * Creates an immutable copy of a mutable or immutable <code>Image</code>.
     * @param image Source <code>Image</code>
     * @return An immutable <code>Image</code>
     */
    protected Image createSnapshot(Image image){
        return image == null ? null : Image.createImage(image);
    }
    /**
     * Deletes the element referenced by <code>elementNum</code>. The
     * method removes the element of the  <code>Choice</code> specified by
     * the element number <code>elementNum</code>.
     *
     * @param elementNum the index of the element to be deleted
     *
     * @exception IndexOutOfBoundsException if <code>elementNum</code> is invalid
     */
    public void delete(int elementNum) {
        checkIndex(elementNum);
        fStrings.removeElementAt(elementNum);
        fImages.removeElementAt(elementNum);
        // The snapshot and its flag are read before removal so they can be disposed at the end,
        // after the peer has dropped the element.
        Image imageRemoved = (Image)fImageSnapshots.elementAt(elementNum);
        fImageSnapshots.removeElementAt(elementNum);
        Boolean isMutable = (Boolean)fIsSnapshotOfMutableImage.elementAt(elementNum);
        fIsSnapshotOfMutableImage.removeElementAt(elementNum);
        // An emptied choice goes back to null vectors, which size() and checkIndex treat as empty.
        if (fStrings.size() == 0) {
           fStrings = null;
           fImages = null;
           fImageSnapshots = null;
           fIsSnapshotOfMutableImage = null;
        }
        if (fType == Choice.MULTIPLE) {
            fSelectionList.removeElementAt(elementNum);
            if (fSelectionList.size() == 0){
                fSelectionList = null;
            }
        } else {
            // if the selected element was removed, keep the selection within bounds
            // (none if the choice is now empty);
            // if an earlier element was removed, shift the selection
            if (elementNum == fSelectedIndex) {
                // Example: with 3 elements and 2 selected, deleting 2 selects 1. Deleting 0 while
                // 0 is selected keeps 0, which is now the next element. Deleting the last element
                // leaves -1.
                updateSelectionIndex(fStrings == null ? -1 : Math.min(fSelectedIndex, fStrings.size() - 1));
            } else if (elementNum < fSelectedIndex) {
                updateSelectionIndex(fSelectedIndex - 1);
            }
        }
        if (fFonts != null) {
            // fFonts may be shorter than the list. An index past its end has no entry to remove.
            if (elementNum < fFonts.size()){
                fFonts.removeElementAt(elementNum);
                if (fFonts.size() == 0){
                    fFonts = null;
                }
            }
        }

        if (fPeer != null) {
            fPeer.delete(elementNum);
        }
        if (imageRemoved != null && isMutable.booleanValue()){
            imageRemoved.dispose();
        }
    }

    /**
     * Deletes all of the elements from this <code>Choice</code>.
     * Does nothing if the <code>Choice</code> is empty.
     */
    public void deleteAll() {
        // An empty choice does nothing, and the peer is not called.
        if(fStrings == null){
            return;
        }
        fStrings = null;
        fImages = null;
        // clear the selection
        if (fType == Choice.MULTIPLE) {
            fSelectionList = null;
        } else {
            updateSelectionIndex(-1);
        }

        // remove all of the Fonts
        if (fFonts != null) {
            fFonts = null;
        }
        
        // The peer is cleared before the snapshots it displayed are disposed.
        if (fPeer != null) {
            fPeer.deleteAll();
        }
        if (fImageSnapshots != null){
            int size = fImageSnapshots.size();
            for (int i = 0; i < size; i++){
                Image snapshot = (Image)fImageSnapshots.elementAt(i);
                Boolean isMutable = (Boolean)fIsSnapshotOfMutableImage.elementAt(i);
                if (snapshot != null && isMutable.booleanValue()){
                    snapshot.dispose();
                }
            }
            fIsSnapshotOfMutableImage = null;
            fImageSnapshots = null;
        }
    }

    /**
     * Gets the current <code>fitPolicy</code>.
     *
     * @return the current <code>fitPolicy</code>
     */
    public int getFitPolicy() {
        return fFitPolicy;
    }
    
    /**
     * Gets the font used for rendering the element
     * referenced by <code>elementNum</code>.
     *
     * @return the font for rendering the element
     *
     * @param elementNum the index of the element
     *
     * @exception IndexOutOfBoundsException if  <code>elementNum</code> is invalid
     */
    public Font getFont(int elementNum) {
        checkIndex(elementNum);
        if (fFonts != null && elementNum < fFonts.size()){
            Font f = (Font)fFonts.elementAt(elementNum);
            if (f != null){
                return f;
            }
        }
        // With no font set for the element, it falls back to Font.getFont(0).
        return Font.getFont(Font.FONT_STATIC_TEXT);
     }
    /**
     * Returns the image part of the element referenced by 
     * <code>elementNum</code>, or null if the element has no image part.
     * 
     * @param elementNum the index of the element to be queried
     * @return the image part of the element, or null if there is none
     * @exception IndexOutOfBoundsException if <code>elementNum</code> is invalid
     */
    public Image getImage(int elementNum){
        checkIndex(elementNum);
        return (Image)fImages.elementAt(elementNum);
    }
    /**
     * Obtains the state of a <code>Choice</code>.
     * All elements of <code>selectedArray_return</code> 
     * corresponding to selected elements are set to <code>true</code>.
     * Any other elements of <code>selectedArray_return</code>
     * are set to <code>false</code>.
     * The return value is the number of selected elements in the
     * <code>Choice</code>.
     *
     * @param selectedArray_return array into which selected states of 
     * the <code>Choice</code> are returned.
     *
     * @return number of selected elements in the <code>Choice</code>.
     *
     * @exception IllegalArgumentException if <code>selectedArray_return</code> 
     * is shorter than the number of elements in the <code>Choice</code>
     * @throws NullPointerException if <code>selectedArray_return</code> is
     * <code>null</code>.
     */
    public int getSelectedFlags(boolean[] selectedArray_return) {
        if (selectedArray_return == null) {
            throw new NullPointerException();
        }
        // Check the number of elements
        if (fStrings != null && selectedArray_return.length < fStrings.size()){
            throw new IllegalArgumentException();
        }
        if (fType == Choice.MULTIPLE) {
            return getSelectedFlagsMultiple(selectedArray_return);
        }
        return getSelectedFlagsSingle(selectedArray_return);
    }
    private int getSelectedFlagsMultiple(boolean[] selectedArray_return) {
        int numElements = 0;
        int result = 0;
        if (fSelectionList != null) {
            for (int i = 0; i < fSelectionList.size(); i++) {
                selectedArray_return[i] = ((Boolean)fSelectionList.elementAt(i)).booleanValue();
                if (selectedArray_return[i]) {
                    result++;
                }
                numElements++;
            }
        }
        // clear all elements within the boolean array 
        // not reflected in the selected array
        for (int i = numElements; i < selectedArray_return.length; i++) {
            selectedArray_return[i] = false;
        }
        return result;
    }
    private int getSelectedFlagsSingle(boolean[] selectedArray_return) {
        for (int i = 0; i < selectedArray_return.length; i++) {
            // Only the entry at fSelectedIndex becomes true. A value of -1 matches no entry, so
            // the count returned is 0.
            selectedArray_return[i] = i == fSelectedIndex;
        }
        return fSelectedIndex == -1 ? 0 : 1;
    }
    /**
     * Obtains the selected element of a <code>Choice</code>.
     *
     * When the type of the <code>Choice</code> is <code>MULTIPLE</code>, then 
     * it returns <code>-1</code>.
     * @return the selected element number of the <code>Choice</code>,
     * or <code>-1</code> if none is selected
     */
    public int getSelectedIndex() {
        if (fType == Choice.MULTIPLE) {
            return -1;
        }
        return fSelectedIndex;
    }

    /**
     * Returns the string part of the element referenced by <code>elementNum</code>.
     * @param elementNum the index of the element to be queried
     * @return the string part of the element
     * @exception IndexOutOfBoundsException if <code>elementNum</code> is invalid
     */
    public String getString(int elementNum){
        checkIndex(elementNum);
        return (String)fStrings.elementAt(elementNum);
    }

    /**
     * Inserts an element into the <code>Choice</code> just prior to the element 
     * specified.
     *
     * When <code>elementNum</code> 
     * is <code>0</code>, the element is placed at the beginning of the 
     * <code>Choice</code>. When <code>elementNum</code> equals size(),  
     * the element is added at the end of the <code>Choice</code>,
     * just after the last element.
     *
     * @param elementNum the index at which the element is to be inserted
     * @param stringPart the string of the element to be inserted
     * @param imagePart the image of the element to be inserted
     * @exception IndexOutOfBoundsException if <code>elementNum</code> is invalid
     * @exception NullPointerException if <code>stringPart</code> is <code>null</code>
     */
    public void insert(int elementNum, String stringPart, Image imagePart){
        if (stringPart == null){
            throw new NullPointerException();
        }
        int strsize = (fStrings == null ? 0 : fStrings.size());
        // An empty choice accepts only index 0. An index equal to size goes to append, which
        // handles the first selection and the peer.
        if (fStrings == null && elementNum != 0){
            throw new IndexOutOfBoundsException();
        }
        if (fStrings == null || elementNum == strsize){
            append(stringPart, imagePart);
        } else {
            checkIndex(elementNum);
            fStrings.insertElementAt(stringPart, elementNum);
            fImages.insertElementAt(imagePart, elementNum);
            Image snapshot = createSnapshot(imagePart);
            fImageSnapshots.insertElementAt(snapshot, elementNum);
            fIsSnapshotOfMutableImage.insertElementAt(new Boolean((imagePart != null) && imagePart.isMutable()), elementNum);
            // if multiple then add an unselected element to the selection list
            // otherwise shift the selection if it is at or after the insertion point
            if (fType == Choice.MULTIPLE) {
                fSelectionList.insertElementAt(new Boolean(false), elementNum);
            } else if (elementNum <= fSelectedIndex) {
                updateSelectionIndex(fSelectedIndex + 1);
            }
            // add null font if font list exists
            if (fFonts != null && elementNum < fFonts.size()){
                fFonts.insertElementAt(null, elementNum);
            }
            if (fPeer != null) {
                fPeer.insert(elementNum, stringPart, snapshot);
            }
        }
    }
    

    /**
     * Returns the state of the specified element.
     *
     * @return selected state of the element: true if selected, false if not
     * @param elementNum the index of the element to be queried
     * @exception IndexOutOfBoundsException if <code>elementNum</code> is invalid
     */
    public boolean isSelected(int elementNum){
        checkIndex(elementNum);
        return isSelectedImpl(elementNum);
    }
    /**
     * Process the selected state for a given element
     * @param elementNum the index of the element to be queried
     * @return the selected state of the element
     */
    boolean isSelectedImpl(int elementNum) {
        if (fType == Choice.MULTIPLE) {
            return ((Boolean)fSelectionList.elementAt(elementNum)).booleanValue();
        }
        if (elementNum == fSelectedIndex) {
            return true;
        }
        return false;
    }
    /**
     * Sets the string and image parts of the element referenced by <code>elementNum</code>.
     * @param elementNum the index of the element
     * @param stringPart the string to set the element's stringPart to
     * @param imagePart the image to set the element's imagePart to
     * @exception IndexOutOfBoundsException if <code>elementNum</code> is invalid
     * @exception NullPointerException if <code>stringPart</code> is <code>null</code>
     */
    public void set(int elementNum, String stringPart, Image imagePart){
        if (stringPart == null){
            throw new NullPointerException();
        }
        checkIndex(elementNum);
        // The selection state is not changed by set.
        fStrings.setElementAt(stringPart, elementNum);
        fImages.setElementAt(imagePart, elementNum);
        Image oldSnapshot = (Image)fImageSnapshots.elementAt(elementNum);
        Boolean oldIsMutable = (Boolean)fIsSnapshotOfMutableImage.elementAt(elementNum);
        Image snapshot = createSnapshot(imagePart);
        fImageSnapshots.setElementAt(snapshot, elementNum);
        fIsSnapshotOfMutableImage.setElementAt(new Boolean((imagePart != null) && imagePart.isMutable()), elementNum);
        if (fPeer != null) {
            fPeer.set(elementNum, stringPart, snapshot);
        }
        if (oldSnapshot != null && oldIsMutable.booleanValue()){
            oldSnapshot.dispose();
        }
    }

    /**
     * Sets the <code>fitPolicy</code> for this <code>Choice</code>.
     * Calling this method with an illegal value will cause an exception
     * to be thrown, but the state of ChoiceGroup will be unchanged.
     * A legal value will be applied.
     *
     * @param fitPolicy the new value.  
     * Legal values are: Choice.TEXT_WRAP_DEFAULT, Choice.TEXT_WRAP_ON and  Choice.TEXT_WRAP_OFF
     *
     * @exception IllegalArgumentException if <code>fitPolicy</code> is illegal.
     */
    public void setFitPolicy(int fitPolicy) {
        // The value is validated before it is assigned, so an illegal value leaves the state
        // unchanged.
        if (fitPolicy != Choice.TEXT_WRAP_DEFAULT &&
            fitPolicy != Choice.TEXT_WRAP_OFF &&
            fitPolicy != Choice.TEXT_WRAP_ON) {
            throw new IllegalArgumentException();
        }
        fFitPolicy = fitPolicy;

        if (fPeer != null) {
            fPeer.setFitPolicy(fitPolicy);
        }
    }

    /**
     * Sets the font of the element referenced by <code>elementNum</code>. If 
     * <code>font</code> is <code>null</code>, the 
     * element is drawn with the default font.
     *
     * @param elementNum the index of the element to be changed
     * @param font the font used for rendering the element
     * @exception IndexOutOfBoundsException if <code>elementNum</code> is invalid
     */
    public void setFont(int elementNum, Font font){
        checkIndex(elementNum);
        // The font vector is created only for a non-null font, and only as long as needed.
        // Example: setFont(3, f) gives [null, null, null, f]. A null font past the end leaves the
        // vector alone, but the peer is still told.
        if (fFonts == null){
            if (font != null){
                fFonts = new FastVector(elementNum + 1);
                fFonts.setSize(elementNum + 1);
                fFonts.setElementAt(font, elementNum);
            }
        } else if (elementNum < fFonts.size()){
            fFonts.setElementAt(font, elementNum);
        } else if (font != null) {
            fFonts.setSize(elementNum + 1);
            fFonts.setElementAt(font, elementNum);
        } 
        if (fPeer != null) {
            fPeer.setFont(elementNum, font);
        }
    }
    
    /**
     * Sets state of all elements of a <code>Choice</code> according to
     * the input array. True means selected/checked.
     * <p>For a MULTIPLE <code>Choice</code> type all elements of <code>Choice</code>
     * are set to states indicated by the corresponding
     * element of <code>selectedArray</code>.
     * <p>For other types, the first element set <code>true</code> is selected;
     * if no element is <code>true</code>, the zeroth element is selected.
     * Does nothing if the <code>Choice</code> is empty.
     *
     * @param selectedArray array of the state to be set
     *
     * @throws IllegalArgumentException if <code>selectedArray</code> is
     * shorter than the number of elements in the <code>Choice</code>
     * @throws NullPointerException if <code>selectedArray</code> is
     * <code>null</code>.
     */
    public void setSelectedFlags(boolean[] selectedArray) {
        if (selectedArray == null) {
            throw new NullPointerException();
        }
        int size = size();
        // An empty choice returns before the length check, so an array of any length is accepted.
        if (size == 0) {
            return;
        }
        if (selectedArray.length < size) {
            throw new IllegalArgumentException();
        }
        if (fType == Choice.MULTIPLE) {
            for (int i = 0; i < size; i++) {
                setSelectedIndex(i, selectedArray[i]);
            }
            return;
        }
        // If no entry is true, element 0 is selected.
        int selectedIndex = 0;
        for (int i = 0; i < size; i++) {
            if (selectedArray[i]) {
                selectedIndex = i;
                break;
            }
        }
        setSelectedIndex(selectedIndex, true);
    }
    /**
     * Sets the selected state of the element.
     *
     * For a MULTIPLE <code>Choice</code> the element referenced by
     * <code>elementNum</code> is set to the given state. For other types,
     * the element becomes the selected one if <code>selected</code> is
     * <code>true</code>; otherwise nothing changes.
     *
     * @param elementNum the index of the element to be set
     *
     * @param selected the new selected value of the element
     *
     * @exception IndexOutOfBoundsException if <code>elementNum</code> is invalid
     */
    public void setSelectedIndex(int elementNum, boolean selected) {
        checkIndex(elementNum);
        switch (fType) {
        // An unknown type changes nothing.
        default:
            break;
        case Choice.MULTIPLE:
            updateSelectionList(elementNum, selected);
            if (fPeer != null) {
                fPeer.setSelectedIndex(elementNum, selected);
            }
            break;
        case Choice.EXCLUSIVE:
        case Choice.POPUP:
        case Choice.IMPLICIT:
            // Single-selection types cannot be deselected. false is ignored, and the peer is not
            // called.
            if (!selected) {
                break;
            }
            updateSelectionIndex(elementNum);
            
            if (fPeer != null) {
                fPeer.setSelectedIndex(elementNum, true);
            }
            break;
        }
    }
    /**
     * Gets the image snapshot of the element of the <code>Choice</code>.
     * @return Image
     */
    Image getImageSnapshot(int elementNum) {
        // There is no index check. An index out of range throws from the vector.
        return fImageSnapshots == null ? null : (Image)fImageSnapshots.elementAt(elementNum);
    }
    /**
     * @see Choice
     */
    public int size(){
        return fStrings == null ? 0 : fStrings.size();
    }
    /**
     * Check whether the element index is out of range.
     */
    private void checkIndex(int elementNum) {
        if (fStrings == null){
            throw new IndexOutOfBoundsException();
        }
        // The valid range is 0 to size() - 1.
        if (elementNum < 0 || elementNum > size() - 1) {
            throw new IndexOutOfBoundsException();
        }
    }

    /** Update the selection index */
    void updateSelectionIndex(int newIndex) {
        // Only assigns the field. The peer is not notified here.
        fSelectedIndex = newIndex;
    }
    
    /** Update the selection list */
    void updateSelectionList(int index, boolean value) {
        fSelectionList.setElementAt(new Boolean(value), index);
    }

}
