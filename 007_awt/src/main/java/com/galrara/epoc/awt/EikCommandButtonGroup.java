package com.galrara.epoc.awt;

import com.ibm.oti.awt.metal.ext.OS;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GraphicsConfiguration;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.util.Vector;

/**
 * The {@code EikCommandButtonGroup} class provides a group of four
 * native command buttons. Presses are delivered as {@link CBAEvent}s
 * to registered {@link CBAListener}s.
 * <p>
 * <b>Note:</b> An application can use the low-level key codes
 * <pre>
 * BUTTON1_KEYCODE
 * BUTTON2_KEYCODE
 * BUTTON3_KEYCODE
 * BUTTON4_KEYCODE
 * </pre>
 * <p>
 * A {@code EikCommandButtonGroup} contains the four buttons
 * <i>BUTTON1</i>,
 * <i>BUTTON2</i>,
 * <i>BUTTON3</i>, and
 * <i>BUTTON4</i>.
 * <p>
 * In this implementation the {@code EikCommandButtonGroup}
 * class is an AWT {@code Component}, but is far more limited than
 * other AWT {@code Component} classes: it has no geometry and no
 * graphics of its own. Its native command button area is created when
 * it is added to a container within a {@code Window}.
 *
 * @see CBAEvent
 * @see CBAListener
 */
public class EikCommandButtonGroup extends Component {
    /**
     * The first button position.
     */
    public static final int BUTTON1 = 1;

    /**
     * The second button position.
     */
    public static final int BUTTON2 = 2;

    /**
     * The third button position.
     */
    public static final int BUTTON3 = 3;

    /**
     * The fourth button position.
     */
    public static final int BUTTON4 = 4;

    /**
     * BUTTON1 Key code.
     */
    public static final int BUTTON1_KEYCODE = 164;

    /**
     * BUTTON2 Key code.
     */
    public static final int BUTTON2_KEYCODE = 165;

    /**
     * BUTTON3 Key code.
     */
    public static final int BUTTON3_KEYCODE = 166;

    /**
     * BUTTON4 Key code.
     */
    public static final int BUTTON4_KEYCODE = 167;

    /**
     * Set the button count to 4.
     */
    private static final int BUTTON_COUNT = 4;

    /**
     * The native handle to the native resource, if any.
     */
    int fHandle;

    /**
     * Button helper handler class for this object's native events.
     */
    private CommandButtonHelper fHelper;

    /**
     * Button labels.
     */
    private String fButtonText[] = new String[BUTTON_COUNT];

    /**
     * Boolean flag to determine if a button should be enabled,
     * or display as disabled.
     */
    private boolean fButtonEnabled[] = new boolean[BUTTON_COUNT];

    /**
     * Boolean flag to determine if the Command button area should be visible,
     * or displayed.
     */
    private boolean fVisible;

    /**
     * Default button position.
     */
    private int fDefaultButton;

    /**
     * List of CBA listeners.
     */
    private Vector fListeners;

    /**
     * Default constructor.
     * All buttons start with empty text and enabled.
     */
    public EikCommandButtonGroup() {
        // Text and enabled state are kept in Java so they exist before any native area does;
        // addNotify replays them. Slots are zero-based, so position 1 uses slot 0.
        for (int i = 0; i < fButtonText.length; i++) {
            fButtonText[i] ="";
            fButtonEnabled[i] = true;
        }

        // Set first button as default
        fDefaultButton = BUTTON1;

        // Sets the initial state of the button group to be visible.
        fVisible = true;
    }

    /**
     * Frees the native command button area, if any.
     * @throws Throwable automatically by the garbage collector.
     */
    protected void finalize() throws Throwable {
        // If native resource handle not zero
        if (fHandle != 0) {
            // removeNotify resets fHandle to 0 after disposing, so an area already freed there is
            // not freed again here.
            OS.disposeCommandButtonArea(fHandle);
        }
    }

