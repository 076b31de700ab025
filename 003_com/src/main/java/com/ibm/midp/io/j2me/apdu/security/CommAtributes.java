/*
 * Holds a PIN authentication ID and its label.
 */
package com.ibm.midp.io.j2me.apdu.security;

class CommAtributes {
  	 public int authID;
  	 public String label;

 }
