package java.awt.datatransfer;

/**
 * Thrown when an Transferable does not support a specified data flavor
 */
public class UnsupportedFlavorException extends Exception {
	static final long serialVersionUID = 5383814944251665601L;

	/**
	 * Creates the exception
	 */
	public UnsupportedFlavorException(DataFlavor flavor) {
		// The flavor's presentable name becomes the message, and a null flavor throws
		// NullPointerException.
		super(flavor.getHumanPresentableName());
	}
}
