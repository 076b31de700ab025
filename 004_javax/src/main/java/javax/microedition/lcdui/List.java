package javax.microedition.lcdui;

import com.ibm.ive.midp.Device;

/**
 * Implements a List.
 */
public class List extends Screen implements Choice{
    /**
     * The default select command, fired when an item of an
     * IMPLICIT list is selected.
     */
    public static final Command SELECT_COMMAND = 
        new Command("", Command.SCREEN, 0);

    /**
     * Stays null when built by List(String), and every public accessor dereferences it.
     */
    ChoiceImpl fChoice;

    // the selct command assigned to this list. it is set when the
    // list is created, but Lcdui might set it later.
    // it is reset when the command is removed by user.
    private Command fSelectCommand = SELECT_COMMAND;

    /**
     * Only EXCLUSIVE, MULTIPLE and IMPLICIT are accepted. Any other type throws
     * IllegalArgumentException before a ChoiceImpl exists.
     */
    public List(String title, int type) {
        super(title);
        
        switch (type) {
          case EXCLUSIVE:
          case MULTIPLE:
          case IMPLICIT:
            break;
          default:
            throw new IllegalArgumentException();
        }

        fChoice = new ChoiceImpl(type);
    
        fChoice.fWidget = 1;
    }

    /**
     * Leaves fChoice null, so whoever uses this constructor must assign it before calling any
     * Choice method.
     */
    List(String title) {
        super(title);
    }

    public List(String title, int type, String[] stringElements, Image[] imageElements) {
        // type check done in List(String, int)
        this(title, type);

        // Contents are set only after the type has passed validation in List(String, int).
        fChoice.setContents(stringElements, imageElements);
    }

    public int append(String string, Image image) {   
        // Every public method holds Device.gDisplayableLock, so content changes are serialized
        // with other code using that lock, including ensureEventLoopIsRunning.
        synchronized(Device.gDisplayableLock) {
            return fChoice.append(string, image);
        }
    }

    public void delete(int elementNum) {
        synchronized(Device.gDisplayableLock) {
            fChoice.delete(elementNum);
        }
    }
       
    public void deleteAll() {
        synchronized(Device.gDisplayableLock) {
            fChoice.deleteAll();
        }
    }
    
    public int getFitPolicy() {
        synchronized(Device.gDisplayableLock) {
            return fChoice.getFitPolicy();
        }
    }
        
    /**
     * Gets the font used to render the string element at
     * <code>elementNum</code>.
     *
     * @param elementNum the index of the selected element
     * @return Font object which is used for that element.
     * 
     * @exception IndexOutOfBoundsException if the index is out of range.
     */
    public Font getFont(int elementNum) {
        synchronized(Device.gDisplayableLock) {
            return fChoice.getFont(elementNum);
        }
    }
        
    /**
     * Gets the image used at element <code>elementNum</code>. 
     * 
     * @param elementNum the index of the element
     * @return the associated image of the element or null.
     *
     * @exception IndexOutOfBoundsException if the index is out of range.
     */
    public Image getImage(int elementNum) {
        synchronized(Device.gDisplayableLock) {
            return fChoice.getImage(elementNum);
        }
    }
      
    public int getSelectedFlags(boolean[] selectedArray_return) {
        synchronized(Device.gDisplayableLock) {
            return fChoice.getSelectedFlags(selectedArray_return);
        }
    }
      
    /**
     *  May return -1 (special case!)
     */
    public int getSelectedIndex() {
        synchronized(Device.gDisplayableLock) {
            return fChoice.getSelectedIndex();
        }
    }
      
    /**
     * Gets the string value used at element <code>elementNum</code>.
     * 
     * @param elementNum the index of the selected element
     * @return String object which is used for that element.
     * @exception IndexOutOfBoundsException if the index is out of range.
     */
    public String getString(int elementNum) {
        synchronized(Device.gDisplayableLock) {
            return fChoice.getString(elementNum);
        }
    }
    
    public void insert(int elementNum, String stringPart, Image imagePart) {
        synchronized(Device.gDisplayableLock) {
            fChoice.insert(elementNum, stringPart, imagePart);
        }
    }    
    
