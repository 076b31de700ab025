package javax.microedition.lcdui;

import com.ibm.ive.logging.ILogger;
import com.ibm.ive.midp.Device;
import com.ibm.ive.midp.DisplayAccess;
import com.ibm.ive.midp.Event;
import com.ibm.ive.midp.MidletEntity;
import com.ibm.oti.lang.Entity;

/** This class implements a Text Component. It is used by TextBox and TextField.
 */

class TextPeer
    extends AbstractTextPeer {
    /* Constants */
    static final int TEXTFIELD_TYPE = 0;
    static final int TEXTBOX_TYPE = 1;

    private static final int LEFT_MARGIN = 3;
    /**
     * This is the caret's x position at the start of any line, which is 2.
     */
    private static final int CARET_LEFTMOST_POSITION = Math.max(2, 0);
    private static final int MARGIN_HEIGHT = 1;
    private static final int MARGIN_HEIGHT_TOTAL = 2 * MARGIN_HEIGHT;
    /**
     * Each line takes one font height plus a 1-pixel gap; MINIMUM_HEIGHT adds one more gap.
     */
    private static final int LINE_HEIGHT = FONT_HEIGHT + MARGIN_HEIGHT;
    // Minimum Height should be enough to display at least one row
    // of ** characters.
    private static final int MINIMUM_HEIGHT = LINE_HEIGHT + MARGIN_HEIGHT;

    static final char PASSWORD_CHAR = '*';
    static final int PASSWORD_CHAR_WIDTH = gFont.getStringWidth(String
	    .valueOf(PASSWORD_CHAR));

    /* End Constants */

    static String[] allowedInputModes = { "MIDP_UPPERCASE_LATIN",
	    "MIDP_LOWERCASE_LATIN"
    };

    /* Instance Variables */
    // The MIDP TextField/TextBox implementation of this MIDP TextField/TextBox
    TextImpl fTextImpl;

    // The Item to which this TextField belongs to.
    TextField fTextField;

    // TextBox or TextField?
    boolean fIsTextBox;

    // Set whenever a key press causes text to change value.
    boolean fKeyPressedTextChange = false;

    // True if calling scrollIfNecessary because of a setText() call should force
    // the caret to be set to the beginning/end of the textfield if it is above/
    // below the text field.
    boolean fScrollToTop = false;

    // The raw text displayed by this TextField/TextBox.
    String fRawText;

    // An array of strings containing the raw text parsed to fit a width.
    String[] fParsedText;

 	// Index i corresponds to fParsedText[i]. Stores whether line of fParsedText ends
 	// with a newline character.
    boolean[] fParsedTextEndsInNewLine;

    // Length of parsed text, and size of the above arrays.
    int fParsedTextLength = 0;

    // Row from which the next setText parses the text again. keyPressed sets it to 0,
    // since the native editor may change any part of the text.
    int fStartParsingFromLine = 0;

    // Caret logical position, from 0 to raw text length.
    int fCaretPosition = 0;

    // Column represented by current caret position
    int fCaretPositionInLine = 0;

    // Start of caret in zero-based coordinates.
    int fCaretXPosition = CARET_LEFTMOST_POSITION;

    // Vertical extent of the caret in zero-based coordinates. Caret is drawn from
    // (fCaretXPosition, fCaretY1) to (fCaretXPosition, fCaretY2).
    int fCaretY1 = MARGIN_HEIGHT_TOTAL;
    int fCaretY2 = LINE_HEIGHT - 1;

    // Visible size of content in this TextField/TextBox.
    int fContentHeight;
    int fDisplayableContentHeight;

    // Start line of highlighted area 
    int fHighlightStartLine;

    // Start position of highlighted area
    int fHighlightStartPosition = CARET_LEFTMOST_POSITION;

    // End line of highlighted area
    int fHighlightEndLine;

    // End position of highlighted area
    int fHighlightEndPosition = CARET_LEFTMOST_POSITION;

    // Highlight range in indices measured from raw text.
    int[] fHighlightRange = new int[2];

    // Number of lines to be displayed
    int fDottedLineCount = 1;

    // The current line of the caret.
    int fCurrentLine = 0;

    // The last position of any line. To highlight to the end of the field regardless
    // of whether or not the field width is reached.
    int fEndOfLine;

    // The number of pixels you can put in the embedded field. Cached for efficiency.
    int fPixelAfterLabel = -1;

    // if false, no carat is drawn
    boolean fDrawCaret;

    // False when the setText is called from within keyPressed because editText
    // parses and calculates positions.
    boolean fParseAndCalculate = true;

    // If not parsed in the getPreferredHeight, then reparse
    // in the sizeChanged.
    boolean fParsedInGetPrefHeight = false;

    boolean fSetCursorToEnd = true;

    boolean fPointerDepressed = false;

    boolean fWhitespaceInvalidate = false;

    boolean fLabelCorrect = false;

    boolean fFirstTraverse = true;

    /* End Instance Variables */

    TextPeer(Composite parent, TextField field, TextImpl textImpl,
	    int textType) {
	super(parent);
	fIsTextBox = (textType == TEXTBOX_TYPE);
	// The MIDP TextField/TextBox implementation of this MIDP TextField/TextBox
	fTextImpl = textImpl;
	fTextField = field;
	fRawText = fTextImpl.getString();
	textImpl.fPeer = this;
    }

    // Sets the raw text and then parses it.
    public void setText(String newRawText) {
	// An empty parse counts as one line, so going from empty to one line is not treated as a
	// line-count change.
	int oldLineLength = (fParsedTextLength == 0 ? 1 : fParsedTextLength);

	fRawText = newRawText;

	// Move the caret to the end unless the caller asked to keep it.
	if (fSetCursorToEnd) {
	    resetPositions(true);
	    fCaretPosition = fRawText.length();
	} else
	    fSetCursorToEnd = true;

	// This is false when the caller has already parsed and positioned. It is reset to true after
	// each call.
	if (fParseAndCalculate) {
	    parseRawText(fStartParsingFromLine);
	    fStartParsingFromLine = 0;
	    calculatePositions();
	}
	fParseAndCalculate = true;

	int newLineLength = (fParsedTextLength == 0 ? 1 : fParsedTextLength);

	if (fWhitespaceInvalidate) {
	    invalidate();
	    calculatePositions();

	    // Reset the invalidate whitespace flag.
	    fWhitespaceInvalidate = false;
	} else if (newLineLength == oldLineLength) {
	    if (fKeyPressedTextChange) {
		invalidate();
		// A single line next to a label was flagged by parseRawText; that flag replaces one
		// position recalculation and is cleared.
		if (fLabelCorrect) {
		    fLabelCorrect = false;
		} else {
		    calculatePositions();
		}

	    } else {
		fScrollToTop = true;
		// Shift down if necessary.
		if (!scrollIfNecessary()) {
		    // Paint change if no scroll.
		    if (fLabelCorrect) {
			invalidate();
			fLabelCorrect = false;
		    } else
			repaint();
		}
		fScrollToTop = false;
	    }
	} else {
	    // Shift up if needed. 		
	    invalidate();
	    // Text changed outside a key press is scrolled with fScrollToTop set; key-press edits
	    // scroll in the key runnable instead.
	    if (!fKeyPressedTextChange) {
		fScrollToTop = true;
		scrollIfNecessary();
		fScrollToTop = false;
	    }
	    calculatePositions();
	}
    }

    // changeText returns true if the TextField/TextBox should be fired for dispatching 
    // on the server (iff text has been changed due to this call).
    boolean changeText(String newRawText, boolean notify) {
	// Never set a minus sign to a TextField or Textbox with
	// constraints numeric or decimal; show it but keep the contents blank.
	if (isMinusSignInNumericOrDecimalField(newRawText)) {
	    // The field shows "-" while its contents stay empty, and the call still counts as a
	    // change.
	    fTextImpl.fContents = "";
	    setText(newRawText);
	    return true;
	}

	String old = fTextImpl.getString();
	try {
	    // setText consumes this flag and sets it back to true, so clearing it here keeps the caret
	    // where it is for this update.
	    fSetCursorToEnd = false;
	    fTextImpl.setString(newRawText);
	} catch (IllegalArgumentException e) {
	    // Leave the caret at the same position as it was
	    // when the input string does not pass constraint checks.
	    fSetCursorToEnd = true;
	    // The flag is restored here because the next setText must move the caret to the end again.
	    return false;
	}

	// Notify if desired.
	// Don't notify if the text hasn't changed.
	if (notify && !fIsTextBox && !old.equals(newRawText)) {
	    fTextField.notifyStateChanged();
	}

	return true;
    }

    // editText opens the native editor and applies the edited text.
    // Returns true if the new text was accepted.
    synchronized boolean editText(boolean fFireStateListener) {
	// Save the old string if any changes need to be compared later.
	String oldString = fTextImpl.getString();

	Display display = getDisplay();
	if (display == null) {
	    ILogger.defaultLogger
		    .debug("[TextPeer] editText: return for display is null !");
	    return false;
	}

	// Sets the fPause flag to true.  The display is not repainted
	// as a result of the display going out of focus.
	DisplayAccess.callPauseSetCurrent(display);

	MidletEntity thisEntity = ((MidletEntity) Entity.getCurrentEntity());

	callShow(oldString, fTextImpl.getMaxSize(), fTextImpl.getConstraints(),
		display.fPeer.fHandle);
	// This blocks while pumping VM events until the native editor reports completion or the device
	// or MIDlet stops.
	while (Device.gRunning && !thisEntity.isTerminated()
		&& thisEntity.fSerialThreadRunning
		&& !callCheckMMILock(display.fPeer.fHandle)) {
	    Device.processVMEvent();
	}

	// Stop if the device or the MIDlet has shut down.
	if (!Device.gRunning || thisEntity.isTerminated()
		|| !thisEntity.fSerialThreadRunning)
	    return false;

	// Get new string if one exists.
	String newRawText = oldString; // kept if not validated
	if (callIsValidate(display.fPeer.fHandle)) {
	    // The fetch buffer holds getMaxSize characters. A negative fetch result keeps the old
	    // text.
	    char ca[] = new char[fTextImpl.getMaxSize()];
	    int iLength;

	    if ((iLength = callFetchText(ca, display.fPeer.fHandle)) >= 0)
		newRawText = new String(ca, 0, iLength);
	}
	// The display is unpaused before the new string is applied.
	DisplayAccess.callUnpauseSetCurrent(display);

	ILogger.defaultLogger
		.debug("[TextPeer] editText: oldString=" + oldString
			+ " newString=" + newRawText);

	// Set the new text directly on the implementation and notify if desired.
	fSetCursorToEnd = true;
	try {
	    fTextImpl.setString(newRawText);
	} catch (IllegalArgumentException e) {
	    // Leave the caret at the same position as it was
	    // when the input string does not pass constraint checks.
	    return false;
	}

	if (fFireStateListener && !fIsTextBox)
	    fTextField.notifyStateChanged();
	return true;
    }

    //Test if it's a minus sign in numeric or decimal field.
    boolean isMinusSignInNumericOrDecimalField(String fRawText) {
	// Only the main constraint is compared, so modifier flags such as PASSWORD do not affect the
	// test.
	int constraints = fTextImpl.getConstraints() & TextField.CONSTRAINT_MASK;
	return ((fRawText != null)
		&& ((constraints == TextField.NUMERIC) || (constraints == TextField.DECIMAL)) && fRawText
		.equals("-"));
    }

    // Parse the raw text into an array based on the width of the Displayable.
    void parseRawText(int startIndex) {
	synchronized (fRepaintLock) {
	    // A non-zero start keeps the rows before it and overwrites from that row on. The rows
	    // before it must still match fRawText, or getOffset computes a wrong start.
	    if (startIndex == 0) {
		// Perform a complete parse. Allocate initial array of 1 string.
		fParsedText = new String[1];
		fParsedTextEndsInNewLine = new boolean[1];
		fParsedTextLength = 0;
	    } else { // Set the parse length to be the currently viewable line.
		fParsedTextLength = startIndex;
	    }

	    // Don't do any parsing if the string is empty.
	    if (fRawText.length() == 0) {
		fParsedText[0] = "";
		return;
	    }

	    int pixelsAvailable = getPixelsAvailableForText();

	    // If it is supposed to be a password field, compute the width of the password string.
	    // Set the fParsedText to be characters of the right width followed by a break.
	    if ((fTextImpl.getConstraints() & TextField.PASSWORD) != 0) {
		fParsedTextLength = 0;
		// Password rows hold a fixed count of mask characters. For example, 100 pixels and a
		// 6-pixel mask give 16 per row, so 40 characters make two full rows plus a row of 8.
		int length = pixelsAvailable / PASSWORD_CHAR_WIDTH;
		char[] ca = new char[length];
		for (int i = 0; i < ca.length; i++)
		    ca[i] = PASSWORD_CHAR;
		int rawLength = fRawText.length();
		int fullArrays = rawLength / length;
		int remainder = rawLength % length;

		for (int i = 0; i < fullArrays; i++) {
		    addString(ca, 0, ca.length, false);
		}

		// Add the remainder of the string to the last array. 
		if (remainder != 0)
		    addString(ca, 0, remainder, false);

		fLabelCorrect = (fParsedTextLength == 1 && fPixelAfterLabel != -1);
		return;
	    }

	    char[] text = fRawText.toCharArray();

	    // Calculate the index of startIndex.
	    int start = getOffset(startIndex);

	    // Parse text and store new array elements.
	    int end = start;
	    while (start < text.length) {
		// newLineFound is set if the string ends with a newline.
		boolean newLineFound = false;

		// Set if the newline is the last character of the text; an empty
		// row is then added after it.
		boolean terminatingCharacter = false;
		while (end < text.length) {
		    String str = new String(text, start, end - start + 1);

		    // If string size reaches the available width, then break.
		    if (gFont.getStringWidth(str) >= pixelsAvailable) {
			// A row that overflows breaks after its last space or tab, so the blank ends the row.
			// With start 0 and overflowing "ab cd", lastSpace is 2, end becomes 3 and the row is
			// "ab ". Without any blank, the character that overflowed starts the next row.
			int lastSpace = Math.max(str.lastIndexOf(' '), str
				.lastIndexOf('\t'));

			int textEnd = start + str.length() - 1;
			if (lastSpace == -1) // No spaces exist in the entire string.
			    end = textEnd;
			else {
			    // Break after the white space.
			    end = Math.min(start + lastSpace + 1, textEnd);
			}
			break;
		    }

		    // Stop the string after any newline.
		    if (text[end] == '\n') {
			newLineFound = true;

			// If the last character is the newline.
			if (end == text.length - 1)
			    terminatingCharacter = true;
			break;
		    }

		    // Check the following string.
		    end++;

		}

		addString(text, start, end - start, newLineFound);

		start = end;
		// A trailing newline still needs a row for the caret to sit on, so an empty row is
		// appended.
		if (terminatingCharacter) {
		    // Add one last blank row.
		    addString(new char[0], 0, 0, false);
		    break;
		}

		// Skip the newline character.
		if (newLineFound) {
		    start++;
		    end++;
		}
	    }

	    // Flag a single line next to a label so that setText lays the field out again.
	    fLabelCorrect = (fParsedTextLength == 1 && fPixelAfterLabel != -1);
	}
    }

    // Returns offset from the beginning of the text to the start of index for parsing.
    int getOffset(int atIndex) {
	// This is the raw index where row atIndex begins. For rows "ab " (no newline) and "cd"
	// (newline), row 2 starts at 3 + 3 = 6.
	int offset = 0;
	for (int i = 0; i < atIndex; i++)
	    offset += fParsedText[i].length()
		    + (fParsedTextEndsInNewLine[i] ? 1 : 0);
	return offset;
    }

    // Add a string to the parse array, and grow the arrays
    // if they are full.
    void addString(char[] ca, int start, int length, boolean newLine) {
	String str = new String(ca, start, length);
	// Both arrays grow together by a factor of 4 (1, 4, 16, 64...), so they always have equal
	// length.
	if (fParsedTextLength == fParsedText.length) {
	    String[] temp = new String[fParsedText.length * 4];
	    System.arraycopy(fParsedText, 0, temp, 0, fParsedText.length);
	    fParsedText = temp;

	    boolean[] booltemp = new boolean[fParsedText.length];
	    System.arraycopy(fParsedTextEndsInNewLine, 0, booltemp, 0,
		    fParsedTextEndsInNewLine.length);
	    fParsedTextEndsInNewLine = booltemp;
	}

	fParsedText[fParsedTextLength] = str;
	fParsedTextEndsInNewLine[fParsedTextLength] = newLine;
	fParsedTextLength++;
    }

    int getMinimumWidth() {
	ItemComponent parent = (ItemComponent) (fParent);

	if (fIsTextBox)
	    return parent.getMaxContentWidth();

	parent.getMaxContentWidth();

	// Fallback on 110% of string width.
	int ret;
	if (fRawText != null)
	    ret = Font.getDefaultFont().getStringWidth(fRawText)
		    * 110 / 100;
	else
	    ret = Font.getDefaultFont().getStringWidth("W...")
		    * 110 / 100;

	return ret;
    }

    int getPreferredWidth() {
	ItemComponent parent = (ItemComponent) (fParent);
	if (fIsTextBox || parent.fLabelComponent == null)
	    return parent.getMaxContentWidth();

	// Have we calculated the pixelAfterLabel yet?
	if (fPixelAfterLabel == -1) {
	    // Calculate the pixelAfterLabel here.

	    fPixelAfterLabel = parent.getMaxContentWidth()
		    - parent.fLabelComponent.getPreferredWidth()
		    - LEFT_MARGIN - LEFT_MARGIN;

	    // Minimum width is the size of the fallback approach.
	    int minReasonable = gFont.getStringWidth("W...");
	    // The width beside the label is computed once and cached, and it is never narrower than
	    // "W...".
	    fPixelAfterLabel = Math.max(minReasonable, fPixelAfterLabel);
	}

	// Add a little padding; the text fits next to the label only if it is
	// narrow enough and has no newline.
	int textPartWidth = parent.getMaxContentWidth();
	boolean reason = false;
	if (fRawText != null) {
	    textPartWidth = gFont.getStringWidth(fRawText);

	    // Add a little more padding to aid editing.
	    if (isEditable())
		textPartWidth = textPartWidth * 125 / 100;
	    reason = fRawText.indexOf('\n') != -1;
	}

	// The width fits nicely next to the label.
	if (textPartWidth < fPixelAfterLabel && !reason)
	    return fPixelAfterLabel;

	// Otherwise use the entire width.
	return parent.getMaxContentWidth();
    }

    int getMinimumHeight() {
	return MINIMUM_HEIGHT;
    }

    int getPreferredHeight() {
	ItemComponent thisParent = (ItemComponent) fParent;
	fWidth = thisParent.getMaxContentWidth();

	// Parsing here sets fParsedInGetPrefHeight, so sizeChanged can skip a second parse.
	parseRawText(0);
	fParsedInGetPrefHeight = true;
	fDisplayableContentHeight = thisParent.getMaxContentHeight();
	calculatePositions();

	// The height is rows * LINE_HEIGHT + MARGIN_HEIGHT. A TextBox is at least its content height,
	// and a TextField is at least MINIMUM_HEIGHT.
	if (fIsTextBox)
	    return Math.max(fParsedTextLength * LINE_HEIGHT + MARGIN_HEIGHT,
		    fDisplayableContentHeight);
	// TextField
	return Math.max(fParsedTextLength * LINE_HEIGHT + MARGIN_HEIGHT,
		MINIMUM_HEIGHT);
    }

    /* Native Assistance */

    // Tells the native side to show the editor (which brings up the native app)
    private native void callShow(String curString, int maxSize,
	    int contraints, int handle);

    // If the text has been modified by the user, FetchText will return the new text.
    private native int callFetchText(char[] text, int canvasHandle);

    // Tells the native side to check if the editor has finished (according to the native
    // side).
    private native boolean callCheckMMILock(int handle);

    // Tells the native side if the user validated the returned string. If it was validated,
    // then apply the new string. If not, revert back to the passed in string.
    private native boolean callIsValidate(int canvasHandle);

    /* End Native Assistance */

    void dispose() {
	super.dispose();
	int pos = getCaretPosition();
	// The caret is kept only when it is past the start.
	if (0 < pos)//keep old position in order to continue to edit from the last pos
	    fTextImpl.fCaretPosition = pos;
	fTextImpl.fPeer = null;//cut links
    }

    // Utility function to align text vertically.
    int getYOffset() {
	int fHeightTotal = LINE_HEIGHT * fDottedLineCount;

	// VCENTER is tested as a full mask before BOTTOM because in MIDP the VCENTER value is made of
	// the TOP and BOTTOM bits.
	if ((fTextField.fLayout & Item.LAYOUT_VCENTER) == Item.LAYOUT_VCENTER) {
	    return (fHeight - fHeightTotal - MARGIN_HEIGHT_TOTAL) / 2;
	} else if ((fTextField.fLayout & Item.LAYOUT_BOTTOM) > 0)
	    return fHeight - fHeightTotal - MARGIN_HEIGHT_TOTAL;
	// Else it is aligned vertically against the top.
	return 0;
    }

    // Paints all of the lines, each one of fParsedText.
    void paint(Graphics g) {
	synchronized (fRepaintLock) {
	    boolean scroll = (!fIsTextBox) && scrollFieldIfNecessary(g);

	    // Clear the background
	    g.setColor(DisplayPeer.COLOR_DISPLAYABLE_BACKGROUND_RGB);
	    g.fillRect(0, 0, fWidth, fHeight);
	    boolean isHighlighted = isHighlighted();
	    int yBound = getYOffset();

	    if (isHighlighted) { // draw background for selection
		performHighlighting(g, yBound);
	    } else {
		g.setColor(DisplayPeer.COLOR_FOREGROUND_RGB); // do not highlight
	    }

	    // If in focus, paint the caret.
	    if (hasFocus()) {
		g
			.setColor(fDrawCaret ? DisplayPeer.COLOR_FOREGROUND_RGB
				: DisplayPeer.COLOR_FOREGROUND_UNEDITABLE_TEXT_RGB);
		g.drawLine(fCaretXPosition, fCaretY1 + yBound,
			fCaretXPosition, fCaretY2 + yBound);
	    }

	    // Paint the dotted lines.
	    int color = (isEditable() ? DisplayPeer.COLOR_FOREGROUND_RGB
		    : DisplayPeer.COLOR_FOREGROUND_UNEDITABLE_TEXT_RGB);
	    g.setColor(color);
	    g.setStrokeStyle(Graphics.DOTTED);
	    for (int i = 1; i <= fDottedLineCount; i++)
		g.drawLine(LEFT_MARGIN, LINE_HEIGHT * i + yBound, fEndOfLine,
			LINE_HEIGHT * i + yBound);
	    g.setStrokeStyle(Graphics.SOLID);
	    g.setFont(gFont);
	    yBound += MARGIN_HEIGHT_TOTAL;

	    // Paint the lines.
	    for (int i = 0; i < fParsedTextLength; i++) {

		if (isHighlighted) {
		    int lineLength = fParsedText[i].length()
			    + (fParsedTextEndsInNewLine[i] ? 1 : 0);

		    if (fHighlightRange[0] < lineLength) // This line requires
		    // highlighting, True for
		    // multiline
		    {
			// Must change colors for multi-line highlighting.
			if (fHighlightRange[1] < lineLength) {
			    g.setColor(color);
			    g.drawStringWithTabExpansion(fParsedText[i],
				    LEFT_MARGIN, yBound + LINE_HEIGHT * i, 0);
			    String s = fParsedText[i].substring(0,
				    fHighlightRange[1]);
			    g
				    .setColor(DisplayPeer.COLOR_TEXT_HIGHLIGHT_FOREGROUND_RGB);
			    g.drawStringWithTabExpansion(s, LEFT_MARGIN, yBound
				    + LINE_HEIGHT * i, 0);
			    g.setColor(color);

			    if (fHighlightRange[0] > 0)
				g
					.drawStringWithTabExpansion(
						fParsedText[i].substring(0,
							fHighlightRange[0]),
						LEFT_MARGIN,
						yBound + LINE_HEIGHT * i, 0);

			} else {
			    g
				    .setColor(DisplayPeer.COLOR_TEXT_HIGHLIGHT_FOREGROUND_RGB);
			    g.drawStringWithTabExpansion(fParsedText[i],
				    LEFT_MARGIN, yBound + LINE_HEIGHT * i, 0);
			    g.setColor(color);

			    if (fHighlightRange[0] > 0)
				g
					.drawStringWithTabExpansion(
						fParsedText[i].substring(0,
							fHighlightRange[0]),
						LEFT_MARGIN,
						yBound + LINE_HEIGHT * i, 0);
			}
		    }
		    // This is not under highlighting.
		    else {
			g.setColor(color);
			g.drawStringWithTabExpansion(fParsedText[i],
				LEFT_MARGIN, yBound + LINE_HEIGHT * i, 0);
		    }
		    // fHighlightRange is consumed row by row, so that each row sees indices relative to
		    // its own start. It is rebuilt by getHighlightRange at the end of paint, and that step
		    // must stay after the loop.
		    fHighlightRange[0] -= lineLength;
		    fHighlightRange[1] -= lineLength;

		    isHighlighted = (fHighlightRange[1] >= 0);

		} else
		// not isHighlighted
		{
		    g
			    .drawStringWithTabExpansion(fParsedText[i],
				    LEFT_MARGIN, yBound + LINE_HEIGHT * i, 0);
		}
	    }

	    // Update the scrollBar component.
	    if (scroll) {
		getScrollBar().repaint();
	    }
	    getHighlightRange(fHighlightRange);
	}
    }

    // Is any of the text highlighted.
    boolean isHighlighted() {
	return !(fHighlightEndLine == fHighlightStartLine && fHighlightEndPosition == fHighlightStartPosition);
    }

    void performHighlighting(Graphics g, int yBound) {
	int start, end;
	g.setColor(DisplayPeer.COLOR_TEXT_HIGHLIGHT_RGB);
	if (fHighlightStartLine == fHighlightEndLine) {

	    // Check the order of the two positions.
	    if (fHighlightEndPosition < fHighlightStartPosition) {
		start = fHighlightEndPosition + 1;
		end = fHighlightStartPosition + 1;
	    } else {
		start = fHighlightStartPosition + 1;
		end = fHighlightEndPosition + 1;
	    }

	    g
		    .fillRect(start, fHighlightStartLine * LINE_HEIGHT + 1
			    + yBound, end - start, LINE_HEIGHT);
	} else {
	    int highlightStart, highlightEnd;

	    // Check the order of the two positions.
	    if (fHighlightEndLine < fHighlightStartLine) {
		highlightStart = fHighlightEndLine;
		highlightEnd = fHighlightStartLine;

		start = fHighlightEndPosition + 1;
		end = fHighlightStartPosition + 1;
	    } else {
		highlightStart = fHighlightStartLine;
		highlightEnd = fHighlightEndLine;

		start = fHighlightStartPosition + 1;
		end = fHighlightEndPosition + 1;
	    }

	    // If there are intermediate highlighted lines, make them full-width highlighted.
	    if (highlightStart + 1 != highlightEnd) {
		for (int i = highlightStart + 1; i < highlightEnd; i++) {
		    g.fillRect(LEFT_MARGIN, yBound + (i * LINE_HEIGHT + 1), gFont
			    .getStringWidth(fParsedText[i]), LINE_HEIGHT);
		}
	    }

	    String s = fParsedText[highlightStart];

	    // Draw the beginning highlighted line.
	    g.fillRect(start, yBound + (highlightStart * LINE_HEIGHT + 1), LEFT_MARGIN
		    + gFont.getStringWidth(s) - start, LINE_HEIGHT);

	    s = fParsedText[highlightEnd];

	    // Draw the end highlighted line.
	    g.fillRect(LEFT_MARGIN, yBound + (highlightEnd * LINE_HEIGHT + 1), end - LEFT_MARGIN,
		    LINE_HEIGHT);
	}

    }

    /* Event Handlers */

    public int getCaretPosition() {
	// A minus sign alone in a numeric or decimal field is never reported;
	// the caret is reported at the start instead.
	return isMinusSignInNumericOrDecimalField(fRawText) ? 0
		: fCaretPosition;
    }

    public String getText() {
	// Never return a minus sign if the TextField or
	// Textbox has constraints numeric or decimal; return blank instead.
	return isMinusSignInNumericOrDecimalField(fRawText) ? "" : fRawText;
    }

    public void setConstraints(int constraints) {
	fDrawCaret = isEditable();
	parseRawText(0);
	repaint();
    }

    boolean constraintsSafe(int constraints) {
	// Only ANY, EMAILADDR and URL without PASSWORD count here.
	int cons = constraints & TextField.CONSTRAINT_MASK;
	return (cons == TextField.ANY || cons == TextField.EMAILADDR || cons == TextField.URL)
		&& (constraints & TextField.PASSWORD) == 0;
    }

    boolean isEditable() {
	return (fTextImpl.getConstraints() & TextField.UNEDITABLE) == 0;
    }

    boolean isValidInitialInputMode(String characterSubset) {
	return isValidInitialInputMode(fTextImpl.getConstraints(),
		characterSubset);
    }

    public void setMaxSize(int maxSize) {
    }

    // Sets the fDottedLineCount and the parses the text again. 
    void sizeChanged(int width, int height) {

	// fWidth must already be set, since the dotted lines end here.
	fEndOfLine = fWidth - LEFT_MARGIN;
	// Reparse the text when the component's size has changed.
	fContentHeight = height;
	if (!fParsedInGetPrefHeight)
	    parseRawText(0);

	// A TextBox draws enough dotted lines to fill its content. For example, height 100 and font
	// height 12 give (100 - 2) / 12 = 8, or more if there are more rows.
	if (fIsTextBox)
	    fDottedLineCount = Math.max(fParsedTextLength,
		    (((ItemComponent) fParent).getMaxContentHeight() - MARGIN_HEIGHT_TOTAL)
			    / FONT_HEIGHT);
	else
	    fDottedLineCount = Math.max(fParsedTextLength, 1);
    }

    /**
     * Opens the native editor asynchronously for a handled key.
     */
    boolean keyPressed(int keyCode) {
	if (!keycodeHandled(keyCode))
	    return false;
	isHighlighted();
	// Only one editor session may be pending. The flag is set before posting and cleared at the
	// end of the runnable, so keys pressed meanwhile return false.
	if (fKeyPressedExcution)
	    return false;
	fKeyPressedExcution = true;

	fKeyPressedTextChange = true;
	Runnable r = new Runnable() {
	    public void run() {
		// Reparsing starts at the first line, since the editor may change any part of the text.
		fStartParsingFromLine = 0;
		if (editText(true)) {
		    // Reset the caret y coordinates.
		    fCaretY1 = (fCurrentLine) * LINE_HEIGHT + MARGIN_HEIGHT_TOTAL;
		    fCaretY2 = (fCurrentLine + 1)
			    * LINE_HEIGHT - MARGIN_HEIGHT;
		} else {
		    // Reset the parse start line.
		    fStartParsingFromLine = 0;

		    // Reset to default.  Negates what whitespace invalidate does.
		    fWhitespaceInvalidate = false;
		}
		scrollIfNecessary();
		fKeyPressedTextChange = false;

		fKeyPressedExcution = false;
	    }
	};
	((MidletEntity) Entity.getCurrentEntity()).postRunnable(r);

	return true;
    }

    // A repeated key is handled like a pressed key.
    boolean keyRepeated(int keyCode) {
	return keyPressed(keyCode); // keyPressed has boolean return type. 
    }

    // Returns the number of leading characters of s that fit within width.
    static int internalFntWidthToOffset(String s, int width) {
	// This counts the leading characters whose width fits in width. For "abc" at 6 pixels each and
	// width 13, the result is 2; an empty string gives 0.
	while (gFont.getStringWidth(s) > width && s.length() > 0) {
	    s = s.substring(0, s.length() - 1);
	}
	return s.length();
    }

    boolean pointerDragged(int x, int y) {
	if (!fPointerDepressed)
	    return false;

	int oldcaret = fCaretPosition;
	calculatePositions(x, y);
	fHighlightEndLine = fCurrentLine;
	fHighlightEndPosition = fCaretXPosition;
	getHighlightRange(fHighlightRange);
	// Repaint only when there was no scroll and the caret moved.
	if (scrollIfNecessary() || oldcaret == fCaretPosition)
	    return true;

	repaint();
	return true;
    }

    boolean pointerPressed(int x, int y) {
	fPointerDepressed = true;
	calculatePositions(x, y);
	fHighlightStartLine = fHighlightEndLine = fCurrentLine;
	fHighlightStartPosition = fHighlightEndPosition = fCaretXPosition;
	if (scrollIfNecessary())
	    return true;

	repaint();
	return true;
    }

    boolean pointerReleased(int x, int y) {
	if (!fPointerDepressed)
	    return false;
	fPointerDepressed = false;
	getHighlightRange(fHighlightRange);
	// Releasing the pointer opens the editor as if a key were pressed; '0' is non-negative and
	// passes keycodeHandled.
	keyPressed('0');
	return true;
    }

    int getLineIn(int y) {
	// Get the line clicked.
	int line = Math.min(y / LINE_HEIGHT, fParsedTextLength - 1);
	return line < 0 ? 0 : line;
    }

    void getHighlightRange(int range[]) {
	String line;
	int startLine, endLine;
	int dragEnd, dragStart;

	if (fHighlightStartLine == fHighlightEndLine) {

	    // A single-line selection is measured against the caret's row, which is the row the
	    // pointer last set.
	    line = fParsedText[fCurrentLine];
	    startLine = fHighlightStartLine;
	    endLine = fHighlightEndLine;

	    // Highlight positions are pixel x values. Anything at or left of the 3-pixel margin maps
	    // to offset 0. Otherwise the offset is 1 plus the characters fitting in x - 3; for
	    // example, x 20 with 6-pixel characters gives 1 + 2 = 3.
	    if (fHighlightEndPosition < fHighlightStartPosition) {
		if (fHighlightEndPosition <= 3) {
		    dragEnd = 0;
		} else {
		    dragEnd = 1 + internalFntWidthToOffset(line,
			    fHighlightEndPosition - 3);
		}
		if (fHighlightStartPosition <= 3) {
		    dragStart = 0;
		} else {
		    dragStart = 1 + internalFntWidthToOffset(line,
			    fHighlightStartPosition - 3);
		}
	    } else {
		if (fHighlightStartPosition <= 3) {
		    dragEnd = 0;
		} else {
		    dragEnd = 1 + internalFntWidthToOffset(line,
			    fHighlightStartPosition - 3);
		}
		if (fHighlightEndPosition <= 3) {
		    dragStart = 0;
		} else {
		    dragStart = 1 + internalFntWidthToOffset(line,
			    fHighlightEndPosition - 3);
		}

	    }
	}// Reversed.
	else {
	    if (fHighlightEndLine < fHighlightStartLine) {
		startLine = fHighlightEndLine;
		endLine = fHighlightStartLine;

		if (fHighlightEndPosition <= 3) {
		    dragEnd = 0;
		} else {
		    dragEnd = 1 + internalFntWidthToOffset(
			    fParsedText[startLine], fHighlightEndPosition - 3);
		}

		if (fHighlightStartPosition <= 3) {
		    dragStart = 0;
		} else {
		    dragStart = 1 + internalFntWidthToOffset(
			    fParsedText[endLine], fHighlightStartPosition - 3);
		}
	    } else {
		startLine = fHighlightStartLine;
		endLine = fHighlightEndLine;

		if (fHighlightStartPosition <= 3) {
		    dragEnd = 0;
		} else {
		    dragEnd = 1 + internalFntWidthToOffset(
			    fParsedText[startLine], fHighlightStartPosition - 3);
		}

		if (fHighlightEndPosition <= 3) {
		    dragStart = 0;
		} else {
		    dragStart = 1 + internalFntWidthToOffset(
			    fParsedText[endLine], fHighlightEndPosition - 3);
		}
	    }
	}

	// An empty selection is stored as [0, 0]. Otherwise range[0] and range[1] are raw-text
	// indices, with the earlier endpoint in range[0].
	if (dragEnd == dragStart && startLine == endLine) {
	    range[1] = 0;
	    range[0] = 0;
	} else {
	    int rangeStart = 0;
	    for (int i = 0; i < startLine; i++) {
		rangeStart += fParsedText[i].length()
			+ (fParsedTextEndsInNewLine[i] ? 1 : 0);
	    }

	    range[0] = rangeStart + dragEnd;

	    int rangeEnd = rangeStart;
	    for (int i = startLine; i < endLine; i++) {
		rangeEnd += fParsedText[i].length()
			+ (fParsedTextEndsInNewLine[i] ? 1 : 0);
	    }

	    range[1] = rangeEnd + dragStart;
	}
    }

    // Scrolling the form is necessary if the caret is not visible.
    boolean scrollFieldIfNecessary(Graphics g) {
	Scrollable comp;
	if ((!hasFocus()) || (fTextField.fScreen == null))
	    return false;
	else
	    comp = (Scrollable) fTextField.fScreen.fPeer.fContentComponent;

	// If the window was just moved, don't do anything.
	if (comp._isMoved)
	    return false;

	ScrollBarComponent sb = comp.fScrollBarComponent;

	if (sb == null)
	    return false;

	int amtScroll = sb.fScrollAmount;

	// Scroll up if field's top is higher than the view window's top.
	if (g.fData.fTranslateY + fCaretY1 <= comp.fY) {
	    comp.scroll(0, -amtScroll);
	    return true;
	}

	// Scroll down if field's bottom is lower than the view window's bottom.
	int tempThis = g.fData.fTranslateY + fCaretY2;
	int tempComp = comp.fY + comp.fHeight;
	if (tempThis >= tempComp) {
	    comp.scroll(0, amtScroll);
	    return true;
	}

	return false;
    }

    // Scrolling a TextBox is necessary if the caret is not visible.
    boolean scrollIfNecessary() {

	// Only a TextBox scrolls its own content; a TextField scrolls through scrollFieldIfNecessary
	// during paint.
	if (!fIsTextBox)
	    return false;

	Scrollable comp = (Scrollable) getWindow().fContentComponent;

	ScrollBarComponent sb = comp.fScrollBarComponent;
	int scrollAmt = comp.fScrollY;
	int scrollUpMax = scrollAmt + fDisplayableContentHeight
		- MARGIN_HEIGHT_TOTAL;
	int scrollDownMax = scrollAmt - MARGIN_HEIGHT_TOTAL;

	int amtScroll = sb.fScrollAmount;

	// Do nothing if the caret is within the two scroll points.
	// Otherwise scroll if the caret is outside of the two bounds.
	if (fCaretY2 >= scrollUpMax) {
	    // A caret whose bottom sits exactly on the lower bound of the last row does not scroll, so
	    // the view stops at the end of the text.
	    if (!(fCaretY2 == scrollUpMax && (fCurrentLine >= fParsedTextLength - 1))) {
		comp.scroll(0, amtScroll);
		return true;
	    }
	    return false;
	} else if (fCaretY1 <= scrollDownMax) {

	    // When requested by setText, scroll the text all the way to the top.
	    if (fScrollToTop)
		amtScroll = scrollDownMax + MARGIN_HEIGHT_TOTAL;
	    comp.scroll(0, -amtScroll);
	    return true;
	}

	return false;
    }

    /**
     * Calculate how many pixels can be allocated for text in this row.  
     * 
     * @return The number of pixels available to put text in the textfield.
     */
    int getPixelsAvailableForText() {
	ItemComponent parent = (ItemComponent) (fParent);
	return parent.getMaxContentWidth() - LEFT_MARGIN;
    }

    //Determine if keyCode is handled by this peer
    boolean keycodeHandled(int keyCode) {
	// Check the editability of the textfield.
	if (!isEditable()) {
	    // The textfield isn't editable, so warn the user via a sound
	    AlertType.WARNING.playSound(getDisplay());
	    return false;
	}

	// Of the negative key codes only -5 is handled.
	switch (keyCode) {
	case Canvas.KEYCODE_BACKSPACE:
	case Canvas.KEYCODE_DELETE:
	case Canvas.KEYCODE_FIRE:
	    return true;
	default:
	    return keyCode >= 0;
	}
    }

    void sendWMCharMessage(Event event) {
	return; // Do nothing.
    }

    ScrollBarComponent getScrollBar() {
	Scrollable comp = (Scrollable) getWindow().fContentComponent;

	return comp.fScrollBarComponent;
    }

    /* End Event Handlers */

    // Calculate which line and position within the line where the mouse click occurred.
    void calculatePositions(int x, int y) {
	// Don't calculate anything if there is no text.
	if (fParsedTextLength == 0)
	    return;

	// Get the current line
	fCurrentLine = getLineIn(y - getYOffset());
	String line = fParsedText[fCurrentLine];

	int xPosition = CARET_LEFTMOST_POSITION;
	int dragPosition = 0;
	if (x > LEFT_MARGIN) {
	    for (int i = 0; i < line.length(); i++) {
		int nextPixel = LEFT_MARGIN
			+ gFont.getStringWidth(line.substring(0, i + 1)) - 1;
		// The caret snaps to a character boundary and moves past a character only when x lies
		// beyond its middle.
		if (nextPixel > x) {
		    // Move past the character only if x is beyond its middle.
		    int charWidth = gFont.getStringWidth(line.substring(i, i + 1));
		    if (x > xPosition + charWidth / 2) {
			xPosition = nextPixel;
			dragPosition++;
		    }
		    break;
		} else {
		    xPosition = nextPixel;
		    dragPosition++;
		}

	    }
	}

	fCaretXPosition = xPosition;
	fCaretPositionInLine = dragPosition;
	fCaretPosition = 0;

	for (int i = 0; i < fCurrentLine; i++)
	    fCaretPosition += fParsedText[i].length()
		    + (fParsedTextEndsInNewLine[i] ? 1 : 0);

	fCaretPosition += fCaretPositionInLine;

	// Calculate corresponding y coordinates
	fCaretY1 = (fCurrentLine) * LINE_HEIGHT + MARGIN_HEIGHT_TOTAL;
	fCaretY2 = (fCurrentLine + 1) * LINE_HEIGHT - MARGIN_HEIGHT;
    }

    // Calculate the index into the fParsedText array from the caret pos.
    void calculatePositions() {
	fCaretXPosition = CARET_LEFTMOST_POSITION;
	fCurrentLine = 0;

	// If the caret position is more than the entire text length
	// or if the textfield is empty, set the caret position information to 0.
	if (fParsedTextLength == 0 || fCaretPosition > fRawText.length()) {
	    fCaretPositionInLine = 0;
	    fCaretY1 = (fCurrentLine) * LINE_HEIGHT + MARGIN_HEIGHT_TOTAL;
	    fCaretY2 = (fCurrentLine + 1) * LINE_HEIGHT - MARGIN_HEIGHT;
	    return;
	}

	// Otherwise, put the caret in the correct lines and in the correct positions within
	// each of the lines.
	int caret = fCaretPosition;
	int valueLineEnd = fParsedText[0].length();
	int valueLineStart = 0;
	// A caret equal to a row's end stays at the end of that row rather than the start of the next.
	// With rows "ab " and "cd" (newline), caret 3 stays on row 0 and caret 4 becomes row 1, column
	// 1, because the newline adds one to the running end.
	while (caret > valueLineEnd) {
	    if (fParsedTextEndsInNewLine[fCurrentLine])
		valueLineEnd++;
	    valueLineStart = valueLineEnd;
	    valueLineEnd += fParsedText[++fCurrentLine].length();
	}

	// Set the caret position in line to be the offset from the start of the line
	fCaretPositionInLine = caret - valueLineStart;
	fCaretXPosition += gFont.getStringWidth(fParsedText[fCurrentLine]
		.substring(0, fCaretPositionInLine));

	// Calculate corresponding y coordinates
	fCaretY1 = (fCurrentLine) * LINE_HEIGHT + MARGIN_HEIGHT_TOTAL;
	fCaretY2 = (fCurrentLine + 1) * LINE_HEIGHT - MARGIN_HEIGHT;
    }

    boolean traverse(int direction, int x1, int y1, int[] visRect_inout,
	    int traversalCode, int traversalHandle) {
	fDrawCaret = isEditable();
	Scrollable comp = (Scrollable) getWindow().fContentComponent;

	// Move the caret indicating a scroll if necessary.
	if (hasFocus()) {
	    switch (direction) {
	    case Canvas.UP:
		// Boundary condition.
		if (fCurrentLine < 1)
		    return false;
		// Up and down move by one line through the pointer hit test, keeping the caret's x
		// position.
		calculatePositions(fCaretXPosition, fCaretY1 - LINE_HEIGHT);
		// A TextField always reports a scroll, so the form handles moving it into view.
		comp.fScrolled = (!fIsTextBox) || scrollIfNecessary();
		break;
	    case Canvas.LEFT:
		// Boundary condition.
		if (fCaretPosition <= 0)
		    return false;
		fCaretPosition--;
		calculatePositions();

		comp.fScrolled = scrollIfNecessary();
		break;
	    case Canvas.RIGHT:
		// Boundary condition.
		if (fCaretPosition >= fRawText.length())
		    return false;
		fCaretPosition++;
		calculatePositions();

		comp.fScrolled = scrollIfNecessary();
		break;
	    case Canvas.DOWN:
		// Boundary condition.
		if (fCurrentLine >= fParsedTextLength - 1)
		    return false;
		calculatePositions(fCaretXPosition, fCaretY2 + LINE_HEIGHT);
		comp.fScrolled = (!fIsTextBox) || scrollIfNecessary();
		break;
	    }
	    // Every caret move collapses any highlight while leaving the caret in place.
	    resetPositions(false);
	} else if (fFirstTraverse) {
	    fCaretPosition = fRawText.length();
	    calculatePositions();
	    fFirstTraverse = false;
	}

	repaint();
	return true;
    }

    void traverseOut() {
	resetPositions(false);
	fDrawCaret = false;
	super.traverseOut();
    }

    /**
     * Whether the given string represents a mode that is allowed for textbox
     */
    static boolean isValidInitialInputMode(int type, String mode) {
	// Numeric, phone number and decimal fields accept no initial input mode.
	return modeExists(mode)
		&& ((type & TextField.CONSTRAINT_MASK) != TextField.NUMERIC
			&& (type & TextField.CONSTRAINT_MASK) != TextField.PHONENUMBER && (type & TextField.CONSTRAINT_MASK) != TextField.DECIMAL);
    }

    /**
     * Does the provided mode matches one of the supported initial modes
     */
    static boolean modeExists(String optionalMode) {
	for (int i = 0; i < allowedInputModes.length; i++) {
	    if (allowedInputModes[i].equals(optionalMode))
		return true;
	}
	return false;
    }

    // Collapse the highlight to the start of the first line; optionally
    // move the caret to the beginning of the text.
    void resetPositions(boolean reset) {
	// Position 3 equals LEFT_MARGIN, which getHighlightRange maps to offset 0.
	fHighlightEndPosition = 3;
	fHighlightStartPosition = 3;
	fHighlightEndLine = 0;
	fHighlightStartLine = 0;
	if (reset)
	    fCaretPosition = 0;
    }

    public int size() {
	return fRawText.length();
    }

    public void backKeyPressed(Event sync) {
	;
    }

}
