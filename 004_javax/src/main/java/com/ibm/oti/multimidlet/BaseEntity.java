/*
 * Extends Entity with a suite id and a permission manager for the code running in it. Both setters
 * throw SecurityException unless the caller is bootstrap-loaded, while the getters are open to any
 * caller. MidletLoader.getMidletSuiteId reads the id from the current entity. createDefaultEntity
 * gives a new entity name "Unknown", vendor "IBM" and storage name "IBM_Unknown".
 */
package com.ibm.oti.multimidlet;

import com.ibm.oti.lang.Entity;
import com.ibm.oti.midlet.help.MidletSuiteId;
import com.ibm.oti.security.midp.PermissionManager;
import com.ibm.oti.vm.VM;

public class BaseEntity extends Entity {

    private com.ibm.oti.midlet.help.MidletSuiteId midletSuiteId;
    private PermissionManager permissionManager;

    public BaseEntity(com.ibm.oti.lang.ClassLoader loader) {
        super(loader);
    }

    /**
     * Throws ClassCastException when the current entity is not a BaseEntity.
     */
    public static BaseEntity getCurrentBaseEntity() {
        return (BaseEntity) Entity.getCurrentEntity();
    }

    public static BaseEntity createDefaultEntity(com.ibm.oti.lang.ClassLoader classLoader) {
        BaseEntity result = new BaseEntity(classLoader);
        result.setMidletSuiteId(new com.ibm.oti.midlet.help.MidletSuiteId("Unknown", "IBM", "IBM_Unknown"));
        return result;
    }

    public void setMidletSuiteId(com.ibm.oti.midlet.help.MidletSuiteId id) {
        if (VM.callerIsBootstrap() == false) {
            throw new SecurityException();
        }
        midletSuiteId = id;
    }

    public com.ibm.oti.midlet.help.MidletSuiteId getMidletSuiteId() {
        return midletSuiteId;
    }

	public void setPermissionManager(PermissionManager permissionManager) {
        if (VM.callerIsBootstrap() == false) {
            throw new SecurityException();
        }
		this.permissionManager = permissionManager;
	}
	
	public PermissionManager getPermissionManager() {
		return permissionManager;
	}
}
