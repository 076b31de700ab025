package javax.microedition.lcdui;

/**
 * A Widget is an object that may be visible and respond to user interactions.
 * Generally, widgets may appear in a visual hierarchy and, as such, have a
 * parent.
 */
abstract class Widget {

	/**
	 * The parent of this widget.
	 */
	Composite fParent;

	/**
	 * Indicates whether or not the receiver should be displayed when its parent
	 * is displayed.
	 */
	boolean fShown = true;

	/**
	 * Creates a new instance of Widget with the specified parent.
	 * 
	 * @param parent
	 *            the Widget's parent.
	 */
	Widget(Composite parent) {
		fParent = parent;
	}

	/**
	 * Hides the receiver and removes the focus from it if it has the focus.
	 */
	void dispose() {
		hide();
		// Focus is cleared only when a parent exists and this widget is its focused child.
		if (fParent != null && hasFocus()) {
			fParent.setFocus(null);
		}
	}

	/**
	 * Returns the display that owns this widget.
	 * 
	 * @return the receiver's display
	 */
	Display getDisplay() {
		// These accessors delegate up the parent chain until a Window overrides them. A widget
		// whose fParent is null throws NullPointerException here.
		return fParent.getDisplay();
	}

	/**
	 * Returns the DisplayPeer peer for this widget.
	 * 
	 * @return the DisplayPeer peer for this widget.
	 */
	DisplayPeer getDisplayPeer() {
		return getDisplay().fPeer;
	}

	/**
	 * Returns the Displayable for this widget.
	 * 
	 * @return the Displayable for this widget.
	 */
	Displayable getDisplayable() {
		return fParent.getDisplayable();
	}

	/**
	 * Checks that this widget and its parent are shown.
	 * 
	 * @return <code>true</code>, if this widget and its parent are shown;
	 *         and <code>false</code> otherwise.
	 */
	boolean isShown() {
		if (fShown && fParent.isShown()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns the graphics of this widget's parent.
	 * 
	 * @return the graphics of this widget's parent.
	 */
	Graphics getGraphics() {
		return fParent.getGraphics();
	}

	/**
	 * Returns <code>true</code> if the widget has been disposed, and
	 * <code>false</code> otherwise.
	 * 
	 * @return <code>true</code> when the widget is disposed and <code>false</code> otherwise
	 */
	boolean isDisposed() {
		// Disposal lives on the Window at the top of the chain, so disposing the window makes
		// every descendant report true.
		return fParent.isDisposed();
	}

	/**
	 * Returns <code>true</code> if the widget has been invalidated, and
	 * <code>false</code> otherwise.
	 * 
	 * @return <code>true</code> when the widget has been invalidated and
	 *         <code>false</code> otherwise
	 */
	boolean isInvalidated() {
		return fParent.isInvalidated();
	}

	/**
	 * Returns <code>true</code> if the widget has the user-interface focus,
	 * and <code>false</code> otherwise.
	 * 
	 * @return <code>true</code> when the widget has focus and <code>false</code> otherwise
	 */
	boolean hasFocus() {
		if (fParent.hasFocus() && fParent.getFocus() == this) {
			return true;
		}
		return false;
	}

	/**
	 * Returns this widget's window's DisplayablePeer, if it has one.
	 * 
	 * @return this widget's window's DisplayablePeer.
	 */
	DisplayablePeer getDisplayablePeer() {
		return fParent.getDisplayablePeer();
	}

	/**
	 * Returns this widget's window.
	 * 
	 * @return this widget's window.
	 */
	Window getWindow() {
		return fParent.getWindow();
	}

	/**
	 * This widget's window's native handle.
	 * 
	 * @return this widget's window's native handle.
	 */
	int getWindowHandle() {
		return fParent.getWindowHandle();
	}

	/**
	 * Marks the receiver as visible.
	 */
	void show() {
		fShown = true;
	}

	/**
	 * Marks the receiver as not visible.
	 */
	void hide() {
		fShown = false;
	}

	/**
	 * Lays out the receiver. Does nothing by default.
	 */
	void layout() {
	}

	/**
	 * Update this widget's contents.
	 */
	void update() {	
	}
	
	/**
	 * Deletes the newlines at the start and the end of the passed string,
	 * skipping over spaces there, and returns the result.
	 * 
	 * @param str
	 * @return The passed string with leading and trailing newlines stripped.
	 */
	protected static String stripNewlines(final String str) {
		if (str== null) return null;
		final StringBuffer tokens = new StringBuffer(str);
		int j = 0;
		boolean working = true;
		// Deleting at j shifts the next character into j, so j advances only past spaces. Spaces
		// are skipped but kept. For example, " \n a\n " becomes "  a ". An empty string returns
		// "".
		while (j <= tokens.length() - 1 && working) {
			int i = tokens.charAt(j);
			if (i == '\n') 
				tokens.deleteCharAt(j);
			else if (i == ' ') 
				j++; 
			else 
				working = false;

		}
		j = tokens.length() - 1;
		working = true;
		while (j >= 0 && working) {
			final int i = tokens.charAt(j);
			if (i == '\n') {
				tokens.deleteCharAt(j);
				// Moving left after a deletion is correct because the deleted character was at the
				// end.
				j--;
			} else if (i == ' ') 
				j--; 
			else 
				working = false;
		}
		return tokens.toString();
	}
	
	/**
	 * In a copied string all \n will replaced to whatspace.
	 * 
	 * @param str
	 * @return The passed string, with line breaks replaced by white space.
	 */
	protected static String removeLineBreaks(final String str) {
		// str must not be null; the call is made on it directly.
		return str.replace('\n', ' ');
	}

	/**
	 * Formats the passed String into a single line of the specified width. The
	 * returned String will be truncated ONLY if:
	 * <ul>
	 * <li> a <code>newline</code> occurs
	 * <li> the string is longer than the specified width, using the font
	 * specified
	 * </ul>
	 * A truncated string has "..." appended.
	 * <p>
	 * 
	 * @param unformattedString
	 * @param widthInPixels
	 * @param font
	 * @return The formated string.  If the passed string was <code>null</code> <code>null</code> 
	 * 			will be returned.  If <code>unformattedString</code> is already properly formatted
	 * 		     it will be returned.
	 */
	protected static String format(final String unformattedString, final int widthInPixels, final Font font) {
		if (unformattedString == null)
			return null;
		// look for newline and determine size of unformatted string
		int stringWidth = font.getStringWidth(unformattedString);
		final int newlineIndex = unformattedString.indexOf('\n');
		// If there is no wrapping required, return the the same string
		if (stringWidth <= widthInPixels && newlineIndex == -1) {
			return unformattedString;
		}
		final StringBuffer localUnformatted = new StringBuffer(unformattedString);
		// if there is a newline in the string, delete all trailing characters
		if (newlineIndex != -1) {
			localUnformatted.delete(newlineIndex, localUnformatted.length());
			// A newline at index 0 yields "" with no "...".
			if (localUnformatted.length() == 0) {
				return "";
			}
			stringWidth = font.getStringWidth(localUnformatted.toString());
		}
		// if the local version is too long, do truncation
		int over = widthInPixels- font.getStringWidth("...");
		// At least one character is always kept, so the result can be wider than widthInPixels
		// when even one character plus "..." does not fit.
		while (stringWidth > over && localUnformatted.length() > 1) {
			// truncate
			localUnformatted.deleteCharAt(localUnformatted
					.length() - 1);
			stringWidth = font.getStringWidth(localUnformatted.toString());
		}
		// append "..."
		localUnformatted.append("...");
		return localUnformatted.toString();
	}
}
