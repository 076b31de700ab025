/*
 * Represents one of fourteen fixed cursor types, 0 through 13, checked when constructed. One
 * shared instance per type is created lazily in predefined, and one native CursorPeer per type is
 * created lazily in cursors on the first getPeer and shared by every Cursor of that type. finalize
 * disposes the shared peer only for the predefined instance of its type. toString gives the class
 * name and a readable label.
 */
package java.awt;

import com.ibm.oti.awt.Util;
import com.ibm.oti.awt.metal.graphics.CursorPeer;

import java.io.Serializable;

public class Cursor implements Serializable {

static final long serialVersionUID = 8028237497568985504L;

public final static int DEFAULT_CURSOR   = 0;
public final static int CROSSHAIR_CURSOR = 1;
public final static int TEXT_CURSOR = 2;
public final static int WAIT_CURSOR = 3;
public final static int SW_RESIZE_CURSOR = 4;
public final static int SE_RESIZE_CURSOR = 5;
public final static int NW_RESIZE_CURSOR = 6;
public final static int NE_RESIZE_CURSOR = 7;
public final static int N_RESIZE_CURSOR = 8;
public final static int S_RESIZE_CURSOR = 9;
public final static int W_RESIZE_CURSOR = 10;
public final static int E_RESIZE_CURSOR = 11;
public final static int HAND_CURSOR = 12;
public final static int MOVE_CURSOR = 13;

/**
 * Holds one shared Cursor per type, created on first request.
 */
protected static Cursor[] predefined;

/*
 *  Native cursor peers, cached per cursor type
 */
static CursorPeer[] cursors;

int type;

/**
 * Rejects any type outside 0 to 13, the range of the constants above.
 */
public Cursor(int type) {
	if (type < 0 || type > 13) {
		throw new IllegalArgumentException("illegal cursor type");
	}
	this.type = type;
}

/**
 * Returns the same object on every call for a given type, creating the table and the entry on
 * first use.
 */
public static Cursor getPredefinedCursor(int type) {
	if (type < Cursor.DEFAULT_CURSOR || type > Cursor.MOVE_CURSOR) {
		throw new IllegalArgumentException();
	}
	if (predefined == null) {
		predefined = new Cursor[14];
	}
	if (predefined[type] == null) {
		predefined[type] = new Cursor(type);
	}
	return predefined[type];
}
	
public static Cursor getDefaultCursor() {
	return getPredefinedCursor(DEFAULT_CURSOR);
}

public int getType() {
	return type;
}

protected void finalize() throws Throwable {
	if (cursors == null) {
		return;
	}
	// The peer is shared by every cursor of this type, so only the predefined owner may dispose it.
	CursorPeer cursor = cursors[type];
	if (cursor != null && predefined != null && predefined[type] == this) {
		// Clearing the slot before disposing makes the next getPeer create a fresh peer.
		cursors[type] = null;
		cursor.dispose();
	}
}

/**
 * The peer is created on first call for a type and reused by every Cursor of that type.
 */
CursorPeer getPeer() {
	if (cursors == null) {
		cursors = new CursorPeer[14];
	}
	if (cursors[type] == null) {
		cursors[type] = new CursorPeer(Util.getDisplay(), type);
	}
	return cursors[type];
}

String getCursorName(int cursorType) {
	// Any value outside the constants falls to the default label.
	switch(cursorType) {
		case DEFAULT_CURSOR: 	return "Default Cursor";	
		case CROSSHAIR_CURSOR:	return "Crosshair Cursor";
		case TEXT_CURSOR:		return "Text Cursor";
		case WAIT_CURSOR:		return "Wait Cursor";
		case SW_RESIZE_CURSOR:	return "Southwest Resize Cursor";
		case SE_RESIZE_CURSOR:	return "Southeast Resize Cursor";
		case NW_RESIZE_CURSOR:	return "Northwest Resize Cursor";
		case NE_RESIZE_CURSOR:	return "Northeast Resize Cursor";
		case N_RESIZE_CURSOR:	return "North Resize Cursor";
		case S_RESIZE_CURSOR:	return "South Resize Cursor";
		case W_RESIZE_CURSOR:	return "West Resize Cursor";
		case E_RESIZE_CURSOR:	return "East Resize Cursor";
		case HAND_CURSOR:		return "Hand Cursor";
		case MOVE_CURSOR:		return "Move Cursor";
		default:				return "unknown cursor";
	}
}

public String toString() {
	return (new StringBuffer(String.valueOf(getClass().getName()))).append("[").append(getCursorName(getType())).append("]").toString();	 //$NON-NLS-2$
}

}
