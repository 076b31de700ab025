package javax.microedition.lcdui;

/**
 * Implemented by screens whose window can be rotated through rotate and queried with isRotating.
 */
public interface IRotable {
	/**
	 * 
	 * @return A window that maintains the rotated context
	 */
	public Window getWindow();

	/**
	 * Performs rotation of the screen
	 * @param direction The rotation direction
	 * @return <code>false</code> if the rotation is not possible or not allowed.
	 */
	public boolean rotate(int direction);
	
	/**
	 * Checks if a rotation is in progress.
	 * @return true if the rotation is in progress, false otherwise.
	 */
	public boolean isRotating();
    
}
