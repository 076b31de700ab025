package com.pelnefen.printer;

import com.ibm.oti.vm.VM;

/**
 * This class wraps the native printer and device functions.
 * 
 */
public class Printer {

	/**
	 * Hold the last mapped results and are overwritten on every status query.
	 */
	private int printerPaperStatus = 0;
	private int printerStatus = 0;

	/**
	 * These values equal the native paper codes, so known codes pass through unchanged.
	 */
	public static final int PRINTER_NO_PAPER = 0;
	public static final int PRINTER_EXIST_PAPER = 1;
	public static final int PRINTER_PAPER_ERROR = 2;

	public static final int SIM1 = 1;
	public static final int SIM2 = 2;

	/**
	 * These values equal the native status codes 0 to 3.
	 */
	public static final int PRINTER_INITING = 0;
	public static final int PRINTER_PRINTING = 1;
	public static final int PRINTER_READY = 2;
	public static final int PRINTER_ERROR = 3;

	public static final int FAILED_TO_SWITCH = -1;
	public static final int NO_SIM_TO_SWITCH = 0;
	public static final int CAN_NOT_SWITCH = 1;
	public static final int SUCCEED_TO_SWITCH = 2;

	public static final int BMP_PRINT_FAST = 1;
	public static final int BMP_PRINT_SLOW = 2;

	public static final int PRINTER_EXT_NOT_EXIST = 0;
	public static final int PRINTER_EXT_OK = 1;
	public static final int PRINTER_EXT_OFFLINE = 2;

	/**
	 * The constructor is package-private, so other packages get the shared object through
	 * getInstance.
	 */
	static Printer instance = null;
	String data = null;

