/*
 * A MIDlet that lists the suite's midlets by name and icon and hands the chosen one to the
 * lifecycle manager to launch. The constructor builds an implicit list from the current entity's
 * midlet manager. startApp shows that list, and commandAction turns a selection into a launch by
 * class name, or Exit into notifyDestroyed.
 */
package javax.microedition.lcdui;

import com.ibm.ive.midp.MidletEntity;
import com.ibm.ive.midp.ams.midlet.execution.IMidletLifecycleManager;
import com.ibm.ive.midp.ams.midlet.execution.MidletManager;
import com.ibm.oti.lang.Entity;
import com.ibm.oti.vm.VM;

import java.io.IOException;

import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

class MidletSuite extends javax.microedition.midlet.MIDlet implements CommandListener {

	private IMidletLifecycleManager fAppManager;
	private List fMIDletList;
	private Command fExit;
	private MidletManager fMidletManager;

	/**
	 * Constructor for MIDletSuite.
	 */
	public MidletSuite(IMidletLifecycleManager appManager) {
		super();
		// Only bootstrap callers may construct this; any other caller gets a SecurityException.
		if (!VM.callerIsBootstrap())
			throw new SecurityException();

		fAppManager = appManager;
		fMIDletList = new List("MIDletSuite", List.IMPLICIT);
		fMidletManager = ((MidletEntity) Entity.getCurrentEntity())
				.getMidletManager();

		String[] names = fMidletManager.getMidletNames();
		String[] icons = fMidletManager.getMidletIcons();
		for (int i = 0; i < names.length; ++i) {
			Image image = null;
			// icons is read at the same index as names; a missing icon, or one that fails to load,
			// leaves a text-only entry.
			if (icons[i] != null) {
				try {
					image = Image.createImage(icons[i]);
				} catch (IOException ignore) {
				}
			}
			fMIDletList.append(names[i], image);
		}

		// The first entry is preselected only when there is at least one entry.
		if (names.length > 0)
			fMIDletList.setSelectedIndex(0, true);
		fMIDletList.setCommandListener(this);

		fExit = new Command("Exit", Command.SCREEN, 0);

		fMIDletList.addCommand(fExit);
	}

	/**
	 * @see MIDlet#destroyApp(boolean)
	 */
	protected void destroyApp(boolean unconditional) throws MIDletStateChangeException {
	}

	/**
	 * @see MIDlet#pauseApp()
	 */
	protected void pauseApp() {
	}

	/**
	 * @see MIDlet#startApp()
	 */
	protected void startApp() throws MIDletStateChangeException {
		Display.getDisplay(this).setCurrent(fMIDletList);
	}

	/**
	 * This method ignores the displayable and executes on the input commands.
	 *  
	 */
	public void commandAction(Command command, Displayable displayable) {
		// This is the same bootstrap-only guard as in the constructor.
		if (!VM.callerIsBootstrap())
			throw new SecurityException();

		if (command == List.SELECT_COMMAND) {
			// The list index is 0-based, but the manager is given index plus one, so the first
			// entry asks for midlet number 1.
			launch(fMIDletList.getSelectedIndex() + 1);
		} else if (command == fExit) {
			notifyDestroyed();
		}
	}

	private void launch(int midletNumber) {
		String className = fMidletManager.getMidletClassName(midletNumber);
		fAppManager.launch(className);

	}
}
