package com.ibm.mobileservices.isync;

/**
*<p>The BuildDate interface holds the build date of iSync.
*@ibm-api
**/
  public interface BuildDate
  {
	  /**
	   * Compile-time constant: Java copies its value into classes that read it, so those classes
	   * must be recompiled to pick up a change.
	   */
	  public static final String buildDate = "2003-16-10";
  }
