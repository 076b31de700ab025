package java.awt;

import com.ibm.oti.awt.metal.graphics.ClipboardPeer;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;

/**
 * The system clipboard: text goes to and comes from the platform's clipboard through
 * ClipboardPeer; other contents stay in this clipboard.
 */
class ClipboardImpl extends Clipboard {

private String staleText;

ClipboardImpl() {
	super("System"); //$NON-NLS-1$
}

public synchronized void setContents(Transferable contents, ClipboardOwner owner) {
	super.setContents(contents, owner);
	staleText = contents == null ? null : ClipboardPeer.getText();
	if (contents != null && contents.isDataFlavorSupported(DataFlavor.stringFlavor)) {
		try {
			ClipboardPeer.setText((String) contents.getTransferData(DataFlavor.stringFlavor));
			staleText = null;
		} catch (Exception e) {
			// contents that fail to give their text stay in this clipboard only
		}
	}
}

/**
 * The platform's text when it has some newer than the contents set here, else the contents set here.
 */
public synchronized Transferable getContents(Object requestor) {
	String text = ClipboardPeer.getText();
	if (text != null && !text.equals(staleText))
		return new StringSelection(text);
	return super.getContents(requestor);
}
}
