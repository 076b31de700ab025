/*
 * A multi-line text component that adds a row count, a column count and a scrollbar policy to
 * TextComponent. Before a peer exists, each edit changes the cached text string and throws on bad
 * positions. Once a TextAreaPeer exists, positions are clamped to its character count instead. The
 * scrollbar policy is turned into native style bits when the peer is created. The size methods ask
 * the peer for a size from rows and columns, falling back to 4 by 40 when these are unset.
 */
package java.awt;

import com.ibm.oti.awt.metal.widgets.AbstractTextComponentPeer;
import com.ibm.oti.awt.metal.widgets.ContainerPeer;
import com.ibm.oti.awt.metal.widgets.ScrollablePeer;
import com.ibm.oti.awt.metal.widgets.TextAreaPeer;

public class TextArea extends TextComponent {
	static final long serialVersionUID = 3692302836626095722L;
	/**
	 * A value of 0 means unset, and the no-argument size methods then use 4 rows and 40 columns.
	 */
	int rows;
	int columns;
	int scrollbarVisibility;
	public static final int SCROLLBARS_BOTH = 0;
	public static final int SCROLLBARS_VERTICAL_ONLY = 1;
	public static final int SCROLLBARS_HORIZONTAL_ONLY = 2;
	public static final int SCROLLBARS_NONE = 3;

public TextArea() {
	this("");
}

public TextArea(String text) {
	this(text, 0, 0);
}

public TextArea(int rows, int columns) {
	this("", rows, columns);
}

public TextArea(String text, int rows, int columns) {
	this(text, rows, columns, SCROLLBARS_BOTH);
}

public TextArea(String text, int rows, int columns, int scrollbars) {
	super(text);
	// An unknown policy falls back to SCROLLBARS_BOTH instead of throwing, and negative rows or
	// columns are raised to 0.
	switch (scrollbars) {
		case SCROLLBARS_BOTH:
		case SCROLLBARS_VERTICAL_ONLY:
		case SCROLLBARS_HORIZONTAL_ONLY:
		case SCROLLBARS_NONE:
			break;
		default:
			scrollbars = SCROLLBARS_BOTH;
	}
	scrollbarVisibility = scrollbars;
	this.rows = Math.max(rows, 0);
	this.columns = Math.max(columns, 0);
}

public void insert(String text, int position) {
	// With a peer, a null string is ignored. Without one, String.valueOf turns null into the four
	// characters "null", which are then inserted.
	if (peer != null && text == null) return;
	text = String.valueOf(text);
	if (peer == null) {
		int length = this.text == null ? 0 : this.text.length();
		// Without a peer the position must lie from 0 to length inclusive. For example, inserting
		// "X" at 1 into "abc" gives "aXbc".
		if (position < 0 || position > length) {
			throw new StringIndexOutOfBoundsException();
		}
		StringBuffer buffer = new StringBuffer(length + text.length());
		buffer.append(this.text.substring(0, position));
		buffer.append(text);
		buffer.append(this.text.substring(position, length));
		this.text = buffer.toString();
	} else {
		TextAreaPeer peer = (TextAreaPeer) this.peer;
		int length = peer.getCharCount();
		// With a peer, a negative or too-large position is moved to the end, so the insert becomes
		// an append.
		if (position < 0) position = length;
		if (position > length) position = length;
		peer.insert(text, position);
	}
	// Invalidating lets the next layout pass recompute the size after the text changes.
	if (isValid()) invalidate();
}

public synchronized void insertText(String str, int pos) {
	insert(str, pos);
}

public void append(String str) {
	if (peer != null && str == null) return;
	if (peer == null) {
		// Without a peer a null argument is appended as "null", through StringBuffer.append.
		text = new StringBuffer(String.valueOf(text)).append(str).toString();
	} else {
		TextAreaPeer peer = (TextAreaPeer) this.peer;
		peer.insert(str, peer.getCharCount());
	}
	if (isValid()) invalidate();
}

/**
 * Called while TextComponent._addNotify builds the widget, so the style bits are fixed at
 * creation.
 */
AbstractTextComponentPeer _createTextPeer() {
	return new TextAreaPeer((ContainerPeer) getNativeParent().peer, widgetStyle());
}

int widgetStyle() {
	/* native style bits for the chosen scrollbar policy */
	int bits = 0;
	// Horizontal-only adds H_SCROLL, none adds WRAP, and vertical-only and SCROLLBARS_BOTH use
	// fixed masks. The result is combined with the border and read-only bits from TextComponent.
	switch (scrollbarVisibility) {
		case SCROLLBARS_VERTICAL_ONLY:
			bits |= 0x240;
			break;
		case SCROLLBARS_HORIZONTAL_ONLY:
			bits |= ScrollablePeer.H_SCROLL;
			break;
		case SCROLLBARS_NONE:
			bits |= TextAreaPeer.WRAP;
			break;
		default:
			bits |= 0x300;
			break;
	}
	return super.widgetStyle () | bits;
}

boolean wantsAllKeys() {
	return true;
}

public synchronized void appendText(String text) {
	append(text);
}

public void replaceRange(String text, int start, int end) {
	replaceText(text, start, end);
}

public synchronized void replaceText(String text, int startPosition, int endPosition) {
	String string = getText();
	int length = string == null ? 0 : string.length();
	// Negative positions always throw. Past-end positions throw only without a peer, because
	// _replaceText clamps them to the character count when a peer exists.
	if (startPosition < 0 || peer == null && startPosition > length) {
		throw new StringIndexOutOfBoundsException("String index out of range: " + startPosition);
	}
	if (endPosition < 0 || peer == null && endPosition > length) {
		throw new StringIndexOutOfBoundsException("String index out of range: " + endPosition);
	}
	// String.valueOf makes a null replacement the text "null".
	text = new StringBuffer(String.valueOf(text)).toString();
	_replaceText(text, startPosition, endPosition);
	if (isValid()) invalidate();
}

void _replaceText(String text, int startPosition, int endPosition) {
	if (peer == null) {
		int length = this.text.length();
		// For example, replacing 1..3 of "hello" with "EY" gives "hEYlo", with a buffer capacity
		// of 5 + 2 - 2 = 5.
		StringBuffer buffer = new StringBuffer(length + text.length() - (endPosition - startPosition));
		buffer.append(this.text.substring(0, startPosition));
		buffer.append(text);
		buffer.append(this.text.substring(endPosition, length));
		this.text = buffer.toString();
	} else {
		TextAreaPeer peer = (TextAreaPeer) this.peer;
		int length = peer.getCharCount();
		if (startPosition < 0 || startPosition > length) startPosition = length;
		if (endPosition < 0 || endPosition > length) endPosition = length;
		peer.replace(text, startPosition, endPosition);
	}
}

public int getRows() {
	return rows;
}

public void setRows(int rows) {
	if (rows < 0) throw new IllegalArgumentException();
	if (this.rows == rows) return;
	this.rows = rows;
	if (isValid()) invalidate();
}

public int getColumns() {
	return columns;
}

public void setColumns(int columns) {
	if (columns < 0) throw new IllegalArgumentException();
	if (this.columns == columns) return;
	this.columns = columns;
	if (isValid()) invalidate();
}

public int getScrollbarVisibility() {
	return scrollbarVisibility;
}

/**
 * The preferred size is always the same as the minimum size for the given rows and columns.
 */
public Dimension getPreferredSize(int rows, int columns) {
	return getMinimumSize(rows, columns);
}

public Dimension preferredSize(int rows, int columns) {
	return getPreferredSize(rows, columns);
}

/**
 * Unset (non-positive) rows or columns become 4 and 40 before the peer is asked.
 */
public Dimension getPreferredSize() {
	return getPreferredSize(
		getRows() <= 0 ? 4 : getRows(),
		getColumns() <= 0 ? 40 : getColumns());
}

public Dimension preferredSize() {
	return getPreferredSize();
}

public Dimension getMinimumSize(int rows, int columns) {
	// Without a peer the current size is returned and the rows and columns are ignored.
	if (peer == null) return getSize();
	Point point = ((TextAreaPeer) peer).getMinimumSize(rows, columns);
	return new Dimension(point.x, point.y);
}

public Dimension minimumSize(int rows, int columns) {
	return getMinimumSize(rows, columns);
}

public Dimension getMinimumSize() {
	return getMinimumSize(
		getRows() <= 0 ? 4 : getRows(),
		getColumns() <= 0 ? 40 : getColumns());
}

public Dimension minimumSize() {
	return getMinimumSize();
}

protected String paramString() {
	return super.paramString()
		+ ",rows=" + getRows()
		+ ",columns=" + getColumns()
		+ ",scrollbars=" + getScrollbarVisibility();
}

String classNonlocalizedName() {
	return "text";
}

}
