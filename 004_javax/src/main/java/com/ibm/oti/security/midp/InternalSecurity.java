package com.ibm.oti.security.midp;

public final class InternalSecurity {
  private static boolean creationAllowed = true;
  private boolean created = false;
  
  /**
   * Throws SecurityException unless creationAllowed is still true, so only one instance can be created.
   */
  public InternalSecurity() {    
	  if(creationAllowed) {
		  creationAllowed = false;
		  created = true;
	  } else {
		  throw new SecurityException();
	  }
  }
  public boolean isCreated() {
	  return created;
  }
}
