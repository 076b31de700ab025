/*
 * Hands out one ExclusionList, shared by every caller; asking for a list by identifier is not
 * available and always throws.
 */
package com.ibm.db2e.eclipse.jdt.builder;

import com.ibm.db2e.eclipse.EclipsePluginMessages;

/**
 *  Creates instances of ExclusionList.
 */
public class ExclusionListFactory {

	/**
	 * Built once when the class loads, so callers also share its reused search object.
	 */
	private static ExclusionList instance = new ExclusionList();
	
	public static ExclusionList getDefault() {
		return instance;
	}
	
	public static ExclusionList getExclusionList(String listIdentifier) {
		throw new RuntimeException( EclipsePluginMessages.getString("ExclusionListFactory.error.notImplemented"));	 //$NON-NLS-1$
	}
}
