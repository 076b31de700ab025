/*
 * Tests the frame as a user would, with no real input: helpers dispatch ActionEvents to menu items
 * and ItemEvents to the view submenu's check items, and each test then reads the status area and
 * menu state. setUp builds a new manager and frame for every test, and tearDown disposes the
 * frame. path is the location the test classes were loaded from, so StateXlet and StateXlet.Second
 * load from it.
 */
package com.ibm.oti.xlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.CheckboxMenuItem;
import java.awt.Label;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Drives xlets through the manager's frame, by its menu items, on the JDK's AWT (needs a display).
 */
public class XletApplicationManagerFrameTest {
    XletApplicationManager manager;
    XletApplicationManagerFrame frame;
    String path;

    @Before
    public void setUp() throws Exception {
        manager = new XletApplicationManager();
        frame = new XletApplicationManagerFrame(manager);
        // Goes through a URI so that escaped characters in the code source location decode into a
        // plain file path.
        path = new File(StateXlet.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
    }

    @After
    public void tearDown() {
        frame.dispose();
    }

    void click( MenuItem item ) {
        // Asserting enabled first makes a test fail on an item the frame has disabled, rather than
        // acting through it.
        assertTrue(item.getLabel() + " is enabled", item.isEnabled());
        item.dispatchEvent(new ActionEvent(item, ActionEvent.ACTION_PERFORMED, item.getLabel()));
    }

    void view( int index ) {
        // index counts the view submenu's items in the order they appear; a SELECTED state change
        // on one picks the xlet that the other menu items then act on.
        CheckboxMenuItem item = (CheckboxMenuItem) frame.xletViewSubmenu.getItem(index);
        item.dispatchEvent(new ItemEvent(item, ItemEvent.ITEM_STATE_CHANGED, item.getLabel(), ItemEvent.SELECTED));
    }

    String status() {
        return frame.statusMessageArea.getText();
    }

    @Test
    public void menuMovesAnXletThroughItsStates() throws Exception {
        XletApplication xlet = new XletApplication(StateXlet.class.getName(), path, new String[] { "hello" });
        manager.createXlet(xlet);
        view(0);
        // Creating the xlet adds its view item; the status names the class and its state, Loaded
        // before init.
        assertEquals("Xlet: com.ibm.oti.xlet.StateXlet [Loaded]", status());

        click(frame.initMenuItem);
        assertEquals("Xlet: com.ibm.oti.xlet.StateXlet [Paused]", status());
        // Init made StateXlet add a Label of its first argument to the container the manager gave
        // it.
        assertEquals("hello", ((Label) xlet.getContainer().getComponent(0)).getText());
        assertFalse(frame.initMenuItem.isEnabled());

        click(frame.startMenuItem);
        assertEquals("Xlet: com.ibm.oti.xlet.StateXlet [Active]", status());
        click(frame.pauseMenuItem);
        assertEquals("Xlet: com.ibm.oti.xlet.StateXlet [Paused]", status());
        // Started again so that destroy is taken from the Active state.
        click(frame.startMenuItem);
        click(frame.destroyMenuItem);
        assertEquals("Xlet: com.ibm.oti.xlet.StateXlet [Destroyed]", status());
        assertFalse(frame.destroyMenuItem.isEnabled());

        click(frame.removeMenuItem);
        assertEquals("No xlets loaded", status());
        // Removal clears both the view submenu and the area that held the xlet's container.
        assertEquals(0, frame.xletViewSubmenu.getItemCount());
        assertEquals(0, frame.xletContainerArea.getComponentCount());
    }

    @Test
    public void refusedChanges() throws Exception {
        XletApplication refusesInit = new XletApplication(StateXlet.class.getName(), path, new String[] { "refuse-init" });
        manager.createXlet(refusesInit);
        // StateXlet throws XletStateChangeException on init for this argument, and the xlet ends
        // Destroyed instead of staying Loaded.
        refusesInit.initXlet();
        assertEquals(XletState.XLET_STATE_DESTROYED, refusesInit.getXletState());

        // a conditional destroy leaves an xlet that refuses it as it was; an unconditional one
        // destroys it all the same
        XletApplication refusesDestroy = new XletApplication(StateXlet.class.getName(), path, new String[] { "refuse-destroy" });
        manager.createXlet(refusesDestroy);
        refusesDestroy.initXlet();
        refusesDestroy.startXlet();
        refusesDestroy.destroyXlet(false);
        assertEquals(XletState.XLET_STATE_ACTIVE, refusesDestroy.getXletState());
        refusesDestroy.destroyXlet(true);
        assertEquals(XletState.XLET_STATE_DESTROYED, refusesDestroy.getXletState());
    }

    @Test
    public void removingAnXletFocusesTheNext() throws Exception {
        XletApplication first = new XletApplication(StateXlet.class.getName(), path, new String[] { "a" });
        // A classpath of the same location twice, joined by File.pathSeparator, still loads
        // Second, a class distinct from the first xlet's.
        XletApplication second = new XletApplication(StateXlet.Second.class.getName(), path + File.pathSeparator + path, new String[] { "b" });
        manager.createXlet(first);
        manager.createXlet(second);
        // Initialised so that it is Paused, which the status shows once the first xlet is removed.
        second.initXlet();
        view(0);
        click(frame.destroyUnconditionalMenuItem);
        click(frame.removeMenuItem);
        assertEquals("Xlet: com.ibm.oti.xlet.StateXlet$Second [Paused]", status());
        // After removal the next xlet is the one shown, and its view item is checked.
        assertTrue(((CheckboxMenuItem) frame.xletViewSubmenu.getItem(0)).getState());
    }

    @Test
    public void destroyedNextXletCanBeRemoved() throws Exception {
        manager.createXlet(new XletApplication(StateXlet.class.getName(), path, new String[] { "a" }));
        manager.createXlet(new XletApplication(StateXlet.Second.class.getName(), path, new String[] { "b" }));
        // View indexes follow creation order: Second at index 1 is destroyed first, then the first
        // xlet, so each remove acts on an xlet that is already destroyed.
        view(1);
        click(frame.destroyUnconditionalMenuItem);
        view(0);
        click(frame.destroyUnconditionalMenuItem);
        click(frame.removeMenuItem);
        click(frame.removeMenuItem);
        assertEquals("No xlets loaded", status());
    }

    @Test
    public void unknownClassIsNotAdded() throws Exception {
        try {
            // An unknown class makes createXlet throw ClassNotFoundException; with no xlet added,
            // the view submenu stays disabled.
            manager.createXlet(new XletApplication("no.such.Xlet", path, new String[0]));
            fail();
        } catch( ClassNotFoundException e ) {
        }
        assertFalse(frame.xletViewSubmenu.isEnabled());
    }
}