	static {
		// A load failure is only printed, so each native method throws UnsatisfiedLinkError on
		// first use.
		try {
			VM.loadLibrary("printer_api");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	Printer() {
	}

	/**
	 * Created on first call. The public methods call natives through this instance.
	 */
	public static Printer getInstance() {
		if (instance == null) {
			instance = new Printer();
		}
		return instance;
	}

	// IsBarCodeDataExist
	public int IsBarCodeDataExist() {
		return instance.nIsBarCodeDataExist();
	}

	// getBarData
	public String getBarData() {
		// The last barcode read stays in data; null from the native side is returned as null.
		data = instance.ngetBarCodeData();
		if (data != null)
			return data;
		return null;
	}

	// printEndLine
	public void printEndLine() {
		instance.nprintEndLine();
	}

	// printBitmap
	/**
	 * 
	 * Print bitmap, this is for testing.
	 * 
	 * @param data
	 *            The byte array of the bitmap to print.
	 * 
	 * @param mode
	 *            the printing mode, BMP_PRINT_FAST or BMP_PRINT_SLOW; values
	 *            out of range are clamped.
	 */
	public void printBitmap(byte[] data, int mode) {
		// Out-of-range modes are clamped: -3 becomes BMP_PRINT_FAST (1) and 7 becomes
		// BMP_PRINT_SLOW (2).
		if (mode < 1) {
			mode = 1;
		} else if (mode > 2) {
			mode = 2;
		}

		instance.nprintBitmapForTest(data, mode);
	}

	public void printBitmap(byte[] data) {
		
		// This overload has no mode and uses a separate native call.
		instance.nprintBitmap(data);
	}
	
	// printText
	public void printText(String str_text, int align_mode) {
		instance.nprintText(str_text, align_mode);
	}

	// printTextWithPos
	public void printTextWithPos(String str_text, int position, boolean wrap) {
		instance.nprintTextWithPos(str_text, position, wrap);
	}

	// printTextWidthHeightZoom
	public void printTextWidthHeightZoom(String str_text, int x, int y) {
		instance.nprintTextWidthHeightZoom(str_text, x, y);
	}

	public int getPrinterStatus() {
		// Codes 0 to 3 map one to one; any other code is reported as PRINTER_ERROR.
		switch (ngetStatus()) {
		case 0:
			printerStatus = PRINTER_INITING;
			break;
		case 1:
			printerStatus = PRINTER_PRINTING;
			break;
		case 2:
			printerStatus = PRINTER_READY;
			break;
		case 3:
			printerStatus = PRINTER_ERROR;
			break;
		default:
			printerStatus = PRINTER_ERROR;
			break;
		}
		return printerStatus;
	}

	public int getPaperStatus() {
		// Codes 0 to 2 map one to one; any other code is reported as PRINTER_PAPER_ERROR.
		switch (nGetPaperStatus()) {
		case 0:
			printerPaperStatus = PRINTER_NO_PAPER;
			break;
		case 1:
			printerPaperStatus = PRINTER_EXIST_PAPER;
			break;
		case 2:
			printerPaperStatus = PRINTER_PAPER_ERROR;
			break;
		default:
			printerPaperStatus = PRINTER_PAPER_ERROR;
			break;
		}
		return printerPaperStatus;
	}

	/**
	 * @return boolean true-is allow to print.
	 * 
	 *         false-is not allow to print.
	 */
	public boolean voltageCheck() {
		return nIsVoltageAllowedToPrint();
	}

	/**
	 * @param sim
	 *            SIM1/SIM2
	 * @return signal strength
	 */
	public int getGSMSignalStrength(int sim) {
		// sim is passed unchecked; SIM1 and SIM2 are the documented values.
		return nGetGSMSignalStrength(sim);
	}

	public int getWifiSignalStrength() {
		return nGetWifiSignalStrength();
	}

	/**
	 * Power off the device.
	 */
	public void powerOff() {
		nPowerOff();
	}

	/**
	 * Take a screenshot.
	 */
	public void screenShot() {
		nScreenShot();
	}

	/**
	 * Get GSM network name.
	 * 
	 * @param sim
	 *            SIM1/SIM2
	 */
	public String getNetworkName(int sim) {
		return nGetOpName(sim);
	}

	/**
	 * Set the current system time.
	 * 
	 * @param yy
	 * @param mm
	 * @param dd
	 * @param hh
	 * @param nn
	 * @param auto
	 *            auto set the current time
	 */
	public void setDateAndTime(int yy, int mm, int dd, int hh, int nn,
			boolean auto) {
		// No range checks are made here; all values go to the native side as given.
		nSetDateAndTime(yy, mm, dd, hh, nn, auto);
	}

	/**
	 * Set the backlight always on
	 * 
	 * @param on
	 *            backlight always on when true
	 */
	public void setBacklightAlwaysOn(boolean on) {
		nSetBacklightAlwaysOn(on);
	}

	/**
	 * Get IMEI of input SIM sim1/sim2
	 * 
	 * @param sim
	 *            sim1/sim2
	 */
	public String getIMEI(int sim) {
		return nGetIMEI(sim);
	}

	/**
	 * Get IMSI of input SIM sim1/sim2
	 * 
	 * @param sim
	 *            sim1/sim2
	 */

	public String getIMSI(int sim) {
		return nGetIMSI(sim);
	}

	/**
	 * @param sim_no SIM1 or SIM2
	 * 
	 * @return FAILED_TO_SWITCH, NO_SIM_TO_SWITCH, CAN_NOT_SWITCH or SUCCEED_TO_SWITCH
	 */
	public int dataConnectionSimSwitch(int sim_no) {
		int result = 0;
		int ret = nDataConnectionSimSelected(sim_no);
		// Codes -1 to 2 map to the four switch constants; any other code counts as
		// FAILED_TO_SWITCH.
		switch (ret) {
		case -1:
			result = FAILED_TO_SWITCH;
			break;
		case 0:
			result = NO_SIM_TO_SWITCH;
			break;
		case 1:
			result = CAN_NOT_SWITCH;
			break;
		case 2:
			result = SUCCEED_TO_SWITCH;
			break;
		default:
			result = FAILED_TO_SWITCH;
			break;
		}
		return result;
	}

	/**
	 * Get which SIM is set as data connection.
	 */
	public int dataConnectionSimStatus() {
		// Returns the raw native code without mapping.
		return nDataConnectionSimStatus();
	}

	/**
	 * Get version information
	 * 
	 * @return version information
	 */
	public String getSoftwareVersion() {
		return nReturnSoftwareVersion();
	}

	/**
	 * Change the password of SecurityMenu in the SetUpMenu
	 * 
	 * @param old_password
	 *            the password
	 * 
	 * @param new_password
	 *            the new password
	 * 
	 * @return boolean success/fail
	 */
	public boolean changePasswordOfSecurityMenu(String old_password,
			String new_password) {
		return nChangeSecurityPassword(old_password, new_password);

	}

	/**
	 * Set the printer to be external printer or not
	 * 
	 * @param external
	 *            true to use an external printer
	 * 
	 * @return boolean success/fail
	 */
	public boolean setPrinterExternalMode(boolean external) {
		return nsetPrinterExternalMode(external);

	}

	/**
	 * Check whether an external printer exists.
	 * 
	 * @return status of the external printer
	 */

	public int isExternalPrinterExist() {
		// Returns the raw native code without mapping, unlike getPrinterStatus.
		return nisExternalPrinterExist();

	}

	private native int nopen();

	private native void nclose();

	private native int ngetStatus();

	private native int nprintText(String str_text, int align_mode);

	private native int nprintTextWithPos(String str_text, int pos,
			boolean changeLine);

	private native void nprintTextWidthHeightZoom(String str_text, int x, int y);

	private native void nprintBitmapForTest(byte[] bmpData, int mode);

	private native void nprintBitmap(byte[] data);

	private native int nGetPaperStatus();

	private native String ngetBarCodeData();

	private native int nIsBarCodeDataExist();

	private native void nprintEndLine();

	private native boolean nIsVoltageAllowedToPrint();

	private native int nGetGSMSignalStrength(int sim);

	private native int nGetWifiSignalStrength();

	private native void nPowerOff();

	private native void nScreenShot();

	private native String nGetOpName(int sim);

	private native void nSetDateAndTime(int yy, int mm, int dd, int hh, int nn,
			boolean auto);

	private native void nSetBacklightAlwaysOn(boolean on);

	private native String nGetIMEI(int sim);

	private native String nGetIMSI(int sim);

	private native int nDataConnectionSimSelected(int sim_no);

	private native int nDataConnectionSimStatus();

	private native String nReturnSoftwareVersion();

	private native boolean nChangeSecurityPassword(String old_password,
			String new_password);

	private native boolean nsetPrinterExternalMode(boolean external);

	private native int nisExternalPrinterExist();
	
	
}
