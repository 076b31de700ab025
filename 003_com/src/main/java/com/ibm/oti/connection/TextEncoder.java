package com.ibm.oti.connection;

import com.ibm.ive.logging.Logger;

import java.io.ByteArrayOutputStream;

/**
 * Lookup tables for the GSM 7-bit and UCS2 alphabets, and a check
 * whether text data fits the GSM 7-bit alphabet.
 */

public class TextEncoder {
    /*
     * Table of the GSM Alphabet
     */
    protected static byte[] gsm7bit = null;
    protected static byte[] esc7bit = null;
    
    /*
     * Table of the UCS2 Alphabet
     */
    protected static char[] ucs2 = null;
    protected static char[] ucs2Escaped = null;

	/**
	 * Initialize the escaped GSM 7-bit table.
	 */
	protected static void initializeEscaped7bit() {
		if (esc7bit != null) {
			return;
		}
		esc7bit = new byte[] {
			0x14,     // 0000 0001 0100
			0x28,     // 0000 0010 1000
			0x29,     // 0000 0010 1001 
			0x2f,     // 0000 0010 1111
			0x3C,     // 0000 0011 1100
			0x3D,     // 0000 0011 1101
			0x3E,     // 0000 0011 1110
			0x40,     // 0000 0100 0000
			0x65      // 0000 0110 0101			
		};
	}
	/**
	 * Initialize the GSM 7-bit to UCS2 look up table.
	 */
	protected static void initializeUcs2() {
		if (ucs2 != null) {
			return;
		}
		// Indexed by GSM 7-bit code, 0x00 to 0x7F, so it has 128 entries.
		ucs2 = new char[] {
    		/* 0x00 */    (char)0x0040,
			/* 0x01 */    (char)0x00A3,
			/* 0x02 */    (char)0x0024,
			/* 0x03 */    (char)0x00A5,
			/* 0x04 */    (char)0x00E8,
			/* 0x05 */    (char)0x00E9,
			/* 0x06 */    (char)0x00F9,
			/* 0x07 */    (char)0x00EC,
			/* 0x08 */    (char)0x00F2,
			/* 0x09 */    (char)0x00C7,
			/* 0x0a */    (char)0x000a,    // Line Feed
			/* 0x0b */    (char)0x00D8,
			/* 0x0c */    (char)0x00F8,
			/* 0x0d */    (char)0x000d,    // Carriage Return
			/* 0x0e */    (char)0x00C5,
			/* 0x0f */    (char)0x00E5,
			/* 0x10 */    (char)0x0394,
			/* 0x11 */    (char)0x005F,
			/* 0x12 */    (char)0x03A6,
			/* 0x13 */    (char)0x0393,
			/* 0x14 */    (char)0x039B,
			/* 0x15 */    (char)0x03A9,
			/* 0x16 */    (char)0x03A0,
			/* 0x17 */    (char)0x03A8,
			/* 0x18 */    (char)0x03A3,
			/* 0x19 */    (char)0x0398,
			/* 0x1a */    (char)0x039E,
			/* 0x1b */    (char)0x001b,	// escape
			/* 0x1c */    (char)0x00C6,
			/* 0x1d */    (char)0x00E6,
			/* 0x1e */    (char)0x00DF,
			/* 0x1f */    (char)0x00C9,
				
			/* 0x20 */    (char)0x0020, 
			/* 0x21 */    (char)0x0021,
			/* 0x22 */    (char)0x0022,
			/* 0x23 */    (char)0x0023,
			/* 0x24 */    (char)0x00A4,
			/* 0x25 */    (char)0x0025,
			/* 0x26 */    (char)0x0026,
			/* 0x27 */    (char)0x0027,
			/* 0x28 */    (char)0x0028,
			/* 0x29 */    (char)0x0029,
			/* 0x2a */    (char)0x002a,
			/* 0x2b */    (char)0x002b,
			/* 0x2c */    (char)0x002c,
			/* 0x2d */    (char)0x002d,
			/* 0x2e */    (char)0x002e,
			/* 0x2f */    (char)0x002f,
				
			/* 0x30 */    (char)0x0030,
			/* 0x31 */    (char)0x0031,
			/* 0x32 */    (char)0x0032,
			/* 0x33 */    (char)0x0033,
			/* 0x34 */    (char)0x0034,
			/* 0x35 */    (char)0x0035,
			/* 0x36 */    (char)0x0036,
			/* 0x37 */    (char)0x0037,
			/* 0x38 */    (char)0x0038,
			/* 0x39 */    (char)0x0039,
			/* 0x3a */    (char)0x003a,
			/* 0x3b */    (char)0x003b,
			/* 0x3c */    (char)0x003c,
			/* 0x3d */    (char)0x003d,
			/* 0x3e */    (char)0x003e,
			/* 0x3f */    (char)0x003f,
				
			/* 0x40 */    (char)0x00A1,
			/* 0x41 */    (char)0x0041,
			/* 0x42 */    (char)0x0042,
			/* 0x43 */    (char)0x0043,
			/* 0x44 */    (char)0x0044,
			/* 0x45 */    (char)0x0045,
			/* 0x46 */    (char)0x0046,
			/* 0x47 */    (char)0x0047,
			/* 0x48 */    (char)0x0048,
			/* 0x49 */    (char)0x0049,
			/* 0x4a */    (char)0x004a,
			/* 0x4b */    (char)0x004b,
			/* 0x4c */    (char)0x004c,
			/* 0x4d */    (char)0x004d,
			/* 0x4e */    (char)0x004e,
			/* 0x4f */    (char)0x004f,
				
			/* 0x50 */    (char)0x0050,
			/* 0x51 */    (char)0x0051,
			/* 0x52 */    (char)0x0052,
			/* 0x53 */    (char)0x0053,
			/* 0x54 */    (char)0x0054,
			/* 0x55 */    (char)0x0055,
			/* 0x56 */    (char)0x0056,
			/* 0x57 */    (char)0x0057,
			/* 0x58 */    (char)0x0058,
			/* 0x59 */    (char)0x0059,
			/* 0x5a */    (char)0x005a,

		    /* 0x5b */    (char)0x00C4,
			/* 0x5c */    (char)0x00D6,
			/* 0x5d */    (char)0x00D1,
			/* 0x5e */    (char)0x00DC,
			/* 0x5f */    (char)0x00A7,
				
			/* 0x60 */   (char)0x00BF,
			/* 0x61 */   (char)0x0061,
			/* 0x62 */   (char)0x0062,
			/* 0x63 */   (char)0x0063,
			/* 0x64 */   (char)0x0064,
			/* 0x65 */   (char)0x0065,
			/* 0x66 */   (char)0x0066,
			/* 0x67 */   (char)0x0067,
			/* 0x68 */   (char)0x0068,
			/* 0x69 */   (char)0x0069,
			/* 0x6a */   (char)0x006a,
			/* 0x6b */   (char)0x006b,
			/* 0x6c */   (char)0x006c,
			/* 0x6d */   (char)0x006d,
			/* 0x6e */   (char)0x006e,
			/* 0x6f */   (char)0x006f,
				
			/* 0x70 */   (char)0x0070,
			/* 0x71 */   (char)0x0071,
			/* 0x72 */   (char)0x0072,
			/* 0x73 */   (char)0x0073,
			/* 0x74 */   (char)0x0074,
			/* 0x75 */   (char)0x0075,
		    /* 0x76 */   (char)0x0076,
			/* 0x77 */   (char)0x0077,
			/* 0x78 */   (char)0x0078,
			/* 0x79 */   (char)0x0079,
			/* 0x7a */   (char)0x007a,
			/* 0x7b */   (char)0x00E4,
			/* 0x7c */   (char)0x00F6,
			/* 0x7d */   (char)0x00F1,
			/* 0x7e */   (char)0x00FC,
			/* 0x7f */   (char)0x00E0
		};
	}
	/**
	 * Initialize the escaped GSM 7-bit to UCS2 look up table.
	 */
	protected static void initializeUcs2Escaped() {
		if (ucs2Escaped != null) {
			return;
		}
		// Nine entries, as esc7bit has.
		ucs2Escaped = new char[] {
    		(char)0x005E,
    		(char)0x007B,
    		(char)0x007D,
    		(char)0x005C,
    		(char)0x005B,
    		(char)0x007E,
    		(char)0x005D,
			(char)0x007C,
			(char)0x20AC,
		};
    }

