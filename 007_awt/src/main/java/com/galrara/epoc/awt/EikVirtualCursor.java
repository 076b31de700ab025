package com.galrara.epoc.awt;

import com.ibm.oti.awt.metal.ext.OS;

/**
 * {@code EikVirtualCursor} is a class that allows
 * users to manage client virtual cursor
 * on/off state.
 */
public class EikVirtualCursor {
    /**
     * A virtual cursor state.
     * Constant indicate that the virtual cursor is
     * off for the user-interface component.
     */
    public static final int OFF = 0;

    /**
     * A virtual cursor state.
     * Constant indicate that the virtual cursor is
     * on for the user-interface component.
     */
    public static final int ON = 1;

    /**
     * This holds the last state accepted by setState. It starts at 0, which equals OFF, until
     * setState is called.
     */
    private static int gState;

    /**
     * Sets the virtual cursor state. Unknown states are ignored.
     * @param state the requested state to use to switch the virtual cursor on/off.
     */
    public static void setState(int state) {
       // Only accept the known states
       switch(state) {
           // Explicit case of the permitted virtual cursor states
           case OFF:
           case ON:
               break;
           // A rejected value changes neither gState nor the native state.
           default:
               // Unknown state, ignore
               return;
       }
       // Updating gState only after verifying that state is valid
       gState = state;

       // Forward on the valid state to the native layer
       OS.setVirtualCursorState(state);
    }

    /**
     * Gets the last virtual cursor state set through {@link #setState(int)}.
     * @return the current virtual cursor state.
     */
    public static int getState() {
      // This returns the cached value only; the native layer is not queried.
      return gState;
    }

}
