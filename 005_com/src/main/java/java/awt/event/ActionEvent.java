/*
 * Carries an action command string and a modifier bit set for a single event id, ACTION_PERFORMED
 * (1001). paramString builds on the superclass text with the id name, the command and the modifier
 * text that KeyEvent produces.
 */
package java.awt.event;

import java.awt.AWTEvent;

/**
 * The event that is triggered by actions such as clicking a button
 */
public class ActionEvent extends AWTEvent {
	static final long serialVersionUID = -7671078796273832149L;
	String actionCommand;

	int modifiers;

	/**
	 * FIRST and LAST bound the valid id range, which here holds only 1001.
	 */
	public static final int ACTION_FIRST = 1001;
	public static final int ACTION_PERFORMED = ACTION_FIRST;
	public static final int ACTION_LAST = ACTION_PERFORMED;

	/**
	 * The masks are separate bits that can be combined, so SHIFT_MASK | CTRL_MASK gives 3.
	 */
	public static final int SHIFT_MASK = 1;
	public static final int CTRL_MASK = 2;
	public static final int META_MASK = 4;
	public static final int ALT_MASK = 8;

	/**
	 * Create the event
	 */
	public ActionEvent(Object source, int id, String commandString) {
		// Delegates with modifiers set to 0, meaning no modifier bits.
		this(source, id, commandString, 0);
	}

	/**
	 * Create the event
	 */
	public ActionEvent(Object source, int id, String commandString,
			int modifiers) {
		super(source, id);
		this.actionCommand = commandString;
		this.modifiers = modifiers;
	}

	/**
	 * Return the action command
	 */
	public String getActionCommand() {
		return actionCommand;
	}

	/**
	 * Return the modifiers
	 */
	public int getModifiers() {
		return modifiers;
	}

	public String paramString() {
		StringBuffer buffer = new StringBuffer(super.paramString());

		switch (getID()) {
		case ACTION_PERFORMED:
			buffer.append("ACTION_PERFORMED"); //$NON-NLS-1$
			break;

		// Any id other than 1001 is labelled "unknown type".
		default:
			buffer.append("unknown type"); //$NON-NLS-1$
			break;
		}

		buffer.append(",cmd="); //$NON-NLS-1$
		buffer.append(getActionCommand());

		String modifiersText = KeyEvent.getKeyModifiersText(getModifiers());

		// The ",modifiers=" part is added only when the modifier text is non-empty.
		if (modifiersText.length() > 0) {
			buffer.append(",modifiers="); //$NON-NLS-1$
			buffer.append(modifiersText);
		}

		return buffer.toString();
	}
}
