package javax.microedition.lcdui;

/**
 * Backing store for TextField and TextBox. While a peer is attached, reads come from the peer and
 * setters push to it; without a peer, fContents holds the text.
 */
class TextImpl {

    private static final int STATE_START = 0;

    private static final int STATE_AFTER_MINUS = 1;

    private static final int STATE_FRACTION = 2;

    private static final int STATE_NUMBER = 3;


    String fContents;

    private int fMaxSize;

    private int fConstraints;

    
    AbstractTextPeer fPeer; //implement the UI

    private static final int ALL_CONTRAINTS = 0x3FFFFF;

    int fCaretPosition = 0;

    /**
     * Order matters. fMaxSize must be set before setString checks the length against it.
     * setConstraints runs while fContents is still null and no peer exists, so its text check is
     * skipped.
     */
    public TextImpl(String text, int maxSize, int constraints) {
            if (text == null)
                text = "";
            if(maxSize<=0){
                throw new IllegalArgumentException("TextImpl.constructor.MaxSize");
            }
            fMaxSize = maxSize;
            //check constraints
            setConstraints(constraints);
            //check the length
            setString(text);
    }

    /**
     * Deletes characters from the TextField or TextBox.
     * 
     * @param offset the index of the first character deleted.
     * @param length the number of characters to delete
     * @exception StringIndexOutOfBoundsException if the range exceeds the size
     */
    public void delete(int offset, int length) {
        // Only the upper bound is checked here; a negative offset or length makes
        // StringBuffer.delete throw StringIndexOutOfBoundsException. setString re-checks the
        // constraints, so deleting "5" from "-5" under NUMERIC throws IllegalArgumentException.
        if(offset+length>size()){
            throw new StringIndexOutOfBoundsException();
        }
        StringBuffer sb = new StringBuffer(getString());
        sb.delete(offset,offset+length);
        setString(sb.toString());
    }

    /**
     * Gets the current input position.
     * 
     * @return current position
     */
    public int getCaretPosition() {
        // Without a peer, the caret is reported at the end of the text. Empty text leaves
        // fCaretPosition as it was (0 at first).
        if(fPeer != null){
            return fPeer.getCaretPosition();
        }
        if (fContents != null) {
            int length =  fContents.length();
            if(length > 0)
                fCaretPosition = length;
        }
        return fCaretPosition;
    }

    /**
     * Copies the contents of this TextField or TextBox into the provided
     * character array.
     * 
     * @param data the destination character array.
     * @return the number of characters copied.
     */
    public int getChars(char[] data) {
        if (data == null)
            throw new NullPointerException();
        String text = getString();
        // A longer array is allowed; only the first text.length() slots are written.
        if (data.length < text.length())
            throw new ArrayIndexOutOfBoundsException();
        text.getChars(0, text.length(), data, 0);
        return text.length();
    }

    /**
     * Gets the constraints of the current TextField or TextBox.
     * 
     * @return the constraints
     */
    public int getConstraints() {
        return fConstraints;
    }

    /**
     * Gets the maximum size of the current TextField or TextBox.
     * 
     * @return the maximum size of the current TextField or TextBox
     */
    public int getMaxSize() {
        return fMaxSize;
    }

    /**
     * Gets contents of the current string in the TextField or TextBox.
     * 
     * @return the contents of the current string in the TextField or TextBox.
     */
    public String getString() {
        return (fPeer != null) ? fPeer.getText() : fContents;
    }

    /**
     * Inserts a character array into the current content of the TextField or
     * TextBox.
     * 
     * @param data the character array to be inserted.
     * @param offset data to be inserted, starting at offset.
     * @param length data to be inserted, starting at offset.
     * @param position position starting at specified <code>position</code>.
     * @throws ArrayIndexOutOfBoundsException if the range is invalid
     */
    public void insert(char[] data, int offset, int length, int position) {
        if(data==null){
           throw new NullPointerException();
        }
        // A bad offset or length from String.valueOf is rethrown as ArrayIndexOutOfBoundsException
        // with the same message.
        try{
           insert(String.valueOf(data, offset,length), position);
        }
        catch (StringIndexOutOfBoundsException e){
           throw new ArrayIndexOutOfBoundsException(e.getMessage());
        }
    }

