/*
 * String helpers for parsing text. One strips tab and line-break characters from both ends, one
 * splits on a separator into a FastVector of trimmed non-empty chunks, and one splits at the first
 * blank into a two-part array.
 */
package com.ibm.midp.io.j2me.apdu.util;

import com.ibm.ive.midp.FastVector;

public class Util {

  /**
   * Strips only tab, LF and CR from the ends and keeps spaces. An empty string, or one made only
   * of these characters, throws StringIndexOutOfBoundsException.
   */
  public static String removeControlCharcters(String aString) {
    int firstCharIndex = 0;
    int lastCharIndex = aString.length()-1;
    while(aString.charAt(firstCharIndex) == '\t' ||
	  aString.charAt(firstCharIndex) == '\n' ||
	  aString.charAt(firstCharIndex) == '\r') {
      firstCharIndex++;
    }
    while (aString.charAt(lastCharIndex) == '\t' ||
	   aString.charAt(lastCharIndex) == '\n' ||
	   aString.charAt(lastCharIndex) == '\r') {
      lastCharIndex--;
    }
    return aString.substring(firstCharIndex, lastCharIndex+1);
  }
  
  /**
   ** Split a string at each occurrence of the specified character. 
   ** Trim all strings in the vector. Empty chunks are skipped.
   */
  public static FastVector split(int sepChar, String aString) {
    int startIdx = 0;
    int endIdx = 0;
    String tempString;
    boolean finished = false;
    
    FastVector toReturn = new FastVector(0);
    
    aString = aString.trim();
    
    while (!finished) {
      endIdx = aString.indexOf(sepChar, startIdx);
      if (endIdx == -1) {
		endIdx = aString.length();
		finished = true;
      }
      // Example: "A0. 00..01." yields A0, 00 and 01; the empty chunks between the two dots and
      // after the last dot are dropped.
      tempString = (aString.substring(startIdx, endIdx)).trim();
      if (tempString.length() > 0)
		toReturn.addElement(tempString);
      startIdx = endIdx+1;
    }
      
    return toReturn;
  }
  
  /**
   * Splits at the first space, or at the first tab when there is no space. After trimming, the
   * input must contain one of them, otherwise substring gets -1 and throws. Example: key, a tab,
   * then value gives key and value.
   */
  public static String[] split(String aString) {

    String[] toReturn = new String[2];

    aString = aString.trim(); 
    int splitIndex = aString.indexOf(' ');

    if (splitIndex == -1)
		splitIndex = aString.indexOf('\t'); 

    toReturn[0] = aString.substring(0,splitIndex);
    // The second part still starts with the separator; the loop below removes it.
    toReturn[1] = aString.substring(splitIndex);

    int endIndex,startIndex;

    for (int i = 0; i<2; i++) {

		endIndex = toReturn[i].length()-1;
		startIndex = 0;

      while (toReturn[i].charAt(endIndex) == '\r' || toReturn[i].charAt(endIndex) == '\n') {
	endIndex--;
      }

      // Tabs are stripped only at the start and CR and LF only at the end; the final trim removes
      // any remaining blanks.
      while (toReturn[i].charAt(startIndex) == '\r' || toReturn[i].charAt(startIndex) == '\n' 
	     || toReturn[i].charAt(startIndex) == '\t') {
	startIndex++;
      }

      toReturn[i] = toReturn[i].substring(startIndex, endIndex+1).trim();
    }

    return toReturn;
  }

}
