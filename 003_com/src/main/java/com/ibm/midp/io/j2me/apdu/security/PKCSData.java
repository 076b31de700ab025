/*
 * Per-slot cache entry filled by getPKCSData, holding the read status, ACFs and PIN attributes.
 */
package com.ibm.midp.io.j2me.apdu.security;

import com.ibm.ive.midp.FastVector;
import com.ibm.midp.io.j2me.apdu.Constants;

class PKCSData implements Constants 
{
	int status;
	FastVector acfs;
	FastVector pinAttributes;

	PKCSData() {
		acfs = new FastVector();
		pinAttributes = new FastVector();
	}
}