    /**
     * Inserts the string into the current contents of the TextField or TextBox
     * at the <code>position</code>.
     * 
     * @param src the string to be inserted.
     * @param position position starting at specified <code>position</code>.
     * @exception NullPointerException if the String 'src' is null
     */
    public void insert(String src, int position) {
        if(src==null){
            throw new NullPointerException();
        }
        
        // A position at or past the end appends, and a negative one becomes 0. Inserting "x" into
        // "abc" at 10 gives "abcx"; at -1 it gives "xabc".
        if(position>=size()){
            setString(getString()+src);
        }else{
            if(position<0){
                position=0;
            }
            StringBuffer sb = new StringBuffer(getString());
            sb.insert(position,src);
            setString(sb.toString());
        }
    }

    /**
     * Sets the content of the TextField or TextBox to the sequence of
     * <code>data[offset]</code>.
     * 
     * @param data the source character array.
     * @param offset starting position in the data character array.
     * @param length the length value.
     * @exception ArrayIndexOutOfBoundsException if the range is invalid
     */
    public void setChars(char[] data, int offset, int length) {
        if (data == null) {
            // Null data clears the contents.
            setString(null);
        } else {
            try {
                setString(String.valueOf(data, offset, length));
            } catch (StringIndexOutOfBoundsException e) {
                throw new ArrayIndexOutOfBoundsException(e.getMessage());
            }
        }
    }

    /**
     * Sets the constraints of the TextField or TextBox.
     * 
     * @param constraints
     * @exception IllegalArgumentException if the 'constraints' are illegal
     */
    public void setConstraints(int constraints) {
        // Only the low 16 bits pick the input type; any value other than the six listed types is
        // rejected.
        switch (constraints & TextField.CONSTRAINT_MASK) {
        case TextField.ANY:
        case TextField.EMAILADDR:
        case TextField.NUMERIC:
        case TextField.PHONENUMBER:
        case TextField.URL:
        case TextField.DECIMAL:
            //Don't allow invalid flag bits combination
            int flags = constraints;
            // Any bit above ALL_CONTRAINTS (0x3FFFFF) is rejected. For example, 0x400000 throws,
            // while 0x200000 (INITIAL_CAPS_SENTENCE) passes.
            flags &= ~(ALL_CONTRAINTS);
            if (flags != 0) {
                throw new IllegalArgumentException();
            }
            // The constraints are stored before the current text is checked. Text that no longer
            // fits is cleared, not rejected: "abc" becomes "" when set to NUMERIC.
            fConstraints = constraints;
            String currentInput = getString();
            if (currentInput != null) {
                try {
                    checkConstraints(currentInput);
                } catch (IllegalArgumentException e) {
                    setString("");
                }
            }
            // The peer gets the new constraints only after any clearing has already been pushed to
            // it.
            if(fPeer != null){
                fPeer.setConstraints(fConstraints);
            }
            break;
        default:
            throw new IllegalArgumentException();
        }
    }

    public void setInitialInputMode(String characterSubset) {
    }

    /**
     * Sets the maximum size for TextField or TextBox.
     * 
     * @param maxSize the maximum size for setting value.
     * @return the new maximum size.
     */
    public int setMaxSize(int maxSize) {
        if (maxSize <= 0) {
            throw new IllegalArgumentException();
        }
        // Truncation runs while the old, larger limit is still set. The cut text is re-checked
        // against the constraints, so "-5" with maxSize 1 under NUMERIC throws and keeps the old
        // limit. "hello" with maxSize 3 becomes "hel".
        String text = getString();
        if (maxSize < text.length()) {
            setString(text.substring(0, maxSize));
            fMaxSize = maxSize;
        }
        fMaxSize = maxSize;
        if(fPeer != null){
            fPeer.setMaxSize(maxSize);
        }
        return maxSize;
    }

    /**
     * Sets contents of this TextField or TextBox to the specified string.
     * 
     * @param text string that will replace the current contents in TextField or
     * TextBox.
     * @throws IllegalArgumentException - If the input constraint restrictions
     * of the input string do not match the constraint settings of the
     * TextField, throw an IllegalArgumentException.
     */
    public void setString(String text) {
        // Null becomes "" without length or constraint checks. A thrown check leaves both
        // fContents and the peer unchanged.
        if (text == null) {
            fContents = "";
        } else {
            if (text.length() > fMaxSize) {
                throw new IllegalArgumentException("TextImpl.setString.Length");
            }

            checkConstraints(text);
            fContents = text;
        }
        if (fPeer != null) {
            fPeer.setText(fContents);
        }
    }

