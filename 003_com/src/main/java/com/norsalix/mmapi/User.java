/*
 * Pairs an arbitrary identifier object with an engaged flag that starts as false.
 */
package com.norsalix.mmapi;

class User {
  public Object id = null;
  public boolean engaged = false;
    
  public User( Object user ) {
    id = user;
  }
}
