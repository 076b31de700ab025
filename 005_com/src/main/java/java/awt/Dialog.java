package java.awt;

import com.ibm.oti.awt.Util;
import com.ibm.oti.awt.metal.widgets.DialogPeer;
import com.ibm.oti.awt.metal.widgets.WindowPeer;

/** 
 * This class represents a top level window with a title and a border, 
 * typically used to take some form of input from the user. 
 */

public class Dialog extends Window {
  
/* use serialVersionUID for interoperability */
static final long serialVersionUID = 5920926903803293709L;

String title;
boolean resizable, modal;

/** Stores the current input blocking state. */
transient boolean blockInput;

/** Stores a reference to the blocked EventQueue if any. */
transient EventQueue blockingEventQueue;

/**
 * Creates a new instance of the class.
 *
 * @param parent a Frame object representing the dialog's parent.
 */
public Dialog (Frame parent) {
	this (parent, "");
}

/**
 * Creates a new instance of the class with the specified title.
 *
 * @param parent a Frame object representing the dialog's parent.
 * @param title the title of the dialog.
 */
public Dialog (Frame parent, String title) {
	this (parent, title, false);
}

/**
 * Creates a new instance of the class specifying whether the Dialog should
 * be modal or not.
 *
 * @param parent a Frame object representing the dialog's parent.
 * @param modal the modality of the dialog.
 */
public Dialog (Frame parent, boolean modal) {
	this (parent, "", modal);
}

/**
 * Creates a new instance of the class with the specified title and specifying
 * whether the Dialog should be modal or not.
 *
 * @param parent a Frame object representing the dialog's parent.
 * @param title the title of the dialog.
 * @param modal the modality of the dialog.
 */
public Dialog (Frame parent, String title, boolean modal) {
	super (parent);
	
	this.title = title;
	this.modal = modal;
	this.resizable = false;
}

void _supershow(boolean visible) {
	super._show(visible);
}

/**
 *  Creates the receiver's underlying widget.
 *
 *  @see Component
 *  @see Component#addNotify
 */
void _addNotify () {
	// A second addNotify keeps the existing peer; the title is pushed only when the peer is first
	// made.
	if (peer != null) return;
	super._addNotify ();
	_setTitle (title);
}

void _newPeer (Container hwParent) {
	Window parentWindow = hwParent.getWindow();
	// The native dialog is parented to the peer of the window holding hwParent; the cast requires
	// that peer to be a WindowPeer.
	peer = new DialogPeer (Util.getDisplay(), (WindowPeer) parentWindow.getPeer(), _widgetFlags ());
}

/* style bits: 65536 for application modal, 16 for resizable */
int _widgetFlags () {
	// Example: a modal, resizable dialog gives 65536 | 16 = 65552.
	int modalFlag = isModal () ? DialogPeer.MODAL : 0;
	int resizeFlag = resizable ? WindowPeer.RESIZE : 0;
	return modalFlag | resizeFlag;
}

/**
 * Answers the default background color of the receiver.
 *
 * @return a color object that is the default background color for the receiver.
 * 
 * @see Component#setBackground
 */
Color getDefaultBackground() {
	return SystemColor.control;
}

/**
 * Answers the default foreground color of the receiver.
 *
 * @return a color object that is the default foreground color for the receiver.
 * 
 * @see Component#setForeground
 * @see #getBackground
 */
Color getDefaultForeground() {
	return SystemColor.controlText;
}

/**
 *  Shows or hides the receiver. Showing a modal dialog blocks until
 *  it is hidden again, running a nested event loop when called from
 *  the dispatch thread.
 */
void _show (boolean visible) {
	// Only a hidden-to-shown change blocks, and only for a modal dialog; showing a dialog that is
	// already visible falls through to the plain show at the end.
	if (!isVisible() && visible) {
		if (isModal()) {
			// Showing and setting blockInput under the tree lock means a hide on another thread
			// cannot clear blockInput before this thread reaches wait().
			synchronized (getTreeLock()) {
				super._show (visible);
				blockInput = true;
				if (!EventQueue.isDispatchThread()) {
					boolean interrupted = false;
					while (blockInput) {
						try {
							// Off the dispatch thread the caller sleeps on the tree lock until hide
							// calls notifyAll; an interrupt is kept and restored once hidden.
							getTreeLock().wait();
						} catch(InterruptedException e) {
							interrupted = true;
						}
					}
					if (interrupted) Thread.currentThread().interrupt();
					return;
				}
				// On the dispatch thread, waiting would stop all event delivery, so the current
				// queue is kept and a nested loop pumps events until blockInput goes false.
				blockingEventQueue = getToolkit().getSystemEventQueueImpl().getCurrentEventQueue();
			}
			blockingEventQueue.eventLoop(new EventQueue.EventLoop() {
				public boolean running () {
					return blockInput;
				}
			});
			// Cleared after the loop ends so a later hide does not wake a loop that has finished.
			blockingEventQueue = null;
			return;
		} else {
			blockInput = false;
			super._show (visible);
		}
	} else if ( isVisible() && !visible ){
		synchronized(getTreeLock()) {
			super._show (visible);
			// Only a dialog that is blocking a caller releases it: a thread waiting on the tree
			// lock gets notifyAll, and the nested loop gets a wake event because it checks
			// running() only between events.
			if (blockInput) {
				blockInput = false;
				if(blockingEventQueue == null) {
					getTreeLock().notifyAll();
				} else {
					blockingEventQueue.wake();
				}
			}
		}
	} else {
		super._show (visible);
	}
}

void _setTitle (String newTitle) {
	title = newTitle;
	// The title is stored even with no peer yet; _addNotify applies it once the peer exists.
	if (peer != null && newTitle != null) {
		((DialogPeer) peer).setText (newTitle);
	}
}

/**
 * Answers whether the Dialog is modal or not.
 *
 * @return the modality of the Dialog
 */
public boolean isModal () {
	return modal;
}

/**
 * Specifies whether the Dialog is modal or not. 
 *
 * @param modal the modality of the Dialog
 */
public void setModal (boolean modal) {
	this.modal = modal;
}

/**
 * Answers the String containing the receiver's title. 
 * 
 * @return the receiver's title.
 *
 * @see #setTitle
 */
public String getTitle () {
	return title;
}

/**
 * Sets the title of the dialog. 
 *
 * @param title the new title
 * @see #getTitle
 */
public synchronized void setTitle (String title) {
	if (this.title == title) return;
       _setTitle(title);
}

/**
 * Makes the Dialog visible, deiconifying or raising it to the
 * top of the desktop as necessary.
 */
public void show () {
	super.show ();
}

/**
 * Makes the Dialog invisible.
 */
public void hide () {
	super.hide ();
}

/**
 * Closes the window and invalidates the parent if it is valid.
 */
void _closeWindow () {
	super._closeWindow ();
	if (parent != null && parent.isValid ()) {
		parent.invalidate ();
	}
}

/**
 * Disposes of the Window's peer and all resources used.  A Window
 * that has been disposed can no longer be made visible.
 *
 * @see Window#isDisplayable
 * @see #show
 * @see #hide
 */
public void dispose () {
	super.dispose ();
}

/**
 * Returns true if the dialog is resizable.
 *
 * @return <code>true</code> if the dialog is resizable; <code>false</code>otherwise.
 */
public boolean isResizable () {
	return resizable;
}

/**
 * Specifies whether the dialog should be resizable.
 *
 * @param resizable <code>true</code> if the dialog should be resizable <code>false</code> otherwise.
 */
public void setResizable (boolean resizable) {
	if (this.resizable == resizable) return;
}

String classNonlocalizedName () {
	return "dialog";
}

protected String paramString () {
	StringBuffer result = new StringBuffer (String.valueOf (super.paramString ()));
	
	result.append (",title=");
	result.append (getTitle ());
	result.append (",modal=");
	result.append (isModal ());
	result.append (",resizable=");
	result.append (isResizable ()); 
	
	return result.toString ();
}

Point translateToPeerCoords (Point point) {
	return point;
}

/**
 * A helper method:  returns true if our reshape() methods
 * should call a Dialog as if it were a Frame (that is, to use
 * original x,y, and width,height as newX,Y and newWidth,Height).
 */
boolean useFullScreenBehavior(){
	return false;
}

}