    /**
     * Registers a CBA listener.
     * The registered listener is added to an internal list of listeners,
     * which are notified when a button of this group is pressed.
     * A {@code null} listener is ignored.
     * <p>
     * <b>Note:</b> If an instance has been previously registered,
     * it will be added again.
     * @param l the specified CBA listener
     * @see CBAListener
     */
    public void addCBAListener(CBAListener l) {
        // If listener not null
        if (l != null) {
            // Create the list on first use
            if (fListeners == null) {
                // The list is created only on first registration; removeCBAListener and cbaNotify
                // both treat a null list as having no listeners.
                fListeners = new Vector();
            }
            // Duplicates are not checked, so a listener added twice receives each event twice.
            fListeners.addElement(l);
        }
    }

    /**
     * Removes the specified CBA listener so that
     * it no longer receives events from
     * this command button group.
     * @param l the specified CBA listener to remove
     */
    public void removeCBAListener(CBAListener l) {
        // If we got a valid listener
        if (l != null) {
            // Nothing to remove if no list exists
            if (fListeners == null) {
                // A null list means no listener was ever added, so there is nothing to remove.
                return;
            }
            // Vector.removeElement removes only the first equal entry, so a listener added twice
            // must be removed twice.
            fListeners.removeElement(l);
        }
    }

    /**
     * Delivers the specified event to all registered listeners.
     *
     * @param e the specified event as received from interaction
     *          in the native layer.
     */
    public void cbaNotify(CBAEvent e) {
        // If no listeners installed
        if (fListeners == null) {
            // Quit notification early
            return;
        }

        // Synchronize multi threaded list access
        synchronized (fListeners) {
            // The list is copied once, under the Vector's own monitor. Vector's add and remove
            // methods take the same monitor, so other threads cannot change the list during the
            // copy, and changes made from a callback do not affect the loop.
            Object[] snapshot = new Object[fListeners.size()];
            fListeners.copyInto(snapshot);

            // Go through all listeners in the list
            for (int i = 0; i < snapshot.length; i++) {
                ((CBAListener)snapshot[i]).
                    cbaActionPerformed(e);
            }
        }
    }

    /**
     * Returns the number of buttons in a command button group,
     * which is always {@code BUTTON_COUNT}.
     *
     * @see #BUTTON1
     * @see #BUTTON2
     * @see #BUTTON3
     * @see #BUTTON4
     *
     * @return the number of buttons
     */
    public int getButtonCount() {
        // The count is fixed and does not depend on whether a native area exists.
        return BUTTON_COUNT;
    }

    /**
     * Returns the text associated with button {@code index}.
     *
     * @param index the button position.
     * @return the text associated with the button at the index specified
     * @see #setText(int, String)
     */
    public String getText(int index) {
        // Throws if index outside of range
        validatePosition(index);

        // Otherwise return button text.
        return fButtonText[index - 1];
    }

    /**
     * Sets the text associated with button {@code index}.
     * The text can be set before or after the native resources are bound.
     *
     * @param index button to change text for,
     * @param text the string to be used as text
     * @see #getText(int)
     */
    public void setText(int index, String text) {
        // Throws if index outside of range
        validatePosition(index);

        // The value is stored first so it survives removeNotify and is reapplied on the next
        // addNotify.
        fButtonText[index - 1] = text;

        // If native resource available
        if (fHandle != 0) {
           // Without a native area, the text is only cached; addNotify pushes it later.
           OS.setCommandButtonText(fHandle, index, text);
        }
    }

    /**
     * Determines the enabled state of a button.
     *
     * @param index the button index to query
     * @see #setEnabled(int, boolean)
     */
    public boolean isEnabled(int index) {
        // Throws if index outside of range
        validatePosition(index);
    
        // Otherwise return button enabled
        return fButtonEnabled[index - 1];
    }

    /**
     * Enables or disables a button.
     *
     * @param index button to set enabled state,
     * @param enabled control state value
     * @see #isEnabled(int)
     */
    public void setEnabled(int index, boolean enabled) {
        // Throws if index outside of range
        validatePosition(index);

        // The value is cached for the same reason as the text: it is reapplied after the area is
        // created again.
        fButtonEnabled[index - 1] = enabled;

        // If native resource available
        if (fHandle != 0) {
            // Without a native area, the state waits for addNotify.
            OS.setCommandButtonEnabled(fHandle, index, enabled);
        }
    }