	/**
	 * Initialize the GSM 7-bit table with the values 0 to 127.
	 */
	protected static synchronized void initializeGsm7Bit() {
		if (gsm7bit != null) {
			return;
		}
		// Entry i holds byte i, so a match means the byte lies in 0x00 to 0x7F.
		gsm7bit = new byte[128];
		for (int i = 0; i < 128; i++ ) {
			gsm7bit[i] = (byte) i;
		}
	}
	/**
	 * Initialize all.
	 */
	protected static void initializeAll() {
		// Each initializer returns at once if its table already exists, so repeated calls are
		// cheap after the first.
		initializeGsm7Bit();
		initializeEscaped7bit();
		initializeUcs2();
		initializeUcs2Escaped();		
	}
	/**
	 * Checks whether every UTF-16 character of the data is found in the GSM 7-bit
	 * or the escaped GSM 7-bit table. After a leading 0xFE 0xFF byte order mark the
	 * characters are read high byte first (String.getBytes("UTF16")); without it, low
	 * byte first (WmaCommon.getByteFromString).
	 * @param   encodeData the data to check
	 * @return  true if the data is GSM7, or false.
	 *                  
	 */
	public static boolean isGsm7(byte []encodeData) {
		int start = 0;
		int dataInValidFlag = 0;
		// Null input throws NullPointerException here.
		ByteArrayOutputStream bout = new ByteArrayOutputStream(encodeData.length);
		// The mark is skipped only when more data follows. A bare two-byte FE FF fails, since it
		// reads as 0xFFFE, which is in neither table.
		if (encodeData.length > 2 && encodeData[0] == (byte)0xfe && encodeData[1] == (byte) 0xff) {
			start = 2;
		} 
		initializeAll();
		// An empty array skips the loop and returns true.
		for (int i=start; i + 1 < encodeData.length ; i += 2) {
			dataInValidFlag=0;
			int j=0;
			char c = start == 2 ? (char) ((encodeData[i] & 0xff) << 8 | (encodeData[i + 1] & 0xff))
					: (char) ((encodeData[i + 1] & 0xff) << 8 | (encodeData[i] & 0xff));
			/* Checking GSM7 */
			for (j=0 ; j < gsm7bit.length; j++) {
				// ucs2[j] is the character of GSM code j. Example: "£" in UTF16 is FE FF 00 A3,
				// which is code 0x01, so it passes; "`" (00 60) is in neither table and fails.
				if (c == ucs2[j]) {
					bout.write(gsm7bit[j]);
					break;
				}
			}	
			/* Checking Escape */
			if (j == gsm7bit.length) {
				for (j=0 ; j < esc7bit.length; j++) {
					if (c == ucs2Escaped[j]) {
						bout.write((byte)0x1b);
					    bout.write(esc7bit[j]);
					    break;
					}
				}
				if(j== esc7bit.length) {
					dataInValidFlag = 1;
				}
			}
			
			// Returns false at the first character that fits neither table; later characters are
			// not checked.
			if(dataInValidFlag == 1) {
				Logger.log (486540303, 67108864,
					           "[Java][TextEncoder][encode] Not GSM7 encoding!! return false");
				return false;
			}
		}
		Logger.log (486540303, 67108864,
			           "[Java][TextEncoder][encode] This is GSM7 encoding!! return true");
		return true;
	}
}
