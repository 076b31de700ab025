/*
 * Answers which UI styles the lcdui classes use: most queries return fixed values, and three read
 * static flags after a native init runs during class initialization.
 */
package javax.microedition.lcdui;

public class UIStyleController {
	/**
	 * Not assigned in this class's Java code, so they stay false unless init sets them.
	 */
	private static boolean _supportMTKStyle;
	private static boolean _supportFTEStyle;
	private static boolean _supportFTOStyle;

	static {
	    init();
	}

	public static boolean isUsedMTKTextBox()
	{
		return true;
	}

	public static boolean isUsedMTKTitleBar()
	{
		return true;
	}

	public static boolean isUsedMTKOptionMenu()
	{
		return true;
	}

	public static boolean isUsedMTKCommandBar()
	{
		return true;
	}

	public static boolean isUsedMTKStyleComponent()
	{
		return _supportMTKStyle;
	}

	public static boolean isUsedFTEStyleComponent()
	{

		// Reported true whenever either the FTE or the FTO flag is set.
		if (_supportFTEStyle || _supportFTOStyle) {
		    return true;
		}

		return false;
	}

	public static boolean isUsedFTOStyleComponent()
	{
	    return _supportFTOStyle;
	}

	public static boolean isUsedMTKPopupChoice()
	{
	    return false;
	}


	public static boolean isUsedMTKCalendar()
	{
	    return true;
	}

	public static boolean isUsedMTKNativePauseRequst()
	{
		return true;
	}

	public static boolean isUsedMTKNativeResumeRequest()
	{
		return true;
	}
	 public static native void init();
}
