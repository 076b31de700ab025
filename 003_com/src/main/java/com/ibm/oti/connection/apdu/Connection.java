package com.ibm.oti.connection.apdu;

import com.ibm.ive.midp.FastVector;
import com.ibm.midp.io.j2me.apdu.APDUManager;
import com.ibm.midp.io.j2me.apdu.util.Util;
import com.ibm.oti.security.midp.PermissionManager;
import com.ibm.oti.vm.VM;

/**
 * This class serves as the APDU connection point for any MIDlet which desires
 * to use smart card readers through APDU communications.
 * The URL part holds the slot number, a ';' and a parameter whose value
 * after '=' is the AID of the applet on the smart card, given as
 * dot-separated hex bytes starting with A0.
 **/
public class Connection implements com.ibm.oti.connection.CreateConnection {

  /**
   ** Only bootstrap callers may create Connection objects
   **/
  public Connection(){
    if(!VM.callerIsBootstrap())
      throw new SecurityException();
  }
  
  public void setParameters(String urlPart, int mode, boolean timeout) 
    throws java.io.IOException {}
  
  public javax.microedition.io.Connection openConnection(String urlPart, int mode, boolean timeout)
    throws java.io.IOException {

    // For example "0;x=A0.00.00.00.62" gives slot 0 and that AID.
    String params = urlPart.trim();

    // Without '=' indexOf gives -1, so the whole string is taken as the AID.
    String aidPart = params.substring(params.indexOf('=')+1).trim();

    /* Checks for SAT support */

    if (aidPart.indexOf("SAT") != -1)
      throw new javax.microedition.io.ConnectionNotFoundException("SAT Not supported"); 
    
    // The permission check runs only when a manager is installed, and only after the SAT
    // rejection.
    if (PermissionManager.getCurrent() != null)
     PermissionManager.getCurrent().checkPermission("javax.microedition.apdu.aid");
    
    // A URL part without ';' makes substring throw StringIndexOutOfBoundsException; an empty slot
    // means slot 0.
    String slotPart = (params.substring(0,params.indexOf(';'))).trim();
    int slotId = 0;

    if (slotPart.length() != 0) {
      try {
	slotId = Integer.parseInt((params.substring(0,params.indexOf(';'))).trim());
      } 
      catch (NumberFormatException e) {

		throw new IllegalArgumentException("invalid slot");

      }
    }                      
    
    if (aidPart.length() == 0)

      throw new IllegalArgumentException("Invalid AID");

      FastVector aidVector = Util.split((int) '.',aidPart);
      byte[] aidBytes = new byte[aidVector.size()];

      // Each chunk is parsed as hex and the cast keeps the low 8 bits; a non-hex chunk throws
      // NumberFormatException.
      for (int i = 0; i < aidVector.size(); i++) 
		aidBytes[i] = (byte) Integer.parseInt((String) aidVector.elementAt(i),16);

      // The byte is sign-extended in the comparison, so 0xA0 equals 0xffffffa0; after that the AID
      // must have 5 to 16 bytes.
      if (aidBytes[0] != 0xffffffa0)

		throw new IllegalArgumentException("AID first byte is not A0");

		else if ( (aidBytes.length < 5) || (aidBytes.length > 16))

      	throw new IllegalArgumentException("invalid AID");  

      APDUManager.isExistingSlot(slotId);
      // Both the AID bytes and the original AID text are passed on.
      return APDUManager.selectApp (slotId, aidBytes, aidPart);
      
    }
  
  public void close() throws java.io.IOException {}
  
  public void forceFree() {}
	
}
