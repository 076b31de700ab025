/*
 * Declares a contract for resetting, releasing and switching the active state of a file.
 */
package com.jalrarel.midp.io.j2me.fileconnection;

public interface DRMFile {
  void reset();
  void release();
  void activate();
  void deactivate();
  boolean isActive();
}
