package com.ibm.oti.connection.socket;

public class SocketHelper {

  public final static int FLAG_BROKEN_SO_LINGER_SHUTDOWN = 1 << 3;


public static String parseHostAndPort
  (String authority,int[] pTpye,boolean portRequired,boolean parsePortForZero)
  /* Parses a host-and-port string for sockets and datagrams,
   * e.g. host[:port]. The parsed port is stored in pTpye[0].
   *
   * portRequired: throw if no port is given.
   * parsePortForZero: an empty port after the ':' is taken as port 0.
   */

  {
  int ppos;
  int port;
    
    
  // strip off 2 leading slashes before parsing
  if (authority.startsWith("//")) {
    authority =  authority.substring(2);
  }
    
  // get a position of the last ':' 
  // and the last ']' brackets if it is ipv6
  ppos = authority.lastIndexOf(':');
  int bpos = authority.lastIndexOf(']');
    
  // If port is present
  if(-1 != ppos && ppos >= bpos) {
    // RULE -illegal chars are: / @ ... 
    //check if we have a / - ILLEGAL //
    if(-1 != authority.indexOf('/')) {
      throw new IllegalArgumentException ("URI:Invalid Character");
    }
            
    // check if we have a @ - ILLEGAL //
    if(-1 != authority.indexOf('@')) {
      throw new IllegalArgumentException ("URI:Invalid Character");
    }
            
    //  Make sure we have only a single :  - ILLEGAL //
    if(ppos != authority.indexOf(':')) {
      throw new IllegalArgumentException ("URI:Invalid Character");
    }

    //check if we have a ? - ILLEGAL //
    if(-1 != authority.indexOf('?')) {
      throw new IllegalArgumentException ("URI:Invalid Character");
    }

    // ; - ILLEGAL //
    if(-1 != authority.indexOf(';')) {
      throw new IllegalArgumentException ("URI:Invalid Character");
    }
      
            
    // If there is a port string after the ':' parse it
    String pString = authority.substring(ppos + 1, (authority.length()));
            
    try {
      if (parsePortForZero) {
        if (pString.equals("")) {
          port = 0;
        } else {
          port = Integer.parseInt(pString);
        }
      } else {
        port = Integer.parseInt(pString);
      }
    }
    catch (NumberFormatException e) {
      // ERROR - Malformed port value //
      throw new IllegalArgumentException ("URI:Invalid port");
    }
    
    // Make sure the specified port is within the range of 0-65535
    if(port > 65535 || port < 0) {
      throw new IllegalArgumentException ("URI:Port out of range");
    }
    
    pTpye[0] = port;
    // Get rid of the port from the authority
    return authority.substring(0, ppos);
  } else {
    if (portRequired) {
      throw new IllegalArgumentException ("URI:Port Required");
    } else {
      return authority;
    }
  }
  }
  
}
