package java.awt;

import com.ibm.oti.awt.metal.widgets.AbstractTextComponentPeer;
import com.ibm.oti.awt.metal.widgets.ContainerPeer;
import com.ibm.oti.awt.metal.widgets.TextFieldPeer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * A TextField  provides an edit control that users can type single line
 * strings into. It supports double byte characters and has the option to
 * echo all input as a single character - this is used for password entry.
 * It generates an action event if the user presses the return key
 * while in the widget.
 *
 */
public class TextField extends TextComponent {
    static final long serialVersionUID = -2966288784432217853L;

    /* Private */

    // character used to echo the text
    char            echoChar;
    // size
    int             columns;
    // event listener
    transient ActionListener actionListener;


    /**
     * <p>
     * A field exclusively for use by the serialized  runtime type. This field is
     * used when defining the serialized state  for the current class.
     * </p>
     */
    int textFieldSerializedDataVersion;
        
    // ---------------------------------------------------------------------

/**
 * Creates a text entry field with no initial string
 */
public TextField() {
    this( "", 0 );
}

/**
 * Creates a text entry field with an initial string
 * @param text the initial string to be displayed
 */
public TextField( String text ) {
    // A null text gives zero columns; otherwise the width follows the initial text, so "hello"
    // gives 5 columns.
    this( text, ( (text == null) ? 0 : text.length() ) );
}

/**
 * Creates a text entry field of a width approximately
 * equal to the size in characters that is passed in
 * @param  columns the number of columns in the input field
 */
public TextField( int columns ) {
    this( "", columns );
}

/**
 * Create a text entry field with the initial string and the number
 * of columns
 * @param text the initial string to be displayed
 * @param columns the number of columns in the input field
 */
public TextField( String text, int columns ) {
    super( text );
    // A negative column count is clamped to 0 here, while setColumns throws for the same value.
    this.columns = Math.max(columns,0);

}

//---------------------------------------------------------------------
// Override to create peer
AbstractTextComponentPeer _createTextPeer() {
    // The peer is built inside the native parent's peer, so the native parent must already be a
    // Container with a ContainerPeer.
    return new TextFieldPeer( (ContainerPeer)getNativeParent().peer, widgetStyle());
}

/**
 * Returns the echo character which may not be set
 * @return the echo character
 */
public char getEchoChar() {
    return echoChar;
}

/**
 * Sets the echo character. All drawing will then be performed
 * using this echo character. Note that a null character
 * means that the widget will not be drawn using an echo character
 * @param echoChar the echo character
 */
public void setEchoChar( char echoChar ) {
    // An unchanged echo character returns early and leaves the peer untouched.
    if ( this.echoChar == echoChar ) {
        return;
    }
    this.echoChar = echoChar;
    // Without a peer only the field is stored; _addNotify applies it once the peer exists.
    if ( peer != null ) {
        TextFieldPeer widget = (TextFieldPeer)peer;
        widget.setEchoChar( echoChar );
    }
}

void _addNotify() {
    // An existing peer already received every echo change through setEchoChar, so there is nothing
    // to redo.
    if ( peer != null ) {
        return;
    }
    // The superclass creates the peer first; the stored echo character is pushed only afterwards,
    // because changes made before peer creation were only saved in the field.
    super._addNotify();
    ((TextFieldPeer)peer).setEchoChar( echoChar );
}

/**
 * Sets the echo character. All drawing will then be performed
 * using this echo character. Note that a null character
 * means that the widget will not be drawn using an echo character.
 * Please use <code>setEchoChar</code> instead.
 * @param echoCharacter the echo character
 */
public void setEchoCharacter( char echoCharacter ) {
    setEchoChar( echoCharacter );
}

/**
 * Returns whether the echo character is set or not.
 * @return <code>true</code> if the echo character is set; otherwise
 * <code>false</code>
 */
public boolean echoCharIsSet() {
    // The zero character means no echo, so any other value counts as set.
    if ( getEchoChar() != 0 ) {
        return true;
    } else {
        return false;
    }
}
/**
 * Returns the number of columns in this TextField.
 * @return the number of columns
 */
public int getColumns() {
    return columns;
}
/**
 * Sets the number of columns in this TextField. Calls invalidate()
 * if the number of columns has changed.
 * @param columns the number of columns to be set
 * @exception IllegalArgumentException if columns is less than zero.
 */
public synchronized void setColumns (int columns) {

    // Unlike the constructor, which clamps to 0, this rejects negative values.
    if (columns < 0) {
        throw new IllegalArgumentException ();
    }

    if (this.columns == columns) {
        return;
    }

    this.columns = columns;

    // Only a currently valid field needs invalidating so the layout picks up the new preferred
    // size.
    if (isValid() == true) {
        invalidate();
    }
}

/**
 * Returns the preferred dimensions to contain the TextField if the
 * number of columns has been changed to be columns
 * @param columns number of columns
 * @return the preferred size necessary to contain  the TextField
 */
public Dimension getPreferredSize (int columns) {
    // The preferred size is always the same as the minimum size for the given columns.
    return getMinimumSize(columns);
}
/**
 * Returns the preferred dimensions to contain the TextField if the
 * number of columns has been changed to be columns
 * @param columns number of columns
 * @return the preferred size necessary to contain  the TextField
 */
public Dimension preferredSize (int columns) {
    return getPreferredSize(columns);
}

/**
 * Returns the preferred dimensions to contain the TextField based on
 * the current number of columns set for the textfield
 * @return the preferred size necessary to contain the TextField
 */
public Dimension getPreferredSize() {
    return getPreferredSize(getColumns()); 
}
/**
 * Returns the preferred dimensions to contain the TextField based on
 * the current number of columns set for the textfield
 * @return the preferred size necessary to contain the TextField
 */
public Dimension preferredSize() {
    return getPreferredSize();
}
/**
 * Returns the minimum dimensions to contain the TextField if the
 * number of columns has been changed to be columns
 * @param columns number of columns
 * @return the minimum size necessary to contain  the TextField
 */
public Dimension getMinimumSize(int columns) {
    // Without a peer the columns argument is ignored and the current size is returned.
    if (peer == null) {
        return getSize();
    }
    Point size = ((TextFieldPeer) peer).getMinimumSize(columns);
    return new Dimension(size.x, size.y);
}
/**
 * Returns the minimum dimensions to contain the TextField if the
 * number of columns has been changed to be columns
 * @param columns number of columns
 * @return the minimum size necessary to contain  the TextField
 */
public Dimension minimumSize(int columns) {
    return getMinimumSize(columns);
}
/**
 * Returns the minimum dimensions to contain the TextField based on
 * the current number of columns set for the textfield
 * @return the minimum size necessary to contain the TextField
 */
public Dimension getMinimumSize() {
    return getMinimumSize(getColumns()); 
}
/**
 * Returns the minimum dimensions to contain the TextField based on
 * the current number of columns set for the textfield
 * @return the minimum size necessary to contain the TextField
 */
public Dimension minimumSize() {
    return getMinimumSize();
}
 
/**
 * Adds this ActionListener to the current set. Note that its important to use
 * addEventListener to let the invoker know that action events are wanted.
 * @param newListener the ActionListener to be added
 */
public synchronized void addActionListener( ActionListener newListener ) {
    // The listener is registered with addEventListener as well as being chained into the
    // multicaster used by processActionEvent.
    addEventListener( newListener );
    actionListener = AWTEventMulticaster.add( actionListener, newListener );
}

/**
 * Removes this ActionListener from the current set
 * @param oldListener the ActionListener to be removed
 */
public synchronized void removeActionListener( ActionListener oldListener ) {
    actionListener = AWTEventMulticaster.remove( actionListener, oldListener );
}

/**
 * Processes an event represented by theEvent
 * @param theEvent the event being processed
 *
 * @see java.awt.event.ActionEvent
 */
protected void processEvent( AWTEvent theEvent ) {
    if( theEvent instanceof ActionEvent ) {
        processActionEvent((ActionEvent) theEvent );
    } else {
        super.processEvent( theEvent );
    }
}

/**
 * If there is any listener for an action now available, then notify it
 * @param theEvent the action event
 *
 */
protected void processActionEvent(ActionEvent theEvent) {
    if ( actionListener == null ) return;
    // A null event is still forwarded to the listeners; non-null events with any ID other than
    // ACTION_PERFORMED are dropped.
    if ( theEvent == null || theEvent.getID() == ActionEvent.ACTION_PERFORMED ) {
        actionListener.actionPerformed( theEvent );
    }
}

/**
 * Return a parameter String representing this object. This is useful for debugging.
 */
protected String paramString() {
    if ( echoCharIsSet() == false ) {
        return super.paramString();
    } else {
        return super.paramString()+",echoChar="+getEchoChar();
    }
}

/**
 * Return the nonloc name for a TextField
 */
String classNonlocalizedName() {
    return "textfield";
}
/**
 * The stream format is the default fields, then key/value pairs, ended by a null key; the
 * transient listener is written under "actionL".
 */
private void writeObject(ObjectOutputStream s) throws IOException {
    s.defaultWriteObject();
    AWTEventMulticaster.save(s, "actionL", actionListener);
    s.writeObject(null);
}

private void readObject(ObjectInputStream s) 
    throws IOException, ClassNotFoundException {
    s.defaultReadObject();
    Object keyOrNull;
    // Pairs are read until the null key; the value of an unknown key is still read so the
    // following keys stay aligned.
    while(null != (keyOrNull = s.readObject())) {
    String key = ((String)keyOrNull);

    // Restoring goes through addActionListener, so the listener is also registered with
    // addEventListener.
    if (key.equals("actionL"))
        addActionListener((ActionListener)(s.readObject()));
    else // skip value for unrecognized key
        s.readObject();
    }
}

}
