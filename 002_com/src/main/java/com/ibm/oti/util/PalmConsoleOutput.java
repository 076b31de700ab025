/*
 * Draws console characters left to right on a 160-pixel-high screen, wrapping at x 155. At the
 * bottom it shows a "--More--" prompt, waits for a key, then clears and restarts at the top.
 */
package com.ibm.oti.util;

import com.ibm.oti.palmos.CharPtr;
import com.ibm.oti.palmos.OSJcl;

public class PalmConsoleOutput  {

static int currentX = 0;
static int currentY = 0;
static int fontHeight = OSJcl.FntCharHeight();
/**
 * The last line that still fits above the prompt row; an 11-pixel font gives (14 - 1) * 11 = 143.
 */
static int screenHeight = ((160/fontHeight)-1)*fontHeight;

static byte moreChars[] = {'-', '-', 'M', 'o', 'r', 'e', '-', '-'};

private PalmConsoleOutput() {
  // static utility only
}

private static void cr() {
  currentY += fontHeight;
  currentX = 0;
  if (currentY >= screenHeight) {
    int c;
    // Puts the prompt on the bottom row, then waits for a key before drawing resumes from the
    // top-left.
    currentY = 160 - fontHeight;
    for (c=0; c<moreChars.length; c++)
      write(moreChars[c]);
    PalmConsoleInput.read(false); // wait
    currentY = 0;
    currentX = 0;
  }
}

public synchronized static void write(int c) {
  // The position 0,0 means a fresh page, so the window is erased before the first character is
  // drawn.
  if ((currentX == 0) && (currentY == 0)) {
    OSJcl.WinEraseWindow();
  }
  if (c == '\n') {
    cr();
    return;
  }
  byte b[] = new byte[1];
  b[0] = (byte)(c&0x0FF);
  CharPtr p = new CharPtr(b);
  OSJcl.WinDrawChars(p, 1, currentX, currentY);
  int  w = OSJcl.FntCharsWidth(p, 1);
  p.dispose();
  currentX += w;
  if (currentX >= 155)
    cr();
}

}
