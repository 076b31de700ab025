package java.awt;

import com.ibm.oti.awt.Util;
import com.ibm.oti.awt.metal.widgets.FileDialogPeer;
import com.ibm.oti.awt.metal.widgets.WindowPeer;
import com.ibm.oti.security.permissions.awt.AWTPermissionEx;

import java.awt.event.ComponentEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FilenameFilter;

/**
 * This class represents a top level window with a title and a border 
 * used to prompt the user for a file.
 */

public class FileDialog extends Dialog {
  
/* use serialVersionUID for interoperability */
static final long serialVersionUID = 5035145889651310422L;

String dir, file;
FilenameFilter filter;
int mode;
transient FileDialogPeer fpeer;

public final static int LOAD = 0, SAVE = 1;

/**
 * Constructs an instance of <code>FileDialog</code> with the
 * specified parent <code>Frame</code> and the default file dialog mode.
 *
 * @param parent a <code>Frame</code> for parentship to this <code>FileDialog</code>
 */
public FileDialog (Frame parent) {
	this (parent, "");
}

/**
 * Constructs a new instance of <code>FileDialog</code> with the
 * specified title, parent <code>Frame</code> and the default file dialog 
 * mode.
 * 
 * @param parent a <code>Frame</code> for parentship to this <code>FileDialog</code>
 * @param title the title of the file dialog
 */
public FileDialog (Frame parent, String title) {
	this (parent, title, LOAD);
}

/**
 * Constructs a new instance of <code>FileDialog</code> with the
 * specified title, parent <code>Frame</code> and file dialog mode.
 * The default mode is <code>LOAD</code>.
 * 
 * @param parent a <code>Frame</code> for parentship to this <code>FileDialog</code>
 * @param title the title of the file dialog
 * @param mode the mode of the file dialog
 */
public FileDialog (Frame parent, String title, int mode) {
	// A file dialog is always modal.
	super (parent, title, true);

	// Any mode but LOAD or SAVE throws IllegalArgumentException before anything is stored.
	switch (mode) {
		case LOAD :
		case SAVE :
			break;
		default :
			throw (new IllegalArgumentException());
	}

	this.mode = mode;
	setLayout(null);
	
       SecurityManager sm = System.getSecurityManager();
       // Checked only when a security manager is installed; checkPermission throws
       // SecurityException if the permission is denied.
       if (sm != null) {
           sm.checkPermission(AWTPermissionEx.permissionToCreateFileDialog);
       }
}

/* style bits: 4096 for open, 8192 for save */
int _widgetFlags () {
	int dialogFlags = super._widgetFlags ();
	// Example: a LOAD dialog that is not resizable gives 65536 | 4096 = 69632; SAVE gives 65536 |
	// 8192 = 73728.
	int modeFlag = getMode () == LOAD ? FileDialogPeer.OPEN : FileDialogPeer.SAVE;
	return dialogFlags | modeFlag;
}

synchronized void _newPeer (Container hwParent) {
	// One native file dialog per instance, held in fpeer apart from the inherited peer field;
	// later calls keep the existing one.
	if (fpeer != null) return;

	/*
	* The hwParent should always be non-null and backed
	* by a window peer.
	*/
	if (hwParent == null) {
		hwParent.addNotify();
	} else if (!(hwParent.peer instanceof WindowPeer)) {
		throw new AWTError("Invalid parent widget for FileDialog");
	}

	WindowPeer peerParent = (WindowPeer)hwParent.getWindow().getPeer();

	fpeer = new FileDialogPeer( peerParent, _widgetFlags ());
	fpeer.setBounds( this.x, this.y, this.width, this.height );

	// With no directory set, the dialog starts in user.dir; setDirectory stores an empty string as
	// null.
	if (getDirectory() == null) {
       setDirectory(Util.getStringProperty("user.dir", null));
    }
	fpeer.setFilterPath( getDirectory() );
	fpeer.setFileName( getFile() );
	
	// Set a pointer from the peer to this object
	fpeer.setData( this );
}

/**
 * A helper method to return a non-localized class name.
 */
String classNonlocalizedName () {
	return "filedlg";
}

/**
 * Sets the title of the file dialog.
 * @param newTitle the new title
 */
void _setTitle (String newTitle) {
	if (fpeer != null && newTitle != null) {
		fpeer.setTitle( newTitle );
	}
	// The title is stored even with no peer yet.
	title = newTitle;
}

/**
 * Answers the selected directory of the file dialog.
 * 
 * @return the selected directory in the file dialog
 */
public String getDirectory () {
	return dir;
}

/**
 * Answers the selected file of the file dialog.
 * 
 * @return the selected file in the file dialog
 */
public String getFile () {
	return file;
}

/**
 * Answers the filter of the file dialog.
 * 
 * @return the filter of the dialog
 */
public FilenameFilter getFilenameFilter () {
	return filter;
}

/**
 * A file dialog is always modal, regardless of Dialog.setModal().
 *
 * @return boolean
 */
public boolean isModal () {
	// Overrides the stored flag, so setModal has no effect and _widgetFlags always sets the modal
	// bit.
	return true;
}

/**
 * Answers the mode of the file dialog.
 * 
 * @return the mode of the receiver (either LOAD or SAVE)
 */
public int getMode () {
	return mode;
}

/**
 * A helper method to return a string that represents this object.
 */
protected String paramString () {
	StringBuffer result = new StringBuffer();
	Rectangle bounds = getBounds();

	result.append(getName());
	result.append(",");
	result.append(bounds.x);result.append(",");
	result.append(bounds.y);result.append(",");
	result.append(bounds.width);result.append("x");
	result.append(bounds.height);

	if (!isVisible()) {
		result.append(",hidden");
	}
	if (!isEnabled()) {
		result.append(",disabled");
	}
	if (!isValid()) {
		result.append(",invalid");
	}
	if (isLightweight()) {
		result.append(",lightweight");
	}
	
	result.append(",title=");
	result.append(getTitle());
	
	result.append(",modal=");
	result.append(isModal());
	
	result.append(",resizable=");
	result.append(isResizable());
	
	result.append(",directory=");
	result.append(getDirectory());
	
	result.append(",filename=");
	result.append(getFile());
	
	return result.toString();
}

/**
 * Sets the directory of the file dialog.
 * 
 * @param directory the directory of the dialog
 */
public void setDirectory (String directory) {
	dir = "".equals(directory) ? null : directory;
}

/**
 * Sets the file of the file dialog.
 * 
 * @param filename the file of the dialog
 */
public void setFile (String filename) {
	file = "".equals(filename) ? null : filename;
}

/**
 * Sets the filter of the file dialog.
 * 
 * @param filenameFilter the filter of the dialog
 */
public void setFilenameFilter (FilenameFilter filenameFilter) {
	filter = filenameFilter;
}

/**
 * Sets the mode of the file dialog.
 *
 * @param mode either LOAD or SAVE
 */
public void setMode (int mode) {
	switch (mode) {
		case LOAD :
		case SAVE :
			this.mode = mode;
			break;
		default : throw (new IllegalArgumentException());
	}
}

/**
 * Makes the file dialog visible or invisible.
 * 
 * @param visible true makes the FileDialog visible, false makes it invisible
 */
synchronized void _setVisible (boolean visible) {
	super._setVisible (visible);
	
	// Hiding needs only the superclass; showing makes sure the native dialog exists before opening
	// it.
	if ( !visible ) return;

	if (fpeer == null) {
		addNotify();
	} else if ((fpeer.getStyle() & (mode == LOAD ? FileDialogPeer.OPEN : FileDialogPeer.SAVE)) == 0) {
		// style does not match the mode, so the widget needs to be 
		// rebuilt to match the set mode.
		fpeer.setData(null);
		fpeer.dispose();
		fpeer = null;
		addNotify();
	}
		
	// COMPONENT_SHOWN is posted only when open() answers true.
	if (fpeer.open()) {
		postEvent(new ComponentEvent(this, ComponentEvent.COMPONENT_SHOWN));
	} 
}

public synchronized void dispose(){
	super.dispose();
	
	// A second dispose returns here because fpeer is already null.
	if (fpeer == null) {
		return;				
	}
	
	fpeer.setData(null);
	fpeer.dispose();
	fpeer = null;
}


boolean isPeerNull() {
	if( fpeer == null)
		return true;
	else
		return false;
}

void postEvent(AWTEvent e) {					
	// Goes through the system event queue, so the event is dispatched later on the dispatch thread
	// instead of at once.
	getToolkit().getSystemEventQueueImpl().postEvent(e);
}

void makeFullScreenIfNecessary() {		
}

void dispatchEventImpl (AWTEvent e) {	
	// The chosen path is copied out before dispose tears the peer down. A null file name clears
	// the file and keeps the directory. The directory gets a trailing separator: a filter path of
	// /tmp becomes /tmp/. The event still reaches the superclass afterwards.
	if (e.getID() == WindowEvent.WINDOW_CLOSING && e instanceof WindowEvent) {
		if (fpeer == null) return;
					
	 	if (fpeer.getFileName() != null) {
			setDirectory(fpeer.getFilterPath() + File.separatorChar);
			setFile(fpeer.getFileName());
		} else {
			setFile(null);
		}
						
		dispose();
	} 					

	super.dispatchEventImpl(e);
}

}
