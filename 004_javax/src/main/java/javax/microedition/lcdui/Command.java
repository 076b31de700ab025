package javax.microedition.lcdui;

/** 
 * A labeled command object, which can be added to <code>javax.microedition.lcdui.Canvas</code> and <code>javax.microedition.lcdui.List</code>.
 */
public class Command {

	/** The command type for &quot;SCREEN&quot; */
	public static final int SCREEN = 1;

	/** The command type for &quot;BACK&quot; */
	public static final int BACK = 2;

	/** The command type for &quot;CANCEL&quot; */
	public static final int CANCEL = 3;

	/** The command type for &quot;OK&quot; */
	public static final int OK = 4;

	/** The command type for &quot;HELP&quot; */
	public static final int HELP = 5;

	/** The command type for &quot;STOP&quot; */
	public static final int STOP = 6;

	/** The command type for &quot;EXIT&quot; */
	public static final int EXIT = 7;
	
	/**
	 * Highest valid type, used as the upper bound of the constructor's range check.
	 */
	public static final int ITEM = 8;

	String fLabel;

	private int fType;

	private int fPriority;

	String fLongLabel;

	/** 
	 * Creates a new object.
	 * @param fLabel the label on the <code>Command</code>
	 * @param fType type of the <code>Command</code>, one of <code>SCREEN</code>, <code>BACK</code>,
	 * 	<code>CANCEL</code>, <code>OK</code>, <code>HELP</code>, <code>STOP</code>, <code>EXIT</code> or <code>ITEM</code>
	 * @param fPriority priority of the <code>Command</code>
	 */
	public Command(String fLabel, int fType, int fPriority) {
		// A null label is rejected before any field is set.
		if (fLabel == null) {
			throw new NullPointerException();
		}
		// Valid types are the contiguous range SCREEN (1) through ITEM (8), and anything outside
		// it is rejected.
		if (fType < SCREEN || fType > ITEM) {
			throw new IllegalArgumentException("Command.constructor.WrongCommand");
		}
		this.fLabel = fLabel;
		this.fType = fType;
		// Priority is stored without any range check.
		this.fPriority = fPriority;
	}

	/** 
	 * Creates a new object.
	 * @param fShL the short label for the Command
	 * @param fLoL the long label for the Command
	 * @param fType type of the <code>Command</code>, one of <code>SCREEN</code>, <code>BACK</code>,
	 * 	<code>CANCEL</code>, <code>OK</code>, <code>HELP</code>, <code>STOP</code>, <code>EXIT</code> or <code>ITEM</code>
	 * @param fPriority priority of the <code>Command</code>
	 */
	public Command(String fShL, String fLoL, int fType, int fPriority) {
		// Label and type are validated first; the long label is stored unchecked and may be null.
		this(fShL, fType, fPriority);
		fLongLabel = fLoL;
	}

	/*
	 *  Returns the command's fType.
	 */

	public int getCommandType() {
		return fType;
	}

	/**
	 * Returns the label of the command.  
	 * @return the label of the command
	 */

	public String getLabel() {
		return fLabel;
	}

	/*
	 *  Returns the commands fPriority
	 */
	public int getPriority() {
		return fPriority;
	}

 	public String getLongLabel(){
		// Null unless a long label was given to the four-argument constructor.
		return fLongLabel;
	}

}