    /**
     * The size of the Text Field.
     */
    public int size() {
        if (fPeer != null) {
            return fPeer.size();
        }
        return fContents.length();
    }

    private void checkConstraints(String text) {
        // Empty text passes every constraint type.
        if (text.length() == 0) {
            return;
        }
        switch (fConstraints & TextField.CONSTRAINT_MASK) {
        case TextField.URL:
            checkURL(text);
            break;
        case TextField.PHONENUMBER:
            checkPhoneNumber(text);
            break;
        case TextField.NUMERIC:
            checkNumeric(text);
            break;
        case TextField.DECIMAL:
            checkDecimal(text);
            break;
        case TextField.EMAILADDR:
            checkEmailAddress(text);
            break;
        // ANY and any unlisted type accept all text. EMAILADDR and URL also accept all text,
        // because their check methods are empty.
        default:
            break;
        }
    }

    /**
     * Allowed characters are digits, '+', '*', '#', 'p' and 'w'. "+1*2#p" passes; "1-2" throws.
     */
    private void checkPhoneNumber(String text) {
        for (char c : text.toCharArray()) {
            if ((c < '0' || c > '9') && c != '+' && c != '*' && c != '#' && c != 'p' && c != 'w') {
                throw new IllegalArgumentException();
            }
        }
        
    }

    private void checkEmailAddress(String text) {
    }

    private void checkURL(String text) {
    }

    /**
     * Verify that the number matches the regular expression
     * <code>-?(\.[0-9]+|[0-9]+|[0-9]+\.[0-9]*)</code>.
     */
    private void checkDecimal(String text) {
        // '-' is accepted only as the first character. A second '.' throws because the fraction
        // state takes digits only. "-1", ".5", "1." and "-.5" pass; "1.2.3" fails.
        int state = STATE_START;
        boolean isEmpty = true;
        boolean numbers = false;
        for (int loop = 0; loop < text.length(); loop++) {
            char c = text.charAt(loop);
            switch (state) {
            case STATE_START:
                if (c == '-') {
                    state = STATE_AFTER_MINUS;
                    break;
                }
                /*fall through*/
            case STATE_AFTER_MINUS:
            case STATE_NUMBER:
                if (c == '.') {
                    state = STATE_FRACTION;
                } else if (Character.isDigit(c)) {
                    state = STATE_NUMBER;
                    numbers = true;
                } else {
                    throw new IllegalArgumentException();
                }
                break;
            case STATE_FRACTION:
                if (Character.isDigit(c)) {
                    isEmpty = false;
                } else {
                    throw new IllegalArgumentException();
                }
                break;
            }
        }
        // Rejects text with no digit at all, such as "-", "." or "-.".
        if (isEmpty && !numbers) {
            throw new IllegalArgumentException();
        }
    }

    private void checkNumeric(String text) {
        try {
            isNumeric(text);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Accepts an optional leading '-' followed by one or more digits. There is no '+' and no range
     * limit: "-0042" and digits beyond the int range pass, while "-" throws.
     */
    private void isNumeric(String s) throws NumberFormatException {
        int radix = 10;
        if (s == null) {
            throw new NumberFormatException();
        }
        if (radix < Character.MIN_RADIX || radix > Character.MAX_RADIX) {
            throw new NumberFormatException();
        }
        int i = 0, max = s.length();
        if (max == 0) {
            throw new NumberFormatException(s);
        }
        if (s.charAt(i) == '-') {
            i++;
            if (i == max) {
                throw new NumberFormatException(s);
            }
        }
        while (i < max) {
            if (!(Character.digit(s.charAt(i++), radix) != -1)) {
                throw new NumberFormatException(s);
            }
        }
    }

    /**
     * Replaces the range [startPosition, endPosition) with input. An invalid range throws from
     * StringBuffer; a constraint or length failure throws before the contents change.
     */
    void replace(int startPosition, int endPosition, String input) {
        
        StringBuffer text = new StringBuffer(getString());
        text.delete(startPosition,endPosition);
        text.insert(startPosition,input);
        String s = text.toString();
        checkConstraints(s);
        setString(s);
    }
}
