/*
 * Every method, both check overloads and getMimeType, returns null, so the chain always passes
 * over this checker.
 */
package com.ibm.microedition.mmapi.typechecker;

import com.ibm.ive.logging.Logger;

import java.io.IOException;

import javax.microedition.media.protocol.DataSource;

public class MP3ContentTypeChecker extends AbstractTypeChecker {

        public String check(DataSource ds){
        	Logger.log(486539407, 67108864, "<<<");        	
            return null;
        }
        
        public String check(String fullFileName){
            return null;
        }
                
		public String getMimeType(DataSource dataSource) throws IOException {
			return  check(dataSource);
		}
}
