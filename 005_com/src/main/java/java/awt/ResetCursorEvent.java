/*
 * Queued event that, when dispatched, copies a component's effective cursor onto the source
 * component's native widget when it has one.
 */
package java.awt;

class ResetCursorEvent extends AWTEvent implements ActiveEvent{
final Component component;
Component compCursor;


public ResetCursorEvent(Component component, Object source, int id, Component compCursor) {
	super(source, id);
	this.component = component;
	this.compCursor = compCursor;
}

public void dispatch(){ 
	final Component comp = (Component)getSource();
	Cursor cursor = compCursor.getCursor();
	if(comp.peer != null)
		comp.peer.setCursor(cursor == null ? null : cursor.getPeer());
}
}
