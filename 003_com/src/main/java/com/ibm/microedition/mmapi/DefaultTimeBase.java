/*
 * A TimeBase running from construction: time is initialTime plus milliseconds elapsed since
 * startTime times 1000, giving microseconds. stopClock folds the elapsed time into initialTime and
 * freezes it, and startClock resumes counting from the current moment.
 */
package com.ibm.microedition.mmapi;

import javax.microedition.media.TimeBase;

public class DefaultTimeBase implements TimeBase{

  boolean started = true; 
  long startTime = System.currentTimeMillis();
  long initialTime = 0;
  
  public long getTime() {
    if (!started) return initialTime;
    return initialTime + ( System.currentTimeMillis() - startTime ) * 1000;
  }

  public void setInitialTime(long nanos) {
    initialTime = nanos;
  }
      
  public void startClock() {
    startTime = System.currentTimeMillis();
    started = true;
  }
  
  public void stopClock() {
    initialTime = initialTime + ( System.currentTimeMillis() - startTime ) * 1000;
    started = false;
  }

}