    /**
     * Disposes the native command button area bound to this
     * object. It is allocated again on the next {@code addNotify}.
     */
    public void removeNotify() {
        // If native resource available
        if (fHandle != 0) {
            // Dispose current native region
            OS.disposeCommandButtonArea(fHandle);

            // Reset to invalid state
            fHandle = 0;
        }
        // Invoke base class to send notification of removal
        super.removeNotify();
    }

    /**
     * Creates the native command button area for the top level window
     * containing this group and applies the stored button state to it.
     */
    public void addNotify() {
        // Invoke base class to send notification of addition
        super.addNotify();

        // Synchronized with the tree lock
        synchronized (getTreeLock()) {
            // The tree lock keeps the parent chain stable during the walk. The native area is
            // bound to the nearest enclosing Window, not to the direct parent. The handle must be
            // stored in fHandle before CommandButtonHelper is constructed, because the helper
            // registers on fHandle.
            Container parent = getParent();

            // Cascade back up to the top level container
            while ((parent != null) && !(parent instanceof Window)) { 
                // Cascade up one next level
                parent = parent.getParent(); 
            }

            // Container must be available or cannot process
            if (parent == null) {
                // Container required
                throw new RuntimeException("addNotify called when top level parent is null");
            }

            // Allocate required resources
            int handle = OS.newCommandButtonArea(Toolkit.getDefaultToolkit());

            // Null handle test should never happen
            if (handle == 0) {
                // Should be a valid handle
                throw new RuntimeException("CBA handle cannot be null");
            }

            // Bind the area to the top level window
            OS.setCommandButtonAreaContainer(handle, (Window) parent);

            // Save handle locally
            fHandle = handle;

            // Create new button helper
            fHelper = new CommandButtonHelper(this);

            // Check that the native area has the same number of buttons
            if (OS.getCommandButtonCount(fHandle) != BUTTON_COUNT) {
                // The loop below and validatePosition assume native positions 1 to BUTTON_COUNT,
                // so any other native count is rejected.
                throw new RuntimeException("Invalid command button count: " +
                     BUTTON_COUNT);
            }

            // Process all four button entries
            for (int i = 0; i < BUTTON_COUNT; i++) {
                // Button positions are one-based
                int pos = i + 1;
                // Converts slot i to a one-based position, for example slot 0 to BUTTON1 and slot
                // 3 to BUTTON4. This pushes text that was set before the area existed.
                OS.setCommandButtonText(fHandle, pos, fButtonText[i]);

                // Enabled state is replayed the same way, so a button disabled before binding
                // starts disabled.
                OS.setCommandButtonEnabled(fHandle, pos, fButtonEnabled[i]);
            }

            // Set specific native default button index
            OS.setDefaultCommandButton(fHandle, fDefaultButton);

            // Force current native space to match visibility
            OS.setCommandButtonAreaVisible(fHandle, fVisible);
        }
    }

    /**
     * Shows or hides this command button group depending on the value of
     * parameter {@code visible}.
     *
     * @param visible If {@code true}, shows this CBA;
     *        otherwise, hides this CBA
     * @see #isVisible()
     */
    public void setVisible(boolean visible) {
        // Reset visibility on command button area
        fVisible = visible;

        // If native resource available for this button group
        if (fHandle != 0) {
            // Pass along new visibility to native layer
            OS.setCommandButtonAreaVisible(fHandle, visible);
        }
    }

    /**
     * Returns {@code true} if the command button group is visible;
     * otherwise returns {@code false}.
     *
     * @see #setVisible(boolean)
     * @return {@code true} if command button group is visible;
     *         otherwise returns {@code false}
     */
    public boolean isVisible() {
        // Return current visibility status
        return fVisible;
    }

    /**
     * Selects the default button.
     * @param index change default button (<I>BUTTON1-4</I>)
     */
    public void setDefaultButton(int index) {
        // Throws if index outside of range
        validatePosition(index);

        // Set new internal default button code
        fDefaultButton = index;

        // If native resource available
        if (fHandle != 0) {
            // Set specific native default button index
            OS.setDefaultCommandButton(fHandle, index);
        }
    }

