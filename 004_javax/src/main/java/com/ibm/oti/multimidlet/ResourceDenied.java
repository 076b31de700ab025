package com.ibm.oti.multimidlet;

/**
 * Thrown by ResourceManager.checkCreation when no more resources of a type may be created.
 */
public class ResourceDenied extends RuntimeException {

    public ResourceDenied() {
        super();
    }

    public ResourceDenied(String message) {
        super(message);
    }
}
