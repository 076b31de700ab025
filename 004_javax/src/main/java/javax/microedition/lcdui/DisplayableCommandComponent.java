/*
 * The bar of command buttons under a displayable. Its width comes from the displayable peer, it
 * paints a menu-coloured background with a shadow line before the buttons, and a button press goes
 * through DisplayablePeer.dispatchCommand to Displayable.sendCommand.
 */
package javax.microedition.lcdui;

/**
 * The component that shows and dispatches the commands of a displayable.
 * 
 */
class DisplayableCommandComponent extends CommandComponent {
    DisplayablePeer fDisplayablePeer;

    DisplayableCommandComponent(DisplayablePeer displayablePeer) {
        super(displayablePeer);
        fDisplayablePeer = displayablePeer;
        // The width is copied once, when the component is built.
        fWidth = displayablePeer.fWidth;
        fLayoutData = 19712;
    }

    void dispose() {
        super.dispose();
        // Clears the peer's focus so it does not keep pointing at a disposed component.
        if (fDisplayablePeer.fFocusComponent == this) // In case this was a focus component
            fDisplayablePeer.fFocusComponent = null;
    }

    public void dispatchCommand(CommandButton button) {
        fDisplayablePeer.dispatchCommand(button.fCommand);
    }

    boolean isShowing() {
        // The bar counts as showing only while at least one command button is visible.
        if (fVisibleCommandCount > 0) return true;
        else
            return false;
    }

    boolean traverseDown() {
        // A negative index means no button is selected, so nothing is highlighted; the method
        // still returns true.
        if (fSelectedButtonIndex >= 0) {
            PushButton button = (PushButton) fComponents.elementAt(fSelectedButtonIndex);
            button.fHighlighted = true;
        }
        return true;
    }

    int getType() {
        // 9 matches Displayable.TYPE_POPUP_MENU.
        return 9; // using popup menu
    }

    /**
     * The background is filled first and the top edge line drawn next, then super.paint draws the
     * buttons over them.
     */
    void paint(Graphics g) {
        g.setColor(DisplayPeer.COLOR_MENU_BACKGROUND_RGB);
        g.fillRect(0, 0, fWidth, fHeight);
        g.setColor(DisplayPeer.COLOR_MENU_SHADOW_RGB);
        g.drawLine(0, 0, fWidth, 0);
        super.paint(g);
    }
    
    CommandButton createButton(Composite parent, String label, Command command) {
        // FTE style buttons are used when UIStyleController selects them; otherwise plain
        // PushButtons.
        if (UIStyleController.isUsedFTEStyleComponent()) {
            return new FTEPushButton(parent, label, command);
        } else {
            return new PushButton(parent, label, command);
        }
    }
}
