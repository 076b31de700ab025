/*
 * Contract for a command manager that creates and updates components, receives Events and focus
 * changes, exposes the command and focused-item components, and can be disposed.
 */
package javax.microedition.lcdui;

import com.ibm.ive.midp.Event;

public interface ICommandManager {

    public void createComponents();

    public void update();

    public void dispatchEvent(Event e);
    
    public void dispose();

    public void focusChanged(Component component);

	public Component getCommandComponent();

	public ItemComponent getFocusItemConpoenet();
    
}
