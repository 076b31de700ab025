package com.ibm.weme.content;

import com.ibm.ive.midp.MidletEntity;
import com.ibm.oti.multimidlet.BaseEntity;

/**
 * The ID of an object (e.g., content handler) is a String.
 * To ensure all vendors have unique IDs and facilitate collision-
 * free dynamic registration, we can use an id naming scheme.
 * 
 */
public class IdFactory {
	public static String generateId(String id_buffer) {
		// Suite and vendor are taken from the entity that is current on the calling thread.
		return generateId(((MidletEntity)(Object)BaseEntity.getCurrentBaseEntity()).getMidletManager().getSuiteName(),
				((MidletEntity)(Object)BaseEntity.getCurrentBaseEntity()).getMidletManager().getVendorName(),
				id_buffer);
	}
	
	/**
	 * Vendor "My Co", suite "Game", id "h1" gives "My_Co-Game-h1". Spaces in all three parts are
	 * replaced, and a null part appends "null".
	 */
	public static String generateId(String suiteName, String vendorName, String id) {
		StringBuffer id_buffer = new StringBuffer();
		id_buffer.append(vendorName);
		id_buffer.append("-");
		id_buffer.append(suiteName);
		id_buffer.append("-");
		id_buffer.append(id);
		
		return id_buffer.toString().replace(' ', '_');
	}
}
