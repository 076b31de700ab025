package com.ibm.midp.io.j2me.apdu.security;

import com.ibm.midp.io.j2me.apdu.util.Util;

class Principal {
	static final int ROOT = 1;		// SHA1 hash of the root certificate. The data is used to filter the chain of certificate. 
	static final int ENTITY = 2;	// SHA1 hash of the entity certificate in the chain. The data is used to filter the chain of certificate.
    
      static final int DOMAIN = 3;	// OID of the domain.
    
      static final String ROOT_ID = "root_id";
      static final String ENTITY_ID = "entity_id";
      static final String DOMAIN_OID = "domain_oid";
    
      int fID;
      String fValue;

      Principal()  {
      }

      static Principal transform(String s) {
			Principal principal = new Principal();
            		String[] subSet= Util.split(s);
	    		String type = subSet[0];
	    		String value = subSet[1];
	    		if(type.startsWith(ROOT_ID))
	    		    principal.fID = 1;
	    		else
	    		if(type.startsWith(ENTITY_ID))
	    		    principal.fID = 2;
	    		else
	    		if(type.startsWith(DOMAIN_OID))
	    		    principal.fID = 3;
	    		else
	    		    return null;
                	principal.fValue = value;
            		return principal;
	  }
      
}
