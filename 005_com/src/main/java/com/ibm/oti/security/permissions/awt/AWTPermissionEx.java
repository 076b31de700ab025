package com.ibm.oti.security.permissions.awt;

import java.security.BasicPermission;

/**
 * The AWT's own permissions beyond java.awt.AWTPermission's: a security manager grants them by
 * name.
 */
public final class AWTPermissionEx extends BasicPermission {

/**
 * Needed to create a FileDialog.
 */
public static final AWTPermissionEx permissionToCreateFileDialog = new AWTPermissionEx("createFileDialog"); //$NON-NLS-1$

public AWTPermissionEx(String name) {
	super(name);
}
}
