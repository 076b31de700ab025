package com.ibm.oti.awt;

import com.ibm.oti.awt.metal.widgets.ComponentPeer;

import java.awt.Component;

/**
 * EventPoster posts events coming from the peers as AWT events.
 */

public abstract interface IEventPoster {

/** 
 * Return the peer object associated with the specified GUI component.
 */

public abstract ComponentPeer getComponentPeer(Component targetComponent);

/**
 * Post an ActionEvent.
 */
 
public abstract void postButtonActionEvent(Object peerObject);

/**
 * Post an ItemEvent.
 */

public abstract void postCheckboxItemEvent(Object peerObject, boolean checkboxState);

/**
 * Post an ActionEvent.
 */

public abstract void postCheckboxMenuItemEvent(Object peerObject, boolean checkboxMenuItemState);

/**
 * Post an ItemEvent.
 */
 
public abstract boolean postChoiceItemEvent(Object peerObject, int itemIndex);

/**
 * Post specified component event.
 */
 
public abstract boolean postComponentEvent(Object peerObject, int componentEventID);
	
/**
 * Post a FocusEvent.
 */
 
public abstract void postComponentFocusEvent(Object peerObject, int focusEventID, boolean isTemporary);

/**
 * Post a KeyEvent.
 */
 
public abstract void postComponentKeyEvent(Object peerObject, int keyEventID, char keyChar, int keyCode, int keyModifiers);

/**
 * Post a MouseEvent.
 */

public abstract void postComponentMouseEvent(Object peerObject, int mouseEventID, int x, int y, int clickCount, int rotation, int keyModifiers, boolean isPopupTrigger);
    
/**
 * Post a MoveEvent.
 */

public abstract void postComponentMoveEvent(Object peerObject, int xPosition, int yPosition);

/**
 * Post a PaintEvent.
 */

public abstract void postComponentPaintEvent(Object peerObject, int x, int y, int width, int height);

/**
 * Post a ResizeEvent.
 */

public abstract void postComponentResizeEvent(Object peerObject, int width, int height);

/**
 * Post an ActionEvent.
 */

public abstract boolean postListActionEvent(Object peerObject, int actionIndex);

/**
 * Post an ItemEvent.
 */

public abstract boolean postListItemEvent(Object peerObject, int selectionIndex);

/**
 * Post a MenuEvent.
 */

public abstract void postMenuSelectionEvent(Object peerObject, int menuCommand);

/**
 * Post an AdjustmentEvent.
 */

public abstract boolean postAdjustmentEvent(Object peerObject, int eventType, int scrollPosition);

/**
 * Post an ActionEvent.
 */

public abstract boolean postTextActionEvent(Object peerObject, int actionCommand);

/**
 * Post a TextEvent.
 */

public abstract void postTextChangedEvent(Object peerObject);

/**
 * Post a WindowEvent.
 */
 
public abstract boolean postWindowEvent(Object peerObject, int windowEvent);

/**
 * Each of these four window state changes has its own method taking only the peer, while
 * postWindowEvent above takes the event kind as an int.
 */
public abstract void postWindowActivatedEvent(Object peerObject);
public abstract void postWindowDeactivatedEvent(Object peerObject);
public abstract void postWindowDeiconifiedEvent(Object peerObject);
public abstract void postWindowIconifiedEvent(Object peerObject);

/**
 * Takes the same peer object as the post methods above.
 */
public abstract void processDestroyEvent(Object peerObject);

}