    public boolean isSelected(int elementNum) {
        synchronized(Device.gDisplayableLock) {
            return fChoice.isSelected(elementNum);
        }
    }

    /**
     * If the parameter is the select command for this list, 
     * then the select command is removed.
     *
     * @param command to delete
     */    
    public void removeCommand(Command command) {
        synchronized(Device.gDisplayableLock) {
            // Removing the current select command leaves the list with no select command, so
            // fireSelectCommand sends nothing afterwards.
            if (command == fSelectCommand) {
                fSelectCommand = null;
            }

            super.removeCommand(command);
        }
    }
    
    /**
     * Sets the string and/or image at element <code>elementNum</code>.
     * 
     * @param elementNum the index of the selected element
     * @param stringPart the String value of the element
     * @param imagePart the Image for the element.
     * 
     * @Exception NullPointerException if <code>stringPart</code> is
     * <code>null</code> 
     * @Exception IndexOutOfBoundsException
     *     if <code>elementNum</code> is not valid
     */    
    public void set(int elementNum, String stringPart, Image imagePart) {
        synchronized(Device.gDisplayableLock) {
            fChoice.set(elementNum, stringPart, imagePart);
        }
    }   

    public void setFitPolicy(int fitPolicy_) {
        synchronized(Device.gDisplayableLock) {
            fChoice.setFitPolicy(fitPolicy_);
        }
    }   
   
    /**
     * 
     * Sets the font for a particular element in the choice.
     * @param elementNum the index of the element
     * @param font the font used to display the element
     * 
     * @exception IndexOutOfBoundsException if the index is out of range.
     */
    public void setFont(int elementNum, Font font) {
        synchronized(Device.gDisplayableLock) {
            fChoice.setFont(elementNum, font);
        }
    }

    /*
     * Implement the spec:
     * -set select command in IMPLICIT. add the commad on the fly, with
     *  no removal.
     * -set select command in non IMPLICIT lists does not have any effect.
     */
    public void setSelectCommand(Command command) {
        // Non-IMPLICIT lists ignore this entirely. A custom command is added to the screen, but a
        // previously set one stays added. SELECT_COMMAND itself is never added. Null clears it,
        // and then nothing fires on selection.
        synchronized(Device.gDisplayableLock) {
            // ignored in non IMPLICIT type
            if (fChoice.fType != Choice.IMPLICIT) {
                return;
            }
        
            if (command != null) {
                if (command != SELECT_COMMAND) {
                    addCommand(command);
                }
            }

            fSelectCommand = command;
        }
    }
    
    /**
     * Sets the list of elements that have been selected. 
     * 
     * @param selectedArray the array of selected element flags
     */
    public void setSelectedFlags(boolean[] selectedArray) {
        synchronized(Device.gDisplayableLock) {
            fChoice.setSelectedFlags(selectedArray);
        }
    }
    
    /**
     * Set selection state for element.
     * 
     * @param elementNum the item number to change
     * @param selected the state the element is to transition to
     * 
     * @exception IndexOutOfBoundsException if the index is out of range.
     * @exception IllegalStateException if type is IMPLICIT
     */
    public void setSelectedIndex(int elementNum, boolean selected) {
        synchronized(Device.gDisplayableLock) {
            fChoice.setSelectedIndex(elementNum, selected);
        }
    }
      
    /** 
     * Gets the number of string elements in the <code>Choice</code> object.
     * 
     * @return the number of elements in the Choice 
     */
    public int size() {
        synchronized(Device.gDisplayableLock) {
            return fChoice.size();
        }
    }

    int getDisplayableType() {
        return Displayable.TYPE_LIST;
    }
    
    /**
     * Takes no lock and sends nothing when the select command was cleared with null.
     */
    void fireSelectCommand() 
    {
        if (fSelectCommand != null) {
            sendCommand(fSelectCommand);
        }
    }

    void setPeer(IChoicePeer peer) {
        fChoice.fPeer = peer;
    }

    int getType() {
        return fChoice.fType;
    }

    void updateSelectionIndex(int index) {
        fChoice.updateSelectionIndex(index);
    }

    void updateSelectionList(int index, boolean value) {
        fChoice.updateSelectionList(index, value);
    }    
}
