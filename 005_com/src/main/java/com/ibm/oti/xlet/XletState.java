package com.ibm.oti.xlet;

/**
 * The states of an xlet's life cycle: loaded, paused, active and destroyed. Its text is the one
 * the manager's frame shows in brackets after the xlet's name.
 */
public final class XletState {

    public static final XletState XLET_STATE_LOADED = new XletState("Loaded");
    public static final XletState XLET_STATE_PAUSED = new XletState("Paused");
    public static final XletState XLET_STATE_ACTIVE = new XletState("Active");
    public static final XletState XLET_STATE_DESTROYED = new XletState("Destroyed");

    private final String name;

    private XletState( String name ) {
        this.name = name;
    }

    public String toString() {
        return name;
    }
}
