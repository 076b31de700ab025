/*
 * Wraps commands for the simulated reader in TLP224 frames and unwraps its replies. encode builds
 * a binary frame of a marker byte, the length, the payload and an XOR check byte, then writes each
 * byte as two uppercase hex ASCII digits and ends with EOT. decode turns such hex text back into
 * bytes and returns only the payload part.
 */
package com.ibm.midp.io.j2me.apdu.util;

import java.io.IOException;

public class TLP224Protocol {

  public static final byte EOT = 0x03;
  static final byte ACK = 0x60;
  static final byte NACK = -0x20;
    
  /**
   * Maps each nibble to '0'-'9' by adding 0x30, or to 'A'-'F' by adding 0x37, high nibble first;
   * 0xDA becomes 'D' then 'A'.
   */
  static byte[] byteToAscii (int b) {
    byte[] aAscii = new byte[2];
    
    int Nibble = (b>>4) & 0xf;
    aAscii[0] = (Nibble >= 0xa) 
      ? (byte) (0x37 + Nibble) 
	: (byte) (0x30 + Nibble);
    
    Nibble = b & 0xf;
    aAscii[1] = (Nibble >= 0xa) 
      ? (byte) (0x37 + Nibble) 
	: (byte) (0x30 + Nibble);
    
    return aAscii;
    
  }

  /**
   * Encodes a TLP224 frame as hex ASCII terminated by EOT
   */
  public static byte[] encode (byte[] anAPDU) {
    
    byte[] atlp224Command = new byte[3 + anAPDU.length];
    
    atlp224Command[0] = (byte) 0x60;
    atlp224Command[1] = (byte) anAPDU.length;
    
    System.arraycopy (anAPDU, 0, atlp224Command, 2, anAPDU.length);
    int i;
    int lrc = 0;
    // The check byte is the XOR of the marker, the length and every payload byte.
    for (i = 0; i < (anAPDU.length+2); i++) {
      lrc ^= ((int)atlp224Command[i]);
    }
    
    atlp224Command[(anAPDU.length+2)] = (byte) lrc;
    
    // A 6-byte payload gives a 9-byte frame and 19 ASCII bytes, the last one being EOT.
    byte[] ascBuffer = new byte[(2 * atlp224Command.length) + 1];
    byte[] AsciiArray; 
    
    for (i = 0; i < ((ascBuffer.length - 1 )/ 2); i++) {
      
      AsciiArray = byteToAscii ((int)(atlp224Command[i]));
      System.arraycopy (AsciiArray, 0, ascBuffer, (i * 2), 2);
      
    }
    
    ascBuffer[ascBuffer.length - 1] = EOT;
    return ascBuffer;
  }



    /**
     * Decodes a TLP224 frame
     */
     
    public static byte[] decode (byte[] anFrame) throws IOException {
	 
    byte[] atlp224Response = new byte[((anFrame.length)/2) + 1];

	byte byte1, byte2;
	
	int i;
	// Reads (n-1)/2 digit pairs, so the trailing EOT is never parsed; only digits and uppercase
	// A-F are accepted.
	for (i = 0; i < ((anFrame.length-1) / 2 ) ; i++) {
	    
	    byte1 = anFrame[i * 2];
	    byte2 = anFrame[(i * 2) + 1];
	    
	    if ((((byte1 < 0x30) || (byte1 > 0x39)) && ((byte1 < 0x41) || (byte1 > 0x46))) ||
	        (((byte2 < 0x30) || (byte2 > 0x39)) && ((byte2 < 0x41) || (byte2 > 0x46))))    	
    	 throw new IOException ("TLP224 error");

    	byte1 = (byte1 <= 0x39) ? (byte) (byte1 - 0x30) : (byte) (byte1 - 0x37);
    	byte2 = (byte2 <= 0x39) ? (byte) (byte2 - 0x30) : (byte) (byte2 - 0x37);
	
    	atlp224Response[i] = (byte) ( (byte1 << 4) | byte2);
	  
    	// A reply whose first byte is NACK fails as soon as that byte has been decoded.
    	if (atlp224Response[0] == NACK) 
    	 throw new IOException ("TLP224 error");
	  
   }	
	  
   atlp224Response[atlp224Response.length - 1 ] = EOT;
   // For 19 input bytes, 10 slots hold 9 frame bytes plus EOT, and bytes 2 to 7 are returned; the
   // marker, the length, the check byte and EOT are left out.
   anFrame = new byte[atlp224Response.length - 4];
	   
   System.arraycopy (atlp224Response, 2, anFrame, 0, anFrame.length);
   		
   return anFrame;
 }

}
