/*
 * Lets MIDP classes run inside the test JVM by serving as MicroEmulator and EmulatorContext.
 * install() creates one host, initializes its in-memory record store manager and registers it with
 * MIDletBridge; after that, RecordStore calls in every test class reach the same stores. display()
 * builds a J2SE device from this host and creates a Display the way a MIDlet would get one. The
 * remaining callbacks return fixed answers: no launcher, no properties, no resources, and 1 for
 * every permission check.
 */
package com.ibm.mobileservices.isync.midp;

import java.io.InputStream;
import java.lang.reflect.Constructor;

import javax.microedition.lcdui.Display;

import org.microemu.DisplayComponent;
import org.microemu.EmulatorContext;
import org.microemu.MIDletBridge;
import org.microemu.MIDletContext;
import org.microemu.MicroEmulator;
import org.microemu.RecordStoreManager;
import org.microemu.app.launcher.Launcher;
import org.microemu.app.ui.noui.NoUiDisplayComponent;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.DeviceFactory;
import org.microemu.device.FontManager;
import org.microemu.device.InputMethod;
import org.microemu.device.impl.DeviceImpl;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEFontManager;
import org.microemu.device.j2se.J2SEInputMethod;
import org.microemu.util.MemoryRecordStoreManager;

/**
 * MicroEmulator's MIDP classes for the tests: record stores in memory, HTTP connections allowed,
 * a device with no window for the screens.
 */
class MidpHost implements MicroEmulator, EmulatorContext {
    /**
     * Set once by install() and kept for the life of the JVM, so record stores persist across test
     * classes.
     */
    private static MidpHost host;
    private final MemoryRecordStoreManager stores = new MemoryRecordStoreManager();
    private final DeviceDisplay deviceDisplay = new J2SEDeviceDisplay(this);
    private final FontManager fonts = new J2SEFontManager();
    private final InputMethod input = new J2SEInputMethod();
    private final DisplayComponent screen = new NoUiDisplayComponent();

    /**
     * Synchronized with a null check, so repeated calls from several test classes keep a single
     * host and a single set of stores.
     */
    static synchronized void install() {
        if (host == null) {
            host = new MidpHost();
            host.stores.init(host);
            MIDletBridge.setMicroEmulator(host);
        }
    }

    /** a display on the device, as a MIDlet gets one */
    static synchronized Display display() throws Exception {
        // Creates and sets a new device on each call; it uses host, so install() must have run
        // first.
        DeviceFactory.setDevice(DeviceImpl.create(host, MidpHost.class.getClassLoader(),
                DeviceImpl.DEFAULT_LOCATION, J2SEDevice.class));
        // Display's no-argument constructor is not public, so reflection opens it.
        Constructor<Display> c = Display.class.getDeclaredConstructor();
        c.setAccessible(true);
        return c.newInstance();
    }

    public DisplayComponent getDisplayComponent() {
        return screen;
    }

    public InputMethod getDeviceInputMethod() {
        return input;
    }

    public DeviceDisplay getDeviceDisplay() {
        return deviceDisplay;
    }

    public FontManager getDeviceFontManager() {
        return fonts;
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

    /**
     * Returns 1 for every permission name.
     */
    public int checkPermission(String permission) {
        return 1;
    }

    public boolean platformRequest(String url) {
        return false;
    }
}
