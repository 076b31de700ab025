package com.ibm.mobileservices.isync.midp;

import java.io.InputStream;

import org.microemu.MIDletBridge;
import org.microemu.MIDletContext;
import org.microemu.MicroEmulator;
import org.microemu.RecordStoreManager;
import org.microemu.app.launcher.Launcher;
import org.microemu.util.MemoryRecordStoreManager;

/**
 * MicroEmulator's MIDP classes for the tests: record stores in memory, HTTP connections allowed.
 */
class MidpHost implements MicroEmulator {
    private static MidpHost host;
    private final MemoryRecordStoreManager stores = new MemoryRecordStoreManager();

    static synchronized void install() {
        if (host == null) {
            host = new MidpHost();
            host.stores.init(host);
            MIDletBridge.setMicroEmulator(host);
        }
    }

    public RecordStoreManager getRecordStoreManager() {
        return stores;
    }

    public Launcher getLauncher() {
        return null;
    }

    public String getAppProperty(String key) {
        return null;
    }

    public InputStream getResourceAsStream(String name) {
        return null;
    }

    public void notifyDestroyed(MIDletContext context) {
    }

    public void destroyMIDletContext(MIDletContext context) {
    }

    public int checkPermission(String permission) {
        return 1;
    }

    public boolean platformRequest(String url) {
        return false;
    }
}
