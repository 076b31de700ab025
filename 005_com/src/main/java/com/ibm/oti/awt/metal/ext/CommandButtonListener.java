package com.ibm.oti.awt.metal.ext;

/**
 * Listener for changes happening to the command button area.
 * @see OS
 */
public interface CommandButtonListener {

/**
 * Notification of the specified command button being pressed.
 * @param buttonIndex zero-based index of the command button that 
 *		is pressed
 */
public void commandButtonPressed(int buttonIndex);
}
