/*
 * Mirrors a displayable's commands into a native menu and turns native menu selections back into
 * command dispatches. When the peer is shown, update and updateNoPaint copy the displayable's
 * command list and sort the copy with getSortedCommands. They then pass the native side two
 * parallel arrays: the sorted labels, and each command's position in the unsorted list. A later
 * EVENT_MTK_MENU_SELECTION carries a position in fArg1, which dispatchEvent looks up in the
 * unsorted list and hands to the peer's dispatchCommand. Native calls run while holding
 * MTKTextBoxPeer.MMILOCK.
 */
package javax.microedition.lcdui;

import com.ibm.ive.logging.ILogger;
import com.ibm.ive.midp.Event;
import com.ibm.ive.midp.FastVector;

import java.util.Enumeration;

public class MTKTextBoxCommandManager implements ICommandManager
{
    Displayable fDisplayable;
    MTKTextBoxPeer fDisplayablePeer;
    /**
     * Built by MTKTextBoxPeer.create; update runs at once, but it pushes nothing unless the peer's
     * fShown is already true.
     */
    public MTKTextBoxCommandManager(Displayable displayable, MTKTextBoxPeer displayablePeer)
    {
        fDisplayable = displayable;
        fDisplayablePeer = displayablePeer;
        createComponents();
    }
    
    public void createComponents()
    {
        update();
    }
    
    public void dispatchEvent(Event e)
    {
        switch (e.fType)
        {   
        case Event.EVENT_MTK_MENU_SELECTION: // native menu selection
            if (fDisplayablePeer.fDisplayable.fCommands != null)
            {
                // fArg1 is used as a position in the unsorted fCommands list, the same numbering
                // that update sends as fds.
                Command cmd = (Command)fDisplayablePeer.fDisplayable.fCommands.elementAt(e.fArg1);
                ILogger.defaultLogger.info("[MTKTextBoxCommandManager][dispatchEvent]mtk_menu_selection,id="+e.fArg1+",label="+cmd.getLabel());
                fDisplayablePeer.dispatchCommand(cmd);
            }
            else
                ILogger.defaultLogger.error("[MTKTextBoxCommandManager][dispatchEvent]mtk_menu_selection,id="+e.fArg1+",commands==null");
            break;
            
        }
    }
    
    /**
     * The menu lives on the native side, so these interface methods keep no Java component or
     * focus state and do nothing or return null.
     */
    public void dispose()
    {
    }

    
    public Component getCommandComponent()
    {
        return null;
    }

    public void focusChanged(Component comp)
    {
    }

    
    public ItemComponent getFocusItemConpoenet()
    {
        return null;
    }

    
    public void update()
    {
        if (fDisplayablePeer.fShown)
        {
            // The copy is both the input to sorting and the reference for indexOf. For example,
            // with commands [Exit, Ok] sorted to [Ok, Exit], labels become {"Ok","Exit"} and fds
            // become {1,0}.
            FastVector sortedCommands = null, originalCommands;
            
            if (fDisplayablePeer.fDisplayable.fCommands != null)
                originalCommands = (FastVector)fDisplayablePeer.fDisplayable.fCommands.copy();
            else
                originalCommands = new FastVector();
            
            sortedCommands = fDisplayablePeer.fDisplayable.getSortedCommands(originalCommands, null);
            String[] labels = new String[sortedCommands.size()];
            int[] fds = new int[sortedCommands.size()];
            Enumeration e = sortedCommands.elements();
            int index = 0;
            while (e.hasMoreElements())
            {
                Command cmd = (Command)e.nextElement();
                labels[index] = cmd.getLabel();
                fds[index] = originalCommands.indexOf(cmd);
                index++;
                ILogger.defaultLogger.debug("[Command]"+cmd.getLabel()+","+cmd.getCommandType()+","+cmd.getPriority());
            }
            // Sets the commands, repaints the menu, then blocks in enterMMILock until the native
            // side clears its lock; enterMMILock re-enters MMILOCK, which Java monitors allow.
            synchronized (MTKTextBoxPeer.MMILOCK)
            {
	            callSetCommand(labels, fds, fDisplayablePeer.fDisplay.fPeer.fHandle);
	            callPaintCommand(fDisplayablePeer.fDisplay.fPeer.fHandle);
	            MTKTextBoxPeer.enterMMILock();
            }
        }
    }
    
    /**
     * Same as update but without the paint and the wait; MTKTextBoxPeer.show calls it inside its
     * own MMILOCK block and then issues one callShow.
     */
    public void updateNoPaint()
    {
        if (fDisplayablePeer.fShown)
        {
            FastVector sortedCommands = null, originalCommands;
            
            if (fDisplayablePeer.fDisplayable.fCommands != null)
                originalCommands = (FastVector)fDisplayablePeer.fDisplayable.fCommands.copy();
            else
                originalCommands = new FastVector();
            
            sortedCommands = fDisplayablePeer.fDisplayable.getSortedCommands(originalCommands, null);
            String[] labels = new String[sortedCommands.size()];
            int[] fds = new int[sortedCommands.size()];
            Enumeration e = sortedCommands.elements();
            int index = 0;
            while (e.hasMoreElements())
            {
                Command cmd = (Command)e.nextElement();
                labels[index] = cmd.getLabel();
                fds[index] = originalCommands.indexOf(cmd);
                index++;
                ILogger.defaultLogger.debug("[Command]"+cmd.getLabel()+","+cmd.getCommandType()+","+cmd.getPriority());
            }
            synchronized (MTKTextBoxPeer.MMILOCK)
            {
                callSetCommand(labels, fds, fDisplayablePeer.fDisplay.fPeer.fHandle);
            }
        }
    }

    native void callSetCommand(String[] labels, int[] fds, int handle);
    native void callPaintCommand(int handle);
}