    /**
     * Returns the minimum size of this command button area.
     *
     * @return always a zero dimension
     */
    public Dimension getMinimumSize() {
        // This does not work with the native environment
        return new Dimension(0, 0);
    }

    /**
     * Returns the maximum size of this command button area.
     *
     * @return always a zero dimension
     */
    public Dimension getMaximumSize() {
        // This does not work with the native environment
        return new Dimension(0, 0);
    }

    /**
     * Returns the preferred size of this command button area.
     *
     * @return always a zero dimension
     */
    public Dimension getPreferredSize() {
        // This does not work with the native environment
        return new Dimension(0, 0);
    }

    /**
     * Does nothing; the command button area is laid out natively.
     */
    public void doLayout() {
    }

    /**
     * Graphics are not available for this component.
     *
     * @return {@code null}
     */
    public Graphics getGraphics() {
        // This does not work with the native environment
        return null;
    }

    /**
     * Graphics configuration is not available for this component.
     *
     * @return {@code null}
     */
    public GraphicsConfiguration getGraphicsConfiguration() {
        // This does not work with the native environment
        return null;
    }

    /**
     * Returns the location on screen of this component.
     *
     * @return always the origin
     */
    public Point getLocationOnScreen() {
        // This does not work with the native environment
        return new Point(0, 0);
    }

    /**
     * Returns the size of this component.
     *
     * @return always a zero dimension
     */
    public Dimension getSize() {
        // This does not work with the native environment
        return new Dimension(0, 0);
    }

    /**
     * Returns the current {@code x} coordinate of the
     * component's origin.
     *
     * @return always 0
     */
    public int getX() {
        // This does not work with the native environment
        return 0;
    }

    /**
     * Returns the current {@code y} coordinate of the
     * component's origin.
     *
     * @return always 0
     */
    public int getY() {
        // This does not work with the native environment
        return 0;
    }

    /**
     * Returns the current width of this component.
     *
     * @return always 0
     */
    public int getWidth() {
        // This does not work with the native environment
        return 0;
    }

    /**
     * Returns current height of this component.
     *
     * @return always 0
     */
    public int getHeight() {
        // This does not work with the native environment
        return 0;
    }

    /**
     * Ignored; this component cannot be moved or resized.
     *
     * @param x     the new {@code x}-coordinate of this component
     * @param y     the new {@code y}-coordinate of this component
     * @param width the new {@code width} of this component
     * @param height the new {@code height} of this
     *               component
     */
    public void setBounds(int x, int y, int width, int height) {
        // This does not work with the native environment
    }

    /**
     * Ignored; this component cannot be moved or resized.
     *
     * @param r the specified {@code Rectangle} object
     */
    public void setBounds(Rectangle r) {
        // This does not work with the native environment
    }

    /**
     * Ignored; this component cannot be moved.
     *
     * @param x the <i>x</i> coordinate of
     *          the new location's top-left corner
     * @param y the <i>y</i> coordinate of
     *          the new location's top-left corner
     */
    public void setLocation(int x, int y) {
        // This does not work with the native environment
    }

    /**
     * Ignored; this component cannot be moved.
     *
     * @param p a point object to specify the new
     *          location
     */
    public void setLocation(Point p) {
        // This does not work with the native environment
    }

    /**
     * Ignored; this component cannot be resized.
     *
     * @param d object specifying new width
     *          and height
     */
    public void setSize(Dimension d) {
        // This does not work with the native environment
    }

    /**
     * Ignored; this component cannot be resized.
     *
     * @param width the new <i>width</i> of the component,
     *              in pixels
     * @param height the new <i>height</i> of the component,
     *               in pixels
     */
    public void setSize(int width, int height) {
        // This does not work with the native environment
    }

    /**
     * Checks that a button position is between {@code BUTTON1}
     * and {@code BUTTON4} inclusive.
     *
     * @param index the index of the button to be checked
     * @throws IllegalArgumentException if the position is out of range
     */
    void validatePosition(int index) {
        // Check for valid range
        if ((index < BUTTON1) || (index > BUTTON4)) { 
            // Fail here if invalid button index
            throw new IllegalArgumentException("invalid button position");
        }
    }
}
