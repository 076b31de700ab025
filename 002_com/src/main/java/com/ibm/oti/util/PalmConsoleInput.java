package com.ibm.oti.util;

import com.ibm.oti.palmos.EventType;
import com.ibm.oti.palmos.OSJcl;

public class PalmConsoleInput  {

/**
 * Once set, every later read returns -1 at once.
 */
private static boolean closed = false;

private PalmConsoleInput() {
  // static utility class
}

public static int read(boolean display) {
  if (closed)
    return -1;
  EventType e = new EventType();
  // -2 means no result yet; the loop runs until a key or a stop event sets input.
  int  input = -2;
  do {
    // wait at most 100 ticks for an event
    OSJcl.EvtGetEvent(e, 100);
    int type = e.getEType();
    switch (type) {
      case EventType.nilEvent:
        // continue in a do-while jumps to the test, so a nil event just waits again.
        continue;
      case EventType.keyDownEvent:
        input = e.getDataKeyDownChr();
        // Codes below 255 end the loop and are returned; 255 and above fall through.
        if (input < 255)
          continue;
        // virtual character: let the system handle it, then close the console
        OSJcl.SysHandleEvent(e);
      case EventType.appStopEvent:
        input = -1;
        closed = true;
        break;
      default:
        OSJcl.SysHandleEvent(e);
    }
  } while (input == -2);
  e.dispose();
  if (display && (input >-1))
    PalmConsoleOutput.write(input);
  return input;
}

}
