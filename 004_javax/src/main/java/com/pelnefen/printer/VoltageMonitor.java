package com.pelnefen.printer;

/**
 * Callback for power alerts; powerAlert takes no arguments.
 */
public interface VoltageMonitor {
    
    /**
     * handle the signal of power alert.
     */
    public void powerAlert();

}
