/*
 * Base for the heavyweight text widgets. It keeps the text and selection in fields until
 * _addNotify builds a peer through the subclass's _createTextPeer. From then on the widget owns
 * the content and the text field is null. Each getter and setter checks peer to decide whether to
 * use the fields or the widget. removeNotify copies the text and selection back before the widget
 * is released, so they survive the next _addNotify. Text events reach listeners chained with
 * AWTEventMulticaster, and those listeners are serialized as "textL" key pairs ended by a null.
 */
package java.awt;

import com.ibm.oti.awt.metal.widgets.AbstractTextComponentPeer;
import com.ibm.oti.awt.metal.widgets.ComponentPeer;

import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class TextComponent extends Component {
	static final long serialVersionUID = -2214773872412987419L;
	boolean editable;
	int selectionEnd;
	int selectionStart;
	/**
	 * Holds the content only while there is no peer, and is null while a peer exists.
	 */
	String text;

	protected transient TextListener textListener;

	int textComponentSerializedDataVersion;

TextComponent(String string) {
	// Null becomes an empty string, so code that runs without a peer can call text.length()
	// directly.
	this.text = string == null ? "" : string;
	this.editable = true;
	this.selectionStart = 0;
	this.selectionEnd = 0;
}

/**
 * Makes the receiver displayable by creating all of its
 * OS resources.
 *
 * @see #removeNotify
 */
void _addNotify() {
	if (peer != null) return;
	AbstractTextComponentPeer peer = _createTextPeer();
	this.peer = peer;
	// Empty text and an all-zero selection are not sent to the new widget.
	if (text != null && !"".equals(text)) {
		peer.setText(text);
	}
	if (selectionStart != 0 || selectionEnd != 0) {
		peer.setSelection(selectionStart, selectionEnd);
	}
	// From here on, getText and the other accessors read the widget, and removeNotify refills this
	// field.
	text = null;	/* text is stored on the widget */
	super._addNotify ();
}

/**
 * Returns null here, and each subclass supplies its own widget.
 */
AbstractTextComponentPeer _createTextPeer() {
	return null;	/* subclasses override */
}

Cursor _getDefaultCursor() {
	return Cursor.getPredefinedCursor(Cursor.TEXT_CURSOR);
}

public Cursor getCursor() {
	// The component's own cursor comes first, then the cursor of a parent that has a peer, then
	// the text cursor.
	if (cursor != null) return cursor;
	if (parent != null && parent.peer != null) {
		return parent.getCursor();
	}
	return _getDefaultCursor();
}

int _getTextLength() {
	AbstractTextComponentPeer peer = (AbstractTextComponentPeer) this.peer;
	// Without a peer this relies on text being non-null, which the constructor and setText keep.
	return peer == null ? text.length() : peer.getCharCount();
}

public synchronized void addTextListener(TextListener listener) {
	addEventListener (listener);
	textListener = AWTEventMulticaster.add (textListener, listener);
}

public synchronized int getCaretPosition() {
	// Without a peer the caret is reported as 0. With one, it is the start of the widget's
	// selection.
	if (peer == null) return 0;
	AbstractTextComponentPeer peer = (AbstractTextComponentPeer) this.peer;
	return peer.getSelection().x;
}

public String getSelectedText() {
	if (peer == null) {
		// Both ends are clamped to the length, so a selection left from a longer text does not
		// throw. For example, text "abc" with selection 1..10 gives "bc".
		if (text == null) return null;
		return text.substring(
			Math.min(selectionStart, text.length()),
			Math.min(selectionEnd, text.length()));
	}
	AbstractTextComponentPeer peer = (AbstractTextComponentPeer) this.peer;
	return peer.getSelectionText();
}

public int getSelectionEnd() {
	if (peer == null) return selectionEnd;
	AbstractTextComponentPeer peer = (AbstractTextComponentPeer) this.peer;
	return peer.getSelection().y;
}

public synchronized int getSelectionStart() {
	if (peer == null) return selectionStart;
	AbstractTextComponentPeer peer = (AbstractTextComponentPeer) this.peer;
	return peer.getSelection().x;
}

public synchronized String getText() {
	if (peer == null) return text;
	AbstractTextComponentPeer peer = (AbstractTextComponentPeer) this.peer;
	return peer.getText();
}

public boolean isEditable() {
	return editable;
}

 public boolean isLightweight() {

/* Text components are heavyweight */

	return false;
}

public boolean isOpaque() {
	return true;
}

boolean isFocusTraversableImpl() {
	return true;
}

protected String paramString() {
	return super.paramString()
		+ ",editable=" + isEditable()
		+ ",selection=" + getSelectedText();
}

protected void processEvent(AWTEvent evt) {
	if (evt instanceof TextEvent) {
		processTextEvent((TextEvent) evt);
	} else {
		super.processEvent(evt);
	}
}

protected void processTextEvent(TextEvent evt) {
	// Only TEXT_VALUE_CHANGED events are passed to the listeners, and every other id is dropped.
	if (textListener == null) return;
	switch (evt.getID()) {
		case TextEvent.TEXT_VALUE_CHANGED:
			textListener.textValueChanged(evt);
			break;
		default:
	}
}

private void readObject (ObjectInputStream s) throws IOException, ClassNotFoundException {
	s.defaultReadObject();
	Object keyOrNull;
	// Reads the key and listener pairs written by writeObject until the null key. Interning makes
	// the == comparison with "textL" valid.
	while(null != (keyOrNull = s.readObject())) {
		final String key = ((String)keyOrNull).intern();
		Object liss = s.readObject();
		if ("textL" == key) addTextListener((TextListener) liss);
	}
}

public synchronized void removeTextListener(TextListener listener) {
	textListener = AWTEventMulticaster.remove (textListener, listener);
}

public synchronized void select(int start, int end) {
	if (peer == null) {
		// Without a peer the two setters clamp the ends, and the start is set first. For example,
		// with length 5, select(3,1) gives 3..3.
		setSelectionStart(start);
		setSelectionEnd(end);
	} else {
		AbstractTextComponentPeer peer = (AbstractTextComponentPeer) this.peer;
		peer.setSelection(start, end);
	}
}

public synchronized void selectAll() {
	if (peer == null) {
		selectionStart = 0;
		selectionEnd = text.length();
	} else {
		AbstractTextComponentPeer peer = (AbstractTextComponentPeer) this.peer;
		peer.selectAll();
	}
}

public synchronized void setCaretPosition(int position) {
	if (position < 0) throw new IllegalArgumentException();
	// Moving the caret needs a widget, so without a peer this throws
	// IllegalComponentStateException.
	if (peer == null) throw new IllegalComponentStateException();
	AbstractTextComponentPeer peer = (AbstractTextComponentPeer) this.peer;
	peer.setSelection(position);
}

public synchronized void setEditable(boolean editable) {
	if (this.editable == editable) return;
	this.editable = editable;
	if (peer != null) {
		AbstractTextComponentPeer peer = (AbstractTextComponentPeer) this.peer;
		peer.setEditable(editable);
	}
}

public synchronized void setSelectionEnd(int selectionEnd) {
	int length = _getTextLength();
	// The start is clamped to 0..length and the end is kept at or after it. For example, with
	// length 10 and start 4, setSelectionEnd(2) gives 4..4.
	int selectionStart = Math.max(0, Math.min(getSelectionStart(), length));
	selectionEnd = Math.max(selectionStart, Math.min(selectionEnd, length));
	if (peer == null) {
		this.selectionStart = selectionStart;
		this.selectionEnd = selectionEnd;
	} else {
		((AbstractTextComponentPeer) peer).setSelection(selectionStart, selectionEnd);
	}
}

public synchronized void setSelectionStart(int selectionStart) {
	int length = _getTextLength();
	selectionStart = Math.max(0, Math.min(selectionStart, length));
	// The current end is re-clamped so it never falls before the new start. For example, start 7
	// with a current end of 5 gives 7..7.
	int selectionEnd = Math.max(selectionStart, Math.min(getSelectionEnd(), length));
	if (peer == null) {
		this.selectionStart = selectionStart;
		this.selectionEnd = selectionEnd;
	} else {
		((AbstractTextComponentPeer) peer).setSelection(selectionStart, selectionEnd);
	}
}

public synchronized void setText(String string) {
	if (string == null) string = "";
	// With a peer the text field is null, so this comparison never matches and the widget is
	// always updated.
	if (string.equals(text)) return;
	if (peer == null) {
		this.text = string;
	} else {
		AbstractTextComponentPeer peer = (AbstractTextComponentPeer) this.peer;
		peer.setText(string);
	}
	if (isValid()) invalidate();
}

int widgetStyle() {
	int bits = 0;

	/* read-only style bit */
	if(editable == false) {
		// The read-only bit is chosen only when the widget is created, and later changes go
		// through setEditable.
		bits = AbstractTextComponentPeer.READ_ONLY;
	}
	
	/* bordered style bit */
	return ComponentPeer.BORDER | bits;
}

/**
 * Removes the receiver from the screen and frees the window system
 * resources, without destroying the receiver.  This message is
 * sent to all components contained in and when the
 * frame is disposed.
 *
 * @see #addNotify
 */
public void removeNotify() {
	AbstractTextComponentPeer peer = (AbstractTextComponentPeer) this.peer;
	// The text and selection must be read while the peer still exists, because the getters query
	// it. They are therefore read before super.removeNotify runs.
	if (peer != null) text = peer.getText();	// Save before disposal.
	selectionStart = getSelectionStart();
	selectionEnd = getSelectionEnd();
	super.removeNotify();
}

private void writeObject (ObjectOutputStream s) throws IOException {
	// Listeners are transient, so they are written after the default fields as a "textL" entry
	// followed by a null terminator.
	s.defaultWriteObject();
	AWTEventMulticaster.save (s, "textL", textListener);
	s.writeObject(null);
}

}
